package com.raldator.metronome.bean;

/**
 * One beat of a bar: tone 2 is the accent, 1 a normal beat.
 */
public class HistoryInfo {
    public int tone;

    public HistoryInfo(int tone) {
        this.tone = tone;
    }

    public int getTone() {
        return tone;
    }
}
