/*
 * Records speech through the iFlytek recognizer, shows the transcribed text and a running timer,
 * and enforces a daily recording quota stored in a SQLite "user" table keyed by the date string
 * from getTodayDate. Tapping record runs recordTips, which starts the timer and the recognizer;
 * stopRecord pauses both, and onStopped adds the length of that stretch to today's row. On every
 * tick, updateTimer checks the stretch plus today's stored total against limit_seconds and, when
 * both BFYMethod checks pass, stops and opens InputFinishActivity two seconds later. Confirming
 * opens the same screen, and its result decides whether to reset for new input or close.
 */
package com.raldator.voiceinput.ui;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import voice.input.common.util.AllowClickListener;
import voice.input.common.util.ClickUtil;
import voice.input.common.util.DatabaseHelper;
import voice.input.common.util.DenyClickListener;
import voice.input.common.util.PermissionCallback;
import voice.input.common.util.RecordTimer;
import voice.input.common.util.TimerTaskCount;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import per.goweii.anylayer.AnyLayer;

/**
 * The activity is its own RecordTimer listener, so the timer drives both updateTimer and onStopped
 * here.
 */
public class VoiceInputActivity extends BFYBaseActivity implements RecordTimer.TimerListener {
    private TextView tvSecurity;
    private ImageView iv_back, iv_record, iv_cancel, iv_confirm;
    private TextView tv_time, et_content;

    /**
     * parseResult clears this map before each insert, so it only ever holds the segment from the
     * latest callback, keyed by its "sn" value.
     */
    HashMap<String, String> mIatResults = new LinkedHashMap<>(); // 用HashMap存储听写结果
    private SpeechRecognizer mIat; // 语音听写对象
    private StringBuffer mResultText = new StringBuffer();
    private Toast mToast;

    private SharedPreferences mSharedPreferences;

    /**
     * The engine type and result type are passed to the recognizer in getParam; parseResult only
     * runs while resultType is "json".
     */
    private String mEngineType = "cloud";
    private String resultType = "json";

    private String logTag = "12311";

