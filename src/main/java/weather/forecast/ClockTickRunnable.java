/*
 * Refreshes a LiuDigtalClock on each run. It formats the current time with the clock's format and
 * writes it, plus the calendar text, into the clock's two text views. When
 * needChangeColorByWallpaper is set, it starts a palette subscription, handing the same one-slot
 * Palette array to both objects it passes. It then updates the icons and invalidates the view so
 * it redraws.
 */
package weather.forecast;

import app.dispatch.DispatchRunnable;
import app.flags.UiUtils;
import app.launcher.task.ObjectHelper;

import android.widget.TextClock;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import worker.ResultBase;

import com.weather.widget.LiuDigtalClock;

import java.util.Date;

public final class ClockTickRunnable implements Runnable {
    public final LiuDigtalClock clock;

    public ClockTickRunnable(LiuDigtalClock clock) {
        this.clock = clock;
    }

    @Override
    public final void run() {
        final LiuDigtalClock clock = this.clock;
        String nowStr = LiuDigtalClock.getTimeFormat(clock).format(new Date());
        TextView timeTv = clock.getClockTimeTv();
        // Text is written unless UiUtils.textClockBroken is on and the view is a TextClock; with
        // the flag on, a TextClock keeps its own text.
        if (timeTv != null && (!UiUtils.textClockBroken || !(timeTv instanceof TextClock))) {
            timeTv.setText(nowStr);
        }
        TextView dateTv = clock.getCalendarTv();
        if (dateTv != null && (!UiUtils.textClockBroken || !(dateTv instanceof TextClock))) {
            dateTv.setText(LiuDigtalClock.getCalendarText(clock));
        }
        boolean isFirst = UiUtils.isApi34;
        if (LiuDigtalClock.needChangeColorByWallpaper) {
            Palette[] palettes = new Palette[1];
            ResultBase.subscribe(new DispatchRunnable(25, this, palettes), new ObjectHelper(14, this, palettes));
        }
        LiuDigtalClock.updateIcons(clock);
        clock.invalidate();
    }

}
