/*
 * AppInfo subtype for a suggested app that is also a Glide Target, so a Glide load can hand its
 * drawable straight to the item. Only onResourceReady does any work. The other Target callbacks
 * and getSize are empty, and getRequest returns null.
 */
package com.gn8.launcher;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public final class SuggestAppInfo extends AppInfo implements Target<Drawable> {

    public String mMarketUrl;

    public int infoType;

    public SuggestAppInfo() {
    }

    @Override
    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        // Only bitmap-backed drawables update iconBitmap; a drawable of any other type leaves the
        // previous icon in place.
        if (drawable instanceof BitmapDrawable) {
            this.iconBitmap = ((BitmapDrawable) drawable).getBitmap();
        }

    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {


    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {

    }

    public SuggestAppInfo(AppInfo info) {
        super(info);

    }

    @Override
    public void setRequest(@Nullable Request request) {
    }

    @Nullable
    @Override
    public Request getRequest() {
        // No request is kept, because setRequest discards the one it is given.
        return null;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getSize(@NonNull SizeReadyCallback cb) {

    }

    @Override
    public void removeCallback(@NonNull SizeReadyCallback cb) {

    }
}
