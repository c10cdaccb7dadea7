/*
 * Runs one race on a jPCT world. resetState builds the sky, road, scenery, player car and AI cars
 * for the chosen gameMode and gameMode2, and drawFrame then renders and steps the race once per GL
 * frame. onTouchDown, onTouchUp, steerTouch and onKeyDown feed input into shared static flags.
 * Nearly all state is static and is also read or written by other screens such as GameHud,
 * RaceScene, TimeAttackScreen and GameScreen, so only one race can be live at a time. gameState
 * drives the flow: 1 runs the race, 5 freezes it under a dialog or panel, 3 is a won ending and 2
 * a lost one; renderResult and drawResultScreen draw those endings. The race clock comes from
 * PlayTimerBase's updatePlayTime through elapsedMillis.
 */
package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;

import com.game.model.race.RaceConfig;
import com.game.net.model.record.DataRecord;
import com.game.model.track.TrackItem;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.Polyline;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.threed.jpct.util.SkyBox;
import com.jallatro.car3d4.SceneConfig;
import com.jallatro.effect.Effect;
import com.jallatro.effect.EffectList;
import com.jallatro.tools.ImageDraw;
import com.jallatro.ui.DialogManager;
import com.jallatro.ui.LoadingDialog2;
import com.jallatro.ui.PvpStartBuyDialog;
import com.jallatro.model.Fighter;
import com.game.net.GameManager;
import com.game.model.car.CarItem;
import com.game.net.data.task.TaskEntry;
import com.game.items.ItemInventory;
import com.game.store.ItemStore;
import com.game.logic.manager.TrackManager;
import com.threed.jpct.Loader;
import com.threed.jpct.Primitives;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.car3d4.EventIds;
import com.jallatro.car3d4.EventReporter;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.data.ActivityStorage;
import com.jallatro.data.DataManager;
import com.jallatro.data.CarUnlocks;
import com.jallatro.app.AppInfo;
import com.jallatro.log.Logger2;
import com.jallatro.model.CarModelCache;
import com.jallatro.model.TextureLoader;
import com.jallatro.sound.SoundIds;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.AssetLoader;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SceneTools;
import com.game.manager.PropManager;
import com.game.net.model.RewardItem;
import com.game.net.GameNetManager;
import com.game.model.battle.BattleResult;
import com.game.manager.TaskManager;
import com.jallatro.sound.SoundManager;
import com.game.store.DeviceInfo;
import com.threed.jpct.Logger;
import com.jallatro.tools.TextRenderer;
import com.game.logic.manager.PropsManager;
import com.jallatro.client.MessageManager;
import com.jallatro.payment.PayManager;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import javax.microedition.khronos.opengles.GL10;
import java.util.Iterator;

public class GameScene extends PlayTimerBase {
    /**
     * Opponent settings for a PVP race, set by setStage and returned by getRaceInfo. In PVP,
     * resetState reads the rival car id, speed, acceleration, score and ratio from it, and
     * uploadResult sends its id with the outcome, so it must be set before a PVP race is reset.
     */
    public static RaceConfig opponentInfo;
    static PvpStartBuyDialog uiPanel;
    static boolean initialized;
    //模型和场景对象
    public static World gameWorld;
    /**
     * The skybox's own world, replaced whenever resetState rebuilds the skybox. drawFrame renders
     * it before gameWorld so the track is drawn over the sky.
     */
    public static World ambientWorld;
    /**
     * gameWorld's camera, fetched again after each rebuild. Intro shots, the countdown sweep,
     * tutorial chase shots and SceneTools.updateCamera all move it.
     */
    public static Camera camera;
    /**
     * Camera of ambientWorld. drawFrame aligns it with playerCar on every racing frame, so the sky
     * turns with the car.
     */
    public static Camera camera2;
    public static Fighter playerCar;
    /**
     * Sized to aiCount in resetState. placeCarsOnGrid gives indices 0 to 6 fixed grid slots, and
     * updateCarPhysics ranks the player against every entry.
     */
    public static Fighter[] aiCars;
    // 方向箭头
    public static Object3D[] arrowMarkers;
    /**
     * Map frame chosen in resetState. Its frame index names the road and scenery model folders and
     * picks the sky textures and the minimap tables.
     */
    public static SceneConfig mapData;
    public static Context appContext;
    public static FrameBuffer frameBuffer;
    public static SkyBox skyBox;
    /**
     * Number of one-second checks in a row in which the player was more than 200 units from its
     * own track head. drawHud blinks a hint while it is 3 or 4 and puts the car back on the track
     * when it reaches 5.
     */
    static float farDistanceCount;
    static String bannerName;
    public static String bannerName2;
    /**
     * Waypoints of the current map frame, each row holding x at index 0, y at 1 and z at 2.
     * resetState turns them into the path every car follows.
     */
    static float[][] trackPoints;
    /**
     * Holds the start-line model loaded from start_line.3ds. placeCarsOnGrid or placeStartLine
     * rotates and moves it, and both minimaps draw its centre as the start dot.
     */
    public static Object3D carModel;
    /**
     * One of ITEM_BOMB (1), MODE_PVP (2) or MODE_SHOP (3), set through setGameMode. It picks the
     * car setup, the HUD, the touch routing and which menu enterMenu returns to.
     */
    public static int gameMode;
    /**
     * Race rule within the mode: ITEM_BOMB takes it from the track's difficulty level, the shop
     * race uses 6 and every other mode 0. Values 0, 2 and 4 use drawHud, 1 hands the HUD to
     * TimeAttackScreen, 2 eliminates cars over time and 3 hands the HUD to GameScreen.
     */
    public static int gameMode2;
    static String resultAnim;
    static boolean initialized2;
    static Long raceTime;
    /**
     * Lap count the race ends on: the track's getAiCount value from level 2 on, 1 in the tutorial
     * levels and the track list's entry 2 in PVP. Modes 2 and 3 and the shop race set 100 or 1000
     * instead, and drawHud shows laps only for values under 100.
     */
    static int cullDistance;
    static int spareCountD;
    /**
     * Set from the finishing rank, then to 1, 2 or 3 on a win or to 10 on a loss.
     * drawSettlementAnim draws 4 - resultStars stars, so 1 gives three stars and 10 gives none.
     */
    static int resultStars;
    static int spareCountP;
    /**
     * Star limits for race mode 3, copied from the track. renderResult compares
     * GameScreen.getSelectedHits against entry 0 first and then entry 1.
     */
    static int[] winThresholds;
    public static TrackItem trackInfo;
    static int rewardCount;
    /**
     * Per-row fade of the reward icons. drawRewardRows creates it on its first call after
     * resetState2 has cleared animDone.
     */
    static float[] rewardAlphas;
    static float titleAlpha;
    /**
     * PVP result values copied in onPvpFinished. drawFrame prints ammoCountA, ammoCountC and
     * ammoCountB in that order as the three reward amounts.
     */
    public static int ammoCountA;
    public static int ammoCountB;
    /**
     * Also copied in onPvpFinished, crossed over: pvpScoreC receives the pvpScoreB argument and
     * pvpScoreD the pvpScoreA argument.
     */
    public static int pvpScoreC;
    public static int pvpScoreD;
    static LoadingDialog2 loadingDialog;
    /**
     * Position of the service button under the purchase panel. drawCarPanel stores it every frame,
     * so onTouchUp hit-tests the same box that was drawn.
     */
    static int buyBtnX;
    static int buyBtnY;
    public static int resultShift = 0;
    // 绘制弹窗时叠加的纵向偏移
    public static int cameraDepth = -480;
    /**
     * Slide command for cameraDepth: 1 slides the exit or purchase panel in, -1 slides it out and
     * then clears actStarted and exitDialog, and 0 leaves it where it is.
     */
    public static int shakeOffset = 0;
    /**
     * Pixels a sliding panel moves per frame; a full slide of 480 px takes 16 frames.
     */
    public static int scrollStep = 30;
    public static DataRecord priceTable = null;
    static DialogManager resultPanel = new DialogManager();
    /**
     * Set by drawButtons(1) when the continue button is drawn. onTouchUp then routes a tap on it
     * to the buy or lottery panel instead of the normal result buttons.
     */
    static boolean isDialogShown = false;
    /**
     * When set, leaving a race through the exit dialog also marks the player as in battle and
     * refreshes data through GameManager.
     */
    public static boolean isOnlineMode = false;
    /**
     * HUD layout in screen pixels. The missile button box sits at itemBtnX, itemBtnY, and the
     * fields below place its icon and count from that corner; for example the count text goes to
     * buttonBaseY = 56 + 45 = 101 across and hudOffsetC = 240 + 45 = 285 down.
     */
    static int itemBtnX = 56;
    static int itemBtnY = 240;
    static int missileIconX = GameScene.itemBtnX + 12;
    static int hudOffsetA = GameScene.itemBtnY + 6;
    static int buttonBaseY = GameScene.itemBtnX + 45;
    static int hudOffsetC = GameScene.itemBtnY + 45;
    /**
     * The flash button box. Its icon is drawn at effectX 28, effectY 358, and its count at
     * baseDelay 55 across and lightningCountY 395 down.
     */
    static int effectBaseX = 10;
    static int effectBaseY = 350;
    static int effectX = GameScene.effectBaseX + 18;
    static int effectY = GameScene.effectBaseY + 8;
    static int baseDelay = GameScene.effectBaseX + 45;
    static int lightningCountY = GameScene.effectBaseY + 45;
    /**
     * Limits the end-of-race gift offer to one showing per result; resetState2 clears it.
     */
    public static boolean bonusGiven = false;
    public static boolean isRetryRace = false;
    public static boolean pvpMode = false;
    /**
     * Race flow state: 0 before the first reset, 1 racing, 5 frozen under a dialog or panel, 3 won
     * and 2 lost. updateTimer uses 5 and 1 to start and end pause spans.
     */
    public static int gameState = 0;
    // AI机体数
    static int aiCount = 7;
    /**
     * Road model of the current map; the SceneTools steering helpers test cars against it.
     */
    public static Object3D groundPlane = null;
    /**
     * Start of the current one-second frame-rate window; frameCount counts the frames inside it.
     */
    public static long lastFpsTime = System.currentTimeMillis();
    public static int frameCount = 0;
    /**
     * Frames counted in the last full second. brakeFactor and the touch-input throttle read it,
     * while minFps and maxFps only record it.
     */
    static int idleFrames = 0;
    static int minFps = 10;
    static int maxFps = 24;
    /**
     * Movement scale that keeps distance per second steady when the frame rate drops: 1 at 40
     * frames or more and 40 / frames between 11 and 39, so 20 frames a second gives 2. It stays 0
     * until the first second has been measured, so every per-frame move is scaled to nothing
     * before that.
     */
    public static float brakeFactor = 0.0F;
    /**
     * False until resetState has built the race. drawFrame runs its load path while it is false,
     * so clearing it reloads the race on the next frame.
     */
    static boolean assetsReady = false;
    static int gridCols = 8;
    static int gridRows = 8;
    // values of gameMode
    public static int ITEM_BOMB = 1;
    public static int MODE_PVP = 2;
    public static int MODE_SHOP = 3;
    /**
     * Collision tracker rebuilt on each reset. The player is added to its sprites first and then
     * each AI car; it answers neighbour, ranking and collision queries.
     */
    public static CollisionTracker effects = null;
    /**
     * Track effect list rebuilt on each reset. It receives every car and every path point, places
     * the track items and runs their effects.
     */
    public static EffectList effects2 = null;
    /**
     * Set after the first full load of textures and models. Later resets skip that work and add
     * loading progress in the places guarded by this flag.
     */
    public static boolean assetsLoaded = false;
    /**
     * Set once the game textures have been loaded on a reset that followed an earlier load.
     */
    public static boolean contextLoaded = false;
    public static boolean isGuarded = false;
    static boolean resetPending = false;
    public static boolean isLaunching = false;
    public static RGBColor whiteColor = new RGBColor(255, 255, 255, 255);
    static float farBaseline = 0.0F;
    /**
     * Set by onTouchDown for a touch on the left half (x under 400) and cleared on release; while
     * it is set, updateCarPhysics steers left one step each frame.
     */
    static boolean isTouchHandled = false;
    /**
     * The right-half counterpart, steering right each frame until the finger lifts.
     */
    static boolean isTouchDown = false;
    /**
     * Time a banner stays up: bannerEndTime is set to elapsedMillis plus this, and the banner
     * shows while that time has not passed.
     */
    public static Long bannerDuration = 1000L;
    static Long bannerEndTime = 0L;
    public static Long bannerEndTime2 = 0L;
    /**
     * Tutorial step for level 0. drawFrame, updateFrame and onTouchUp advance it through fixed
     * values such as 12, 14, 9, 15 and 110 to 127.
     */
    static int menuState = 0;
    static int menuStateB = 0;
    /**
     * Tutorial chase phase. While it is set, drawFrame holds the cars at a crawl and
     * canAcceptInput refuses steering.
     */
    static boolean chaseActive = false;
    /**
     * Stops SceneTools.updateCamera from moving the camera while a tutorial shot holds it.
     */
    static boolean cameraLocked = false;
    static long chaseStartTime = 0L;
    public static int rankIndex = 0;
    public static int lapIndex = 0;
    public static int checkpointIndex = 0;
    static Long lapStartTime = 0L;
    public static boolean missileReady = false;
    public static boolean shieldReady = false;
    public static boolean lightningReady = false;
    public static boolean boostReady = false;
    public static boolean speedUpActive = false;
    public static boolean slowDownActive = false;
    static Long boostStartTime = 0L;
    static int boostLevel = 0;
    static Long shieldStartTime = 0L;
    public static Long finishTime = -1L;
    static Long lightningStartTime = 0L;
    public static Long missileStartTime = 0L;
    public static Long hitStartTime = 0L;
    public static Long pauseStartTime = 0L;
    public static int pauseCount = 0;
    public static Long pausedDuration = 0L;
    static Long countdownStart = 0L;
    public static Long countdownStep = 1000L;
    static Long blinkInterval = 200L;
    static float driftAngle = 0.0F;
    public static int driftCount = 0;
    public static float currentSpeed = 0.0F;
    static float targetSpeed = 0.0F;
    public static boolean isAccelerating = false;
    public static boolean isBraking = false;
    public static boolean isDrifting = false;
    public static boolean isCrashed = false;
    public static int touchX = 0;
    public static int touchY = 0;
    static double distanceTravelled = 0.0;
    public static boolean isFinished = false;
    static int coinGain = 0;
    static int diamondGain = 0;
    static int expGain = 0;
    public static boolean isNewRecord = false;
    static boolean leftPressed = false;
    static boolean rightPressed = false;
    static boolean boostPressed = false;
    public static float cameraX = 0.0F;
    public static float cameraY = 0.0F;
    public static float cameraZ = 0.0F;
    public static float lookX = 0.0F;
    public static float lookY = 0.0F;
    public static float lookZ = 0.0F;
    public static float cameraTilt = 0.0F;
    public static float[] skillCooldowns = {10.0F, 10.0F, 10.0F};
    public static boolean[] skillActive = {false, false, false};
    public static int[] skillCounts = {0, 0, 0};
    public static int skillIndex = 0;
    static float steerStep = 0.15F;
    static float steerLimit = 0.5F;
    public static int slotCount = 10;
    public static float[] slotX = new float[10];
    public static float[] slotY = new float[GameScene.slotCount];
    public static float[] slotZ = new float[GameScene.slotCount];
    public static float[] slotScale = new float[GameScene.slotCount];
    public static float[][] slotData;
    public static boolean[] slotActive;
    public static long raceStartTime;
    public static long raceEndTime;
    /**
     * Speed-flow textures put on the guardObjects parts in resetState: entry 0 on parts 3, 4 and
     * 5, entry 1 on parts 0, 1, 2, 6 and 7.
     */
    public static final String[] carSpeedFlows;
    protected static boolean isLoaded;
    protected static boolean isLoaded2;
    static int selectedIndex;
    private static boolean firstFrameDrawn;
    private static boolean resultSaved;
    private static boolean tipShown;
    public static boolean guideShown;
    public static boolean guideFinished;
    public static int guideStep;
    public static int guideFrame;
    static boolean shopOpened;
    static boolean shopClosed;
    public static int cameraDepth2;
    public static int pageOffset;
    public static float dragStartX;
    public static float dragStartY;
    public static boolean isDragging;
    public static boolean isScrolling;
    public static boolean isSwiping;
    public static boolean isFlinging;
    public static int pageIndex;
    public static int pageStep;
    public static float scrollX;
    public static float scrollY;
    /**
     * Skid marks left while drifting, oldest first. updateCarPhysics removes the oldest one from
     * the world once more than 50 are held.
     */
    public static List pendingObjects;
    static boolean warningShown;
    static boolean nitroShown;
    static float fadeSpeed;
    static float fadeIn;
    static float fadeOut;
    static float fadeMax;
    static float glowAlpha;
    static float flashAlpha;
    public static int resultDepth;
    public static int resultOffset;
    public static int titleWidth;
    public static SimpleVector spawnPoint;
    public static int spawnIndex;
    public static boolean soundEnabled;
    public static boolean musicPlaying;
    public static int rewardIndex;
    public static boolean rewardShown;
    public static int ammoCountC;
    public static int enemyAmmoCount;
    public static int roundIndex;
    public static int roundTotal;
    public static int winCount;
    public static boolean isWin;
    public static boolean isLose;
    public static boolean isDraw;
    public static boolean isTimeout;
    public static boolean isDisconnected;
    public static int selectedCar;
    public static int selectedTrack;
    public static int selectedLevel;
    public static int levelCount;
    protected static int tipIndex;
    protected static int tipTimer;
    protected static int tipCount;
    protected static boolean tipVisible;
    protected static boolean tipClosing;
    protected static boolean tipEnabled;
    protected static int tipX;
    protected static int tipY;
    protected static boolean autoAccelerate;
    protected static int controlMode;
    protected static boolean gravityControl;
    protected static boolean touchControl;
    static int sliderX;
    static int sliderMinY;
    static int sliderMaxY;
    static int sliderStep;
    static int sliderHeight;
    static boolean sliderDragging;
    public static int panelTop;
    public static int dialogX2;
    public static int panelY2;
    public static int buttonY;
    public static int buttonX;
    public static int closeButtonX;
    public static boolean buttonHighlighted;
    public static boolean bonusFlag;
    public static int giftX;
    public static int giftY;
    public static int giftSize;
    /**
     * Handler that the GL-thread code sends messages to: 0 as loading starts, 3 when loading ends,
     * 4 when a result upload starts and 5 when a result arrives.
     */
    public static Handler uiHandler;
    /**
     * Posted through uiHandler with a 10 ms delay when the tutorial's result screen is left.
     */
    public static Runnable uiTask;
    /**
     * The race clock in ms that the cars' effect, attack and hit timers are set and checked
     * against. drawFrame copies elapsedMillis into it after each updatePlayTime, and resetState
     * sets it back to 0.
     */
    public static long currentTime = 0L;
    /**
     * Shortest and longest frame time in ms within the current second; drawFrame restarts them
     * at 1000 and 0 when a second ends.
     */
    static int borderLeft = 1000;
    static int borderRight = 0;
    // Set when PVP start items 1, 2 and 3 are bought in PvpStartBuyDialog.
    public static boolean pvpItem1Bought = false;
    public static boolean pvpItem2Bought = false;
    public static boolean pvpItem3Bought = false;
    // Lets DialogMessageHandler open the PVP purchase dialog only once.
    public static boolean pvpDialogShown = false;
    // TextureLoader loads the race sounds only while this is false, then sets it.
    public static boolean gameSoundsLoaded = false;
    /**
     * Race clock times before which a collision or wall hit costs no further 100 points (race mode
     * 6) or time tick (race mode 1).
     */
    public static long nextBonusTime = 0L;
    public static long nextTickTime = 0L;
    // PayHandler charges a car's price times discountRate / 10, so 10 is the full price.
    public static int discountRate = 10;
    // Plays BOOST_ALT instead of BOOST for a boost.
    public static boolean altBoostSound = false;
    // Steering help near walls in SceneTools.avoidObstacles, and the lock that holds it back.
    public static boolean wallAssist = false;
    public static boolean steerLocked = false;
    Matrix carRotation;
    int checkpointTotal;
    public Resources resources;
    Matrix cameraRotation;
    Matrix backupRotation;
    float cameraDistance;
    float shakeAmount;
    int bannerIndex;
    SimpleVector[] leftEdge;
    SimpleVector[] rightEdge;
    public boolean updated;
    ArrayList hitObjects;
    Object3D[] wheelObjects;
    Matrix tempMatrix;
    Matrix savedMatrix;
    Matrix viewMatrix;
    Matrix worldMatrix;
    Thread workerThread = new Thread();
    int hintX = 125;
    int hintY = 160;
    int frameIndex = 0;
    int frameTimer = 0;
    Object3D shadowObject = null;
    int pathStep = 40;
    int pathLength = 650;
    int pathSegments = 29;
    /**
     * Replaced in resetState by an array the length of trackPoints; waypoints then refers to that
     * same array.
     */
    SimpleVector[] pathPoints = new SimpleVector[400];
    boolean pathReady = false;
    Polyline leftLine = null;
    Polyline rightLine = null;
    private Object3D startLine = null;
    private Object3D finishLine = null;
    boolean cameraShaking = false;
    int shakeFrames = 0;
    int shakeCount = 0;
    int viewFollow = 1;
    int viewFixed = 2;
    Long[] lapTimes = new Long[10];
    int lapTimeIndex = 0;
    boolean firstLap = true;
    int collisionCount = 0;
    boolean collisionActive = false;
    long collisionCooldown = 1000L;
    long lastCollisionTime = 0L;
    int viewIndex = 0;
    int viewStep = 1;
    private boolean isRacing = true;
    boolean isTurningLeft = false;
    boolean isTurningRight = false;
    boolean isBoosting = false;
    boolean isJumping = false;
    boolean isLanding = false;
    long turnStartTime = 0L;
    long boostStartTick = 0L;
    int turnDirection = 1;
    int boostDirection = 1;
    /**
     * Speed tables for computeCarSpeed, chosen by stage number: low for 0 to 5, mid for 6 to 15
     * and high for 16 on. Row |aiIndex - 6| is read, so AI car 6 uses the first row and AI car 0
     * the last. The columns hold the rate for the catch-up speed, the rate for the slow-down
     * speed, and the two track-index gaps stored with setCostValue and setSellValue.
     */
    float[][] lowGearTable = {{1.02F, 1.0F, -5.0F, 100.0F}, {0.95F, 0.95F, -5.0F, 80.0F}, {0.9F, 0.9F, -5.0F, 50.0F},
            {0.8F, 0.5F, -50.0F, 50.0F}, {0.7F, 0.5F, -50.0F, 50.0F}, {0.6F, 0.5F, -50.0F, 50.0F},
            {0.5F, 0.5F, -50.0F, 50.0F}};
    float[][] midGearTable = {{1.05F, 1.05F, 10.0F, 100.0F}, {0.95F, 0.98F, 10.0F, 80.0F}, {0.9F, 0.9F, 10.0F, 50.0F},
            {0.8F, 0.8F, -50.0F, 50.0F}, {0.7F, 0.7F, -50.0F, 50.0F}, {0.6F, 0.6F, -50.0F, 50.0F},
            {0.5F, 0.5F, -50.0F, 50.0F}};
    float[][] highGearTable = {{1.08F, 1.05F, 10.0F, 50.0F}, {0.95F, 1.0F, 10.0F, 50.0F}, {0.9F, 0.92F, 10.0F, 50.0F},
            {0.8F, 0.8F, -50.0F, 50.0F}, {0.7F, 0.7F, -50.0F, 50.0F}, {0.6F, 0.6F, -50.0F, 50.0F},
            {0.5F, 0.5F, -50.0F, 50.0F}};
    public float steerSensitivity = 0.4F;
    public GameSurfaceView gameCallback;

    static {
        // slotData becomes a slotCount by 7 float table, here 10 rows of 7.
        int[] dimensions = {slotCount, 7};
        slotData = (float[][]) Array.newInstance(float.class, dimensions);
        slotActive = new boolean[slotCount];
        raceStartTime = 0L;
        raceEndTime = 0L;
        carSpeedFlows = new String[]{"car_speed_flow_front.png", "car_speed_flow_inner.png", "car_speed_flow_outer.png"};
        isLoaded = false;
        isLoaded2 = false;
        selectedIndex = -1;
        firstFrameDrawn = false;
        resultSaved = false;
        tipShown = false;
        guideShown = false;
        guideFinished = false;
        guideStep = 0;
        guideFrame = 0;
        shopOpened = false;
        shopClosed = false;
        cameraDepth2 = -480;
        pageOffset = 0;
        dragStartX = 0.0F;
        dragStartY = 0.0F;
        isDragging = false;
        isScrolling = false;
        isSwiping = false;
        isFlinging = false;
        pageIndex = 0;
        pageStep = 35;
        scrollX = 0.0F;
        scrollY = 0.0F;
        pendingObjects = new ArrayList<>();
        warningShown = false;
        nitroShown = false;
        fadeSpeed = 0.3F;
        fadeIn = 0.3F;
        fadeOut = 0.3F;
        fadeMax = 0.8F;
        glowAlpha = 0.0F;
        flashAlpha = 0.0F;
        resultDepth = -480;
        resultOffset = 0;
        titleWidth = 280;
        spawnPoint = null;
        spawnIndex = 0;
        soundEnabled = true;
        musicPlaying = false;
        rewardIndex = 0;
        rewardShown = false;
        ammoCountC = 0;
        enemyAmmoCount = 0;
        roundIndex = 1;
        roundTotal = 1;
        winCount = 0;
        isWin = false;
        isLose = false;
        isDraw = false;
        isTimeout = false;
        isDisconnected = false;
        selectedCar = 0;
        selectedTrack = 1;
        selectedLevel = 0;
        levelCount = 9;
        tipIndex = 0;
        tipTimer = 0;
        tipCount = 0;
        tipVisible = false;
        tipClosing = false;
        tipEnabled = true;
        tipX = 405;
        tipY = 90;
        autoAccelerate = true;
        controlMode = 0;
        gravityControl = false;
        touchControl = true;
        sliderX = 79;
        sliderMinY = 268;
        sliderMaxY = 268;
        sliderStep = 8;
        sliderHeight = 27;
        sliderDragging = false;
        panelTop = 60;
        dialogX2 = 150;
        panelY2 = 50;
        buttonY = 100;
        buttonX = 350;
        closeButtonX = 620;
        buttonHighlighted = false;
        bonusFlag = false;
        giftX = 140;
        giftY = 190;
        giftSize = 80;
        uiHandler = new DialogMessageHandler();
        uiTask = new LoginUpdateTask();
    }

    /**
     * Stores context in the static appContext, so the newest scene's context serves every static
     * method; gameCallback is kept per instance.
     */
    public GameScene(Context context, GameSurfaceView gameCallback) {
        appContext = context;
        this.gameCallback = gameCallback;
    }

    protected GameScene() {
    }

    /**
     * Called from updateCarPhysics each frame. All arrows move together, steered by the first
     * arrow's height: at 0.5 units a frame, the 11-unit span between -15 and -4 takes 22 frames
     * each way.
     */
    private static void animateArrows() {

        // 箭头不存在，直接返回。
        if (Effect.arrowObjects == null || Effect.arrowObjects.size() <= 0) return;

        // 第一个箭头的中心点
        SimpleVector transformedCenter = ((Object3D) Effect.arrowObjects.get(0)).getTransformedCenter();

        // 到达上下边界时反转移动方向
        if (transformedCenter.y <= -15){
            Effect.arrowState = Effect.STATE_LOW;
        }else if (transformedCenter.y >= -4){
            Effect.arrowState = Effect.STATE_HIGH;
        }

        for (int i = 0; i< Effect.arrowObjects.size(); i++ ) {
            // 按当前方向移动
            if (Effect.arrowState == Effect.STATE_LOW) {
                ((Object3D) Effect.arrowObjects.get(i)).translate(0, (float)0.5, 0);
            } else if (Effect.arrowState == Effect.STATE_HIGH) {
                ((Object3D) Effect.arrowObjects.get(i)).translate(0, (float)-0.5, 0);
            }
            // 每半秒切换贴图，实现闪烁
            if (System.currentTimeMillis() % 1000L > 500L){
                ((Object3D) Effect.arrowObjects.get(i)).setTexture("obj_jiantou");
            } else {
                ((Object3D) Effect.arrowObjects.get(i)).setTexture("obj_jiantou1");
            }
        }

    }

    /**
     * Purchase panel for item 1, the flash count, drawn by drawCarPanel for buyItemIndex 1 and 4.
     * Every piece is offset by cameraDepth, so the panel slides in and out with it, and the
     * diamond_350 image goes with the canAfford(350) check in onTouchUp.
     */
    private static void drawLightningSkillPanel() {
        // panelY2 is forced to 60 each frame, which also fixes the close-button box that onTouchUp
        // tests.
        panelY2= 60;
        ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 125, false, null);
        ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", dialogX2, panelY2+cameraDepth, 512, 50, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", dialogX2, panelY2 + 49+cameraDepth, 512, 180, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", dialogX2, panelY2 + 50 + 173+cameraDepth, 512, 56, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "props_gift_packs_lite", dialogX2 + 185, panelY2 + 8+cameraDepth, 0, 0, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "props_gift_packs_bk", dialogX2 + 12, panelY2 + 36+cameraDepth, 486, 180, 255, false, null);
        // The shop race shows its own item art here; other modes show the standard skill art.
        if (gameMode == MODE_SHOP){
            ImageDraw.drawImage(frameBuffer, "skill_5_introduce_lite", dialogX2 + 195, panelY2 + 65+cameraDepth, 0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "jineng_shandian_dj", dialogX2 + 200, panelY2 + 140+cameraDepth, 0, 0, 255, false, null);
        }else {
            ImageDraw.drawImage(frameBuffer, "skill_2_introduce_lite", dialogX2 + 195, panelY2 + 65+cameraDepth, 0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "jineng_shandian_lite", dialogX2 + 200, panelY2 + 150+cameraDepth, 0, 0, 255, false, null);
        }

