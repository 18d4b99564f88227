package app.jalrovik;

import java.util.HashMap;

import launcher.launcher.note.R;

public abstract class LayoutBindingMap {
    public static final HashMap layoutMap;

    static {
        // Capacity 22 matches the eleven calls below, each passing two layout ids with their keys.
        HashMap hashMap = new HashMap(22);
        layoutMap = hashMap;
        // Every key has the form "layout/<layout name>_0", and it is paired with that layout's
        // R.layout id in the same call.
        com.ironsource.sdk.controller.b0_2.h(R.layout.activity_main, hashMap, "layout/activity_main_0", R.layout.item_icon_config, "layout/item_icon_config_0");
        com.ironsource.sdk.controller.b0_2.h(R.layout.lib_color_edit_bottom_container, hashMap, "layout/lib_color_edit_bottom_container_0", R.layout.lib_color_select_fragment_layout, "layout/lib_color_select_fragment_layout_0");
        com.ironsource.sdk.controller.b0_2.h(R.layout.lib_decoration_config_bottom_container, hashMap, "layout/lib_decoration_config_bottom_container_0", R.layout.lib_decoration_display_item, "layout/lib_decoration_display_item_0");
        com.ironsource.sdk.controller.b0_2.h(R.layout.lib_glossy_config_bottom_container, hashMap, "layout/lib_glossy_config_bottom_container_0", R.layout.lib_home_activity_layout, "layout/lib_home_activity_layout_0");
        com.ironsource.sdk.controller.b0_2.h(R.layout.lib_icon_edit_fragment_container, hashMap, "layout/lib_icon_edit_fragment_container_0", R.layout.lib_icon_edit_item_layout, "layout/lib_icon_edit_item_layout_0");
        com.ironsource.sdk.controller.b0_2.h(R.layout.lib_icon_preview_layout, hashMap, "layout/lib_icon_preview_layout_0", R.layout.lib_iconpack_select_layout, "layout/lib_iconpack_select_layout_0");
        com.ironsource.sdk.controller.b0_2.h(R.layout.lib_image_select_container, hashMap, "layout/lib_image_select_container_0", R.layout.lib_item_icon_preview, "layout/lib_item_icon_preview_0");
        com.ironsource.sdk.controller.b0_2.h(R.layout.lib_logo_blur_bottom_container, hashMap, "layout/lib_logo_blur_bottom_container_0", R.layout.lib_logo_edit_bottom_container, "layout/lib_logo_edit_bottom_container_0");
        com.ironsource.sdk.controller.b0_2.h(R.layout.lib_long_shadow_bottom_container, hashMap, "layout/lib_long_shadow_bottom_container_0", R.layout.lib_seekbar_container, "layout/lib_seekbar_container_0");
        com.ironsource.sdk.controller.b0_2.h(R.layout.lib_shadow_bottom_container, hashMap, "layout/lib_shadow_bottom_container_0", R.layout.lib_shape_edit_bottom_container, "layout/lib_shape_edit_bottom_container_0");
        com.ironsource.sdk.controller.b0_2.h(R.layout.lib_stroke_bottom_container, hashMap, "layout/lib_stroke_bottom_container_0", R.layout.lib_texture_config_bottom_container, "layout/lib_texture_config_bottom_container_0");
    }
}
