/*
 * Covers the colour icon pack catalogue in two tests. The first writes a ZIP at the path
 * IconPackManager.packZip gives for a version and calls extractZip, which unpacks the entries into
 * a folder named after that version beside the ZIP. A second file that is not a ZIP must make
 * extractZip throw. The second test points the catalogue domain at a local file server and builds
 * fresh section controllers before and after the catalogue file appears, reading the titles each
 * one shows.
 */
package iconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.customization.model.iconpack.IconPack2Option;
import com.android.wallpaper.util.IconAdapterBeanV2;

import launcher.launcher.note.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The colour icon pack catalogue: its ZIP downloaded under its version and unpacked beside it into the
 * packs' JSON files; the icon pack section lists the packs the catalogue server names.
 */
@RunWith(RobolectricTestRunner.class)
public class ColorIconPackZipTest {

    @Test
    public void catalogueZipUnpacksIntoItsPacks() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        IconPackManager manager = IconPackManager.getInstance(ctx);
        // Parsed with the manager's own Gson so the fields map as the app maps them. Only the
        // version is used below, and the zip URL is never fetched.
        IconAdapterBeanV2 bean = manager.gson.fromJson("{\"version\":3,\"zip_url\":\"http://127.0.0.1/packs.zip\"}", IconAdapterBeanV2.class);
        File zip = IconPackManager.packZip(ctx, bean.getVersion());
        // The parent folder may not exist yet in a fresh application.
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("neon.json"));
            out.write("{\"name\":\"Neon\",\"preview_url\":\"neon.png\",\"download_url\":\"\"}".getBytes(StandardCharsets.UTF_8));
        }

        IconPackManager.extractZip(manager, ctx, bean.getVersion());
        // Version 3 unpacks to the ZIP's folder plus 3/neon.json, so each entry keeps its name
        // inside the version folder.
        File pack = new File(zip.getParentFile(), "3/neon.json");
        assertEquals("Neon", manager.gson.fromJson(Files.readString(pack.toPath()), IconPack2Option.class).name);

        // A download that is no ZIP fails the extraction, which the download callback turns into the default data.
        Files.writeString(IconPackManager.packZip(ctx, 4).toPath(), "<html>not found</html>");
        assertThrows(Exception.class, () -> IconPackManager.extractZip(manager, ctx, 4));
    }

    @Test
    public void sectionListsTheServersPacksAndKeepsDefaultWhenTheRequestFails() throws Exception {
        File dir = Files.createTempDirectory("catalogue").toFile();
        // A static field, so setting it before the activity is built sends every later section
        // request to this folder.
        com.lib.request.Request.DOMAIN_COLOR_ICON_PACK = new weather.server.WeatherServer(dir).baseUrl();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertEquals(List.of("Default"), packsShown(activity)); // no catalogue on the server (404)
        // The catalogue version is a string here, and each node carries name, preview_url and
        // download_url. The section lists the nodes after Default in file order.
        Files.writeString(new File(dir, "color_iconpack").toPath(), "{\"version\":\"1\",\"nodes\":["
                + "{\"name\":\"Neon\",\"preview_url\":\"\",\"download_url\":\"\"},{\"name\":\"Pastel\",\"preview_url\":\"\",\"download_url\":\"\"}]}");
        assertEquals(List.of("Default", "Neon", "Pastel"), packsShown(activity));
    }

    /** A new icon pack section's rows once its catalogue request has answered. */
    private static List<String> packsShown(FragmentActivity activity) throws Exception {
        // A new controller on each call, so the second call makes a fresh request instead of
        // reusing the first result.
        IconPackSectionController section = new IconPackSectionController(activity, activity, null, null);
        ViewGroup list = section.createSectionView(activity).findViewById(R.id.icon_option_section_list);
        // Two seconds of sleeping and idling for the request to answer and the list to fill.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }
}
