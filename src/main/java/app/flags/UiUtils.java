/*
 * Static helpers for API-level checks, window and status bar styling, permission queries, safe
 * activity launching and rendering icons into bitmaps. The API flags are fixed once, when the
 * class loads. Icon rendering reuses one Canvas and one Rect under a lock on drawCanvas. The size
 * fields start at -1 until initSizes fills them from the app_icon_size dimension and sets up the
 * shared paints, and drawToBitmap calls initSizes on first use.
 */
package app.flags;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import java.util.regex.Pattern;

import launcher.launcher.note.R;

public abstract class UiUtils {
    /**
     * The five enabledN flags are all fixed to true in the static block.
     */
    public static final boolean enabled5;
    public static final boolean enabled4;
    public static final boolean enabled3;
    public static final boolean enabled2;
    public static final boolean enabled1;
    /**
     * Scratch rect that keeps a drawable's own bounds while drawToBitmap draws it at other bounds.
     */
    public static final Rect boundsRect;
    /**
     * Shared render target whose bitmap changes on each call, which is why drawToBitmap locks on
     * it.
     */
    public static final Canvas drawCanvas;
    /**
     * Each isApiNN flag is true when the running SDK level is at least NN; on API 30, isApi30 is
     * true and isApi31 is false.
     */
    public static final boolean isApi34;
    public static final boolean isApi33;
    public static final boolean isApi31;
    public static final boolean isApi30;
    public static final boolean isApi29;
    public static final boolean isApi28;
    public static final boolean isApi27;
    public static final boolean isApi26;
    public static final boolean isApi23;
    public static final boolean isApi22;
    /**
     * RenderScript's ScriptIntrinsicBlur, which RenderScriptBlurrer uses, came with API 17.
     */
    public static final boolean blurSupported = Build.VERSION.SDK_INT >= 17;
    /**
     * LauncherApps, which lists launcher activities per user, came with API 21.
     */
    public static final boolean newApiAvailable = Build.VERSION.SDK_INT >= 21;
    /**
     * The four size fields hold -1 until initSizes runs, and then all take the same pixel size.
     */
    public static int canvasHeight;
    public static int iconHeight;
    public static int iconWidth;
    public static int canvasWidth;
    /**
     * Shared paints, configured by initSizes rather than at class load.
     */
    public static final Paint blurPaint;
    public static final Paint orangePaint;
    public static final Paint redPaint;
    public static final Paint grayPaint;

    static {
        Pattern.compile("^[\\s|\\p{javaSpaceChar}]*(.*)[\\s|\\p{javaSpaceChar}]*$");
        int sdk = Build.VERSION.SDK_INT;
        isApi34 = sdk >= 34;
        isApi33 = sdk >= 33;
        isApi31 = sdk >= 31;
        isApi30 = sdk >= 30;
        isApi29 = sdk >= 29;
        isApi28 = sdk >= 28;
        isApi27 = sdk >= 27;
        isApi26 = sdk >= 26;
        isApi23 = sdk >= 23;
        isApi22 = sdk >= 22;
        enabled1 = true;
        enabled2 = true;
        enabled3 = true;
        enabled4 = true;
        enabled5 = true;
        iconWidth = -1;
        iconHeight = -1;
        canvasWidth = -1;
        canvasHeight = -1;
        blurPaint = new Paint();
        orangePaint = new Paint();
        redPaint = new Paint();
        grayPaint = new Paint();
        boundsRect = new Rect();
        drawCanvas = new Canvas();
        // Every draw on this canvas clears dithering and turns on bitmap filtering, smoothing
        // scaled icons.
        drawCanvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
        new Matrix();
        new Matrix();
        new Rect();
    }

    public static boolean canAccessNotificationPolicy(Context ctx) {
        NotificationManager nms = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Below API 24 this returns true without asking NotificationManager.
        if (Build.VERSION.SDK_INT >= 24) {
            return nms.isNotificationPolicyAccessGranted();
        }
        return true;
    }

