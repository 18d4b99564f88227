/*
 * Shows a bottom sheet with a fixed two-column grid of ten parallax weather previews, and marks
 * the one whose type matches the attached ParallaxWeatherView. The preview list is built locally
 * in onCreateView. The adapter and ParallaxWeatherItemDecoration share it, and the decoration
 * reads its size for bottom spacing. Tapping a preview passes the fragment, the chosen bean and
 * the adapter to WidgetConfigClickListener. parallaxWeatherWidgetView must be assigned before the
 * grid binds.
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
import com.gn8.launcher.databinding.WidgetThemesItemLayoutBinding
import com.gn8.launcher.widget.custom.ComposeClockWeatherReqUtil.Holder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import launcher.launcher.note.R

class ParallaxWeatherWidgetBottomDialogFragment : BottomSheetDialogFragment() {
    /**
     * Lateinit: if onBindViewHolder reads it before a caller assigns it,
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var parallaxWeatherWidgetView: ParallaxWeatherView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.compose_clock_req_dialog_layout, container, false)
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        val pb = view.findViewById<View>(R.id.progress)
        // The shared layout has a progress view, but nothing is fetched here, so it stays hidden.
        pb.isVisible = false
        // Minimum sheet height of 300dp, e.g. 600px at density 2.
        view.minimumHeight = (300 * Resources.getSystem().displayMetrics.density).toInt()
        rv.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        rv.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Each entry pairs a preview drawable with the key that is compared against
        // parallaxWeatherWidgetView.type. The order added is the grid order, keys 1 to 10.
        val list = ArrayList<WidgetCfgBean>()
        var bean = WidgetCfgBean()
        bean.drawableId = R.drawable.parallax_animal_weather_preview
        bean.type = "parallax_weather_key_1"
        list.add(bean)

        bean = WidgetCfgBean()
        bean.drawableId = R.drawable.parallax_beach_weather_preview
        bean.type = "parallax_weather_key_2"
        list.add(bean)

        bean = WidgetCfgBean()
        bean.drawableId = R.drawable.parallax_emoji_weather_preview
        bean.type = "parallax_weather_key_3"
        list.add(bean)

        bean = WidgetCfgBean()
        bean.drawableId = R.drawable.parallax_food_weather_preview
        bean.type = "parallax_weather_key_4"
        list.add(bean)

        bean = WidgetCfgBean()
        bean.drawableId = R.drawable.parallax_gift_weather_preview
        bean.type = "parallax_weather_key_5"
        list.add(bean)

        bean = WidgetCfgBean()
        bean.drawableId = R.drawable.parallax_walking_weather_preview
        bean.type = "parallax_weather_key_6"
        list.add(bean)

        bean = WidgetCfgBean()
        bean.drawableId = R.drawable.parallax_card_weather_preview
        bean.type = "parallax_weather_key_7"
        list.add(bean)

        bean = WidgetCfgBean()
        bean.drawableId = R.drawable.parallax_bird_weather_preview
        bean.type = "parallax_weather_key_8"
        list.add(bean)

        bean = WidgetCfgBean()
        bean.drawableId = R.drawable.parallax_space_weather_preview
        bean.type = "parallax_weather_key_9"
        list.add(bean)

        bean = WidgetCfgBean()
        bean.drawableId = R.drawable.parallax_children_park_weather_preview
        bean.type = "parallax_weather_key_10"
        list.add(bean)
        // Added from a posted runnable rather than inline, so the decoration is attached only
        // after onCreateView returns. Its offsets depend on the RecyclerView's measured width.
        view.postDelayed(Runnable {
            rv.addItemDecoration(ParallaxWeatherItemDecoration(list))
        },0)
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                // Inflated without a parent, so the root's size comes only from the layout params
                // set in onBindViewHolder.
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
                // The 170dp cell width must stay equal to itemWidth in
                // ParallaxWeatherItemDecoration, or the computed side gaps no longer even out.
                holder.itemBinding.root.layoutParams = FrameLayout.LayoutParams((170 * Resources.getSystem().displayMetrics.density).toInt(), (80 * Resources.getSystem().displayMetrics.density).toInt())
                val bean = list[position]
                // Resource ids are positive, so zero or less means no preview and clears any image
                // left over from a recycled holder.
                if (bean.drawableId > 0) {
                    holder.itemBinding.iv.setImageResource(bean.drawableId)
                } else {
                    holder.itemBinding.iv.setImageDrawable(null)
                }
                // Only the bean whose type equals the view's current type shows the mark. Every
                // other cell hides it, which also resets recycled holders.
                holder.itemBinding.selected.isVisible = bean.type == parallaxWeatherWidgetView.type
                holder.itemBinding.iv.setOnClickListener(WidgetConfigClickListener(this@ParallaxWeatherWidgetBottomDialogFragment, bean, this))
            }
        }
        return view
    }
}
