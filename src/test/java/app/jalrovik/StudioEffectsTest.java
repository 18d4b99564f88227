package app.jalrovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import app.jalrovik.ui.BlurBottomFragment;
import app.jalrovik.ui.IconEditFragment;
import app.jalrovik.ui.StrokeFragment;
import com.galnerel.edit.studio.MainActivity;
import com.galnerel.edit.studio.bean.ColorInfo;
import com.galnerel.edit.studio.bean.Decoration;
import com.galnerel.edit.studio.bean.IconConfig;
import com.galnerel.edit.studio.bean.Logo;
import com.galnerel.edit.studio.views.SeekbarContainerView;
import com.google.gson.Gson;
import iconpack.IconPackManager;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import storage.ResultBase;

/**
 * The studio's design draws each of its settings, its sheets' sliders set them (keys from their layouts), and an
 * applied design draws the launcher's icons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudioEffectsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static IconConfig design() {
        IconConfig config = new IconConfig();
        config.getBackground().setShape("squircle");
        config.getBackground().setFill(new ColorInfo(0, new ArrayList<>(List.of("#FF2196F3")), new ArrayList<>(), 0, new ArrayList<>(), 0, 0, 0, 100));
        config.getLogo().setSize(0.5f);
        return config;
    }

    private Bitmap draw(IconConfig config) {
        return new ImageRepository().createIconBitmap(context, new ColorDrawable(Color.YELLOW), null, false, config, new ArrayList<>());
    }

    @Test
    public void eachSettingChangesTheIcon() {
        Bitmap plain = draw(design());
        List<Consumer<IconConfig>> settings = List.of(
                c -> c.getLogo().getStroke().setEnabled(true),
                c -> c.getLogo().getShadow().setEnabled(true),
                c -> c.getLogo().getInnerShadow().setEnabled(true),
                c -> c.getLogo().getLongShadow().setEnabled(true),
                c -> c.getLogo().getBlur().setEnabled(true),
                c -> c.getBackground().getStroke().setEnabled(true),
                c -> c.getBackground().getShadow().setEnabled(true),
                c -> c.getBackground().getInnerShadow().setEnabled(true),
                c -> c.getGlobal().getGlossy().setEnabled(true),
                c -> c.getGlobal().getTexture().setEnabled(true),
                c -> c.getGlobal().getDecorations().add(new Decoration()),
                c -> c.getBackground().setSize(0.5f),
                c -> c.getBackground().setRotation(45),
                c -> c.getBackground().getOffset().setDx(0.25f),
                c -> c.getLogo().setRotation(45),
                c -> c.getLogo().getOffset().setDy(0.25f),
                c -> { c.getBackground().getFill().setType(1); c.getBackground().getFill().getHexCode().add("#FF000000"); },
                c -> { c.getBackground().getFill().setType(2); c.getBackground().getFill().getHexCode().add("#FF000000"); });
        for (int i = 0; i < settings.size(); i++) {
            IconConfig config = design();
            settings.get(i).accept(config);
            if (i == 10) config.getGlobal().getDecorations().get(0).setName("decoration01");
            assertFalse("setting " + i + " draws nothing", draw(config).sameAs(plain));
        }
        IconConfig blurred = design();
        blurred.getLogo().getBlur().setEnabled(true);
        Bitmap straight = draw(blurred);
        blurred.getLogo().getBlur().setAngle(45);
        assertFalse("the blur's angle draws nothing", draw(blurred).sameAs(straight));
    }

    @Test
    public void slidersSetTheLogoStrokeAndBlur() {
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("config", "")).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        IconEditFragment page = editor.tabPagesFlow.getValue().get(0);
        Logo logo = editor.getIconConfigFlow().getValue().getLogo();
        page.getBinding().recyclerView.getChildAt(2).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        SeekbarContainerView size = ((StrokeFragment) page.getChildFragmentManager().findFragmentByTag("StrokeBottomSheetFragment")).binding.strokeSize;
        size.getBinding().seekBar.setProgress(30);
        assertEquals(0.3f, logo.getStroke().getWidth(), 1e-6f);
        size.getBinding().actionButton.performClick();
        assertEquals(0.05f, logo.getStroke().getWidth(), 1e-6f);
        page.getBinding().recyclerView.getChildAt(6).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((BlurBottomFragment) page.getChildFragmentManager().findFragmentByTag("BlurBottomSheetFragment")).binding.sizeSection.getBinding().seekBar.setProgress(80);
        assertEquals(0.8f, logo.getBlur().getSize(), 1e-6f);
    }

    @Test
    public void appliedDesignDrawsTheLauncherIcons() throws Exception {
        StartApp.installExampleApps(context);
        File pack = new File(ResultBase.getTitlePath(context, "Berry"));
        pack.mkdirs();
        Files.writeString(new File(pack, "configs.json").toPath(), new Gson().toJson(design()));
        Files.writeString(new File(pack, "appfilter.xml").toPath(), "<resources></resources>");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(IconPackManager.PREF_APPLIED_PACK, "Berry").commit();
        PackageManager pm = context.getPackageManager();
        Bitmap mail = ((BitmapDrawable) new IconPackManager(context).loadIcon(pm.resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.mail"), 0), pm)).getBitmap();
        assertEquals(0xFF2196F3, mail.getPixel(ImageRepository.ICON_SIZE / 2, 20));
    }
}
