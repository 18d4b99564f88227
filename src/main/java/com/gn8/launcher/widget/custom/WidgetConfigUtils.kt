/*
 * Keeps each widget's photo path in the "widget_cfg_pref_name" preferences and supplies a fixed
 * table of colour sets. setWidgetPhoto records a path under a key built from the widget id;
 * removeWidgetPhoto deletes the photo and that key on the IO dispatcher.
 */
package com.gn8.launcher.widget.custom

import android.content.Context
import android.graphics.Color
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

abstract class WidgetConfigUtils {
    companion object{

        /**
         * runBlocking holds the calling thread until the IO work finishes, for callers outside a
         * coroutine.
         */
        fun removeWidgetPhotoBlocking(context: Context, appWidgetId:Int)= runBlocking{
            removeWidgetPhoto(context,appWidgetId)
        }

        internal suspend fun removeWidgetPhoto(context: Context, appWidgetId:Int) {
            withContext(Dispatchers.IO) {
                // Failures are swallowed, and the key is removed only when the photo file existed;
                // e.g. widget id 42 clears "frame_path_42".
                runCatching {

                    val classicWidgetPhotoFile = ColorWidgetBean.getWidgetPhoto(context, appWidgetId)

                    if (classicWidgetPhotoFile?.exists() == true) {
                        classicWidgetPhotoFile.delete()
                        val pref = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
                        pref.edit().apply {
                            remove("${"frame_path_"}${appWidgetId}")
                        }.apply()
                    }
                }
            }
        }


        /**
         * Stored with apply(), so the write reaches disk asynchronously; a later call for the same
         * id replaces the path.
         */
        suspend fun setWidgetPhoto(context: Context, appWidgetId:Int,file:File)= withContext(Dispatchers.IO) {
            context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).edit().apply {
                putString("${"frame_path_"}${appWidgetId}",file.absolutePath)
            }.apply()
        }


        const val NONE=0
        /**
         * Ten entries: the first holds only Color.TRANSPARENT, and each of the others holds three
         * ints whose first two are equal.
         */
        val colorArray = arrayListOf(arrayListOf(Color.TRANSPARENT),arrayListOf(0xFFED5565.toInt(),0xFFED5565.toInt(),0xFF4C00D3.toInt()),arrayListOf(0xFFFC6E51.toInt(),0xFFFC6E51.toInt(),0xFF00458E.toInt()),arrayListOf(0xFFFFCE54.toInt(),0xFFFFCE54.toInt(),0xFF005318.toInt()),arrayListOf(0xFFA0D468.toInt(),0xFFA0D468.toInt(),0xFF594400.toInt()),arrayListOf(0xFF48CFAD.toInt(),0xFF48CFAD.toInt(),0xFF891D00.toInt()),arrayListOf(0xFF4FC1E9.toInt(),0xFF4FC1E9.toInt(),0xFF920029.toInt()),arrayListOf(0xFF5D9CEC.toInt(),0xFF5D9CEC.toInt(),0xFFEDE30F.toInt()),arrayListOf(0xFFAC92EC.toInt(),0xFFAC92EC.toInt(),0xFFEDE30F.toInt()),arrayListOf(0xFFEC87C0.toInt(),0xFFEC87C0.toInt(),0xFFEDE30F.toInt()))

    }
}
