/*
 * Runs a timed plank workout screen: a short ready countdown, then alternating exercise and rest
 * phases for the number of groups passed in the launching intent, with sounds, a time label and an
 * image that grows toward full screen height as each phase elapses. Three CountDownTimers drive
 * it: the ready timer's finish builds the exercise and rest timers and, after one second, calls
 * changeStatus, which starts whichever timer the resting/exercising pair selects. Each phase's
 * finish then builds the next phase's timer and calls changeStatus again. Each phase counts down
 * its own field rather than the timer's remaining millis, so a rebuilt timer continues from that
 * count. onStop and onRestart halt and rebuild or resume the current timer, and manual records
 * whether the halt was the user's pause so that it is kept after returning.
 */
package com.raldator.plank_intervals.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import plank.intervals.app.support.ContinueClickListener;
import plank.intervals.app.support.OverClickListener;
import plank.intervals.app.support.PauseClickListener;
import plank.intervals.app.support.SoundPlayer;
import plank.intervals.app.support.ViewHelper;

public class PlankIntervalsCountdownActivity extends BFYBaseActivity {

    public TextView readyText, typeText, timeText, groupText, pauseText, overText, continueText;
    public ConstraintLayout readyLayout, countdownLayout;
    public LinearLayout pauseLayout;
    public ImageView screenImage, backImage, exerciseImage, restImage;
    public CountDownTimer readyTimer;
    /**
     * changeStatus dereferences both timers, so it must not run before the ready phase (or
     * onStop/onRestart) has built them under the selfReady guard.
     */
    public CountDownTimer exeTimer, restTimer;
    /**
     * Raw intent extras: group is a count, while exercise and rest are minutes:seconds strings
     * read by parseTime.
     */
    public String group, exercise, rest;
    /**
     * resting and exercising are always set as an opposite pair and pick which timer changeStatus
     * drives; stopped means the current timer is halted.
     */
    public boolean resting = false, exercising = true, stopped = false, finished;
    /**
     * readySeconds, exeSeconds and restSeconds hold the seconds still left in their phase and drop
     * by one per tick; a rebuilt timer starts from these.
     */
    public int currentGroup = 1, readySeconds = 3, screenWidth, screenHeight, exeSeconds, restSeconds;
    /**
     * isFinish, exerciseFlag and restFlag mark that a timer's finish already ran from onTick;
     * selfReady marks that the phase timers exist; manual marks that the halt seen in onStop was a
     * user pause; paused is true between onPause and onResume.
     */
    public boolean isFinish = false, selfReady = false, exerciseFlag = true, restFlag = true, manual = false, paused;

    /**
     * Each static setter writes one field of the given activity and returns the value written.
     */
    public static boolean setExerciseFlag(PlankIntervalsCountdownActivity activity, boolean value) {
        activity.exerciseFlag = value;
        return value;
    }

    public static boolean setStopped(PlankIntervalsCountdownActivity activity, boolean value) {
        activity.stopped = value;
        return value;
    }

    public static boolean setResting(PlankIntervalsCountdownActivity activity, boolean value) {
        activity.resting = value;
        return value;
    }

    public static boolean setExercising(PlankIntervalsCountdownActivity activity, boolean value) {
        activity.exercising = value;
        return value;
    }

    public static boolean setFinished(PlankIntervalsCountdownActivity activity, boolean value) {
        activity.finished = value;
        return value;
    }

    public static boolean setRestFlag(PlankIntervalsCountdownActivity activity, boolean value) {
        activity.restFlag = value;
        return value;
    }

    public static boolean setIsFinish(PlankIntervalsCountdownActivity activity, boolean value) {
        activity.isFinish = value;
        return value;
    }

