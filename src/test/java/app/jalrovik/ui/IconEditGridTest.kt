/*
 * Builds an IconEditFragment's view without an activity, fills it with ConfigItem entries and
 * exercises its grid adapter directly. The helper tab creates the view first and then sets the
 * items; the test checks that the adapter it fills is the one attached to the view's recycler.
 * Cells are made by calling the adapter's create and bind methods on a bare FrameLayout parent, so
 * no layout pass is needed. A click on a bound cell reaches whatever itemClickHandler holds at
 * click time. A separate check covers FunctionObserver, whose equality follows the wrapped
 * function.
 */
package app.jalrovik.ui

import android.view.LayoutInflater
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A studio tab's grid: its cells, where their clicks go, and the observer wrapper's identity. */
@RunWith(RobolectricTestRunner::class)
class IconEditGridTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun tab(vararg keys: String): IconEditFragment {
        val fragment = IconEditFragment()
        fragment.onCreateView(LayoutInflater.from(app), null, null)
        // Every item shares one platform star drawable, so the key is all that tells the items
        // apart, and it is what the label shows.
        fragment.setItems(ArrayList(keys.map { ConfigItem(it, android.R.drawable.star_on) }))
        return fragment
    }

    private fun cell(fragment: IconEditFragment, position: Int): SealedResult {
        // View type 0 is passed, and the cast requires the adapter to build SealedResult holders.
        val holder = fragment.adapter.onCreateViewHolder(FrameLayout(app), 0) as SealedResult
        fragment.adapter.onBindViewHolder(holder, position)
        return holder
    }

    @Test
    fun cellsShowTheirItemAndClicksReachTheHandler() {
        val fragment = tab("Logo", "Color", "Stroke")
        assertTrue(fragment.binding.recyclerView.adapter === fragment.adapter)
        assertEquals(3, fragment.adapter.itemCount)
        val clicked = ArrayList<String>()
        fragment.itemClickHandler = object : ConfigItemClickListener2 {
            override fun onConfigItemClick(item: ConfigItem) {
                clicked.add(item.key)
            }
        }
        val holder = cell(fragment, 1)
        assertEquals("Color", holder.binding.labelText.text.toString())
        // This click records "Color" before the items are replaced.
        holder.itemView.performClick()
        // Refilling the tab replaces the items, and a rebound cell reports the new one.
        fragment.setItems(arrayListOf(ConfigItem("Glossy", 0), ConfigItem("Texture", 0)))
        assertEquals(2, fragment.adapter.itemCount)
        // A fresh holder bound to position 1 of the new list reports "Texture", so the recorded
        // keys come out in click order across both lists.
        cell(fragment, 1).itemView.performClick()
        assertEquals(listOf("Color", "Texture"), clicked)
    }

    @Test
    fun clicksWithoutHandlerAreIgnored() {
        val fragment = tab("Shape")
        // With no handler set, the click must pass without throwing, and the handler is still null
        // afterwards.
        cell(fragment, 0).itemView.performClick()
        assertEquals(null, fragment.itemClickHandler)
    }

    @Test
    fun observerWrappersOfOneFunctionAreEqualAndForwardValues() {
        val seen = ArrayList<Any?>()
        val function: (Any?) -> Unit = { seen.add(it) }
        val first = FunctionObserver(function)
        assertEquals(first, FunctionObserver(function))
        assertEquals(first.hashCode(), FunctionObserver(function).hashCode())
        // Two wrappers of the same function instance are equal and hash alike, while a wrapper of
        // a different lambda is unequal.
        assertNotEquals(first, FunctionObserver { })
        // onChanged passes the value straight to the wrapped function.
        first.onChanged("blur")
        assertEquals(listOf<Any?>("blur"), seen)
    }
}
