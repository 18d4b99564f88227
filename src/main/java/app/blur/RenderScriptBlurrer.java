/*
 * Blurs a bitmap with RenderScript's intrinsic blur on a downscaled copy, then scales the blurred
 * copy back to the source size. blur returns null when UiUtils.blurSupported is false or when any
 * step throws. Its finally block destroys both allocations and the RenderScript context. The
 * context field must be set through the one-argument constructor before blur runs, because
 * RenderScript.create uses it.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

import app.flags.UiUtils;

public final class RenderScriptBlurrer {
    public static RenderScriptBlurrer instance;

    public Context context;

    public RenderScriptBlurrer() {
    }

    public RenderScriptBlurrer(Context context) {
        this.context = context;
    }

    public Bitmap blur(Bitmap src, float radius) {
        boolean supported = UiUtils.blurSupported;
        if (!supported) {
            return null;
        }
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        try {
            int width = src.getWidth();
            int height = src.getHeight();
            // blur a downscaled copy, then scale the result back up
            int downSampleFactor = Math.max(1, (int) radius / 4);
            // The factor is the radius truncated to int, then divided by 4 in integer math, with a
            // minimum of 1. Radius 20 gives 5, so 1000x600 is blurred at 200x120, and any radius
            // below 8 gives 1. max(1, ...) keeps images smaller than the factor from reaching a
            // zero size.
            int fw = Math.max(1, width / downSampleFactor);
            int fh = Math.max(1, height / downSampleFactor);
            Bitmap scaledSrc = Bitmap.createScaledBitmap(src, fw, fh, false);
            Bitmap blurred = Bitmap.createBitmap(fw, fh, Bitmap.Config.ARGB_8888);
            rs = RenderScript.create(this.context);
            input = Allocation.createFromBitmap(rs, scaledSrc);
            output = Allocation.createTyped(rs, input.getType());
            if (supported) {
                ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                // ScriptIntrinsicBlur takes radii above 0 up to 25; other values throw and end in
                // the catch, which returns null.
                script.setRadius(radius);
                script.setInput(input);
                script.forEach(output);
                script.destroy();
            }
            output.copyTo(blurred);
            Bitmap result = Bitmap.createScaledBitmap(blurred, width, height, true);
            // createScaledBitmap may return its input when the size is unchanged, as with factor
            // 1, so these identity checks avoid recycling the returned bitmap or the caller's
            // source.
            if (blurred != null && blurred != result) {
                blurred.recycle();
            }
            if (scaledSrc != null && scaledSrc != src) {
                scaledSrc.recycle();
            }
            return result;
        } catch (Throwable e) {
            Log.e("RenderScriptBlurrer", "RenderScript blur failed", e);
            return null;
        } finally {
            if (output != null) {
                output.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (rs != null) {
                rs.destroy();
            }
        }
    }
}
