@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:JvmName("LauncherUtils")

package launcher.utils

import ads.AdConnection
import ads.AdIdBinder
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Palette.Swatch
import app.flags.UiUtils
import app.helpers.PrefsHelper
import app.icon.shape.AdaptiveIconShape
import app.launcher.picker.DeferredActionTask
import app.settings.AppSettingsUtils
import app.wallpaper.tasks.DeferredAction
import com.android.billingclient.api.q_2
import com.gn8.launcher.HideAppsShowActivity
import com.gn8.launcher.Launcher
import com.gn8.launcher.locker.UnlockPatternActivity
import com.gn8.launcher.setting.LauncherPrefs
import com.gn8.launcher.setting.SettingsActivity
import com.umeng.analytics.MobclickAgent
import data.DataHolder
import graphics.PathShape
import launcher.launcher.note.R
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.TlsVersion
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.http.StatusLine
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8
import okio.internal.HEX_DIGIT_CHARS
import java.io.File
import java.io.IOException
import java.net.ProtocolException
import java.util.Collections
import java.util.TreeSet
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.math.roundToInt
import kotlin.sequences.SequenceBuilderIterator
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Application context captured by getInternalIconShape whenever it gets a non-null context.
 * getInternalIconShape force-unwraps it, and the "customize" branch of getIconShapeByName reads
 * it.
 */
var appContext: Context? = null

var dataHolder: DataHolder? = null

/**
 * Starts true and is switched off for the whole process the first time AppCompat's drawable loader
 * throws NoClassDefFoundError. It is volatile so the switch is seen by every thread calling
 * getDrawableCompat.
 */
@Volatile
var useAppCompatDrawables = true

@JvmField
var themesDir: String? = null

var cachedValue: String = ""

/**
 * An empty value means the id is not known yet. Once it is non-empty, getCachedAdvertisingId
 * returns it unchanged.
 */
@JvmField
var cachedAdvertisingId: String = ""

fun getCachedAdvertisingId(context: Context): String {
    // With no cached id, this returns "" when the store package is absent. Otherwise it starts a
    // background task and returns the literal "null" for this call. This function never writes
    // cachedAdvertisingId.
    if (cachedAdvertisingId.isNullOrEmpty()) {
        try {
            // getPackageInfo throws when the package is not installed, and the catch below turns
            // that into the empty-string result.
            context.packageManager.getPackageInfo("com.android.vending", 0)
        } catch (ignored: Exception) {
            return ""
        }
        // Each call made while the cached id is still empty starts another thread, so repeated
        // early calls can start several of these tasks.
        Thread(DeferredActionTask(context, 7)).start()
        return "null"
    }
    return cachedAdvertisingId
}

/**
 * Loads drawable id from context, trying AppCompat first, then ResourcesCompat with a theme.
 * context1 is only compared by package name, to decide whether an IllegalStateException is
 * rethrown. A NotFoundException from AppCompat, or AppCompat being switched off, falls through to
 * the ResourcesCompat path below.
 */
fun getDrawableCompat(context1: Context, context: Context, id: Int, theme: Resources.Theme?): Drawable? {
    var drawable: Drawable? = null
    try {
        if (useAppCompatDrawables) {
            // With no theme, the context is used as is. Otherwise it is wrapped in a
            // ContextThemeWrapper so that theme attributes inside the drawable resolve against the
            // given theme.
            return AppCompatResources.getDrawable(context.takeIf { theme == null } ?: ContextThemeWrapper(context, theme), id)
        }
    } catch (ignored: NoClassDefFoundError) {
        useAppCompatDrawables = false
    } catch (e: IllegalStateException) {
        // Inside the caller's own package the error is rethrown. For another package's context the
        // drawable is retried through ContextCompat, which ignores the theme argument.
        if (context1.packageName == context.packageName) throw e
        return ContextCompat.getDrawable(context, id)
    } catch (ignored: Resources.NotFoundException) {
    }

    (theme ?: context.theme).run {
        drawable = ResourcesCompat.getDrawable(context.resources, id, this)
    }

    return drawable
}

/**
 * Wall-clock time in milliseconds of the last gesture startGestureAction accepted. Calls that are
 * dropped do not update it.
 */
private var lastTriggerTime: Long = 0
/**
 * Set by the first when in performGesture and read by action 8. Because it is module-level, it
 * keeps its value between calls.
 */
private var shortcutUri: String? = null
/**
 * Preference key read by action 7 to find the app bound to the gesture. Type 9 and unknown types
 * leave it unchanged.
 */
private var gestureAppPrefKey: String? = null

/**
 * Ignores calls that arrive within 800 ms of the last accepted one. For example, gestures at 1000,
 * 1500 and 1900 ms run at 1000 and 1900: 1500 is dropped, and 1900 is measured from 1000. The
 * action then runs later, on the launcher's handler thread.
 */
fun startGestureAction(type: Int, launcher1: Launcher) {
    val currentTime = System.currentTimeMillis()
    if (currentTime - lastTriggerTime < 800) return
    lastTriggerTime = currentTime
    launcher1.mHandler.post(DeferredAction(type, launcher1))
}

/**
 * Maps a gesture type to an action code stored as a string preference; each type has its own
 * default code. Integer.parseInt is not guarded, so a non-numeric stored value throws
 * NumberFormatException out of this method. Unknown types give action 0, which no branch below
 * handles, so nothing happens.
 */
