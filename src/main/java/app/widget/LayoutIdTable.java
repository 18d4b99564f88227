package app.widget;

import com.ironsource.sdk.controller.b0_2;

import java.util.HashMap;

import launcher.launcher.note.R;

public abstract class LayoutIdTable {

    /**
     * Keys are layout paths ending in "_0" and values are layout resource IDs; the initial
     * capacity is 3.
     */
    public static final HashMap layoutIds = new HashMap(3);

    static {
        b0_2.h(R.layout.libs_widget_themes_item_layout, layoutIds, "layout/libs_widget_themes_item_layout_0", R.layout.widget_sdk_clock_widget_layout, "layout/widget_sdk_clock_widget_layout_0");
        layoutIds.put("layout/widget_sdk_custom_text_clock_layout_0", R.layout.widget_sdk_custom_text_clock_layout);
    }
}
