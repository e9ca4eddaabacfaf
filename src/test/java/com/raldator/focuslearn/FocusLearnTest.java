/*
 * Drives the focus-learning screens under Robolectric: a grid of activities opens a countdown, and
 * the countdown opens a result screen. Each test builds every activity from the intent its
 * predecessor started, so the screens are reached in the order a user reaches them. Idling the
 * main looper moves the clock that drives the countdown.
 */
package com.raldator.focuslearn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.focuslearn.ui.FocusLearnActivity;
import com.raldator.focuslearn.ui.FocusLearnResultActivity;
import com.raldator.focuslearn.ui.StartFocusLearnActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;

import voice.input.common.util.ClickUtil;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class FocusLearnTest {
    /**
     * ClickUtil.lastClickTime is static, so it outlives a test while the clock does not; a value
     * left at, say, 300000 would make now minus it negative, below 500, and turn every tap into a
     * rejected fast click.
     */
    @Before // the click guard's clock restarts with each test
    public void resetClickGuard() {
        ClickUtil.lastClickTime = -ClickUtil.FAST_CLICK_MILLIS;
    }

    private static void idle(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are laid out and
     * clickable.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void pickCountDownEndAndBackClosesBoth() {
        Activity home = open(Activity.class, null);
        FocusLearnActivity.startActivity(home, "YOUR_APP_ID");
        FocusLearnActivity grid = open(FocusLearnActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.tvSecurity).getVisibility());

        RecyclerView rv = grid.findViewById(R.id.rv_learn);
        assertEquals(6, rv.getChildCount());
        View tile = rv.getChildAt(3);
        assertEquals("刷题", ((TextView) tile.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("45分钟", ((TextView) tile.findViewById(R.id.tv_minutes)).getText().toString());
        // Tile 3 must sit to the right of tile 2 and share its top, which puts both in the same
        // row; the fixed 360x720 dp qualifiers keep these positions the same on every run.
        assertTrue(tile.getLeft() > rv.getChildAt(2).getRight());
        assertEquals(rv.getChildAt(2).getTop(), tile.getTop());

        tile.performClick();
        // No time passes between the taps, so the second falls inside the 500 ms guard window and
        // starts nothing, which the null check below confirms.
        tile.performClick(); // a double tap opens one countdown
        StartFocusLearnActivity start = open(StartFocusLearnActivity.class, shadowOf(grid).getNextStartedActivity());
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertEquals("刷题", text(start, R.id.tv_focus));
        assertEquals("45:00", text(start, R.id.tv_remaining_time));
        // Ten idle seconds take ten seconds off the 45:00 display.
        idle(10);
        assertEquals("44:50", text(start, R.id.tv_remaining_time));

        start.findViewById(R.id.tv_end_focus).performClick();
        IntentForResult request = shadowOf(start).getNextStartedActivityForResult();
        FocusLearnResultActivity result = open(FocusLearnResultActivity.class, request.intent);
        assertEquals("专心完成“刷题“", text(result, R.id.tv_item_event));
        assertEquals("00:11", text(result, R.id.tv_all_time_total));
        assertEquals(R.mipmap.icon_brush_questions,
                shadowOf(((ImageView) result.findViewById(R.id.iv_item_event)).getDrawable()).getCreatedFromResId());

        // One more second moves the clock past the guard window that began with the end-focus tap,
        // so the back tap is accepted.
        idle(1);
        result.findViewById(R.id.iv_back).performClick();
        assertTrue(result.isFinishing());
        // finish() comes before setResult(2), so the system hands back RESULT_CANCELED.
        shadowOf(start).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(start.isFinishing());
    }

    @Test
    public void timeUpOpensResultOnceWithFullTime() {
        // Here eventTime counts minutes: 5 gives the 05:00 that the result reports.
        Intent intent = new Intent().putExtra("position", 5).putExtra("eventName", "专注复盘").putExtra("eventTime", 5);
        StartFocusLearnActivity start = open(StartFocusLearnActivity.class, intent);
        // 298 of the 300 seconds leave 00:02; the next five idle seconds run past zero.
        idle(298);
        assertEquals("00:02", text(start, R.id.tv_remaining_time));
        idle(5);
        assertEquals("05:00", shadowOf(start).getNextStartedActivityForResult().intent.getStringExtra("allTime"));
        // A second queued start here would mean the end of the countdown was handled more than
        // once.
        assertNull(shadowOf(start).getNextStartedActivityForResult());
    }
}
