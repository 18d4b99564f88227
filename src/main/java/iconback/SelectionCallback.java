package iconback;

import android.util.Log;

import app.ui.callback.LoadCallback;

/** Hears whether the launcher took the icon back shapes picked in the section, then redraws it. */
public final class SelectionCallback implements LoadCallback {
    public final IconBackSectionController controller;

    public SelectionCallback(IconBackSectionController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess() {
        if (controller.adapter != null) {
            controller.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e("SelectionCallback", "Icon back preview failed", throwable);
    }
}