    public static boolean setSelfReady(PlankIntervalsCountdownActivity activity, boolean value) {
        activity.selfReady = value;
        return value;
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_plank_intervals_countdown;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Keeps the display on for the whole workout, and turns off swipe-back so a swipe gesture
        // cannot close the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setSwipeBackEnable(false);
        screenImage = findViewById(R.id.iv_screen);
        readyLayout = findViewById(R.id.csl_ready);
        countdownLayout = findViewById(R.id.csl_countdown);
        readyText = findViewById(R.id.tv_ready);
        backImage = findViewById(R.id.iv_back);
        typeText = findViewById(R.id.tvType);
        timeText = findViewById(R.id.tvTime);
        groupText = findViewById(R.id.tvNowGroup);
        pauseText = findViewById(R.id.tvPause);
        continueText = findViewById(R.id.tvContinue);
        overText = findViewById(R.id.tvOver);
        pauseLayout = findViewById(R.id.llPause);
        exerciseImage = findViewById(R.id.ivExercise);
        restImage = findViewById(R.id.ivRest);

        ViewHelper.fitScreen(this, screenImage);
        ViewHelper.setupButton(backImage);
        ViewHelper.setupButton(pauseText);
        ViewHelper.setupButton(continueText);
        ViewHelper.setupButton(overText);

        Intent intent = getIntent();
        // A missing or non-numeric group extra makes Integer.valueOf throw here, and parseTime
        // throws on an exercise or rest value without a colon.
        group = intent.getStringExtra("group");
        exercise = intent.getStringExtra("exercise");
        rest = intent.getStringExtra("rest");
        groupText.setText(currentGroup + "/" + Integer.valueOf(group));

        exeSeconds = parseTime(exercise);
        restSeconds = parseTime(rest);

        Display disp = getWindowManager().getDefaultDisplay();
        screenWidth = disp.getWidth(); // 屏幕宽度, px
        screenHeight = disp.getHeight(); // 屏幕高度, px

        // Started last in setup; its finish builds the phase timers that changeStatus later needs.
        createReadyTimer();
        readyTimer.start();

        // The over text and the back image share one listener, while the hardware back key is
        // ignored by the empty onBackPressed.
        overText.setOnClickListener(new OverClickListener(this));
        backImage.setOnClickListener(new OverClickListener(this));

        pauseText.setOnClickListener(new PauseClickListener(this));

        continueText.setOnClickListener(new ContinueClickListener(this));
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read when the last group ends: a paused activity sets finished instead of navigating,
        // and onResume opens the finished screen.
        paused = true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // A nonzero readySeconds means the ready countdown was interrupted; onStop already rebuilt
        // it from the seconds left, so it restarts from there.
        if (readySeconds != 0) {
            readyTimer.start();
        } else {
            // manual means the user had paused before leaving, so the phase stays halted:
            // changeStatus rebuilds the timer and the pause layout is shown again.
            if (manual) {
                stopped = true;
                changeStatus();
                pauseText.setVisibility(View.GONE);
                pauseLayout.setVisibility(View.VISIBLE);
            } else {
                // Otherwise the halt came from onStop, so the phase resumes; the selfReady guard
                // covers a stop during the ready phase's last second.
                if (!selfReady) {
                    createExerciseTimer();
                    createRestTimer();
                    selfReady = true;
                }
                Log.e("asdqwq", "onRestart:没有手动暂停");
                stopped = false;
                changeStatus();
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        paused = false;
        // Set when the last group finished while paused; the navigation skipped at that moment is
        // done here.
        if (finished) {
            startActivity(new Intent(PlankIntervalsCountdownActivity.this, PlankInterValsFinishedActivity.class));
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // During the ready phase the timer is cancelled and rebuilt with the seconds left, e.g.
        // readySeconds 2 gives a 4000 ms timer for onRestart to start.
        if (readySeconds != 0) {
            readyTimer.cancel();
            createReadyTimer();
        } else {
            // readySeconds is already zero in the ready phase's last second, before the phase
            // timers exist, so they are made here as in onRestart.
            if (!selfReady) {
                createExerciseTimer();
                createRestTimer();
                selfReady = true;
            }
            // stopped already true means the user paused before leaving, and manual keeps that
            // pause across onRestart.
            if (stopped) {
                changeStatus();
                manual = true;
                pauseText.setVisibility(View.GONE);
                pauseLayout.setVisibility(View.VISIBLE);
            } else {
                // Otherwise the running phase is halted here so that changeStatus rebuilds its
                // timer from the remaining seconds, and onRestart resumes it.
                stopped = true;
                changeStatus();
                manual = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The two phase timers are first built together, so a non-null exeTimer means restTimer
        // exists too.
        if (exeTimer != null) {
            exeTimer.cancel();
            restTimer.cancel();
        }
    }

    public final int parseTime(String time) {
        // Expects minutes:seconds, e.g. "01:30" gives 1*60+30 = 90; input without a colon throws
        // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
        String[] times = time.split(":");
        return Integer.parseInt(times[0]) * 60 + Integer.parseInt(times[1]);
    }

    public final void changeStatus() {
        // When stopped, both timers are cancelled and the current phase's timer is rebuilt from
        // its remaining seconds, so a later start resumes the phase instead of restarting it. When
        // not stopped, the current phase's timer starts and the other is cancelled. Exactly one
        // block runs while resting and exercising stay opposite.
        if (!resting && exercising && stopped) {
            exeTimer.cancel();
            restTimer.cancel();
            Log.e("asdqwer", (exeTimer == null) + "");
            Log.e("asdqwer", "changeStatus:time1=" + exeSeconds);
            createExerciseTimer();
        }
        if (resting && !exercising && stopped) {
            exeTimer.cancel();
            restTimer.cancel();
            Log.e("asdqwer", "changeStatus:time2=" + restSeconds);
            createRestTimer();
        }
        if (!resting && exercising && !stopped) {
            typeText.setText("运动");
            exeTimer.start();
            restTimer.cancel();
        }
        if (resting && !exercising && !stopped) {
            typeText.setText("休息");
            restTimer.start();
            exeTimer.cancel();
        }
    }

    public final void createReadyTimer() {
        // Runs readySeconds plus two seconds, e.g. 5000 ms for 3; the extra time lets onTick reach
        // the end of the count and finish the phase itself.
        readyTimer = new CountDownTimer(readySeconds * 1000 + 2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks just under 5000, 4000 and 3000 ms show 3, 2 and 1 (millis minus 1000, in
                // whole seconds) and take readySeconds to 0; the tick just under 2000 ends the
                // countdown.
                if (millisUntilFinished / 1000 < 2) {
                    readyTimer.cancel();
                    onFinish();
                    // Set after the direct onFinish call so that any later onFinish returns early
                    // instead of repeating the GO sequence.
                    isFinish = true;
                } else {
                    SoundPlayer.play(null, getResources().openRawResourceFd(R.raw.last_second));
                    readyText.setText(String.valueOf((millisUntilFinished - 1000) / 1000));
                    readySeconds--;
                }
            }

            @Override
            public void onFinish() {
                readySeconds = 0;
                if (isFinish) {
                    return;
                }
                // Guarded because onStop or onRestart may already have built the phase timers
                // during the last ready second.
                if (!selfReady) {
                    createExerciseTimer();
                    createRestTimer();
                    selfReady = true;
                }
                Log.e("asdqwe", "onFinish: 三秒已经完成");
                readyText.setText("GO");
                SoundPlayer.play(null, getResources().openRawResourceFd(R.raw.whistle));
                // GO shows for one second before the countdown layout replaces it; an activity
                // that is finishing skips the switch.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        readyLayout.setVisibility(View.INVISIBLE);
                        countdownLayout.setVisibility(View.VISIBLE);
                        changeStatus();
                    }
                }, 1000);
            }
        };
    }

    public final void createExerciseTimer() {
        // Cleared here and set after onTick's direct onFinish call, so the finish logic runs once
        // and any later onFinish only cancels the rest timer.
        exerciseFlag = false;
        final ConstraintLayout.LayoutParams[] params = new ConstraintLayout.LayoutParams[1];
        // Counts exeSeconds down itself: with 60, the ticks show 00:59 down to 00:01, and the next
        // tick sees 1 and ends the phase, about 60 seconds inside a 62-second timer.
        exeTimer = new CountDownTimer(exeSeconds * 1000 + 2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (exeSeconds <= 1) {

                    exeTimer.cancel();
                    onFinish();
                    exerciseFlag = true;
                } else {
                    exeSeconds--;
                    String timer = formatTime(exeSeconds);
                    typeText.setText("运动");
                    timeText.setText(timer);
                    exerciseImage.setVisibility(View.VISIBLE);
                    restImage.setVisibility(View.GONE);
                    // Height is elapsed over total times screen height, e.g. total 60, 45 left and
                    // height 2000 give 15*2000/60 = 500 px; the total is at least 2 here because
                    // exeSeconds never exceeds it and is above 1.
                    params[0] = new ConstraintLayout.LayoutParams(screenWidth, (parseTime(exercise) - exeSeconds) * screenHeight / parseTime(exercise));
                    exerciseImage.setLayoutParams(params[0]);
                    SoundPlayer.play(null, getResources().openRawResourceFd(R.raw.countdown));
                }
            }

            @Override
            public void onFinish() {
                if (exerciseFlag) {
                    restTimer.cancel();
                    return;
                }
                timeText.setText("00:00");
                resting = true;
                exercising = false;
                Log.e("qweqd", "onTick: 0秒也执行运动222");
                exerciseImage.setVisibility(View.VISIBLE);
                restImage.setVisibility(View.GONE);
                // At phase end the image is set to screen height plus 200 px, so it spans the
                // whole screen.
                params[0] = new ConstraintLayout.LayoutParams(screenWidth, screenHeight + 200);
                exerciseImage.setLayoutParams(params[0]);
                if (currentGroup != Integer.parseInt(group)) {
                    SoundPlayer.play(null, getResources().openRawResourceFd(R.raw.last_second));
                } else {
                    SoundPlayer.play(null, getResources().openRawResourceFd(R.raw.finish));
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After one second, the last group opens the finished screen, or sets
                        // finished for onResume if the activity is paused. Other groups reset both
                        // counts and start the rest phase through changeStatus, since resting is
                        // now true.
                        if (currentGroup == Integer.parseInt(group)) {
                            timeText.setText("00:00");
                            exerciseImage.setVisibility(View.VISIBLE);
                            restImage.setVisibility(View.GONE);
                            exerciseImage.setLayoutParams(params[0]);
                            exeTimer.cancel();
                            restTimer.cancel();
                            if (paused) {
                                finished = true;
                            } else {
                                finish();
                                startActivity(new Intent(PlankIntervalsCountdownActivity.this, PlankInterValsFinishedActivity.class));
                            }
                        } else {
                            exeSeconds = parseTime(exercise);
                            restSeconds = parseTime(rest);
                            createRestTimer();
                            changeStatus();
                        }
                    }
                }, 1000);
            }
        };
    }


    public final void createRestTimer() {
        // Same once-only finish pattern as exerciseFlag, except that a later onFinish cancels the
        // exercise timer.
        restFlag=false;
        final ConstraintLayout.LayoutParams[] params = new ConstraintLayout.LayoutParams[1];
        restTimer = new CountDownTimer(restSeconds * 1000 + 2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("adaqwre","onTick: 第一个time2为：  "+restSeconds);
                if (restSeconds <= 1) {
                    restTimer.cancel();
                    onFinish();
                    restFlag=true;
                } else {
                    restSeconds--;
                    String timer = formatTime(restSeconds);
                    typeText.setText("休息");
                    timeText.setText(timer);
                    exerciseImage.setVisibility(View.GONE);
                    restImage.setVisibility(View.VISIBLE);
                    // Unlike the exercise image, the rest image keeps its existing layout params
                    // and only its height changes, using the same elapsed-over-total formula.
                    params[0] = (ConstraintLayout.LayoutParams) restImage.getLayoutParams();
                    params[0].height = (parseTime(rest) - restSeconds) * screenHeight / parseTime(rest);
                    restImage.setLayoutParams(params[0]);
                    SoundPlayer.play(null, getResources().openRawResourceFd(R.raw.countdown));
                }
            }

            @Override
            public void onFinish() {
                if (restFlag){
                    exeTimer.cancel();
                    return;
                }
                timeText.setText("00:00");
                resting = false;
                exercising = true;
                exerciseImage.setVisibility(View.GONE);
                restImage.setVisibility(View.VISIBLE);
                params[0] = (ConstraintLayout.LayoutParams) restImage.getLayoutParams();
                params[0].height = screenHeight + 200;
                restImage.setLayoutParams(params[0]);
                SoundPlayer.play(null, getResources().openRawResourceFd(R.raw.whistle));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After one second the next group begins: the counter advances, both
                        // counts reset, and changeStatus starts the new exercise timer because
                        // exercising is now true.
                        currentGroup++;
                        restSeconds = parseTime(rest);
                        exeSeconds = parseTime(exercise);
                        groupText.setText(currentGroup + "/" + Integer.valueOf(group));
                        createExerciseTimer();
                        changeStatus();
                    }
                }, 1000);
            }
        };
    }

    public final String formatTime(int seconds) {
        // Pads each part to two digits, e.g. 90 gives "01:30" and 5 gives "00:05"; 100 or more
        // minutes keep three digits.
        String minutes = String.valueOf((seconds / 60));
        String second = String.valueOf(seconds % 60);
        if (minutes.length() == 1) {
            minutes = "0" + minutes;
        }
        if (second.length() == 1) {
            second = "0" + second;
        }
        return minutes + ":" + second;
    }
}
