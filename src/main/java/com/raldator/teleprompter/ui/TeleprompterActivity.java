/*
 * Lets the user type or paste a script and pick a scroll speed, text size and one of three
 * colours, then opens PromptActivity with those choices as intent extras. Everything is wired in
 * initBaseView, where the listeners share the colorIndex and resumed fields. The paste button
 * inserts clipboard text at the cursor and caps the whole text at 1000 characters. The resumed
 * flag is set in onResume and cleared when the prompt screen is launched, so taps that arrive
 * before this screen is shown again start nothing.
 */
package com.raldator.teleprompter.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import lib.base.teleprompter.util.ViewUtil;

public class TeleprompterActivity extends BFYBaseActivity {

    public ImageView backIcon;
    public ImageView colorIcon1;
    public ImageView colorIcon2;
    public ImageView colorIcon3;
    public Button copyButton;
    public Button startButton;

    public RadioGroup speedRadioGroup;
    public RadioGroup sizeRadioGroup;

    public ConstraintLayout colorLayout1;
    public ConstraintLayout colorLayout2;
    public ConstraintLayout colorLayout3;

    public EditText contentEditText;

    /**
     * Holds 1, 2 or 3, set only by the three colour-layout listeners, and is sent unchanged as the
     * "color" extra.
     */
    public int colorIndex = 1;

    /**
     * Starts false and becomes true in onResume; the start button launches only while it is true
     * and clears it when it does.
     */
    public boolean resumed;
    public TextView securityText;

