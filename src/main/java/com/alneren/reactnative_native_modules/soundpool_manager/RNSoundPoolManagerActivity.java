/*
 * Plays game sound effects for a React Native app by loading WAV files from the app's external
 * files directory into a SoundPool and playing them by integer key from JavaScript. The
 * constructor calls load, which reads the preferences at once and then builds the pool and fills a
 * key-to-sample map on a background thread. The map is assigned to the shared field only after
 * every load has been attempted, so play calls made before that find no map and return without
 * sound. play checks a sound-enabled preference, drops or remaps some keys, looks up the sample
 * and plays it at the current music-stream volume.
 */
package com.alneren.reactnative_native_modules.soundpool_manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.alneren.utility.Loggers;

import java.io.File;
import java.util.HashMap;

/**
 * Bridge module registered under the name returned by getName; only play is exposed to JavaScript,
 * while load, release and stop are plain Java methods.
 */
public class RNSoundPoolManagerActivity extends ReactContextBaseJavaModule {
    /**
     * Keys JavaScript passes to play and that load uses in the map. They are not contiguous (9, 10
     * and 22 are unused, and CORRECT_SHOW_SPEECH is 44), so an unassigned key simply finds no
     * entry and play returns silently.
     */
    static final int ALERT_WINDOW = 1;
    public static final int CLICK = 2;
    public static final int CLOSE = 3;
    public static final int CONFIRM_WINDOW = 4;
    public static final int DISCARD = 5;
    public static final int DISTRIBUTE = 6;
    public static final int GAME_OPEN = 7;
    public static final int JOIN = 8;
    public static final int MENU_SLIDE = 11;
    public static final int PICK = 12;
    public static final int PLAYER_DROP = 13;
    public static final int PLAYER_JOIN = 14;
    public static final int PLAYER_LEAVE = 15;
    public static final int REFILL = 16;
    public static final int RESHUFFLE = 17;
    public static final int SCREEN_CHANGE = 18;
    public static final int SELECT_GAME = 19;
    public static final int SLIDE = 20;
    public static final int TIMER = 21;
    public static final int TOSS = 23;
    public static final int WINNER = 24;
    public static final int ANNOUNCE_SHOW = 25;
    public static final int CORRECT_SHOW = 26;
    public static final int CORRECT_SHOW_SPEECH = 44;
    public static final int DECK_CUT = 27;
    public static final int OUT_OF_ROUND = 28;
    public static final int WRONG_SHOW = 29;
    public static final int MELD_CARDS = 30;
    public static final int TURN_CHANGE = 31;
    public static final int YOUR_TURN = 32;
    public static final int SORT = 33;
    public static final int GAME_START_COUNT = 34;
    public static final int GROUP = 35;
    public static final int MELD = 36;
    public static final int JOKER1 = 37;
    public static final int JOKER2 = 38;
    public static final int JOKER3 = 39;
    public static final int CARD_SELECT = 40;
    public static final int CARD_DE_SELECT = 41;
    public static final int GAME_SUMMARY = 42;
    public static final int WRONG_SHOW_SPEECH = 43;
    public static final int DECLARE_CARDS_SPEECH = 45;

    /**
     * At most two sounds play at once; play gives every sound the same priority of 1, so no sound
     * is favoured when a third play competes for a slot.
     */
    private static final int MAX_STREAMS = 2;

    private static RNSoundPoolManagerActivity mInstance;
    /**
     * Static, so each new module instance overwrites this single value in its constructor.
     */
    private static ReactApplicationContext reactContext;
    private Context context;
    /**
     * Volatile because the loader thread writes these fields while play reads them on the bridge
     * thread; this makes the fully built map and the pool visible to play once assigned.
     */
    private volatile HashMap<Integer, Integer> mPoolMap;
    private volatile SoundPool mSoundPool;
    private SharedPreferences sharedPreferences;

    /**
     * Each File field is set and read only inside the loader thread in load.
     */
    private File sort;
    private File group;
    private File meld;
    private File click;
    private File alert_window;
    private File confirm_window;
    private File joker;
    private File refill;
    private File joker3;
    private File card_selection;
    private File card_deselect;
    private File joker1;
    private File joker2;
    private File game_summary;
    private File correct_show_speech;
    private File wrong_show_speech;
    private File declare_cards_speech;

    private File close;
    private File announce_show;
    private File correct_show;
    private File game_start_count;
    private File deck_cut;
    private File distribute;
    private File out_of_round;
    private File wrong_show;
    private File meld_cards;
    private File turn_change;
    private File your_turn;
    private File slide;
    private File timer;
    private File player_join;
    private File player_leave;
    private File player_drop;
    private File screen_change;
    private File claim;
    private File game_open;
    private File join;
    private File winner;
    private File discard;
    private File toss;
    private File menu_slide;
    private File pick;
    private File reshuffle;
    private File select_game;

