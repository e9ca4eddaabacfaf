/*
 * Home screen that shows a seven-day strip of day-of-month numbers centred on today and opens one
 * of five feature screens when its image tiles are tapped. getLayoutId supplies the layout, and
 * finishCreateView attaches the touch effect to the tiles before filling the strip through
 * showDates. showDates leaves the last computed date in the shared calendar field and the seven
 * label texts in the day fields. Taps arrive at onViewClicked, which drops rapid repeats and picks
 * the screen by view id.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.focuslearn.ui.FocusLearnActivity;
import com.raldator.metronome.ui.MetronomeActivity;
import com.raldator.plank_intervals.ui.PlankIntervalsActivity;
import com.raldator.teleprompter.ui.TeleprompterActivity;
import com.raldator.voiceinput.ui.VoiceInputActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment {
    @BindView(R.id.iv_tab_one)
    public ImageView iv_tab_one;
    @BindView(R.id.iv_bottom_one)
    public ImageView iv_bottom_one;
    @BindView(R.id.iv_bottom_two)
    public ImageView iv_bottom_two;
    @BindView(R.id.iv_bottom_three)
    public ImageView iv_bottom_three;
    @BindView(R.id.iv_bottom_four)
    public ImageView iv_bottom_four;

    @BindView(R.id.tv_day1)
    public TextView tv_day1;
    @BindView(R.id.tv_day2)
    public TextView tv_day2;
    @BindView(R.id.tv_day3)
    public TextView tv_day3;
    @BindView(R.id.tv_day4)
    public TextView tv_day4;
    @BindView(R.id.tv_day5)
    public TextView tv_day5;
    @BindView(R.id.tv_day6)
    public TextView tv_day6;
    @BindView(R.id.tv_day7)
    public TextView tv_day7;

    /**
     * Day-of-month text behind each label: day1 is four days ago, day5 is today and day7 is two
     * days ahead. The values stay stored after showDates runs.
     */
    public String day1;
    public String day2;
    public String day3;
    public String day4;
    public String day5;
    public String day6;
    public String day7;

    /**
     * Reused by showDates for every offset. Its time zone stays fixed at GMT+8 across the later
     * setTime calls.
     */
    public Calendar calendar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void finishCreateView(Bundle state) {
        addScaleTouch2(iv_tab_one);
        addScaleTouch2(iv_bottom_one);
        addScaleTouch2(iv_bottom_two);
        addScaleTouch2(iv_bottom_three);
        addScaleTouch2(iv_bottom_four);

        showDates();
    }

    /**
     * Each offset restarts from the current instant with setTime before add, so the offsets do not
     * accumulate. add also rolls across month ends: on the 2nd of a month that follows a 31-day
     * month, -4 gives 29 and -3 gives 30.
     */
    public final void showDates() {
        calendar = Calendar.getInstance();
        // Today is read in GMT+8 rather than the device zone. The same zone applies to all later
        // offsets, because setTime changes only the instant.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        day5 = String.valueOf(calendar.get(Calendar.DATE));
        tv_day5.setText(day5);
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -4);
        day1 = String.valueOf(calendar.get(Calendar.DATE));
        tv_day1.setText(day1);
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -3);
        day2 = String.valueOf(calendar.get(Calendar.DATE));
        tv_day2.setText(day2);
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -2);
        day3 = String.valueOf(calendar.get(Calendar.DATE));
        tv_day3.setText(day3);
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -1);
        day4 = String.valueOf(calendar.get(Calendar.DATE));
        tv_day4.setText(day4);
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, 1);
        day6 = String.valueOf(calendar.get(Calendar.DATE));
        tv_day6.setText(day6);
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, 2);
        day7 = String.valueOf(calendar.get(Calendar.DATE));
        tv_day7.setText(day7);
    }

    @OnClick({R.id.iv_tab_one, R.id.iv_bottom_one, R.id.iv_bottom_two, R.id.iv_bottom_three, R.id.iv_bottom_four})
    public void onViewClicked(View view) {
        // A tap is ignored when isFastClick reports it; otherwise each tile id maps to exactly one
        // activity launch.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_tab_one:
                //节奏节拍练习
                MetronomeActivity.startActivity(requireContext(), "YOUR_APP_ID");
                break;
            case R.id.iv_bottom_one:
                //专注锻炼
                FocusLearnActivity.startActivity(requireContext(), "YOUR_APP_ID");
                break;
            case R.id.iv_bottom_two:
                //提词器
                TeleprompterActivity.startActivity(requireContext(), "YOUR_APP_ID");
                break;
            case R.id.iv_bottom_three:
                //语音输入
                VoiceInputActivity.startActivity(requireContext(), "YOUR_APP_ID");
                break;
            case R.id.iv_bottom_four:
                //平板间隔锻炼
                PlankIntervalsActivity.startActivity(requireActivity(), "YOUR_APP_ID");
                break;
        }
    }
}
