/*
 * Lists icon packs as tappable rows and previews the tapped one. The constructor seeds packs with
 * one "Default" entry, makes it the selection, and posts work to the main looper so it runs after
 * construction. createSectionView stores the list container in list, and showPacks rebuilds the
 * rows from packs. showPacks can therefore run again whenever packs change. A tap switches the
 * shared IconPackManager to preview mode and applies only that pack; an ApplyCallback gets this
 * controller, the pack, the row's animator and its index.
 */
package iconpack;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.window.embedding.f_2;

import com.android.billingclient.api.o_2;
import com.android.customization.model.iconpack.IconPack2Option;
import com.android.wallpaper.picker.SectionView;

import java.util.ArrayList;

import launcher.launcher.note.R;
import wallpaper.picker.PreviewViewModel;
import wallpaper.picker.RecommendSection;
import wallpaper.picker.SectionController;

/**
 * The icon pack section of the Customize screen: the packs to pick from, and the one picked in
 * selectedPacks, which the fragment applies.
 */
public final class IconPackSectionController implements SectionController {
    public final FragmentActivity activity;
    public final LifecycleOwner lifecycleOwner;
    public final PreviewViewModel previewViewModel;
    public final RecommendSection recommendSection;
    /**
     * Raw list of IconPack2Option; each row's index in list matches its index here, because
     * showPacks adds the rows in this order.
     */
    public final ArrayList packs = new ArrayList();
    /**
     * Starts out holding the very same "Default" object that is in packs, not a copy.
     */
    public final ArrayList selectedPacks = new ArrayList();

    public IconPackSectionController(FragmentActivity activity, LifecycleOwner lifecycleOwner, PreviewViewModel previewViewModel, RecommendSection recommendSection) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.previewViewModel = previewViewModel;
        this.recommendSection = recommendSection;
        packs.add(new IconPack2Option("Default", "", "", 0));
        selectedPacks.add(packs.get(0));
        // Posting to the main looper defers this work until the current main-thread task,
        // including this constructor, has finished.
        new Handler(Looper.getMainLooper()).post(new f_2(14, IconPackManager.getInstance(activity), new o_2(this, 14)));
    }

    @Override
    public final SectionView createSectionView(Context context) {
        SectionView sectionView = (SectionView) LayoutInflater.from(context).inflate(R.layout.icon_option_section_layout, null);
        ((TextView) sectionView.findViewById(R.id.icon_option_section_title)).setText(R.string.icon_pack_section_title);
        // Must be set before showPacks, which draws nothing while list is null.
        list = sectionView.findViewById(R.id.icon_option_section_list);
        showPacks();
        return sectionView;
    }

    /** The section's list; showPacks fills it again once the catalogue's packs arrive (o_2 14). */
    public LinearLayout list;

    public final void showPacks() {
        // A call before createSectionView does nothing; createSectionView's own call then draws
        // whatever packs holds.
        if (list == null) return;
        // Clearing first makes a repeat call replace the rows instead of appending a second set.
        list.removeAllViews();
        Context context = list.getContext();
        // One animator per rebuild, shared by every row's callback and bound to the list
        // container.
        animation.ColorAnimator animator = new animation.ColorAnimator(list);
        for (Object obj : packs) {
            IconPack2Option pack = (IconPack2Option) obj;
            TextView item = new TextView(context);
            item.setText(pack.name);
            // Read before addView, so it equals the row's index: the first row gets 0, the second
            // 1.
            int position = list.getChildCount();
            item.setOnClickListener(v -> { // the picked pack is previewed; once it is, the section selects it
                IconPackManager manager = IconPackManager.getInstance(context);
                // Set on the process-wide instance before apply and never turned back off here.
                manager.previewMode = true;
                // Wraps the immutable List.of in a new mutable ArrayList holding only the tapped
                // pack.
                manager.apply(new ArrayList(java.util.List.of(pack)), new app.wallpaper2.ApplyCallback(this, pack, animator, position));
            });
            list.addView(item);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }

    /** The main thread's handler, on which an applied pack's selection is shown (ApplyCallback kind 1). */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
}
