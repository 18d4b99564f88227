package billing

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Insets each page of the Prime feature carousel from the sides, so pages sit apart. */
class FeatureItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val margin = (24 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(margin, 0, margin, 0)
    }
}
