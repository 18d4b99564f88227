package registry;

import androidx.lifecycle.MutableLiveData;

import model.ThemeInfo;

/**
 * Tells the store's pages about theme changes: a theme that was applied, downloaded or updated is
 * posted to themesLiveData, and the pages that observe it redraw.
 */
public final class ThemeRegistry {
    public static final MutableLiveData<Object> themesLiveData = new MutableLiveData<>();
    public static final MutableLiveData<Object> wallpapersLiveData = new MutableLiveData<>();

    private ThemeRegistry() {
    }

    public static void register(ThemeInfo info) {
        themesLiveData.postValue(info);
    }

    public static void update(ThemeInfo info) {
        themesLiveData.postValue(info);
    }

    public static void onThemeApplied(ThemeInfo info) {
        themesLiveData.postValue(info);
    }
}
