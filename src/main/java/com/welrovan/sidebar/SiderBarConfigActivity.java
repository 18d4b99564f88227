/*
 * Shows a one-row settings list whose single switch stands for the stored
 * "pref_desktop_enable_side_bar" flag. onCreate copies the flag into the adapter's showSideBar
 * before the adapter is attached, and each bind sets the switch from that field. The switch's
 * changes go to a SettingsToggleListener built with this activity and kind 1.
 */
package com.welrovan.sidebar;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.toggle.SettingsToggleListener;
import launcher.launcher.note.R;

/**
 * The sidebar's settings screen: a list whose switch shows or hides the sidebar on the desktop.
 */
public class SiderBarConfigActivity extends AppCompatActivity {
    /** The settings list; null until the screen is created. */
    public SidebarAdapter sidebarAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sidebarAdapter = new SidebarAdapter(this);
        // A missing key counts as shown. The value must be in place before setAdapter, because the
        // first bind reads it.
        sidebarAdapter.showSideBar = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("pref_desktop_enable_side_bar", true);
        // The list is built in code, with no layout file, and becomes the whole content view.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(sidebarAdapter);
        setContentView(list);
    }

    /** The list's one row: the sidebar switch, checked while showSideBar is set. */
    public static class SidebarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public boolean showSideBar;
        private final SiderBarConfigActivity mActivity;

        SidebarAdapter(SiderBarConfigActivity activity) {
            mActivity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SwitchCompat toggle = new SwitchCompat(parent.getContext());
            toggle.setText(R.string.sidebar_show);
            return new RecyclerView.ViewHolder(toggle) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SwitchCompat toggle = (SwitchCompat) holder.itemView;
            // The old listener is cleared first, so that setChecked on a recycled switch doesn't
            // fire it as if the user had flipped the switch.
            toggle.setOnCheckedChangeListener(null);
            toggle.setChecked(showSideBar);
            // The listener is attached only after the state is set, so binding alone never reports
            // a change.
            toggle.setOnCheckedChangeListener(new SettingsToggleListener(mActivity, 1));
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }
}
