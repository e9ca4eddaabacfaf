/*
 * Collects the number of rounds and the exercise and rest times, then starts
 * PlankIntervalsCountdownActivity with them as string extras. changeGroup clamps the round count
 * and keeps groupText in step with group. start refuses an exercise time of zero, but a rest time
 * of zero is allowed.
 */
package com.raldator.plank_intervals.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import java.util.Locale;

import plank.intervals.app.support.ViewHelper;

/**
 * Setup screen: rounds (1-99) with -/+, exercise and rest times as minute and second pickers.
 */
public class PlankIntervalsActivity extends BFYBaseActivity {

    public TextView groupText;
    public NumberPicker exerciseMinute, exerciseSecond, restMinute, restSecond;
    /**
     * Starts at 3; the changeGroup(0) call in initBaseView writes it to groupText.
     */
    public int group = 3;

    public static void startActivity(Activity activity, String s) {
        Intent intent = new Intent(activity, PlankIntervalsActivity.class);
        intent.putExtra("security", s);
        activity.startActivity(intent);
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_plank_intervals;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security")) ? View.GONE : View.VISIBLE);
        setBarForWhite();
        ViewHelper.fitScreen(this, findViewById(R.id.iv_screen));
        groupText = findViewById(R.id.tvGroup);
        exerciseMinute = initPicker(R.id.npExerciseMinute, 0);
        exerciseSecond = initPicker(R.id.npExerciseSecond, 30);
        restMinute = initPicker(R.id.npRestMinute, 0);
        restSecond = initPicker(R.id.npRestSecond, 15);
        initButton(R.id.iv_back, v -> finish());
        initButton(R.id.tvGroupMinus, v -> changeGroup(-1));
        initButton(R.id.tvGroupPlus, v -> changeGroup(1));
        initButton(R.id.tvKnowledge, v -> startActivity(new Intent(this, PlankIntervalsKnowledgeActivity.class)));
        initButton(R.id.tvStart, v -> start());
        // A step of 0 only shows the starting count.
        changeGroup(0);
    }

    @Override
    public void initAnylayerShow() {
    }

    /**
     * The same 0-59 range serves both minutes and seconds, so each time can go up to 59:59.
     */
    public final NumberPicker initPicker(int id, int value) {
        NumberPicker picker = findViewById(id);
        picker.setMinValue(0);
        picker.setMaxValue(59);
        picker.setValue(value);
        return picker;
    }

    public final void initButton(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        ViewHelper.setupButton(view);
        view.setOnClickListener(listener);
    }

    public final void changeGroup(int delta) {
        // 99 + 1 stays 99, and 1 - 1 stays 1.
        group = Math.max(1, Math.min(99, group + delta));
        groupText.setText(String.valueOf(group));
    }

    public final void start() {
        // The sum is 0 only when both pickers are 0 (00:00); 01:00 or 00:01 passes.
        if (exerciseMinute.getValue() + exerciseSecond.getValue() == 0) {
            ToastUtils.showShort("运动时间不能为0");
            return;
        }
        Intent intent = new Intent(this, PlankIntervalsCountdownActivity.class);
        // Every extra is a string: the count as plain text, and each time as two-digit mm:ss, so 0
        // minutes and 30 seconds gives "00:30".
        intent.putExtra("group", String.valueOf(group));
        // Locale.US keeps the digits as ASCII whatever the device locale is.
        intent.putExtra("exercise", String.format(Locale.US, "%02d:%02d", exerciseMinute.getValue(), exerciseSecond.getValue()));
        intent.putExtra("rest", String.format(Locale.US, "%02d:%02d", restMinute.getValue(), restSecond.getValue()));
        startActivity(intent);
    }
}
