/*
 * Base activity that sets up a toolbar and lays the window out edge to edge. onCreate turns on
 * edge-to-edge drawing. onPostCreate runs after onCreate, so the content view exists; it finds the
 * toolbar, picks black or white title and icon colors by contrast, and puts an insets listener on
 * the decor view. Subclasses register views in the four lists, and applyWindowInsets moves the
 * status bar, cutout and navigation bar insets onto them. Whatever no list claims goes to the
 * given view as padding.
 */
package com.midelor

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.base.WallpaperStore
import app.flags.UiUtils
import app.insets.InsetsListener
import app.insets.MarginRegistry
import com.gn8.launcher.widget.custom.WidgetClickHandler
import launcher.launcher.note.R

abstract class ToolbarActivity : AppCompatActivity() {

    var mToolbar: Toolbar? = null
        private set
    open var toolbarContainer: View? = null

    /**
     * Views whose top margin is raised to the top inset by applyWindowInsets; their layout params
     * must be MarginLayoutParams.
     */
    val topMarginViews: ArrayList<View> = ArrayList()
    /**
     * Views whose bottom margin becomes the navigation bar inset plus the extra margin the
     * registry holds for each.
     */
    val bottomMarginViews: MarginRegistry = MarginRegistry()
    val topPaddingViews: ArrayList<View> = ArrayList()
    val bottomPaddingViews: ArrayList<View> = ArrayList()

    /**
     * The default 0 has alpha 0, so icon contrast is judged against the window background instead.
     */
    open fun getToolbarBackgroundColor(): Int {
        return INITIAL_STATE
    }

