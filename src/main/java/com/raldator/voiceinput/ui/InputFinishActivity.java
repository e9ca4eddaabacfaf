/*
 * Shows the text passed in the "content" extra as read-only and offers three actions: record, back
 * and copy. Record finishes with RESULT_FIRST_USER and back finishes with RESULT_CANCELED, so the
 * caller can tell them apart. Copy puts the shown text on the clipboard. Each icon ignores taps
 * that ClickUtil.isFastClick reports as too quick.
 */
package com.raldator.voiceinput.ui;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import lib.base.voiceinput.util.ClickUtil;

public class InputFinishActivity extends BFYBaseActivity {

    public EditText contentEditText;

    public ImageView backIcon;

    public ImageView recordIcon;

    public ImageView copyIcon;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_finish_voice_input;
    }

    @Override
    public void initBaseView(Bundle bundle) {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   //保持屏幕常亮

        ClickUtil.adaptScreen(this,findViewById(R.id.iv_screen));

        setBarForWhite();
        setSwipeBackEnable(false);
        mImmersionBar.fitsSystemWindows(false);

        Intent intent = getIntent();
        contentEditText = findViewById(R.id.et_content);
        contentEditText.setText(intent.getStringExtra("content"));

        // Turning off focus keeps the text from being edited here, so what is copied is always
        // what was passed in.
        contentEditText.setFocusable(false);

        backIcon = findViewById(R.id.iv_back);
        recordIcon = findViewById(R.id.iv_record);
        copyIcon = findViewById(R.id.iv_copy);

        ClickUtil.addClickEffect(backIcon);
        ClickUtil.addClickEffect(recordIcon);
        ClickUtil.addClickEffect(copyIcon);

        // The lambdas route the three icons to the private handlers below, which all share the
        // fast-click check.
        recordIcon.setOnClickListener((view) -> onConfirm(view));
        backIcon.setOnClickListener((view) -> onCancel(view));
        copyIcon.setOnClickListener((view) -> onCopy(view));

    }

    /**
     * 重写物理返回键
     */
    @Override
    public void onBackPressed() {
        // The hardware back key cancels right away, without the fast-click check that the back
        // icon uses.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void initAnylayerShow() {

    }


    @Override
    public void onPrepareCreate() {

    }

    /*确定*/
    private void onConfirm(View view) {
        if (!ClickUtil.isFastClick()) {
            // RESULT_FIRST_USER, not RESULT_OK, so callers must test for it.
            setResult(RESULT_FIRST_USER);
            finish();
        }
    }

    /*取消*/
    private void onCancel(View view) {
        if (!ClickUtil.isFastClick()) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /*复制*/
    private void onCopy(View view) {
        if (!ClickUtil.isFastClick()) {
            // The success toast is shown before the text is written to the clipboard.
            Toast.makeText(InputFinishActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(contentEditText.getText());
        }
    }
}
