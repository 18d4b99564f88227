/*
 * Runs as a named thread whose loop takes the shared f_2.h lock on each pass and asks aa.b.m() for
 * the next entry. It then calls j() on any non-null result after unlocking, so j() never runs
 * while holding f_2.h.
 */
package app.io;

import app.io.f_2;

import java.util.concurrent.locks.ReentrantLock;

public final class TimeoutWatchdog extends Thread{
	
    @Override
    public final void run() {
        while (true) {
            try {
                f_2 timedOut;
                ReentrantLock lock = f_2.h;
                lock.lock();
                try {
                    timedOut = aa.b.m();
                    // A result equal to f_2.l clears that field and ends the thread; an
                    // InterruptedException just starts the next pass.
                    if (timedOut == f_2.l) {
                        f_2.l = null;
                        return;
                    }
                } finally {
                    lock.unlock();
                }
                if (timedOut != null) {
                    timedOut.j();
                }
            } catch (InterruptedException ignored) {
            }
        }
    }

    public TimeoutWatchdog(String id) {
        super(id);
    }
}
