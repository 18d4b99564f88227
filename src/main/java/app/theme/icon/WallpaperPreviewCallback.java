/*
 * Renders a remote preview into a SurfaceView and tracks the reply for it. The constructor lifts
 * the surface above the window, creates a PreviewProvider, picks a random callbackId and registers
 * a WorkspaceUpdateReceiver. When a new surface appears and the provider's service is set,
 * surfaceCreated shows the spinner, marks ready and submits a request bundle to the shared
 * executor. sendPendingReply answers a stored Message or flags replyPending. surfaceDestroyed does
 * nothing, so destroy must be called separately to drop the surface and reply and to unregister
 * the receiver.
 */
package app.theme.icon;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import color.PreviewProvider;

import com.gn8.launcher.widget.custom.DispatchRunnable;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import launcher.launcher.note.R;

import receiver.WorkspaceUpdateReceiver;

public final class WallpaperPreviewCallback implements SurfaceHolder.Callback {
    /**
     * Static and shared by all instances, keyed by callbackId; this class only removes its own
     * entry, in sendPendingReply and destroy.
     */
    public static final HashMap callbacks = new HashMap<>();
    public Surface surface;
    /**
     * Set once a surface has been taken for rendering and never cleared in this class;
     * sendPendingReply uses it to decide whether to flag a wanted reply.
     */
    public final AtomicBoolean ready = new AtomicBoolean(false);

    public Message pendingReply;
    /**
     * True when a reply was due but no Message had arrived yet; cleared after a successful send.
     */
    public boolean replyPending;
    public final SurfaceView surfaceView;
    public final PreviewProvider wallpaperHelper;
    public int callbackId;
    public final WorkspaceUpdateReceiver receiver;
    private final Context receiverContext;
    /**
     * Starts at -1 so the first surface always passes the 800 ms gap check in surfaceCreated.
     */
    public long lastSurfaceTime;

    public WallpaperPreviewCallback(SurfaceView surfaceView, Context context) {
        this.callbackId = 0;
        this.receiver = new WorkspaceUpdateReceiver(this, 1);
        this.receiverContext = context;
        this.lastSurfaceTime = -1L;
        this.surfaceView = surfaceView;
        surfaceView.setZOrderOnTop(true);
        Object executor = PreviewProvider.executor;
        context.getString(R.string.grid_control_metadata_name);
        this.wallpaperHelper = new PreviewProvider(context);
        // A value from 0 to Integer.MAX_VALUE - 1, sent as callback_id in the request bundle and
        // used as this instance's key in callbacks.
        this.callbackId = new Random().nextInt(Integer.MAX_VALUE);
        try {
            // A failed registration is only printed; destroy then catches the
            // IllegalArgumentException that unregistering raises.
            ContextCompat.registerReceiver(context, this.receiver, new IntentFilter("workspace_update_immediately"), 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The finally block clears pendingReply even when the send throws RemoteException, so a failed
     * reply is not retried and replyPending keeps its old value; callbackId leaves callbacks on
     * every path.
     */
    public final void sendPendingReply() {
        if (this.pendingReply != null) {
            try {
                this.pendingReply.replyTo.send(this.pendingReply);
                this.replyPending = false;
            } catch (RemoteException ignored) {
            } finally {
                this.pendingReply = null;
            }
        } else if (this.ready.get()) {
            this.replyPending = true;
        }
        callbacks.remove(this.callbackId);
    }

    public final void attachPreview(View view) {
        if (this.surfaceView != null) {
            // A view that still has a parent cannot be added elsewhere, so it is detached first.
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
            // Sized from the view's measured width and height, so an unmeasured view is added at 0
            // by 0.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(view.getMeasuredWidth(), view.getMeasuredHeight());
            ViewGroup wallpaperPreview = (ViewGroup) this.surfaceView.getParent();
            View themePreviewWorkspace = wallpaperPreview.findViewById(R.id.theme_preview_workspace);
            if (themePreviewWorkspace != null) {
                wallpaperPreview.removeView(themePreviewWorkspace);
            }
            wallpaperPreview.addView(view, layoutParams);
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int i, int i2, int i3) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // The surface is stored before the 800 ms check, so a surface skipped by that check still
        // counts as seen and is ignored if it arrives again. Example: last accepted at 1000 ms and
        // a new one at 1500 ms gives 500 < 800, so nothing is rendered.
        if (this.wallpaperHelper.service != null && this.surface != holder.getSurface()) {
            this.surface = holder.getSurface();
            long currentTimeMillis = System.currentTimeMillis();
            // Surfaces created less than 800 ms after the last one are ignored
            if (currentTimeMillis - this.lastSurfaceTime >= 800) {
                this.lastSurfaceTime = currentTimeMillis;
                if (this.surface != null) {
                    setSpinnerVisible(true);
                    this.ready.set(true);
                    WallpaperPreviewCallback wallpaperPreviewCallback = this;
                    androidx.activity.result.b resultCallback = new androidx.activity.result.b(wallpaperPreviewCallback, 18);
                    SurfaceView surfaceView = wallpaperPreviewCallback.surfaceView;
                    // A null display means the view is not attached; then no request is sent,
                    // though the spinner and ready were already set.
                    if (surfaceView.getDisplay() != null) {
                        Bundle bundle = new Bundle();
                        // getHostToken only exists from API 30.
                        if (Build.VERSION.SDK_INT >= 30) {
                            bundle.putBinder("host_token", surfaceView.getHostToken());
                        }
                        bundle.putInt("display_id", surfaceView.getDisplay().getDisplayId());
                        bundle.putInt("width", surfaceView.getWidth());
                        bundle.putInt("height", surfaceView.getHeight());
                        bundle.putInt("callback_id", wallpaperPreviewCallback.callbackId);
                        DispatchRunnable task = new DispatchRunnable(wallpaperHelper, 7, bundle, resultCallback);
                        PreviewProvider.executor.submit(task);
                    }
                }
            }
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
    }

    public final void setSpinnerVisible(boolean z) {
        if (this.surfaceView == null) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) this.surfaceView.getParent();
        // The spinner may sit beside the surface view or one level higher, so the grandparent is
        // searched when the parent lacks it.
        if (!(viewGroup.findViewById(R.id.wallpaper_preview_spinner) instanceof ContentLoadingProgressBar)) {
            viewGroup = (ViewGroup) viewGroup.getParent();
        }
        if (viewGroup.findViewById(R.id.wallpaper_preview_spinner) instanceof ContentLoadingProgressBar) {
            ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) viewGroup.findViewById(R.id.wallpaper_preview_spinner);
            contentLoadingProgressBar.setVisibility(z ? View.VISIBLE : View.GONE);
            if (z) {
                contentLoadingProgressBar.show();
            } else {
                contentLoadingProgressBar.hide();
            }
        }
    }

    /**
     * Drops the surface and any reply still waiting, forgets this renderer's callback id and
     * unregisters the workspace update receiver.
     */
    public final void destroy() {
        this.surface = null;
        this.pendingReply = null;
        callbacks.remove(this.callbackId);
        try {
            this.receiverContext.unregisterReceiver(this.receiver);
        } catch (IllegalArgumentException e) {
            // Not registered, either because registration failed or it was already removed.
        }
    }
}
