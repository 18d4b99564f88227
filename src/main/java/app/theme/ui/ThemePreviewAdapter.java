/*
 * Binds a grid of theme preview cards in a RecyclerView, plus one trailing "more themes" card
 * placed after the last theme. A card's image can come from the theme package's own drawables, a
 * locally stored image file, a remote URL loaded with Glide, or a bundled drawable for built-in
 * themes. A placeholder drawable is shown when nothing decodes or memory runs out. Decoded bitmaps
 * sit in a small LRU cache keyed by package name, with a one-slot array per key, so a later decode
 * fills the same cached entry. Card size is fixed in the constructor from screen width, spacing
 * and column count, and each bind also reads and corrects a persisted like count for its theme.
 */
package app.theme.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.collection.LruCache;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.device.ThemeStoreFragment;
import bitmap.ResultUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.welrovan.theme.ThemeConfig;
import config.AppConfig;
import drawable.PlaceholderDrawable;
import java.util.Objects;
import launcher.launcher.note.R;
import launcher.utils.LauncherUtils;
import model.ThemeInfo;
import app.settings.AppSettingsUtils;

import java.io.File;
import java.util.ArrayList;

public final class ThemePreviewAdapter extends RecyclerView.Adapter {
    /**
     * Drawable names tried in this order when a theme package names no preview through its
     * theme_preview1 string resource; the first name that resolves is used.
     */
    public static final String[] previewNames = {
            "theme_preview1",
            "theme_preview",
            "preview",
            "preview1",
            "themepreview"
    };
    /**
     * Maps a package name to a one-element Bitmap array; with maxSize 10 and the default per-entry
     * size of one, it holds previews for at most ten packages.
     */
    public final LruCache bitmapCache;
    public final float spacing;
    /**
     * Raw list of ThemeInfo; getItemCount reports one more than its size for the trailing card.
     */
    public final ArrayList themes;
    public final int columns;
    public final GridSpacingDecoration decoration;
    public final PlaceholderDrawable placeholder;
    public final int itemWidth;
    public LayoutInflater inflater;
    /**
     * When true, remote preview loads ask Glide for LOW priority instead of HIGH.
     */
    public boolean lowPriority = false;

    public int itemHeight;
    public Activity activity;

    /**
     * Overwritten on every bind, so liked and likeNum hold the values of the most recently bound
     * theme, not per-card state.
     */
    public Boolean liked;
    public int likeNum;

    public ThemePreviewAdapter(Context context, ArrayList themes) {
        super();

        // The context must be an Activity or this cast throws; the activity is later used for
        // createPackageContext and Glide.with.
        this.activity = (Activity) context;

        this.placeholder = new PlaceholderDrawable(this.activity);
        if (ThemeStoreFragment.isSmallScreen) {
            this.activity.getResources();
        }
        this.bitmapCache = new LruCache(10);
        this.themes = themes;

        this.columns = this.activity.getResources().getInteger(R.integer.theme_grid_columns_online);
        this.spacing = context.getResources().getDimension(R.dimen.lib_theme_item_space_padding);

        // Spacing is subtracted once from the whole width before dividing: a 1080 px screen, 24 px
        // spacing and 2 columns give (1080 - 24) / 2 = 528.
        this.itemWidth = (int) ((AppConfig.screenWidth - spacing) / columns);

        // With a width of 528 this gives 939 (528 * 1.78 truncated), or 1108 (528 * 2.1) when
        // isWinnerApp is set.
        this.itemHeight = (int) (this.itemWidth * 1.78f);
        if (ThemeStoreFragment.isWinnerApp) this.itemHeight = (int) (this.itemWidth * 2.1f);

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The decoration gets the same column count and the spacing truncated to an int, so its
        // gaps match the width computed above.
        this.decoration = new GridSpacingDecoration(columns, (int) spacing);
    }


    /**
     * Looks up the cache by the package name of the theme at pos and, on a miss, stores an empty
     * slot before decoding, so the bitmap lands in the cache. A null package name skips the cache,
     * so such a theme is decoded again on every call. The file is decoded downsampled to the card
     * size only while the slot is empty.
     */
    public final Bitmap loadPreview(int pos, String imageFile) {
        final ThemeInfo info = (ThemeInfo) this.themes.get(pos);
        final String packageName = info.packageName;

        Bitmap[] previews;
        if (packageName != null) {
            previews = (Bitmap[]) this.bitmapCache.get(packageName);
        } else {
            previews = null;
        }
        if (previews == null) {
            previews = new Bitmap[1];
            if (packageName != null) {
                this.bitmapCache.put(packageName, previews);
            }
        }
        if (previews[0] == null) {
            previews[0] = ResultUtils.decodeSampledFile(this.itemWidth, this.itemHeight, imageFile);
            // an image that cannot be decoded is removed
            if (previews[0] == null) {
                try {
                    new File(imageFile).delete();
                } catch (Exception ignored) {
                }
            }
        }
        return previews[0];
    }

