/*
 * A ProgressDialog whose content view is a caller-supplied layout; the message is kept in a field
 * so it can be given before or after the dialog is created.
 */
package themeutil;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A progress dialog drawn from the store's own layout; the layout's android:id/message shows the
 * message.
 */
public class ProgressDialog2 extends ProgressDialog {
    public final int layoutRes;
    public CharSequence message;

    public ProgressDialog2(Context context, int theme, int layoutRes) {
        super(context, theme);
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(layoutRes);
        // A message set before onCreate is only stored, because the layout is not in place yet;
        // this puts it on screen once it is.
        setMessage(message);
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message;
        TextView messageView = findViewById(android.R.id.message);
        // A null message leaves the old text showing rather than clearing it.
        if (messageView != null && message != null) {
            messageView.setText(message);
        }
    }
}
