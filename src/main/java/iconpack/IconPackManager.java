package iconpack;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import storage.ResultBase;

/**
 * An icon pack of the studio: its appfilter.xml maps each app's component to the names of its
 * icons, which lie beside it as PNG files. getInstance holds the pack applied to the launcher (the
 * "theme_icon_pack" setting); the studio makes one for the pack it edits.
 */
public class IconPackManager {
    /** The setting that names the applied pack; empty or "Default" is none. */
    public static final String PREF_APPLIED_PACK = "theme_icon_pack";

    private static IconPackManager sInstance;

    public final Context context;
    /** The icon pack the studio takes its foregrounds from. */
    public String packName = "";
    /** The studio pack's title: its folder's name. */
    public String title = "";
    /** Component (flattened ComponentName) to the names of its icons. */
    private final HashMap<String, List<String>> iconMappings = new HashMap<>();

    public IconPackManager(Context context) {
        this.context = context;
    }

    public static synchronized IconPackManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IconPackManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /** The design in the applied pack's configs.json, which draws each icon; null when it has none readable. */
    private com.galnerel.edit.studio.bean.IconConfig config;

    /** Reads the appfilter.xml of the pack titled title; a pack without one maps nothing. */
    public void setup(Context context) {
        iconMappings.clear();
        config = null;
        try {
            config = gson.fromJson(new String(java.nio.file.Files.readAllBytes(new File(ResultBase.getTitlePath(context, title), "configs.json").toPath())),
                    com.galnerel.edit.studio.bean.IconConfig.class);
        } catch (Exception e) {
            // no design: the pack's pictures alone
        }
        File appfilter = new File(ResultBase.getTitlePath(context, title), "appfilter.xml");
        if (TextUtils.isEmpty(title) || !appfilter.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(appfilter)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"item".equals(parser.getName())) continue;
                String component = parser.getAttributeValue(null, "component");
                String drawable = parser.getAttributeValue(null, "drawable");
                if (component == null || drawable == null) continue;
                // ComponentInfo{package/class}
                ComponentName cn = ComponentName.unflattenFromString(
                        component.replace("ComponentInfo{", "").replace("}", ""));
                if (cn == null) continue;
                List<String> names = iconMappings.get(cn.flattenToString());
                if (names == null) {
                    names = new ArrayList<>();
                    iconMappings.put(cn.flattenToString(), names);
                }
                names.add(drawable);
            }
        } catch (Exception e) {
            iconMappings.clear();
        }
    }

    public Map<String, List<String>> getIconMappings() {
        return iconMappings;
    }

    /** The pack's image of this name, else the drawable of that name in packageName's resources, else null. */
    public Drawable findDrawable(Resources resources, String packageName, String name, Resources.Theme theme) {
        File png = new File(ResultBase.getTitlePath(context, title), name + ".png");
        if (png.exists()) {
            try (InputStream in = new FileInputStream(png)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) return new BitmapDrawable(resources, bitmap);
            } catch (IOException e) {
                // an unreadable image counts as none
            }
        }
        int id = resources.getIdentifier(name, "drawable", packageName);
        return id != 0 ? resources.getDrawable(id, theme) : null;
    }

    /** The icon the applied pack gives this app, or the app's own icon, drawn through the pack's design as the studio previews it. */
    public synchronized Drawable loadIcon(ResolveInfo ri, PackageManager pm) {
        String applied = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_APPLIED_PACK, "");
        if ("Default".equals(applied)) applied = "";
        if (!applied.equals(title)) {
            title = applied;
            setup(context);
        }
        List<String> names = iconMappings.get(
                new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name).flattenToString());
        Drawable icon = null;
        if (names != null) {
            for (String name : names) {
                icon = findDrawable(context.getResources(), context.getPackageName(), name, null);
                if (icon != null) break;
            }
        }
        if (icon == null) icon = ri.loadIcon(pm);
        if (config == null || TextUtils.isEmpty(title)) return icon;
        return new BitmapDrawable(context.getResources(), new app.jalrovik.ImageRepository()
                .createIconBitmap(context, icon, null, true, config, new ArrayList<>()));
    }

    /** The request type of the colour icon pack list; its answer is cached as color_iconpack.json. */
    public static String optionsUrl = "color_iconpack";
    /** While true, apply sets the pack the Customize screen previews, not the applied one. */
    public boolean previewMode = true;

    /** Sets the first of packs as the previewed pack, or as the applied one once previewMode is off. */
    public void apply(java.util.ArrayList packs, app.ui.callback.LoadCallback callback) {
        String pack = packs.isEmpty() ? "" : ((com.android.customization.model.iconpack.IconPack2Option) packs.get(0)).name;
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putString(previewMode ? "theme_icon_pack_preview" : PREF_APPLIED_PACK, pack).apply();
        callback.onSuccess();
    }

    /** Whether the colour icon pack list may name one ZIP that holds all its packs. */
    public boolean useZip = true;
    public final com.google.gson.Gson gson = new com.google.gson.Gson();

    /** Runs the colour icon pack work that follows a download off the main thread. */
    public static final java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();

    /** The ZIP of the colour icon packs of this catalogue version; it unpacks into the folder beside it named version. */
    public static File packZip(Context context, int version) {
        return new File(new File(context.getFilesDir(), "color_iconpack"), version + ".zip");
    }

    /** Unpacks the downloaded ZIP of this catalogue version; throws when it is no ZIP. */
    public static void extractZip(IconPackManager manager, Context context, int version) {
        com.lib.request.PrefUtils.Companion.validateZip(packZip(context, version));
    }

    /** Downloads the ZIP that the catalogue json names, unless its version is the one unpacked last. */
    public static void startZipDownload(IconPackManager manager, Context context, String json, com.android.billingclient.api.o_2 listener) {
        com.android.wallpaper.util.IconAdapterBeanV2 bean = manager.gson.fromJson(json, com.android.wallpaper.util.IconAdapterBeanV2.class);
        int installed = com.lib.request.PrefUtils.Companion.getVersion(context, "icon_pack_colors");
        if (bean.getVersion() == installed) {
            executor.execute(new com.ironsource.zx(context, listener, bean, manager));
            return;
        }
        File zip = packZip(context, bean.getVersion());
        zip.getParentFile().mkdirs();
        // Once the new ZIP is in, the one of the version unpacked last goes.
        com.lib.request.Request.Companion.downloadWallpaperZip(context, bean.getZipUrl(), zip, new IconPackDownloadCallback(
                manager, packZip(context, installed), context, bean.getVersion(), new IconPackInstallTask(context, listener, bean, manager)));
    }

    /** A catalogue without a ZIP lists its packs as its nodes. */
    public void processJson(String json, com.android.billingclient.api.o_2 listener) {
        com.google.gson.JsonArray nodes = java.util.Objects.requireNonNull(com.google.gson.JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("nodes"));
        ArrayList packs = gson.fromJson(nodes, com.google.gson.reflect.TypeToken.getParameterized(ArrayList.class, com.android.customization.model.iconpack.IconPack2Option.class).getType());
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new androidx.window.embedding.f_2(13, listener, packs));
    }

    /** The default data: no downloaded pack, the built-in ones alone. */
    public void loadDefaultData(com.android.billingclient.api.o_2 listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new androidx.window.embedding.f_2(13, listener, new ArrayList()));
    }

    public void handleZipFailure(com.android.billingclient.api.o_2 listener) {
        loadDefaultData(listener);
    }
}