    /**
     * Returns the cached bitmap when the slot is filled; otherwise it needs a non-null list and
     * package name. It then resolves the package's Context, picks a drawable id and decodes it at
     * card size into a fresh cache slot.
     */
    public final Bitmap loadPackagePreview(String pkgName) {
        Bitmap[] previews;
        if (pkgName != null) {
            previews = (Bitmap[]) this.bitmapCache.get(pkgName);
        } else {
            previews = null;
        }

        Context themeCtx = null;
        if (previews == null || previews[0] == null) {
            if (this.themes == null || pkgName == null) {
                return null;
            }
            try {
                // CONTEXT_IGNORE_SECURITY lets this app read another package's resources; a
                // package that is not installed falls back to the activity's own context.
                themeCtx = this.activity.createPackageContext(pkgName, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                themeCtx = this.activity;
            }
            if (themeCtx == null) {
                return null;
            }
            // A fresh slot replaces any cached empty one; if the decode below returns null the
            // slot stays empty and the next call tries again.
            previews = new Bitmap[1];
            if (pkgName != null) {
                this.bitmapCache.put(pkgName, previews);
            }
        }

        if (previews[0] == null) {
            // themeCtx is set here, because an empty slot always passes through the branch above
            // that assigns it.
            final Resources res = themeCtx.getResources();
            int resID = 0;
            // built-in themes take their preview from this app's own drawables
            if (pkgName.equals("com.oro.launcher.Native")) {
                resID = res.getIdentifier("theme_preview_native", "drawable", this.activity.getPackageName());
            } else if (pkgName.equals("com.oro.launcher.o")) {
                resID = res.getIdentifier("theme_preview_android_o", "drawable", this.activity.getPackageName());
            } else if (pkgName.equals("com.oro.launcher.o.round")) {
                resID = res.getIdentifier("theme_preview_android_o_round", "drawable", this.activity.getPackageName());
            } else if (pkgName.equals("com.oro.launcher.o.teardrop")) {
                resID = res.getIdentifier("theme_preview_android_o_teardrop", "drawable", this.activity.getPackageName());
            } else if (pkgName.equals("com.oro.launcher.o.square")) {
                resID = res.getIdentifier("theme_preview_android_square", "drawable", this.activity.getPackageName());
            } else if (pkgName.equals("com.oro.launcher.o.ios")) {
                resID = res.getIdentifier("theme_preview_android_ios", "drawable", this.activity.getPackageName());
            } else if (pkgName.equals("com.oro.launcher.o.s8")) {
                resID = res.getIdentifier("theme_preview_android_s8", "drawable", this.activity.getPackageName());
            } else if (pkgName.equals("com.oro.launcher.o.s8_no_unity")) {
                resID = res.getIdentifier("theme_preview_android_s8_no_unity", "drawable", this.activity.getPackageName());
            } else {
                // A theme package may name its preview drawable through a theme_preview1 string
                // resource, whose value is then looked up as a drawable name in that package.
                final Resources mRes = themeCtx.getResources();
                int strID = mRes.getIdentifier("theme_preview1", "string", themeCtx.getPackageName());
                if (strID > 0) {
                    final String fileName = mRes.getString(strID);
                    resID = mRes.getIdentifier(fileName, "drawable", themeCtx.getPackageName());
                }
                // Runs when the string is missing or names no drawable; if no fallback name
                // matches either, resID stays 0.
                if (resID == 0) {
                    for (int i = 0; i < previewNames.length; i++) {
                        resID = mRes.getIdentifier(previewNames[i], "drawable", themeCtx.getPackageName());
                        if (resID > 0) {
                            break;
                        }
                    }
                }
            }
            previews[0] = ResultUtils.decodeSampledResource(res, resID, this.itemWidth, this.itemHeight);
        }
        return previews[0];
    }


    /**
     * Shows the bitmap decoded from the theme's local image file, or the placeholder when decoding
     * yields nothing, in which case the image path is also removed through LauncherUtils. An
     * OutOfMemoryError is caught, a GC is requested and the placeholder is shown, so the bind goes
     * on.
     */
    public final void showFallbackPreview(ImageView img, ThemeInfo info, int pos) {
        final PlaceholderDrawable placeholder = this.placeholder;
        try {
            final Bitmap bitmap = loadPreview(pos, info.imagePath);
            if (bitmap == null) {
                img.setImageDrawable(placeholder);
                LauncherUtils.deleteFile(info.imagePath);
            } else {
                img.setImageDrawable(new BitmapDrawable(bitmap));
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            img.setImageDrawable(placeholder);
        }
    }


    /**
     * One extra position holds the trailing "more themes" card; a null list gives zero items, so
     * nothing is bound.
     */
    @Override
    public final int getItemCount() {
        if (this.themes != null) {
            return this.themes.size() + 1;
        }
        return 0;
    }

    /**
     * Type 1 marks the trailing card at index size; onCreateViewHolder ignores the type and
     * inflates the same layout for both.
     */
    @Override
    public final int getItemViewType(int pos) {
        if (pos == this.themes.size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int pos) {
        final ThemeViewHolder item = (ThemeViewHolder) h;
        // Width is recomputed on each bind from the system display width rather than
        // AppConfig.screenWidth: 1080 px, 24 px spacing and 2 columns give 528.
        final int width = (int) (((int) (100 * 0.01f * Resources.getSystem().getDisplayMetrics().widthPixels) - this.spacing) / this.columns);

        item.itemView.getLayoutParams().width = width;
        final ImageView preview = item.previewImage;
        final ViewGroup.LayoutParams plp = preview.getLayoutParams();
        plp.width = width;
        // This height holds unless one of the ratio branches below replaces it.
        plp.height = this.itemHeight;

        final ArrayList themes = this.themes;
        final int size = themes.size();
        final ImageView badge = item.badgeImage;
        // Trailing card: theme info and badge are hidden, a bundled drawable is shown and a click
        // goes to TabRefreshClickListener.
        if (pos == size) {
            item.infoLayout.setVisibility(View.GONE);
            badge.setVisibility(View.GONE);
            Glide.with(this.activity).load(R.drawable.theme_latest_more_themes).into(preview);
            preview.setOnClickListener(new TabRefreshClickListener(this));

            // In a ConstraintLayout a height of 0 with dimensionRatio "1:1.78" makes the height
            // follow the width, so a 528 px wide card is about 940 px tall.
            if (preview.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) preview.getLayoutParams();
                params.dimensionRatio = "1:1.78";
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = 0;
                preview.setLayoutParams(params);
            }
        } else {
            item.infoLayout.setVisibility(View.VISIBLE);
            final ThemeInfo theme = (ThemeInfo) themes.get(pos);

            // 19.5:9 or 16:9 preview ratio
            if (preview.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) preview.getLayoutParams();
                if (AppSettingsUtils.isTallPreview(theme.previewRatio)) {
                    params.dimensionRatio = "W,19.5:9";
                } else {
                    params.dimensionRatio = "W,16:9";
                }
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = 0;
                preview.setLayoutParams(params);
            } else {
                // Outside a ConstraintLayout the height is computed directly: a 528 px width gives
                // 528 * 19.5 / 9 = 1144 for tall previews, otherwise itemHeight.
                if (AppSettingsUtils.isTallPreview(theme.previewRatio)) {
                    plp.height = (int) (1.0f * this.itemWidth * 19.5f / 9f);
                } else {
                    plp.height = this.itemHeight;
                }
                preview.setLayoutParams(plp);
            }

            // The layout may have no badge view, hence the null check.
            if (badge != null) {
                if (theme.showBadge) badge.setVisibility(View.VISIBLE);
                else badge.setVisibility(View.GONE);
            }

            preview.setOnClickListener(new ThemeApplyOrDownloadListener(this, theme, pos));
            final PlaceholderDrawable placeholder = this.placeholder;
            try {
                // The package's own preview is set first when one decodes; a local image file, a
                // remote URL or a bundled drawable below can then replace it.
                final Bitmap func_bitmap = loadPackagePreview(theme.packageName);
                Objects.toString(func_bitmap);
                if (func_bitmap != null) {
                    preview.setImageBitmap(func_bitmap);
                }
                // A local file wins unless the theme prefers the remote image; only then are
                // previewUrl and the built-in names tried.
                if (LauncherUtils.fileExists(theme.imagePath) && !theme.preferRemote) {
                    showFallbackPreview(preview, theme, pos);
                } else {
                    if (theme.previewUrl != null) {
                        Glide.with(this.activity)
                                .load(theme.previewUrl)
                                .placeholder(placeholder)
                                .priority(this.lowPriority ? Priority.LOW : Priority.HIGH)
                                .into(preview);
                    } else {
                        int resID = 0;
                        // A null packageName makes this String switch throw NullPointerException,
                        // which the Exception handler below turns into the placeholder. An unknown
                        // name matches no case, so nothing is loaded and the package preview, if
                        // any, stays.
                        switch (theme.packageName) {
                            case "com.oro.launcher.Native":
                                resID = this.activity.getResources().getIdentifier("theme_preview_native", "drawable", this.activity.getPackageName());
                                Glide.with(this.activity).load(resID).placeholder(placeholder).into(preview);
                                break;
                            case "com.oro.launcher.o":
                                resID = this.activity.getResources().getIdentifier("theme_preview_android_o", "drawable", this.activity.getPackageName());
                                Glide.with(this.activity).load(resID).placeholder(placeholder).into(preview);
                                break;
                            case "com.oro.launcher.o.round":
                                resID = this.activity.getResources().getIdentifier("theme_preview_android_o_round", "drawable", this.activity.getPackageName());
                                Glide.with(this.activity).load(resID).placeholder(placeholder).into(preview);
                                break;
                            case "com.oro.launcher.o.teardrop":
                                resID = this.activity.getResources().getIdentifier("theme_preview_android_o_teardrop", "drawable", this.activity.getPackageName());
                                Glide.with(this.activity).load(resID).placeholder(placeholder).into(preview);
                                break;
                            case "com.oro.launcher.o.square":
                                resID = this.activity.getResources().getIdentifier("theme_preview_android_square", "drawable", this.activity.getPackageName());
                                Glide.with(this.activity).load(resID).placeholder(placeholder).into(preview);
                                break;
                            case "com.oro.launcher.o.ios":
                                resID = this.activity.getResources().getIdentifier("theme_preview_android_ios", "drawable", this.activity.getPackageName());
                                Glide.with(this.activity).load(resID).placeholder(placeholder).into(preview);
                                break;
                            case "com.oro.launcher.o.s8":
                                resID = this.activity.getResources().getIdentifier("theme_preview_android_s8", "drawable", this.activity.getPackageName());
                                Glide.with(this.activity).load(resID).placeholder(placeholder).into(preview);
                                break;
                            case "com.oro.launcher.o.s8_no_unity":
                                resID = this.activity.getResources().getIdentifier("theme_preview_android_s8_no_unity", "drawable", this.activity.getPackageName());
                                Glide.with(this.activity).load(resID).placeholder(placeholder).into(preview);
                                break;
                        }
                    }
                }
            } catch (OutOfMemoryError e) {
                // Requests a GC after running out of memory and shows the placeholder so the rest
                // of the card still binds.
                System.gc();
                preview.setImageDrawable(placeholder);
            } catch (Exception e) {
                preview.setImageDrawable(placeholder);
            }

            final String name = theme.name;
            item.nameText.setText(name);

            // The stored count is accepted only if it equals the theme's likeCount or exceeds it
            // by one. Any other value is reset to likeCount and persisted: with likeCount 10, a
            // stored 11 is kept, while 13 or 9 becomes 10.
            this.likeNum = ThemeConfig.getThemeLikeNum(this.activity, theme.likeCount, theme.name);
            this.liked = ThemeConfig.getThemeIsLike(this.activity, theme.name);
            if (this.likeNum - theme.likeCount > 1 || this.likeNum - theme.likeCount < 0) {
                this.likeNum = theme.likeCount;
                ThemeConfig.setThemeLikeNum(this.activity, this.likeNum, theme.name);
            }
            String num = this.likeNum + "";
            item.likeCountText.setText(num);

            // The stored liked flag is copied onto the theme object, which is also passed to the
            // like listener below.
            theme.liked = this.liked;
            if (this.liked) {
                item.likeIcon.setImageResource(R.drawable.ic_love_selected);
            } else {
                item.likeIcon.setImageResource(R.drawable.ic_love);
            }

            final ThemeLikeClickListener click = new ThemeLikeClickListener(this, theme, item);
            item.likeButton.setOnClickListener(click);

            // The bound theme is kept as the item view's tag.
            item.itemView.setTag(theme);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is
        // passed only so layout params resolve.
        final View view = this.inflater.inflate(R.layout.theme_latest_view_item, parent, false);
        return new ThemeViewHolder(view);
    }
}
