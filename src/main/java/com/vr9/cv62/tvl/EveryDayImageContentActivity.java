/*
 * Fills a fixed layout from three intent extras and offers a back button; nothing is kept after
 * setup.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import voice.input.common.util.ClickUtil;

/**
 * A reading page: the image from "src" above the "title" and "text" extras.
 */
public class EveryDayImageContentActivity extends BFYBaseActivity {

    @Override
    public int getBaseLayout() {
        return R.layout.activity_every_day_image_content;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        setBarForWhite();
        ClickUtil.adaptScreen(this, findViewById(R.id.iv_screen));
        // A missing "src" gives resource id 0, which shows no image; a missing title or text
        // leaves that view empty.
        Intent intent = getIntent();
        ((ImageView) findViewById(R.id.iv_image)).setImageResource(intent.getIntExtra("src", 0));
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_text)).setText(intent.getStringExtra("text"));
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void onPrepareCreate() {
    }
}
