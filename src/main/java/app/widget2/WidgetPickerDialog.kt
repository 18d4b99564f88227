package app.widget2

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.gn8.launcher.widget.custom.DispatchRunnable
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import com.lib.request.Request
import launcher.launcher.note.R

class WidgetPickerDialog : BottomSheetDialogFragment() {

    lateinit var composeWidgetView: ComposeWidgetView
    var url = ""
    var type = ""
    var mode = 0
    var dataMode by ::mode
    var downloadAddress by ::url
    var userData by ::type

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing is kept across recreation: instance state is neither retained nor restored.
        retainInstance = false
        savedInstanceState?.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // composeWidgetView has to be set before the dialog is shown. After recreation it is
        // unset, so the dialog dismisses itself instead of throwing.
        if (!::composeWidgetView.isInitialized) {
            dismissAllowingStateLoss()
            return null

        }

        val rootView =inflater.inflate(R.layout.lib_widget_req_dialog_layout, container, false)
        val rv: RecyclerView = rootView.findViewById(R.id.rv)
        val progressView:View = rootView.findViewById(R.id.progress)
        val mAutoRedownloadSwitch: Switch = rootView.findViewById(R.id.auto_redownload)

        progressView.visibility = View.VISIBLE
        // This list is shared by the span lookup, the adapter and the request callback.
        val list = ArrayList<Any>()

        // Two-column grid. ClockSpanSizeLookup reads the same list to size each entry.
        val layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        rv.layoutManager = layoutManager
        layoutManager.spanSizeLookup = ClockSpanSizeLookup(list as ArrayList<ClockFreeStyleBean>)
        // A delay of 0 still defers the runnable until after onCreateView returns.
        rootView.postDelayed(DispatchRunnable(rv, 6, list, layoutManager), 0)

        rv.adapter = ThemeItemAdapter(this, list, rv, progressView)
        // The local file name is derived from type, for example "clock" gives "clock.json".
        Request.requestData(requireContext(), url, "$type.json", type, WidgetListCallback(rootView, list, rv, progressView), TypeToken.get(ClockFreeStyleBean::class.java).type)
        return rootView
    }

    /**
     * Does not call super, and clears outState so no fragment state is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.clear()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.statusBarColor = Color.TRANSPARENT
    }
}
