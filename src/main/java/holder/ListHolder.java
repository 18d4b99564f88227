package holder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.billing.RateClickListener;

/** The rate dialog: its rate button hands on to rateListener, its later button to listener. */
public class ListHolder extends Dialog {
    public RateClickListener rateListener;
    public View.OnClickListener listener;

    public ListHolder(Context context) {
        super(context);
    }
}
