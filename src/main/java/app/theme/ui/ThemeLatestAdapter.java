/*
 * Fills a grid of online themes in one category. Each cell shows a Glide-loaded preview, the name,
 * an optional prime badge, and a like count with a heart. Cell size is computed once in the
 * constructor from the shorter screen side, the column count and the spacing. getView loads the
 * stored like count and flag into the shared liked and likeCount fields, and the LikeClickListener
 * it attaches reads and writes those same fields on a tap.
 */
package app.theme.ui;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.welrovan.sidebar.EyeProtectionTimeListener;
import com.welrovan.theme.ThemeConfig;
import com.welrovan.theme.store.ThemeEachCategoryActivity;

import app.device.ThemeStoreFragment;

import drawable.PlaceholderDrawable;

import model.ThemeInfo;

import java.util.ArrayList;

import launcher.launcher.note.R;

public final class ThemeLatestAdapter extends BaseAdapter {
    public ThemeEachCategoryActivity activity;
    public LayoutInflater inflater;
    public ArrayList<ThemeInfo> items;
    /**
     * Both sizes are in pixels and are applied to the preview image view, not to the whole cell.
     */
    public final int itemWidth;
    public final int itemHeight;
    public boolean liked;
    public int likeCount;
    public final PlaceholderDrawable loader;
    public final LruCache cache;

    public ThemeLatestAdapter(ThemeEachCategoryActivity activity, ArrayList<ThemeInfo> models) {
        this.activity = activity;
        this.loader = new PlaceholderDrawable(this.activity);
        if (ThemeStoreFragment.isSmallScreen) {
            this.activity.getResources();
        }
        this.cache = new LruCache(20);
        this.items = models;
        int columns = this.activity.getResources().getInteger(R.integer.theme_grid_columns_online);
        int spacingDp = 12;
        float density = Resources.getSystem().getDisplayMetrics().density;
        int availableWidth = Math.min(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
        // Example: 3 columns, density 2 and a 1080 px short side give gaps of 12 dp = 24 px. Four
        // gaps take 96 px, leaving 984 / 3 = 328 px wide, and 328 * 1.78 truncates to 583 px high.
        availableWidth -= (columns + 1) * (int) (spacingDp * density);
        this.itemWidth = availableWidth / columns;
        float aspectRatio = 1.78F;
        this.itemHeight = (int) (this.itemWidth * aspectRatio);
        Object s = activity.getSystemService("layout_inflater");
        this.inflater = (LayoutInflater) s;
    }

    /**
     * Drops the activity and inflater and releases every item. It also empties the list passed to
     * the constructor, because items is that same list. Afterwards getCount returns 0.
     */
    public final void release() {
        this.activity = null;
        this.inflater = null;

        for (ThemeInfo item : this.items) {
            item.release();
        }

        this.items.clear();
        this.items = null;

        if (this.cache != null) this.cache.evictAll();
    }

    @Override
    public final int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. Inflating with the parent but without attaching
        // keeps the grid's layout params and does not add the view twice.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.theme_latest_view_item, parent, false);
        }
        ThemeInfo item = this.items.get(position);
        TextView nameView = (TextView) convertView.findViewById(R.id.theme_name);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image_view);
        ImageView primeIcon = (ImageView) convertView.findViewById(R.id.prime_icon);
        // The prime badge is optional in the layout, so a row without that view skips this step.
        if (primeIcon != null) {
            if (item.isPrime) {
                primeIcon.setVisibility(View.VISIBLE);
            } else {
                primeIcon.setVisibility(View.GONE);
            }
        }

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = this.itemWidth;
        params.height = this.itemHeight;
        imageView.setLayoutParams(params);
        // Each bind attaches fresh click listeners that capture this item, so a recycled view does
        // not act on the item it showed before.
        imageView.setOnClickListener(new EyeProtectionTimeListener(3, this, item));

        ImageView likeIcon = (ImageView) convertView.findViewById(R.id.theme_like_icon);
        TextView likeNumView = (TextView) convertView.findViewById(R.id.theme_like_num);
        LinearLayout likeLayout = (LinearLayout) convertView.findViewById(R.id.theme_like);

        String previewUrl = item.previewUrl;
        // When the preview URL is empty, no request is made and the image view keeps whatever it
        // showed.
        if (!TextUtils.isEmpty(previewUrl)) {
            Glide.with(this.activity)
                    .load(previewUrl)
                    .placeholder(this.loader)
                    .priority(Priority.HIGH)
                    .into(imageView);
        }

        String description = item.name;
        nameView.setText(description);
        this.likeCount = ThemeConfig.getThemeLikeNum(this.activity, item.likeCount, item.name);
        this.liked = ThemeConfig.getThemeIsLike(this.activity, item.name);
        // reset the stored count when it drifted from the server value
        if (this.likeCount - item.likeCount > 1 || this.likeCount - item.likeCount < 0) {
            // Example: with a server count of 10, a stored 10 or 11 is kept, while a stored 12 or
            // 9 is reset to 10 and saved.
            this.likeCount = item.likeCount;
            ThemeConfig.setThemeLikeNum(this.activity, this.likeCount, item.name);
        }

        likeNumView.setText("" + this.likeCount);
        // Copies the stored like flag onto the item so that the model matches the icon chosen
        // below.
        item.liked = this.liked;
        if (this.liked) {
            likeIcon.setImageResource(R.drawable.ic_love_selected);
        } else {
            likeIcon.setImageResource(R.drawable.ic_love);
        }

        likeLayout.setOnClickListener(new LikeClickListener(this, item, likeNumView, likeIcon));
        convertView.setTag(item);
        return convertView;
    }
}
