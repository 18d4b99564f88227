package com.gn8.launcher.widget.custom

import android.graphics.Typeface
import java.io.File

/**
 * Returns null instead of throwing when the font file is missing or invalid.
 */
internal fun loadTypeface(resParentFile: File, viewInfo: ViewInfo): Typeface? {
    return runCatching {
        Typeface.createFromFile(File(resParentFile, viewInfo.text_font))
    }.getOrNull()
}

/** The font the user picked for the launcher's texts, or null while none is picked. */
internal fun fontFace(view: ComposeClockWeatherWidgetView): Typeface? = app.base.WallpaperStore.getTypefaceFromPref(view.context)
