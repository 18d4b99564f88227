package com.android.customization.picker.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import parcel.ValidationErrors
import parcel.ValidationResult
import parcel.ValidationSuccess
import app.parcel.WallpaperParcelCreator

/**
 * Widget 配置数据类
 *
 * 用于描述单个 Widget 在桌面上的位置和尺寸信息，
 * 支持跨进程传递和序列化。
 *
 * @property widgetCategory Widget 分类（可选）
 * @property widgetType Widget 类型标识符（如 "clock", "weather"）
 * @property widgetName Widget 显示名称
 * @property downloadUrl Widget 资源下载地址
 * @property cellX 网格X坐标（0-based）
 * @property cellY 网格Y坐标（0-based）
 * @property spanX X轴跨越的单元格数（宽度）
 * @property spanY Y轴跨越的单元格数（高度）
 */
@Keep
data class WidgetConfig(
    @SerializedName("widget_category")
    val widgetCategory: String? = null,

    @SerializedName("widget_type")
    val widgetType: String,

    @SerializedName("widget_name")
    val widgetName: String,

    val downloadUrl: String? = null,

    @SerializedName("cell_x")
    val cellX: Int,

    @SerializedName("cell_y")
    val cellY: Int,

    @SerializedName("span_x")
    val spanX: Int = 4,

    @SerializedName("span_y")
    val spanY: Int = 2
) : Parcelable {

    /**
     * 获取 Widget 类型标识符
     * 优先使用 widgetCategory，如果没有则使用 widgetType
     */
    fun getWidgetTypeIdentifier(): String = widgetCategory ?: widgetType ?: ""

    /**
     * 验证坐标是否在有效范围内
     *
     * @param maxGridX 网格最大X坐标
     * @param maxGridY 网格最大Y坐标
     * @return 验证结果
     */
    fun validate(maxGridX: Int, maxGridY: Int): ValidationResult {
        // Collects every failure instead of stopping at the first, so one call reports all bad
        // fields.
        val errors = mutableListOf<String>()

        // 验证 cellX
        if (cellX < 0 || cellX >= maxGridX) {
            // Cells are 0-based, so on the default 4-wide grid valid cellX runs from 0 to 3.
            errors.add("cellX($cellX) out of bounds [0, $maxGridX)")
        }

        // 验证 cellY
        if (cellY < 0 || cellY >= maxGridY) {
            errors.add("cellY($cellY) out of bounds [0, $maxGridY)")
        }

        // 验证 spanX
        if (spanX < 1) {
            errors.add("spanX($spanX) must be >= 1")
        } else if (cellX + spanX > maxGridX) {
            // The edge check runs only when the span is at least 1. For example, cellX 2 with
            // spanX 4 on a 4-wide grid gives 6 > 4.
            errors.add("spanX($spanX) out of bounds, cellX($cellX) + spanX($spanX) > maxGridX($maxGridX)")
        }

        // 验证 spanY
        if (spanY < 1) {
            errors.add("spanY($spanY) must be >= 1")
        } else if (cellY + spanY > maxGridY) {
            // Rows follow the same rule. For example, cellY 5 with the default spanY 2 on a 6-high
            // grid gives 7 > 6.
            errors.add("spanY($spanY) out of bounds, cellY($cellY) + spanY($spanY) > maxGridY($maxGridY)")
        }

        // 验证 widget 类型
        if (getWidgetTypeIdentifier().isEmpty()) {
            errors.add("Widget type identifier is empty (both widgetCategory and widgetType are null)")
        } else if (getWidgetTypeIdentifier() !in WidgetType.entries.map { it.typeIdentifier }) {
            // The identifier must equal some WidgetType typeIdentifier exactly, so "Clock" is
            // rejected.
            errors.add("Unknown widget type identifier: ${getWidgetTypeIdentifier()}")
        }

        return if (errors.isEmpty()) ValidationSuccess else ValidationErrors(errors)
    }

    companion object {
        /**
         * Parcelable CREATOR，支持跨进程传递
         */
        @JvmField
        val CREATOR = WallpaperParcelCreator(0)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable strings are written as they are. The field order defines the parcel layout and
        // must be read back in this sequence.
        dest.writeString(widgetCategory)
        dest.writeString(widgetType)
        dest.writeString(widgetName)
        dest.writeString(downloadUrl)
        dest.writeInt(cellX)
        dest.writeInt(cellY)
        dest.writeInt(spanX)
        dest.writeInt(spanY)
    }
}
