package com.ironsource;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.window.embedding.f_2;

import com.android.billingclient.api.o_2;
import com.android.customization.model.iconpack.IconPack2Option;
import com.android.wallpaper.util.IconAdapterBeanV2;
import com.lib.request.PrefUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import iconpack.IconPackManager;
import iconpack.JsonFileFilter;

/**
 * The app's own runnable that the build placed in this package (not ironSource code). After the
 * colour icon pack ZIP of a catalogue version is unpacked, it reads each pack's JSON file from the
 * unpacked folder and hands the packs to the listener on the main thread (f_2 13), or the failure
 * (f_2 15).
 */
public final class zx implements Runnable {
    public final Context context;
    public final o_2 listener;
    public final IconAdapterBeanV2 iconPackBean;
    public final IconPackManager manager;

    public zx(Context context, o_2 listener, IconAdapterBeanV2 iconPackBean, IconPackManager manager) {
        this.context = context;
        this.listener = listener;
        this.iconPackBean = iconPackBean;
        this.manager = manager;
    }

    @Override
    public void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            File zip = IconPackManager.packZip(context, iconPackBean.getVersion());
            File[] files = new File(zip.getParentFile(), String.valueOf(iconPackBean.getVersion())).listFiles(new JsonFileFilter());
            Arrays.sort(files);
            ArrayList packs = new ArrayList();
            for (File file : files) {
                packs.add(manager.gson.fromJson(PrefUtils.Companion.readFileText(file), IconPack2Option.class));
            }
            handler.post(new f_2(13, listener, packs));
        } catch (Exception e) {
            handler.post(new f_2(15, listener, e));
        }
    }
}
