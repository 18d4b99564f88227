package iconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.android.customization.model.iconpack.IconPack2Option;
import com.android.wallpaper.util.IconAdapterBeanV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The colour icon pack catalogue's ZIP: downloaded under its version, unpacked beside it into the packs' JSON files. */
@RunWith(RobolectricTestRunner.class)
public class ColorIconPackZipTest {

    @Test
    public void catalogueZipUnpacksIntoItsPacks() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        IconPackManager manager = IconPackManager.getInstance(ctx);
        IconAdapterBeanV2 bean = manager.gson.fromJson("{\"version\":3,\"zip_url\":\"http://127.0.0.1/packs.zip\"}", IconAdapterBeanV2.class);
        File zip = IconPackManager.packZip(ctx, bean.getVersion());
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("neon.json"));
            out.write("{\"name\":\"Neon\",\"preview_url\":\"neon.png\",\"download_url\":\"\"}".getBytes(StandardCharsets.UTF_8));
        }

        IconPackManager.extractZip(manager, ctx, bean.getVersion());
        File pack = new File(zip.getParentFile(), "3/neon.json");
        assertEquals("Neon", manager.gson.fromJson(Files.readString(pack.toPath()), IconPack2Option.class).name);

        // A download that is no ZIP fails the extraction, which the download callback turns into the default data.
        Files.writeString(IconPackManager.packZip(ctx, 4).toPath(), "<html>not found</html>");
        assertThrows(Exception.class, () -> IconPackManager.extractZip(manager, ctx, 4));
    }
}
