/*
 * Counts down on a main-thread Handler. start schedules the first tick at once, and each tick
 * reports the time left and books the next tick at an absolute uptime. Because of that, late runs
 * do not add up to drift.
 */
package feature.app.focuslearn.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Ticks at start and then every interval with the exact time left (45:00, 44:59, ...), unlike
 * android.os.CountDownTimer, whose first tick already reports a few milliseconds less.
 */
public abstract class FocusCountDownTimer {
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable tick = this::tick;
    public long millisInFuture;
    public long interval;
    public long millisLeft;
    /**
     * An absolute SystemClock.uptimeMillis value, moved forward by each step.
     */
    public long nextTickTime;

    public FocusCountDownTimer(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public FocusCountDownTimer start() {
        millisLeft = millisInFuture;
        nextTickTime = SystemClock.uptimeMillis();
        handler.post(tick);
        return this;
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }

    /**
     * Example: 2500 ms with an interval of 1000 ms gives ticks of 2500, 1500 and 500, then
     * onFinish 2500 ms after start. A duration of 0 calls onFinish with no tick.
     */
    private void tick() {
        if (millisLeft <= 0) {
            onFinish();
            return;
        }
        long left = millisLeft;
        long step = Math.min(interval, left);
        millisLeft -= step;
        // The next tick is posted before onTick runs, so calling cancel inside onTick removes it.
        handler.postAtTime(tick, nextTickTime += step);
        onTick(left);
    }
}
