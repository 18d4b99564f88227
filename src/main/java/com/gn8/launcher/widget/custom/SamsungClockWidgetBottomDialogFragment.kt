/*
 * Fetches clock widget entries through Request.requestData and shows them in a two-column
 * bottom-sheet grid, marking the entry whose name matches samsungClockView.widgetType. The grid
 * starts empty with the spinner visible. The callback turns nodes into beans and posts
 * ResultRunnable or UpgradeRunnable, each handed the same list that the adapter and
 * SamsungClockItemDecoration read. Tapping a cell gives the spinner, the bean and the fragment to
 * WallpaperHolder. samsungClockView must be assigned before cells bind.
 */
package com.gn8.launcher.widget.custom

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gn8.launcher.Utilities
import com.gn8.launcher.databinding.WidgetThemesItemLayoutBinding
import com.gn8.launcher.widget.custom.ComposeClockWeatherReqUtil.Holder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ironsource.sdk.controller.b0_2
import com.lib.request.NodeBean
import com.lib.request.Request
import com.google.gson.reflect.TypeToken
import launcher.launcher.note.R

class SamsungClockWidgetBottomDialogFragment : BottomSheetDialogFragment() {
    lateinit var samsungClockView : SamsungClockView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.compose_clock_req_dialog_layout, container, false)
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        val pb = view.findViewById<View>(R.id.progress)
        pb.isVisible = true
        rv.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        // The same list object goes to the adapter, the decoration and each posted runnable, so
        // all of them read whatever it holds at that moment.
        val list = ArrayList<SamsungClockWidgetBean>()
        view.postDelayed(Runnable {
            rv.addItemDecoration(SamsungClockItemDecoration(list))
        },0)
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val binding = WidgetThemesItemLayoutBinding.inflate(
                    LayoutInflater.from(
                        context
                    )
                )
                val vh = Holder(binding)
                return vh
            }

            override fun getItemCount(): Int {
                return list.size
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder as Holder
                // 140dp square cells. The width must match itemWidth in SamsungClockItemDecoration
                // for the side gaps to even out.
                holder.itemBinding.root.layoutParams = FrameLayout.LayoutParams((140 * Resources.getSystem().displayMetrics.density).toInt(), (140 * Resources.getSystem().displayMetrics.density).toInt())
                val bean = list[position]
                // A bean with an empty name shows the bundled 2x2 placeholder instead of loading
                // preview_name / previewUrl.
                if (bean.name.isNotEmpty()) {
                    Request.setPreview(
                        this@SamsungClockWidgetBottomDialogFragment.requireContext(), holder.itemBinding.iv, bean.preview_name, bean.previewUrl)
                }else{
                    holder.itemBinding.iv.setImageResource(R.drawable.widget_empty_2x2)
                }
                holder.itemBinding.selected.isVisible = bean.name == samsungClockView.widgetType

                holder.itemBinding.iv.setOnClickListener(WallpaperHolder(pb, bean, this@SamsungClockWidgetBottomDialogFragment))
            }
        }
        // The variant string is chosen in flag order, so IS_O_LAUNCHER wins when both flags are
        // set. With neither flag set, oreo-parallax is requested.
        Request.requestData(requireContext(), "https://files.example/clock/", "parallax_clock", if (Utilities.IS_O_LAUNCHER) "oreo-o" else if (Utilities.IS_PARALLAX_LAUNCHER) "oreo-power" else "oreo-parallax", object : Request.Callback<SamsungClockWidgetBean>{
            override fun onResult(nodes: ArrayList<NodeBean<SamsungClockWidgetBean>>) {
                val clocks = ArrayList<SamsungClockWidgetBean>()
                // Nodes whose resources.version exceeds 1 are skipped, e.g. a version-2 clock
                // never appears. Kept beans take the node's name, which gates preview loading and
                // drives the selection mark, plus its preview URL.
                for(node in nodes){
                    if(node.resources.version > 1) continue
                    node.resources.name = node.name
                    node.resources.previewUrl = node.preview
                    clocks.add(node.resources)
                }
                // The filtered beans go to the view's thread via post, where ResultRunnable
                // receives the shared list, the RecyclerView and the spinner.
                view.post(ResultRunnable(list, clocks, rv, pb, 0))

            }

            override fun onUpgrade(nodes: ArrayList<NodeBean<SamsungClockWidgetBean>>) {
                val clocks = ArrayList<SamsungClockWidgetBean>()
                for(node in nodes){
                    if(node.resources.version > 1) continue
                    node.resources.name = node.name
                    node.resources.previewUrl = node.preview
                    clocks.add(node.resources)
                }
                // Upgrades apply only when the filtered count differs from the list's size. For
                // example, 12 shown and 12 upgraded leaves the grid unchanged even if the entries
                // differ.
                if(!(clocks.size == list.size)) {
                    view.post(UpgradeRunnable(list, clocks, rv, pb, 1))
                }
            }

            // Errors are dropped; the spinner is hidden on the main thread.
            override fun onError(e: Throwable?) {
                view.post { pb.isVisible = false }
            }

            override fun onRawResponse(rawResponse: String?) {
                b0_2.a(rawResponse)
            }
        }, object : TypeToken<SamsungClockWidgetBean>(){}.type)
        return view
    }
}
