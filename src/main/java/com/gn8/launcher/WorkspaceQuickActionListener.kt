/*
 * Handles the quick-action menu for one widget on the workspace, turning each action id into an
 * operation on that widget. Id 102 removes the widget through DeleteDropTarget, 110 opens the
 * clock settings dialog for the view held in samsungClockViews, 105 opens a settings dialog or
 * screen chosen by the widget's provider class name in cn, and 111 opens an app chooser inside a
 * clock-weather widget. The autoDismissBlur flag links onActionClick to onDismiss: the action that
 * lifts the workspace blur itself clears the flag, so onDismiss does not lift it again.
 */
package com.gn8.launcher

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.gn8.launcher.flip.FlipWidgetView
import com.gn8.launcher.setting.QuickAction.onActionListener
import com.gn8.launcher.setting.SearchStyleActivity
import com.gn8.launcher.widget.custom.ComposeClockWeatherBottomDialogFragment
import com.gn8.launcher.widget.custom.ComposeClockWeatherWidget
import com.gn8.launcher.widget.custom.ComposeClockWeatherWidgetView
import com.gn8.launcher.widget.custom.ComposeWidget
import com.gn8.launcher.widget.custom.ComposeWidgetWrapView
import com.gn8.launcher.widget.custom.FlipWidget
import com.gn8.launcher.widget.custom.ParallaxWeatherView
import com.gn8.launcher.widget.custom.ParallaxWeatherWidget
import com.gn8.launcher.widget.custom.ParallaxWeatherWidgetBottomDialogFragment
import com.gn8.launcher.widget.custom.SamsungClockView
import com.gn8.launcher.widget.custom.SamsungClockWidget
import com.gn8.launcher.widget.custom.SamsungClockWidgetBottomDialogFragment
import com.gn8.launcher.widget.custom.freestyle.FreeStyle4x1Widget
import com.gn8.launcher.widget.custom.freestyle.FreeStyleWidget
import com.gn8.launcher.widget.custom.freestyle.FreeStyleWrapView
import com.midelor.freestyle.FreeStyleSettingActivity
import com.midelor.freestyle.FreeStyleWidgetView
import launcher.launcher.note.R
import app.launcher.picker.AppPickerBase
import app.widget2.WidgetPickerDialog

/**
 * cn is compared with provider class names through TextUtils.equals; samsungClockViews is read
 * only at index 0, so it must hold at least one slot.
 */
