/*
 * Widget that shows the app's own live wallpapers as a horizontally snapping list of thumbnails,
 * with a dot indicator. onFinishInflate finds the title, list and indicator, then wires the
 * adapter, the spacing decoration and the dot-recolouring scroll listener, builds a
 * Material-themed inflater, and loads the wallpapers. The list is reloaded and scrolled back to
 * the first item each time the window becomes visible. onMeasure shrinks one axis so three items
 * at a 1.77 height-to-width ratio fit, and centres the widget with margins. The helper classes
 * read its private state through the static accessors.
 */
package com.gn8.launcher.widget.custom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.service.wallpaper.WallpaperService;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.DeviceProfile;
import com.gn8.launcher.InvariantDeviceProfile;
import com.gn8.launcher.LauncherAppState;
import com.gn8.launcher.Utilities;
import com.gn8.launcher.flip.ClickRouter;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.ArrayList;

import launcher.launcher.note.R;

public class ParallaxWallpaperDisplayWidgetView extends ConstraintLayout {
    /**
     * Shared with the adapter and the decorations. loadWallpapers refills it in place, so they
     * always see the same list object.
     */
    private final ArrayList<WallpaperItem> wallpaperItems = new ArrayList<>();
    private LayoutInflater compatInflater;
    private TextView titleTv;
    private RecyclerView rv;
    private LinearLayout indicator;
    /**
     * Item size in px. It is 0 until onMeasure computes it, and the adapter reads it on every
     * bind.
     */
    private int childWidth = 0;
    private int childHeight = 0;
    /**
     * Spacing of 8dp in px, set in onFinishInflate before any measuring. Both onMeasure and the
     * item decoration use it.
     */
    private int childPadding;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL of a touch dispatched to this widget.
     * Being public and static, it can be read without a reference to the view.
     */
    public static boolean sParallaxWidgetTouch;

    public ParallaxWallpaperDisplayWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxWallpaperDisplayWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Accessors used by the adapter, holder and listener classes.
    public static int getChildHeight(ParallaxWallpaperDisplayWidgetView view) {
        return view.childHeight;
    }

    public static int getChildPadding(ParallaxWallpaperDisplayWidgetView view) {
        return view.childPadding;
    }

    public static int getChildWidth(ParallaxWallpaperDisplayWidgetView view) {
        return view.childWidth;
    }

    public static LayoutInflater getCompatInflater(ParallaxWallpaperDisplayWidgetView view) {
        return view.compatInflater;
    }

    public static LinearLayout getIndicator(ParallaxWallpaperDisplayWidgetView view) {
        return view.indicator;
    }

    public static ArrayList getWallpaperItems(ParallaxWallpaperDisplayWidgetView view) {
        return view.wallpaperItems;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // The flag is updated before super.dispatchTouchEvent, so children already see it during
        // the down event. Raw actions are compared, so extra-finger pointer events leave it
        // unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sParallaxWidgetTouch = true;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sParallaxWidgetTouch = false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        titleTv = findViewById(R.id.title);
        rv = findViewById(R.id.parallax_display_rv);
        indicator = findViewById(R.id.page_indicator);
        InvariantDeviceProfile idp = LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile();
        if (idp != null) {
            DeviceProfile grid = idp.getDeviceProfile(getContext());
            if (grid != null) {
                // The title follows the launcher's icon label size, scaled, when a device profile
                // is available; otherwise the layout's text size stays.
                titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, grid.iconTextSizePx * grid.iconTextSizeScale);
            }
        }

        ParallaxWallpaperDisplayWidgetView$Adapter adapter = new ParallaxWallpaperDisplayWidgetView$Adapter(this);
        rv.setAdapter(adapter);
        childPadding = Utilities.pxFromDp(8, getResources().getDisplayMetrics());
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // PagerSnapHelper makes each fling settle on one item, which the scroll listener uses to
        // find the current dot.
        pagerSnapHelper.attachToRecyclerView(rv);
        rv.addItemDecoration(new ParallaxWallpaperDisplayWidgetView$1(this));

        rv.addOnScrollListener(new ParallaxWallpaperDisplayWidgetView$2(this, pagerSnapHelper));

        // Must be built before loadWallpapers runs, because each dot is created from this
        // inflater's context.
        compatInflater = (LayoutInflater)new ContextThemeWrapper(getContext(), R.style.Theme_MaterialComponents_Light)
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadWallpapers(getContext());
        // Clicks on the widget itself go to a ClickRouter made with this view and 1.
        setOnClickListener(new ClickRouter(this, 1));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MarginLayoutParams mlp = (MarginLayoutParams)getLayoutParams();
        // Nonzero margins mark a pass that already adjusted the size. The calculation below
        // therefore runs only while all four margins are 0, and childWidth and childHeight keep
        // their earlier values on later passes.
        if (mlp.topMargin != 0 || mlp.bottomMargin != 0 || mlp.leftMargin != 0 || mlp.rightMargin != 0) {
            // already measured
            return;
        }

