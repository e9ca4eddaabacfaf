/*
 * Walks a plank interval workout through its screens: setup pickers, a countdown that shows a
 * ready count followed by alternating exercise and rest phases, and a finish screen. Main-looper
 * idles move the countdown's clock. workout() gives two groups of 5 s exercise and 3 s rest, and
 * the tests check the displayed phase, time and group at chosen moments.
 */
package com.raldator.plank_intervals;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;

import com.raldator.plank_intervals.ui.*;
import com.raldator.tools.ToolsTest;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlankIntervalsTest {

    /**
     * Pulls the next activity start from the application, whichever screen made it.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Fails unless the queued start targets c, then returns the controller so that tests can still
     * drive the lifecycle.
     */
    static <T extends Activity> ActivityController<T> open(Class<T> c) {
        Intent i = next();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup();
    }

    static PlankIntervalsActivity setup() {
        // Every data source reports a 99 ms duration and prepares without delay, so the screens'
        // MediaPlayers can be set up.
        ShadowMediaPlayer.setMediaInfoProvider(d -> new ShadowMediaPlayer.MediaInfo(99, 0));
        PlankIntervalsActivity.startActivity(Robolectric.setupActivity(Activity.class), "YOUR_APP_ID");
        return open(PlankIntervalsActivity.class).get();
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void pick(Activity a, int id, int v) {
        ((NumberPicker) a.findViewById(id)).setValue(v);
    }

    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    static String screen(PlankIntervalsCountdownActivity a) {
        return a.typeText.getText() + " " + a.timeText.getText() + " " + a.groupText.getText();
    }

    static ActivityController<PlankIntervalsCountdownActivity> workout() {
        // One minus tap leaves two groups, shown as x/2 on the countdown.
        var s = setup();
        click(s, R.id.tvGroupMinus);
        pick(s, R.id.npExerciseSecond, 5);
        pick(s, R.id.npRestSecond, 3);
        click(s, R.id.tvStart);
        var c = open(PlankIntervalsCountdownActivity.class);
        // Starting half a second in makes every reading fall between the countdown's one-second
        // ticks.
        idle(500);
        return c;
    }

    @Test
    public void twoRoundsToFinish() {
        var a = workout().get();
        String ready = "";
        // Reads at 0.5, 1.5, 2.5 and 3.5 s see 3, 2, 1 and GO; the next read, at 4.5 s, falls in
        // the first exercise second.
        for (int i = 0; i < 4; i++, idle(1000)) ready += a.readyText.getText();
        assertEquals("321GO", ready);
        assertEquals("运动 00:04 1/2", screen(a));
        int bar = a.exerciseImage.getLayoutParams().height;
        idle(1000);
        assertEquals("运动 00:03 1/2", screen(a));
        // The exercise image grows as the exercise seconds pass.
        assertTrue(a.exerciseImage.getLayoutParams().height > bar);
        idle(4000);
        // At 9.5 s the 5 s exercise is over and the 3 s rest shows 00:02.
        assertEquals("休息 00:02 1/2", screen(a));
        idle(3000);
        assertEquals("运动 00:04 2/2", screen(a));
        // After the second exercise the workout ends: the countdown finishes and opens the finish
        // screen.
        idle(5000);
        assertTrue(a.isFinishing());
        var f = open(PlankInterValsFinishedActivity.class).get();
        click(f, R.id.tvBack);
        assertTrue(f.isFinishing());
    }

    @Test
    public void pauseAndContinue() {
        var a = workout().get();
        idle(5000);
        click(a, R.id.tvPause);
        assertEquals(GONE, shown(a, R.id.tvPause));
        assertEquals(VISIBLE, shown(a, R.id.llPause));
        // Ten paused seconds leave the time where the pause put it.
        idle(10000);
        assertEquals("运动 00:03 1/2", screen(a));
        click(a, R.id.tvContinue);
        idle(1000);
        assertEquals(VISIBLE, shown(a, R.id.tvPause));
        assertEquals("运动 00:01 1/2", screen(a));
    }

    @Test
    public void overLeaves() {
        var c = workout();
        idle(5000);
        click(c.get(), R.id.tvPause);
        click(c.get(), R.id.tvOver);
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        c = workout();
        click(c.get(), R.id.iv_back);
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        // With both screens destroyed, twenty idle seconds change neither the ready count nor the
        // started activities, so the countdown stops with its screen.
        idle(20000);
        assertEquals("3", "" + c.get().readyText.getText());
        assertNull(next());
    }

    @Test
    public void knowledge() {
        click(setup(), R.id.tvKnowledge);
        var k = open(PlankIntervalsKnowledgeActivity.class).get();
        click(k, R.id.iv_back);
        assertTrue(k.isFinishing());
    }

    @Test
    public void setupRules() {
        var s = setup();
        assertEquals(VISIBLE, shown(s, R.id.tvSecurity));
        // The group count stops at 1, however many minus taps follow.
        for (int i = 0; i < 3; i++) click(s, R.id.tvGroupMinus);
        assertEquals("1", "" + s.groupText.getText());
        pick(s, R.id.npExerciseSecond, 0);
        click(s, R.id.tvStart);
        // A zero exercise time is refused with a toast, and nothing is started.
        assertEquals("运动时间不能为0", ToolsTest.toast());
        assertNull(next());
        pick(s, R.id.npExerciseMinute, 1);
        pick(s, R.id.npRestSecond, 5);
        click(s, R.id.tvStart);
        Intent i = next();
        // Exercise minute 1 with second 0 is passed as 01:00 and the rest as 00:05; all three
        // extras are strings.
        assertEquals("1 01:00 00:05", i.getStringExtra("group") + " " + i.getStringExtra("exercise") + " " + i.getStringExtra("rest"));
    }

    @Test
    public void leaveInLastReadySecond() {
        var c = workout();
        // At 2 s the ready count shows 1, its last second before GO.
        idle(1500);
        assertEquals("1", "" + c.get().readyText.getText());
        c.pause().stop();
        idle(3000);
        // The screen is stopped for 3 s and then brought back; two seconds later the workout must
        // be in its first exercise, at 00:02.
        c.restart().start().resume();
        idle(2000);
        assertEquals("运动 00:02 1/2", screen(c.get()));
    }
}