    public static boolean canDrawOverlays(Context context) {
        // Below API 23 this returns true without asking Settings.
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * Draws a Drawable centred into a new Bitmap of the icon canvas size.
     */
    public static Bitmap drawToBitmap(Drawable icon, Context context) {
        Bitmap bitmap = null;
        // The lock spans the whole render because drawCanvas, boundsRect and the size fields are
        // shared statics.
        synchronized (drawCanvas) {
            // Only iconWidth is checked, since initSizes sets all four sizes together.
            if (iconWidth == -1) {
                // Assume that the icon sizes are not initialized,
                // Initialize icon sizes
                initSizes(context);
            }

            int newWidth = iconWidth;
            int newHeight = iconHeight;
            // A PaintDrawable gets the icon size as its intrinsic size, while a BitmapDrawable
            // with DENSITY_NONE is instead scaled to the screen density.
            if (icon instanceof PaintDrawable) {
                PaintDrawable painter = (PaintDrawable) icon;
                painter.setIntrinsicWidth(newWidth);
                painter.setIntrinsicHeight(newHeight);
            } else if (icon instanceof BitmapDrawable) {
                final BitmapDrawable bitmapDrawable = (BitmapDrawable) icon;
                final Bitmap bitmapToDraw = bitmapDrawable.getBitmap();
                if (bitmapToDraw != null
                        && bitmapToDraw.getDensity() == Bitmap.DENSITY_NONE) {
                    bitmapDrawable.setTargetDensity(
                            context.getResources().getDisplayMetrics());
                }
            }
            // Keeps the aspect ratio inside the icon box. With a 48 px icon size and a 100x50
            // drawable, ratio 2 gives 48x24. A square drawable, or one with no intrinsic size,
            // fills the whole box.
            int sourceWidth = icon.getIntrinsicWidth();
            int sourceHeight = icon.getIntrinsicHeight();
            if (sourceWidth > 0 && sourceHeight > 0) {
                final float ratio = (float) sourceWidth / sourceHeight;
                if (sourceWidth > sourceHeight) {
                    newHeight = (int) (newWidth / ratio);
                } else if (sourceHeight > sourceWidth) {
                    newWidth = (int) (newHeight * ratio);
                }
            }

            // Create an empty bitmap with the canvas dimensions
            final int width = canvasWidth;
            final int height = canvasHeight;
            try {
                // An allocation Error leaves bitmap null, and null is then what the method
                // returns.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (Error ignored) { /* Consume */ }
            final Canvas canvas = drawCanvas;
            canvas.setBitmap(bitmap);

            // Offsets that centre the drawable on the Canvas
            final int x = (width - newWidth) / 2;
            // Centres the scaled size: 48x24 on a 48x48 canvas gives x 0 and y 12.
            final int y = (height - newHeight) / 2;

            try {
                // Set the drawable bounds
                final Rect bounds = boundsRect;
                // Saves the drawable's current bounds so the caller's drawable is left as it was
                // after drawing.
                bounds.set(icon.getBounds());
                icon.setBounds(x, y, x + newWidth, y + newHeight);

                // Draw the drawable onto the Canvas
                canvas.save();
                canvas.scale(1f, 1f, width / 2, height / 2);
                icon.draw(canvas);
                canvas.restore();

                // Puts the original bounds back. Any exception in this block is swallowed, and the
                // bitmap as drawn so far is returned.
                icon.setBounds(bounds);

                // Free the native resources from Canvas
                canvas.setBitmap(null);
            } catch (Exception ex) { /* Consume */ }
        }

        return bitmap;
    }

    /**
     * Hides the status bar and lays content out behind it, ORing into the decor view's existing
     * visibility flags. On API 28 and above it also lets content extend into short-edge cutouts.
     * Any exception is swallowed.
     */
    public static void enableFullscreen(Window window) {
        try {
            final View decorView = window.getDecorView();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
            decorView.setSystemUiVisibility(
                    window.getDecorView().getSystemUiVisibility() |
                            View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            if (UiUtils.isApi28) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(layoutParams);
            }
        } catch (Exception ex) {
            /* Consume */
        }
    }

    /**
     * Applies the same cutout mode as enableFullscreen without touching other flags, and does
     * nothing below API 28.
     */
    public static void enableShortEdges(Window window) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(layoutParams);
        }
    }

