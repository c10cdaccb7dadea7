package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.online.service.config.RaceConfig;
import com.online.service.record.DataRecord;
import com.online.service.track.TrackItem;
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

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * The race scene keeps almost all of its state in static fields, so every instance shares one
 * world, camera, car set and HUD state. Static fields are initialized in declaration order, and
 * the static block runs after the field initializers above it.
 */
public class GameScene extends PlayTimerBase {
    public static RaceConfig opponentInfo;
    static PvpStartBuyDialog uiPanel;
    static boolean initialized;
    public static World gameWorld;
    public static World ambientWorld;
    public static Camera camera;
    public static Camera camera2;
    public static Fighter playerCar;
    public static Fighter[] aiCars;
    public static Object3D[] arrowMarkers;
    public static SceneConfig mapData;
    public static Context appContext;
    public static FrameBuffer frameBuffer;
    public static SkyBox skyBox;
    static float farDistanceCount;
    static String bannerName;
    public static String bannerName2;
    static float[][] trackPoints;
    public static Object3D carModel;
    public static int gameMode;
    public static int gameMode2;
    static String resultAnim;
    static boolean initialized2;
    /**
     * Starts null, unlike the other Long timers, which start as boxed 0L or -1L. Unboxing it
     * before it is assigned throws NullPointerException.
     */
    static Long raceTime;
    static int cullDistance;
    static int spareCountD;
    static int resultStars;
    static int spareCountP;
    static int[] winThresholds;
    public static TrackItem trackInfo;
    static int rewardCount;
    static float[] rewardAlphas;
    static float titleAlpha;
    public static int ammoCountA;
    public static int ammoCountB;
    public static int pvpScoreC;
    public static int pvpScoreD;
    static LoadingDialog2 loadingDialog;
    static int buyBtnX;
    static int buyBtnY;
    public static int resultShift = 0;
    // 绘制弹窗时叠加的纵向偏移
    public static int cameraDepth = -480;
    public static int shakeOffset = 0;
    public static int scrollStep = 30;
    public static DataRecord priceTable = null;
    static DialogManager resultPanel = new DialogManager();
    static boolean isDialogShown = false;
    public static boolean isOnlineMode = false;
    static int itemBtnX = 56;
    static int itemBtnY = 240;
    /**
     * These are computed from fields declared above, and Java initializes static fields in text
     * order, giving 68, 246, 101 and 285. Moving these lines above itemBtnX or itemBtnY would make
     * them read 0 and give 12, 6, 45 and 45.
     */
    static int missileIconX = GameScene.itemBtnX + 12;
    static int hudOffsetA = GameScene.itemBtnY + 6;
    static int buttonBaseY = GameScene.itemBtnX + 45;
    static int hudOffsetC = GameScene.itemBtnY + 45;
    static int effectBaseX = 10;
    static int effectBaseY = 350;
    /**
     * The same ordering rule applies: effectBaseX 10 and effectBaseY 350 give 28, 358, 55 and 395.
     */
    static int effectX = GameScene.effectBaseX + 18;
    static int effectY = GameScene.effectBaseY + 8;
    static int baseDelay = GameScene.effectBaseX + 45;
    static int lightningCountY = GameScene.effectBaseY + 45;
    public static boolean bonusGiven = false;
    public static boolean isRetryRace = false;
    public static boolean pvpMode = false;
    public static int gameState = 0;
    static int aiCount = 7;
    public static Object3D groundPlane = null;
    /**
     * Set when the class loads, not when a race starts.
     */
    public static long lastFpsTime = System.currentTimeMillis();
    public static int frameCount = 0;
    static int idleFrames = 0;
    static int minFps = 10;
    static int maxFps = 24;
    public static float brakeFactor = 0.0F;
    static boolean assetsReady = false;
    static int gridCols = 8;
    static int gridRows = 8;
    public static int ITEM_BOMB = 1;
    public static int MODE_PVP = 2;
    public static int MODE_SHOP = 3;
    public static EffectManager effects = null;
    public static EffectList effects2 = null;
    public static boolean assetsLoaded = false;
    public static boolean contextLoaded = false;
    public static boolean isGuarded = false;
    static boolean resetPending = false;
    public static boolean isLaunching = false;
    /**
     * A single RGBColor instance shared by every user of this field.
     */
    public static RGBColor whiteColor = new RGBColor(255, 255, 255, 255);
    static float farBaseline = 0.0F;
    static boolean isTouchHandled = false;
    static boolean isTouchDown = false;
    public static Long bannerDuration = 1000L;
    static Long bannerEndTime = 0L;
    public static Long bannerEndTime2 = 0L;
    static int menuState = 0;
    static int menuStateB = 0;
    static boolean chaseActive = false;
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
    /**
     * slotX is sized by the literal 10 while the other slot arrays read slotCount, so changing
     * slotCount resizes every slot array except this one.
     */
    public static float[] slotX = new float[10];
    public static float[] slotY = new float[GameScene.slotCount];
    public static float[] slotZ = new float[GameScene.slotCount];
    public static float[] slotScale = new float[GameScene.slotCount];
    public static float[][] slotData;
    public static boolean[] slotActive;
    public static long raceStartTime;
    public static long raceEndTime;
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
    public static List pendingObjects;
    static boolean warningShown;
    static boolean nitroShown;
    static float fadeSpeed;
    static float fadeIn;
    static float fadeOut;
    static float fadeMax;
    static float fadeAlpha;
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
    public static Handler uiHandler;
    public static Runnable uiTask;
    Matrix carRotation;
    int checkpointTotal;
    public Resources resources;
    Matrix cameraRotation;
    Matrix backupRotation;
    float cameraDistance;
    int cameraMode;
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
     * Holds 400 entries, all null until filled.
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
    /**
     * All ten entries start null, and unboxing one before it is set throws NullPointerException.
     */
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
     * Each gear table has 7 rows of 4 values, and all three tables share that shape.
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
    public GameCallback gameCallback;

