/*
 * Provides three static helpers over API 23 platform calls: an Icon built from the artwork-info
 * drawable resource, a self-check of USE_FULL_SCREEN_INTENT returning
 * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, and setting a StaticLayout.Builder's
 * text direction heuristic.
 */
package app.dispatch;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Icon;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

import launcher.launcher.note.R;

public abstract class ShortcutHelper {

    public static Icon artworkInfoIcon(ContextWrapper context) {
        return Icon.createWithResource(context, R.drawable.ic_shortcut_artwork_info);
    }

    public static int checkFullScreenPermission(Context context) {
        return context.checkSelfPermission("android.permission.USE_FULL_SCREEN_INTENT");
    }

    public static void applyTextDirection(StaticLayout.Builder layout, TextDirectionHeuristic directionHeuristic) {
        layout.setTextDirection(directionHeuristic);
    }
}
