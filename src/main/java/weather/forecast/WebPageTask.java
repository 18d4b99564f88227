/*
 * AsyncTask that fetches one URL string in the background and reports to a weakly held
 * AsyncResultListener when done. requestType picks the path: 102 fetches through
 * WallpaperStore.requestWeather and checks the reply by parsing it, while any other value fetches
 * through requestPage and forwards the reply unchecked. doInBackground returns exceptions as its
 * result object rather than throwing them, and onPostExecute turns them into a generic error. Set
 * requestType and listenerRef before execute, since they are read only once the task runs.
 */
package weather.forecast;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.base.WallpaperStore;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;

import launcher.utils.LauncherUtils;

public final class WebPageTask extends AsyncTask {
    public WeakReference listenerRef;
    /**
     * The default of -1 takes the requestPage path.
     */
    public int requestType = -1;

    @Override
    public final Object doInBackground(Object[] params) {
        // Only the first parameter is used.
        String urlString = ((String[]) params)[0];
        URL url;
        Object result;
        try {
            if (requestType != 102) {
                // A malformed URL throws MalformedURLException, an IOException, which the outer
                // catch prints and returns as the result.
                url = new URL(urlString);
                try {
                    return WallpaperStore.requestPage(new Bundle(), url.toString());
                } catch (Exception e) {
                    return e;
                }
            }
        } catch (IOException e2) {
            result = e2;
            e2.printStackTrace();
            return result;
        }
        try {
            result = WallpaperStore.requestWeather(urlString);
        } catch (Exception e) {
            result = e;
        }
        return result;
    }

    @Override
    public final void onPostExecute(Object result) {
        // Nothing is delivered if the listener was never set or has been collected.
        if (this.listenerRef != null && this.listenerRef.get() != null) {
            // On the other path, a String result goes to asyncRequestSuccess unparsed, an
            // Exception goes to asyncRequestError, and any other result is dropped.
            if (this.requestType == 102) {
                // Anything thrown by the parser or the listener callbacks inside this block is
                // reported to the listener as an error.
                try {
                    if (result instanceof String) {
                        WeatherData ww = WallpaperStore.parseWeather((String) result);
                        // A parse that yields no WeatherData, or one whose hourly cache value is
                        // null, is reported as an error even though the fetch returned text.
                        if (ww == null || ww.getHourlyCache().value == null) {
                            if ((this.listenerRef.get() instanceof Context)) {
                                LauncherUtils.buildTypeMap("fail");
                            }
                            ((AsyncResultListener) this.listenerRef.get()).asyncRequestError(new Exception("Unable to retrieve web page. URL may be invalid."));
                        } else {
                            if ((this.listenerRef.get() instanceof Context)) {
                                LauncherUtils.buildTypeMap("suc");
                            }
                            ((AsyncResultListener) this.listenerRef.get()).asyncRequestSuccess((String) result, this.requestType);
                        }
                    } else {
                        if ((this.listenerRef.get() instanceof Context)) {
                            LauncherUtils.buildTypeMap("fail");
                        }
                        ((AsyncResultListener) this.listenerRef.get()).asyncRequestError(new Exception("Unable to retrieve web page. URL may be invalid."));
                    }
                } catch (Exception e) {
                    try {
                        ((AsyncResultListener) this.listenerRef.get()).asyncRequestError(new Exception("Unable to retrieve web page. URL may be invalid."));
                    } catch (Exception ignored) {

                    }
                }
            } else if (result instanceof String) {
                ((AsyncResultListener) this.listenerRef.get()).asyncRequestSuccess((String) result, this.requestType);
            } else if (result instanceof Exception) {
                ((AsyncResultListener) this.listenerRef.get()).asyncRequestError(new Exception("Unable to retrieve web page. URL may be invalid."));
            }
        }
    }

}
