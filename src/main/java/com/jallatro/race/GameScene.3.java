package com.jallatro.race;

import android.content.Context;
import android.util.Log;

import com.game.net.GameManager;
import com.game.model.exchange.ExchangeItem;
import com.game.model.pvp.RaceConfig;
import com.game.model.task.PveTask;
import com.game.model.track.TrackItem;
import com.game.store.ItemInventory;
import com.game.store.ItemStock;
import com.game.store.ItemStore;
import com.game.store.PveTaskStore;
import com.game.store.track.TrackManager;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Loader;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.Polyline;
import com.threed.jpct.Primitives;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.threed.jpct.util.MemoryHelper;
import com.threed.jpct.util.SkyBox;
import com.jallatro.car3d4.EventIds;
import com.jallatro.car3d4.EventReporter;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.car3d4.SceneConfig;
import com.jallatro.data.ActivityStorage;
import com.jallatro.data.DataManager;
import com.jallatro.data.SettingsStore;
import com.jallatro.effect.Effect;
import com.jallatro.effect.EffectList;
import com.jallatro.info.AppInfo;
import com.jallatro.log.Logger2;
import com.jallatro.model.CarModelCache;
import com.jallatro.model.Fighter;
import com.jallatro.model.TextureLoader;
import com.jallatro.sound.SoundIds;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.AssetLoader;
import com.jallatro.tools.GameState;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.SceneTools;
import com.jallatro.ui.DialogManager;
import java.util.ArrayList;
import java.util.List;

/**
 * Nearly all race state is static, so values from one race stay until resetState overwrites them;
 * gameWorld, trailObjects and mActivity must be set before a reset.
 */
public class GameScene extends PlayTimerBase {

	public static RaceConfig raceConfig;
	static boolean initialized;
	public static World gameWorld;
	public static World ambientWorld;
	public static Camera camera;
	public static Camera camera2;
	public static Fighter player;
	public static Fighter[] cars;
	public static Object3D[] arrowMarkers;// 方向箭头
	public static SceneConfig mapData;
	public static Context mActivity;
	public static FrameBuffer frameBuffer;
	public static SkyBox skybox;
	static float farDistanceCount;
	static String bannerName;
	public static String bannerName2;
	static float[][] trackPoints;
	public static Object3D carModel;
	public static int gameMode;
	public static int gameMode2;
	static String resultAnim;
	static boolean initialized2;
	static Long raceTime;
	static int cullDistance;
	static int maxRange;
	static int[] winThresholds;
	public static TrackItem currentTrack;
	public static int popupState = 0;
	public static int popupOffset = -480;
	public static int popupStep = 0;
	static DialogManager mPopup = new DialogManager();
	static boolean countdownShown = false;
	static int itemBtnY = 240;
	static int skillLabelY = GameScene.skillBaseY + 12;
	static int lightningCountY = GameScene.effectBaseY + 45;
	public static boolean useAssignedCar = false;
	public static boolean pvpMode = false;
	public static int gameState = 0;
	static int aiCount = 7; // AI机体数
	public static Object3D groundPlane = null;
	static boolean sceneLoaded = false;
	static int cameraMode = 8;
	static int cameraModeNext = 8;
	// values of gameMode
	public static int ITEM_BOMB = 1;
	public static int MODE_PVP = 2;
	public static int MODE_SHOP = 3;
	public static CollisionTracker effects = null;
	public static EffectList effects2 = null;
	public static boolean assetsLoaded = false;
	static Long bannerEndTime = 0L;
	public static Long bannerEndTime2 = 0L;
	static int menuState = 0;
	static boolean introActive = false;
	static boolean cameraLocked = false;
	static long chaseStartTime = 0L;
	public static int bombCount = 0;
	public static int flashCount = 0;
	public static int chongciCount = 0;
	static Long lastChargeTime = 0L;
	static Long timeLimitMs = 0L;
	static int pendingCount = 0;
	static Long bonusTimeMs = 0L;
	public static Long bestTime = -1L;
	static Long endTimeMode2 = 0L;
	public static Long endTimeMode3 = 0L;
	public static Long extraTimeMs = 0L;
	public static Long endTimeMode6 = 0L;
	public static int shopStep = 0;
	public static Long bonusTime = 0L;
	static Long lastLieChangeTime = 0L;
	/**
	 * Used as a milliseconds-per-second factor: bonusTime becomes 10 * 1000 = 10000 ms and the
	 * shop end time 120 * 1000 = 120000 ms.
	 */
	public static Long dropInterval = 1000L;
	static Long tickInterval = 200L;
	static float speedFactor = 0.0F;
	public static int barOffset = 0;
	public static float meterLevel = 0.0F;
	static float speedBonus = 0.0F;
	public static boolean tutorialDone = false;
	public static boolean skipIntro = false;
	public static boolean hudVisible = false;
	public static boolean cameraFollow = false;
	public static int rivalValue = 0;
	public static int myValue = 0;
	static double ratioValue = 0.0;
	public static boolean resultShown = false;
	static int itemCountA = 0;
	static int itemCountB = 0;
	static int itemCountC = 0;
	public static boolean cameraEnabled = false;
	static boolean dataLoaded = false;
	static float starDecay = 0.5F;
	public static long lastItemTimeA;
	public static long lastItemTimeB;
	public static final String[] itemTextures;
	protected static boolean nitroActive;
	protected static boolean turboBoost;
	static int lastStage;
	private static boolean inputLocked;
	private static boolean introDone;
	static boolean resultReady;
	public static int slideOffset;
	public static int slideStep;
	public static float swipeStartX;
	public static float swipeStartY;
	public static boolean steerLeft;
	public static boolean steerRight;
	public static boolean boostPressed;
	public static boolean skillPressed;
	public static float tiltX;
	public static float tiltY;
	public static List trailObjects;
	static boolean itemUsed;
	static boolean shaking;
	static float shakeScaleX;
	static float shakeScaleY;
	static float shakeScaleZ;
	static float shakeOffsetX;
	static float shakeOffsetY;
	static float shakeOffsetZ;
	public static int touchCount;
	public static int guideCountdown;
	public static boolean overlayShown;
	public static boolean finishShown;
	public static int assignedCarId;
	protected static int lieChangeIntervalMs;
	Matrix cameraBackMatrix;
	int trackPointIndex;
	int playerIndex;
	SimpleVector[] pathPoints;
	SimpleVector[] shortPath;
	Object3D[] guardObjects;
	Matrix itemTexMatrixA;
	Matrix itemTexMatrixB;
	Matrix itemTexMatrixC;
	Matrix itemTexMatrixD;
	int renderStep = 0;
	Object3D trackModel = null;
	SimpleVector[] waypoints = new SimpleVector[400];
	Polyline trackLine = null;
	Polyline startLineTrace = null;
	private Object3D sceneObject = null;
	private Object3D finishMarker = null;
	int chaseCount = 0;
	boolean enabled = true;
	int lapCount = 0;
	boolean chaseActive = false;
	long lastFrameTime = 0L;
	int armorIndexBase = 0;
	int aiIndexBase = 1;
	private boolean firstFrame = true;
	boolean endingStarted = false;

