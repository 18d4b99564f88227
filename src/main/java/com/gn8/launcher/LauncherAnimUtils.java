package com.gn8.launcher;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Keeps the launcher's running animators, so that those still running are cancelled when the
 * launcher is destroyed.
 */
public class LauncherAnimUtils {
    static final WeakHashMap<Animator, Object> sAnimators = new WeakHashMap<>();
    static final Animator.AnimatorListener sEndAnimListener = new AnimatorRegistryListener();

    public static void cancelOnDestroyActivity(Animator a) {
        a.addListener(sEndAnimListener);
    }

    public static void onDestroyActivity() {
        for (Animator a : new ArrayList<>(sAnimators.keySet())) {
            if (a.isRunning()) {
                a.cancel();
            }
            sAnimators.remove(a);
        }
    }
}
