/*
 * Builds a preview card and drives it: a wallpaper SurfaceView served by a colour holder, a
 * workspace SurfaceView served by a renderer, and a card whose width follows the app bar.
 * createSectionView assigns the views, holder and renderer that the other members and
 * RecommendSection read, and those members skip them while they are null. As an app bar offset
 * listener, the section widens the card to the full container width once the bar collapses past a
 * threshold. It shrinks the card back when the bar is fully expanded. It observes the owner's
 * lifecycle from createSectionView until release.
 */
package wallpaper.picker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceControlViewHost;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.compat.ResultBase;
import app.flags.UiUtils;
import app.wallpaper2.PackageChangeListener;
import app.theme.icon.WallpaperPreviewCallback;

import com.android.customization.model.color.StreamBitmapDecoder;
import com.android.customization.model.color.LiveDataObserver;
import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.picker.WallpaperSectionView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import launcher.launcher.note.R;

public final class WallpaperPreviewSection implements SectionController, DefaultLifecycleObserver, AppBarLayout.OnOffsetChangedListener {

    public final FragmentActivity activity;
    public final LifecycleOwner lifecycleOwner;
    public final Context appContext;
    public final PickerViewModel callbacks;
    public final PreviewViewModel viewModel;

    public SurfaceView wallpaperSurface;
    public SurfaceView workspaceSurface;
    public WallpaperPreviewCallback workspaceRenderer;
    /**
     * This is the view the two update listeners scale and translate, while previewCard is the view
     * whose layout width they change.
     */
    public ViewGroup wallpaperWrap;
    /**
     * Holds the wallpaper surface's callback, image view, view host and package listener, and
     * RecommendSection reads it to load a wallpaper.
     */
    public color.PreviewColorHolder surfaceHolder;
    public ContentLoadingProgressBar spinner;
    public CardView previewCard;
    /**
     * Set when a widening animation starts; while it is non-null, onOffsetChanged starts no
     * further widening.
     */
    public ValueAnimator scaleInAnimator;
    /**
     * This is the same guard for the shrinking animation.
     */
    public ValueAnimator scaleOutAnimator;

    public WallpaperPreviewSection(FragmentActivity fragmentActivity, LifecycleOwner lifecycleOwner, PickerViewModel pickerViewModel, PreviewViewModel previewViewModel) {
        this.activity = fragmentActivity;
        this.lifecycleOwner = lifecycleOwner;
        this.appContext = fragmentActivity.getApplicationContext();
        this.callbacks = pickerViewModel;
        this.viewModel = previewViewModel;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        CollapsingToolbarLayout toolbar = (CollapsingToolbarLayout) appBarLayout.getChildAt(0);
        View fakeActionBar = toolbar.findViewById(R.id.fake_action_bar);
        if (fakeActionBar == null) return;
        // Worked case: a toolbar of 600 with a fake bar of top padding 50 and height 150 gives 600
        // − 50 − 150 = 400.
        int scrollRange = toolbar.getHeight() - fakeActionBar.getPaddingTop() - fakeActionBar.getHeight();
        boolean useNoActionBar = appContext.getResources().getBoolean(R.bool.theme_icon_color_no_actionbar);
        // The offset is 0 when the bar is fully expanded and grows more negative as it collapses.
        // This branch therefore fires at −400 or below in that case, or at −20 or below when the
        // resource flag is set. Offsets strictly between the threshold and 0 start nothing.
        if (verticalOffset <= -(useNoActionBar ? 20 : scrollRange)) {
            if (previewCard == null) return;
            int currentWidth = previewCard.getMeasuredWidth();
            // An unmeasured card reports width 0, so nothing animates until layout has run.
            if (currentWidth == 0) return;
            float scale = WallpaperSectionView.cardScale;
            float containerWidth = ((ViewGroup) previewCard.getParent()).getMeasuredWidth();
            // Inverts the listeners' width formula to find the value the card is at now. Container
            // 1000, scale 0.5 and width 750 give (750 − 500) / 500 = 0.5, so the animation resumes
            // from there instead of jumping.
            float currentScale = (currentWidth - (containerWidth * scale)) / ((1.0f - scale) * containerWidth);
            // Nothing starts when the card is already within 0.0005 of full width, or when
            // scaleInAnimator is set.
            if (!(Math.abs(currentScale - 1.0f) < 0.0005f) && scaleInAnimator == null) {
                // Runs from the current value to 1, which CenteredScaleUpdateListener turns into
                // the full container width over 200 ms.
                ValueAnimator animator = ValueAnimator.ofFloat(currentScale, 1.0f);
                ((ValueAnimator) animator.setDuration(200L))
                        .addUpdateListener(new CenteredScaleUpdateListener(this, scale));
                animator.addListener(new r5.b(this, 1));
                scaleInAnimator = (ValueAnimator) animator;
                animator.start();
            }
        } else if (verticalOffset == 0) {
            if (previewCard == null) return;
            int currentWidth = previewCard.getMeasuredWidth();
            if (currentWidth == 0) return;
            float scale = WallpaperSectionView.cardScale;
            float containerWidth = ((ViewGroup) previewCard.getParent()).getMeasuredWidth();
            // This is the same inversion as above, and here the target is value 0, the card's
            // scaled width.
            float currentScale = (currentWidth - (scale * containerWidth)) / ((1.0f - scale) * containerWidth);
            // Uses an exact comparison with 0, so only a card exactly at the scaled width skips
            // the animation; a set scaleOutAnimator also blocks a new one.
            if (!(currentScale == 0.0f) && scaleOutAnimator == null) {
                ValueAnimator animator = ValueAnimator.ofFloat(currentScale, 0.0f);
                ((ValueAnimator) animator.setDuration(200L))
                        .addUpdateListener(new ScaleUpdateListener(this, scale));
                animator.addListener(new m7.f_2(this, 1));
                animator.start();
                scaleOutAnimator = (ValueAnimator) animator;
            }
        }
    }

