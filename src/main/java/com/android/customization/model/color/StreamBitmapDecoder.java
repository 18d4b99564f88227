package com.android.customization.model.color;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.gn8.launcher.LauncherApplication;

import j$.util.Objects;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import arraypool.ArrayPool;
import bitmap.JpegEncoder;
import bitmap.ResourceEncoder;
import bitmappool.BitmapPool;
import app.ui.callback.LoadCallback;
import page.ColorPage;
import config.AppConfig;
import decoder.BitmapResource;
import decoder.ImageReader;
import decoder.MarkableBufferedStream;
import defaults.DefaultConfig;
import app.theme.TypedDelegate;
import drawable.AnimatedDrawable;
import engine.Resource;
import engine.ResourceJob;
import engine.ResourceRequest;
import app.helpers.LibraryHelper;
import imageheader.ResultUtils;
import launcher.launcher.note.R;
import app.wallpaper2.NotificationAccessUtils;
import options.EncodeOptions;
import target.SizeReadyCallback;

/**
 * The meaning of input, parser and cache depends on which constructor built the object, and each
 * method casts them to the types it expects.
 */
public final class StreamBitmapDecoder implements LoadCallback, ImageReader, ResourceEncoder {
    public Object input;
    public Object parser;
    public Object cache;

    public StreamBitmapDecoder(Object input, Object parser, Object cache) {
        this.input = input;
        this.parser = parser;
        this.cache = cache;
    }

    // Formats the message; the result is not used.
    public static void logFormat(String format, Object... args) {
        String.format(Locale.US, format, args);
    }

    @Override
    public int getOrientation() throws IOException {
        MarkableBufferedStream reader = (MarkableBufferedStream) ((com.android.billingclient.api.o_2) input).b;
        // Each header read rewinds the shared stream first, so orientation, type and bitmap
        // decoding all start from the same point.
        reader.reset();
        ArrayList list = (ArrayList) this.cache;
        return ResultUtils.getOrientation((ArrayPool) this.parser, reader, list);
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        MarkableBufferedStream reader = (MarkableBufferedStream) ((com.android.billingclient.api.o_2) this.input).b;
        // Same rewind as the header reads, so decoding starts where they started.
        reader.reset();
        return BitmapFactory.decodeStream(reader, null, options);
    }

    @Override
    public void resetMark() {
        // Widens the mark limit to the whole buffer under the stream's lock, so later reset calls
        // can still return to the mark.
        MarkableBufferedStream synchronizedStrategy = (MarkableBufferedStream) ((com.android.billingclient.api.o_2) this.input).b;
        synchronized (synchronizedStrategy) {
            synchronizedStrategy.markLimit = synchronizedStrategy.buffer.length;
        }
    }

    @Override
    public ImageHeaderParser$ImageType getType() throws IOException {
        MarkableBufferedStream reader = (MarkableBufferedStream) ((com.android.billingclient.api.o_2) this.input).b;
        reader.reset();
        ArrayList list = (ArrayList) this.cache;
        return ResultUtils.getType((ArrayPool) this.parser, reader, list);
    }

    @Override
    public Resource encode(Resource resource, EncodeOptions options) {
        // Bitmaps go to the JPEG encoder with input as the bitmap pool, animated drawables go to
        // the helper in cache, and any other drawable yields null.
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapResource bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) input);
            JpegEncoder encoder = (JpegEncoder) parser;
            return encoder.encode(bitmapResource, options);
        } else if (drawable instanceof AnimatedDrawable) {
            return ((LibraryHelper) cache).encode(resource, options);
        } else {
            return null;
        }
    }

    /**
     * With i equal to 7 this holds an empty map, the application context and the LauncherApps
     * service. Any other i holds the application context, DefaultConfig and a TypedDelegate(6).
     */
    public StreamBitmapDecoder(Context context, int i) {
        switch (i) {
            case 7:
                this.input = new HashMap();
                this.parser = context.getApplicationContext();
                this.cache = (LauncherApps) context.getSystemService("launcherapps");
                return;
            default:
                this.input = context.getApplicationContext();
                this.parser = DefaultConfig.INSTANCE;
                this.cache = new TypedDelegate(6);
                return;
        }
    }

    public File getNativeLibraryFile(LauncherApplication application) {
        String str;
        // mapLibraryName gives the platform file name, for example libmmkv.so on Android, placed
        // in the private directory from getDir("lib", 0).
        str = System.mapLibraryName("mmkv");
        File dir = application.getDir("lib", 0);
        return new File(dir, str);
    }

    @Override
    public void onError(Throwable e) {
        Objects.toString(e);
        // Clearing the pending result means a failed apply leaves nothing behind for the next one.
        ColorSectionController.pendingResult = null;
    }

    @Override
    public void onSuccess() {
        ColorSectionController that = (ColorSectionController) cache;

        that.rootView.announceForAccessibility(
                that.rootView.getContext().getString(R.string.color_changed));
        if (that.viewModel != null) {
            // The monochrome state is read here and applied on the handler together with the color
            // page refresh.
            boolean monochrome = NotificationAccessUtils.getInstance().getState(that.rootView.getContext()).isEnabled();

            that.handler.post(new ColorUpdateRunnable(this, monochrome,
                    (ColorPage) input, (ColorPage) parser, 0));
        }
        // The count appears only when the limit is above 1. For example, 3 options with a limit of
        // 5 fill in 3 and 5.
        if (that.titleView != null && AppConfig.getIconColorLimit(that.context) > 1) {
            that.titleView.setText(
                    that.context.getResources().getString(R.string.icon_color_section_title_up_to,
                            that.colorOptions.size(), AppConfig.getIconColorLimit(that.context)));
        }
    }

    /**
     * Null pool or list is rejected before the stream is wrapped, so the header reads can rely on
     * both.
     */
    public StreamBitmapDecoder(ArrayPool pool, InputStream inputStream, ArrayList list) {
        AppConfig.checkNotNull(pool, "Argument must not be null");
        this.parser = pool;
        AppConfig.checkNotNull(list, "Argument must not be null");
        this.cache = list;
        this.input = new com.android.billingclient.api.o_2(inputStream, pool);
    }

    public StreamBitmapDecoder(ResourceJob job, SizeReadyCallback sizeReadyCallback, ResourceRequest request) {
        this.cache = job;
        this.parser = sizeReadyCallback;
        this.input = request;
    }

    public StreamBitmapDecoder() {}

}
