/*
 * Bottom sheet listing downloadable clock-weather widget styles in a two-column grid. onCreateView
 * shows a spinner, binds an adapter to a list that starts empty, then requests the style
 * catalogue. The Request callback parses nodes into ComposeWidgetBean items and posts runnables
 * onto the root view that bring that list and the grid up to date. Tapping a cell hands its bean,
 * the grid and the spinner to WidgetItemClickListener.
 */
package com.gn8.launcher.widget.custom

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gn8.launcher.databinding.WidgetThemesItemLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ironsource.sdk.controller.b0_2
import com.lib.request.NodeBean
import com.lib.request.Request
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import launcher.launcher.note.R

class ComposeClockWeatherBottomDialogFragment : BottomSheetDialogFragment() {
    /**
     * Must be assigned by whoever shows the sheet before any cell binds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var composeWidgetView: ComposeClockWeatherWidgetView
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.compose_clock_req_dialog_layout, container, false)
        val rv = inflate.findViewById<RecyclerView>(R.id.rv)
        val progress: View = inflate.findViewById(R.id.progress)
        progress.visibility = View.VISIBLE
        rv.layoutManager = GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false)
        // The same list instance is given to the adapter, the decoration and the posted runnables,
        // so all three work from one set of items.
        val list = ArrayList<ComposeWidgetBean>()

        // A zero-delay postDelayed defers adding the decoration to a later turn of the view's
        // message queue, after this method has returned the view.
        inflate.postDelayed({
            rv.addItemDecoration(ComposeItemDecoration(list))
        }, 0)

        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup, viewType: Int
            ): RecyclerView.ViewHolder {
                val inflate = DataBindingUtil.inflate<WidgetThemesItemLayoutBinding>(
                    LayoutInflater.from(getContext()),
                    R.layout.widget_themes_item_layout,
                    null,
                    false
                )
                return ComposeClockWeatherReqUtil.Holder(inflate!!)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val holder = holder as ComposeClockWeatherReqUtil.Holder
                // Each cell is fixed at 140dp square using the system display density, the same
                // width ComposeItemDecoration assumes when spacing the columns.
                val layoutParams = FrameLayout.LayoutParams(
                    (140 * Resources.getSystem().displayMetrics.density).toInt(),
                    (140 * Resources.getSystem().displayMetrics.density).toInt()
                )
                holder.itemBinding!!.root.layoutParams = layoutParams
                val bean = list.get(position)
                // A bean with an empty name shows the bundled placeholder drawable instead of
                // loading a remote preview.
                if (bean.name.length == 0) {
                    holder.itemBinding.iv.setImageResource(R.drawable.widget_empty_2x2)
                } else {
                    Request.Companion.setPreview(
                        requireContext(),
                        holder.itemBinding.iv,
                        bean.preview_name,
                        bean.previewUrl
                    )
                }
                // The selection mark shows only on the style whose name equals the widget's
                // current type.
                holder.itemBinding.selected
                    .setVisibility(if (bean.name == composeWidgetView.widgetType) View.VISIBLE else View.GONE)
                // A new listener is built on every bind so that it carries this cell's own bean.
                holder.itemBinding.iv.setOnClickListener(
                    WidgetItemClickListener(
                        bean,
                        this@ComposeClockWeatherBottomDialogFragment,
                        rv,
                        progress
                    )
                )
            }

            override fun getItemCount(): Int {
                return list.size
            }
        }
        rv.setAdapter(adapter)

        val callback = object : Request.Callback<ComposeWidgetBean> {
            override fun onResult(nodes: ArrayList<NodeBean<ComposeWidgetBean>>) {
                val fl: ArrayList<ComposeWidgetBean> =
                    ComposeClockWeatherReqUtil.parseNode(nodes)

                // Posting through the root view runs the list update on the UI thread.
                inflate.post(
                    ComposeResultRunnable(
                        list,
                        fl,
                        rv,
                        progress,
                        0
                    )
                )
            }

            override fun onUpgrade(nodes: ArrayList<NodeBean<ComposeWidgetBean>>) {
                val fl: ArrayList<ComposeWidgetBean> =
                    ComposeClockWeatherReqUtil.parseNode(nodes)
                // An upgraded catalogue refreshes the grid only when its item count differs from
                // the current list; a change of content at the same size is not applied.
                if (fl.size != list.size) {
                    inflate.post(
                        ComposeUpgradeRunnable(
                            list,
                            fl,
                            rv,
                            progress,
                            0
                        )
                    )
                }
            }

            override fun onRawResponse(response: String?) {
                b0_2.a(response)
            }

            override fun onError(error: Throwable?) {
                // On failure the spinner is hidden and the grid keeps whatever it already shows.
                inflate.post { progress.visibility = View.GONE }
            }

        }

        // The TypeToken captures ComposeWidgetBean as a runtime Type, which requestData receives
        // together with the callback.
        val tt: Type = object : TypeToken<ComposeWidgetBean>() {
        }.type
        Request.Companion.requestData(
            requireContext(),
            "https://assets.example/clock/",
            "compose_clock",
            "compose-clock",
            callback,
            tt
        )
        return inflate
    }
}
