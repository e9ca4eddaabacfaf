/*
 * Shows a static knowledge screen over a fitted background image, keeps the display awake while it
 * is open, and closes through a back image.
 */
package com.raldator.plank_intervals.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import plank.intervals.app.support.ViewHelper;

public class PlankIntervalsKnowledgeActivity extends BFYBaseActivity {

    public ImageView screenImage;
    public ImageView backImage;

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_plank_intervals_knowledge;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setSwipeBackEnable(false);
        backImage = findViewById(R.id.iv_back);
        screenImage = findViewById(R.id.iv_screen);

        ViewHelper.fitScreen(this, screenImage);
        ViewHelper.setupButton(backImage);

        // With swipe-back turned off, this button is the on-screen way out; it simply finishes the
        // activity and returns to whatever screen opened it.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAnylayerShow() {

    }
}
