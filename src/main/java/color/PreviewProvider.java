package color;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import com.android.customization.model.mask.IconMaskOption;
import com.gn8.launcher.Launcher;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.callback.LoadCallback;
import launcher.utils.LauncherUtils;

/**
 * The launcher's "<package>.grid_control" provider. The Customize screen keeps its choices here as
 * named values (icon_stroke_name, icon_back_name, icon_shape_name, icon_decorator_name, color_cfg,
 * each with a "_preview" twin while the user is still trying it): content://authority/NAME reads one
 * row with the value in its first column, and an update stores the first value it is given.
 * "icon_shape_name" is the launcher's own icon shape (LauncherUtils' internal shape), as a list of
 * one mask option named by it: a mask written there is the shape the home screen's icons take.
 * call("get_preview") answers the preview's request with the "callback" message it sends back once
 * it is done. Built with a context, it is the client side: it resolves the provider and builds its
 * URIs, and service stays null when the provider is missing.
 */
public class PreviewProvider extends ContentProvider {
    /** One worker thread for the preview requests, so they run one at a time. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Context context;
    public ProviderInfo service;
    public String authority;

    public PreviewProvider() {
    }

    public PreviewProvider(Context context) {
        this.context = context;
        String name = context.getPackageName() + ".grid_control";
        this.service = context.getPackageManager().resolveContentProvider(name, 0);
        this.authority = this.service != null ? this.service.authority : null;
    }

    public Uri getUri(String path) {
        return new Uri.Builder().scheme("content").authority(this.authority).appendPath(path).build();
    }

    /**
     * Stores value under name on the executor; the callback hears on the main thread whether the
     * launcher took it (what is named in the error when it did not).
     */
    public void apply(String name, String value, String what, LoadCallback callback) {
        executor.submit(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                ContentValues values = new ContentValues();
                values.put("name", value);
                if (context.getContentResolver().update(getUri(name), values, null, null) == 1) {
                    main.post(callback::onSuccess);
                } else {
                    main.post(() -> callback.onError(new IllegalStateException(what + " not applied")));
                }
            } catch (RuntimeException e) {
                main.post(() -> callback.onError(e));
            }
        });
    }

    private SharedPreferences values() {
        return getContext().getSharedPreferences("grid_control", Context.MODE_PRIVATE);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String name = uri.getLastPathSegment();
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        String value = values().getString(name, null);
        if ("icon_shape_name".equals(name)) {
            String shape = LauncherUtils.getInternalIconShapeName(getContext());
            value = new Gson().toJson(List.of(new IconMaskOption(shape, 0, shape)));
        }
        if (value != null) {
            cursor.addRow(new Object[]{value});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        String name = uri.getLastPathSegment();
        if (TextUtils.isEmpty(name) || contentValues == null || contentValues.size() == 0) {
            return 0;
        }
        Object value = contentValues.valueSet().iterator().next().getValue();
        if ("icon_shape_name".equals(name)) {
            for (IconMaskOption mask : new Gson().fromJson(String.valueOf(value), IconMaskOption[].class)) {
                if (mask != null && !TextUtils.isEmpty(mask.iconMaskName)) {
                    LauncherUtils.setInternalIconShape(getContext(), mask.iconMaskName);
                    Launcher.mNeedRestart = true;
                    break;
                }
            }
            getContext().getContentResolver().notifyChange(uri, null);
            return 1;
        }
        values().edit().putString(name, value == null ? null : String.valueOf(value)).apply();
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return update(uri, contentValues, null, null) == 1 ? uri : null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String name = uri.getLastPathSegment();
        if (!values().contains(name)) {
            return 0;
        }
        values().edit().remove(name).apply();
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"get_preview".equals(method) || extras == null) {
            return null;
        }
        // The preview sends this message back once it is done with the surface.
        Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()));
        Message message = Message.obtain();
        message.arg1 = extras.getInt("callback_id");
        message.replyTo = messenger;
        Bundle result = new Bundle();
        result.putParcelable("callback", message);
        return result;
    }
}
