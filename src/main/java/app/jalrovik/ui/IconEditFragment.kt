package app.jalrovik.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.bean.IconConfig
import launcher.launcher.note.R
import launcher.launcher.note.databinding.LibIconEditFragmentContainerBinding

open class IconEditFragment : Fragment() {

    /** Data binding for layout */
    lateinit var binding: LibIconEditFragmentContainerBinding
    var iconConfig: IconConfig? = null
    /** List containing the data for recyclerView items */
    val items: ArrayList<ConfigItem> = ArrayList()
    /** Adapter for the RecyclerView */
    val adapter: IconEditAdapter = IconEditAdapter(this)
    var parentEditFragment: IconEditFragment? = null
    /** Gets the grid's clicks through ConfigItemClickListener; a ConfigItemClickListener2. */
    var itemClickHandler: Any? = null

    /**
     * Inflate the layout and setup the binding and recyclerview
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = R.layout.lib_icon_edit_fragment_container
        val view = inflater.inflate(layoutId, container, false)

        binding = LibIconEditFragmentContainerBinding.bind(view)

        // Four columns, scrolling vertically.
        val layoutManager = GridLayoutManager(this.context, 4, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        return view
    }

    /**
     * Modify the data list of the adapter and notify it of the changes
     * @param itemList to add to the data to adapter list
     */
    fun setItems(itemList: ArrayList<ConfigItem>) {
        // items is the list the adapter reads, so it is refilled in place. Passing items itself
        // here would leave it empty, because clear runs before addAll.
        items.clear()
        items.addAll(itemList)
        // Rebinding every row also refreshes the positions the click listeners captured.
        adapter.notifyDataSetChanged()
    }
}
