/*
 * Moves the preview card's width between the scaled width (value 0) and the full container width
 * (value 1), scales the wallpaper wrap by the width ratio, and shifts the wrap right by half the
 * width gained. Unlike CenteredScaleUpdateListener, it shifts the wrap up rather than down by half
 * the height gained. WallpaperPreviewSection runs it toward 0 when the app bar is fully expanded.
 */
package wallpaper.picker;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import app.launcher.task.ObjectHelper;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final WallpaperPreviewSection section;
    public final float scale;

    public ScaleUpdateListener(WallpaperPreviewSection section, float scale) {
        this.section = section;
        this.scale = scale;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float aspect;
        float scaleY;
        float dtx;
        float dty;
        float interpolation = (float) animation.getAnimatedValue();
        ViewGroup.LayoutParams wallpaperLayoutParams = this.section.previewCard.getLayoutParams();
        int cardWidth = ((ViewGroup) this.section.previewCard.getParent()).getMeasuredWidth();
        // Worked case: container 1000, scale 0.5 and value 0.25 give width = 500 + 125 = 625, and
        // the ratio is 625 / 500 = 1.25.
        int targetWidth = (int) ((((float) cardWidth) * this.scale) + (((float) cardWidth) * (1.0f - this.scale) * interpolation));
        wallpaperLayoutParams.width = targetWidth;
        aspect = ObjectHelper.getInstance().getScreenAspectRatio(this.section.previewCard.getContext());
        scaleY = wallpaperLayoutParams.width / (((float) cardWidth) * this.scale);
        this.section.wallpaperWrap.setScaleX(scaleY);
        this.section.wallpaperWrap.setScaleY(scaleY);
        dtx = 0.5f * (scaleY - 1.0f) * ((ViewGroup) this.section.previewCard.getParent()).getMeasuredWidth();
        // Height is taken as width times the screen aspect, so with aspect 2 the shift is (1000 −
        // 1250) / 2 = −125, which moves the wrap up.
        dty = (((float) cardWidth) * this.scale * aspect - (wallpaperLayoutParams.width * aspect)) / 2.0f;
        this.section.wallpaperWrap.setTranslationX(dtx);
        this.section.wallpaperWrap.setTranslationY(dty);
        this.section.previewCard.requestLayout();
    }
}
