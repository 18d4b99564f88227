package com.welrovan.theme.store.config;

/**
 * Where the store's theme and wallpaper configs are served from. The store's own addresses are
 * not in the source: the run names the server with the system property "store.server" (for
 * example "https://127.0.0.1:8443/"), and without it the store has none.
 */
public final class ThemeConfigService {
    public static String serverUrl = System.getProperty("store.server");

    private ThemeConfigService() {
    }

    /**
     * The theme config URL at index 0 and the wallpaper config URL at index 1, or null when no
     * server is set.
     */
    public static String[] h() {
        if (serverUrl == null || serverUrl.isEmpty()) {
            return null;
        }
        return new String[]{serverUrl + "theme_cfg.zip", serverUrl + "wallpaper_cfg.zip"};
    }
}
