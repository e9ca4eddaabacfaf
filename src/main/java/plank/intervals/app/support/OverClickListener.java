package plank.intervals.app.support;

import android.view.View;

import com.raldator.plank_intervals.ui.PlankIntervalsCountdownActivity;

/**
 * Leaves the workout without the finished screen; the phase timers exist only after the ready
 * countdown.
 */
public class OverClickListener implements View.OnClickListener {

    public final PlankIntervalsCountdownActivity activity;

    public OverClickListener(PlankIntervalsCountdownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlankIntervalsCountdownActivity.setStopped(activity, true);
        activity.readyTimer.cancel();
        if (activity.exeTimer != null) {
            activity.exeTimer.cancel();
            activity.restTimer.cancel();
        }
        activity.finish();
    }
}
