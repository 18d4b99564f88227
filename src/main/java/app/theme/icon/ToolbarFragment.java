package app.theme.icon;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

/**
 * A page of the Customize screen with its own toolbar: the subclass inflates its layout and sets
 * toolbar and titleView, and gets the clicks of the toolbar's menu. Once the view exists,
 * handleSettingsArgs lets a page opened from the launcher's settings act on the intent's
 * arguments.
 */
public abstract class ToolbarFragment extends Fragment implements Toolbar.OnMenuItemClickListener {
    public Toolbar toolbar;
    public TextView titleView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handleSettingsArgs();
    }

    public void handleSettingsArgs() {
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
