/*
 * Metronome screen that binds to ProfessionMetService and drives it. It has tempo and
 * beats-per-bar buttons, start/pause, an exact-timing switch, a sound choice and a mute switch.
 * The sound choice and mute state are written here to the "preferences_metronome"
 * SharedPreferences under "professionMusic" and "banSound". Tempo, beats and timing go to the
 * service once it is bound. The service reports back through listener, which updates the start
 * label, the bpm text and the highlighted beat cell. Until onServiceConnected runs, service is
 * null and the tempo, start and timing controls do nothing.
 */
package com.raldator.metronome.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.raldator.metronome.R;
import com.raldator.metronome.bean.HistoryInfo;
import com.raldator.metronome.service.ProfessionMetService;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MetronomeActivity extends BFYBaseActivity implements ServiceConnection {

    /**
     * Null before the bind completes and after a disconnect; every use in this class checks for
     * null first.
     */
    public ProfessionMetService service;
    public SharedPreferences prefs;
    public TextView tvBpm;
    public TextView tvBeats;
    public TextView tvStart;
    public LinearLayout llBeats;
    public Switch swExact;
    /**
     * Beats per bar, kept in the range 1-8 by changeBeats; it starts at 4 and is pushed to the
     * service when the service connects.
     */
    public int beatCount = 4;

    // Activity has its own onStart/onPause, so the screen listens through this object.
    public final ProfessionMetService.MetronomeListener listener = new ProfessionMetService.MetronomeListener() {
        @Override
        public void onStart() {
            showRunning(true);
        }

        @Override
        public void onPause() {
            showRunning(false);
            // Index -1 matches no cell, so every cell loses its highlight.
            markBeat(-1);
        }

        @Override
        public void onBeat(int tone, int beatIndex) {
            // Only the beat index is used here; the tone value is ignored.
            markBeat(beatIndex);
        }

        @Override
        public void onBpmChanged(int bpm) {
            tvBpm.setText(String.valueOf(bpm));
        }
    };

    public static void startActivity(Context context, String s) {
        Intent intent = new Intent(context, MetronomeActivity.class);
        intent.putExtra("security", s);
        context.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_metronome;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security")) ? View.GONE : View.VISIBLE);
        setBarForWhite();
        prefs = getSharedPreferences("preferences_metronome", MODE_PRIVATE);
        tvBpm = findViewById(R.id.tv_bpm);
        tvBeats = findViewById(R.id.tv_beats);
        tvStart = findViewById(R.id.tv_start);
        llBeats = findViewById(R.id.ll_beats);
        swExact = findViewById(R.id.sw_exact);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_minus).setOnClickListener(v -> changeBpm(-1));
        findViewById(R.id.tv_plus).setOnClickListener(v -> changeBpm(1));
        findViewById(R.id.tv_beats_minus).setOnClickListener(v -> changeBeats(-1));
        findViewById(R.id.tv_beats_plus).setOnClickListener(v -> changeBeats(1));

        RadioGroup group = findViewById(R.id.rg_sound);
        String[] names = getResources().getStringArray(R.array.sounds_metronome);
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids 1-5 stand for sounds 0-4.
            button.setId(i + 1);
            button.setText(names[i]);
            group.addView(button);
        }
        // Restores the saved sound index as a button id by adding 1 to match the ids set above; a
        // saved 2 checks the button with id 3.
        group.check(prefs.getInt("professionMusic", 0) + 1);
        // Subtracts 1 to turn the button id back into the sound index before storing it.
        group.setOnCheckedChangeListener((g, id) -> prefs.edit().putInt("professionMusic", id - 1).apply());

        Switch mute = findViewById(R.id.sw_mute);
        mute.setChecked(prefs.getBoolean("banSound", false));
        mute.setOnCheckedChangeListener((b, on) -> prefs.edit().putBoolean("banSound", on).apply());
        // Before the service is bound, the switch only keeps its own state; onServiceConnected
        // passes that state on later.
        swExact.setOnCheckedChangeListener((b, on) -> {
            if (service != null) service.setExactTiming(on);
        });
        tvStart.setOnClickListener(v -> {
            if (service == null) return;
            if (service.isRunning()) service.pause();
            else service.start();
        });
        // The start label shows the stopped state until the service reports otherwise.
        showRunning(false);
        // BIND_AUTO_CREATE creates the service if it is not running; the result arrives in
        // onServiceConnected, and onDestroy releases the binding.
        bindService(new Intent(this, ProfessionMetService.class), this, BIND_AUTO_CREATE);
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void onPrepareCreate() {
    }

    /**
     * Steps the tempo within 30-240 bpm; the service saves the interval it gives.
     */
    public void changeBpm(int step) {
        // Each step is taken from the service's current tempo, so the limits hold at the edges:
        // 240 + 1 stays 240, and 30 - 1 stays 30.
        if (service != null) service.setBpm(Math.max(30, Math.min(240, service.bpm + step)));
    }

    /**
     * 1-8 beats a bar: the first is the accent (tone 2), the rest tone 1.
     */
    public void changeBeats(int step) {
        // A step of 0 keeps the count and only rebuilds the cells and the bar list, which is how
        // onServiceConnected uses it; 8 + 1 stays 8.
        beatCount = Math.max(1, Math.min(8, beatCount + step));
        tvBeats.setText(beatCount + " 拍");
        List<HistoryInfo> beats = new ArrayList<>();
        llBeats.removeAllViews();
        for (int i = 0; i < beatCount; i++) {
            beats.add(new HistoryInfo(i == 0 ? 2 : 1));
            TextView beat = new TextView(this);
            beat.setText(String.valueOf(i + 1));
            beat.setGravity(Gravity.CENTER);
            // Width 0 with weight 1, and height -1 (MATCH_PARENT), make the cells share the row
            // equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1);
            params.setMargins(6, 0, 6, 0);
            llBeats.addView(beat, params);
        }
        // The old highlight was lost with the removed views, so the new cells start without one.
        markBeat(-1);
        if (service != null) service.setBeats(beats);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((ProfessionMetService.LocalBinder) binder).getService();
        service.setListener(listener);
        // The switch may have been changed before binding, so its current state is sent now.
        service.setExactTiming(swExact.isChecked());
        // A step of 0 keeps beatCount and sends the current bar to the newly bound service.
        changeBeats(0);
        // Shows the service's tempo at once, rather than waiting for the next change event.
        listener.onBpmChanged(service.bpm);
        showRunning(service.isRunning());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    public void showRunning(boolean running) {
        tvStart.setText(running ? "暂停" : "开始");
    }

    public void markBeat(int beatIndex) {
        for (int i = 0; i < llBeats.getChildCount(); i++) {
            // Only the cell at beatIndex gets the main colour; an index outside the cells, such as
            // -1, leaves every cell in the plain colour.
            llBeats.getChildAt(i).setBackgroundColor(getColor(i == beatIndex ? R.color.color_main_metronome : R.color.color_beat_metronome));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the binding made in initBaseView before the activity is torn down.
        unbindService(this);
        super.onDestroy();
    }
}
