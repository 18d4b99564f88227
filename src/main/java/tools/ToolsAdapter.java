/*
 * Binds six fixed sidebar tool rows from LABELS. Each row gets its label, an icon tint, a click
 * listener chosen by its position and, for the first row only, a long-press handler. The
 * eye-protection state is read from settings on every bind, so rebinding after the setting changes
 * updates the tint.
 */
package tools;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.ActionClickListener;
import app.click.ClickListener;
import app.click2.ClickDispatcher;
import app.launcher.picker.ClickHandler;
import app.settings.AppSettingsUtils;

import com.welrovan.sidebar.EyeProtectionActivity;
import com.welrovan.sidebar.SidebarContainerView;
import com.welrovan.sidebar.SidebarItemClickListener;

import holders.ToolItemHolder;
import launcher.launcher.note.R;

/**
 * The sidebar's tools: eye protection (its icon green while the overlay is on), camera, calculator,
 * music, ringer and battery usage, each tap handed to its dispatcher case.
 */
public final class ToolsAdapter extends RecyclerView.Adapter<ToolItemHolder> {
    /**
     * The row count and order come from this array; position 0 must stay eye protection, since the
     * tint and long-press code test position 0.
     */
    private static final int[] LABELS = {R.string.eye_protection_mode, R.string.sidebar_tool_camera, R.string.sidebar_tool_calculator,
            R.string.sidebar_tool_music, R.string.sidebar_tool_ringer, R.string.sidebar_tool_battery};
    private final SidebarContainerView container;

    public ToolsAdapter(SidebarContainerView container) {
        this.container = container;
    }

    @Override
    public int getItemCount() {
        return LABELS.length;
    }

    @Override
    public ToolItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sidebar_tool_item, parent, false);
        // The icon view is looked up once here and kept in the holder, so binding can tint it
        // without another search.
        return new ToolItemHolder(view, view.findViewById(R.id.tool_icon));
    }

    @Override
    public void onBindViewHolder(ToolItemHolder holder, int position) {
        OverlayPermissionHolder tools = container.overlayPermissionHolder;
        ((TextView) holder.itemView.findViewById(R.id.tool_label)).setText(LABELS[position]);
        // Only row 0 can turn green, and only while eye protection is on. Every other row, and row
        // 0 when it is off, is set to white, which also resets a recycled view's old tint.
        holder.icon.setColorFilter(position == 0 && AppSettingsUtils.isEyeProtectionOn(tools.context) ? Color.parseColor("#69DF4D") : Color.WHITE);
        View.OnClickListener listener;
        // Positions 1 and 3 both pass 7 but to different listener classes, and the last row,
        // position 5, gets the container rather than the tools holder.
        switch (position) {
            case 0: listener = new SidebarItemClickListener(1, tools, holder); break;
            case 1: listener = new ClickDispatcher(tools, 7); break;
            case 2: listener = new ClickListener(tools, 6); break;
            case 3: listener = new ClickHandler(tools, 7); break;
            case 4: listener = new ActionClickListener(tools, 5); break;
            default: listener = new ActionClickListener(container, 1); break;
        }
        holder.itemView.setOnClickListener(listener);
        if (position == 0) {
            // A long-press on eye protection opens its settings (colour, brightness, schedule).
            holder.itemView.setOnLongClickListener(v -> {
                v.getContext().startActivity(new Intent(v.getContext(), EyeProtectionActivity.class));
                return true;
            });
        } else {
            // Clears a long-press handler that a recycled view may still carry from row 0.
            holder.itemView.setOnLongClickListener(null);
        }
    }
}
