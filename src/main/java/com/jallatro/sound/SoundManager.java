/*
 * Loads sound files from the app's assets into one shared SoundPlayer and files each load result
 * under one of the integer keys below, so other code can play a sound by its key. getInstance
 * makes the single object, whose constructor loads only the two button sounds. The other keys have
 * no entry until loadBonusSounds, loadGameSounds or loadCarSounds has run. Each loader opens files
 * through the Resources taken from the first activity and passes the key both as map key and as
 * load priority. Only loadGameSounds and loadCarSounds report steps to GameState.addProgress, and
 * two keys are loaded by two different loaders.
 */
package com.jallatro.sound;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import com.jallatro.tools.GameState;

import java.io.IOException;

public final class SoundManager {

    /**
     * These values are the keys of SoundMap and are also passed as load priorities. Every loaded
     * value must stay distinct: two equal keys would make the later load replace the earlier entry. The
     * gaps in the numbering leave no key unused by accident, since only the listed values are ever
     * loaded.
     */
    public static int CAR3D_1 = 1;
    public static int CAR3D_2 = 2;
    public static int CAR3D_3 = 3;
    /**
     * CAR3D_1 to CAR3D_START are loaded by loadGameSounds, not by the constructor, so the
     * countdown keys have no entry before that method has run.
     */
    public static int CAR3D_START = 4;
    public static int BOOST = 7;
    public static int BOMB = 8;
    public static int WAIT = 9;
    public static int GUARD = 10;
    public static int MISSILE = 11;
    /**
     * BUTTON1 and BUTTON2 are the only keys loaded at construction, so they are the only ones with
     * an entry before any load method is called.
     */
    public static int BUTTON1 = 12;
    public static int BUTTON2 = 13;
    public static int NUM_14 = 14;
    public static int WIN = 16;
    public static int LOSE = 17;
    public static int SHACHE = 18;
    public static int C_QIEHUAN = 19;
    public static int JUEXING = 20;
    public static int BUY_SUCCESS = 21;
    public static int GET_MONEY = 23;
    public static int SHANDIAN = 24;
    public static int WELCOME1 = 25;
    public static int WELCOME2 = 26;
    public static int WCAR1 = 27;
    public static int WCAR2 = 28;
    public static int V_DRIVER1 = 29;
    public static int V_DRIVER2 = 30;
    public static int BUY_CAR1 = 31;
    public static int BUY_CAR2 = 32;
    public static int BUY_DRIVER1 = 33;
    public static int BUY_DRIVER2 = 34;
    public static int UP_DRIVER1 = 35;
    public static int UP_DRIVER2 = 36;
    public static int UP_DRIVER3 = 37;
    public static int USEITEM_MISSILE = 38;
    public static int USEITEM_HOT = 39;
    public static int WARNING_ICE = 40;
    public static int USEITEM_ICE = 41;
    public static int USEITEM_FLASH = 42;
    public static int USEITEM_SAY1 = 43;
    public static int USEITEM_SAY2 = 44;
    public static int DEF1 = 45;
    public static int DEF2 = 46;
    public static int DEF3 = 47;
    public static int SURPASS1 = 48;
    public static int SURPASS2 = 49;
    public static int SURPASS3 = 50;
    public static int WIN1 = 51;
    public static int WIN2 = 52;
    public static int WIN3 = 53;
    public static int LOSE1 = 54;
    public static int LOSE2 = 55;
    public static int LOSE3 = 56;
    public static int LOSE4 = 57;
    /**
     * Loaded by loadGameSounds and also reached through the FINAL_LAP alias below.
     */
    public static int CAR3D_ZUIHOU = 58;
    public static int OVER_PAIXINGXING = 59;
    public static int OVER_SHOUYINJI = 60;
    public static int OVER_SHUJUSHENG = 61;
    public static int OVER_PAIXINGXING_START = 62;
    public static int ZHUAN_OUT = 65;
    public static int GAME_PENGZHUANG0 = 66;
    public static int GAME_PENGZHUANG1 = 67;
    public static int GAME_GET_ITEM = 68;
    public static int GAME_FUHUO = 69;
    public static int GAME_WARNING0 = 70;
    public static int GAME_WARNING1 = 71;
    public static int GAME_COMBO = 72;
    public static int GAME_TIME_OUT = 75;
    public static int GAME_PENGZHUANG2 = 76;
    public static int GAME_PENGZHUANG3 = 77;
    public static int BOOST_SHORT = 78;
    public static int CAR3D_PIAOYI = 79;
    /**
     * Loaded by loadCarSounds, not loadGameSounds, although it is the highest key in the list.
     */
    public static int SOUND_INTENSIFY = 80;

