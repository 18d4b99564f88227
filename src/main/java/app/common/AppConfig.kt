package app.common

import android.content.Context

/**
 * The widget SDK's saved choice per data mode: the style (package) the user picked for a widget
 * kind, and that kind's type.
 */
object AppConfig {
    private const val PREFS = "widget_sdk"

    fun savePackageName(context: Context, mode: Int, packageName: String?) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("package_$mode", packageName).apply()
    }

    fun saveType(context: Context, mode: Int, type: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("type_$mode", type).apply()
    }
}
