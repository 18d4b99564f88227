/*
 * Stand-in for Umeng's common SDK set-up (com.umeng.commonsdk.UMConfigure), which no public registry
 * serves. It only logs the set-up that the app asks for.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    private UMConfigure() {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init " + context.getPackageName() + " device type " + deviceType);
    }
}
