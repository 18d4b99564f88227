package app.launcher.picker;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.android.billingclient.api.QueryPurchasesParams;
import com.android.customization.model.color.ColorConfigWriter;
import com.example.search.SearchActivity;
import com.gn8.ad.billing.PrimeActivity;
import com.welrovan.theme.store.RippleView;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.umeng.analytics.MobclickAgent;

import app.base.WallpaperStore;
import app.billing.BillingManager;
import app.callbacks.CallbackHolder;
import color.PreviewProvider;
import helper.ResultUtils;
import iconback.OptionsLoader;
import launcher.utils.LauncherUtils;
import popup.QuickActionPopup;
import provider.IconProviderUris;
import search.WallpaperHolder;

import java.io.File;

/**
 * Runs one deferred action picked by type against target. Each type casts target to its own class,
 * so a mismatched pair throws ClassCastException. Any type outside 0 to 18, negatives included,
 * takes the default branch.
 */
public final class DeferredActionTask implements Runnable {
    public final int type;
    public final Object target;

    /**
     * The obj passed here must be of the class that type i casts to in run.
     */
    public DeferredActionTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Only case 12 uses this; it stays null there when no file is found.
        String str = null;
        switch (this.type) {
            case 0:
                ((IconPressListener) this.target).pressable = true;
                return;
            case 1: {
                // The hand-written IconShapeSettingActivity re-shapes its previews itself
                // (refreshPreview); no app code makes this kind.
                return;
            }
            case 2: {
                ColorConfigWriter colorConfigWriter = (ColorConfigWriter) this.target;
                // With no provider found nothing is read or written.
                PreviewProvider provider = new PreviewProvider(colorConfigWriter.context);
                if (provider.authority != null) {
                    // Copies the first column of "color_cfg" into "color_cfg_preview" as
                    // "string_value". An empty cursor or an empty or null value writes nothing.
                    Cursor query = colorConfigWriter.contentResolver.query(provider.getUri("color_cfg"), null, null, null, null);
                    if (query != null) {
                        if (query.getCount() > 0 && query.moveToFirst()) {
                            String string = query.getString(0);
                            if (!TextUtils.isEmpty(string)) {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("string_value", string);
                                colorConfigWriter.contentResolver.update(provider.getUri("color_cfg_preview"), contentValues, null, null);
                            }
                        }
                        // The cursor is closed on every path that opened one.
                        query.close();
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                // Kind 3 was Glide's own RequestManager code (adding itself to its lifecycle),
                // merged in by R8; no app code makes it.
                return;
            }
            case 4: {
                // No app code makes this kind: the guide's set-default view and its pulse animation
                // are not in the app.
                return;
            }
            case 5:
                // No app code makes this kind: the task runner and its trigger it dispatched are
                // not in the app.
                return;
            case 6: {
                // Kind 6 was Glide's own active-resources reference-queue drain, merged in by R8;
                // no app code makes it.
                return;
            }
            case 7:
                try {
                    // On any failure the exception is logged and cachedInstallerName keeps its
                    // previous value.
                    LauncherUtils.cachedInstallerName = LauncherUtils.getAdvertisingId((Context) this.target).a;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 8: {
                // No app code makes this kind: the hand-written wallpaper picker crops in a plain
                // ImageView, with no tiled view or tile manager.
                return;
            }
            case 9: {
                BillingManager billingManager = (BillingManager) this.target;
                // Without a billing client no query runs.
                if (billingManager.billingClient != null) {
                    QueryPurchasesParams.Builder inappParams = QueryPurchasesParams.newBuilder();
                    // The "inapp" query always runs first. The "subs" query runs only when the
                    // "subscriptions" check returns 0.
                    inappParams.setProductType("inapp");
                    billingManager.billingClient.queryPurchasesAsync(inappParams.build(), new CallbackHolder(this, 10));
                    if (billingManager.billingClient.isFeatureSupported("subscriptions").getResponseCode() == 0) {
                        QueryPurchasesParams.Builder subsParams = QueryPurchasesParams.newBuilder();
                        subsParams.setProductType("subs");
                        billingManager.billingClient.queryPurchasesAsync(subsParams.build(), new CallbackHolder(this, 13));
                        return;
                    }
                    return;
                }
                return;
            }
            case 10: {
                int noValue = PrimeActivity.NO_VALUE;
                PrimeActivity primeActivity = (PrimeActivity) this.target;
                // The event is logged only when dismissDialog returns true.
                if (primeActivity.dismissDialog()) {
                    MobclickAgent.onEvent(primeActivity, "click_pay_not_show_gpui_10s_timeout");
                }
                return;
            }
            case 11: {
                // No app code makes this kind: the interpolated spinner it stepped toward a target
                // index is not in the app.
                return;
            }
            case 12: {
                com.bumptech.glide.o_2 hotWordLoader = (com.bumptech.glide.o_2) this.target;
                // A missing file leaves str null, which is treated like empty text.
                File file = WallpaperStore.getCacheFile((Context) hotWordLoader.d, "HotWord.txt");
                if (file != null) {
                    str = WallpaperStore.readFile(file);
                }
                boolean empty = TextUtils.isEmpty(str);
                SearchActivity searchActivity = (SearchActivity) hotWordLoader.c;
                if (!empty) {
                    // 0 is View.VISIBLE; the hot words are parsed and shown only for non-empty
                    // text.
                    searchActivity.hotWordsView.setVisibility(0);
                    searchActivity.hotWords = ResultUtils.parseHotWords(str);
                    new WallpaperHolder(searchActivity, 0).run();
                    return;
                }
                // 8 is View.GONE, so empty or missing text removes the view from layout.
                searchActivity.hotWordsView.setVisibility(8);
                return;
            }
            case 13: {
                OptionsLoader optionsLoader = (OptionsLoader) this.target;
                // Same copy pattern as case 2: "icon_back_name" goes into "icon_back_name_preview"
                // as "name". Nothing happens without the provider.
                IconProviderUris providerUris = (IconProviderUris) optionsLoader.loader.d;
                ContentResolver resolver = ((Context) optionsLoader.loader.c).getContentResolver();
                if (providerUris.authority != null) {
                    Cursor cursor = resolver.query(providerUris.uriFor("icon_back_name"), null, null, null, null);
                    if (cursor != null) {
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            String string = cursor.getString(0);
                            if (!TextUtils.isEmpty(string)) {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("name", string);
                                resolver.update(providerUris.uriFor("icon_back_name_preview"), contentValues, null, null);
                            }
                        }
                        cursor.close();
                        return;
                    }
                }
                return;
            }
            case 14: {
                // No app code makes this kind: the icon pack state it copied is not in the app.
                return;
            }
            case 15:
                ((RippleView) this.target).invalidate();
                return;
            case 16:
                ((ThemeApplyActivity) this.target).layoutReady = true;
                return;
            case 17:
                ((QuickActionPopup) this.target).dialog.dismiss();
                return;
            case 18: {
                // No app code makes this kind: the icon shape preview task it read is not in the
                // app.
                return;
            }
            default:
                // No app code makes another kind: the clock style 7 view whose animated weather
                // icon
                // it stopped is not in the app.
                return;
        }
    }
}