    /**
     * Names the race and menu code uses for sounds listed above: each is the key of that sound,
     * so it plays the file loaded under it and needs no load of its own.
     */
    public static int COUNT_THREE = CAR3D_3; // sounds/car3d_3.ogg
    public static int COUNT_TWO = CAR3D_2; // sounds/car3d_2.ogg
    public static int COUNT_ONE = CAR3D_1; // sounds/car3d_1.ogg
    /**
     * These fields are static but not final, so each alias copies its source value once, when the
     * class is initialised; assigning CAR3D_START a new number later would leave COUNT_GO at 4.
     */
    public static int COUNT_GO = CAR3D_START; // sounds/car3d_start.ogg
    public static int FINAL_LAP = CAR3D_ZUIHOU; // sounds/car3d_zuihouyiquan.ogg
    public static int BOOST_ALT = BOOST_SHORT; // sounds/boost_short.ogg
    // In the same order as the time-attack result: new_win_1, new_win_2, any other.
    public static int WIN_VOICE_1 = WIN2; // sounds/sfx_win2.ogg
    public static int WIN_VOICE_2 = WIN3; // sounds/sfx_win3.ogg
    public static int WIN_VOICE_3 = WIN1; // sounds/sfx_win1.ogg
    public static int LOSE_VOICE_1 = LOSE1; // sounds/sfx_lose1.ogg
    public static int LOSE_VOICE_2 = LOSE2; // sounds/sfx_lose2.ogg
    public static int LOSE_VOICE_3 = LOSE3; // sounds/sfx_lose3.ogg
    public static int LOSE_VOICE_4 = LOSE4; // sounds/sfx_lose4.ogg
    // The box gift won on the result screen, as in the other result screens.
    public static int PROMPT = GET_MONEY; // sounds/getmoney.ogg
    // Each further lottery spin, as the first spin plays it.
    public static int TICK = OVER_SHUJUSHENG; // sounds/over_shujusheng.ogg

    /**
     * Holds the one object made by getInstance; it is public and stays null until the first
     * getInstance call.
     */
    public static SoundManager instance = null;
    /**
     * Owns both the map from key to loaded id and the pool that does the loading; every loader
     * writes into these two objects.
     */
    SoundPlayer soundPlayer = null;
    public Context context = null;
    /**
     * Set once in the constructor from the first activity; every loader opens its asset files
     * through it.
     */
    public Resources resources = null;


    /**
     * Private, so getInstance is the only way to build the object and the activity passed there is
     * the only one ever used.
     */
    private SoundManager(Activity activity) {
        soundPlayer = new SoundPlayer(activity);
        resources = activity.getResources();

        // 按键,loading不需要进度条显示
        try {
            // If button1.ogg cannot be opened, the catch skips button2.ogg as well, and neither
            // key gets an entry. No progress step is reported for these two loads.
            AssetFileDescriptor openFd = resources.getAssets().openFd("sounds/button1.ogg");
            soundPlayer.SoundMap.put(BUTTON1, soundPlayer.soundPool.load(openFd, BUTTON1));
            openFd = resources.getAssets().openFd("sounds/button2.ogg");
            soundPlayer.SoundMap.put(BUTTON2, soundPlayer.soundPool.load(openFd, BUTTON2));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the object on the first call only; later calls ignore their argument and return the
     * object tied to the first activity's resources and SoundPlayer.
     */
    public static SoundManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new SoundManager(activity);
        }

        // Prints on every call, not just the first, so each lookup writes a line to standard
        // output.
        System.out.println("AddMusic Instance" + instance);
        return instance;
    }

