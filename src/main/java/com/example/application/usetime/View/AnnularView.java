package com.example.application.usetime.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/** A ring of app usage shares; the labels of packageNames are looked up off the main thread (TaskRunner kind 8). */
public class AnnularView extends View {
    public final Context context;
    public ArrayList<String> packageNames = new ArrayList<>();
    public final HashMap<String, String> appLabels = new HashMap<>();
    /** Set when the ring should animate in once the labels are there. */
    public boolean pendingAnimation;

    public AnnularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /** Fades the ring in. */
    public static void startAnimation(AnnularView view) {
        view.pendingAnimation = false;
        view.setAlpha(0);
        view.animate().alpha(1).start();
    }
}