    public static void initSizes(Context context) {
        Resources res = context.getResources();
        final float density = res.getDisplayMetrics().density;
        // All four sizes come from one dimension, so icons are square and the canvas equals the
        // icon box.
        iconHeight = iconWidth =
                canvasHeight = canvasWidth = (int) res.getDimension(R.dimen.app_icon_size);
        // The blur radius scales with density, e.g. 10 px at density 2.0.
        blurPaint.setMaskFilter(new BlurMaskFilter(density * 5, BlurMaskFilter.Blur.NORMAL));

        orangePaint.setColor(0xFFFFC300);
        redPaint.setColor(0xFFFF8E00);

        final ColorMatrix matrix = new ColorMatrix();
        final float contrast = 0.2f;
        // Saturation 0.2 leaves colours mostly grey, and alpha 136 of 255 makes this paint roughly
        // half transparent.
        matrix.setSaturation(contrast);
        grayPaint.setColorFilter(new ColorMatrixColorFilter(matrix));

        grayPaint.setAlpha(136);

    }

    /**
     * True only when Build.BRAND exactly equals one of the two strings; the match is case
     * sensitive.
     */
    public static boolean isXiaomiDevice() {
        String brand = android.os.Build.BRAND;
        return "Xiaomi".equals(brand) || "Redmi".equals(brand);
    }

    /**
     * Convert Device independent dp to the pixel value
     * @param dp Device independent size
     * @param displayMetrics Metrics holder
     * @return the equivalent pixel size
     */
    public static int dpToPx(float dp, DisplayMetrics displayMetrics) {
        // Rounds to the nearest pixel, e.g. 10 dp at density 1.5 gives 15 px and 16 dp at density
        // 2.0 gives 32 px.
        int pixel = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
        return pixel;
    }

    /**
     * Installs a PaddingInsetsListener in place of any insets listener the view had; a null view
     * is ignored.
     */
    public static void applyInsetsPadding(final View view, final boolean applyBottomInset) {
        if (view == null) return;

        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view,
                new PaddingInsetsListener(applyBottomInset));
    }

    /**
     * First tries the activity the intent resolves to. If none resolves or that launch throws, it
     * falls back to a chooser with an empty title. Returns false only when the chooser launch also
     * throws.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        ComponentName resolve = intent.resolveActivity(context.getPackageManager());
        if (resolve != null) {
            // This changes the caller's intent, so a chooser fallback after a failed launch wraps
            // the pinned intent.
            intent.setComponent(resolve);
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception ex) {
                /* Consume */
            }
        }

        Intent chooser = Intent.createChooser(intent, "");

        try {
            context.startActivity(chooser);
            return true;
        } catch (Exception ex) {
            /* Consume */
        }
        return false;
    }

    /**
     * Chỉnh sửa trạng thái icon status bar (sáng / tối) tùy theo nền.
     * @param activity Activity hiện tại
     * @param lightStatusBar true: icon trắng (cho nền tối), false: icon đen (cho nền sáng)
     */
    public static void setLightStatusBar(Activity activity, boolean lightStatusBar) {
        // A null activity or window does nothing.
        if (activity == null || activity.getWindow() == null) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        View decorView = window.getDecorView();
        // API 30 and above use the insets controller: lightStatusBar true clears
        // APPEARANCE_LIGHT_STATUS_BARS for white icons, and false sets it for dark icons.
        if (isApi30 && window.getInsetsController() != null) {
            // API 30+: dùng WindowInsetsController
            WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController != null) {
                if (lightStatusBar) {
                    insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                } else {
                    insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                }
            }
        } else if (UiUtils.isApi23) {
            // API 23-29: dùng SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            if (lightStatusBar) {
                // Nền tối → cần icon trắng nên set cờ clear
                window.getDecorView().setSystemUiVisibility(
                        0x80000000 | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                // On API 23 to 29 both branches replace the decor view's visibility flags with the
                // given combination rather than adding to them. They differ only in
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark icons. Below API 23 the method
                // changes nothing.
                window.getDecorView().setSystemUiVisibility(
                        0x80000000 | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * Windows draw their own system-bar backgrounds (FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) from
     * API 21 on.
     */
    public static final boolean isEdgeToEdgeSupported = Build.VERSION.SDK_INT >= 21;

    /** SurfaceControlViewHost, which the Customize screen's preview releases, exists from Android 11 on. */
    public static final boolean isViewHostSupported = android.os.Build.VERSION.SDK_INT >= 30;
    /** Display.getRealMetrics, which counts the system bars, came with API 17. */
    public static final boolean useRealMetrics = Build.VERSION.SDK_INT >= 17;

    /** Set where TextClock views keep their own text; ticking clocks then leave them alone. */
    public static boolean textClockBroken;
}
