/*
 * Holds the names of the built-in compose clocks, a default index, the conversion from request
 * nodes to ComposeWidgetBean items, and the grid cell holder that the style sheet uses.
 */
package com.gn8.launcher.widget.custom

import androidx.recyclerview.widget.RecyclerView
import com.gn8.launcher.databinding.WidgetThemesItemLayoutBinding
import com.lib.request.NodeBean

object ComposeClockWeatherReqUtil {
    val INTERNAL_COMPOSE = arrayListOf(
        "compose_clock_1",
        "compose_clock_2",
        "compose_clock_3",
        "compose_clock_4",
        "compose_clock_5",
        "compose_clock_6"
    )

    const val DEFAULT_INDEX: Int = 0

    /**
     * Keeps input order and copies each node's name and preview onto its resources bean; a node
     * with null resources throws NullPointerException.
     */
    fun parseNode(list: ArrayList<NodeBean<ComposeWidgetBean>>): ArrayList<ComposeWidgetBean> {
        val fl = ArrayList<ComposeWidgetBean>()
        for (bean in list) {
            val composeWidgetBean = bean.resources!!
            composeWidgetBean.name = bean.name
            composeWidgetBean.previewUrl = bean.preview
            fl.add(composeWidgetBean)
        }
        return fl
    }

    /** One style cell of the widgets' style sheets. */
    class Holder(val itemBinding: WidgetThemesItemLayoutBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