    /**
     * Loads seven files and reports no progress. All seven loads share one try block, so an
     * IOException from any open ends the method, and the entries put before it stay in the map.
     */
    public final void loadBonusSounds() {
        try {
            AssetFileDescriptor openFd = resources.getAssets().openFd("sounds/juexing.ogg");
            soundPlayer.SoundMap.put(JUEXING, soundPlayer.soundPool.load(openFd, JUEXING));

            openFd = resources.getAssets().openFd("sounds/buysuccess.ogg");
            soundPlayer.SoundMap.put(BUY_SUCCESS, soundPlayer.soundPool.load(openFd, BUY_SUCCESS));

            // This is the only load of GET_MONEY shown, and the PROMPT alias depends on it.
            openFd = resources.getAssets().openFd("sounds/getmoney.ogg");
            soundPlayer.SoundMap.put(GET_MONEY, soundPlayer.soundPool.load(openFd, GET_MONEY));

            openFd = resources.getAssets().openFd("sounds/sfx_welcom1.ogg");
            soundPlayer.SoundMap.put(WELCOME1, soundPlayer.soundPool.load(openFd, WELCOME1));

            openFd = resources.getAssets().openFd("sounds/sfx_welcom2.ogg");
            soundPlayer.SoundMap.put(WELCOME2, soundPlayer.soundPool.load(openFd, WELCOME2));

            // loadGameSounds also loads this file under the same key; whichever of the two methods
            // runs last decides which id OVER_SHUJUSHENG maps to.
            openFd = resources.getAssets().openFd("sounds/over_shujusheng.ogg");
            soundPlayer.SoundMap.put(OVER_SHUJUSHENG, soundPlayer.soundPool.load(openFd, OVER_SHUJUSHENG));

            openFd = resources.getAssets().openFd("sounds/zhuan_out.ogg");
            soundPlayer.SoundMap.put(ZHUAN_OUT, soundPlayer.soundPool.load(openFd, ZHUAN_OUT));

        } catch (IOException e) {
            // Only prints the stack trace, so the caller is not told that the rest of the group
            // was skipped.
            e.printStackTrace();
        }
    }

