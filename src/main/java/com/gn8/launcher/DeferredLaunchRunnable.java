/*
 * Hands a new Launcher$54$1 task to TaskExecutor, with null as the second argument.
 */
package com.gn8.launcher;

final class DeferredLaunchRunnable implements Runnable {
    @Override
    public final void run() {
        tasks.TaskExecutor.execute(new Launcher$54$1(), null);
    }
}
