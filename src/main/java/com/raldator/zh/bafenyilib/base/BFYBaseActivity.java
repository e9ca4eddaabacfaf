/*
 * Sets the order in which a screen is built, and adds a status-bar helper and an edge-swipe
 * gesture on top of FragmentActivity; subclasses only fill in the four hooks. Touch events pass
 * through dispatchTouchEvent before they reach any view, so the swipe works on every screen unless
 * it is turned off.
 */
package com.raldator.zh.bafenyilib.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the app's screens: onCreate runs onPrepareCreate, sets getBaseLayout as the content,
 * then initBaseView and initAnylayerShow. While swipe-back is enabled, a swipe from the left edge
 * across a third of the screen closes it.
 */
public abstract class BFYBaseActivity extends FragmentActivity {

    public ImmersionBar mImmersionBar;
    public boolean swipeBackEnable = true;
    /**
     * X position where a swipe began, or -1 when the last press was not at the left edge.
     */
    public float swipeStartX = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareCreate();
        setContentView(getBaseLayout());
        // Created before initBaseView so that subclasses can already use it there.
        mImmersionBar = ImmersionBar.with(this);
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    public abstract int getBaseLayout();

    public abstract void initBaseView(Bundle savedInstanceState);

    public abstract void initAnylayerShow();

    public abstract void onPrepareCreate();

    /**
     * White status bar with dark icons.
     */
    public void setBarForWhite() {
        getWindow().setStatusBarColor(Color.WHITE);
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            int width = getWindow().getDecorView().getWidth();
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Only a press within the left 5% of the width arms the swipe; on a screen 1080 px
                // wide, that means x below 54.
                swipeStartX = ev.getX() < width / 20f ? ev.getX() : -1;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && swipeStartX >= 0) {
                // The finger must move right by more than a third of the width: starting at x 20
                // on a 1080 px screen, it must be released past x 380.
                boolean swiped = ev.getX() - swipeStartX > width / 3f;
                swipeStartX = -1;
                if (swiped) {
                    finish();
                    // Returning true consumes the release, so the views under the finger never
                    // receive this ACTION_UP.
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
