/*
 * Builds the corner-style picker. onCreate wires a two-column grid adapter to this page as its
 * selection listener, seeds it with the stored style and shows that style in the preview, while
 * onStyleSelected only changes the preview. The apply button's tap goes to ClickDispatcher kind 6,
 * and the permission screen opens on each create while overlay drawing is not allowed.
 */
package rounded.corners.roundcorner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.corner.listener.StyleSelectionListener;
import app.corner.picker.CornerStyleAdapter;
import app.corner.picker.GridDividerDecoration;

import launcher.launcher.note.R;

/**
 * Grid of screen-corner styles. The style stored as "pref_style_selected" starts out marked; a tap
 * marks another and previews it, and the apply button stores it and draws it on the screen's
 * corners through shapeHelper, which needs the draw-over-apps permission.
 */
public class CornerStyleActivity extends AppCompatActivity implements StyleSelectionListener {
    /**
     * Drawable ids of the offered styles. The preference stores one of these ids, not a position,
     * and STYLES[0] is used when nothing is stored.
     */
    public static final int[] STYLES = {
            R.drawable.corner_style_1, R.drawable.corner_style_2,
            R.drawable.corner_style_3, R.drawable.corner_style_4};

    public CornerStyleAdapter styleAdapter;
    public CornerShapeHelper shapeHelper;
    public ImageView previewView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corner_style);
        // CornerShapeHelper keeps the application context and static corner views, so corners it
        // draws stay after this page closes.
        shapeHelper = new CornerShapeHelper(this);
        previewView = findViewById(R.id.iv_corner_preview);

        styleAdapter = new CornerStyleAdapter();
        styleAdapter.activity = this;
        styleAdapter.listener = this;
        styleAdapter.styleIds = STYLES;
        styleAdapter.selectedStyle = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("pref_style_selected", STYLES[0]);
        // The same layout manager is kept on the adapter and given to the list.
        styleAdapter.layoutManager = new GridLayoutManager(this, 2);
        RecyclerView list = findViewById(R.id.rv_corner_style);
        list.setLayoutManager(styleAdapter.layoutManager);
        GridDividerDecoration divider = new GridDividerDecoration();
        divider.divider = ContextCompat.getDrawable(this, R.drawable.corner_style_divider);
        list.addItemDecoration(divider);
        list.setAdapter(styleAdapter);
        // The preview starts on the stored style, matching the cell the adapter marks.
        previewView.setImageResource(styleAdapter.selectedStyle);
        findViewById(R.id.btn_corner_apply).setOnClickListener(new app.click2.ClickDispatcher(this, 6));

        // Without this permission CornerShapeHelper.setStyle removes the corners instead of
        // drawing them, so the system page that grants it for this package is opened.
        if (!Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
        }
    }

    @Override
    public void onStyleSelected(int styleId) {
        // Only previews; storing and drawing wait for the apply button.
        previewView.setImageResource(styleId);
    }
}
