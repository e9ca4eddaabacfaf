/*
 * Settings tab whose whole content is the bound SettingsView. Once the view exists, it is
 * initialised with an id, the round launcher icon, a background colour, a two-line caption and the
 * DEFAULT settings constant.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.raldator.settings.ui.SettingsView;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import support.app.common.core.SettingsConstants;

@SuppressLint("NonConstantResourceId")
public class SettingFragment extends BaseFragment {
    @BindView(R.id.settingView)
    public SettingsView settingView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle state) {
        settingView.init("YOUR_APP_ID", R.mipmap.ic_launcher_round, R.color.color_f6f6f6_100,
                "节奏节拍练习\n学习音乐节奏", SettingsConstants.DEFAULT);
    }
}
