package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One theme of the store: an online theme read from the store's config, or an installed one. It
 * travels between the store's screens as the "theme_data" extra.
 */
public class ThemeInfo implements Serializable {
    public String name;
    public String packageName;
    public String category;
    public ArrayList<String> categories = new ArrayList<>();
    public ArrayList<String> previews = new ArrayList<>();
    public String previewUrl;
    public String imagePath;
    public String zipUrl;
    public String downloadUrl;
    public double zipSize;
    public String themePath;
    public int themeId;
    public int position;
    public int newHotTag;
    public int likeCount;
    public boolean liked;
    public boolean isPrime;
    public boolean online;
    public boolean applied;
    public boolean downloaded;
    public boolean isFileTheme;
    public boolean preferRemote;
    public boolean showBadge;
    public float previewRatio;

    /** The apply screen's like key: counted by theme name when set, else by package name. */
    public String likeKey;
    public int likeCountByName;
    public int likeCountByPkg;
    public String guideName;
    public int themeResId;
    public ArrayList<String> picUrlsTall = new ArrayList<>();
    public ArrayList<String> picUrlsWide = new ArrayList<>();

    /** Drops the preview and category lists once the list showing this theme is gone. */
    public void release() {
        previews.clear();
        categories.clear();
    }

    /** Store previews in the 9:19 shape; the first is the thumbnail when there are any. */
    public ArrayList<String> previews9To19 = new ArrayList<>();
    /** When the downloaded theme file was last changed, for sorting the mine list. */
    public long lastModified;
    /** The preview shown for the theme in lists. */
    public String thumbnail;
    /** The theme's folder name under the themes directory, also its apply broadcast's file name. */
    public String fileName;
    /** Set while the apply broadcasts for this theme are out, so a second click sends none. */
    public boolean applying;

    /** The local file a scanned theme's wallpaper is copied to. */
    public String wallpaperPath;

    /** The theme page's name for the 9:19 previews: the same list. */
    public ArrayList<String> extraItems = previews9To19;
}
