/*
 * Toggles the like state of one theme when its like area is tapped. It updates the count text, the
 * heart icon, the item and the values stored through ThemeConfig. It reuses the adapter's liked
 * and likeCount fields as scratch values, so after a tap they hold the values of the last tapped
 * item.
 */
package app.theme.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.theme.ThemeConfig;
import com.welrovan.theme.store.ThemeEachCategoryActivity;

import model.ThemeInfo;

import launcher.launcher.note.R;

public final class LikeClickListener implements View.OnClickListener {
    public final ThemeLatestAdapter holder;
    public final ThemeInfo item;
    public final TextView nameView;
    public final ImageView iconView;

    public LikeClickListener(ThemeLatestAdapter holder, ThemeInfo item, TextView nameView, ImageView iconView) {
        this.holder = holder;
        this.item = item;
        this.nameView = nameView;
        this.iconView = iconView;
    }

    public final void onClick(View v) {
        ThemeLatestAdapter adapter = this.holder;

        ThemeEachCategoryActivity activity = adapter.activity;
        ThemeInfo item = this.item;
        String name = item.name;
        // Re-reads the stored count and like flag at tap time, because getView overwrites these
        // shared adapter fields for each row it binds.
        adapter.likeCount = ThemeConfig.getThemeLikeNum(activity, item.likeCount, name);
        boolean liked = adapter.liked = ThemeConfig.getThemeIsLike(adapter.activity, item.name);
        if (!liked) {
            // Example: a stored count of 5 that is not liked shows 6, stores 6, sets the item to 6
            // and marks it liked; a second tap brings each value back to 5.
            ThemeConfig.setLikeNumAdd(item);
            this.nameView.setText("" + (adapter.likeCount + 1));
            ThemeConfig.setThemeLikeNum(adapter.activity, adapter.likeCount + 1, item.name);
            item.likeCount = adapter.likeCount + 1;
            this.iconView.setImageResource(R.drawable.ic_love_selected);
            ThemeConfig.setThemeIsLike(adapter.activity, item.name, true);
            item.liked = true;
        } else {
            ThemeConfig.setLikeNumMin(item);
            nameView.setText("" + (adapter.likeCount - 1));
            ThemeConfig.setThemeLikeNum(adapter.activity, adapter.likeCount - 1, item.name);
            item.likeCount = adapter.likeCount - 1;
            iconView.setImageResource(R.drawable.ic_love);
            ThemeConfig.setThemeIsLike(adapter.activity, item.name, false);
            item.liked = false;
        }
        iconView.startAnimation(AnimationUtils.loadAnimation(adapter.activity, R.anim.like_icon_anim));
    }
}
