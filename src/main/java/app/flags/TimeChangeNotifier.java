/*
 * Tracks listeners for system time, date and time zone changes. The first register call with a
 * non-null context creates a main-looper Handler and registers a TimeChangeReceiver; later calls
 * only add to the list. Listeners sit in a list guarded by its own lock, and registered reflects
 * whether the list is non-empty.
 */
package app.flags;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.Objects;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import timechange.TimeChangeListener;

/** Utility for notifying listeners about system time changes while the app is running. */
public abstract class TimeChangeNotifier {

  /**
   * Holds WeakReference objects, so a registered listener can still be garbage collected.
   */
  public static final ArrayList listeners = new ArrayList<>();

  public static Handler handler;

  public static TimeChangeReceiver timeChangeReceiver;

  /** Whether any listener is currently registered. */
  public static boolean registered = false;

  public static void register(Context context, TimeChangeListener listener) {
    if (context == null) {
      return;
    }
    if (timeChangeReceiver == null) {
      handler = new Handler(Looper.getMainLooper());
      ensureReceiverRegistered(context);
    }
    register(listener);
  }

  public static void unregister(TimeChangeListener listener) {
    Objects.toString(listener);
    unregister(listeners, listener);
  }

  private static void register(TimeChangeListener listener) {
    Objects.toString(listener);
    register(listeners, listener);
    if (!registered) {
      registered = true;
    }
  }

  private static void ensureReceiverRegistered(Context context) {
    if (timeChangeReceiver != null) {
      return;
    }

    // Registers on the application context rather than the caller's context.
    Context appContext = context.getApplicationContext();
    timeChangeReceiver = new TimeChangeReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_TIME_CHANGED);
    filter.addAction(Intent.ACTION_DATE_CHANGED);
    filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
    try {
      // Registration errors are printed and ignored, but the receiver field stays set, so later
      // calls don't retry.
      ContextCompat.registerReceiver(
              appContext, timeChangeReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void register(ArrayList container, TimeChangeListener listener) {
    synchronized (container) {
      // Dropping any existing entry for this listener first means re-registering moves it to the
      // end instead of duplicating it.
      container.removeIf(e -> Objects.equals(((WeakReference) e).get(), listener));
      container.add(new WeakReference(listener));
    }
  }

  private static void unregister(ArrayList container, TimeChangeListener listener) {
    synchronized (container) {
      container.removeIf(e -> Objects.equals(((WeakReference) e).get(), listener));
    }
    // Entries whose listener was already collected still count, so registered becomes false only
    // once every entry is removed.
    if (listeners.isEmpty()) {
      registered = false;
    }
  }
}
