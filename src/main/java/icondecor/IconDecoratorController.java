package icondecor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.picker.iconback.IconBackSectionView;
import com.android.wallpaper.picker.SectionView;

import java.util.ArrayList;

import app.theme.TypedDelegate;
import app.wallpaper2.DispatchTask;
import color.PreviewProvider;
import decor.IconDecoratorSection;

import launcher.launcher.note.R;
import wallpaper.picker.PreviewViewModel;
import wallpaper.picker.SectionController;
import wallpaper.picker.WallpaperInfoViewModel;

/**
 * Section controller for the icon decorations: a title and a row of the options that manager
 * offers. The loaded options replace options, and the first becomes selectedOption.
 */
public class IconDecoratorController implements SectionController {
    public ArrayList<IconDecOption> options;
    public ArrayList<IconDecOption> selectedOptions;
    public IconDecOption selectedOption;
    public IconDecorManager manager;
    public FragmentActivity activity;
    public Context context;
    public PreviewViewModel previewViewModel;
    public WallpaperInfoViewModel infoViewModel;
    public LifecycleOwner lifecycleOwner;
    public RecyclerView.Adapter<?> adapter;
    public SectionView sectionView;
    public TextView titleView;

    @Override
    public SectionView createSectionView(Context context) {
        sectionView = (IconBackSectionView) LayoutInflater.from(context).inflate(R.layout.icon_decorator_section_layout, null);
        titleView = sectionView.findViewById(R.id.icon_decorator_section_title);
        RecyclerView list = sectionView.findViewById(R.id.icon_decorator_rv);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        // The applied decorations come back as the options (DispatchTask kind 1, then DispatchRunnable 19).
        PreviewProvider.executor.submit(new DispatchTask(1, new IconDecoratorSection(manager), new TypedDelegate(this, 27)));
        return sectionView;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void release() {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /** Told of the icon edit sheet's sliders while it edits the decorations; null when none listens. */
    public app.theme.icon.SeekChangeListener callback;
}