internal class WorkspaceQuickActionListener(
    private val mWorkspace: Workspace,
    private val cn: String,
    private val finalView: View?,
    private val finalInfo: LauncherAppWidgetInfo,
    private val samsungClockViews: Array<View?>
) : onActionListener {
    /**
     * Starts true and is cleared only by action 110, which removes the blur itself.
     */
    private var autoDismissBlur = true

    /**
     * Ids not listed below do nothing.
     */
    override fun onActionClick(id: Int) {
        when (id) {
            102 -> {
                // With no view nothing is removed, even though finalInfo is present.
                finalView?.let {
                    DeleteDropTarget.removeWorkspaceOrFolderItem(
                        finalView,
                        finalInfo,
                        mWorkspace.mLauncher
                    )
                }
            }

            110 -> {
                if (samsungClockViews[0] != null) {
                    // Cleared before the removal below, so the later onDismiss skips a second
                    // removeBlurWorkspace call.
                    autoDismissBlur = false
                    // If the held view is not a ViewGroup whose first child has the expected
                    // clock-view type, no dialog opens but the blur is still removed.
                    if (samsungClockViews[0] is ViewGroup) {
                        if ((samsungClockViews[0] as ViewGroup).getChildAt(0) is SamsungClockView) {
                            val view =
                                (samsungClockViews[0] as ViewGroup).getChildAt(0) as SamsungClockView

                            val dialog = SamsungClockWidgetBottomDialogFragment()
                            dialog.samsungClockView = view
                            // Every dialog opened by this listener uses the tag widget_dialog on
                            // the launcher's support fragment manager.
                            dialog.show(mWorkspace.mLauncher.supportFragmentManager, "widget_dialog")
                        }
                    }
                    mWorkspace.mLauncher.removeBlurWorkspace()
                }
            }

            // Tests the provider class names in order and the first match wins; a name that
            // matches none of them falls through to opening SearchStyleActivity.
            105 -> if (TextUtils.equals(
                    this.cn,
                    SamsungClockWidget::class.java.name
                )
            ) {
                if (finalView is ViewGroup) {
                    val view = finalView.getChildAt(0)
                    if (view is SamsungClockView) {
                        val dialog = SamsungClockWidgetBottomDialogFragment()
                        dialog.samsungClockView = view
                        dialog.show(mWorkspace.mLauncher.supportFragmentManager, "widget_dialog")
                    }
                }
            } else if (TextUtils.equals(this.cn, FlipWidget::class.java.name)) {
                // The flip and free-style branches dereference finalView with !!, so a null view
                // throws here.
                val flipWidgetView =
                    finalView!!.findViewById<View?>(R.id.flip_widget)
                if (flipWidgetView is FlipWidgetView) {
                    flipWidgetView.openFlipWidgetConfig()
                }
            } else if (TextUtils.equals(this.cn, FreeStyleWidget::class.java.name)) {
                val freeStyleWrapView =
                    finalView!!.findViewById<View?>(R.id.freestyle_view)
                if (freeStyleWrapView is FreeStyleWrapView) {
                    // Stores the edited view in the static FreeStyleWidgetView.editingWidgetView
                    // before the activity starts; if the found view is some other type, the old
                    // value stays.
                    FreeStyleWidgetView.editingWidgetView = freeStyleWrapView.freeStyleWidgetView
                }
                val freeStyleActivity = Intent(mWorkspace.mLauncher, FreeStyleSettingActivity::class.java)
                freeStyleActivity.putExtra("appWidgetId", finalInfo.appWidgetId)
                freeStyleActivity.putExtra("extra_is_create_setting", false)
                // The !! throws when no view has the freestyle_view id; a view of another type is
                // still measured. The sizes are in pixels from the last layout pass, and 0 if it
                // was never measured.
                freeStyleActivity.putExtra("extra_widget_width", freeStyleWrapView!!.measuredWidth)
                freeStyleActivity.putExtra("extra_widget_height", freeStyleWrapView.measuredHeight)
                // Both free-style branches use request code 4002; the 4x1 branch differs only by
                // the extra_span extra.
                mWorkspace.mLauncher.startActivityForResult(
                    freeStyleActivity,
                    4002
                )
            } else if (TextUtils.equals(
                    this.cn,
                    FreeStyle4x1Widget::class.java.name
                )
            ) {
                val freeStyleWrapView =
                    finalView!!.findViewById<View?>(R.id.freestyle_view)
                if (freeStyleWrapView is FreeStyleWrapView) {
                    FreeStyleWidgetView.editingWidgetView = freeStyleWrapView.freeStyleWidgetView
                }
                val freeStyleActivity = Intent(mWorkspace.mLauncher, FreeStyleSettingActivity::class.java)
                freeStyleActivity.putExtra("appWidgetId", finalInfo.appWidgetId)
                freeStyleActivity.putExtra("extra_is_create_setting", false)
                freeStyleActivity.putExtra("extra_widget_width", freeStyleWrapView!!.measuredWidth)
                freeStyleActivity.putExtra("extra_widget_height", freeStyleWrapView.measuredHeight)
                freeStyleActivity.putExtra("extra_span", "4x1")
                mWorkspace.mLauncher.startActivityForResult(
                    freeStyleActivity,
                    4002
                )
            } else if (TextUtils.equals(
                    this.cn,
                    ComposeClockWeatherWidget::class.java.name
                )
            ) {
                if (finalView is ViewGroup) {
                    val view = finalView.getChildAt(0)
                    if (view is ComposeClockWeatherWidgetView) {
                        val dialogFragment =
                            ComposeClockWeatherBottomDialogFragment()
                        // The dialog gets its widget view through a field set before show, not
                        // through fragment arguments.
                        dialogFragment.composeWidgetView = view
                        dialogFragment.show(
                            mWorkspace.mLauncher.supportFragmentManager,
                            "widget_dialog"
                        )

                        val dialogView = dialogFragment.view
                    }
                }
            } else if (TextUtils.equals(
                    this.cn,
                    ComposeWidget::class.java.name
                )
            ) {
                if (finalView is LauncherAppWidgetHostView) {
                    // Only a host whose first child is a ComposeWidgetWrapView opens the picker;
                    // any other layout shows a long toast with the child count and first child's
                    // class, e.g. "ComposeWidget: childCount=1, childType=FrameLayout", or just
                    // "childCount=0" when the host is empty.
                    if (finalView.getChildCount() > 0 && finalView.getChildAt(0) is ComposeWidgetWrapView) {
                        val composeWidgetView =
                            (finalView.getChildAt(0) as ComposeWidgetWrapView).composeView
                        val dialogFragment = WidgetPickerDialog()
                        dialogFragment.composeWidgetView = composeWidgetView
                        // The picker starts from the widget's current data mode and gets a fixed
                        // download address and user data string.
                        dialogFragment.dataMode = composeWidgetView.dataMode
                        dialogFragment.downloadAddress = "https://res.widgets.example/clock/"
                        dialogFragment.userData = "p-m-c-w"
                        dialogFragment.show(
                            mWorkspace.mLauncher.supportFragmentManager,
                            "widget_dialog"
                        )
                    } else {
                        var debugInfo = "childCount=" + finalView.getChildCount()
                        if (finalView.getChildCount() > 0) {
                            debugInfo += ", childType=" + finalView.getChildAt(0).javaClass
                                .simpleName
                        }
                        Toast.makeText(
                            mWorkspace.context,
                            "ComposeWidget: $debugInfo", Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    // A view that is not a LauncherAppWidgetHostView opens nothing and only shows
                    // a short toast.
                    Toast.makeText(
                        mWorkspace.context,
                        "ComposeWidget not LauncherAppWidgetHostView",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else if (TextUtils.equals(
                    this.cn,
                    ParallaxWeatherWidget::class.java.name
                )
            ) {
                if (finalView is ViewGroup) {
                    val view = finalView.getChildAt(0)
                    if (view is ParallaxWeatherView) {
                        val dialog = ParallaxWeatherWidgetBottomDialogFragment()
                        dialog.parallaxWeatherWidgetView = view
                        dialog.show(mWorkspace.mLauncher.supportFragmentManager, "widget_dialog")
                    }
                }
            } else {
                // A failure to start the activity is printed and otherwise ignored, so the action
                // then has no effect.
                try {
                    val intent = Intent(mWorkspace.context, SearchStyleActivity::class.java)
                    mWorkspace.context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Acts only when the first child is a ComposeClockWeatherWidgetView. It uses the app
            // picker of the wrapped free-style view, and falls back to the widget's own
            // freeStyleWidgetView when the wrapper or its inner view is null.
            111 -> if (finalView is ViewGroup) {
                val view = finalView.getChildAt(0)
                if (view is ComposeClockWeatherWidgetView) {
                    val freeStyleWidgetView = view.freeStyleWrapView
                    if (freeStyleWidgetView != null && freeStyleWidgetView.freeStyleWidgetView != null) {
                        val appPicker = freeStyleWidgetView.freeStyleWidgetView.appPicker
                        // The chooser opens only for an AppPickerBase picker; any other picker is
                        // left alone.
                        if (appPicker is AppPickerBase) {
                            appPicker.openAppChooser()
                        }
                    } else {
                        val widgetView = view.freeStyleWidgetView
                        if (widgetView != null) {
                            val appPicker = widgetView.appPicker
                            if (appPicker is AppPickerBase) {
                                appPicker.openAppChooser()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Lifts the workspace blur when the menu closes, unless action 110 already did.
     */
    override fun onDismiss() {
        if (autoDismissBlur) {
            mWorkspace.mLauncher.removeBlurWorkspace()
        }
    }
}
