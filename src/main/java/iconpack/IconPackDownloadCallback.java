/*
 * Handles the result of downloading an icon-pack ZIP. On success it deletes zipFile, has the
 * manager extract the pack for sessionId, saves the pack version under "icon_pack_colors", and
 * queues a zx task built from the fallback task's fields on IconPackManager.executor. A failed
 * download, or an exception anywhere in that sequence, goes to the fallback task's notifyDefault.
 */
package iconpack;

import android.content.Context;
import android.util.Log;

import com.ironsource.zx;
import com.lib.request.PrefUtils;
import com.lib.request.Request;

import java.io.File;

public final class IconPackDownloadCallback implements Request.DownloadCallback {
    private final Context context;
    private final File zipFile;
    private final IconPackManager manager;
    private final IconPackInstallTask fallback;
    private final int sessionId;

    public IconPackDownloadCallback(IconPackManager manager, File zipFile, Context context, int sessionId, IconPackInstallTask fallback) {
        this.manager = manager;
        this.zipFile = zipFile;
        this.context = context;
        this.sessionId = sessionId;
        this.fallback = fallback;
    }

    @Override
    public void onSuc() {
        try {
            zipFile.delete();
            IconPackManager.extractZip(manager, context, sessionId);
            // The version is saved only if extractZip returns without throwing, so a failed
            // extraction leaves the stored version unchanged.
            PrefUtils.Companion.saveVersion(fallback.context, fallback.iconPackBean.getVersion(),
                "icon_pack_colors");
            IconPackManager.executor.execute(new zx(fallback.context, fallback.listener, fallback.iconPackBean, fallback.manager));
        } catch (Exception e) {
            Log.e("IconPackManager", "Error extracting ZIP", e);
            // The task's notifyDefault passes its listener to manager.handleZipFailure.
            fallback.notifyDefault();
        }
    }

    @Override
    public void onError() {
        Log.e("IconPackManager", "ZIP download failed");
        fallback.notifyDefault();
    }

    @Override
    public void onProgress(long progress, long total) {
        // A total of zero or less is skipped, which also avoids dividing by zero.
        if (total > 0) {
            long percent = (progress * 100) / total;
        }
    }
}
