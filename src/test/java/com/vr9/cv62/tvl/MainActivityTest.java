/*
 * Robolectric tests that drive MainActivity through real clicks and check the screens, pages and
 * Intents that result. Each test gets a fresh activity, because JUnit builds a new instance per
 * test method and the controller field sets the activity up during construction. Every click goes
 * through click(), which runs the main looper's due work before any assertion. Started screens are
 * then taken from the activity shadow's queue, and a few of them are built from those Intents to
 * check their content.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raldator.focuslearn.ui.FocusLearnActivity;
import com.raldator.metronome.ui.MetronomeActivity;
import com.raldator.plank_intervals.ui.PlankIntervalsActivity;
import com.raldator.settings.ui.SettingsView;
import com.raldator.teleprompter.ui.TeleprompterActivity;
import com.raldator.voiceinput.ui.VoiceInputActivity;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;
import com.vr9.cv62.tvl.fragment.TabThreeFragment;
import com.vr9.cv62.tvl.fragment.TabTwoFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import voice.input.common.util.ClickUtil;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before // the click guard's clock restarts with each test
    public void resetClickGuard() {
        ClickUtil.lastClickTime = -ClickUtil.FAST_CLICK_MILLIS;
    }

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private MainActivity activity = controller.get();

    /**
     * Runs tasks posted to the main looper that fall due within the next 600 ms of Robolectric's
     * clock, so delayed work started by the click is done before the caller asserts.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Removes and returns the oldest Intent recorded by startActivity, or null if none is left, so
     * each call consumes one launch.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A fragment counts as on screen only when it is added, not hidden and has its view built; a
     * hidden fragment can still hold a view.
     */
    private boolean shown(Fragment fragment) {
        return fragment.isAdded() && !fragment.isHidden() && fragment.getView() != null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startsOnHomeAndWritesScreenshot() throws Exception {
        assertTrue(shown(activity.fragments[0]));
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", "screenshot-home.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void homeImagesOpenTheirScreensAndTabsSwitch() {
        // screens and images are parallel arrays: clicking images[i] must launch screens[i].
        Class<?>[] screens = {MetronomeActivity.class, FocusLearnActivity.class, TeleprompterActivity.class,
                VoiceInputActivity.class, PlankIntervalsActivity.class};
        int[] images = {R.id.iv_tab_one, R.id.iv_bottom_one, R.id.iv_bottom_two, R.id.iv_bottom_three, R.id.iv_bottom_four};
        for (int i = 0; i < images.length; i++) {
            click(images[i]);
            Intent intent = nextStarted();
            // If a click starts nothing, nextStarted() returns null and this line fails with a
            // NullPointerException rather than an assertion message.
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals("YOUR_APP_ID", intent.getStringExtra("security"));
        }
        // tabs and fragments are parallel; after each tab click exactly its fragment class must be
        // shown and every other fragment hidden; ending on home also checks the return to the
        // first page.
        int[] tabs = {R.id.tv_tab_tools, R.id.tv_tab_reading, R.id.tv_tab_setting, R.id.tv_tab_home};
        Class<?>[] fragments = {TabTwoFragment.class, TabThreeFragment.class, SettingFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            for (Fragment fragment : activity.fragments) {
                assertEquals(fragment.getClass() == fragments[i], shown(fragment));
            }
        }
    }

    @Test
    public void dateStripShowsFourDaysBackToTwoAheadInGmt8() {
        // Index i maps to offset i - 4, so tv_day1..tv_day7 cover today-4 through today+2 and
        // tv_day5 is today, all in GMT+8 rather than the default zone.
        ZonedDateTime today = ZonedDateTime.now(ZoneId.of("GMT+8"));
        int[] days = {R.id.tv_day1, R.id.tv_day2, R.id.tv_day3, R.id.tv_day4, R.id.tv_day5, R.id.tv_day6, R.id.tv_day7};
        for (int i = 0; i < days.length; i++) {
            String expected = String.valueOf(today.plusDays(i - 4).getDayOfMonth());
            assertEquals(expected, ((TextView) activity.findViewById(days[i])).getText().toString());
        }
    }

    @Test
    public void readingTilesOpenImageTextAndLongImage() {
        click(R.id.tv_tab_reading);
        click(R.id.cl_function_one);
        Intent intent = nextStarted();
        // The activity is built from the captured Intent, so any extras the tile put in it reach
        // the page.
        EveryDayImageContentActivity page = Robolectric.buildActivity(EveryDayImageContentActivity.class, intent).setup().get();
        assertEquals(R.mipmap.ic_tab_three_1_title, shadowOf(((ImageView) page.findViewById(R.id.iv_image)).getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.tab_three_1_title), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(activity.getString(R.string.tab_three_1_content), ((TextView) page.findViewById(R.id.tv_text)).getText().toString());

        click(R.id.cl_function_four);
        EveryDayLongActivity longPage = Robolectric.buildActivity(EveryDayLongActivity.class, nextStarted()).setup().get();
        ImageView image = longPage.findViewById(R.id.iv_long);
        assertEquals(R.mipmap.ic_tab_three_4_content, shadowOf(image.getDrawable()).getCreatedFromResId());
        int width = longPage.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, image.getWidth());
        // Expects the height scaled by the 1125:5823 aspect ratio with integer division; for a
        // width of 320, 320 * 5823 = 1863360 and / 1125 gives 1656.
        assertEquals(width * 5823 / 1125, image.getHeight());
        // Direction 1 means downward, so this passes only when the image is taller than the scroll
        // view.
        assertTrue(longPage.findViewById(R.id.sv_long).canScrollVertically(1));
    }

    @Test
    public void rotationOnTheReadingTabLeavesOnlyItsPage() {
        click(R.id.tv_tab_reading);
        // The qualifier change applies only to configurations created afterwards, so the activity
        // must be recreated for it to take effect.
        RuntimeEnvironment.setQualifiers("+land");
        // recreate destroys the old instance, so the field is reassigned before any further
        // lookups use it.
        activity = controller.recreate().get();
        // Counts every shown fragment the manager holds, so restored copies left beside new ones
        // would make this exceed 1.
        long pages = activity.getSupportFragmentManager().getFragments().stream().filter(this::shown).count();
        assertEquals(1, pages);
        assertTrue(shown(activity.fragments[2]) && activity.fragments[2] instanceof TabThreeFragment);
        assertEquals(activity.getColor(R.color.color_tab_selected), activity.tabs[2].getCurrentTextColor());
    }

    @Test
    public void settingsShowIconAndBothLinesOnItsColour() {
        click(R.id.tv_tab_setting);
        SettingsView settings = activity.findViewById(R.id.settingView);
        // The cast fails if the background is set as anything other than a plain colour drawable.
        assertEquals(activity.getColor(R.color.color_f6f6f6_100), ((ColorDrawable) settings.getBackground()).getColor());
        assertEquals(R.mipmap.ic_launcher_round, shadowOf(((ImageView) settings.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals("节奏节拍练习", ((TextView) settings.getChildAt(1)).getText().toString());
        assertEquals("学习音乐节奏", ((TextView) settings.getChildAt(2)).getText().toString());
        // Masking keeps only the horizontal bits, so any vertical gravity on the line does not
        // affect the check.
        assertEquals(Gravity.CENTER_HORIZONTAL, ((TextView) settings.getChildAt(2)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void toolsTabShowsTheAppLabel() {
        click(R.id.tv_tab_tools);
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.tv_app_name)).getText().toString());
    }
}
