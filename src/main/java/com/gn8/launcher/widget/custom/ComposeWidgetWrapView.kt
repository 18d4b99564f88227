/*
 * Wraps a ComposeWidgetView in a launcher widget and resizes the hosting cell area when the
 * compose content reports a new span. setAppWidget and updateType save the widget type in
 * ColorWidgetBean and load the content from the stored value. Span reports come through a LiveData
 * observed forever, so the observer is registered on attach and in setAppWidget and removed on
 * detach. applySpanInfo caches the first span and posts later differing ones to handleSpanChange,
 * which asks the workspace to adjust the host view.
 */
package com.gn8.launcher.widget.custom

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Observer
import app.widget.SpanInfo
import com.gn8.launcher.ItemInfo
import com.gn8.launcher.Launcher
import com.gn8.launcher.LauncherAppWidgetHostView
import com.welrovan.cmnwidgetsdk.ComposeWidgetView

class ComposeWidgetWrapView(
    context: Context,
    attributeSet: AttributeSet
) : BasicWidget(context, null) {

    private val TAG = "ComposeWidgetWrapView"

    val composeView: ComposeWidgetView = ComposeWidgetView(context, null)
    private var spanObserver: Observer<SpanInfo>? = null
    private var isInitialized = false
    /**
     * Last span seen; -1 until applySpanInfo caches the first report.
     */
    private var cachedSpanX = -1
    private var cachedSpanY = -1

    init {
        addView(composeView)
    }

    /**
     * Drops any earlier observer before adding a new one, so calls from both onAttachedToWindow
     * and setAppWidget leave a single registration; observeForever is not tied to a lifecycle,
     * which is why onDetachedFromWindow must remove it.
     */
    private fun setupSpanObserver() {
        spanObserver?.let {
            composeView.spanInfoLiveData.removeObserver(it)
        }
        spanObserver = Observer<SpanInfo> { spanInfo ->
            applySpanInfo(spanInfo)
        }
        composeView.spanInfoLiveData.observeForever(spanObserver!!)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The span the widget is placed at is the first one, so a style's span is taken as a change.
        (parent as? LauncherAppWidgetHostView)?.tag.let { if (it is ItemInfo) applySpanInfo(SpanInfo(it.spanX, it.spanY)) }
        setupSpanObserver()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        spanObserver?.let {
            composeView.spanInfoLiveData.removeObserver(it)
        }
        spanObserver = null
    }

    override fun setAppWidget(appWidgetId: Int) {
        super.setAppWidget(appWidgetId)
        composeView.apply {
            widgetId = appWidgetId
            // A widget with no stored type gets o_clock_widget, which is also saved so later reads
            // of the type agree.
            val type = ColorWidgetBean.getWidgetType(context, appWidgetId)
            if (type.isNotEmpty()) {
                widgetType = type
            } else {
                widgetType = "o_clock_widget"
                ColorWidgetBean.setWidgetType(context, appWidgetId, "o_clock_widget")
            }
            widgetId = appWidgetId
            loadWidget(ColorWidgetBean.getWidgetType(context, appWidgetId))
        }
        setupSpanObserver()
    }

    /**
     * Empty types are ignored. Otherwise the type is stored before loadWidget reads it back from
     * ColorWidgetBean.
     */
    override fun updateType(type: String?) {
        if (!type.isNullOrEmpty()) {
            composeView.widgetType = type
            ColorWidgetBean.setWidgetType(context, composeView.widgetId, type)
            composeView.widgetId = composeView.widgetId
            composeView.loadWidget(ColorWidgetBean.getWidgetType(composeView.context, composeView.widgetId))
        }
    }
    fun applySpanInfo(spanInfo: SpanInfo) {
        // The first span received is only cached; later changes resize the host widget.
        if (!isInitialized) {
            cachedSpanX = spanInfo.spanX
            cachedSpanY = spanInfo.spanY
            isInitialized = true
            return
        }
        // Example: with 2x2 cached, a 4x2 report posts a resize to 4x2 and caches it, so a
        // repeated 4x2 report does nothing.
        if (spanInfo.spanX != cachedSpanX || spanInfo.spanY != cachedSpanY) {
            // Posting runs the resize on the view's UI thread after the current call returns.
            post { handleSpanChange(spanInfo.spanX, spanInfo.spanY) }
            cachedSpanX = spanInfo.spanX
            cachedSpanY = spanInfo.spanY
        }
    }

    /**
     * The cell counts are the reported spanX and spanY. A missing host view or workspace only logs
     * and returns; the result of adjustWidgetSpan, or any exception, picks between the success and
     * failure toasts.
     */
    private fun handleSpanChange(minWidthInCells: Int, targetHeightInCells: Int) {
        try {
            val hostView = parent as? LauncherAppWidgetHostView
            if (hostView == null) {
                Log.e(TAG, "handleSpanChange: parent is not LauncherAppWidgetHostView")
                return
            }
            val launcher = Launcher.getLauncher(context)
            val workspace = launcher?.mWorkspace
            if (workspace == null) {
                Log.e(TAG, "handleSpanChange: workspace is null")
                return
            }

            val success = workspace.adjustWidgetSpan(hostView, minWidthInCells, targetHeightInCells)
            if (success) {
                Toast.makeText(context, "Widget resized to ${minWidthInCells}x${targetHeightInCells}", Toast.LENGTH_SHORT).show()
            } else {
                Log.e(TAG, "handleSpanChange: Failed to adjust widget")
                Toast.makeText(context, "Widget resize failed", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Log.e(TAG, "handleSpanChange: error adjusting widget", e)
            Toast.makeText(context, "Widget resize failed", Toast.LENGTH_SHORT).show()
        }
    }
}
