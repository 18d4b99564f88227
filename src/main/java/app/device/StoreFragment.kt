/*
 * Builds the store's "mine" page inside the TabView its base class makes. setupTabs inflates the
 * tab strip and pager into it, creates the three pages and links strip and pager so that tapping a
 * tab and swiping a page keep each other in step. Activity results reach the container through the
 * base class, then every page.
 */
package app.device

import android.content.Intent
import android.view.LayoutInflater
import androidx.viewpager.widget.ViewPager
import com.welrovan.theme.store.MineIconPackView
import com.welrovan.theme.store.MineThemeView
import com.welrovan.theme.store.TabView
import com.welrovan.theme.store.ThemeTab
import com.welrovan.theme.store.WallpaperLocalView
import app.theme.ui.PagerAdapter
import launcher.launcher.note.R

/**
 * The store's "mine" page: the installed themes at 0, the saved wallpapers at 1 and the icon packs at 2. The argument
 * EXTRA_CURRENT_THEME picks the page it opens on.
 */
class StoreFragment : BaseStoreFragment() {

    lateinit var viewPager: ViewPager
    lateinit var tabLayout: ThemeTab

    override fun createTabView(): TabView {
        return TabView(requireContext())
    }

    override fun setupTabs() {
        container?.let {
            // With attachToRoot true the layout is added to the container and the container itself
            // comes back, so the lookups below search inside it.
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.play_wallpaper_activity, it, true)
            tabLayout = view.findViewById(R.id.indicator_layout)
            viewPager = view.findViewById(R.id.viewpage)
            // Each page runs onCreate before the adapter sees it, so the pages are ready when
            // first shown.
            val pages = arrayListOf<Any>(MineThemeView(requireContext(), null).apply { onCreate() },
                WallpaperLocalView(requireContext(), null).apply { onCreate() },
                MineIconPackView(requireContext(), null).apply { onCreate() })
            tabLayout.addTab(0, getString(R.string.store_tab_theme)) { selectPage(0) }
            tabLayout.addTab(1, getString(R.string.store_tab_wallpaper)) { selectPage(1) }
            tabLayout.addTab(2, getString(R.string.icon_pack_section_title)) { selectPage(2) }
            // Missing arguments fall back to page 0.
            val currentPage = arguments?.getInt("EXTRA_CURRENT_THEME", 0) ?: 0
            viewPager.adapter = PagerAdapter(pages)
            viewPager.currentItem = currentPage
            tabLayout.updateTextColors(currentPage)
            // The strip listens to swipes, while tab taps go through selectPage.
            viewPager.addOnPageChangeListener(tabLayout)
            tabLayout.showIndicator = true
            tabLayout.updateIndicator(tabLayout.getChildAt(tabLayout.currentPage))
        }
    }

    /** The wallpaper page's picker answers the host activity, which hands the result on to the pages. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The base class hands the result to the container first, then the loop gives it to each
        // page.
        super.onActivityResult(requestCode, resultCode, data)
        (viewPager.adapter as PagerAdapter).pages.forEach { (it as TabView).onActivityResult(requestCode, resultCode, data) }
    }

    /**
     * Sets the pager and the strip's text colours together, so the highlighted label matches the
     * page shown.
     */
    fun selectPage(page: Int) {
        viewPager.currentItem = page
        tabLayout.updateTextColors(page)
    }
}
