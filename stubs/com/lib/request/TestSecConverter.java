/*
 * Stand-in for the store's text-response decrypter (com.lib.request.TestSecConverter), whose
 * scheme the code hides from the reader. It decodes nothing: a(byte[]) returns null, so
 * DecryptInterceptor's null branch passes the body on as it came (the local store server serves
 * plain JSON).
 */
package com.lib.request;

public final class TestSecConverter {
    private TestSecConverter() {
    }

    public static byte[] a(byte[] bytes) {
        return null;
    }
}
