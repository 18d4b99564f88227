/*
 * Exercises Request.downloadResource against a local WeatherServer that serves a temporary folder.
 * Each download targets the style folder's path plus '.zip', and on success the archive is
 * expected to be unpacked into that folder. A body that is no zip, or a file the server doesn't
 * have, should end in onError. Callbacks record 'done' or 'failed' in arrays, which the test polls
 * while idling the main looper so that callbacks posted there run.
 */
package com.lib.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import weather.server.WeatherServer;

/** A widget style's zip download is unpacked into the folder of its name; a download that is no zip fails. */
@RunWith(RobolectricTestRunner.class)
public class StyleDownloadTest {

    @Test
    public void styleZipIsUnpackedAndOneThatIsNoZipFails() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = Files.createTempDirectory("styles").toFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "sunny.zip")))) {
            zip.putNextEntry(new ZipEntry("layer_cfg.json"));
            zip.write("{\"name\":\"sunny\"}".getBytes());
        }
        // Plain text under a .zip name: the transfer itself can succeed, but unpacking has to
        // fail.
        Files.write(new File(dir, "broken.zip").toPath(), "not a zip".getBytes());
        String base = new WeatherServer(dir).baseUrl();
        String[] results = new String[2];
        String[] names = {"sunny", "broken"};
        for (int i = 0; i < names.length; i++) {
            // A final copy of the loop index, since the anonymous callback can't capture i itself.
            int n = i;
            // Named as the style folder's path plus '.zip', so the archive for 'sunny' sits beside
            // the folder 'sunny' it unpacks into.
            File zip = new File(PrefUtils.Companion.getFileDir(context, "compose_widget", names[i]).getPath() + ".zip");
            Request.Companion.downloadResource(context, base + names[i] + ".zip", zip, new Request.DownloadCallback() {
                @Override public void onSuc() { results[n] = "done"; }
                @Override public void onProgress(long cur, long total) { }
                @Override public void onError() { results[n] = "failed"; }
            });
        }
        // Both downloads run at once. The loop waits up to 200 × 20 ms, about 4 s, and stops as
        // soon as both slots are filled.
        for (int i = 0; i < 200 && (results[0] == null || results[1] == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("done", results[0]);
        assertTrue(new File(PrefUtils.Companion.getFileDir(context, "compose_widget", "sunny"), "layer_cfg.json").isFile());
        assertEquals("failed", results[1]);
    }

    @Test
    public void styleMissingOnTheServerFailsAndIsFetchedOnceItIsThere() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = Files.createTempDirectory("styles").toFile();
        String url = new WeatherServer(dir).baseUrl() + "rainy.zip";
        File zip = new File(PrefUtils.Companion.getFileDir(context, "compose_widget", "rainy").getPath() + ".zip");
        // Nothing named rainy.zip exists in the served folder yet, so the first attempt must fail.
        assertEquals("failed", download(context, url, zip));

        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(dir, "rainy.zip")))) {
            out.putNextEntry(new ZipEntry("layer_cfg.json"));
            out.write("{\"name\":\"rainy\"}".getBytes());
        }
        // This uses the same URL and the same target file as the failed attempt, so an earlier
        // failure must not block a retry.
        assertEquals("done", download(context, url, zip));
        assertTrue(new File(PrefUtils.Companion.getFileDir(context, "compose_widget", "rainy"), "layer_cfg.json").isFile());
    }

    private static String download(Context context, String url, File zip) throws Exception {
        String[] result = new String[1];
        Request.Companion.downloadResource(context, url, zip, new Request.DownloadCallback() {
            @Override public void onSuc() { result[0] = "done"; }
            @Override public void onProgress(long cur, long total) { }
            @Override public void onError() { result[0] = "failed"; }
        });
        // Polls for up to about 4 s; a null result means no callback arrived in that time.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }
}
