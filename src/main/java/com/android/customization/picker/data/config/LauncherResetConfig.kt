/*
 * Carries a list of widget placements plus layout options, checks them against a grid and writes
 * them to a Parcel. validate gathers every widget's errors into one result, each message prefixed
 * with that widget's list index. writeToParcel writes the widget count, then each widget's own
 * fields, then the remaining properties in a fixed order.
 */
package com.android.customization.picker.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.parcel.ModelParcelCreator
import parcel.ValidationErrors
import parcel.ValidationResult
import parcel.ValidationSuccess

/**
 * 桌面恢复配置数据类
 *
 * 用于存储桌面恢复所需的 Widget 配置信息，
 * 支持跨进程传递和序列化。
 *
 * @property widgets 待添加的 Widget 列表
 * @property layoutGravity 布局重力
 * @property homeScreenOnly 只恢复首页屏幕
 * @property version 配置版本号
 * @property timestamp 配置生成时间戳
 */
@Keep
data class LauncherResetConfig(
    val widgets: List<WidgetConfig> = emptyList(),
    @SerializedName("layout_gravity")
    val layoutGravity: LayoutGravity = LayoutGravity.TOP_BOTTOM,
    val homeScreenOnly: Boolean = true,
    val version: Int = 1,
    val timestamp: Long = System.currentTimeMillis()
) : Parcelable {

    /**
     * 验证整个配置的合法性
     *
     * @param maxGridX 网格最大X坐标
     * @param maxGridY 网格最大Y坐标
     * @return 验证结果
     */
    fun validate(maxGridX: Int = 4, maxGridY: Int = 6): ValidationResult {
        // For example, if widget 1 has cellX 5 on a 4-wide grid, its message becomes "Widget[1]:
        // cellX(5) out of bounds [0, 4)".
        val errors = widgets.flatMapIndexed { index, widget ->
            when (val result = widget.validate(maxGridX, maxGridY)) {
                is ValidationSuccess -> emptyList()
                is ValidationErrors -> result.errors.map { "Widget[$index]: $it" }
            }
        }
        // An empty widget list yields ValidationSuccess.
        return if (errors.isEmpty()) ValidationSuccess else ValidationErrors(errors)
    }

    companion object {
        /**
         * Parcelable CREATOR，支持跨进程传递
         */
        @JvmField
        val CREATOR = ModelParcelCreator(0)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(widgets.size)
        widgets.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(layoutGravity.name)
        // The Boolean is written as an int, 1 for true and 0 for false.
        dest.writeInt(if (homeScreenOnly) 1 else 0)
        dest.writeInt(version)
        dest.writeLong(timestamp)
    }
}
