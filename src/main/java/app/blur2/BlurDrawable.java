/*
 * Paints a shape the size of its bounds, square or rounded by cornerRadius, filled either with a
 * flat tint or with the shared wallpaper bitmap from BlurManager. The bitmap is shifted by offsetX
 * and offsetY and then covered with an overlay colour. The constructor registers for preference
 * changes and calls loadPreferences, which uses blurType to pick colours and to read the one
 * on/off preference that decides whether that type draws the bitmap. onSharedPreferenceChanged
 * keeps those flags and the dark-mode colours current and invalidates, while the scroll listeners
 * set offsetY. setAlpha only toggles visibility.
 */
package app.blur2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

public final class BlurDrawable
        extends Drawable
        implements
        BlurTarget,
        SharedPreferences.OnSharedPreferenceChangeListener {
    public final BlurManager blurManager;
    public Context context;
    public final SharedPreferences prefs;
    public float offsetX;
    public float offsetY;
    /**
     * Fixed at 255 and reported by getAlpha; setAlpha never changes it.
     */
    public final int alpha = 255;
    public final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final RectF bounds = new RectF();
    public final Rect insets = new Rect();
    public final Path clipPath = new Path();
    public final float cornerRadius;
    /**
     * Selects the colour set and the preference used by loadPreferences and draw; values outside 1
     * to 7 match no case and always draw the flat tint.
     */
    public final int blurType;
    public boolean darkMode;
    /**
     * Dark-mode changes in onSharedPreferenceChanged are applied only while this equals darkMode.
     */
    public boolean pendingDarkMode;
    public boolean visible;
    public boolean blurDock = false;
    public boolean blurWidget = true;
    public boolean blurSearch = false;
    public boolean blurFolder = false;
    public int tintColor;
    public int darkTintColor;

    /**
     * prefs and blurType must both be set before loadPreferences, because its switch reads them. A
     * failed listener registration is swallowed, and the drawable then keeps the values loaded
     * here.
     */
    public BlurDrawable(BlurManager blurManager, float radius, int blurType) {
        new Paint(Paint.ANTI_ALIAS_FLAG);
        visible = true;
        tintColor = 0x33FFFFFF;
        darkTintColor = 0x50000000;
        this.blurManager = blurManager;
        prefs = PreferenceManager.getDefaultSharedPreferences(blurManager.context);
        try {
            prefs.registerOnSharedPreferenceChangeListener(this);
        } catch (Exception ignored) {
        }
        this.blurType = blurType;
        loadPreferences();
        cornerRadius = radius;
        new Canvas();
        int sampleFactor = this.blurManager.downSampleFactor;
    }

    /**
     * Resets the four flags to their defaults first, so a repeat call gives the same result as a
     * fresh load. With prefs present, darkMode always starts off. Types without a case keep the
     * tint and overlay colours they already had.
     */
    public final void loadPreferences() {
        blurDock = false;
        blurWidget = true;
        blurSearch = false;
        blurFolder = false;
        if (prefs != null) {
            darkMode = false;
            pendingDarkMode = false;
            switch (blurType) {
                case 1:
                    darkMode = false;
                    blurDock = prefs.getBoolean("preference_blur_dock", true);
                    break;
                case 2:
                    tintColor = 0x63B3B3B3;
                    overlayPaint.setColor(0x63B3B3B3);
                    blurFolder = prefs.getBoolean("preference_blur_folder", false);
                    break;
                case 3:
                    darkMode = false;
                    tintColor = 0x5AFFFFFF;
                    overlayPaint.setColor(0x5AFFFFFF);
                    blurWidget = prefs.getBoolean("preference_blur_widget", true);
                    break;
                case 4:
                    darkMode = false;
                    // darkMode was cleared just above, so both branches choose 0x55EEEEEE here.
                    if (this.blurManager.isLiveWallpaper()) overlayPaint.setColor(!darkMode ? 0x55EEEEEE : darkTintColor);
                    else overlayPaint.setColor(!darkMode ? 0x55EEEEEE : 0xBB222222);
                    blurSearch = prefs.getBoolean("preference_blur_search", true);
                    break;
                case 5:
                    darkMode = false;
                    tintColor = 0x59FFFFFF;
                    overlayPaint.setColor(0x59FFFFFF);
                    break;
                case 6:
                    tintColor = 0x2EFFFFFF;
                    darkTintColor = 0x60000000;
                    overlayPaint.setColor(0x2EFFFFFF);
                    break;
                case 7:
                    tintColor = 0x2EFFFFFF;
                    darkTintColor = 0x60000000;
                    overlayPaint.setColor(0x40000000);
                    break;
            }
        } else {
            overlayPaint.setColor(0x3EFFFFFF);
        }
        // SRC_IN shows the bitmap only where pixels are already drawn, so in draw the background
        // shape painted first acts as its clip; SCREEN lightens whatever lies under the overlay.
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /**
     * Narrows the rectangle by the left plus right insets and keeps it centred, leaving top and
     * bottom unchanged. Example: a rect from 0 to 200 with insets 10 and 30 gives width 160, left
     * 0 - (160 - 200) / 2 = 20 and right 180. Each corner is a quadratic curve whose control point
     * is the corner itself.
     */
    public final void buildRoundedPath(RectF rectF, float radius) {
        clipPath.reset();
        float width = rectF.width() - insets.left - insets.right;
        rectF.height();
        float left = rectF.left - ((width - rectF.width()) / 2.0f);
        float right = width + left;
        float top = rectF.top;
        float bottom = rectF.bottom;
        clipPath.moveTo(left, top + radius);
        clipPath.quadTo(left, top, left + radius, top);
        clipPath.lineTo(right - radius, top);
        clipPath.quadTo(right, top, right, top + radius);
        clipPath.lineTo(right, bottom - radius);
        clipPath.quadTo(right, bottom, right - radius, bottom);
        clipPath.lineTo(left + radius, bottom);
        clipPath.quadTo(left, bottom, left, bottom - radius);
        clipPath.close();
    }

    @Override
    public final void draw(Canvas canvas) {
        if (!visible) return;
        Bitmap bitmap = this.blurManager.wallpaperBitmap != null
                ? this.blurManager.wallpaperBitmap
                : this.blurManager.defaultBitmap;
        boolean isDynamicWallpaper = this.blurManager.isLiveWallpaper();
        Paint paint;
        float bitmapLeft;
        float bitmapTop;
        // The flat tint is used for a live wallpaper, when there is no bitmap, or when the type's
        // own preference flag is off. Types 6 and 7 need no flag, and types other than 1 to 4, 6
        // and 7 always take this branch.
        if (isDynamicWallpaper || bitmap == null
                || (blurType != 1 || !blurDock)
                && (blurType != 2 || !blurFolder)
                && (blurType != 3 || !blurWidget)
                && (blurType != 4 || !blurSearch)
                && blurType != 6
                && blurType != 7) {
            bounds.isEmpty();
            // Drawing uses local coordinates from 0,0, so only the width and height of the bounds
            // matter.
            bounds.set(0.0f, 0.0f, getBounds().width(), getBounds().height());
            tintPaint.setColor(darkMode ? darkTintColor : tintColor);
            if (cornerRadius > 0.0f) {
                buildRoundedPath(bounds, cornerRadius);
                canvas.drawPath(clipPath, tintPaint);
                return;
            }
            canvas.drawRect(bounds, tintPaint);
            return;
        }
        // Shifting the bitmap by minus the offsets lines up the part of the bitmap behind the
        // view; for example, offsetY 300 draws the bitmap from y = -300.
        bitmapLeft = -0.0f - offsetX;
        bitmapTop = -offsetY;
        bounds.isEmpty();
        bounds.set(0.0f, 0.0f, getBounds().width(), getBounds().height());
        // Type 4 paints no background shape, so its bitmap shows only over pixels already on the
        // canvas.
        if (blurType != 4) {
            paint = backgroundPaint;
            if (cornerRadius > 0.0f) {
                buildRoundedPath(bounds, cornerRadius);
                canvas.drawPath(clipPath, paint);
            } else {
                canvas.drawRect(bounds, paint);
            }
        }
        canvas.drawBitmap(bitmap, bitmapLeft, bitmapTop, bitmapPaint);
        paint = overlayPaint;
        // An overlay colour of 0, fully transparent, skips the overlay. Type 6 uses tintPaint with
        // its dark or light tint in place of overlayPaint.
        if (paint.getColor() != 0) {
            if (blurType == 6) {
                tintPaint.setColor(darkMode ? darkTintColor : tintColor);
                paint = tintPaint;
            }
            if (cornerRadius > 0.0f) {
                buildRoundedPath(bounds, cornerRadius);
                canvas.drawPath(clipPath, paint);
                return;
            }
            canvas.drawRect(bounds, paint);
        }
    }

    @Override
    public final int getAlpha() {
        return alpha;
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (key) {
            case "dark_mode":
                // While pendingDarkMode differs, only the pending value is recorded, and the
                // return skips invalidation. Otherwise both take the new value. Type 4 gets a
                // near-transparent black or white overlay, and other types get their dark or light
                // tint. The overlay blends with OVERLAY in dark mode and with SCREEN in light
                // mode.
                if (darkMode != pendingDarkMode) {
                    pendingDarkMode = prefs.getBoolean(key, false);
                    return;
                } else {
                    darkMode = prefs.getBoolean(key, false);
                    pendingDarkMode = darkMode;
                    int i = blurType == 4 ? (darkMode ? 0x0D000000 : 0x0DFFFFFF) : (darkMode ? darkTintColor : tintColor);
                    this.overlayPaint.setXfermode(new PorterDuffXfermode(darkMode ? PorterDuff.Mode.OVERLAY : PorterDuff.Mode.SCREEN));
                    this.overlayPaint.setColor(i);
                }
                break;
            // Each flag's default matches loadPreferences. Keys not listed still reach
            // invalidateSelf.
            case "preference_blur_folder":
                blurFolder = prefs.getBoolean(key, false);
                break;
            case "preference_blur_widget":
                blurWidget = prefs.getBoolean(key, true);
                break;
            case "preference_blur_search":
                blurSearch = prefs.getBoolean(key, true);
                break;
            case "preference_blur_dock":
                blurDock = prefs.getBoolean(key, true);
                break;
        }
        invalidateSelf();
    }

    @Override
    public final void setAlpha(int alphaValue) {
        // Exactly 255 shows the drawable; any other value hides it entirely.
        visible = alphaValue == 255;
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        // Any Throwable from the base implementation is swallowed, so callers never see a failure
        // here.
        try {
            super.setBounds(left, top, right, bottom);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Colour filters are ignored; only the paints set up in this class are used.
     */
    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
