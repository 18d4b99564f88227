/*
 * Builds the wallpaper picker. onCreate fills a horizontal list with tiles in a fixed order
 * (built-in resource wallpapers, the platform's built-in drawable, each installed live wallpaper
 * service, then saved images) and preselects one. A tap goes through selectTile, which records a
 * selectable tile and then calls its onClick. The set button hands the recorded tile to its
 * onSave. cropImageAndSetWallpaper maps the visible preview area back to image pixels and runs the
 * crop task after a home/lock prompt. Photos picked in the system chooser come back through
 * onActivityResult as new tiles.
 */
package com.android.wallpaperpicker;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.callbacks.CallbackHolder;
import app.callbacks.DefaultWallpaperInfo2;
import app.callbacks.ResultCallback;
import app.callbacks.UriWallpaperInfo;
import app.callbacks.WallpaperItemBase;

import appcore.TaggedHolder;

import crop.CropViewScaleProvider;

import dialog.ResultUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import launcher.launcher.note.R;

import storage.SavedWallpaperImages;

import tiles.BitmapSource;

import wallpaper.BitmapCropTask;
import wallpaper.UriBitmapSource;

/**
 * The classic wallpaper picker that the overview panel's wallpaper button opens: a preview of the
 * chosen image above a row of tiles (pick a photo, the built-in wallpapers, the platform's default
 * wallpaper, the installed live wallpapers, the saved images), and a button that sets the chosen one
 * through its tile's onSave.
 */
public class WallpaperPickerActivity extends Activity {
    /**
     * Request code for the image chooser; onActivityResult acts only on results carrying it.
     */
    private static final int IMAGE_PICK = 5;

