/*
 * Shows the paid upgrade screen, which offers a one-time key and a yearly subscription through a
 * BillingManager that calls back into this activity. onCreate builds the screen only when the
 * instance is a PrimeActivityNew; any other instance relaunches as one and finishes. Once billing
 * setup finishes, a price query fills the yearly label, first from a cached preference and then
 * from live product or SKU details. Clicking a container launches the matching purchase and shows
 * a timed loading dialog. Purchase updates set the purchased and subscriber flags in
 * LauncherPrefs, and onDestroy unregisters both receivers and ends the billing connection.
 */
package com.gn8.ad.billing

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingListener
import app.billing.BillingManager
import billing.FeatureItemDecoration
import billing.FeatureScrollListener
import app.billing.PrimeResultReceiver
import app.billing.PurchaseLaunchTask
import app.billing.SkuQueryTask
import app.billing.SubsPurchaseQueryTask
import app.click2.ClickDispatcher
import app.config.AppConfig
import app.dispatch.DispatchRunnable
import app.helpers.PrefsHelper
import app.flags.UiUtils
import app.settings.AppSettingsUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.gn8.launcher.setting.LauncherPrefs
import com.gn8.launcher.util.OsUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.umeng.analytics.MobclickAgent
import launcher.launcher.note.R

open class PrimeActivity : AppCompatActivity(), BillingListener, View.OnClickListener,
    SkuDetailsResponseListener, ProductDetailsResponseListener {
    /**
     * Tapped to buy the one-time key; it is assigned in onCreate only on the PrimeActivityNew
     * path.
     */
    lateinit var oneTimeBuyContainer: View

    /**
     * Tapped to start the yearly subscription; it is assigned alongside the one-time container.
     */
    lateinit var yearSubContainer: View

    /**
     * Shows the yearly price, and its view also schedules the loading dialog's timeout, so a null
     * value leaves the dialog without one.
     */
    var yearSubTextView: TextView? = null

    @JvmField
    var billingManager: BillingManager? = null

    /**
     * The loading dialog currently shown, or null once back press or the timeout has dismissed it.
     */
    var loadingDialog: AlertDialog? = null

    var purchaseFailReceiver: PrimeResultReceiver? = null

    /**
     * Built when the instance is created and registered for the receiver_finish action in
     * onCreate.
     */
    val finishReceiver = PrimeResultReceiver(this, 1)

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Only PrimeActivityNew builds the screen; the smart cast here gives access to its
        // binding, blur and adapter.
        if (this is PrimeActivityNew) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_prime_s20)
            // The blur is applied 100 ms later through a post on the root view, not at once.
            binding.root.postDelayed({
                blurSearchLayout()
            }, 100)

            val sizeDecoration = FeatureItemDecoration(this)
            binding.recyclerView.addItemDecoration(sizeDecoration)
            // The snap helper makes the horizontal list stop on one feature page at a time, and
            // the scroll listener gets the same helper and layout manager.
            val helper = PagerSnapHelper()
            helper.attachToRecyclerView(binding.recyclerView)

            val linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.addOnScrollListener(FeatureScrollListener(helper, this, linearLayoutManager))
            binding.recyclerView.adapter = FeatureAdapter()
            UiUtils.applyInsetsPadding(binding.root, true)
            UiUtils.enableShortEdges(window)
            UiUtils.enableFullscreen(window)
        } else {
            // Any other instance relaunches as PrimeActivityNew and returns before receivers or
            // billing are set up; onDestroy then finds nothing registered, its unregister error is
            // ignored, and billingManager is still null.
            startPrimeActivity(this)
            finish()
            return
        }

        val filter = IntentFilter().apply { addAction("receiver_finish") }
        // A failed registration is ignored, and onDestroy likewise swallows the matching
        // unregister error.
        try {
            ContextCompat.registerReceiver(
                this,
                finishReceiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } catch (ignore: Exception) {

        }
        window.setBackgroundDrawable(null)
        oneTimeBuyContainer = findViewById(R.id.one_time_buy_container)
        yearSubContainer = findViewById(R.id.year_sub_container)
        yearSubTextView = findViewById(R.id.year_sub_textview)
        // The selected state lets a TextView with marquee ellipsizing scroll long text.
        yearSubTextView?.isSelected = true

        var yearPrice = ""
        // This price is cached from an earlier query, so the label can show it before billing
        // answers.
        try {
            yearPrice = PrefsHelper.getInstance(this).getString(PrefsHelper.prefsName(this), "pref_year_sub_price", "")
        } catch (e: Exception) {
            // If reading the cached value throws, the entry is removed and the label keeps its
            // layout text.
            PrefsHelper.getInstance(this).remove(PrefsHelper.prefsName(this), "pref_year_sub_price")
        }
        if (!TextUtils.isEmpty(yearPrice)) {
            // For example, a cached "$9.99" shows as "Yearly plan: $9.99/year".
            yearSubTextView?.text = "Yearly plan: $yearPrice/year"
        }
        val closeView = findViewById<View?>(R.id.close)
        closeView?.setOnClickListener(ClickDispatcher(this, 3))
        oneTimeBuyContainer.setOnClickListener(this)
        yearSubContainer.setOnClickListener(this)
        // Billing reports back through this activity, which serves as both the context and the
        // listener.
        billingManager = BillingManager(this, this)
        // 支付失败的广播
        purchaseFailReceiver = PrimeResultReceiver(this, 0)
        // The receiver is registered after billingManager is created, with the not-exported flag
        // so that broadcasts from other apps are not delivered.
        ContextCompat.registerReceiver(
            this,
            purchaseFailReceiver,
            IntentFilter("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * 动态查询商品的价格
     */
    override fun onSkuDetailsResponse(billingResult: BillingResult, list: List<SkuDetails>?) {
        // Response code 0 is BillingClient's OK; on any other code or an empty list, nothing
        // changes.
        if (billingResult.responseCode == 0 && AppSettingsUtils.isNotEmpty(list)) {
            val count = list?.size ?: 0
            for (i in 0 until count) {
                val skuDetails: SkuDetails? = list?.get(i)
                if (skuDetails == null) continue
                // Only the yearly subscription is priced here; other SKUs and null entries are
                // skipped.
                if (TextUtils.equals("note_launcher_subs_per_year", skuDetails.sku)) {
                    // The price is stored and the UI task posted only when the label view exists
                    // and the price is not empty.
                    if (yearSubTextView != null) {
                        if (!TextUtils.isEmpty(skuDetails.price)) {
                            AppConfig.putYearSubPrice(this@PrimeActivity, skuDetails.price)
                            // runOnUiThread runs the DispatchRunnable at once when already on the
                            // UI thread and posts it otherwise.
                            runOnUiThread(
                                DispatchRunnable(
                                    17,
                                    this@PrimeActivity,
                                    skuDetails
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onProductDetailsResponse(billingResult: BillingResult, purchaseHistoryRecordList: List<ProductDetails>) {
        // This is the product-details path, and response code 0 is OK; an empty list changes
        // nothing.
        if (billingResult.responseCode == 0 && AppSettingsUtils.isNotEmpty(
                purchaseHistoryRecordList
            )
        ) {
            val count = purchaseHistoryRecordList.size
            for (i in 0 until count) {
                val purchaseHistoryRecord: ProductDetails? =
                    purchaseHistoryRecordList.get(i)
                if (TextUtils.equals(
                        "note_launcher_subs_per_year",
                        purchaseHistoryRecord?.productId
                    )
                ) {
                    // Only the first offer's first pricing phase is read: offers [A, B] with A's
                    // phases [p1, p2] give p1's formattedPrice, and an empty offer or phase list
                    // changes nothing.
                    val purchaseOfferDetailsList = purchaseHistoryRecord?.subscriptionOfferDetails
                    if (AppSettingsUtils.isNotEmpty(purchaseOfferDetailsList) && purchaseOfferDetailsList!![0].pricingPhases.pricingPhaseList.size > 0) {
                        val price =
                            purchaseOfferDetailsList[0].pricingPhases.pricingPhaseList[0].formattedPrice
                        // The label is set on the UI thread while the price is stored right away,
                        // so the stored value may land before the text changes.
                        runOnUiThread {
                            yearSubTextView?.text = "Yearly plan: $price/year"
                        }
                        AppConfig.putYearSubPrice(this@PrimeActivity, price)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // A showing loading dialog absorbs the first back press, and the next press closes the
        // activity.
        if (dismissDialog()) return
        super.onBackPressed()
    }

    override fun onBillingClientSetupFinished() {
        // This runs after billing setup, so billingManager must already be set.
        billingManager!!.let {
            it.billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
            val subscriptionList = ArrayList<String>().apply {
                add("note_launcher_subs_per_year")
            }
            // With product details supported, SkuQueryTask covers both the one-time key and the
            // subscription; otherwise only the subscription is queried.
            if (it.billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).responseCode == 0) {
                val skuList = ArrayList<String>().apply {
                    add("note_8_launcher_prime_key_one_time_pay")
                }
                val skuDetailTask = SkuQueryTask(it, skuList, this, subscriptionList)
                // Each task runs at once on an initialized client, or else it is passed to
                // startConnection.
                if (it.initializeState) skuDetailTask.run() else it.startConnection(
                    skuDetailTask
                )
            } else {
                val subscriptionTask = SubsPurchaseQueryTask(it, subscriptionList, this)
                if (it.initializeState) subscriptionTask.run() else it.startConnection(
                    subscriptionTask
                )
            }
        }
    }

    override fun onPurchasesUpdated(purchases: ArrayList<*>?) {
        // Both flags start false, so a null or empty list records the user as not subscribed.
        var isSub = false
        var shouldShow: Boolean = false
        // 处理成功购买的逻辑
        purchases?.let { pl ->
            for (i in pl.indices) {
                // Every element must be a Purchase; the cast throws on anything else.
                val purchaser = pl[i] as Purchase
                // Any of the three subscription products marks a subscriber and stops the loop, so
                // purchases after it are not examined.
                if (purchaser.products.contains("note_launcher_subs_per_year") ||
                    purchaser.products.contains(
                        "note_launcher_subs_per_month"
                    ) || purchaser.products.contains(
                        "note_launcher_subs_per_half_year"
                    )
                ) {
                    shouldShow = true
                    isSub = true
                    break
                }
                // The one-time key sets is_purchased but keeps looping, so a later subscription
                // can still be found.
                if (purchaser.products.contains("note_8_launcher_prime_key_one_time_pay")) {
                    shouldShow = true
                    LauncherPrefs.putBoolean(
                        this,
                        "is_purchased",
                        true
                    )
                }
            }
        }
        if (shouldShow) {
            // Each update shows at most one toast, however many matching purchases it holds.
            Toast.makeText(
                this,
                R.string.prime_user,
                Toast.LENGTH_LONG
            ).show()
        }
        // This flag is written on every update, so a list without a subscription overwrites an
        // earlier true with false.
        LauncherPrefs.putBoolean(
            this,
            "is_sub_user",
            isSub
        )
    }

    override fun onResume() {
        super.onResume()
        // MobclickAgent session tracking follows the activity's resume and pause.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onClick(v: View?) {
        // For a user OsUtil already counts as prime, each button stops with a toast before any
        // purchase or dialog.
        if (v?.id == R.id.one_time_buy_container) {
            if (OsUtil.isPrimeUser(this)) {
                Toast.makeText(
                    this,
                    R.string.prime_user,
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            billingManager!!.let {
                val purchaseTask =
                    PurchaseLaunchTask(it, "note_8_launcher_prime_key_one_time_pay", "inapp")
                // The one-time key uses the inapp product type; the task runs now or goes to
                // startConnection, as in setup.
                if (it.initializeState) purchaseTask.run() else it.startConnection(
                    purchaseTask
                )
            }
        } else if (v?.id == R.id.year_sub_container) {
            if (OsUtil.isPrimeUser(this)) {
                Toast.makeText(
                    this,
                    R.string.prime_user,
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            billingManager!!.let {
                val purchaseTask =
                    PurchaseLaunchTask(it, "note_launcher_subs_per_year", "subs")
                // The yearly plan uses the subs product type, launched the same way.
                if (it.initializeState) purchaseTask.run() else it.startConnection(
                    purchaseTask
                )
            }
        }
        // The dialog is reached after either purchase launch and is shown at once, without waiting
        // for the billing flow.
        val builder =
            MaterialAlertDialogBuilder(this, R.style.Theme_Material3_Light_Dialog_Alert)
        builder.setView(R.layout.prime_loading_dialog)
        builder.setBackground(ColorDrawable(0x00000000))
        // show() returns the dialog, which is kept so that back press and the timeout can close
        // it.
        loadingDialog = builder.show()
        // Outside taps do not close it, so back press through dismissDialog and the timeout are
        // the ways out.
        loadingDialog?.setCanceledOnTouchOutside(false)
        val window = loadingDialog?.window
        if (window != null) {
            val attr = window.attributes
            // The window wraps the dialog layout, with a transparent background and a 30% dim
            // behind it.
            attr.width = ViewGroup.LayoutParams.WRAP_CONTENT
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = attr

            window.setDimAmount(0.3F)
            window.setBackgroundDrawable(ColorDrawable(0x00000000))
        }
        // After 10000 ms the dialog is closed if it is still showing; the timer is posted on
        // yearSubTextView, so it is skipped when that view is null.
        yearSubTextView?.postDelayed({
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        }, 10000)

    }

    fun dismissDialog(): Boolean {
        // On a finishing or destroyed activity, it returns false without touching the dialog, and
        // back press proceeds.
        if (isFinishing) return false
        if (isDestroyed) return false
        val loadingDialog = this.loadingDialog
        // It returns true only when a showing dialog was closed, and clearing the field makes the
        // timeout find nothing.
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
            this.loadingDialog = null
            return true
        } else return false
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Unregistering can throw when onCreate returned early or registration failed, so
            // errors are ignored.
            unregisterReceiver(finishReceiver)
        } catch (_: Exception) {
        }
        // billingManager is null when onCreate returned before creating the manager.
        billingManager?.endConnection()

        purchaseFailReceiver?.let {
            try {
                unregisterReceiver(it)
            } catch (ignore: Exception) {

            }
        }
    }

    companion object {
        @JvmStatic
        fun startPrimeActivity(context: Context) {
            val activity = context
            try {

                val intent = Intent()
                intent.setComponent(
                    ComponentName(
                        context,
                        PrimeActivityNew::class.java
                    )
                )
                // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                activity.startActivity(intent)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        const val NO_VALUE = 0
    }
}
