/*
 * Loads color options along one of three paths, chosen by boolean resources, and reports the
 * result through the callback. The grouped-section path prepares options and reports at once. The
 * other paths either load bundles on the IO dispatcher or merge fresh bundles into the options
 * ensureLoaded produced, then apply both wallpaper color wraps before reporting. Any throwable on
 * the way goes to onOptionsFailed instead of onOptionsLoaded.
 */
package com.android.customization.model.color

import com.android.billingclient.api.o_2
import com.android.wallpaper.util.WallpaperColorWrap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import launcher.launcher.note.R

class ColorLoadCoroutine(
    private val viewModel: ColorOptionsProvider,
    private val callback: o_2,
    private val ref: Ref.ObjectRef<*>,
    private val primaryWrap: WallpaperColorWrap,
    private val secondaryWrap: WallpaperColorWrap,
) {
    suspend fun load() {
        try {
            val colorOptionsProvider = this.viewModel
            // The early return skips applyWallpaperColors and the final onOptionsLoaded call for
            // this path.
            if (colorOptionsProvider.context.resources.getBoolean(R.bool.color_section_customize_group)) {
                this.viewModel.prepareOptions()
                this.viewModel.colorOptions?.size
                this.callback.onOptionsLoaded(this.viewModel.colorOptions)
                return
            }
            if (!this.viewModel.context.resources.getBoolean(R.bool.load_custom_color)) {
                withContext(Dispatchers.IO) {
                    ColorBundleLoader(viewModel).load()
                }
            } else {
                colorOptionsProvider.ensureLoaded()
                // Only this package merges options; others keep what ensureLoaded produced. The
                // copy is taken before the bundle load, so the earlier options survive whatever
                // the load leaves in colorOptions.
                if (viewModel.context.packageName == "com.super13.launcher") {
                    val colorOptions = ArrayList(viewModel.colorOptions!!)
                    withContext(Dispatchers.IO) {
                        ColorBundleLoader(viewModel).load()
                    }
                    // Keep the custom options and append the first six freshly loaded ones
                    colorOptions.addAll(viewModel.colorOptions?.take(6) ?: ArrayList())
                    viewModel.colorOptions = colorOptions
                    // Example: four earlier options plus six loaded give indices 0 to 9, and every
                    // one is tagged true except index 1.
                    colorOptions.forEachIndexed { index, colorOption ->
                        colorOption.setPrimeTag(index != 1)
                    }
                }
            }

            viewModel.applyWallpaperColors(primaryWrap, secondaryWrap)
        } catch (th: Throwable) {
            this.callback.onOptionsFailed(th)
            return
        }
        this.callback.onOptionsLoaded(this.viewModel.colorOptions)
    }
}