    public float wallpaperParallaxOffset;
    public ImageView cropView;
    public View setWallpaperButton;
    public LinearLayout wallpaperList;
    public SavedWallpaperImages savedImages;
    public ResultCallback selectedTile;
    /**
     * Turns the set button back on when the prompt this listener is given to is cancelled, undoing
     * the disabling done on click.
     */
    public final DialogInterface.OnCancelListener cancelListener = dialog -> setWallpaperButtonEnabled(true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_picker);
        cropView = findViewById(R.id.cropView);
        wallpaperList = findViewById(R.id.wallpaper_list);
        setWallpaperButton = findViewById(R.id.set_wallpaper_button);
        setWallpaperButton.setOnClickListener(v -> {
            if (selectedTile != null) {
                // Disabled before onSave so that a second tap cannot start another save while this
                // one runs.
                setWallpaperButtonEnabled(false);
                selectedTile.onSave(this);
            }
        });
        findViewById(R.id.pick_image).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), IMAGE_PICK));

        savedImages = new SavedWallpaperImages(this);
        TypedArray wallpapers = getResources().obtainTypedArray(R.array.wallpapers);
        for (int i = 0; i < wallpapers.length(); i++) {
            addTile(new UriWallpaperInfo(Uri.parse("android.resource://" + getPackageName() + "/"
                    + wallpapers.getResourceId(i, 0))));
        }
        // A TypedArray must be recycled once read; it is not used after this.
        wallpapers.recycle();
        addTile(new DefaultWallpaperInfo2(WallpaperManager.getInstance(this).getBuiltInDrawable()));
        PackageManager pm = getPackageManager();
        for (ResolveInfo service : pm.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), 0)) {
            // Tapping this tile hands the service's component to the system's live wallpaper
            // chooser instead of previewing it here.
            addTile(new WallpaperItemBase(service.loadIcon(pm)) { // an installed live wallpaper: the host's preview sets it
                @Override
                public void onClick(WallpaperPickerActivity activity) {
                    startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(service.serviceInfo.packageName, service.serviceInfo.name)));
                }
            });
        }
        for (File image : savedImages.loadImages()) {
            addTile(new UriWallpaperInfo(Uri.fromFile(image)));
        }
        // Index 1 exists only when the list has at least two children. With three built-in
        // wallpapers it is the second of them; with exactly one, it is the built-in drawable's
        // tile. The tag set in addTile gives back the tile's info.
        if (wallpaperList.getChildCount() > 1) {
            selectTile((ResultCallback) wallpaperList.getChildAt(1).getTag());
        }
    }

    private void addTile(ResultCallback info) {
        View tile = info.createView(this, getLayoutInflater(), wallpaperList);
        // The tag lets code that holds only the view, such as the preselection in onCreate, get
        // back the tile's info.
        tile.setTag(info);
        tile.setOnClickListener(v -> selectTile(info));
        wallpaperList.addView(tile);
    }

    private void selectTile(ResultCallback info) {
        if (selectedTile != null && selectedTile.view != null) {
            selectedTile.view.setSelected(false);
        }
        // A tile that is not selectable leaves the previous choice and the button state as they
        // were. Its onClick still runs below, but the old tile's view has already been unselected.
        if (info.isSelectable()) {
            selectedTile = info;
            info.view.setSelected(true);
            setWallpaperButtonEnabled(true);
        }
        info.onClick(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or a result without data adds nothing.
        if (requestCode == IMAGE_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            UriWallpaperInfo info = new UriWallpaperInfo(data.getData());
            info.picked = true;
            addTile(info);
            selectTile(info);
        }
    }

    /**
     * Asks for home, lock or both, then sets the part of the picked image that the preview shows and
     * keeps it among the saved images (CallbackHolder.saveWallpaper).
     */
    public void cropImageAndSetWallpaper(Uri uri) {
        BitmapSource source = new UriBitmapSource(this, uri);
        Point size = source.getImageSize();
        RectF crop = null;
        // Without a known image size or a drawable on screen, crop stays null and is passed on as
        // null.
        if (size != null && cropView.getDrawable() != null) {
            Matrix matrix = new Matrix();
            // The inverted image matrix maps the view's visible rectangle back into drawable
            // pixels. The scale then takes those to full-image pixels, since the preview may be
            // decoded smaller. Example: a 4000-pixel-wide image shown from a 1000-pixel-wide
            // drawable gives scale 4, so a 250-pixel crop edge becomes 1000.
            cropView.getImageMatrix().invert(matrix);
            float scale = size.x / (float) cropView.getDrawable().getIntrinsicWidth();
            matrix.postScale(scale, scale);
            crop = new RectF(0, 0, cropView.getWidth(), cropView.getHeight());
            matrix.mapRect(crop);
        }
        BitmapCropTask task = new BitmapCropTask(source, this, crop, 0, 0, 0, new TaggedHolder(this, 1));
        task.onBitmapCropped = new CallbackHolder(this, 0);
        // The task runs only after the home/lock prompt; cancelling the prompt calls
        // cancelListener.
        ResultUtils.executeCropTaskAfterPrompt(this, task, cancelListener);
    }

    public void setWallpaperButtonEnabled(boolean enabled) {
        setWallpaperButton.setEnabled(enabled);
    }

    /**
     * Shows the source in the preview, aligned to its left edge when moveToLeft; a null source clears
     * it. The scale provider, when given, sets the parallax offset; onLoad runs once it is shown.
     */
    public void setCropViewTileSource(BitmapSource source, boolean touchEnabled, boolean moveToLeft,
            CropViewScaleProvider scaleProvider, Runnable onLoad) {
        cropView.setEnabled(touchEnabled);
        // FIT_START pins the image's left edge; CENTER_CROP fills the view and centres the image.
        cropView.setScaleType(moveToLeft ? ImageView.ScaleType.FIT_START : ImageView.ScaleType.CENTER_CROP);
        // Without a scale provider the offset is reset to 0 rather than keeping the last source's
        // value.
        wallpaperParallaxOffset = scaleProvider != null ? scaleProvider.getParallaxOffset() : 0f;
        Bitmap bitmap = null;
        Point size = source != null ? source.getImageSize() : null;
        if (size != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // Decodes at roughly screen width. A 4000-pixel-wide image on a 1080-pixel screen
            // gives 4000 / 1080 = 3. An image narrower than the screen gives 0, which is raised to
            // 1. The inner max guards the division against a zero width.
            options.inSampleSize = Math.max(1, size.x / Math.max(1, screenWidth));
            // The stream is closed here in every case. A read failure leaves bitmap null, which
            // clears the preview below.
            try (InputStream in = source.openStream()) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                bitmap = null;
            }
        }
        cropView.setImageBitmap(bitmap);
        // onLoad runs even when nothing could be decoded or the source was null.
        if (onLoad != null) {
            onLoad.run();
        }
    }

    /** A sub page of wallpapers shown over the main list; the back click hides it again. */
    public boolean subPageShown;
    public View subPageTitle, subPageList, subPageFooter, subPageAction, mainTitle, mainList, scrollView;
    public android.view.ViewGroup container;
}
