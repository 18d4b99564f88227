package com.gn8.launcher;

import android.view.View;

/**
 * A button of the overview panel: a click is handed to handleViewClick.
 */
public abstract class OverviewButtonClickListener implements View.OnClickListener {

    public abstract void handleViewClick(View v);

    @Override
    public void onClick(View v) {
        handleViewClick(v);
    }
}
