/*
 * Hosts a libGDX live-wallpaper renderer inside a fragment. Each onCreateView builds a fresh
 * XperiaZConfig from a bundled background asset and picks a random reaction type. It wraps that
 * config in a LiveWallpaperListener and hands it to initializeForView, whose view is returned.
 */
package net.rbgrn.android.glwallpaperservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.backends.android.AndroidFragmentApplication
import xperiaz.LiveWallpaperListener
import xperiaz.XperiaZConfig

class XperiaZWallpaperFragment : AndroidFragmentApplication(), AndroidFragmentApplication.Callbacks {
    /**
     * Both lateinit fields are set only in onCreateView; reading them before it runs throws.
     */
    lateinit var xperiaZConfig: XperiaZConfig
    lateinit var mApplicationListener: LiveWallpaperListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val cfg = AndroidApplicationConfiguration().apply {
            useAccelerometer = false
        }

        this.xperiaZConfig = XperiaZConfig(
            "file:///android_asset/wavez/xperia_background_1.jpg", "5"
        )

        this.xperiaZConfig.reactionType = XperiaZConfig.REACTION_TYPES.random()

        this.mApplicationListener = LiveWallpaperListener(this.activity, this.xperiaZConfig)

        System.currentTimeMillis()

        return super.initializeForView(this.mApplicationListener, cfg)
    }
}