    @Override
    @NonNull
    public final SectionView createSectionView(@NonNull Context context) {
        WallpaperSectionView sectionView =
                (WallpaperSectionView) LayoutInflater.from(context)
                        .inflate(R.layout.wallpaper_section_view, null);
        previewCard = sectionView.findViewById(R.id.home_preview);
        wallpaperWrap = previewCard.findViewById(R.id.wallpaper_wrap_view);
        previewCard.setContentDescription(appContext.getString(R.string.wallpaper_preview_card_content_description));
        workspaceSurface = previewCard.findViewById(R.id.workspace_surface);
        spinner = previewCard.findViewById(R.id.wallpaper_preview_spinner);
        // The renderer is built around the workspace surface here and registered as that surface's
        // holder callback further down.
        workspaceRenderer = new WallpaperPreviewCallback(workspaceSurface, appContext);
        wallpaperSurface = previewCard.findViewById(R.id.wallpaper_surface);
        Integer defaultColor =
                color.ThemeColors.getAttrColor(activity, android.R.attr.colorSecondary);
        Object future;
        // Both branches give the holder a future that already carries a WallpaperColorHolder with
        // a null first argument and the theme's colorSecondary. Below API 24 CompletableFuture is
        // unavailable, so a FutureTask wraps PreviewCallable instead.
        if (Build.VERSION.SDK_INT >= 24) {
            future = CompletableFuture.completedFuture(new WallpaperColorHolder(null, defaultColor));
        } else {
            future = new FutureTask(new PreviewCallable(new WallpaperColorHolder(null, defaultColor)));
        }
        surfaceHolder = new color.PreviewColorHolder(
                activity,
                previewCard,
                wallpaperSurface,
                (Future) future,
                new androidx.activity.result.b(this, 17));
        sectionView.findViewById(R.id.home_preview).setVisibility(View.VISIBLE);
        sectionView.findViewById(R.id.permission_needed).setVisibility(View.GONE);
        int shortAnimTime = appContext.getResources().getInteger(android.R.integer.config_shortAnimTime);
        // The card starts transparent and fades in over config_shortAnimTime, and
        // PreviewAnimatorListener keeps both surfaces invisible during the fade.
        previewCard.setAlpha(0.0f);
        previewCard.animate()
                .alpha(1.0f)
                .setDuration(shortAnimTime)
                .setListener(new PreviewAnimatorListener(this));
        // The spinner fades in over twice that time and starts one interval later; with 200 ms it
        // begins at 200 ms and finishes at 600 ms.
        spinner
                .animate()
                .alpha(1.0f)
                .setDuration(2 * shortAnimTime)
                .setStartDelay(shortAnimTime)
                .withStartAction(new androidx.core.widget.a_2(spinner, 1))
                .start();
        spinner.setVisibility(View.VISIBLE);
        // The observer is added here and removed in release.
        lifecycleOwner.getLifecycle().addObserver(this);
        // Each surface reports its surface lifecycle to its own handler: wallpaperSurface to
        // surfaceHolder, and workspaceSurface to workspaceRenderer.
        wallpaperSurface.getHolder().addCallback(surfaceHolder);
        // When ResultBase.shouldOverlayMedia() holds, both surfaces go into the media-overlay Z
        // order, above other surface views in the window but still behind the window itself.
        if (ResultBase.shouldOverlayMedia()) {
            wallpaperSurface.setZOrderMediaOverlay(true);
        }
        if (ResultBase.shouldOverlayMedia()) {
            workspaceSurface.setZOrderMediaOverlay(true);
        }
        workspaceSurface.getHolder().addCallback(workspaceRenderer);
        Button entryButton = sectionView.findViewById(R.id.wallpaper_picker_entry);
        int primaryColor = color.ThemeColors.getAttrColor(context, R.attr.colorPrimary);
        entryButton.setTextColor(primaryColor);
        entryButton.setCompoundDrawableTintList(ColorStateList.valueOf(primaryColor));
        entryButton.setOnClickListener(
                new com.gn8.launcher.flip.d(1));
        // Observing with the owner's lifecycle means updates arrive only while it is active and
        // stop once it is destroyed.
        viewModel
                .getState()
                .observe(
                        lifecycleOwner,
                        new LiveDataObserver(this, 2));
        return sectionView;
    }

