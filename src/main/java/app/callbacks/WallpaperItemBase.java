package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.wallpaperpicker.WallpaperPickerActivity;

public abstract class WallpaperItemBase extends ResultCallback {
    public final Drawable drawable;

    public WallpaperItemBase(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final View createView(com.android.wallpaperpicker.WallpaperPickerActivity activity,
                         LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflated without attaching, so the parent decides where the item is added.
        View viewInflate = inflater.inflate(launcher.launcher.note.R.layout.wallpaper_picker_item, viewGroup, false);
        view = viewInflate;
        if (viewInflate != null) {
            Drawable drawable = this.drawable;
            // A null drawable leaves the item image empty; a non-null one is dithered first.
            if (drawable != null) {
                drawable.setDither(true);
                ((ImageView) viewInflate.findViewById(launcher.launcher.note.R.id.wallpaper_image)).setImageDrawable(drawable);
            }
        }
        return view;
    }
}
