package app.ui.spinner;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.launcher.picker.DeferredActionTask;
import app.launcher.task.TaskRunner;

/**
 * A spinner arc that grows over duration ms; updater (a TaskRunner of kind 10) advances progress each
 * frame. A step toward targetIndex runs frameCallback (DeferredActionTask 11) with interpolator.
 */
public class SpinnerDrawable extends Drawable {
    public float progress;
    public long startTime;
    public float duration = 300;
    public boolean running;
    public final Runnable updater = new TaskRunner(this, 10);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void start() {
        startTime = SystemClock.uptimeMillis();
        running = true;
        scheduleSelf(updater, startTime + 16L);
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(getBounds().left, getBounds().top, getBounds().right, getBounds().bottom, -90, 360 * progress, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public int index;
    public int targetIndex;
    public Interpolator interpolator = new LinearInterpolator();
    public final Runnable frameCallback = new DeferredActionTask(this, 11);

    /** One frame of the step toward toIndex; at 1 the spinner stands on it. */
    public void applyProgress(float progress, int toIndex) {
        this.progress = progress;
        if (progress == 1.0f) {
            index = toIndex;
        }
        invalidateSelf();
    }
}
