package com.gn8.launcher;

import android.content.Context;

import launcher.launcher.note.R;

/**
 * The launcher's sizes on this device: the icon size and the size of an icon's label, with the
 * scale the label is drawn at.
 */
public class DeviceProfile {
    public final InvariantDeviceProfile inv;
    public final int iconSizePx;
    public final int iconTextSizePx;
    public float iconTextSizeScale = 1f;

    public DeviceProfile(Context context, InvariantDeviceProfile inv) {
        this.inv = inv;
        iconSizePx = inv.iconSizePx;
        iconTextSizePx = context.getResources().getDimensionPixelSize(R.dimen.icon_text_size);
    }
}
