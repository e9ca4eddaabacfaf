package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import voice.input.common.util.ClickUtil;

/**
 * A long reading page: the "src" image at the screen's full width, as tall as its "height" to
 * "width" ratio makes it, in a scrolling view.
 */
public class EveryDayLongActivity extends BFYBaseActivity {

    @Override
    public int getBaseLayout() {
        return R.layout.activity_every_day_long;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        setBarForWhite();
        ClickUtil.adaptScreen(this, findViewById(R.id.iv_screen));
        Intent intent = getIntent();
        ImageView image = findViewById(R.id.iv_long);
        image.setImageResource(intent.getIntExtra("src", 0));
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.height = (int) ((long) screenWidth * intent.getIntExtra("height", 0) / intent.getIntExtra("width", 1));
        image.setLayoutParams(params);
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void onPrepareCreate() {
    }
}
