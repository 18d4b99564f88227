package com.gn8.launcher.flip;

import android.content.Intent;
import android.view.View;

import com.welrovan.theme.store.KKStoreTabHostActivity;

/**
 * Click listener that needs no target. Kind 1 opens the store on its wallpaper tab, from the
 * Customize screen's wallpaper entry button.
 */
public final class d implements View.OnClickListener {
    public final int a;

    public d(int a) {
        this.a = a;
    }

    @Override
    public final void onClick(View v) {
        switch (a) {
            case 1:
                Intent intent = new Intent(v.getContext(), KKStoreTabHostActivity.class);
                intent.putExtra("EXTRA_TAB_STRING", "WALLPAPER");
                v.getContext().startActivity(intent);
                return;
        }
    }
}
