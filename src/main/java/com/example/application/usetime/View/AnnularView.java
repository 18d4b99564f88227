package com.example.application.usetime.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import app.launcher.task.TaskRunner;
import launcher.launcher.note.R;

/**
 * A ring of app usage shares, one colour an app, with each app's label and minutes below it; the labels of
 * packageNames are looked up off the main thread (TaskRunner kind 8).
 */
public class AnnularView extends View {
    /** The apps' colours, in the order of packageNames. */
    public static final int[] COLORS = {0xFF42A5F5, 0xFFEF5350, 0xFF66BB6A, 0xFFFB8C00, 0xFFAB47BC, 0xFF8D6E63};
    public final Context context;
    public ArrayList<String> packageNames = new ArrayList<>();
    /** Each app's time in front, in ms, in the order of packageNames. */
    public ArrayList<Long> usageTimes = new ArrayList<>();
    public final HashMap<String, String> appLabels = new HashMap<>();
    /** Set when the ring should animate in once the labels are there. */
    public boolean pendingAnimation;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnnularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /** Shows these apps' times; the ring fades in once their labels are looked up. */
    public void setUsage(ArrayList<String> packages, ArrayList<Long> times) {
        packageNames = packages;
        usageTimes = times;
        pendingAnimation = true;
        new Thread(new TaskRunner(this, 8)).start();
    }

    /** Fades the ring in. */
    public static void startAnimation(AnnularView view) {
        view.pendingAnimation = false;
        view.setAlpha(0);
        view.animate().alpha(1).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long total = 0;
        for (long time : usageTimes) {
            total += time;
        }
        float size = Math.min(getWidth(), getHeight() / 2f);
        float stroke = size / 8;
        float left = (getWidth() - size) / 2;
        float start = -90;
        paint.setTextSize(stroke / 2);
        for (int i = 0; i < packageNames.size(); i++) {
            paint.setColor(COLORS[i % COLORS.length]);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            float sweep = 360f * usageTimes.get(i) / total;
            canvas.drawArc(left + stroke, stroke, left + size - stroke, size - stroke, start, sweep, false, paint);
            start += sweep;
            String label = appLabels.get(packageNames.get(i));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(context.getString(R.string.usage_time_entry, label == null ? packageNames.get(i) : label,
                    usageTimes.get(i) / 60000), stroke, size + stroke * (i + 1), paint);
        }
    }
}
