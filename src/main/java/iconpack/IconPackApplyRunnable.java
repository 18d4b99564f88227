/*
 * Carries what run needs: the apply callback, whose owner is the pack section, the row animator,
 * the packs to select and the row to mark.
 */
package iconpack;

import com.android.customization.model.iconpack.IconPack2Option;

import java.util.ArrayList;

import animation.ColorAnimator;
import app.wallpaper2.ApplyCallback;

/** Once a picked pack is applied (ApplyCallback kind 1), the section takes it as its selection and marks its row. */
public final class IconPackApplyRunnable implements Runnable {
    public final ApplyCallback callback;
    public final ColorAnimator animator;
    public final ArrayList<IconPack2Option> packs;
    public final IconPack2Option pack;
    public final int position;

    public IconPackApplyRunnable(ApplyCallback callback, ColorAnimator animator, ArrayList<IconPack2Option> packs, IconPack2Option pack, int position) {
        this.callback = callback;
        this.animator = animator;
        this.packs = packs;
        this.pack = pack;
        this.position = position;
    }

    @Override
    public void run() {
        // The callback's owner must be an IconPackSectionController, or the cast throws.
        IconPackSectionController section = (IconPackSectionController) callback.owner;
        // The section's selection is replaced by packs, not merged with it.
        section.selectedPacks.clear();
        section.selectedPacks.addAll(packs);
        // The row is marked only after the section's selection is updated.
        animator.select(position);
    }
}