fun performGesture(type: Int, launcher1: Launcher) {
    var action: Int
    when (type) {
        3 -> {
            // Example: swipe up with no saved preference gives "5", which the second when turns
            // into showAppsView.
            action = Integer.parseInt(LauncherPrefs.getStringCustomDefault(launcher1, "pref_gesture_swipe_up", "5"))
            gestureAppPrefKey = "pref_gesture_swipe_up_string"
            shortcutUri = AppSettingsUtils.getShortcutIntent(launcher1, "pref_gesture_swipe_up")
        }

        4 -> {
            action = Integer.parseInt(LauncherPrefs.getStringCustomDefault(launcher1, "pref_gesture_swipe_down", "2"))
            gestureAppPrefKey = "pref_gesture_swipe_down_string"
            shortcutUri = AppSettingsUtils.getShortcutIntent(launcher1, "pref_gesture_swipe_down")
        }

        5 -> {
            action = Integer.parseInt(LauncherPrefs.getStringCustomDefault(launcher1, "pref_gesture_pinch_in", "13"))
            gestureAppPrefKey = "pref_gesture_pinch_in_string"
            shortcutUri = AppSettingsUtils.getShortcutIntent(launcher1, "pref_gesture_pinch_in")
        }

        6 -> {
            action = Integer.parseInt(LauncherPrefs.getStringCustomDefault(launcher1, "pref_gesture_pinch_out", "0"))
            gestureAppPrefKey = "pref_gesture_pinch_out_string"
            shortcutUri = AppSettingsUtils.getShortcutIntent(launcher1, "pref_gesture_pinch_out")
        }

        7 -> {
            action = Integer.parseInt(LauncherPrefs.getStringCustomDefault(launcher1, "pref_gesture_desktop_double_tap", "13"))
            gestureAppPrefKey = "pref_gesture_desktop_double_tap_string"
            shortcutUri = AppSettingsUtils.getShortcutIntent(launcher1, "pref_gesture_desktop_double_tap")
        }

        // Type 9 clears only the shortcut URI. gestureAppPrefKey keeps whatever an earlier
        // gesture set.
        9 -> {
            shortcutUri = null
            action = 0
        }

        10 -> {
            action = Integer.parseInt(LauncherPrefs.getStringCustomDefault(launcher1, "pref_gesture_two_fingers_up", "1"))
            gestureAppPrefKey = "pref_gesture_two_fingers_up_string"
            shortcutUri = AppSettingsUtils.getShortcutIntent(launcher1, "pref_gesture_two_fingers_up")
        }

        11 -> {
            action = Integer.parseInt(LauncherPrefs.getStringCustomDefault(launcher1, "pref_gesture_two_fingers_down", "0"))
            gestureAppPrefKey = "pref_gesture_two_fingers_down_string"
            shortcutUri = AppSettingsUtils.getShortcutIntent(launcher1, "pref_gesture_two_fingers_down")
        }

        12 -> {
            action = Integer.parseInt(LauncherPrefs.getStringCustomDefault(launcher1, "pref_gesture_two_fingers_rotate_ccw", "0"))
            gestureAppPrefKey = "pref_gesture_two_fingers_rotate_ccw_string"
            shortcutUri = AppSettingsUtils.getShortcutIntent(launcher1, "pref_gesture_two_fingers_rotate_ccw")
        }

        13 -> {
            action = Integer.parseInt(LauncherPrefs.getStringCustomDefault(launcher1, "pref_gesture_two_fingers_rotate_cw", "0"))
            gestureAppPrefKey = "pref_gesture_two_fingers_rotate_cw_string"
            shortcutUri = AppSettingsUtils.getShortcutIntent(launcher1, "pref_gesture_two_fingers_rotate_cw")
        }

        else -> action = 0
    }

    when (action) {
        1 -> {
            // When hidden apps are locked, the unlock screen opens only if a pattern is stored,
            // with 1101 as the request code. With an empty pattern this action does nothing.
            if (LauncherPrefs.getBooleanCustomDefault(launcher1, "pref_common_lock_hidden_app", false)) {
                val unlockPassword = LauncherPrefs.getStringCustomDefault(launcher1, "pref_common_change_unlock_pattern", "")
                if (!TextUtils.isEmpty(unlockPassword)) {
                    UnlockPatternActivity.startUnlockActivity(launcher1, null, null, 1101)
                }
            } else {
                // Hides the drag layer before the hidden-apps screen opens.
                if (launcher1.dragLayer != null) {
                    launcher1.dragLayer.setVisibility(View.INVISIBLE)
                }
                HideAppsShowActivity.startActivity(launcher1)
            }
        }

        2 -> {
            // StatusBarManager's expand methods are not in the public SDK, so they are called by
            // reflection. expandNotificationsPanel is tried first, then the older expand. A
            // failure of both is only logged.
            val service = launcher1.getSystemService("statusbar")
            try {
                Class.forName("android.app.StatusBarManager").getDeclaredMethod("expandNotificationsPanel").invoke(service)
            } catch (ignored: Exception) {
                try {
                    val statusBarManager = Class.forName("android.app.StatusBarManager")
                    if (service != null) {
                        statusBarManager.getDeclaredMethod("expand").invoke(service)
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }

        3 -> {
            try {
                // The default settings component is replaced by a brand-specific one on two device
                // brands. If launching it fails, the generic settings action is tried, and a
                // failure there is ignored.
                var settingsClass = "com.android.settings.Settings"
                val brand = Build.BRAND
                when {
                    TextUtils.equals(brand, "Xiaomi") -> settingsClass = "com.android.settings.MiuiSettings"
                    TextUtils.equals(brand, "Huawei") || TextUtils.equals(brand, "HONOR") -> settingsClass = "com.android.settings.HWSettings"
                }
                val unlockIntent = Intent("android.intent.action.MAIN").apply {
                    addCategory("android.intent.category.LAUNCHER")
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    component = ComponentName("com.android.settings", settingsClass)
                }
                launcher1.startActivity(unlockIntent)
            } catch (ignored: Exception) {
                try {
                    launcher1.startActivity(
                        Intent("android.settings.SETTINGS").apply {
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        }
                    )
                } catch (ignored: Exception) {
                }
            }
        }

        4 -> launcher1.startActivity(Intent(launcher1, SettingsActivity::class.java))
        5 -> launcher1.showAppsView(true, false)
        6 -> launcher1.mWorkspace.moveToDefaultScreen(true)
        7 -> {
            try {
                // The gesture's stored app value is split on ';', giving the package at index 0
                // and the activity class at index 1. If that package appears in the hidden-apps
                // list, nothing launches. A missing preference makes the !! throw, and the outer
                // catch swallows that.
                val hideApps = Pattern.compile(";").split(AppSettingsUtils.getHideAppsPkg(launcher1))
                val appPackage = splitBySemicolon(AppSettingsUtils.getGestureAppsPkg(launcher1, gestureAppPrefKey))
                for (i in hideApps.indices) {
                    if (TextUtils.equals(hideApps[i], appPackage!![0])) return
                }
                val name = ComponentName(appPackage!![0], appPackage[1])
                launcher1.startActivity(
                    Intent().apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        component = name
                        setAction(Intent.ACTION_MAIN)
                    }
                )
            } catch (ignored: Exception) {
            }
        }

        8 -> try {
            // shortcutUri comes from the gesture's preference. A null or malformed URI throws
            // inside parseUri, and the exception is only printed.
            launcher1.startActivity(Intent.parseUri(shortcutUri, 0))
        } catch (e2: Exception) {
            e2.printStackTrace()
        }

        9 -> launcher1.showOverviewMode(false)

        10 -> {
            try {
                // Launches the system UI recents activity directly. Any failure, such as the
                // component not existing, is ignored.
                launcher1.startActivity(
                    Intent("com.android.systemui.recent.action.TOGGLE_RECENTS").apply {
                        flags = 276824064
                        component = ComponentName("com.android.systemui", "com.android.systemui.recent.RecentsActivity")
                    }
                )
            } catch (ignored: Exception) {
            }
        }

        11 -> launcher1.startSearch(null, false, null, true)
        12 -> launcher1.startVoice()
        13 -> {
            // Opens SettingsActivity with a fragment_title extra. The activity receives the value
            // as a plain string.
            val intent1 = Intent(launcher1, SettingsActivity::class.java)
            intent1.putExtra("fragment_title", "gueture")
            launcher1.startActivity(intent1)
        }
    }
}

fun setInternalIconShape(context: Context, shapeName: String?) {
    // Shape names are stored under "internal_icon_shape" in the preference file named by
    // PrefsHelper.prefsName.
    PrefsHelper.getInstance(context).putString(PrefsHelper.prefsName(context), "internal_icon_shape", shapeName)
}

fun getInternalIconShapeName(context: Context): String? {
    val prefs = PrefsHelper.getInstance(context)
    // The default name comes from a string resource read through the helper's own context, not the
    // caller's.
    return prefs.getString(
        PrefsHelper.prefsName(context), "internal_icon_shape",
        (prefs.context as Context).resources.getString(R.string.icon_default_internal_shape)
    )
}

/**
 * 是否启用 Icon Shape 特性
 */
fun isIconShapeEnabled(context: Context): Boolean {
    // When the flag has never been saved, the default is the R.bool.use_icon_shape resource.
    val prefs = PrefsHelper.getInstance(context)
    return prefs.getBoolean(
        PrefsHelper.prefsName(context), "use_icon_shape",
        (prefs.context as Context).resources.getBoolean(R.bool.use_icon_shape)
    )
}

fun setIconShapeEnabled(context: Context, enabled: Boolean) {
    PrefsHelper.getInstance(context).putBoolean(PrefsHelper.prefsName(context), "use_icon_shape", enabled)
}

/**
 * Returns DEFAULT for null and for any unmatched name, including the empty string. "customize"
 * builds a shape from a stored path and also writes it to AdaptiveIconShape.customShape. It
 * returns null when the stored path is empty.
 */
fun getIconShapeByName(shapeName: String?): AdaptiveIconShape? {
    var iconShape: AdaptiveIconShape? = AdaptiveIconShape.DEFAULT
    if (shapeName == null) return iconShape
    when (shapeName) {
        "star_12" -> iconShape = AdaptiveIconShape.STAR_12
        "teardrop" -> iconShape = AdaptiveIconShape.TEARDROP
        "octagon" -> iconShape = AdaptiveIconShape.OCTAGON
        "flower_10" -> iconShape = AdaptiveIconShape.FLOWER_10
        "flower_11" -> iconShape = AdaptiveIconShape.FLOWER_11
        "flower_12" -> iconShape = AdaptiveIconShape.FLOWER_12
        "circle" -> iconShape = AdaptiveIconShape.CIRCLE
        "fried_egg" -> iconShape = AdaptiveIconShape.FRIED_EGG
        "shape1" -> iconShape = AdaptiveIconShape.SHAPE1
        "shape2" -> iconShape = AdaptiveIconShape.SHAPE2
        "shape3" -> iconShape = AdaptiveIconShape.SHAPE3
        "shape4" -> iconShape = AdaptiveIconShape.SHAPE4
        "shape5" -> iconShape = AdaptiveIconShape.SHAPE5
        "shape6" -> iconShape = AdaptiveIconShape.SHAPE6
        "shape7" -> iconShape = AdaptiveIconShape.SHAPE7
        "shape8" -> iconShape = AdaptiveIconShape.SHAPE8
        "shape9" -> iconShape = AdaptiveIconShape.SHAPE9
        "square" -> iconShape = AdaptiveIconShape.SQUARE
        "squircle" -> iconShape = AdaptiveIconShape.SQUIRCLE
        "butterfly" -> iconShape = AdaptiveIconShape.BUTTERFLY
        "fire" -> iconShape = AdaptiveIconShape.FIRE
        "hive" -> iconShape = AdaptiveIconShape.HIVE
        "milk" -> iconShape = AdaptiveIconShape.MILK
        "star" -> iconShape = AdaptiveIconShape.STAR
        "round_pentagon" -> iconShape = AdaptiveIconShape.ROUND_PENTAGON
        "amber" -> iconShape = AdaptiveIconShape.AMBER
        "apple" -> iconShape = AdaptiveIconShape.APPLE
        "cloud" -> iconShape = AdaptiveIconShape.CLOUD
        "heart" -> iconShape = AdaptiveIconShape.HEART
        "lemon" -> iconShape = AdaptiveIconShape.LEMON
        "mango" -> iconShape = AdaptiveIconShape.MANGO
        "stamp" -> iconShape = AdaptiveIconShape.STAMP
        "sugar" -> iconShape = AdaptiveIconShape.SUGAR
        "toast" -> iconShape = AdaptiveIconShape.TOAST
        "four_leaf" -> iconShape = AdaptiveIconShape.FOUR_LEAF
        "hexagon" -> iconShape = AdaptiveIconShape.HEXAGON
        "square_small_corner" -> iconShape = AdaptiveIconShape.SQUARE_SMALL_CORNER
        "round_rectangle" -> iconShape = AdaptiveIconShape.ROUND_RECTANGLE
        "round_square" -> iconShape = AdaptiveIconShape.ROUND_SQUARE
        "customize" -> {
            // 自定义形状的路径保存在偏好设置中
            val context = appContext
            // Uses appContext rather than a parameter, so it depends on getInternalIconShape
            // having stored a context first. A built-in path string is used when no custom path
            // was saved.
            val pathData = PrefsHelper.getInstance(context)
                .getString(PrefsHelper.prefsName(context), "icon_custom_path", "M50,0L100,0 100,100 0,100 0,0z")
            iconShape = if (!TextUtils.isEmpty(pathData)) {
                AdaptiveIconShape(PathShape(pathData, 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_TOAST")
            } else {
                null
            }
            AdaptiveIconShape.customShape = iconShape
        }
        "ios_roundsq" -> iconShape = AdaptiveIconShape.IOS_ROUND_SQUARE
        "flower_1" -> iconShape = AdaptiveIconShape.FLOWER_1
        "flower_2" -> iconShape = AdaptiveIconShape.FLOWER_2
        "flower_3" -> iconShape = AdaptiveIconShape.FLOWER_3
        "flower_4" -> iconShape = AdaptiveIconShape.FLOWER_4
        "flower_5" -> iconShape = AdaptiveIconShape.FLOWER_5
        "flower_6" -> iconShape = AdaptiveIconShape.FLOWER_6
        "flower_7" -> iconShape = AdaptiveIconShape.FLOWER_7
        "flower_8" -> iconShape = AdaptiveIconShape.FLOWER_8
        "flower_9" -> iconShape = AdaptiveIconShape.FLOWER_9
        "shape10" -> iconShape = AdaptiveIconShape.SHAPE10
        "shape11" -> iconShape = AdaptiveIconShape.SHAPE11
        "shape12" -> iconShape = AdaptiveIconShape.SHAPE12
        "shape13" -> iconShape = AdaptiveIconShape.SHAPE13
        "shape14" -> iconShape = AdaptiveIconShape.SHAPE14
        "shape15" -> iconShape = AdaptiveIconShape.SHAPE15
    }
    return iconShape
}

/**
 * True for saturation below 0.25 combined with lightness of at least 0.75. Example: [200, 0.1,
 * 0.8] gives true, and [200, 0.1, 0.7] gives false. Because the tests are negated, a NaN component
 * also counts as passing.
 */
fun isPaleHsl(hsl: FloatArray): Boolean {
    return !(hsl[1] >= 0.25f) && !(hsl[2] < 0.75f)
}

/**
 * 从调色板中挑选在深色背景上可读的文字颜色, 对比度不足时调整亮度
 */
fun findReadableTextColor(paletteColors: Palette): Int {
    val backgroundColor = -13619152

    var textColor: Swatch? = null
    for (swatchColor in paletteColors.swatches) {
        var bgInt = swatchColor.rgb
        if (Color.alpha(backgroundColor) != 255) {
            throw IllegalArgumentException("background can not be translucent")
        }
        // Composites a translucent swatch over the opaque background, channel by channel: out =
        // a·fg + (1−a)·bgA·bg, with alpha = a + bgA·(1−a). Example: swatch alpha 128 gives a ≈
        // 0.502, and with bgA = 1 the result alpha is (0.498 + 0.502)·255 = 255.
        if (Color.alpha(bgInt) < 255) {
            val alpha = Color.alpha(bgInt) / 255f
            val bgAlpha = Color.alpha(backgroundColor) / 255f
            val alphaComplement = 1f - alpha
            val curR = Color.red(bgInt) * alpha
            val targetBgR = bgAlpha * Color.red(backgroundColor) * alphaComplement + curR
            val curG = Color.green(bgInt) * alpha
            val targetBgG = bgAlpha * Color.green(backgroundColor) * alphaComplement + curG
            val curB = alpha * Color.blue(bgInt)
            bgInt = Color.argb(
                ((bgAlpha * alphaComplement + alpha) * 255f).toInt(),
                targetBgR.toInt(),
                targetBgG.toInt(),
                (bgAlpha * Color.blue(backgroundColor) * alphaComplement + curB).toInt(),
            )
        }
        // Contrast ratio as (lighter + 0.05) / (darker + 0.05). Example: luminances 0.5 and 0.1
        // give 0.55 / 0.15 ≈ 3.67, which is above 2.2, so the swatch becomes a candidate. Swatches
        // at 2.2 or below are skipped entirely.
        val swatchLuminance = ColorUtils.calculateLuminance(bgInt) + 0.05
        val backgroundLuminance = ColorUtils.calculateLuminance(backgroundColor) + 0.05
        val adtRatio = Math.max(swatchLuminance, backgroundLuminance) / Math.min(swatchLuminance, backgroundLuminance)
        if (!(adtRatio <= 2.2f)) {
            val currentColor = textColor
            if (currentColor != null) {
                val swatchHsl = swatchColor.hsl
                val isLowSaturationHost = isPaleHsl(currentColor.hsl)
                val isLowSaturationGuest = isPaleHsl(swatchHsl)
                // A candidate matching isPaleHsl never replaces a current pick that
                // does not match, and a non-matching candidate always replaces a matching one.
                // Otherwise the higher getColorScore wins, and a tie keeps the current pick.
                if ((getColorScore(currentColor) >= getColorScore(swatchColor) || isLowSaturationGuest && !isLowSaturationHost)
                    && (!isLowSaturationHost || isLowSaturationGuest)
                ) {
                    continue
                }
            }
            textColor = swatchColor
        }
    }
    // If the chosen swatch has contrast below 4.5, a binary search runs on CIELAB lightness while
    // a and b stay fixed. One end is the swatch's own L. The other is 100 or 0, whichever of white
    // or black contrasts more with the background. Example: L = 40 with white winning searches
    // [40, 100]. The first center is 70, and if 70 passes, the range narrows to [40, 70]. The loop
    // stops after 15 halvings or when the range is below 1e-5.
    val targetColor = textColor?.run {
        val contrast = ColorUtils.calculateContrast(rgb, backgroundColor)
        if (!(contrast >= 4.5)) {
            val internalArr = DoubleArray(3)
            ColorUtils.colorToLAB(rgb, internalArr)
            val contrast1 = ColorUtils.calculateContrast(Color.WHITE, -13619152)
            val contrast2 = ColorUtils.calculateContrast(Color.BLACK, -13619152)
            var searchMaxLimit: Double
            var scanFrontLimit: Double
            if (contrast1 > contrast2) {
                searchMaxLimit = 100.0
                scanFrontLimit = internalArr[0]
            } else {
                searchMaxLimit = 0.0
                scanFrontLimit = internalArr[0]
            }
            val labA = internalArr[1]
            val labB = internalArr[2]
            for (i in 0..14) {
                val fp = Math.abs(scanFrontLimit - searchMaxLimit)
                if (fp <= 0.00001) break
                val center = (searchMaxLimit + scanFrontLimit) / 2
                val centerColor = ColorUtils.LABToColor(center, labA, labB)
                val centerContract = ColorUtils.calculateContrast(centerColor, backgroundColor)
                // Only a center that passes 4.5 moves searchMaxLimit. The returned lightness is
                // therefore the passing value found nearest the swatch's own, or the extreme 0 or
                // 100 if no center passed.
                if (centerContract > 4.5) searchMaxLimit = center
                else scanFrontLimit = center
            }
            ColorUtils.LABToColor(searchMaxLimit, labA, labB)
        } else rgb
    } ?: -526345

    return targetColor
}

fun isNotificationListenerEnabled(context: Context): Boolean {
    // The setting holds flattened component names such as "pkg/cls", joined by ':'. A null or
    // empty setting returns false.
    val flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners")
    if (!TextUtils.isEmpty(flat)) {
        try {
            val names = flat.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in names.indices) {
                val cn: Array<String> = names[i].split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Requires an exact package match on the part before '/'. If parsing throws, the
                // catch falls back to a looser substring test on the whole setting.
                if (context.getPackageName() == cn[0]) {
                    return true
                }
            }
        } catch (ignored: Exception) {
            return flat.contains(context.getPackageName())
        }
    }
    return false
}

fun splitBySemicolon(string: String?): Array<String>? {
    // Null gives null. java.util.regex Pattern.split drops trailing empty strings, so "a;b;" gives
    // [a, b] and "" gives [""].
    return if (string == null) null else Pattern.compile(";").split(string)
}

/**
 * 获取内置的Icon Shape 对象
 */
fun getInternalIconShape(context: Context?): AdaptiveIconShape? {
    // A null context keeps the previously stored appContext. On the very first call with null, the
    // !! below throws.
    if (context != null) {
        appContext = context.applicationContext
    }

    // With the shape feature off, SQUIRCLE is returned whatever name is saved. Only when it is on
    // does the saved name go through getIconShapeByName.
    var iconShape: AdaptiveIconShape? = AdaptiveIconShape.SQUIRCLE
    if (isIconShapeEnabled(appContext!!)) {
        val shapeName = getInternalIconShapeName(appContext!!)
        iconShape = getIconShapeByName(shapeName)
    }

    val isSdk34AndUp = UiUtils.isApi34
    iconShape!!.shape.getPath()
    return iconShape
}

/**
 * Picks a unit by magnitude, rounds to the nearest whole unit, and right-aligns the result to
 * width 6. The ±500 offsets round half away from zero, because integer division truncates toward
 * zero. Example: 1,234,567 ns gives (1,234,567 + 500,000) / 1,000,000 = 1, then "1 ms", padded to
 * "  1 ms". The 999,500 thresholds make 999,600 ns print as "1 ms" rather than "1000 µs".
 */
fun formatDuration(durationNs: Long): String {
    val formatted = when {
        durationNs <= -999_500_000L -> "${(durationNs - 500_000_000) / 1_000_000_000} s "
        durationNs <= -999_500L -> "${(durationNs - 500_000) / 1_000_000} ms"
        // Example: −1,500 ns gives (−1,500 − 500) / 1,000 = −2, so "-2 µs".
        durationNs <= 0 -> "${(durationNs - 500) / 1_000} \u00b5s"
        durationNs < 999_500L -> "${(durationNs + 500) / 1_000} \u00b5s"
        durationNs < 999_500_000L -> "${(durationNs + 500_000) / 1_000_000} ms"
        else -> "${(durationNs + 500_000_000) / 1_000_000_000} s "
    }

    return String.format("%6s", formatted)
}

/**
 * Scores a swatch by pixel population. Inside the band with hue 43–45, saturation 0.9–1 and
 * lightness 0.55–0.65, all inclusive, the score drops to 80%, rounded. Example: population 1000
 * inside the band scores 800. findReadableTextColor uses this to rank its candidates.
 */
fun getColorScore(swatch: Swatch): Int {
    val hsl = swatch.hsl
    return if ((0.55f > hsl[2] || hsl[2] > 0.65f) || (0.9f > hsl[1] || hsl[1] > 1f) || (43f > hsl[0] || hsl[0] > 45f)) swatch.population
    else (swatch.population * 0.8f).roundToInt()
}

fun logFine(task: Task, queue: TaskQueue, message: String) {
    // Logs the queue name, the message left-aligned to 22 characters, and the task name, at FINE
    // level on the task runner's logger.
    TaskRunner.logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + task.name)
}

/**
 * Catches both Error and Exception, so an analytics failure never reaches the caller. A null
 * context skips the event.
 */
fun trackEvent(context: Context?, eventId: String?) {
    if (context == null) return
    try {
        MobclickAgent.onEvent(context, eventId)
    } catch (ignored: Error) {
    } catch (ignored: Exception) {
    }
}

fun buildTypeMap(type: String?) {
    HashMap<String, String?>()["type"] = type
}

/**
 * Throws IllegalStateException on the main thread. It also throws when the store package is absent
 * or the bind is refused. The service is bound with flag 1, BIND_AUTO_CREATE. The finally block
 * unbinds on every path after a successful bind, including when reading the id throws.
 */
fun getAdvertisingId(context: Context): q_2 {
    check(Looper.myLooper() != Looper.getMainLooper()) { "Cannot be called from the main thread" }
    // 获取Google Play 服务. 如果还没设置或更新, 抛出异常
    context.packageManager.getPackageInfo("com.android.vending", 0)
    val connection = AdConnection()
    val intent = Intent("com.google.android.gms.ads.identifier.service.START")
    intent.setPackage("com.google.android.gms")
    if (!context.bindService(intent, connection, 1)) {
        throw IOException("Google Play connection failed")
    }
    try {
        // 尝试链接, 获取Google Play服务信息
        val binder = connection.getBinder()
        val adIdBinder = AdIdBinder()
        adIdBinder.binder = binder
        val id = adIdBinder.getId()
        adIdBinder.isLimitAdTrackingEnabled()
        val result = q_2()
        result.id = id
        return result
    } finally {
        // 解绑服务
        context.unbindService(connection)
    }
}

/**
 * Maps the protocol names the Java TLS stack reports to TlsVersion. Any other string throws
 * IllegalArgumentException.
 */
fun tlsVersionForJavaName(javaName: String): TlsVersion {
    return when (javaName) {
        "TLSv1.3" -> TlsVersion.TLS_1_3
        "TLSv1.2" -> TlsVersion.TLS_1_2
        "TLSv1.1" -> TlsVersion.TLS_1_1
        "TLSv1" -> TlsVersion.TLS_1_0
        "SSLv3" -> TlsVersion.SSL_3_0
        else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
    }
}

/**
 * Accepts "HTTP/1.x CODE [MESSAGE]" with x being 0 or 1, or "ICY CODE [MESSAGE]". Example:
 * "HTTP/1.1 200 OK" has '1' at index 7, giving HTTP_1_1. The code is substring(9, 12) = "200",
 * index 12 is a space, and the message is "OK". ICY lines keep HTTP_1_0. A line ending right after
 * the three digits gets an empty message.
 */
fun parseStatusLine(statusLine: String): StatusLine {
    val codeStart: Int
    var protocol = Protocol.HTTP_1_0
    if (statusLine.startsWith("HTTP/1.")) {
        codeStart = 9
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        val httpMinorVersion = statusLine[7] - '0'
        if (httpMinorVersion != 0) {
            if (httpMinorVersion != 1) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            protocol = Protocol.HTTP_1_1
        }
    } else {
        if (!statusLine.startsWith("ICY ")) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        codeStart = 4
    }
    val codeEnd = codeStart + 3
    if (statusLine.length < codeEnd) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    val code = try {
        Integer.parseInt(statusLine.substring(codeStart, codeEnd))
    } catch (e: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    val message = if (statusLine.length > codeEnd) {
        if (statusLine[codeEnd] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        statusLine.substring(codeStart + 4)
    } else {
        ""
    }
    return StatusLine(protocol, code, message)
}

/**
 * 读取一行十进制整数, 行内不允许有其他字符
 */
fun readInt(source: BufferedSource): Int {
    // Peeks at buffered bytes without consuming them, to check that the line starts with a digit
    // or a leading '-'. readDecimalLong then consumes the number, and the rest of the line must be
    // empty. Example: "42\n" gives 42. "42 \n" and "-1\n" throw IOException. An empty source fails
    // at require.
    try {
        source.require(1L)
        var pos = 0L
        while (source.request(pos + 1)) {
            val b = source.buffer[pos]
            if (b >= 48 && b <= 57 || pos == 0L && b == '-'.code.toByte()) {
                pos++
                continue
            }
            if (pos == 0L) {
                throw NumberFormatException("Expected a digit or '-' but was 0x" + b.toString(16))
            }
            break
        }
        val result = source.buffer.readDecimalLong()
        val line = source.readUtf8LineStrict(Long.MAX_VALUE)
        if (result < 0L || result > Int.MAX_VALUE || line.isNotEmpty()) {
            throw IOException("expected an int but was \"$result$line\"")
        }
        return result.toInt()
    } catch (e: NumberFormatException) {
        throw IOException(e.message)
    }
}

/**
 * Collects every Vary header's comma-separated field names, trimmed, into a case-insensitive
 * sorted set. Example: "Accept-Encoding, User-Agent" plus "accept-encoding" gives two entries.
 * With no Vary header, the shared empty set is returned.
 */
fun varyFields(headers: Headers): Set<String> {
    var result: MutableSet<String>? = null
    for (i in 0 until headers.size) {
        if (!"Vary".equals(headers.name(i), ignoreCase = true)) continue
        val value = headers.value(i)
        if (result == null) {
            result = TreeSet(String.CASE_INSENSITIVE_ORDER)
        }
        for (varyField in value.split(',')) {
            result.add(varyField.trim())
        }
    }
    return result ?: emptySet()
}

/**
 * The first argument becomes the receiver and the second the completion. Compiled suspend lambdas,
 * which extend BaseContinuationImpl, are created directly through create. Any other function goes
 * through the standard library's createCoroutineUnintercepted.
 */
fun createCoroutineUnintercepted(
    delegationMode: Continuation<Any?>,
    realWorldScript: Continuation<Any?>,
    launcher: Function2<Any?, Continuation<Any?>, Any?>
): Continuation<Any?> {
    return if (launcher is BaseContinuationImpl) {
        launcher.create(delegationMode, realWorldScript) as Continuation<Any?>
    } else {
        (launcher as suspend Any?.() -> Any?).createCoroutineUnintercepted(delegationMode, realWorldScript) as Continuation<Any?>
    }
}

/**
 * The iterator is both the block's receiver and its completion. Storing the created coroutine in
 * nextStep means the block only starts running on the first hasNext or next call.
 */
fun buildSequenceIterator(block: Function2<Any?, Continuation<Any?>, Any?>): Iterator<Any?> {
    val iterator = SequenceBuilderIterator<Any?>()
    iterator.nextStep = createCoroutineUnintercepted(
        iterator as Continuation<Any?>, iterator as Continuation<Any?>, block
    ) as Continuation<Unit>
    return iterator
}

fun invokeSuspendBlock(
    block: Function2<Any?, Continuation<Any?>, Any?>,
    receiver: Any?,
    completion: Continuation<Any?>
): Any? {
    // Runs the block on the caller's thread without a dispatcher. It returns COROUTINE_SUSPENDED
    // if the block suspends, or the block's result otherwise.
    return (block as suspend Any?.() -> Any?).startCoroutineUninterceptedOrReturn(receiver, completion)
}

/**
 * A null path gives false.
 */
fun fileExists(path: String?): Boolean = path?.let { File(it).exists() } ?: false

fun isMediaContentUri(uri: Uri?): Boolean {
    return uri != null && "content".equals(uri.scheme) && android.provider.MediaStore.AUTHORITY.equals(uri.authority)
}

fun deleteFile(path: String) {
    try {
        // The boolean result of delete and any SecurityException are both discarded.
        File(path).delete()
    } catch (ignored: Exception) {
    }
}

/**
 * Deletes children depth-first before the directory itself, because File.delete fails on a
 * non-empty directory. For a plain file, listFiles returns null, so only the final delete runs. An
 * exception partway through stops the remaining children, but the final delete is still attempted.
 */
fun deleteRecursively(path: String) {
    try {
        val file = File(path)
        if (!file.exists()) return

        try {
            File(path).listFiles()?.forEach { it ->
                if (it.isFile) it.delete() else deleteRecursively(it.absolutePath)
            }
        } catch (ignored: Exception) {
        }

        file.delete()
    } catch (ignored: Exception) {
    }
}

fun dpToPx(context: Context, dp: Float): Int {
    val scale = context.resources.displayMetrics.density
    val fontScale = context.resources.displayMetrics.scaledDensity
    // Adds 0.5 before truncating, so positive values round half up. Example: 10 dp at density 2.75
    // gives 27.5 + 0.5 = 28 px. Negative results truncate toward zero.
    return (dp * scale + 0.5f).toInt()
}

fun md5Url(url: HttpUrl): String {
    // MD5 of the URL's UTF-8 string, written as 32 lowercase hex characters.
    val byteArrayFlatter = url.toString().encodeUtf8().md5().hex()
    return byteArrayFlatter
}

fun touchSuspended() {
    val suspended = COROUTINE_SUSPENDED
}

fun intToHexString(value: Int): String {
    var i = 0
    // Zero needs its own return, because skipping every leading '0' would otherwise leave an empty
    // string.
    if (value == 0) return "0"
    val hexDigits = HEX_DIGIT_CHARS
    // Takes nibbles from high to low. The mask keeps each shift in the range 0–15 even for
    // negative input, so −1 gives "ffffffff" and 0x1A gives "1a".
    val result = charArrayOf(
        hexDigits[value shr 28 and 0xf], hexDigits[value shr 24 and 0xf], hexDigits[value shr 20 and 0xf],
        hexDigits[value shr 16 and 0xf], hexDigits[value shr 12 and 0xf], hexDigits[value shr 8 and 0xf],
        hexDigits[value shr 4 and 0xf], hexDigits[value and 0xf]
    )
    // 去掉开头的 0
    while (i < 8 && result[i] == '0') i++
    if (i < 0) throw IndexOutOfBoundsException("startIndex: $i, endIndex: 8, size: 8")
    if (i > 8) throw IllegalArgumentException("startIndex: $i > endIndex: 8")
    return String(result, i, 8 - i)
}

fun arrayRangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
    // Does no bounds checking, so a range past either array's end throws
    // ArrayIndexOutOfBoundsException. A byteCount of 0 returns true.
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) return false
    }
    return true
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // (offset or byteCount) is negative when either value is negative, since the sign bit survives
    // the OR. Comparing size − offset with byteCount avoids overflowing offset + byteCount.
    // Example: size 10, offset 8 and count 3 gives 2 < 3, so it throws.
    if (offset or byteCount < 0L || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

/**
 * A NaN receiver fails the comparison and is returned unchanged.
 */
fun Float.coerceAtLeast(minimumValue: Float): Float = if (this < minimumValue) minimumValue else this

/**
 * 按时间单位换算为 Duration 的内部 long 表示
 */
fun toDurationBits(value: Long, unit: DurationUnit): Long {
    // Values whose magnitude fits the nanosecond limit, converted into the given unit, are stored
    // as nanoseconds shifted left one bit, with the low bit 0. Larger values are stored as clamped
    // milliseconds, shifted, with the low bit 1. Example: 5 seconds gives 5,000,000,000 ns, stored
    // as 10,000,000,000.
    val sourceUnit = DurationUnit.NANOSECONDS
    val maxNsInUnit = unit.toTimeUnit().convert(4611686018426999999L, sourceUnit.toTimeUnit())
    if (-maxNsInUnit <= value && value <= maxNsInUnit) {
        return sourceUnit.toTimeUnit().convert(value, unit.toTimeUnit()) shl 1
    }
    val targetUnit = DurationUnit.MILLISECONDS
    return (targetUnit.toTimeUnit().convert(value, unit.toTimeUnit())
        .coerceIn(-4611686018427387903L, 4611686018427387903L) shl 1) + 1L
}

/**
 * @return a range from this value (inclusive) to the other value (exclusive).
 */
infix fun Int.intRangeUntil(to: Int): IntRange {
    // Computing to − 1 would overflow at Int.MIN_VALUE, so that case returns EMPTY. Example: 3
    // intRangeUntil 6 gives 3..5, and 5 intRangeUntil 5 gives the empty 5..4.
    return if (to <= Int.MIN_VALUE) IntRange.EMPTY else this .. to - 1
}

infix fun IntRange.withStep(step: Int): IntProgression {
    // The step must be positive. It is negated only when the receiver's own step is not positive.
    // Example: 1..10 withStep 3 gives 1, 4, 7, 10.
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    return IntProgression.fromClosedRange(first, last, if (this.step <= 0) -step else step)
}

fun <T> Continuation<T>.intercepted(): Continuation<T> =
    ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>

/**
 * 把值限定在一个范围内.
 */
fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    // An inverted range throws instead of returning a value. Example: 5L.coerceIn(1, 3) gives 3,
    // and 0L.coerceIn(1, 3) gives 1.
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/** Logs a tap on a tool by its name ("music"). */
fun logClick(name: String) {
    android.util.Log.i("LauncherUtils", "click: $name")
}
