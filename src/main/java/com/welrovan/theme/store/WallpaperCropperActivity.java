/*
 * Lets the user frame an image as a wallpaper: either a local image given as the intent's data
 * URI, or a remote one described by a WallpaperData extra and loaded with Glide. onCreate fills in
 * the screen size when AppConfig lacks it. It then decodes the local image into the CropImageView,
 * downsampling when AppConfig.memoryLimit is low. It sets the crop aspect ratio from the image's
 * shape, either twice the screen width or 1.1 times it, against the screen height. The radio group
 * and the set button are handed to CheckedChangeListener and ClickListener instances built with
 * this activity. onDestroy recycles the decoded source bitmap.
 */
package com.welrovan.theme.store;

import android.app.WallpaperManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.welrovan.cropper.CropImageView;
import com.welrovan.cropper.cropwindow.CropOverlayView;
import com.midelor.ToolbarActivity;
import com.umeng.analytics.MobclickAgent;

import app.flags.UiUtils;

import launcher.launcher.note.R;

import config.AppConfig;

import toast.ToastHelper;

import loader.ConfigLoader;

import listener.CheckedChangeListener;

import app.theme.ui.ClickListener;
import app.theme.ui.ImageLoadListener;

import model.WallpaperData;

public class WallpaperCropperActivity extends ToolbarActivity {
    public CropImageView cropImageView;
    public RadioGroup cropperTypeGroup;
    public RadioButton staticScrollButton;
    public RadioButton scrollButton;
    public WallpaperManager wallpaperManager;
    public ImageView wallpaperInfo;
    public Uri imageUri;
    public WallpaperData wallpaperData;
    public Bitmap wallpaperBitmap;
    public ConfigLoader configLoader;
    /**
     * True only when the running package is com.winner.launcher. It turns on Glide preloading in
     * onCreate and the brand check in scaleBitmapToScreen.
     */
    public boolean isWinnerLauncher;
    /**
     * Owned by this activity: decoded in onCreate and recycled and cleared in onDestroy.
     */
    public Bitmap sourceBitmap = null;
    public final CheckedChangeListener checkedChangeListener = new CheckedChangeListener(this, 1);
    public final ClickListener setWallpaperClickListener = new ClickListener(this, 1);

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.play_wallpaper_cropper_activity);
        this.setRequestedOrientation(1);
        AppConfig.init(this);
        // When either dimension is still zero after AppConfig.init, both are read again from the
        // default display, and only positive readings overwrite the stored values.
        if (AppConfig.screenWidth == 0 || AppConfig.screenHeight == 0) {
            this.getResources().getDisplayMetrics();
            WindowManager wm = this.getWindowManager();
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                DisplayMetrics dm = new DisplayMetrics();
                display.getMetrics(dm);
                int width = dm.widthPixels;
                if (width > 0) {
                    AppConfig.screenWidth = width;
                }

                int height = dm.heightPixels;
                if (height > 0) {
                    AppConfig.screenHeight = height;
                }
            }
        }

        this.wallpaperManager = WallpaperManager.getInstance(this);
        this.cropImageView = (CropImageView)this.findViewById(R.id.CropImageView);
        this.wallpaperInfo = (ImageView)this.findViewById(R.id.wallpaper_info);
        this.wallpaperInfo.setOnClickListener(new ClickListener(this, 0));
        this.configLoader = new ConfigLoader(this, 1);
        this.imageUri = this.getIntent().getData();
        this.wallpaperData = (WallpaperData)this.getIntent().getSerializableExtra("wallpaper_data");
        if (this.imageUri != null) {
            ParcelFileDescriptor pfd = null;
            try {
                pfd = this.getContentResolver().openFileDescriptor(this.imageUri, "r");
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Above this limit, opts keeps its defaults and the image is decoded at full size.
                if (AppConfig.memoryLimit < 1000000L) {
                    // Downsample large images on low-memory devices
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, opts);
                    int outWidth = opts.outWidth;
                    int outHeight = opts.outHeight;
                    int windowWidth = AppConfig.screenWidth;
                    if (outWidth <= windowWidth && outHeight <= AppConfig.screenHeight) {
                        opts.inSampleSize = 1;
                    } else {
                        // Both divisions are integer divisions. For example, a 4000x3000 image on
                        // a 1080x1920 screen gives max(3, 1) = 3, and BitmapFactory rounds a
                        // sample size down to a power of two, so it decodes at half size. A zero
                        // screen size throws here, which the catch below handles.
                        opts.inSampleSize = Math.max(outWidth / windowWidth, outHeight / AppConfig.screenHeight);
                    }

                    opts.inJustDecodeBounds = false;
                }

                this.sourceBitmap = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, opts);
                this.cropImageView.setBitmap(this.sourceBitmap);
            } catch (Throwable e) {
                e.printStackTrace();
                this.finish();
            } finally {
                // The descriptor is closed whether or not decoding succeeded, and errors from
                // close are ignored.
                if (pfd != null) {
                    try {
                        pfd.close();
                    } catch (Exception ignored) {
                    }
                }
            }

            if (this.sourceBitmap == null) {
                Toast.makeText(this.getApplicationContext(), R.string.error_can_t_load_photo, 0).show();
            }
        }

        this.isWinnerLauncher = "com.winner.launcher".equals(this.getPackageName());
        CropOverlayView overlay = this.cropImageView.cropOverlayView;
        // Overlay settings take effect only when the overlay is already initialized, by rebuilding
        // the crop window from bitmapRect and redrawing it.
        overlay.fixAspectRatio = true;
        if (overlay.initialized) {
            overlay.initCropWindow(overlay.bitmapRect);
            overlay.invalidate();
        }

        // Checked again after the decode: a screen size that is still zero is reported to
        // analytics and the activity finishes, though the rest of onCreate still runs.
        if (AppConfig.screenWidth == 0 || AppConfig.screenHeight == 0) {
            MobclickAgent.reportError(this, "WallpaperCropper_width_height == 0 " + AppConfig.screenWidth + " " + AppConfig.screenHeight);
            this.finish();
            ToastHelper.makeText(this.getApplicationContext(), R.string.error_can_t_load_photo, 0).show();
        }

        // Default frame is twice the screen width against its height, for example 2160:1920 on a
        // 1080x1920 screen. It is replaced below once the image's shape is known.
        this.cropImageView.setAspectRatio(AppConfig.screenWidth * 2, AppConfig.screenHeight);
        CropOverlayView cropOverlay = this.cropImageView.cropOverlayView;
        // guidelines is set to 0, and the window is rebuilt in the same way as after fixing the
        // aspect ratio.
        cropOverlay.guidelines = 0;
        if (cropOverlay.initialized) {
            cropOverlay.initCropWindow(cropOverlay.bitmapRect);
            cropOverlay.invalidate();
        }

        this.cropperTypeGroup = (RadioGroup)this.findViewById(R.id.croppertype);
        RadioButton staticButton = (RadioButton)this.findViewById(R.id.static_type);
        this.scrollButton = (RadioButton)this.findViewById(R.id.scroll_type);
        this.staticScrollButton = (RadioButton)this.findViewById(R.id.static_scroll_type);
        if (this.sourceBitmap != null) {
            // Images narrower than about 2:3 get static-scroll mode. On a 1080x1920 screen, a
            // 1000x2000 image (ratio 0.5) gets 1188:1920, while a 3000x2000 image (ratio 1.5) gets
            // scroll mode and 2160:1920. Without a decoded bitmap, neither button is checked here.
            float ratio = (float)this.sourceBitmap.getWidth() / (float)this.sourceBitmap.getHeight();
            if (ratio < 0.667F) {
                this.staticScrollButton.setChecked(true);
                this.cropImageView.setAspectRatio((int)((float)AppConfig.screenWidth * 1.1F), AppConfig.screenHeight);
            } else {
                this.scrollButton.setChecked(true);
                this.cropImageView.setAspectRatio(AppConfig.screenWidth * 2, AppConfig.screenHeight);
            }
        }

        // The listener is attached after the setChecked calls above, so those initial selections
        // are not passed to it.
        this.cropperTypeGroup.setOnCheckedChangeListener(this.checkedChangeListener);
        Button setBtn = (Button)this.findViewById(R.id.wallpaperset);
        setBtn.setOnClickListener(this.setWallpaperClickListener);
        // For a remote wallpaper, the progress bar is shown and Glide loads the image at its
        // original size (Integer.MIN_VALUE in override) into an ImageLoadListener holding this
        // activity; on the Winner package the image is preloaded first.
        if (this.wallpaperData != null) {
            if (this.isWinnerLauncher) {
                Glide.with(this).load(this.wallpaperData.imageUrl).preload();
            }

            ((ProgressBar)this.findViewById(R.id.progressBar1)).setVisibility(View.VISIBLE);
            Glide.with(this).load(this.wallpaperData.imageUrl).override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .into(new ImageLoadListener(this));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            this.sourceBitmap.recycle();
            this.sourceBitmap = null;
        }

        System.gc();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    // Scales the bitmap so that its height matches the screen height
    public final Bitmap scaleBitmapToScreen(Bitmap bitmap) {
        // Returns null for null input. For example, a 2160x3840 bitmap on a 1920 px high screen
        // gives scale 2.0 and a 1080x1920 result; the width is rounded and the height truncated.
        if (bitmap == null) {
            return null;
        } else {
            float scale = 1.0F * (float)bitmap.getHeight() / (float)AppConfig.screenHeight;
            String brand = Build.BRAND;
            if (this.isWinnerLauncher) {
                if (brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("honor")) {
                    Bitmap.createScaledBitmap(bitmap, AppConfig.screenWidth, (int)((float)bitmap.getHeight() / scale), false);
                }
            }

            return Bitmap.createScaledBitmap(bitmap, Math.round((float)bitmap.getWidth() / scale), (int)((float)bitmap.getHeight() / scale), false);
        }
    }

    @Override
    public final void setupWindowInsets(View windowContent, boolean applyInsets) {
        // Insets go to root_view when the layout has one, and otherwise to the window content
        // passed in.
        View rootView = this.findViewById(R.id.root_view);
        if (rootView == null) {
            rootView = windowContent;
        }

        super.setupWindowInsets(rootView, applyInsets);
    }

    @Override
    public final void setTitleIconColor(int iconColor) {
        super.setTitleIconColor(iconColor);
        // setImageTintList needs API 21, so tinting happens only where UiUtils.newApiAvailable
        // allows it.
        if (this.wallpaperInfo != null && UiUtils.newApiAvailable) {
            this.wallpaperInfo.setImageTintList(ColorStateList.valueOf(iconColor));
        }

    }
}
