/*
 * Pauses the workout: it sets the stopped flag, lets the activity changeStatus, then hides the
 * pause label and shows the pause panel.
 */
package plank.intervals.app.support;

import android.view.View;

import com.raldator.plank_intervals.ui.PlankIntervalsCountdownActivity;

public class PauseClickListener implements View.OnClickListener {

    public final PlankIntervalsCountdownActivity activity;

    public PauseClickListener(PlankIntervalsCountdownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlankIntervalsCountdownActivity.setStopped(activity, true);
        activity.changeStatus();
        activity.pauseText.setVisibility(View.GONE);
        // ContinueClickListener reverses this swap.
        activity.pauseLayout.setVisibility(View.VISIBLE);
    }
}
