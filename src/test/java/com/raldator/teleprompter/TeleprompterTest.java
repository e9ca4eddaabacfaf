/*
 * Checks the teleprompter editor and its prompt screen. The editor collects the script, colour,
 * speed and size, and Start opens a prompt screen that shows the script and scrolls it while the
 * main looper is idled. Pasting from the clipboard into the editor is checked separately.
 */
package com.raldator.teleprompter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raldator.teleprompter.ui.PromptActivity;
import com.raldator.teleprompter.ui.R;
import com.raldator.teleprompter.ui.TeleprompterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TeleprompterTest {

    /**
     * Reaches the editor through its startActivity helper, as another screen would, and checks
     * that the tvSecurity view is visible.
     */
    private static TeleprompterActivity open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TeleprompterActivity.startActivity(home, "YOUR_APP_ID");
        TeleprompterActivity t = Robolectric.buildActivity(TeleprompterActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, t.findViewById(R.id.tvSecurity).getVisibility());
        return t;
    }

    /**
     * Sets up a script with colour 2, the given speed and the big size, opens the prompt, and
     * returns how far its ScrollView moved in two idle seconds; when check is set it also verifies
     * the text, colour and size.
     */
    private static int scrolledAfter2s(String script, int speedButton, boolean check) {
        TeleprompterActivity t = open();
        ((EditText) t.findViewById(R.id.editText)).setText(script);
        t.findViewById(R.id.layout_color2).performClick();
        t.findViewById(speedButton).performClick();
        t.findViewById(R.id.rb_size_big).performClick();
        t.findViewById(R.id.btn_start).performClick();
        PromptActivity p = Robolectric.buildActivity(PromptActivity.class,
                shadowOf(t).getNextStartedActivity()).setup().get();
        TextView text = p.findViewById(R.id.tv_prompt);
        if (check) {
            assertEquals(script, text.getText().toString());
            assertEquals(p.getColor(R.color.teleprompter_color2), text.getCurrentTextColor());
            // The big size is 40 sp, which is the scaled density times 40 in pixels, matched
            // within half a pixel.
            assertEquals(40 * p.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.5f);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int y = ((ScrollView) p.findViewById(R.id.sv_prompt)).getScrollY();
        // Back closes the prompt, so the next call starts from a fresh editor.
        p.findViewById(R.id.iv_back).performClick();
        assertTrue(p.isFinishing());
        return y;
    }

    @Test
    public void startShowsScriptScrollingAtChosenSpeedSizeAndColour() {
        // Two hundred repeated lines make the text tall, so the ScrollView has room to move.
        String script = "大家好，欢迎收看。\n".repeat(200);
        int fast = scrolledAfter2s(script, R.id.rb_speed_fast, true);
        int slow = scrolledAfter2s(script, R.id.rb_speed_slow, false);
        // The slow speed must still move the text, and the fast one must move it further in the
        // same time.
        assertTrue(slow > 0);
        assertTrue(fast > slow);
    }

    @Test
    public void emptyScriptShowsToastAndOpensNothing() {
        TeleprompterActivity t = open();
        t.findViewById(R.id.btn_start).performClick();
        // With no script, the start button only shows a toast.
        assertEquals("台词不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(t).getNextStartedActivity());
    }

    @Test
    public void copyInsertsClipboardAtCursorUpTo1000Chars() {
        TeleprompterActivity t = open();
        ClipboardManager clipboard = t.getSystemService(ClipboardManager.class);
        EditText editor = t.findViewById(R.id.editText);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "XY"));
        editor.setText("abcd");
        editor.setSelection(2);
        t.findViewById(R.id.btn_copy).performClick();
        // The clip goes in at the cursor, which ends up after it: 2 plus the 2 pasted chars gives
        // 4.
        assertEquals("abXYcd", editor.getText().toString());
        assertEquals(4, editor.getSelectionStart());

        clipboard.setPrimaryClip(ClipData.newPlainText("", "0123456789ABCDEFGHIJ"));
        editor.setText("a".repeat(990));
        editor.setSelection(0);
        t.findViewById(R.id.btn_copy).performClick();
        // 990 chars leave room for only 10 of the 20 clipboard chars under the 1000-char cap, so
        // just the first 10 are inserted, at cursor 0.
        assertEquals("0123456789" + "a".repeat(990), editor.getText().toString());

        // A URI clip has no text to paste, so the editor keeps "ab".
        clipboard.setPrimaryClip(ClipData.newRawUri("", android.net.Uri.parse("content://x/1")));
        editor.setText("ab");
        t.findViewById(R.id.btn_copy).performClick();
        assertEquals("ab", editor.getText().toString());
    }
}
