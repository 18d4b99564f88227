package com.welrovan.auto.wallpaper.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.gn8.launcher.widget.custom.SettingsClickHandler
import com.gn8.launcher.widget.custom.WidgetClickHandler
import launcher.launcher.note.R

/** The auto wallpaper's about page: the up arrow leaves it, the link opens the project's page. */
class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gallery_about_activity)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(WidgetClickHandler(this, 2))
        findViewById<View>(R.id.about_link).setOnClickListener(SettingsClickHandler(this, 1))
    }
}
