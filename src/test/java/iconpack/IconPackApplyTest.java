/*
 * Builds a pack folder on disk and applies it from the list in HomeActivity. The folder holds
 * configs.json, an appfilter.xml mapping one component to a drawable name, and a green PNG under
 * that name. Success is checked through the static Launcher restart flag and through
 * IconPackManager.loadIcon. The mapped mail app must get the green image and the unmapped camera
 * app something else. Native graphics mode makes the PNG encoding and pixel reads work on real
 * bitmap data.
 */
package iconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.HomeActivity;
import com.gn8.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import launcher.launcher.note.R;
import launcher.launcher.note.StartApp;
import storage.ResultBase;

/** A saved pack applied from the studio's pack list: the launcher's loader then takes its icons, for the apps it maps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconPackApplyTest {

    @Test
    public void appliedPackGivesTheMappedAppsItsIcons() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Installs the example apps whose launcher activities are resolved at the end.
        StartApp.installExampleApps(ctx);
        File pack = new File(ResultBase.getTitlePath(ctx, "Neon"));
        pack.mkdirs();
        Files.writeString(new File(pack, "configs.json").toPath(), "{\"title\":\"Neon\"}");
        // Only the inbox activity of mail is mapped, and the drawable name mail matches the
        // mail.png written below.
        Files.writeString(new File(pack, "appfilter.xml").toPath(), "<resources>"
                + "<item component=\"ComponentInfo{com.example.mail/com.example.mail.InboxActivity}\" drawable=\"mail\"/>"
                + "</resources>");
        Bitmap green = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(new File(pack, "mail.png"))) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The pack is read from disk, so Neon is first in the static name list.
        assertEquals("Neon", HomeActivity.names.get(0));
        RecyclerView list = home.findViewById(R.id.pack_list);
        // Measured and laid out at 720 by 1000 so the RecyclerView binds its first view holder
        // before that holder is looked up.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        // Cleared first so the true value checked later can only come from this apply.
        Launcher.mNeedRestart = false;
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.apply_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Launcher.mNeedRestart);

        PackageManager pm = ctx.getPackageManager();
        Drawable mail = IconPackManager.getInstance(ctx).loadIcon(resolve(pm, "com.example.mail"), pm);
        assertEquals(Color.GREEN, ((BitmapDrawable) mail).getBitmap().getPixel(24, 24));
        Drawable camera = IconPackManager.getInstance(ctx).loadIcon(resolve(pm, "com.example.camera"), pm);
        // A drawable that is not a bitmap counts as 0 here, which is not green, so any icon other
        // than the pack's passes.
        assertNotEquals(Color.GREEN, camera instanceof BitmapDrawable ? ((BitmapDrawable) camera).getBitmap().getPixel(24, 24) : 0);
    }

    /**
     * Resolves the package's launcher activity, the same kind of ResolveInfo the launcher loads
     * icons for.
     */
    private static ResolveInfo resolve(PackageManager pm, String pkg) {
        return pm.resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), 0);
    }
}