        ImageDraw.drawImage(frameBuffer, "diamond_350", dialogX2 + 340, panelY2 + 180+cameraDepth, 0, 0, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "text_multiply_ten_lite", dialogX2 + 265, panelY2 + 190+cameraDepth, 0, 0, 255, false, null);
        // buttonHighlighted is set by onTouchDown while the finger is on the confirm box, which
        // selects the pressed image.
        if (buttonHighlighted) {
            ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX, buttonY + 180 + 5+cameraDepth, 0, 0, 255, false, null);
        } else {
            ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX, buttonY + 180 + 5+cameraDepth, 0, 0, 255, false, null);
        }
        if (bonusFlag){
        }
        // 画×
        ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX, panelY2 + 10+cameraDepth, 0, 0, 255, false, null);
    }
    /**
     * Purchase panel for item 0, the count behind the missile button, drawn for buyItemIndex 0 and
     * 3 with the same layout as the flash panel and the 200 price that onTouchUp checks.
     */
    private static void drawShieldSkillPanel() {
        panelY2= 60;
        ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 125, false, null);
        ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", dialogX2, panelY2+cameraDepth, 512, 50, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", dialogX2, panelY2 + 49+cameraDepth, 512, 180, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", dialogX2, panelY2 + 50 + 173+cameraDepth, 512, 56, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "props_gift_packs_lite", dialogX2 + 185, panelY2 + 8+cameraDepth, 0, 0, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "props_gift_packs_bk", dialogX2 + 12, panelY2 + 36+cameraDepth, 486, 180, 255, false, null);
        if (gameMode == MODE_SHOP){
            ImageDraw.drawImage(frameBuffer, "skill_4_introduce_lite", dialogX2 + 195, panelY2 + 65+cameraDepth, 0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "jineng_daodan_dj", dialogX2 + 200, panelY2 + 150+cameraDepth, 0, 0, 255, false, null);
        }else {
            ImageDraw.drawImage(frameBuffer, "skill_1_introduce_lite", dialogX2 + 195, panelY2 + 65+cameraDepth, 0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "jineng_fanhudun_lite", dialogX2 + 200, panelY2 + 150+cameraDepth, 0, 0, 255, false, null);
        }

        ImageDraw.drawImage(frameBuffer, "diamond_200", dialogX2 + 340, panelY2 + 180+cameraDepth, 0, 0, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "text_multiply_ten_lite", dialogX2 + 265, panelY2 + 190+cameraDepth, 0, 0, 255, false, null);
        if (buttonHighlighted) {
            ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX, buttonY + 180 + 5+cameraDepth, 0, 0, 255, false, null);
        } else {
            ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX, buttonY + 180 + 5+cameraDepth, 0, 0, 255, false, null);
        }
        if (bonusFlag){
        }
        // 画×
        ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX, panelY2 + 10+cameraDepth, 0, 0, 255, false, null);
    }

    /**
     * Purchase panel for item 2, the boost count, drawn for buyItemIndex 2 and 5 with the 200
     * price of onTouchUp's cases 2 and 5.
     */
    private static void drawResultPanel() {
        GameScene.panelY2 = 60;
        ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0, 800, 480, 125, false, null);
        ImageDraw.drawImage(GameScene.frameBuffer, "c_tankuang_1_lite", GameScene.dialogX2 + 0, GameScene.panelY2 + 0 + GameScene.cameraDepth, 512, 50, 255, false, null);
        ImageDraw.drawImage(GameScene.frameBuffer, "c_tankuang_2_lite", GameScene.dialogX2 + 0, GameScene.panelY2 + 49 + GameScene.cameraDepth, 512, 180, 255, false, null);
        ImageDraw.drawImage(GameScene.frameBuffer, "c_tankuang_3_lite", GameScene.dialogX2 + 0, GameScene.panelY2 + 50 + 173 + GameScene.cameraDepth, 512, 56, 255, false, null);
        ImageDraw.drawImage(GameScene.frameBuffer, "props_gift_packs_lite", GameScene.dialogX2 + 185, GameScene.panelY2 + 8 + GameScene.cameraDepth, 0, 0, 255, false, null);
        ImageDraw.drawImage(GameScene.frameBuffer, "props_gift_packs_bk", GameScene.dialogX2 + 12, GameScene.panelY2 + 36 + GameScene.cameraDepth, 486, 180, 255, false, null);
        if (GameScene.gameMode == GameScene.MODE_SHOP) {
            ImageDraw.drawImage(GameScene.frameBuffer, "skill_6_introduce_lite", GameScene.dialogX2 + 195, GameScene.panelY2 + 65 + GameScene.cameraDepth, 0, 0, 255, false, null);
            ImageDraw.drawImage(GameScene.frameBuffer, "jineng_chongci_dj", GameScene.dialogX2 + 200, GameScene.panelY2 + 150 + GameScene.cameraDepth, 0, 0, 255, false, null);
        }
        else {
            ImageDraw.drawImage(GameScene.frameBuffer, "skill_3_introduce_lite", GameScene.dialogX2 + 195, GameScene.panelY2 + 65 + GameScene.cameraDepth, 0, 0, 255, false, null);
            ImageDraw.drawImage(GameScene.frameBuffer, "jineng_chongci_lite", GameScene.dialogX2 + 200, GameScene.panelY2 + 150 + GameScene.cameraDepth, 0, 0, 255, false, null);
        }
        ImageDraw.drawImage(GameScene.frameBuffer, "diamond_200", GameScene.dialogX2 + 340, GameScene.panelY2 + 180 + GameScene.cameraDepth, 0, 0, 255, false, null);
        ImageDraw.drawImage(GameScene.frameBuffer, "text_multiply_ten_lite", GameScene.dialogX2 + 265, GameScene.panelY2 + 190 + GameScene.cameraDepth, 0, 0, 255, false, null);
        if (GameScene.buttonHighlighted) {
            ImageDraw.drawImage(GameScene.frameBuffer, "c_btn_queding_2_lite", GameScene.buttonX, GameScene.buttonY + 180 + 5 + GameScene.cameraDepth, 0, 0, 255, false, null);
        }
        else {
            ImageDraw.drawImage(GameScene.frameBuffer, "c_btn_queding_1_lite", GameScene.buttonX, GameScene.buttonY + 180 + 5 + GameScene.cameraDepth, 0, 0, 255, false, null);
        }
        final boolean bonusFlag = GameScene.bonusFlag;
        ImageDraw.drawImage(GameScene.frameBuffer, "set_closed_lite", GameScene.closeButtonX, GameScene.panelY2 + 0 + 10 + GameScene.cameraDepth, 0, 0, 255, false, null);
    }
    
    /**
     * Victory particles. A free slot (slotReady true) gets a new particle: x 328 to 467, y 100 to
     * 149, star image 1, 2 or 3, size 0.3 to 1.0, direction 1 or 2, a fade limit of 160 to 309 and
     * a start delay of 0 to 99 frames. resetState2 frees every slot, so the first call fills all
     * ten.
     */
    private static void updateStarParticles() {
        for (int i = 0; i < GameScene.starCount; ++i) {
            if (GameScene.slotReady[i]) {
                final float[][] starData = GameScene.starData;
                // x, y, star image index, size factor, direction, fade-out limit, start delay
                final float[] array = new float[7];
                array[0] = (int)(Math.random() * 140.0) + 328;
                array[1] = (int)(Math.random() * 50.0) + 100;
                if (Math.random() < 0.33f) {
                    array[2] = 1.0f;
                }
                else if (Math.random() >= 0.33f && Math.random() < 0.66f) {
                    array[2] = 2.0f;
                }
                else {
                    array[2] = 3.0f;
                }
                array[3] = (float)Math.random() * 0.7f + 0.3f;
                if (Math.random() < 0.5) {
                    array[4] = 1.0f;
                }
                else {
                    array[4] = 2.0f;
                }
                array[5] = (float)(Math.random() * 150.0) + 160.0f;
                array[6] = (float)(Math.random() * 100.0);
                starData[i] = array;
                GameScene.starTravelB[i] = 0.0f;
                GameScene.starTravelA[i] = 0.0f;
                GameScene.slotReady[i] = false;
            }
        }
        // Each frame a particle's delay drops by 1; once it is under 10 the particle travels 5 px
        // a frame along a parabola. For direction 1, travel 0 gives (0 - 100)^2 * 80 / 10000 - 80
        // = 0, travel 100 gives -80, the top of the arc, and travel 200 gives 0 again. It is drawn
        // with alpha (1 - y / limit) * 10 until its y passes the fade limit, which frees the slot.
        for (int i = 0; i < GameScene.starCount; ++i) {
            if (!GameScene.slotReady[i]) {
                final float[] array2 = GameScene.starData[i];
                final int n = 6;
                array2[n] -= 1.0f;
                if (GameScene.starData[i][6] < 10.0f) {
                    final float[] starTravelB = GameScene.starTravelB;
                    final int n2 = i;
                    starTravelB[n2] += 5.0f;
                    GameScene.starPathB[i] = (GameScene.starTravelB[i] - 100.0f) * (GameScene.starTravelB[i] - 100.0f) * 80.0f / 10000.0f - 80.0f;
                    final float[] starTravelA = GameScene.starTravelA;
                    final int n3 = i;
                    starTravelA[n3] -= 5.0f;
                    GameScene.starPathA[i] = (GameScene.starTravelA[i] + 100.0f) * (GameScene.starTravelA[i] + 100.0f) * 80.0f / 10000.0f - 80.0f;
                    if (GameScene.starData[i][1] + GameScene.starPathB[i] < GameScene.starData[i][5]) {
                        final float n4 = 1.0f - (GameScene.starData[i][1] + GameScene.starPathB[i]) / GameScene.starData[i][5];
                        // Direction 1 drifts right using the B values; direction 2 drifts left
                        // along the mirrored A parabola.
                        if (GameScene.starData[i][4] == 1.0f) {
                            ImageDraw.drawImage(GameScene.frameBuffer, "jiesuan_shengli_texiao_star" + (int)GameScene.starData[i][2], (int)(GameScene.starData[i][0] + GameScene.starTravelB[i]), (int)(GameScene.starData[i][1] + GameScene.starPathB[i]), (int)(44.0f * GameScene.starData[i][3]), (int)(44.0f * GameScene.starData[i][3]), (int)(n4 * 10.0f), false, null);
                        }
                        else {
                            ImageDraw.drawImage(GameScene.frameBuffer, "jiesuan_shengli_texiao_star" + (int)GameScene.starData[i][2], (int)(GameScene.starData[i][0] + GameScene.starTravelA[i]), (int)(GameScene.starData[i][1] + GameScene.starPathA[i]), (int)(44.0f * GameScene.starData[i][3]), (int)(44.0f * GameScene.starData[i][3]), (int)(n4 * 10.0f), false, null);
                        }
                    }
                    else {
                        GameScene.slotReady[i] = true;
                    }
                }
            }
        }
    }
    
    /**
     * Fades in the reward heading and then the reward icons one after another. The first call
     * after resetState2 sets up 2 rows in ITEM_BOMB and 3 otherwise, each starting at 0.01.
     */
    private static void drawRewardRows() {
        if (!GameScene.animDone) {
            if (GameScene.gameMode == GameScene.ITEM_BOMB) {
                GameScene.rewardCount = 2;
            }
            else {
                GameScene.rewardCount = 3;
            }
            GameScene.rewardAlphas = new float[GameScene.rewardCount];
            for (int i = 0; i < GameScene.rewardCount; ++i) {
                GameScene.rewardAlphas[i] = 0.01f;
            }
            GameScene.animDone = true;
        }
        // The heading gains 0.05 per frame and is then clamped to exactly 1.0, because the rows
        // below wait on an exact 1.0.
        if (GameScene.titleAlpha < 1.0f) {
            GameScene.titleAlpha += 0.05f;
        }
        else {
            GameScene.titleAlpha = 1.0f;
        }
        ImageDraw.drawImageScaled(GameScene.frameBuffer, "jiesuan_shengli_ziti_jiangli", 61, 298, 0, 0, 255, false, null, GameScene.titleAlpha);
        if (GameScene.titleAlpha == 1.0f) {
            if (GameScene.gameMode == GameScene.ITEM_BOMB) {
                for (int i = 0; i < GameScene.rewardCount; ++i) {
                    if (i == 0) {
                        if (GameScene.rewardAlphas[i] < 1.0f) {
                            final float[] rewardAlphas = GameScene.rewardAlphas;
                            final int n = i;
                            rewardAlphas[n] += 0.05f;
                        }
                        else {
                            GameScene.rewardAlphas[i] = 1.0f;
                        }
                    }
                    else if (i != 0 && GameScene.rewardAlphas[i - 1] == 1.0f) {
                        if (GameScene.rewardAlphas[i] < 1.0f) {
                            final float[] rewardAlphas2 = GameScene.rewardAlphas;
                            final int n2 = i;
                            rewardAlphas2[n2] += 0.05f;
                        }
                        else {
                            GameScene.rewardAlphas[i] = 1.0f;
                        }
                    }
                    if (i == 0) {
                        ImageDraw.drawImageScaled(GameScene.frameBuffer, "jiesuan_jiangli_jinbi", 209, 289, 0, 0, 255, false, null, GameScene.rewardAlphas[i]);
                    }
                    else if (i == 1) {
                        ImageDraw.drawImageScaled(GameScene.frameBuffer, "jiesuan_jiangli_jingyan", 511, 289, 0, 0, 255, false, null, GameScene.rewardAlphas[i]);
                        // When the last row is fully shown, pendingSettle lets drawFrame print the
                        // reward amounts and isConfirmEnabled lets the result buttons take taps.
                        if (GameScene.rewardAlphas[i] == 1.0f) {
                            GameScene.pendingSettle = true;
                            GameScene.isConfirmEnabled = true;
                        }
                    }
                }
            }
            else {
                for (int i = 0; i < GameScene.rewardCount; ++i) {
                    if (i == 0) {
                        if (GameScene.rewardAlphas[i] < 1.0f) {
                            final float[] rewardAlphas3 = GameScene.rewardAlphas;
                            final int n3 = i;
                            rewardAlphas3[n3] += 0.05f;
                        }
                        else {
                            GameScene.rewardAlphas[i] = 1.0f;
                        }
                    }
                    else if (i != 0 && GameScene.rewardAlphas[i - 1] == 1.0f) {
                        if (GameScene.rewardAlphas[i] < 1.0f) {
                            final float[] rewardAlphas4 = GameScene.rewardAlphas;
                            final int n4 = i;
                            rewardAlphas4[n4] += 0.05f;
                        }
                        else {
                            GameScene.rewardAlphas[i] = 1.0f;
                        }
                    }
                    if (i == 0) {
                        ImageDraw.drawImageScaled(GameScene.frameBuffer, "jiesuan_jiangli_jinbi", 200, 289, 0, 0, 255, false, null, GameScene.rewardAlphas[i]);
                    }
                    else if (i == 1) {
                        ImageDraw.drawImageScaled(GameScene.frameBuffer, "jiesuan_jiangli_jingyan", 350, 289, 0, 0, 255, false, null, GameScene.rewardAlphas[i]);
                    }
                    else if (i == 2) {
                        ImageDraw.drawImageScaled(GameScene.frameBuffer, "jiesuan_jiangli_jifen", 500, 289, 0, 0, 255, false, null, GameScene.rewardAlphas[i]);
                        if (GameScene.rewardAlphas[i] == 1.0f) {
                            GameScene.pendingSettle = true;
                            GameScene.isConfirmEnabled = true;
                        }
                    }
                }
            }
        }
    }
    /**
     * Set by drawRewardRows after sizing its rows; resetState2 clears it so the next result sizes
     * them again.
     */
    static boolean animDone = false;
    static boolean pendingSettle = false;
    /**
     * Ten particle slots for updateStarParticles; each array below holds one value per slot.
     */
    public static int starCount = 10;
    public static float[] starTravelA = new float[10];
    public static float[] starPathA = new float[GameScene.starCount];
    public static float[] starTravelB = new float[GameScene.starCount];
    public static float[] starPathB = new float[GameScene.starCount];
    public static float[][] starData = new float[GameScene.starCount][];
    /**
     * True when a particle slot is free for a new particle.
     */
    public static boolean[] slotReady = new boolean[GameScene.starCount];
    /**
     * Opens the result screen's menu and replay buttons to taps. It is set when the reward rows
     * finish, or at once on a lost race that shows the hasExtraButton layout.
     */
    protected static boolean isConfirmEnabled;
    static int rowGap;

	/**
	 * Rebuilt in every resetState from the frame's sky names; its world becomes ambientWorld.
	 */
	public static SkyBox skybox;
	static int maxRange;
	public static int popupState = 0;
	public static int popupOffset = -480;
	public static int popupStep = 0;
	static DialogManager mPopup = new DialogManager();
	static boolean countdownShown = false;
	static int skillLabelY = GameScene.itemBtnX + 12;
	public static boolean useAssignedCar = false;
	static boolean sceneLoaded = false;
	/**
	 * Holds the player's race position. resetState starts it at last place, aiCount + 1, then sets
	 * 8 (2 in PVP), and updateCarPhysics replaces it each frame with ImageDraw.rankIn. drawHud
	 * shows it, and the end checks and result screens read it.
	 */
	static int cameraMode = 8;
	static int cameraModeNext = 8;
	static boolean introActive = false;
	/**
	 * Counts for the three item buttons: bombCount for the missile button (item 0), flashCount for
	 * the flash button (item 1), chongciCount for the boost button (item 2). resetState reads them
	 * from ItemInventory, using getStock in the shop race.
	 */
	public static int bombCount = 0;
	public static int flashCount = 0;
	public static int chongciCount = 0;
	/**
	 * Race time before which the missile and flash buttons ignore taps: 1 s after a missile fires
	 * and 2 s after advanceStage fires.
	 */
	static Long lastChargeTime = 0L;
	static Long timeLimitMs = 0L;
	static int pendingCount = 0;
	/**
	 * Time-attack bonus: TimeAttackScreen.bonusSeconds times dropInterval.
	 */
	static Long bonusTimeMs = 0L;
	/**
	 * Compared with elapsedMillis in the shop race; while it is still ahead, drawHud blinks the
	 * +bonus label.
	 */
	public static Long bestTime = -1L;
	/**
	 * Elimination deadline in race time. When lastTimeStamp reaches it the last-ranked car drops
	 * out and the deadline moves 20 s on.
	 */
	static Long endTimeMode2 = 0L;
	/**
	 * Time limit for race mode 3: the track's limit in seconds times dropInterval. drawHud counts
	 * down to it from lastTimeStamp.
	 */
	public static Long endTimeMode3 = 0L;
	public static Long extraTimeMs = 0L;
	/**
	 * The shop race's limit, 120 s, which drawHud counts down against elapsedMillis.
	 */
	public static Long endTimeMode6 = 0L;
	public static int shopStep = 0;
	/**
	 * Bonus shown as +10 in the shop HUD: 10 * dropInterval ms divided back by dropInterval.
	 */
	public static Long bonusTime = 0L;
	static Long lastLieChangeTime = 0L;
	/**
	 * Milliseconds per second unit: timers multiply seconds by it and the HUD divides by it.
	 */
	public static Long dropInterval = 1000L;
	static Long tickInterval = 200L;
	// Item skills: whether they fire by themselves (off in PVP) and the item cooldown, 200, or 160
	// with PVP item 5.
	static boolean itemAutoRelease = true;
	static int itemCooldown = 200;
	static float speedFactor = 0.0F;
	/**
	 * Cursor position of the PVP defence bar; the shield guide counts a tap as a block when it
	 * lies from 72 to 128.
	 */
	public static int barOffset = 0;
	public static float meterLevel = 0.0F;
	static float speedBonus = 0.0F;
	public static boolean tutorialDone = false;
	public static boolean skipIntro = false;
	public static boolean hudVisible = false;
	public static boolean cameraFollow = false;
	/**
	 * In PVP, rivalValue holds the player's own current car force and myValue the opponent's
	 * score; resetState compares them to pick speedBonus.
	 */
	public static int rivalValue = 0;
	public static int myValue = 0;
	/**
	 * Opponent ratio from opponentInfo, raised 5 % per upgrade level of the first rival car.
	 */
	static double ratioValue = 0.0;
	public static boolean resultShown = false;
	static int itemCountA = 0;
	static int itemCountB = 0;
	static int itemCountC = 0;
	public static boolean cameraEnabled = false;
	static boolean dataLoaded = false;
	/**
	 * Per-frame factor on a landing star's scale: from 10 it goes 5, 2.5, 1.25, 0.625, and the
	 * first value at or under 1 is then clamped to 1.
	 */
	static float starDecay = 0.5F;
	public static long lastItemTimeA;
	public static long lastItemTimeB;
	/**
	 * Set when inventory item 4 raised the player's top speed by 15 %.
	 */
	protected static boolean nitroActive;
	/**
	 * Set in PVP when inventory item 5 is held; drawHud then shows the speed 15 % higher and the
	 * item cooldown drops to 160.
	 */
	protected static boolean turboBoost;
	/**
	 * Last stateValue whose camera shot or countdown sound was started, so each one fires once.
	 */
	static int lastStage;
	private static boolean inputLocked;
	private static boolean introDone;
	static boolean resultReady;
	public static int slideStep;
	public static float swipeStartX;
	public static float swipeStartY;
	public static boolean steerLeft;
	public static boolean steerRight;
	public static boolean skillPressed;
	public static float tiltX;
	public static float tiltY;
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
	/**
	 * Car id used in ITEM_BOMB instead of the selected car when useAssignedCar is set.
	 */
	public static int assignedCarId;
	protected static int lieChangeIntervalMs;
	Matrix cameraBackMatrix;
	int trackPointIndex;
	//当前地图玩家对应组号
	int playerIndex;
	/**
	 * Two copies of the first track point at y -2, from which startLineTrace is built.
	 */
	SimpleVector[] shortPath;
	Object3D[] guardObjects;
	/**
	 * Texture matrices of the speed-flow parts; updateFighter shifts them by 0.02 each frame of an
	 * item boost so the textures scroll.
	 */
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
	/**
	 * When false, canAcceptInput refuses all steering; the tutorial clears it around scripted
	 * points on the track.
	 */
	boolean enabled = true;
	/**
	 * Elimination target: with 7 AI cars and 5 here the race ends once aiCount reaches 2, and
	 * drawHud shows eliminated cars out of 5.
	 */
	int lapCount = 0;
	long lastFrameTime = 0L;
	/**
	 * First arguments for computeCarSpeed: 0 equals playerIndex and so picks the catch-up column
	 * and a maximum, while 1 picks the slow-down column and a minimum.
	 */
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
		// Panels start above the screen at -480 so their slide-in begins from there.
		slideOffset = -480;
		slideStep = 0;
		GiftOfferPanel.slideOffset = -480;
		overlayShown = false;
		ImageDraw.offsetX = 0.0F;
		ImageDraw.offsetY = 0.0F;
		cameraEnabled = false;
		effects2 = null;
		// Replaces the effect list; the cars and path points are added to it further down.
		effects2 = new EffectList(gameWorld);
		// Falls back to the store's current car when the selected car is not owned.
		if (!CarUnlocks.getInstance().getOwnedFlags()[com.jallatro.race.GameState.selectedCar]) {
			com.jallatro.race.GameState.selectedCar = ItemStore.getInstance().getCurrentCar().getId();
		}

		for (TaskEntry puzzleStar2 : (List<TaskEntry>) TaskManager.getInstance().getTasks()) {
			System.out.println("Pvetask" + puzzleStar2.toString());
		}
		resultShown = false;
		endingStarted = false;
		itemUsed = false;
		introDone = false;
		firstFrame = true;
		// The first tutorial level runs no guide countdown; other levels start it at 280.
		if (GameState.levelIndex == 0) {
			guideCountdown = -1;
		} else {
			guideCountdown = 280;
		}
		GameState.isPaused = false;
		Long startTime = System.currentTimeMillis();
		lieChangeIntervalMs = 0;
		lastLieChangeTime = 0L;
		speedBonus = 0.0F;
		lastFrameTime = 0L;
		GameState.timeScale = 1.5F;
		// Tracks are numbered from 1 while carList is indexed from 0, so chapter 2 stage 3 fetches
		// track 24 here and carList entry 23 further down.
		trackInfo = TrackManager.getInstance().getTrackItem(
				com.jallatro.race.GameState.chapterIndex * 10 + com.jallatro.race.GameState.levelMinor + 1);
		if (gameMode == ITEM_BOMB)
			gameMode2 = trackInfo.getDifficultyLevel();
		else
			gameMode2 = 0;
		RaceScene.finished = false;
		lastStage = -1;
		boolean bQesnbnqm = assetsLoaded;
		// The first tutorial level always starts with touch steering (difficulty 0).
		if (GameState.levelIndex == 0) {
			ActivityStorage.putBoolean("Is_ZhongliPre", false);
			GameState.difficulty = 0;
		}
		// Shop mode reads item stock counts and resets per-race usage; other modes read
		// ItemInventory. Slots 0, 1, 2 map to bomb, flash and chongci counts.
		if (gameMode == MODE_SHOP) {
			bombCount = ItemInventory.getInstance().getStock(0);
			flashCount = ItemInventory.getInstance().getStock(1);
			chongciCount = ItemInventory.getInstance().getStock(2);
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

		// Skill icons are loaded in the two tutorial levels, or whenever no car nodes are cached
		// yet.
		if (GameState.levelIndex < 2 || CarModelCache.getInstance().peekCarNodes() == null) {
			TextureLoader.loadTexture(appContext.getResources(), "jineng_fanhudun",
					"game/jineng_fanhudun.png", true);
			TextureLoader.loadTexture(appContext.getResources(), "jineng_shandian",
					"game/jineng_shandian.png", true);
			TextureLoader.loadTexture(appContext.getResources(), "jineng_chongci",
					"game/jineng_chongci.png", true);
		} else {
			System.out.println("M_object3D_Factory.GetIntance().getMain_Car_real().length"
					+ CarModelCache.getInstance().peekCarNodes().length);
			System.out.println("M_object3D_Factory.GetIntance().getMain_Car_real()"
					+ CarModelCache.getInstance().peekCarNodes());
		}
		if (GameState.carList == null)
			GameState.carList = DataManager.getInstance().getTracks();
		menuState = 0;
		introActive = false;
		cameraLocked = false;
		chaseStartTime = 0L;
		chaseCount = 0;
		finishShown = false;

		// stateValue counts whole seconds up to the start: drawFrame adds 1 for each second spent
		// racing, the countdown shows below 0 and the race runs from 0 on. A normal race starts at
		// -6 and so goes six seconds later; the first tutorial level starts at -11 for its longer
		// intro.
		if (GameState.levelIndex == 0) {
			stateValue = -11;
			enabled = true;
		} else {
			stateValue = -6;
		}
		// elapsedMillis stays at -1 until updatePlayTime, called only from stateValue 0 on,
		// changes it; checks such as elapsedMillis > 0 keep the item buttons, banners and minimap
		// off until then.
		elapsedMillis = -1L;
		currentTime = 0L;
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
		// 10 * 1000 = 10,000 ms.
		bonusTime = 10L * dropInterval;
		// From level 2 the lap count comes from the stage's getAiCount value; the tutorial levels
		// race one lap.
		if (GameState.levelIndex >= 2) {
			cullDistance = ((TrackItem) GameState.carList.get(com.jallatro.race.GameState.chapterIndex * 10
					+ com.jallatro.race.GameState.levelMinor)).getAiCount();
		} else {

			cullDistance = 1;
		}
		// Modes 2 and 3 end on other rules, so the lap count is set to 100, beyond the HUD's
		// limit.
		if (gameMode2 == 3 || gameMode2 == 2) {
			cullDistance = 100;
		}

		aiCount = 7;
		farDistanceCount = 0.0F;
		/* 双人-- */
		if (gameMode == MODE_PVP) {
			// PVP: items do not fire by themselves, there is one rival, and the lap count is the
			// track list's entry 2.
			itemAutoRelease = false;
			aiCount = 1;
			cullDistance = (Integer) TrackManager.getInstance().getTrackList().get(2);
			tickInterval = 200L;

			speedFactor = 0.0F;
			barOffset = 0;
			meterLevel = 0.0F;
			DataManager.getInstance().refresh();
			CarItem item = ItemStore.getInstance().getCurrentCar();
			rivalValue = item == null ? 0 : item.getCompetitiveForce();
			myValue = opponentInfo.getRivalScore();
			ratioValue = opponentInfo.getRivalRatio();
			// Bands the player's own car force (rivalValue) against the opponent's score
			// (myValue). With rivalValue 100: myValue 80 gives 48 (100 > 88), 95 gives 360, 105
			// gives 360, and 100 or 120 gives 600.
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
			// Read again only for the log line below.
			DataManager.getInstance().refresh();
			item = ItemStore.getInstance().getCurrentCar();
			rivalValue = item == null ? 0 : item.getCompetitiveForce();
			myValue = opponentInfo.getRivalScore();
			Logger2.log("pvpNpcc", rivalValue + "::" + myValue + "--"
					+ speedBonus);
			/* -- */
		} else if (gameMode == MODE_SHOP) {
			// Shop race: seven AI cars, mode 6, a 120 s limit and a lap count of 1000.
			aiCount = 7;
			cullDistance = 1000;
			gameMode2 = 6;
			endTimeMode6 = 120L * dropInterval;
			shopStep = 0;
		} else if (gameMode2 == 4) {
			aiCount = 1;
		} else if (gameMode2 == 1) {
			// Time attack: limit and bonus come from TimeAttackScreen in seconds and are scaled to
			// ms, and the lap limit comes from it too.
			TimeAttackScreen.reset();
			timeLimitMs = TimeAttackScreen.levelTime * dropInterval;
			bonusTimeMs = TimeAttackScreen.bonusSeconds * dropInterval;
			cullDistance = TimeAttackScreen.lapLimit;
			TextureLoader.loadTimeTextures(MainActivity.currentActivity
					.getResources());
		} else if (gameMode2 == 2) {
			endTimeMode2 = 20L * dropInterval;
		} else if (gameMode2 == 3) {
			// Mode 3 resets GameScreen's hit and combo counters and loads its textures.
			endTimeMode3 = dropInterval * trackInfo.getTimeLimit();
			winThresholds = new int[] { trackInfo.getOneStarTime(),
					trackInfo.getTwoStarTime(), trackInfo.getThreeStarTime() };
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

		// Both start at last place, aiCount + 1.
		cameraMode = cameraModeNext = aiCount + 1;
		// The world and the skid-mark list are emptied before the new race is built.
		gameWorld.removeAll();
		pendingObjects.clear();
		if (Effect.activeEffects != null) {
			Effect.activeEffects.clear();
		}
		Effect.activeEffects = null;
		Effect.activeEffects = new ArrayList<>();

		if (trackLine != null) {
			gameWorld.removePolyline(trackLine);
			gameWorld.removePolyline(startLineTrace);
		}
		gameWorld.setFogging(0);
		boolean bQesnbnqm1 = assetsLoaded;
		// Map frame: PVP takes it from the track list's entry 0, the shop race and the first
		// tutorial level use frame 10, and stages from level 2 use the stage's sky index.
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
							.selectFrame(((TrackItem) GameState.carList.get(com.jallatro.race.GameState.chapterIndex * 10
									+ com.jallatro.race.GameState.levelMinor)).getSkyIndex());
				}
				Log.w("getWeather",
						""
								+ ((TrackItem) GameState.carList.get(com.jallatro.race.GameState.chapterIndex * 10
										+ com.jallatro.race.GameState.levelMinor)).getWeatherId());

			} else if (GameState.levelIndex == 0) {
				if (GameState.leftCar == null)
					GameState.leftCar = new SceneConfig();
				(mapData = GameState.leftCar.selectFrame(10)).setSelectedIndex(0);
				aiCount = 2;
			}
			// ITEM_BOMB above the first tutorial level picks the stage's weather variant.
			if (gameMode == ITEM_BOMB && GameState.levelIndex > 0) {
				mapData.setSelectedIndex(((TrackItem) GameState.carList.get(com.jallatro.race.GameState.chapterIndex * 10
						+ com.jallatro.race.GameState.levelMinor)).getWeatherId());
			}
		}

		boolean bQesnbnqm2 = assetsLoaded;
		// The frame's sky names pick the skybox: a two-entry list puts entry 0 on the four sides
		// and entry 1 on top and bottom; any other length falls back to the sky_0 textures.
		int skyIsNight = mapData.getFrameIndex();
		if (skybox != null) {
			skybox.getWorld().removeAll();
			skybox = null;
		}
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
		// A copy of the sky camera's back matrix, taken right after the sky is built.
		cameraBackMatrix = camera2.getBack().cloneMatrix();

		// 统计地图使用情况
		GameManager.getInstance();
		GameManager.logEvent(EventIds.useSd, "" + AppInfo.getAssistType(appContext),
				"" + (com.jallatro.race.GameState.chapterIndex * 10 + com.jallatro.race.GameState.levelMinor));
		// 统计车使用情况
		GameManager.getInstance();
		GameManager.logEvent(EventIds.useCar, "" + AppInfo.getAssistType(appContext),
				"" + com.jallatro.race.GameState.selectedCar);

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
		// When the selected variant equals stateActive, the road and scenery are tinted 150 grey
		// and the sky's ambient light turns black.
		if (mapData.getSelectedIndex() == mapData.stateActive) {

			stageGround = new RGBColor(150, 150, 150, 255);
			ambientWorld.setAmbientLight(0, 0, 0);
		}
		// These steps add progress only on reloads; on the first load assetsLoaded is still false
		// and the !assetsLoaded branches further down add the progress instead.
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
		// Scenery comes in counts[frame] parts; each part is compressed, compiled, built, moved 1
		// unit along y and stripped before it joins the world.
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
			trackPart[i].setAdditionalColor(stageGround);
			trackPart[i].getMesh().compress();
			trackPart[i].compile();
			trackPart[i].setCulling(false);
			trackPart[i].build();
			trackPart[i].translate(new SimpleVector(0.0F, 1.0F, 0.0F));
			trackPart[i].strip();
			gameWorld.addObject(trackPart[i]);
			if (assetsLoaded) {
				GameState.addProgress(2);
			}
		}
		// Shop scenery depends on idleTicks: 3 loads its own pair of models, 1 and 2 load none,
		// and any other value loads the standard pair.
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
		// The start-line model is loaded here and positioned later by placeStartLine, once the
		// cars exist.
		carModel = Object3D.mergeAll(Loader.load3DS(AssetLoader.openAsset("models/sd/start_line.3ds"),
						1.0F));
		carModel.setAdditionalColor(stageGround);
		carModel.setTexture("start_line");
		MemoryHelper.compact();
		if (effects != null)
			effects.clearAll();
		effects = null;
		effects = new CollisionTracker();
		// Detaches the old player car's units and effects before the reference is dropped.
		if (playerCar != null) {
			resetCar(playerCar);
		}
		playerCar = null;

		if (gameMode == ITEM_BOMB) {
			if (useAssignedCar) {
				playerCar = CarModelCache.getInstance().createCar(assignedCarId, gameWorld,
						mapData);
			} else {
				playerCar = CarModelCache.getInstance().createCar(com.jallatro.race.GameState.selectedCar,
						gameWorld, mapData);
			}
		} else {

			playerCar = CarModelCache.getInstance().createCar(com.jallatro.race.GameState.selectedCar, gameWorld,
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
		// Speed-flow effect: part 0 of speed.3ds is the parent and the rest are its children, each
		// textured from carSpeedFlows with a scrolling matrix and hidden until a boost shows them.
		// The group is turned -90 degrees, offset and attached to the player car.
		if (guardObjects == null) {

			guardObjects = Loader.load3DS(AssetLoader.openAsset("models/item/speed.3ds"),
					5f);
			guardObjects[0].setTexture(carSpeedFlows[1]);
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
					guardObjects[liuboSprRun].setTexture(carSpeedFlows[0]);
					guardObjects[liuboSprRun].setTextureMatrix(itemTexMatrixB);
				}
				else if (liuboSprRun == 7) {
					guardObjects[liuboSprRun].setTexture(carSpeedFlows[1]);
					guardObjects[liuboSprRun].setTextureMatrix(itemTexMatrixC);
				} else if (liuboSprRun == 1 || liuboSprRun == 6 || liuboSprRun == 2) {

					guardObjects[liuboSprRun].setTexture(carSpeedFlows[1]);
					guardObjects[liuboSprRun].setTextureMatrix(itemTexMatrixD);
				} else if (liuboSprRun == 3) {

					guardObjects[liuboSprRun].setTexture(carSpeedFlows[0]);
					guardObjects[liuboSprRun].setTextureMatrix(itemTexMatrixB);
				}

				gameWorld.addObject(guardObjects[liuboSprRun]);

			}

			guardObjects[0].rotateY(SceneTools.toRadians(-90.0F));
			guardObjects[0].translate(10.0F, 0.0F, 100.0F);
			playerCar.attachChild(guardObjects[0]);
		}
		playerCar.showGroup();
		playerCar.resetUpgradeLevel(0);
		playerCar.setAmmo(0);
		playerCar.setStrikeCount(0);
		playerCar.setRangeLevel(0);
		playerCar.setDropCount(0);
		// From level 2 the three stored item counts configure the car: item 0 as strike count,
		// item 2 as range level and item 1 as drop count.
		if (GameState.levelIndex >= 2) {
			playerCar.setStrikeCount(ItemInventory.getInstance().getItem(0)
					.getCount());
			playerCar.setRangeLevel(ItemInventory.getInstance().getItem(2)
					.getCount());
			playerCar.setDropCount(ItemInventory.getInstance().getItem(1)
					.getCount());
		}
		playerCar.configureByRank(playerCar.getStrikeCount());
		playerCar.configureByLevel(playerCar.getRangeLevel());
		playerCar.configureDefense(playerCar.getDropCount());
		// Top speed and acceleration: the shop race takes GameManager's values, and other races
		// from level 2 take GameState's player speed, raised 15 % when inventory item 4 is held,
		// so 5.0 becomes 5.75.
		if (GameState.levelIndex >= 2) {
			if (gameMode == MODE_SHOP) {
				playerCar.setMaxSpeed((float) GameManager.getInstance()
						.getSmoothedValue());
				playerCar.setDelayRatio((float) GameManager.getInstance()
						.getLogValue());

				playerCar.setDisplayScale(playerCar.getMaxSpeed());
				playerCar.setBaseScale(playerCar.getMaxSpeed());
			} else {

				float speedValue = (float) com.jallatro.race.GameState.playerSpeed.doubleValue();
				System.out.println(speedValue + "myplayer_speed_restart");

				if (ItemInventory.getInstance().getItemCount(4) > 0) {
					GameManager.getInstance().setTrackState(4);
					playerCar.setMaxSpeed(speedValue * 1.15F);
					nitroActive = true;
				} else {
					playerCar.setMaxSpeed(speedValue);
					nitroActive = false;
				}
				float accelValue = (float) com.jallatro.race.GameState.playerAccSpeed.doubleValue();
				playerCar.setDelayRatio(accelValue);

				playerCar.setDisplayScale(playerCar.getMaxSpeed());
				playerCar.setBaseScale(playerCar.getMaxSpeed());

				turboBoost = false;
				itemCooldown = 200;

				// PVP with inventory item 5 shortens the item cooldown from 200 to 160 and makes
				// drawHud show the speed 15 % higher.
				if (gameMode == MODE_PVP
						&& ItemInventory.getInstance().getItemCount(5) > 0) {
					GameManager.getInstance().setTrackState(5);
					turboBoost = true;
					itemCooldown = 160;
				}
			}

		} else if (GameState.levelIndex == 0) {
			// First tutorial level: fixed speed 7 and acceleration 0.08.
			playerCar.setMaxSpeed(7.0F);
			playerCar.setDelayRatio(0.08F);
			playerCar.setDisplayScale(playerCar.getMaxSpeed());
		}
		if (assetsLoaded) {
			GameState.addProgress(5);
		}
		effects2.addCar(playerCar);
		playerCar.resetTrack();
		// Fire interval in ms for the player's shots, 500 in race mode 3; ITEM_BOMB does not set
		// it.
		int skilldelay = 2000;

		if (gameMode2 == 3) {
			skilldelay = 500;

		}
		// Skill ids, rank and attack periods per mode; ITEM_BOMB and the shop race differ only in
		// the fire interval.
		if (gameMode == ITEM_BOMB) {
			playerCar.setCooldownMs(5000);
			playerCar.setReloadMs(3000);
			playerCar.setSkillId(11);
			playerCar.setSecondarySkillId(0);
			playerCar.setRank(8);
			playerCar.setAttackPeriod(60000L);
			playerCar.setSecondaryPeriod(60000L);
			playerCar.setTertiaryPeriod(30000L);
		} else if (gameMode == MODE_SHOP) {
			playerCar.setCooldownMs(5000);
			playerCar.setFireIntervalMs(skilldelay);
			playerCar.setReloadMs(3000);
			playerCar.setSkillId(11);
			playerCar.setSecondarySkillId(0);
			playerCar.setRank(8);
			playerCar.setAttackPeriod(60000L);
			playerCar.setSecondaryPeriod(60000L);
			playerCar.setTertiaryPeriod(30000L);
		} else {
			playerCar.setCooldownMs(5000);
			playerCar.setFireIntervalMs(skilldelay);
			playerCar.setReloadMs(3000);
			playerCar.setSkillId(9);
			playerCar.setSecondarySkillId(0);
			playerCar.setRank(4);
			playerCar.setAttackPeriod(30000L);
			playerCar.setSecondaryPeriod(25000L);
			playerCar.setTertiaryPeriod(2L);
		}

		// The player car is added to the collision tracker before any AI car.
		effects.sprites.add(playerCar);

		playerCar.setAdditionalColor(stageGround);
		// silent marks the player car: updateFighter and drawFrame use it to tell the player from
		// AI cars, which get silent false and boss true further down.
		playerCar.silent = true;
		cameraMode = 8;
		/* 双人 */
		if (gameMode == MODE_PVP) {
			playerCar.boss = false;
			// A PVP race starts with the player shown second of two.
			cameraMode = 2;
		}
		if (gameMode2 == 3) {
			if (GameManager.getInstance().hasItem(3)) {
				arrowMarkers = null;
				arrowMarkers = new Object3D[aiCount];
			}

		}

		aiCars = null;
		aiCars = new Fighter[aiCount];

		for (int liuboTmp = 0; liuboTmp < aiCars.length; liuboTmp++) {
			if (aiCars[liuboTmp] != null) {
				resetCar(aiCars[liuboTmp]);
			}
			/* 双人 */
			if (gameMode == MODE_PVP) {
				// In PVP every rival uses the car id from opponentInfo, so opponentInfo must be set
				// before a PVP reset.
				aiCars[liuboTmp] = CarModelCache.getInstance().createCar(opponentInfo.getCarId(),
						gameWorld, mapData);
				aiCars[liuboTmp].showGroup();

				aiCars[liuboTmp].setCooldownMs(5000);
				aiCars[liuboTmp].setReloadMs(0);
				aiCars[liuboTmp].configureByRank(0);
				aiCars[liuboTmp].setSkillId(9);
				aiCars[liuboTmp].setSecondarySkillId(-1);
				aiCars[liuboTmp].setRank(-1);
				aiCars[liuboTmp].setAttackPeriod((SceneTools.randomInt(0, 2) + 30) * 1000L);
				aiCars[liuboTmp].setSecondaryPeriod(4000000000L);
				aiCars[liuboTmp].setTertiaryPeriod(15000L);
				float speedValue = (float) opponentInfo.getSpeedValue();
				aiCars[liuboTmp].setMaxSpeed(speedValue);
				float accelValue = (float) opponentInfo.getAccelValue();
				aiCars[liuboTmp].setDelayRatio(accelValue);
				aiCars[liuboTmp].setDisplayScale(aiCars[liuboTmp].getMaxSpeed());
				aiCars[liuboTmp].setBaseScale(aiCars[liuboTmp].getMaxSpeed());

				// Only the first rival gets two upgrade levels, and ratioValue grows by 5 % per
				// level, so 2 levels give 1.1 times.
				if (liuboTmp == 0) {
					aiCars[liuboTmp].addUpgradeLevel(2);
					ratioValue *= (double) (1.0F + aiCars[liuboTmp].getUpgradeLevel() * 0.05F);
				}

			} else {
				// Tutorial AI: car 7 for the first, car 0 for the rest; otherwise
				// SceneTools.nextState picks each car by index and stage.
				if (GameState.levelIndex == 0) {
					if (liuboTmp == 0) {
						aiCars[liuboTmp] = CarModelCache.getInstance()
								.createCar(7, gameWorld, mapData);
					} else {
						aiCars[liuboTmp] = CarModelCache.getInstance()
								.createCar(0, gameWorld, mapData);
					}
				} else {
					int carId = SceneTools.nextState(liuboTmp, com.jallatro.race.GameState.chapterIndex
							* 10 + com.jallatro.race.GameState.levelMinor);
					aiCars[liuboTmp] = CarModelCache.getInstance()
							.createCar(carId, gameWorld, mapData);
				}
				// Non-PVP AI cars get attack periods of 10^12 ms, about 31 years, so their timed
				// skills do not come due within a race.
				aiCars[liuboTmp].setAttackPeriod(1000000000000L);
				aiCars[liuboTmp].setSecondaryPeriod(1000000000000L);
				aiCars[liuboTmp].setTertiaryPeriod(1000000000000L);

			}
			effects2.addCar(aiCars[liuboTmp]);

			if (gameMode == ITEM_BOMB) {
				// In the first tutorial level the AI cars are hidden, slowed to 1 and lifted 100
				// units out of the way.
				if (GameState.levelIndex == 0) {
					aiCars[liuboTmp].setGroupVisible(false);
					aiCars[liuboTmp].setMaxSpeed(1.0F);
					aiCars[liuboTmp].setDelayRatio(0.05F);
					aiCars[liuboTmp].moveBy(new SimpleVector(0.0F, 100.0F, 0.0F));
				} else {

					// Speed and acceleration come per index from GameState.opponents and
					// GameState.teammates; race mode 3 scales the speed by the track's speed
					// factor.
					float speedValue = (float) ((Double) com.jallatro.race.GameState.opponents.get(liuboTmp))
							.doubleValue();
					aiCars[liuboTmp].setMaxSpeed(speedValue);
					float accelValue = (float) ((Double) com.jallatro.race.GameState.teammates.get(liuboTmp))
							.doubleValue();
					aiCars[liuboTmp].setDelayRatio(accelValue);
				}
				if (gameMode2 == 3) {
					aiCars[liuboTmp].setMaxSpeed(aiCars[liuboTmp]
							.getMaxSpeed() * (float) trackInfo.getSpeedFactor());
				}
				aiCars[liuboTmp].setDisplayScale(aiCars[liuboTmp].getMaxSpeed());
				aiCars[liuboTmp].setBaseScale(aiCars[liuboTmp].getMaxSpeed());

				// Rubber-band speeds for updateCarPhysics. With a player base scale of 5 and the
				// low table, AI car 6 (row 0) gets armor max(5 * 1.02, its own base) and damage
				// min(5 * 1.0, its own base).
				aiCars[liuboTmp].setArmor(computeCarSpeed(armorIndexBase, liuboTmp,
						com.jallatro.race.GameState.chapterIndex * 10 + com.jallatro.race.GameState.levelMinor));

				aiCars[liuboTmp].setDamage(computeCarSpeed(aiIndexBase, liuboTmp,
						com.jallatro.race.GameState.chapterIndex * 10 + com.jallatro.race.GameState.levelMinor));

				Logger2.log("speed", "" + aiCars[liuboTmp].getMaxSpeed());

			} else if (gameMode == MODE_SHOP) {
				aiCars[liuboTmp].setMaxSpeed(SceneTools.randomSpeed(3.0F, 4.8F));
				aiCars[liuboTmp].setDisplayScale(aiCars[liuboTmp].getMaxSpeed());
				aiCars[liuboTmp].setDelayRatio(0.05F);
			}
			// A small random angle, toRadians(randomInt(0, 1)), negated when a second roll of
			// randomInt(0, 8) is 4 or more, stored in hitRadius.
			float fffff = SceneTools.toRadians((float) SceneTools.randomInt(0, 1));
			if (SceneTools.randomInt(0, 8) >= 4) {
				fffff = -fffff;
			}
			aiCars[liuboTmp].hitRadius = fffff;

			aiCars[liuboTmp].resetTrack();
			aiCars[liuboTmp].silent = false;
			aiCars[liuboTmp].boss = true;

			aiCars[liuboTmp].setAdditionalColor(stageGround);

			effects.sprites.add(aiCars[liuboTmp]);
			if (gameMode2 == 3) {
				if (GameManager.getInstance().hasItem(3)) {
					// A 7-unit billboard plane at the car's x and z with y -15, made the car's
					// child so it follows the car; animateArrows bobs and blinks it.
					arrowMarkers[liuboTmp] = Primitives.getPlane(1, 7.0F);
					arrowMarkers[liuboTmp]
							.setAdditionalColor(new RGBColor(255, 255, 255));
					arrowMarkers[liuboTmp].setTexture("obj_jiantou");
					arrowMarkers[liuboTmp].setTransparency(255);
					SimpleVector center = aiCars[liuboTmp]
							.getTransformedCenter();
					arrowMarkers[liuboTmp].translate(center.x, -15.0F,
							center.z);
					arrowMarkers[liuboTmp].setBillboarding(true);
					gameWorld.addObject(arrowMarkers[liuboTmp]);
					aiCars[liuboTmp].addChild(arrowMarkers[liuboTmp]);

				}
			}
			if (assetsLoaded) {
				GameState.addProgress(3);

			}

		}

		// Track points share y -2. Each point goes into the player's track and its bound unit's
		// track, into the effect list, and into each AI car's two tracks; totalDistance sums the
		// segments only for the log.
		pathPoints = null;
		pathPoints = new SimpleVector[trackPoints.length];
		SimpleVector prevWaypoint = null;
		float totalDistance = 0.0F;
		for (int waypointLoop = 0; waypointLoop < trackPoints.length; waypointLoop++) {

			pathPoints[waypointLoop] = new SimpleVector(trackPoints[waypointLoop][0],
					-2.0F, trackPoints[waypointLoop][2]);
			playerCar.getTrack().add(this.pathPoints[waypointLoop]);
			effects2.addPoint(this.pathPoints[waypointLoop]);
			playerCar.getBoundUnit().getTrack().add(this.pathPoints[waypointLoop]);
			for (int caridMapLoop = 0; caridMapLoop < aiCars.length; caridMapLoop++) {
				if (aiCars[caridMapLoop] != null) {
					aiCars[caridMapLoop].getTrack().add(this.pathPoints[waypointLoop]);
					aiCars[caridMapLoop].getBoundUnit().getTrack().add(this.pathPoints[waypointLoop]);
				}
			}
			if (waypointLoop > 0)
				totalDistance += prevWaypoint
						.distance(this.pathPoints[waypointLoop]);
			prevWaypoint = this.pathPoints[waypointLoop];

		}
		waypoints = pathPoints;
		Logger2.log("quan", "" + totalDistance);
		this.shortPath = new SimpleVector[2];
		this.shortPath[0] = new SimpleVector(
				trackPoints[0][0], -2.0F, trackPoints[0][2]);
		this.shortPath[1] = new SimpleVector(
				trackPoints[0][0], -2.0F, trackPoints[0][2]);

		// A red start trace and a semi-transparent green track line, 5 and 10 wide.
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

		// Levels 0 and below set every timed skill period to 216,000,000 ms, that is 60 hours.
		if (GameState.levelIndex <= 0) {
			playerCar.setAttackPeriod(216000000L);
			playerCar.setSecondaryPeriod(216000000L);
			playerCar.setTertiaryPeriod(216000000L);
			playerCar.setQuaternaryPeriod(216000000L);
			playerCar.setQuinaryPeriod(216000000L);
			playerCar.setSenaryPeriod(216000000L);
			for (int i = 0; i < aiCars.length; i++) {
				aiCars[i].setAttackPeriod(216000000L);
				aiCars[i].setSecondaryPeriod(216000000L);
				aiCars[i].setTertiaryPeriod(216000000L);
				aiCars[i].setQuaternaryPeriod(216000000L);
				aiCars[i].setQuinaryPeriod(216000000L);
				aiCars[i].setSenaryPeriod(216000000L);
			}
		}
		SoundPlayer.playMusic(SoundIds.raceIntro);
		// The stage's scene index is the track position every car starts from: applyAim seeks each
		// track to it and reverses its direction.
		int bullet = ((TrackItem) GameState.carList.get(com.jallatro.race.GameState.chapterIndex * 10 + com.jallatro.race.GameState.levelMinor))
				.getSceneIndex();
		applyAim(((TrackItem) GameState.carList.get(com.jallatro.race.GameState.chapterIndex * 10 + com.jallatro.race.GameState.levelMinor))
				.getSceneIndex(), true);
		if (gameMode == ITEM_BOMB) {
			if (GameState.levelIndex >= 2) {

				if (gameMode2 != 3) {
					effects2.addEffect(
							bullet,
							((TrackItem) GameState.carList.get(com.jallatro.race.GameState.chapterIndex * 10
									+ com.jallatro.race.GameState.levelMinor)).getEffectId());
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
			int eeee = (Integer) TrackManager.getInstance().getTrackList().get(1);
			applyAim(eeee, true);
			effects2.addEffect(eeee, ((Integer) TrackManager.getInstance()
					.getTrackList().get(4)).intValue(), CarModelCache.getInstance().getItemModels()[15], "shandian");
			effects2.addEffect(eeee, ((Integer) TrackManager.getInstance()
					.getTrackList().get(5)).intValue());
		}

		// The start line is reset and then placed by placeStartLine. Placement reads each track's
		// head, so it runs after applyAim has moved the tracks.
		carModel.clearRotation();
		carModel.clearTranslation();
		placeStartLine();
		gameWorld.addObject(carModel);
		if (!assetsLoaded) {
			GameState.addProgress(5);

		}

		// Everything is built and compiled once, after all objects are in the world.
		gameWorld.buildAllObjects();
		gameWorld.compileAllObjects();
		MemoryHelper.compact();
		camera = null;
		camera = gameWorld.getCamera();
		camera.align(playerCar);

		// First tutorial level: the camera starts at track point 17 with y lowered by 8, looking
		// 20 units along -z. Otherwise it sits at corner 4 of a 50-unit box around the player,
		// looking at the car.
		if (GameState.levelIndex == 0) {
			camera.setPosition(
					trackPoints[17][0],
							trackPoints[17][1] - 8.0F,
					trackPoints[17][2]);
			camera.lookAt(new SimpleVector(trackPoints[17][0],
							trackPoints[17][1] - 8.0F,
					trackPoints[17][2] - 20.0F));

		} else {
			camera.setPosition(SceneTools.getBoundingCorners(playerCar, 50.0F)[4].x, SceneTools.getBoundingCorners(playerCar, 20.0F)[4].y - 10.0F, SceneTools.getBoundingCorners(playerCar, 50.0F)[4].z);
			camera.lookAt(playerCar.getTransformedCenter());
		}

		// Racing music: a random pick of two tracks, except shop races with idleTicks 1 to 3,
		// which use music_sd_chris.ogg.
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
		// RaceScene starts its checkpoint count from the player's starting track index.
		RaceScene.lastCheckpoint = playerCar.getTrack().getHeadNode().getDepth();
		for (int i = 0; i < aiCars.length; i++) {
			Logger2.log("npcSpeed", aiCars[i].getMoveSpeed() + "--" + aiCars[i].getMaxSpeed() + "--" + aiCars[i].getDisplayScale());

		}
		Logger2.log("playerSpeed", playerCar.getMoveSpeed() + "--" + playerCar.getMaxSpeed() + "--" + playerCar.getDisplayScale());

		// assetsReady ends drawFrame's load path, and gameState 1 lets the timers run.
		sceneLoaded = true;
		assetsReady = true;
		gameState = 1;
		Logger2.log("mTime", "" + (System.currentTimeMillis() - startTime.longValue()));
		System.out.println("player.getSpeedMax" + playerCar.getMaxSpeed());
		// The first shop race ever shows its guide image and waits in state 5; the djFirst flag
		// stops this repeating.
		if (gameMode == MODE_SHOP && !ActivityStorage.getBoolean("djFirst", false)) {
			ActivityStorage.putBoolean("djFirst", true);
			RaceScene.tutorialActive = true;
			ImageDraw.drawImage(frameBuffer, "dajiang_yindao", 0, 0, 800, 514,
					255, false, null);
			gameState = 5;
		}
		// Time attack places its cars only now, since placeStartLine skipped them for mode 1.
		if (gameMode2 == 1) {
			placeCarsOnGrid();
		}
		EventReporter.getInstance(MainActivity.appContext).reportEventOnce(MainActivity.appContext, EventIds.umFGame);
		EventReporter.getInstance(MainActivity.appContext).reportEvent(MainActivity.appContext, EventIds.umLGame);
	}


	public static boolean exitDialog = false;

	static int sceneCounter;

	/*把选手放在指定起跑位置*/
	private static void placeCarsOnGrid() {
		// 使用曲线方向计算初始角度
		SimpleVector dirVec = (SimpleVector) playerCar.getTrack().nextValue();
		// The start heading is the angle between the track's next point and its head; the player
		// turns by it and moves to its head plus corner 2 of a 25-unit box.
		SimpleVector startVec = (SimpleVector) playerCar.getTrack().getHeadValue();
		float finalAngle = SceneTools.angleBetween(dirVec, startVec);
		// 设置玩家车辆角度
		playerCar.rotateY(finalAngle);

		SimpleVector[] recLt = SceneTools.getBoundingCorners(playerCar, 25);
		SimpleVector leftI = recLt[2];

		SimpleVector leftT = (SimpleVector) playerCar.getTrack().getHeadValue();

		playerCar.moveBy(new SimpleVector(leftT.x + leftI.x, 0, leftI.z + leftT.z));

		playerCar.yawAngle=finalAngle;


		if (gameMode2==0||gameMode2==2||gameMode2==4) {//车位错位摆放
			// Staggered grid: AI 0 at corner 6 of a 50-unit box around the player, AI 1 and AI 4
			// at corner 4 of 40- and 80-unit boxes, and AI 2, 3 and 5, 6 at corner 6 of 25- and
			// 50-unit boxes around AI 1 and AI 4. The loop runs in index order, so AI 1 and AI 4
			// are placed before the cars set from them.
			SimpleVector[] recL = SceneTools.getBoundingCorners(playerCar, 40);
			SimpleVector leftC = recL[4];

			SimpleVector[] recL1 = SceneTools.getBoundingCorners(playerCar, 80);
			SimpleVector leftD = recL1[4];

			for (int i = 0; i < aiCars.length; i++) {
				switch (i) {
				case 0:
					aiCars[i].translate(SceneTools.getBoundingCorners(playerCar, 50)[6].x, 0, (SceneTools.getBoundingCorners(playerCar, 50)[6].z));
					break;
				case 1:
					aiCars[i].translate(leftC.x, 0, leftC.z);
					break;
				case 2:
					aiCars[i].translate(SceneTools.getBoundingCorners(aiCars[1], 25)[6].x, 0, (SceneTools.getBoundingCorners(aiCars[1], 25)[6].z));
					break;
				case 3:
					aiCars[i].translate(SceneTools.getBoundingCorners(aiCars[1], 50)[6].x, 0, (SceneTools.getBoundingCorners(aiCars[1], 50)[6].z));
					break;
				case 4:
					aiCars[i].translate(leftD.x, 0, leftD.z);
					break;
				case 5:
					aiCars[i].translate(SceneTools.getBoundingCorners(aiCars[4], 25)[6].x, 0, (SceneTools.getBoundingCorners(aiCars[4], 25)[6].z));
					break;
				case 6:
					aiCars[i].translate(SceneTools.getBoundingCorners(aiCars[4], 50)[6].x, 0, (SceneTools.getBoundingCorners(aiCars[4], 50)[6].z));
					break;
				default:
					break;

				}
				aiCars[i].rotateY(finalAngle);
				aiCars[i].yawAngle=finalAngle;
			}
		} else {
			// Modes 3, 6 and 1 let each AI car place itself on its track.
			for (int i = 0; i < aiCars.length; i++) {
				if (gameMode2==3||gameMode2==6||gameMode2==1) {
					aiCars[i].placeOnTrack();
				}
			}
		}

		// The start line faces back along the start heading, 180 degrees plus it.
		carModel.rotateY(SceneTools.toRadians(180)+finalAngle);

		SimpleVector d7pt=new SimpleVector();

		// Its spot is corner 6 of a 24-unit box around the player, or around AI 4 for ITEM_BOMB
		// races from level 2 in modes 0 and 2, which needs at least five AI cars.
		if (gameMode==ITEM_BOMB) {
			// Mode 4 races one AI car, so it takes the player's corner too.
			if ((gameMode2==3||gameMode2==6||gameMode2==1||gameMode2==4) ||(!(GameState.levelIndex>=2))) {
				d7pt=SceneTools.getBoundingCorners(playerCar, 24)[6];
			}else {
				d7pt=SceneTools.getBoundingCorners(aiCars[4], 24)[6];
			}

		}else {
			d7pt=SceneTools.getBoundingCorners(playerCar, 24)[6];
		}

		carModel.setTransparency(255);

		carModel.translate(d7pt.x, -0.1f, d7pt.z);

		if (GameState.levelIndex==0) {//手动摆放玩家车位，创建起点线
			playerCar.clearTranslation();

			playerCar.moveBy(new SimpleVector(leftT.x-10,0,leftT.z+leftI.z));

			playerCar.yawAngle=finalAngle;

			Object3D startgate = carModel.cloneObject();
			startgate.clearTranslation();
			startgate.clearRotation();
			startgate.setName("startLine2");
			// A second gate at track points 320 and 321, the index at which drawFrame ends the
			// first tutorial level.
			float finalAngle2 = SceneTools.angleBetween((SimpleVector)playerCar.getTrack().getAt(320), (SimpleVector)playerCar.getTrack().getAt(321));
			SimpleVector leftS=(SimpleVector)playerCar.getTrack().getAt(320);
			startgate.translate(leftS.x,-0.1f,leftS.z);
			startgate.rotateY(SceneTools.toRadians(180)+finalAngle2);
			gameWorld.addObject(startgate);
		};

		// Also prepares the camera target used once a race is won.
		GameScene.updateFocusCamera();
	}

	/**
	 * Puts the racers on the grid and the start line (carModel, whose rotation and translation
	 * resetState has just cleared) in front of them. Time attack does this only after the whole
	 * scene is built, and the shop race has placed its cars already, so there only the start line
	 * is placed again, the way placeCarsOnGrid places it.
	 */
	private void placeStartLine() {
		if (gameMode == MODE_SHOP) {
			carModel.rotateY(SceneTools.toRadians(180) + playerCar.yawAngle);
			SimpleVector corner = SceneTools.getBoundingCorners(playerCar, 24)[6];
			carModel.translate(corner.x, -0.1f, corner.z);
		} else if (gameMode2 != 1) {
			placeCarsOnGrid();
		}
	}

	/**
	 * Opens the exit dialog: state 5, exitDialog set and the panel sliding in. It does nothing
	 * while the race is already frozen or ended, or while the window lacks focus.
	 */
	private static void triggerFinish() {
		if (gameState != 5 && gameState!=3 && gameState!=2&&MainActivity.windowFocused) {
			gameState = 5;
			exitDialog = true;
			shakeOffset = 1;
		}
	}

	/**
	 * Angle in radians between the direction from point A to point B and the car's forward vector
	 * (its Z axis reversed); updateCarPhysics uses it to limit and unwind drifts.
	 */
	private static float getHeadingAngle() {
		SimpleVector direction = playerCar.getPointB().calcSub(playerCar.getPointA());

		SimpleVector referenceVector = playerCar.getZAxis(); // 使用Z轴作为参考
		referenceVector.scalarMul(-1); // 反向
		float angle = direction.calcAngle(referenceVector);

		return angle;
	}

	/**
	 * Returns the player's base scale times a table rate, bounded by the AI car's own base scale:
	 * at least that when dig1 equals playerIndex, at most that otherwise. It also stores the row's
	 * two gap values on the AI car. For example stage 8 reads the mid table, where AI car 4 reads
	 * row 2: rates 0.9 and 0.9, gaps 10 and 50.
	 */
	private float computeCarSpeed(int dig1, int index, int aNumSum) {
		//按aNumSum选择速度系数表，分配PlayerCar和AiCar的赛车速度
		float rateOfLive = 0;
		float[][] candidateArr = null;
		if (aNumSum >= 0 && aNumSum <= 5) {
			candidateArr = lowGearTable;
		} else if (aNumSum >= 6 && aNumSum <= 15) {
			candidateArr = midGearTable;
		}else if (aNumSum >= 16) {
			candidateArr = highGearTable;
		}

		if (dig1==playerIndex) {
			rateOfLive = candidateArr[Math.abs(index-6)][0];
		}else {
			rateOfLive = candidateArr[Math.abs(index-6)][1];
		}

		aiCars[index].setCostValue((int)candidateArr[Math.abs(index-6)][2]);
		aiCars[index].setSellValue((int)candidateArr[Math.abs(index-6)][3]);
		float scale = playerCar.getBaseScale() * rateOfLive;
		if (dig1==playerIndex) {
			scale = scale > aiCars[index].getBaseScale() ? scale : aiCars[index].getBaseScale();
		}else {
			scale = scale < aiCars[index].getBaseScale() ? scale : aiCars[index].getBaseScale();
		}
		return scale;
	}


    /**
     * Top-left corner of the tutorial dialog in updateFrame; the character art is drawn 80 px left
     * of it and 95 px above it.
     */
    int dialogX = 125;
    int dialogY = 160;
    public static float barFraction = 0;
    // Vertical offset of the sliding dialog panel; -480 means fully hidden.
    public static int dialogOffsetY;
    // 0 slides the dialog in, -1 slides it out, 1 once it is hidden.
    public static int dialogDirection;

    // Slides the dialog panel, advances the tutorial once it is hidden and
    // draws the tutorial overlays.
    private void updateFrame() {

        // Slides in by scrollStep until the offset reaches 0.
        if (GameScene.dialogDirection == 0) {
            if (GameScene.dialogOffsetY < 0) {
                GameScene.dialogOffsetY += GameScene.scrollStep;
            } else {
                GameScene.dialogOffsetY = 0;
            }
        } else if (GameScene.dialogDirection == -1) {
            // Slides out; once fully hidden the direction becomes 1 and the step the dialog closed
            // on is carried out.
            if (GameScene.dialogOffsetY > -480) {
                GameScene.dialogOffsetY -= GameScene.scrollStep;
            } else {
                GameScene.dialogOffsetY = -480;
                GameScene.dialogDirection = 1;
                // Guide dialogs: types 17, 20, 22, 28 and 29 call setCarOwned and resume the race,
                // 19 moves on to 20 and slides back in, and 21 counts a block when barOffset lies
                // from 72 to 128.
                if (com.jallatro.race.GameState.guideShowing) {
                    if (com.jallatro.race.GameState.guideType == 17) {

                        GameManager.getInstance().setCarOwned(11);
                        com.jallatro.race.GameState.guideShowing = false;
                        GameHud.tutorialPending = true;
                        GameScene.gameState = (1);
                    } else if (com.jallatro.race.GameState.guideType == 19) {
                        com.jallatro.race.GameState.guideType = 20;
                        GameScene.dialogDirection = (0);
                    } else if (com.jallatro.race.GameState.guideType == 20) {
                        com.jallatro.race.GameState.guideShowing = false;
                        GameManager.getInstance().setCarOwned(12);
                        GameScene.gameState = (1);
                    } else if (com.jallatro.race.GameState.guideType == 21) {
                        if (GameScene.barOffset >= 72 && GameScene.barOffset <= 128) {
                            GameScene.playerCar.spawnEffect(GameScene.playerCar.getRank(),
                                    GameScene.playerCar.getCooldownMs());

                            // After a block, the next tertiary attack is due one tertiary period
                            // from now.
                            GameScene.playerCar.setNextTertiaryAt(Long.valueOf(elapsedMillis
                                    + GameScene.playerCar.getTertiaryPeriod()));
                        }
                        GameManager.getInstance().setCarOwned(13);
                        GameHud.pvpActive = false;
                        GameScene.barOffset = (0);
                        GameScene.barFraction = 0;
                        GameScene.gameState = (1);
                        if ((Boolean) GameNetManager.getInstance().getPlayer().getGuideFlags().get(14)) {

                            GameManager.getInstance().resetPlayerCar(13, false);
                        }
                        com.jallatro.race.GameState.guideShowing = false;
                    } else if (com.jallatro.race.GameState.guideType == 22) {

                        GameManager.getInstance().setCarOwned(14);
                        GameManager.getInstance().resetPlayerCar(13, false);
                        GameHud.tutorialPending = true;
                        GameScene.gameState = (1);
                        com.jallatro.race.GameState.guideShowing = false;
                    } else if (com.jallatro.race.GameState.guideType == 28) {

                        GameManager.getInstance().setCarOwned(17);
                        com.jallatro.race.GameState.guideShowing = false;
                        GameHud.tutorialPending = true;
                        GameScene.gameState = (1);
                    } else if (com.jallatro.race.GameState.guideType == 29) {

                        GameManager.getInstance().setCarOwned(18);
                        com.jallatro.race.GameState.guideShowing = false;
                        GameHud.tutorialPending = true;
                        GameScene.gameState = (1);
                    }
                } else if (GameState.levelIndex == 0) {
                    // Level 0 steps: 12 resumes with the camera behind the player and stateValue
                    // -4, and the others move to their next step, some sliding the dialog back in.
                    if (GameScene.menuState == 12) {
                        GameScene.menuState = (13);
                        GameScene.gameState = (1);
                        stateValue = -4;
                        GameScene.camera.setPosition(
                                SceneTools.getBoundingCorners(GameScene.playerCar, 50f)[0].x,
                                SceneTools.getBoundingCorners(GameScene.playerCar, 20f)[0].y
                                        - 10f,
                                SceneTools.getBoundingCorners(GameScene.playerCar, 50f)[0].z);
                        GameScene.camera.lookAt(GameScene.playerCar.getTransformedCenter());
                    } else if (GameScene.menuState == 14) {
                        GameScene.menuState = (9);
                    } else if (GameScene.menuState == 112) {
                        GameScene.menuState = (113);
                    } else if (GameScene.menuState == 115) {
                        GameScene.menuState = (116);
                        GameScene.dialogDirection = (0);
                    } else if (GameScene.menuState == 116) {
                        ActivityStorage.saveBoolean("Is_ZhongliPre", true);
                        // difficulty 1 makes case 116 draw caokong_zhongli instead of
                        // caokong_chuping.
                        GameState.difficulty = 1;
                        GameScene.menuState = (117);
                        GameScene.dialogDirection = (0);
                    } else if (GameScene.menuState == 121) {
                        GameScene.menuState = (122);
                    }
                }
            }
        }

        if (GameState.levelIndex == 0) {

            // Tutorial overlays for the current step; those with a text dialog add dialogOffsetY
            // so they slide with it.
            switch (GameScene.menuState) {
                case 9:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "turn_left", 50, 350, 0, 0,
                            255, false, null);
                    // Blinks: drawn only in the second half of each second.
                    if (System.currentTimeMillis() % 1000 > 500) {
                        ImageDraw.drawImage(GameScene.frameBuffer, "turn_right", 600,
                                350, 0, 0, 255, false, null);
                    }
                    break;
                case 12:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", dialogX, dialogY
                            + GameScene.dialogOffsetY, 400, 185, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 415,
                            GameScene.dialogOffsetY + 300, 0, 0, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "car_xinshou_meizi", dialogX - 80,
                            dialogY - 95 + GameScene.dialogOffsetY, 0, 0, 255, false, null);
                    break;
                case 14:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", dialogX, dialogY
                            + GameScene.dialogOffsetY, 400, 185, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 415,
                            GameScene.dialogOffsetY + 300, 0, 0, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "car_xinshou_meizi", dialogX - 80,
                            dialogY - 95 + GameScene.dialogOffsetY, 0, 0, 255, false, null);
                    break;
                case 16:
                    // Step 16 waits more than one whole second after chaseStartTime before
                    // freezing the race and drawing its dialog; step 17 waits 500 ms.
                    chaseCount = (int) ((System.currentTimeMillis() - GameScene.chaseStartTime) / 1000);
                    if (chaseCount > 1) {
                        GameScene.gameState = (5);
                        ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0,
                                0, 800, 480, 255, false, null);
                        ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", dialogX,
                                dialogY, 400, 185, 255, false, null);
                        ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 415, 300,
                                0, 0, 255, false, null);
                        ImageDraw.drawImage(GameScene.frameBuffer, "car_xinshou_meizi", dialogX
                                - 80, dialogY - 95 + GameScene.dialogOffsetY, 0, 0, 255, false,
                                null);
                    }
                    break;
                case 17:
                    if (System.currentTimeMillis() - GameScene.chaseStartTime > 500) {
                        GameScene.gameState = (5);
                        ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0,
                                0, 800, 480, 255, false, null);
                        ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", dialogX,
                                dialogY, 400, 185, 255, false, null);
                        ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 415, 300,
                                0, 0, 255, false, null);
                        ImageDraw.drawImage(GameScene.frameBuffer, "car_xinshou_meizi", dialogX
                                - 80, dialogY - 95 + GameScene.dialogOffsetY, 0, 0, 255, false,
                                null);
                    }

                    break;
                case 18:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    if (System.currentTimeMillis() % 1000 > 500) {
                        ImageDraw.drawImage(GameScene.frameBuffer, "jineng_fanhudun", 15, 170, 0, 0,
                                255, false, null);
                    }
                    // Hand gesture cycling through three frames, 200 ms each.
                    ImageDraw.drawImage(GameScene.frameBuffer, "shoushi_" + System.currentTimeMillis() / 200
                            % 3, 32, 187, 0, 0, 255, false, null);
                    break;
                case 111:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", dialogX, dialogY,
                            400, 185, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 415, 300, 0, 0,
                            255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "car_xinshou_meizi", dialogX - 80,
                            dialogY - 95 + GameScene.dialogOffsetY, 0, 0, 255, false, null);
                    break;

                case 112:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", dialogX, dialogY
                            + GameScene.dialogOffsetY, 400, 185, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 415,
                            GameScene.dialogOffsetY + 300, 0, 0, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "car_xinshou_meizi", dialogX - 80,
                            dialogY - 95 + GameScene.dialogOffsetY, 0, 0, 255, false, null);
                    break;

                case 113:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    if (System.currentTimeMillis() % 1000 > 500) {
                        ImageDraw.drawImage(GameScene.frameBuffer, "jineng_chongci", 700, 280, 0, 0,
                                255, false, null);
                    }
                    ImageDraw.drawImage(GameScene.frameBuffer, "shoushi_" + System.currentTimeMillis() / 200 % 3,
                            717, 297, 0, 0, 255, false, null);
                    break;
                case 121:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", dialogX, dialogY
                            + GameScene.dialogOffsetY, 400, 185, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 415,
                            GameScene.dialogOffsetY + 300, 0, 0, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "car_xinshou_meizi", dialogX - 80,
                            dialogY - 95 + GameScene.dialogOffsetY, 0, 0, 255, false, null);
                    break;
                case 122:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    if (System.currentTimeMillis() % 1000 > 500) {
                        ImageDraw.drawImage(GameScene.frameBuffer, "jineng_shandian", GameScene.effectX,
                                GameScene.effectY, 0, 0, 255, false, null);
                    }
                    ImageDraw.drawImage(GameScene.frameBuffer, "shoushi_" + System.currentTimeMillis() / 200 % 3,
                            GameScene.effectBaseX + 20, GameScene.effectBaseY + 20, 0, 0, 255, false,
                            null);
                    break;

                case 115:

                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0, 800, 480, 255,
                            false, null);

                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", dialogX, dialogY
                            + GameScene.dialogOffsetY, 400, 185, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 415,
                            GameScene.dialogOffsetY + 300, 0, 0, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "car_xinshou_meizi", dialogX - 80,
                            dialogY - 95 + GameScene.dialogOffsetY, 0, 0, 255, false, null);
                    break;
                case 116:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    if (System.currentTimeMillis() % 1000 > 500) {
                        if (GameState.difficulty == 0) {
                            ImageDraw.drawImage(GameScene.frameBuffer, "caokong_chuping",
                                    395,
                                    GameScene.dialogOffsetY + 0, 0, 0, 255,
                                    false, null);
                        } else {
                            ImageDraw.drawImage(GameScene.frameBuffer, "caokong_zhongli",
                                    395,
                                    GameScene.dialogOffsetY + 0, 0, 0, 255,
                                    false, null);
                        }
                    }
                    ImageDraw.drawImage(GameScene.frameBuffer, "shoushi_" + System.currentTimeMillis() / 200 % 3,
                            427,
                            GameScene.dialogOffsetY + 9, 0, 0, 255,
                            false, null);
                    break;
                case 117:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800,
                            480, 255, false, null);
                    // Alternates between two hint images every 500 ms.
                    int index = (int) ((System.currentTimeMillis() / 500) % 2);
                    ImageDraw.drawImage(GameScene.frameBuffer, "caozuotishi_" + index,
                            224, GameScene.dialogOffsetY + 122, 0, 0,
                            255, false, null);
                    break;
                default:
                    break;
            }

        }

        if (com.jallatro.race.GameState.guideShowing && com.jallatro.race.GameState.guideShowing) {

            // Guide overlays; the text for each is drawn later in drawFrame once the dialog has
            // fully slid in.
            switch (com.jallatro.race.GameState.guideType) {
                case 10:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", 185, 160, 400,
                            185, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 475, 300, 0,
                            0, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "jineng_shandian", GameScene.effectX,
                            GameScene.effectY, 0, 0, 255, false, null);

                    ImageDraw.drawImage(GameScene.frameBuffer, "zuanshi_duihuan", 28, 317, 20, 20,
                            255, false, null);
                    ImageDraw.drawText(GameScene.frameBuffer,
                            ItemInventory.getInstance().getItem(1).getCount() + "", 28 + 20, 316,
                            "game_quan_num", 12);
                    ImageDraw.drawImage(GameScene.frameBuffer, "jineng_kuang0", 691, 272, 0, 0, 255,
                            false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "jineng_kuang_g1", 691, 272, 0, 0,
                            255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "jineng_chongci", 691 + 9, 272 + 8,
                            0, 0, 255, false, null);
                    ImageDraw.drawText(GameScene.frameBuffer, chongciCount + "",
                            740, 340 - 12, "game_quan_num", 12);
                    break;
                case 11:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", 185, 160, 400,
                            185, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 475, 300, 0,
                            0, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "jineng_kuang_g2", 6, 162, 0, 0, 255,
                            false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "jineng_kuang_g22", 6, 162, 0, 0,
                            255, false, null);

                    ImageDraw.drawImage(GameScene.frameBuffer, "jineng_fanhudun", 15, 170, 0, 0,
                            255, false, null);
                    break;
                case 17:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", 185, GameScene.dialogOffsetY + 160, 400, 185,
                            255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 475, GameScene.dialogOffsetY + 300, 0, 0, 255,
                            false, null);
                    break;
                case 18: {
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    DataManager.getInstance().refresh();
                    RewardItem prop = PropManager.getInstance().getCurrentProp();
                    ImageDraw.drawText(GameScene.frameBuffer, "" + (prop == null ? 0 : prop.getCount()),
                            50, 171, "show2_num", 10);
                    ImageDraw.drawImage(GameScene.frameBuffer, "jiasu_back_text", 582, 35, 192, 52,
                            255, false, null);
                    break;
                }
                case 19:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", 215, GameScene.dialogOffsetY + 190, 400, 185,
                            255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 505, GameScene.dialogOffsetY + 330, 0, 0, 255,
                            false, null);
                    // The defence bar cursor is held at 0 while these guide steps show.
                    GameScene.barOffset = 0;

                    break;
                case 20:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", 185, GameScene.dialogOffsetY + 190, 400, 185,
                            255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 475, GameScene.dialogOffsetY + 330, 0, 0, 255,
                            false, null);
                    GameScene.barOffset = 0;
                    ImageDraw.drawImage(GameScene.frameBuffer, "pvp_fy_bg0",
                            290 + 10, GameScene.dialogOffsetY + 172 + 7, 0, 0, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "pvp_fy_bg1", 290 + 72 + 10,
                            GameScene.dialogOffsetY + 172 + 7, 0, 0, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "pvp_fy_bg2",
                            barOffset + 290, GameScene.dialogOffsetY + 172, 0, 0, 255, false,
                            null);
                    break;
                case 21:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", 110, GameScene.dialogOffsetY + 227, 400, 185, 255,
                            false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "jineng_kuang_g2", 6,
                            GameScene.dialogOffsetY + 272, 0, 0, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "jineng_kuang9", 6,
                            GameScene.dialogOffsetY + 272 - 6, 0, 0, 255,
                            false, null);
                    if (System.currentTimeMillis() % 1000 > 500) {
                        ImageDraw.drawImage(GameScene.frameBuffer, "jineng_kuang_g22", 6,
                                GameScene.dialogOffsetY + 272, 0, 0, 255, false, null);
                    }
                    ImageDraw.drawImage(GameScene.frameBuffer, "jineng_fanhudun", 15 + 5,
                            GameScene.dialogOffsetY + 272 + 10, 0, 0, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "shoushi_" + System.currentTimeMillis() / 200 % 3,
                            32, GameScene.dialogOffsetY + 297, 0, 0, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "pvp_fy_bg0",
                            290 + 10, GameScene.dialogOffsetY + 172 + 7, 0, 0, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "pvp_fy_bg1", 290 + 72 + 10,
                            GameScene.dialogOffsetY + 172 + 7, 0, 0, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "pvp_fy_bg2",
                            barOffset + 290, GameScene.dialogOffsetY + 172, 0, 0, 255, false,
                            null);
                    break;
                case 22:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", 185, GameScene.dialogOffsetY + 160, 400, 185,
                            255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 475, GameScene.dialogOffsetY + 300, 0, 0, 255,
                            false, null);
                    break;
                case 28:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", 185, GameScene.dialogOffsetY + 160, 400, 185,
                            255, false, null);

                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 475, GameScene.dialogOffsetY + 300, 0, 0, 255,
                            false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "jineng_kuang_g2",
                            691, GameScene.dialogOffsetY + 272, 0, 0, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "jineng_kuang9",
                            691, GameScene.dialogOffsetY + 272 - 6, 0, 0, 255,
                            false, null);
                    if (System.currentTimeMillis() % 1000 > 500) {
                        ImageDraw.drawImage(GameScene.frameBuffer, "jineng_kuang_g22",
                                691, GameScene.dialogOffsetY + 272, 0, 0, 255, false, null);
                    }
                    ImageDraw.drawImage(GameScene.frameBuffer, "jineng_chongci", 691 + 14,
                            GameScene.dialogOffsetY + 272 + 10, 0, 0, 255, false, null);

                    // Speed level image is upgradeLevel / 3 + 1, and ten ticks are lit up to the
                    // level: level 4 shows game_speed_2 with 4 ticks lit.
                    ImageDraw.drawImage(GameScene.frameBuffer, "game_speed_"
                            + (GameScene.playerCar.getUpgradeLevel() / 3 + 1), 250,
                            GameScene.dialogOffsetY + 410, 0, 0, 255, false, null);
                    for (int i = 0; i < 10; i++) {
                        String kuangName = null;
                        if (GameScene.playerCar.getUpgradeLevel() > i) {
                            kuangName = "game_speed_biao_2";
                        } else {
                            kuangName = "game_speed_biao_1";
                        }
                        ImageDraw.drawImage(GameScene.frameBuffer, kuangName, 315 + i * (10 + 8),
                                GameScene.dialogOffsetY + 420, 0, 0, 255, false, null);
                    }

                    break;
                case 29:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", 185, GameScene.dialogOffsetY + 160, 400, 185, 255,
                            false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 475, GameScene.dialogOffsetY + 300, 0, 0, 255,
                            false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "jineng_kuang_g2", 691, GameScene.dialogOffsetY + 272, 0, 0, 255, false,
                            null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "jineng_kuang9",
                            691, GameScene.dialogOffsetY + 272 - 6, 0, 0, 255, false, null);
                    if (System.currentTimeMillis() % 1000 > 500) {
                        ImageDraw.drawImage(GameScene.frameBuffer, "jineng_kuang_g22",
                                691, GameScene.dialogOffsetY + 272, 0, 0, 255, false, null);
                    }
                    ImageDraw.drawImage(GameScene.frameBuffer, "jineng_chongci",
                            691 + 14, GameScene.dialogOffsetY + 272 + 10, 0, 0, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "game_speed_"
                            + (GameScene.playerCar.getUpgradeLevel() / 3 + 1), 250,
                            GameScene.dialogOffsetY + 410, 0, 0, 255, false, null);

                    for (int i = 0; i < 10; i++) {
                        String kuangName = null;
                        if (GameScene.playerCar.getUpgradeLevel() > i) {
                            kuangName = "game_speed_biao_2";
                        } else {
                            kuangName = "game_speed_biao_1";
                        }
                        ImageDraw.drawImage(GameScene.frameBuffer, kuangName, 315 + i * (10 + 8),
                                GameScene.dialogOffsetY + 420, 0, 0, 255, false, null);
                    }
                    break;
                case 23:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);

                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", 185, 160, 400, 185,
                            255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255,
                            false, null);
                    break;
                case 25:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", 185, 160, 400, 185,
                            255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255,
                            false, null);
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Image name of the current hint, set by updateFighter on hits and blocks together with
     * hintEndTime.
     */
    static String hintKey;
    int fadeLevel = 125;
    public static int slideOffset = -480;
    public static int doorWidth = 0;
    public static int BTN_ITEM = 1;
    public static int MODE_VERSUS = 2;
    public static int MODE_MULTI = 3;
    public static Long hintDuration = 1000L;
    /**
     * Set when a boost comes from the boost button or its tutorial; updateFighter then applies
     * speedMultiplier to the player and shows the speed flow.
     */
    public static boolean isItemActive = false;
    /**
     * Race time until which the current hint stays, hintDuration after the event.
     */
    static Long hintEndTime = 0L;
    static int itemIconY = GameScene.itemBtnY + 6;
    static int itemBtnRight = GameScene.itemBtnX + 45;
    static int itemBtnBottom = GameScene.itemBtnY + 45;
    static int auxBtnRight = GameScene.effectBaseX + 45;
    ArrayList hitList;

    /**
     * Sends the PVE result: message 4 goes to uiHandler, then GameManager.sendRecord gets the
     * stage number counted from 1, the race time, the star value, the stage's bonus value and the
     * retry flag.
     */
    protected static void reportSettlement(int points, long winRate, int clientScore,int stage,boolean code) {
        System.out.println("开始pve上传  结算！");
        System.out.println("trackId"+points +
        		   "trackStar"+clientScore+
        		   "trackGold"+stage);
        uiHandler.sendEmptyMessage(4);
        // The result screen's buttons take taps once the result is sent, as the PVP result's do.
        resultPending2 = true;
        GameManager.getInstance();
        GameManager.sendRecord(points,winRate,clientScore,stage,code);
    }

    /**
     * Seeks the player's and each AI car's track to index aim and marks their tracks and their
     * bound units' tracks as reversed.
     */
    private static void applyAim(int aim,boolean flash ) {
    	playerCar.getTrack().seekTo(aim);
    	playerCar.getTrack().setReversed(true);
    	playerCar.getBoundUnit().getTrack().setReversed(true);
        effects2.setActive(true);
        for(int j = 0; j < aiCars.length; j++) {
        	if(aiCars[j] != null) {
        		aiCars[j].getTrack().seekTo(aim);
        		aiCars[j].getTrack().setReversed(true);
        		aiCars[j].getBoundUnit().getTrack().setReversed(true);
        	}
        }

}
    /**
     * Must be called before a PVP race is reset, since resetState reads opponentInfo there.
     */
    public static void setStage(RaceConfig config) {
        opponentInfo = config;
    }

    /**
     * Per-frame effect update for one car: plays track effects, resolves a finished hurt effect
     * into hits on other cars, runs or ends the car's own hit, guard and boost states and steers
     * its missile. MODE_VERSUS, MODE_MULTI and BTN_ITEM start with the values 2, 3 and 1 of
     * MODE_PVP, MODE_SHOP and ITEM_BOMB.
     */
    private void updateFighter(Fighter fighter) {
        int i;
        if(gameMode == MODE_VERSUS || gameMode == MODE_MULTI) {
        	EffectList effectList = effects2;
        	// In PVP and the shop race, effects of type 7 and 8 are played and those of type 9 and
        	// 10 stopped on every call.
        	for(int j = 0; j < effectList.items.size(); j++) {
            	i = ((Effect)effectList.items.get(j)).getType();
            	if(i == 7 || i == 8) {
            		((Effect)effectList.items.get(j)).play();
            	}

            	if(i == 10 || i == 9) {
            		((Effect)effectList.items.get(j)).stop();
            	}
        	}
        }

        if(fighter.getAuraUnit().getVisibility()) {
            fighter.getAuraUnit().advanceAnimation(0.2F, 1, 1);
        } else if(fighter.getLinkedUnit().getVisibility()) {
        	fighter.getLinkedUnit().advanceAnimation(0.2F, 1, 1);
        }

        // A hurt effect resolves once, on the frame its animation reports done.
        if(fighter.getHurtEffect().getVisibility() &&
        	fighter.getHurtEffect().advanceAnimation(0.04F, 0, 1)) {
        	// Type 3 hits one target: the other car in PVP, otherwise the player's findTarget(9).
        	// A target already carrying a spare unit, or the shooter itself, is skipped.
        	if(fighter.getHurtEffect().getEffectType() == 3) {
        		Fighter target;
        		if(gameMode == MODE_VERSUS) {
        			if(!fighter.equals(playerCar)) {
        				target = playerCar;
        			} else {
        				target = aiCars[0];
        			}
        		} else {
        			target = playerCar.findTarget(9);
        		}

            	if(target != null && !target.getSpareUnit().getVisibility() && target != fighter) {
            		// the player's guard blocked the hit
            		if(target.equals(playerCar) && target.getGuardEffect().getVisibility()) {
            			hintEndTime = currentTime + hintDuration;
            			hintKey = "tsh_wanmeifanghu";
            			Fighter.playRandomClip();
            			// The first perfect block opens guide 22, unless guide flag 14 is already
            			// set.
            			if(!((Boolean)GameNetManager.getInstance().getPlayer().getGuideFlags().get(14)).booleanValue()) {
		    	 			com.jallatro.race.GameState.guideShowing = true;
		                    com.jallatro.race.GameState.guideType = 22;
		                    gameState = 5;
		                    guideStep = 0;
		                    if (dialogDirection == 1) {
		                    	dialogDirection = 0;
		                    }
	                    }
            		} else if(!target.getGuardEffect().getVisibility()) {
            			if(!target.equals(playerCar)) {
                			hintEndTime = currentTime + hintDuration;
                			hintKey = "tsh_chenggongmingzhong";
                		}
                		// The hit target carries a yellow bomb model that expires together with
                		// the hurt effect.
                		target.setSpareUnit(new Fighter(CarModelCache.getInstance().getItemModels()[9].cloneObject(), GameState.carTypeMycar, "bomb"));
                		target.getSpareUnit().setAdditionalColor(255, 255, 0);
                		target.getSpareUnit().setEffectType(fighter.getHurtEffect().getEffectType());
                		target.attachChild(target.getSpareUnit());
                		gameWorld.addObject(target.getSpareUnit());
                		target.getSpareUnit().resetAnimTime(0F);
                		target.getSpareUnit().setExpireAt(fighter.getHurtEffect().getExpireAt());
                		target.getSpareUnit().setVisibility(true);
            		}
            	}
        	} else {
        		// Other types hit each neighbour the tracker finds. The hint shows when the player
        		// fired (in PVP only when the rival is not guarding), and mode 3 adds 5 to the hit
        		// count.
        		hitList = effects.findNeighbors(fighter);
    	        if(hitList != null && (fighter.silent || !fighter.boss) && hitList.size() >= 0) {
    	            if(gameMode == MODE_VERSUS) {
    	                  if(!aiCars[0].getGuardEffect().getVisibility()) {
    	                	  hintEndTime = currentTime + hintDuration;
    	                      hintKey = "tsh_hengsaoquanchang";
    	                  }
                    } else {
                        if(gameMode2 == 3) {
                        	GameScreen.setHitCount(GameScreen.getSelectedHits() + 5);
                        	GameScreen.applyAim(7, true);
                        }
                        hintEndTime = currentTime + hintDuration;
                        hintKey = "tsh_hengsaoquanchang";
                    }
                }

        	    if(hitList != null) {
        	        for(int j = 0; j < hitList.size(); j++) {
        	        	if(!((Fighter) hitList.get(j)).getSpareUnit().getVisibility() && !fighter.equals(hitList.get(j))) {
        	        		if(((Fighter) hitList.get(j)).getGuardEffect().getVisibility()) {
        	        			if(((Fighter) hitList.get(j)).equals(playerCar)) {
        	        				hintEndTime = currentTime + hintDuration;
        	        				hintKey = "tsh_wanmeifanghu";
        	        				Fighter.playRandomClip();
        	        			}
        	        		} else {
        	        			// The effect type picks the model: 0 a white flash, where mode 3
        	        			// also gives the car a random patrol command, 1 ice, anything else
        	        			// a yellow bomb. Guarded cars are spared, with a hint when it was
        	        			// the player who blocked.
        	        			switch(fighter.getHurtEffect().getEffectType()) {
    	        					case 0:
    	        						((Fighter) hitList.get(j)).setSpareUnit(new Fighter(CarModelCache.getInstance().getItemModels()[10].cloneObject(), GameState.carTypeMycar, "flash"));
    	        						((Fighter) hitList.get(j)).getSpareUnit().setAdditionalColor(255, 255, 255);
    	        						if(gameMode2 == 3) {
    	        							((Fighter) hitList.get(j)).setCommand(SceneTools.randomInt(1, 3), Fighter.MODE_PATROL);
    	        						}
    	        						break;
    	        					case 1:
    	        						((Fighter) hitList.get(j)).setSpareUnit(new Fighter(CarModelCache.getInstance().getItemModels()[8].cloneObject(), GameState.carTypeMycar, "ice"));
    	        						break;
    	        					default:
    	        						((Fighter) hitList.get(j)).setSpareUnit(new Fighter(CarModelCache.getInstance().getItemModels()[9].cloneObject(), GameState.carTypeMycar, "bomb"));
    	        		                ((Fighter) hitList.get(j)).getSpareUnit().setAdditionalColor(255,255,0);
    	        		                break;
        	        			}
        	        			((Fighter) hitList.get(j)).getSpareUnit().setEffectType(fighter.getHurtEffect().getEffectType());

        	        			((Fighter) hitList.get(j)).attachChild(((Fighter) hitList.get(j)).getSpareUnit());
        	        			gameWorld.addObject(((Fighter) hitList.get(j)).getSpareUnit());
        	        			((Fighter) hitList.get(j)).getSpareUnit().resetAnimTime(0F);
        	        			((Fighter) hitList.get(j)).getSpareUnit().setExpireAt(fighter.getHurtEffect().getExpireAt());
        	        			((Fighter) hitList.get(j)).getSpareUnit().setVisibility(true);
        	        		}
        	        	}
        	        }
        	    }
            }

        	// The spent hurt effect is hidden, cleared and removed from the world if still there.
        	fighter.getHurtEffect().setVisibility(false);

        	fighter.getHurtEffect().clearObject();
	        if(gameWorld.getObjectByName(fighter.getHurtEffect().getName()) != null) {
	            gameWorld.removeObject(fighter.getHurtEffect());
            }
        }

        if(fighter.getSpareUnit().getVisibility()) {
            // An expired spare unit is removed. After a type 0 hit in ITEM_BOMB outside mode 3 the
            // car gets a start time of the player's shieldMs from now, which slows it further
            // down.
            if(fighter.getSpareUnit().getExpireAt() <= currentTime) {
                fighter.getSpareUnit().setVisibility(false);
                fighter.getSpareUnit().clearObject();

                if(fighter.getSpareUnit().getEffectType() == 0 && gameMode == BTN_ITEM && gameMode2 != 3) {
                    fighter.setStartTime(Long.valueOf(playerCar.getShieldMs() + currentTime));
                }

	            if(gameWorld.getObjectByName(fighter.getSpareUnit().getName()) != null) {
		            gameWorld.removeObject(fighter.getSpareUnit());
                }
            } else {
                // While held: type 0 stops the car and turns it around (turning only in ITEM_BOMB
                // outside mode 3), type 1 caps speed at 30 % of the maximum, type 3 stops it, and
                // a bomb stops it, flickers through six textures and turns it.
                switch(fighter.getSpareUnit().getEffectType()) {
                    case 0:
    	        		fighter.setMoveSpeed(0F);
                        fighter.getSpareUnit().advanceAnimation(0.2F, 100, 1);
                        if(gameMode == BTN_ITEM && gameMode2 != 3) {
                        	fighter.turnAround();
    	        		}
                    	break;
                    case 1:
                        if(fighter.getMoveSpeed() > fighter.getMaxSpeed() * 0.3F) {
                        	fighter.setMoveSpeed(fighter.getMaxSpeed() * 0.3F);
    	        		}
                    	fighter.getSpareUnit().advanceAnimation(0.02F, 100, 2);
                    	break;
    	        	case 3:
    	        		fighter.setMoveSpeed(0F);
                    	fighter.getSpareUnit().advanceAnimation(0.04F, 0, 1);
                        break;
                    default:
                        fighter.setMoveSpeed(0F);
                        fighter.getSpareUnit().setTexture("car_bomb" + System.currentTimeMillis() / 50L % 6L);
                        fighter.turnAround();
                        break;
                }
            }
        }

        // Guard bullet type 1 plays once and switches to type 2. The guard ends when its expiry
        // time has passed, with 0 and 1 meaning no timed end.
        if(fighter.getGuardEffect().getVisibility()) {
        	fighter.getGuardEffect().advanceAnimation(fighter.getGuardEffect().getAnimRate(), 100, fighter.getGuardEffect().getBulletType());
            if(fighter.getGuardEffect().getBulletType() == 1) {
                if(fighter.getGuardEffect().advanceAnimation(fighter.getGuardEffect().getAnimRate(), 0, fighter.getGuardEffect().getBulletType())) {
                	fighter.getGuardEffect().setVisibility(true);
                	fighter.resetAnimTime(0F);
                	fighter.getGuardEffect().setBulletType(2);
                }
            } else {
                if(fighter.getGuardEffect().getBulletType() == 2) {
                	fighter.getGuardEffect().advanceAnimation(fighter.getGuardEffect().getAnimRate(), 100, fighter.getGuardEffect().getBulletType());
                }
            }

            if(fighter.getGuardEffect().getExpireAt() <= currentTime && fighter.getGuardEffect().getExpireAt() > 1L) {
            	fighter.getGuardEffect().setVisibility(false);
                fighter.getGuardEffect().clearObject();
    	        if(gameWorld.getObjectByName(fighter.getGuardEffect().getName()) != null) {
                    gameWorld.removeObject(fighter.getGuardEffect());
                }
    	        if(fighter.silent){
    	        	Logger2.log("Guard", ""+fighter.getGuardEffect().getExpireAt()+":::::"+currentTime);
    	        }
            }
        }

        // Boost: active while the hit effect's expiry lies ahead or is negative. The player's top
        // speed becomes displayScale times attackMultiplier, or times speedMultiplier during an
        // item boost, and an AI car's becomes 1.5 times its display scale.
        if(fighter.getHitEffect().getExpireAt() <= currentTime && fighter.getHitEffect().getExpireAt() >= 0L) {
            if(fighter.getHitEffect().getVisibility()) {
            	fighter.getHitEffect().setVisibility(false);

            	if(fighter.equals(playerCar) && gameMode != MODE_VERSUS) {
                    for(int j = 0; j < guardObjects.length; j++) {
                    	guardObjects[j].setVisibility(false);
            		}
                }
            }
        } else {
            	fighter.getHitEffect().setVisibility(true);
            if(fighter.silent){
            	fighter.setMaxSpeed(fighter.getDisplayScale() * fighter.getAttackMultiplier());
            }else{
            	fighter.setMaxSpeed(fighter.getDisplayScale() * 1.5F);
            }
            	fighter.getHitEffect().advanceAnimation(0.02F, 100, 1);
            	fighter.getHitEffect().setTexture("penqi" + System.currentTimeMillis() / 50L % 2L);

            	// An item boost also shows the speed-flow parts and scrolls their textures by 0.02
            	// per frame.
            	if(fighter.silent && gameMode != MODE_VERSUS && isItemActive) {
            		fighter.setMaxSpeed(fighter.getDisplayScale() * fighter.getSpeedMultiplier());
                    if(!guardObjects[0].getVisibility()) {
                         for(int j = 0; j < guardObjects.length; j++) {
                        	 guardObjects[j].setVisibility(true);
                         }
                    }

                    itemTexMatrixA.translate(-0.02F, 0F, 0F);
                     itemTexMatrixB.translate(-0.02F, 0F, 0F);
                     itemTexMatrixC.translate(0F, 0.02F, 0F);
                     itemTexMatrixD.translate(0F, 0.02F, 0F);
                }
        }

        // While the start time lies ahead, the car moves at its top speed times the player's dodge
        // chance.
        if(fighter.getStartTime() >= currentTime) {
            fighter.setMoveSpeed(fighter.getMaxSpeed() * playerCar.getDodgeChance());
        }

        // Missile: follows its owner while the owner is visible; otherwise it flies straight at
        // its speed times brakeFactor and, once expired, stops, hides and drops 50 units.
        if(fighter.getBoundUnit().getMoveSpeed() > 0F) {
            if(fighter.getOwner() != null && fighter.getOwner().getVisibility()) {
            	fighter.getBoundUnit().trackTarget(fighter.getOwner(), fighter.getBoundUnit().getMoveSpeed());
            } else {
	        	SceneTools.alignRotation(fighter);

	        	 SimpleVector zAxis = fighter.getBoundUnit().getZAxis();
                 zAxis.scalarMul(-fighter.getBoundUnit().getMoveSpeed() * brakeFactor);
                 fighter.getBoundUnit().translate(zAxis);

                if(fighter.getBoundUnit().getExpireAt() <= currentTime) {
                	fighter.getBoundUnit().setMoveSpeed(0F);
                	fighter.getBoundUnit().setVisibility(false);
                	fighter.getBoundUnit().shiftBy(0F, -50F, 0F);
                }
            }
        }

        if(fighter.getBoundUnit().getVisibility()) {
        	fighter.getBoundUnit().advanceAnimation(0.04F, 50, 1);
        }

        // After a boost the player's top speed eases back by 0.05 a frame, so from 7.5 to a
        // display scale of 5 takes 50 frames; a value under the display scale snaps up to it.
        if(!fighter.getHitEffect().getVisibility() && fighter.silent) {
            if(fighter.getMaxSpeed() > fighter.getDisplayScale()) {
            	fighter.setMaxSpeed(fighter.getMaxSpeed() - 0.05F);
            }
             else if(fighter.getMaxSpeed() < fighter.getDisplayScale()) {
            	 fighter.setMaxSpeed(fighter.getDisplayScale());
             }
        }
    }


  /**
   * Set when the car points along the track within alignThreshold. While it is clear, each
   * steering step has to go to the other side from the last one.
   */
  static boolean aligned = false;

  /**
   * Last elapsedMillis seen while racing after GO. HUD countdowns and elimination use it, so they
   * hold still while the race is frozen.
   */
  static Long lastTimeStamp = Long.valueOf(0L);

  public static int myCarIconOffsetX;
  public static int myCarIconOffsetY;

  static boolean dialogPending;

  /**
   * Frames left for the end banner and after-race driving; drawHud lowers it each frame once the
   * race has ended and shows the result screen when it reaches 0.
   */
  public static int countdown;

  /**
   * Set while an item purchase panel is open.
   */
  public static boolean actStarted;

  public static int myCarIconIndex;
  boolean finishPending = false;
  boolean dialogShown = false;
  boolean finishDialog = false;
  boolean hasButtonB = false;
  boolean hasButtonC = false;

  /**
   * Race time at which the current step of the flash tutorial began.
   */
  long lightningTimer = 0L;

  /**
   * Race time at which the current step of the missile tutorial began.
   */
  long skillTimer = 0L;

  /**
   * Step of the missile tutorial on stage task 3, 1 to 4, then 0 when done.
   */
  int buttonTypeA = 1;

  /**
   * Step of the flash tutorial on stage task 4, 1 to 3, then 0 when done.
   */
  int buttonTypeB = 1;

  /**
   * Standard race HUD for modes 0, 2 and 4 and the tutorial: gauge, timer, speed, rank, laps, item
   * buttons and minimap. It also runs the end banner, the result screen and the skill tutorials
   * for stage tasks 1, 3 and 4.
   */
  private void drawHud(GL10 gl)
  {
    playerCar.touchPoints();
    ImageDraw.drawImage(frameBuffer, "jiasu_back", 2, 4, 0, 0, 255, false, null);
    ImageDraw.drawImage(frameBuffer, "meinv_head_" + GameNetManager.getInstance().getPlayer().getAvatarIndex(), 23, 35, 90, 90, 255, false, null);
    // Ten gauge bars, bar i lit when speed reaches displayScale * timeScale / 10 * i. With a
    // display scale of 5 and timeScale 1.5 each bar is 0.75, so speed 3 lights bars 0 to 4.
    for (int i = 0; i < 10; i++) {
      if (playerCar.getMoveSpeed() >= playerCar.getDisplayScale() * GameState.timeScale / 10.0F * i) {
        ImageDraw.drawImage(frameBuffer, "jiasu_" + i, 2, 4, 0, 0, 255, false, null);
      }
    }

    if (isRetryRace) {
      ImageDraw.drawImage(frameBuffer, "shijia", 515, 10, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "my_car_iconpre_" + myCarIconIndex, myCarIconOffsetX + 520, myCarIconOffsetY + 5, 0, 0, 255, false, null);
    }

    ImageDraw.drawImage(frameBuffer, "jineng_kuang_g1", itemBtnX, itemBtnY, 0, 0, 255, false, null);
    ImageDraw.drawImage(frameBuffer, "jineng_daodan", missileIconX, hudOffsetA, 0, 0, 255, false, null);
    ImageDraw.drawText(frameBuffer, bombCount + "", buttonBaseY, hudOffsetC, "game_quan_num", 12);

    ImageDraw.drawImage(frameBuffer, "jineng_kuang_g1", effectBaseX, effectBaseY, 0, 0, 255, false, null);
    ImageDraw.drawImage(frameBuffer, "jineng_shandian", effectX, effectY, 0, 0, 255, false, null);
    ImageDraw.drawText(frameBuffer, flashCount + "", baseDelay, lightningCountY, "game_quan_num", 12);

    ImageDraw.drawImage(frameBuffer, "jineng_kuang_g1", itemBtnX, itemBtnY, 0, 0, 255, false, null);
    ImageDraw.drawImage(frameBuffer, "jineng_daodan", missileIconX, hudOffsetA, 0, 0, 255, false, null);
    ImageDraw.drawText(frameBuffer, bombCount + "", buttonBaseY, hudOffsetC, "game_quan_num", 12);

    ImageDraw.drawImage(frameBuffer, "sudu_text_back", 114, 84, 0, 0, 255, false, null);
    // Countdown modes: 2 and 3 count from lastTimeStamp, 6 from elapsedMillis.
    if ((gameMode2 == 2) || (gameMode2 == 3) || (gameMode2 == 6)) {
      Long elapsedTime = Long.valueOf(0L);
      if (gameMode2 == 2)
        elapsedTime = Long.valueOf(endTimeMode2.longValue() - lastTimeStamp.longValue());
      else if (gameMode2 == 3)
        elapsedTime = Long.valueOf(endTimeMode3.longValue() - lastTimeStamp.longValue());
      else if (gameMode2 == 6) {
        elapsedTime = Long.valueOf(endTimeMode6.longValue() - elapsedMillis);
      }
      if (elapsedTime.longValue() > 0L) {
        // Shown as minutes:seconds:tenths; 83,450 ms left gives 1:23:4.
        String timeDisplay = (int)(elapsedTime.longValue() / dropInterval.longValue() / 60.0D) + ":" + (int)((double)elapsedTime.longValue() / dropInterval.longValue()) % 60 + ":" + (int)((double)elapsedTime.longValue() / (dropInterval.longValue() / 10L)) % 10;
        ImageDraw.drawText(frameBuffer, timeDisplay, 139, 94, "game_quan_num", 12);
      }
      else {
        ImageDraw.drawText(frameBuffer, "0:0:0", 139, 94, "game_quan_num", 12);
      }

      // The last 6 s also show a warning with the whole seconds left.
      if ((elapsedTime.longValue() > 0L) && (elapsedTime.longValue() < 6000L)) {
        ImageDraw.drawImage(frameBuffer, "time_tishi", 350, 100, 0, 0, 255, false, null);
        ImageDraw.drawText(frameBuffer, elapsedTime.longValue() / 1000L + "", 522, 108, "djsh_", 12);
      }
      if (gameMode2 == 2) {
        // Elimination shows cars dropped out of lapCount: with 7 AI cars and aiCount 5 it reads
        // 2/5.
        ImageDraw.drawText(frameBuffer, aiCars.length - aiCount + "/" + lapCount, 234, 94, "game_quan_num", 12);
      }
      else if ((gameMode2 == 6) && (bestTime.longValue() > elapsedMillis)) {
        if (System.currentTimeMillis() % 1000L > 500L) {
          ImageDraw.drawImage(frameBuffer, "time_jia", 222, 74, 0, 0, 255, false, null);
          ImageDraw.drawText(frameBuffer, "+" + bonusTime.longValue() / dropInterval.longValue(), 247, 86, "djsh_", 12);
        }
      }
    }
    else {
      // Elapsed race time, with the seconds padded to two digits.
      String secondStr = elapsedSeconds < 10 ? "0" + elapsedSeconds : "" + elapsedSeconds;

      String gameTime = elapsedMinutes + ":" + secondStr + ":" + elapsedTenths % 10;
      ImageDraw.drawText(frameBuffer, gameTime, 131, 91, "game_quan_num", 12);
    }

    ImageDraw.drawImage(frameBuffer, "sudu_text_back", 80, 124, 0, 0, 255, false, null);
    int difficulty = gameMode2;
    if (playerCar.getMoveSpeed() > playerCar.getMaxSpeed()) {
      System.out.println("player.getSpeed()" + playerCar.getMoveSpeed());
    }

    // Shown speed is GameManager's rounded value times speed / max times max / displayScale, which
    // reduces to speed / displayScale, and 1.15 times that with turboBoost. A value of 200 at
    // speed 4 and display scale 5 shows 160.
    int curSpeed = (int)((turboBoost ? (int)(GameManager.getInstance().getRoundedValue() * 1.149999976158142D) : (int)(GameManager.getInstance().getRoundedValue() * 1.0D)) * (playerCar.getMoveSpeed() / playerCar.getMaxSpeed()) * (playerCar.getMaxSpeed() / playerCar.getDisplayScale()));

    if (curSpeed <= 0) {
      curSpeed = 0;
    }
    // Padded to three digits: 7 becomes 007 and 42 becomes 042.
    String speedStr = curSpeed < 10 ? "00" + curSpeed : curSpeed >= 10 && curSpeed < 100 ? "0" + curSpeed : new StringBuilder().append(curSpeed).append("").toString();

    ImageDraw.drawText(frameBuffer, speedStr, 112, 132, "game_quan_num", 12);
    ImageDraw.drawImage(frameBuffer, "game_km", 152, 132, 0, 0, 255, false, null);
    ImageDraw.drawImage(frameBuffer, "car4_youxinei_ziti_paiming", 142, 9, 0, 0, 255, false, null);
    ImageDraw.drawImage(frameBuffer, "game_mc_num" + cameraMode, 150, 41, 0, 0, 255, false, null);

    ImageDraw.drawImage(frameBuffer, "game_quan_num/", 177, 59, 0, 0, 255, false, null);
    ImageDraw.drawImage(frameBuffer, "game_quan_num" + (aiCount + 1), 192, 59, 0, 0, 255, false, null);

    if (GameState.soundEnabled)
      ImageDraw.drawImage(frameBuffer, "shengyin_kai", 300, 0, 0, 0, 255, false, null);
    else {
      ImageDraw.drawImage(frameBuffer, "shengyin_guan", 300, 0, 0, 0, 255, false, null);
    }

    // difficulty 0 is touch steering, with the left and right buttons drawn; other values show the
    // gravity steering icon.
    if (GameState.difficulty == 0) {
      ImageDraw.drawImage(frameBuffer, "caokong_chuping", 405, 0, 0, 0, 255, false, null);

      ImageDraw.drawImage(frameBuffer, "turn_left", 100, 350, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "turn_right", 600, 350, 0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "caokong_zhongli", 405, 0, 0, 0, 255, false, null);
    }if (cullDistance < 100) {
      ImageDraw.drawImage(frameBuffer, "quanshu", 635, 0, 0, 0, 255, false, null);
      ImageDraw.drawText(frameBuffer, Math.min(playerCar.getRepeatCount() + 1, cullDistance) + "/" + cullDistance, 715, 15, "game_quan_num", 16);
    }

    ImageDraw.drawImage(frameBuffer, "jineng_kuang_g1", 691, 272, 0, 0, 255, false, null);
    ImageDraw.drawImage(frameBuffer, "jineng_chongci", 705, 278, 0, 0, 255, false, null);
    ImageDraw.drawText(frameBuffer, chongciCount + "", 740, 325, "game_quan_num", 12);

    // Minimap: world x and z are divided by 40, x mirrored, and offset from the frame's bounds. A
    // track point at x -800, z 400 lands 65 + 20 across and 45 + 10 down from the bounds, plus the
    // 29 px drawing offset.
    ImageDraw.drawImage(frameBuffer, "mini_map_" + mapData.getFrameIndex(), mapData.offsetTable[mapData.getFrameIndex()][0], mapData.offsetTable[mapData.getFrameIndex()][1] + 29, mapData.sizeTable[mapData.getFrameIndex()][0], mapData.sizeTable[mapData.getFrameIndex()][1], 255, false, null);

    SimpleVector startPoint = carModel.getTransformedCenter();

    int startX = mapData.boundsTable[mapData.getFrameIndex()][0] + 65 + (0 - (int)(startPoint.x / 40.0F));
    int startY = mapData.boundsTable[mapData.getFrameIndex()][1] + 45 + (int)(startPoint.z / 40.0F);
    ImageDraw.drawImage(frameBuffer, "start_dot", startX, startY + 29, 0, 0, 255, false, null);

    for (int i = 0; i < aiCars.length; i++) {
      int aiX = mapData.boundsTable[mapData.getFrameIndex()][0] + 65 + (int)(0.0F - ((SimpleVector)aiCars[i].getTrack().getHeadValue()).x / 40.0F);
      int aiY = mapData.boundsTable[mapData.getFrameIndex()][1] + 45 + (int)((SimpleVector)aiCars[i].getTrack().getHeadValue()).z / 40;
      ImageDraw.drawImage(frameBuffer, "yellow", aiX, aiY + 29, 0, 0, 255, false, null);
    }
    int playerX = mapData.boundsTable[mapData.getFrameIndex()][0] + 65 + (0 - (int)((SimpleVector)playerCar.getTrack().getHeadValue()).x / 40);
    int playerY = mapData.boundsTable[mapData.getFrameIndex()][1] + 40 + (int)((SimpleVector)playerCar.getTrack().getHeadValue()).z / 40;
    ImageDraw.drawImage(frameBuffer, "red", playerX, playerY + 29, 0, 0, 255, false, null);

    // After the race ends the banner runs for countdown frames, then renderResult draws the result
    // screen.
    if ((gameState == 2) || (gameState == 3)) {
      if (countdown > 0) {
        countdown -= 1;
        drawResultBanner();
      }
      else {
        renderResult(gl);
      }

    }

    if (actStarted) {
      drawCarPanel();
    }

    if ((farDistanceCount > 2.0F) && (farDistanceCount < 5.0F) && 
      System.currentTimeMillis() % 1000L > 500L) {
      ImageDraw.drawImage(frameBuffer, "paofan_tishi", 329, 100, 0, 0, 255, false, null);
    }

    // After five straight seconds far from the track the car is put back on its track head, facing
    // the next point, at speed 0.
    if (farDistanceCount >= 5.0F) {
      playerCar.clearRotation();
      playerCar.speedFactor = 0.0F;
      playerCar.clearTranslation();
      float yawAngle = SceneTools.angleBetween((SimpleVector)playerCar.getTrack().nextValue(), (SimpleVector)playerCar.getTrack().getHeadValue());

      Logger2.log("roty", "" + yawAngle);
      playerCar.translate((SimpleVector)playerCar.getTrack().getHeadValue());
      playerCar.rotateY(yawAngle);
      playerCar.yawAngle = yawAngle;

      farDistanceCount = farBaseline;

      playerCar.setMoveSpeed(0.0F);
      aligned = true;
    }

    // This latches once stateValue reaches 0. Only a completed tutorial clears it again.
    if (stateValue == 0) {
      finishPending = true;
    }

    // Tutorial overlay for the levels that introduce a skill
    if ((finishPending) && (elapsedMillis > 0L) && (!actStarted)) {
      // Tutorial tasks are stage numbers: task 1 uses the boost button, 3 the missile button and 4
      // the flash button, each shown until GameManager reports the matching stage done.
      int taskId = com.jallatro.race.GameState.chapterIndex * 10 + com.jallatro.race.GameState.levelMinor;
      if (taskId == 1) {
        dialogShown = GameManager.getInstance().hasTrack(taskId);
      }
      else if (taskId == 3) {
        dialogShown = GameManager.getInstance().hasTrack(taskId - 1);
      }
      else if (taskId == 4) {
        dialogShown = GameManager.getInstance().hasTrack(taskId - 1);
      }

      if ((!dialogShown) && ((taskId == 1) || (taskId == 3) || (taskId == 4))) {
        dialogPending = true;

        if (taskId == 1) {
          gameState = 5;
          ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
          ImageDraw.drawImage(frameBuffer, "duihua_bg", 205, 160 + dialogOffsetY, 400, 185, 255, false, null);
          if (System.currentTimeMillis() % 1000L > 500L) {
            ImageDraw.drawImage(frameBuffer, "jineng_chongci", 705, 278, 0, 0, 255, false, null);
          }

          ImageDraw.drawImage(frameBuffer, "shoushi_" + System.currentTimeMillis() / 200L % 3L, 717, 297 + dialogOffsetY, 0, 0, 255, false, null);

          finishDialog = true;
        }
        else if (taskId == 3) {
          // Missile steps: 1 asks for the first shot, 2 and 3 wait 2 s after the previous step and
          // ask for a second shot and then the boost, and 4 waits 3 s and shows the closing
          // dialog.
          if (buttonTypeA == 1) {
            gameState = 5;
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "duihua_bg", 205, 160 + dialogOffsetY, 400, 185, 255, false, null);
            if (System.currentTimeMillis() % 1000L > 500L) {
              ImageDraw.drawImage(frameBuffer, "jineng_daodan", missileIconX, hudOffsetA, 0, 0, 255, false, null);
            }
            ImageDraw.drawImage(frameBuffer, "shoushi_" + System.currentTimeMillis() / 200L % 3L, itemBtnX + 20, itemBtnY + 20 + dialogOffsetY, 0, 0, 255, false, null);

            hasButtonB = true;
          }
          else if (buttonTypeA == 2) {
            if (elapsedMillis - skillTimer >= 2000L) {
              if (dialogDirection == 1) {
                dialogDirection = 0;
              }
              gameState = 5;
              ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
              ImageDraw.drawImage(frameBuffer, "duihua_bg", 205, 160 + dialogOffsetY, 400, 185, 255, false, null);
              if (System.currentTimeMillis() % 1000L > 500L) {
                ImageDraw.drawImage(frameBuffer, "jineng_daodan", missileIconX, hudOffsetA, 0, 0, 255, false, null);
              }
              ImageDraw.drawImage(frameBuffer, "shoushi_" + System.currentTimeMillis() / 200L % 3L, itemBtnX + 20, itemBtnY + 20 + dialogOffsetY, 0, 0, 255, false, null);
            }

          }
          else if (buttonTypeA == 3) {
            if (elapsedMillis - skillTimer >= 2000L) {
              if (dialogDirection == 1) {
                dialogDirection = 0;
              }
              gameState = 5;
              ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
              ImageDraw.drawImage(frameBuffer, "duihua_bg", 205, 160 + dialogOffsetY, 400, 185, 255, false, null);
              if (System.currentTimeMillis() % 1000L > 500L) {
                ImageDraw.drawImage(frameBuffer, "jineng_chongci", 700, 280 + dialogOffsetY, 0, 0, 255, false, null);
              }
              ImageDraw.drawImage(frameBuffer, "shoushi_" + System.currentTimeMillis() / 200L % 3L, 717, 297 + dialogOffsetY, 0, 0, 255, false, null);
            }

          }
          else if ((buttonTypeA == 4) && 
            (elapsedMillis - skillTimer >= 3000L)) {
            if (dialogDirection == 1) {
              dialogDirection = 0;
            }
            gameState = 5;
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "duihua_bg", 205, 160 + dialogOffsetY, 400, 185, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "duihua_jixu", 415, 300 + dialogOffsetY, 0, 0, 255, false, null);
          }

        }
        else if (taskId == 4)
        {
          if (buttonTypeB == 1) {
            gameState = 5;
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "duihua_bg", 205, 160 + dialogOffsetY, 400, 185, 255, false, null);
            if (System.currentTimeMillis() % 1000L > 500L) {
              ImageDraw.drawImage(frameBuffer, "jineng_shandian", effectX, effectY, 0, 0, 255, false, null);
            }
            ImageDraw.drawImage(frameBuffer, "shoushi_" + System.currentTimeMillis() / 200L % 3L, effectX + 20, effectY + 20 + dialogOffsetY, 0, 0, 255, false, null);

            hasButtonC = true;
          }
          else if (buttonTypeB == 2) {
            if (elapsedMillis - lightningTimer >= 2000L) {
              if (dialogDirection == 1) {
                dialogDirection = 0;
              }
              gameState = 5;
              ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
              ImageDraw.drawImage(frameBuffer, "duihua_bg", 205, 160 + dialogOffsetY, 400, 185, 255, false, null);
              if (System.currentTimeMillis() % 1000L > 500L) {
                ImageDraw.drawImage(frameBuffer, "jineng_chongci", 700, 280 + dialogOffsetY, 0, 0, 255, false, null);
              }
              ImageDraw.drawImage(frameBuffer, "shoushi_" + System.currentTimeMillis() / 200L % 3L, 717, 297 + dialogOffsetY, 0, 0, 255, false, null);

            }

          }
          else if ((buttonTypeB == 3) && 
            (elapsedMillis - lightningTimer >= 3000L)) {
            if (dialogDirection == 1) {
              dialogDirection = 0;
            }
            gameState = 5;
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "duihua_bg", 205, 160 + dialogOffsetY, 400, 185, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "duihua_jixu", 415, 300 + dialogOffsetY, 0, 0, 255, false, null);
          }
        }

        // The tutorial dialog slides like updateFrame's; once fully hidden it carries out the
        // step's action and moves on.
        if (dialogDirection == 0) {
          if (dialogOffsetY < 0)
            dialogOffsetY += scrollStep;
          else {
            dialogOffsetY = 0;
          }
        }
        else if (dialogDirection == -1) {
          if (dialogOffsetY > -480) {
            dialogOffsetY -= scrollStep;
          }
          else {
            dialogOffsetY = -480;
            // Boost tutorial: unless already boosting, the boost fires, with sendBuy(2) sent
            // whether or not a boost is stored, and task state 1 is recorded.
            if (finishDialog) {
              gameState = 1;
              GameManager.getInstance().logEvent(EventIds.clickItem, "" + AppInfo.getChannelId(appContext), "2");

              if (!playerCar.getHitEffect().getVisibility())
              {
                if (chongciCount > 0) {
                  chongciCount -= 1;
                  GameManager.getInstance().sendBuy(2);

                  isItemActive = true;
                  playerCar.spawnEffect(playerCar.getSecondarySkillId(), playerCar.getReloadMs());
                } else {
                  GameManager.getInstance().sendBuy(2);

                  isItemActive = true;
                  playerCar.spawnEffect(playerCar.getSecondarySkillId(), playerCar.getReloadMs());
                }
              }

              gameState = 1;
              finishPending = false;
              finishDialog = false;
              dialogPending = false;
              dialogShown = true;
              dialogDirection = 0;
              GameManager.getInstance().setTaskState(1);
            }
            else if (hasButtonB) {
              if (buttonTypeA == 1) {
                gameState = 1;
                if (bombCount > 0) {
                  bombCount -= 1;
                  GameManager.getInstance().sendBuy(0);
                }

                lastChargeTime = Long.valueOf(elapsedMillis + 1000L);

                playerCar.getBoundUnit().getTrack().seekTo(playerCar.getTrack().getHeadNode().getParent().getDepth());
                playerCar.spawnEffect(8, playerCar.getFireIntervalMs());

                gameState = 1;
                buttonTypeA = 2;
                skillTimer = elapsedMillis;
                dialogDirection = 1;
              }
              else if (buttonTypeA == 2) {
                gameState = 1;
                if (bombCount > 0) {
                  bombCount -= 1;
                  GameManager.getInstance().sendBuy(0);
                }

                lastChargeTime = Long.valueOf(elapsedMillis + 1000L);

                playerCar.getBoundUnit().getTrack().seekTo(playerCar.getTrack().getHeadNode().getParent().getDepth());
                playerCar.spawnEffect(8, playerCar.getFireIntervalMs());

                gameState = 1;
                buttonTypeA = 3;
                skillTimer = elapsedMillis;
                dialogDirection = 1;
              }
              else if (buttonTypeA == 3) {
                gameState = 1;
                GameManager.getInstance().logEvent(EventIds.clickItem, "" + AppInfo.getChannelId(appContext), "2");

                if (!playerCar.getHitEffect().getVisibility())
                {
                  if (chongciCount > 0) {
                    chongciCount -= 1;
                    GameManager.getInstance().sendBuy(2);

                    isItemActive = true;
                    playerCar.spawnEffect(playerCar.getSecondarySkillId(), playerCar.getReloadMs());
                  } else {
                    GameManager.getInstance().sendBuy(2);

                    isItemActive = true;
                    playerCar.spawnEffect(playerCar.getSecondarySkillId(), playerCar.getReloadMs());
                  }
                }

                gameState = 1;
                buttonTypeA = 4;
                skillTimer = elapsedMillis;
                dialogDirection = 1;
              } else if (buttonTypeA == 4) {
                gameState = 1;
                buttonTypeA = 0;
                skillTimer = 0L;
                dialogPending = false;
                dialogShown = false;
                finishPending = false;
                hasButtonB = false;
                dialogPending = false;
                dialogShown = true;
                dialogDirection = 1;

                GameManager.getInstance().setTaskState(2);
              }
            } else if (hasButtonC) {
              if (buttonTypeB == 1) {
                gameState = 1;

                if (flashCount > 0) {
                  flashCount -= 1;
                  GameManager.getInstance().sendBuy(1);
                }

                advanceStage();
                gameState = 1;

                buttonTypeB = 2;
                lightningTimer = elapsedMillis;
                dialogDirection = 1;
              }
              else if (buttonTypeB == 2) {
                gameState = 1;
                GameManager.getInstance().logEvent(EventIds.clickItem, "" + AppInfo.getChannelId(appContext), "2");

                if (!playerCar.getHitEffect().getVisibility())
                {
                  if (chongciCount > 0) {
                    chongciCount -= 1;
                    GameManager.getInstance().sendBuy(2);

                    isItemActive = true;
                    playerCar.spawnEffect(playerCar.getSecondarySkillId(), playerCar.getReloadMs());
                  } else {
                    GameManager.getInstance().sendBuy(2);

                    isItemActive = true;
                    playerCar.spawnEffect(playerCar.getSecondarySkillId(), playerCar.getReloadMs());
                  }
                }

                gameState = 1;

                buttonTypeB = 3;
                lightningTimer = elapsedMillis;
                dialogDirection = 1;
              }
              else if (buttonTypeB == 3) {
                gameState = 1;

                buttonTypeB = 0;
                lightningTimer = 0L;
                hasButtonC = false;
                dialogPending = false;
                finishPending = false;
                dialogShown = true;

                GameManager.getInstance().setTaskState(3);
                dialogDirection = 1;
              }
            }
          }
        }
      }
    }
  }

	static PvpStartBuyDialog pvpBuyDialog;

	public static SimpleVector targetPoint;

	/**
	 * Called with the PVP result: sends message 5, marks the result as arrived and stores the
	 * reward values that drawFrame prints.
	 */
	public static void onPvpFinished(boolean isvic, int ammoCountA,
			int ammoCountB, int ammoCountC, int pvpScoreA, int pvpScoreB,
			BattleResult pvpResult) {
		System.out.println("pvp结算成功！ ");
		uiHandler.sendEmptyMessage(5);
		// finished lets drawResultScreen draw the settlement animation and the back button.
		finished = true;
		GameScene.ammoCountA = ammoCountA;
		GameScene.ammoCountB = ammoCountB;
		GameScene.pvpScoreC = pvpScoreB;
		GameScene.pvpScoreD = pvpScoreA;
		GameScene.ammoCountC = ammoCountC;
		List<TaskEntry> taskInfoList = TaskManager.getInstance().getTasks();
		for (Iterator iterator = taskInfoList.iterator(); iterator
				.hasNext();) {
			TaskEntry taskInfo = (TaskEntry) iterator.next();
			Logger2.log("taskpvp", taskInfo.toString());
		}
	}

	/**
	 * trackFinishInfo must be non-null, because it is dereferenced without
	 * checks.
	 */
	public static void onPveFinished(boolean winFlag,
			DataRecord trackFinishInfo) {

		System.out.println("pve结算成功！ ");
		finished = true;
		priceTable = trackFinishInfo;
		uiHandler.sendEmptyMessage(5);
		ammoCountC = trackFinishInfo.getRewardCount();
		System.out.println("trackFinishInfo.getBoxGift()"
				+ trackFinishInfo.getBoxGift());
		System.out.println(trackFinishInfo.toString());
		// A box type of -1 means no box; the result screen's next tap collects it.
		if (trackFinishInfo.getBoxGift() != -1) {
			boxGiftWon = true;
		}
	}

	/**
	 * Result layout with an exit button in the third slot and a title image.
	 */
	public static boolean hasExtraButton;
	public static boolean isReplayClicked;
	public static boolean isConfirmPending;
	public static boolean isNextLevelPending;
	public static boolean isReplayPending;
	public static boolean backHover;
	/**
	 * Set once the result has been sent; drawButtons draws buttons only while it is set.
	 */
	protected static boolean resultPending2;
	public static boolean isBonusPending;
	public static boolean isBonusChosen;
	public static boolean resultPending;

	/**
	 * Set when the settlement animation reaches its reward stage; gift panels draw and reward rows
	 * fade in only from then on.
	 */
	static boolean carFxEnabled = false;

	/**box gift won*/
	public static boolean boxGiftWon;
	public static boolean finished;
	/**
	 * Shows drawResultDialog over the result screen until its confirm button is tapped.
	 */
	public static boolean hasWheelPanel;
	protected static int scrollPos;
	public static int elapsedTicks;

	/** false when the touch lands on one of the HUD buttons */
	private static boolean isClearOfButtons(float x, float y) {
		// Four boxes: the top bar between x 298 and 488, two left boxes at x 10 to 85 (y 165 to
		// 245 and 265 to 345) and the right box at x 700 to 770, y 280 to 340. Touches inside them
		// do not steer.
		if ((y < 50 && x > 298 && x < 488)
				|| (x >= 10 && x <= 85 && y >= 165 && y <= 245)
				|| (x >= 10 && x <= 85 && y >= 265 && y <= 345)
				|| (x >= 700 && x <= 770 && y >= 280 && y <= 340)) {
			Logger2.log("cant", "false");
			return false;
		}
		Logger2.log("cant", "true");
		return true;

	}

	/**
     * 小地图
     */
    private void drawMiniMap(){
        // PVP minimap, drawn only once the race clock has started; same projection as drawHud's,
        // drawn 20 px lower.
        if(elapsedMillis>0){
        	int mapAlpha=255;
        	ImageDraw.drawImage(frameBuffer, "mini_map_"+ mapData.getFrameIndex(),
                    SceneConfig.offsetTable[mapData.getFrameIndex()][0],
                    SceneConfig.offsetTable[mapData.getFrameIndex()][1]+29+20,
                    SceneConfig.sizeTable[mapData.getFrameIndex()][0],
                    SceneConfig.sizeTable[mapData.getFrameIndex()][1],
                    mapAlpha, false,null);
            SimpleVector position = carModel.getTransformedCenter();

            ImageDraw.drawImage(frameBuffer, "start_dot",
            		SceneConfig.boundsTable[mapData.getFrameIndex()][0] + 65 - (int)(position.x / 40f),
            		SceneConfig.boundsTable[mapData.getFrameIndex()][1] + 45 + (int)(position.z / 40f)+40,
            		0, 0, mapAlpha, false, null);

            for (int i = 0; i < aiCars.length; i++) {
              	ImageDraw.drawImage(
	                      frameBuffer,
	                      "yellow", 
	                      SceneConfig.boundsTable[mapData.getFrameIndex()][0] + 65 + (int)(0f - ((SimpleVector)aiCars[i].getTrack().getHeadValue()).x / 40f),
	                		  SceneConfig.boundsTable[mapData.getFrameIndex()][1] + 45 + (int)((SimpleVector)aiCars[i].getTrack().getHeadValue()).z / 40+29+20, 
	                      0, 0, mapAlpha, false,null);
            }
            ImageDraw.drawImage(frameBuffer, "red", SceneConfig.boundsTable[mapData.getFrameIndex()][0] + 65 - (int)((SimpleVector)playerCar.getTrack().getHeadValue()).x / 40,
            		SceneConfig.boundsTable[mapData.getFrameIndex()][1] + 40+(int)((SimpleVector)playerCar.getTrack().getHeadValue()).z / 40+29+20, 0, 0, mapAlpha, false,null);
            if (fadeAlpha < 255) {
                fadeAlpha += 5;
                fadeAlpha = fadeAlpha > 255 ? 255 : fadeAlpha;
            }
        }
    }
	int fadeAlpha;
	/**重置之前的设备*/
	private static void resetCar(Fighter car) {
    	// Drops every unit and effect attached to the car, so a rebuilt race starts with none.
    	car.setBoundUnit(null);
    	car.setGuardEffect(null);
    	car.setHitEffect(null);
    	car.clearShadowModel((Object3D) null);

    	car.setAuraUnit((Fighter) null);
    	car.setLinkedUnit((Fighter) null);
    	car.setSpareUnit(null);
    	car.setBackPart( (Fighter) null);
    	car.setLeftPart((Fighter)null);
    	car.setFrontPart( (Fighter) null);
    	
		car.setRightPart((Fighter)null);

    	car.clearGlowModel( (Object3D) null);

    	car.setShadowUnit(null);
    	car.setHurtEffect((Fighter)null);
	}
	/**
	 * Autopilot after the race ends, while countdown runs: the player and the AI cars keep
	 * following their tracks. AI cars still under the lap count accelerate; those past it slow by
	 * 0.015 a frame, so from speed 3 they stop after 200 frames.
	 */
	private static void updateCarPositions() {
		playerCar.blinking=false;
		playerCar.loadTrack(playerCar.getTrack());
		if (SceneTools.isInsideTurnRadius(playerCar))
			SceneTools.faceTarget(playerCar);
		else
			SceneTools.avoidObstacles(playerCar, groundPlane);
		SceneTools.resetRotation(playerCar);
		SimpleVector forwardVector = playerCar.getZAxis();
		forwardVector.scalarMul(-playerCar.getMoveSpeed() * brakeFactor);//即移动距离
		playerCar.translate(forwardVector);
		playerCar.setMoveSpeed(playerCar.getMoveSpeed() + playerCar.getDelayRatio());
		playerCar.wobbleParts();
		playerCar.getTransformedCenter().distance(targetPoint);
		for (int i = 0; i < aiCars.length; i++) {
			SimpleVector forwardVector1 = aiCars[i].getZAxis();
			forwardVector1.scalarMul(-aiCars[i].getMoveSpeed() * brakeFactor);//即移动距离
			if (aiCars[i].getRepeatCount() < cullDistance) {
				aiCars[i].loadTrack(aiCars[i].getTrack());
				if(gameMode==MODE_PVP)
				{
					SceneTools.faceTarget(aiCars[i]);

				}else{
					
				if ( SceneTools.isInsideTurnRadius(aiCars[i]))
					SceneTools.faceTarget(aiCars[i]);
				else
					SceneTools.avoidObstacles(aiCars[i], groundPlane);
				}
				aiCars[i].setMoveSpeed(aiCars[i].getMoveSpeed() + aiCars[i].getDelayRatio());
			} else {
				aiCars[i].loadTrack(aiCars[i].getTrack());
				if (aiCars[i].getMoveSpeed() > 0.0f)
					aiCars[i].setMoveSpeed(aiCars[i].getMoveSpeed() - 0.015f);
				else
					aiCars[i].setMoveSpeed(0f);
				if(gameMode==MODE_PVP)
				{
					SceneTools.faceTarget(aiCars[i]);

				}else{
					if ( SceneTools.isInsideTurnRadius(aiCars[i]))
						SceneTools.faceTarget(aiCars[i]);
					else
						SceneTools.avoidObstacles(aiCars[i], groundPlane);
				}
			}
			aiCars[i].translate(forwardVector1);
			SceneTools.resetRotation(aiCars[i]);
			aiCars[i].wobbleParts();
			aiCars[i].rotateY(-aiCars[i].speedFactor);
			if (gameMode2 == 3 ){
				if(aiCars[i].getTransformedCenter().y < -2.6){
					aiCars[i].translate(0,0.25f,0);
				}
			}
		}

	}
	public static RaceConfig getRaceInfo() {
		return opponentInfo;
	}
	/**
	 * Corner of the result button row; drawButtons sets the top to 405, and both touch handlers
	 * test the same boxes.
	 */
	protected static int buttonTop;
	protected static int buttonLeft;
	/**
	 * Set once drawButtons has drawn the normal or back buttons; onTouchUp tests those boxes only
	 * after that.
	 */
	protected static boolean buttonsDrawn;
	/**
	 * Result buttons at y 405 in three slots at buttonLeft, +222 and +444. Type 0 is the PVE set,
	 * 1 the continue button and any other value the back button; alpha 2 (or 1 for back) draws the
	 * pressed look.
	 */
	public static void drawButtons(int buttonType) {
		if (buttonType == 0) {
			if (resultPending2) {
				buttonTop = 405;
				buttonsDrawn = true;
				if (GameState.idleTicks == 3) {
					if (isConfirmPending)
						ImageDraw.drawImage(frameBuffer, "car_jiesuan_button_xuanguan",buttonLeft, buttonTop, 0, 0, 2, false,null);
					else
						ImageDraw.drawImage(frameBuffer, "car_jiesuan_button_xuanguan",buttonLeft, buttonTop, 0, 0, 255, false,null);
				} else {
					if (isConfirmPending)
						ImageDraw.drawImage(frameBuffer, "jiesuan_button_xuanguan",buttonLeft, buttonTop, 0, 0, 2, false,null);
					else
						ImageDraw.drawImage(frameBuffer, "jiesuan_button_xuanguan",buttonLeft, buttonTop, 0, 0, 255, false,null);
				}

				if (hasExtraButton) {

					if (isReplayClicked)
						ImageDraw.drawImage(frameBuffer,
							"testdrive_exit1", buttonLeft+ 444, buttonTop,
							0, 0, 2, false,null);
					else
						ImageDraw.drawImage(frameBuffer, "testdrive_exit"
								, buttonLeft + 444, buttonTop,
							0, 0, 255, false,null);

				} else {
					// Top three (rank under 4) get the next-stage button, except on stage 99;
					// lower ranks get the bonus package and retry buttons.
					if (cameraMode < 4) {
						if (com.jallatro.race.GameState.chapterIndex * 10 + com.jallatro.race.GameState.levelMinor != 99)
							if (GameState.idleTicks == 3) {
								if (isNextLevelPending)
									ImageDraw.drawImage(frameBuffer,
										"car_jiesuan_button_xiayiguan",
										buttonLeft + 444, buttonTop, 0, 0, 2, false,null);
								else
									ImageDraw.drawImage(frameBuffer,
										"car_jiesuan_button_xiayiguan",
										buttonLeft+ 444, buttonTop, 0, 0, 255, false,null);
							} else {
								if (isNextLevelPending)
									ImageDraw.drawImage(frameBuffer,
										"jiesuan_button_xiayiguan",
										buttonLeft + 444, buttonTop, 0, 0, 2, false,null);
								else
									ImageDraw.drawImage(frameBuffer,
										"jiesuan_button_xiayiguan",
										buttonLeft+ 444, buttonTop, 0, 0, 255, false,null);
							}
					} else {
						if (isBonusPending) {
							if (isBonusChosen)
								ImageDraw.drawImage(frameBuffer,
									"luxury_package2_lite",
									buttonLeft + 222, buttonTop, 0, 0, 255, false,null);
							else
								ImageDraw.drawImage(frameBuffer,
									"luxury_package_lite",
									buttonLeft + 222, buttonTop, 0, 0, 255, false,null);
						}
						if (GameState.idleTicks == 3) {
							if (isReplayPending)
								ImageDraw.drawImage(frameBuffer,
									"car_jiesuan_button_zailai",
									buttonLeft + 444, buttonTop, 0, 0, 2, false,null);
							else
								ImageDraw.drawImage(frameBuffer,
									"car_jiesuan_button_zailai",
									buttonLeft + 444, buttonTop, 0, 0, 255, false,null);
						} else {
							if (isReplayPending)
								ImageDraw.drawImage(frameBuffer,
									"jiesuan_button_zailai",
									buttonLeft + 444, buttonTop, 0, 0, 2, false,null);
							else
								ImageDraw.drawImage(frameBuffer,
									"jiesuan_button_zailai",
									buttonLeft + 444, buttonTop, 0, 0, 255, false,null);
						}
					}
				}
			}
		} else if (buttonType == 1) {
			isDialogShown = true;
			buttonTop = 405;
			if (resultPending2)
				ImageDraw.drawImage(frameBuffer,
					"btn_jixu_jjsh_1", buttonLeft+222, buttonTop, 0, 0,
					2, false,null);
		} else {
			if (resultPending2) {
				buttonTop = 405;
				buttonsDrawn = true;
				if (GameState.idleTicks == 3) {
					if (backHover)
						ImageDraw.drawImage(frameBuffer,
							"car_jiesuan_button_fanhui",
							buttonLeft + 222, buttonTop, 0, 0, 1, false,null);
					else
						ImageDraw.drawImage(frameBuffer,
							"car_jiesuan_button_fanhui",
							buttonLeft + 222, buttonTop, 0, 0, 255, false,null);

				} else {
					if (backHover)
						ImageDraw.drawImage(frameBuffer,
							"jiesuan_button_fanhui",
							buttonLeft + 222, buttonTop, 0, 0, 1, false,null);
					else
						ImageDraw.drawImage(frameBuffer,
							"jiesuan_button_fanhui",
							buttonLeft + 222, buttonTop, 0, 0, 255, false,null);

				}
			}
		}
		// A car icon is drawn when the selected car id is above 0.
		if (GameState.selectedCar>0) {
			ImageDraw.drawImage(frameBuffer, "jl_x"+GameState.selectedCar
			,550, 90, 0, 0, 255, false,null);
		}
	}
	/**
	 * While set, the lottery panel owns the result screen's drawing and taps.
	 */
	static boolean inputLockedA;
	/**
	 * While set, the buy panel owns the result screen's drawing and taps.
	 */
	static boolean inputLockedB;
	/**
	 * PVE result screen. The first call after resetState2 settles the result: stars, sounds, saved
	 * stars, the upload and any gift offer; every later call only draws.
	 */
	static void renderResult(GL10 gl) {
		if (!initialized2) {
			resetState2();
			resultPending = true;
			dialogPending = false;
			dataLoaded = GameManager.getInstance().hasFreeCar();
			elapsedTicks = 0;
			raceTime = elapsedMillis;
			scrollPos = 0;
			SoundPlayer.stopAll();

			// Starts from the rank; the win branch below turns it into a star value.
			resultStars =cameraMode;
			if (!GameState.soundLoaded
					&&GameState.levelIndex>=2
					) {
				com.jallatro.race.GameState.handler.sendEmptyMessageDelayed(19, 100);
			}
			if (gameMode2 == 3) {
				if (arrowMarkers!=null) {
					for (int i = 0; i < arrowMarkers.length; i++) {
						gameWorld.removeObject(arrowMarkers[i]);
						arrowMarkers[i]=null;
					}
					arrowMarkers=null;
				}
			}
			GameManager.getInstance().updateProgress(9,playerCar.getCurrentIndex());
			// Mode 3 counts hits: at least thresholds[0] gives resultStars 1 (three stars), from
			// thresholds[1] up to thresholds[0] gives 2, anything else 3. With thresholds 30, 20
			// and 10, 25 hits give two stars.
			if (gameState == 3) {
				if (gameMode2 == 3) {
					if ( GameScreen.getSelectedHits()>= winThresholds[0]) {
						resultAnim = "new_win_" + 1;
						resultStars = 1;
						cameraMode = 1;

					} else if (GameScreen.getSelectedHits() >= winThresholds[1]&&  GameScreen.getSelectedHits() <= winThresholds[0]){
						resultAnim = "new_win_" + 2;
						resultStars = 2;
						cameraMode = 2;

					} else {
						resultAnim = "new_win_" + 3;
						resultStars = 3;
						cameraMode = 3;

					}

				}else{

					// Other wins: rank 1 to 3 picks the matching win image, and any other rank the
					// first.
					if (cameraMode <= 3)
						resultAnim = "new_win_"+cameraMode;
					else
						resultAnim = "new_win_" + 1;
				}
				SoundPlayer.play(SoundManager.WIN, 0.40f,
						0,Long.valueOf(0L));
				if (resultAnim.equals("new_win_1"))
					SoundPlayer.play(SoundManager.WIN_VOICE_1);
				else if (resultAnim.equals("new_win_2"))
					SoundPlayer.play(SoundManager.WIN_VOICE_2);
				else 
					SoundPlayer.play(SoundManager.WIN_VOICE_3);
			} else {
				// A loss stores 10, so no stars are drawn.
				resultAnim = "new_lost";
				if (resultStars < 4) {
					resultStars = 10;
				}
				SoundPlayer.play(SoundManager.LOSE, 0.40f,
						0,Long.valueOf(0L));
				switch(SceneTools.randomInt(0, 4)) {
				case 0:
					SoundPlayer.play(SoundManager.LOSE_VOICE_1);
					break;
				case 1:
					SoundPlayer.play(SoundManager.LOSE_VOICE_2);
					break;
				case 2:
					SoundPlayer.play(SoundManager.LOSE_VOICE_3);
					break;
				default:
					SoundPlayer.play(SoundManager.LOSE_VOICE_4);
					break;
				}
			}
			com.jallatro.data.StarManager.getInstance().setStars(com.jallatro.race.GameState.chapterIndex * 10+com.jallatro.race.GameState.levelMinor, 4 - resultStars); // the stars the result draws; a loss (10) stores none
			reportSettlement(com.jallatro.race.GameState.chapterIndex * 10+com.jallatro.race.GameState.levelMinor +1,
					raceTime,
					resultStars,
					((TrackItem) DataManager.getInstance().getTracks().get(com.jallatro.race.GameState.chapterIndex * 10+com.jallatro.race.GameState.levelMinor)).getBonusValue(),
					isRetryRace
					);
			initialized2 = true;
			// A lost race, or a retry, shows one gift offer when GameState.vibrationEnabled is
			// set: GiftPromo when playerCount is 1, GiftOfferPanel otherwise.
			if (gameState == 2) {
				if (!bonusGiven) {
					bonusGiven = true;
					if (GameState.vibrationEnabled) {
						if (GameState.playerCount == 1) {
							GiftPromo.updateCarPositions();
						} else {
							GiftOfferPanel.show();
						}
					}
				}
			}else {
				if (isRetryRace) {
					if (!bonusGiven) {
						bonusGiven = true;
						if (GameState.vibrationEnabled) {
							if (GameState.playerCount == 1)
								GiftPromo.updateCarPositions();
							else
								GiftOfferPanel.show();
						}
					}
				}
			}

			EventReporter.getInstance(MainActivity.appContext);
			EventReporter.reportEventOnce(MainActivity.appContext,EventIds.umFGameover);
			EventReporter.getInstance(MainActivity.appContext);
			EventReporter.reportEvent(MainActivity.appContext,EventIds.umLGameover);
		}
		ImageDraw.drawImage(frameBuffer,"black_bg", 0,
				0, 800, 480, 255, false,null);

		if (hasExtraButton) {
			if (GameScene.gameState==2)
				isConfirmEnabled = true;
			ImageDraw.drawImage(frameBuffer,"testdrive_title", 220, 15, 0, 0, 255, false,null);
		}
		Logger2.log("isGame_01_stat()", inputLockedB+"");
		// The lottery and buy panels replace the settlement screen while their input locks are
		// set.
		if (inputLockedA) {
			LotteryPanel.drawHud(gl);
			EventReporter.getInstance(MainActivity.appContext);
			EventReporter.reportEventOnce(MainActivity.appContext,EventIds.umFChoujiang);

		}else if (inputLockedB) {
			BuyPanel.drawHud(gl);
		} else {
			drawSettlementAnim();
			// While initialized is still set from resetState, effects are enabled, the race is won
			// and it is not a retry, only the continue button shows; otherwise initialized is
			// cleared and the normal buttons show.
			if (initialized&&GameState.effectsEnabled
					&&GameScene.gameState == 3
					&& !isRetryRace) {
				drawButtons(1);
			}else {
				initialized = false;
				drawButtons(0);
				if (BuyPanel.isAvailable()) {
					ImageDraw.drawImage(frameBuffer,"car_youshengicon_guang", 595,
							105, 0, 0, 255, false,null);
					ImageDraw.drawImage(frameBuffer,"car_youshengicon_lihe0", 625,
							115, 0, 0, 255, false,null);
					ImageDraw.drawImage(frameBuffer,"car_youshengicon_lihe1", 610,
							170, 0, 0, 255, false,null);
				}
			}
		}
		// slide the dismissed panels off the screen
		if (GiftOfferPanel.slideLock == -1) {
			if (GiftOfferPanel.slideOffset > -480) {
				GiftOfferPanel.slideOffset -=  scrollStep;
			}else {
				GiftOfferPanel.dismiss(-1);
				GiftOfferPanel.slideOffset = -480;
				GiftOfferPanel.slideLock = 0;
			}
		}

		if (GiftPromo.slideLocked == -1) {
			if (GiftPromo.slideX > -480) {
				GiftPromo.slideX -= scrollStep;
			}else {
				GiftPromo.cancelPromo(-1);
				GiftPromo.slideX = -480;

				GiftPromo.slideLocked = 0;
			}
		}
		// Gift panels draw over the result once the settlement animation has reached its reward
		// stage.
		if (GiftOfferPanel.drawMiniMap() != -1 && carFxEnabled) {
			if ( GameState.playerCount == 1) {
				GiftPromo.renderPromo(gl);
			}else {
				GiftOfferPanel.drawHud(gl);
			}
		}
		if(hasWheelPanel) drawResultDialog();
	}

	static int pos = 8;
	 /**
	  * Progress of each settlement stage from 0 to 1; resetState2 resets them all.
	  */
	 public static float circleProgress = 0f;
	 public static float ribbonProgress = 0f;
	 public static float ticketProgress = 0f;
	 public static float titleProgress = 0f;
	 public static float textProgress = 0f;
	 public static float starFrameProgress = 0f;
	 public static float[] starProgress = {10, 10, 10}; // 3颗星，最大10
	 /**
	  * Each star's landing sound plays once.
	  */
	 public static boolean[] starSoundPlayed = {false, false, false};
	 /**
	  * Shake frames left per star, 10 when it lands.
	  */
	 public static int[] starTimers = {0, 0, 0};
	 /**
	  * Step of the four-step shake pattern.
	  */
	 public static int flashPhase = 0;
	 public static float circleFillProgress = 0f;
	 /**
	  * Growth per frame of every settlement stage.
	  */
	 static float animStep = 0.15f;
	static String resultImage;
	public static void setGameMode(int mode) {
	    gameMode = mode;
	}
	/**
	 * PVP upload: rank 1 counts as a win; pvpMode sends it through sendSwitch, otherwise through
	 * sendFlag.
	 */
	protected static void uploadResult(int pos){
		uiHandler.sendEmptyMessage(4); 
		boolean isWin = pos > 1 ? false : true;
		System.out.println("开始pvp上传  结算！");
		if(pvpMode){
			GameManager.getInstance().sendSwitch(opponentInfo.getId(), isWin);
		}else{
			GameManager.getInstance().sendFlag(opponentInfo.getId(), isWin); 
		}
	}
	public static boolean isFeatureEnabled() {
	    return false;
	}

	 public static boolean isChallengeMode() {
	        return GameState.idleTicks == 3;
	    }
	public static void setResultState(int state) {
	    gameState = state;
	}
	/**
	 * Set after the exit tap's sound has played, together with GameManager's auto-save being
	 * turned on.
	 */
	protected static boolean isSoundPending;
	/**
	 * Banner pop state for drawResultBanner: a scale, a step and the damping applied at each
	 * overshoot per part, with pulseFlip allowing one damping per overshoot.
	 */
	static float yuanPulseStep;
	static float text1PulseStep;
	static float text2PulseStep;
	static float pulseDamping;
	static float yuanPulse;
	static float text1Pulse;
	static float text2Pulse;
	static boolean pulseFlip;
	/**
	 * Pops the win or loss banner in three parts in turn. Each scale climbs by its step until it
	 * passes 1, the step is damped once per overshoot and the scale falls back; once the step is
	 * 0.05 or less the part rests at full size and the next starts. With step 0.3 and damping 0.5
	 * from 0: 0.3, 0.6, 0.9, 1.2, 1.05, 0.9, 1.05, 0.975, 1.05, 1.0125, and the step, now 0.0375,
	 * is spent.
	 */
	public static void drawResultBanner() {
		if (gameState== 3) {
			  // 胜利时的上下浮动效果  
	    if (yuanPulseStep > 0.05) {
	     if (yuanPulse < 1) {
	    	 yuanPulse += yuanPulseStep;
	     pulseFlip = false;
	     } else if (yuanPulse > 1) {
	     if (!pulseFlip) {
	     yuanPulseStep *= pulseDamping;
	     pulseFlip = true;
	     }
	     yuanPulse -= yuanPulseStep;
	     }
	     ImageDraw.drawImageScaled(frameBuffer, "shengli_yuan", 300, -20, 0, 0, 255, false, null, yuanPulse);
	    } else {
	     ImageDraw.drawImage(frameBuffer, "shengli_yuan", 300, -20, 0, 0, 255, false, null);
	     if (text1PulseStep > 0.05) {
	     if (text1Pulse < 1) {
	     text1Pulse += text1PulseStep;
	     pulseFlip = false;
	     } else if (text1Pulse > 1) {
	     if (!pulseFlip) {
	     text1PulseStep *= pulseDamping;
	     pulseFlip = true;
	     }
	     text1Pulse -= text1PulseStep;
	     }
	     ImageDraw.drawImageScaled(frameBuffer, "shengli_ziti1", 260, 45, 0, 0, 255, false, null, text1Pulse);
	     } else {
	     ImageDraw.drawImage(frameBuffer,"shengli_ziti1", 260, 45, 0, 0, 255,false,null);
	    	 if (text2PulseStep > 0.05) {
	     if (text2Pulse < 1) {
	     text2Pulse += text2PulseStep;
	     pulseFlip = false;
	     } else if (text2Pulse > 1) {
	     if (!pulseFlip) {
	     text2PulseStep *= pulseDamping;
	     pulseFlip = true;
	     }
	     text2Pulse -= text2PulseStep;
	     }
	     ImageDraw.drawImageScaled(frameBuffer, "shengli_ziti2", 384, 28, 0, 0, 255, false, null, text2Pulse);
	     } else {
	  
	     ImageDraw.drawImage(frameBuffer, "shengli_ziti2", 384, 28, 0, 0, 255, false, null);
	     }
	     }
	    }
			}else{
				// 失败时的上下浮动效果
	     if (yuanPulseStep > 0.05) {
	     if (yuanPulse < 1) {
	     yuanPulse += yuanPulseStep;
	     pulseFlip = false;
	     } else if (yuanPulse > 1) {
	     if (!pulseFlip) {
	     yuanPulseStep *= pulseDamping;
	     pulseFlip = true;
	     }
	     yuanPulse -= yuanPulseStep;
	     }
	     ImageDraw.drawImageScaled(frameBuffer, "shibai_yuan", 300, 60, 0, 0, 255, false, null, yuanPulse);
	     } else {
	     ImageDraw.drawImage(frameBuffer, "shibai_yuan", 300, 60, 0, 0, 255, false, null);
	     if (text1PulseStep > 0.05) {
	     if (text1Pulse < 1) {
	     text1Pulse += text1PulseStep;
	     pulseFlip = false;
	     } else if (text1Pulse > 1) {
	     if (!pulseFlip) {
	     text1PulseStep *= pulseDamping;
	     pulseFlip = true;
	     }
	     text1Pulse -= text1PulseStep;
	     }
	     ImageDraw.drawImageScaled(frameBuffer, "shibai_ziti1", 260, 125, 0, 0, 255, false, null, text1Pulse);
	     } else {
	     ImageDraw.drawImage(frameBuffer, "shibai_ziti1", 260, 125, 0, 0, 255, false, null);
	     if (text2PulseStep > 0.05) {
	     if (text2Pulse < 1) {
	     text2Pulse += text2PulseStep;
	     pulseFlip = false;
	     } else if (text2Pulse > 1) {
	     if (!pulseFlip) {
	     text2PulseStep *= pulseDamping;
	     pulseFlip = true;
	     }
	     text2Pulse -= text2PulseStep;
	     }
	     ImageDraw.drawImageScaled(frameBuffer, "shibai_ziti2", 384, 108, 0, 0, 255, false, null, text2Pulse);
	     } else {
	     ImageDraw.drawImage(frameBuffer, "shibai_ziti2", 384, 108, 0, 0, 255, false, null);
	     }
	     }
	     }
} 
	}	protected static void startActMode(int state) {
	    // Opens the item purchase panel: the race freezes, the panel slides in with cameraDepth
	    // and buyItemIndex picks the panel. In the shop race the index is state minus 1, so state
	    // 4 there selects panel 3.
	    gameState = 5;
	    actStarted = true;
	    shakeOffset=1;
	    System.out.println("getGameMode() == MODE_ACT"+(gameMode == MODE_SHOP));
	    System.out.println(" System.out.println("+state);
	    // 根据游戏模式调整buyItemIndex值
	    if (gameMode == MODE_SHOP) {
	        buyItemIndex = state - 1;
	    } else {
	        buyItemIndex = state;
	    }
	}
	//标记购买的物品
	public static int buyItemIndex;
	/**
	 * Slide offset of the revenge panel in drawResultScreen, -480 when hidden.
	 */
	public static int panelOffset;
	/**
	 * 0 slides the revenge panel in, -1 slides it out.
	 */
	public static int panelDirection;
	public static int dialogHeight;
	static boolean showPanel;
	/**
	 * Set while a gift panel takes the result screen's touches; it also blocks onActionTriggered.
	 */
	public static boolean actionLocked;
	public static boolean inputBlocked;
	/**
	 * Indices 0 to 2 and 3 to 5 draw the same three panels, and onTouchUp's cases tell them apart.
	 * The service button is placed 185 px left of the confirm button.
	 */
	protected static void drawCarPanel() {
	    switch (buyItemIndex) {
		     case 0:
		  	    	drawShieldSkillPanel();
			    	break;
		     case 1:
		  	    
		    	 drawLightningSkillPanel();
	
			    	break;
		     case 2:
		     		drawResultPanel();
		  	    	
			    	break;
			     case 3:
			  	    	drawShieldSkillPanel();
				    	break;
			     case 4:
			  	    
			    	 drawLightningSkillPanel();
		
				    	break;
			     case 5:
			     		drawResultPanel();
			  	    	
				    	break;	
			     default:
				    	break;
	    }
	    buyBtnX = buttonX - 185; 
	    buyBtnY = buttonY + 180 + 5 + cameraDepth;
	    ImageDraw.drawImage(frameBuffer, "car_kafuanniu0", buyBtnX, buyBtnY, 0, 0, 255, false, null);
	}
	static int titleX;
	static int yuanX;
	static int yuanY;
	protected static int panelY;
	protected static int panelX; 
	/**
	 * PVP result screen. The first call sets the listed guide flags, takes the rank and either
	 * uploads the result (on a win or in any pvpMode race) or opens the revenge panel and returns.
	 */
	static void drawResultScreen() {
	    if(!initialized2) {
	        resetState2();
	        initialized2 = true;
	        if(!(boolean)GameNetManager.getInstance().getPlayer().getOwnedCars().get(18)||!(boolean)GameNetManager.getInstance().getPlayer().getOwnedCars().get(17)||!(boolean)GameNetManager.getInstance().getPlayer().getOwnedCars().get(12)||!(boolean)GameNetManager.getInstance().getPlayer().getOwnedCars().get(13)||!(boolean)GameNetManager.getInstance().getPlayer().getOwnedCars().get(14)){
	        	GameManager.getInstance().setCarOwned(18);
	        	GameManager.getInstance().setCarOwned(17);
	        	GameManager.getInstance().setCarOwned(12);
	        	GameManager.getInstance().setCarOwned(13);
	        	GameManager.getInstance().setCarOwned(14);
        
	        }
	        // 设置比赛结束时间
	        raceTime = elapsedMillis;
	        pos = cameraMode;
	        System.out.println("pos"+pos);
	        // Rank 1 wins with state 3; any other rank loses with state 2.
	        if(pos < 2) {
	        	resultImage = "new_win_1";
	        	resultStars = 1;
	        	pos = 1;
	        	gameState = 3;
	        	SoundPlayer.play(SoundManager.WIN); 
	        } else {
	            resultImage = "new_lost";
	            gameState = 2;
	            SoundPlayer.play(SoundManager.LOSE);
	        }
	        if(pos < 2||pvpMode) {
	         
	        	resultPending2 = true;
	        	uploadResult(pos);
	        }else{
	            showPanel = true;
	            return;
	        }
	 
	       
	    }
	 
	    // 背景黑色填充
	    ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);

	    int rank = pos;
	    // finished comes with the reply in onPvpFinished; the animation and back button wait for
	    // it, and a pvpMode win also shows the jiangli_3bei image.
	    if (finished) {
	    if (pvpMode && pos < 2) {
	    	   ImageDraw.drawImage(frameBuffer, "jiangli_3bei", 40, 230, 0, 0, 255, false, null);
	    }
	        drawSettlementAnim();
	        drawButtons(2); 
	    }

	    if (panelDirection == -1) {
	        // Slides the panel up by scrollStep per frame. Once it reaches -480 the panel hides
	        // and its direction returns to 0, so the next loss's panel slides in from there.
	        if (panelOffset > -480) {
	            panelOffset -= scrollStep;
	        } else {
	        	showPanel = false;
	            panelOffset = -480;
    	    panelDirection = 0;
	        }
	    }

	    // The panel body is drawn while showPanel is set, sliding with panelOffset.
	    if (showPanel) {
	        if (panelDirection == 0) {
	            if (panelOffset < 0) {
	                panelOffset += scrollStep;
	            } else {
	                panelOffset = 0;
	            }
	        }

	        dialogHeight = 150;
	        ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 128, false, null);
	        
	        ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", dialogX2, panelY2 + panelOffset, 512, 50, 255, false, null);
	        
	        // 绘制钻石图标和文字
	        ImageDraw.drawImage(frameBuffer, "fuchou_zuanshi_lite", dialogX2 + 360, panelY2 + 15 + panelOffset, 0, 0, 255, false, null);
	        ImageDraw.drawNumber(frameBuffer, DataManager.getInstance().getListener().getDiamondCount(), dialogX2 + 395, panelY2 + 20 + panelOffset, 1);

	        // 绘制对话框主体
	        ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", dialogX2, panelY2 + 50 + panelOffset, 512, 185, 255, false, null);
	        ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", dialogX2, panelY2 + 50 + 185 + panelOffset, 512, 55, 255, false, null);
	        ImageDraw.drawImage(frameBuffer, "biaoti_fuchou_lite", dialogX2, panelY2 - 20 + panelOffset, 0, 0, 255, false, null);
	        
	        ImageDraw.drawImage(frameBuffer, "fuchoubg_lite", dialogX2 + 20, buttonY + 45 + panelOffset, 0, 0, 255, false, null);
	        ImageDraw.drawImage(frameBuffer, "fuchoubg_text_lite", dialogX2 + 280, buttonY + 65 + panelOffset, 0, 0, 255, false, null);
	        
	        // 绘制按钮
	        if (buttonHighlighted) {
	            ImageDraw.drawImage(frameBuffer, "btn_fuchou_2_lite", buttonX, buttonY + dialogHeight + 40 + panelOffset, 0, 0, 255, false, null);
	        } else {
	            ImageDraw.drawImage(frameBuffer, "btn_fuchou_1_lite", buttonX, buttonY + dialogHeight + 40 + panelOffset, 0, 0, 255, false, null);
	        }

	        boolean bonusShown = bonusFlag;

	        // 绘制关闭按钮
	        ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX, panelY2 + 10 + panelOffset, 0, 0, 255, false, null);
	    }
	}
	/**
	 * Clears the result screen's animation and button state; renderResult and drawResultScreen
	 * call it once per result.
	 */
	protected static void resetState2() {
		    bonusGiven = false;
		    panelX = 0;
		    panelY = 0;
		    resultPending2 = false;
		    shownA = false; 
		    isConfirmEnabled = false; 
		    isExitPending = false;
		    counter = 0;
		     isSoundPending = false;
		    titleX = 79;
		    yuanX = 268; 
		    yuanY = 268; 
		    rowGap = 8;
		    circleProgress = 0f;
		    circleFillProgress = 0f;
		    ribbonProgress = 0f;
		    titleProgress = 0f;
		    textProgress = 0f;
		    starFrameProgress = 0f;
		    ticketProgress = 0f;
		    starProgress = new float[]{10, 10, 10};
		    starSoundPlayed = new boolean[]{false, false, false};
		    starTimers = new int[]{0, 0, 0};
		    flashPhase = 0;
		    for (int i = 0; i < slotReady.length; i++) {
		        slotReady[i] = true;
		    }
		    animDone = false;
		    pendingSettle = false;
		    carFxEnabled = false; 
		}
	protected static boolean shownA;
	/**
	 * When set, the next result tap plays OVER_SHOUYINJI and turns auto-save on instead of
	 * pressing a button.
	 */
	protected static boolean isExitPending;
	protected static int counter;
	/**
	 * Staged result animation. Each stage grows by animStep 0.15 a frame, is clamped to exactly 1
	 * once it passes, and the next stage waits for that 1, so a stage takes seven frames of growth
	 * plus the clamping frame. The circle fill grows 0.17 a frame, six frames plus one.
	 */
	public static void drawSettlementAnim() {
		boolean bonus = GameState.idleTicks == 3;
		if (bonus) {
	        ImageDraw.drawImage(frameBuffer, "car_jieri_guanka_saidaotu_tiao", 0, 213, 800, 20, 255, false, null);
	        ImageDraw.drawImage(frameBuffer, "car_jieri_guanka_saidaotu_tiao", 0, 355, 800, 20, 255, false, null);
	    } else {
	        ImageDraw.drawImage(frameBuffer, "car_jiesuan_dikuang", 0, 215, 800, 148, 255, false, null);
	    }
		 
		// Lost race: circle, fill, ribbon, text and star frame, then the reward rows once the text
		// is fully in.
		if (gameState == 2) {
		    //失败
			// 圆形出现
			if (circleFillProgress == 1 && ribbonProgress < 1) {
				ribbonProgress += animStep;
			} else if (circleFillProgress == 1 && ribbonProgress >= 1) {
				ribbonProgress = 1;
			}
			if (circleProgress < 1) {
				circleProgress += animStep;
			} else {
				circleProgress = 1;
			}
			ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shibai_yuan", 280, 65, 0, 0, 255, false, null, circleProgress);
			// 圆形填充
			if (circleProgress == 1 && circleFillProgress < 1) {
				circleFillProgress += animStep+0.02f; // 填充速度更快
			} else if (circleProgress == 1 && circleFillProgress >= 1) {
				circleFillProgress = 1;
			}
		    // 票代
		    if (ribbonProgress == 1 && ticketProgress < 1) {
		        ticketProgress += animStep;
		        ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shibai_piaodai", 250, 178, 0, 0, 255, false, null, ticketProgress);
		    } else if (ribbonProgress == 1 && ticketProgress >= 1) {
		        ticketProgress = 1;
		        ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shibai_piaodai", 250, 178, 0, 0, 255, false, null, ticketProgress);
					}

					// 标题
		   		if (ticketProgress == 1 && titleProgress < 1) {
						titleProgress += animStep;
					} else if (ticketProgress == 1 && titleProgress >= 1) {
						titleProgress = 1;
					}

					// 文字
					if (titleProgress == 1 && textProgress < 1) {
						textProgress += animStep;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shibai_ziti_kexi", 320, 110, 0, 0, 255, false,
								null, textProgress);
					} else if (titleProgress == 1 && textProgress >= 1) {
						textProgress = 1;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shibai_ziti_kexi", 320, 110, 0, 0, 255, false,
								null, textProgress);
						carFxEnabled = true;
					}

					// 星星框

					if (textProgress == 1 && starFrameProgress < 1) {
						starFrameProgress += animStep;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shibai_star_kuang", 315, 189, 0, 0, 255, false,
								null, textProgress);
					} else if (textProgress == 1 && starFrameProgress >= 1) {
						starFrameProgress = 1;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shibai_star_kuang", 315, 189, 0, 0, 255, false,
								null, textProgress);
					}

					if (carFxEnabled) {
						drawRewardRows();
					}
				}
				else {
					// 胜利或其他状态
					// 圆形出现
					if (circleFillProgress == 1 && ribbonProgress < 1) {
						ribbonProgress += animStep;
					} else if (circleFillProgress == 1 && ribbonProgress >= 1) {
						ribbonProgress = 1;
					}
					if (circleProgress < 1) {
						circleProgress += animStep;
					} else {
						circleProgress = 1;
					}

					// 圆形填充
					if (circleProgress == 1 && circleFillProgress < 1) {
						circleFillProgress = (float) (circleFillProgress + (animStep + 0.02)); // 填充速度更快
					} else if (circleProgress == 1 && circleFillProgress >= 1) {
						circleFillProgress = 1;
					}

					// 票代
					if (ribbonProgress == 1 && ticketProgress < 1) {
						ticketProgress += animStep;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_piaodai", 250, 178, 0, 0, 255, false,
								null, ticketProgress);
					} else if (ribbonProgress == 1 && ticketProgress >= 1) {
						ticketProgress = 1;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_piaodai", 250, 178, 0, 0, 255, false,
								null, ticketProgress);
					}
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_yuan", 280, 65, 0, 0, 255, false, null,
								circleProgress);

					// 标题
					if (ticketProgress == 1 && titleProgress < 1) {
						titleProgress += animStep;
					} else if (ticketProgress == 1 && titleProgress >= 1) {
						titleProgress = 1;
					}

					// 文字
					if (titleProgress == 1 && textProgress < 1) {
						textProgress += animStep;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_ziti_shengli", 320, 110, 0, 0, 255,
								false, null, textProgress);
						if (resultStars < 4) {
							ImageDraw.drawImageScaled(frameBuffer, "car4_jiesuan_ziti_" + resultStars, 340, 250, 0, 0,
									255, false, null, textProgress);
						}
					} else if (titleProgress == 1 && textProgress >= 1) {
						textProgress = 1;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_ziti_shengli", 320, 110, 0, 0, 255,
								false, null, textProgress);
						if (resultStars < 4) {
							ImageDraw.drawImageScaled(frameBuffer, "car4_jiesuan_ziti_" + resultStars, 340, 250, 0, 0,
									255, false, null, textProgress);
						}
					}

					// 星星框
					if (textProgress == 1 && starFrameProgress < 1) {
						starFrameProgress += animStep;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_star_kuang", 315, 189, 0, 0, 255,
								false, null, textProgress);
					} else if (textProgress == 1 && starFrameProgress >= 1) {
						starFrameProgress = 1;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_star_kuang", 315, 189, 0, 0, 255,
								false, null, textProgress);
					}

	        // One star per earned star, 4 - resultStars in all, each waiting for the one before it
	        // to land and finish its shake.
	        for (int i = 0; i < 4 - resultStars; i++) {
	            if (i == 0) {
	                if (starFrameProgress == 1 && starProgress[i] > 1) {
	                    starProgress[i] *= starDecay;
	                    ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_star", 328, 195, 0, 0, 255, false, null, starProgress[i]);
	                } else if (starFrameProgress == 1 && starProgress[i] <= 1) {
	                    if (!starSoundPlayed[i]) {
	                    	 if(GameState.soundSwitchOn){
	            	            	SoundPlayer.soundPool.play((Integer) SoundPlayer.soundIds.get(SoundManager.OVER_PAIXINGXING), 1.0F, 1.0F, 0, 0, 1.0F);
	            	            }
	                        starTimers[i] = 10;
	                        starSoundPlayed[i] = true;
	                    }
	                    starProgress[i] = 1;
	                    ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_star", 328, 195, 0, 0, 255, false, null, starProgress[i]);
	                }
	            } else {
	                if (starProgress[i - 1] == 1 && starTimers[i - 1] == 0 && starProgress[i] > 1) {
	                    starProgress[i] *= starDecay;
	                    ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_star", 328 + i * 46, 195, 0, 0, 255, false, null, starProgress[i]);
	                } else if (starProgress[i - 1] == 1 && starTimers[i - 1] == 0 && starProgress[i] <= 1) {
	                    if (!starSoundPlayed[i]) {
	                    	 if(GameState.soundSwitchOn){
	            	            	SoundPlayer.soundPool.play((Integer) SoundPlayer.soundIds.get(SoundManager.OVER_PAIXINGXING), 1.0F, 1.0F, 0, 0, 1.0F);
	            	            }
	                        starTimers[i] = 10;
	                        starSoundPlayed[i] = true;
	                    }
	                    starProgress[i] = 1;
	                    ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_star", 328 + i * 46, 195, 0, 0, 255, false, null, starProgress[i]);
	                }
	            }

	            // A landed star shakes the drawing offset -10, -10, 10, 10 for nine frames, then
	            // sets it back to 0.
	            if (starTimers[i] > 1) {
	                starTimers[i]--;
	                switch (flashPhase) {
	                    case 0:
	                        ImageDraw.offsetX = -10f;
	                        break;
	                    case 1:
	                        ImageDraw.offsetX = -10f;
	                        break;
	                    case 2:
	                        ImageDraw.offsetX = 10f;
	                        break;
	                    case 3:
	                        ImageDraw.offsetX = 10f;
	                        break;
	                }
	                flashPhase++;
	                if (flashPhase > 3) flashPhase = 0;
	            } else if (starTimers[i] == 1) {
	                ImageDraw.offsetX = 0;
	                starTimers[i]--;
	            }
	            
	            // The last of the 4 - resultStars stars (index 2 for three). Particles and reward
	            // rows start when it lands.
	            if (i == 4-resultStars-1 && starProgress[i] == 1) {
	            	updateStarParticles( );
					carFxEnabled = true;
	            }
	        }
    
		if (carFxEnabled) {
			drawRewardRows();
		}
	}
	}

	 /**
	  * Action 4 opens the exit dialog from level 2 on when no panel, dialog or input lock is
	  * active; the shop race allows it only while racing.
	  */
	 public static void onActionTriggered(int id) {
		    switch (id) {
		        case 4:
		            if (!inputLocked && gameState != 5 && !actStarted
			 	              && !actionLocked && !inputBlocked && GameState.levelIndex >= 2) {
		        	if(gameMode!=MODE_SHOP){
		        		triggerFinish(); 
		        	}else{
		        		if(gameState==1){
		        			triggerFinish();
		        		}
		        	}
		            }
		            break;
		        default:
		            break;
		    }
		
	}

   public static int MODE_BATTLE_ROYALE = 0;
   int leftDirection = 1;
   int rightDirection = 2;
   public float alignThreshold = 0.4F;
   Matrix savedTranslation;
   Matrix savedRotation;
   float savedSteer;
   int steerDirection;
   /**
    * Steering pressures from outside input; above steerThreshold they turn the car and, at speeds
    * over 4, make it drift.
    */
   public static float leftPressure;
   public static float rightPressure;
   public static boolean drifting;
   /**
    * Holds drift turning once the car is 30 degrees off the track, until it is back under about
    * 25.7 degrees (pi / 7).
    */
   public static boolean turnLatch;
   /**
    * Select the unwinding branch of a drift in updateCarPhysics; set from the pressures in
    * touch-steering mode and cleared when the drift ends.
    */
   public static boolean turningLeft;
   public static boolean turningRight;
   /**
    * Frame counter for skid marks, one every third frame.
    */
   public static int trailCounter;
   public static int steerThreshold;
   /**
    * Heading angle of the previous unwinding frame, pi at the start of a drift; unwinding
    * continues while the angle keeps shrinking.
    */
   public static float lastAngle;
   public static float angleDelta;
   /**
    * Point 27 track steps ahead and 20 units to the side at y -6, set by updateFocusCamera; the
    * camera moves there after a win.
    */
   public static SimpleVector cameraTargetPos;
   public static int focusIndex;

   public static int getGameMode() {
      return gameMode;
   }

   /**
    * Prompt dialog with one confirm button 5 px under its 80 px body; onTouchUp closes it on that
    * box.
    */
   public static void drawResultDialog() {
      dialogHeight = 80;
      ImageDraw.drawImage(frameBuffer, "black_bg",  0, 0, 800, 480, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", dialogX2, panelY2, 512, 50, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", dialogX2, buttonY, 512, dialogHeight, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", dialogX2, buttonY + dialogHeight - 1, 512, 55, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "tishi", dialogX2 + 175, panelY2 + 5, 0, 0, 255, false, null);
      if(buttonHighlighted) {
         ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX, buttonY + dialogHeight + 5, 0, 0, 255, false, null);
      } else {
         ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX, buttonY + dialogHeight + 5, 0, 0, 255, false, null);
      }

   }

   // Bonus items spawned on each completed time-attack lap; the shop race spawns two as well.
   static int bonusItemsPerLap = 2;

   protected static void spawnBonusItems() {
      int i = 0;
      // Items land at random track indices at least 50 from either end; the shop race adds a
      // different item with a 60 in 100 chance.
      if(gameMode2 == 1) {
         for(; i < bonusItemsPerLap; ++i) {
            effects2.spawn(SceneTools.randomInt(50, GameScene.mapData.getCurrentFrame().length - 50), 1, 9, CarModelCache.getInstance().getItemModels()[17]);
         }
      } else if(gameMode == MODE_SHOP) {
         int bRandom = SceneTools.randomInt(50, GameScene.mapData.getCurrentFrame().length - 50);
         effects2.spawn(bRandom, 1, 9, CarModelCache.getInstance().getItemModels()[17]);
         bRandom = SceneTools.randomInt(50, GameScene.mapData.getCurrentFrame().length - 50);
         effects2.spawn(bRandom, 1, 9, CarModelCache.getInstance().getItemModels()[17]);
         if(SceneTools.randomInt(0, 100) < 60) {
            bRandom = SceneTools.randomInt(50, GameScene.mapData.getCurrentFrame().length - 50);
            effects2.spawn(bRandom, 1, 10, CarModelCache.getInstance().getItemModels()[18]);
         }
      }

   }

   /**
    * Hides AI cars that report isEngaged, along with their spare units and arrows, and sets
    * cameraTargetPos beside the track ahead of the player.
    */
   public static void updateFocusCamera() {
      for(int carIndex = 0; carIndex < aiCars.length; ++carIndex) {
         if(aiCars[carIndex].isEngaged()) {
            aiCars[carIndex].setGroupVisible(false);
            aiCars[carIndex].getSpareUnit().setVisibility(false);
            if(arrowMarkers != null && arrowMarkers[carIndex] != null) {
               arrowMarkers[carIndex].setVisibility(false);
            }
         }
      }

      int playerIndex = playerCar.getTrack().getHeadNode().getDepth();
      // Indices wrap around the track: with 400 points and the player at 390 the focus is (390 +
      // 27 + 400) % 400 = 17 and the next point 18.
      focusIndex = (playerIndex + 27 + playerCar.getTrack().getSize()) % playerCar.getTrack().getSize();
      int nextIndex = (playerIndex + 27 + 1 + playerCar.getTrack().getSize()) % playerCar.getTrack().getSize();
      SimpleVector direction = ((SimpleVector)playerCar.getTrack().getAt(nextIndex)).calcSub((SimpleVector)playerCar.getTrack().getAt(focusIndex));

      // Camera target sits 20 units to the side of the track point ahead of the player
      direction.rotateY(1.5707964F);
      SimpleVector offset = direction.normalize();
      offset.scalarMul(20.0F);
      SimpleVector target = ((SimpleVector)playerCar.getTrack().getAt(focusIndex)).calcAdd(offset);
      cameraTargetPos = target;
      cameraTargetPos.set(target.x, -6.0F, cameraTargetPos.z);

   }

   /**
    * Fires the player's main skill. Skill 8 first targets findTarget(8) and, with no visible
    * target, starts the bound unit's track at the player's position; the missile and flash buttons
    * then wait 2 s.
    */
   public static void advanceStage() {
      if(playerCar.getSkillId() == 8) {
         playerCar.setOwner(playerCar.findTarget(8));
         if(playerCar.getOwner() == null || playerCar.getOwner().getVisibility() == false) {
            playerCar.getBoundUnit().getTrack().seekTo(playerCar.getTrack().getHeadNode().getDepth());
         }
      }

      lastChargeTime = elapsedMillis + 2000L;
      if(playerCar.getSkillId() == 11) {
         playerCar.spawnEffect(playerCar.getSkillId(), playerCar.getSkillCooldownMs());
      } else {
         playerCar.spawnEffect(playerCar.getSkillId(), playerCar.getFireIntervalMs());
      }

   }

   /**
    * Flips sound on or off, saves it as musicOn and pauses or resumes the music.
    */
   protected static void toggleMusic() {
      GameState.soundSwitchOn = !GameState.soundSwitchOn;
      ActivityStorage.putBoolean("musicOn", GameState.soundSwitchOn);
      if(!GameState.soundSwitchOn) {
         SoundPlayer.pauseMusic();
      } else {
         SoundPlayer.resumeMusic();
      }

   }

   public static void loadNextStage() {
      // Stages are indexed chapter * 10 + stage. For example, chapter 2 stage 3 reads car entry 23
      // and selects stage 24 on the stage screen.
      GameState.rightCar = GameState.leftCar.selectFrame(((TrackItem)GameState.carList.get(com.jallatro.race.GameState.chapterIndex * 10 + com.jallatro.race.GameState.levelMinor)).getCarId());
      StageSelectScreen.setLevel(com.jallatro.race.GameState.chapterIndex * 10 + com.jallatro.race.GameState.levelMinor + 1);
   }

   /**
    * Leaves the race for the stage screen: moves to the next stage if it is unlocked (levelMinor 3
    * becomes 4 and setLevel receives 5), clears the world and score, and switches to state 11 with
    * detailPending set.
    */
   public static void resetStage() {
      if(DeviceInfo.getInstance().isLevelUnlocked(com.jallatro.race.GameState.chapterIndex * 10 + com.jallatro.race.GameState.levelMinor + 1)) {
         StageSelectScreen.setLevel(++com.jallatro.race.GameState.levelMinor + 1);
      }

      ambientWorld.setAmbientLight(0, 0, 0);

      gameWorld.removeAll();
      GameState.score = 0;
      CarModelCache.getInstance().getCarNodes();
      com.jallatro.race.GameState.setState(11);
      com.jallatro.race.GameState.detailPending = true;
      pendingSettle = false;
   }

   public static int getGameState() {
      return gameState;
   }

   /**
    * Tracks pauses while the race has not ended: entering state 5 stamps pauseStartMillis, and
    * returning to 1 adds the paused span to activeMillis and clears the stamp. From level 2 it
    * also calls triggerFinish, which opens the exit dialog if the race is running.
    */
   public static void updateTimer() {
      if(gameState != 3 && gameState != 2) {
         if(gameState == 5 && pauseStartMillis < 0L) {
            pauseStartMillis = System.currentTimeMillis();
         } else if(gameState == 1 && pauseStartMillis > 0L) {
            activeMillis += System.currentTimeMillis() - pauseStartMillis;
            pauseStartMillis = -1L;
         }

         if(GameState.levelIndex >= 2) {
            triggerFinish();
         }

      }
   }

   /**
    * Leaves the race for the menus: the first tutorial level goes to the player's stored level
    * through message 0, and other races pick menu state 13 after PVP, 6 after the shop race and 11
    * otherwise.
    */
   public static void enterMenu() {
      System.out.println(gameMode + "getGameMode()");
      // The GL view draws and takes touches for the menus again.
      GameSurfaceView.mode = 0;

      if(GameState.levelIndex == 0) {
         GameState.levelIndex = GameNetManager.getInstance().getPlayer().getLevelIndex();
         com.jallatro.race.GameState.handler.sendEmptyMessage(0);
      } else {
         CarModelCache.getInstance().getCarNodes();
         if(gameMode == MODE_PVP) {
            com.jallatro.race.GameState.setState(13);
         } else if(gameMode == MODE_SHOP) {
            com.jallatro.race.GameState.setState(6);
         } else {
            com.jallatro.race.GameState.setState(11);
         }
      }

      SoundPlayer.playMusic("menu140.ogg");
      SoundPlayer.getMusicPlayer().setVolume(1.0F, 1.0F);
   }

   public static int getRaceMode() {
      return gameMode2;
   }

   /**
    * One racing step: touch steering and drifting for the player, its movement and wall handling,
    * skid marks, alignment with the track, effects for every car, AI rubber-banding, AI driving
    * and attacks, then the player's rank. drawFrame calls it only while racing after GO.
    */
   private void updateCarPhysics() {
      int i = 0;
      // Touch steering: the heading eases back toward 0 by 0.01 a frame inside ±0.4 and snaps to 0
      // outside that or near 0. A held half of the screen turns 1 degree a frame, and while not
      // aligned each step must go the other way from the last.
      if(GameState.difficulty == 0) {
         if(SceneTools.heading < 0.4D && SceneTools.heading > 0.01D) {
            SceneTools.heading -= 0.01F;
         } else if(SceneTools.heading > -0.4D && SceneTools.heading < -0.01D) {
            SceneTools.heading += 0.01F;
         } else {
            SceneTools.heading = 0.0F;
         }

         if(isTouchHandled) {
            turningLeft = false;
            turningRight = false;
            if(!aligned && steerDirection == rightDirection || aligned) {
               if(!drifting) {
                  playerCar.speedFactor -= SceneTools.toRadians(1.0F);
               }

               steerDirection = leftDirection;
            }
         } else if(isTouchDown) {
            turningLeft = false;
            turningRight = false;
            if(!aligned && steerDirection == leftDirection || aligned) {
               if(!drifting) {
                  playerCar.speedFactor += SceneTools.toRadians(1.0F);
               }

               steerDirection = rightDirection;
            }
         } else {
            if(rightPressure > steerThreshold) {
               turningRight = true;
            }

            if(leftPressure > steerThreshold) {
               turningLeft = true;
            }
         }
      }

      playerCar.loadTrack(playerCar.getTrack());
      playerCar.getBoundUnit().loadTrack(playerCar.getBoundUnit().getTrack());
      SceneTools.resetRotation(playerCar);
      playerCar.touchPoints();
      playerCar.rotateY(playerCar.speedFactor);
      SceneTools.avoidObstacles(playerCar, groundPlane);
      SimpleVector move = playerCar.getZAxis();
      // A drift needs steering pressure over the threshold and a speed above 4.
      if((rightPressure > steerThreshold || leftPressure > steerThreshold) && playerCar.getMoveSpeed() > 4.0F) {
         drifting = true;
      } else {
         drifting = false;
         turnLatch = false;
         turningLeft = false;
         turningRight = false;
      }

      if(drifting) {
         SoundPlayer.playEffect(SoundManager.CAR3D_PIAOYI, 1.0F, 0, Long.valueOf(50L));
         // Drifting turns 2.5 degrees a frame until the car is more than 30 degrees off the track,
         // resuming under about 25.7 degrees, and shifts sideOffset by 0.8 a frame up to ±20.
         if(!turningLeft && !turningRight) {
            lastAngle = 3.1415927F;
            if(rightPressure > steerThreshold) {
               if(getHeadingAngle() > 0.5235987755982988D) {
                  turnLatch = true;
               } else if(getHeadingAngle() < 0.4487989505128276D) {
                  turnLatch = false;
               }

               if(!turnLatch) {
                  playerCar.speedFactor += SceneTools.toRadians(2.5F);
               }

               if(SceneTools.sideOffset > -20.0F) {
                  SceneTools.sideOffset = SceneTools.sideOffset - 0.8F;
               }
            } else if(leftPressure > steerThreshold) {
               if(getHeadingAngle() > 0.5235987755982988D) {
                  turnLatch = true;
               } else if(getHeadingAngle() < 0.4487989505128276D) {
                  turnLatch = false;
               }

               if(!turnLatch) {
                  playerCar.speedFactor -= SceneTools.toRadians(2.5F);
               }

               if(SceneTools.sideOffset < 20.0F) {
                  SceneTools.sideOffset = SceneTools.sideOffset + 0.8F;
               }
            }
         } else {
            // Ease the car back towards the track heading after a drift
            if((angleDelta = getHeadingAngle()) < lastAngle) {
               // While the angle shrinks the car turns 2.5 degrees a frame; under about 2.57
               // degrees it takes the rest in one step and the drift state clears. If the angle
               // grows instead, it is taken at once.
               if(turningLeft) {
                  if(angleDelta > 0.04487989505128276D) {
                     playerCar.speedFactor += SceneTools.toRadians(2.5F);
                  } else {
                     playerCar.speedFactor += angleDelta;
                     rightPressure = leftPressure = 0.0F;
                     turnLatch = false;
                     turningLeft = false;
                     turningRight = false;
                  }

                  if(SceneTools.sideOffset > 0.8D) {
                     SceneTools.sideOffset = (float)(SceneTools.sideOffset - 0.8D);
                  }
               } else if(turningRight) {
                  if(angleDelta > 0.04487989505128276D) {
                     playerCar.speedFactor -= SceneTools.toRadians(2.5F);
                  } else {
                     playerCar.speedFactor -= angleDelta;
                     rightPressure = leftPressure = 0.0F;
                     turnLatch = false;
                     turningLeft = false;
                     turningRight = false;
                  }

                  if(SceneTools.sideOffset < -0.8D) {
                     SceneTools.sideOffset = (float)(SceneTools.sideOffset + 0.8D);
                  }
               }
            } else {
               if(turningLeft) {
                  playerCar.speedFactor += angleDelta;
               } else if(turningRight) {
                  playerCar.speedFactor -= angleDelta;
               }

               rightPressure = leftPressure = 0.0F;
               turnLatch = false;
               turningLeft = false;
               turningRight = false;
            }

            lastAngle = angleDelta;
         }
      } else if(SceneTools.sideOffset < -0.8D) {
         SceneTools.sideOffset = (float)(SceneTools.sideOffset + 0.8D);
      } else if(SceneTools.sideOffset > 0.8D) {
         SceneTools.sideOffset = (float)(SceneTools.sideOffset - 0.8D);
      } else {
         SceneTools.sideOffset = 0.0F;
      }

      // Clear of walls and past spawnTime: a drift moves along the track segment with a 0.6
      // sideways slide, otherwise the car moves along its forward axis.
      if(!playerCar.touchingWall && playerCar.spawnTime <= elapsedMillis) {
         if(drifting) {
            move = playerCar.getPointB().calcSub(playerCar.getPointA()).normalize();
            move.scalarMul(playerCar.getMoveSpeed() * brakeFactor);
            if(rightPressure > steerThreshold) {
               SimpleVector side = new SimpleVector(move);
               side.rotateY(-1.5707964F);
               SimpleVector sideStep = side.normalize();
               sideStep.scalarMul(0.6F);
               playerCar.translate(sideStep);
            } else if(leftPressure > steerThreshold) {
               SimpleVector side = new SimpleVector(move);
               side.rotateY(1.5707964F);
               SimpleVector sideStep = side.normalize();
               sideStep.scalarMul(0.6F);
               playerCar.translate(sideStep);
            }
         } else {
            move.scalarMul(-playerCar.getMoveSpeed() * brakeFactor);
         }
      } else {
         // At a wall, speed halves while the half stays above 1 (6 becomes 3, then 1.5, then
         // holds), the car moves along the track and is pulled 0.4 toward point A.
         if(playerCar.touchingWall && playerCar.getMoveSpeed() / 2.0F > 1.0F) {
            playerCar.setMoveSpeed(playerCar.getMoveSpeed() / 2.0F);
         }

         move = playerCar.getPointB().calcSub(playerCar.getPointA()).normalize();
         move.scalarMul(playerCar.getMoveSpeed() * brakeFactor);
         move.set(move.x, 0.0F, move.z);
         SimpleVector pull = playerCar.getPointA().calcSub(playerCar.getTransformedCenter()).normalize();
         pull.set(pull.x, 0.0F, pull.z);
         pull.scalarMul(0.4F);
         playerCar.translate(pull);
         if(playerCar.hasTarget) {
            playerCar.speedFactor += 0.01F;
         } else if(playerCar.dying) {
            playerCar.speedFactor -= 0.01F;
         }
      }

      // Movement and acceleration of delayRatio per frame apply only after GO while racing.
      if(activeMillis > 0L && gameState == 1) {
         playerCar.translate(move);
         playerCar.setMoveSpeed(playerCar.getMoveSpeed() + playerCar.getDelayRatio());
         playerCar.wobbleParts();
      }

      // Every third frame a skid mark is left behind while drifting
      if(trailCounter < 2) {
         ++trailCounter;
      } else {
         trailCounter = 0;
         if(drifting) {
            Object3D skidMark = new Object3D(CarModelCache.getInstance().getPlaneModel());
            gameWorld.addObject(skidMark);
            skidMark.clearTranslation();
            skidMark.translate(playerCar.getTransformedCenter());
            skidMark.translate(0.0F, 2.2F, 0.0F);
            skidMark.clearRotation();
            float trackAngle = SceneTools.angleBetween((SimpleVector)playerCar.getTrack().nextValue(), (SimpleVector)playerCar.getTrack().getHeadValue());
            skidMark.rotateX(SceneTools.toRadians(90.0F));
            skidMark.rotateY(trackAngle);
            // The oldest mark is removed once more than 50 are held, before the new one is added.
            if(pendingObjects.size() > 50) {
               gameWorld.removeObject((Object3D)pendingObjects.get(0));
               pendingObjects.remove(0);
            }

            pendingObjects.add(skidMark);
         }
      }

      // Both directions are folded into the first quadrant, and the track direction is scaled so
      // its larger part is 1. An angle under alignThreshold (0.4 rad) counts as aligned and saves
      // the car's steering and matrices.
      SimpleVector trackDirection = playerCar.getPointA().calcSub(playerCar.getPointB());
      if(Math.abs(trackDirection.x) > Math.abs(trackDirection.z)) {
         trackDirection.z = Math.abs(trackDirection.z / trackDirection.x);
         trackDirection.x = 1.0F;
      } else {
         trackDirection.x = Math.abs(trackDirection.x / trackDirection.z);
         trackDirection.z = 1.0F;
      }

      trackDirection.y = 0.0F;
      float alignAngle = trackDirection.calcAngle(new SimpleVector(Math.abs(playerCar.getZAxis().x), 0.0F, Math.abs(playerCar.getZAxis().z)));
      SimpleVector currentZAxis = playerCar.getZAxis();
      float directionZ = trackDirection.z;
      float directionX = trackDirection.x;
      float axisZ = currentZAxis.z;
      float axisX = currentZAxis.x;
      if(alignAngle > alignThreshold) {
         aligned = false;
      } else {
         if(alignAngle < alignThreshold) {
            savedSteer = playerCar.speedFactor;
            savedTranslation = playerCar.getTranslationMatrix().cloneMatrix();
            savedRotation = playerCar.getRotationMatrix().cloneMatrix();
         }

         aligned = true;
      }

      updateFighter(playerCar);
      animateArrows();
      effects.updateCollisions();

      for(int carIndex = 0; carIndex < aiCars.length; ++carIndex) {
         // ITEM_BOMB rubber band: an AI car behind the player by more than its cost gap runs at
         // its armor speed, one ahead by more than its sell gap at its damage speed, and otherwise
         // at its base scale. With gaps -5 and 100, an AI car 10 points behind uses armor and one
         // 150 ahead uses damage.
         if(gameMode == ITEM_BOMB) {
            int aiIndex = aiCars[carIndex].getCurrentIndex();
            int playerIndex = playerCar.getCurrentIndex();
            if(aiIndex < playerIndex) {
               if(aiIndex - playerIndex < aiCars[carIndex].getCostValue()) {
                  aiCars[carIndex].setMaxSpeed(aiCars[carIndex].getArmor());
               } else {
                  aiCars[carIndex].setMaxSpeed(aiCars[carIndex].getBaseScale());
               }
            } else if(aiIndex - playerIndex > aiCars[carIndex].getSellValue()) {
               aiCars[carIndex].setMaxSpeed(aiCars[carIndex].getDamage());
            } else {
               aiCars[carIndex].setMaxSpeed(aiCars[carIndex].getBaseScale());
            }
         }

         SimpleVector aiZAxis = aiCars[carIndex].getZAxis();
         aiZAxis.scalarMul(-aiCars[carIndex].getMoveSpeed() * brakeFactor);
         // AI cars still under the lap count and visible steer and drive; engaged, visible cars in
         // mode 3 call updatePosition instead.
         if(aiCars[carIndex].getRepeatCount() < cullDistance && aiCars[carIndex].getVisibility()) {
            aiCars[carIndex].loadTrack(aiCars[carIndex].getTrack());
            aiCars[carIndex].getBoundUnit().loadTrack(aiCars[carIndex].getBoundUnit().getTrack());
            if(gameMode == MODE_PVP) {
               SceneTools.faceTarget(aiCars[carIndex]);
            } else if(SceneTools.isInsideTurnRadius(aiCars[carIndex])) {
               SceneTools.faceTarget(aiCars[carIndex]);
            } else {
               SceneTools.avoidObstacles(aiCars[carIndex], groundPlane);
            }

            if(activeMillis > 0L && gameState == 1) {
               if(gameMode2 == 3 && aiCars[carIndex].isEngaged() && aiCars[carIndex].getVisibility()) {
                  aiCars[carIndex].updatePosition();
               } else {
                  aiCars[carIndex].setMoveSpeed(aiCars[carIndex].getMoveSpeed() + aiCars[carIndex].getDelayRatio());
                  aiCars[carIndex].translate(aiZAxis);
                  if(!aiCars[carIndex].getSpareUnit().getVisibility()) {
                     SceneTools.resetRotation(aiCars[carIndex]);
                  }

                  aiCars[carIndex].wobbleParts();
                  aiCars[carIndex].rotateY(-aiCars[carIndex].speedFactor);
               }

               if(gameMode == ITEM_BOMB) {
                  // ITEM_BOMB AI cars fire at random: the current time must divide evenly by a
                  // number from randomInt(1, 10000), a random boolean must hold and the attack
                  // must be due; the next is then one attack period later. PVP rivals try to
                  // attack once stateValue passes 10.
                  if(aiCars[carIndex].getVisibility() && System.currentTimeMillis() % SceneTools.randomInt(1, 10000) == 0L && SceneTools.randomBoolean() && aiCars[carIndex].getNextAttackAt() <= elapsedMillis) {
                     if(aiCars[carIndex].getSkillId() == 8) {
                        aiCars[carIndex].getBoundUnit().getTrack().seekTo(aiCars[carIndex].getTrack().getHeadNode().getDepth());
                     }

                     aiCars[carIndex].spawnEffect(aiCars[carIndex].getSkillId(), aiCars[carIndex].getFireIntervalMs());
                     aiCars[carIndex].setNextAttackAt(Long.valueOf(elapsedMillis + aiCars[carIndex].getAttackPeriod().longValue()));
                  }
               } else if(gameMode == MODE_PVP && stateValue > 10) {
                  aiCars[carIndex].tryAttack();
               }
            }
         } else {
            // Finished or hidden AI cars slow by 0.015 a frame and keep steering.
            aiCars[carIndex].loadTrack(aiCars[carIndex].getTrack());
            if(aiCars[carIndex].getMoveSpeed() > 0.0F) {
               aiCars[carIndex].setMoveSpeed(aiCars[carIndex].getMoveSpeed() - 0.015F);
            } else {
               aiCars[carIndex].setMoveSpeed(0.0F);
            }

            if(gameMode == MODE_PVP) {
               SceneTools.faceTarget(aiCars[carIndex]);
            } else if(SceneTools.isInsideTurnRadius(aiCars[carIndex])) {
               SceneTools.faceTarget(aiCars[carIndex]);
            } else {
               SceneTools.avoidObstacles(aiCars[carIndex], groundPlane);
            }

            aiCars[carIndex].wobbleParts();
            aiCars[carIndex].rotateY(-aiCars[carIndex].speedFactor);
            aiCars[carIndex].translate(aiZAxis);
         }

         updateFighter(aiCars[carIndex]);
         // Mode 3 lifts cars that sank below y -2.6 by 0.25 a frame.
         if(gameMode2 == 3 && aiCars[carIndex].getTransformedCenter().y < -2.6D) {
            aiCars[carIndex].translate(0.0F, 0.25F, 0.0F);
         }
      }

      int[] indices = new int[aiCars.length];

      // Collects each AI car's track index for ImageDraw.rankIn.
      for(; i < aiCars.length; ++i) {
         indices[i] = aiCars[i].getCurrentIndex();
      }

      effects2.update();
      // The player's rank from every car's track index.
      cameraMode = ImageDraw.rankIn(playerCar.getCurrentIndex(), indices);
      updated = true;
   }

   @Override
   public final void resize(GL10 gl, int width, int height) {
   }

	float currentDistance;
	/**
	 * Makes the GO-time item 3 check run once per scene instance.
	 */
	private boolean pvpHintPending = true;
	/**
	 * Layout of the exit dialog: its image at dialogBaseY + 47 and its buttons at baseY +
	 * buttonOffsetY, all plus cameraDepth while sliding.
	 */
	public static int dialogBaseY;
	public static int baseY;
	static int idleLimit = baseDelay + 45;
	/**
	 * Result-screen button that onTouchUp clears when its box is tapped.
	 */
	public static boolean hasBoostButton;
	public static int buttonOffsetY;
	Long[] timeStamps = new Long[10];
	boolean bannerShown = false;

	/**
	 * Each GL frame: the load path while assetsReady is false, otherwise rendering, overlays, HUD
	 * and text, then the race clock, physics, end checks and the once-a-second frame-rate sample.
	 * Exceptions in the drawing part are printed and the frame goes on to the update part.
	 */
	@Override
	public final void drawFrame(GL10 gl) {
		timeStamps[0] = System.currentTimeMillis();

		if (!assetsReady) {
			Long startTime = System.currentTimeMillis();
			uiHandler.sendEmptyMessage(0);
			frameBuffer.clear(RGBColor.BLACK);
			System.out.println("llloading");
			ImageDraw.drawImage(frameBuffer, "index_back", 0, 0, 800, 512,
					255, false, null);
			// The first load brings in textures and item models before resetState; later loads
			// only reset.
			if (!assetsLoaded) {
				int textureCount = ImageDraw.textureManager.getTextureCount();
				TextureLoader.loadGameTextures(appContext);
				Logger2.log("Stimes", "texture::"
						+ (ImageDraw.textureManager.getTextureCount() - textureCount)
						+ "::"
						+ (System.currentTimeMillis() - startTime.longValue()));
				startTime = System.currentTimeMillis();
				CarModelCache modelCache = CarModelCache.getInstance();
				Resources resources = appContext.getResources();
				modelCache.loadItems(resources);
				Logger2.log("Stimes", "model::"
						+ (System.currentTimeMillis() - startTime.longValue()));
				startTime = System.currentTimeMillis();
				resetState();
				Logger2.log("Stimes", "restart::"
						+ (System.currentTimeMillis() - startTime.longValue()));
				assetsLoaded = true;
			} else {
				if (!contextLoaded) {
					TextureLoader.loadGameTextures(appContext);
					contextLoaded = true;
				}
				resetState();
			}

			// Message 3 follows a completed load.
			if (assetsReady && assetsLoaded) {
				uiHandler.sendEmptyMessage(3);
			}

			Logger2.log("Stimes", "" + (System.currentTimeMillis() - startTime.longValue()));
			frameBuffer.display();
		} else {
			try {
				int state = gameState;
				// Per-frame timing while racing: bonusValue is the frame time, and speedScale is
				// that over 100 ms, capped at 1, so 40 ms gives 0.4.
				if (gameState == 1) {
					bonusValue = System.currentTimeMillis() - lastTickMillis;
					speedScale = Math.min(bonusValue, 100L) / 100.0F;
					lastTickMillis = System.currentTimeMillis();
					// A new second: stateValue steps on, levelValue counts its wraps at 60, and
					// the per-second frame count and frame-time range restart. A gap of more than
					// a second resyncs to now instead of catching up.
					if (lastTickMillis - startTimeMillis > 1000L) {
						startTimeMillis += 1000L;
						if (lastTickMillis - startTimeMillis > 1000L) {
							startTimeMillis = lastTickMillis;
						}

						coinValue = scoreValue;
						scoreValue = 0;
						// Java's % keeps negative values, so the countdown survives the wrap: -3 %
						// 60 is -3.
						levelValue += (++stateValue >= 60 ? 1 : 0);
						stateValue %= 60;
						borderLeft = 1000;
						borderRight = 0;
					}

					++scoreValue;
					totalPlayMillis = lastTickMillis - startTimeMillis;
					borderLeft = (int) Math.min(borderLeft, bonusValue);
					borderRight = (int) Math.max(borderRight, bonusValue);
				}

				// The sky world renders first and the game world over it.
				frameBuffer.clear(GameState.ambientColor);
				ambientWorld.renderScene(frameBuffer);
				gameWorld.renderScene(frameBuffer);
				ambientWorld.draw(frameBuffer);
				gameWorld.draw(frameBuffer);
				if (gameState == 1) {
					camera2.align(playerCar);
				}

				// First tutorial level intro: each new stateValue moves the camera to a fixed shot
				// with a sound, and -4 freezes the race on the welcome dialog.
				if (GameState.levelIndex == 0 && menuState < 12) {
					if (lastStage != stateValue && elapsedMillis <= 0L) {
						if (stateValue == -10) {
							camera
									.setPosition(trackPoints[17][0],
											trackPoints[17][1] - 8.0F,
											trackPoints[17][2]);
							SoundPlayer.play(SoundManager.C_QIEHUAN);
						} else if (stateValue == -8) {
							camera
									.setPosition(
											SceneTools
													.getBoundingCorners(
															playerCar, 22.0F)[3].x,
											SceneTools
													.getBoundingCorners(
															playerCar, 22.0F)[3].y - 18.0F,
											SceneTools
													.getBoundingCorners(
															playerCar, 22.0F)[3].z);
							camera.lookAt(playerCar.getTransformedCenter());
							SoundPlayer.play(SoundManager.C_QIEHUAN);
						} else if (stateValue == -6) {
							camera.setPosition(SceneTools.getBoundingCorners(
									playerCar, 20.0F)[6].x,
									SceneTools.getBoundingCorners(playerCar,
											20.0F)[6].y - 10.0F,
									SceneTools.getBoundingCorners(playerCar,
											20.0F)[6].z);
							camera.lookAt(playerCar.getTransformedCenter());
							SoundPlayer.play(SoundManager.C_QIEHUAN);
						} else if (stateValue == -4) {
							gameState = 5;
							menuState = 12;
							dialogOffsetY = -480;
							dialogDirection = 0;
						}

						lastStage = stateValue;
					}

					// intro camera moves with black fade overlays
					if (stateValue == -10) {
						camera.moveCamera(4, 0.6F);
					} else if (stateValue == -9) {
						camera.moveCamera(4, 0.6F);
						// tick is tenths into the current second. Fades out use (tick - 6) * 3
						// from tick 7 (3, 6, 9) and fades in 10 - tick * 3 up to tick 2 (10, 7,
						// 4).
						int tick = (int) ((lastTickMillis - startTimeMillis) / 100L);
						int alpha = 0;
						if (tick >= 7 || tick <= 2) {
							if (tick <= 2) {
								alpha = 0;
							} else if (tick >= 7) {
								alpha = (tick - 6) * 3;
							}
						}

						ImageDraw.drawImage(frameBuffer, "black_bg1", 0, 0,
								800, 480, alpha, false, null);
						ImageDraw.drawImage(frameBuffer, "black_bg1", 0, 0,
								800, 480, alpha, false, null);
					} else if (stateValue == -8) {
						camera.moveCamera(3, 0.08F);
						int tick = (int) ((lastTickMillis - startTimeMillis) / 100L);
						int alpha = 0;
						if (tick >= 7 || tick <= 2) {
							if (tick <= 2) {
								alpha = 10 - tick * 3;
							} else if (tick >= 7) {
								alpha = 0;
							}
						}

						ImageDraw.drawImage(frameBuffer, "black_bg1", 0, 0,
								800, 480, alpha, false, null);
						ImageDraw.drawImage(frameBuffer, "black_bg1", 0, 0,
								800, 480, alpha, false, null);
					} else if (stateValue == -7) {
						camera.moveCamera(3, 0.08F);
						int tick = (int) ((lastTickMillis - startTimeMillis) / 100L);
						int alpha = 0;
						if (tick >= 7 || tick <= 2) {
							if (tick <= 2) {
								alpha = 0;
							} else if (tick >= 7) {
								alpha = (tick - 6) * 3;
							}
						}

						ImageDraw.drawImage(frameBuffer, "black_bg1", 0, 0,
								800, 480, alpha, false, null);
						ImageDraw.drawImage(frameBuffer, "black_bg1", 0, 0,
								800, 480, alpha, false, null);
					} else if (stateValue == -6) {
						camera.moveCamera(5, 0.04F);
						int tick = (int) ((lastTickMillis - startTimeMillis) / 100L);
						int alpha = 0;
						if (tick >= 7 || tick <= 2) {
							if (tick <= 2) {
								alpha = 10 - tick * 3;
							} else if (tick >= 7) {
								alpha = 0;
							}
						}

						ImageDraw.drawImage(frameBuffer, "black_bg1", 0, 0,
								800, 480, alpha, false, null);
						ImageDraw.drawImage(frameBuffer, "black_bg1", 0, 0,
								800, 480, alpha, false, null);
					} else if (stateValue == -5) {
						camera.moveCamera(5, 0.04F);
						int tick = (int) ((lastTickMillis - startTimeMillis) / 100L);
						int alpha = 0;
						if (tick >= 7 || tick <= 2) {
							if (tick <= 2) {
								alpha = 0;
							} else if (tick >= 7) {
								alpha = (tick - 6) * 3;
							}
						}

						ImageDraw.drawImage(frameBuffer, "black_bg1", 0, 0,
								800, 480, alpha, false, null);
					}
				} else {
					if (GameState.levelIndex == 0 && menuState > 12
							|| GameState.levelIndex >= 2) {
						// Countdown from stateValue -5 to 0 before the clock starts: the camera
						// sweeps toward the car in three moves.
						if (stateValue >= -5 && stateValue <= 0
								&& elapsedMillis <= 0L) {
							if (gameState != 5 && GameState.levelIndex >= 2) {
								if (stateValue >= -4 && stateValue <= -3) {
									camera.moveCamera(1, 0.22F);
								} else if (stateValue >= -2 && stateValue < 0) {
									camera.moveCamera(5, 0.6F);
								} else if (stateValue >= 0) {
									camera.moveCamera(2, 0.15F);
								}
							}

							camera.lookAt(playerCar.getTransformedCenter());
						}

						// Start lights: go3 always, the second light from -2 and the third from
						// -1.
						if (stateValue < 0) {
							ImageDraw.drawImage(frameBuffer, "go3", 295, 65, 0,
									0, 255, false, null);
							if (stateValue >= -2) {
								ImageDraw.drawImage(frameBuffer, "go2", 365,
										65, 0, 0, 255, false, null);
							} else {
								ImageDraw.drawImage(frameBuffer, "go0", 365,
										65, 0, 0, 255, false, null);
							}

							if (stateValue >= -1) {
								ImageDraw.drawImage(frameBuffer, "go1", 435,
										65, 0, 0, 255, false, null);
							} else {
								ImageDraw.drawImage(frameBuffer, "go0", 435,
										65, 0, 0, 255, false, null);
							}
						}

						// Each countdown sound plays once, as stateValue changes.
						if (lastStage != stateValue && elapsedMillis <= 0L) {
							if (stateValue == -3) {
								SoundPlayer.play(SoundManager.COUNT_THREE);
							} else if (stateValue == -2) {
								SoundPlayer.play(SoundManager.COUNT_TWO);
							} else if (stateValue == -1) {
								SoundPlayer.play(SoundManager.COUNT_ONE);
							} else if (stateValue == 0) {
								SoundPlayer.play(SoundManager.COUNT_GO);
							}

							lastStage = stateValue;
						}
					}

					if (elapsedMillis > 0L) {
						if (bannerEndTime >= elapsedMillis) {
							ImageDraw.drawImage(frameBuffer, bannerName, 250,
									100, 0, 0, 255, false, null);
						}

						if (bannerEndTime2 >= elapsedMillis) {
							ImageDraw.drawImage(frameBuffer, bannerName2, 250,
									350, 0, 0, 255, false, null);
						}
					}

					// The exit and purchase panel offset slides here, one scrollStep a frame.
					if (shakeOffset == 1) {
						if (cameraDepth < 0) {
							cameraDepth = cameraDepth + scrollStep;
						} else {
							cameraDepth = 0;
							shakeOffset = 0;
						}
					} else if (shakeOffset == -1) {
						if (cameraDepth > -480) {
							cameraDepth = cameraDepth - scrollStep;
						} else {
							actStarted = false;
							exitDialog = false;
							cameraDepth = -480;
							shakeOffset = 0;
						}
					}

					if (gameMode == ITEM_BOMB) {
						// First tutorial level: progress along the track opens steps at track
						// indices 8, 30, 90 and 200 and sets up the chase scenes.
						if (GameState.levelIndex == 0) {
							if (playerCar.getCurrentIndex() >= 8
									&& menuState < 14) {
								gameState = 5;
								menuState = 14;
								dialogDirection = 0;
							} else if (playerCar.getCurrentIndex() >= 0
									&& menuState == 15) {
								if (playerCar.getCurrentIndex() < 8) {
									enabled = false;
								}

								if (playerCar.getCurrentIndex() >= 8) {
									enabled = true;
									menuState = 110;
								}
							} else if (chaseActive && menuState >= 16
									&& menuState <= 19) {
								cameraLocked = true;
								playerCar.setMoveSpeed(0.1F);
								aiCars[0].setMoveSpeed(0.1F);
								aiCars[0].getBoundUnit().setMoveSpeed(1.0F);
								camera
										.setPosition(
												SceneTools
														.getBoundingCorners(
																playerCar, 40.0F)[4].x,
												SceneTools
														.getBoundingCorners(
																playerCar, 20.0F)[4].y - 10.0F,
												SceneTools
														.getBoundingCorners(
																playerCar, 40.0F)[4].z);
								camera
										.lookAt(playerCar
												.getTransformedCenter());
							}

							if (chaseActive
									&& !aiCars[0].getBoundUnit()
											.getVisibility()
									&& menuState == 19) {
								chaseActive = false;
								cameraLocked = false;
								menuState = 110;
							} else if (menuState == 110) {
								if (playerCar.getCurrentIndex() >= 30) {
									gameState = 5;
									menuState = 112;
									dialogDirection = 0;
								}
							} else if (menuState == 114) {
								if (playerCar.getCurrentIndex() >= 90) {
									gameState = 5;
									menuState = 115;
									dialogDirection = 0;
								}
							} else if (menuState == 118) {
								// Steering is refused from index 195 to 200; at 200 the chase
								// starts with AI 1 five points ahead and the player at a corner
								// 100 units around it.
								if (playerCar.getCurrentIndex() >= 195
										&& playerCar.getCurrentIndex() <= 200) {
									enabled = false;
								}

								if (playerCar.getCurrentIndex() >= 200) {
									enabled = true;
									chaseActive = true;
									aiCars[1].clearTranslation();
									aiCars[1].setGroupVisible(true);
									aiCars[1].clearRotation();
									int nodeIndex = (playerCar.getTrack().getHeadNode().getDepth() + 5 + playerCar
											.getTrack().getSize())
											% playerCar.getTrack().getSize();
									float angle = SceneTools
											.angleBetween(
													(SimpleVector) playerCar
															.getTrack().getAt(
																	nodeIndex),
													(SimpleVector) playerCar
															.getTrack().getAt(
																	nodeIndex - 1));
									aiCars[1].translate((SimpleVector) playerCar
											.getTrack().getAt(nodeIndex));
									aiCars[1].yawAngle = angle;
									aiCars[1].rotateY(angle);
									playerCar.clearTranslation();
									playerCar.clearRotation();
									SimpleVector spawnPoint = SceneTools
											.getBoundingCorners(aiCars[1],
													100.0F)[0];
									playerCar.translate(spawnPoint.x, -2.0F, spawnPoint.z);
									playerCar.rotateY(angle);
									gameState = 1;
									menuState = 120;
									chaseStartTime = elapsedMillis;
								}
							} else if (chaseActive && menuState >= 120
									&& menuState <= 125) {
								playerCar.setMoveSpeed(0.1F);
								aiCars[0].setMoveSpeed(0.1F);
								aiCars[1].setMoveSpeed(0.1F);
								if (menuState == 120) {
									// This step waits one whole second of race time before its
									// dialog.
									chaseCount = (int) ((elapsedMillis - chaseStartTime) / 1000L);
									if (chaseCount > 0) {
										menuState = 121;
										gameState = 5;
										dialogOffsetY = -480;
										dialogDirection = 0;
									}
								}
							}
						}

						if (GameState.levelIndex == 0 && menuState > 12) {
							drawHud(gl);
						} else if (GameState.levelIndex >= 2) {
							if (gameMode2 == 0 || gameMode2 == 2 || gameMode2 == 4) {
								drawHud(gl);
							} else if (gameMode2 == 1) {
								TimeAttackScreen.drawHud2(gl);
							} else if (gameMode2 == 3) {
								GameScreen.drawHud(gl);
							}
						}

						// A boost draws a full-screen overlay twice the screen's size, centred,
						// cycling four frames every 25 ms.
						if (playerCar.getHitEffect().getVisibility()
								&& (gameState == 1 || gameState == 5)) {
							ImageDraw.drawImage(frameBuffer, "boost"
									+ System.currentTimeMillis() / 25L % 4L,
									-400, -240, 1600, 960, 255, false, null);
						}

						// Once at GO: if inventory item 3 is held, setTrackState(3) is sent and
						// the secondary skill fires with GameState.idleLimit.
						if (gameState == 1 && stateValue == 0 && pvpHintPending) {
							if (ItemInventory.getInstance()
									.getCount(3) > 0) {
								GameManager
										.getInstance();
								GameManager
										.setTrackState(3);
								playerCar.spawnEffect(playerCar
										.getSecondarySkillId(),
										GameState.idleLimit);
							}

							pvpHintPending = false;
						}
					} else if (gameMode == MODE_PVP) {
						GameHud.updateFrame();
						if (gameState == 1 && stateValue == 0 && pvpHintPending) {
							if (ItemInventory.getInstance()
									.getCount(3) > 0) {
								GameManager
										.getInstance();
								GameManager
										.setTrackState(3);
								playerCar.spawnEffect(playerCar
										.getSecondarySkillId(),
										GameState.idleLimit);
							}

							pvpHintPending = false;
						}

						if (gameState != 2 && gameState != 3) {
							drawMiniMap();
						}
					} else if (gameMode == MODE_SHOP) {
						RaceScene.drawMiniMap();
					}
				}

				// Tutorial levels and guides use updateFrame for their dialogs and overlays.
				if (GameState.levelIndex < 2
						|| com.jallatro.race.GameState.guideShowing) {
					updateFrame();
				}

				// Skip button in the first tutorial level from stateValue -3 until the race ends.
				if (GameState.levelIndex == 0 && stateValue > -4
						&& gameState != 2 && gameState != 3) {
					ImageDraw.drawImage(frameBuffer, "btn_tiaoguo", 350, 400,
							0, 0, 255, false, null);
				}

				// Exit dialog, hidden while a guide shows.
				if (exitDialog) {
					if (com.jallatro.race.GameState.guideShowing) {
						exitDialog = false;
					} else {
						ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
								800, 480, 255, false, null);
						ImageDraw.drawImage(frameBuffer, "con_exit_bg", dialogX2 + 105,
								dialogBaseY + 40 + 7 + cameraDepth, 0, 0, 255, false, null);
						if (buttonHighlighted) {
							ImageDraw.drawImage(frameBuffer, "con_exit_jixu1",
									buttonX + 110 - 10, baseY + buttonOffsetY
											+ cameraDepth, 0, 0, 255, false, null);
						} else {
							ImageDraw.drawImage(frameBuffer, "con_exit_jixu",
									buttonX + 110 - 10, baseY + buttonOffsetY
											+ cameraDepth, 0, 0, 255, false, null);
						}

						if (bonusFlag) {
							ImageDraw.drawImage(
									frameBuffer,
									"con_exit1",
									closeButtonX - 350, baseY + buttonOffsetY
											+ cameraDepth, 0, 0, 255, false, null);
						} else {
							ImageDraw.drawImage(
									frameBuffer,
									"con_exit",
									closeButtonX - 350, baseY + buttonOffsetY
											+ cameraDepth, 0, 0, 255, false, null);
						}
					}
				}

				// Tutorial texts draw only once the dialog has fully slid in.
				if (dialogPending && !exitDialog && dialogOffsetY == 0) {
					if (finishDialog) {
						TextRenderer.drawTextGL(gl,
								"开局时使用冲刺，能迅速帮您取得领先位置！",
								225, 229, 20, 8);
					} else if (hasButtonB) {
						if (buttonTypeA == 1 && gameState == 5) {
							TextRenderer.drawTextGL(gl,
									"火箭弹能够攻击正前方的一名对手,", 230,
									210, 20, 8);
							TextRenderer.drawTextGL(gl, "是颇具技巧性的武器！",
									230, 240, 20, 8);
						} else if (buttonTypeA == 2 && gameState == 5) {
							TextRenderer.drawTextGL(gl, "现在，再发射另外一枚火箭弹！",
									230, 210, 20, 8);
						} else if (buttonTypeA == 3 && gameState == 5) {
							TextRenderer.drawTextGL(gl, "前方道路扫清啦！", 230, 210,
									20, 8);
							TextRenderer.drawTextGL(gl,
									"快使用冲刺甩开对手！", 230, 240, 20, 8);
						} else if (buttonTypeA == 4 && gameState == 5) {
							TextRenderer.drawTextGL(gl,
									"干的漂亮！连续使用火箭弹攻击前方的对手，", 230,
									210, 20, 8);
							TextRenderer.drawTextGL(gl,
									"可助您快速扫清前方的道路！", 230,
									240, 20, 8);
						}
					} else if (hasButtonC) {
						if (buttonTypeB == 1 && gameState == 5) {
							TextRenderer.drawTextGL(gl,
									"当您的前方有多个对手需要超越时,", 230,
									210, 20, 8);
							TextRenderer.drawTextGL(gl,
									"就轮到闪电风暴登场啦！", 230, 240, 20,
									8);
						} else if (buttonTypeB == 2 && gameState == 5) {
							TextRenderer.drawTextGL(gl,
									"趁现在，赶紧使用冲刺甩开他们吧！",
									230, 210, 20, 8);
						} else if (buttonTypeB == 3 && gameState == 5) {
							TextRenderer.drawTextGL(gl,
									"完美！下次当您遭遇强劲对手的时候,",
									230, 210, 20, 8);
							TextRenderer.drawTextGL(gl,
									"别忘了使用道具助自己一臂之力哦！", 230,
									240, 20, 8);
						}
					}
				} else {
					boolean boostShown = hasBoostButton;
					// Reward amounts print once pendingSettle is set and no panel covers the
					// screen.
					if ((gameState == 3 || gameState == 2) && countdown <= 0) {
						if (pendingSettle) {
							if (gameMode == ITEM_BOMB) {
								if (!inputLockedA
										&& !inputLockedB
										&& (gameMode2 != 1
												|| !TimeAttackScreen.reviveEnabled || gameState != 2)
										&& GiftOfferPanel.drawMiniMap() == -1
										&& (GameScreen.finished2 || gameMode2 != 3)
										&& !exitDialog) {
									TextRenderer.drawTextGL(gl, "X"
											+ priceTable.getFirstValue(), 279,
											320, 27, 8);
									TextRenderer.drawTextGL(gl, "X"
											+ priceTable.getSecondValue(), 581,
											320, 27, 8);
								}
							} else if (gameMode == MODE_PVP) {
								TextRenderer.drawTextGL(gl, "X" + ammoCountA, 270, 320,
										27, 8);
								TextRenderer.drawTextGL(gl, "X" + ammoCountC, 420, 320,
										27, 8);
								TextRenderer.drawTextGL(gl, "X" + ammoCountB, 570, 320,
										27, 8);
							}
						}

						if (gameMode == MODE_PVP) {
							if (finished) {
								if (!hasBoostButton && !boxGiftWon) {
								}
							}
						} else if (hasWheelPanel) {
							TextRenderer.drawTextGL(gl, "恭喜你购车成功！",
									dialogX2 + 200, buttonY + 30, 20,
									8);
						}
					}

					if (com.jallatro.race.GameState.guideShowing
							&& dialogOffsetY == 0) {
						switch (com.jallatro.race.GameState.guideType) {
						case 10:
							TextRenderer
									.drawTextGL(
											gl,
											"在持有技能道具的情况下，点击就能激活技能。",
											150, 230, 22, 8);
							TextRenderer
									.drawTextGL(
											gl,
											"数量耗尽时点击技能，将消耗钻石购买并直接使用。",
											150, 275, 22, 8);
							break;
						case 11:
							TextRenderer.drawTextGL(gl,
									"赛车在行驶过程中会逐渐为技能充能。",
									170, 230, 22, 8);
							TextRenderer.drawTextGL(gl,
									"充能完毕之后，可以免费使用一次该技能！",
									170, 275, 22, 8);
							break;
						case 17:
							TextRenderer.drawTextGL(gl,
									"欢迎来到PVP竞技场！", 200, 210, 22, 8);
							TextRenderer.drawTextGL(gl,
									"在这里，您可以驾驶赛车与对手一决胜负，",
									200, 235, 22, 8);
							TextRenderer.drawTextGL(gl,
									"先通过终点线者为胜！",
									200, 260, 22, 8);
							break;
						case 19:
							TextRenderer.drawTextGL(gl,
									"敌人发动了攻击！在PVP比赛中，",
									240, 240, 22, 8);
							TextRenderer.drawTextGL(gl,
									"敌人发动攻击时，您的车手会做好防御准备",
									240, 285, 22, 8);
							break;
						case 20:
							TextRenderer.drawTextGL(gl,
									"当游标停在中央的蓝色区域时，",
									220, 240, 22, 8);
							TextRenderer.drawTextGL(gl,
									"点击护盾技能进行防御。", 220,
									275, 22, 8);
							break;
						case 21:
							TextRenderer.drawTextGL(gl, "就是现在！",
									170, 260, 22, 8);
							TextRenderer.drawTextGL(gl,
									"使用护盾进行防御！", 170, 305,
									22, 8);
							break;
						case 22:
							TextRenderer.drawTextGL(gl, "干的漂亮！",
									200, 210, 22, 8);
							TextRenderer.drawTextGL(gl,
									"您的赛车性能越好，越容易防住对手的攻击！",
									200, 255, 22, 8);
							break;
						case 23:
							TextRenderer.drawTextGL(gl,
									"\tPVP比赛后能获得大量的金币和经验奖励，",
									170, 230, 22, 8);
							TextRenderer.drawTextGL(gl,
									"若比赛胜利还能获得神秘宝箱奖励哦！",
									170, 275, 22, 8);
							break;
						case 25:
							TextRenderer.drawTextGL(gl,
									"技能未冷却的时候，", 170, 230, 22, 8);
							TextRenderer.drawTextGL(gl,
									"您可以消耗20钻石直接使用技能。",
									170, 275, 22, 8);
							break;
						case 28:
							TextRenderer.drawTextGL(gl,
									"踩到加速板可以为【冲刺】技能填充氮气。",
									200, 210, 22, 8);
							TextRenderer.drawTextGL(gl,
									"氮气充填的进度可以在技能上方确认。",
									200, 235, 22, 8);
							break;
						case 29:
							TextRenderer.drawTextGL(gl,
									"氮气充填完毕！请点击使用。",
									250, 180, 22, 8);
							TextRenderer.drawTextGL(gl,
									"每次您使用冲刺技能", 250, 205, 22, 8);
							TextRenderer.drawTextGL(gl,
									"都能提高赛车的基础速度。",
									250, 230, 22, 8);
							break;
						default:
							break;
						}
					}

					if (GameState.levelIndex == 0 && dialogOffsetY == 0) {
						switch (menuState) {
						case 12:
							TextRenderer.drawTextGL(gl,
									"欢迎来到比赛训练场！", 250, 205,
									22, 8);
							TextRenderer.drawTextGL(gl,
									"如果你已经知道如何操作，", 250,
									230, 22, 8);
							TextRenderer.drawTextGL(gl,
									"可以点击跳过教学哦！", 250, 255,
									22, 8);
							break;
						case 14:
							TextRenderer.drawTextGL(gl,
									"按住方向键来控制车辆转向。",
									200, 220, 22, 8);
							break;
						case 112:
							TextRenderer.drawTextGL(gl,
									"使用冲刺可以大幅提高赛车的速度。", 220,
									220, 22, 8);
							break;
						case 115:
							TextRenderer.drawTextGL(gl,
									"您也可以使用重力感应来操纵赛车。", 220,
									200, 22, 8);
							TextRenderer
									.drawTextGL(gl,
											"请点击上方的按键切换操作方式。",
											220, 235, 22, 8);
							break;
						case 121:
							TextRenderer
									.drawTextGL(gl,
											"使用屏幕左侧的道具能攻击敌人，",
											220, 200, 22, 8);
							TextRenderer.drawTextGL(gl,
									"取得优势。", 220, 235,
									22, 8);
							break;
						default:
							break;
						}
					}

					if (exitDialog
							&& com.jallatro.race.GameState.guideShowing) {
						exitDialog = false;
					} else {
						if (gameMode == MODE_SHOP) {
							RaceScene.drawHud(gl);
						}

						if (gameMode2 == 1) {
							TimeAttackScreen.drawHud(gl);
						} else if (gameMode2 == 3) {
							GameScreen.drawHints(gl);
						}

					}
				}

				frameBuffer.display();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.log("Drawing thread terminated!", 2);
			}

			if (assetsReady) {
				if (stateValue >= 0) {
					if (elapsedMillis == 0L) {
						playerCar.resetTimers();

						for (int i = 0; i < aiCars.length; i++) {
							aiCars[i].resetTimers();
						}
					}

					updatePlayTime();
					currentTime = elapsedMillis;
				}

				// Physics only after the clock has run and while racing.
				if (activeMillis > 0L && gameState == 1 && stateValue >= 0) {
					updateCarPhysics();
				}

				// After-race driving while countdown lasts: modes other than 1 and 3 on either
				// ending (the shop race until its revive offer shows), and modes 1 and 3 on a win
				// or on a loss with no revive offer or active game.
				if (gameMode2 != 1 && gameMode2 != 3) {
					if (gameMode == MODE_SHOP) {
						if (!RaceScene.reviveShown && countdown > 0) {
							updateCarPositions();
						}
					} else if (countdown > 0
							&& (gameState == 2 || gameState == 3)) {
						updateCarPositions();
					}
				} else if (gameState == 3) {
					if (countdown > 0) {
						updateCarPositions();
					}
				} else if (gameState == 2) {
					if (gameMode2 == 1 && !TimeAttackScreen.reviveEnabled) {
						if (countdown > 0) {
							updateCarPositions();
						}
					} else if (gameMode2 == 3
							&& !GameScreen.gameActive && countdown > 0) {
						updateCarPositions();
					}
				}

				if (activeMillis > 0L && gameState == 1) {
					// announce the final lap once
					if (cullDistance > 1
							&& playerCar.getRepeatCount() == cullDistance - 1
							&& !bannerShown) {
						SoundPlayer.play(SoundManager.FINAL_LAP);
						bannerName = "zhyq";
						bannerEndTime = elapsedMillis + bannerDuration;
						bannerShown = true;
					}

					// The first tutorial level ends as a win at track index 320.
					if (GameState.levelIndex == 0 && playerCar.getCurrentIndex() >= 320) {
						gameState = 3;
					}

					// The threshold on cameraMode that chooses state 2 over 3 is 3 in mode 0, 1 in a
					// PVP race (as GameHud's end-of-game block has it) and 1 in mode 4.
					if (gameMode2 == 0) {
						if (playerCar.getRepeatCount() >= cullDistance) {
							if (cameraMode > 3) {
								gameState = 2;
							} else {
								gameState = 3;
							}
							if (gameMode == MODE_PVP && cameraMode > 1) {
								gameState = 2;
							}
						}
					} else if (gameMode2 == 4) {
						if (playerCar.getRepeatCount() >= cullDistance) {
							if (cameraMode > 1) {
								gameState = 2;
							} else {
								gameState = 3;
							}
						}
					} else if (gameMode2 == 2) {
						// elimination: every 20 intervals the last-ranked car drops out
						if (playerCar.getRepeatCount() < cullDistance
								&& aiCount != aiCars.length - lapCount) {
							// On a deadline the tracker sorts the cars and takes the one ranked
							// aiCount; if that is the player the race is lost, otherwise the car
							// is hidden, lifted 100 units and the next deadline set.
							if (endTimeMode2 - lastTimeStamp <= 0L) {
								effects.sortSprites();
								Fighter lastCar = effects.findByRank(aiCount);
								if (lastCar.silent) {
									gameState = 2;
								} else {
									endTimeMode2 = lastTimeStamp + 20L * dropInterval;
									--aiCount;
									lastCar.setGroupVisible(false);
									lastCar.shiftBy(0.0F, 100.0F, 0.0F);
								}
							}
						} else {
							gameState = 3;
						}
					} else {
						int mode = gameMode2;
					}

					if (!cameraLocked) {
						SceneTools.updateCamera(camera, playerCar, gameWorld);
					}
				} else if (countdown > 0
						&& (gameState == 2 || gameState == 3)) {
					if (gameState == 3 && gameMode != MODE_SHOP) {
						camera.setPosition(cameraTargetPos);
					}

					camera.lookAt(playerCar.getTransformedCenter());
				}
			}

			// Once a second: counts seconds spent far from the track (over 200 units), updates
			// minFps and maxFps, and sets brakeFactor from the frames counted.
			if (System.currentTimeMillis() - lastFpsTime >= 1000L) {
				if (elapsedMillis > 0L) {
					currentDistance = ((SimpleVector) playerCar.getTrack()
							.getHeadValue()).distance(playerCar
							.getTransformedCenter());
					if (currentDistance > 200.0F) {
						farDistanceCount += 1.0F;
					} else {
						farDistanceCount = farBaseline;
					}
				}

				System.out.println(frameCount);
				idleFrames = frameCount;
				// minFps only moves down and ignores 10 frames or fewer; maxFps takes any count
				// above minFps up to 60.
				if (idleFrames < minFps && idleFrames > 10) {
					minFps = idleFrames;
				}

				if (idleFrames > minFps && idleFrames <= 60) {
					maxFps = idleFrames;
				}

				brakeFactor = 1.0F;
				if (idleFrames < 40 && idleFrames > 10) {
					brakeFactor = 40.0F / idleFrames;
				}

				frameCount = 0;
				lastFpsTime = System.currentTimeMillis();
			}

			++frameCount;
			// lastTimeStamp only advances while racing after GO.
			if (gameState == 1 && stateValue >= 0) {
				lastTimeStamp = elapsedMillis;
			}
		}
	}

	static float isSoundOn;
	/**
	 * Set to 2 when the bonus package is tapped.
	 */
	public static int popupType;

	// Dispatches a touch release to the active dialog, panel, tutorial step or race button.
	public final void onTouchUp(float x, float y) {
		// A release ends touch steering.
		isTouchHandled = false;
		isTouchDown = false;
		
		if (exitDialog) {
			// The continue button closes the dialog and resumes; the exit button clears the world,
			// returns to the menus and, online, flags the battle and refreshes data.
			if (x >= buttonX + 110 && x <= buttonX + 120 + 110 && y >= baseY + buttonOffsetY
					&& y <= baseY + buttonOffsetY + 50) {
				bonusFlag = false;
				shakeOffset = -1;
				gameState = 1;
			} else {
				bonusFlag = false;
			}

			if (x >= closeButtonX - 350 && x <= closeButtonX + 120 - 350
					&& y >= baseY + buttonOffsetY
					&& y <= baseY + buttonOffsetY + 50) {

				buttonHighlighted = false;
				exitDialog = false;

				ambientWorld.setAmbientLight(0, 0, 0);
				gameWorld.removeAll();
				MemoryHelper.compact();
				GameState.score = 0;

				enterMenu();
				if (isOnlineMode) {// 网络版的
					if (com.jallatro.race.GameState.matchType == 6) {
						com.jallatro.tools.GameState.enterWorldMap = true;
						com.jallatro.race.GameState.inBattle = true;
						GameManager.getInstance();
						GameManager.refreshData();
					} else {
						com.jallatro.race.GameState.inBattle = true;
						com.jallatro.race.GameState.mainHandler.sendEmptyMessageDelayed(16, 100L);
						GameManager.getInstance();
						GameManager.refreshData();
					}
				}
			} else {
				buttonHighlighted = false;
			}
		}

		// Tutorial dialogs: a tap on the button the step points at starts the slide-out, and
		// drawHud then carries out the step.
		if (dialogPending && gameState != 2 && gameState != 3) {
			if (finishDialog && x >= 700 && x <= 770 && y >= 280
					&& y <= 340 && gameState == 5) {
				dialogDirection = -1;
			} else if (hasButtonB && gameState == 5) {
				
				if (buttonTypeA == 1) {
					if (x >= itemBtnX && x <= itemBtnX + 90 && y >= itemBtnY
							&& y <= itemBtnY + 80) {
						dialogDirection = -1;
					}
				} else if (buttonTypeA == 2) {
					if (x >= itemBtnX && x <= itemBtnX + 90 && y >= itemBtnY
							&& y <= itemBtnY + 80) {
						dialogDirection = -1;
					}
				} else if (buttonTypeA == 3) {
					if (x >= 700 && x <= 770 && y >= 280 && y <= 340) {
						dialogDirection = -1;
					}
				} else if (buttonTypeA == 4) {
					if (x >= 410 && x <= 410 + 119 && y >= 290 && y <= 340) {
						dialogDirection = -1;
					}
				}

			} else if (hasButtonC && gameState == 5) {
				if (buttonTypeB == 1) {
					if (x >= effectBaseX && x <= effectBaseX + 90 && y >= effectBaseY && y <= effectBaseY + 80
						&& elapsedMillis > 0) {
						dialogDirection = -1;
					}
				} else if (buttonTypeB == 2) {
					if (x >= 700 && x <= 770 && y >= 280 && y <= 340) {
						dialogDirection = -1;
					}
				} else if (buttonTypeB == 3) {
					if(x >= 410 && x <= 410 + 119 && y >= 290 && y <= 340){
						dialogDirection = -1;
					}
				}
			}
		}  else if (actStarted) {
			System.out.println("is_ShowBuyITem");
			// Purchase confirm: an affordable buy adds 10 through GameManager, rereads the count,
			// closes the panel and resumes; otherwise a charge is started for the price.
			if (x >= buttonX && x <= buttonX + 120 && y >= buttonY + 180
					&& y <= buttonY + 180 + 50) {

				switch (this.buyItemIndex) {

				// Counts are read back from the inventory after the purchase instead of being
				// added here. Indices 0 to 5 all read ItemInventory. Any
				// other index buys nothing.
				case 0:
					if (com.jallatro.race.GameState.canAfford(200)) {
						System.out.println("买导弹");
						GameManager.getInstance();
						GameManager.addStamina(10);
						bombCount = ItemInventory.getInstance().getCount(0);

						actStarted = false;

						gameState = 1;
						
					} else {
						// 余额不足时充值
						if(PayManager.instance == null){
							PayManager.instance = new PayManager();
						}
						PayManager.instance.startCharge(200);
					}
					break;
				case 1:
					if (com.jallatro.race.GameState.canAfford(350)) {
						System.out.println("买闪电");

						GameManager.getInstance();
						GameManager.addGold(10);
						flashCount = ItemInventory.getInstance().getCount(1);

						actStarted = false;

						gameState = 1;

					} else {
						if(PayManager.instance == null){
							PayManager.instance = new PayManager();
						}
						PayManager.instance.startCharge(350);
					}
					break;
				case 2:

					if (com.jallatro.race.GameState.canAfford(200)) {
						System.out.println("买加速");

						GameManager.getInstance();
						GameManager.addTicket(10);
						chongciCount = ItemInventory.getInstance().getCount(2);

						actStarted = false;

						gameState = 1;

					} else {
						if(PayManager.instance == null){
							PayManager.instance = new PayManager();
						}
						PayManager.instance.startCharge(200);
					}
					break;

				case 3:

					if (com.jallatro.race.GameState.canAfford(200)) {
						System.out.println("买导弹dj");
						GameManager.getInstance();
						GameManager.buyItem(0,10);
						bombCount = ItemInventory.getInstance().getCount(0);

						actStarted = false;
						gameState = 1;

					} else {
						if(PayManager.instance == null){
							PayManager.instance = new PayManager();
						}
						PayManager.instance.startCharge(200);
					}
					break;

				case 4:

					if (com.jallatro.race.GameState.canAfford(350)) {
						System.out.println("买闪电dj");

						GameManager.getInstance();
						GameManager.buyItem(1,10);
						flashCount = ItemInventory.getInstance().getCount(1);

						actStarted = false;
						gameState = 1;

					} else {
						if(PayManager.instance == null){
							PayManager.instance = new PayManager();
						}
						PayManager.instance.startCharge(350);
					}
					break;

				case 5:
					if (com.jallatro.race.GameState.canAfford(200)) {
						System.out.println("买加速dj");
						GameManager.getInstance();
						GameManager.buyItem(2,10);
						chongciCount = ItemInventory.getInstance().getCount(2);

						actStarted = false;
						gameState = 1;

					} else {
						if(PayManager.instance == null){
							PayManager.instance = new PayManager();
						}
						PayManager.instance.startCharge(200);
					}
					break;

				}
				buttonHighlighted = false;
			} else {
				buttonHighlighted = false;
			}
			//购买栏关闭
			if (x >= closeButtonX && x <= closeButtonX + 40
					&& y >= panelY2 + 10 && y <= panelY2 + 10 + 40) {
            	shakeOffset = -1;
				gameState = 1;
			}
			bonusFlag = false;
			// The service button opens MainActivity's service popup.
			if (x >= buyBtnX && x <= buyBtnX + 120 && y >= buyBtnY
					&& y <= buyBtnY + 50) {
				MainActivity.servicePop();
			}

		} else {
			// The lottery or buy panel takes the tap while its lock is set.
			if (inputLockedA) {
				LotteryPanel.isClearOfButtons(x, y);
			} else if (inputLockedB) {
				BuyPanel.isClearOfButtons(x, y);
			} else {
				// Tutorial levels use the box at x 410 to 529, y 290 to 340 as the dialog's next
				// button.
				if (com.jallatro.tools.GameState.levelIndex < 2) {
					boolean isCarPage = false;
					if (x >= 410 && x <= 410 + 119 && y >= 290 && y <= 340) {
						isCarPage = true;
					}

					if (com.jallatro.tools.GameState.levelIndex == 0) {
						if (ReplayController.menuState == 12 && isCarPage) {
							ReplayController.dialogDirection = -1;

						} else if (ReplayController.menuState == 14 && isCarPage) {
							ReplayController.dialogDirection = -1;
						}
						else if (ReplayController.menuState == 9) {
							if (x >= 600 && x <= 725 && y >= 360 && y <= 460) {
								gameState = 1;
								ReplayController.menuState = 15;
							}

						} else if (ReplayController.menuState == 16
								&& gameState == 5 && isCarPage) {
							gameState = 1;
							ReplayController.menuState = 17;
							ReplayController.aiCars[0].getBoundUnit().getTrack().seekTo(ReplayController.aiCars[0].getTrack().getHeadNode().getParent().getDepth());
							ReplayController.aiCars[0].spawnEffect(8, 20000);
							ReplayController.chaseStartTime = System.currentTimeMillis();

						} else if (ReplayController.menuState == 17
								&& gameState == 5 && isCarPage) {
							ReplayController.menuState = 18;

						} else if (x >= 10 && x <= 85 && y >= 165 && y <= 245
								&& ReplayController.menuState == 18 && gameState == 5) {

							gameState = 1;
							ReplayController.cameraLocked = false;
							ReplayController.playerCar.spawnEffect(4, 10000);
                    		
							ReplayController.menuState = 19;

						}

						else if (ReplayController.menuState == 111
								&& gameState == 5 && isCarPage) {

							ReplayController.aiCars[0].setControllable(false);
							ReplayController.menuState = 112;

						} else if (ReplayController.menuState == 112 && gameState == 5
								&& isCarPage) {
							ReplayController.dialogDirection = -1;	

						}

						else if (x >= 700 && x <= 770 && y >= 280 && y <= 340
								&& ReplayController.menuState == 113 && gameState == 5) {
							gameState = 1;

							ReplayController.playerCar.spawnEffect(0, 5000);
							isItemActive = true;
							ReplayController.playerCar.setNextSecondaryAt(Long
									.valueOf(elapsedMillis + 36000000L));
							ReplayController.menuState = 114;

						} else if (ReplayController.menuState == 115 && gameState == 5
								&& isCarPage) {
							ReplayController.dialogDirection = -1;

						} else if (x > 400 && x < 488 && y < 50
								&& ReplayController.menuState == 116 && gameState == 5) {
							ReplayController.dialogDirection = -1;
						} else if (ReplayController.menuState != 119) {
							if (ReplayController.menuState == 121
									&& gameState == 5 && isCarPage) {
								ReplayController.dialogDirection = -1;

							} else if (x >= ReplayController.effectBaseX
									&& x <= ReplayController.effectBaseX + 90
									&& y >= ReplayController.effectBaseY
									&& y <= ReplayController.effectBaseY + 80
									&& ReplayController.menuState == 122 && gameState == 5) {
								gameState = 1;
								ReplayController.playerCar.getBoundUnit().getTrack().seekTo(ReplayController.playerCar.getTrack().getHeadNode().getParent().getDepth());
								ReplayController.playerCar.spawnEffect(11, 20000);

								ReplayController.chaseActive = false;
								ReplayController.menuState = 123;
							}
						}

						// Leaving the tutorial result: back to the menus, ten tutorial rewards,
						// and levelIndex 2.
						if ((gameState == 3 || gameState == 2) && x >= 338
								&& x <= 480 && y >= 405 && y <= 460) {

							ReplayController.uiHandler.postDelayed(ReplayController.uiTask, 10L); 

							ReplayController.enterMenu();
							ReplayController.ambientWorld.setAmbientLight(0, 0, 0);
							ReplayController.gameWorld.removeAll();

							MemoryHelper.compact();
							GameState.score = 0;

							for (int i = 0; i < 10; i++) {
								GameManager.getInstance();
								GameManager.grantTutorialReward();
							}

							com.jallatro.tools.GameState.levelIndex = 2;

							ReplayController.menuState = -1;
						}

						// This box overlaps the one at 475, so one release can run both blocks.
						// Only this one checks stateValue > -4.
						if (x > 329 && x <= 496 && y >= 400 && y <= 455
								&& ReplayController.stateValue > -4) {
							// The skip jumps to a won ending: gravity steering on, stateValue 5, a
							// clock of 5 ms and rank 1.
							ActivityStorage.putBoolean("Is_ZhongliPre", true);
							com.jallatro.tools.GameState.difficulty = 1;
							ReplayController.stateValue = 5;
							ReplayController.elapsedMillis = 5L;

							ReplayController.cameraMode = 1;

							gameState = 3;

							ReplayController.menuState = 127;

						}

					} else if (com.jallatro.tools.GameState.levelIndex == 1) {
						// Level 1 guide steps; the result's button loads the next stage with fixed
						// starting speeds, advancing levelMinor up to 9.
						if (guideStep == 28 && isCarPage) {
							guideStep = 29;
						} else if (guideStep == 29 && isCarPage) {
							guideStep = 210;
							gameState = 1;
							ReplayController.stateValue = -3;
						} else if (guideStep == 211 && isCarPage) {
							guideStep = 212;
							gameState = 1;
						}

						if ((gameState == 3 || gameState == 2) && y >= 405
								&& y <= 460 && x >= 338 && x <= 480) {
							ReplayController.assetsReady = false;
							Log.w("-------","下一关");
							ReplayController.ambientWorld.setAmbientLight(0, 0, 0);
							ReplayController.gameWorld.removeAll();
							com.jallatro.race.GameState.playerSpeed = 5.0;
							com.jallatro.race.GameState.rivalSpeed = 167.0;
							com.jallatro.race.GameState.playerAccSpeed = 0.08;
							if(com.jallatro.race.GameState.levelMinor<9){
								com.jallatro.race.GameState.levelMinor +=1;
							}
							trackInfo = TrackManager.getInstance()
									.getTrackItem(((TrackItem) com.jallatro.tools.GameState.carList
											.get((com.jallatro.race.GameState.chapterIndex * 10) + com.jallatro.race.GameState.levelMinor)).getTrackId());

							com.jallatro.tools.GameState.levelIndex = GameNetManager.getInstance()
									.getPlayer().getGuideStage();
							com.jallatro.race.GameState.startRace(ITEM_BOMB);
						}
					}
				} else if (com.jallatro.race.GameState.guideShowing) {
					// Guide dialogs use the box at x 470 to 589, y 290 to 340.
					boolean isCarPage = false;
					if (x >= 470 && x <= 470 + 119 && y >= 290 && y <= 340) {
						isCarPage = true;
					}
					switch (com.jallatro.race.GameState.guideType) {
					case 10:
						if (isCarPage) {
							com.jallatro.race.GameState.guideShowing = false;
							gameState = 1;
							GameManager.getInstance();
							GameManager.setCarOwned(7);
						}
						break;
					case 11:
						if (isCarPage) {
							GameManager.getInstance();
							GameManager.setCarOwned(8);
							com.jallatro.race.GameState.guideShowing = false;
							gameState = 1;
						}
						break;

					case 12:
						if (isCarPage) {
							GameManager.getInstance();
							GameManager.setCarOwned(9);
							com.jallatro.race.GameState.guideShowing = false;
							gameState = 1;

						}
						break;
					case 17:
						dialogDirection = -1;
						break;
					case 18:
						GameManager.getInstance();
						GameManager.setCarOwned(11);
						com.jallatro.race.GameState.guideShowing = false;

						GameHud.tutorialPending = true;
						gameState = 1;
						break;
					case 19:
						if (x >= 470 && x <= 470 + 119 && y >= 320 && y <= 320 + 50) {
							dialogDirection = -1;
						}
						break;
					case 20:
						dialogDirection = -1;
						break;
					case 21:
						if (x >= 10 && x <= 85 && y >= 245 && y <= 325) {
							dialogDirection = -1;
						}
						break;
					case 22:
						if (isCarPage) {
							dialogDirection = -1;
						}
						break;
					case 23:
						com.jallatro.race.GameState.guideShowing = false;
						GameManager.getInstance();
						GameManager.setCarOwned(15);
						break;

					case 25:
						if (isCarPage) {
							gameState = 1;
							ActivityStorage.putBoolean("isFirstUseItem", true);
							com.jallatro.race.GameState.guideShowing = false;
						}
						break;

					case 28:
						if (isCarPage) {
							dialogDirection = -1;
						}
						break;
					case 29:
						if (isCarPage) {
							dialogDirection = -1;
						}
						break;
					default:
						break;
					}
				} else {
					// Outside guides, PVP, the shop race, time attack and mode 3 screens handle
					// their own taps.
					if (gameMode == MODE_PVP) {
						GameHud.isClearOfButtons(x,y);

					} else if (gameMode == MODE_SHOP) {
						RaceScene.onPointerClick(x, y);
					} else if (gameMode2 == 1) {
						TimeAttackScreen.isClearOfButtons(x, y);
					} else if (gameMode2 == 3 && gameState == 5) {
						GameScreen.isClearOfButtons(x, y);

					} else {
						// Racing taps: sound and steering toggles in the top bar, then the three
						// item buttons, each usable only after the clock has started.
						if (gameState == 1) {
							if (y < 50) {
								if (x > 298 && x < 370) {
									toggleMusic();
								} else if (x > 400 && x < 488) {
									com.jallatro.race.GameState.gravityEnabled = !com.jallatro.race.GameState.gravityEnabled;

									ActivityStorage.putBoolean("Is_ZhongliPre", com.jallatro.race.GameState.gravityEnabled);
									if (com.jallatro.race.GameState.gravityEnabled) {

										com.jallatro.tools.GameState.difficulty = 1;

									} else {

										com.jallatro.tools.GameState.difficulty = 0;
									}
								}
							}

							// 导弹按钮
							if (x >= itemBtnX && x <= itemBtnX + 90
									&& y >= itemBtnY && y <= itemBtnY + 80
									&& elapsedMillis > 0) {

								GameManager.getInstance();
					            GameManager.logEvent(EventIds.USE_ITEM, new StringBuilder().append(AppInfo.getChannel(appContext)).toString(), "0");

					            boolean isLocked = false;

								// A missile needs lastChargeTime to have passed; with none held,
								// the purchase panel opens instead.
								if (lastChargeTime < elapsedMillis) {

									Logger2.log("price", GameNetManager.getInstance().getPlayer()
											.getMoney()
											+ "--"
											+ PropsManager.getInstance().getItem(0)
													.getPrice());

									if (bombCount > 0) {
										--bombCount;

										isLocked = true;

										if (gameMode == MODE_SHOP) {
											GameManager.getInstance();
											GameManager.useGrandProp(0);
										} else {
											GameManager.getInstance();
											GameManager.useItem(0, 1);
										}
									} else {
										startActMode(0);
									}
								}
								if (isLocked) {
									lastChargeTime = elapsedMillis + 1000L;
									playerCar.getBoundUnit().getTrack().seekTo(playerCar.getTrack().getHeadNode().getParent().getDepth());
									playerCar.spawnEffect(8, playerCar.getFireIntervalMs());
			
								}

							}

							// 闪电按钮
							if (x >= effectBaseX && x <= effectBaseX + 90
									&& y >= effectBaseY && y <= effectBaseY + 80
									&& elapsedMillis > 0){
								GameManager.getInstance();
					            GameManager.logEvent(EventIds.USE_ITEM, new StringBuilder().append(AppInfo.getChannel(appContext)).toString(), "1");

					            boolean flashUsed = false;
								if (lastChargeTime < elapsedMillis) {

									Logger2.log("price", GameNetManager.getInstance().getPlayer()
											.getMoney()
											+ "--"
											+  PropsManager.getInstance().getItem(1)
													.getPrice());

									if (flashCount > 0) {
										--flashCount;

										if (gameMode == MODE_SHOP) {
											GameManager.getInstance();
											GameManager.useGrandProp(1);
										} else {
											GameManager.getInstance();
											GameManager.useItem(1, 1);
										}
										flashUsed = true;
									} else {
										startActMode(1);
									}
								}
								if (flashUsed) {
									advanceStage();
								}

							}

							// 加速按钮
							if (x >= 700 && x <= 770 && y >= 280 && y <= 340
									&& elapsedMillis > 0) {
								GameManager.getInstance();
								GameManager.logEvent(EventIds.USE_ITEM, new StringBuilder().append(AppInfo.getChannel(appContext)).toString(), "2");
								
								// The boost does not stack: a tap while boosting does nothing.
								if (!playerCar.getHitEffect().getVisibility()) {
									if (chongciCount > 0) {
										--chongciCount;

										if (gameMode == MODE_SHOP) {
											GameManager.getInstance();
											GameManager.useGrandProp(2);
										} else {
											GameManager.getInstance();
											GameManager.useItem(2, 1);
										}

										isItemActive = true;

										playerCar.spawnEffect(playerCar
												.getSecondarySkillId(), playerCar
												.getReloadMs());

									} else {
										startActMode(2);
									}
								}
							}

						} else if (gameState == 3 || gameState == 2) {

							// Result screen taps; isDialogShown routes the continue button to the
							// buy or lottery panel.
							if (isDialogShown) {

								if (x >= buttonLeft + 222
										&& x <= buttonLeft + 222 + 140
										&& y >= buttonTop
										&& y <= buttonTop + 55) {

									if (com.jallatro.tools.GameState.showBuyPanel && com.jallatro.race.GameState.canEnterGame()) {
										initialized = false;
										isDialogShown = false;

										inputLockedB = true;
									}else{
										
										initialized = false;
										isDialogShown = false;
										inputLockedA = true;
									}

								}
							} else {
								
								System.out.println("Is_Click_Over" + isExitPending);
								if(gameMode2 == 3 && gameState == 2 && GameScreen.gameActive){
									GameScreen.isClearOfButtons(x, y);
								} else if (countdown <= 0) {
									// A pending box gift: the tap only plays a sound and clears
									// it.
									if (boxGiftWon) {
										SoundPlayer.play(SoundManager.PROMPT);
										boxGiftWon = false;
									}
									else if (hasBoostButton) {
										if (x >= buttonX + 120 && x <= buttonX + 120 + 120 && y >= buttonY
												+ dialogHeight + 20 && y <= buttonY + dialogHeight + 20 + 50) {
											hasBoostButton = false;
											buttonHighlighted = false;
										} else {
											buttonHighlighted = false;
										}
									}else if(actionLocked){

										if(com.jallatro.tools.GameState.playerCount == 1){
											 GiftPromo.onTouch2(x, y);
										}else{
											GiftOfferPanel.onTouch(x, y);
										}
									}else if (hasWheelPanel) {
										if (x >= buttonX && x <= buttonX + 120 && y >= buttonY
												+ dialogHeight + 5 && y <= buttonY + dialogHeight + 5 + 50) {
											hasWheelPanel = false;
											buttonHighlighted = false;
										} else {
											buttonHighlighted = false;
										}
									}
									else if (isExitPending) {
										if(com.jallatro.tools.GameState.soundEnabled){
											SoundPlayer.soundPool.play(
												(Integer) SoundPlayer.soundIds
														.get(SoundManager.OVER_SHOUYINJI),
												1.0f, 1.0f, 0, 0, 1.0f);
										}
										
										isSoundPending = true;
										isExitPending = false;
										GameManager.getInstance();
										GameManager.setAutoSave(true);

									} else if (buttonsDrawn) {

										if (x >= buttonLeft && x <= buttonLeft + 140
												&& y >= buttonTop && y <= buttonTop + 55 && isConfirmEnabled) {// 返回菜单
											
											 MessageManager.getInstance().postMsg("10",
					               					(com.jallatro.race.GameState.chapterIndex *10+ (com.jallatro.race.GameState.levelMinor + 1)) + "", "", "0");
											
											ambientWorld.setAmbientLight(0, 0, 0);
											gameWorld.removeAll();
											MemoryHelper.compact();
											GameState.score = 0;
											isConfirmPending = false;
											enterMenu();
										} else {
											isConfirmPending = false;
										}

										if (hasExtraButton) {
											if (x >= buttonLeft + 444
													&& x <= buttonLeft + 444 + 140
													&& y >= buttonTop
													&& y <= buttonTop + 55
													&& isConfirmEnabled) {// 重玩按钮

												assetsReady = false;

												this.resetStage();

												Logger2.log("-------", "重玩");

												hasExtraButton = false;

												isReplayClicked = false;
											} else {
												isReplayClicked = false;
											}
										} else {
											if (BuyPanel.isAvailable() && x >= 595 && x <= 743
													&& y >= 105 && y <= 243) {
												com.jallatro.tools.GameState.showBuyPanel = true;
												initialized = false;
												isDialogShown = false;

												inputLockedB = true;
											}
											if (cameraMode < 4) {
												if ((com.jallatro.race.GameState.chapterIndex*10+com.jallatro.race.GameState.levelMinor) != 99) {

													if (x >= buttonLeft + 444
															&& x <= buttonLeft + 444
																	+ 140
															&& y >= buttonTop
															&& y <= buttonTop  + 55) {
														
														Logger2.log("-------", "下一关");

														    MessageManager.getInstance().postMsg("11",
							               					(com.jallatro.race.GameState.chapterIndex * 10 + com.jallatro.race.GameState.levelMinor + 1) + "", "", "0");

														loadNextStage();
														// As the time attack result's next button: the race reloads on the next stage.
														assetsReady = false;
														resetStage();
														isNextLevelPending = false;

													} else {
														isNextLevelPending = false;
													}
												}

											} else {
												
												if (isBonusPending) {
													if (x >= buttonLeft + 222 && x <= buttonLeft + 222 + 140
															&& y >= buttonTop && y <= buttonTop  + 55) {
														popupType = 2;
														dialogHeight = 100;
														actionLocked = true;
													}
													isBonusChosen = false;

												}
												if (x >= buttonLeft + 444 && x <= buttonLeft + 444 + 140
														&& y >= buttonTop && y <= buttonTop + 55) {// 重玩按钮

													assetsReady = false;
													 MessageManager.getInstance().postMsg("12",
							               					(com.jallatro.race.GameState.chapterIndex * 10 + com.jallatro.race.GameState.levelMinor + 1) + "", "", "0");

													this.resetStage();

													Logger2.log("-------", "重玩");
												}

												isReplayPending = false;

											}
										}

									}
								}
							}

						}
					}
				}
			}

		}
	}


    Thread worldThread = new Thread();
    int idleThreshold = 40;

    @Override
    public final void initSurface(GL10 gl) {
        this.resources = appContext.getResources();
        if (MainActivity.masterActivity == null) {
            gameWorld = new World();
            World.setDefaultThread(this.worldThread);
            gameWorld.setAmbientLight(10, 10, 10);
            gameWorld.setClippingPlanes(-1.0F, 18000.0F);
            if (MainActivity.masterActivity == null) {
                MainActivity.masterActivity = MainActivity.currentActivity;
            }

        }
    }

    public final void steerTouch(float x, float y) {
        if (this.canAcceptInput() && this.isClearOfButtons(x, y) && GameState.difficulty == 0 && (idleFrames <= this.idleThreshold || frameCount % (60 / this.idleThreshold) == 0)) {
            if (x < 400.0F) {
                if (!aligned && this.steerDirection == this.rightDirection || aligned) {
                    playerCar.speedFactor -= SceneTools.toRadians(0.5F);
                    this.steerDirection = this.leftDirection;
                }
            } else if (x > 400.0F && (!aligned && this.steerDirection == this.leftDirection || aligned)) {
                playerCar.speedFactor += SceneTools.toRadians(0.5F);
                this.steerDirection = this.rightDirection;
            }

        }
    }

    public final void onTouchDown(float x, float y) {
        if (this.canAcceptInput() && this.isClearOfButtons(x, y) && GameState.difficulty == 0 && (idleFrames <= this.idleThreshold || frameCount % (60 / this.idleThreshold) == 0)) {
            if (x < 400.0F) {
                isTouchHandled = true;
            } else if (x > 400.0F) {
                isTouchDown = true;
            }
        }

        if (!dialogPending) {
            if (exitDialog) {
                if (x >= (float) (buttonX + 110) && x <= (float) (buttonX + 110 + 120) && y >= (float) (baseY + buttonOffsetY) && y <= (float) (baseY + buttonOffsetY + 50)) {
                    buttonHighlighted = true;
                } else {
                    buttonHighlighted = false;
                }

                if (x >= (float) (closeButtonX - 350) && x <= (float) (closeButtonX + 120 - 350) && y >= (float) (baseY + buttonOffsetY) && y <= (float) (baseY + buttonOffsetY + 50)) {
                    bonusFlag = true;
                } else {
                    bonusFlag = false;
                }
            }

            if (actStarted) {
                if (x >= (float) buttonX && x <= (float) (buttonX + 120) && y >= (float) (buttonY + 180) && y <= (float) (buttonY + 180 + 50)) {
                    buttonHighlighted = true;
                } else {
                    buttonHighlighted = false;
                }
            }

            if (gameMode == MODE_PVP) {
                GameHud.updateTouchHover(x, y);
            } else if (gameMode == MODE_SHOP) {
                RaceScene.onPointerDown(x, y);
            } else if (gameMode2 == 1) {
                TimeAttackScreen.onTouchDown2(x, y);
            } else if (gameMode2 == 3) {
                GameScreen.onTouchMove(x, y);
            } else if (gameState == 3 || gameState == 2) {
                System.out.println("dotouchdown2");
                if (hasBoostButton) {
                    System.out.println("dotouchdown3");
                    if (x >= (float) (buttonX + 120) && x <= (float) (buttonX + 120 + 120) && y >= (float) (buttonY + dialogHeight + 40) && y <= (float) (buttonY + dialogHeight + 40 + 50)) {
                        System.out.println("dotouchdown" + buttonHighlighted);
                        buttonHighlighted = true;
                    } else {
                        buttonHighlighted = false;
                    }
                }

                if (actionLocked) {
                    GiftOfferPanel.isClearOfButtons(x, y);
                } else if (hasWheelPanel) {
                    if (x >= (float) buttonX && x <= (float) (buttonX + 120) && y >= (float) (buttonY + dialogHeight + 5) && y <= (float) (buttonY + dialogHeight + 5 + 50)) {
                        buttonHighlighted = true;
                    } else {
                        buttonHighlighted = false;
                    }
                } else {
                    if (x >= (float) buttonLeft && x <= (float) (buttonLeft + 140) && y >= (float) buttonTop && y <= (float) (buttonTop + 55)) {
                        isConfirmPending = true;
                    } else {
                        isConfirmPending = false;
                    }

                    if (hasExtraButton) {
                        if (x >= (float) (buttonLeft + 444) && x <= (float) (buttonLeft + 444 + 140) && y >= (float) buttonTop && y <= (float) (buttonTop + 55)) {
                            isReplayClicked = true;
                        } else {
                            isReplayClicked = false;
                        }
                    } else if (cameraMode < 4) {
                        // Stage 99 (chapter 9, stage 9) gets no next-level hit test.
                        // isNextLevelPending then keeps whatever value it had before.
                        if (com.jallatro.race.GameState.chapterIndex * 10 + com.jallatro.race.GameState.levelMinor != 99) {
                            if (x >= (float) (buttonLeft + 444) && x <= (float) (buttonLeft + 444 + 140) && y >= (float) buttonTop && y <= (float) (buttonTop + 55)) {
                                isNextLevelPending = true;
                            } else {
                                isNextLevelPending = false;
                            }
                        }
                    } else {
                        if (x >= (float) (buttonLeft + 222) && x <= (float) (buttonLeft + 222 + 140) && y >= (float) buttonTop && y <= (float) (buttonTop + 55)) {
                            isBonusChosen = true;
                        } else {
                            isBonusChosen = false;
                        }

                        if (x >= (float) (buttonLeft + 444) && x <= (float) (buttonLeft + 444 + 140) && y >= (float) buttonTop && y <= (float) (buttonTop + 55)) {
                            isReplayPending = true;
                        } else {
                            isReplayPending = false;
                        }
                    }
                }
            }

        }
    }

    public final void onKeyDown(int keyCode) {
        if (GameState.levelIndex == 0 && menuState == 117) {
            gameState = 1;
            menuState = 118;
        }

        switch (keyCode) {
            case 21:
                if (!aligned && this.steerDirection == this.rightDirection || aligned) {
                    playerCar.speedFactor -= 0.04F;
                    this.steerDirection = this.leftDirection;
                }
                break;
            case 22:
                if (!aligned && this.steerDirection == this.leftDirection || aligned) {
                    playerCar.speedFactor += 0.04F;
                    this.steerDirection = this.rightDirection;
                }
        }

    }

    final boolean canAcceptInput() {
        boolean canAccept = true;
        if (GameState.levelIndex == 0) {
            if (menuState < 15 || menuState >= 16 && menuState < 19) {
                canAccept = false;
            }

            if (gameState == 5 && menuState != 117) {
                canAccept = false;
            }
        }

        if (chaseActive) {
            canAccept = false;
        }

        if (!this.enabled) {
            canAccept = false;
        }

        return canAccept;
    }
}
