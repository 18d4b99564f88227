package app.jalrovik.ui

/** One entry of a studio tab's grid: the effect's key (also its label) and its icon. */
data class ConfigItem(val key: String, val iconRes: Int)
