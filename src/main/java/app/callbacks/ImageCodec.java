package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

import app.flags.RandomItemPicker;

import color.Cam16Color;


import crop.CropViewScaleProvider;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import app.ui.callback.LoadCallback;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class ImageCodec implements CropViewScaleProvider, LoadCallback {

    /**
     * Selects the color component: 13 means chroma, and any other value means hue.
     */
    public final int variant;

    public ImageCodec(int variant){
        this.variant = variant;
    }
    @Override
    public void onSuccess() {}
    @Override
    public void onError(Throwable e) {}
    /**
     * These methods keep no state: clearing, trimming, key updates and disk cache writes do
     * nothing, and get(Key) always returns null.
     */
    public void clearMemory() {}
    public void update(byte[] keyBytes, Object value, MessageDigest digest){}
    public File get(Key key) {
        return null;
    }
    public void trimMemory(int level) {}
    /**
     * Nothing is pooled, so both get and getDirty allocate a new bitmap of the requested size and
     * config.
     */
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
    public void put(Bitmap pBitmap) {
        // Returned bitmaps are recycled at once rather than kept for reuse, so a caller must not
        // touch one after handing it back.
        pBitmap.recycle();
    }
    @Override
    public float getParallaxOffset() {
        return 0.5F;
    }
    public Object convert(byte[] arr) {
        return ByteBuffer.wrap(arr);
    }
    @Override
    public float getScale(Point point, RectF rect) {
        return 1.0f;
    }
    public Class getDataClass() {
        return ByteBuffer.class;
    }
    public void put(Key key, DiskCache.Writer writer){}

    public double getComponent(Cam16Color cam16Color) {
        // Example: with variant 13 a color of chroma 40 and hue 120 yields 40; with variant 0 it
        // yields 120.
        switch (this.variant){
            case 13:
                return cam16Color.chroma ;
            default:
                return cam16Color.hue ;
        }
    }

    public boolean encode(Object resource, File file, Options options) {
        // The argument must be a Glide Resource that wraps a GifDrawable; the GIF's encoded buffer
        // is written as-is, with no re-encoding.
        GifDrawable drawable = (GifDrawable) ((Resource) resource).get();
        // A read-only view is written, so writing out leaves the drawable's own buffer position
        // unchanged.
        ByteBuffer buffer = drawable.getBuffer().asReadOnlyBuffer();
        try {
            ByteBufferUtil.toFile(buffer, file);
            return true;
        } catch (IOException e) {
            // The log-level check's result is discarded, so a write failure is only reported as
            // false.
            Log.isLoggable("GifEncoder", 5);
            return false;
        }
    }
    public int getEncodeStrategy(Options options) {
        return 1;
    }

    /**
     * Double-checked lazy creation: the second null check inside the lock stops two threads that
     * pass the first check together from each building a picker.
     */
    public RandomItemPicker getInstance() {
        if (RandomItemPicker.instance == null) {
            synchronized (this) {
                if (RandomItemPicker.instance == null) {
                    RandomItemPicker.instance = new RandomItemPicker();
                }
            }
        }
        return RandomItemPicker.instance;
    }
}
