package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

import app.flags.RandomItemPicker;

import arch.Function;

import bitmappool.BitmapPool;

import color.Cam16Color;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.internal.play_billing.zzhe;

import crop.CropViewScaleProvider;

import diskcache.DiskCache;

import engine.CacheWriter;
import engine.LockedResource;
import engine.Resource;

import gif.GifDrawable;

import load.EncodeOptions;
import load.Key;
import load.ResourceDecoder;
import load.WallpaperHolder;

import app.ui.callback.LoadCallback;

import memory.MemoryTrimmer;

import model.ByteArrayConverter;
import model.ModelLoaderFactory;

import pools.PoolFactory;

import progress.ProgressListener;

import util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * One implementation for many interfaces, mostly no-ops or fixed values. Only getComponent depends
 * on variant.
 */
public class ImageCodec implements CropViewScaleProvider, Transformer, ResourceDecoder, PoolFactory
    , BitmapPool, Function, DiskCache, ByteArrayConverter, ModelLoaderFactory, MemoryTrimmer, ProgressListener, WallpaperHolder
    , LoadCallback {

    public final int variant;

    public ImageCodec(int variant){
        this.variant = variant;
    }
    @Override
    public void onSuccess() {}
    @Override
    public void onError(Throwable e) {}
    @Override
    public void clearMemory() {}
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest digest){}
    @Override
    public File get(Key key) {
        return null;
    }
    @Override
    public void trimMemory(int level) {}
    /**
     * No pooling happens: both getters allocate a new bitmap on every call. put recycles the
     * bitmap it is given, so callers must not use it afterwards.
     */
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
    @Override
    public void put(Bitmap pBitmap) {
        pBitmap.recycle();
    }
    @Override
    public float getParallaxOffset() {
        return 0.5F;
    }
    @Override
    public Object convert(byte[] arr) {
        return ByteBuffer.wrap(arr);
    }
    @Override
    public float getScale(Point point, RectF rect) {
        return 1.0f;
    }
    @Override
    public Class getDataClass() {
        return ByteBuffer.class;
    }
    /**
     * Serves as the transport transformer for the billing logger, converting each zzhe event with
     * zzc before it is sent.
     */
    @Override
    public Object apply(Object o) {
        return ((zzhe) o).zzc();
    }
    @Override
    public void put(Key key, CacheWriter writer){}

    /**
     * Variant 13 reads chroma; every other variant reads hue.
     */
    @Override
    public double getComponent(Cam16Color cam16Color) {
        switch (this.variant){
            case 13:
                return cam16Color.chroma ;
            default:
                return cam16Color.hue ;
        }
    }

    @Override
    public Object create() {
        return new LockedResource();
    }
    /**
     * Writes the GIF's raw source bytes unchanged. asReadOnlyBuffer has its own position, so
     * writing never moves the decoder's buffer. An IOException returns false.
     */
    @Override
    public boolean encode(Object resource, File file, EncodeOptions options) {
        GifDrawable drawable = (GifDrawable) ((Resource) resource).get();
        ByteBuffer buffer = drawable.state.frameLoader.gifDecoder.rawData.asReadOnlyBuffer();
        try {
            ByteBufferUtil.toFile(buffer, file);
            return true;
        } catch (IOException e) {
            Log.isLoggable("GifEncoder", 5);
            return false;
        }
    }
    @Override
    public int getEncodeStrategy(EncodeOptions options) {
        return 1;
    }

    /**
     * Lazily creates the shared RandomItemPicker, checking for null again after taking the lock.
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
