/*
 * A Robolectric UI test of CornerStyleActivity's style list. The style stored under
 * "pref_style_selected" is marked when the activity starts, a tap moves the mark to the tapped
 * item, and Apply writes the tapped style back under the same key.
 */
package rounded.corners.roundcorner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import launcher.launcher.note.R;

/** The corner picker marks the stored style, a tap moves the mark to the tapped one, and Apply stores it. */
@RunWith(RobolectricTestRunner.class)
public class CornerStyleActivityTest {
    /**
     * findViewHolderForAdapterPosition gives null for an item that is not laid out, hence the
     * measure and layout before each call.
     */
    private static View applied(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.view_style_applied);
    }

    @Test
    public void tapMovesTheAppliedMark() {
        // The style is written before the activity is built so that setup reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("pref_style_selected", CornerStyleActivity.STYLES[2]).commit();
        CornerStyleActivity activity = Robolectric.buildActivity(CornerStyleActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_corner_style);
        // An exact 1080 by 1600 pixel pass lays out the list so the holders at positions 0 and 2
        // exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        assertEquals(View.VISIBLE, applied(list, 2).getVisibility());
        assertEquals(View.GONE, applied(list, 0).getVisibility());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap's effect is run by idling the main looper before the list is laid out again.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is laid out again so the rebound holders show the moved mark.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        assertEquals(CornerStyleActivity.STYLES[0], activity.styleAdapter.selectedStyle);
        assertEquals(View.VISIBLE, applied(list, 0).getVisibility());
        assertEquals(View.GONE, applied(list, 2).getVisibility());

        // Apply stores the selected style into the default preferences, the same place the test
        // seeded.
        activity.findViewById(R.id.btn_corner_apply).performClick();
        assertEquals(CornerStyleActivity.STYLES[0], PreferenceManager.getDefaultSharedPreferences(activity).getInt("pref_style_selected", 0));
    }
}
