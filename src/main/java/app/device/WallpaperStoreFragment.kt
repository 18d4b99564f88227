/*
 * Hosts a three-page wallpaper store, with latest, live and category pages, in a pager with a tab
 * strip. onCreate builds all three page views, and setupTabs adds them to the pager in tab order.
 * The start page comes from a fragment argument. The live page also receives onResume and onStart,
 * while the latest page receives onStart. After layout, a wallpaper download job is launched on
 * the view model's scope, using a version number from the default shared preferences.
 */
package app.device

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import com.android.customization.model.color.ActionObserver
import com.welrovan.theme.store.TabView
import com.welrovan.theme.store.ThemeTab
import com.welrovan.theme.store.WallpaperCategoryView
import com.welrovan.theme.store.WallpaperLatestView
import com.umeng.analytics.MobclickAgent
import app.base.WallpaperStore
import app.theme.ui.PagerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import launcher.launcher.note.R
import registry.ThemeRegistry
import wallpaper.viewmodel.WallpaperDownloadTask
import wallpaper.viewmodel.WallpaperViewModel

class WallpaperStoreFragment : BaseStoreFragment(), ViewPager.OnPageChangeListener {

    var currentPage = 0

    lateinit var latestView: WallpaperLatestView
    /**
     * The live wallpaper page, inflated from a layout rather than constructed. The layout's root
     * must be a TabView, or the cast in onCreate throws.
     */
    var liveTabView: TabView? = null
    lateinit var categoryView: WallpaperCategoryView

    lateinit var viewPager: ViewPager
    lateinit var tabLayout: ThemeTab
    lateinit var viewModel: WallpaperViewModel

    val pages = ArrayList<Any>()
    /**
     * A public flag that makes the next onStart update the latest and category pages and then
     * clear the flag.
     */
    var needsRefresh = false

    companion object {
        @JvmField
        var isWinnerApp = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(WallpaperViewModel::class.java)
        WallpaperStore.init()
        latestView = WallpaperLatestView(requireContext(), null).apply {
            onCreate()
        }

        // Inflated with a null parent, so it is built without layout params from a parent and is
        // only attached later through the pager adapter.
        liveTabView = LayoutInflater.from(requireContext()).inflate(R.layout.livewallpaper_list, null) as TabView
        liveTabView?.onCreate()

        categoryView = WallpaperCategoryView(requireContext(), null, 0).apply {
            onCreate()
        }
        // A static flag set by comparing the running package name with one fixed value.
        isWinnerApp = requireContext().packageName == "com.winner.launcher"
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        selectPage(position)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(activity)
    }

    override fun onResume() {
        super.onResume()
        liveTabView?.onResume()
        MobclickAgent.onResume(activity)
    }

    override fun onStart() {
        super.onStart()
        // Runs before the refresh below, so each page gets its own start callback even when no
        // refresh is pending.
        latestView?.onStart()
        liveTabView?.onStart()
        if (needsRefresh) {
            latestView.update()
            categoryView.update()
            needsRefresh = false
        }
    }

    override fun createTabView(): TabView {
        return WallpaperTabView(requireContext())
    }

    override fun setupTabs() {
        ThemeRegistry.wallpapersLiveData.observe(viewLifecycleOwner, ActionObserver(this, 4))
        // With a null container nothing is inflated, and tabLayout and viewPager stay unassigned.
        container?.let {
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.play_wallpaper_activity, container, true)
            tabLayout = view.findViewById(R.id.indicator_layout)
            viewPager = view.findViewById(R.id.viewpage)
            // Order matters: entry 0 is latest, 1 is live and 2 is categories, matching the tab
            // indices passed to selectPage.
            val adapter = pages
            adapter.add(latestView)
            tabLayout.addTab(0, getString(R.string.play_wallpaper_tab_latest)) { selectPage(0) }
            // The !! requires onCreate to have inflated the live page first.
            adapter.add(liveTabView!!)
            tabLayout.addTab(1, getString(R.string.play_wallpaper_tab_live_wallpaper)) { selectPage(1) }
            adapter.add(categoryView)
            tabLayout.addTab(2, getString(R.string.play_wallpaper_tab_categories)) { selectPage(2) }

            // Opens on the live page only when the EXTRA_CURRENT_THEME argument equals 1. A
            // missing bundle gives null, which is not equal to 1, so the pager starts on page 0.
            currentPage = if (arguments?.getInt("EXTRA_CURRENT_THEME", 0) == 1) {
                1
            } else {
                0
            }

            viewPager.adapter = PagerAdapter(adapter)
            viewPager.currentItem = currentPage
            tabLayout.updateTextColors(currentPage)
            viewPager.addOnPageChangeListener(this)
            val tab3DButton: ImageView = view.findViewById(R.id.wallpaper3d_button)
            viewPager.addOnPageChangeListener(tabLayout)
            tabLayout.showIndicator = true
            tabLayout.updateIndicator(tabLayout.getChildAt(tabLayout.currentPage))
        }
        // Only failures while starting the job are caught. The job itself runs on viewModelScope
        // and is cancelled with the view model.
        try {
            // Reads 0 when the version key has never been stored.
            val version = PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt("new_wallpaper_version", 0)
            viewModel.viewModelScope.launch(block = WallpaperDownloadTask(viewModel, requireContext(), version, null) as suspend CoroutineScope.() -> Unit)
        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * currentPage is updated before the pager item, so the onPageSelected call that setting the
     * item triggers finds the page equal and stops. Unlike the theme store, there is no
     * initialization check here, so this needs setupTabs to have assigned viewPager.
     */
    fun selectPage(page: Int) {
        if (currentPage != page) {
            currentPage = page
            viewPager.currentItem = page
            tabLayout.updateTextColors(currentPage)
        }
    }
}
