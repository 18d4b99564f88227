/*
 * Reacts to changes in the set of active media sessions by binding the first controller in the new
 * list to the widget supplied at construction, through bindController.
 */
package app.widget;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;

import com.welrovan.cmnwidgetsdk.ComposeWidgetView;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

public final class ActiveSessionListener implements MediaSessionManager.OnActiveSessionsChangedListener {
    /**
     * Widget that receives the controller, fixed for the listener's lifetime.
     */
    public final ComposeWidgetView widget;

    public ActiveSessionListener(ComposeWidgetView composeWidgetView) {
        this.widget = composeWidgetView;
    }

    @Override // android.media.session.MediaSessionManager.OnActiveSessionsChangedListener
    public final void onActiveSessionsChanged(List list) {
        int i = ComposeWidgetView.STATIC_FLAG;
        ComposeWidgetView composeWidgetView = this.widget;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                MediaController mediaController = (MediaController) it.next();
                String str = composeWidgetView.tag;
                MediaMetadata metadata = mediaController.getMetadata();
                if (metadata != null) {
                    metadata.getString("android.media.metadata.TITLE");
                }
                PlaybackState playbackState = mediaController.getPlaybackState();
                if (playbackState != null) {
                    playbackState.getState();
                }
            }
        }
        // A null list skips binding entirely, so the widget is not touched.
        if (list != null) {
            // firstOrNull gives null for an empty list, so when no session is active no
            // bindController call is made; with several sessions only the first in list order is
            // bound and the rest are ignored.
            MediaController mediaController2 = (MediaController) CollectionsKt.firstOrNull(list);
            if (mediaController2 != null) {
                composeWidgetView.bindController(mediaController2);
            }
        }
    }
}
