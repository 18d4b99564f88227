package com.lib.request.interceptor;

import app.io.l;

import android.text.TextUtils;

import com.lib.request.TestSecConverter;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import m9.c1_2;
import m9.i0_2;
import m9.j0_2;
import m9.k0_2;
import m9.l0;
import m9.t0_2;
import m9.x0_2;
import m9.y0_2;

import network.transport.f_2;

/**
 * 读取zip密码或解密文本响应
 */

public class DecryptInterceptor implements k0_2 {

    @Override
    public final y0_2 intercept(j0_2 chain) {

        f_2 chain2 = (f_2) chain;
        t0_2 request = chain2.e;
        y0_2 originResponse = chain2.b(request);
        if(originResponse.c()) {
            c1_2 body = originResponse.g;
            if (body != null) {
                try {
                    l source = body.source();
                    l0 mediaType = body.contentType();
                    if(mediaType != null) {

                        i0_2 httpUrl = request.a;
                        URL url1;
                        try {
                            url1 = new URL(httpUrl.i);
                        } catch (MalformedURLException e) {
                            // This is caught by the outer catch, so a malformed URL leaves the
                            // response unchanged.
                            throw new RuntimeException(e);
                        }
                        // The URL suffix is checked before the content type, so ".arar" URLs never
                        // reach text decryption.
                        if(url1.toString().endsWith(".arar")) {
                            // the first 10 bytes hold the inverted zip password
                            source.o(8 * 1024L);
                            InputStream inputStream = source.u();
                            byte[] bytes = new byte[10];
                            // A short read leaves the remaining bytes at 0.
                            inputStream.read(bytes);
                            for (int i = 0; i < bytes.length; i++) {
                                // Bitwise complement of each byte, for example 0x9E becomes 0x61.
                                bytes[i] = (byte) (~bytes[i]);
                            }
                            // Decoded with the platform default charset.
                            String result = new String(bytes);
                            x0_2 build = originResponse.d();
                            // The password travels on as a response header.
                            build.f.a("zip_password", result);
                            originResponse = build.a();
                        } else if(TextUtils.equals("text", mediaType.b)) {
                            // Buffers the whole body in memory.
                            source.o(Long.MAX_VALUE);
                            byte[] bytes = source.g();

                            byte[] decryptBytes = TestSecConverter.a(bytes);
                            // When decryption returns null or nothing, the raw bytes are kept. The
                            // body is rebuilt either way because its source has been read.
                            if(decryptBytes != null && decryptBytes.length != 0) {
                                c1_2 body2 = c1_2.create(mediaType, decryptBytes);
                                x0_2 build = originResponse.d();
                                build.g = body2;
                                originResponse = build.a();
                            } else {
                                c1_2 body2 = c1_2.create(mediaType, bytes);
                                x0_2 build = originResponse.d();
                                build.g = body2;
                                originResponse = build.a();
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        }

        return originResponse;
    }

}