    static {
        // Builds a zero-filled float[slotCount][7], which is 10 rows of 7. slotCount is read here
        // after its own initializer has already run.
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
        fadeAlpha = 0.0F;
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
        uiHandler = new SceneHandler();
        uiTask = new SceneTask();
    }

    /**
     * Stores the context in the static appContext, so constructing another GameScene replaces the
     * context that every static user of this class sees.
     */
    public GameScene(Context context, GameCallback gameCallback) {
        appContext = context;
        this.gameCallback = gameCallback;
    }

    /**
     * Bobs every arrow up and down together and blinks its texture. All arrows take their
     * direction from the first arrow's transformed center, so they stay in step only while they
     * move as one group. y at or below -15 sets STATE_LOW and y at or above -4 sets STATE_HIGH. In
     * between, the last state holds. Crossing the 11-unit band at 0.5 per call takes 22 calls, so
     * the speed depends on frame rate. If arrowState holds neither value while the first arrow
     * sits strictly inside the band, nothing moves.
     */
    private static void animateArrows() {

        // 箭头不存在，直接返回。
        if (Effect.arrowObjects == null || Effect.arrowObjects.size() <= 0) return;

        // 第一个箭头的中心点
        SimpleVector transformedCenter = ((Object3D) Effect.arrowObjects.get(0)).getTransformedCenter();

        // 到达上下边界时反转移动方向
        if (transformedCenter.y <= -15){
            // STATE_LOW moves arrows by +0.5 in y, back toward -4.
            Effect.arrowState = Effect.STATE_LOW;
        }else if (transformedCenter.y >= -4){
            // STATE_HIGH moves arrows by -0.5 in y, back toward -15.
            Effect.arrowState = Effect.STATE_HIGH;
        }

        // The clock is read again for each arrow, so a call that spans the 500 ms mark can give
        // arrows in the same frame different textures. Milliseconds 501 to 999 of each second pick
        // obj_jiantou, and 0 to 500 pick obj_jiantou1.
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
     * Draws the lightning skill purchase dialog. panelY2 is reset to 60 on every call, overriding
     * the static default of 50. The black_bg overlay at alpha 125 ignores cameraDepth, so it stays
     * over the whole 800x480 screen while every other piece slides with cameraDepth. With
     * cameraDepth 0 the frame pieces sit at y 60 (height 50), 109 (height 180) and 283 (height
     * 56). Each piece overlaps the one above it, by 1 and 6 pixels.
     */
    private static void drawLightningSkillPanel() {
        panelY2= 60;
        ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 125, false, null);
        ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", dialogX2, panelY2+cameraDepth, 512, 50, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", dialogX2, panelY2 + 49+cameraDepth, 512, 180, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", dialogX2, panelY2 + 50 + 173+cameraDepth, 512, 56, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "props_gift_packs_lite", dialogX2 + 185, panelY2 + 8+cameraDepth, 0, 0, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "props_gift_packs_bk", dialogX2 + 12, panelY2 + 36+cameraDepth, 486, 180, 255, false, null);
        // Only the introduction text and the skill icon depend on gameMode. MODE_SHOP is a plain
        // static int, so assigning it elsewhere changes this test.
        if (gameMode == MODE_SHOP){
            ImageDraw.drawImage(frameBuffer, "skill_5_introduce_lite", dialogX2 + 195, panelY2 + 65+cameraDepth, 0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "jineng_shandian_dj", dialogX2 + 200, panelY2 + 140+cameraDepth, 0, 0, 255, false, null);
        }else {
            ImageDraw.drawImage(frameBuffer, "skill_2_introduce_lite", dialogX2 + 195, panelY2 + 65+cameraDepth, 0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "jineng_shandian_lite", dialogX2 + 200, panelY2 + 150+cameraDepth, 0, 0, 255, false, null);
        }

        ImageDraw.drawImage(frameBuffer, "diamond_350", dialogX2 + 340, panelY2 + 180+cameraDepth, 0, 0, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "text_multiply_ten_lite", dialogX2 + 265, panelY2 + 190+cameraDepth, 0, 0, 255, false, null);
        // The confirm button is placed from buttonX and buttonY, not from dialogX2 and panelY2, so
        // moving the dialog leaves the button where it is. At rest it lands at (350, 285).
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
     * This dialog uses the same layout as drawLightningSkillPanel. Only the introduction text, the
     * skill icon and the price image differ, so a position changed in one method needs the same
     * change in the other.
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

}
