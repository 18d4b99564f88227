/*
 * A LayerDrawable that draws its layers rotated by rotation degrees about the centre of its
 * bounds. With crossfade set, layer 0 fades out and layer 1 fades in as rotation moves from 0 to
 * sweep. Layer 1 is drawn sweep degrees behind layer 0, so it is unrotated when rotation reaches
 * sweep. Without crossfade, all layers turn together through LayerDrawable's own draw.
 */
package app.ui.spinner;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;

import appcore.TaggedHolder;

public final class RotatingCrossfadeDrawable extends LayerDrawable {
    public float rotation;
    public TaggedHolder state;
    public AnticipateInterpolator anticipate;
    public OvershootInterpolator overshoot;
    public boolean crossfade;
    public float sweep;

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        if (this.crossfade) {
            // Progress through the sweep scaled to an alpha and clamped to 0-255. Sweep 90 and
            // rotation 45 give round(127.5) = 128, so layer 0 draws at 127 and layer 1 at 128.
            int alpha = Math.min(Math.max(0, Math.round(this.rotation / this.sweep * 255.0F)), 255);
            canvas.rotate(this.rotation, this.getBounds().centerX(), this.getBounds().centerY());
            // The alphas set on the layers persist after this draw until the next one overwrites
            // them.
            this.getDrawable(0).setAlpha(255 - alpha);
            this.getDrawable(0).draw(canvas);
            canvas.rotate(-this.sweep, this.getBounds().centerX(), this.getBounds().centerY());
            this.getDrawable(1).setAlpha(alpha);
            this.getDrawable(1).draw(canvas);
        } else {
            canvas.rotate(this.rotation, this.getBounds().centerX(), this.getBounds().centerY());
            super.draw(canvas);
        }

        // Restoring undoes both rotations so later drawing on the canvas is unaffected.
        canvas.restore();
    }

    public RotatingCrossfadeDrawable(Drawable[] drawables) {
        super(drawables);
    }

    /** The rotation when closed and when open, the opening's interpolator, and the animation. */
    public float startValue;
    /**
     * By default the drawable turns from 0 to 135 degrees.
     */
    public float endValue = 135.0F;
    public android.animation.TimeInterpolator interpolator = new OvershootInterpolator();
    public final app.ui.anim.ToggleAnimation animation = new app.ui.anim.ToggleAnimation(this);
}
