/*
 * Drives the voice input screen and its finish screen. open() grants the record permission and
 * writes the text the screen is to show into speech_input.txt. A record tap starts a RecordTimer
 * through a java.util.Timer thread whose TimerTaskCount posts toggle to the main looper, and after
 * that each idle second advances the time display. The tests cover dictation, confirming, copying,
 * leaving, the abandon dialog, and a daily ten-second limit that holds across reopened screens.
 */
package com.raldator.voiceinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.raldator.voiceinput.ui.InputFinishActivity;
import com.raldator.voiceinput.ui.R;
import com.raldator.voiceinput.ui.VoiceInputActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import voice.input.common.util.ClickUtil;

@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest {
    @Before // the click guard's clock restarts with each test
    public void resetClickGuard() {
        // lastClickTime is static and survives between tests while the clock restarts, so without
        // this reset a new test's taps could all count as fast clicks.
        ClickUtil.lastClickTime = -ClickUtil.FAST_CLICK_MILLIS;
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private VoiceInputActivity open(String heard) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The text written here is what the screen should reveal while recording.
        Files.write(new File(app.getExternalFilesDir(null), "speech_input.txt").toPath(), heard.getBytes("UTF-8"));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceInputActivity.startActivity(home, "YOUR_APP_ID");
        return Robolectric.buildActivity(VoiceInputActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks, then waits for the new record timer's thread to start it. */
    private void startTimer(View view) throws Exception {
        // The thread snapshot is taken before the tap, so only threads the tap creates are waited
        // on.
        var before = Thread.getAllStackTraces().keySet();
        view.performClick();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its thread Timer-N; TimerTaskCount cancels its own timer when
            // it runs, so the thread ends and join returns once toggle is posted.
            if (!before.contains(t) && t.getName().startsWith("Timer-")) t.join();
        }
        // Runs the posted toggle, which schedules the first tick one second later.
        idle(0);
    }

    private void recordFirstTime(Activity a) throws Exception {
        click(a, R.id.iv_record);
        // The first record tap opens the permission tip dialog, and Allow starts the timer.
        startTimer(ShadowDialog.getLatestDialog().findViewById(R.id.tvAllow));
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String seen(Activity a) {
        return text(a, R.id.tv_time) + " " + text(a, R.id.et_content);
    }

    private InputFinishActivity result(Activity a) {
        return Robolectric.buildActivity(InputFinishActivity.class,
                shadowOf(a).getNextStartedActivityForResult().intent).setup().get();
    }

    private void leave(Activity a, InputFinishActivity f, int iconId) {
        // One idle second puts the tap outside the 500 ms click guard window.
        idle(1000);
        click(f, iconId);
        assertTrue(f.isFinishing());
        // Hands the finish screen's result code back to the input screen, as the system would on
        // return.
        shadowOf(a).receiveResult(f.getIntent(), shadowOf(f).getResultCode(), null);
    }

    @Test
    public void dictateConfirmCopyNewInputAndCancel() throws Exception {
        var a = open("你好世界");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvSecurity).getVisibility());
        recordFirstTime(a);
        idle(1000);
        // After one second only part of the text shows; after two seconds all of it does.
        assertEquals("00:01 你好", seen(a));
        idle(1000);
        assertEquals("00:02 你好世界", seen(a));
        idle(1000);
        click(a, R.id.iv_confirm);
        var f = result(a);
        assertEquals("你好世界", text(f, R.id.et_content));
        idle(1000);
        click(f, R.id.iv_copy);
        // Copy puts the confirmed text on the system clipboard.
        assertEquals("你好世界", app.getSystemService(ClipboardManager.class).getText().toString());

        leave(a, f, R.id.iv_record);
        idle(3000);
        // Leaving the finish screen through its record icon resets the input screen to 00:00 with
        // empty text.
        assertEquals("00:00 ", seen(a));

        ((TextView) a.findViewById(R.id.et_content)).setText("手写");
        click(a, R.id.iv_confirm);
        leave(a, result(a), R.id.iv_back);
        // Leaving through back closes the input screen as well.
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyConfirmAndAbandonDialog() throws Exception {
        var a = open("");
        a.onBackPressed(); // no text: back closes at once
        assertTrue(a.isFinishing());
        a = open("");
        click(a, R.id.iv_confirm);
        assertEquals("文本为空", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_content)).setText("草稿");
        // Continue keeps the screen open; abandon then closes it.
        for (int id : new int[]{R.id.tv_continue, R.id.tv_abandon}) {
            assertFalse(a.isFinishing());
            a.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(id).performClick();
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void tenFreeSecondsADayAreStoredAndEnforced() throws Exception {
        String heard = "今天天气很好我们一起去公园散步吧";
        var a = open(heard);
        recordFirstTime(a);
        // Four seconds are recorded, and the second record tap stops the timer and stores them.
        idle(4000);
        click(a, R.id.iv_record);
        idle(1000);

        a = open(heard);
        // On this later open, the record tap starts the timer without the dialog.
        startTimer(a.findViewById(R.id.iv_record));
        idle(6000);
        // The 4 stored seconds plus these 6 use up the ten free seconds.
        assertEquals("00:06", text(a, R.id.tv_time));
        idle(1000);
        String limit = a.getString(R.string.limit_tips_voice_input);
        // The next second is refused with the limit toast.
        assertEquals(limit, ShadowToast.getTextOfLatestToast());
        idle(2000);
        assertEquals("00:06", text(a, R.id.tv_time));
        // The time stays at 00:06, and the result screen opens with the text shown up to the
        // limit.
        assertEquals("今天天气很好我们一起去公园散", text(result(a), R.id.et_content));
        // Clearing the toast makes the later check see a new one.
        ShadowToast.reset();
        a = open(heard); // reopened on the used-up day, with no text: no result screen
        // Clears earlier starts, so the null check below sees only what this tap does.
        shadowOf(a).clearNextStartedActivities();
        click(a, R.id.iv_record);
        assertEquals(limit, ShadowToast.getTextOfLatestToast());
        idle(2000);
        assertEquals("00:00", text(a, R.id.tv_time));
        // With the day used up and no text, the tap starts neither the timer nor a result screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
