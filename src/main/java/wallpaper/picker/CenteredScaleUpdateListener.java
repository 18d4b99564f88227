/*
 * Moves the preview card's width from the scaled width (value 0) to the full container width
 * (value 1), scales the wallpaper wrap by the same ratio, and shifts the wrap right and down by
 * half the width and height gained. WallpaperPreviewSection runs it toward 1 when the app bar
 * collapses.
 */
package wallpaper.picker;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import app.launcher.task.ObjectHelper;

public final class CenteredScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final WallpaperPreviewSection section;
    public final float scale;

    public CenteredScaleUpdateListener(WallpaperPreviewSection section, float scale) {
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
        // Worked case: container 1000, scale 0.5 and value 0.5 give width = 500 + 250 = 750.
        int targetWidth = (int) ((((float) cardWidth) * this.scale) + (((float) cardWidth) * (1.0f - this.scale) * interpolation));
        wallpaperLayoutParams.width = targetWidth;
        aspect = ObjectHelper.getInstance().getScreenAspectRatio(this.section.previewCard.getContext());
        // In that case the ratio is 750 / 500 = 1.5. It is 1 at value 0 and 1 / scale at value 1.
        scaleY = wallpaperLayoutParams.width / (((float) cardWidth) * this.scale);
        this.section.wallpaperWrap.setScaleX(scaleY);
        this.section.wallpaperWrap.setScaleY(scaleY);
        // In the same case the shift is 0.5 × 0.5 × 1000 = 250.
        dtx = 0.5f * (scaleY - 1.0f) * ((ViewGroup) this.section.previewCard.getParent()).getMeasuredWidth();
        // Height is taken as width times the screen aspect, so with aspect 2 the shift is (1500 −
        // 1000) / 2 = 250.
        dty = (wallpaperLayoutParams.width * aspect - (((float) cardWidth) * this.scale) * aspect) / 2.0f;
        this.section.wallpaperWrap.setTranslationX(dtx);
        this.section.wallpaperWrap.setTranslationY(dty);
        this.section.previewCard.requestLayout();
    }
}
