package com.android.customization.picker.data.config

/**
 * How a desktop reset config lays its widgets out; written to a parcel by name.
 */
enum class LayoutGravity {
    TOP_BOTTOM,
}
