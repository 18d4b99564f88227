/*
 * Provides static wrappers around the platform ShortcutInfo.Builder, which needs API 25 or later.
 * Each apply method calls one setter and drops the builder that setter returns, so callers keep
 * and reuse their own builder reference.
 */
package app.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.os.PersistableBundle;

import java.util.Set;

public abstract class ShortcutBuilders {

    public static ShortcutInfo.Builder newBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
    
    public static void applyActivity(ShortcutInfo.Builder builder, ComponentName activity) {
        builder.setActivity(activity);
    }
    
    public static void applyLongLabel(ShortcutInfo.Builder builder, CharSequence longLabel) {
        builder.setLongLabel(longLabel);
    }
    
    public static void applyDisabledMessage(ShortcutInfo.Builder builder, CharSequence disabledMessage) {
        builder.setDisabledMessage(disabledMessage);
    }
    
    /**
     * The rank is passed through unchanged, with no range check here.
     */
    public static void applyRank(ShortcutInfo.Builder builder, int rank) {
        builder.setRank(rank);
    }
    
    public static void applyIcon(ShortcutInfo.Builder builder, Icon icon) {
        builder.setIcon(icon);
    }
    
    public static void applyExtras(ShortcutInfo.Builder builder, PersistableBundle extras) {
        builder.setExtras(extras);
    }

    /**
     * The id is fixed, so every builder made here describes the same artwork_info shortcut rather
     * than a new one per call.
     */
    public static ShortcutInfo.Builder newArtworkInfoBuilder(ContextWrapper context) {
        return ShortcutBuilders.newBuilder(context, "artwork_info");
    }

    public static void applyCategories(ShortcutInfo.Builder builder, Set<String> categories) {
        builder.setCategories(categories);
    }

    public static void noop(){}
}
