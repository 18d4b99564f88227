/*
 * Base FrameLayout for launcher custom widgets. setAppWidget stores the widget id, clears the
 * parent's padding and passes the type saved for that id to updateType, which subclasses override
 * along with updateAppWidgetSize.
 */
package com.gn8.launcher.widget.custom

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.NonNull
import androidx.annotation.Nullable

open class BasicWidget @JvmOverloads constructor(
    @NonNull context: Context, @Nullable attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    var widgetId = 0

    /**
     * The padding reset only happens once the view has a parent; with none, that step is skipped.
     */
    open fun setAppWidget(widgetId: Int) {
        this.widgetId = widgetId
        val parent = parent as ViewGroup?
        parent?.setPadding(0, 0, 0, 0)
        updateType(ColorWidgetBean.getWidgetType(context, widgetId))
        val context = getContext()
        // Reads the color saved for this widget id, or 0 when none was saved.
        val widgetColor: Int = context.getSharedPreferences("widget_cfg_pref_name", 0).getInt(
            "pref_widget_color" + widgetId, 0
        )
        // A saved color counts as known when it equals the first element of some row in
        // WidgetConfigUtils.colorArray.
        val exists = WidgetConfigUtils.colorArray.any { it[0] == widgetColor }
        if (!exists) {
            val defaultColors = WidgetConfigUtils.colorArray[1]
        }
    }

    open fun updateType(type: String?) {
    }

    open fun updateAppWidgetSize(
        deviceProfile: Any?, width: Int, height: Int, itemCountX: Int, itemCountY: Int
    ) {
    }
}
