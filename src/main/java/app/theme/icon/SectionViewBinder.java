/*
 * Works as a Consumer over the Customize screen's section controllers, one call for each
 * controller. Each call builds the section's view with the fragment's context, places that view,
 * and stores the controller in the matching field of IconEditFragment. The fragment later reaches
 * each section through that field. Every section except the wallpaper preview is appended to
 * sectionContainer, so the list keeps the order in which the controllers are handed in.
 */
package app.theme.icon;

import android.view.View;
import android.view.ViewGroup;

import com.android.customization.model.color.ColorSectionController;
import com.android.wallpaper.picker.SectionView;

import java.util.function.Consumer;

import iconback.IconBackSectionController;
import icondecor.IconDecoratorController;
import iconpack.IconPackPresenter;
import iconpack.IconPackSectionController;
import iconstroke.SheetBinding;
import launcher.launcher.note.R;
import wallpaper.picker.RecommendSection;
import wallpaper.picker.SectionController;
import wallpaper.picker.WallpaperPreviewSection;

/**
 * Puts each section's view on the Customize screen: the wallpaper preview in the collapsing
 * toolbar above the list, every other section in the list, in order. The fragment keeps each
 * section it applies from under its own field.
 */
public final class SectionViewBinder implements Consumer {
    /**
     * The binder writes the sorted controllers into this fragment's fields. The fragment's context
     * is also what createSectionView receives.
     */
    public final IconEditFragment fragment;
    public final View contentFrame;
    public final View root;
    /**
     * Every section except the wallpaper preview is appended here, one after another.
     */
    public final ViewGroup sectionContainer;

    public SectionViewBinder(IconEditFragment fragment, View contentFrame, View root, ViewGroup sectionContainer) {
        this.fragment = fragment;
        this.contentFrame = contentFrame;
        this.root = root;
        this.sectionContainer = sectionContainer;
    }

    @Override
    public final void accept(Object obj) {
        SectionController section = (SectionController) obj;
        SectionView view = section.createSectionView(fragment.getContext());
        // The preview is checked first and returns early, so it is never also added to the list.
        // Index 0 puts it ahead of whatever the collapsing toolbar already holds.
        if (section instanceof WallpaperPreviewSection) {
            fragment.wallpaperSection = (WallpaperPreviewSection) section;
            ((ViewGroup) root.findViewById(R.id.collapsing_toolbar)).addView(view, 0);
            return;
        }
        // The view is added before the type checks. A controller whose type matches none of them
        // still shows in the list but is kept in no fragment field.
        sectionContainer.addView(view);
        // Each type fills one field. If two controllers of the same type come in, the later one
        // replaces the earlier in the fragment.
        if (section instanceof RecommendSection) {
            fragment.wallpaperRecommendSection = (RecommendSection) section;
        } else if (section instanceof ColorSectionController) {
            fragment.colorSection = (ColorSectionController) section;
        } else if (section instanceof IconBackSectionController) {
            fragment.shapeSection = (IconBackSectionController) section;
        } else if (section instanceof IconDecoratorController) {
            fragment.backDecSection = (IconDecoratorController) section;
        } else if (section instanceof IconPackSectionController) {
            fragment.iconPackSection = (IconPackSectionController) section;
        } else if (section instanceof IconPackPresenter) {
            fragment.shadowSection = (IconPackPresenter) section;
        } else if (section instanceof SheetBinding) {
            fragment.maskSection = (SheetBinding) section;
        }
    }
}
