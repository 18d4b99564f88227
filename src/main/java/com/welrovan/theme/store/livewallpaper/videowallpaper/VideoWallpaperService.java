/*
 * Plays a video as the live wallpaper. Each engine waits for its surface, and then play builds a
 * fresh MediaPlayer for the path saved in the app's settings. A "change_video" broadcast from
 * within the app calls play again to swap the video. Visibility changes pause and resume the
 * player, and losing the surface or destroying the engine releases it.
 */
package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import app.settings.AppSettingsUtils;

import java.io.IOException;

/**
 * This app's video wallpaper: plays the saved video (AppSettingsUtils.getVideoPath) on the wallpaper's
 * surface, muted and looping; the preview's "change_video" broadcast switches it to the newly saved video.
 */
public class VideoWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {
        public MediaPlayer player;
        private SurfaceHolder holder;
        /**
         * The receiver is registered per engine in onCreate and unregistered in onDestroy. With
         * RECEIVER_NOT_EXPORTED, only this app's own broadcasts reach it.
         */
        private final BroadcastReceiver changeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                play();
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            ContextCompat.registerReceiver(VideoWallpaperService.this, changeReceiver, new IntentFilter("change_video"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            super.onSurfaceCreated(surfaceHolder);
            holder = surfaceHolder;
            // The first play happens here, because play does nothing while there is no surface.
            play();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // The player is null when no video is saved, when the surface is gone, or when the
            // last play failed.
            if (player == null) return;
            if (visible) {
                player.start();
            } else {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            // The player is released before the surface is torn down, so it never draws to a dead
            // surface.
            release();
            holder = null;
            super.onSurfaceDestroyed(surfaceHolder);
        }

        @Override
        public void onDestroy() {
            unregisterReceiver(changeReceiver);
            release();
            super.onDestroy();
        }

        void play() {
            // Releasing first means a change broadcast replaces the running player instead of
            // adding a second one.
            release();
            String path = AppSettingsUtils.getVideoPath(VideoWallpaperService.this);
            if (holder == null || path == null) return;
            player = new MediaPlayer();
            try {
                player.setSurface(holder.getSurface());
                player.setDataSource(path);
                player.setLooping(true);
                // A volume of 0 on both channels keeps the wallpaper silent.
                player.setVolume(0f, 0f);
                // prepare blocks until the file is ready, so start can follow directly.
                player.prepare();
                player.start();
            } catch (IOException e) {
                // A file that can't be read leaves player null, and the wallpaper shows no video
                // until the next play.
                release();
            }
        }

        private void release() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
