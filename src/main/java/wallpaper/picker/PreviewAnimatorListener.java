/*
 * Hides the wallpaper and workspace SurfaceViews of a WallpaperPreviewSection while an animation
 * runs, and shows them again when it ends or is cancelled. WallpaperPreviewSection attaches it to
 * the preview card's fade-in, so the surfaces appear only once that fade is over.
 */
package wallpaper.picker;

import android.animation.Animator;
import android.view.View;

public final class PreviewAnimatorListener implements Animator.AnimatorListener {

    public final WallpaperPreviewSection section;

    public PreviewAnimatorListener(WallpaperPreviewSection section) {
        this.section = section;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Each surface is checked on its own, since the section assigns them only in
        // createSectionView.
        if (PreviewAnimatorListener.this.section.wallpaperSurface != null) {
            PreviewAnimatorListener.this.section.wallpaperSurface.setVisibility(View.INVISIBLE);
        }
        if (PreviewAnimatorListener.this.section.workspaceSurface != null) {
            PreviewAnimatorListener.this.section.workspaceSurface.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (PreviewAnimatorListener.this.section.wallpaperSurface != null) {
            PreviewAnimatorListener.this.section.wallpaperSurface.setVisibility(View.VISIBLE);
        }
        if (PreviewAnimatorListener.this.section.workspaceSurface != null) {
            PreviewAnimatorListener.this.section.workspaceSurface.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancel restores visibility exactly as end does, so an interrupted fade never leaves the
     * surfaces hidden.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        if (PreviewAnimatorListener.this.section.wallpaperSurface != null) {
            PreviewAnimatorListener.this.section.wallpaperSurface.setVisibility(View.VISIBLE);
        }
        if (PreviewAnimatorListener.this.section.workspaceSurface != null) {
            PreviewAnimatorListener.this.section.workspaceSurface.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
