/*
 * Bound metronome service that loops over a list of beats on a Handler and plays one sound per
 * beat through a single-stream SoundPool. Clients bind through LocalBinder, then call setBeats,
 * setListener, setBpm, start and pause directly; ACTION_START and ACTION_PAUSE intents reach the
 * same methods. run reschedules itself for each beat, either at a fixed delay or aligned to the
 * interval on the uptime clock, while the running flag gates every pass. The beat interval is
 * saved to shared preferences and read back in onCreate.
 */
package com.raldator.metronome.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Nullable;

import com.raldator.metronome.R;
import com.raldator.metronome.bean.HistoryInfo;
import com.raldator.zh.bafenyilib.config.BFYConfig;

import feature.app.metronome.util.MetronomePrefs;

import java.util.ArrayList;
import java.util.List;

public class ProfessionMetService extends Service implements Runnable {

    public Handler handler;
    /**
     * Beat spacing in milliseconds, always 60000 divided by bpm with integer division.
     */
    public long intervalMillis;

    /**
     * Phase offset used in exact timing; 0 means it has not been worked out yet.
     */
    public long startTime;
    public boolean exactTiming;
    public int beatIndex;
    public boolean running;
    public SoundPool soundPool;

    public MetronomeListener listener;
    public int bpm;
    public List<HistoryInfo> beats = new ArrayList<>();
    /**
     * A value of -1 marks a sound that has not been loaded; run checks only this id before
     * playing.
     */
    public int testTwoMetSoundId = -1;
    public int testOneMetSoundId = -1;
    public int twoZeroOneSoundId = -1;
    public int twoZeroThreeSoundId = -1;
    public int db1SoundId = -1;
    public int db3SoundId = -1;
    public int kitNormalSoundId = -1;
    public int kitStressSoundId = -1;
    public int bass1SoundId = -1;
    public int bass3SoundId = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        // With one stream, each new beat sound takes over the stream from the previous one. The
        // Builder needs API 21, and older devices use the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build())
                    .build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        //初始化间隔时间
        intervalMillis = MetronomePrefs.getLong("professionInterval", 1000L);
        // With the default 1000 ms interval this gives 60 bpm; a stored 500 ms gives 120 bpm.
        bpm = (int) (60000 / intervalMillis);
        handler = new Handler();
        testTwoMetSoundId = soundPool.load(this, R.raw.test_two_met, 1);
        testOneMetSoundId = soundPool.load(this, R.raw.test_one_met, 1);
        twoZeroOneSoundId = soundPool.load(this, R.raw.two_zero_one_met, 1);
        twoZeroThreeSoundId = soundPool.load(this, R.raw.two_zero_three_met, 1);

        db1SoundId = soundPool.load(this, R.raw.db1_met, 1);
        db3SoundId = soundPool.load(this, R.raw.db3_met, 1);

        kitNormalSoundId = soundPool.load(this, R.raw.kit_normal_met, 1);
        kitStressSoundId = soundPool.load(this, R.raw.kit_stress_met, 1);

