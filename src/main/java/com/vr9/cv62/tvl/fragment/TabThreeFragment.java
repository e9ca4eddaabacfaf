/*
 * Tab of eight tappable function cards, each opening a reading screen. Six cards open
 * EveryDayImageContentActivity with a header image plus a title and body taken from string
 * resources. Cards four and eight open EveryDayLongActivity with a single image resource plus the
 * width and height values passed with it. finishCreateView sizes the status-bar spacer and
 * attaches the touch effect to every card, and onViewClicked routes each card id to one of the two
 * launch helpers.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.EveryDayImageContentActivity;
import com.vr9.cv62.tvl.EveryDayLongActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class TabThreeFragment extends BaseFragment {
    /**
     * Spacer passed to setStatusHeight in finishCreateView.
     */
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.cl_function_one)
    public ConstraintLayout cl_function_one;
    @BindView(R.id.cl_function_two)
    public ConstraintLayout cl_function_two;
    @BindView(R.id.cl_function_three)
    public ConstraintLayout cl_function_three;
    @BindView(R.id.cl_function_four)
    public ConstraintLayout cl_function_four;
    @BindView(R.id.cl_function_five)
    public ConstraintLayout cl_function_five;
    @BindView(R.id.cl_function_six)
    public ConstraintLayout cl_function_six;
    @BindView(R.id.cl_function_seven)
    public ConstraintLayout cl_function_seven;
    @BindView(R.id.cl_function_eight)
    public ConstraintLayout cl_function_eight;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_three;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);

        addScaleTouch2(cl_function_one);
        addScaleTouch2(cl_function_two);
        addScaleTouch2(cl_function_three);
        addScaleTouch2(cl_function_four);
        addScaleTouch2(cl_function_five);
        addScaleTouch2(cl_function_six);
        addScaleTouch2(cl_function_seven);
        addScaleTouch2(cl_function_eight);
    }

    @OnClick({R.id.cl_function_one, R.id.cl_function_two, R.id.cl_function_three, R.id.cl_function_four, R.id.cl_function_five, R.id.cl_function_six, R.id.cl_function_seven, R.id.cl_function_eight})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before dispatch. The card id alone picks the resources, so
        // adding a card needs both a new case here and its id in the @OnClick list.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.cl_function_one:
                startImageContentActivity(R.mipmap.ic_tab_three_1_title, R.string.tab_three_1_title, R.string.tab_three_1_content);

                break;
            case R.id.cl_function_two:
                startImageContentActivity(R.mipmap.ic_tab_three_2_title, R.string.tab_three_2_title, R.string.tab_three_2_content);

                break;
            case R.id.cl_function_three:
                startImageContentActivity(R.mipmap.ic_tab_three_3_title, R.string.tab_three_3_title, R.string.tab_three_3_content);
                break;
            case R.id.cl_function_four:
                startLongActivity(1125, 5823, R.mipmap.ic_tab_three_4_content);
                break;
            case R.id.cl_function_five:
                startImageContentActivity(R.mipmap.ic_tab_three_5_title, R.string.tab_three_5_title, R.string.tab_three_5_content);
                break;
            case R.id.cl_function_six:
                startImageContentActivity(R.mipmap.ic_tab_three_6_title, R.string.tab_three_6_title, R.string.tab_three_6_content);
                break;
            case R.id.cl_function_seven:
                startImageContentActivity(R.mipmap.ic_tab_three_7_title, R.string.tab_three_7_title, R.string.tab_three_7_content);
                break;
            case R.id.cl_function_eight:
                startLongActivity(1125, 4215, R.mipmap.ic_tab_three_8_content);
                break;
        }
    }

    /**
     * Puts the image id under "src" and the two numbers under "width" and "height"; for card four
     * these are 1125 and 5823. The extras are looked up by these key names, so the keys and the
     * reader have to stay in step.
     */
    public final void startLongActivity(int width, int height, int src) {
        Intent intent = new Intent(requireContext(), EveryDayLongActivity.class);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("src", src);
        startActivity(intent);
    }

    /**
     * Resolves title and text to Strings here, so those extras carry text rather than resource
     * ids. The image is still passed as an id under "src", the same key that startLongActivity
     * uses.
     */
    public final void startImageContentActivity(@DrawableRes int src, @StringRes int title, @StringRes int text) {
        Intent intent = new Intent(requireContext(), EveryDayImageContentActivity.class);
        intent.putExtra("src", src);
        intent.putExtra("title", getString(title));
        intent.putExtra("text", getString(text));
        startActivity(intent);
    }
}
