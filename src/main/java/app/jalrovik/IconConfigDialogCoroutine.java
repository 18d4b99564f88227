/*
 * Deletes the storage folder that belongs to a config's title. Each launch copies the context and
 * config into a new instance through create. The coroutine finishes in a single step and returns
 * Unit.
 */
package app.jalrovik;

import android.content.Context;

import com.galnerel.edit.studio.bean.IconConfig;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import storage.ResultBase;

/**
 * The work the studio home's pack dialog confirms: the pack's folder (its configs.json, preview.png
 * and icons) is deleted.
 */
public final class IconConfigDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final IconConfig config;

    public IconConfigDialogCoroutine(Context context, IconConfig iconConfig, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.config = iconConfig;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IconConfigDialogCoroutine(this.context, this.config, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IconConfigDialogCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The folder path comes from the title alone, as in IconConfigAdapter's preview lookup, so
        // entries with the same title share one folder. The boolean result of deleteRecursively is
        // ignored.
        FilesKt.deleteRecursively(new File(ResultBase.getTitlePath(this.context, this.config.getTitle())));
        return Unit.INSTANCE;
    }
}
