package app.theme.ui;

import com.welrovan.theme.store.NewThemeTabActivity;

import java.util.ArrayList;

import model.ThemeInfo;

/** Works out, off the main thread, which themes carry every selected tag (all themes when filter is off). */
public final class FilterLoader implements Runnable {
    private final NewThemeTabActivity activity;
    private final boolean filter;

    public FilterLoader(NewThemeTabActivity activity, boolean filter) {
        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public void run() {
        ArrayList<ThemeInfo> shown = new ArrayList<>();
        for (ThemeInfo theme : activity.themes) {
            if (!filter || theme.categories.containsAll(activity.selectedTags)) {
                shown.add(theme);
            }
        }
        activity.runOnUiThread(() -> activity.shownThemes = shown);
    }
}
