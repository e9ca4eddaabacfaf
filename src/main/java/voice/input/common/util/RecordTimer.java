package voice.input.common.util;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;

/**
 * Recording timer. While running it adds one to seconds once a second on the main thread and
 * reports it through updateTimer. toggle() pauses (reporting onStopped) or resumes; the first
 * start comes from a TimerTaskCount scheduled on timer after delay ms.
 */
public class RecordTimer {
    public int seconds;
    public Timer timer;
    public long delay;
    private boolean running;
    private final TimerListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            listener.updateTimer(++seconds);
        }
    };

    public RecordTimer(TimerListener listener) {
        this.listener = listener;
    }

    public void toggle() {
        running = !running;
        handler.removeCallbacks(tick);
        if (running) {
            handler.postDelayed(tick, 1000);
        } else {
            listener.onStopped(0);
        }
    }

    public interface TimerListener {
        void updateTimer(int seconds);

        void onStopped(int whichStop);
    }
}
