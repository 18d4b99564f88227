/*
 * Lets a widget pick apps and open them, and rounds bitmap corners. The constructor copies the
 * shared app list and reads the screen width. openAppChooser sends the chosen apps to
 * ChoseAppsActivity as flattened component names. The shared clickHandler (action 0) uses mode to
 * pick between that chooser and launching an app. Subclasses give the slot count through
 * getItemCount.
 */
package app.launcher.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.welrovan.select.activities.ChoseAppsActivity;
import com.midelor.freestyle.util.FreeStyleAppInfo;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import model.AppItem;
import com.midelor.freestyle.FreeStyleWidgetView;

public abstract class AppPickerBase {
    public final int screenWidth;
    public final Context context;
    /**
     * Widget to which the chooser result belongs; when null, openAppChooser leaves
     * FreeStyleWidgetView.pendingView unchanged.
     */
    public FreeStyleWidgetView host;
    public float scale = 1;
    public ArrayList items;
    public List selectedApps = new ArrayList();
    /**
     * Read by ClickHandler action 0: 0 always opens the chooser, and 1 launches the clicked view's
     * tagged component.
     */
    public int mode = 0;
    /**
     * Set by ClickHandler to the id of the clicked view before it acts.
     */
    public int selectedId = -1;
    public final IconPressListener listener = new IconPressListener(this);
    public final ClickHandler clickHandler = new ClickHandler(this, 0);

    public AppPickerBase(Context mContext) {
        context = mContext;
        // This copies the shared AppItem.allApps list, so changes to items leave the shared list
        // unchanged.
        items = new ArrayList<>(AppItem.allApps);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Draws an anti-aliased rounded rectangle with 30px corners on a transparent canvas. It then
     * draws the bitmap with SRC_IN, so only pixels inside that shape remain.
     */
    public static Bitmap roundCorners(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = 30;

        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    public abstract int getItemCount();

    /**
     * Each element of selectedApps must be a FreeStyleAppInfo; any other element makes the cast
     * throw.
     */
    public final void openAppChooser() {
        ArrayList mSelected = new ArrayList<>();
        for (int i = 0; i < selectedApps.size(); i++) {
            Objects.toString(selectedApps.get(i));
            mSelected.add(((FreeStyleAppInfo) selectedApps.get(i)).componentKey.componentName.flattenToString());
        }
        // context must be an Activity for this cast; 4001 is the request code of the result.
        ChoseAppsActivity.startForResult((Activity) context, mSelected, null, "Choose apps", 4001, getItemCount());
        if (host != null) {
            FreeStyleWidgetView.pendingView = host;
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

}
