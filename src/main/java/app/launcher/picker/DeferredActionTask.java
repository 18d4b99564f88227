/*
 * Runs one of many unrelated deferred actions, chosen by an integer kind, so that a single
 * Runnable class can be posted to handlers, UI threads or executors. The constructor stores a
 * receiver object and the kind. run() switches on the kind and casts target to the class that kind
 * expects, so creator and kind must agree or the cast throws ClassCastException. Kinds 0 to 18
 * have their own cases and any other value falls to the default branch, which expects a clock
 * widget. Kinds 2, 13 and 18 copy a provider value into its preview key, and kind 9 hands this
 * task to CallbackHolder with codes 10 and 13 as billing callbacks.
 */
package app.launcher.picker;

import android.animation.AnimatorSet;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.QueryPurchasesParams;
import com.android.customization.model.color.ColorConfigWriter;
import com.android.photos.views.TiledImageView;
import com.example.search.SearchActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.gn8.ad.billing.PrimeActivity;
import com.welrovan.theme.store.RippleView;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.midelor.launcherguide.GuideSetDefaultView;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.LiuDigtalClock7;
import com.weather.widget.views.SVGImageView;

import app.action.IconRefreshTask;
import app.base.WallpaperStore;
import app.billing.BillingManager;
import app.callbacks.CallbackHolder;
import app.helpers.LibraryHelper;
import app.icon.shape.AdaptiveIconShape;
import app.icon.shape.IconLayerInfo;
import app.icon.shape.IconNormalizer;
import app.icon.shape.IconShapeRenderer;
import app.task.TaskRunner;
import app.task.TaskTrigger;
import app.ui.spinner.SpinnerDrawable;
import color.PreviewProvider;
import guide.GuideAnimationTask;
import helper.ResultUtils;
import iconback.IconBackManager;
import iconpack.IconPackState;
import iconstroke.IconStrokeManager;
import launcher.utils.LauncherUtils;
import model.AppItem;
import popup.QuickActionPopup;
import search.WallpaperHolder;
import tiles.Tile;
import tiles.TileManager;

import java.io.File;

public final class DeferredActionTask implements Runnable {
    /**
     * Selects the branch taken in run(); values outside 0 to 18 reach the default branch.
     */
    public final int type;
    /**
     * Receiver of the action; its runtime class must match what the case for type casts it to.
     */
    public final Object target;

