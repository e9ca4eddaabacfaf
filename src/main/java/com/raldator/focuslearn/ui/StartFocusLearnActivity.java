/*
 * Runs one timed focus session. It reads the activity position, name and length in minutes from
 * the intent, then starts a countdown that refreshes an mm:ss label once per second. When time
 * runs out, or the user taps end, it opens FocusLearnResultActivity with the elapsed time and
 * waits for it to return. Every path that leaves the screen cancels the shared countDownTimer
 * first, so it cannot open a result screen later.
 */
package com.raldator.focuslearn.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.raldator.focuslearn.R;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import feature.app.focuslearn.util.FocusCountDownTimer;
import feature.app.focuslearn.util.FocusLearnUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class StartFocusLearnActivity extends BFYBaseActivity {

    public String eventName;
    public int eventMinutes;
    public ImageView backImage;
    public TextView focusText;
    public ImageView iconImage;
    public TextView remainingTimeText;
    public TextView endFocusText;
    public int position;
    public List<Integer> backgroundIds = new ArrayList<>();
    public List<Integer> iconIds = new ArrayList<>();
    /**
     * Last millisUntilFinished seen by onTick; startResultActivity subtracts it from the full
     * length to get the elapsed time.
     */
    public long remainingMillis;
    public String minutesText;
    public String secondsText;
    public FocusCountDownTimer countDownTimer;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_start_focus_learn;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        // The defaults are position 0 and a 5-minute session when the extras are absent.
        position = intent.getIntExtra("position", 0);
        eventName = intent.getStringExtra("eventName");
        eventMinutes = intent.getIntExtra("eventTime", 5);
        initViews();
    }

    public final void initViews() {
        ImageView screenImage = findViewById(R.id.iv_screen);
        backImage = findViewById(R.id.iv_back);
        iconImage = findViewById(R.id.iv_item_event);
        focusText = findViewById(R.id.tv_focus);
        endFocusText = findViewById(R.id.tv_end_focus);
        remainingTimeText = findViewById(R.id.tv_remaining_time);

        backgroundIds.add(R.mipmap.bg_reading_aloud);
        backgroundIds.add(R.mipmap.bg_practice_listening);
        backgroundIds.add(R.mipmap.bg_scientific_brain);
        backgroundIds.add(R.mipmap.bg_brush_questions);
        backgroundIds.add(R.mipmap.bg_recite_words);
        backgroundIds.add(R.mipmap.bg_focus_resumption);

        iconIds.add(R.mipmap.icon_reading_aloud);
        iconIds.add(R.mipmap.icon_practice_listening);
        iconIds.add(R.mipmap.icon_scientific_brain);
        iconIds.add(R.mipmap.icon_brush_questions);
        iconIds.add(R.mipmap.icon_recite_words);
        iconIds.add(R.mipmap.icon_focus_resumption);

        focusText.setText(eventName);
        // position indexes both resource lists, so it must be in the range 0 to 5. The background
        // list, not the icon list, fills this view; the icon list is used only for the result
        // screen.
        iconImage.setImageResource(backgroundIds.get(position));
        (countDownTimer = new FocusCountDownTimer(eventMinutes * 60L * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.i("TAGTAG", "onTick: " + millisUntilFinished);
                // Example: 125000 ms gives 125 s, then 2 minutes and 5 seconds, shown as "02:05".
                // The % 3600 step drops whole hours from the minutes.
                long totalSeconds = millisUntilFinished / 1000;
                long minutes = totalSeconds % 3600 / 60;
                long seconds = totalSeconds % 60;
                if (minutes < 10) {
                    minutesText = "0" + minutes;
                } else {
                    minutesText = "" + minutes;
                }

                if (seconds < 10) {
                    secondsText = "0" + seconds;
                } else {
                    secondsText = "" + seconds;
                }
                remainingTimeText.setText(minutesText + ":" + secondsText);
                // Stores the remaining time for startResultActivity. Once a second or less is
                // left, it cancels the timer and calls onFinish itself, so the result screen opens
                // on this tick instead of waiting for the last interval.
                if ((remainingMillis = millisUntilFinished) - 1000 <= 0) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            }

            @Override
            public void onFinish() {
                startResultActivity();

            }
        }).start();


        endFocusText.setOnClickListener(this::onEndClick);
        backImage.setOnClickListener(this::onBackClick);
    }

    /**
     * Elapsed time is the full length minus remainingMillis, truncated to whole seconds, with 1
     * second added. A seconds value of 60 carries into the minutes. Example: 10 minutes with
     * 455300 ms left gives 144700 ms, i.e. 144 s, then 2 minutes 24 seconds, plus one gives
     * "02:25"; 119 s becomes 1:60 and is carried to "02:00".
     */
    public final void startResultActivity() {
        long allMillis = 60L * eventMinutes * 1000L;
        long totalSeconds = (allMillis - remainingMillis) / 1000;

        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60 + 1;
        String minutesTextNew;
        String secondsTextNew;

        if (seconds == 60) {
            seconds = 0;
            minutes = minutes + 1;
        }
        if (minutes < 10) {
            minutesTextNew = "0" + minutes;
        } else {
            minutesTextNew = "" + minutes;
        }
        if (seconds < 10) {
            secondsTextNew = "0" + seconds;
        } else {
            secondsTextNew = "" + seconds;
        }

        String totalTime = (minutesTextNew + ":" + secondsTextNew);
        Intent intent = new Intent(this, FocusLearnResultActivity.class);
        intent.putExtra("photoId", iconIds.get(position));
        intent.putExtra("allTime", totalTime);
        intent.putExtra("name", eventName);
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.i("TAG", "onActivityResult: " + resultCode + requestCode);
        // Only a RESULT_CANCELED reply to request 1 closes this screen as well. Any other code
        // leaves it open, and the super call runs in every case.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_CANCELED:
                        finish();

                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Cancelling first stops a later tick from reaching onFinish and opening the result screen
        // after this screen has gone.
        countDownTimer.cancel();
        finish();
        super.onBackPressed();
    }

    private void onEndClick(View view) {
        if(FocusLearnUtils.isFastClick()){
            return;
        }
        // The timer is cancelled before the result screen opens, so its own finish cannot open a
        // second one.
        countDownTimer.cancel();
        startResultActivity();
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {

    }


    private void onBackClick(View view) {
        if(FocusLearnUtils.isFastClick()){
            return;
        }
        countDownTimer.cancel();
        finish();
    }
}
