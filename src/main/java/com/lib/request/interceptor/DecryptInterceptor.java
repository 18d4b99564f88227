/*
 * Rewrites successful responses that have a body with a known content type. For URLs ending in
 * ".arar" it reads a ten-byte password from the start of the body, inverts each byte and attaches
 * it as a "zip_password" response header. For any "text" media type it reads the whole body,
 * passes it through TestSecConverter.a and replaces the body with the result. Any exception during
 * this work is swallowed, and the response held at that point is returned.
 */
package com.lib.request.interceptor;

import android.text.TextUtils;

import com.lib.request.TestSecConverter;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * 读取zip密码或解密文本响应
 */

public class DecryptInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {

        Interceptor.Chain chain2 = chain;
        Request request = chain2.request();
        Response originResponse = chain2.proceed(request);
        if(originResponse.isSuccessful()) {
            ResponseBody body = originResponse.body();
            if (body != null) {
                try {
                    BufferedSource source = body.source();
                    MediaType mediaType = body.contentType();
                    if(mediaType != null) {

                        HttpUrl httpUrl = request.url();
                        URL url1;
                        try {
                            // Converting to java.net.URL and wrapping a failure in
                            // RuntimeException lets the outer catch absorb it, so a malformed URL
                            // returns the original response.
                            url1 = new URL(httpUrl.toString());
                        } catch (MalformedURLException e) {
                            throw new RuntimeException(e);
                        }
                        // The test covers the whole URL string, so a URL with a query after the
                        // extension, such as ".arar?v=1", does not match.
                        if(url1.toString().endsWith(".arar")) {
                            // the first 10 bytes hold the inverted zip password
                            source.request(8 * 1024L);
                            InputStream inputStream = source.inputStream();
                            byte[] bytes = new byte[10];
                            inputStream.read(bytes);
                            for (int i = 0; i < bytes.length; i++) {
                                // Bitwise NOT flips every bit, so a stored byte 0x9E becomes 0x61.
                                bytes[i] = (byte) (~bytes[i]);
                            }
                            // Decoding uses the platform default charset.
                            String result = new String(bytes);
                            Response.Builder build = originResponse.newBuilder();
                            build.addHeader("zip_password", result);
                            originResponse = build.build();
                        } else if(TextUtils.equals("text", mediaType.type())) {
                            // Requesting Long.MAX_VALUE buffers the body until the stream ends, so
                            // readByteArray returns the full content.
                            source.request(Long.MAX_VALUE);
                            byte[] bytes = source.readByteArray();

                            byte[] decryptBytes;
                            try {
                                decryptBytes = TestSecConverter.a(bytes);
                            } catch (Exception e) {
                                decryptBytes = null;
                            }
                            // When decryption fails or returns null or nothing, the raw bytes are kept. The
                            // body is rebuilt either way because its source has been read.
                            if(decryptBytes != null && decryptBytes.length != 0) {
                                ResponseBody body2 = ResponseBody.create(mediaType, decryptBytes);
                                Response.Builder build = originResponse.newBuilder();
                                build.body(body2);
                                originResponse = build.build();
                            } else {
                                ResponseBody body2 = ResponseBody.create(mediaType, bytes);
                                Response.Builder build = originResponse.newBuilder();
                                build.body(body2);
                                originResponse = build.build();
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        }

        // Unsuccessful responses, responses with no body or content type, and URLs matching
        // neither branch are returned exactly as the chain produced them.
        return originResponse;
    }

}
