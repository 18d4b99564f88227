package a;

/**
 * Recognises the AssertionError some Android versions throw from a socket's getsockname call.
 */
public final class a_2 {

    /**
     * True when the error has a cause and its message names the failed getsockname call.
     */
    public static boolean G(AssertionError e) {
        String message = e.getMessage();
        return e.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
