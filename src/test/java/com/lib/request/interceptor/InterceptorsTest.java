/*
 * Runs NetInterceptor, NoNetInterceptor and UnzipInterceptor, each in a two-link OkHttp chain
 * whose last link answers locally. The field seen keeps the request as it reached that last link,
 * so assertions on it show what an interceptor changed on the way out. The returned Response shows
 * what it changed on the way back. Network state comes from Robolectric's ConnectivityManager
 * shadow.
 */
package com.lib.request.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The request layer's interceptors: device headers, cache rules by network state, zipped bodies. */
@RunWith(RobolectricTestRunner.class)
public class InterceptorsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Overwritten by every call, so it holds only the most recent request.
     */
    private Request seen;

    /** Runs one call through interceptor; the last link answers with body and headers instead of a server. */
    private Response call(Interceptor interceptor, byte[] body, String... headers) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(chain -> {
            seen = chain.request();
            Response.Builder b = new Response.Builder().request(seen).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("text/plain")));
            // Headers come in name and value pairs: headers[0] is a name and headers[1] is its
            // value.
            for (int i = 0; i < headers.length; i += 2) b.header(headers[i], headers[i + 1]);
            return b.build();
        }).build();
        // No host is contacted, because the last link builds the response without proceeding down
        // the chain.
        return client.newCall(new Request.Builder().url("http://127.0.0.1/x.json").build()).execute();
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only false changes anything: clearing the active network info makes the device look
        // offline, while true keeps whatever the shadow already reports.
        if (!online) shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void netInterceptorTagsDeviceAndRevalidatesWhenOnline() throws IOException {
        NetInterceptor net = new NetInterceptor();
        net.context = context;
        setOnline(true);
        Response response = call(net, new byte[0], "Pragma", "no-cache", "Cache-Control", "no-store");
        assertEquals("android", seen.header("platform"));
        assertNull(response.header("Pragma"));
        assertEquals("public,max-age=0", response.header("Cache-Control"));
    }

    @Test
    public void noNetInterceptorForcesCacheOnlyWhenOffline() throws IOException {
        NoNetInterceptor noNet = new NoNetInterceptor();
        noNet.context = context;
        setOnline(true);
        // While online, the response's Cache-Control passes through unchanged.
        assertEquals("no-store", call(noNet, new byte[0], "Cache-Control", "no-store").header("Cache-Control"));
        setOnline(false);
        Response offline = call(noNet, new byte[0], "Cache-Control", "no-store");
        // Offline, the outgoing request carries OkHttp's force-cache directive: max-stale of
        // Integer.MAX_VALUE seconds with only-if-cached.
        assertEquals("max-stale=2147483647, only-if-cached", seen.header("Cache-Control"));
        assertEquals("public, only-if-cached, max-stale=2592000", offline.header("Cache-Control"));
    }

    private static byte[] zip(String entry, String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(text.getBytes("UTF-8"));
        }
        return bytes.toByteArray();
    }

    @Test
    public void unzipInterceptorServesFirstEntryOfZipResponses() throws IOException {
        UnzipInterceptor unzip = new UnzipInterceptor();
        unzip.context = context;
        assertEquals("{\"v\":1}", call(unzip, zip("data.json", "{\"v\":1}"), "Za-Res-Type", "zip").body().string());
        // An entry whose name climbs out with '..' yields an empty body instead of its content.
        assertEquals("", call(unzip, zip("../evil.json", "x"), "Za-Res-Type", "zip").body().string());
        // Without 'zip' in Za-Res-Type, the body is passed on as it is.
        assertEquals("plain", call(unzip, "plain".getBytes(), "Za-Res-Type", "json").body().string());
    }
}
