package com.gn8.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.gn8.launcher.appbadge.BadgeNotificationListener;

import app.model.AppInfo;
import launcher.launcher.note.R;

/**
 * An app icon on the home screen: the icon above its label. Its tag is the ShortcutInfo it shows.
 */
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setMaxLines(1);
        DeviceProfile grid = LauncherAppState.getInstance(context).getInvariantDeviceProfile().getDeviceProfile(context);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, grid.iconTextSizePx * grid.iconTextSizeScale);
        setTextColor(0xFFFFFFFF);
        setShadowLayer(4f, 0f, 1f, 0xB3000000);
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.icon_padding_top), 0, 0);
        setDefaultFocusHighlightEnabled(false);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, boolean promiseStateChanged) {
        applyIconAndLabel(new FastBitmapDrawable(info.iconBitmap), info.title, info);
        if (promiseStateChanged) {
            invalidate();
        }
    }

    /** Shows the icon of its ShortcutInfo again, for an install that has moved on. */
    public void applyPromiseState(boolean promiseStateChanged) {
        if (getTag() instanceof ShortcutInfo) {
            applyFromShortcutInfo((ShortcutInfo) getTag(), promiseStateChanged);
        }
    }

    /** Shows the cached icon of the item's app again; an icon the user gave the item stays. */
    public static void applyCachedIcon(BubbleTextView view, IconCache iconCache) {
        if (!(view.getTag() instanceof ShortcutInfo)) return;
        ShortcutInfo info = (ShortcutInfo) view.getTag();
        if (info.itemType == LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT || info.intent == null) return;
        Bitmap icon = iconCache.getIcon(info.intent);
        if (icon != null) {
            info.iconBitmap = icon;
            view.applyFromShortcutInfo(info, false);
        }
    }

    public void applyFromApplicationInfo(AppInfo info) {
        applyIconAndLabel(info.icon, info.title, info);
    }

    protected void applyIconAndLabel(Drawable icon, CharSequence title, Object tag) {
        int size = LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile().iconSizePx;
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
        setText(title);
        setContentDescription(title);
        setTag(tag);
    }

    // Badges: the count of the app's notifications (a folder's: of its apps'), a red dot on the icon's top right.

    int mBadgeCount;

    /** Takes the badge count of the icon's app again and redraws it; not shown, the icon has no badge. */
    public void applyBadgeState(boolean shown) {
        int count = 0;
        if (shown && getTag() instanceof FolderInfo) {
            for (ShortcutInfo info : ((FolderInfo) getTag()).contents) {
                count += BadgeNotificationListener.getBadgeCount(info);
            }
        } else if (shown) {
            count = BadgeNotificationListener.getBadgeCount(getTag());
        }
        mBadgeCount = count;
        invalidate();
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        applyBadgeState(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBadgeCount == 0) return;
        int size = LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile().iconSizePx;
        float radius = size / 5f;
        float cx = getScrollX() + (getWidth() + size) / 2f - radius / 2f;
        float cy = getPaddingTop() + radius / 2f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFE53935);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(radius * 1.2f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(mBadgeCount), cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
    }

    /** The icon's deferred redraw (TaskRunnable 0): its badge is taken again. */
    public static void runDeferred(BubbleTextView view) {
        view.applyBadgeState(true);
    }
}
