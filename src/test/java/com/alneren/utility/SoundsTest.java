/*
 * Checks that the sound files fetched at startup are played through SoundPoolManager only while
 * isSoundEnabled is on. After SplashActivity starts, the test waits for the files to land in the
 * appsounds folder. It then reads the private soundPool through reflection, so that Robolectric's
 * SoundPool shadow can report which file paths were played.
 */
package com.alneren.utility;

import static com.alneren.Screens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;

import androidx.test.core.app.ApplicationProvider;

import com.alneren.activities.SplashActivity;
import com.alneren.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SoundsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void soundsDownloadedAtStartPlayOnlyWhileSoundIsOn() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Robolectric.buildActivity(SplashActivity.class).setup();
        File sounds = new File(context.getExternalFilesDir(null), "appsounds");
        // Waits until the appsounds folder holds 42 files and isFilesDownloading is false. The
        // flag is read with a default of true, so a missing key counts as still downloading.
        waitFor(() -> sounds.list() != null && sounds.list().length == 42
                && !context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getBoolean("isFilesDownloading", true));
        Field pool = SoundPoolManager.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        // The shadow of the pool SoundPoolManager plays through records every file path played.
        ShadowSoundPool played = shadowOf((SoundPool) pool.get(SoundPoolManager.getInstance()));
        // Id 2 (click) is the fifth file, as RNSoundPoolManagerActivity numbers them.
        String click = new File(sounds, "sound5.wav").getPath();
        SoundPoolManager.getInstance().play(context, 2);
        assertTrue(played.wasPathPlayed(click));
        // clearPlayed resets the record, so the second check sees only the play made with sound
        // turned off.
        played.clearPlayed();
        context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).edit().putBoolean("isSoundEnabled", false).apply();
        SoundPoolManager.getInstance().play(context, 2);
        assertFalse(played.wasPathPlayed(click));
    }
}
