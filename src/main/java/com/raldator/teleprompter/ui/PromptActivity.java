/*
 * scroller moves the ScrollView down by pixelsPerTick every 30 ms on the main thread and then
 * schedules itself again. onResume starts this loop and onPause removes it, so scrolling happens
 * only between those two calls. The colour, size and speed are read once from the intent in
 * initBaseView.
 */
package com.raldator.teleprompter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import lib.base.teleprompter.util.ViewUtil;

/**
 * Shows the script from TeleprompterActivity in the chosen colour and size, scrolling it upward
 * at the chosen speed while the screen is in front.
 */
public class PromptActivity extends BFYBaseActivity {
    /**
     * Indexed by the "color" extra minus 1, so the extra runs from 1 to 3; the default of 1 picks
     * the first colour.
     */
    public static final int[] COLORS = {R.color.teleprompter_color1, R.color.teleprompter_color2, R.color.teleprompter_color3};
    public static final long TICK_MILLIS = 30;

    public ScrollView scrollView;
    public int pixelsPerTick;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable scroller = new Runnable() {
        @Override
        public void run() {
            scrollView.scrollBy(0, pixelsPerTick);
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    @Override
    public int getBaseLayout() {
        return R.layout.activity_prompt;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ViewUtil.adaptScreen(this, findViewById(R.id.iv_screen));
        scrollView = findViewById(R.id.sv_prompt);
        TextView contentText = findViewById(R.id.tv_prompt);
        Intent intent = getIntent();
        contentText.setText(intent.getStringExtra("content"));
        contentText.setTextColor(getColor(COLORS[intent.getIntExtra("color", 1) - 1]));
        // "size" and "speed" are the checked buttons' labels: 小/中/大 and 慢/中/快.
        contentText.setTextSize(24 + 8 * "小中大".indexOf(String.valueOf(intent.getCharSequenceExtra("size"))));
        // As with the size above, where the label's position gives 24, 32 or 40 sp, the speed
        // label's position gives 1 to 3 dp per tick, rounded to pixels. At density 3, 中 gives 6 px
        // every 30 ms. A label that is not found gives index -1, which means 16 sp text or no
        // scrolling at all.
        pixelsPerTick = Math.round((1 + "慢中快".indexOf(String.valueOf(intent.getCharSequenceExtra("speed"))))
                * getResources().getDisplayMetrics().density);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts after one tick; removeCallbacks in onPause breaks the chain.
        handler.postDelayed(scroller, TICK_MILLIS);
    }

    @Override
    public void onPause() {
        // Removes the pending run, which ends the self-rescheduling loop while the screen is
        // hidden.
        handler.removeCallbacks(scroller);
        super.onPause();
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {

    }
}
