/*
 * Shows each built-in free-style shape as a tappable preview image and hands the tapped one back.
 * onCreate draws one full-width, 160dp-high preview for each entry of styles(), in array order. A
 * preview's index is therefore the position it passes, with its bean, to
 * CallbackHolder.returnSelectedItem.
 */
package com.midelor.freestyle;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.midelor.freestyle.bean.FreeStyleItemBean;

import java.util.Arrays;

import app.callbacks.CallbackHolder;
import app.flags.UiUtils;
import app.launcher.picker.ShapePoint;

import launcher.launcher.note.R;

/**
 * The list of free-style widget styles. The picked style goes back to the caller as the result
 * (extras "extra_select_position" and "item_name").
 */
public class FreeStyleSelectStyleActivity extends AppCompatActivity {

    /** The built-in styles: the metal and the purple heart, with the points of their app slots. */
    static FreeStyleItemBean[] styles() {
        FreeStyleItemBean metal = new FreeStyleItemBean();
        // Points are fractions of the widget's width and height. FreeStyleWidgetView.onLayout
        // scales them to centre each slot, so on a 500px-wide widget 0.1440 puts the first slot's
        // centre at x=72.
        metal.points = Arrays.asList(new ShapePoint(0.1440F, 0.7525F), new ShapePoint(0.3834F, 0.8835F),
                new ShapePoint(0.6166F, 0.8845F), new ShapePoint(0.8560F, 0.7525F));
        metal.backgroundRes = R.drawable.compose_metal_love_shape_bg;
        FreeStyleItemBean purple = new FreeStyleItemBean();
        purple.points = Arrays.asList(new ShapePoint(0.2810F, 0.1627F), new ShapePoint(0.1842F, 0.3092F),
                new ShapePoint(0.4786F, 0.7166F), new ShapePoint(0.6427F, 0.7879F), new ShapePoint(0.7933F, 0.6642F));
        purple.backgroundRes = R.drawable.compse_purple_love_shape_bg;
        // Array order sets the preview order and the position a tap returns: 0 for metal, 1 for
        // purple.
        return new FreeStyleItemBean[] {metal, purple};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_style_select_style_activity);
        LinearLayout list = findViewById(R.id.free_style_styles);
        CallbackHolder callback = new CallbackHolder(this, 0);
        FreeStyleItemBean[] styles = styles();
        for (int i = 0; i < styles.length; i++) {
            // Each pass takes a final copy because the lambda cannot capture the changing i.
            final int position = i;
            ImageView preview = new ImageView(this);
            preview.setImageResource(styles[i].backgroundRes);
            preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
            preview.setOnClickListener(v -> callback.returnSelectedItem(position, styles[position]));
            list.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    UiUtils.dpToPx(160f, getResources().getDisplayMetrics())));
        }
    }
}
