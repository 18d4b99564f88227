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
import config.AppConfig
import app.dispatch.DispatchRunnable
import prefs.PrefsHelper
import app.flags.UiUtils
import util.AppSettingsUtils
import com.android.billingclient.api.f_2
import com.android.billingclient.api.i_2
import com.android.billingclient.api.j_2
import com.android.billingclient.api.k_2
import com.android.billingclient.api.l
import com.android.billingclient.api.m
import com.android.billingclient.api.s_2
import com.android.billingclient.api.t_2
import com.gn8.launcher.setting.LauncherPrefs
import com.gn8.launcher.util.OsUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.umeng.analytics.MobclickAgent
import launcher.launcher.note.R

open class PrimeActivity : AppCompatActivity(), BillingListener, View.OnClickListener,
    t_2, l {
    lateinit var oneTimeBuyContainer: View

    lateinit var yearSubContainer: View

    var yearSubTextView: TextView? = null

    var billingManager: BillingManager? = null

    var loadingDialog: AlertDialog? = null

    var purchaseFailReceiver: PrimeResultReceiver? = null

    val finishReceiver = PrimeResultReceiver(this, 1)

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        if (this is PrimeActivityNew) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_prime_s20)
            binding.root.postDelayed({
                blurSearchLayout()
            }, 100)

            val sizeDecoration = FeatureItemDecoration(this)
            binding.recyclerView.addItemDecoration(sizeDecoration)
            val helper = PagerSnapHelper()
            helper.attachToRecyclerView(binding.recyclerView)

            val linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.addOnScrollListener(FeatureScrollListener(helper, this, linearLayoutManager))
            UiUtils.applyInsetsPadding(binding.root, true)
            UiUtils.enableShortEdges(window)
            UiUtils.enableFullscreen(window)
        } else {
            startPrimeActivity(this)
            finish()
            return
        }

        val filter = IntentFilter().apply { addAction("receiver_finish") }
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
        yearSubTextView?.isSelected = true

        var yearPrice = ""
        try {
            yearPrice = PrefsHelper.getInstance(this).getString(PrefsHelper.getPrefsName(this), "pref_year_sub_price", "")
        } catch (e: Exception) {
            PrefsHelper.getInstance(this).remove(PrefsHelper.getPrefsName(this), "pref_year_sub_price")
        }
        if (!TextUtils.isEmpty(yearPrice)) {
            yearSubTextView?.text = "Yearly plan: $yearPrice/year"
        }
        val closeView = findViewById<View?>(R.id.close)
        closeView?.setOnClickListener(ClickDispatcher(this, 3))
        oneTimeBuyContainer.setOnClickListener(this)
        yearSubContainer.setOnClickListener(this)
        billingManager = BillingManager(this, this)
        // 支付失败的广播
        purchaseFailReceiver = PrimeResultReceiver(this, 0)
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
    override fun a(billingResult: f_2, list: ArrayList<*>?) {
        if (billingResult.a == 0 && AppSettingsUtils.isNotEmpty(list)) {
            val count = list?.size ?: 0
            for (i in 0 until count) {
                val skuDetails: s_2? = list?.get(i) as s_2?
                if (skuDetails == null) continue
                if (TextUtils.equals("note_launcher_subs_per_year", skuDetails.a())) {
                    if (yearSubTextView != null) {
                        skuDetails.b?.let { jsonObject ->
                            if (!TextUtils.isEmpty(jsonObject.optString("price"))) {
                                AppConfig.putYearSubPrice(this@PrimeActivity, jsonObject.optString("price"))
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
    }

    @SuppressLint("SetTextI18n")
    override fun b(billingResult: f_2, purchaseHistoryRecordList: ArrayList<*>?) {
        if (billingResult.a == 0 && AppSettingsUtils.isNotEmpty(
                purchaseHistoryRecordList
            )
        ) {
            val count = purchaseHistoryRecordList?.size ?: 0
            for (i in 0 until count) {
                val purchaseHistoryRecord: k_2? =
                    purchaseHistoryRecordList?.get(i) as k_2
                if (TextUtils.equals(
                        "note_launcher_subs_per_year",
                        purchaseHistoryRecord?.c
                    )
                ) {
                    val purchaseOfferDetailsList = purchaseHistoryRecord?.h
                    if (AppSettingsUtils.isNotEmpty(purchaseOfferDetailsList) && ((purchaseOfferDetailsList!![0] as j_2).b.b as ArrayList<i_2>).size > 0) {
                        val price =
                            (((purchaseOfferDetailsList[0] as j_2).b.b as ArrayList<i_2>)[0]).a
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
        if (dismissDialog()) return
        super.onBackPressed()
    }

    override fun onBillingClientSetupFinished() {
        billingManager!!.let {
            it.billingClient.a("fff")
            val subscriptionList = ArrayList<String>().apply {
                add("note_launcher_subs_per_year")
            }
            if (it.billingClient.a("fff").a == 0) {
                val skuList = ArrayList<String>().apply {
                    add("note_8_launcher_prime_key_one_time_pay")
                }
                val skuDetailTask = SkuQueryTask(it, skuList, this, subscriptionList)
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
        var isSub = false
        var shouldShow: Boolean = false
        // 处理成功购买的逻辑
        purchases?.let { pl ->
            for (i in pl.indices) {
                val purchaser = pl[i] as m
                if (purchaser.a().contains("note_launcher_subs_per_year") ||
                    purchaser.a().contains(
                        "note_launcher_subs_per_month"
                    ) || purchaser.a().contains(
                        "note_launcher_subs_per_half_year"
                    )
                ) {
                    shouldShow = true
                    isSub = true
                    break
                }
                if (purchaser.a().contains("note_8_launcher_prime_key_one_time_pay")) {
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
            Toast.makeText(
                this,
                R.string.prime_user,
                Toast.LENGTH_LONG
            ).show()
        }
        LauncherPrefs.putBoolean(
            this,
            "is_sub_user",
            isSub
        )
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onClick(v: View?) {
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
                if (it.initializeState) purchaseTask.run() else it.startConnection(
                    purchaseTask
                )
            }
        }
        val builder =
            MaterialAlertDialogBuilder(this, R.style.Theme_Material3_Light_Dialog_Alert)
        builder.setView(R.layout.prime_loading_dialog)
        builder.setBackground(ColorDrawable(0x00000000))
        loadingDialog = builder.show()
        loadingDialog?.setCanceledOnTouchOutside(false)
        val window = loadingDialog?.window
        if (window != null) {
            val attr = window.attributes
            attr.width = ViewGroup.LayoutParams.WRAP_CONTENT
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = attr

            window.setDimAmount(0.3F)
            window.setBackgroundDrawable(ColorDrawable(0x00000000))
        }
        yearSubTextView?.postDelayed({
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        }, 10000)

    }

    fun dismissDialog(): Boolean {
        if (isFinishing) return false
        if (isDestroyed) return false
        val loadingDialog = this.loadingDialog
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
            this.loadingDialog = null
            return true
        } else return false
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(finishReceiver)
        } catch (_: Exception) {
        }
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
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                activity.startActivity(intent)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        const val NO_VALUE = 0
    }
}