    /**
     * Puts the caller's string under the "security" extra, which initBaseView later checks against
     * the package name.
     */
    public static void startActivity(Context context, String security) {
        Intent intent = new Intent(context, TeleprompterActivity.class);
        intent.putExtra("security", security);
        context.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_teleprompter;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mImmersionBar.fitsSystemWindows(false);
        ViewUtil.adaptScreen(this, findViewById(R.id.iv_screen));

        securityText = findViewById(R.id.tvSecurity);
        // The security notice becomes visible only when SecurityVerify rejects the package name
        // paired with the passed string.
        if(!SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security"))) securityText.setVisibility(View.VISIBLE);

        colorLayout1 = findViewById(R.id.layout_color1);
        colorLayout2 = findViewById(R.id.layout_color2);
        colorLayout3 = findViewById(R.id.layout_color3);

        colorIcon1 = findViewById(R.id.iv_color1);
        colorIcon2 = findViewById(R.id.iv_color2);
        colorIcon3 = findViewById(R.id.iv_color3);

        // Each colour listener first drops focus from the editor, then switches only if the colour
        // changes, showing its own check icon and hiding the other two.
        colorLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentEditText.clearFocus();
                if (colorIndex != 1) {
                    colorIndex = 1;
                    colorIcon1.setVisibility(View.VISIBLE);
                    colorIcon2.setVisibility(View.INVISIBLE);
                    colorIcon3.setVisibility(View.INVISIBLE);
                }
            }
        });

        colorLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                contentEditText.clearFocus();
                if (colorIndex != 2) {
                    colorIndex = 2;
                    colorIcon1.setVisibility(View.INVISIBLE);
                    colorIcon2.setVisibility(View.VISIBLE);
                    colorIcon3.setVisibility(View.INVISIBLE);
                }

            }
        });

        colorLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentEditText.clearFocus();
                if (colorIndex != 3) {
                    colorIndex = 3;
                    colorIcon1.setVisibility(View.INVISIBLE);
                    colorIcon2.setVisibility(View.INVISIBLE);
                    colorIcon3.setVisibility(View.VISIBLE);
                }

            }
        });

        speedRadioGroup = findViewById(R.id.speed_radioGroup);
        // Both radio-group listeners only drop editor focus; the chosen speed and size are read
        // from the checked buttons when start is tapped.
        speedRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                contentEditText.clearFocus();
            }
        });

        sizeRadioGroup = findViewById(R.id.size_radioGroup);
        sizeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                contentEditText.clearFocus();
            }
        });

        copyButton = findViewById(R.id.btn_copy);
        startButton = findViewById(R.id.btn_start);
        backIcon = findViewById(R.id.iv_back);

        ViewUtil.addClickEffect(copyButton);
        ViewUtil.addClickEffect(startButton);
        ViewUtil.addClickEffect(backIcon);

        contentEditText = findViewById(R.id.editText);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentEditText.clearFocus();
                // An empty script shows a toast and launches nothing.
                if (contentEditText.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), "台词不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (resumed) {
                        Intent intent = new Intent(TeleprompterActivity.this, PromptActivity.class);
                        // The checked buttons are looked up by id, and their label text, not their
                        // id, is sent as the "speed" and "size" extras.
                        RadioButton speedButton = findViewById(speedRadioGroup.getCheckedRadioButtonId());
                        RadioButton sizeButton = findViewById(sizeRadioGroup.getCheckedRadioButtonId());

                        intent.putExtra("speed", speedButton.getText());
                        intent.putExtra("color", colorIndex);
                        intent.putExtra("size", sizeButton.getText());
                        intent.putExtra("content", String.valueOf(contentEditText.getText()));
                        // Cleared before launching so that a second quick tap does nothing until
                        // onResume sets it again.
                        resumed = false;
                        TeleprompterActivity.this.startActivity(intent);
                    }
                }
            }
        });

        // Pastes rather than copies: the clipboard text is inserted at the cursor, between the
        // text before it and the text after it.
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int cursorIndex = contentEditText.getSelectionStart();
                String curContent = String.valueOf(contentEditText.getText());
                String prefixContent = curContent.substring(0, cursorIndex);
                String lastContent = curContent.substring(cursorIndex, curContent.length());
                String currentClipboardContent = getClipboardText();
                // Example: 990 existing characters and a 20-character clip give canUse = 10, so
                // only the first 10 clip characters are inserted.
                if (prefixContent.length() + lastContent.length() + currentClipboardContent.length() > 1000) {
                    // 拼接完成超 1000: 执行截断处理
                    int canUse = 1000 - prefixContent.length() - lastContent.length();
                    // If the existing text already exceeds 1000 characters, canUse is negative and
                    // nothing is inserted.
                    if (canUse >= 0) {
                        // 有可用字数
                        currentClipboardContent = currentClipboardContent.substring(0, canUse);
                    } else {
                        currentClipboardContent = "";
                    }
                }
                String replaceContent = prefixContent + currentClipboardContent + lastContent;

                contentEditText.setText(replaceContent);

                // With the cursor at the start the caret goes to the end; otherwise it lands just
                // after the pasted text, e.g. "abcd" with the cursor at 2 and clip "XY" gives
                // "abXYcd" with the caret at 6 - 2 = 4.
                if (cursorIndex == 0) {
                    contentEditText.setSelection(replaceContent.length(), replaceContent.length());
                } else {
                    // 插入到原内容点击位置
                    contentEditText.setSelection(replaceContent.length() - lastContent.length());
                }

            }
        });

        setBarForWhite();
    }

    @Override
    public void initAnylayerShow() {

    }


    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the start button once this screen is in front again, including after returning
        // from PromptActivity.
        resumed = true;
    }

    /**
     * 获取粘贴板中文字
     */
    public String getClipboardText() {
        // Returns the text of the first item in the primary clip, or "" when there is no clipboard
        // service, no clip, no items or no text, so callers never get null.
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        String clipboardText;
        if (clipboard != null) {
            if (clipboard.hasPrimaryClip()) {
                ClipData clip = clipboard.getPrimaryClip();
                if (clip.getItemCount() > 0) {
                    ClipData.Item item = clip.getItemAt(0);
                    clipboardText = item.getText() == null ? "" : item.getText().toString();
                    if(!TextUtils.isEmpty(clipboardText)){
                        return clipboardText;
                    }
                }
            }
        }
        clipboardText = "";
        return clipboardText;
    }
}