    /**
     * Loading starts as soon as the module is constructed, so sounds become available shortly
     * after the bridge creates it, not when JavaScript first calls play.
     */
    public RNSoundPoolManagerActivity(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        context = reactContext.getApplicationContext();
        load();
    }

    /**
     * The preferences are read here on the calling thread rather than in the background, so play
     * can honour the sound-enabled flag even before any sound has loaded.
     */
    public void load() {
        Log.e("NativeModule", "Loading sound....");
        Loggers.debug("SOUND", "load()");
        this.sharedPreferences = context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // SoundPool.Builder and AudioAttributes exist only from API 21; older devices use
                // the constructor with the music stream and a source quality of 0.
                if (Build.VERSION.SDK_INT >= 21) {
                    AudioAttributes audioAttrib = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_GAME)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build();
                    SoundPool.Builder builder = new SoundPool.Builder();
                    builder.setAudioAttributes(audioAttrib).setMaxStreams(MAX_STREAMS);
                    mSoundPool = builder.build();
                } else {
                    mSoundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
                }
                // The map is filled locally and only assigned to the field once complete.
                final HashMap<Integer, Integer> mPoolMap = new HashMap<>();
                // The listener only logs. Loading is asynchronous, so the sample IDs stored in the
                // map below are known before their audio has finished decoding; a status of 0 in
                // this callback means the sample loaded.
                mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        Loggers.debug("SOUND", "onLoadComplete() sampleId = " + sampleId + " status = " + status);
                    }
                });
                try {
                    // Sounds are expected under an appsounds folder in the app-specific external
                    // files directory; nothing here creates or copies those files.
                    File parent = new File(context.getExternalFilesDir(null), "appsounds");

                    // The numbered files follow the alphabetical order of the field names, from
                    // alert_window as sound1 to your_turn as sound42, with claim and joker
                    // appended as sound43 and sound44.
                    alert_window = new File(parent, "sound1.wav");
                    announce_show = new File(parent, "sound2.wav");
                    card_deselect = new File(parent, "sound3.wav");
                    card_selection = new File(parent, "sound4.wav");
                    click = new File(parent, "sound5.wav");
                    close = new File(parent, "sound6.wav");
                    confirm_window = new File(parent, "sound7.wav");
                    correct_show = new File(parent, "sound8.wav");
                    correct_show_speech = new File(parent, "sound9.wav");
                    deck_cut = new File(parent, "sound10.wav");
                    declare_cards_speech = new File(parent, "sound11.wav");
                    discard = new File(parent, "sound12.wav");
                    distribute = new File(parent, "sound13.wav");
                    game_open = new File(parent, "sound14.wav");
                    game_start_count = new File(parent, "sound15.wav");
                    game_summary = new File(parent, "sound16.wav");
                    group = new File(parent, "sound17.wav");
                    join = new File(parent, "sound18.wav");
                    joker1 = new File(parent, "sound19.wav");
                    joker2 = new File(parent, "sound20.wav");
                    joker3 = new File(parent, "sound21.wav");
                    meld = new File(parent, "sound22.wav");
                    meld_cards = new File(parent, "sound23.wav");
                    menu_slide = new File(parent, "sound24.wav");
                    out_of_round = new File(parent, "sound25.wav");
                    pick = new File(parent, "sound26.wav");
                    player_drop = new File(parent, "sound27.wav");
                    player_join = new File(parent, "sound28.wav");
                    player_leave = new File(parent, "sound29.wav");
                    refill = new File(parent, "sound30.wav");
                    reshuffle = new File(parent, "sound31.wav");
                    screen_change = new File(parent, "sound32.wav");
                    select_game = new File(parent, "sound33.wav");
                    slide = new File(parent, "sound34.wav");
                    sort = new File(parent, "sound35.wav");
                    timer = new File(parent, "sound36.wav");
                    toss = new File(parent, "sound37.wav");
                    turn_change = new File(parent, "sound38.wav");
                    winner = new File(parent, "sound39.wav");
                    wrong_show = new File(parent, "sound40.wav");
                    wrong_show_speech = new File(parent, "sound41.wav");
                    your_turn = new File(parent, "sound42.wav");
                    claim = new File(parent, "sound43.wav");
                    joker = new File(parent, "sound44.wav");

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Each load sits in its own try block so that one failing file does not stop the
                // rest from loading. load returns the sample ID that play needs later, and 1 is
                // the priority argument. A key whose load threw has no map entry, and play then
                // returns early.
                try {
                    mPoolMap.put(ALERT_WINDOW, mSoundPool.load(alert_window.getPath(), 1));
                } catch (Exception ignored) {
                }

                try {
                    mPoolMap.put(CLICK, mSoundPool.load(click.getPath(), 1));
                } catch (Exception e) {

                }

                try {
                    mPoolMap.put(CLOSE, mSoundPool.load(close.getPath(), 1));
                } catch (Exception ignored) {
                }

                try {
                    mPoolMap.put(CONFIRM_WINDOW, mSoundPool.load(confirm_window.getPath(), 1));
                } catch (Exception e) {

                }

                try {
                    mPoolMap.put(DISCARD, mSoundPool.load(discard.getPath(), 1));
                } catch (Exception ignored) {
                }

                try {
                    mPoolMap.put(DISTRIBUTE, mSoundPool.load(distribute.getPath(), 1));
                } catch (Exception e) {

                }

                try {
                    mPoolMap.put(GAME_OPEN, mSoundPool.load(game_open.getPath(), 1));
                } catch (Exception ignored) {
                }
                try {
                    mPoolMap.put(JOIN, mSoundPool.load(join.getPath(), 1));
                } catch (Exception e) {

                }
                try {
                    mPoolMap.put(JOKER1, mSoundPool.load(joker1.getPath(), 1));
                } catch (Exception ignored) {
                }
                try {
                    mPoolMap.put(JOKER2, mSoundPool.load(joker2.getPath(), 1));
                } catch (Exception e) {

                }

                try {
                    mPoolMap.put(JOKER3, mSoundPool.load(joker3.getPath(), 1));
                } catch (Exception ignored) {
                }
                try {
                    mPoolMap.put(MENU_SLIDE, mSoundPool.load(menu_slide.getPath(), 1));
                } catch (Exception e) {

                }
                try {
                    mPoolMap.put(PICK, mSoundPool.load(pick.getPath(), 1));
                } catch (Exception ignored) {
                }

                try {
                    mPoolMap.put(PLAYER_DROP, mSoundPool.load(player_drop.getPath(), 1));
                } catch (Exception e) {

                }
                try {
                    mPoolMap.put(PLAYER_JOIN, mSoundPool.load(player_join.getPath(), 1));
                } catch (Exception e) {

                }
                try {
                    mPoolMap.put(PLAYER_LEAVE, mSoundPool.load(player_leave.getPath(), 1));
                } catch (Exception ignored) {
                }
                try {
                    mPoolMap.put(REFILL, mSoundPool.load(refill.getPath(), 1));
                } catch (Exception e) {

                }
                try {
                    mPoolMap.put(RESHUFFLE, mSoundPool.load(reshuffle.getPath(), 1));
                } catch (Exception e) {

                }
                try {
                    mPoolMap.put(SCREEN_CHANGE, mSoundPool.load(screen_change.getPath(), 1));
                } catch (Exception ignored) {
                }
                try {
                    mPoolMap.put(SELECT_GAME, mSoundPool.load(select_game.getPath(), 1));
                } catch (Exception e) {

                }
                try {
                    mPoolMap.put(SLIDE, mSoundPool.load(slide.getPath(), 1));
                } catch (Exception e) {

                }
                try {
                    mPoolMap.put(TIMER, mSoundPool.load(timer.getPath(), 1));
                } catch (Exception ignored) {
                }
                try {
                    mPoolMap.put(TOSS, mSoundPool.load(toss.getPath(), 1));
                } catch (Exception e) {

                }
                try {
                    mPoolMap.put(WINNER, mSoundPool.load(winner.getPath(), 1));
                } catch (Exception e) {

                }
                try {
                    mPoolMap.put(ANNOUNCE_SHOW, mSoundPool.load(announce_show.getPath(), 1));
                } catch (Exception ignored) {
                }

                try {
                    mPoolMap.put(CORRECT_SHOW, mSoundPool.load(correct_show.getPath(), 1));
                } catch (Exception e) {

                }

                try {
                    mPoolMap.put(CORRECT_SHOW_SPEECH, mSoundPool.load(correct_show_speech.getPath(), 1));
                } catch (Exception e) {

                }
                try {
                    mPoolMap.put(DECK_CUT, mSoundPool.load(deck_cut.getPath(), 1));
                } catch (Exception ignored) {
                }

                try {
                    mPoolMap.put(OUT_OF_ROUND, mSoundPool.load(out_of_round.getPath(), 1));
                } catch (Exception e) {

                }
                try {
                    mPoolMap.put(WRONG_SHOW, mSoundPool.load(wrong_show.getPath(), 1));
                } catch (Exception e) {

                }
                try {
                    mPoolMap.put(MELD_CARDS, mSoundPool.load(meld_cards.getPath(), 1));
                } catch (Exception ignored) {
                }
                try {
                    mPoolMap.put(TURN_CHANGE, mSoundPool.load(turn_change.getPath(), 1));
                } catch (Exception e) {

                }
                try {
                    mPoolMap.put(YOUR_TURN, mSoundPool.load(your_turn.getPath(), 1));
                } catch (Exception e) {

                }
                try {
                    mPoolMap.put(SORT, mSoundPool.load(sort.getPath(), 1));
                } catch (Exception ignored) {
                }
                try {
                    mPoolMap.put(GAME_START_COUNT, mSoundPool.load(game_start_count.getPath(), 1));
                } catch (Exception e) {

                }
                try {
                    mPoolMap.put(GROUP, mSoundPool.load(group.getPath(), 1));
                } catch (Exception e) {

                }

                try {
                    mPoolMap.put(MELD, mSoundPool.load(meld.getPath(), 1));
                } catch (Exception ignored) {
                }

                try {
                    mPoolMap.put(CARD_SELECT, mSoundPool.load(card_selection.getPath(), 1));
                } catch (Exception e) {

                }
                try {
                    mPoolMap.put(CARD_DE_SELECT, mSoundPool.load(card_deselect.getPath(), 1));
                } catch (Exception e) {

                }
                try {
                    mPoolMap.put(GAME_SUMMARY, mSoundPool.load(game_summary.getPath(), 1));
                } catch (Exception ignored) {
                }

                try {
                    mPoolMap.put(WRONG_SHOW_SPEECH, mSoundPool.load(wrong_show_speech.getPath(), 1));
                } catch (Exception e) {

                }
                try {
                    mPoolMap.put(DECLARE_CARDS_SPEECH, mSoundPool.load(declare_cards_speech.getPath(), 1));
                } catch (Exception e) {

                }
                // Publishing the local map only now means play sees either no map at all or one on
                // which every load has been attempted, never a half-filled map.
                RNSoundPoolManagerActivity.this.mPoolMap = mPoolMap;
            }
        }).start();
    }

    /**
     * Entry point from JavaScript, called with one of the key constants above; it returns nothing
     * and fails silently in every case that does not play.
     */
    @ReactMethod
    public void play(int soundId) {
        Log.e("NativeModule", "Coming to Play");
        // A missing preference counts as enabled, so sound plays until the flag is explicitly
        // stored as false. If the preferences object is null the check is skipped and play
        // continues.
        if (this.sharedPreferences != null && !this.sharedPreferences.getBoolean("isSoundEnabled", true)) {
            return;
        }
        // These sounds are never played
        if (soundId == JOKER1 || soundId == JOKER2 || soundId == JOKER3 || soundId == CLICK || soundId == CLOSE) {
            return;
        }
        // Confirm window and menu slide reuse the select-game sound
        if (soundId == CONFIRM_WINDOW) {
            soundId = SELECT_GAME;
        } else if (soundId == MENU_SLIDE) {
            soundId = SELECT_GAME;
        }
        Log.e("NativeModule", "Sound id" + soundId);

        Loggers.debug("SOUND", "play() soundId = " + soundId);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Stream type 3 is AudioManager.STREAM_MUSIC. The ratio scales playback to the user's
        // music volume; for example a volume of 7 on a maximum of 15 gives about 0.47, applied to
        // both left and right channels.
        float streamVolume = ((float) audioManager.getStreamVolume(3)) / ((float) audioManager.getStreamMaxVolume(3));
        try {

            Log.e("NativeModule", "Map value " + mPoolMap);
            // Before the loader thread has published the map this field is null, so get throws;
            // the catch below logs the exception and no sound plays.
            Integer pool = mPoolMap.get(soundId);
            Log.e("NativeModule", "Getting Sound id from hashmap" + pool);
            if (pool == null) {
                return;
            }
            Log.e("NativeModule", "Trying to play sound");
            // Priority 1, loop 0 plays the sample once, and rate 1.0 is normal speed. The stream
            // ID that SoundPool returns is discarded, so callers have nothing to pass to stop.
            mSoundPool.play(pool, streamVolume, streamVolume, 1, 0, 1.0f);
        } catch (Exception e) {
            Log.e("NativeModule", "Exception while playing sound "+e);
            return;
        }
    }

    public void release() {
        // The pool is created on the loader thread, so it can still be null if release runs before
        // that thread has assigned it.
        if (mSoundPool == null) {
            return;
        }
        mSoundPool.release();
    }

    /**
     * SoundPool.stop takes a stream ID as returned by SoundPool.play, not a sample ID from the map
     * or one of the key constants above.
     */
    public void stop(int index) {
        mSoundPool.stop(index);
    }

    /**
     * JavaScript reaches this module by this name rather than by the class name.
     */
    @Override
    public String getName() {
        return "RNSoundPoolManager";
    }
}
