/*
 * Bundles many unrelated callback interfaces into one class whose behaviour depends on a fixed
 * kind number and a single untyped target object. Each callback casts target to the one type it
 * needs, so a holder answers only the callbacks that match the object it was built with, and any
 * other call throws ClassCastException. The billing and onSuccess callbacks also switch on kind to
 * choose between target types. The kind-only constructor creates a default target, which
 * removeRoute relies on when the kind is 17. addNode treats target as the head of a linked chain
 * and replaces it.
 */
package app.callbacks

import android.animation.ValueAnimator
import android.content.ContentValues
import android.content.Intent
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.drawable.BitmapDrawable
import android.graphics.Path
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log

import androidx.activity.result.ActivityResultCallback

import app.action.ActivityRunnable

import app.billing.BillingManager
import app.billing.PurchaseLaunchTask
import app.billing.SubsPurchaseQueryTask

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource as LazyDrawableResource

import chain.ChainNode

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.customization.model.color.ApplyAllIconsListener
import com.android.customization.model.color.ColorSectionController
import com.android.customization.model.color.ColorUpdateRunnable
import com.android.wallpaperpicker.WallpaperPickerActivity
import com.extra.preferencelib.preferences.SwitchCompatMDPreference
import com.welrovan.theme.store.ThemeApplyActivity
import com.midelor.freestyle.FreeStyleSelectStyleActivity
import com.midelor.freestyle.bean.FreeStyleItemBean
import com.material.widget.OnCheckedChangeListener

import decoder.RegionDecoder

import androidx.core.graphics.PathParser

import app.launcher.picker.DeferredActionTask

import com.bumptech.glide.load.Options as LoadOptions

import preview.PreviewSection
import app.theme.icon.IconEditFragment

import com.bumptech.glide.load.engine.Resource as LoadedResource

import okhttp3.Route as ConnectionRoute

import selection.ItemSelectedCallback

import shape.ShapeDefaults
import shape.ShapePathSource

import source.ByteArrayImageSource


import app.flags.Callback2

import theme.ThemeModeHelper

import app.ui.callback.LoadCallback

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder as Transcoder


import util.ListUtils

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashSet

