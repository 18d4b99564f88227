package app.device

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.welrovan.theme.store.TabView

/**
 * A page of the store host. Its view is the TabView that [createTabView] makes; [setupTabs] fills
 * that container with the page's own tab strip and pages once the view exists.
 */
abstract class BaseStoreFragment : Fragment() {

    var container: TabView? = null

    abstract fun createTabView(): TabView

    abstract fun setupTabs()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val tabView = createTabView()
        container = tabView
        return tabView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        container?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        container?.onDestroy()
        container = null
        super.onDestroyView()
    }
}