        bass1SoundId = soundPool.load(this, R.raw.bass1_met, 1);
        bass3SoundId = soundPool.load(this, R.raw.bass3_met, 1);
    }

    /**
     * The list is stored as given and read on every beat, so it must not be empty while running,
     * or the get call in run throws.
     */
    public void setBeats(List<HistoryInfo> beats) {
        this.beats = beats;
    }

    public void pause() {
        // Removing the queued callback and clearing running means that any pass already posted
        // returns at once.
        handler.removeCallbacks(this);
        stopForeground(true);
        running = false;

        if (listener != null) {
            listener.onPause();
        }
    }

    /**
     * Resetting startTime makes exact timing work out the phase again, and resetting beatIndex
     * restarts the pattern. run is posted now but executes later, so running is already true when
     * it fires on the handler's thread.
     */
    public void start() {
        startTime = 0;
        //把 Runnable 投递到 Handler，开始节拍循环。
        handler.post(this);
        running = true;
        beatIndex = 0;
        if (listener != null) {
            listener.onStart();
        }
    }

    // Basic binding logic

    public final IBinder binder = new LocalBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
        public ProfessionMetService getService() {
            return ProfessionMetService.this;
        }
    }

    /**
     * START calls pause before start so that no earlier callback stays queued beside the new loop.
     * A null intent, as on a sticky restart, does nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "example.metronome.ACTION_START":
                    setBpm(intent.getIntExtra("example.metronome.EXTRA_BPM", bpm));
                    pause();
                    start();
                    break;
                case "example.metronome.ACTION_PAUSE":
                    pause();
                    break;
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Callbacks are removed before the pool is released, so no queued beat plays on the
        // released pool.
        handler.removeCallbacks(this);
        soundPool.release();
        super.onDestroy();
    }

    /**
     * Example: 120 bpm gives 500 ms; 90 bpm gives 666 ms after truncation. A bpm of 0 throws
     * ArithmeticException. A running loop uses the new interval the next time it schedules.
     */
    public void setBpm(int bpm) {

        this.bpm = bpm;
        intervalMillis = 60000 / bpm;

        BFYConfig.getApp().getSharedPreferences("preferences_metronome", Context.MODE_PRIVATE)
                .edit().putLong("professionInterval", intervalMillis).apply();

        if (listener != null) {
            listener.onBpmChanged(bpm);
        }
    }

    public boolean isRunning() {
        return running;
    }


    //每个节拍执行一次，并安排下一个节拍。
    @Override
    public void run() {
        if (!running) {
            return;
        }

        Log.e("1908", "========: " + beatIndex);

        if (exactTiming) {
            //uptimeMillis 是从系统启动到现在的时间（不包括深度睡眠），单位是毫秒，long类型。
            final long uptimeMillis = SystemClock.uptimeMillis();
            // 下一个节拍的时间 = 系统启动到现在的时间 + （节拍间隔 - 系统启动到现在的时间 % 节拍间隔）
            long nextBeatMillis = uptimeMillis + (intervalMillis - uptimeMillis % intervalMillis);
            // Example with a 500 ms interval and uptime 10230: the next boundary is 10500 and
            // startTime becomes 230. Because 230 is less than 500, the beat lands at 10730, a full
            // interval from now. Later beats near 10730 round up to 11000 and add 230 to land at
            // 11230, so the loop stays on its first phase without drift.
            if (startTime == 0) startTime = uptimeMillis + intervalMillis - nextBeatMillis;
            if (startTime != 0 && startTime < intervalMillis) {
                nextBeatMillis += startTime;
            }
            handler.postAtTime(this, nextBeatMillis);
        } else {
            //从声音开始播放弄个一个间隔时间
            handler.postDelayed(this, intervalMillis);
        }

        // Wrapping here, rather than after the increment, also covers a beat list that has shrunk
        // since the last beat.
        if (beatIndex >= beats.size()) {
            beatIndex = 0;
        }

        if (listener != null) {
            // The listener is told about every beat, even when sound is banned.
            listener.onBeat(beats.get(beatIndex).getTone(), beatIndex);
        }
        Log.e("1908", "------- " + beats.get(beatIndex).getTone());

        // Tone 2 plays the accent sound from the kit chosen by "professionMusic" and tone 1 plays
        // the normal sound; any other tone plays nothing. Kit values outside 1 to 4 use the test
        // sounds.
        if (testTwoMetSoundId != -1 && !BFYConfig.getApp().getSharedPreferences("preferences_metronome", Context.MODE_PRIVATE).getBoolean("banSound", false))
            if (beats.get(beatIndex).getTone() == 2) {
                switch (MetronomePrefs.getInt("professionMusic", 0)) {
                    case 1://203
                        soundPool.play(twoZeroThreeSoundId, 1, 1, 0, 0, 1);
                        break;
                    case 2://DB3
                        soundPool.play(db3SoundId, 1, 1, 0, 0, 1);
                        break;
                    case 3://KIT 重拍
                        soundPool.play(kitStressSoundId, 1, 1, 0, 0, 1);
                        break;
                    case 4://Bass 3
                        soundPool.play(bass3SoundId, 1, 1, 0, 0, 1);
                        break;
                    default://test one
                        soundPool.play(testOneMetSoundId, 1, 1, 0, 0, 1);
                        break;

                }
            } else if (beats.get(beatIndex).getTone() == 1) {
                switch (MetronomePrefs.getInt("professionMusic", 0)) {
                    case 1://201
                        soundPool.play(twoZeroOneSoundId, 1, 1, 0, 0, 1);
                        break;
                    case 2://DB1
                        soundPool.play(db1SoundId, 1, 1, 0, 0, 1);
                        break;
                    case 3://KIT 普通拍
                        soundPool.play(kitNormalSoundId, 1, 1, 0, 0, 1);
                        break;
                    case 4://Bass 1
                        soundPool.play(bass1SoundId, 1, 1, 0, 0, 1);
                        break;
                    default://test two
                        soundPool.play(testTwoMetSoundId, 1, 1, 0, 0, 1);
                        break;

                }
            }
        beatIndex++;
    }


    // Logic of exact timing

    public void setExactTiming(boolean exactTiming) {
        this.exactTiming = exactTiming;
    }

    // Event listener for client UI updates
    public void setListener(MetronomeListener listener) {
        this.listener = listener;
    }

    public interface MetronomeListener {
        void onStart();

        void onPause();

        void onBeat(int tone, int beatIndex);

        void onBpmChanged(int bpm);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clearing the listener stops the beat loop from calling back into a client that has
        // unbound.
        listener = null;
        return super.onUnbind(intent);
    }
}
