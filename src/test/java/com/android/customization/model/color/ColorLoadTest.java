/*
 * Opens the Customize activity and reads the colour section from its first fragment, the
 * IconEditFragment. Loading is given time by settle, which runs the main looper for about a second
 * before each check. Wallpaper colours reach the section through the PickerViewModel's
 * wallpapersLazy LiveData. A value set there is expected to add one seed option in front of the
 * four presets and at the head of the first page.
 */
package com.android.customization.model.color;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import app.theme.icon.IconEditFragment;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.android.wallpaper.util.WallpaperColorWrap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import wallpaper.picker.PickerViewModel;

/** The Customize screen's colour section loads the preset bundles, and a wallpaper's colours come first once they are known. */
@RunWith(RobolectricTestRunner.class)
public class ColorLoadTest {

    /**
     * Twenty rounds of a 50 ms sleep followed by draining the main looper, about a second in all,
     * for work on other threads to post back.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void presetsLoadAndWallpaperColoursLeadOnceKnown() throws Exception {
        // Points the injected server URL at a local WeatherServer over a new, empty temporary
        // directory, so requests made while the picker loads go to that server.
        injection.Injector.serverUrl = new weather.server.WeatherServer(java.nio.file.Files.createTempDirectory("themed").toFile()).baseUrl();
        FragmentActivity picker = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().get();
        settle();
        ColorSectionController section = ((IconEditFragment) picker.getSupportFragmentManager().getFragments().get(0)).colorSection;
        assertEquals(4, section.colorOptions.size());
        assertEquals("Blue", section.colorOptions.get(0).getTitle());
        assertEquals("9334E6", section.colorOptions.get(3).keyToColorMap.get("android.theme.customization.accent_color"));

        // The LiveData is cast to MutableLiveData so the test can set a value, here holding the
        // single main colour 0xFFD32F2F.
        WallpaperColorWrap colors = new WallpaperColorWrap();
        colors.mainColorInts.add(0xFFD32F2F);
        ((MutableLiveData) new ViewModelProvider(picker).get(PickerViewModel.class).wallpapersLazy.getValue()).setValue(colors);
        settle();
        assertEquals(5, section.colorOptions.size());
        ColorOption seed = section.colorOptions.get(0);
        assertEquals("home_wallpaper", seed.getSource());
        // The seed's system_palette is the colour int written as six hex digits with the alpha
        // byte dropped: 0xFFD32F2F gives D32F2F.
        assertEquals("D32F2F", seed.keyToColorMap.get("android.theme.customization.system_palette"));
        // The seed also leads the first page, and the second page holds four options.
        assertEquals(seed, section.firstPageOptions.get(0));
        assertEquals(4, section.secondPageOptions.size());
    }
}
