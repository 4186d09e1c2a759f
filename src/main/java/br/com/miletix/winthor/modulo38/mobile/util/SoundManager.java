/*
 * Holds one shared SoundPool, limited to one stream on the music stream, for a single sound.
 * Callers get it from instance, load a resource, then play; release clears the shared instance so
 * the next instance call builds a new pool.
 */
package br.com.miletix.winthor.modulo38.mobile.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

final class SoundManager {

    private Context context;
    private AudioManager audioManager;
    private SoundPool pool;
    private int soundId;

    private static final int QTD_MAX_SONS = 1;
    private static SoundManager instance;

    private SoundManager(Context context) {
        this.context = context;
        this.pool = new SoundPool(QTD_MAX_SONS, AudioManager.STREAM_MUSIC, 0);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void load(int res) {
        this.soundId = pool.load(context, res, 1);
    }

    /**
     * Afterwards this object's pool is null, so calling load or play on it throws.
     */
    public void release() {
        pool.release();
        pool = null;
        instance = null;
        audioManager.unloadSoundEffects();
    }

    public void play() {
        float volume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        pool.play(soundId, volume, volume, 1, 0, 1f);
    }

    public static SoundManager instance(Context context) {
        if (instance == null) {
            instance = new SoundManager(context);
        }

        // Rebinds the context used by load; the AudioManager stays the one fetched from the first
        // context.
        instance.context = context;
        return instance;
    }

}
