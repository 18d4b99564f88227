/*
 * Builds one static lookup from layout tag strings to layout resource ids, filled once when the
 * class is first initialized. Callers look up a tag string to get the id of the layout to inflate
 * or bind.
 */
package app.jalrovik;

import java.util.HashMap;

import launcher.launcher.note.R;

public abstract class LayoutBindingMap {
    /**
     * Raw HashMap filled only in the static block below: keys are String tags and values are boxed
     * Integer ids.
     */
    public static final HashMap layoutMap;

    static {
        // Capacity 22 matches the 22 entries below.
        HashMap hashMap = new HashMap(22);
        // The field is assigned before the entries are added, but JVM class-initialization locking
        // makes other threads wait until the static block finishes, so they never see a partly
        // filled map.
        layoutMap = hashMap;
        // Every key has the form "layout/<layout name>_0", and it maps to that layout's R.layout id.
        hashMap.put("layout/activity_main_0", R.layout.activity_main);
        hashMap.put("layout/item_icon_config_0", R.layout.item_icon_config);
        hashMap.put("layout/lib_color_edit_bottom_container_0", R.layout.lib_color_edit_bottom_container);
        hashMap.put("layout/lib_color_select_fragment_layout_0", R.layout.lib_color_select_fragment_layout);
        hashMap.put("layout/lib_decoration_config_bottom_container_0", R.layout.lib_decoration_config_bottom_container);
        hashMap.put("layout/lib_decoration_display_item_0", R.layout.lib_decoration_display_item);
        hashMap.put("layout/lib_glossy_config_bottom_container_0", R.layout.lib_glossy_config_bottom_container);
        hashMap.put("layout/lib_home_activity_layout_0", R.layout.lib_home_activity_layout);
        hashMap.put("layout/lib_icon_edit_fragment_container_0", R.layout.lib_icon_edit_fragment_container);
        hashMap.put("layout/lib_icon_edit_item_layout_0", R.layout.lib_icon_edit_item_layout);
        hashMap.put("layout/lib_icon_preview_layout_0", R.layout.lib_icon_preview_layout);
        hashMap.put("layout/lib_iconpack_select_layout_0", R.layout.lib_iconpack_select_layout);
        hashMap.put("layout/lib_image_select_container_0", R.layout.lib_image_select_container);
        hashMap.put("layout/lib_item_icon_preview_0", R.layout.lib_item_icon_preview);
        hashMap.put("layout/lib_logo_blur_bottom_container_0", R.layout.lib_logo_blur_bottom_container);
        hashMap.put("layout/lib_logo_edit_bottom_container_0", R.layout.lib_logo_edit_bottom_container);
        hashMap.put("layout/lib_long_shadow_bottom_container_0", R.layout.lib_long_shadow_bottom_container);
        hashMap.put("layout/lib_seekbar_container_0", R.layout.lib_seekbar_container);
        hashMap.put("layout/lib_shadow_bottom_container_0", R.layout.lib_shadow_bottom_container);
        hashMap.put("layout/lib_shape_edit_bottom_container_0", R.layout.lib_shape_edit_bottom_container);
        hashMap.put("layout/lib_stroke_bottom_container_0", R.layout.lib_stroke_bottom_container);
        hashMap.put("layout/lib_texture_config_bottom_container_0", R.layout.lib_texture_config_bottom_container);
    }
}
