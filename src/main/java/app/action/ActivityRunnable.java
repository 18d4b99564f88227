package app.action;

import com.example.search.SearchActivity;
import com.welrovan.theme.store.ThemeApplyActivity;

import java.io.File;

import app.base.WallpaperStore;

import app.callbacks.CallbackHolder;
import app.theme.TypedDelegate;
import helper.ResultUtils;
import search.WallpaperHolder;

/**
 * Runs on an activity's UI thread once a background job it started has answered. owner is the
 * callback that got the answer; kind picks what the activity does next.
 */
public final class ActivityRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public ActivityRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kind 7: the top sites just saved to the cache are parsed and shown on the search page.
            case 7:
                SearchActivity activity = (SearchActivity) ((TypedDelegate) owner).target;
                File file = WallpaperStore.getCacheFile(activity, "TopSites.txt");
                if (file != null) {
                    activity.topSites = ResultUtils.parseTopSites(WallpaperStore.readFile(file));
                    new WallpaperHolder(activity, 1).run();
                }
                return;
            // Kinds 6 and 8: a theme was applied; the apply dialog closes with a toast.
            case 6:
                ((ThemeApplyActivity) ((CallbackHolder) owner).getTarget()).dismissDialogAndToast();
                return;
            case 8:
                ((ThemeApplyActivity) ((TypedDelegate) owner).target).dismissDialogAndToast();
                return;
        }
    }
}
