/*
 * Shows the gallery's current photo as a live wallpaper. Each engine observes
 * GalleryDatabase.currentArtwork and hands every new artwork to its RenderController. The
 * controller decodes the photo's URI into a bitmap and paints it over the surface, cropped to fill
 * it. Creating the engine asks the database to publish its current photo once. Destroying it
 * removes the observer again.
 */
package com.welrovan.auto.wallpaper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import androidx.lifecycle.Observer
import com.android.customization.model.color.StateRunnable
import com.welrovan.auto.wallpaper.gallery.GalleryDatabase
import com.welrovan.auto.wallpaper.room.Artwork
import com.welrovan.auto.wallpaper.shortcuts.ArtworkInfoShortcutController
import result.ResultBase

/** The auto wallpaper's live wallpaper service: its engine shows the gallery's current photo. */
class MuzeiWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine = MuzeiWallpaperEngine()

    inner class MuzeiWallpaperEngine : Engine() {
        @JvmField val renderController = RenderController()
        private val handler = Handler(Looper.getMainLooper())
        private val shortcutController = ArtworkInfoShortcutController(this@MuzeiWallpaperService, handler)
        // Any artwork change, null included, forces a fresh decode and redraws with the visibility
        // last recorded.
        private val artworkObserver = Observer<Artwork?> {
            renderController.artwork = it
            renderController.updateState(renderController.visible, true)
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            renderController.holder = surfaceHolder
            val database = GalleryDatabase.getInstance(this@MuzeiWallpaperService)
            // observeForever has no lifecycle, so onDestroy must remove this observer. The
            // update(0) call below keeps the shown photo and only republishes it, which triggers
            // the first draw.
            database.currentArtwork.observeForever(artworkObserver)
            shortcutController.start()
            ResultBase.submit({ database.update(0) }, null)
        }

        override fun onDestroy() {
            GalleryDatabase.getInstance(this@MuzeiWallpaperService).currentArtwork.removeObserver(artworkObserver)
            shortcutController.stop()
            super.onDestroy()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            handler.post(StateRunnable(1, this, !visible))
        }

        override fun onSurfaceRedrawNeeded(holder: SurfaceHolder) {
            // Redraws from the bitmap already decoded, so a decode runs only if none is held yet.
            renderController.updateState(renderController.visible, false)
        }
    }

    /** Draws the artwork's bitmap over the whole surface, cropped to fill it (no GL renderer here). */
    inner class RenderController {
        var holder: SurfaceHolder? = null
        var artwork: Artwork? = null
        var visible = false
        private var bitmap: Bitmap? = null

        /** Draws while visible; reload decodes the artwork again from its URI first. */
        fun updateState(visible: Boolean, reload: Boolean) {
            this.visible = visible
            // A failed open or decode, or no artwork, leaves bitmap null, so only the black fill
            // is drawn.
            if (reload || bitmap == null) {
                bitmap = artwork?.let { art ->
                    try {
                        contentResolver.openInputStream(art.uri)?.use { BitmapFactory.decodeStream(it) }
                    } catch (e: Exception) {
                        null
                    }
                }
            }
            // Nothing is drawn while hidden or while the surface gives no canvas, but the bitmap
            // is still loaded for the next draw.
            val canvas = (if (visible) holder?.lockCanvas() else null) ?: return
            canvas.drawColor(Color.BLACK)
            bitmap?.let {
                // The larger ratio covers the whole surface and crops the overflow: a 1000x1000
                // bitmap on a 1080x1920 canvas scales by 1.92 to 1920x1920, then shifts left by
                // 420 to centre it.
                val scale = maxOf(canvas.width / it.width.toFloat(), canvas.height / it.height.toFloat())
                val matrix = Matrix()
                matrix.setScale(scale, scale)
                matrix.postTranslate((canvas.width - it.width * scale) / 2, (canvas.height - it.height * scale) / 2)
                canvas.drawBitmap(it, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
            }
            // A non-null canvas means holder was non-null when it was locked.
            holder!!.unlockCanvasAndPost(canvas)
        }
    }
}
