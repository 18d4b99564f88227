package com.gn8.ad.billing

import android.os.Bundle
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import app.click.ClickListener
import app.click2.ClickDispatcher
import com.gn8.launcher.widget.custom.WidgetClickHandler
import launcher.launcher.note.R

/**
 * The "upgrade to Prime" popup: upgrade opens the Prime screen, later and close dismiss it, and the
 * box keeps it from showing again.
 */
class UpgradePrimeDialogActivity : AppCompatActivity() {

    @JvmField
    var noShowCheckBox: CheckBox? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upgrade_prime_dialog)
        popupCount++
        noShowCheckBox = findViewById(R.id.no_show_checkbox)
        findViewById<android.view.View>(R.id.upgrade).setOnClickListener(ClickDispatcher(this, 4))
        findViewById<android.view.View>(R.id.later).setOnClickListener(ClickListener(this, 5))
        findViewById<android.view.View>(R.id.close).setOnClickListener(WidgetClickHandler(this, 5))
    }

    companion object {
        /** How many times the popup was shown in this process. */
        @JvmField
        var popupCount = 0
    }
}
