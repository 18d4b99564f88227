package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.theme.store.KKStoreTabHostActivity;

import app.action.ActionClickListener;
import app.launcher.picker.ClickHandler;
import download.VideoDownloadTask;

import java.io.File;

import launcher.launcher.note.R;

/**
 * The live-wallpaper video preview screen for one video of the store (extras video_url, image_url and
 * video_name). The video is kept as VideoWallpaper/name.mp4 in the app's external files; once it is
 * there it plays, and the button (ClickHandler 5) applies it, else downloads it. Its close button
 * finishes it.
 */
public class VideoPreviewActivity extends AppCompatActivity {
    public Context context;
    public VideoView videoPlayer;
    public Button downloadButton;
    public String videoUrl;
    public String imageUrl;
    public String videoName;
    public String videoPath;
    public VideoDownloadTask downloadTask;
    public final VideoWallpaperSetter wallpaperSetter = new VideoWallpaperSetter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_preview_activity);
        context = this;
        videoUrl = getIntent().getStringExtra("video_url");
        imageUrl = getIntent().getStringExtra("image_url");
        videoName = getIntent().getStringExtra("video_name");
        KKStoreTabHostActivity.initStoragePaths(this);
        videoPath = KKStoreTabHostActivity.externalStoragePath + File.separator + "VideoWallpaper" + File.separator + videoName + ".mp4";
        videoPlayer = findViewById(R.id.video_view);
        downloadButton = findViewById(R.id.video_download);
        downloadButton.setOnClickListener(new ClickHandler(this, 5));
        findViewById(R.id.video_close).setOnClickListener(new ActionClickListener(this, 3));
        if (new File(videoPath).exists()) {
            play();
        }
    }

    /** Plays the downloaded video, looping; the button then applies it. */
    public void play() {
        videoPlayer.setOnPreparedListener(player -> player.setLooping(true));
        videoPlayer.setVideoPath(videoPath);
        videoPlayer.start();
        downloadButton.setText(R.string.theme_apply);
    }
}
