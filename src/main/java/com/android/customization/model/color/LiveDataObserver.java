/*
 * LiveData observer whose reaction depends on kind. The target is cast to the type that kind
 * expects, so a mismatched pair throws ClassCastException on the first change. Kind 0 marks a
 * ColorSectionController's wallpaper colours as updated and rebuilds its options. Kind 1 refreshes
 * a TabHolder's tab view, and any other kind re-attaches a WallpaperPreviewSection's workspace
 * surface. The observed value passed in is ignored.
 */
package com.android.customization.model.color;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.theme.icon.WallpaperPreviewCallback;
import wallpaper.picker.WallpaperPreviewSection;
import tab.TabHolder;

import com.android.wallpaper.util.WallpaperColorWrap;
import com.welrovan.theme.store.TabView;

public final class LiveDataObserver implements Observer {
    public final Object target;
    public final int kind;

    public LiveDataObserver(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object bundle) {
        switch (this.kind) {
            case 0:
                ((ColorSectionController) this.target).wallpaperColorsUpdated = true;
                ((ColorSectionController) this.target).updateColorOptions();
                return;
            case 1:
                final TabHolder tabHolder = (TabHolder) this.target;
                // refreshing stays true only while tabView.update runs, and it is reset to false
                // even when there is no tab view.
                tabHolder.refreshing = true;
                TabView tabView = tabHolder.tabView;
                if (tabView != null) {
                    tabView.update();
                }
                tabHolder.refreshing = false;
                return;
            default:
                final View surface = ((WallpaperPreviewSection) this.target).workspaceSurface;
                final WallpaperPreviewCallback renderer =
                        ((WallpaperPreviewSection) this.target).workspaceRenderer;
                final WallpaperColorWrap value =
                        (WallpaperColorWrap)
                                ((MutableLiveData)
                                                ((WallpaperPreviewSection) this.target)
                                                        .callbacks
                                                        .wallpapersLazy
                                                        .getValue())
                                        .getValue();
                // The surface must already be attached to a parent, or this line throws
                // NullPointerException.
                final ViewGroup parent = (ViewGroup) surface.getParent();
                final int index = parent.indexOfChild(surface);
                // Removing the surface and re-adding it at its old index keeps its place among its
                // siblings; the renderer's surface reference is cleared while the view is
                // detached.
                parent.removeView(surface);
                if (renderer != null) {
                    renderer.surface = null;
                }
                parent.addView(surface, index);
                return;
        }
    }
}
