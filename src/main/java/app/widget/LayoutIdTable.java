/*
 * Static map from layout key strings, each ending in "_0", to the matching generated layout
 * resource ids, filled once when the class is loaded.
 */
package app.widget;

import java.util.HashMap;

import launcher.launcher.note.R;

public abstract class LayoutIdTable {

    public static final HashMap layoutIds = new HashMap(3);

    static {
        layoutIds.put("layout/libs_widget_themes_item_layout_0", R.layout.libs_widget_themes_item_layout);
        layoutIds.put("layout/widget_sdk_clock_widget_layout_0", R.layout.widget_sdk_clock_widget_layout);
        layoutIds.put("layout/widget_sdk_custom_text_clock_layout_0", R.layout.widget_sdk_custom_text_clock_layout);
    }
}
