/*
 * Offers two Toast overloads, one for text and one for a string resource, and reads the data
 * partition's total and available bytes through a fresh StatFs on each call. It also parses the
 * search page's hot words and top sites from JSON arrays. A parse error ends the loop but keeps
 * the entries already read.
 */
package helper;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

/**
 * Toasts for the store screens; storage figures of the data partition, in bytes.
 */
public final class ResultUtils {

    private ResultUtils() {
    }

    /**
     * Duration comes before the text here but after resId in the resource overload, so a swapped
     * call still compiles.
     */
    public static Toast makeToast(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }

    public static long getTotalStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        return statFs.getTotalBytes();
    }

    /**
     * getAvailableBytes counts only the blocks open to apps, so it can be less than the
     * partition's free space.
     */
    public static long getAvailableStorage(Context context) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        return statFs.getAvailableBytes();
    }

    public static Toast makeToast(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /** The hot words of the search page from the server's JSON array of {"word": ...} objects. */
    public static java.util.ArrayList<com.example.search.model.HotWordInfo> parseHotWords(String json) {
        java.util.ArrayList<com.example.search.model.HotWordInfo> words = new java.util.ArrayList<>();
        try {
            org.json.JSONArray array = new org.json.JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                com.example.search.model.HotWordInfo info = new com.example.search.model.HotWordInfo();
                // optString gives an empty value for a missing "word" key rather than failing, so
                // each object element yields one entry.
                info.word = array.getJSONObject(i).optString("word");
                words.add(info);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return words;
    }

    /** The top sites of the search page from the server's JSON array of {"title", "url", "icon"} objects. */
    public static java.util.ArrayList<app.model.IconNames> parseTopSites(String json) {
        java.util.ArrayList<app.model.IconNames> sites = new java.util.ArrayList<>();
        try {
            org.json.JSONArray array = new org.json.JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                app.model.IconNames site = new app.model.IconNames();
                site.title = array.getJSONObject(i).optString("title");
                // The url goes into subtitle and the icon into themeName, and each field looks the
                // element up again.
                site.subtitle = array.getJSONObject(i).optString("url");
                site.themeName = array.getJSONObject(i).optString("icon");
                sites.add(site);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return sites;
    }
}
