package app.callbacks;

import android.app.Activity;
import android.view.View;

import app.flags.Callback2;
import app.task.ActivityTask;

import com.android.billingclient.api.b0_2;
import com.android.billingclient.api.d0_2;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.material.widget.DelayedClickListener;

import coroutinecontext.EmptyContext;

import coroutines.BuildersKt;
import coroutines.DispatchFailure;
import coroutines.Dispatcher;

import dispatch.DispatchUtils;
import dispatch.LimitedDispatcher;

import loader.ArrayPool;
import loader.LoadRequest;

public final class TaskRunnable implements Runnable {

    public final int type;
    /**
     * Not final because type 5 swaps in each next queued task while draining.
     */
    public Object target;
    public final Object owner;

    /**
     * The boolean argument is ignored; unlike the other constructor, this one takes the owner
     * first.
     */
    public TaskRunnable(Object owner, int type, Object target, boolean flag) {
        this.type = type ;
        this.owner = owner;
        this.target = target;
    }

    public TaskRunnable(int type, Object target, Object owner) {
        this.type = type ;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Target state 2 is the only state that re-enables the button; other states leave
                // it unchanged.
                if(((LoadRequest)this.target).state==2) {
                    ((com.android.wallpaperpicker.WallpaperPickerActivity)this.owner).setWallpaperButtonEnabled(true);
                }
                break;
            case 1:
                if(((ArrayPool)this.target).state==2) {
                    ((com.android.wallpaperpicker.WallpaperPickerActivity)this.owner).setWallpaperButtonEnabled(true);
                }
                break;
            case 2:
                com.android.billingclient.api.a_2 billingClient = (com.android.billingclient.api.a_2) this.target;
                billingClient.getClass();
                // Hands the billing client a value built from fixed arguments; the numbers are
                // passed through unchanged.
                billingClient.k(b0_2.a(24, 3, d0_2.m));
                return;
            case 3:
                final DelayedClickListener clickListener = (DelayedClickListener) this.owner;
                // The pending flag is cleared before the wrapped listener runs; a null listener
                // means the click is just dropped.
                clickListener.pending = false;
                View v = (View) this.target;
                View.OnClickListener listener = clickListener.listener;
                if (listener!=null) {
                    listener.onClick(v);
                }
                break;
            // Any exception from the task is swallowed so it cannot escape the posted runnable.
            case 4:
                try {
                    ((ActivityTask) this.target).execute((Activity) this.owner);
                } catch (Exception ignored) {

                }
                break;
            case 5:
                // Run queued tasks; after 16 in a row, yield back to the dispatcher if it needs to dispatch
                int i = 0;
                LimitedDispatcher gVar;
                Dispatcher dispatcher;
                while (true) {
                    try {
                        Runnable task = (Runnable) this.target;
                        task.run();
                    } catch (Throwable th) {
                        // A failing task is reported to the coroutine exception handler and the
                        // loop moves on, so one bad task does not stall the queue.
                        BuildersKt.handleCoroutineException(EmptyContext.INSTANCE, th);
                    }
                    gVar = (LimitedDispatcher) this.owner;
                    Runnable next_Task = gVar.obtainTask();
                    dispatcher = gVar.dispatcher;
                    // An empty queue ends the drain without re-dispatching.
                    if (next_Task == null) {
                        return;
                    }
                    this.target = next_Task;
                    // The counter never resets, so once 16 tasks have run the dispatcher is asked
                    // again before every further task.
                    if (++i < 16) {
                        continue;
                    }
                    boolean dispatchNeeded;
                    try {
                        dispatchNeeded = dispatcher.isDispatchNeeded(gVar);
                    } catch (Throwable th) {
                        // A failure inside isDispatchNeeded is wrapped with the dispatcher and
                        // queue, so the cause is not lost.
                        throw new DispatchFailure(th, dispatcher, gVar);
                    }
                    if (dispatchNeeded) {
                        break;
                    }
                }
                // Re-posts this same runnable, whose target already holds the next task, so
                // draining resumes there on a later dispatch.
                DispatchUtils.safeDispatch(dispatcher, gVar, this);
                return;
            // Runs the target, then calls the owner as a Callback2 with an empty string if one was
            // given.
            default:
                ((Runnable) this.target).run();
                Callback2 callback = (Callback2) this.owner;
                if (callback != null) {
                    callback.back("");
                }
                break;
        }
    }
}
