package ads;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Connection to the advertising-id service: hands the service's binder to the thread waiting in
 * getBinder.
 */
public final class AdConnection implements ServiceConnection {
    private final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binders.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // A binder of the lost connection is not handed out.
        binders.clear();
    }

    /** Waits up to 10 seconds for the service to connect; must not run on the main thread. */
    public IBinder getBinder() throws IOException, InterruptedException {
        IBinder binder = binders.poll(10, TimeUnit.SECONDS);
        if (binder == null) {
            throw new IOException("Timed out waiting for the advertising id service");
        }
        return binder;
    }
}