    open fun initToolbar() {
        mToolbar = findViewById(R.id.toolbar)
        toolbarContainer = findViewById(R.id.toolbar_container)

        // The container gets the top inset as top padding; calling initToolbar again adds it once
        // more.
        toolbarContainer?.let { topPaddingViews.add(it) }

        if (mToolbar != null) {
            setSupportActionBar(mToolbar)

            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
            }

            mToolbar!!.setNavigationOnClickListener(WidgetClickHandler(this, 9))

            if (UiUtils.isEdgeToEdgeSupported) {
                val container = mToolbar

                if (container != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                    val resources = resources

                    val defaultColor = ResourcesCompat.getColor(resources, R.color.windowBackground, theme)

                    val toolbarColor = getToolbarBackgroundColor()
                    var background = toolbarColor
                    val alpha = Color.alpha(background)

                    // Nearly opaque toolbar colors decide the icon contrast, otherwise the window background does
                    if (alpha <= 250) background = defaultColor
                    // ColorUtils.calculateContrast rejects translucent backgrounds, so alpha is
                    // forced to 255. For example, 0x80336699 has alpha 128 and is replaced by the
                    // window background, while 0xFB336699 becomes 0xFF336699.
                    background = ColorUtils.setAlphaComponent(background, 255)

                    val bgBlack = ColorUtils.calculateContrast(Color.BLACK, background)
                    val bgWhite = ColorUtils.calculateContrast(Color.WHITE, background)
                    // Whichever of black or white contrasts more wins, with ties going to white;
                    // on a white background black scores 21 against 1.
                    setTitleIconColor(if (bgBlack > bgWhite) Color.BLACK else Color.WHITE)
                    // The bars themselves keep the toolbar color with its original alpha.
                    container.setBackgroundColor(toolbarColor)

                    if (toolbarContainer != null) {
                        toolbarContainer!!.setBackgroundColor(toolbarColor)
                    }
                }
            }
        }
    }

    open fun setTitleIconColor(colorId: Int) {
        if (mToolbar != null) {
            mToolbar!!.setTitleTextColor(colorId)
        }

        if (mToolbar != null) {
            val icon = mToolbar!!.navigationIcon
            if (icon != null) {
                val color = PorterDuffColorFilter(colorId, PorterDuff.Mode.SRC_IN)
                icon.colorFilter = color
            }
        }

        // Only pure white passes true here; every other color, including near-white, passes false.
        when (colorId) {
            Color.WHITE -> {
                UiUtils.setLightStatusBar(this, true)
            }

            else -> {
                UiUtils.setLightStatusBar(this, false)
            }
        }
    }

    fun setToolbarTitle() {
        val title = resources.getString(R.string.siderbar_config_title)
        if (mToolbar != null) {
            mToolbar!!.title = title
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initToolbar()
        // Installing the listener on the decor view routes the whole window's insets through
        // InsetsListener.
        setupWindowInsets(window.decorView, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // The navigation bar flags are added only when a navigation bar height is known and edge
        // to edge is supported.
        if (WallpaperStore.getNavigationBarHeight() > 0 && UiUtils.isEdgeToEdgeSupported) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        sharedPreferences.edit().apply()
    }

    open fun setupWindowInsets(view: View?, supportLandscape: Boolean) {
        if (view != null) {
            val l = InsetsListener(supportLandscape, this)
            ViewCompat.setOnApplyWindowInsetsListener(view, l)
        }
    }

    companion object {
        const val INITIAL_STATE: Int = 0

        /**
         * The boolean parameter decides whether the bottom navigation inset may go to v. The top
         * value is the larger of the status bar and display cutout tops; for example, 24 and 80
         * give 80.
         */
        @JvmStatic
        fun applyWindowInsets(
            view: Boolean, activity: ToolbarActivity, v: View, insets: WindowInsetsCompat
        ) {
            val system = insets.getInsets(
                WindowInsetsCompat.Type.statusBars()
            )

            val df = insets.getInsets(
                WindowInsetsCompat.Type.displayCutout()
            )

            val navBarInsets = insets.getInsets(
                WindowInsetsCompat.Type.navigationBars()
            )

            var bottom = 0

            if (view) {
                bottom = navBarInsets.bottom
            }

            var top: Int

            top = if (system.top < df.top) {
                (df.top)
            } else {
                system.top
            }

            if (!activity.topMarginViews.isEmpty()) {
                for (child in activity.topMarginViews) {
                    val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams

                    top = if (system.top < df.top) {
                        df.top
                    } else {
                        system.top
                    }

                    // The margin is never lowered: with an existing 100 and an inset of 80 it
                    // stays 100. Since the value is written back, later passes keep at least the
                    // largest inset seen.
                    if (top < layoutParams.topMargin) {
                        top = layoutParams.topMargin
                    }

                    layoutParams.topMargin = top
                }

                // Once any listed view takes the top inset, v gets no top padding, so the inset is
                // not applied twice.
                top = 0
            }

            if (!activity.topPaddingViews.isEmpty()) {
                for (setView in activity.topPaddingViews) {
                    val left = setView.paddingLeft

                    top = if (system.top < df.top) {
                        df.top
                    } else {
                        system.top
                    }

                    setView.setPadding(
                        left, top, setView.paddingRight, setView.paddingBottom
                    )
                }

                top = 0
            }

            if (!activity.bottomMarginViews.isEmpty()) {
                for (child in activity.bottomMarginViews) {
                    val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
                    // Views with no recorded extra margin use 0; for example, an inset of 48 plus
                    // a recorded 16 gives 64.
                    layoutParams.bottomMargin =
                        navBarInsets.bottom + (activity.bottomMarginViews.margins[child]
                            ?: 0)
                }

                bottom = 0
            }

            if (!activity.bottomPaddingViews.isEmpty()) {
                // Each listed view's bottom padding is replaced by the navigation inset, dropping
                // any padding it had.
                for (i in activity.bottomPaddingViews) {
                    for (setView in activity.bottomPaddingViews) {
                        setView.setPadding(
                            setView.paddingLeft,
                            setView.paddingTop,
                            setView.paddingRight,
                            navBarInsets.bottom
                        )
                    }
                }

                bottom = 0
            }

            // Left and right navigation insets always go to v as padding; top and bottom do only
            // when no registered view took them.
            v.setPadding(navBarInsets.left, top, navBarInsets.right, bottom)
        }
    }
}
