/*
 * Runs one of several small state changes, picked by kind. Kinds 0 and the default push the flag
 * into an enabled state reached through a CallbackHolder's target, kind 1 updates a wallpaper
 * engine's render controller, kind 2 hides a view and kind 3 does nothing. The target's type must
 * match the kind, or the cast in run throws.
 */
package com.android.customization.model.color;

import android.view.View;

import com.welrovan.auto.wallpaper.MuzeiWallpaperService;

import app.callbacks.CallbackHolder;
import iconstroke.SheetBinding;

public final class StateRunnable
    implements Runnable
{
    public final int kind;
    public final Object target;
    public final boolean flag;

    public StateRunnable(int kind, Object target, boolean flag)
    {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Shortcut for kind 2, with the view as target.
     */
    public StateRunnable(View view, boolean flag)
    {
        kind = 2;
        this.flag = flag;
        target = view;
    }

    public final void run()
    {
        switch(kind) {
        case 0:
            ((ApplyAllIconsListener)((CallbackHolder)target).getTarget()).presenter.viewModel.getEnabledState().setValue(Boolean.valueOf(flag));
            break;

        case 1:
            ((MuzeiWallpaperService.MuzeiWallpaperEngine)target).renderController.updateState(flag ^ true, false);
            break;

        case 2:
            // Only a false flag acts; true leaves the view's visibility as it is.
            if(!flag)
                ((View)target).setVisibility(View.INVISIBLE);
            break;

        case 3:
            // Was a toggle callback whose class is not in the app; no app code builds kind 3.
            break;

        // Any kind outside 0 to 3 ends up here, and the target must then be a CallbackHolder whose
        // target is a SheetBinding.
        default:
            ((SheetBinding)((CallbackHolder)target).getTarget()).previewViewModel.getEnabledState().setValue(Boolean.valueOf(flag));
            break;
        }
    }
}
