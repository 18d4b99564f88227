package wallpaper;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import tiles.BitmapSource;

/** An image behind a content, file or resource Uri, read through the content resolver. */
public class UriBitmapSource extends BitmapSource {
    private final Context mContext;
    private final Uri mUri;

    public UriBitmapSource(Context context, Uri uri) {
        mContext = context;
        mUri = uri;
    }

    @Override
    public InputStream openStream() throws IOException {
        return mContext.getContentResolver().openInputStream(mUri);
    }
}
