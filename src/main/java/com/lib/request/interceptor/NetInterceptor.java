package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetInterceptor implements Interceptor {

    public Context context;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {

        Interceptor.Chain chain2 = chain;
        Request.Builder builder = chain2.request().newBuilder();
        // header() replaces any earlier value of the same name rather than adding a second one.
        builder.header("platform", "android");
        builder.header("device_model", Build.MODEL);
        Request request = builder.build();
        Response originResponse = chain2.proceed(request);

        ConnectivityManager manager = null;
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Offline, the server's caching headers are left untouched.
        if (info != null && info.isAvailable()) {

            Response.Builder build = originResponse.newBuilder();
            build.removeHeader("Pragma");
            Response.Builder cacheControl = build;
            cacheControl.header("Cache-Control","public,max-age=0");
            originResponse = build.build();
        }

        return originResponse;
    }

}
