package app.jalrovik;

import com.galnerel.edit.studio.MainActivity;
import com.galnerel.edit.studio.bean.IconConfig;
import com.google.gson.Gson;
import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import storage.ResultBase;

/**
 * Startup step one of the studio: loads the design named by the "config" extra into
 * iconConfigFlow, or starts a new design with that title when it has no readable configs.json.
 */
public final class FirstStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public FirstStartupCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FirstStartupCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FirstStartupCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        IconConfig config = null;
        try {
            File json = new File(ResultBase.getTitlePath(activity, activity.getConfigName()), "configs.json");
            config = new Gson().fromJson(FilesKt.readText(json, Charsets.UTF_8), IconConfig.class);
        } catch (Exception e) {
        }
        if (config == null) {
            config = new IconConfig();
            if (!activity.getConfigName().isEmpty()) {
                config.setTitle(activity.getConfigName());
            }
            // A new design takes a name (New) before custom icons or Apply; the name offered is its title.
            activity.setConfigName(config.getTitle());
            activity.setSaving(true);
        }
        activity.getIconConfigFlow().setValue(config);
        return Unit.INSTANCE;
    }
}
