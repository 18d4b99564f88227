package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.AppSettingsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sidebar's tools: the eye-protection tool switches the overlay on and off; the camera tool opens the camera. */
@RunWith(RobolectricTestRunner.class)
public class SidebarToolsTest {
    @Test
    public void eyeProtectionTogglesAndCameraOpens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SidebarContainerView sidebar = new SidebarContainerView(activity);
        activity.setContentView(sidebar);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tools = sidebar.overlayPermissionHolder.listView;

        tools.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(AppSettingsUtils.isEyeProtectionOn(activity));
        assertTrue(sidebar.overlayPermissionHolder.compatOverlay.visible);
        tools.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(AppSettingsUtils.isEyeProtectionOn(activity));

        tools.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, camera.getAction());
    }
}
