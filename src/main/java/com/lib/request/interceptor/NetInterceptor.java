package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import m9.f0_2;
import m9.j0_2;
import m9.k0_2;
import m9.s0_2;
import m9.t0_2;
import m9.x0_2;
import m9.y0_2;

import network.transport.f_2;

import s.a_2;

public class NetInterceptor implements k0_2 {

    public Context context;

    @Override
    public final y0_2 intercept(j0_2 chain) {

        f_2 chain2 = (f_2) chain;
        s0_2 builder = chain2.e.a();
        // Every request carries these two headers.
        builder.c("platform", "android");
        builder.c("device_model", Build.MODEL);
        t0_2 request = builder.a();
        y0_2 originResponse = chain2.b(request);

        ConnectivityManager manager = null;
        // context must be set before the first request, or this throws.
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {

            x0_2 build = originResponse.d();
            build.f.i("Pragma");
            f0_2 cacheControl = build.f;
            a_2.c("Cache-Control");
            a_2.d("public,max-age=0", "Cache-Control");
            cacheControl.i("Cache-Control");
            cacheControl.c("Cache-Control","public,max-age=0");
            originResponse = build.a();
        }

        return originResponse;
    }

}
