/*
 * Ends the app's own process at once, using its pid, when run.
 */
package app.theme.ui;

public final class ProcessKiller implements Runnable {
    public final void run() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
