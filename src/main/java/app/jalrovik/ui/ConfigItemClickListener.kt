/*
 * Click listener bound to one row of an IconEditFragment. On click it hands that row's item to the
 * host's handler, and does nothing while no handler is set.
 */
package app.jalrovik.ui

import android.view.View

class ConfigItemClickListener(private val host: IconEditFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val handler = host.itemClickHandler
        if (handler != null) {
            (handler as ConfigItemClickListener2).onConfigItemClick(host.items[index])
        }
    }
}
