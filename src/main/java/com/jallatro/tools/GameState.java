package com.jallatro.tools;

import com.game.model.PlayerData;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Virtualizer;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.car3d4.SceneConfig;
import com.jallatro.app.AppInfo;
import com.jallatro.data.ActivityStorage;

import java.util.ArrayList;
import java.util.List;

public final class GameState {
	public static boolean soundEnabled = false;
	public static boolean musicEnabled = true;
	// Off on device type 3. It also lets the gift panel open after a race.
	public static boolean vibrationEnabled = true;
	public static boolean effectsEnabled = true;

	/**
	 * The stored "musicOn" setting: MainActivity loads it and the music toggles flip and save it.
	 * True means the music plays.
	 */
	public static boolean soundSwitchOn;

	public static Virtualizer virtualizer = null;
	public static int sceneIndex;
	/**
	 * The player's tutorial stage from the server: 0 and 1 are guide stages, 2 and up mean the
	 * tutorial is done.
	 */
	public static int levelIndex = 0;

	public static SceneConfig leftCar;
	public static SceneConfig rightCar;

	public static List objectList;

	/**
	 * The track list (TrackItem entries), indexed chapter * 10 + stage. Set once from DataManager
	 * when still null.
	 */
	public static List carList;

	public static int progress = 0;
	/**
	 * The steering mode: 1 steers by tilt (the Is_ZhongliPre setting), 0 by the touch buttons.
	 */
	public static int difficulty = 1;

	public static float timeScale;
	public static float screenWidth = 0f;
	public static float screenHeight = 0f;
	public static float scaleX = 0f;
	public static float scaleY = 0f;

	public static int[] gearRatios = { 20, 14, 12 };

	public static int carTypeMycar = 0x0;
	public static int carTypeNpc = 0x1;
	public static int carTypeMillison = 0x2;

	public static int carTypeBonus = 0x3;
	public static int carTypeBoss = 0x4;
	public static int carTypeExtra = 0x5;

	public static String myCarObjName = "objname_mycar";
	public static String npcCarObjName = "objname_npccar";
	public static String millisonObjName = "objname_millison";

	public static RGBColor ambientColor = new RGBColor();
	public static PlayerData lightSource = null;

	/**
	 * One row per level, 11 rows. The first four columns rise with each level and the last is
	 * always 1.
	 */
	public static int[][] stageTable = {
			// 1
			{62, 30, 50, 20, 1},
			// 2
			{85, 40, 55, 35, 1},
			// 3
			{95, 50, 63, 50, 1},
			// 4
			{105, 60, 76, 65, 1},
			// 5
			{117, 80, 89, 85, 1},
			// 6
			{130, 100, 102, 100, 1},
			// 7
			{140, 110, 119, 120, 1},
			// 8
			{147, 120, 128, 130, 1},
			// 9
			{160, 130, 140, 140, 1},
			// 10
			{165, 148, 152, 150, 1},
			// 11
			{173, 160, 168, 165, 1} };

	/**
	 * Must equal stageTable.length, or a level index can run past the table.
	 */
	public static int maxLevel = 11;
	public static int lives = 4;
	public static int score = 0;

	public static java.lang.Long timestamp = 0l;

	public static int maxLives = 5;

	public static boolean showHud = false;
	public static boolean showMenu = false;
	public static boolean showResult = false;

	public static String currentText;
	public static String lastText;
	public static String pendingText;

	public static java.lang.String releaseDate = "2014-07-18";
	public static boolean firstRun = true;

	public static boolean isPaused;
	public static boolean isRaceFinished = false;
	public static boolean isTimeUp = false;
	/**
	 * Recharge points: every paid amount of 1000 or more is added. 1000 points give a lottery
	 * draw.
	 */
	public static int frameCount = 0;

	public static List eventList = new ArrayList();

