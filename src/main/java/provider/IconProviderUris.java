package provider;

import android.net.Uri;

/** The content URIs of an icon provider app; authority is null when no provider is set. */
public final class IconProviderUris {
    public String authority;

    public Uri uriFor(String path) {
        return Uri.parse("content://" + authority + "/" + path);
    }
}
