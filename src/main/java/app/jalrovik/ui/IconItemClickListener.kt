package app.jalrovik.ui

import android.view.View

/**
 * A tap on an image of the decoration list hands that item to the adapter's callback.
 */
class IconItemClickListener(kind: Int, private val adapter: IconItemAdapter, private val item: DecorationItem) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.callback.invoke(item)
    }
}