	// Resets the race state and builds the world, track, player and AI cars for the current mode.
	private void resetState() {
		dataLoaded = false;
		initialized = true;
		countdownShown = false;
		LotteryPanel.updateFrame();
		BuyPanel.updateFrame();
		resultReady = false;
		touchCount = 0;
		swipeStartX = 0.0F;
		swipeStartY = 0.0F;
		steerLeft = false;
		steerRight = false;
		boostPressed = false;
		skillPressed = false;
		tiltX = 0.0F;
		tiltY = 0.0F;
		SceneTools.sideOffset = 0.0F;
		SceneTools.heading = 0.0F;
		shaking = false;
		shakeScaleX = 0.3F;
		shakeScaleY = 0.3F;
		shakeScaleZ = 0.3F;
		shakeOffsetX = 0.0F;
		shakeOffsetY = 0.0F;
		shakeOffsetZ = 0.0F;
		slideOffset = -480;
		slideStep = 0;
		GiftOfferPanel.slideOffset = -480;
		overlayShown = false;
		ImageDraw.offsetX = 0.0F;
		ImageDraw.offsetY = 0.0F;
		cameraEnabled = false;
		effects2 = null;
		effects2 = new EffectList(gameWorld);
		// The selected car is used only when its flag is set; otherwise the current car's id
		// replaces it. selectedCar must be a valid index into the flags array.
		if (!SettingsStore.getInstance().getFlags()[RaceSettings.selectedCar]) {
			RaceSettings.selectedCar = ItemStore.getInstance().getCurrentCar().getId();
		}

		for (PveTask puzzleStar2 : (List<PveTask>) PveTaskStore.getInstance().getTasks()) {
			System.out.println("Pvetask" + puzzleStar2.toString());
		}
		resultShown = false;
		endingStarted = false;
		itemUsed = false;
		introDone = false;
		firstFrame = true;
		if (GameState.levelIndex == 0) {
			guideCountdown = -1;
		} else {
			guideCountdown = 280;
		}
		GameState.paused = false;
		Long startTime = System.currentTimeMillis();
		lieChangeIntervalMs = 0;
		lastLieChangeTime = 0L;
		speedBonus = 0.0F;
		lastFrameTime = 0L;
		GameState.timeScale = 1.5F;
		// Track id is chapter * 10 + stage + 1, e.g. chapter 2 stage 3 gives 24, while carList is
		// indexed without the + 1, so carList entry 23 describes the same stage.
		currentTrack = TrackManager.getInstance().getTrackItem(
				RaceSettings.chapterIndex * 10 + RaceSettings.stageIndex + 1);
		if (gameMode == ITEM_BOMB)
			gameMode2 = currentTrack.getDifficultyLevel();
		else
			gameMode2 = 0;
		RaceScene.finished = false;
		lastStage = -1;
		boolean bQesnbnqm = assetsLoaded;
		if (GameState.levelIndex == 0) {
			ActivityStorage.putBoolean("Is_ZhongliPre", false);
			GameState.difficulty = 0;
		}
		// Shop mode reads item counts from ItemStock and resets per-race usage; other modes read
		// ItemInventory. Slots 0, 1, 2 map to bomb, flash and chongci counts.
		if (gameMode == MODE_SHOP) {
			bombCount = ItemStock.getInstance().getStock(0);
			flashCount = ItemStock.getInstance().getStock(1);
			chongciCount = ItemStock.getInstance().getStock(2);
			itemCountA = 0;
			itemCountB = 0;
			itemCountC = 0;
			lastItemTimeA = 0L;
			lastItemTimeB = 0L;
			System.out.println("item_guard_num" + bombCount);
			System.out.println("item_skill_num" + flashCount);
			System.out.println("item_boost_num" + chongciCount);
		} else {
			bombCount = ItemInventory.getInstance().getItemCount(0);
			flashCount = ItemInventory.getInstance().getItemCount(1);
			chongciCount = ItemInventory.getInstance().getItemCount(2);
		}
		lastChargeTime = 0L;
		chaseActive = false;
		maxRange = 240;
		tutorialDone = false;
		skipIntro = false;
		hudVisible = false;
		boolean pvp = pvpMode;
		cameraFollow = false;

		// Item textures load for levels 0 and 1, or whenever no car nodes are cached; the else
		// branch relies on that cache being non-null.
		if (GameState.levelIndex < 2 || CarModelCache.getInstance().peekCarNodes() == null) {
			TextureLoader.loadTexture(mActivity.getResources(), "jineng_fanhudun",
					"game/jineng_fanhudun.png", true);
			TextureLoader.loadTexture(mActivity.getResources(), "jineng_shandian",
					"game/jineng_shandian.png", true);
			TextureLoader.loadTexture(mActivity.getResources(), "jineng_chongci",
					"game/jineng_chongci.png", true);
		} else {
			System.out.println("M_object3D_Factory.GetIntance().getMain_Car_real().length"
					+ CarModelCache.getInstance().peekCarNodes().length);
			System.out.println("M_object3D_Factory.GetIntance().getMain_Car_real()"
					+ CarModelCache.getInstance().peekCarNodes());
		}
		// carList is loaded once and reused by every later reset.
		if (GameState.carList == null)
			GameState.carList = DataManager.getInstance().getTracks();
		menuState = 0;
		introActive = false;
		cameraLocked = false;
		chaseStartTime = 0L;
		chaseCount = 0;
		finishShown = false;

		if (GameState.levelIndex == 0) {
			stateValue = -11;
			enabled = true;
		} else {
			stateValue = -6;
		}
		elapsedMillis = -1L;
		activeMillis = 0L;
		elapsedMinutes = 0;
		elapsedSeconds = 0;
		elapsedTenths = 0;
		pauseStartMillis = -1L;
		raceTime = 0L;

		bannerEndTime = 0L;
		bannerEndTime2 = 0L;

		bannerName = "";
		bannerName2 = "";
		playerIndex = 0;
		timeLimitMs = 0L;
		pendingCount = 0;
		bonusTimeMs = 0L;
		bestTime = -1L;
		endTimeMode2 = 0L;
		lapCount = 5;
		endTimeMode3 = 0L;
		extraTimeMs = 0L;
		winThresholds = new int[] { 0, 0, 0 };
		shopStep = 0;

		endTimeMode6 = 0L;
		bonusTime = 10L * dropInterval;
		// cullDistance is chosen in layers: track AI count or 1, then 100 for gameMode2 2 or 3,
		// then the mode branches below overwrite it again (PVP list entry 2, shop 1000, time
		// attack lap limit, gameMode2 3 1000).
		if (GameState.levelIndex >= 2) {
			cullDistance = ((TrackItem) GameState.carList.get(RaceSettings.chapterIndex * 10
					+ RaceSettings.stageIndex)).getAiCount();
		} else {

			cullDistance = 1;
		}
		if (gameMode2 == 3 || gameMode2 == 2) {
			cullDistance = 100;
		}

		// aiCount is static, so it is reset to 7 on every call before the mode branches lower it
		// (1 for PVP and gameMode2 4, 2 for level 0 further down).
		aiCount = 7;
		farDistanceCount = 0.0F;
		/* 双人-- */
		if (gameMode == MODE_PVP) {
			ItemSkills.autoRelease = false;
			aiCount = 1;
			cullDistance = (Integer) TrackManager.getInstance().getTrackList().get(2);
			tickInterval = 200L;

			speedFactor = 0.0F;
			barOffset = 0;
			meterLevel = 0.0F;
			DataManager.getInstance().refresh();
			ExchangeItem item = ItemStore.getInstance().getExchangeItem();
			rivalValue = item == null ? 0 : item.getValue();
			myValue = raceConfig.getRivalScore();
			ratioValue = raceConfig.getRivalRatio();
			// Worked examples: rival 120 vs mine 100 gives 48 (rival more than 10% ahead); rival
			// 105 vs 100, or rival 100 vs 105, gives 360 (within 10% either way); equal values, or
			// mine at least 10% ahead (110 vs 100), fall through to 600.
			if (rivalValue > myValue * 1.1) {
				speedBonus = 48.0F;
			} else if (myValue <= rivalValue && myValue * 1.1 < rivalValue) {
				speedBonus = 180.0F;
			} else if (rivalValue < myValue && myValue < rivalValue * 1.1) {
				speedBonus = 360.0F;
			} else if (!(rivalValue * 1.1 <= myValue) && rivalValue > myValue) {
				speedBonus = 360.0F;
			} else {
				speedBonus = 600.0F;
			}
			// The bonus is already fixed from the first read; this second refresh and read only
			// feeds the log line and the stored values.
			DataManager.getInstance().refresh();
			item = ItemStore.getInstance().getExchangeItem();
			rivalValue = item == null ? 0 : item.getValue();
			myValue = raceConfig.getRivalScore();
			Logger2.log("pvpNpcc", rivalValue + "::" + myValue + "--"
					+ speedBonus);
			/* -- */
		} else if (gameMode == MODE_SHOP) {
			aiCount = 7;
			cullDistance = 1000;
			// Shop mode forces gameMode2 to 6 regardless of the value chosen above.
			gameMode2 = 6;
			endTimeMode6 = 120L * dropInterval;
			shopStep = 0;
		} else if (gameMode2 == 4) {
			aiCount = 1;
		} else if (gameMode2 == 1) {
			TimeAttackScreen.updateFrame();
			// Seconds to milliseconds, e.g. a target time of 90 gives 90000 ms.
			timeLimitMs = TimeAttackScreen.targetTime * dropInterval;
			bonusTimeMs = TimeAttackScreen.bonusSeconds * dropInterval;
			cullDistance = TimeAttackScreen.lapLimit;
			TextureLoader.loadTimeTextures(MainActivity.currentActivity
					.getResources());
		} else if (gameMode2 == 2) {
			endTimeMode2 = 20L * dropInterval;
		} else if (gameMode2 == 3) {
			endTimeMode3 = dropInterval * currentTrack.getTimeLimit();
			winThresholds = new int[] { currentTrack.getOneStarTime(),
					currentTrack.getTwoStarTime(), currentTrack.getThreeStarTime() };
			cullDistance = 1000;
			GameScreen.updateFrame();
			GameScreen.setHitCount(0);
			GameScreen.clearHits(0);
			GameScreen.setComboUntil(0L);
			GameScreen.resetCombo(0);
			GameScreen.setComboDecayTime(0L);

			TextureLoader.loadPengzhuangTextures(MainActivity.currentActivity
					.getResources());
		} else {
			aiCount = 7;
		}

		// Derived from aiCount as it stands here, e.g. 7 gives 8; cameraMode is assigned again
		// later (8, or 2 in PVP), which overrides this value.
		cameraMode = cameraModeNext = aiCount + 1;
		gameWorld.removeAll();
		trailObjects.clear();
		if (Effect.activeEffects != null) {
			Effect.activeEffects.clear();
		}
		Effect.activeEffects = null;
		Effect.activeEffects = new ArrayList<>();

		// Both polylines are created together at the end of a reset, so a non-null trackLine means
		// both exist from the previous build.
		if (trackLine != null) {
			gameWorld.removePolyline(trackLine);
			gameWorld.removePolyline(startLineTrace);
		}
		gameWorld.setFogging(0);
		boolean bQesnbnqm1 = assetsLoaded;
		if (gameMode == MODE_PVP) {
			mapData = GameState.leftCar
					.selectFrame(((Integer) TrackManager.getInstance().getTrackList()
							.get(0)).intValue());
		} else {
			if (GameState.levelIndex >= 2) {
				if (gameMode == MODE_SHOP) {
					if (GameState.leftCar == null)
						GameState.leftCar = new SceneConfig();
					mapData = GameState.leftCar.selectFrame(10);
				} else {
					mapData = GameState.rightCar = GameState.leftCar
							.selectFrame(((TrackItem) GameState.carList.get(RaceSettings.chapterIndex * 10
									+ RaceSettings.stageIndex)).getSkyIndex());
				}
				Log.w("getWeather",
						""
								+ ((TrackItem) GameState.carList.get(RaceSettings.chapterIndex * 10
										+ RaceSettings.stageIndex)).getWeatherId());

			} else if (GameState.levelIndex == 0) {
				if (GameState.leftCar == null)
					GameState.leftCar = new SceneConfig();
				(mapData = GameState.leftCar.selectFrame(10)).setSelectedIndex(0);
				aiCount = 2;
			}
			if (gameMode == ITEM_BOMB && GameState.levelIndex > 0) {
				mapData.setSelectedIndex(((TrackItem) GameState.carList.get(RaceSettings.chapterIndex * 10
						+ RaceSettings.stageIndex)).getWeatherId());
			}
		}

		boolean bQesnbnqm2 = assetsLoaded;
		int skyIsNight = mapData.getFrameIndex();
		// The old sky world is emptied before the reference is dropped, so its objects are
		// released with it.
		if (skybox != null) {
			skybox.getWorld().removeAll();
			skybox = null;
		}
		// A two-name entry uses name 0 for the four sides and name 1 for top and bottom; any other
		// length falls back to the default sky textures.
		if (mapData.skyNames[skyIsNight].length == 2) {
			skybox = new SkyBox(mapData.skyNames[skyIsNight][0],
					mapData.skyNames[skyIsNight][0],
					mapData.skyNames[skyIsNight][0],
					mapData.skyNames[skyIsNight][0],
					mapData.skyNames[skyIsNight][1],
					mapData.skyNames[skyIsNight][1], 4000.0F);
		} else {
			skybox = new SkyBox("sky_0_other", "sky_0_other", "sky_0_other",
					"sky_0_other", "sky_0_top", "sky_0_top", 4000.0F);
		}
		camera2 = (ambientWorld = skybox.getWorld()).getCamera();
		// Cloned so later changes to camera2 leave this saved back matrix unchanged.
		cameraBackMatrix = camera2.getBack().cloneMatrix();

		// 统计地图使用情况
		GameManager.getInstance();
		GameManager.logEvent(EventIds.useSd, "" + AppInfo.getAssistType(mActivity),
				"" + (RaceSettings.chapterIndex * 10 + RaceSettings.stageIndex));
		// 统计车使用情况
		GameManager.getInstance();
		GameManager.logEvent(EventIds.useCar, "" + AppInfo.getAssistType(mActivity),
				"" + RaceSettings.selectedCar);

		groundPlane = null;
		System.out.println(" sdInfo.getSdCjId()" + mapData.getFrameIndex());
		groundPlane = Loader
				.loadSerializedObject(AssetLoader.openAsset("models/sd/sd"
						+ mapData.getFrameIndex() + "/lu.ser"));

		trackPoints = mapData.getCurrentFrame();
		trackPointIndex = 0;
		resultAnim = "";
		initialized2 = false;

		ambientWorld.setAmbientLight(255, 255, 255);
		RGBColor stageGround = new RGBColor(255, 255, 255, 255);
		// The active selection dims every stage object to 150 grey and turns the sky world's
		// ambient light off.
		if (mapData.getSelectedIndex() == mapData.stateActive) {

			stageGround = new RGBColor(150, 150, 150, 255);
			ambientWorld.setAmbientLight(0, 0, 0);
		}
		// These progress steps run only when assetsLoaded is set; the two steps near the end use
		// the opposite test.
		if (assetsLoaded) {
			GameState.addProgress(5);
		}
		groundPlane.setAdditionalColor(stageGround);
		if (assetsLoaded) {
			GameState.addProgress(15);
		}
		gameWorld.addObject(groundPlane);
		if (assetsLoaded) {
			GameState.addProgress(5);
		}
		trackModel = null;
		Object3D[] trackPart = null;
		// Part 0 becomes trackModel with the remaining parts attached to it, so the series must
		// yield at least one part.
		trackPart = CarModelCache.getInstance().loadModelSeries(
				"models/sd/sd" + mapData.getFrameIndex() + "/changjing",
				mapData.counts[mapData.getFrameIndex()]);
		this.trackModel = trackPart[0];
		CarModelCache.getInstance().attachParts(trackModel,
				mapData.getFrameIndex(), trackPart);
		for (int i = 0; i < trackPart.length; ++i) {
			if (gameMode == MODE_SHOP && GameState.idleTicks != 0 && GameState.idleTicks != 1
					&& GameState.idleTicks != 2) {
				int x = GameState.idleTicks;
			}
			// Order matters: the mesh is compressed and compiled before build, and strip comes
			// last because it discards data that build and compile still need.
			trackPart[i].setAdditionalColor(stageGround);
			trackPart[i].getMesh().compress();
			trackPart[i].compile();
			trackPart[i].setCulling(false);
			trackPart[i].build();
			// Moves each part 1 unit along +y, which is downward in jPCT.
			trackPart[i].translate(new SimpleVector(0.0F, 1.0F, 0.0F));
			trackPart[i].strip();
			gameWorld.addObject(trackPart[i]);
			if (assetsLoaded) {
				GameState.addProgress(2);
			}
		}
		// Shop scenery depends on idleTicks: 0 and any value above 3 load the billboard and
		// checkpoint, 1 and 2 load nothing extra, 3 loads the alternate pair with culling off on
		// the marker.
		if (gameMode == MODE_SHOP) {

			RaceScene.updateFrame();
			if (GameState.idleTicks == 0) {
				this.sceneObject = null;
				this.sceneObject = Loader
						.loadSerializedObject(AssetLoader
								.openAsset("models/dajiang/guanggaopai.ser"));
				this.sceneObject.setAdditionalColor(stageGround);
				this.sceneObject.setTexture("DAJIANGSAI.PNG");
				this.sceneObject.setTransparency(255);
				gameWorld.addObject(this.sceneObject);

				this.finishMarker = null;
				this.finishMarker = Loader.loadSerializedObject(AssetLoader
						.openAsset("models/dajiang/jianchaz.ser"));
				this.finishMarker.setAdditionalColor(stageGround);
				this.finishMarker.setTexture("DAJIANG_JIANCHAZ.PNG");
				this.finishMarker.setTransparency(255);
				gameWorld.addObject(this.finishMarker);

			} else if (GameState.idleTicks == 1 || GameState.idleTicks == 2) {

			} else if (GameState.idleTicks == 3) {
				this.sceneObject = null;
				this.sceneObject = Loader.loadSerializedObject(AssetLoader
						.openAsset("models/dajiang/xndjs.ser"));
				this.sceneObject.setAdditionalColor(stageGround);
				this.sceneObject.setTexture("DAJIANGSAI.PNG");
				this.sceneObject.setTransparency(255);
				gameWorld.addObject(this.sceneObject);

				this.finishMarker = null;
				this.finishMarker = Loader.loadSerializedObject(AssetLoader
						.openAsset("models/dajiang/xnjcd.ser"));
				this.finishMarker.setAdditionalColor(stageGround);
				this.finishMarker.setTexture("DAJIANG_JIANCHAZ.PNG");
				this.finishMarker.setTransparency(255);
				this.finishMarker.setCulling(false);
				gameWorld.addObject(this.finishMarker);

			} else {
				this.sceneObject = null;
				this.sceneObject = Loader
						.loadSerializedObject(AssetLoader
								.openAsset("models/dajiang/guanggaopai.ser"));
				this.sceneObject.setAdditionalColor(stageGround);
				this.sceneObject.setTexture("DAJIANGSAI.PNG");
				this.sceneObject.setTransparency(255);
				gameWorld.addObject(this.sceneObject);
				this.finishMarker = null;
				this.finishMarker = Loader.loadSerializedObject(AssetLoader
						.openAsset("models/dajiang/jianchaz.ser"));
				this.finishMarker.setAdditionalColor(stageGround);
				this.finishMarker.setTexture("DAJIANG_JIANCHAZ.PNG");
				this.finishMarker.setTransparency(255);

				gameWorld.addObject(this.finishMarker);
			}

		}
		carModel = Object3D.mergeAll(Loader.load3DS(AssetLoader.openAsset("models/sd/start_line.3ds"),
						1.0F));
		carModel.setAdditionalColor(stageGround);
		carModel.setTexture("start_line");
		MemoryHelper.compact();
		if (effects != null)
			effects.clearAll();
		effects = null;
		effects = new CollisionTracker();
		// A previous player is reset before its reference is dropped; the new one is created after
		// the world was emptied.
		if (player != null) {
			resetCar(player);
		}
		player = null;

		// Only ITEM_BOMB honours useAssignedCar; every other mode always builds the selected car.
		if (gameMode == ITEM_BOMB) {
			if (useAssignedCar) {
				player = CarModelCache.getInstance().createCar(assignedCarId, gameWorld,
						mapData);
			} else {
				player = CarModelCache.getInstance().createCar(RaceSettings.selectedCar,
						gameWorld, mapData);
			}
		} else {

			player = CarModelCache.getInstance().createCar(RaceSettings.selectedCar, gameWorld,
					mapData);
		}
		guardObjects = null;

		itemTexMatrixA = null;
		itemTexMatrixB = null;
		itemTexMatrixC = null;
		itemTexMatrixD = null;

		itemTexMatrixA = new Matrix();
		itemTexMatrixB = new Matrix();
		itemTexMatrixC = new Matrix();
		itemTexMatrixD = new Matrix();
		if (guardObjects == null) {

			// speed.3ds is loaded at scale 5; part 0 is the root and the rest become its children,
			// grouped by texture and matrix: 3, 4, 5 with B, 7 with C, 1, 2, 6 with D.
			guardObjects = Loader.load3DS(AssetLoader.openAsset("models/item/speed.3ds"),
					5f);
			guardObjects[0].setTexture(itemTextures[1]);
			guardObjects[0].setTextureMatrix(itemTexMatrixC);
			guardObjects[0].setTransparency(255);
			guardObjects[0].setAdditionalColor(RGBColor.WHITE);
			guardObjects[0].setVisibility(false);
			gameWorld.addObject(guardObjects[0]);

			for (int liuboSprRun = 1; liuboSprRun < guardObjects.length; liuboSprRun++) {

				guardObjects[liuboSprRun].setAdditionalColor(RGBColor.WHITE);
				guardObjects[liuboSprRun].setTransparency(255);
				guardObjects[liuboSprRun].setCulling(false);
				guardObjects[liuboSprRun].setVisibility(false);
				guardObjects[liuboSprRun].build();
				guardObjects[0].addChild(guardObjects[liuboSprRun]);
				if (liuboSprRun == 5 || liuboSprRun == 4) {
					guardObjects[liuboSprRun].setTexture(itemTextures[0]);
					guardObjects[liuboSprRun].setTextureMatrix(itemTexMatrixB);
				}
				else if (liuboSprRun == 7) {
					guardObjects[liuboSprRun].setTexture(itemTextures[1]);
					guardObjects[liuboSprRun].setTextureMatrix(itemTexMatrixC);
				} else if (liuboSprRun == 1 || liuboSprRun == 6 || liuboSprRun == 2) {

					guardObjects[liuboSprRun].setTexture(itemTextures[1]);
					guardObjects[liuboSprRun].setTextureMatrix(itemTexMatrixD);
				} else if (liuboSprRun == 3) {

					guardObjects[liuboSprRun].setTexture(itemTextures[0]);
					guardObjects[liuboSprRun].setTextureMatrix(itemTexMatrixB);
				}

				gameWorld.addObject(guardObjects[liuboSprRun]);

			}

			// The item model is turned -90 degrees, offset (10, 0, 100) and attached to the player
			// so it follows the car.
			guardObjects[0].rotateY(SceneTools.toRadians(-90.0F));
			guardObjects[0].translate(10.0F, 0.0F, 100.0F);
			player.attachChild(guardObjects[0]);
		}
		player.prepare();
		player.resetUpgradeLevel(0);
		player.setAmmo(0);
		player.setStrikeCount(0);
		player.setRangeLevel(0);
		player.setDropCount(0);
		if (GameState.levelIndex >= 2) {
			// Inventory slots map crosswise: item 0 to strike count, item 2 to range level, item 1
			// to drop count; the configure calls below read these back.
			player.setStrikeCount(ItemInventory.getInstance().getItem(0)
					.getCount());
			player.setRangeLevel(ItemInventory.getInstance().getItem(2)
					.getCount());
			player.setDropCount(ItemInventory.getInstance().getItem(1)
					.getCount());
		}
		player.configureByRank(player.getStrikeCount());
		player.configureByLevel(player.getRangeLevel());
		player.configureDefense(player.getDropCount());
		if (GameState.levelIndex >= 2) {
			if (gameMode == MODE_SHOP) {
				player.setMaxSpeed((float) GameManager.getInstance()
						.getSmoothedValue());
				player.setDelayRatio((float) GameManager.getInstance()
						.getLogValue());

				player.setDisplayScale(player.getMaxSpeed());
				player.setBaseScale(player.getMaxSpeed());
			} else {

				float speedValue = (float) RaceSettings.playerSpeed.doubleValue();
				System.out.println(speedValue + "myplayer_speed_restart");

				// Holding item 4 raises top speed by 15%, e.g. 6.0 becomes 6.9, and marks
				// nitroActive.
				if (ItemInventory.getInstance().getItemCount(4) > 0) {
					GameManager.getInstance().setTrackState(4);
					player.setMaxSpeed(speedValue * 1.15F);
					nitroActive = true;
				} else {
					player.setMaxSpeed(speedValue);
					nitroActive = false;
				}
				float accelValue = (float) RaceSettings.playerAccel.doubleValue();
				player.setDelayRatio(accelValue);

				player.setDisplayScale(player.getMaxSpeed());
				player.setBaseScale(player.getMaxSpeed());

				turboBoost = false;
				ItemSkills.cooldown = 200;

				// Only PVP with item 5 shortens the item cooldown from 200 to 160.
				if (gameMode == MODE_PVP
						&& ItemInventory.getInstance().getItemCount(5) > 0) {
					GameManager.getInstance().setTrackState(5);
					turboBoost = true;
					ItemSkills.cooldown = 160;
				}
			}

		} else if (GameState.levelIndex == 0) {
			player.setMaxSpeed(7.0F);
			player.setDelayRatio(0.08F);
			player.setDisplayScale(player.getMaxSpeed());
		}
		if (assetsLoaded) {
			GameState.addProgress(5);
		}
		effects2.addCar(player);
		player.resetTrack();
		int skilldelay = 2000;

		if (gameMode2 == 3) {
			skilldelay = 500;

		}
		if (gameMode == ITEM_BOMB) {
			player.setCooldownMs(5000);
			player.setReloadMs(3000);
			player.setSkillId(11);
			player.setSecondarySkillId(0);
			player.setRank(8);
			player.setAttackPeriod(60000L);
			player.setSecondaryPeriod(60000L);
			player.setTertiaryPeriod(30000L);
		} else if (gameMode == MODE_SHOP) {
			player.setCooldownMs(5000);
			player.setFireIntervalMs(skilldelay);
			player.setReloadMs(3000);
			player.setSkillId(11);
			player.setSecondarySkillId(0);
			player.setRank(8);
			player.setAttackPeriod(60000L);
			player.setSecondaryPeriod(60000L);
			player.setTertiaryPeriod(30000L);
		} else {
			player.setCooldownMs(5000);
			player.setFireIntervalMs(skilldelay);
			player.setReloadMs(3000);
			player.setSkillId(9);
			player.setSecondarySkillId(0);
			player.setRank(4);
			player.setAttackPeriod(30000L);
			player.setSecondaryPeriod(25000L);
			player.setTertiaryPeriod(2L);
		}

		// The player is added to the tracker before the AI cars, so it precedes them in sprites.
		effects.sprites.add(player);

		player.setAdditionalColor(stageGround);
		player.silent = true;
		cameraMode = 8;
		/* 双人 */
		if (gameMode == MODE_PVP) {
			player.boss = false;
			cameraMode = 2;
		}
		// arrowMarkers is allocated only for gameMode2 3 with item 3; the same test guards filling
		// it inside the car loop.
		if (gameMode2 == 3) {
			if (GameManager.getInstance().hasItem(3)) {
				arrowMarkers = null;
				arrowMarkers = new Object3D[aiCount];
			}

		}

		cars = null;
		cars = new Fighter[aiCount];

		for (int liuboTmp = 0; liuboTmp < cars.length; liuboTmp++) {
			if (cars[liuboTmp] != null) {
				resetCar(cars[liuboTmp]);
			}
			/* 双人 */
			if (gameMode == MODE_PVP) {
				// In PVP every rival uses the car id from raceConfig, so raceConfig must be set
				// before a PVP reset.
				cars[liuboTmp] = CarModelCache.getInstance().createCar(raceConfig.getCarId(),
						gameWorld, mapData);
				cars[liuboTmp].prepare();

				cars[liuboTmp].setCooldownMs(5000);
				cars[liuboTmp].setReloadMs(0);
				cars[liuboTmp].configureByRank(0);
				cars[liuboTmp].setSkillId(9);
				cars[liuboTmp].setSecondarySkillId(-1);
				cars[liuboTmp].setRank(-1);
				// Attack period is 30 s plus randomInt(0, 2) seconds.
				cars[liuboTmp].setAttackPeriod((SceneTools.randomInt(0, 2) + 30) * 1000L);
				// 4,000,000,000 ms is about 46 days, so this period never elapses within a race.
				cars[liuboTmp].setSecondaryPeriod(4000000000L);
				cars[liuboTmp].setTertiaryPeriod(15000L);
				float speedValue = (float) raceConfig.getSpeedValue();
				cars[liuboTmp].setMaxSpeed(speedValue);
				float accelValue = (float) raceConfig.getAccelValue();
				cars[liuboTmp].setDelayRatio(accelValue);
				cars[liuboTmp].setDisplayScale(cars[liuboTmp].getMaxSpeed());
				cars[liuboTmp].setBaseScale(cars[liuboTmp].getMaxSpeed());

				// Only the first rival gets the upgrade; ratioValue is scaled by 1 + level * 0.05,
				// e.g. level 2 gives a factor of 1.10.
				if (liuboTmp == 0) {
					cars[liuboTmp].addUpgradeLevel(2);
					ratioValue *= (double) (1.0F + cars[liuboTmp].getUpgradeLevel() * 0.05F);
				}

			} else {
				if (GameState.levelIndex == 0) {
					if (liuboTmp == 0) {
						cars[liuboTmp] = CarModelCache.getInstance()
								.createCar(7, gameWorld, mapData);
					} else {
						cars[liuboTmp] = CarModelCache.getInstance()
								.createCar(0, gameWorld, mapData);
					}
				} else {
					int carId = SceneTools.nextState(liuboTmp, RaceSettings.chapterIndex
							* 10 + RaceSettings.stageIndex);
					cars[liuboTmp] = CarModelCache.getInstance()
							.createCar(carId, gameWorld, mapData);
				}
				// 1,000,000,000,000 ms is about 31.7 years, so these timers never fire for non-PVP
				// AI cars.
				cars[liuboTmp].setAttackPeriod(1000000000000L);
				cars[liuboTmp].setSecondaryPeriod(1000000000000L);
				cars[liuboTmp].setTertiaryPeriod(1000000000000L);

			}
			effects2.addCar(cars[liuboTmp]);

			// In level 0 the ITEM_BOMB AI cars are hidden, moved 100 units on y and slowed to 1.0.
			if (gameMode == ITEM_BOMB) {
				if (GameState.levelIndex == 0) {
					cars[liuboTmp].setGroupVisible(false);
					cars[liuboTmp].setMaxSpeed(1.0F);
					cars[liuboTmp].setDelayRatio(0.05F);
					cars[liuboTmp].moveBy(new SimpleVector(0.0F, 100.0F, 0.0F));
				} else {

					// npcSpeeds and npcAccels are indexed by car slot, so both lists need at least
					// aiCount entries.
					float speedValue = (float) ((Double) RaceSettings.npcSpeeds.get(liuboTmp))
							.doubleValue();
					cars[liuboTmp].setMaxSpeed(speedValue);
					float accelValue = (float) ((Double) RaceSettings.npcAccels.get(liuboTmp))
							.doubleValue();
					cars[liuboTmp].setDelayRatio(accelValue);
				}
				// Scaling happens before the display and base scales are copied, so they reflect
				// the scaled speed, e.g. 4.0 * 1.2 = 4.8.
				if (gameMode2 == 3) {
					cars[liuboTmp].setMaxSpeed(cars[liuboTmp]
							.getMaxSpeed() * (float) currentTrack.getSpeedFactor());
				}
				cars[liuboTmp].setDisplayScale(cars[liuboTmp].getMaxSpeed());
				cars[liuboTmp].setBaseScale(cars[liuboTmp].getMaxSpeed());

				cars[liuboTmp].setArmor(calcAiStat(armorIndexBase, liuboTmp,
						RaceSettings.chapterIndex * 10 + RaceSettings.stageIndex));

				cars[liuboTmp].setDamage(calcAiStat(aiIndexBase, liuboTmp,
						RaceSettings.chapterIndex * 10 + RaceSettings.stageIndex));

				Logger2.log("speed", "" + cars[liuboTmp].getMaxSpeed());

			} else if (gameMode == MODE_SHOP) {
				// Shop AI cars get a random top speed between 3.0 and 4.8.
				cars[liuboTmp].setMaxSpeed(SceneTools.randomSpeed(3.0F, 4.8F));
				cars[liuboTmp].setDisplayScale(cars[liuboTmp].getMaxSpeed());
				cars[liuboTmp].setDelayRatio(0.05F);
			}
			// hitRadius is 0 or 1 degree (about 0.0175 rad), negated when randomInt(0, 8) returns
			// 4 or more.
			float fffff = SceneTools.toRadians((float) SceneTools.randomInt(0, 1));
			if (SceneTools.randomInt(0, 8) >= 4) {
				fffff = -fffff;
			}
			cars[liuboTmp].hitRadius = fffff;

			cars[liuboTmp].resetTrack();
			cars[liuboTmp].silent = false;
			cars[liuboTmp].boss = true;

			cars[liuboTmp].setAdditionalColor(stageGround);

			effects.sprites.add(cars[liuboTmp]);
			if (gameMode2 == 3) {
				if (GameManager.getInstance().hasItem(3)) {
					arrowMarkers[liuboTmp] = Primitives.getPlane(1, 7.0F);
					arrowMarkers[liuboTmp]
							.setAdditionalColor(new RGBColor(255, 255, 255));
					arrowMarkers[liuboTmp].setTexture("obj_jiantou");
					arrowMarkers[liuboTmp].setTransparency(255);
					SimpleVector center = cars[liuboTmp]
							.getTransformedCenter();
					arrowMarkers[liuboTmp].translate(center.x, -15.0F,
							center.z);
					arrowMarkers[liuboTmp].setBillboarding(true);
					gameWorld.addObject(arrowMarkers[liuboTmp]);
					cars[liuboTmp].addChild(arrowMarkers[liuboTmp]);

				}
			}
			if (assetsLoaded) {
				GameState.addProgress(3);

			}

		}

		pathPoints = null;
		pathPoints = new SimpleVector[trackPoints.length];
		SimpleVector prevWaypoint = null;
		float totalDistance = 0.0F;
		// Each path point keeps the track x and z but a fixed y of -2, and is fed to the player,
		// its controller, effects2 and every AI car and controller, so all of them share one
		// ordered path.
		for (int waypointLoop = 0; waypointLoop < trackPoints.length; waypointLoop++) {

			pathPoints[waypointLoop] = new SimpleVector(trackPoints[waypointLoop][0],
					-2.0F, trackPoints[waypointLoop][2]);
			player.getTrack().addPoint(this.pathPoints[waypointLoop]);
			effects2.addPoint(this.pathPoints[waypointLoop]);
			player.getController().getTrack().addPoint(this.pathPoints[waypointLoop]);
			for (int caridMapLoop = 0; caridMapLoop < cars.length; caridMapLoop++) {
				if (cars[caridMapLoop] != null) {
					cars[caridMapLoop].getTrack().addPoint(this.pathPoints[waypointLoop]);
					cars[caridMapLoop].getController().getTrack().addPoint(this.pathPoints[waypointLoop]);
				}
			}
			// Sum of segment lengths along the open path; the closing segment from last to first
			// is not included. E.g. (0,0), (3,4), (3,10) gives 5 + 6 = 11.
			if (waypointLoop > 0)
				totalDistance += prevWaypoint
						.distance(this.pathPoints[waypointLoop]);
			prevWaypoint = this.pathPoints[waypointLoop];

		}
		// waypoints now refers to the same array as pathPoints, dropping the 400-slot array it
		// started with.
		waypoints = pathPoints;
		Logger2.log("quan", "" + totalDistance);
		// Both ends are the first track point, so this red line starts with zero length;
		// trackPoints must not be empty.
		this.shortPath = new SimpleVector[2];
		this.shortPath[0] = new SimpleVector(
				trackPoints[0][0], -2.0F, trackPoints[0][2]);
		this.shortPath[1] = new SimpleVector(
				trackPoints[0][0], -2.0F, trackPoints[0][2]);

		this.startLineTrace = new Polyline(this.shortPath, new RGBColor(
				255, 0, 0));

		this.startLineTrace.setWidth(5.0F);

		this.trackLine = new Polyline(pathPoints, new RGBColor(0,
				255, 0, 100));
		this.trackLine.setTransparencyMode(1);

		this.trackLine.setWidth(10.0F);

		if (!assetsLoaded) {
			GameState.addProgress(5);

		}

		// 216,000,000 ms is 60 hours, so in level 0 none of the six timers fire for the player or
		// any AI car.
		if (GameState.levelIndex <= 0) {
			player.setAttackPeriod(216000000L);
			player.setSecondaryPeriod(216000000L);
			player.setTertiaryPeriod(216000000L);
			player.setQuaternaryPeriod(216000000L);
			player.setQuinaryPeriod(216000000L);
			player.setSenaryPeriod(216000000L);
			for (int i = 0; i < cars.length; i++) {
				cars[i].setAttackPeriod(216000000L);
				cars[i].setSecondaryPeriod(216000000L);
				cars[i].setTertiaryPeriod(216000000L);
				cars[i].setQuaternaryPeriod(216000000L);
				cars[i].setQuinaryPeriod(216000000L);
				cars[i].setSenaryPeriod(216000000L);
			}
		}
		SoundPlayer.playMusic(SoundIds.raceIntro);
		// The track's scene index drives both the aim and the first effect id; level 0 and shop
		// override the aim with 0 afterwards.
		int bullet = ((TrackItem) GameState.carList.get(RaceSettings.chapterIndex * 10 + RaceSettings.stageIndex))
				.getSceneIndex();
		applyAim(((TrackItem) GameState.carList.get(RaceSettings.chapterIndex * 10 + RaceSettings.stageIndex))
				.getSceneIndex(), true);
		if (gameMode == ITEM_BOMB) {
			if (GameState.levelIndex >= 2) {

				if (gameMode2 != 3) {
					effects2.addEffect(
							bullet,
							((TrackItem) GameState.carList.get(RaceSettings.chapterIndex * 10
									+ RaceSettings.stageIndex)).getEffectId());
				}

			} else if (GameState.levelIndex == 0) {

				applyAim(0, true);
				effects2.addEffect(0, 0);

			}

		} else if (gameMode == MODE_SHOP) {
			applyAim(0, true);
			placeCarsOnGrid();
			effects2.addEffect(bullet, 15);

		} else if (gameMode == MODE_PVP) {
			// PVP reads the track list by position: 1 aim and effect scene, 4 and 5 effect ids,
			// while 0 chose the sky and 2 the cullDistance.
			int eeee = (Integer) TrackManager.getInstance().getTrackList().get(1);
			applyAim(eeee, true);
			effects2.addEffect(eeee, ((Integer) TrackManager.getInstance()
					.getTrackList().get(4)).intValue(), CarModelCache.getInstance().getItemModels()[15], "shandian");
			effects2.addEffect(eeee, ((Integer) TrackManager.getInstance()
					.getTrackList().get(5)).intValue());
		}

		carModel.clearRotation();
		carModel.clearTranslation();
		placeStartLine();
		gameWorld.addObject(carModel);
		if (!assetsLoaded) {
			GameState.addProgress(5);

		}

		// Build and compile run once after every object is added; objects added later are not
		// covered by this call.
		gameWorld.buildAllObjects();
		gameWorld.compileAllObjects();
		MemoryHelper.compact();
		camera = null;
		camera = gameWorld.getCamera();
		camera.align(player);

		// Level 0 needs at least 18 track points; the camera sits 8 units above point 17 (jPCT's y
		// axis points down) and looks 20 units along -z.
		if (GameState.levelIndex == 0) {
			camera.setPosition(
					trackPoints[17][0],
							trackPoints[17][1] - 8.0F,
					trackPoints[17][2]);
			camera.lookAt(new SimpleVector(trackPoints[17][0],
							trackPoints[17][1] - 8.0F,
					trackPoints[17][2] - 20.0F));

		} else {
			// x and z come from corner 4 at scale 50, y from corner 4 at scale 20 raised by 10.
			camera.setPosition(SceneTools.getBoundingCorners(player, 50.0F)[4].x, SceneTools.getBoundingCorners(player, 20.0F)[4].y - 10.0F, SceneTools.getBoundingCorners(player, 50.0F)[4].z);
			camera.lookAt(player.getTransformedCenter());
		}

		// Parsed as (idleTicks not 1, 2 or 3) OR not shop, so only shop races with idleTicks 1 to
		// 3 get the dedicated track; all others pick one of two at random.
		if (GameState.idleTicks != 1 && GameState.idleTicks != 2 && GameState.idleTicks != 3 || gameMode != MODE_SHOP) {
			String[] announcerVoices = { "bg14.ogg", "car3d_saidao1.ogg" };
			SoundPlayer.playMusic(announcerVoices[SceneTools.randomInt(0,
					announcerVoices.length - 1)]);
			SoundPlayer.getMusicPlayer().setVolume(0.8F, 0.8F);
		} else {
			SoundPlayer.playMusic("music_sd_chris.ogg");
			SoundPlayer.getMusicPlayer().setVolume(0.8F, 0.8F);
		}

		RaceScene.resetScore(0);
		// Read after resetTrack so the checkpoint starts at the player's reset position.
		RaceScene.lastCheckpoint = player.getTrack().getCurrentPoint().getIndex();
		for (int i = 0; i < cars.length; i++) {
			Logger2.log("npcSpeed", cars[i].getMoveSpeed() + "--" + cars[i].getMaxSpeed() + "--" + cars[i].getDisplayScale());

		}
		Logger2.log("playerSpeed", player.getMoveSpeed() + "--" + player.getMaxSpeed() + "--" + player.getDisplayScale());

		sceneLoaded = true;
		gameState = 1;
		Logger2.log("mTime", "" + (System.currentTimeMillis() - startTime.longValue()));
		System.out.println("player.getSpeedMax" + player.getMaxSpeed());
		// The stored flag makes the shop tutorial show once per storage; gameState 5 replaces the
		// normal 1 for that run.
		if (gameMode == MODE_SHOP && !ActivityStorage.getBoolean("djFirst", false)) {
			ActivityStorage.putBoolean("djFirst", true);
			RaceScene.tutorialActive = true;
			ImageDraw.drawImage(frameBuffer, "dajiang_yindao", 0, 0, 800, 514,
					255, false, null);
			gameState = 5;
		}
		// Time attack places cars on the grid only after the whole scene is built.
		if (gameMode2 == 1) {
			placeCarsOnGrid();
		}
		EventReporter.getInstance(MainActivity.appContext).reportEventOnce(MainActivity.appContext, EventIds.umFGame);
		EventReporter.getInstance(MainActivity.appContext).reportEvent(MainActivity.appContext, EventIds.umLGame);
	}

}
