/*
 * A labelled seek bar row, configured from layout attributes, that shows a formatted value and
 * reports changes. The key picks a default seek bar max and how progress is turned into the shown
 * text; the max and offset attributes, when set, override both. Each progress change updates the
 * value text, passes the raw progress with the key to the listener, then calls
 * AppSettingsUtils.notifyConfigChanged.
 */
package com.galnerel.edit.studio.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.jalrovik.AttrIdList
import binding.ThemeViewHolder
import launcher.launcher.note.R
import listeners.ViewListener
import utils.AppSettingsUtils

class SeekbarContainerView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {
    var listener: ViewListener? = null
        set
    /**
     * Stays "angle" only when the view is built without attributes. With attributes but no key
     * attribute it becomes "", which matches no key case.
     */
    var key: String = "angle"
    private var label: String = "ANGLE"
    private var iconResId: Int = R.drawable.ic_angle
    /**
     * 0 means no override, so the key-based max is kept.
     */
    private var maxValue: Int = 0
    /**
     * -1 means no offset. For that reason -1 itself can never be used as a real offset.
     */
    private var valueOffset: Int = -1
    private var initialValue: Int = -1

    val binding: ThemeViewHolder

    init {
        if (attrs != null) {
            // Styleable indices: 0 initial value, 1 icon, 2 max, 3 label, 4 offset, 5 key
            val a =
                context.obtainStyledAttributes(attrs, AttrIdList.attrIds, defStyleAttr, 0)
            key = a.getString(5) ?: ""
            label = a.getString(3) ?: ""
            iconResId = a.getResourceId(1, R.drawable.ic_angle)
            maxValue = a.getInt(2, 0)
            valueOffset = a.getInt(4, -1)
            initialValue = a.getInt(0, -1)
            a.recycle()
        }
        binding = ThemeViewHolder.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        binding.seekBar.setOnSeekBarChangeListener(this)

        binding.labelView.text = label
        binding.iconView.setImageResource(iconResId)

        val keyValue = key
        when (keyValue) {
            "scale", "width" -> binding.seekBar.max = 100
            "angle" -> binding.seekBar.max = 360
            "position_1", "position_2" -> binding.seekBar.max = 200
            "radius" -> binding.seekBar.max = 200
            "move_x", "move_y" -> binding.seekBar.max = 200
            "vertical_dist", "horizon_dist" -> binding.seekBar.max = 32
            "opacity" -> binding.seekBar.max = 255
        }
        // An explicit max wins over the key table. For example, key "angle" with max 90 gives a
        // 0..90 bar instead of 0..360.
        if (maxValue != 0) {
            binding.seekBar.max = maxValue
        }
        binding.actionButton.setOnClickListener(
            com.gn8.launcher.flip.ClickRouter(this, 8)
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val keyValue = key
        // Maps the unsigned bar onto a signed display. For angle, progress 0..360 shows -180..180.
        // For vertical_dist, 0..32 shows -16..16.
        when (keyValue) {
            "position_1", "position_2" -> binding.valueView.text = (progress - 50).toString()
            "radius" -> binding.valueView.text = progress.toString()
            "move_x" -> binding.valueView.text = (progress - 50).toString()
            "move_y" -> binding.valueView.text = (progress - 50).toString()
            "width" -> binding.valueView.text = progress.toString()
            "scale" -> binding.valueView.text = progress.toString()
            "vertical_dist", "horizon_dist" -> binding.valueView.text = (progress - 16).toString()
            "angle" -> binding.valueView.text = (progress - 180).toString()
            "opacity" -> binding.valueView.text = progress.toString()
        }
        // Runs after the key table, so it replaces that text. For example, offset 100 with
        // progress 30 shows -70.
        if (this.valueOffset != -1) {
            binding.valueView.text = (progress - valueOffset).toString()
        }
        if (listener != null) {
            // The listener gets the raw progress, not the shown value, so it must apply its own
            // shift. ForwardingCallback, for instance, subtracts 180 for angle.
            listener!!.onValueChanged(keyValue, progress.toFloat())
        }
        // Called on every change, including programmatic ones, because fromUser is not checked.
        AppSettingsUtils.notifyConfigChanged(context)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }

    /** The progress the reset button goes back to, or -1 when the layout set none. */
    val defaultProgress: Int
        get() = initialValue
}
