/*
 * Keeps the "apply to all icons" switch in sync with a content provider. It stores the new state
 * on the controller, then writes it as "boolean_value" to the "icon_color_apply_all_icons" URI
 * through the controller's config writer.
 */
package com.android.customization.model.color;

import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.widget.CompoundButton;

import app.callbacks.CallbackHolder;
import provider.ProviderLookup;
import app.launcher.task.ObjectHelper;

public final class ApplyAllIconsListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
    public final ColorSectionController presenter;

    public ApplyAllIconsListener(ColorSectionController colorsectioncontroller)
    {
        presenter = colorsectioncontroller;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        ColorSectionController colorsectioncontroller = presenter;
        colorsectioncontroller.applyAllIcons = flag;
        CallbackHolder callbackholder = new CallbackHolder(this, 4);
        ColorConfigWriter colorconfigwriter = colorsectioncontroller.configWriter;
        Object obj = ProviderLookup.get(colorconfigwriter.context).helper;
        // The provider is written only when the lookup yields a helper that carries provider info.
        // Otherwise nothing more happens, although applyAllIcons has already been set.
        if(obj != null && ((ProviderInfo)((ObjectHelper) (obj)).second) != null)
        {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("boolean_value", Boolean.valueOf(flag));
            obj = ((ObjectHelper) (obj)).buildContentUri("icon_color_apply_all_icons");
            // Success requires exactly one updated row. Clearing the cached options makes
            // PresetCheckSupplier reload them on its next get. Any other row count skips the
            // callback silently.
            if(colorconfigwriter.contentResolver.update(((Uri) (obj)), contentvalues, null, null) == 1)
            {
                colorconfigwriter.options.clear();
                callbackholder.onSuccess();
                return;
            }
        }
    }
}
