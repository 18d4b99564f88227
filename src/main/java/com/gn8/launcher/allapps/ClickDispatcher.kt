/*
 * Handles clicks for many unrelated screens with one listener class. The kind picks how target is
 * cast and which action runs, from opening the live wallpaper picker to clearing a search box or
 * showing an icon edit sheet. The target must be the type its kind expects, or the cast throws
 * ClassCastException. Kind 1 does nothing, and any kind outside 0 to 12 goes to the clock branch.
 */
package com.gn8.launcher.allapps

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.example.feedback_client.FeedbackFAQActivity
import com.example.search.SearchActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.MainActivity
import com.welrovan.auto.wallpaper.IntroFragment
import com.welrovan.auto.wallpaper.MuzeiWallpaperService
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import com.weather.widget.LiuDigtalClock

import app.settings.AppSettingsUtils

import app.jalrovik.ui.DecorationConfigSheet

import app.jalrovik.dialog.ImageSelectDialog

import icondecor.IconDecoratorController

import app.theme.icon.IconEditFragment
import app.theme.icon.WallpaperDialogFragment
import theme.WallpaperRecommendBottomSheetFragment

import iconback.IconBackSectionController

import launcher.launcher.note.R

/**
 * Only the clock branch reads the clicked view; every other branch ignores it.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val t = target
        when (kind) {
            0 -> {
                AllAppsContainerView.handleClick(t as AllAppsContainerView)
            }
            1 -> {
                // Was MaterialDatePicker's own header-toggle code; the app constructs no kind 1.
            }
            2 -> {
                val f = t as IntroFragment
                // Asks for this service's preview first. If no activity handles that, it falls
                // back to the general live wallpaper list, and the error toast shows only when
                // that list is missing too.
                try {
                    f.startActivity(Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                        .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                            ComponentName(f.context, MuzeiWallpaperService::class.java))
                        .addFlags(0x10000000))
                } catch (e: ActivityNotFoundException) {
                    try {
                        f.startActivity(Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER")
                            .addFlags(0x10000000))
                    } catch (e1: ActivityNotFoundException) {
                        Toast.makeText(f.context, R.string.error_wallpaper_chooser, Toast.LENGTH_LONG).show()
                    }
                }
            }
            3 -> {
                val idMap = GallerySettingsActivity.idMap
                val ga = t as GallerySettingsActivity
                // This is half the platform's short animation time; for example, 200 ms gives 100
                // ms.
                val shortAnimTime = ga.getResources().getInteger(android.R.integer.config_shortAnimTime) / 2
                // Shrinks the button to nothing while moving it down by its margin. A view
                // property animation starts on its own, so there is no start call.
                ga.fab.animate().scaleX(0f).scaleY(0f)
                    .translationY(ga.getResources().getDimension(R.dimen.gallery_fab_margin))
                    .setDuration(shortAnimTime.toLong()).withEndAction(androidx.core.app.a_2(ga, 12))
            }
            4 -> {
                val names = HomeActivity.names
                val intent = Intent("apply_icon_pack")
                val hc = t as HomeActivity
                // Limits delivery to receivers in this app's own package.
                intent.setPackage(hc.getApplication().getPackageName())
                hc.sendBroadcast(intent)
            }
            5 -> {
                val defaultFlag = MainActivity.DEFAULT_FLAG
                val mc = t as MainActivity
                mc.loadCustomIcons(true)
            }
            6 -> {
                val fragmentManager = (t as DecorationConfigSheet).parentFragmentManager
                val imageSelectDialog = ImageSelectDialog()
                imageSelectDialog.category = "decoration"
                imageSelectDialog.show(fragmentManager, "ImageSelectDialog")
            }
            7 -> {
                val s = com.example.feedback_client.MainActivity.TAG
                val ma = t as com.example.feedback_client.MainActivity
                // Opens the FAQ screen from the feedback screen's own context.
                ma.startActivity(Intent(ma, FeedbackFAQActivity::class.java))
            }
            8 -> {
                val sa = t as SearchActivity
                // Returns the search screen to its empty state: no text, suggestions and history
                // shown, and the clear button hidden.
                sa.binding.searchInput.setText("")
                sa.binding.suggestionView.setVisibility(View.VISIBLE)
                sa.binding.historyView.setVisibility(View.VISIBLE)
                sa.binding.clearButton.setVisibility(View.GONE)
            }
            9 -> {
                val controller = t as IconDecoratorController
                // When the check fails, the click does nothing. The activity must be an
                // AppCompatActivity, or the cast throws.
                if (AppSettingsUtils.isAllowed(controller.context)) {
                    IconEditFragment.showIconEditSheet((controller.activity as AppCompatActivity).supportFragmentManager, 0, controller.callback)
                }
            }
            10 -> {
                val ief = t as IconEditFragment
                // Throws NullPointerException when the fragment is no longer attached to an
                // activity.
                val fm = ief.activity!!.supportFragmentManager
                val view = ief.recommendView
                val bottomSheet = WallpaperRecommendBottomSheetFragment()
                // The sheet gets the recommend view before it is shown.
                bottomSheet.sectionView = view
                bottomSheet.show(fm, "WallpaperRecommendBottomSheetFragment")
            }
            11 -> {
                val dialog = t as WallpaperDialogFragment
                // dismissed is set before dismiss, so it is already true by the time the dialog is
                // dismissed.
                dialog.dismissed = true
                // The callback gets 0 before dismiss is called.
                dialog.callback.invoke(0)
                dialog.dismiss()
            }
            12 -> {
                val controller = t as IconBackSectionController
                if (AppSettingsUtils.isAllowed(controller.activity)) {
                    // Same as kind 9, except that 3 is the second argument and the allow check is
                    // made on the activity.
                    IconEditFragment.showIconEditSheet((controller.activity as AppCompatActivity).supportFragmentManager, 3, controller.callback)
                }
            }
            else -> {
                // Catches every other kind, so an unknown kind still needs a LiuDigtalClock
                // target; the clicked view is passed on.
                LiuDigtalClock.onClockClick(t as LiuDigtalClock, v)
            }
        }
    }
}
