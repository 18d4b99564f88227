/*
 * Receives the widget list request's results and turns each node into its style bean before
 * handing the new list to a runnable on the view's thread. Each bean is the node's resources
 * object, mutated in place to carry the node's name and preview URL. A first result always posts
 * the update, an upgrade posts only when the item count differs, and an error just hides the
 * progress view.
 */
package app.widget2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gn8.launcher.widget.custom.WidgetListRunnable
import com.ironsource.sdk.controller.b0_2
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import com.lib.request.NodeBean
import com.lib.request.Request

class WidgetListCallback(val view: View, val list: ArrayList<Any>, val recycler: RecyclerView, val progress: View) : Request.Callback<ClockFreeStyleBean> {
    override fun onRawResponse(s: String?) {
        b0_2.a(s)
    }

    override fun onError(th: Throwable?) {
        // On failure the progress view is hidden on the UI thread.
        view.post { progress.visibility = View.GONE }
    }

    override fun onResult(arrayList: ArrayList<NodeBean<ClockFreeStyleBean>>) {
        val resultList = ArrayList<Any>()
        for (data in arrayList) {
            // The cast throws if a node's resources object is not a ClockFreeStyleBean.
            val info = data.resources as ClockFreeStyleBean
            info.name = data.name
            info.preivewUrl = data.preview
            resultList.add(info)
        }
        // Posting moves the list and adapter update onto the view's thread, because this callback
        // may arrive on another thread.
        view.post(WidgetListRunnable(list, resultList,recycler, progress,1))
    }

    override fun onUpgrade(arrayList: ArrayList<NodeBean<ClockFreeStyleBean>>) {
        val resultList = ArrayList<Any>()
        for (data in arrayList) {
            val info = data.resources as ClockFreeStyleBean
            info.name = data.name
            info.preivewUrl = data.preview
            resultList.add(info)
        }
        // Only a change in item count triggers an update. For example, 12 upgraded items against
        // 12 shown items post nothing, even if their content differs.
        if (resultList.size != list.size) {
            view.post(WidgetListRunnable(list, resultList,recycler, progress,1))
        }
    }
}
