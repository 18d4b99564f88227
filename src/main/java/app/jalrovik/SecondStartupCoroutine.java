/*
 * Asks PackageManager for every activity that answers ACTION_MAIN with CATEGORY_LAUNCHER. It
 * builds one AppItem per match, holding the match's ComponentName and loaded icon. It then
 * publishes the whole list to iconPackFlow. If no ready item is set yet, the first entry becomes
 * the ready item.
 */
package app.jalrovik;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import app.apps.AppItem;
import com.galnerel.edit.studio.MainActivity;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Startup step two of the studio: lists every launcher activity on the device, with its own
 * icon, in iconPackFlow, and makes the first one the ready item when there is none yet.
 */
public final class SecondStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public SecondStartupCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SecondStartupCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SecondStartupCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        PackageManager pm = activity.getPackageManager();
        List<AppItem> items = new ArrayList<>();
        // This intent matches the entries a launcher shows, not every activity of each package.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Flags are 0, so no extra matching options apply. The order of results is whatever
        // PackageManager returns, and that order decides which app counts as first.
        for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
            // loadIcon runs once per match, one after another in this coroutine, so a long app
            // list takes correspondingly long.
            items.add(new AppItem(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name), ri.loadIcon(pm)));
        }
        // The list replaces any earlier value in full; it is not merged with it.
        activity.getIconPackFlow().setValue(items);
        // A ready item chosen earlier is kept. With no launcher activities the ready flow stays
        // null.
        if (activity.getReadyFlow().getValue() == null && !items.isEmpty()) {
            activity.getReadyFlow().setValue(items.get(0));
        }
        return Unit.INSTANCE;
    }
}
