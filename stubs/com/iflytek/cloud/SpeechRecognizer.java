/*
 * Stand-in for the iFlytek speech SDK's SpeechRecognizer (dictation through the vendor's cloud
 * service, which no registry serves). It "hears" the UTF-8 text of the file speech_input.txt in
 * the app's external files dir (on a device: adb push speech_input.txt
 * /sdcard/Android/data/com.vr9.cv62.tvl/files/), read afresh at each startListening. The text comes
 * back through onResult as the service's JSON {"sn":N,"ls":..,"ws":[{"cw":[{"w":"..."}]}]}, one
 * fragment a second on the main Looper (two Chinese characters, or one other word, with the spaces
 * after it), then onEndOfSpeech a second later. No text: after vad_bos ms, onError 10118 as for
 * silence. stopListening and cancel drop what is not yet delivered.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechRecognizer {
    private static final Pattern FRAGMENT = Pattern.compile("\\p{IsHan}{1,2}\\s*|[^\\s\\p{IsHan}]+\\s*");
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private boolean listening;

    private SpeechRecognizer(Context context) {
        this.context = context;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer(context);
        int code = SpeechUtility.getUtility() != null ? 0 : 21001;
        recognizer.handler.post(() -> listener.onInit(code));
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startListening(RecognizerListener listener) {
        handler.removeCallbacksAndMessages(null);
        listening = true;
        listener.onBeginOfSpeech();
        List<String> fragments = new ArrayList<>();
        Matcher matcher = FRAGMENT.matcher(heardText().trim());
        while (matcher.find()) {
            fragments.add(matcher.group());
        }
        int n = fragments.size();
        for (int i = 0; i < n; i++) {
            boolean last = i == n - 1;
            String json = "{\"sn\":" + (i + 1) + ",\"ls\":" + last + ",\"ws\":[{\"cw\":[{\"w\":"
                    + JSONObject.quote(fragments.get(i)) + "}]}]}";
            handler.postDelayed(() -> listener.onResult(new RecognizerResult(json), last), 1000L * (i + 1));
        }
        if (n > 0) {
            handler.postDelayed(() -> {
                listening = false;
                listener.onEndOfSpeech();
            }, 1000L * (n + 1));
        } else {
            String bos = params.get("vad_bos");
            handler.postDelayed(() -> {
                listening = false;
                listener.onError(new SpeechError(10118, "您好像没有说话哦"));
            }, bos == null ? 3000 : Long.parseLong(bos));
        }
        return 0;
    }

    private String heardText() {
        try (Scanner scanner = new Scanner(new File(context.getExternalFilesDir(null), "speech_input.txt"), "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            return "";
        }
    }

    public boolean isListening() {
        return listening;
    }

    public void stopListening() {
        cancel();
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        listening = false;
    }

    public void destroy() {
        cancel();
    }
}
