/*
 * Shows a fixed layout with a single back button that finishes the screen; the edge swipe from the
 * base class can also close it.
 */
package com.raldator.plank_intervals.ui;

import android.os.Bundle;
import android.view.View;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import plank.intervals.app.support.ViewHelper;

public class PlankInterValsFinishedActivity extends BFYBaseActivity {

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_plank_intervals_finished;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ViewHelper.fitScreen(this, findViewById(R.id.iv_screen));
        View back = findViewById(R.id.tvBack);
        ViewHelper.setupButton(back);
        back.setOnClickListener(v -> finish());
    }

    @Override
    public void initAnylayerShow() {
    }
}
