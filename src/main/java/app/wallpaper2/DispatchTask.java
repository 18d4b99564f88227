/*
 * Runnable that routes work by kind, casting target and payload to the types that kind expects.
 * Kind 0 forwards an OutOfMemoryError to an ApplyCallback; kind 1 reads icon decorators from a
 * content provider and posts the list to the main thread; kind 2 hands a list to
 * o_2.onOptionsLoaded; kind 3 passes AdInfo to LevelPlayNativeAd.f; kind 4 replaces a loader
 * host's items and refreshes its list; any other kind applies a Palette array to a LiuDigtalClock.
 */
package app.wallpaper2;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.o_2;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.weather.widget.LiuDigtalClock;

import java.util.ArrayList;

import app.dispatch.DispatchRunnable;
import app.theme.TypedDelegate;
import color.PreviewProvider;
import decor.IconDecoratorSection;
import icons.IconDecoratorStore;
import loader.PackageListLoader;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchTask(int type, Object target, Object payload) {
        this.kind = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                OutOfMemoryError throwable = (OutOfMemoryError) payload;

                ((ApplyCallback) target)
                        .onError(throwable);

                break;
            }

            case 4: {
                ArrayList pkgName = (ArrayList) payload;

                PackageListLoader view = (PackageListLoader) target;

                // The items list is the lock, so the clear, refill and adapter notice happen as
                // one step for any other code that synchronizes on the same list.
                synchronized (view.host.items) {

                    view.host.items.clear();
                    view.host.items.addAll(pkgName);

                    RecyclerView recyclerView =
                            view.host.recyclerView;

                    // With no RecyclerView or adapter attached yet, the items are still replaced
                    // and only the notice is skipped.
                    if (recyclerView != null &&
                            recyclerView.getAdapter() != null) {

                        view.host.recyclerView.getAdapter()
                                .notifyDataSetChanged();
                    }
                }

                // Progress is hidden and onItemsLoaded called after the lock is released, once the
                // new items are in place.
                view.host.progressView.setVisibility(View.GONE);
                view.host.onItemsLoaded();

                break;
            }

            case 3: {
                AdInfo adInfo = (AdInfo) payload;

                LevelPlayNativeAd.f(
                        (LevelPlayNativeAd) target,
                        adInfo
                );

                break;
            }

            case 2: {
                ArrayList pkgName = (ArrayList) payload;

                ((o_2) target)
                        .onOptionsLoaded(pkgName);

                break;
            }

            case 1: {
                IconDecoratorSection loader = (IconDecoratorSection) target;

                PreviewProvider provider =
                        (PreviewProvider) loader.store.provider;

                // Stays null when the provider has no authority, so the posted runnable then
                // receives null instead of a list.
                ArrayList result = null;

                if (provider.authority != null) {

                    result = (ArrayList) loader.store.decorators;
                    // The store's own list is cleared and refilled in place, so every holder of
                    // that list sees the new contents.
                    result.clear();

                    Cursor c = null;
                    try {
                        Context context =
                                (Context) loader.store.context;

                        c = context
                                .getContentResolver()
                                .query(
                                        provider.getUri("icon_decorator_name"),
                                        null,
                                        null,
                                        null,
                                        null
                                );

                        // Only the first row's first column is read; a null or empty cursor leaves
                        // the list empty.
                        if (c != null && c.getCount() > 0) {

                            c.moveToFirst();

                            String packName = c.getString(0);

                            result.addAll(
                                    IconDecoratorStore.parseDecorators(packName)
                            );
                        }

                    } catch (Exception exception) {
                        // keep whatever was collected so far
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                }

                // Delivery goes through the main looper, so the delegate gets the result on the
                // main thread whichever thread ran this task.
                Handler mainHandler =
                        new Handler(Looper.getMainLooper());

                mainHandler.post(new DispatchRunnable(
                        19,
                        (TypedDelegate) payload,
                        result
                ));

                break;
            }

            default: {
                Palette[] palettes = (Palette[]) payload;

                LiuDigtalClock.applyPalettes(
                        (LiuDigtalClock) target,
                        palettes
                );

                break;
            }
        }
    }
}
