/*
 * Runs the metronome screen against a real service instance: the activity binds to it and the
 * service plays beats on its SoundPool. The test reads both the lit beat marker and the
 * SoundPool's recorded playbacks, idling the main looper to move the clock.
 */
package com.raldator.metronome;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import com.raldator.metronome.service.ProfessionMetService;
import com.raldator.metronome.ui.MetronomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MetronomeTest {
    Application app = RuntimeEnvironment.getApplication();
    ProfessionMetService service;
    MetronomeActivity a;

    @Before
    public void open() {
        service = Robolectric.buildService(ProfessionMetService.class).create().get();
        // Registers this service's binder for bindService, so the activity talks to the instance
        // the test inspects.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ProfessionMetService.class), service.onBind(null));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MetronomeActivity.startActivity(home, "YOUR_APP_ID");
        a = Robolectric.buildActivity(MetronomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Robolectric delivers the service connection through the main looper, so this zero-length
        // idle runs it before any test step.
        idle(0);
    }

    void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The taps have no time between them, so the presses must not be throttled for the counts to
     * add up.
     */
    void click(int id, int times) {
        for (int i = 0; i < times; i++) a.findViewById(id).performClick();
        idle(0);
    }

    /**
     * Returns the index of the beat view painted in the main colour, or -1 when none is; each
     * beat's background must be a ColorDrawable for the cast to hold.
     */
    int lit() {
        for (int i = 0; i < a.llBeats.getChildCount(); i++)
            if (((ColorDrawable) a.llBeats.getChildAt(i).getBackground()).getColor() == a.getColor(R.color.color_main_metronome)) return i;
        return -1;
    }

    /**
     * Counts each playback of one raw sound that the shadow SoundPool recorded since it was last
     * cleared.
     */
    int played(int raw) {
        return shadowOf(service.soundPool).getResourcePlaybacks(raw).size();
    }

    @Test
    public void fourBeatsAt120BpmMarkedAndPaused() {
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvSecurity).getVisibility());
        click(R.id.tv_plus, 60);
        assertEquals("120", a.tvBpm.getText().toString());
        assertEquals(4, a.llBeats.getChildCount());
        click(R.id.tv_start, 1);
        assertEquals("暂停", a.tvStart.getText().toString());
        // At 120 bpm a beat lasts 500 ms, so each idle(500) moves one beat through a four-beat
        // bar; the accent sound plays on beat 0 and the other sound on the rest, which makes 2
        // accents and 4 others once beat index 5 is reached.
        int[] marks = {0, 1, 2, 3, 0, 1};
        for (int i = 0; i < marks.length; i++) {
            assertEquals(marks[i], lit());
            assertEquals(i < 4 ? 1 : 2, played(R.raw.test_one_met));
            assertEquals(i < 4 ? i : i - 1, played(R.raw.test_two_met));
            idle(500);
        }
        // After the pause, three idle seconds add no accent and leave no beat lit.
        click(R.id.tv_start, 1);
        idle(3000);
        assertEquals("开始", a.tvStart.getText().toString());
        assertEquals(-1, lit());
        assertEquals(2, played(R.raw.test_one_met));
    }

    @Test
    public void soundSetMuteBeatsAndExactTiming() {
        click(R.id.tv_beats_minus, 1);
        click(5, 1);
        ((Switch) a.findViewById(R.id.sw_exact)).setChecked(true);
        // Checking the switch reaches the service itself, as exactTiming shows.
        assertTrue(service.exactTiming);
        click(R.id.tv_start, 1);
        // With one beat removed the bar has three beats; the two idle seconds yield one accent
        // from the bass3 sound, two bass1 plays and neither test sound.
        idle(2000);
        assertEquals(1, played(R.raw.bass3_met));
        assertEquals(2, played(R.raw.bass1_met));
        assertEquals(0, played(R.raw.test_one_met) + played(R.raw.test_two_met));
        ((Switch) a.findViewById(R.id.sw_mute)).setChecked(true);
        // Clearing the record lets the next second show that mute stops the sound while the marker
        // still moves on to the bar's first beat.
        shadowOf(service.soundPool).clearPlayed();
        idle(1000);
        assertEquals(0, lit());
        assertEquals(0, played(R.raw.bass3_met));
    }

    @Test
    public void bpmKeptAcrossRestartAndIntents() {
        click(R.id.tv_minus, 40);
        assertEquals("30", a.tvBpm.getText().toString());
        // Drives the service the way an outside start request would; the bpm in the extra replaces
        // the 30 set on screen, and the activity mirrors it.
        service.onStartCommand(new Intent("example.metronome.ACTION_START").putExtra("example.metronome.EXTRA_BPM", 120), 0, 1);
        idle(500);
        assertEquals("120", a.tvBpm.getText().toString());
        assertEquals("暂停", a.tvStart.getText().toString());
        // 500 ms at 120 bpm reaches the second beat.
        assertEquals(1, lit());
        service.onStartCommand(new Intent("example.metronome.ACTION_PAUSE"), 0, 2);
        assertEquals("开始", a.tvStart.getText().toString());
        // A newly created service starts at 120, so the last bpm outlives the service instance.
        assertEquals(120, Robolectric.buildService(ProfessionMetService.class).create().get().bpm);
    }
}
