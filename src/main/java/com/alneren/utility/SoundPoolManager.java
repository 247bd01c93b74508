package com.alneren.utility;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.io.File;

/**
 * Plays the game's sound effects from the files SoundDownloadTask saves under
 * getExternalFilesDir(null)/appsounds. Sound ids are the RNSoundPoolManagerActivity constants; the
 * files are numbered in the alphabetical order of their names, as that module numbers them.
 */
public class SoundPoolManager {
    /**
     * SOUND_FILES[n] is the id of the sound in file sound(n+1).wav.
     */
    private static final int[] SOUND_FILES = {1, 25, 41, 40, 2, 3, 4, 26, 44, 27, 45, 5, 6, 7, 34, 42,
            35, 8, 37, 38, 39, 36, 30, 11, 28, 12, 13, 14, 15, 16, 17, 18, 19, 20, 33, 21, 23, 31, 24,
            29, 43, 32};
    private static SoundPoolManager instance;
    private SoundPool soundPool;
    private final SparseIntArray poolMap = new SparseIntArray();

    public static synchronized SoundPoolManager getInstance() {
        if (instance == null) {
            instance = new SoundPoolManager();
        }
        return instance;
    }

    public synchronized void load(Context context) {
        release();
        soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
        File dir = context.getExternalFilesDir(null);
        for (int i = 0; dir != null && i < SOUND_FILES.length; i++) {
            File file = new File(dir, "appsounds" + File.separator + "sound" + (i + 1) + ".wav");
            if (file.exists()) {
                poolMap.put(SOUND_FILES[i], soundPool.load(file.getPath(), 1));
            }
        }
    }

    public synchronized void play(Context context, int soundId) {
        if (soundPool == null || context == null || poolMap.indexOfKey(soundId) < 0) {
            return;
        }
        if (context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getBoolean("isSoundEnabled", true)) {
            soundPool.play(poolMap.get(soundId), 1f, 1f, 1, 0, 1f);
        }
    }

    public synchronized void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        poolMap.clear();
    }
}
