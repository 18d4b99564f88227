package popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gn8.launcher.setting.QuickAction;

/**
 * A row of quick actions (icon over label) shown over a long-pressed item; a tap closes the popup
 * and tells the listener the action's id.
 */
public final class QuickActionPopup {
    public final Context context;
    public final Rect anchorRect;
    public final View anchor;
    public final QuickAction.onActionListener listener;
    public final LinearLayout actions;
    public final PopupWindow dialog;

    public QuickActionPopup(Context context, Rect anchorRect, View anchor, QuickAction.onActionListener listener) {
        this.context = context;
        this.anchorRect = anchorRect;
        this.anchor = anchor;
        this.listener = listener;
        this.actions = new LinearLayout(context);
        this.dialog = new PopupWindow(actions, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dialog.setOnDismissListener(listener::onDismiss);
    }

    public void addAction(int id, int iconRes, int labelRes) {
        TextView item = new TextView(context);
        item.setText(labelRes);
        item.setGravity(Gravity.CENTER);
        item.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        item.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onActionClick(id);
        });
        actions.addView(item);
    }

    /** Shows the actions at the item's top-left corner on screen. */
    public void show() {
        dialog.showAtLocation(anchor, Gravity.NO_GRAVITY, anchorRect.left, anchorRect.top);
    }
}
