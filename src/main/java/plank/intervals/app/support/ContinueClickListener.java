/*
 * Resumes the workout: it clears the stopped flag, lets the activity changeStatus, then hides the
 * pause panel and shows the pause label again.
 */
package plank.intervals.app.support;

import android.view.View;

import com.raldator.plank_intervals.ui.PlankIntervalsCountdownActivity;

public class ContinueClickListener implements View.OnClickListener {

    public final PlankIntervalsCountdownActivity activity;

    public ContinueClickListener(PlankIntervalsCountdownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlankIntervalsCountdownActivity.setStopped(activity, false);
        activity.changeStatus();
        // This is the reverse of PauseClickListener's view swap.
        activity.pauseLayout.setVisibility(View.GONE);
        activity.pauseText.setVisibility(View.VISIBLE);
    }
}
