/*
 * Inflates the switch panel layout without an activity, moves its volume seek bars from code, and
 * reads the stream volumes back from AudioManager. The ring test first sets the ring stream to 2,
 * so a refused write shows up as the volume staying at 2.
 */
package com.gn8.launcher.switchwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import launcher.launcher.note.R;

/** The switch panel's volume rows: a bar moves its stream; the ring bar only with policy access. */
@RunWith(RobolectricTestRunner.class)
public class SwitchPanelVolumeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    /**
     * Every row holds an inner bar with the same seekbar id, so the bar is looked up inside the
     * row with the given id.
     */
    private static SeekBar bar(View panel, int rowId) {
        return panel.findViewById(rowId).findViewById(R.id.seekbar);
    }

    @Test
    public void mediaAndAlarmBarsSetTheirStreams() {
        View panel = LayoutInflater.from(context).inflate(R.layout.switchwidget_settings, null);
        // setProgress from code reaches the change listener with fromUser false, so the expected
        // volume of 3 requires the panel to act on changes that come from code.
        bar(panel, R.id.media_seekbar).setProgress(3);
        bar(panel, R.id.alarms_seekbar).setProgress(5);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    @Test
    public void ringBarWritesOnlyWithPolicyAccess() {
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        audio.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
        View panel = LayoutInflater.from(context).inflate(R.layout.switchwidget_settings, null);
        SeekBar ring = bar(panel, R.id.ringtone_seekbar);
        // With policy access refused, moving the bar to 6 must leave the ring volume at 2.
        shadowOf(nm).setNotificationPolicyAccessGranted(false);
        ring.setProgress(6);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
        // Once access is granted, the next move to 4 must reach the stream.
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        ring.setProgress(4);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_RING));
    }
}
