/*
 * Callback pair through which a background request reports content or failure.
 */
package weather.forecast;

public interface AsyncResultListener {
    void asyncRequestSuccess(String content, int requestType);

    void asyncRequestError(Exception error);
}
