package app.apps;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * One app in the icon studio's list: its component, the icon it starts from, and the icon the
 * studio last drew for it (null until drawn).
 */
public class AppItem {
    public final ComponentName mComponentName;
    public final Drawable sourceDrawable;
    public Bitmap bitmap;

    public AppItem(ComponentName componentName, Drawable sourceDrawable) {
        this.mComponentName = componentName;
        this.sourceDrawable = sourceDrawable;
    }
}
