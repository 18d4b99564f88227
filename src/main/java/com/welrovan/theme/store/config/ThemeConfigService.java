package com.welrovan.theme.store.config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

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
    public static String[] getConfigUrls() {
        if (serverUrl == null || serverUrl.isEmpty()) {
            return null;
        }
        return new String[]{serverUrl + "theme_cfg.zip", serverUrl + "wallpaper_cfg.zip"};
    }

    /** The key the config is read with is not in the source; none is made. */
    public static String configKey;

    /**
     * The theme config: the text of the first file in the server's theme_cfg.zip, or null when no
     * server is set. Called off the main thread; throws when the config can't be fetched.
     */
    public static String getConfigJson() throws IOException {
        String[] urls = getConfigUrls();
        if (urls == null) {
            return null;
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(urls[0]).build()).execute();
             ZipInputStream zip = new ZipInputStream(response.body().byteStream())) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                if (!entry.isDirectory()) {
                    return new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }
}
