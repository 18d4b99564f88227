package app.widget2

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows that a picked style is being downloaded: a toast, and the item's progress view.
 */
class WidgetDownloadTask(private val recyclerView: RecyclerView, private val holderItemView: View?) {
    fun run() {
        Toast.makeText(recyclerView.context, "Loading", Toast.LENGTH_SHORT).show()
        holderItemView?.visibility = View.VISIBLE
    }
}
