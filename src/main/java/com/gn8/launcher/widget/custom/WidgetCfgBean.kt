package com.gn8.launcher.widget.custom

/**
 * One parallax weather style offered by ParallaxWeatherWidgetBottomDialogFragment: its preview
 * drawable and the type key saved for the widget.
 */
class WidgetCfgBean {
    var drawableId: Int = 0
    var type: String? = null
}
