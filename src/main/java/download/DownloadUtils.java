package download;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/** Where a download from a URL is kept: the app's download folder, under the URL's last path segment. */
public final class DownloadUtils {
    private DownloadUtils() {
    }

    public static File getDownloadFile(Context context, String url) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Uri.parse(url).getLastPathSegment());
    }
}