        int originalWidth = getMeasuredWidth();
        int originalHeight = getMeasuredHeight();
        // Item height is what is left after the title's parent row and one padding.
        int h = originalHeight - ((ViewGroup)titleTv.getParent()).getMeasuredHeight();
        h -= childPadding;
        childHeight = h;
        // The width holds three items and four paddings (two outer edges plus two gaps), matching
        // the item decoration.
        childWidth = (originalWidth - childPadding * 4) / 3;
        int newWidth = originalWidth;
        int newHeight = originalHeight;
        // Example: width 1000, height 600, title row 100, padding 24. childHeight is 476 and
        // childWidth is 301. Since 301×1.77 = 532.77 ≥ 476, the else branch runs: width becomes
        // (int)(476/1.77) = 268, the new width is 900, and the side margins are 50. With height
        // 1000 instead, childHeight 876 exceeds 532.77, so height becomes 532+100+24 = 656 and the
        // top and bottom margins are 172.
        if (childWidth * 1.77F < childHeight) {
            childHeight = (int)(childWidth * 1.77F);
            h = childHeight + ((ViewGroup)titleTv.getParent()).getMeasuredHeight() + childPadding;
            mlp.topMargin = mlp.bottomMargin = (originalHeight - h) / 2;
            newHeight = h;
        } else {
            childWidth = (int)(childHeight / 1.77F);
            h = childWidth * 3 + childPadding * 4;
            mlp.leftMargin = mlp.rightMargin = (originalWidth - h) / 2;
            newWidth = h;
        }

        // Only one axis shrinks; the other keeps the size super measured.
        setMeasuredDimension(newWidth, newHeight);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Each time the window turns visible, the list is rebuilt from the package manager and
        // returned to item 0, which matches the first dot that loadWallpapers highlights.
        if (visibility == View.VISIBLE) {
            loadWallpapers(getContext());
            rv.scrollToPosition(0);
        }
    }

    /**
     * The app's own live wallpapers (its wallpaper services), each shown by the thumbnail its
     * wallpaper description names, with one indicator dot each; the first dot starts highlighted.
     */
    final void loadWallpapers(Context context) {
        // Items and dots are cleared together so each dot's child index keeps equal to its item's
        // position.
        wallpaperItems.clear();
        indicator.removeAllViews();
        PackageManager pm = context.getPackageManager();
        int dotSize = Utilities.pxFromDp(6, getResources().getDisplayMetrics());
        // Only services in this app's own package that handle the wallpaper service action are
        // listed. Meta-data is requested so thumbnailOf can read each description.
        for (ResolveInfo info : pm.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE)
                .setPackage(context.getPackageName()), PackageManager.GET_META_DATA)) {
            WallpaperItem item = new WallpaperItem();
            item.previewImage = "android.resource://" + context.getPackageName() + "/" + thumbnailOf(info.serviceInfo, pm);
            item.service = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            wallpaperItems.add(item);
            ShapeableImageView dot = new ShapeableImageView(compatInflater.getContext());
            dot.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(ShapeAppearanceModel.PILL).build());
            dot.setImageDrawable(new ColorDrawable(Color.WHITE));
            // The first dot added is blue and the rest are grey, the same colours the scroll
            // listener applies.
            dot.setColorFilter(indicator.getChildCount() == 0 ? 0xFF4135DF : 0xFFA1A1A1);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Dots are 6dp squares with half their size as left margin, for example 18px dots 9px
            // apart at density 3.
            lp.leftMargin = dotSize / 2;
            indicator.addView(dot, lp);
        }
        // Called once after the loop, because the adapter counts the shared list directly.
        rv.getAdapter().notifyDataSetChanged();
    }

    /** The thumbnail resource of a wallpaper service's description (its android:thumbnail), or 0. */
    static int thumbnailOf(ServiceInfo service, PackageManager pm) {
        // try-with-resources closes the parser. loadXmlMetaData gives null when the service has no
        // such meta-data, and the loop's null check then falls through to 0.
        try (XmlResourceParser parser = service.loadXmlMetaData(pm, WallpaperService.SERVICE_META_DATA)) {
            while (parser != null && parser.next() != XmlResourceParser.END_DOCUMENT) {
                // Only the first start tag, the description's root element, is read. Its
                // android:thumbnail attribute gives the resource id, or 0 if absent.
                if (parser.getEventType() == XmlResourceParser.START_TAG) {
                    return parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "thumbnail", 0);
                }
            }
        } catch (Exception e) {
            // An unreadable description leaves the wallpaper without a preview.
        }
        return 0;
    }
}
