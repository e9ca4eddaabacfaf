/*
 * Tab with three feature tiles: a Wi-Fi phishing check, a PDF-to-image tool and a photo filter,
 * each gated on runtime permissions. The header shows the app name and sizes the status spacer.
 * For the Wi-Fi and filter screens, the launched activity receives a lambda that makes the
 * permission request through PermissionUtils and calls onSuccess only when the request is granted.
 * The PDF tile instead requests storage itself before launching. Each denial ends in a short toast
 * that points the user to the system permission settings.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.filterfilm.ui.FilterActivity;
import com.raldator.module_pdf_transfer_photo.ui.PDFPhotoAllFileActivity;
import com.raldator.wifi_phishing_websites.ui.WIFIPhishingWebsitesGuideActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.view.round.RoundImageView;

import support.app.common.core.permission.PermissionUtils;
import support.lib.common.core.AppNameHelper;

@SuppressLint("NonConstantResourceId")
public class TabTwoFragment extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_app_name)
    public TextView tv_app_name;

    @BindView(R.id.iv_function_top)
    public ImageView iv_function_top;
    @BindView(R.id.iv_function_one)
    public RoundImageView iv_function_one;
    @BindView(R.id.iv_function_two)
    public RoundImageView iv_function_two;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_two;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);

        tv_app_name.setText(AppNameHelper.getAppName());

        addScaleTouch2(iv_function_top);
        addScaleTouch2(iv_function_one);
        addScaleTouch2(iv_function_two);
    }

    @OnClick({R.id.iv_function_top, R.id.iv_function_one, R.id.iv_function_two})
    public void onViewClicked(View view) {
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_function_top://wifi钓鱼检测
                // The activity supplies the sample id, explanation and permission list, and this
                // lambda adds request code 130. On denial it shows a toast asking for location
                // access and never calls onSuccess.
                WIFIPhishingWebsitesGuideActivity.startActivity(requireActivity(), "YOUR_APP_ID",
                        (activity, sampleId, explanation, permissions, callback) ->
                                PermissionUtils.requestPermissions(activity, sampleId, 130, explanation, permissions, (granted) -> {
                                    if (granted) {
                                        callback.onSuccess();
                                    } else {
                                        ToastUtils.showShort("请到设置-应用-权限管理中开启定位权限");
                                    }
                                }));
                break;
            case R.id.iv_function_one://pdf转图片
                // Storage read and write are requested under the key pdf_compression_storage2 with
                // code 102. The activity starts only from the grant branch, so a denial leaves the
                // user on this tab with a toast.
                PermissionUtils.requestPermissions(requireActivity(), "pdf_compression_storage2", 102, "存储权限:用于读取系统的pdf、word等文件",
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, (granted) -> {
                            if (granted) {
                                PDFPhotoAllFileActivity.startActivity(requireActivity(), "YOUR_APP_ID");
                            } else {
                                ToastUtils.showShort("请到设置-应用-权限管理中开启存储权限");
                            }
                        });
                break;
            case R.id.iv_function_two://滤镜
                // Same pattern as the Wi-Fi tile, with request code 1085.
                FilterActivity.startActivity(requireActivity(), "YOUR_APP_ID",
                        (activity, sampleId, explanation, permissions, callback) ->
                                PermissionUtils.requestPermissions(activity, sampleId, 1085, explanation, permissions, (granted) -> {
                                    if (granted) {
                                        callback.onSuccess();
                                    } else {
                                        // Builds the missing-permission names by checking storage
                                        // first and then camera, separately. With both missing the
                                        // toast reads 开启存储相机权限; with only camera missing it reads
                                        // 开启相机权限.
                                        String deniedPermission = "";
                                        if (!PermissionUtils.hasPermissions(requireContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                                            deniedPermission += "存储";
                                        }
                                        if (!PermissionUtils.hasPermissions(requireContext(), new String[]{"android.permission.CAMERA"})) {
                                            deniedPermission += "相机";
                                        }
                                        ToastUtils.showShort("请到设置-应用-权限管理中开启" + deniedPermission + "权限");
                                    }
                                }));
                break;
        }
    }
}