    /**
     * Loads 51 files but calls GameState.addProgress(1) only 27 times, so a full run raises
     * progress by 27, not by one per file. Every load sits in one try block, so the first
     * IOException stops both the loads and the progress steps after it. Some steps come before
     * their file is opened, for example before sfx_useitem_say2.ogg, so a failed open can follow a
     * step that was already counted.
     */
    public final void loadGameSounds() {

        try {
            AssetFileDescriptor openFd = resources.getAssets().openFd("sounds/shandian.ogg");
            soundPlayer.SoundMap.put(SHANDIAN, soundPlayer.soundPool.load(openFd, SHANDIAN));
            GameState.addProgress(1);

            openFd = resources.getAssets().openFd("sounds/sfx_useitem_missle.ogg");
            // From here the step is reported after the file is opened but before it is loaded, so
            // an open failure here reports no step for that file.
            GameState.addProgress(1);
            soundPlayer.SoundMap.put(USEITEM_MISSILE, soundPlayer.soundPool.load(openFd, USEITEM_MISSILE));

            openFd = resources.getAssets().openFd("sounds/sfx_useitem_hot.ogg");
            GameState.addProgress(1);
            soundPlayer.SoundMap.put(USEITEM_HOT, soundPlayer.soundPool.load(openFd, USEITEM_HOT));

            openFd = resources.getAssets().openFd("sounds/sfx_warning_ice.ogg");
            GameState.addProgress(1);
            soundPlayer.SoundMap.put(WARNING_ICE, soundPlayer.soundPool.load(openFd, WARNING_ICE));

            openFd = resources.getAssets().openFd("sounds/sfx_useitem_ice.ogg");
            GameState.addProgress(1);
            soundPlayer.SoundMap.put(USEITEM_ICE, soundPlayer.soundPool.load(openFd, USEITEM_ICE));

            openFd = resources.getAssets().openFd("sounds/sfx_useitem_flash.ogg");
            GameState.addProgress(1);
            soundPlayer.SoundMap.put(USEITEM_FLASH, soundPlayer.soundPool.load(openFd, USEITEM_FLASH));

            openFd = resources.getAssets().openFd("sounds/sfx_useitem_say1.ogg");
            GameState.addProgress(1);
            soundPlayer.SoundMap.put(USEITEM_SAY1, soundPlayer.soundPool.load(openFd, USEITEM_SAY1));

            // This step comes before the open, so if sfx_useitem_say2.ogg is missing, progress has
            // already counted it when the catch runs.
            GameState.addProgress(1);
            openFd = resources.getAssets().openFd("sounds/sfx_useitem_say2.ogg");
            soundPlayer.SoundMap.put(USEITEM_SAY2, soundPlayer.soundPool.load(openFd, USEITEM_SAY2));

            // No progress step is reported for sfx_def_1.ogg; steps are not one per file.
            openFd = resources.getAssets().openFd("sounds/sfx_def_1.ogg");
            soundPlayer.SoundMap.put(DEF1, soundPlayer.soundPool.load(openFd, DEF1));

            openFd = resources.getAssets().openFd("sounds/sfx_def_2.ogg");
            GameState.addProgress(1);
            soundPlayer.SoundMap.put(DEF2, soundPlayer.soundPool.load(openFd, DEF2));

            openFd = resources.getAssets().openFd("sounds/sfx_def_3.ogg");
            GameState.addProgress(1);
            soundPlayer.SoundMap.put(DEF3, soundPlayer.soundPool.load(openFd, DEF3));

            openFd = resources.getAssets().openFd("sounds/sfx_surpass1.ogg");
            GameState.addProgress(1);
            soundPlayer.SoundMap.put(SURPASS1, soundPlayer.soundPool.load(openFd, SURPASS1));

            openFd = resources.getAssets().openFd("sounds/sfx_surpass2.ogg");
            GameState.addProgress(1);
            soundPlayer.SoundMap.put(SURPASS2, soundPlayer.soundPool.load(openFd, SURPASS2));

            openFd = resources.getAssets().openFd("sounds/sfx_surpass3.ogg");
            GameState.addProgress(1);
            soundPlayer.SoundMap.put(SURPASS3, soundPlayer.soundPool.load(openFd, SURPASS3));

            openFd = resources.getAssets().openFd("sounds/sfx_win1.ogg");
            GameState.addProgress(1);
            soundPlayer.SoundMap.put(WIN1, soundPlayer.soundPool.load(openFd, WIN1));

            // Between sfx_win2 and sfx_lose1 the step follows each load instead of preceding it,
            // which keeps the running count the same on success.
            openFd = resources.getAssets().openFd("sounds/sfx_win2.ogg");
            soundPlayer.SoundMap.put(WIN2, soundPlayer.soundPool.load(openFd, WIN2));
            GameState.addProgress(1);
            openFd = resources.getAssets().openFd("sounds/sfx_win3.ogg");
            soundPlayer.SoundMap.put(WIN3, soundPlayer.soundPool.load(openFd, WIN3));
            GameState.addProgress(1);
            openFd = resources.getAssets().openFd("sounds/sfx_lose1.ogg");
            soundPlayer.SoundMap.put(LOSE1, soundPlayer.soundPool.load(openFd, LOSE1));

            openFd = resources.getAssets().openFd("sounds/sfx_lose2.ogg");
            GameState.addProgress(1);
            soundPlayer.SoundMap.put(LOSE2, soundPlayer.soundPool.load(openFd, LOSE2));

            openFd = resources.getAssets().openFd("sounds/sfx_lose3.ogg");
            soundPlayer.SoundMap.put(LOSE3, soundPlayer.soundPool.load(openFd, LOSE3));

            openFd = resources.getAssets().openFd("sounds/sfx_lose4.ogg");
            GameState.addProgress(1);
            soundPlayer.SoundMap.put(LOSE4, soundPlayer.soundPool.load(openFd, LOSE4));

            // No step for this file; the next step is reported before over_paixingxing.ogg is
            // opened.
            openFd = resources.getAssets().openFd("sounds/car3d_zuihouyiquan.ogg");
            soundPlayer.SoundMap.put(CAR3D_ZUIHOU, soundPlayer.soundPool.load(openFd, CAR3D_ZUIHOU));

            GameState.addProgress(1);
            openFd = resources.getAssets().openFd("sounds/over_paixingxing.ogg");
            soundPlayer.SoundMap.put(OVER_PAIXINGXING, soundPlayer.soundPool.load(openFd, OVER_PAIXINGXING));

            GameState.addProgress(1);
            openFd = resources.getAssets().openFd("sounds/over_paixingxing_start.ogg");
            soundPlayer.SoundMap.put(OVER_PAIXINGXING_START, soundPlayer.soundPool.load(openFd, OVER_PAIXINGXING_START));

            GameState.addProgress(1);
            openFd = resources.getAssets().openFd("sounds/over_shouyinji.ogg");
            soundPlayer.SoundMap.put(OVER_SHOUYINJI, soundPlayer.soundPool.load(openFd, OVER_SHOUYINJI));

            GameState.addProgress(1);
            // Second load of this key. The put replaces any id that loadBonusSounds stored for
            // OVER_SHUJUSHENG, and that earlier id can no longer be found through the map.
            openFd = resources.getAssets().openFd("sounds/over_shujusheng.ogg");
            soundPlayer.SoundMap.put(OVER_SHUJUSHENG, soundPlayer.soundPool.load(openFd, OVER_SHUJUSHENG));
            GameState.addProgress(1);
            // The four countdown files that COUNT_ONE, COUNT_TWO, COUNT_THREE and COUNT_GO alias
            // share the single step reported just before them.
            openFd = resources.getAssets().openFd("sounds/car3d_1.ogg");
            soundPlayer.SoundMap.put(CAR3D_1, soundPlayer.soundPool.load(openFd, CAR3D_1));
            openFd = resources.getAssets().openFd("sounds/car3d_2.ogg");
            soundPlayer.SoundMap.put(CAR3D_2, soundPlayer.soundPool.load(openFd, CAR3D_2));
            openFd = resources.getAssets().openFd("sounds/car3d_3.ogg");
            soundPlayer.SoundMap.put(CAR3D_3, soundPlayer.soundPool.load(openFd, CAR3D_3));
            openFd = resources.getAssets().openFd("sounds/car3d_start.ogg");
            soundPlayer.SoundMap.put(CAR3D_START, soundPlayer.soundPool.load(openFd, CAR3D_START));
            GameState.addProgress(1);
            // From boost.ogg to c_qiehuan.ogg, eleven files report only three steps, at bomb.ogg,
            // lose.ogg and c_qiehuan.ogg.
            openFd = resources.getAssets().openFd("sounds/boost.ogg");
            soundPlayer.SoundMap.put(BOOST, soundPlayer.soundPool.load(openFd, BOOST));

            openFd = resources.getAssets().openFd("sounds/boost_short.ogg");
            soundPlayer.SoundMap.put(BOOST_SHORT, soundPlayer.soundPool.load(openFd, BOOST_SHORT));
            openFd = resources.getAssets().openFd("sounds/car3d_piaoyi.ogg");
            soundPlayer.SoundMap.put(CAR3D_PIAOYI, soundPlayer.soundPool.load(openFd, CAR3D_PIAOYI));
            openFd = resources.getAssets().openFd("sounds/bomb.ogg");
            GameState.addProgress(1);
            soundPlayer.SoundMap.put(BOMB, soundPlayer.soundPool.load(openFd, BOMB));


            openFd = resources.getAssets().openFd("sounds/wait.ogg");
            soundPlayer.SoundMap.put(WAIT, soundPlayer.soundPool.load(openFd, WAIT));


            openFd = resources.getAssets().openFd("sounds/guard.ogg");
            soundPlayer.SoundMap.put(GUARD, soundPlayer.soundPool.load(openFd, GUARD));


            openFd = resources.getAssets().openFd("sounds/missile.ogg");
            soundPlayer.SoundMap.put(MISSILE, soundPlayer.soundPool.load(openFd, MISSILE));


            openFd = resources.getAssets().openFd("sounds/win.ogg");
            soundPlayer.SoundMap.put(WIN, soundPlayer.soundPool.load(openFd, WIN));


            GameState.addProgress(1);
            openFd = resources.getAssets().openFd("sounds/lose.ogg");
            soundPlayer.SoundMap.put(LOSE, soundPlayer.soundPool.load(openFd, LOSE));


            openFd = resources.getAssets().openFd("sounds/shache.ogg");
            soundPlayer.SoundMap.put(SHACHE, soundPlayer.soundPool.load(openFd, SHACHE));


            GameState.addProgress(1);
            openFd = resources.getAssets().openFd("sounds/c_qiehuan.ogg");
            soundPlayer.SoundMap.put(C_QIEHUAN, soundPlayer.soundPool.load(openFd, C_QIEHUAN));



            // The ten MP3 files in the sounds/game folder report no progress, so the count stops
            // at 27 after c_qiehuan.ogg even though ten more loads follow.
            openFd = resources.getAssets().openFd("sounds/game/game_combo.mp3");
            soundPlayer.SoundMap.put(GAME_COMBO, soundPlayer.soundPool.load(openFd, GAME_COMBO));
            openFd = resources.getAssets().openFd("sounds/game/game_fuhuo.mp3");
            soundPlayer.SoundMap.put(GAME_FUHUO, soundPlayer.soundPool.load(openFd, GAME_FUHUO));
            openFd = resources.getAssets().openFd("sounds/game/game_get_item.mp3");
            soundPlayer.SoundMap.put(GAME_GET_ITEM, soundPlayer.soundPool.load(openFd, GAME_GET_ITEM));
            openFd = resources.getAssets().openFd("sounds/game/game_pengzhuang0.mp3");
            soundPlayer.SoundMap.put(GAME_PENGZHUANG0, soundPlayer.soundPool.load(openFd, GAME_PENGZHUANG0));
            openFd = resources.getAssets().openFd("sounds/game/game_pengzhuang1.mp3");
            soundPlayer.SoundMap.put(GAME_PENGZHUANG1, soundPlayer.soundPool.load(openFd, GAME_PENGZHUANG1));
            openFd = resources.getAssets().openFd("sounds/game/game_time_out.mp3");
            soundPlayer.SoundMap.put(GAME_TIME_OUT, soundPlayer.soundPool.load(openFd, GAME_TIME_OUT));
            openFd = resources.getAssets().openFd("sounds/game/game_warning0.mp3");
            soundPlayer.SoundMap.put(GAME_WARNING0, soundPlayer.soundPool.load(openFd, GAME_WARNING0));
            openFd = resources.getAssets().openFd("sounds/game/game_warning1.mp3");
            soundPlayer.SoundMap.put(GAME_WARNING1, soundPlayer.soundPool.load(openFd, GAME_WARNING1));
            openFd = resources.getAssets().openFd("sounds/game/game_pengzhuang2.mp3");
            soundPlayer.SoundMap.put(GAME_PENGZHUANG2, soundPlayer.soundPool.load(openFd, GAME_PENGZHUANG2));
            openFd = resources.getAssets().openFd("sounds/game/game_pengzhuang3.mp3");
            soundPlayer.SoundMap.put(GAME_PENGZHUANG3, soundPlayer.soundPool.load(openFd, GAME_PENGZHUANG3));

        } catch (IOException e) {
            // Prints only; any keys after the failing file, including all of the sounds/game
            // group, keep no entry unless another call loads them.
            e.printStackTrace();
        }
    }

