package com.android.wallpaper.picker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.theme.icon.IconEditFragment;
import wallpaper.picker.PickerHost;

/**
 * The launcher's "Customize" screen: hosts IconEditFragment, where the user previews the home
 * screen and picks the wallpaper, icon pack, colours and icon style, then applies them.
 */
public class CustomizationPickerActivity extends AppCompatActivity implements PickerHost {
    /** The tab the user was on when applying; the screen has one tab, so it stays 0. */
    public static int selectedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new IconEditFragment())
                    .commit();
        }
    }
}
