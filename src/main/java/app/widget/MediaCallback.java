/*
 * Mirrors a media controller's updates into one ComposeWidgetView's views: metadata changes set
 * the title and artist text, and playback-state changes toggle the selected state of the
 * play/pause image. A null metadata or state leaves the views unchanged, and each view is
 * null-checked, so updates that arrive before the widget's views are set simply do nothing.
 */
package app.widget;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.cmnwidgetsdk.ComposeWidgetView;

public final class MediaCallback extends MediaController.Callback {
    public final ComposeWidgetView widget;
    

    public MediaCallback(ComposeWidgetView composeWidgetView) {
        this.widget = composeWidgetView;
    }

    @Override
    public final void onMetadataChanged(MediaMetadata mediaMetadata) {
        super.onMetadataChanged(mediaMetadata);
        ComposeWidgetView composeWidgetView = this.widget;
        String str = composeWidgetView.tag;
        if (mediaMetadata != null) {
            // getString returns null for a missing key, and TextView shows null as empty text, so
            // a track without an artist clears the artist line.
            String string = mediaMetadata.getString("android.media.metadata.TITLE");
            String string2 = mediaMetadata.getString("android.media.metadata.ARTIST");
            TextView artistView = composeWidgetView.artistView;
            if (artistView != null) {
                artistView.setText(string2);
            }
            TextView titleView = composeWidgetView.titleView;
            if (titleView != null) {
                titleView.setText(string);
            }
        }
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackState playbackState) {
        super.onPlaybackStateChanged(playbackState);
        ComposeWidgetView composeWidgetView = this.widget;
        String str = composeWidgetView.tag;
        if (playbackState != null) {
            // State 3 is PlaybackState.STATE_PLAYING; only that marks the button selected, so
            // paused, buffering, stopped or any other state shows it unselected.
            if (playbackState.getState() == 3) {
                ImageView imageView = composeWidgetView.playPauseView;
                if (imageView != null) {
                    imageView.setSelected(true);
                }
            } else {
                ImageView imageView2 = composeWidgetView.playPauseView;
                if (imageView2 != null) {
                    imageView2.setSelected(false);
                }
            }
        }
    }
}
