package com.gn8.launcher;

import android.content.Context;
import android.content.res.Resources;

import launcher.launcher.note.R;

/**
 * The home screen's grid (columns and rows of a screen) and its icon size, from resources.
 */
public class InvariantDeviceProfile {
    public final int numRows;
    public final int numColumns;
    public final int iconSizePx;
    private DeviceProfile mDeviceProfile;

    public InvariantDeviceProfile(Context context) {
        Resources res = context.getResources();
        numRows = res.getInteger(R.integer.workspace_rows);
        numColumns = res.getInteger(R.integer.workspace_columns);
        iconSizePx = res.getDimensionPixelSize(R.dimen.app_icon_size);
    }

    /** The sizes of this grid on the device of context. */
    public DeviceProfile getDeviceProfile(Context context) {
        if (mDeviceProfile == null) {
            mDeviceProfile = new DeviceProfile(context, this);
        }
        return mDeviceProfile;
    }
}
