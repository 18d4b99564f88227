/*
 * Builds the dialog for choosing where a wallpaper goes and reports back when it closes.
 * onCreateDialog inflates a themed layout and a custom title from titleRes. It hands each of the
 * three buttons to a click handler object built with this fragment and a number, then applies the
 * show flags through updateButtonVisibility. The caller sets titleRes, showHome and callback
 * before the dialog is shown, and setRetainInstance keeps those values across activity recreation.
 */
package app.theme.icon;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.wallpaper2.ActionConsumer;

import java.util.Optional;

import com.gn8.launcher.allapps.ClickDispatcher;
import com.gn8.launcher.widget.custom.SettingsClickHandler;
import com.gn8.launcher.widget.custom.WidgetClickHandler;

import launcher.launcher.note.R;

import picker.WallpaperSetter;

/**
 * Dialog offering to set the wallpaper on the home screen, the lock screen or both.
 */
public class WallpaperDialogFragment extends DialogFragment {
    public Button homeButton;
    public Button lockButton;
    public boolean showHome;
    /**
     * Final and set to true in the constructor, so updateButtonVisibility shows the lock button
     * whenever it reaches it; only showHome can hide a button.
     */
    public final boolean showLock;
    /**
     * Read only in onCreateDialog, so it must hold a string resource id before the dialog is
     * created.
     */
    public int titleRes;
    public com.android.billingclient.api.b callback;
    /**
     * When true, onDismiss skips the callback entirely.
     */
    public boolean dismissed;

    public WallpaperDialogFragment() {
        showHome = true;
        showLock = true;
        setRetainInstance(true);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        Context context = getContext();

        // The content layout is inflated through LightDialogTheme, whereas the title view below
        // uses the plain context.
        final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), R.style.LightDialogTheme));
        View layout = inflater.inflate(R.layout.dialog_set_wallpaper, null, false);
        layout.findViewById(R.id.dialog_set_wallpaper_options).setClipToOutline(true);

        View customTitleView = View.inflate(context, R.layout.dialog_set_wallpaper_title, null);
        TextView title = customTitleView.findViewById(R.id.dialog_set_wallpaper_title);
        title.setText(titleRes);

        Dialog dialog =
                new AlertDialog.Builder(context, R.style.LightDialogTheme)
                        .setCustomTitle(customTitleView)
                        .setView(layout)
                        .create();

        // Home and lock buttons are kept in fields so updateButtonVisibility can reach them later;
        // the both button stays local because nothing changes it afterwards.
        homeButton = layout.findViewById(R.id.set_home_wallpaper_button);
        homeButton.setOnClickListener(new ClickDispatcher(this, 11));
        lockButton = layout.findViewById(R.id.set_lock_wallpaper_button);
        lockButton.setOnClickListener(new WidgetClickHandler(this, 8));
        Button bothButton = layout.findViewById(R.id.set_both_wallpaper_button);
        bothButton.setOnClickListener(new SettingsClickHandler(this, 9));

        updateButtonVisibility();

        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Nothing happens without a callback or once dismissed is set. Otherwise the request's
        // pending value, if present, goes to ActionConsumer.
        if (callback != null) {
            if (!dismissed) {
                WallpaperSetter store = (WallpaperSetter) callback.d;
                ((Optional) store.pendingOrientation).ifPresent(
                        new ActionConsumer(
                                0,
                                store,
                                (FragmentActivity) callback.c));
            }
        }
    }

    /**
     * The null checks let callers invoke this before onCreateDialog; it then does nothing, and the
     * flags take effect when the dialog is built.
     */
    public final void updateButtonVisibility() {
        if (homeButton != null) {
            homeButton.setVisibility(showHome ? View.VISIBLE : View.GONE);
        }
        if (lockButton != null) {
            lockButton.setVisibility(showLock ? View.VISIBLE : View.GONE);
        }
    }
}
