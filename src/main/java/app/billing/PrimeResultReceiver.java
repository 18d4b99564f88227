/*
 * Handles broadcasts for PrimeActivity in one of two modes fixed by type at construction. With
 * type 0, any broadcast received dismisses the activity's current dialog and shows a
 * purchase-failure dialog, but only while the activity has a billing manager. Any other type
 * finishes the activity with an exit animation, and only for an intent whose action is
 * receiver_finish.
 */
package app.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gn8.ad.billing.PrimeActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import launcher.launcher.note.R;
import app.ui.ResultUtils;

public final class PrimeResultReceiver extends BroadcastReceiver {

    public final int type;
    public final PrimeActivity activity;

    public PrimeResultReceiver(PrimeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (type) {
            case 0:
                // Purchase failed: show an error dialog
                if (activity.billingManager != null) {
                    activity.dismissDialog();
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity,
                            ResultUtils.getDialogTheme(activity));
                    dialogBuilder.setTitle(R.string.prime_fail)
                            .setMessage(R.string.prime_fail_msg)
                            .setNegativeButton(R.string.cancel, null);
                    dialogBuilder.show();
                }
                break;
            // Every nonzero type lands here, and a null intent or any other action is ignored.
            default:
                if (intent != null
                        && "receiver_finish".equals(intent.getAction())) {
                    activity.finish();
                    activity.overridePendingTransition(0, R.anim.activity_out);
                }
                break;
        }
    }
}
