package com.android.customization.model.color;

/**
 * The app's own holder that the build placed in this package: b_3 is the handler that a
 * configuration change is reported to (SidebarReceiver kind 1).
 */
public final class b0_2 {
    public Object b_3;
}