class CallbackHolder : ShapePathSource, ActivityResultCallback<Any?>, ItemSelectedCallback, OnCheckedChangeListener,
    RegionDecoder, SkuDetailsResponseListener, PurchasesResponseListener, Transcoder<Bitmap, BitmapDrawable>, LoadCallback, Callback2 {
    /**
     * Fixed at construction; it picks the default target in the kind-only constructor and the
     * branch taken in onSkuDetailsResponse and onSuccess.
     */
    val kind: Int
    /**
     * Mutable because addNode replaces it with the new chain head; every other member only reads
     * and casts it.
     */
    var target: Any? = null

    /**
     * The flag is ignored and target stays null, so only callbacks that tolerate a null target,
     * such as getKey or addNode, work until target is assigned.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 15 gets a ValueAnimator and kind 17 a LinkedHashSet, which removeRoute needs; every
     * other kind gets a one-element IntArray.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            15 -> target = ValueAnimator()
            17 -> target = LinkedHashSet<Any?>()
            else -> target = IntArray(1)
        }
    }

    private fun logFailure(error: Throwable) {}
    private fun logWarning(error: Throwable) {}
    private fun logError(error: Throwable) {}

    override fun back(value: String) {
        // Hands the work to an ActivityRunnable built from this holder and kind 6, and runs it on
        // the activity's UI thread; the incoming value is not used.
        val task = ActivityRunnable(this, 6)
        (target as ThemeApplyActivity).runOnUiThread(task)
    }

    /**
     * Stores the image bytes and a JPEG thumbnail as private files, then records both file names
     * in the saved_wallpaper_images table.
     */
    fun saveWallpaper(bytes: ByteArray) {
        val source = ByteArrayImageSource(bytes)
        val activity = target as WallpaperPickerActivity
        val bitmap = ResultCallback.createThumbnail(source, activity, 0, true)
        val savedImages = activity.savedImages
        val context = savedImages.context as WallpaperPickerActivity
        try {
            // createTempFile only reserves a unique name in filesDir; openFileOutput with mode 0
            // then reopens that same name and overwrites it.
            val file = File.createTempFile("wallpaper", "", context.filesDir)
            val stream = context.openFileOutput(file.name, 0)
            stream.use { stream.write(bytes) }
            val thumbFile = File.createTempFile("wallpaperthumb", "", context.filesDir)
            val thumbStream = context.openFileOutput(thumbFile.name, 0)
            // The thumbnail is written at JPEG quality 95; use closes the stream even when
            // compress throws.
            thumbStream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, thumbStream) }
            val writableDatabase: SQLiteDatabase = savedImages.dbHelper.writableDatabase
            val values = ContentValues()
            values.put("image_thumbnail", thumbFile.name)
            values.put("image", file.name)
            // The row is inserted only after both files are written, so an IOException from either
            // write skips the insert, while any file already written stays on disk.
            writableDatabase.insert("saved_wallpaper_images", null as String?, values)
        } catch (e: IOException) {
            // Only IOException is caught; other exceptions from the thumbnail or the database
            // reach the caller.
            Log.e("SavedWallpaperImages", "Failed writing images to storage " + e)
        }
    }

    override fun getHeight(): Int {
        // Reports the region decoder's full image height; getWidth and decodeRegion delegate to
        // the same decoder.
        return (target as BitmapRegionDecoder).height
    }

    override fun getKey(): String? {
        // Returns null when target is null and throws when target is not a String.
        return target as String?
    }

    // Pushes the node onto the chain unless it is already part of it; true when the chain was empty.
    fun addNode(node: ChainNode): Boolean {
        // Scans the whole chain first, so a node that is already linked is never added twice. For
        // example, with chain A→B, adding B returns false and nothing changes, while adding C
        // gives C→A→B and returns false.
        var current = target as ChainNode?
        var wasEmpty: Boolean
        val head: ChainNode?
        while (true) {
            wasEmpty = false
            if (current == null) {
                break
            }
            if (current === node) {
                return false
            }
            current = current.next
        }
        // True is returned only for the first node pushed onto an empty chain, because the scan
        // loop never sets wasEmpty to true.
        head = target as ChainNode?
        if (head == null) wasEmpty = true
        node.next = head
        target = node
        return wasEmpty
    }

    override fun getPath(): Path {
        try {
            // Parses SVG-style path data. Any exception, including a target that is null or not a
            // String, falls back to the default shape's path.
            return PathParser.createPathFromPathData(target as String)
        } catch (e: Exception) {
            return ShapeDefaults.fallbackShape.buildPath()
        }
    }

    override fun onActivityResult(output: Any?) {
        // This was billing's own ProxyBillingActivityV2 result callback, merged in by R8; no app code makes it.
    }

    override fun onCheckedChanged(checked: Boolean) {
        (target as SwitchCompatMDPreference).isChecked = checked
    }

    override fun onError(error: Throwable) {
        val kind = this.kind
    }

    /**
     * Kind 12 handles a subscription records query result; every other kind continues a purchase
     * for a PurchaseLaunchTask.
     */
    override fun onSkuDetailsResponse(billingResult: BillingResult, list: MutableList<SkuDetails>?) {
        when (kind) {
            12 -> {
                val responseCode = billingResult.responseCode
                (target as SubsPurchaseQueryTask).activity.onSkuDetailsResponse(billingResult, list)
                // An empty or null list leaves the stored history untouched instead of clearing
                // it.
                if (ListUtils.hasItems(list)) {
                    // Both arguments are constants, so this path always replaces subsHistory.
                    if (TextUtils.equals("subs", "inapp")) {
                        synchronized((target as SubsPurchaseQueryTask).manager.inappHistory) {
                            (target as SubsPurchaseQueryTask).manager.inappHistory.clear()
                            (target as SubsPurchaseQueryTask).manager.inappHistory.addAll(list!!)
                        }
                    } else {
                        if (TextUtils.equals("subs", "subs")) {
                            // Clear and addAll happen under the list's own lock, so a reader that
                            // also locks it never sees a half-filled list.
                            synchronized((target as SubsPurchaseQueryTask).manager.subsHistory) {
                                (target as SubsPurchaseQueryTask).manager.subsHistory.clear()
                                (target as SubsPurchaseQueryTask).manager.subsHistory.addAll(list!!)
                            }
                        }
                    }
                }
            }
            else -> {
                val responseCode = billingResult.responseCode
                val starter = target as PurchaseLaunchTask
                // A response code of 0 is BillingClient's OK. Only the first SKU in the list is
                // considered.
                if (responseCode == 0 && list != null && list.size > 0) {
                    val details = list[0]
                    // The flow is launched only when the returned SKU is the one this task asked
                    // for.
                    if (TextUtils.equals(starter.sku, details.sku)) {
                        val flowParams = BillingFlowParams.newBuilder().setSkuDetails(details).build()
                        val manager = starter.manager
                        // A successful launch ends here; every other path falls through to the
                        // failure broadcast.
                        if (manager.billingClient.launchBillingFlow(manager.activity, flowParams).responseCode == 0) {
                            return
                        }
                    }
                }
                // Sent for a bad response, an empty list, a SKU mismatch or a failed launch, and
                // limited to the named package.
                val intent = Intent("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT").setPackage("launcher.launcher.note")
                starter.manager.activity.sendBroadcast(intent)
            }
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: MutableList<Purchase>) {
        // Target is a DeferredActionTask whose own target must be the BillingManager that receives
        // the purchases.
        BillingManager.forwardPurchases((target as DeferredActionTask).target as BillingManager, billingResult, list)
    }

    override fun onSuccess() {
        when (kind) {
            4 -> {
                val callback = target as ApplyAllIconsListener
                // With no selected option nothing is posted; otherwise the current theme-mode flag
                // is read from the section view's context and a ColorUpdateRunnable is queued on
                // the preview container.
                if (callback.presenter.selectedOption != null) {
                    val provider = ThemeModeHelper.getInstance()
                    val controller: ColorSectionController = callback.presenter
                    val enabled = provider.forContext(controller.sectionView.context).isEnabled()
                    controller.previewContainer.post(ColorUpdateRunnable(this, enabled, null, null, 0))
                    return
                } else return
            }
            19 -> {
                // Exceptions from finishing are swallowed, and a fragment with no activity does
                // nothing.
                try {
                    (target as IconEditFragment).activity?.finish()
                } catch (e: Exception) {
                }
                return
            }
            else -> {
                // Every kind other than 4 and 19 ends up here and needs a PreviewSection target;
                // it queues the same runnable as kind 4, but with 4 as its last argument.
                val section = target as PreviewSection
                if (section.option != null) {
                    val enabled = ThemeModeHelper.getInstance().forContext(section.container.context).isEnabled()
                    section.container.post(ColorUpdateRunnable(this, enabled, null, null, 4))
                } else return
            }
        }
    }

    override fun returnSelectedItem(position: Int, bean: FreeStyleItemBean) {
        val intent = Intent()
        intent.putExtra("extra_select_position", position)
        intent.putExtra("item_name", bean)
        val activity = target as FreeStyleSelectStyleActivity
        // -1 is Activity.RESULT_OK; the caller receives the position and the bean under the two
        // extra keys.
        activity.setResult(-1, intent)
        activity.finish()
    }

    override fun getWidth(): Int {
        return (target as BitmapRegionDecoder).width
    }

    override fun decodeRegion(rect: Rect, options: BitmapFactory.Options): Bitmap {
        return (target as BitmapRegionDecoder).decodeRegion(rect, options)
    }

    override fun transcode(resource: LoadedResource<Bitmap>, options: LoadOptions): LoadedResource<BitmapDrawable>? {
        // Target must be the Resources used to wrap the bitmap in a BitmapDrawable lazily.
        return LazyDrawableResource.obtain(target as Resources, resource)
    }

    /**
     * Synchronized on this holder; it works only with the LinkedHashSet target created for kind
     * 17.
     */
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun removeRoute(route: ConnectionRoute) {
        (target as LinkedHashSet<ConnectionRoute?>).remove(route)
    }

}
