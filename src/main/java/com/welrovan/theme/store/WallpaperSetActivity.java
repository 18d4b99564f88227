/*
 * Full-screen preview of one wallpaper, taken either from an intent data URI or from a serialized
 * WallpaperData with a URL and an optional thumbnail, and loaded into a TransformSetImageView
 * through Glide. The set button shows a target-choice dialog when ThemeUtils reports flag support,
 * and otherwise runs WallpaperSetTask on the thread pool. The edit button opens the cropper with
 * whichever source is present. Two static helpers cache pictures in WallpaperStore.cacheDir:
 * saveCroppedBitmap writes a JPEG and a small PNG, and cacheWallpaperFromUri writes a PNG
 * thumbnail and a raw copy from a content, file, asset or http URI.
 */
package com.welrovan.theme.store;

import app.base.WallpaperStore;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.theme.store.progress.MyProgressBar;
import com.umeng.analytics.MobclickAgent;

import app.theme.TypedDelegate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.flags.UiUtils;

import launcher.launcher.note.R;

import click.TipClickListener;

import setup.SetupTask;

import app.theme.ThemeUtils;

import app.theme.ui.WallpaperPreviewListener;
import app.theme.ui.WallpaperHolder;
import app.theme.ui.WallpaperReadyListener;

import config.AppConfig;

import app.text.StringUtils;

import app.action.ActivityRunnable;

import app.usetime.ActionDialogListener;

import app.wallpaper.tasks.DeferredAction;

import app.wallpaper.WallpaperSetTask;

import cache.ItemCache;

import model.WallpaperData;

