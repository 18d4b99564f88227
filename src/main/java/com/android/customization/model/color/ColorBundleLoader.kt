/*
 * Builds one preset color option per entry of the color_bundles string array and publishes the
 * whole list to the provider in a single assignment at the end. For each entry the seed is the
 * matching color_secondary_ color resource; it fills both overlay entries and, with the entry's
 * optional color_style_ name, creates light and dark color schemes. The preview palette takes its
 * four colors either straight from the seed or from those schemes, and collects up to eight system
 * drawables. Ids run from 1 in array order, and an exception before the end leaves the provider's
 * previous options in place.
 */
package com.android.customization.model.color

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.os.Build
import android.text.TextUtils
import androidx.core.graphics.PathParser
import color.Cam16Color
import color.ColorMath
import com.android.billingclient.api.f0_2
import com.welrovan.auto.wallpaper.provider.ResourceColors
import common.CommonUtils
import launcher.launcher.note.R
import option.SystemIcons
import scheme.ColorSchemeImpl
import scheme.Style

/**
 * Loads the preset color bundles declared in the app resources into [ColorOptionsProvider.options].
 */
class ColorBundleLoader(private val provider: ColorOptionsProvider) {

    /**
     * Runs synchronously; the provider's context, resources and packageName are cast, so each must
     * already be set to the expected type.
     */
    fun load() {
        val context = provider.context as Context
        val packageManager: PackageManager = context.packageManager
        val temp = ArrayList<ColorOption>()
        val res = provider.resources as Resources
        val packageName = provider.packageName as String
        val resources: Array<String> =
            res.getStringArray(res.getIdentifier("color_bundles", "array", packageName))
        // take with the full size copies every entry, so each bundle in the array is loaded.
        val values = resources.take(resources.size)
        var id = 1
        for (value in values) {
            val options = ArrayList<Drawable>()
            val style = Style.TONAL_SPOT
            val overlayPackages = HashMap<String, String>()
            // When this display name is null, the title falls back to adaptive_color_title further
            // down.
            val option = ColorOptionsProvider.getBundleString(provider, "bundle_name_", value)
            val secondaryColor =
                ResourceColors.getColor(res, res.getIdentifier("color_secondary_$value", "color", packageName))
            // -14979341 is the fallback seed used when the color is unset or too grey
            val lightCam = Cam16Color.fromInt(secondaryColor)
            // Since && binds tighter than || and style is fixed to TONAL_SPOT, the style test is
            // always true here; for example a resource color with chroma 2 takes the fallback,
            // while one with chroma 30 is kept.
            val lightSource = Cam16Color.fromInt(if (secondaryColor == 0 || style != Style.CONTENT && lightCam.chroma < 5f) -14979341 else secondaryColor)
            val coreSpec = style.coreSpec
            val lightAccentShades = (coreSpec.accent1 as f0_2).b(lightSource)
            (coreSpec.accent2 as f0_2).b(lightSource)
            (coreSpec.accent3 as f0_2).b(lightSource)
            (coreSpec.neutral1 as f0_2).b(lightSource)
            (coreSpec.neutral2 as f0_2).b(lightSource)
            val darkCam = Cam16Color.fromInt(secondaryColor)
            val darkSource = Cam16Color.fromInt(if (secondaryColor == 0 || style != Style.CONTENT && darkCam.chroma < 5f) -14979341 else secondaryColor)
            val darkAccentShades = (coreSpec.accent1 as f0_2).b(darkSource)
            (coreSpec.accent2 as f0_2).b(darkSource)
            (coreSpec.accent3 as f0_2).b(darkSource)
            (coreSpec.neutral1 as f0_2).b(darkSource)
            (coreSpec.neutral2 as f0_2).b(darkSource)
            ColorMath.withAlpha((darkAccentShades[6] as Number).toInt(), 255)
            ColorMath.withAlpha((lightAccentShades[2] as Number).toInt(), 255)
            // Both overlay keys get the hex of the raw resource color, not the fallback seed, so a
            // grey bundle still writes its own value.
            overlayPackages["android.theme.customization.system_palette"] = CommonUtils.colorToHex(secondaryColor)
            val altLightCam = Cam16Color.fromInt(secondaryColor)
            val altLightSource = Cam16Color.fromInt(if (secondaryColor == 0 || style != Style.CONTENT && altLightCam.chroma < 5f) -14979341 else secondaryColor)
            val altLightShades = (coreSpec.accent1 as f0_2).b(altLightSource)
            (coreSpec.accent2 as f0_2).b(altLightSource)
            (coreSpec.accent3 as f0_2).b(altLightSource)
            (coreSpec.neutral1 as f0_2).b(altLightSource)
            (coreSpec.neutral2 as f0_2).b(altLightSource)
            val altDarkCam = Cam16Color.fromInt(secondaryColor)
            // The same rule written the other way round: the raw color is kept only when it is
            // non-zero and its chroma is at least 5 or the style is CONTENT.
            val headlineColor = if (secondaryColor != 0 && (style == Style.CONTENT || !(altDarkCam.chroma < 5f))) secondaryColor else -14979341
            val altDarkSource = Cam16Color.fromInt(headlineColor)
            val altDarkShades = (coreSpec.accent1 as f0_2).b(altDarkSource)
            (coreSpec.accent2 as f0_2).b(altDarkSource)
            (coreSpec.accent3 as f0_2).b(altDarkSource)
            (coreSpec.neutral1 as f0_2).b(altDarkSource)
            (coreSpec.neutral2 as f0_2).b(altDarkSource)
            ColorMath.withAlpha((altDarkShades[6] as Number).toInt(), 255)
            ColorMath.withAlpha((altLightShades[2] as Number).toInt(), 255)
            overlayPackages["android.theme.customization.accent_color"] = CommonUtils.colorToHex(secondaryColor)
            // A missing color_style_ resource is treated like no style at all.
            val style2 = try {
                ColorOptionsProvider.getBundleString(provider, "color_style_", value)
            } catch (ignored: Resources.NotFoundException) {
                null
            }
            // optionStyle and parseStyle follow the same rule, so an empty, missing or unknown
            // name gives TONAL_SPOT in both and they always hold the same style.
            var optionStyle = Style.TONAL_SPOT
            if (!TextUtils.isEmpty(style2)) {
                try {
                    optionStyle = Style.valueOf(style2!!)
                } catch (ignored: IllegalArgumentException) {
                }
            }
            val parseStyle = try {
                if (style2 != null) Style.valueOf(style2) else Style.TONAL_SPOT
            } catch (iae: IllegalArgumentException) {
                Style.TONAL_SPOT
            }
            // Both schemes are seeded with the raw resource color and the parsed style; the first
            // two entries of each result fill the preview's background and primary slots.
            val dark = ColorOptionsProvider.getSchemeColors(provider, ColorSchemeImpl(secondaryColor, true, parseStyle), secondaryColor)
            val light = ColorOptionsProvider.getSchemeColors(provider, ColorSchemeImpl(secondaryColor, false, parseStyle), secondaryColor)
            // For VIBRANT the preview shows the seed in all four slots instead of the scheme
            // colors.
            val (darkBackground, darkPrimary, lightBackground, lightPrimary) = if (parseStyle == Style.VIBRANT) {
                intArrayOf(secondaryColor, secondaryColor, secondaryColor, secondaryColor)
            } else {
                intArrayOf(dark[0], dark[1], light[0], light[1])
            }
            // New scheme instances are attached to the option, separate from the ones used above
            // for the preview colors.
            val light4 = ColorSchemeImpl(secondaryColor, false, parseStyle)
            val dark4 = ColorSchemeImpl(secondaryColor, true, parseStyle)
            val iconNames = SystemIcons.NAMES
            var count = 0
            // At most eight drawables are added, and the loop stops at the first name that cannot
            // be resolved, keeping those found so far; a name missing from the android package
            // resolves to id 0, whose lookup throws NotFoundException.
            while (count < 8) {
                try {
                    val key: String = iconNames[count]
                    val androidResources: Resources = packageManager.getResourcesForApplication("android")
                    val palmSystemResources: Resources = Resources.getSystem()
                    val resId: Int = androidResources.getIdentifier(key, "drawable", "android")
                    options.add(palmSystemResources.getDrawable(resId, null))
                } catch (e: PackageManager.NameNotFoundException) {
                    break
                } catch (e: Resources.NotFoundException) {
                    break
                }
                ++count
            }
            val title: String = option
                ?: context.getString(R.string.adaptive_color_title)
            context.resources
            val system = Resources.getSystem()
            val resourceId: Int = system.getIdentifier("config_icon_mask", "string", "android")
            val iconMaskPath = if (resourceId > 0) { system.getString(resourceId) } else { "M50,0 C10,0 0,10 0,50 0,90 10,100 50,100 90,100 100,90 100,50 100,10 90,0 50,0 Z" }
            val path: Path? = if (!TextUtils.isEmpty(iconMaskPath)) {
                PathParser.createPathFromPathData(iconMaskPath)
            } else { null }
            val icon = if (path != null) {
                ShapeDrawable(PathShape(path, 100F, 100F)).apply {
                    intrinsicHeight = 100
                    intrinsicWidth = 100
                }
            } else { null }
            val cornerRadius = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val radiusResId: Int = system.getIdentifier("config_bottomDialogCornerRadius", "dimen", "android")
                system.getDimensionPixelOffset(radiusResId)
            } else {
                context.resources.getDimensionPixelOffset(R.dimen.config_dialogCornerRadius)
            }
            // Each option takes the next id, its overlay map and style, and a preview palette of
            // the four chosen colors plus the collected drawables.
            temp.add(
                PresetColorOption(
                    title, overlayPackages, optionStyle, id++,
                    ColorPreviewPalette(lightPrimary, darkPrimary, lightBackground, darkBackground, options)
                ).apply {
                    mLightColorScheme = light4
                    mDarkColorScheme = dark4
                }
            )
        }
        // The list is replaced as a whole, so readers never see a half-built set of bundles.
        provider.options = temp
    }
}
