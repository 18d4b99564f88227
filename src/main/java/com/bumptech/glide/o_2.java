package com.bumptech.glide;

import app.flags.Callback2;

/**
 * The app's own holder that the build placed in this package (not a Glide class): a kind and the
 * values that kind holds. Kind 13 is the daily section of a weather answer.
 */
public final class o_2 implements Callback2, java.util.function.IntConsumer {
    public final int a;
    public Object c;
    public Object d;

    public o_2(int kind) {
        this.a = kind;
    }

    /** Kind 9: the icon editor c sets its chosen wallpaper through the wallpaper setter d. */
    public o_2(int kind, Object c, Object d) {
        this.a = kind;
        this.c = c;
        this.d = d;
    }

    @Override
    public String toString() {
        return "|kind:" + a + "|value:" + c;
    }

    /**
     * Kind 8: the hot-word answer for the search page c. A non-empty answer is cached in
     * HotWord.txt with the time it was fetched; the answer then goes on to the page d.
     */
    @Override
    public void back(String s) {
        if (s != null && !s.isEmpty()) {
            app.base.WallpaperStore.saveToFile((android.content.Context) c, s, "HotWord.txt");
            android.preference.PreferenceManager.getDefaultSharedPreferences((android.content.Context) c).edit().putString("hotwords_time",
                    new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())).apply();
        }
        ((Callback2) d).back(s);
    }

    /**
     * Kind 9: the wallpaper dialog's choice (0 home, 1 lock, 2 both). The icon editor c applies
     * its icon choices and the setter d sets its picked wallpaper there; once set, the editor
     * closes (TypedDelegate 19).
     */
    @Override
    public void accept(int destination) {
        app.theme.icon.IconEditFragment fragment = (app.theme.icon.IconEditFragment) c;
        fragment.applyIconChanges();
        ((picker.WallpaperSetter) d).setIndividualWallpaper(fragment.wallpaperRecommendSection.selectedWallpaper,
                fragment.requireActivity(), destination, new app.theme.TypedDelegate(this, 19));
    }
}
