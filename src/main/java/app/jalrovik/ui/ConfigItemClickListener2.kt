package app.jalrovik.ui

/** Receives the item tapped in an IconEditFragment's grid (see ConfigItemClickListener). */
interface ConfigItemClickListener2 {
    fun onConfigItemClick(item: ConfigItem)
}