	public static int maxCombo = 3;
	public static boolean gameOver = false;
	public static boolean bossActive = false;
	/**
	 * Set once the type-12 match dialog has been shown.
	 */
	public static boolean raceStarted = false;
	/**
	 * Set once the type-10 phone dialog has been shown.
	 */
	public static boolean nightMode = false;
	public static boolean soundLoaded = false;
	public static boolean musicLoaded = false;
	public static boolean tutorialShown = false;
	public static int[] levelStars = null;
	/**
	 * True while the levelStars offer may still be bought. SceneTools.selectOption clears it and
	 * then sets levelTier (page 6) or materialAtlas (page 1).
	 */
	public static boolean offerAvailable = false;
	public static boolean levelTier = false;
	public static boolean materialAtlas = false;
	public static boolean boostActive = false;
	public static boolean missActive = false;
	// The channel: 1 gives cars 1, 3 and 4 as offers and the GiftPromo panel.
	public static int playerCount = 1;
	public static int selectedCar = -1;
	public static boolean loadingDone = false;
	public static boolean networkReady = false;
	public static boolean payReady = false;
	public static int idleTicks = 0;
	public static int idleLimit = 4000;

	static Long nextActionTime = 0l;

	public static boolean vipActive = false;
	public static boolean rewardReady = false;
	public static boolean adsEnabled = true;
	public static int maxSpeedLevel = 6;
	public static int currentRank = 0;
	public static boolean touchEnabled = true;
	public static boolean hapticsEnabled = true;
	public static boolean autoSave = true;
	public static boolean debugMode = false;

	public static boolean rankLoaded = false;
	public static boolean refreshRequested = false;
	public static boolean enterWorldMap = false;
	public static boolean showBuyPanel = false;
	public static boolean resumeState1 = false;
	public static boolean resumeState6 = false;

	// Switches sent by the server (PayPopupSettingsHandler).
	public static boolean switch1Enabled = false;
	public static boolean switch3Enabled = false;
	public static boolean switch2Enabled = false;
	public static boolean switch4Enabled = false;
	public static boolean switch17Enabled = false;
	public static boolean switch18Enabled = false;
	public static boolean switch19Enabled = false;
	public static boolean switch24Enabled = false;
	public static boolean payPopLottery = false;
	public static int primaryValue = 0;
	public static boolean primaryFlag = false;
	public static boolean secondaryFlag = false;
	public static int secondaryValue = 0;

	public static void initDefaultSave() {
		// The default save is written only once. After newGame holds 10001, stored values are left
		// alone, so the player's changes survive restarts.
		if (ActivityStorage.getInt("newGame", 0) == 10001) {
			return;
		}
		ActivityStorage.putBoolean("musicOn", true);
		ActivityStorage.putInt("newGame", 10001);
		ActivityStorage.putInt("fanghu_num", 5);
		ActivityStorage.putInt("miss_num", 5);
		ActivityStorage.putInt("boost_num", 5);
		ActivityStorage.putInt("unlockedtracks", 1);
		ActivityStorage.putInt("pay_num", 0);
		ActivityStorage.putInt("pay_rmb", 0);
		ActivityStorage.putInt("baoxiang_num", 0);
		ActivityStorage.putInt("money", 250000);
		ActivityStorage.putInt("wintracks", 1);
		ActivityStorage.putBoolean("Is_ZhendongPre", true);
	}

	/**
	 * The amount is added only while score is below 100, so one call can overshoot. For example,
	 * 95 + 10 gives 105, and the next call sets it back to 100.
	 */
	public static void addProgress(int amount) {
		if (score < 100) {
			score += amount;
		} else {
			score = 100;
		}
	}

	/**
	 * True only when the channel is 3.
	 */
	public static boolean isSpecialCar() {
		return AppInfo.getChannel(MainActivity.appContext) == 3;
	}

	/**
	 * One shared window for all callers. A true result starts a new window of interval
	 * milliseconds. Calls inside the window return false and do not extend it.
	 */
	public static boolean tryCooldown(int interval) {
		if (nextActionTime >= System.currentTimeMillis()) {
			return false;
		}
		nextActionTime = System.currentTimeMillis() + interval;
		return true;
	}
}
