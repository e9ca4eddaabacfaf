/*
 * Shows the result of a finished focus session: the activity name, the elapsed time text and an
 * icon, all taken from intent extras set by StartFocusLearnActivity. The back button closes the
 * screen after a fast-click check.
 */
package com.raldator.focuslearn.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.focuslearn.R;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import feature.app.focuslearn.util.FocusLearnUtils;

@SuppressLint("SetTextI18n")
public class FocusLearnResultActivity extends BFYBaseActivity {


    public TextView titleText;

    public TextView totalTimeText;
    public ImageView iconImage;
    public ImageView backImage;
    public ImageView screenImage;
    public String totalTime;
    public String eventName;
    public int photoId;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_focus_learn_result;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // These keys match the extras put by StartFocusLearnActivity.startResultActivity. A
        // missing photoId falls back to 0.
        Intent intent=getIntent();
        totalTime = intent.getStringExtra("allTime");
        eventName = intent.getStringExtra("name");
        photoId = intent.getIntExtra("photoId", 0);
        initViews();
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {

    }
    public final void initViews(){
        titleText = findViewById(R.id.tv_item_event);
        totalTimeText = findViewById(R.id.tv_all_time_total);
        iconImage = findViewById(R.id.iv_item_event);
        backImage = findViewById(R.id.iv_back);
        screenImage = findViewById(R.id.iv_screen);
        backImage.setOnClickListener(this::onBackClick);

        FocusLearnUtils.initScreenView(this,screenImage);
        titleText.setText("专心完成“"+eventName+"“");
        // totalTime arrives already formatted as mm:ss, so it is shown unchanged.
        totalTimeText.setText(totalTime);
        iconImage.setImageResource(photoId);
    }

    /**
     * isFastClick ignores taps that come in rapid succession, so a double tap does not run the
     * close logic twice.
     */
    private void onBackClick(View view) {
        if(FocusLearnUtils.isFastClick()){
            return;
        }
        finish();
        setResult(2);

    }
}
