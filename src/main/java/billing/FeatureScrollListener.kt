/*
 * When the carousel comes to rest, asks the snap helper which page it settled on and makes that
 * the only selected one among the laid-out children.
 */
package billing

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.gn8.ad.billing.PrimeActivity

/**
 * Marks the feature page that the carousel snapped to as selected once scrolling stops.
 */
class FeatureScrollListener(
    private val helper: PagerSnapHelper,
    private val activity: PrimeActivity,
    private val layoutManager: LinearLayoutManager,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || activity.isFinishing) return
        // With no snap view the result is null, and every child is then deselected.
        val snapped = helper.findSnapView(layoutManager)
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            child.isSelected = child === snapped
        }
    }
}
