/*
 * Applies a widget type chosen from a list to the widget being configured in a bottom dialog. It
 * records the type for the widget id, updates the preview view and redraws the list.
 */
package com.gn8.launcher.widget.custom

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WidgetConfigClickListener(
    val fragment: ParallaxWeatherWidgetBottomDialogFragment,
    val cfgBean: WidgetCfgBean,
    val adapter: RecyclerView.Adapter<*>,
) : View.OnClickListener {

    /**
     * `cfgBean.type` must be non-null, or the `!!` throws. The list adapter is notified last, so
     * every row is rebound after the new type is already stored.
     */
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        val widgetId = fragment.parallaxWeatherWidgetView.widgetId
        val cfgBean = this.cfgBean
        ColorWidgetBean.setWidgetType(
            context,
            widgetId,
            cfgBean.type!!
        )
        fragment.parallaxWeatherWidgetView.updateType(cfgBean.type!!)
        adapter.notifyDataSetChanged()
    }
}