    /**
     * Loads 13 files and reports one progress step, only after all 13 have been opened and loaded.
     * An IOException anywhere skips that step, so a failed run adds 0 to progress rather than a
     * partial count.
     */
    public final void loadCarSounds() {
        try {
            AssetFileDescriptor openFd = resources.getAssets().openFd("sounds/sfx_wcar1.ogg");
            soundPlayer.SoundMap.put(WCAR1, soundPlayer.soundPool.load(openFd, WCAR1));
            openFd = resources.getAssets().openFd("sounds/sfx_wcar2.ogg");
            soundPlayer.SoundMap.put(WCAR2, soundPlayer.soundPool.load(openFd, WCAR2));
            openFd = resources.getAssets().openFd("sounds/sfx_v_driver1.ogg");
            soundPlayer.SoundMap.put(V_DRIVER1, soundPlayer.soundPool.load(openFd, V_DRIVER1));
            openFd = resources.getAssets().openFd("sounds/sfx_v_driver2.ogg");
            soundPlayer.SoundMap.put(V_DRIVER2, soundPlayer.soundPool.load(openFd, V_DRIVER2));
            openFd = resources.getAssets().openFd("sounds/sfx_buy_car1.ogg");
            soundPlayer.SoundMap.put(BUY_CAR1, soundPlayer.soundPool.load(openFd, BUY_CAR1));
            openFd = resources.getAssets().openFd("sounds/sfx_buy_car2.ogg");
            soundPlayer.SoundMap.put(BUY_CAR2, soundPlayer.soundPool.load(openFd, BUY_CAR2));
            // SOUND_INTENSIFY is loaded here between the car and driver files, and no other method
            // loads it.
            openFd = resources.getAssets().openFd("sounds/sound_intensify.ogg");
            soundPlayer.SoundMap.put(SOUND_INTENSIFY, soundPlayer.soundPool.load(openFd, SOUND_INTENSIFY));
            openFd = resources.getAssets().openFd("sounds/sfx_buy_driver1.ogg");
            soundPlayer.SoundMap.put(BUY_DRIVER1, soundPlayer.soundPool.load(openFd, BUY_DRIVER1));
            openFd = resources.getAssets().openFd("sounds/sfx_buy_driver2.ogg");
            soundPlayer.SoundMap.put(BUY_DRIVER2, soundPlayer.soundPool.load(openFd, BUY_DRIVER2));
            openFd = resources.getAssets().openFd("sounds/sfx_up_driver1.ogg");
            soundPlayer.SoundMap.put(UP_DRIVER1, soundPlayer.soundPool.load(openFd, UP_DRIVER1));
            openFd = resources.getAssets().openFd("sounds/sfx_up_driver2.ogg");
            soundPlayer.SoundMap.put(UP_DRIVER2, soundPlayer.soundPool.load(openFd, UP_DRIVER2));
            openFd = resources.getAssets().openFd("sounds/sfx_up_driver3.ogg");
            soundPlayer.SoundMap.put(UP_DRIVER3, soundPlayer.soundPool.load(openFd, UP_DRIVER3));
            // loadGameSounds also loads this file under OVER_SHOUYINJI; the put replaces whatever
            // id that call stored, and the last of the two methods to run decides the entry.
            openFd = resources.getAssets().openFd("sounds/over_shouyinji.ogg");
            soundPlayer.SoundMap.put(OVER_SHOUYINJI, soundPlayer.soundPool.load(openFd, OVER_SHOUYINJI));
            // Reached only if every open above succeeded, which makes this single step stand for
            // the whole group.
            GameState.addProgress(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
