/*
 * Makes subclass activities draw behind the system bars. Edge-to-edge is enabled during creation,
 * and after creation the decor view gets an insets listener built with bottom padding on.
 * Subclasses change that step by overriding setupWindowInsets.
 */
package com.gn8.launcher

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.gn8.launcher.util.OsUtil

/** Base activity that draws edge-to-edge and applies window insets to the decor view. */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // MIUI needs explicit system bar flags
        if (OsUtil.getMiuiVersion() > NONE && Utilities.ATLEAST_LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    /**
     * Final so that every subclass still runs the decor view insets setup.
     */
    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupWindowInsets(window.decorView, padBottom = true)
    }

    open fun setupWindowInsets(target: View?, padBottom: Boolean) {
        target?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, InsetsPaddingListener(padBottom))
        }
    }

    companion object {
        /**
         * Compared with getMiuiVersion in onCreate; only larger values add the MIUI window flags.
         */
        const val NONE = 0
    }
}
