package com.welrovan.theme.store.livewallpaper.videowallpaper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The live-wallpaper video preview screen; its close button finishes it.
 */
public class VideoPreviewActivity extends AppCompatActivity {
}