public class WallpaperSetActivity extends AppCompatActivity implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    public TransformSetImageView imageView;
    /**
     * Read from the wallpaper_data extra. When it is set with a non-empty url, that url keys this
     * screen's holder in ItemCache.items until onDestroy.
     */
    public WallpaperData wallpaperData;
    /**
     * Intent data URI, loaded straight into the image view without the progress bar.
     */
    public Uri wallpaperUri;
    public MyProgressBar progressBar;
    public SetupTask setupTask;
    public SlideButton slideButton;
    public FrameLayout contentFrame;
    public View wallpaperButton;

    /**
     * Writes the bitmap as a quality-100 JPEG named str.jpg in cacheDir. It then re-reads that
     * file at reduced size and stores the result as str.png through WallpaperStore.saveBitmap.
     */
    public static void saveCroppedBitmap(Bitmap bitmap, String str) throws IOException {
        File file = new File(WallpaperStore.cacheDir);
        if (!file.exists()) {
            // mkdir creates only the last directory level, so the parent of cacheDir must already
            // exist.
            file.mkdir();
        }
        File file2 = new File(file, StringUtils.concatStrings(str, ".jpg"));
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file2);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A file that cannot be opened is rethrown to the caller. Other compression errors are
            // only printed, and the method continues to the thumbnail step.
            throw e;
        } catch (Exception e2) {
            e2.printStackTrace();
        } catch (Throwable th) {
            fileOutputStream.flush();
            fileOutputStream.close();
            throw th;
        }
        fileOutputStream.flush();
        fileOutputStream.close();
        String path = file2.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only reads the dimensions, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The sample size is the larger of height over 150 dp and width over 180 dp, truncated.
        // For example, 1080x1920 at density 3 gives max(1920/450, 1080/540) = max(4.27, 2.0),
        // which is 4. The decoder treats values below 1 as 1.
        options.inSampleSize = (int) Math.max(options.outHeight / (AppConfig.density * 150.0f), options.outWidth / (AppConfig.density * 180.0f));
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, options);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        stringBuilder.append(".png");
        WallpaperStore.saveBitmap(stringBuilder.toString(), bitmap, true);
    }

    /**
     * Does nothing for a null URI or when a file with the URI's display name already exists in
     * cacheDir. Otherwise it saves a PNG thumbnail and then copies the full bytes under the
     * display name.
     */
    public static void cacheWallpaperFromUri(Context context, Uri uri) {
        if (uri != null) {
            FileOutputStream fileOutputStream;
            InputStream inputStream;
            HttpURLConnection httpURLConnection;

            String str = "";
            Cursor query = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
            if (query != null && query.moveToFirst()) {
                str = query.getString(0);
                if (str != null) {
                    // Only the last path segment of the display name is kept, so the cache stays
                    // flat inside cacheDir.
                    str = new File(str).getName();
                }
            }
            if (query != null) {
                query.close();
            }
            if (!new File(StringUtils.appendTwoAndGet(new StringBuilder(), WallpaperStore.cacheDir, str)).exists()) {
                fileOutputStream = null;
                ParcelFileDescriptor openFileDescriptor = null;
                try {
                    openFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inJustDecodeBounds = true;
                    BitmapFactory.decodeFileDescriptor(openFileDescriptor.getFileDescriptor(), null, options2);
                    // Uses the same 150/180 dp rule, but the dp sizes are truncated to int first,
                    // so both divisions are integer. For example, 4000 wide and 3000 high at
                    // density 2.75 gives max(3000/412, 4000/495) = max(7, 8), which is 8.
                    options2.inSampleSize = Math.max(options2.outHeight / ((int) (150.0f * Resources.getSystem().getDisplayMetrics().density)), options2.outWidth / ((int) (180.0f * Resources.getSystem().getDisplayMetrics().density)));
                    options2.inJustDecodeBounds = false;
                    Bitmap decodeFileDescriptor = BitmapFactory.decodeFileDescriptor(openFileDescriptor.getFileDescriptor(), null, options2);
                    StringBuilder stringBuilder2 = new StringBuilder();
                    // The thumbnail name replaces the last extension with .png, so beach.jpg
                    // becomes beach.png. A name without a dot throws here, and the catch below
                    // skips the thumbnail.
                    stringBuilder2.append(str.substring(0, str.lastIndexOf(".")));
                    stringBuilder2.append(".png");
                    WallpaperStore.saveBitmap(stringBuilder2.toString(), decodeFileDescriptor, false);
                } catch (Exception e) {
                }
                if (openFileDescriptor != null) {
                    try {
                        openFileDescriptor.close();
                    } catch (IOException e7) {
                    }
                }
                inputStream = null;
                httpURLConnection = null;
                String scheme = uri.getScheme();
                // The source stream depends on the scheme. A content URI goes through the
                // resolver, and a file URI through a FileInputStream, or AssetManager for paths
                // under android_asset. An http URI uses HttpURLConnection with a 6-second connect
                // timeout. Other schemes open no stream.
                if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {

                    try {
                        inputStream = context.getContentResolver().openInputStream(uri);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                    List pathSegments = uri.getPathSegments();
                    if (pathSegments == null || pathSegments.size() <= 1 || !"android_asset".equals(pathSegments.get(0))) {
                        try {
                            inputStream = new FileInputStream(new File(uri.getPath()));
                        } catch (FileNotFoundException e3) {
                            e3.printStackTrace();
                        }
                    } else {
                        AssetManager assets = context.getAssets();
                        StringBuilder stringBuilder3 = new StringBuilder();
                        for (int i = 1; i < pathSegments.size(); i++) {
                            if (i > 1) {
                                stringBuilder3.append("/");
                            }
                            stringBuilder3.append((String) pathSegments.get(i));
                        }
                        try {
                            inputStream = assets.open(stringBuilder3.toString());
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        }
                    }
                } else if ("http".equals(scheme)) {
                    try {
                        httpURLConnection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                        httpURLConnection.setDoInput(true);
                        httpURLConnection.setConnectTimeout(6000);
                        httpURLConnection.connect();
                        inputStream = httpURLConnection.getInputStream();
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                }
                // The connection travels with the stream so it can be disconnected once the copy
                // ends.
                Pair pair = new Pair(inputStream, httpURLConnection);
                InputStream source = (InputStream) pair.first;
                try {
                    File file = new File(WallpaperStore.cacheDir + str);
                    if (!file.exists()) {
                        fileOutputStream = new FileOutputStream(file);
                        byte[] bArr = new byte[2048];
                        // Copies in 2048-byte chunks until read returns 0 or less.
                        while (true) {
                            int read = source.read(bArr);
                            if (read <= 0) {
                                break;
                            }
                            fileOutputStream.write(bArr, 0, read);
                        }
                        fileOutputStream.flush();
                        AppConfig.closeQuietly(fileOutputStream);
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                    AppConfig.closeQuietly(fileOutputStream);
                    // A failed copy deletes the partly written file, so the existence check above
                    // will not treat it as cached next time. A null source also lands here.
                    new File(WallpaperStore.cacheDir + str).delete();
                } catch (Throwable th2) {
                    AppConfig.closeQuietly(fileOutputStream);
                    AppConfig.closeInputQuietly(source);
                    throw th2;
                }
                // On success and on handled failure alike, the stream is closed and any http
                // connection is disconnected.
                AppConfig.closeInputQuietly(source);
                HttpURLConnection connection = (HttpURLConnection) pair.second;
                if (connection != null) {
                    connection.disconnect();
                }
            }


        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Non-OK results go to super. An OK result with a null intent returns without calling
        // super, so only OK results that carry data reach it.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        if (intent == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.wallpaperset) {
            // With flag support, the user picks a target from which_wallpaper_options, handled by
            // ActionDialogListener. Without it, WallpaperSetTask runs on AsyncTask's shared pool,
            // off the UI thread.
            boolean canSetWallpaper = ThemeUtils.supportsWallpaperFlags();
            if (canSetWallpaper) {
                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
                dialog.setTitle(R.string.wallpaper_instructions).setItems(R.array.which_wallpaper_options, new ActionDialogListener(this, 3)).show();
                Drawable background = dialog.getBackground();
                // The corner radius is set only when the dialog background is a
                // MaterialShapeDrawable; any other background keeps its shape.
                if (background instanceof MaterialShapeDrawable) {
                    MaterialShapeDrawable d = (MaterialShapeDrawable) background;
                    d.setCornerSize(getResources().getDimension(R.dimen.round_corner_28));
                }
            } else {
                new WallpaperSetTask(this, this, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        } else if (id == R.id.edit) {
            Intent intent = new Intent(this, WallpaperCropperActivity.class);
            // If both sources are set, wallpaperData wins: the URI is cleared before the second
            // check, so the cropper gets one source and the fields keep that choice afterwards.
            if (this.wallpaperData != null) {
                intent.putExtra("wallpaper_data", this.wallpaperData);
                this.wallpaperUri = null;
            }
            if (this.wallpaperUri != null) {
                intent.setData(this.wallpaperUri);
                this.wallpaperData = null;
            }
            // Request code 1 sends the cropper's answer to onActivityResult, which forwards only
            // OK results that carry data.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The screen draws edge to edge in fullscreen, so the decor view gets inset padding and
        // the toolbar gets its own inset listener.
        EdgeToEdge.enable(this);
        AppConfig.onCreateActivity(this);
        UiUtils.enableFullscreen(getWindow());
        UiUtils.enableShortEdges(getWindow());
        setContentView(R.layout.set_wallpaper_activity);
        UiUtils.applyInsetsPadding(getWindow().getDecorView(), true);
        setRequestedOrientation(1);
        Toolbar toolbar = (Toolbar) findViewById(R.id.action_bar);
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new TypedDelegate(toolbar, 26));
        toolbar.setTitle(R.string.set_to_wallpaper);
        toolbar.setTitleTextColor(Color.WHITE);

        ((ImageView) findViewById(R.id.edit)).setOnClickListener(this);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            // A tint of -1 is opaque white, matching the title color set above.
            DrawableCompat.setTint(navigationIcon, -1);
        }
        WallpaperManager.getInstance(this);
        this.slideButton = findViewById(R.id.slide_button);
        this.progressBar = findViewById(R.id.progressBar1);
        this.imageView = (TransformSetImageView) findViewById(R.id.set_wallpaper_largeImageview);
        this.setupTask = new SetupTask(this, 2);
        // Both sources are read. Normally only one is present, but both loads below would run into
        // the same view if both were.
        this.wallpaperUri = getIntent().getData();
        this.wallpaperData = (WallpaperData) getIntent().getSerializableExtra("wallpaper_data");
        if (this.wallpaperUri != null) {
            WallpaperPreviewListener listener = new WallpaperPreviewListener(this);
            // Integer.MIN_VALUE is Glide's original-size marker, so the image is decoded at full
            // size rather than at the view's size.
            RequestBuilder<Drawable> p = Glide.with(this).load(this.wallpaperUri).override(Integer.MIN_VALUE, Integer.MIN_VALUE).listener(listener);
            AppConfig.checkNotNull(this.imageView, "Argument must not be null");
            p.into(this.imageView);
        }
        if (this.wallpaperData != null) {
            // The progress bar is shown only for the WallpaperData path; WallpaperReadyListener is
            // handed this activity to react when the load ends.
            if (this.progressBar.getVisibility() == View.GONE) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
            RequestBuilder<Drawable> thumbnailRequest = null;
            // With an empty thumbnail URL the request stays null, and the main load has no
            // thumbnail.
            if (!TextUtils.isEmpty(this.wallpaperData.thumbnailUrl)) {
                thumbnailRequest = Glide.with(this).load(this.wallpaperData.thumbnailUrl);
            }
            String str = this.wallpaperData.url;
            WallpaperHolder holder = new WallpaperHolder(this);
            if (!TextUtils.isEmpty(str)) {
                // The holder is reachable by url through ItemCache.items for the screen's
                // lifetime, and onDestroy removes it by the same key.
                ItemCache.items.put(str, holder);
                this.runOnUiThread(new DeferredAction(0, 1, holder));
            }
            WallpaperReadyListener listener = new WallpaperReadyListener(this);
            RequestBuilder<Drawable> p = Glide.with(this).load(this.wallpaperData.url).thumbnail(thumbnailRequest).override(Integer.MIN_VALUE, Integer.MIN_VALUE).listener(listener);
            AppConfig.checkNotNull(this.imageView, "Argument must not be null");
            p.into(this.imageView);
        }
        this.wallpaperButton = findViewById(R.id.wallpaperset);
        this.wallpaperButton.setOnClickListener(this);
        // Both views get a back reference to this activity.
        this.imageView.activity = this;
        this.slideButton.activity = this;
        this.contentFrame = findViewById(android.R.id.content);
        this.contentFrame.post(new ActivityRunnable(this, 10));
        // The listener added here is removed in onDestroy, which depends on contentFrame having
        // been set by this point.
        this.contentFrame.getViewTreeObserver().addOnGlobalLayoutListener(this);
        View findViewById = findViewById(R.id.wallpaper_tips);
        // Tips are hidden when the slide button is invisible. Otherwise they show until
        // is_first_wallpaper_tips becomes false, with TipClickListener receiving the preferences
        // and the tips view.
        if (this.slideButton.getVisibility() == View.INVISIBLE) {
            findViewById.setVisibility(View.GONE);
        } else {
            SharedPreferences preferences = getSharedPreferences("store_pref_file", 4);
            findViewById.setVisibility(preferences.getBoolean("is_first_wallpaper_tips", true) ? 0 : 8);
            findViewById.setOnClickListener(new TipClickListener(1, preferences, findViewById));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.contentFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (this.wallpaperData != null) {
            String str = this.wallpaperData.url;
            if (!TextUtils.isEmpty(str)) {
                // Removing by the same url clears the holder added in onCreate, so no entry
                // outlives this screen.
                ItemCache.items.remove(str);
            }
        }
        AppConfig.onDestroyActivity(this);
        System.gc();
    }

    @Override
    public void onGlobalLayout() {
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        // Every item, including the one that finishes the screen, still goes to super.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The analytics pause and resume calls are paired with the lifecycle so sessions are timed
        // per visible period.
        MobclickAgent.onPause((Context) this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume((Context) this);
    }
}