    /**
     * Arguments come as receiver first and kind second, the reverse of the field order.
     */
    public DeferredActionTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Only kind 12 uses this; it stays null when the cache file is missing, which then counts
        // as empty text.
        String str = null;
        switch (this.type) {
            // Posted by IconPressListener 100 ms after a release, so that the next touch-down can
            // play the press animation again.
            case 0:
                ((IconPressListener) this.target).pressable = true;
                return;
            case 1: {
                IconShapeSettingActivity iconShapeSettingActivity = (IconShapeSettingActivity) this.target;
                iconShapeSettingActivity.shapeTaskStarted = true;
                // Cleared before the loop so that the map holds only bitmaps put in during this
                // pass.
                IconNormalizer.processedIcons.clear();
                IconShapeRenderer.prepare(iconShapeSettingActivity);
                if (IconShapeSettingActivity.appItems.size() > 0) {
                    for (int i = 0; i < IconShapeSettingActivity.appItems.size(); i++) {
                        AppItem appItem = (AppItem) IconShapeSettingActivity.appItems.get(i);
                        // shapedBitmaps may be shorter than appItems; with 3 shaped bitmaps and 5
                        // items, items 3 and 4 fall back to originals, so originalBitmaps needs an
                        // entry for every index.
                        Bitmap bitmap = iconShapeSettingActivity.shapedBitmaps.size() > i
                                ? (Bitmap) iconShapeSettingActivity.shapedBitmaps.get(i)
                                : (Bitmap) iconShapeSettingActivity.originalBitmaps.get(i);
                        if (LauncherUtils.isIconShapeEnabled(iconShapeSettingActivity.getApplicationContext())) {
                            appItem.icon = iconShapeSettingActivity.iconNormalizer.applyShape(bitmap, LauncherUtils.getInternalIconShape(iconShapeSettingActivity.getApplicationContext()), new LibraryHelper(2), 0);
                        } else {
                            // With shaping off the original bitmap is used even when a shaped one
                            // exists.
                            Bitmap bitmap2 = (Bitmap) iconShapeSettingActivity.originalBitmaps.get(i);
                            // Only this package name gets the squircle treatment; any other
                            // package shows the original bitmap unchanged.
                            if ("com.color.launcher".equals(iconShapeSettingActivity.getPackageName())) {
                                IconNormalizer iconNormalizer = iconShapeSettingActivity.iconNormalizer;
                                iconShapeSettingActivity.getApplicationContext();
                                AdaptiveIconShape adaptiveIconShape = AdaptiveIconShape.SQUIRCLE;
                                LibraryHelper libraryHelper = new LibraryHelper(2);
                                IconLayerInfo[] layerInfos = new IconLayerInfo[1];
                                // analyzeIcon fills slot 0, which the next line needs to be
                                // non-null.
                                IconNormalizer.analyzeIcon(bitmap2, layerInfos);
                                layerInfos[0].flags = 0;
                                // No package name is known here, so the checks run against an empty name
                                int maskMode = !TextUtils.equals("", "com.android.vending") && !IconNormalizer.maskExemptPackages.contains("")
                                        ? 0 : -1;
                                if (TextUtils.equals("com.whatsapp", "")) {
                                    // Rebuilds the layer info with shape NONE while keeping its
                                    // scale, size and layer.
                                    layerInfos[0] = new IconLayerInfo(layerInfos[0].scale, layerInfos[0].width, layerInfos[0].height, AdaptiveIconShape.NONE, layerInfos[0].layer);
                                }
                                IconLayerInfo layerInfo = layerInfos[0];
                                // Forces full opacity, leaves scale unchanged by multiplying by 1
                                // and clears the flags before rendering.
                                layerInfo.alpha = 1.0f;
                                layerInfo.scale *= 1.0f;
                                layerInfo.flags = 0;
                                Bitmap shaped = IconShapeRenderer.renderShaped(adaptiveIconShape, bitmap2, IconNormalizer.context, layerInfo, maskMode, libraryHelper);
                                // When renderShaped returns null the unshaped original is kept and
                                // still goes through applyShape below.
                                if (shaped != null) {
                                    bitmap2 = shaped;
                                }
                                IconNormalizer.processedIcons.put(bitmap2, Boolean.TRUE);
                                appItem.icon = iconNormalizer.applyShape(bitmap2, adaptiveIconShape, libraryHelper, 0);
                            } else {
                                appItem.icon = bitmap2;
                            }
                        }
                        // Each item's UI update is posted to the UI thread with its index, one
                        // post per item.
                        iconShapeSettingActivity.runOnUiThread(new IconRefreshTask(this, appItem, i));
                    }
                    return;
                }
                return;
            }
            case 2: {
                ColorConfigWriter colorConfigWriter = (ColorConfigWriter) this.target;
                // With no provider found nothing is read or written.
                PreviewProvider provider = new PreviewProvider(colorConfigWriter.context);
                if (provider.authority != null) {
                    // Copies the first column of the first row of color_cfg into color_cfg_preview
                    // under string_value; a null or empty value writes nothing, and the cursor is
                    // closed either way.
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
                GuideSetDefaultView guideSetDefaultView = ((GuideAnimationTask) this.target).guideView;
                // Each run plays the pulse once and uses up one play, so a count of 3 allows three
                // runs; at 0 the run does nothing.
                if (guideSetDefaultView.remainingPlays != 0) {
                    AnimatorSet animatorSet = guideSetDefaultView.pulseAnimator;
                    if (animatorSet != null) {
                        animatorSet.start();
                    }
                    guideSetDefaultView.remainingPlays--;
                    return;
                }
                return;
            }
            case 5:
                ((TaskRunner) this.target).dispatch(TaskTrigger.CALLER);
                return;
            case 6: {
                // Kind 6 was Glide's own active-resources reference-queue drain, merged in by R8;
                // no app code makes it.
                return;
            }
            case 7:
                try {
                    // On any failure the exception is logged and cachedAdvertisingId keeps its
                    // previous value.
                    LauncherUtils.cachedAdvertisingId = LauncherUtils.getAdvertisingId((Context) this.target).id;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 8: {
                // Stops the decoder thread and releases every queued and active tile
                TileManager tileManager = ((TiledImageView) this.target).renderer.tileManager;
                // The manager is marked released before the decoder is interrupted and joined, so
                // decoding has ended before the queues are emptied; an interrupt arriving during
                // join is swallowed.
                tileManager.released = true;
                Thread decoderThread = tileManager.decoderThread;
                decoderThread.interrupt();
                try {
                    decoderThread.join();
                } catch (InterruptedException e) {
                }
                // Under queueLock the recycle and upload queues are dropped by nulling their
                // heads, while the decode queue is popped one tile at a time, the head moving to
                // tile.next before each tile is reset and, if it holds a bitmap, recycled.
                synchronized (tileManager.queueLock) {
                    tileManager.recycleQueue.setTarget(null);
                    tileManager.uploadQueue.setTarget(null);
                    CallbackHolder decodeQueue = tileManager.decodeQueue;
                    Tile tile = (Tile) decodeQueue.getTarget();
                    if (tile != null) {
                        decodeQueue.setTarget(tile.next);
                    }
                    while (tile != null) {
                        tile.reset();
                        if (tile.bitmap != null) {
                            tile.recycle();
                        }
                        decodeQueue = tileManager.decodeQueue;
                        tile = (Tile) decodeQueue.getTarget();
                        if (tile != null) {
                            decodeQueue.setTarget(tile.next);
                        }
                    }
                }
                // Active tiles are reset and recycled outside the lock, and the map and visible
                // range are cleared afterwards.
                int size = tileManager.activeTiles.size();
                for (int i = 0; i < size; i++) {
                    Tile tile = (Tile) tileManager.activeTiles.valueAt(i);
                    tile.reset();
                    if (tile.bitmap != null) {
                        tile.recycle();
                    }
                }
                tileManager.activeTiles.clear();
                tileManager.tileRange.set(0, 0, 0, 0);
                // Acquiring until null empties the shared tile pool, dropping every pooled tile.
                do {
                } while (TileManager.tilePool.acquire() != null);
                return;
            }
            case 9: {
                BillingManager billingManager = (BillingManager) this.target;
                // Without a billing client no query is made.
                if (billingManager.billingClient != null) {
                    QueryPurchasesParams.Builder inappParams = QueryPurchasesParams.newBuilder();
                    inappParams.setProductType("inapp");
                    billingManager.billingClient.queryPurchasesAsync(inappParams.build(), new CallbackHolder(this, 10));
                    // Response code 0 is the billing library's OK; subscriptions are queried only
                    // when the store supports them.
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
                // The analytics event is sent only when dismissDialog reports true.
                if (primeActivity.dismissDialog()) {
                    MobclickAgent.onEvent(primeActivity, "click_pay_not_show_gpui_10s_timeout");
                }
                return;
            }
            case 11: {
                SpinnerDrawable spinnerDrawable = (SpinnerDrawable) this.target;
                // Progress is elapsed time over duration, capped at 1; with duration 300 and 150
                // ms elapsed it is 0.5 before interpolation.
                float min = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - spinnerDrawable.startTime)) / spinnerDrawable.duration);
                if (min == 1.0f) {
                    // The final frame uses raw progress 1 and clears running, which ends the
                    // rescheduling below.
                    spinnerDrawable.applyProgress(1.0f, spinnerDrawable.targetIndex);
                    spinnerDrawable.running = false;
                } else {
                    spinnerDrawable.applyProgress(spinnerDrawable.interpolator.getInterpolation(min), spinnerDrawable.targetIndex);
                }
                if (spinnerDrawable.running) {
                    // 1000 / 60 is 16 in integer arithmetic, giving roughly 60 frames per second
                    // until running turns false.
                    spinnerDrawable.scheduleSelf(spinnerDrawable.frameCallback, SystemClock.uptimeMillis() + 1000 / 60);
                    return;
                }
                return;
            }
            case 12: {
                com.bumptech.glide.o_2 hotWordLoader = (com.bumptech.glide.o_2) this.target;
                // Reads HotWord.txt from the cache; a missing file or empty text hides the
                // hot-word view.
                File file = WallpaperStore.getCacheFile((Context) hotWordLoader.d, "HotWord.txt");
                if (file != null) {
                    str = WallpaperStore.readFile(file);
                }
                boolean empty = TextUtils.isEmpty(str);
                SearchActivity searchActivity = (SearchActivity) hotWordLoader.c;
                if (!empty) {
                    searchActivity.hotWordsView.setVisibility(View.VISIBLE);
                    searchActivity.hotWords = ResultUtils.parseHotWords(str);
                    // Runs the follow-up task directly on the current thread rather than posting
                    // it.
                    new WallpaperHolder(searchActivity, 0).run();
                    return;
                }
                searchActivity.hotWordsView.setVisibility(View.GONE);
                return;
            }
            case 13: {
                IconBackManager iconBackPreviewTask = (IconBackManager) this.target;
                // Resolver comes from the manager's own context, not from a field as in case 2.
                ContentResolver backResolver = iconBackPreviewTask.context.getContentResolver();
                // Same copy pattern as case 2: "icon_back_name" goes into "icon_back_name_preview"
                // as "name". Nothing happens without the provider.
                if (iconBackPreviewTask.provider.authority != null) {
                    Cursor cursor = backResolver.query(iconBackPreviewTask.provider.getUri("icon_back_name"), null, null, null, null);
                    if (cursor != null) {
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            String string = cursor.getString(0);
                            if (!TextUtils.isEmpty(string)) {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("name", string);
                                backResolver.update(iconBackPreviewTask.provider.getUri("icon_back_name_preview"), contentValues, null, null);
                            }
                        }
                        cursor.close();
                        return;
                    }
                }
                return;
            }
            case 14: {
                IconPackState iconPackState = (IconPackState) this.target;
                // Promotes the pending icon pack state to the current one.
                iconPackState.current = iconPackState.pending;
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
                IconStrokeManager iconShapePreviewTask = (IconStrokeManager) this.target;
                ContentResolver shapeResolver = iconShapePreviewTask.context.getContentResolver();
                // Copies icon_shape_name into icon_shape_name_preview under name, following case
                // 13; a missing provider, null cursor or empty value writes nothing.
                if (iconShapePreviewTask.provider.authority != null) {
                    Cursor cursor2 = shapeResolver.query(iconShapePreviewTask.provider.getUri("icon_shape_name"), null, null, null, null);
                    if (cursor2 != null) {
                        if (cursor2.getCount() > 0 && cursor2.moveToFirst()) {
                            String string = cursor2.getString(0);
                            if (!TextUtils.isEmpty(string)) {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("name", string);
                                shapeResolver.update(iconShapePreviewTask.provider.getUri("icon_shape_name_preview"), contentValues, null, null);
                            }
                        }
                        cursor2.close();
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                // Stops the weather icon's animation when its drawable is Animatable; other
                // drawables are left alone.
                Drawable drawable = ((SVGImageView) ((LiuDigtalClock7) this.target).weatherIconIv).getDrawable();
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).stop();
                    return;
                }
                return;
            }
        }
    }
}
