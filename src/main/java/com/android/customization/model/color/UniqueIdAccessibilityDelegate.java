/*
 * Attaches a fixed unique id to a view's accessibility node after the default setup fills it.
 * Before API 33 the id is skipped, because setUniqueId exists only from that level.
 */
package com.android.customization.model.color;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Simple {@link View.AccessibilityDelegate} that only sets the uniqueId.
 */
public final class UniqueIdAccessibilityDelegate extends View.AccessibilityDelegate {
    public final String uniqueId;

    public UniqueIdAccessibilityDelegate(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host,
            AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            info.setUniqueId(uniqueId);
        }
    }
}
