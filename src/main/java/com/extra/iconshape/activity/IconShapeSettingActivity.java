package com.extra.iconshape.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.Launcher;

import java.util.ArrayList;
import java.util.List;

import app.action.ActionClickListener;
import app.click.ClickListener;
import app.icon.shape.IconNormalizer;
import app.launcher.picker.DeferredActionTask;
import launcher.launcher.note.R;
import launcher.launcher.note.databinding.ActivityIconShapeSettingBinding;
import launcher.utils.LauncherUtils;
import model.AppItem;

/**
 * Icon shape settings: turns the icon shape on or off and picks the shape (stored by name through
 * LauncherUtils), with the installed apps' icons shown in the chosen shape. The home screen takes
 * the new shape when it shows again.
 */
public class IconShapeSettingActivity extends AppCompatActivity {
    /** How many apps the preview row shows. */
    private static final int PREVIEW_COUNT = 5;

    public ActivityIconShapeSettingBinding binding;
    public final IconNormalizer iconNormalizer = new IconNormalizer();
    /** The preview apps, each with the icon the preview row shows. */
    public static final ArrayList<AppItem> appItems = new ArrayList<>();
    /** The preview apps' icons as the apps give them. */
    public final ArrayList<Bitmap> originalBitmaps = new ArrayList<>();
    /** Each preview app's icon to cut to a shape: an adaptive icon's layers unmasked, else the original. */
    public final ArrayList<Bitmap> shapedBitmaps = new ArrayList<>();
    /** Set once the shape task (DeferredActionTask kind 1) has run. */
    public boolean shapeTaskStarted;
    private String[] shapeNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIconShapeSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(new ClickListener(this, 1));
        binding.toggleSwitch.setChecked(LauncherUtils.isIconShapeEnabled(this));
        binding.toggleSwitch.setOnCheckedChangeListener((button, checked) -> {
            LauncherUtils.setIconShapeEnabled(getApplicationContext(), checked);
            Launcher.mNeedRestart = true;
            refreshPreview();
        });
        binding.toggleRow.setOnClickListener(new ActionClickListener(this, 0));

        shapeNames = getResources().getStringArray(R.array.icon_shape_names);
        binding.shapeList.setLayoutManager(new GridLayoutManager(this, 4));
        binding.shapeList.setAdapter(new ShapeAdapter());

        int size = getResources().getDimensionPixelSize(R.dimen.icon_shape_preview_size);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = getPackageManager().queryIntentActivities(main, 0);
        appItems.clear();
        for (ResolveInfo ri : apps) {
            if (ri.activityInfo.packageName.equals(getPackageName())) continue;
            if (originalBitmaps.size() == PREVIEW_COUNT) break;
            Drawable icon = ri.loadIcon(getPackageManager());
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, size, size);
            icon.draw(new Canvas(bitmap));
            originalBitmaps.add(bitmap);
            Bitmap full = bitmap;
            if (icon instanceof AdaptiveIconDrawable) {
                full = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(full);
                for (Drawable layer : new Drawable[] {((AdaptiveIconDrawable) icon).getBackground(), ((AdaptiveIconDrawable) icon).getForeground()}) {
                    if (layer == null) continue;
                    layer.setBounds(-size / 4, -size / 4, size * 5 / 4, size * 5 / 4);
                    layer.draw(canvas);
                }
            }
            shapedBitmaps.add(full);
            appItems.add(new AppItem(ri.loadLabel(getPackageManager()).toString(), bitmap, ri.activityInfo.packageName, null, null, null));
            ImageView view = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMarginStart(size / 6);
            lp.setMarginEnd(size / 6);
            binding.previewIcons.addView(view, lp);
        }
        refreshPreview();
    }

    /** Has the shape task show the preview apps' icons in the shape now set, or as they are when shapes are off. */
    void refreshPreview() {
        binding.previewIcons.post(new DeferredActionTask(this, 1));
        RecyclerView.Adapter<?> adapter = binding.shapeList.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /** Stores the tapped shape by name and shows it. */
    void selectShape(String name) {
        LauncherUtils.setInternalIconShape(getApplicationContext(), name);
        Launcher.mNeedRestart = true;
        refreshPreview();
    }

    /** The grid of shapes: each drawn as its outline, the chosen one in the accent colour. */
    private class ShapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            int size = getResources().getDimensionPixelSize(R.dimen.icon_shape_preview_size);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size * 3 / 2));
            view.setScaleType(ImageView.ScaleType.CENTER);
            return new RecyclerView.ViewHolder(view) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String name = shapeNames[position];
            boolean selected = name.equals(LauncherUtils.getInternalIconShapeName(IconShapeSettingActivity.this));
            int size = getResources().getDimensionPixelSize(R.dimen.icon_shape_preview_size);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Path outline = new Path();
            Matrix matrix = new Matrix();
            matrix.setScale(size / 100f, size / 100f);
            outline.addPath(LauncherUtils.getIconShapeByName(name).shape.getPath(), matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(selected ? 0xFFFF6F00 : 0xFF90A4AE);
            new Canvas(bitmap).drawPath(outline, paint);
            ImageView view = (ImageView) holder.itemView;
            view.setImageBitmap(bitmap);
            view.setContentDescription(name);
            view.setSelected(selected);
            view.setOnClickListener(v -> selectShape(name));
        }

        @Override
        public int getItemCount() {
            return shapeNames.length;
        }
    }
}
