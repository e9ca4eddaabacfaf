package voice.input.common.util;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * One-shot task that starts a RecordTimer: it hands the start to the main thread, where the
 * counting runs, and ends the timer's thread.
 */
public class TimerTaskCount extends TimerTask {
    private final RecordTimer recordTimer;

    public TimerTaskCount(RecordTimer recordTimer) {
        this.recordTimer = recordTimer;
    }

    @Override
    public void run() {
        recordTimer.timer.cancel();
        new Handler(Looper.getMainLooper()).post(recordTimer::toggle);
    }
}