    @Override
    public final void start() {
        // Each surface is passed through setUseAlpha and then made fully transparent, and a
        // surface not yet assigned is skipped.
        if (wallpaperSurface != null) {
            disableAlphaUsage(wallpaperSurface);
            wallpaperSurface.setAlpha(0.0f);
        }
        if (workspaceSurface != null) {
            disableAlphaUsage(workspaceSurface);
            workspaceSurface.setAlpha(0.0f);
        }
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void release() {
        // Tears down what createSectionView set up, in order: the holder's view host and image,
        // its package listener, the workspace renderer, and then the lifecycle observer.
        if (surfaceHolder != null) {
            SurfaceControlViewHost viewHost = surfaceHolder.viewHost;
            if (viewHost != null) {
                if (UiUtils.isViewHostSupported) {
                    viewHost.release();
                }
                // The host is cleared even when UiUtils.isViewHostSupported is false, so a later
                // release does not reach the old host.
                surfaceHolder.viewHost = null;
            }
            ImageView imageView = surfaceHolder.imageView;
            if (imageView != null) {
                // Drops the drawable so the image view no longer holds the loaded image.
                imageView.setImageDrawable(null);
            }
            StreamBitmapDecoder packageTracker = surfaceHolder.packageTracker;
            // remove returns a listener only if one was registered under this key, so
            // unregisterCallback runs at most once per registration and never with null.
            PackageChangeListener listener =
                    (PackageChangeListener) ((HashMap) packageTracker.input).remove(surfaceHolder.packageListener);
            if (listener != null) {
                ((LauncherApps) packageTracker.cache).unregisterCallback(listener);
            }
        }
        if (workspaceRenderer != null) {
            if (workspaceRenderer.receiver != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered. That exception and any other are printed, so destroy() and the
                // observer removal still run.
                try {
                    workspaceRenderer.surfaceView.getContext().unregisterReceiver(workspaceRenderer.receiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            workspaceRenderer.destroy();
        }
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
    }

    // Calls the surface's setUseAlpha() through reflection.
    public static void disableAlphaUsage(Object surface) {
        // Any reflection failure is rethrown unchecked, so callers such as start() fail rather
        // than continue.
        try {
            Method method = surface.getClass().getMethod("setUseAlpha");
            method.setAccessible(true);
            method.invoke(surface);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
