/*
 * Work posted to run once a colour page change has gone through. It pushes the flag into the
 * controller's enabled state, copies the controller's selected option onto the current page and
 * refreshes that page's adapter. It also refreshes the previous page's adapter, then clears the
 * static pendingUpdate. The controller is reached through the holder's d field, which must hold a
 * ColorCustomHolder.
 */
package com.android.customization.model.color;

import android.util.Log;

import page.ColorPage;

public final class NotifyAdaptersRunnable
    implements Runnable {

    public final com.android.billingclient.api.b holder;
    public final boolean flag;
    public final ColorPage current;
    public final ColorPage previous;

    public NotifyAdaptersRunnable(com.android.billingclient.api.b b1,
            boolean flag1, ColorPage colorcustomoption, ColorPage colorcustomoption1)
    {
        holder = b1;
        flag = flag1;
        current = colorcustomoption;
        previous = colorcustomoption1;
    }

    public final void run()
    {
        ColorPage colorcustomoption;
        ColorPage colorcustomoption1;
        colorcustomoption = current;
        colorcustomoption1 = previous;
        com.android.customization.model.color.ColorCustomHolder colorcustomholder = (com.android.customization.model.color.ColorCustomHolder)holder.d;
        colorcustomholder.presenter.viewModel.getEnabledState().setValue(Boolean.valueOf(flag));
        try
        {
            colorcustomoption.selectedOption = colorcustomholder.presenter.selectedOption;
            colorcustomoption.adapter.notifyDataSetChanged();
            // The previous page is refreshed only when it exists and is a different page, so one
            // adapter is never notified twice.
            if(colorcustomoption1 != null && colorcustomoption1 != colorcustomoption) {
                colorcustomoption1.adapter.notifyDataSetChanged();
            }
        }
        catch(IllegalArgumentException illegalargumentexception)
        {
            // An IllegalArgumentException from either refresh is only logged, so control still
            // reaches the reset below.
            Log.e("\u6D4B\u8BD5", "onSuccess: ", illegalargumentexception);
        }
        // This runs after the try, so pendingUpdate is cleared even when a refresh threw
        // IllegalArgumentException.
        ColorSectionController.pendingUpdate = null;
    }
}
