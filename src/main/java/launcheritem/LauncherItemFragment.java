package launcheritem;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Shows one launcher item for editing; open() adds it over the activity with the item and its index. */
public class LauncherItemFragment extends Fragment {
    public Object itemData;
    public int itemIndex;
    public LauncherItemListener listener;

    public static void open(Activity activity, Object itemData, int itemIndex, LauncherItemListener listener) {
        LauncherItemFragment fragment = new LauncherItemFragment();
        fragment.itemData = itemData;
        fragment.itemIndex = itemIndex;
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "launcher_item").commit();
    }
}
