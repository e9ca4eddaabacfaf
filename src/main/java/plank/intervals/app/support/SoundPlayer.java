package plank.intervals.app.support;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class SoundPlayer {

    /**
     * Plays the sound on the given player, or on a new one that is released when the sound ends.
     * A sound that cannot be played is skipped, so the workout goes on without it.
     */
    public static void play(MediaPlayer player, AssetFileDescriptor afd) {
        MediaPlayer mp = player == null ? new MediaPlayer() : player;
        try {
            mp.reset();
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mp.prepare();
            if (player == null) {
                mp.setOnCompletionListener(MediaPlayer::release);
            }
            mp.start();
        } catch (Exception e) {
            if (player == null) {
                mp.release();
            }
        }
    }
}
