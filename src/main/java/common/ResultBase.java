/*
 * Compares Build.VERSION.SDK_INT with Android O and O MR1, and sends form-encoded POST requests
 * off the calling thread. For a POST, the Bundle becomes the body and the whole reply is read as
 * one string. That string is passed to the callback, or null after any exception.
 */
package common;

import android.os.Build;

/**
 * Platform version checks shared by the parcel creators and helpers.
 */
public final class ResultBase {

    private ResultBase() {
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isAtLeastOMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    }

    /**
     * POSTs params form-encoded to url on a thread of its own and hands the answer to callback,
     * or null when the request fails.
     */
    public static void postRequest(String url, android.os.Bundle params, app.flags.Callback2 callback) {
        // Each call starts a new thread, and the callback runs on that thread, not on the
        // caller's.
        new Thread(() -> {
            String answer = null;
            try {
                android.net.Uri.Builder body = new android.net.Uri.Builder();
                if (params != null) {
                    for (String key : params.keySet()) {
                        body.appendQueryParameter(key, String.valueOf(params.get(key)));
                    }
                }
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                try {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    try (java.io.OutputStream out = connection.getOutputStream()) {
                        out.write(String.valueOf(body.build().getEncodedQuery()).getBytes("UTF-8"));
                    }
                    // The \\A delimiter reads the whole stream as one token, so an empty reply
                    // yields an empty string, not null.
                    try (java.util.Scanner scanner = new java.util.Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                        answer = scanner.hasNext() ? scanner.next() : "";
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs on success and failure alike, so null is the only failure signal.
            callback.back(answer);
        }).start();
    }
}
