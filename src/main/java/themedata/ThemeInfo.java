package themedata;

/**
 * A theme applied in the store, as the launcher takes it in (ThemeChangeObserver): its package and
 * its name.
 */
public final class ThemeInfo {
    public final String packageName;
    public final String appName;

    public ThemeInfo(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }
}
