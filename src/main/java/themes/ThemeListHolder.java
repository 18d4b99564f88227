package themes;

import com.welrovan.theme.store.ThemeLatestView;

/** Carries a theme page to the task that fills it: owner is the page whose list is replaced. */
public final class ThemeListHolder {
    public final ThemeLatestView owner;

    public ThemeListHolder(ThemeLatestView owner) {
        this.owner = owner;
    }
}
