/*
 * Toggles a theme's like state when the heart is tapped. It reads the stored count and flag and
 * then moves the count up or down by one. It updates the displayed count, the stored count,
 * theme.likeCount, the icon, the stored flag and theme.liked together, so that all of them agree.
 */
package app.theme.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.welrovan.theme.ThemeConfig;

import model.ThemeInfo;
import launcher.launcher.note.R;

public final class ThemeLikeClickListener implements View.OnClickListener {
    public final ThemePreviewAdapter adapter;
    public final ThemeInfo theme;
    public final ThemeViewHolder holder;

    public ThemeLikeClickListener(ThemePreviewAdapter adapter, ThemeInfo theme, ThemeViewHolder holder) {
        this.adapter = adapter;
        this.theme = theme;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The saved flag, not theme.liked, decides the direction. Both the count and the flag
        // are also kept on the adapter, which all items share.
        this.adapter.likeNum = ThemeConfig.getThemeLikeNum(this.adapter.activity, this.theme.likeCount, this.theme.name);
        // The stored count is looked up by theme name, with theme.likeCount passed in as well.
        // Example: stored 12 and not liked, so the text, the store and likeCount become 13 and the
        // flag turns true. A second tap reads 13 and true and goes back to 12.
        boolean isLike2 = this.adapter.liked = ThemeConfig.getThemeIsLike(this.adapter.activity, this.theme.name);
        if (!isLike2) {
            ThemeConfig.setLikeNumAdd(this.theme);
            this.holder.likeCountText.setText("" + (this.adapter.likeNum + 1));
            ThemeConfig.setThemeLikeNum(this.adapter.activity, this.adapter.likeNum + 1, this.theme.name);
            this.theme.likeCount = this.adapter.likeNum + 1;
            this.holder.likeIcon.setImageResource(R.drawable.ic_love_selected);
            ThemeConfig.setThemeIsLike(this.adapter.activity, this.theme.name, true);
            this.theme.liked = true;
        } else {
            // The decrement has no lower bound here. A stored count of 0 with the flag set would
            // give -1.
            ThemeConfig.setLikeNumMin(this.theme);
            this.holder.likeCountText.setText("" + (this.adapter.likeNum - 1));
            ThemeConfig.setThemeLikeNum(this.adapter.activity, this.adapter.likeNum - 1, this.theme.name);
            this.theme.likeCount = this.adapter.likeNum - 1;
            this.holder.likeIcon.setImageResource(R.drawable.ic_love);
            ThemeConfig.setThemeIsLike(this.adapter.activity, this.theme.name, false);
            this.theme.liked = false;
        }
        // The animation plays on both like and unlike, after the icon has already been swapped.
        this.holder.likeIcon.startAnimation(AnimationUtils.loadAnimation(this.adapter.activity, R.anim.like_icon_anim));
    }
}
