package app.launcher.task;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;
import androidx.window.embedding.f_2;

import app.callbacks.ImageCodec;
import app.flags.Callback2;

import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import color.PreviewProvider;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.w_2;
import com.android.customization.model.stroke.IconStrokeOption;
import com.da.config.activity.AppRecommendActivity;
import com.google.gson.Gson;
import com.welrovan.theme.store.ThemeLatestView;
import com.weather.widget.LiuDigtalClock;

import common.ResultBase;

import download.DownloadUtils;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;

import java.util.Objects;

import java.io.File;
import java.util.ArrayList;

import weather.forecast.ClockTickRunnable;

public final class ObjectHelper implements Callback2 , ResourceEncoder<BitmapDrawable> {

    /**
     * Fixed at construction; it selects the branch in back and which fields each constructor
     * fills.
     */
    public final int kind;
    /**
     * Typed per use: a color converter, a cached portrait Point, a Context, a BitmapPool, product
     * details, a product id, a Palette array or a list.
     */
    public Object first;
    public Object second;

    /**
     * Note the argument order: second comes before first.
     */
    public ObjectHelper(int kind, Object second, Object first){
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    public ObjectHelper(boolean flag){
        // Both fields stay null; the flag argument is ignored.
        this.kind = 6;
    }

    public ObjectHelper(int kind, boolean flag){
        this.kind = kind;
    }

    public ObjectHelper(int kind){
        this.kind = kind;
        switch(kind){
            // sRGB <-> CIE Lab converters, only available where ColorSpace is supported
            case 11:
                // On older platforms both converters stay null and toLab falls back to ColorUtils.
                if (ResultBase.isAtLeastO()) {
                    first = ColorSpace.connect(ColorSpace.get(ColorSpace.Named.SRGB), ColorSpace.get(ColorSpace.Named.CIE_LAB));
                    second = ColorSpace.connect(ColorSpace.get(ColorSpace.Named.CIE_LAB), ColorSpace.get(ColorSpace.Named.SRGB));
                } else {
                    first = null;
                    second = null;
                }
                break;
            default:
                first = null;
                second = null;
                break;
        }

    }

    // Kind 5 was the billing library's own event logger, which R8 merged here; nothing in the app builds it.

    public ObjectHelper(BitmapPool pool, BitmapEncoder encoder){
        // Used as a Glide encoder: the pool is kept for wrapping bitmaps and the encoder does the
        // writing.
        this.kind = 9;
        this.first = pool;
        this.second = encoder;
    }

    public ObjectHelper(Context context, int kind){
        this.kind = kind;
        switch(kind){
            case 1:
                this.first = context;
                Intent addCategory = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
                // The result of the home activity lookup is discarded.
                context.getPackageManager().resolveActivity(addCategory, 65664);
                // The provider authority is the app's package name followed by .grid_control.
                String str = context.getPackageName() + ".grid_control";
                ProviderInfo resolveContentProvider = TextUtils.isEmpty(str) ? null : context.getPackageManager().resolveContentProvider(str, 0);
                this.second = resolveContentProvider;
                Objects.toString(resolveContentProvider);
                // Drop the provider when its read permission has not been granted
                if (resolveContentProvider != null && !TextUtils.isEmpty(resolveContentProvider.readPermission)) {
                    // A result other than 0 (PERMISSION_GRANTED) drops the provider, so second
                    // stays null and buildContentUri cannot be used.
                    if (context.checkSelfPermission(resolveContentProvider.readPermission) != 0) {
                        this.second = null;
                    }
                }
                break;
            default:
                new ArrayList<>();
                // Any other kind keeps the context in first and a PreviewProvider for it in
                // second.
                this.second = new PreviewProvider(context);
                this.first = context;
                break;
        }
    }

    /**
     * Gives the Lab coordinates of a packed ARGB color; alpha is ignored.
     */
    public float[] toLab(int i) {
        // On newer platforms this needs a kind 11 instance, whose first field holds the
        // sRGB-to-Lab connector; channels are scaled to the range 0 to 1 first.
        if (ResultBase.isAtLeastO()) {
            float[] transformed = ((ColorSpace.Connector) this.first).transform(Color.red(i) / 255.0f, Color.green(i) / 255.0f, Color.blue(i) / 255.0f);
            return transformed;
        }
        // Fallback path: ColorUtils works in doubles, and the result is narrowed to floats to
        // match the other path.
        double[] labDoubles = new double[3];
        ColorUtils.RGBToLAB(Color.red(i), Color.green(i), Color.blue(i), labDoubles);
        float[] lab = new float[3];
        for (int i2 = 0; i2 < 3; i2++) {
            lab[i2] = (float) labDoubles[i2];
        }
        return lab;
    }

    /**
     * Returns the squared Euclidean distance, with no square root; for example (50,0,0) and
     * (53,4,0) give 9 + 16 = 25, not 5. That is enough for comparing distances but is not a true
     * Delta E.
     */
    public static float colorDistance(float[] lab1, float[] lab2) {
        double d = lab1[0] - lab2[0];
        double d2 = lab1[1] - lab2[1];
        double d3 = lab1[2] - lab2[2];
        return (float) ((d3 * d3) + (d2 * d2) + (d * d));
    }

    /**
     * Height over width of the full display, for example 2400 / 1080 ≈ 2.22 in portrait.
     */
    public float getScreenAspectRatio(Context c) {
        Point screenSize = getScreenSize(((WindowManager) c.getSystemService("window")).getDefaultDisplay());
        return screenSize.y / ((float) screenSize.x);
    }

    public Point getScreenSize(Display display) {
        // Orientation 1 is portrait and 2 is landscape; a separate Point is cached for each, so
        // either can be refreshed without disturbing the other.
        int i = Resources.getSystem().getConfiguration().orientation;
        if (i == 1) {
            if (!(((Point) first) != null)) {
                this.first = new Point();
            }
            display.getRealSize((Point) this.first);
            // A copy is returned so callers cannot change the cached Point.
            return new Point((Point) this.first);
        }
        if (i == 2) {
            if (((Point) this.second) != null) {
                display.getRealSize((Point) this.second);
                return new Point((Point) this.second);
            }
            this.second = new Point();
            display.getRealSize((Point) this.second);
            return new Point((Point) this.second);
        }

        // Any other orientation value is logged and then handled like portrait, using first.
        Log.e("ScreenSizeCalculator", "Unknown device orientation: " + Resources.getSystem().getConfiguration().orientation);

        if (!(((Point) this.first) != null)) {
            this.first = new Point();
        }
        display.getRealSize((Point) this.first);
        return new Point((Point) this.first);
    }

    /**
     * Any parse failure yields a default IconStrokeOption instead of an exception.
     */
    public static IconStrokeOption parseStrokeOption(String str) {
        IconStrokeOption iconStrokeOption;
        try {
            iconStrokeOption = (IconStrokeOption) new Gson().fromJson(str, IconStrokeOption.class);
        } catch (Exception e) {
            iconStrokeOption = new IconStrokeOption();
        }
        return iconStrokeOption;
    }

    public Uri buildContentUri(String id){
        return new Uri.Builder()
                .scheme("content")
                .authority(((ProviderInfo) second).authority)
                .appendPath(id)
                .build();
    }

    /**
     * Created on first call as kind 10 with both fields null, ready for the screen-size cache;
     * creation takes no lock.
     */
    public static ObjectHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ObjectHelper(10,false);
        }
        return sInstance;
    }
    public static ObjectHelper sInstance;
    /** Guards the creation of the provider-backed singletons such as TaskManager. */
    public static final Object LOCK = new Object();
    /**
     * first keeps the product details; the public builder takes the one-time offer's token from
     * them itself.
     */
    public void setProductDetails(ProductDetails productDetails) {
        // Replaces whatever first held before.
        this.first = productDetails;
    }

    /**
     * Missing details throw in the builder. An offer token is set only when second holds one.
     */
    public BillingFlowParams.ProductDetailsParams buildProductParams() {
        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails((ProductDetails) this.first);
        if (this.second != null) {
            builder.setOfferToken((String) this.second);
        }
        return builder.build();
    }

    public QueryProductDetailsParams.Product buildParams() {
        // The check order matters: a first_party type is rejected before the product id is
        // checked.
        if ("first_party".equals((String) this.second)) {
            throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
        }
        if (((String) this.first) == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (((String) this.second) == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        return QueryProductDetailsParams.Product.newBuilder().setProductId((String) this.first).setProductType((String) this.second).build();
    }

    // The billing logger's own logBillingEvent and logBillingEventDetail stood here; nothing in the app calls them.

    @Override
    public void back(String str) {
        // The string argument is unused; the kind alone picks the action.
        switch(this.kind){
            case 7:
                AppRecommendActivity activity = (AppRecommendActivity) this.second;
                // Looks up the download file for the activity's recommended URL, then hands the
                // file to the UI thread.
                File file = DownloadUtils.getDownloadFile((Context) this.first, activity.recommendInfo.url);
                activity.runOnUiThread(new w_2(this, 3, file, false));
                break;
            case 13:
                // Only the first palette of the array is forwarded to the clock view.
                Palette palette = ((Palette[])this.first)[0];
                ((LiuDigtalClock)this.second).post(new f_2(18,this,palette));
                break;
            case 12:
                ((ThemeLatestView)this.second).post(new f_2(16,this, (ArrayList<String>)this.first));
                break;
            // Any other kind expects second to be a ClockTickRunnable and posts onto its clock
            // view.
            default:
                ((ClockTickRunnable)this.second).clock.post(new f_2(19,this, (Palette[])this.first));
                break;
        }
    }

    @Override
    public boolean encode(Resource<BitmapDrawable> resource, File file, Options encodeOptions){
        // Needs the pool/encoder constructor: first must be the BitmapPool and second the
        // BitmapEncoder that writes the file.
        BitmapResource bitmapResource = new BitmapResource(resource.get().getBitmap(),(BitmapPool)this.first);
        return ((BitmapEncoder)this.second).encode(bitmapResource, file, encodeOptions);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options encodeOptions){
        // TRANSFORMED tells Glide this encoder writes the transformed resource, not the original
        // source data.
        return EncodeStrategy.TRANSFORMED;
    }

}