    /**
     * True between recordTips and stopRecord. It decides whether toggleRecord starts or stops and
     * whether stopRecord toggles the timer.
     */
    private boolean is_recording = false;
    /**
     * current_seconds is the timer position in this session, count_seconds is that position when
     * the current stretch began, and all_seconds is today's total already saved in the database.
     */
    private int current_seconds = 0, count_seconds = 0, all_seconds = 0;
    private RecordTimer timerModel;
    private DatabaseHelper mDatabaseHelper;
    private SQLiteDatabase db;
    /**
     * isResume gates the jumps to InputFinishActivity, so they only happen while this screen is in
     * the foreground. jumpActivity keeps onPause from stopping the recording when that jump is
     * made. saveOnStop lets each stretch be saved only once.
     */
    private boolean isResume = false;
    private boolean jumpActivity = false;
    private boolean saveOnStop = false;
    //每日录音秒数上限，超过则提示
    private int limit_seconds = 10;

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_voice_input;
    }

    @RequiresApi(api = 23)
    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // The timer reports back through this activity's updateTimer and onStopped.
        timerModel = new RecordTimer(this);
        //在初始化的时候，获取到今天的时间，与数据库中存储的时间进行比较，如果相等，则加上存储的秒数,不等则为0；
        mDatabaseHelper = new DatabaseHelper(this);
        // The database must be open before getTodayTime, which reads or creates today's row and
        // seeds all_seconds.
        db = mDatabaseHelper.getWritableDatabase();
        getTodayTime();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ClickUtil.adaptScreen(this, findViewById(R.id.iv_screen));

        setBarForWhite();
        setSwipeBackEnable(false);
        tvSecurity = findViewById(R.id.tvSecurity);
        // The "security" extra comes from startActivity; when the check fails, the tvSecurity view
        // is made visible.
        if (!SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security"))) {
            tvSecurity.setVisibility(View.VISIBLE);
        }
        iv_back = findViewById(R.id.iv_back);
        iv_record = findViewById(R.id.iv_record);
        iv_cancel = findViewById(R.id.iv_cancel);
        iv_confirm = findViewById(R.id.iv_confirm);
        tv_time = findViewById(R.id.tv_time);
        et_content = findViewById(R.id.et_content);

        ClickUtil.setPressEffect(iv_back);
        ClickUtil.setPressEffect(iv_record);
        ClickUtil.setPressEffect(iv_cancel);
        ClickUtil.setPressEffect(iv_confirm);
        // mInitListener is a field initializer, so it is already set when the recognizer is
        // created here.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        // These preferences supply the accent, silence timeouts and punctuation setting read in
        // getParam.
        mSharedPreferences = getSharedPreferences("com.iflytek.setting", Context.MODE_PRIVATE);

        // Cancel stops any recording first. It asks before discarding non-empty text and otherwise
        // closes at once.
        iv_cancel.setOnClickListener(view -> {
            if (ClickUtil.isFastClick()) return;
            stopRecord();
            if (!et_content.getText().toString().equals("")) {
                showAbandonDialog();
            } else {
                finish();
            }
        });
        // Confirm stops recording and rejects empty text. The result screen only opens while
        // resumed, and jumpActivity is set first so the following onPause does not call
        // stopRecord.
        iv_confirm.setOnClickListener(view -> {
            if (ClickUtil.isFastClick()) return;
            stopRecord();
            String content = et_content.getText().toString();
            if (content.equals("")) {
                showToast("文本为空");
            } else {
                if (isResume) {
                    jumpActivity = true;
                    Intent intent = new Intent(VoiceInputActivity.this, InputFinishActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("isLimit", false);
                    startActivityForResult(intent, 0);
                }
            }
        });
        // On first use the permission tips dialog is shown instead. After that, recording needs
        // the permission to be granted already, and only a toast is shown otherwise.
        iv_record.setOnClickListener(view -> {
            if (ClickUtil.isFastClick()) return;
            boolean firstUse = PreferenceUtil.getBoolean("firstIntoVoiceInput", true);
            if (firstUse) {
                showPermissionTipsDialog();
            } else {
                if (ClickUtil.hasRecordPermission(this)) {
                    toggleRecord();
                } else {
                    Toast.makeText(this, "请到设置-应用-权限管理中开启录音权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Back arrow behaves like onBackPressed.
        iv_back.setOnClickListener(view -> {
            if (ClickUtil.isFastClick()) return;
            if (!et_content.getText().toString().equals("")) {
                showAbandonDialog();
            } else {
                finish();
            }
        });
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isFinishing()) {
            // Once the activity is finishing, the result is ignored so no views are touched.
            return;
        }
        iv_confirm.setClickable(true);
        jumpActivity = false;
        // RESULT_FIRST_USER resets the text and the display for a new input with a fresh timer.
        // Any other result closes this screen too. count_seconds does not need resetting, because
        // recordTips sets it on the next start.
        if (resultCode == RESULT_FIRST_USER) {
            timerModel = new RecordTimer(this);
            tv_time.setText("00:00");
            et_content.setText("");
            current_seconds = 0;
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (!et_content.getText().toString().equals("")) {
            showAbandonDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The recognizer is cancelled before it is destroyed, and the database opened in
        // initBaseView is closed here.
        if (null != mIat) {
            mIat.cancel();
            mIat.destroy();
        }
        db.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground stops recording, which pauses the timer so the stretch gets
        // saved. The exception is the jump to the result screen, where recording was already
        // stopped.
        isResume = false;
        if (!jumpActivity) {
            stopRecord();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isFinishing()) {
            return;
        }
        if (permissions.length != 0) {
            // 12 matches the request code used in showPermissionTipsDialog.
            if (requestCode == 12) {
                // Recording starts only on the first requested permission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toggleRecord();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    /**
     * 读取当天已录音的秒数，没有当天记录则新建
     */
    private void getTodayTime() {
        // The query already filters by today's date. If several rows match, the loop keeps the
        // last row's seconds.
        Cursor cursor = db.rawQuery("select * from user where recordDate=?", new String[]{getTodayDate()});
        ContentValues values = new ContentValues();
        // With no row yet, one is inserted with 0 seconds, so later calls to saveSeconds update it
        // instead of inserting.
        if (cursor.getCount() == 0) {
            values.put("seconds", 0);
            values.put("recordDate", getTodayDate());
            db.insert("user", null, values);
            all_seconds = 0;
        } else {
            while (cursor.moveToNext()) {
                if (getTodayDate().equals(cursor.getString(cursor.getColumnIndex("recordDate")))) {
                    all_seconds = cursor.getInt(cursor.getColumnIndex("seconds"));
                }
            }
        }
        cursor.close();
    }

    public void getParam() {
        //重置参数
        if (mIat != null) {
            // Passing null for "params" clears earlier settings before each session, so every
            // start applies the full set below.
            mIat.setParameter("params", null);
        }

        mIat.setParameter("engine_type", mEngineType);

        mIat.setParameter("result_type", resultType);


        // 设置语言
        String accent = mSharedPreferences.getString("iat_language_preference",
                "mandarin");
        // Language is always zh_cn; only the accent comes from preferences, defaulting to
        // mandarin.
        mIat.setParameter("language", "zh_cn");

        // 设置语言区域
        mIat.setParameter("accent", accent);
        // 设置语音前端点
        mIat.setParameter("vad_bos", mSharedPreferences.getString("iat_vadbos_preference", "3000"));
        // 设置语音后端点
        mIat.setParameter("vad_eos", mSharedPreferences.getString("iat_vadeos_preference", "3000"));
        // 设置标点符号
        mIat.setParameter("asr_ptt", mSharedPreferences.getString("iat_punc_preference", "0"));
        // 设置音频保存路径
        mIat.setParameter("audio_format", "wav");
        // Each session writes its audio to the same file, iat.wav, under the app's external "msc"
        // files directory.
        mIat.setParameter("asr_audio_path", getExternalFilesDir("msc").getAbsolutePath() + "/iat.wav");
    }

    /**
     * 保存时间日志
     */
    private void saveSeconds(int seconds) {
        // Adds a stretch to today's total and keeps all_seconds in step. For example, a stored 4
        // plus seconds 3 writes 7 and sets all_seconds to 7; with no row, the stretch alone is
        // inserted.
        Cursor cursor = db.rawQuery("select * from user where recordDate=?", new String[]{getTodayDate()});
        ContentValues values = new ContentValues();
        if (cursor.getCount() != 0) {
            int last_seconds = 0;
            while (cursor.moveToNext()) {
                if (getTodayDate().equals(cursor.getString(cursor.getColumnIndex("recordDate")))) {
                    last_seconds = cursor.getInt(cursor.getColumnIndex("seconds"));
                }
            }
            Log.e(logTag, "all_seconds = last_seconds+seconds,     last_seconds:" + last_seconds + "    ,seconds:" + seconds);
            all_seconds = last_seconds + seconds;
            values.put("seconds", all_seconds);
            // The update matches on the date, so every row for today receives the new total.
            db.update("user", values, "recordDate=?", new String[]{getTodayDate()});
        } else {
            Log.e(logTag, "all_seconds = seconds,seconds:" + seconds);
            all_seconds = seconds;
            values.put("seconds", seconds);
            values.put("recordDate", getTodayDate());
            db.insert("user", null, values);
        }
        cursor.close();
    }

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(logTag, "SpeechRecognizer init() code = " + code);
            // Any non-zero init code is shown to the user as a toast that includes the code.
            if (code != 0) {
                showToast("初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {

        }

        @Override
        public void onError(SpeechError error) {
            // Recognition errors are only logged; the recording state is left as it is.
            Log.d(logTag, "onError " + error.getPlainDescription(true));
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            stopRecord();
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(logTag, results.getResultString());
            if (isLast) {
                Log.d(logTag, "onResult 结束");
            }
            if (resultType.equals("json")) {
                // Only JSON results can be parsed; any other result type is logged and then
                // dropped.
                parseResult(results);
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * 解析听写结果（json格式）
     */
    private void parseResult(RecognizerResult results) {
        // Each "ws" entry contributes its first "cw" candidate. For example, ws
        // [{cw:[{w:"你好"}]},{cw:[{w:"。"}]}] gives "你好。". If parsing fails partway, the words
        // already collected are still kept.
        String text = results.getResultString();
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(text);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String resultStr = ret.toString();
        // If the JSON cannot be parsed, sn stays null, and the LinkedHashMap accepts null as a
        // key.
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.clear();
        mIatResults.put(sn, resultStr);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        String result = resultBuffer.toString();
        // Each segment is appended to whatever the text view already holds, so text builds up
        // across callbacks and stretches.
        et_content.setText(et_content.getText() + result);
    }

    private void showToast(String msg) {
        // Cancelling the previous toast makes a new message replace it instead of waiting in a
        // queue.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    @Override
    public void onStopped(int whichStop) {
        // This flag is set in recordTips, so only a stretch that actually started is saved. For
        // example, count_seconds 5 and current_seconds 9 add 4 seconds.
        if (saveOnStop) {
            saveOnStop = false;
            saveSeconds(current_seconds - count_seconds);
        }
    }

    private void stopRecord() {
        if (is_recording) timerModel.toggle();
        is_recording = false;
        iv_record.setImageResource(R.mipmap.record_img_voice_input);
        // stopListening is called only while the recognizer is listening. The timer is paused only
        // while recording, since toggle would restart it; the icon is reset either way.
        if (mIat.isListening()) {
            mIat.stopListening();
        }
    }

    /**
     * 未在录音则开始录音，否则停止录音
     */
    private void toggleRecord() {
        if (!is_recording) {
            recordTips();
        } else {
            stopRecord();
        }
    }

    @Override
    public void updateTimer(int seconds) {
        // Uses the stretch so far plus today's saved total. For example, all_seconds 4,
        // count_seconds 0 and current_seconds 6 give 10, which reaches the limit of 10. The value
        // compared is the previous tick's current_seconds.
        if (current_seconds - count_seconds + all_seconds >= limit_seconds) {
            if (!BFYMethod.isReviewState() && BFYMethod.isShowAdState()) {
                //提示
                Log.e(logTag, "111");
                showToast(getResources().getString(R.string.limit_tips_voice_input));
                stopRecord();//停止录音
                //延时跳转到结果页
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The jump only happens if there is text to hand over and the screen is
                        // still resumed; otherwise the user stays here.
                        if (!VoiceInputActivity.this.et_content.getText().toString().equals("") && isResume) {
                            jumpActivity = true;
                            Intent intent = new Intent(VoiceInputActivity.this, InputFinishActivity.class);
                            intent.putExtra("content", VoiceInputActivity.this.et_content.getText().toString());
                            intent.putExtra("isLimit", true);
                            startActivityForResult(intent, 0);
                        }
                    }
                }, 2000);
                // Returning here leaves current_seconds and the displayed time at the previous
                // tick.
                return;
            }
        }
        current_seconds = seconds;

        int minute = 0;
        String minuteStr;

        // Minutes are zero-padded below 10 and seconds below 10. For example, 75 gives minute 1,
        // shown as "01", with 15 left, so the display is "01:15"; 5 gives "00:05"; 600 gives
        // "10:00".
        if (seconds >= 60) {
            minute = seconds / 60;
            if (minute > 9) {
                minuteStr = "" + minute;
            } else {
                minuteStr = "0" + minute;
            }

        } else {
            minuteStr = "00";
        }
        // For values under 60, the minute is 0, so no seconds need to be taken away.
        if (!minuteStr.equals("00")) {
            seconds = seconds - minute * 60;
        }
        if (seconds > 9) {
            tv_time.setText(minuteStr + ":" + seconds);
        } else {
            tv_time.setText(minuteStr + ":0" + seconds);
        }
    }

    /**
     * Month and day are not zero-padded, so single-digit months and days appear without a leading
     * zero. The same format must be used for every read and write of the "user" table.
     */
    private String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR); //得到年
        int month = calendar.get(Calendar.MONTH) + 1; //得到月，因为从0开始的，所以要加1
        int day = calendar.get(Calendar.DAY_OF_MONTH); //得到天

        StringBuilder date = new StringBuilder();

        date.append(year).append("-").append(month).append("-").append(day);
        return date.toString();
    }

    /**
     * Asked for with request code 12, which onRequestPermissionsResult checks.
     */
    private final String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};

    /**
     * 提前申请权限
     */
    private void showPermissionTipsDialog() {
        // Allow and deny both clear firstIntoVoiceInput, so this dialog appears only once. Allow
        // starts recording directly when the permission is already granted and asks the system for
        // it otherwise.
        PermissionCallback allowClick = new PermissionCallback() {
            @Override
            public void onAllow() {
                PreferenceUtil.put("firstIntoVoiceInput", false);
                if (ClickUtil.hasRecordPermission(VoiceInputActivity.this)) {
                    toggleRecord();
                } else {
                    ActivityCompat.requestPermissions(VoiceInputActivity.this, permissions, 12);
                }
            }

            @Override
            public void onDeny() {
                PreferenceUtil.put("firstIntoVoiceInput", false);
            }
        };

        // Neither an outside tap nor the back key closes this dialog, so the user must choose one
        // of the two buttons.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_permission_tip_voice_input)
                .cancelableOnTouchOutside(false)//点击返回键，不可点击空白取消
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000_voice_input))
                .onClick(R.id.tvAllow, new AllowClickListener(allowClick))
                .onClick(R.id.tvDeny, new DenyClickListener(allowClick))
                .show();
    }


    /**
     * 开始录音，当天已达上限时提示并延时跳转
     */
    private void recordTips() {
        // Checks only the saved total before a stretch begins. With all_seconds at 10, no new
        // recording starts; the user sees the tip and, if there is text, the result screen after
        // two seconds.
        if (all_seconds >= limit_seconds && !BFYMethod.isReviewState() && BFYMethod.isShowAdState()) {
            Log.e(logTag, "222");
            showToast(getResources().getString(R.string.limit_tips_voice_input));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!VoiceInputActivity.this.et_content.getText().toString().equals("") && isResume) {
                        jumpActivity = true;
                        Intent intent = new Intent(VoiceInputActivity.this, InputFinishActivity.class);
                        intent.putExtra("content", VoiceInputActivity.this.et_content.getText().toString());
                        intent.putExtra("isLimit", true);
                        startActivityForResult(intent, 0);
                    }
                }
            }, 2000);
            return;
        }
        is_recording = true;
        saveOnStop = true;
        // Marks where this stretch begins, so onStopped and updateTimer can measure only the new
        // seconds.
        count_seconds = current_seconds;
        // The timer carries on from the session's current position instead of restarting from
        // zero.
        timerModel.seconds = current_seconds;
        // The first start creates and schedules the timer; later starts resume it through toggle.
        if (timerModel.timer == null) {
            timerModel.timer = new Timer();
            timerModel.timer.schedule(new TimerTaskCount(timerModel), timerModel.delay);
        } else {
            timerModel.toggle();
        }
        iv_record.setImageResource(R.mipmap.pause_img_voice_input);

        // Old buffers are cleared, but the text view is kept, so new speech is added after the
        // existing text.
        mResultText.setLength(0);
        mIatResults.clear();
        // 设置参数
        getParam();
        //开始听写
        mIat.startListening(mRecognizerListener);
    }


    public static void startActivity(Context context, String vip) {
        // The speech utility has to be initialised with the app id before the recognizer is
        // created in initBaseView.
        SpeechUtility.createUtility(context, "appid=YOUR_APP_ID");
        Intent intent = new Intent(context, VoiceInputActivity.class);
        // The vip argument becomes the "security" extra that initBaseView verifies.
        intent.putExtra("security", vip);
        context.startActivity(intent);
    }

    /**
     * 放弃输入弹窗
     */
    private void showAbandonDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_cancel_voice_input)
                .cancelableOnTouchOutside(false)//点击返回键，不可点击空白取消
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.dialog_cancel_bcg_voice_input))
                .onClickToDismiss((layer, view) -> {
                    // Abandon clears the text before closing; continue only dismisses the dialog
                    // and keeps the text.
                    et_content.setText("");
                    finish();
                }, R.id.tv_abandon)
                .onClickToDismiss((layer, view) -> {
                }, R.id.tv_continue)
                .show();
    }


}
