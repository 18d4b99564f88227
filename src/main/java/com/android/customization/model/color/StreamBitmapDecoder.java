/*
 * Holds three untyped fields whose meaning depends on the constructor and method used. With the
 * ArrayPool constructor they are a rewinder over the stream, the pool and a list of header
 * parsers, used to read the image type and orientation. encode reads them as a bitmap pool, a
 * bitmap-to-bytes transcoder and a helper for GIFs. As a load callback, cache is a
 * ColorSectionController, and input and parser are color pages. On success it announces the
 * change, posts a kind-0 ColorUpdateRunnable to refresh pages and updates the section title; on
 * error it clears the controller's pending result.
 */
package com.android.customization.model.color;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder;

import com.gn8.launcher.LauncherApplication;

import java.util.Objects;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.helpers.LibraryHelper;
import app.ui.callback.LoadCallback;
import page.ColorPage;
import config.AppConfig;
import launcher.launcher.note.R;

public final class StreamBitmapDecoder implements LoadCallback {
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

    public int getOrientation() throws IOException {
        // Each read rewinds the shared stream to its mark first, so getOrientation, getType and
        // decodeBitmap can share one input.
        InputStream reader = ((InputStreamRewinder) this.input).rewindAndGet();
        ArrayList list = (ArrayList) this.cache;
        // The parsers held in cache are tried against the stream, with the ArrayPool in parser
        // lending temporary buffers.
        return ImageHeaderParserUtils.getOrientation(list, reader, (ArrayPool) this.parser);
    }

    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        InputStream reader = ((InputStreamRewinder) this.input).rewindAndGet();
        // If the options request bounds only, the returned bitmap is null and only the size fields
        // of options are filled.
        return BitmapFactory.decodeStream(reader, null, options);
    }

    public void resetMark() {
        // Widens the mark limit to the whole buffer, so later rewinds can still return to the
        // mark.
        ((InputStreamRewinder) this.input).fixMarkLimits();
    }

    public ImageHeaderParser.ImageType getType() throws IOException {
        InputStream reader = ((InputStreamRewinder) this.input).rewindAndGet();
        ArrayList list = (ArrayList) this.cache;
        return ImageHeaderParserUtils.getType(list, reader, (ArrayPool) this.parser);
    }

    public Resource<byte[]> encode(Resource<Drawable> resource, Options options) {
        Drawable drawable = resource.get();
        // Bitmaps are wrapped in a pooled resource and transcoded to bytes, GIFs go to the helper,
        // and any other drawable type yields null.
        if (drawable instanceof BitmapDrawable) {
            BitmapResource bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) input);
            BitmapBytesTranscoder encoder = (BitmapBytesTranscoder) parser;
            return encoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            return ((LibraryHelper) cache).encode(resource, options);
        } else {
            return null;
        }
    }

    /**
     * With i equal to 7 this holds an empty map, the application context and the LauncherApps
     * service.
     */
    public StreamBitmapDecoder(Context context, int i) {
        // Only i equal to 7 fills the fields; any other value leaves all three null.
        switch (i) {
            case 7:
                this.input = new HashMap();
                this.parser = context.getApplicationContext();
                this.cache = (LauncherApps) context.getSystemService("launcherapps");
                return;
            default:
                // Other kinds were Glide's own code.
                return;
        }
    }

    public File getNativeLibraryFile(LauncherApplication application) {
        String str;
        // mapLibraryName adds the platform prefix and suffix, for example libmmkv.so on Android;
        // getDir creates the private lib directory if it is absent.
        str = System.mapLibraryName("mmkv");
        File dir = application.getDir("lib", 0);
        return new File(dir, str);
    }

    @Override
    public void onError(Throwable e) {
        Objects.toString(e);
        // Clears the shared pending result so that the next apply starts without it.
        ColorSectionController.pendingResult = null;
    }

    @Override
    public void onSuccess() {
        ColorSectionController that = (ColorSectionController) cache;

        that.rootView.announceForAccessibility(
                that.rootView.getContext().getString(R.string.color_changed));
        // Without a view model no refresh is posted; the monochrome flag reads as false when the
        // live data holds null.
        if (that.viewModel != null) {
            boolean monochrome = Boolean.TRUE.equals(that.viewModel.getMonochromeLiveData().getValue());

            // The page refresh runs later on the handler's thread, with input as the page to reset
            // and parser as the second page.
            that.handler.post(new ColorUpdateRunnable(this, monochrome,
                    (ColorPage) input, (ColorPage) parser, 0));
        }
        // The count is shown only when the limit exceeds one; with 3 options and a limit of 5, the
        // string receives 3 and 5.
        if (that.titleView != null && AppConfig.getIconColorLimit(that.context) > 1) {
            that.titleView.setText(
                    that.context.getResources().getString(R.string.icon_color_section_title_up_to,
                            that.colorOptions.size(), AppConfig.getIconColorLimit(that.context)));
        }
    }

    public StreamBitmapDecoder(ArrayPool pool, InputStream inputStream, ArrayList list) {
        AppConfig.checkNotNull(pool, "Argument must not be null");
        this.parser = pool;
        AppConfig.checkNotNull(list, "Argument must not be null");
        this.cache = list;
        // The rewinder wraps the stream, using the pool for its buffer, so each header read and
        // decode can start from the beginning.
        this.input = new InputStreamRewinder(inputStream, pool);
    }

    // The resource job constructor was Glide's own engine code.

    public StreamBitmapDecoder() {}

}
