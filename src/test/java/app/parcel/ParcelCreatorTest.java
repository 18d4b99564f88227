/*
 * Round-trips an IconBackOption and a LauncherResetConfig holding one WidgetConfig through an
 * Android Parcel and checks that each copy equals its original. The helper writes with no flags,
 * rewinds, reads back with the given CREATOR, and asserts that the read stopped exactly at the end
 * of the written data. A writer and reader that disagree on field count or order therefore fail,
 * even if equals passes.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.iconback.IconBackOption;
import com.android.customization.picker.data.config.LauncherResetConfig;
import com.android.customization.picker.data.config.LayoutGravity;
import com.android.customization.picker.data.config.WidgetConfig;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Customize screen's options and a launcher reset come back from a parcel as they went in. */
@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorTest {

    private static Object roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Without rewinding, the creator would start reading at the end of the written data.
        parcel.setDataPosition(0);
        Object copy = creator.createFromParcel(parcel);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        // The parcel is returned to the pool once read.
        parcel.recycle();
        return copy;
    }

    @Test
    public void optionsAndResetConfigSurviveAParcel() {
        IconBackOption back = new IconBackOption("round");
        back.scale = 0.8f;
        back.index = 3;
        IconBackOption backCopy = (IconBackOption) roundTrip(back, IconBackOption.CREATOR);
        assertEquals(back, backCopy);
        // Scale is also asserted on its own, with zero tolerance, besides the equals check.
        assertEquals(0.8f, backCopy.scale, 0f);

        WidgetConfig widget = new WidgetConfig("clock", "analog", "Clock", null, 1, 2, 4, 2);
        LauncherResetConfig config = new LauncherResetConfig(Collections.singletonList(widget),
                LayoutGravity.TOP_BOTTOM, false, 7, 1234L);
        assertEquals(config, roundTrip(config, LauncherResetConfig.CREATOR));
    }
}
