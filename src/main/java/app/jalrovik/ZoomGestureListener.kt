/*
 * Pinch-zooms the preview: onScaleBegin records the starting finger span and current scaleX, and
 * each onScale sets both axes from that baseline and updates the percent label.
 */
package app.jalrovik

import android.view.ScaleGestureDetector
import kotlin.math.roundToInt
import com.galnerel.edit.studio.MainActivity
import kotlin.math.max
import kotlin.math.min

internal class ZoomGestureListener(private val activity: MainActivity) : ScaleGestureDetector.OnScaleGestureListener {
    private var startSpan = 0f
    private var currentScale = 1f

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Every 2 pixels of span change adds 1% to the starting scale, rounded to whole percent
        // and clamped to 0.5 to 2.0; e.g. from 1.0 with the span 60 px wider, the factor is 0.3
        // and the scale becomes 1.3, shown as 130%.
        val scaleFactor = (((detector.currentSpan - startSpan) / 2) * 0.01f)
        var newScale = currentScale + (scaleFactor * 100f).roundToInt() * 0.01f

        newScale = max(newScale, 0.5f)
        newScale = min(newScale.toDouble(), 2.0).toFloat()

        activity.binding.previewView.scaleX = newScale
        activity.binding.previewView.scaleY = newScale

        activity.binding.zoomText.text = "${(newScale * 100f).roundToInt()}%"

        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        currentScale = activity.binding.previewView.scaleX
        startSpan = detector.currentSpan
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {}
}
