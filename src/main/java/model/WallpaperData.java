package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One wallpaper of the store's catalogue, as WallpaperStore.parseWallpapers reads it; the set and
 * crop screens get it as the "wallpaper_data" extra.
 */
public class WallpaperData implements Serializable {
    public String id;
    public String name;
    public String category;
    public ArrayList<String> tags = new ArrayList<>();
    public boolean enabled = true;
    /** The wallpaper that is set. */
    public String url;
    /** The full image that the cropper loads. */
    public String imageUrl;
    public String thumbnailUrl;
}
