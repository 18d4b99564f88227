/*
 * Runs one of several fixed actions chosen by an integer index, with an owner and two arguments
 * cast to the types that action expects. A cast that does not fit the chosen index throws
 * ClassCastException when run() executes, not at construction.
 */
package com.gn8.launcher.widget.custom

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.window.embedding.f_2
import app.widget2.ClockItemDecoration
import color.PreviewProvider
import com.ironsource.go
import com.ironsource.ml
import com.ironsource.p4_2
import com.ironsource.`p4_2$c`
import com.ironsource.w6_2
import com.ironsource.`w6_2$a`
import com.ironsource.mediationsdk.AbstractAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.c_2
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean

class DispatchRunnable(private val owner: Any?,
    private val index: Int,
    private val first: Any?, private val second: Any?) : Runnable {

    /**
     * The download callback is not stored; the loading view becomes first, the type string second,
     * and the index is 0.
     */
    constructor(activity: ComposeClockWeatherBottomDialogFragment,
        cb: ComposeDownloadCallback,
        loading: View, v_type: String) : this(activity, 0, loading, v_type)

    /**
     * Takes second before first, the reverse of the primary constructor; e.g. DispatchRunnable(o,
     * "x", y, 4) gives first = y and second = "x".
     */
    constructor(owner: Any?, second: String?, first: Any?, index: Int) : this(owner, index, first, second)

    override fun run() {
        when (index) {
            0 ->callbackComposeWidget(owner as ComposeClockWeatherBottomDialogFragment, first as View, second as String)
            1 -> go.Q(owner as go?
                , first as AdapterNativeAdData?
                ,second as AdapterNativeAdViewBinder?)
            2 -> c_2.c(owner as AbstractAdapter?, second as String?, first as List<*>?)
            3 -> ml.m(owner as LevelPlayAdInfo?,
                first as LevelPlayAdError?, second as ml?)
            4 -> `p4_2$c`.b(owner as p4_2?, second as String?,
                first as p4_2.d?)
            5 -> `w6_2$a`.b(owner as w6_2?, first as View?, second as View?)
            6 -> {
                val decoration = ClockItemDecoration(first as ArrayList<ClockFreeStyleBean>, second as GridLayoutManager)
                (owner as RecyclerView).addItemDecoration(decoration)
            }
            else -> {
                val provider = owner as PreviewProvider
                // The provider call runs on whichever thread executes this runnable; only the
                // follow-up, carrying second and the returned bundle, is posted to the main
                // looper.
                val bundle = provider.context.contentResolver.call(provider.getUri("preview"), "get_preview", null, first as Bundle?)
                Handler(Looper.getMainLooper()).post(f_2(12, second, bundle))
            }
        }
    }

    /**
     * Applies the type only while the host activity exists and is not finishing and the fragment
     * is not detached. The type is saved for the widget id before the view is updated, and
     * runCatching swallows any failure, such as a failed BasicWidget cast.
     */
    private fun callbackComposeWidget(activity: ComposeClockWeatherBottomDialogFragment, loading: View, v_type: String) {
        val ac = activity.activity
        if (ac != null) {
            runCatching {
                if (!ac.isFinishing && !activity.isDetached) {
                    loading.visibility=View.GONE
                    ColorWidgetBean.setWidgetType(activity.requireContext(),
                        (activity.composeWidgetView as BasicWidget).widgetId,
                         v_type
                    )
                    activity.composeWidgetView.updateType(v_type)
                }
            }
        }
    }
}
