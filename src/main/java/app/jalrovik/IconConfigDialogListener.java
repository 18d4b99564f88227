/*
 * Dialog click handler that, on any button, launches an IconConfigDialogCoroutine on the IO
 * dispatcher with the stored context and IconConfig, without waiting for it to finish.
 */
package app.jalrovik;

import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.galnerel.edit.studio.HomeActivity;
import com.galnerel.edit.studio.bean.IconConfig;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class IconConfigDialogListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;
    public final Context context;
    public final IconConfig config;

    public IconConfigDialogListener(HomeActivity homeActivity, Context context, IconConfig iconConfig) {
        this.activity = homeActivity;
        this.context = context;
        this.config = iconConfig;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The HomeActivity's lifecycle scope ties the launched work to that activity, so it is
        // cancelled when the activity's lifecycle is destroyed. The clicked button index is not
        // consulted.
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this.activity);
        BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new IconConfigDialogCoroutine(this.context, this.config, null));
    }
}
