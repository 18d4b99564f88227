package rounded.corners.roundcorner;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Draws the chosen corner style over the four screen corners in an overlay window. Nothing is
 * drawn while the app may not draw over other apps.
 */
public final class CornerShapeHelper {
    private static final int[] GRAVITIES = {
            Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT};

    public final Context context;
    public final WindowManager windowManager;
    /** The drawn corners, one set per process, whichever helper drew them. */
    public static final ImageView[] corners = new ImageView[4];

    public CornerShapeHelper(Context context) {
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** Shows the style on every corner, each turned a quarter further clockwise; 0 removes them. */
    public void setStyle(int styleId) {
        if (styleId == 0 || !Settings.canDrawOverlays(context)) {
            remove();
            return;
        }
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 4; i++) {
            if (corners[i] == null) {
                corners[i] = new ImageView(context);
                corners[i].setRotation(90 * i);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                        Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                : WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        PixelFormat.TRANSLUCENT);
                params.gravity = GRAVITIES[i];
                windowManager.addView(corners[i], params);
            }
            corners[i].setImageResource(styleId);
        }
    }

    public void remove() {
        for (int i = 0; i < 4; i++) {
            if (corners[i] != null) {
                windowManager.removeView(corners[i]);
                corners[i] = null;
            }
        }
    }
}
