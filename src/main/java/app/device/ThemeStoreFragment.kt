/*
 * Hosts a two-page theme store, with a latest page and a category page, inside a pager with a tab
 * strip and a sort button. onCreate builds both page views once, and setupTabs later wires them
 * into the pager, so setupTabs depends on onCreate having run first. Tab clicks and pager swipes
 * both go through selectPage, which keeps currentPage, the pager, the tab colours and the sort
 * button in step. After layout, setupTabs starts a theme download job on the view model's scope,
 * using a version number stored in the default shared preferences.
 */
package app.device

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.switchmaterial.SwitchMaterial
import com.welrovan.theme.ThemeConfig
import com.welrovan.theme.store.TabView
import com.welrovan.theme.store.ThemeCategoryView
import com.welrovan.theme.store.ThemeLatestView
import com.welrovan.theme.store.ThemeTab
import com.umeng.analytics.MobclickAgent
import app.launcher.picker.ClickHandler
import app.theme.ui.PagerAdapter
import app.widget.ThemeObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import launcher.launcher.note.R
import registry.ThemeRegistry
import wallpaper.viewmodel.ThemeDownloader
import wallpaper.viewmodel.ThemeDownloadTask

class ThemeStoreFragment : BaseStoreFragment(), ViewPager.OnPageChangeListener {

    /**
     * Index of the page currently shown. selectPage compares against it, so a repeated selection
     * of the same page does no pager or tab work.
     */
    var currentPage = 0

    var latestView: ThemeLatestView? = null
    var categoryView: ThemeCategoryView? = null
    lateinit var viewPager: ViewPager
    lateinit var tabLayout: ThemeTab
    lateinit var sortBtn: ImageView
    lateinit var viewModel: ThemeDownloader

    /**
     * Page views in tab order, so the index of an entry here is the index its tab passes to
     * selectPage.
     */
    val pages = ArrayList<Any>()
    /**
     * A public flag that makes the next onStart re-run update on both page views and then clear
     * the flag.
     */
    var needsRefresh = false

    companion object {
        @JvmField
        var isSmallScreen = false
        @JvmField
        var isWinnerApp = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ThemeDownloader::class.java)
        // Width in density-independent pixels below 360. For example, 1080 px at density 3.0 gives
        // 360, which is false, while 1200 px at density 3.5 gives about 343, which is true.
        isSmallScreen = requireContext().resources.displayMetrics.run { widthPixels / density } < 360
        ThemeConfig.initialize(requireContext())
        latestView = ThemeLatestView(requireContext(), null).apply {
            onCreate()
        }
        categoryView = ThemeCategoryView(requireContext(), null, 0).apply {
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
        MobclickAgent.onResume(activity)
    }

    override fun onStart() {
        super.onStart()
        // Takes local copies of the mutable properties so the null-safe calls below act on one
        // stable value each.
        val latestView = latestView
        val categoryView = categoryView
        if (needsRefresh) {
            latestView?.update()
            categoryView?.update()
            needsRefresh = false
        }
    }

    override fun createTabView(): TabView {
        return ThemeTabView(requireContext())
    }

    override fun setupTabs() {
        ThemeRegistry.themesLiveData.observe(viewLifecycleOwner, ThemeObserver(this, 3))
        // Nothing is inflated when container is null, and then the lateinit views below stay
        // unassigned.
        container?.let {
            // Inflated with attachToRoot true, so the returned view is the container itself, and
            // the lookups here and below search the whole container.
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.theme_tab_activity, it, true)
            tabLayout = view.findViewById(R.id.indicator_layout)
            viewPager = view.findViewById(R.id.viewpage)
            sortBtn = view.findViewById(R.id.theme_sort)

            val adapter = pages
            // The !! requires onCreate to have built the page view before setupTabs runs.
            adapter.add(latestView!!)
            tabLayout.addTab(0, getString(R.string.theme_latest_tab_name)) { selectPage(0) }
            adapter.add(categoryView!!)
            tabLayout.addTab(1, getString(R.string.theme_categories_tab_name)) { selectPage(1) }

            currentPage = 0

            viewPager.adapter = PagerAdapter(adapter)
            viewPager.currentItem = currentPage
            tabLayout.updateTextColors(currentPage)
            // setOnPageChangeListener fills the pager's single legacy listener slot, while
            // addOnPageChangeListener adds the tab strip as an extra listener, so both get every
            // page change.
            viewPager.setOnPageChangeListener(this)
            viewPager.addOnPageChangeListener(tabLayout)
            tabLayout.showIndicator = true
            // Places the indicator under the tab view at the tab strip's own current index.
            tabLayout.updateIndicator(tabLayout.getChildAt(tabLayout.currentPage))
            sortBtn.setOnClickListener(ClickHandler(this, 1))
            val spinner: Spinner = it.findViewById(R.id.spinner)
            val testModeSwitch: SwitchMaterial = it.findViewById(R.id.test_mode_switch)
            spinner.visibility = View.GONE
            testModeSwitch.visibility = View.GONE
        }
        // Only failures raised while starting the job are caught here. The download runs later on
        // viewModelScope, which is cancelled when the view model is cleared.
        try {
            // Reads 0 when the version key has never been stored.
            val version = PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt("extra_theme_version", 0)
            viewModel.viewModelScope.launch(block = ThemeDownloadTask(viewModel, requireContext(), version, null) as suspend CoroutineScope.() -> Unit)
        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * currentPage is set before viewPager.currentItem. Setting the item fires onPageSelected,
     * which calls selectPage again, and that re-entry now sees an equal page and skips the pager
     * and tab updates.
     */
    fun selectPage(page: Int) {
        if (currentPage != page) {
            // Skips all pager work until setupTabs has assigned viewPager.
            if (::viewPager.isInitialized) {
                currentPage = page
                viewPager.currentItem = page
                tabLayout.updateTextColors(currentPage)
            }
        }
        // The sort button shows only on page 0 and hides on page 1. Any other index leaves its
        // visibility unchanged.
        if (page == 0 && latestView != null) {
            sortBtn.visibility = View.VISIBLE
        }
        if (page == 1 && categoryView != null) {
            sortBtn.visibility = View.GONE
        }
    }
}
