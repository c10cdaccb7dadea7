package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;
import android.view.KeyEvent;
import android.content.Intent;
import android.util.Log;

import com.game.net.GameManager;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.ui.ActivitiesDialog;
import com.jallatro.ui.ChristmasDialog;
import com.jallatro.ui.ConfirmAlertDialog;
import android.app.Dialog;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ui.NameInputDialog;
import com.game.items.ItemInventory;
import com.game.model.race.RaceConfig;
import com.jallatro.data.DataManager;
import com.jallatro.data.TrackLayouts;
import com.jallatro.tools.ImageDraw;
import com.game.store.ItemStore;
import com.game.model.car.CarItem;
import com.jallatro.data.CarUnlocks;
import com.jallatro.tools.TextRenderer;
import com.game.net.GameNetManager;
import com.game.manager.TaskManager;
import com.jallatro.app.AppInfo;
import com.jallatro.model.CarModelCache;
import com.jallatro.car3d4.EventIds;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.data.ActivityStorage;
import com.jallatro.log.Logger2;
import com.jallatro.payment.PayManager;
import com.jallatro.payment.ProductTable;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.ui.DialogManager;
import com.jallatro.ui.PartyDialog;
import com.jallatro.ui.PartyDoubleDialog;
import com.jallatro.car3d4.SceneConfig;
import com.jallatro.client.MessageManager;
import com.jallatro.tools.SceneTools;
import com.jallatro.ui.NewYearDialog;
import com.game.store.DeviceInfo;
import com.game.net.model.RewardItem;
import com.jallatro.car3d4.EventReporter;
import com.jallatro.promo.PromoRepository;
import com.jallatro.ui.LoadingDialog2;
import com.game.manager.CarManager;
import com.game.logic.CareerManager;
import com.jallatro.payment.PayHandler;
import com.jallatro.wallet.Wallet;
import com.jallatro.data.Compensate;
import com.jallatro.model.TuningData;
import com.game.model.track.TrackItem;
import com.threed.jpct.Logger;
import com.jallatro.model.TextureLoader;
import com.threed.jpct.Interact2D;
import com.jallatro.singlegamepay.PaySdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

/**
 * Game and screen state for the race client. Static fields are shared by every GameState and keep
 * their values when a new instance is built, so only instance fields start fresh per construction.
 * Anything static that must reset needs an explicit assignment.
 */
public class GameState extends PlayTimerBase {
	public static PolygonManager polygonManager;
	static Dialog dialogPanel;
	static PartyDoubleDialog hudPanel;
	/**
	 * Set only in the constructor. It is null until the first GameState is created.
	 */
	static Context context;
	public static String opponentName;
	public static String rewardText;
	static ChristmasDialog christmasDialog;
	static Dialog messageDialog;
	public static int currentCarId;
	/**
	 * These are boxed Doubles, so they are null until assigned. Unboxing one before that, for
	 * example in arithmetic, throws NullPointerException.
	 */
	public static Double playerSpeed, rivalSpeed, playerAccSpeed;
	static NameInputDialog nameInputDialog;
	static ConfirmAlertDialog confirmDialog;
	static ActivitiesDialog activitiesDialog;
	/**
	 * The 3D world, camera and polygonManager are static and null until assigned.
	 */
	public static World world;
	public static LoadingDialog2 overlay;
	public static Camera camera;
	public static int lastPage = 6;
	/**
	 * Explicitly null until a FrameBuffer is assigned.
	 */
	public static FrameBuffer frameBuffer = null;
	/**
	 * Built once when the class loads, so all instances share the same dialog object.
	 */
	public static DialogManager loadingDialog = new DialogManager();

	private static ScaledOverlay panelTipView = null;
	private static ScaledOverlay background = null;
	private static ScaledOverlay panelSideView = null;
	/**
	 * Fixed at eight entries, all null until filled.
	 */
	private static ScaledOverlay[] buttons = new ScaledOverlay[8];

	public static boolean effectsOn = true;
	static float heading = 0;
	/**
	 * Eleven slots, the same length as carRotations. Indexes run 0 to 10.
	 */
	public static float[] rotationAngles = new float[11];
	// 每秒帧数
	static int lastFps = 0;
	public static int pendingCount = 0;
	static boolean inDetailView = false;

	public static boolean showShop = false;
	public static boolean showGarage = false;
	public static int lotteryX = 0;
	public static int lotteryIndex = 0;
	public static int lotteryY = 0;
	/**
	 * Starts at -400, above the origin on the y axis.
	 */
	protected static int slideStartY = -400;
	protected static boolean fadingOut = false;
	protected static boolean fadingIn = false;
	public static boolean pendingSelectDummy = false;
	public static boolean detailReady = false;
	public static boolean detailShown = false;
	public static boolean detailClosed = false;
	public static int loginButtonX = 700;
	public static int loginButtonY = 220;
	public static int buttonWidth = 70;
	public static int buttonHeight = 60;
	public static int buttonMargin = 10;
	public static int buttonBottomY = 390;
	public static boolean canRetry = false;
	// 当前界面
	public static int mode = 2;
	public static int previousState = -1;

	static float pointerX = 0;
	static float pointerY = 0;
	protected static boolean touchLocked = false;

	static boolean boughtDanqi = false;
	static boolean boughtQidong = false;

	/**
	 * Private and static, so it is shared across instances and is not reset by the constructor.
	 */
	private static boolean initialized = false;
	public static boolean showAnimation = false;
	public static int tabIndex = 0;
	public static boolean hasMembership = false;

	private static int kingTier = 0;
	private static float kingScale = 0.0f;

	public static int tipOffsetX = 17;
	public static int tipOffsetY = 55;
	/**
	 * Four entries. pressedTabs is also sized 4.
	 */
	public static int[] tabStates = new int[4];
	private static boolean tabsLoaded = false;
	public static int carPage = 0;
	public static int carSelection = 0;
	public static int shopPage = 0;
	/**
	 * Starts at -1, which is not a valid array index, so check it before using it to index. The
	 * same applies to chestIndex, selectedRank, eventSelection and previousState.
	 */
	public static int shopSelection = -1;
	public static int chestCount = 0;
	public static boolean chestOpened = false;
	public static boolean chestReady = false;
	public static boolean chestAnimating = false;
	public static boolean chestRewarded = false;
	public static boolean chestClosed = false;
	public static int chestReward = 0;
	/**
	 * -1 at start, outside any array index. Check it before indexing.
	 */
	public static int chestIndex = -1;
	public static int eventCount = 0;
	/**
	 * Starts at -600, left of the origin by 600 units. eventPanelX uses the same start value.
	 */
	public static int eventSlideX = -600;
	public static boolean eventShown = false;
	public static boolean eventHidden = false;
	public static int signBoardX = 340;
	public static int signBoardY = 307;
	public static int signDay = 0;
	public static int rankPage2 = 0;
	public static int level = 1;
	public static boolean levelSelected = false;
	/**
	 * Ten entries, so valid indexes are 0 to 9. priceIndex starts at 0.
	 */
	public static int[] itemPrices = new int[] { 2, 6, 10, 15, 19, 29, 60, 200, 500, 192 };
	private static int priceIndex = 0;
	public static int closeButtonX5 = 710;
	public static int closeButtonY5 = 15;
	public static int rewardGold = 0;
	public static int rewardDiamond = 0;
	public static int rewardExp = 0;
	public static boolean paused = false;
	public static boolean resumed = false;
	public static boolean raceStarted = false;
	public static boolean raceFinished = false;
	public static boolean raceFailed = false;
	public static long raceStartTime = 0L;
	public static boolean firstRun = true;
	/**
	 * Twelve flags, all false at start. Valid indexes are 0 to 11.
	 */
	public static boolean[] achievementsDone = new boolean[12];
	public static int achievementIndex = 0;
	public static int achievementCount = 0;
	public static float volume = 0.5f;
	public static int dailyCount = 0;
	/**
	 * Raw List, so any element type is accepted and readers must cast. Being static, its contents
	 * outlive any single GameState.
	 */
	public static List messages = new ArrayList<>();
	/**
	 * Eleven entries, matching rotationAngles. Floats default to 0.
	 */
	public static float[] carRotations = new float[11];
	public static int messageIndex = 0;
	public static int noticeX = 150;
	public static int noticeY = 60;
	public static int noticeWidth = 110;
	public static int noticeHeight = 60;
	public static int noticeTextY = 330;
	public static int noticeTextX = 620;
	public static boolean noticeShown = false;
	public static boolean noticeRead = false;
	public static int goldCount = 0;
	public static int diamondCount = 0;
	public static int nitroCount = 0;
	public static int turboCount = 0;
	public static int fireCount = 0;
	public static int shieldCount = 0;
	/**
	 * Starts at 1, unlike the other item counts, which start at 0.
	 */
	public static int ticketCount = 1;
	static boolean loginDone = false;
	private static boolean loginFailed = false;
	static boolean payDone = false;
	private static boolean payFailed = false;
	static boolean exitRequested = false;
	/**
	 * Created during class initialization and shared by all instances, as are the listeners and
	 * dialogHandler below.
	 */
	public static Handler mainHandler = new MainHandler();
	public static View.OnClickListener confirmListener = new ConfirmClickListener();
	public static View.OnClickListener cancelListener = new CancelClickListener();
	public static View.OnClickListener buyListener = new BuyClickListener();
	public static View.OnClickListener closeListener = new CloseClickListener();
	public static View.OnClickListener shareListener = new ShareClickListener();
	public static View.OnClickListener retryListener = new RetryClickListener();
	public static View.OnClickListener backListener = new BackClickListener();
	public static Handler dialogHandler = new DialogMessageHandler();
	public static boolean pendingGift = false;
	public static boolean pendingNotice = false;
	public static boolean pendingRank = false;
	public static boolean pendingSign = false;
	public static boolean pendingChest = false;
	public static boolean pendingEvent = false;
	public static boolean pendingLottery = false;
	public static boolean pendingShop = false;
	public static int onlineCount = 0;
	public static int onlineIndex = 0;
	public static int countdown = 10;
	public static long countdownStart = 0L;
	/**
	 * Raw, static lists like messages. Entries persist across instances until something clears
	 * them.
	 */
	public static List rankList = new ArrayList<>();
	public static List friendList = new ArrayList<>();
	/**
	 * With 20 per page, page n (from 0) covers entries 20n to 20n + 19. For example, page 2 covers
	 * entries 40 to 59.
	 */
	public static int pageSize = 20;
	public static boolean loadingMore = false;
	public static int selectedRank = -1;
	private static boolean refreshing = false;
	private static boolean refreshed = false;
	private static boolean firstShopVisit = true;
	private static boolean firstGarageVisit = true;
	private static boolean firstRaceVisit = true;
	private static boolean firstChestVisit = true;
	private static boolean firstEventVisit = true;
	private static boolean firstRankVisit = true;
	private static boolean firstSignVisit = true;
	private static boolean firstLotteryVisit = true;
	private static boolean firstSettingsVisit = true;
	/**
	 * 0.0 until set. Dividing a double by it gives Infinity or NaN instead of throwing, so a
	 * missing rate will not surface as an exception.
	 */
	public static double exchangeRate = 0.0;
	static ConfirmAlertDialog promptDialog = null;
	public static View.OnClickListener okListener = new DismissClickListener();
	public static View.OnClickListener dismissListener = new DismissClickListener();
	public static int giftButtonX = 706;
	public static int giftButtonY = 0;
	public static boolean giftClaimed = false;

	GameManager gameManager;

	/**
	 * The four SimpleVector fields are null until assigned.
	 */
	SimpleVector cameraPointA = null;
	SimpleVector cameraPointB = null;
	SimpleVector bottomLeft = null;
	SimpleVector bottomRight = null;
	/**
	 * Two-element arrays allocated once per instance, read as index 0 and index 1.
	 */
	float[] topLeftXy = new float[2];
	float[] topRightXy = new float[2];
	float[] bottomLeftXy = new float[2];
	float[] bottomRightXy = new float[2];
	public int frameCount = 0;
	/**
	 * Taken at construction, so the first FPS interval is measured from when this object was
	 * built.
	 */
	public long lastFpsTime = System.currentTimeMillis();

	// frames were
	// displayed
	boolean frameDrawn = false;
	long nextClickTime = 0;
	// 是否播放领取缩放动画
	boolean pendingStart = false;
	boolean pendingConfirm = false;
	/**
	 * Both dimensions are 1024.
	 */
	int zoomWidth = 1024, zoomHeight = 1024;

	/**
	 * Set only once the shrink animation reaches its floor. From then on the reward result is
	 * drawn over the login dialog.
	 */
	boolean hasSave = false;
	private boolean loaded = false;
	private boolean ready = false;
	private boolean buyPressed2 = false;
	private boolean buyPressed3 = false;
	private boolean buyPressed4 = false;
	private boolean buyPressed5 = false;
	private boolean itemPressed0 = false;
	private boolean itemPressed1 = false;
	private boolean itemPressed2 = false;
	int menuX = 0;
	int menuY = 390;
	public int scrollOffset = 480;
	long startTime = 0;
	int tiltIndex = 0;
	int turnIndex = 50;
	private boolean expanded2 = false;
	private boolean duobaoHint = false;
	private boolean helpPressed = false;
	private boolean chengjiuPressed = false;
	private boolean morePressed = false;
	private int pressedIndex = 0;
	private boolean pressedList = false;
	public boolean visible = true;
	public boolean leftBtnPressed = false;
	public boolean pressedRightTab = false;
	private int hintX = 65;
	private int hintY = 14;
	private int hintW = 20;
	private int hintH = 145;
	private int hintBottom = 415;
	private int hintOffset = 0;
	private int hintSize = 80;
	private int hintPhase = 0;
	public int hudX = 5;
	public int hudY = 5;
	public int cornerSize = 80;
	public int cornerGap = 30;
	public int textX = 41;
	public int startX = 364;
	public int startY = 300;
	public int iconY = 114;
	public int labelOffset = 29;
	public int sideX = 346;
	public int sideY = 656;
	public int rowPad = 13;
	public int barHeight = 97;
	public int barX = 410;
	public int barY = 280;
	public int barEndX = 410;
	public int barEndY = 535;
	public int barW = 65;
	public int actionX = 605;
	public int actionY = 390;
	public int pointStartX = 150;
	public int pointStartY = 90;
	public int pointSpacing = 27;
	public int pointSize = 65;
	public int pointLimit = 300;
	public int progressBarX = 45;
	public int progressBarY = 380;
	public boolean buyMode = false;
	public int levelTextX = 90;
	public int levelTextY = 43;
	public int animFrame = 0;
	private int statX = 15;
	private int statY = 90;
	private int statPad = 15;
	private int statW = 144;
	private int statX2 = 655;
	private int statW2 = 70;
	private int huodongX = 703;
	private int huodongY = 73;
	private int shouchongX = 703;
	private int shouchongY = 120;
	private int libaoX = 703;
	private int libaoY = 163;
	private boolean hasExtra = false;
	private boolean extraPressed = false;
	private boolean smallPressed = false;
	private boolean mainPressed = false;
	private boolean vipPressed = false;
	private boolean bigPressed = false;
	private boolean economyPressed = false;
	private boolean contestPressed = false;
	public int shopBtnX = 615;
	public int shopBtnY = 15;
	public int backBtnX = 710;
	public int backBtnY = 15;
	public int carIconBackX = 27;
	public int carIconBackY = 72;
	public int cardAX = 80;
	public int cardAY = 200;
	public int cardBX = 513;
	public int cardBY = 200;
	public int carIconX = 160;
	public int carIconY = 77;
	public int speedTextX = 32;
	public int speedTextY = 186;
	public int carLineX = 33;
	public int carLineY = 212;
	public int carLineW = 35;
	public int carLineH = 214;
	public int carInfoX = 595;
	public int carInfoY = 151;
	public int carLevelX = 730;
	public int carLevelY = 168;
	public int buyX2 = 303;
	public int buyY2 = 410;
	public int rowSpacing = 50;
	public int carIconSpacing = 122;
	public int carIconScroll = 0;
	public int speedBarWidth = 0;
	public int accelBarWidth = 0;
	public int accelBarOffset = 0;
	public int speedBarOffset = 0;
	private boolean backPressed2 = false;
	private boolean pressedWideB = false;
	private boolean buyPressed = false;
	private boolean leftPressed = false;
	private boolean rightPressed = false;
	private boolean upPressed = false;
	private boolean downPressed = false;
	private boolean backPressed3 = false;
	private boolean[] pressedTabs = new boolean[] { false, false, false, false };
	private int firstVisibleCar = 0;
	/**
	 * onTouch only sets these flags. Nothing here clears them, so the code that acts on one must
	 * reset it.
	 */
	private boolean prevPageRequested = false;
	private boolean nextPageRequested = false;
	private boolean scrollingLeftFast = false;
	private boolean scrollingRightFast = false;
	public int shopX = 710;
	public int shopY = 15;
	public int shopPanelW = 480;
	public int tabPad = 11;
	public int tabOffsetY = 23;
	public int tabGap = 87;
	public int tabH = 55;
	public int tabW = 82;
	public int tabX2 = 100;
	public int tabY2 = 93;
	public int tabTextX = 65;
	public int tabTextY = 90;
	public int buttonW = 134;
	public int buttonH = 174;
	public int buttonSpacing = 175;
	public int buttonOffsetX = 125;
	public int buttonOffsetY = 17;
	public int buttonOffsetW = 67;
	public int buttonOffsetH = 175;
	public boolean pressedTop = false;
	public int panelBtnX = 655;
	public int panelBtnY = 11;
	public int panelBtnPad = 76;
	public int panelBtnH = 133;
	public int panelBtnW = 23;
	public int panelBtnGap = 83;
	public int panelBtnOffset = 17;
	public int panelBtnRow = 352;
	public int panelBtnCol = 22;
	public int panelBtnTop = 357;
	public int panelBtnBottom = 410;
	public int panelBtnLeft = 90;
	public int panelBtnRight = 335;
	public int panelBtnMid = 90;
	public int panelBtnEdge = 90;
	public int panelBtnInset = 180;
	public int panelBtnLimit = 265;
	public int panelBtnExtent = 360;
	public int panelBtnSpan = 682;
	public int panelBtnStep = 100;
	public int panelBtnCount = 460;
	public int panelBtnPitch = 75;
	public int panelBtnGapX = 10;
	public int panelBtnGapY = 80;
	public int panelBtnGapZ = 20;
	public int panelBtnGapW = 140;
	public int panelBtnGapH = 20;
	public int panelBtnGapV = 337;
	public int panelBtnGapU = 60;
	public int panelBtnGapT = 85;
	public int panelBtnGapS = 130;
	public int panelBtnGapR = 365;
	public int panelBtnGapQ = 45;
	public int panelBtnGapP = 392;
	public int panelBtnGapO = 45;
	public int panelBtnGapN = 415;
	public int panelBtnGapM = 45;
	public int panelBtnGapL = 438;
	public int panelBtnGapK = 220;
	public int panelBtnGapJ = 394;
	public int panelBtnGapI = 435;
	public int panelBtnGapH2 = 97;
	public int panelBtnGapG = 92;
	public int panelBtnGapF = 415;
	public int panelBtnGapE = 415;
	public boolean[] optionsPressed = new boolean[] { false, false, false };
	public boolean optionsOpen = false;
	public int optionsX = 187;
	public int optionsY = 412;
	public int dragStartX = 0;
	public int dragStartY = 0;
	public int dragOffset = 0;
	public int dragDistance = 0;
	public boolean dragging = false;
	public boolean flinging = false;
	/**
	 * Alpha of the grade label during a grade change. It runs from 1.0 down to about 0, then back
	 * up to 1.0.
	 */
	public float fadeAlpha = 0.0f;
	/**
	 * At 0.08 per step, twelve steps from 0 reach 0.96 and the thirteenth reaches 1.04, passing
	 * 1.0.
	 */
	public float fadeStep = 0.08f;
	/**
	 * Seven flags, so valid indexes are 0 to 6.
	 */
	public boolean[] slotPressed = new boolean[7];
	/**
	 * The slot x positions step down by 90: 348, 258, 168, 78, then -12, which is 78 - 90. That
	 * puts the first slot left of the origin. All five slots share y 432.
	 */
	public int slotFirstX = -12;
	public int slotFirstY = 432;
	public int slotSecondX = 348;
	public int slotSecondY = 432;
	public int slotThirdX = 258;
	public int slotThirdY = 432;
	public int slotFourthX = 168;
	public int slotFourthY = 432;
	public int slotFifthX = 78;
	public int slotFifthY = 432;
	public int slotPanelX = 520;
	public int slotPanelY = 365;
	public int eventPanelX = -600;
	public int eventScrollX = 0;
	public int eventScrollY = 0;
	public int eventButtonX = 410;
	public int eventButtonY = 140;
	public int eventCloseX = 618;
	public int eventCloseY = 40;
	public int eventTab = 0;
	public int eventSelection = -1;
	public int eventTitleX = 120;
	public int eventTitleY = 30;
	public int eventArrowX = 620;
	public int eventArrowY = 40;
	public int eventHeaderX = 298;
	public int eventHeaderY = 40;
	public boolean[] eventArrowsPressed = new boolean[2];
	public int rewardListX = 140;
	public int rewardListY = 105;
	public int rewardPaddingX = 10;
	public int rewardPaddingY = 25;
	public int rewardIconX = 70;
	public int rewardIconY = 95;
	public int rewardTextX = 110;
	public int rewardTextY = 40;
	public int rewardRowX = 75;
	public int rewardRowY = 105;
	public int claimButtonX = 190;
	public int claimButtonY = 310;
	public int shareButtonX = 180;
	public int shareButtonY = 350;
	public int cancelButtonX = 113;
	public int cancelButtonY = 350;
	public int signGridX = 85;
	public int signGridY = 305;
	public int signArrowX = 20;
	public int signArrowY = 200;
	public int signCloseX = 680;
	public int signCloseY = 120;
	public int signTitleX = 365;
	public int signTitleY = 180;
	public int signHintX = 645;
	public int signHintY = 50;
	public int signButtonX = 310;
	public int signButtonY = 385;
	public int signDayX = 155;
	public int signDayY = 240;
	public int signCellWidth = 125;
	public int signCellHeight = 110;
	public int signRewardX = 540;
	public int signRewardY = 180;
	public int signBadgeX = 378;
	public int signBadgeY = 270;
	public boolean signPressed = false;
	public boolean signClosePressed = false;
	public int signSlide = 0;
	public int rankTitleX2 = 375;
	public int rankTitleY2 = 120;
	public int rankTabX = 100;
	public int rankTabY = 15;
	public int rankCloseX = 655;
	public int rankCloseY = 25;
	public int rankPrevX = 25;
	public int rankPrevY = 365;
	public int rankFooterX = 30;
	public int rankFooterY = 420;
	public int rankNextX = 775;
	public int rankNextY = 140;
	public int rankListX = 155;
	public int rankListY = 85;
	public int rankScoreX = 365;
	public int rankScoreY = 85;
	public int rankRewardX = 530;
	public int rankRewardY = 70;
	public int rankButtonX = 533;
	public int rankButtonY = 420;
	public boolean rankPrevPressed = false;
	public boolean rankNextPressed = false;
	public boolean rankButtonPressed = false;
	public int levelListWidth = 462;
	public int levelHeaderX = 90;
	public int levelHeaderY = 10;
	public int levelTitleX = 90;
	public int levelTitleY = 15;
	public int levelCellWidth = 125;
	public int levelCellHeight = 110;
	public int levelBackX = 15;
	public int levelBackY = 75;
	public int levelStarX = 150;
	public int levelStarY = 110;
	public int levelLockX = 20;
	public int levelLockY = 130;
	public int levelNumberX = 60;
	public int levelNumberY = 150;
	public boolean levelBackPressed = false;
	public int levelScrollLimit = 100;
	public int levelScroll = 0;
	public int levelCloseX = 655;
	public int levelCloseY = 25;
	public int levelStartX = 120;
	public int levelStartY = 100;
	public int levelTextSize = 38;
	public int levelDragX = 0;
	public int levelDragY = 0;
	public boolean levelStartPressed = false;
	public boolean levelClosePressed = false;
	public boolean levelDragging = false;
	public int itemIconX = 35;
	public int itemIconY = 85;
	public int itemTextX = 35;
	public int itemTextY = 260;
	public int itemCellWidth = 95;
	public int itemCellHeight = 120;
	public boolean[] itemsPressed = new boolean[] { false, false, false, false, false, false, false, false, false, false, false, false, false, false };
	/**
	 * itemXs and itemYs are parallel, each with ten entries. Entry i is placed at (itemXs[i],
	 * itemYs[i]). The first nine form a 3x3 grid with columns at 120/270/415 and rows at
	 * 88/212/335. The tenth sits apart at (560, 95). Change both arrays together to keep the
	 * indexes aligned.
	 */
	public int[] itemXs = new int[] { 120, 270, 415, 120, 270, 415, 120, 270, 415, 560 };
	public int[] itemYs = new int[] { 88, 88, 88, 212, 212, 212, 335, 335, 335, 95 };
	public int itemPriceX = 35;
	public int itemPriceY = 25;
	public int itemCountX = 70;
	public int itemCountY = 110;
	public int itemInfoX = 175;
	public int itemInfoY = 222;
	public int itemBuyX = 50;
	public int itemBuyY = 330;
	public int itemHintX = 85;
	public int itemCloseX = 730;
	public int itemCloseY = 35;
	public int itemDescX = 443;
	public int itemDescY = 270;
	public int itemNameX = 445;
	public int itemNameY = 120;
	public int itemSelection = 0;
	public int itemPage = 0;
	public int dailyPanelX = 540;
	public int dailyPanelY = 100;
	public int dailyButtonX = 410;
	public int dailyButtonY = 140;
	public int dailyCloseX = 660;
	public int dailyCloseY = 150;
	public int dailyTitleX = 129;
	public int dailyTitleY = 275;
	public int dailyRewardX = 460;
	public int dailyRewardY = 175;
	public int dailyIconX = 590;
	public int dailyIconY = 120;
	private boolean dailyPressed = false;
	public int vipIconX = 45;
	public int vipIconY = 100;
	public int vipTextX = 140;
	public int vipTextY = 190;
	public int vipBadgeX = 105;
	public int vipBadgeY = 25;
	public int vipListX = 10;
	public int vipListY = 230;
	public int vipArrowX = 755;
	public int vipArrowY = 237;
	public int vipCellWidth = 52;
	public int vipCellHeight = 80;
	public boolean vipOpen = false;
	public boolean vipArrowPressed = false;
	public boolean vipBuyPressed = false;
	public int vipScroll = 0;
	public int giftPanelWidth = 800;
	public int giftPanelHeight = 280;
	public int giftHeaderY = 63;
	public int giftCloseX = 726;
	public int giftTitleX = 82;
	public int giftTitleY = 270;
	public int giftItemX = 80;
	public int giftItemY = 242;
	public int giftClaimX = 155;
	public int giftClaimY = 300;
	public int giftTextX = 137;
	public int giftTextY = 455;
	public int giftCountX = 142;
	public int giftCountY = 283;
	public int giftIconWidth = 133;
	public int giftIconHeight = 70;
	public boolean giftOpen = false;
	public int giftPage = 0;
	public int giftSelection = 0;
	public boolean giftClaimPressed = false;
	public boolean giftClosePressed = false;
	public boolean giftPrevPressed = false;
	public boolean giftNextPressed = false;
	public boolean giftBuyPressed = false;
	public boolean giftSharePressed = false;
	public int giftDragX = 0;
	public int giftDragY = 0;
	public int packLeftX = 20;
	public int packTopY = 63;
	public int packCloseX = 466;
	public int packCloseY = 82;
	public int packListX = 10;
	public int packListY = 80;
	public int packTextX = 40;
	public int packTextY = 137;
	public int packPriceX = 195;
	public int packPriceY = 142;
	public int packCellWidth = 120;
	public int packCellHeight = 100;
	public boolean packPressed = false;
	/**
	 * java.util.Timer starts its own non-daemon thread as soon as it is created. Every GameState
	 * therefore starts one, and it runs until cancel() is called.
	 */
	Timer timer = new Timer();
	public boolean[] menuPressed = new boolean[] { false, false, false, false, false, false, false };
	public int promptX = 222;
	public int promptY = 190;
	public int promptWidth = 90;
	public int maxMessages = 9;
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread building this object
	 * and throws if that thread has no Looper. Construct GameState on a thread that has one.
	 */
	Handler handler3 = new Handler();
	/**
	 * The task receives this before the constructor body runs, so resources is still null here and
	 * the static context may still belong to an earlier instance.
	 */
	Runnable loginLoadTask = new LoginLoadTask(this);
	/**
	 * Login state. The login listeners set loggedIn and dataReady; LoginLoadTask reads loggedIn,
	 * counts its tries in loginAttempts and gives up after maxLoginAttempts, 500 ms apart (10 s).
	 * reconnecting is false unless a reconnect sets it.
	 */
	public static boolean loggedIn = false;
	public static boolean dataReady = false;
	public static boolean reconnecting = false;
	public static int loginAttempts = 0;
	public static int maxLoginAttempts = 20;
	/**
	 * Text for the next prompt, set by the network listeners before they post message 11.
	 */
	public static String message;
	/**
	 * Sign-in state from the server: count and text of the main sign-in, count of the second one,
	 * and whether each entry shows.
	 */
	public static int signInCount = 0;
	public static String signInText;
	public static boolean showSignIn = false;
	public static int secondSignInCount = 0;
	public static boolean showSecondSignIn = false;
	/**
	 * Price in yuan of each pay index: ProductTable.rewardAmounts is in fen. The pay dialog compares
	 * it with the offer amounts in tools.GameState.levelStars, which SceneTools.hasEntry matches
	 * the same way (amount * 100 against rewardAmounts).
	 */
	public static int[] stars = new int[ProductTable.rewardAmounts.length];
	static {
		for (int i = 0; i < stars.length; i++) {
			stars[i] = ProductTable.rewardAmounts[i] / 100;
		}
	}
	/**
	 * Cleared by SceneTools.selectOption when a pay offer is granted.
	 */
	public static boolean awaitingPurchase = false;
	// 促销文字的闪烁
	float blinkOffset = 0;
	float blinkPeriod = 40;
	boolean blinkUp = true;

	float blinkAlpha = 0;
	private Resources resources;

	/**
	 * By this point every instance field initializer has already run, including loginLoadTask and
	 * handler3. Only the assignments below happen after them.
	 */
	public GameState(Context context, GameSurfaceView game) {
		// This static field is overwritten by each new GameState, so every user of
		// GameState.context sees the most recently constructed one. The class keeps that reference
		// for as long as it stays loaded.
		GameState.context = context;
		this.resources = context.getResources();

	}

	/**
	 * For the screens that extend GameState (StageSelectScreen, TaskPanel, SpringAwardScreen), which
	 * declare protected constructors of their own. Nothing is set here.
	 */
	protected GameState() {
	}

	/*
	 * Draws the rank ladder, the stage screen and the modal dialogs onto the shared frameBuffer, using
	 * fixed coordinates on an 800x480 screen.
	 */
  
  private static final int STAGE_SCREEN_STATE = 20;
  private static final int STATE_LEVEL = 22;
  private static final int STATE_ZHIYE = 21;
  private static final int STATE_JINENG = 26;
  private static final int STATE_JINENG_COUNTER = 215;
  private static final int STATE_TRANS = 23;
  private static final int STATE_RANK = 25;
  
  /**
   * The dialog anchors are public and static, so changing them moves the dialogs drawn by every
   * instance.
   */
  public static int dialogX = 17;
  public static int dialogY = 55;
  public static int skillX = 340;
  public static int skillY = 307;
  private static final int LEIDIAN = 1;
  private static final int CHONGCI = 2;
  public static int selectedIndex = 0;
  /**
   * carMode starts at STAGE_SCREEN_STATE, so the stage screen first shows the continue dialog.
   */
  public static int carMode = 20;
  // 忙锁
  public static boolean busyLock = false;
  public static int dialogType = -1;
  /** The race's tutorial guide dialog: drawn while guideShowing is set, guideType picks the text. */
  public static boolean guideShowing = false;
  public static int guideType = -1;

  /** The diamond check of hasEnoughStamina, under the name the race screens use. */
  public static boolean canAfford(int cost) {
    return hasEnoughStamina(cost);
  }
  public int listX = 530;
  public int listY = 70;
  public int buttonX = 533;
  public int buttonY = 420;
  public boolean buttonPressed = false;
  public int rankBackX = 15;
  public int rankBackStartY = 125;
  /**
   * Only the three ladder backgrounds follow rankRowSpacing. The badges follow rowSpacing2, and
   * the row titles use fixed offsets of 110 and 220, so all three have to change together to keep
   * each row aligned.
   */
  public int rankRowSpacing = 110;
  public int rowSpacing2 = 110;
  public int rankTitleX = 20;
  public int rankTitleY = 130;
  public int rankContentX = 60;
  public int rankContentY = 150;
  public int starSpacing = 25;

  // Rank ladder: levels 14..11 in the first row, 10..6 in the second, 5..1 in the third;
  // the player's current level is drawn selected.
  private void drawRankScreen() {
    // Backgrounds go down before titles and badges so those draw over them. With the defaults they
    // start at y 125, 235 and 345.
    for (int i = 0; i < 3; i++)
      ImageDraw.drawImage(frameBuffer, "rank_ladder_back", this.rankBackX,
          this.rankBackStartY + this.rankRowSpacing * i, 0, 0, 255, false,
          null);
    ImageDraw.drawImage(frameBuffer, "rank_biaoti_dashi", this.rankTitleX,
        this.rankTitleY, 0, 0, 255, false, null);
    // Every block reads the rank level again and compares it to its own value, so a level outside
    // 1..14 draws the whole ladder unselected. Slots step 90 px from rankContentX, which gives x
    // 60, 150, 240, 330 and 420 with the defaults. The first row has only four slots, and each
    // label sits 6 px right of and 55 px below its badge.
    if (DataManager.getInstance().getListener().getRankLevel() == 14) {
      ImageDraw.drawImage(frameBuffer, "rank_wangzhesel", this.rankContentX,
          this.rankContentY, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textwangzhe_sel",
          this.rankContentX + 6, this.rankContentY + 55, 0, 0, 255, false,
          null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_wangzhenor", this.rankContentX,
          this.rankContentY, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textwangzhe_nor",
          this.rankContentX + 6, this.rankContentY + 55, 0, 0, 255, false, null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 13) {
      ImageDraw.drawImage(frameBuffer, "rank_dashi_sss_sel",
          this.rankContentX + 90, this.rankContentY, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textdashi_sel",
          90 + this.rankContentX + 6, this.rankContentY + 55, 0, 0, 255, false,
          null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_dashi_sss_nor",
          this.rankContentX + 90, this.rankContentY, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textdashi_nor",
          90 + this.rankContentX + 6, this.rankContentY + 55, 0, 0, 255, false,
          null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 12) {
      ImageDraw.drawImage(frameBuffer, "rank_dashi_ss_sel",
          this.rankContentX + 180, this.rankContentY, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textdashi_sel",
          180 + this.rankContentX + 6, this.rankContentY + 55, 0, 0, 255, false,
          null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_dashi_ss_nor",
          this.rankContentX + 180, this.rankContentY, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textdashi_nor",
          180 + this.rankContentX + 6, this.rankContentY + 55, 0, 0, 255, false,
          null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 11) {
      ImageDraw.drawImage(frameBuffer, "rank_dashi_s_sel",
          this.rankContentX + 270, this.rankContentY, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textdashi_sel",
          270 + this.rankContentX + 6, this.rankContentY + 55, 0, 0, 255, false,
          null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_dashi_s_nor",
          this.rankContentX + 270, this.rankContentY, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textdashi_nor",
          270 + this.rankContentX + 6, this.rankContentY + 55, 0, 0, 255, false,
          null);
    }
    ImageDraw.drawImage(frameBuffer, "rank_biaoti_gaoshou", this.rankTitleX,
        this.rankTitleY + 110, 0, 0, 255, false, null);
    // The lower rows draw a shared back and then a letter on top, so the back must come first or
    // it hides the letter. Letters a to e repeat in the third row, so levels 10 and 5 differ only
    // by back and label.
    if (DataManager.getInstance().getListener().getRankLevel() == 10) {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_sel",
          this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0, 255,
          false, null);
      ImageDraw.drawImage(frameBuffer, "rank_a_sel", this.rankContentX,
          this.rankContentY + this.rowSpacing2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_sel",
          this.rankContentX + 6, this.rankContentY + this.rowSpacing2 + 55, 0,
          0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_nor",
          this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0, 255,
          false, null);
      ImageDraw.drawImage(frameBuffer, "rank_a_nor", this.rankContentX,
          this.rankContentY + this.rowSpacing2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_nor",
          this.rankContentX + 6, this.rankContentY + this.rowSpacing2 + 55, 0,
          0, 255, false, null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 9) {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_sel",
          90 + this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_b_sel", 90 + this.rankContentX,
          this.rankContentY + this.rowSpacing2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_sel",
          90 + this.rankContentX + 6, this.rankContentY + this.rowSpacing2 + 55,
          0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_nor",
          90 + this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_b_nor", 90 + this.rankContentX,
          this.rankContentY + this.rowSpacing2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_nor",
          90 + this.rankContentX + 6, this.rankContentY + this.rowSpacing2 + 55,
          0, 0, 255, false, null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 8) {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_sel",
          180 + this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_c_sel", 180 + this.rankContentX,
          this.rankContentY + this.rowSpacing2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_sel",
          180 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 + 55, 0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_nor",
          180 + this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_c_nor", 180 + this.rankContentX,
          this.rankContentY + this.rowSpacing2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_nor",
          180 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 + 55, 0, 0, 255, false, null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 7) {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_sel",
          270 + this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_d_sel", 270 + this.rankContentX,
          this.rankContentY + this.rowSpacing2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_sel",
          270 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 + 55, 0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_nor",
          270 + this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_d_nor", 270 + this.rankContentX,
          this.rankContentY + this.rowSpacing2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_nor",
          270 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 + 55, 0, 0, 255, false, null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 6) {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_sel",
          360 + this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_e_sel", 360 + this.rankContentX,
          this.rankContentY + this.rowSpacing2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_sel",
          360 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 + 55, 0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_nor",
          360 + this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_e_nor",
          360 + this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_nor",
          360 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 + 55, 0, 0, 255, false, null);
    }
    ImageDraw.drawImage(frameBuffer, "rank_biaoti_tiaozhanzhe",
        this.rankTitleX, this.rankTitleY + 220, 0, 0, 255, false, null);
    if (DataManager.getInstance().getListener().getRankLevel() == 5) {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backsel",
          this.rankContentX, this.rankContentY + this.rowSpacing2 * 2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_a_sel", this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_sel",
          this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backnor",
          this.rankContentX, this.rankContentY + this.rowSpacing2 * 2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_a_nor", this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_nor",
          this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 4) {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backsel", 90 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_b_sel", 90 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_sel",
          90 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backnor", 90 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_b_nor", 90 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_nor",
          90 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 3) {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backsel", 180 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_c_sel", 180 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_sel",
          180 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backnor", 180 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_c_nor", 180 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_nor",
          180 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 2) {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backsel", 270 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_d_sel", 270 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_sel",
          270 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backnor", 270 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_d_nor",
          270 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_nor",
          270 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 1) {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backsel", 360 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_e_sel", 360 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_sel",
          360 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backnor", 360 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_e_nor",
          360 + this.rankContentX, this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255,
          false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_nor",
          360 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    }
  }

  /**
   * Chooses what to draw from carMode. Only the values named by the state constants draw anything
   * beyond the black background.
   */
  private void drawStageScreen() {
    // The full-screen black background is drawn first, so a carMode with no case here shows a
    // plain black screen.
    ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false,
        null);
    switch (carMode) {
    case STAGE_SCREEN_STATE:
      switch (carMode) {
      case STAGE_SCREEN_STATE: {
        // With dialogX 17 and dialogY 55, the 400x185 dialog lands at (122, 195) and the continue
        // image at (412, 335), inside its lower right part.
        ImageDraw.drawImage(frameBuffer, "duihua_bg", GameState.dialogX + 395
            - 290, GameState.dialogY + 280 - 140, 400, 185, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "duihua_jixu", GameState.dialogX
            + 395, GameState.dialogY + 280, 0, 0, 255, false, null);
        break;
      }
      case STATE_TRANS: {
        ImageDraw.drawImage(frameBuffer, "duihua_bg", GameState.dialogX + 395
            - 290, GameState.dialogY + 280 - 140, 400, 185, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "duihua_jixu", GameState.dialogX
            + 395, GameState.dialogY + 280, 0, 0, 255, false, null);
        break;
      }
      case STATE_RANK: {
        ImageDraw.drawImage(frameBuffer, "duihua_bg", GameState.dialogX + 395
            - 290, GameState.dialogY + 280 - 140, 400, 185, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "duihua_jixu", GameState.dialogX
            + 395, GameState.dialogY + 280, 0, 0, 255, false, null);
        break;
      }
      }
      break;
    case STATE_ZHIYE:
      if (bigPressed)
        ImageDraw.drawImage(frameBuffer, "zhiyeshengya_anxia_lite", actionX,
            actionY, 0, 0, 2, false, null);
      else
        ImageDraw.drawImage(frameBuffer, "zhiyeshengya_lite", actionX, actionY,
            0, 0, 255, false, null);
      break;
    case STATE_LEVEL:
      // The level back takes its position from row 1 of track layout 0. The three 20x20 star backs
      // start 50 px right of it and 20 px down, then step by starSpacing: with 25 they fall at x +
      // 50, x + 75 and x + 100.
      ImageDraw.drawImage(frameBuffer, "stage_levelback",
          TrackLayouts.getLayout(0)[1][0],
          TrackLayouts.getLayout(0)[1][1], 170, 36, 255, false, null);
      for (int i = 0; i < 3; i++)
        ImageDraw.drawImage(frameBuffer, "stage_starback",
            50 + TrackLayouts.getLayout(0)[1][0] + starSpacing * i,
            TrackLayouts.getLayout(0)[1][1] + 20, 20, 20, 255, false, null);
      break;
    // Both skill states draw the same screen.
    case STATE_JINENG:
    case STATE_JINENG_COUNTER:
      // dialogY + 177 + 90 - 220 works out to dialogY + 47, so with the defaults this dialog sits
      // at (47, 102), left of and above the stage dialog.
      ImageDraw.drawImage(frameBuffer, "duihua_bg", GameState.dialogX + 30,
          GameState.dialogY + 177 + 90 - 220, 400, 185, 255, false, null);
      // Icons are 115 px apart. With the initial scrollOffset of 480 the row sits at y 787, below
      // the 480 px screen, and it comes into view only once scrollOffset is under 173.
      ImageDraw.drawImage(frameBuffer, "jineng_fanhudun_lite", skillX, skillY
          + scrollOffset, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "jineng_shandian_lite", skillX + 115,
          skillY + scrollOffset, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "jineng_chongci_lite", skillX + 230,
          skillY + scrollOffset, 0, 0, 255, false, null);
      // Counts are drawn after the icons and at the same points, so they lie on top. The slot
      // order 0, LEIDIAN, CHONGCI has to match the icon order above.
      ImageDraw.drawText(frameBuffer,
          "" + ItemInventory.getInstance().getCount(0), skillX,
          skillY + scrollOffset, "game_quan_num", 12);
      ImageDraw.drawText(frameBuffer,
          "" + ItemInventory.getInstance().getCount(LEIDIAN),
          skillX + 115, skillY + scrollOffset, "game_quan_num", 12);
      ImageDraw.drawText(frameBuffer,
          "" + ItemInventory.getInstance().getCount(CHONGCI), skillX + 230,
          skillY + scrollOffset, "game_quan_num", 12);
      break;
    default:
      break;
    }
  }

  /**
   * Chooses the dialog from dialogType, 12 to 16. Any other type leaves only the black background.
   */
  private void drawDialog() {
    // Nothing is drawn unless busyLock is set. When it is, the full 800x480 black background goes
    // down first so the dialog covers whatever the frame held.
    if (busyLock)
      ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false,
          null);
    else
      return;
    switch (dialogType) {
    case 12: {
      ImageDraw.drawImage(frameBuffer, "duihua_bg", GameState.dialogX + 395
          - 290, GameState.dialogY + 280 - 140, 400, 185, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "duihua_jixu", GameState.dialogX + 395,
          GameState.dialogY + 280, 0, 0, 255, false, null);
      break;
    }
    case 13: {
      ImageDraw.drawImage(frameBuffer, "duihua_bg", GameState.dialogX + 395
          - 290, GameState.dialogY + 280 - 140, 400, 185, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "duihua_jixu", GameState.dialogX + 395,
          GameState.dialogY + 280, 0, 0, 255, false, null);
      break;
    }
    case 14: {
      ImageDraw.drawImage(frameBuffer, "duihua_bg", GameState.dialogX + 395
          - 290, GameState.dialogY + 280 - 140, 400, 185, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "duihua_jixu", GameState.dialogX + 395,
          GameState.dialogY + 280, 0, 0, 255, false, null);
      // Each row reads racers 0 to 2, so the racer list must hold at least three entries and each
      // must be a RaceConfig, or the cast throws ClassCastException. Rows sit 115 px apart, so
      // with listY 70 they start at y 70, 185 and 300.
      for (int i = 0; i < 3; i++) {
        // A selectedIndex outside 0..2 leaves every row unselected. The car icon is the same
        // either way; only the row back and the pvp_xuanzhong mark change. A result other than 1
        // or 2 draws no mark.
        if (i == selectedIndex) {
          ImageDraw.drawImage(frameBuffer, "pvp_xinxi_pre", listX,
              listY + i * 115, 0, 0, 255, false, null);
          ImageDraw.drawImage(frameBuffer, "car_iconpre_"
              + ((RaceConfig) com.jallatro.data.GameState.getInstance().getRacers().get(i)).getName(), listX + 107,
              listY + 18 + i * 115, 0, 0, 255, false, null);
          ImageDraw.drawImage(frameBuffer, "pvp_xuanzhong", listX + 200, listY
              + 8 + i * 115, 0, 0, 255, false, null);
        } else {
          ImageDraw.drawImage(frameBuffer, "pvp_xinxi_nor", listX, listY + i
              * 115, 0, 0, 255, false, null);
          ImageDraw.drawImage(frameBuffer, "car_iconpre_"
              + ((RaceConfig) com.jallatro.data.GameState.getInstance().getRacers().get(i)).getName(), listX + 107,
              listY + 18 + i * 115, 0, 0, 255, false, null);
        }
        // 1 marks a won race, 2 a lost one
        if (((RaceConfig) com.jallatro.data.GameState.getInstance().getRacers().get(i)).getResult() == 1)
          ImageDraw.drawImage(frameBuffer, "rank_sheng", listX + 5, listY + i
              * 115 + 5, 0, 0, 255, false, null);
        else if (((RaceConfig) com.jallatro.data.GameState.getInstance().getRacers().get(i)).getResult() == 2)
          ImageDraw.drawImage(frameBuffer, "rank_bai", listX + 5, listY + i
              * 115 + 5, 0, 0, 255, false, null);
      }
      break;
    }
    case 15: {
      // This dialog sits 30 px left of the others. With dialogX 17 it starts at x 92 and its
      // continue image at x 382.
      ImageDraw.drawImage(frameBuffer, "duihua_bg", GameState.dialogX + 365 - 290,
          GameState.dialogY + 280 - 140, 400, 185, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "duihua_jixu", GameState.dialogX + 365,
          GameState.dialogY + 280, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "m_icon_power", hudX + 113, hudY + 7, 0,
          0, 255, false, null);
      // power bar, 72 segments at full
      int percent = DataManager.getInstance().getListener().getPower() * 72
          / DataManager.getInstance().getListener().getMaxPower();
      // Multiplying before dividing keeps the integer math usable. Power 50 of 100 gives 50 * 72 /
      // 100 = 36 segments, each 2 px apart from x hudX + 176, while 50 / 100 * 72 would give 0. A
      // maxPower of 0 throws ArithmeticException, and power above maxPower draws more than 72
      // segments.
      for (int i = 0; i < percent; i++)
        ImageDraw.drawImage(frameBuffer, "m_mylevel_had_1", hudX + 176 + i * 2,
            hudY + 5, 0, 0, 255, false, null);
      break;
    }
    case 16: {
      ImageDraw.drawImage(frameBuffer, "duihua_bg", GameState.dialogX + 30,
          GameState.dialogY + 177, 400, 185, 255, false, null);
      // buttonX + 123 puts the challenge button at x 656 with the defaults. buttonPressed only
      // switches between the pressed and normal images.
      if (buttonPressed)
        ImageDraw.drawImage(frameBuffer, "pvp_tiaozhan_pre", buttonX + 123,
            buttonY, 0, 0, 255, false, null);
      else
        ImageDraw.drawImage(frameBuffer, "pvp_tiaozhan_nor", buttonX + 123,
            buttonY, 0, 0, 255, false, null);
      break;
    }
    default:
      break;
    }
  }
    public static boolean flagAs = false;
    public static boolean flagAt = false;
    /**
     * Index of the shown car, shared across instances and used for the car list, the unlock array
     * and the image names.
     */
    public static int selectedCar = 0;
    public static boolean autoScroll = false;
    /**
     * Static so the start button's slide position survives between instances of this screen.
     */
    public static int startBtnX = -600;
    /**
     * Selects which popup text drawDialog draws; 0 means no popup.
     */
    public static int nextScreen = 0;
    public int animCounter = 0;
    /**
     * Mode 2 writes indices 0, 1, 2, 3, 4 and 6.
     */
    public boolean[] buttonHover = new boolean[7];
    public int btn0X = -12;
    public int btn0Y = 432;
    public int btn6X = 348;
    public int btn6Y = 432;
    public int btn1X = 258;
    public int btn1Y = 432;
    public int btn2X = 168;
    public int btn2Y = 432;
    public int aboutX = 78;
    public int aboutY = 432;
    public int btn4X = 520;
    public int btn4Y = 365;
    public int startAniX = -600;
    public int blinkTick = 0;
    public int pulseTick = 0;

    public int rankBtnX = 280;
    public int rankBtnY = 63;

    public int rankBackBtnX = 726;
    public int rankBackBtnY = 82;

    public int rankBackX2 = 270;
    public int rankBackY = 80;

    public int pvpBtnX = 242;
    public int pvpBtnY = 155;

    public int baseX = 300;
    public int baseY = 137;

    public int powerX = 455;
    public int powerY = 142;

    public int listX3 = 283;
    public int listY3 = 133;

    public int rowHeight2 = 70;

    public boolean rankBackHover = false;

    public int numOffset = 0;
    public int offsetY2 = 0;

    public boolean rankEnterAnim = false;

    public boolean rankExitAnim = false;

    public boolean pageNext = false;
    public boolean pagePrev = false;

    public int listOffset = 0;

    private static int getMode() {
        return mode;
    }

    /**
     * The rank screen has five exclusive modes, checked in this order: slide in, slide out, scroll
     * down a row, scroll up a row, and static. Only the first true flag is honoured in a given
     * frame.
     */
    private void drawRankScreen2() {
        if (rankEnterAnim) {
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);

            // Slide-in places every element at its rest x plus (530 - numOffset). With numOffset
            // going 0, 10, ... 520, the panel moves from 530 px right of its place to 10 px short
            // of it over 53 frames.
            ImageDraw.drawImage(frameBuffer, "rank_back", rankBackX2 + 530 - numOffset, rankBackY, 512, 368, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "rank_btn_wangzhenor", rankBtnX + 530 - numOffset, rankBtnY, 0, 0, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "pvp_wangzhe1", pvpBtnX + 530 - numOffset, pvpBtnY, 0, 0, 255, false, null);

            if (this.rankBackHover) {
                ImageDraw.drawImage(frameBuffer, "rank_btnback_nor", rankBackBtnX + 530 - numOffset, rankBackBtnY, 0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "rank_btnback_nor", rankBackBtnX + 530 - numOffset, rankBackBtnY, 0, 0, 255, false, null);
            }

            // Shows at most 7 rows from listOffset. The loop stops as soon as the ranking list
            // runs out, so a short list draws fewer rows and an empty one draws none.
            for (int j = 0; j < 7; j++) {
                // com.jallatro.data.GameState is written out in full because this class is also
                // named GameState. The same applies to com.jallatro.tools.GameState below.
                if (com.jallatro.data.GameState.getInstance().getTracks().size() <= listOffset + j)
                    break;

                // Background stripes go on even rows only, giving alternating row shading.
                if (j % 2 == 0) {
                    ImageDraw.drawImage(frameBuffer, "rank_rank_line", listX3 + 530 - numOffset, listY3 + j * rowHeight2, 0, 0, 255, false, null);
                }

                // Ranks 0 to 2 get medal icons and later ranks show a 1-based number. For example,
                // listOffset = 2 and j = 1 gives index 3, drawn as "4".
                if (listOffset + j == 0) {
                    ImageDraw.drawImage(frameBuffer, "rank_1icon", baseX + 530 - numOffset, baseY, 40, 40, 255, false, null);
                } else if (listOffset + j == 1) {
                    ImageDraw.drawImage(frameBuffer, "rank_2icon", baseX + 530 - numOffset, baseY + j * rowHeight2, 40, 40, 255, false, null);
                } else if (listOffset + j == 2) {
                    ImageDraw.drawImage(frameBuffer, "rank_3icon", baseX + 530 - numOffset, baseY + j * rowHeight2, 40, 40, 255, false, null);
                } else {
                    ImageDraw.drawText(frameBuffer, (listOffset + 1 + j) + "", baseX + 8 + 530 - numOffset, baseY + j * rowHeight2 + 10, "show1_num", 13);
                }

                ImageDraw.drawImage(frameBuffer, "rank_lv_text", powerX + 530 - numOffset, powerY + j * rowHeight2, 0, 0, 255, false, null);
                ImageDraw.drawImage(frameBuffer, "rank_next_lv", powerX + 25 + 530 - numOffset, powerY + j * rowHeight2 + 5, 0, 0, 255, false, null);
                ImageDraw.drawText(frameBuffer, ((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(listOffset + j)).getLevel() + "", powerX + 40 + 530 - numOffset, powerY + j * rowHeight2, "zhanghao_num_", 13);
            }

            // The step is applied after drawing. At 530 the flag is cleared and numOffset returns
            // to 0, so the static branch draws at rest and the exit slide can reuse numOffset from
            // 0.
            numOffset += 10;
            if (numOffset >= 530) {
                rankEnterAnim = false;
                numOffset = 0;
            }
        } else if (rankExitAnim) {
            numOffset += 10;
            // The exit slide ends by handing over to state 13 in the same frame, without drawing
            // the panel at the full 530 px offset.
            if (numOffset >= 530) {
                rankExitAnim = false;
                numOffset = 0;

                setState(13);
            } else {
                ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);

                ImageDraw.drawImage(frameBuffer, "rank_back", rankBackX2 + numOffset, rankBackY, 512, 368, 255, false, null);

                ImageDraw.drawImage(frameBuffer, "rank_btn_wangzhenor", rankBtnX + numOffset, rankBtnY, 0, 0, 255, false, null);

                ImageDraw.drawImage(frameBuffer, "pvp_wangzhe1", pvpBtnX + numOffset, pvpBtnY, 0, 0, 255, false, null);

                if (this.rankBackHover) {
                    ImageDraw.drawImage(frameBuffer, "rank_btnback_nor", rankBackBtnX, rankBackBtnY, 0, 0, 255, false, null);
                } else {
                    ImageDraw.drawImage(frameBuffer, "rank_btnback_nor", rankBackBtnX + numOffset, rankBackBtnY, 0, 0, 255, false, null);
                }

                for (int j = 0; j < 7; j++) {
                    if (com.jallatro.data.GameState.getInstance().getTracks().size() <= listOffset + j)
                        break;

                    if (j % 2 == 0) {
                        ImageDraw.drawImage(frameBuffer, "rank_rank_line", listX3 + numOffset, listY3 + j * rowHeight2, 0, 0, 255, false, null);
                    }

                    if (listOffset + j == 0) {
                        ImageDraw.drawImage(frameBuffer, "rank_1icon", baseX + numOffset, baseY, 40, 40, 255, false, null);
                    } else if (listOffset + j == 1) {
                        ImageDraw.drawImage(frameBuffer, "rank_2icon", baseX + numOffset, baseY + j * rowHeight2, 40, 40, 255, false, null);
                    } else if (listOffset + j == 2) {
                        ImageDraw.drawImage(frameBuffer, "rank_3icon", baseX + numOffset, baseY + j * rowHeight2, 40, 40, 255, false, null);
                    } else {
                        ImageDraw.drawText(frameBuffer, (listOffset + 1 + j) + "", baseX + 8 + numOffset, baseY + j * rowHeight2 + 10, "show1_num", 13);
                    }

                    ImageDraw.drawImage(frameBuffer, "rank_lv_text", powerX + numOffset, powerY + j * rowHeight2, 0, 0, 255, false, null);
                    ImageDraw.drawImage(frameBuffer, "rank_next_lv", powerX + 25 + numOffset, powerY + j * rowHeight2 + 5, 0, 0, 255, false, null);
                    ImageDraw.drawText(frameBuffer, ((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(listOffset + j)).getLevel() + "", powerX + 40 + numOffset, powerY + j * rowHeight2, "zhanghao_num_", 13);
                }
            }
        } else if (pageNext) {
            offsetY2 += 4;

            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "rank_back", rankBackX2 + numOffset, rankBackY, 512, 368, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "rank_btn_wangzhenor", rankBtnX + numOffset, rankBtnY, 0, 0, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "pvp_wangzhe1", pvpBtnX + numOffset, pvpBtnY, 0, 0, 255, false, null);

            if (this.rankBackHover) {
                ImageDraw.drawImage(frameBuffer, "rank_btnback_nor", rankBackBtnX, rankBackBtnY, 0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "rank_btnback_nor", rankBackBtnX + numOffset, rankBackBtnY, 0, 0, 255, false, null);
            }

            // Eight rows are drawn so the row entering from below is visible during the scroll.
            // There is no size check, so every get(listOffset + j) needs the list to hold at least
            // listOffset + 8 entries here.
            for (int j = 0; j < 8; j++) {
                if (j % 2 == 0) {
                    ImageDraw.drawImage(frameBuffer, "rank_rank_line", listX3, listY3 + j * rowHeight2, 0, 0, 255, false, null);
                }

                if (listOffset + j == 0) {
                    ImageDraw.drawImage(frameBuffer, "rank_1icon", baseX, baseY - offsetY2, 40, 40, 255, false, null);
                } else if (listOffset + j == 1) {
                    ImageDraw.drawImage(frameBuffer, "rank_2icon", baseX, baseY + j * rowHeight2 - offsetY2, 40, 40, 255, false, null);
                } else if (listOffset + j == 2) {
                    ImageDraw.drawImage(frameBuffer, "rank_3icon", baseX, baseY + j * rowHeight2 - offsetY2, 40, 40, 255, false, null);
                } else {
                    ImageDraw.drawText(frameBuffer, (listOffset + j + 1) + "", baseX + 8, baseY + j * rowHeight2 + 10 - offsetY2, "show1_num", 13);
                }

                ImageDraw.drawImage(frameBuffer, "rank_lv_text", powerX, powerY + j * rowHeight2 - offsetY2, 0, 0, 255, false, null);
                ImageDraw.drawImage(frameBuffer, "rank_next_lv", powerX + 25, powerY + j * rowHeight2 + 5 - offsetY2, 0, 0, 255, false, null);
                ImageDraw.drawText(frameBuffer, ((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(listOffset + j)).getLevel() + "", powerX + 40 + numOffset, powerY + j * rowHeight2 - offsetY2, "zhanghao_num_", 13);
            }

            // Once a full row has scrolled, the offset is committed to listOffset and offsetY2
            // resets. The next frame then draws the static view one row further down with no jump.
            if (offsetY2 >= rowHeight2) {
                offsetY2 = 0;
                pageNext = false;
                listOffset++;
            }
        } else if (pagePrev) {
            offsetY2 += 4;

            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "rank_back", rankBackX2 + numOffset, rankBackY, 512, 368, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "rank_btn_wangzhenor", rankBtnX + numOffset, rankBtnY, 0, 0, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "pvp_wangzhe1", pvpBtnX + numOffset, pvpBtnY, 0, 0, 255, false, null);

            if (this.rankBackHover) {
                ImageDraw.drawImage(frameBuffer, "rank_btnback_nor", rankBackBtnX, rankBackBtnY, 0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "rank_btnback_nor", rankBackBtnX + numOffset, rankBackBtnY, 0, 0, 255, false, null);
            }

            // Starting at j = -1 draws the row above the current top so it can slide in. This
            // reads get(listOffset - 1), so listOffset must be at least 1. In Java -1 % 2 is -1,
            // so that extra row never gets a stripe.
            for (int j = -1; j < 7; j++) {
                if (j % 2 == 0) {
                    ImageDraw.drawImage(frameBuffer, "rank_rank_line", listX3, listY3 + j * rowHeight2, 0, 0, 255, false, null);
                }

                if (listOffset + j == 0) {
                    ImageDraw.drawImage(frameBuffer, "rank_1icon", baseX, baseY + j * rowHeight2 + offsetY2, 40, 40, 255, false, null);
                } else if (listOffset + j == 1) {
                    ImageDraw.drawImage(frameBuffer, "rank_2icon", baseX, baseY + j * rowHeight2 + offsetY2, 40, 40, 255, false, null);
                } else if (listOffset + j == 2) {
                    ImageDraw.drawImage(frameBuffer, "rank_3icon", baseX, baseY + j * rowHeight2 + offsetY2, 40, 40, 255, false, null);
                } else {
                    ImageDraw.drawText(frameBuffer, (listOffset + j + 1) + "", baseX + 8, baseY + j * rowHeight2 + 10 + offsetY2, "show1_num", 13);
                }

                ImageDraw.drawImage(frameBuffer, "rank_lv_text", powerX, powerY + j * rowHeight2 + offsetY2, 0, 0, 255, false, null);
                ImageDraw.drawImage(frameBuffer, "rank_next_lv", powerX + 25, powerY + j * rowHeight2 + 5 + offsetY2, 0, 0, 255, false, null);
                ImageDraw.drawText(frameBuffer, ((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(listOffset + j)).getLevel() + "", powerX + 40 + numOffset, powerY + j * rowHeight2 + offsetY2, "zhanghao_num_", 13);
            }

            if (offsetY2 >= rowHeight2) {
                offsetY2 = 0;
                pagePrev = false;
                listOffset--;
            }
        } else {
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "rank_back", rankBackX2, rankBackY, 512, 368, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "rank_btn_wangzhenor", rankBtnX, rankBtnY, 0, 0, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "pvp_wangzhe1", pvpBtnX, pvpBtnY, 0, 0, 255, false, null);

            if (this.rankBackHover) {
                ImageDraw.drawImage(frameBuffer, "rank_btnback_nor", rankBackBtnX, rankBackBtnY, 0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "rank_btnback_nor", rankBackBtnX, rankBackBtnY, 0, 0, 255, false, null);
            }

            for (int j = 0; j < 7; j++) {
                if (com.jallatro.data.GameState.getInstance().getTracks().size() <= listOffset + j)
                    break;

                if (j % 2 == 0) {
                    ImageDraw.drawImage(frameBuffer, "rank_rank_line", listX3, listY3 + j * rowHeight2, 0, 0, 255, false, null);
                }

                if (listOffset + j == 0) {
                    ImageDraw.drawImage(frameBuffer, "rank_1icon", baseX, baseY, 40, 40, 255, false, null);
                } else if (listOffset + j == 1) {
                    ImageDraw.drawImage(frameBuffer, "rank_2icon", baseX, baseY + j * rowHeight2, 40, 40, 255, false, null);
                } else if (listOffset + j == 2) {
                    ImageDraw.drawImage(frameBuffer, "rank_3icon", baseX, baseY + j * rowHeight2, 40, 40, 255, false, null);
                } else {
                    ImageDraw.drawText(frameBuffer, (j + 1 + listOffset) + "", baseX + 8, baseY + j * rowHeight2 + 10, "show1_num", 13);
                }

                ImageDraw.drawImage(frameBuffer, "rank_lv_text", powerX, powerY + j * rowHeight2, 0, 0, 255, false, null);
                ImageDraw.drawImage(frameBuffer, "rank_next_lv", powerX + 25, powerY + j * rowHeight2 + 5, 0, 0, 255, false, null);
                ImageDraw.drawText(frameBuffer, ((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(listOffset + j)).getLevel() + "", powerX + 40 + numOffset, powerY + j * rowHeight2, "zhanghao_num_", 13);
            }
        }
    }

    private void drawIndexScreen() {
        ImageDraw.drawImage(frameBuffer, "index_back", 0, 0, 800, 512, 255, false, null);

        if (this.buttonHover[0]) {
            ImageDraw.drawImage(frameBuffer, "exit1", btn0X, btn0Y, 0, 0, 5, false, null);
        } else {
            ImageDraw.drawImage(frameBuffer, "exit", btn0X, btn0Y, 0, 0, 255, false, null);
        }

        if (this.buttonHover[1]) {
            ImageDraw.drawImage(frameBuffer, "set1", btn1X, btn1Y, 0, 0, 5, false, null);
        } else {
            ImageDraw.drawImage(frameBuffer, "set", btn1X, btn1Y, 0, 0, 255, false, null);
        }

        if (this.buttonHover[2]) {
            ImageDraw.drawImage(frameBuffer, "help1", btn2X, btn2Y, 0, 0, 5, false, null);
        } else {
            ImageDraw.drawImage(frameBuffer, "help", btn2X, btn2Y, 0, 0, 255, false, null);
        }

        if (this.buttonHover[3]) {
            ImageDraw.drawImage(frameBuffer, "about1", aboutX, aboutY, 0, 0, 5, false, null);
        } else {
            ImageDraw.drawImage(frameBuffer, "about", aboutX, aboutY, 0, 0, 255, false, null);
        }

        if (this.buttonHover[6]) {
            ImageDraw.drawImage(frameBuffer, "kefu1", btn6X, btn6Y, 0, 0, 5, false, null);
        } else {
            ImageDraw.drawImage(frameBuffer, "kefu", btn6X, btn6Y, 0, 0, 255, false, null);
        }

        if (this.buttonHover[4]) {
            ImageDraw.drawImage(frameBuffer, "start2", btn4X, btn4Y, 0, 0, 4, false, null);
        } else {
            // startBtnX is static, so the slide-in runs once for all instances. It starts at -600
            // and moves 15 px per frame until it is clamped at btn4X. From -600 to 520 is 1120 px,
            // about 75 frames. While the button is hovered it is drawn directly at btn4X.
            ImageDraw.drawImage(frameBuffer, "start1", startBtnX, btn4Y, 0, 0, 255, false, null);

            GameState.startBtnX += 15;
            // The start_ani strip loops from -600 to past 800 in 10 px steps, which is 141 frames
            // per pass. It is drawn 59 px below the start button.
            this.startAniX += 10;

            if (GameState.startBtnX > btn4X) {
                GameState.startBtnX = btn4X;
            }

            if (this.startAniX > 800) {
                this.startAniX = -600;
            }

            ImageDraw.drawImage(frameBuffer, "start_ani", startAniX, btn4Y + 59, 0, 0, 255, false, null);
        }

        // The extra index button is drawn only while this other class's gameOver flag is set.
        // buttonHover[5] picks its pressed look.
        if (com.jallatro.tools.GameState.gameOver) {
            if (this.buttonHover[5]) {
                ImageDraw.drawImage(frameBuffer, "index_huodong", 700, 29, 0, 0, 5, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "index_huodong", 700, 29, 0, 0, 255, false, null);
            }
        }

        // blinkTick cycles through 0..127 and pulseTick through 0..63, one step per frame.
        this.blinkTick++;
        if (this.blinkTick >= 128) {
            this.blinkTick = 0;
        }
        this.pulseTick++;
        if (this.pulseTick >= 64) {
            this.pulseTick = 0;
        }

        // Only one pending flag is handled per frame, and flagAt wins over flagAs. If both are
        // set, flagAs is handled on a later frame. Each flag is cleared after state 18 is entered,
        // with nextScreen recording 25 or 20.
        if (GameState.flagAt) {
            nextScreen = 25;
            setState(18);
            GameState.flagAt = false;
        } else if (GameState.flagAs) {
            nextScreen = 20;
            setState(18);
            GameState.flagAs = false;
        }
    }

    private void drawCarScreen() {
        ImageDraw.drawImage(frameBuffer, "xinxi_lite", -2, 5, 0, 0, 255, false, null);

        ImageDraw.drawImage(frameBuffer, "head" + DataManager.getInstance().getListener().getHeadId(), 5, 10, 60, 60, 255, false, null);

        // The experience bar width is exp * 140 / maxExp, with the multiply done first so integer
        // division keeps precision. For example, exp 30 and maxExp 120 gives 35 px. maxExp must
        // not be 0, or the division throws ArithmeticException.
        ImageDraw.drawImage(frameBuffer, "jindutiao2_lite", this.hudX + 166, this.hudY + 16, DataManager.getInstance().getListener().getExp() * 140 / DataManager.getInstance().getListener().getMaxExp(), 12, 255, false, null);

        ImageDraw.drawImage(frameBuffer, "lv_lite", this.levelTextX, this.levelTextY, 0, 0, 255, false, null);
        ImageDraw.drawText(frameBuffer, DataManager.getInstance().getListener().getLevel() + "", this.levelTextX + 33, this.levelTextY, "show2_num", 10);

        if (this.pressedWideB) {
            ImageDraw.drawImage(frameBuffer, "car_btn_shoppre", this.shopBtnX, this.shopBtnY, 0, 0, 255, false, null);
        } else {
            ImageDraw.drawImage(frameBuffer, "car_btn_shopnor", this.shopBtnX, this.shopBtnY, 0, 0, 255, false, null);
        }

        if (this.backPressed2) {
            ImageDraw.drawImage(frameBuffer, "car_btn_backpre", this.backBtnX, this.backBtnY, 0, 0, 255, false, null);
        } else {
            ImageDraw.drawImage(frameBuffer, "car_btn_backnor", this.backBtnX, this.backBtnY, 0, 0, 255, false, null);
        }

        ImageDraw.drawImage(frameBuffer, "car_jindutiao_back", this.carLineX - 15, this.carLineY - 40, 0, 0, 255, false, null);
        // Four stat rows, spaced rowSpacing apart, line up with the four labels drawn at
        // speedTextY + k * rowSpacing.
        for (int i2 = 0; i2 < 4; i2++) {
            ImageDraw.drawImage(frameBuffer, "car_line_back", this.carLineX, this.carLineY + i2 * this.rowSpacing, 0, 0, 255, false, null);
        }

        ImageDraw.drawImage(frameBuffer, "car_text_speed", this.speedTextX, this.speedTextY, 0, 0, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "car_text_jiasu", this.speedTextX, this.speedTextY + this.rowSpacing, 0, 0, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "car_text_control", this.speedTextX, this.speedTextY + this.rowSpacing * 2, 0, 0, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "car_text_jianzhen", this.speedTextX, this.speedTextY + this.rowSpacing * 3, 0, 0, 255, false, null);

        drawProgressBars();

        ImageDraw.drawImage(frameBuffer, "car_info_back", this.carInfoX, this.carInfoY, 256, 275, 255, false, null);

        // Image suffix is 6 minus the car's grade, so grade 1 selects "car_level_5". selectedCar
        // must be a valid index into both the car list and the unlocked array used below.
        ImageDraw.drawImage(frameBuffer, "car_level_" + (6 - ((CarItem) DataManager.getInstance().getCars()
                .get(selectedCar)).getGrade()),
                this.carLevelX, this.carLevelY, 0, 0, 255, false, null);

        ImageDraw.drawImage(frameBuffer, "car_info_text" + selectedCar, this.carInfoX, this.carInfoY, 0, 0, 255, false, null);

        // Unlocked cars show the continue button and locked cars show the buy button. The lock
        // overlay is drawn only for a locked car whose button is not pressed.
        if (this.buyPressed) {
            if (CarUnlocks.getInstance().getUnlocked()[selectedCar]) {
                ImageDraw.drawImage(frameBuffer, "car_btn_contipre", this.buyX2, this.buyY2, 0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "car_btn_buypre", this.buyX2, this.buyY2, 0, 0, 255, false, null);
            }
        } else if (CarUnlocks.getInstance().getUnlocked()[selectedCar]) {
            ImageDraw.drawImage(frameBuffer, "car_btn_continor", this.buyX2, this.buyY2, 0, 0, 255, false, null);
        } else {
            ImageDraw.drawImage(frameBuffer, "car_btn_buynor", this.buyX2, this.buyY2, 0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "car_lock", 350, 200, 0, 0, 255, false, null);
        }

        // While autoScroll is on, animCounter runs 0..38 and selectTab gets animCounter / 5, that
        // is 0..7. At 39 it jumps back to 15, so later passes cycle 3..7. The icon strip, arrows
        // and item panel are not drawn in this mode.
        if (autoScroll) {
            animCounter++;
            if (animCounter >= 39) {
                animCounter = 15;
            }
            selectTab(animCounter / 5);
        } else {
            ImageDraw.drawImage(frameBuffer, "car_icon_back", this.carIconBackX, this.carIconBackY, 0, 0, 255, false, null);
            drawCarIcons();

            if (this.leftPressed) {
                ImageDraw.drawImage(frameBuffer, "car_icon_left", this.cardAX, this.cardAY, 0, 0, 7, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "car_icon_left", this.cardAX, this.cardAY, 0, 0, 255, false, null);
            }

            if (this.rightPressed) {
                ImageDraw.drawImage(frameBuffer, "car_icon_right", this.cardBX, this.cardBY, 0, 0, 5, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "car_icon_right", this.cardBX, this.cardBY, 0, 0, 255, false, null);
            }

            ImageDraw.drawImage(frameBuffer, "car_jiacheng_back", 180, 145, 0, 0, 255, false, null);
            // Shows the item count and five times that count. For example, 3 items show 3 and 15.
            ImageDraw.drawText(frameBuffer, ItemStore.getInstance().getItems().size() + "", 273, 153, "text_num_", 12);
            ImageDraw.drawText(frameBuffer, ItemStore.getInstance().getItems().size() * 5 + "", 470, 155, "show2_num", 12);
        }
    }

	/*
	 * Layout coordinates and scroll state for a ranking panel that is drawn onto the shared static
	 * frameBuffer. Coordinates assume an 800x480 screen, the size of the backdrop drawn first.
	 */
    public int gridX = 100;
    public int gridY = 0;
    public int closeX3 = 655;
    public int closeY3 = 25;
    public int listX2 = 120;
    public int listY2 = 100;
    /**
     * A scroll ends once the offset reaches this value. At 5px per frame that takes 8 frames
     * (5*8=40), so the last frame draws 2px past one row before the reset.
     */
    public int rowHeight = 38;
    /**
     * Index in getCars() of the entry shown in the top row. The rank shown for row i is
     * i+1+scrollIndex.
     */
    public int scrollIndex = 0;
    public int scrollOffset2 = 0;
    public boolean scrollUp = false;
    public boolean scrollDown = false;
	public boolean gridPressed = false;
	
    private void drawRankPanel() {
        // Draw order matters: later images paint over earlier ones, so the backdrop comes first
        // and the text comes last.
        ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
        ImageDraw.drawImage(frameBuffer,"gp_top",gridX, gridY, 605,65,255,false,null);
         ImageDraw.drawImage(frameBuffer,"pvp_black_bg",gridX, gridY+65, 605, 512,255,false,null);
        ImageDraw.drawImage(frameBuffer,"gp_bg3",gridX+260, gridY+45, 0, 0, 255,false,null);
        ImageDraw.drawImage(frameBuffer,"my_info_close_lite",closeX3, closeY3, 0, 0, 255, false,null);

        // The pressed and released button images share one position, so only the image name
        // changes.
        if (gridPressed) {
            ImageDraw.drawImage(frameBuffer,"gp_start_btn2", gridX+320, gridY+380, 0, 0, 255,false,null);
        } else {
            ImageDraw.drawImage(frameBuffer,"gp_start_btn1", gridX+320, gridY+380, 0, 0, 255,false,null);
        }



        // Stripes go on even rows and stay put while the rows scroll over them. The count is
        // capped at 9 and at the list size.
        for(int i = 0;i<9&&com.jallatro.data.GameState.getInstance().getCars()
                .size()>i;i++){
            if (i % 2 == 0) {
                ImageDraw.drawImage(frameBuffer,"gp_bg1",
                        listX2, listY2 + rowHeight * i, 0, 0, 255,false,null);
            }
        }

        TextRenderer.drawText(frameBuffer,com.jallatro.data.GameState.getInstance().getName(),gridX+190, gridY+20, 8, 44.0F);

        	// The label and the getLevel value share a row, with the value drawn 71px to the right
        	// of the label.
        	TextRenderer.drawText(frameBuffer,"\u6211\u7684\u79ef\u5206:",
                    gridX+12, gridY+69, 37, 16.0F);
            TextRenderer.drawText(frameBuffer,""+com.jallatro.data.GameState.getInstance().getLevel(),
                    gridX+83, gridY+69, 37, 16.0F);

            com.jallatro.data.GameState.getInstance().getId().
                split("#");
            // Each "#"-separated field of the token gets its own fixed screen position. These
            // positions are absolute, so they do not follow gridX/gridY. Fields past the fifth are
            // ignored, and a shorter token just draws fewer fields.
            String[] name = com.jallatro.data.GameState.getInstance().getToken().split("#");

            for(int i = 0;i<name.length;i++){
                if(i==0){
                    TextRenderer.drawText(frameBuffer,name[i],
                            492, 87, 8, 14.0F);
                }else if(i==1){
                    TextRenderer.drawText(frameBuffer,name[i],
                            393, 151, 8, 14.0F);
                }else if(i==2){
                	TextRenderer.drawText(frameBuffer,name[i],
                            601, 173, 8, 14.0F);
                }else if(i==3){
                	TextRenderer.drawText(frameBuffer,name[i],
                			367, 278, 37, 16.0F);
                }else if(i==4){
                	TextRenderer.drawText(frameBuffer,name[i],
                			367, 305, 37, 16.0F);
                }

            }

        // Rows slide by 5px per frame; after a full row height the list index shifts by one.
        if(scrollDown){
        	// Scrolling down moves every row up by scrollOffset2. Row 0 is left out because it is
        	// the row sliding away. No size check is made here, so entries up to scrollIndex+8
        	// must exist.
        	scrollOffset2 += 5;
            for(int i = 1;i<9;i++){
                // For example, scrollIndex 2 and i 1 give rank 4, which is drawn with the plain
                // number instead of a medal.
                final int rank = i + 1+ scrollIndex;
                    if(rank==1){
                    	// Ranks 1 to 3 get a medal image placed 15px left of and 10px above the
                    	// text, in place of the rank number.
                    	ImageDraw.drawImage(frameBuffer,"dajiang_No1",
                            listX2+3-15, listY2 + rowHeight * i+15-scrollOffset2-10, 0, 0, 255,false,null);

                        TextRenderer.drawText(frameBuffer,((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15-scrollOffset2, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15-scrollOffset2, 8, 14.0F);
                    }else if(rank==2){
                        ImageDraw.drawImage(frameBuffer,"dajiang_No2",
                                listX2+3-15, listY2 + rowHeight * i+15-scrollOffset2-10, 0, 0, 255,false,null);
                        TextRenderer.drawText(frameBuffer,((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15-scrollOffset2, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15-scrollOffset2, 8, 14.0F);

                    }else if(rank==3){
                        ImageDraw.drawImage(frameBuffer,"dajiang_No3",
                                listX2+3-15, listY2 + rowHeight * i+15-scrollOffset2-10, 0, 0, 255,false,null);
                        TextRenderer.drawText(frameBuffer,((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15-scrollOffset2, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15-scrollOffset2, 8, 14.0F);
                    }else{
                        TextRenderer.drawHighlightText(frameBuffer, "" + (i + 1+scrollIndex), listX2+3, listY2 + rowHeight * i+15-scrollOffset2, 255, 255, 226, 33, 14.0F);
                        TextRenderer.drawText(frameBuffer,((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15-scrollOffset2, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15-scrollOffset2, 8, 14.0F);
                    }

            }
            // Resetting the offset while moving the index by one keeps the row positions
            // continuous. Row i at offset 38 sits where row i-1 sits at offset 0.
            if(scrollOffset2>=rowHeight){

                scrollOffset2 = 0;
                scrollDown = false;
                scrollIndex++;
            }
        }else if(scrollUp){
        	// Scrolling up moves rows down by scrollOffset2, so only 8 rows are drawn.
        	// scrollIndex+i is used as a list index, so scrollIndex must be at least 1 when
        	// scrollUp is set. Otherwise the decrement below leaves a negative index.
        	scrollOffset2 += 5;
            for(int i = 0;i<8;i++){
                final int rank = i + 1+ scrollIndex;
                    if(rank==1){
                    	ImageDraw.drawImage(frameBuffer,"dajiang_No1",
                            listX2+3-15, listY2 + rowHeight * i+15+scrollOffset2-10, 0, 0, 255,false,null);
                        TextRenderer.drawText(frameBuffer,((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15+scrollOffset2, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15+scrollOffset2, 8, 14.0F);
                    }else if(rank==2){
                        ImageDraw.drawImage(frameBuffer,"dajiang_No2",
                                listX2+3-15, listY2 + rowHeight * i+15+scrollOffset2-10, 0, 0, 255,false,null);
                        TextRenderer.drawText(frameBuffer,((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15+scrollOffset2, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15+scrollOffset2, 8, 14.0F);
                    }else if(rank==3){
                        ImageDraw.drawImage(frameBuffer,"dajiang_No3",
                                listX2+3-15, listY2 + rowHeight * i+15+scrollOffset2-10, 0, 0, 255,false,null);
                        TextRenderer.drawText(frameBuffer,((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15+scrollOffset2, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15+scrollOffset2, 8, 14.0F);
                    }else{
                        TextRenderer.drawHighlightText(frameBuffer, "" + (i + 1+scrollIndex), listX2+3, listY2 + rowHeight * i+15+scrollOffset2, 255, 255, 226, 33, 14.0F);
                        TextRenderer.drawText(frameBuffer,((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15+scrollOffset2, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15+scrollOffset2, 8, 14.0F);
                    }

            }
            if(scrollOffset2>=rowHeight){

                scrollOffset2 = 0;
                scrollUp = false;
                scrollIndex--;
            }
        }else{
            // At rest, the loop only checks i against the list size, while the read uses
            // scrollIndex+i. The entries up to scrollIndex+8 therefore have to exist whenever the
            // list holds 9 or more.
            for(int i = 0;i<9&&com.jallatro.data.GameState.getInstance().getCars()
                    .size()>i;i++){
                final int rank = i + 1+ scrollIndex;
                    if(rank==1){
                        ImageDraw.drawImage(frameBuffer,"dajiang_No1",
                            listX2+3-15, listY2 + rowHeight * i+15-10, 0, 0, 255,false,null);
                        TextRenderer.drawText(frameBuffer,((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15, 8, 14.0F);
                    }else if(rank==2){
                        ImageDraw.drawImage(frameBuffer,"dajiang_No2",
                                listX2+3-15, listY2 + rowHeight * i+15-10, 0, 0, 255,false,null);
                        TextRenderer.drawText(frameBuffer,((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15, 8, 14.0F);
                    }else if(rank==3){
                        ImageDraw.drawImage(frameBuffer,"dajiang_No3",
                                listX2+3-15, listY2 + rowHeight * i+15-10, 0, 0, 255,false,null);
                        TextRenderer.drawText(frameBuffer,((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15, 8, 14.0F);
                    }else{
                        TextRenderer.drawHighlightText(frameBuffer, "" + (i + 1+scrollIndex), listX2+3, listY2 + rowHeight * i+15, 255, 255, 226, 33, 14.0F);
                        TextRenderer.drawText(frameBuffer,((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RaceConfig) com.jallatro.data.GameState.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15, 8, 14.0F);
                    }

            }
        }
	}

	/*
	 * Draws the car-select main screen one frame at a time. Most layout and selection state is static,
	 * so it is shared by every instance and survives screen switches.
	 */
    public static int buyX = 10, buyY = 390;
    public static boolean rightArrowActive = false;
    public static int lastLevel = 0;

    public static Handler handler;

    static {
        handler = new MainHandler();
    }

    private boolean infoPressed = false;
    private int backBtnX3 = 15, backBtnY3 = 75 + 15;
    private int rechargeX2 = 15, rechargeY2 = 129 + 15;
    private int expandX = 640 + 15, expandY = 55 + 15;
    public int previousLevel = 0;
    private static boolean hasSentMessage = false;
    public static boolean canOpenDetail = false;

    /**
     * Must run exactly once per frame. It advances animFrame, animCounter and the fade, and posts
     * the first handler message, so extra calls speed up every animation.
     */
    private void drawMainScreen() {
        if (GameScene.isChallengeMode()) {
            ImageDraw.drawImage(frameBuffer, "car_zhujiemian_jieri_tang", 500, 0,
                    0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "car_zhujiemian_jieri_star", 580, 0,
                    0, 0, 255, false, null);
        } else {
            GameScene.isFeatureEnabled();
        }
        StageSelectScreen.drawTopBar();
        // The party button needs all three conditions: the manager reports an update, this is the
        // first run, and the stored party state is non-zero.
        if (GameManager.getInstance().isUpdated() && com.jallatro.tools.GameState.firstRun
                && AppInfo.getPartyState(context) != 0) {
            ImageDraw.drawImage(frameBuffer, "main_party_btn", loginButtonX,
                    loginButtonY, 0, 0, 255, false, null);
        }
        if (com.jallatro.tools.GameState.touchEnabled) {
            if (backPressed3) {
                ImageDraw.drawImageScaled(frameBuffer, "duobao_btn", backBtnX3,
                        backBtnY3 - 5, 0, 0, 255, false, null, 0.9f);
            } else {
                ImageDraw.drawImage(frameBuffer, "duobao_btn", backBtnX3,
                        backBtnY3 - 5, 0, 0, 255, false, null);
            }
            if (duobaoHint) {
                ImageDraw.drawImage(frameBuffer, "main_btn_hint", 88 + 17,
                        72 + 13, 0, 0, 255, false, null);
            }
        }
        if (GameScene.isChallengeMode()) {
            if (chengjiuPressed) {
                ImageDraw.drawImageScaled(frameBuffer,
                        "car_zhujiemian_jieri_button_chengjiu", rechargeX2,
                        rechargeY2, 0, 0, 255, false, null, 0.9f);
            } else {
                ImageDraw.drawImage(frameBuffer,
                        "car_zhujiemian_jieri_button_chengjiu", rechargeX2,
                        rechargeY2, 0, 0, 255, false, null);
            }
        } else {
            GameScene.isFeatureEnabled();
            if (chengjiuPressed) {
                ImageDraw.drawImageScaled(frameBuffer, "btn_task", rechargeX2,
                        rechargeY2, 0, 0, 255, false, null, 0.9f);
            } else {
                ImageDraw.drawImage(frameBuffer, "btn_task", rechargeX2,
                        rechargeY2, 0, 0, 255, false, null);
            }
        }
        if (TaskManager.getInstance().hasReward())
        {
            ImageDraw.drawImage(frameBuffer, "main_btn_hint", 70 + 22,
                    110 + 30, 0, 0, 255, false, null);
        }
        if (!expanded2) {
            if (morePressed) {
                ImageDraw.drawImageScaled(frameBuffer, "main_btn_more", expandX,
                        expandY, 0, 0, 255, false, null, 0.9f);
            } else {
                ImageDraw.drawImage(frameBuffer, "main_btn_more", expandX,
                        expandY, 0, 0, 255, false, null);
            }
            // The hint is hidden only when gameOver is false and teaching is done. Every other
            // combination shows it.
            if (!com.jallatro.tools.GameState.gameOver
                    && !GameManager.getInstance().isTeachDone()) {
                ImageDraw.drawImage(frameBuffer, "main_btn_hint", expandX + 95,
                        expandY - 5, 0, 0, 255, false, null);
            } else if (com.jallatro.tools.GameState.gameOver) {
                ImageDraw.drawImage(frameBuffer, "main_btn_hint", expandX + 95,
                        expandY - 5, 0, 0, 255, false, null);
            }
            ImageDraw.drawImage(frameBuffer, "car_xuanche_kefu", expandX,
                    expandY + 50, 0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "car_xuanche_kefuqipao",
                    expandX, expandY + 50+50, 0, 0, 255, false, null);
        } else {
            ImageDraw.drawImage(frameBuffer, "main_btn_bk", expandX, expandY, 0,
                    0, 255, false, null);
            if (GameScene.isChallengeMode()) {
                if (com.jallatro.tools.GameState.gameOver) {
                    ImageDraw.drawImage(frameBuffer,
                            "car_zhujiemian_jieri_button_huodong", huodongX,
                            huodongY, 0, 0, 255, false, null);
                    ImageDraw.drawImage(frameBuffer, "main_btn_hint",
                            huodongX + 50, huodongY - 5, 0, 0, 255, false, null);
                } else {
                    ImageDraw.drawImage(frameBuffer,
                            "car_zhujiemian_jieri_button_huodong", huodongX,
                            huodongY, 0, 0, 255, false, null);
                }
                if (!GameManager.getInstance().isTeachDone()) {
                    ImageDraw.drawImage(frameBuffer,
                            "car_zhujiemian_jieri_button_shangcheng_shouchong",
                            shouchongX, shouchongY, 0, 0, 255, false, null);
                    ImageDraw.drawImage(frameBuffer, "main_btn_hint",
                            shouchongX + 50, shouchongY - 5, 0, 0, 255, false,
                            null);
                } else {
                    ImageDraw.drawImage(frameBuffer,
                            "car_zhujiemian_jieri_button_shangcheng",
                            shouchongX, shouchongY, 0, 0, 255, false, null);
                }
                ImageDraw.drawImage(frameBuffer,
                        "car_zhujiemian_jieri_button_duihuan", libaoX, libaoY,
                        0, 0, 255, false, null);
            } else {
                GameScene.isFeatureEnabled();
                if (com.jallatro.tools.GameState.gameOver) {
                    ImageDraw.drawImage(frameBuffer, "huodong_lite", huodongX,
                            huodongY, 0, 0, 255, false, null);
                    ImageDraw.drawImage(frameBuffer, "main_btn_hint",
                            huodongX + 50, huodongY - 5, 0, 0, 255, false, null);
                } else {
                    ImageDraw.drawImage(frameBuffer, "huodong_lite", huodongX,
                            huodongY, 0, 0, 255, false, null);
                }
                if (!GameManager.getInstance().isTeachDone()) {
                    ImageDraw.drawImage(frameBuffer, "shouchong", shouchongX,
                            shouchongY, 0, 0, 255, false, null);
                    ImageDraw.drawImage(frameBuffer, "main_btn_hint",
                            shouchongX + 50, shouchongY - 5, 0, 0, 255, false,
                            null);
                } else {
                    ImageDraw.drawImage(frameBuffer, "shop_lite",
                            shouchongX, shouchongY, 0, 0, 255, false, null);
                }
                ImageDraw.drawImage(frameBuffer, "libao_lite", libaoX,
                        libaoY, 0, 0, 255, false, null);
            }
        }
        if (GameScene.isChallengeMode()) {
            ImageDraw.drawImage(frameBuffer,
                    "car_zhujiemian_qianghuatiao", 0, 370 + 5, 800, 110, 255,
                    false, null);
        } else {
            ImageDraw.drawImage(frameBuffer, "car_xinxi_bg_lite",
                    0, 370 + 5, 800, 480, 255, false, null);
        }
        if (GameScene.isChallengeMode()) {
            ImageDraw.drawImage(frameBuffer,
                    "car_jieri_guanka_saidaotu_tiao", 0, 370, 800, 20, 255,
                    false, null);
        } else {
            GameScene.isFeatureEnabled();
        }
        if (bigPressed) {
            ImageDraw.drawImageScaled(frameBuffer, "zhiyeshengya_lite", actionX,
                    actionY, 0, 0, 255, false, null, 0.9f);
        } else {
            ImageDraw.drawImage(frameBuffer, "zhiyeshengya_lite", actionX,
                    actionY, 0, 0, 255, false, null);
        }

        // The economy button only becomes active at player level 5. Below that, the locked image
        // is drawn instead.
        if (GameNetManager.getInstance().getPlayer().getLevel() >= 5) {
            if (economyPressed) {
                ImageDraw.drawImageScaled(frameBuffer, "jingji_lite", actionX - 210,
                        actionY, 0, 0, 2, false, null, 0.9f);
            } else {
                ImageDraw.drawImage(frameBuffer, "jingji_lite", actionX - 210,
                        actionY, 0, 0, 255, false, null);
            }
        } else {
            ImageDraw.drawImage(frameBuffer, "jingji_weikaiqi_lite",
                    actionX - 210, actionY, 0, 0, 255, false, null);
        }
        if (com.jallatro.tools.GameState.bossActive) {
            if (contestPressed) {
                ImageDraw.drawImageScaled(frameBuffer, "dajiangsai2_lite", actionX,
                        actionY - 100 - 5, 0, 0, 2, false, null, 0.9f);
            } else {
                ImageDraw.drawImage(frameBuffer, "dajiangsai2_lite", actionX,
                        actionY - 100 - 5, 0, 0, 255, false, null);
            }
        } else if (contestPressed) {
            ImageDraw.drawImage(frameBuffer, "dajiangsai_lite", actionX,
                    actionY - 100 - 5, 0, 0, 255, false, null);
        } else {
            ImageDraw.drawImage(frameBuffer, "dajiangsai_lite", actionX,
                    actionY - 100 - 5, 0, 0, 255, false, null);
        }
        // animFrame cycles 0..99. The arrows use animFrame / 5, so they drift outward 0..19 px and
        // then snap back. For example, frame 47 gives 9 px.
        animFrame += 1;
        if (animFrame >= 100) {
            animFrame = 0;
        }
        if (leftPressed) {
            ImageDraw.drawImage(frameBuffer, "zuo_lite", cardAX - animFrame
                    / 5, cardAY, 0, 0, 7, false, null);
        } else {
            ImageDraw.drawImage(frameBuffer, "zuo_lite", cardAX - animFrame
                    / 5, cardAY, 0, 0, 255, false, null);
        }
        if (rightPressed) {
            ImageDraw.drawImage(frameBuffer, "you_lite", cardBX + animFrame
                    / 5, cardBY, 0, 0, 5, false, null);
        } else {
            ImageDraw.drawImage(frameBuffer, "you_lite", cardBX + animFrame
                    / 5, cardBY, 0, 0, 255, false, null);
        }

        // Each dot is pointSpacing apart. For index 4 that is 150 + 27 * 4 = 258. The highlight is
        // drawn 3 px up and left of its dot.
        for (int i = 0; i < 11; ++i) {
            ImageDraw.drawImage(frameBuffer, "point_lite", pointStartX
                            + pointSpacing * i, pointStartY, 0, 0, 255, false,
                    null);
            if (i == selectedCar) {
                ImageDraw.drawImage(frameBuffer, "point2_lite", pointStartX
                        + pointSpacing * i - 3, pointStartY - 3, 0, 0,
                        255, false, null);
            }
        }

        // animCounter counts 1..38, then wraps to 15. The first pass selects tabs 0..7 (38 / 5 =
        // 7). After that it loops over tabs 3..7, since 15 / 5 = 3.
        if (autoScroll) {
            animCounter += 1;
            if (animCounter >= 39) {
                animCounter = 20 - 5;
            }
            selectTab(animCounter / 5);
        }
        String str;
        // A car with an ItemStore entry uses its current grade and animates any change. Otherwise
        // the grade comes from DataManager with no fade.
        if (ItemStore.getInstance().getCar(selectedCar) != null) {
            int i = ItemStore.getInstance().getCar(selectedCar).getGrade();
            // A new grade starts the fade-out. lastLevel is updated at once, and previousLevel
            // keeps the old grade so it can be shown until the fade-out ends.
            if (i != lastLevel) {
                fadeAlpha = 1.0F;
                fadingOut = true;
                previousLevel = lastLevel;
                lastLevel = i;
            }
            // while fading out, keep showing the previous grade
            if (fadingOut){
                i = previousLevel;
            }
            // Grades 1..14 each map to a label prefix, and any other value falls back to "a". The
            // prefix is combined with "_other" to name the image.
            switch (i) {
                case 1:
                    str = "d";
                    break;
                case 2:
                    str = "c";
                    break;
                case 3:
                    str = "b";
                    break;
                case 4:
                    str = "a";
                    break;
                case 5:
                    str = "s";
                    break;
                case 6:
                    str = "d2";
                    break;
                case 7:
                    str = "c2";
                    break;
                case 8:
                    str = "b2";
                    break;
                case 9:
                    str = "b3";
                    break;
                case 10:
                    str = "a2";
                    break;
                case 11:
                    str = "a3";
                    break;
                case 12:
                    str = "s2";
                    break;
                case 13:
                    str = "s3";
                    break;
                case 14:
                    str = "ex";
                    break;
                default:
                    str = "a";
                    break;
            }
        } else {
            // Sets lastLevel directly, so when the car gains an ItemStore entry later, only a
            // grade different from this one triggers a fade. This relies on DataManager's car list
            // having an element at selectedCar.
            lastLevel = ((CarItem) DataManager.getInstance().getCars().get(selectedCar)).getGrade();
            // Only grades 1..5 are mapped on this path. Anything higher shows the "a" label.
            switch (lastLevel) {
                case 1:
                    str = "d";
                    break;
                case 2:
                    str = "c";
                    break;
                case 3:
                    str = "b";
                    break;
                case 4:
                    str = "a";
                    break;
                case 5:
                    str = "s";
                    break;
                default:
                    str = "a";
                    break;
            }
        }
        ImageDraw.drawImage(frameBuffer, "main_car_bk", 20 + 10,
                285 + 10, 210, 70, 255, false, null);
        // Fade-out draws the old grade at decreasing alpha. On the frame alpha is no longer
        // positive, it flips to fade-in. From then on, str is the new grade, because fadingOut is
        // false.
        if (fadingOut) {
            if (fadeAlpha > 0) {
                fadeAlpha -= fadeStep;
            } else {
                fadeAlpha = 0.0f;
                fadingIn = true;
                fadingOut = false;
            }
            ImageDraw.drawImageScaled(frameBuffer, str + "_other", 45,
                    304, 0, 0, 255, false, null, fadeAlpha);
        } else if (fadingIn) {
            if (fadeAlpha < 1.0F) {
                fadeAlpha += fadeStep;
            } else {
                fadeAlpha = 1.0F;
                fadingIn = false;
            }
            ImageDraw.drawImageScaled(frameBuffer, str + "_other", 45,
                    304, 0, 0, 255, false, null, fadeAlpha);
        } else {
            ImageDraw.drawImage(frameBuffer, str + "_other", 45, 304,
                    0, 0, 255, false, null);
        }
        ImageDraw.drawImage(frameBuffer, "my_car_iconpre_" + selectedCar,
                GameScene.myCarIconOffsetX + 140, GameScene.myCarIconOffsetY + 290,
                100, 100, 255, false, null);
        drawProgressBars();
        if (buyMode) {
            // The unlocked array is indexed by selectedCar, so it must be at least as long as the
            // car list.
            if (CarUnlocks.getInstance().getUnlocked()[selectedCar]) {
                // Unlocked cars are expected to have an ItemStore entry. The upgrade check is made
                // on it directly.
                if (ItemStore.getInstance().getCar(selectedCar).isFullyUpgraded()) {
                    ImageDraw.drawImage(frameBuffer, "gaizaowanbi_lite",
                            buyX, buyY, 0, 0, 255, false, null);
                } else {
                    ImageDraw.drawImage(frameBuffer, "qianghua_lite",
                            buyX, buyY, 0, 0, 255, false, null);
                }
            } else {
                // Runs every frame while a locked car is shown, before isBonusMode decides which
                // buy button to draw.
                checkTaskReward(selectedCar);
                if (isBonusMode(selectedCar)) {
                    ImageDraw.drawImage(frameBuffer, "buy_rmb", buyX,
                            buyY, 0, 0, 255, false, null);
                    ImageDraw.drawImage(frameBuffer, "buy_car" + selectedCar,
                            buyX + 16, buyY + 22 + 22, 0, 0, 255, false, null);
                } else {
                    ImageDraw.drawImage(frameBuffer, "buy_lite", buyX,
                            buyY, 0, 0, 255, false, null);
                }
                // The lock icon sits over the car, but only when the car is not unlocked.
                ImageDraw.drawImage(frameBuffer, "lock_lite", 250 + 20,
                        180, 0, 0, 255, false, null);
            }
        } else if (CarUnlocks.getInstance().getUnlocked()[selectedCar]) {
            if (ItemStore.getInstance().getCar(selectedCar).isFullyUpgraded()) {
                ImageDraw.drawImage(frameBuffer, "gaizaowanbi_lite", buyX,
                        buyY, 0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "qianghua_lite", buyX, buyY,
                        0, 0, 255, false, null);
            }
        } else {
            checkTaskReward(selectedCar);
            if (isBonusMode(selectedCar)) {
                ImageDraw.drawImage(frameBuffer, "buy_rmb", buyX, buyY, 0, 0, 255,
                        false, null);
                ImageDraw.drawImage(frameBuffer, "buy_car" + selectedCar,
                        buyX + 15, buyY + 22 + 22, 0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "buy_lite", buyX, buyY, 0,
                        0, 255, false, null);
            }
            ImageDraw.drawImage(frameBuffer, "lock_lite", 250 + 20, 180, 0, 0,
                    255, false, null);
        }

        // hasSentMessage is static and is never cleared here, so message 3 is posted once per
        // process, not once per screen visit.
        if (!hasSentMessage) {
            hasSentMessage = true;
            handler.sendEmptyMessage(3);
        }
        // The stage screen is drawn last among the menus, so it covers the main screen, but only
        // while the player state is 1 and canOpenDetail is set.
        if (GameNetManager.getInstance().getPlayer().getState() == 1 && canOpenDetail) {
            drawStageScreen();
        }
        boolean guideActive = false;
        // Same test as shouldShowGuide(). The isReady() check is repeated, and the result equals
        // !isReady() && canRetry.
        if (!GameManager.getInstance().isReady() && canRetry
                && !GameManager.getInstance().isReady()) {
            guideActive = true;
        }
        // busyLock suppresses the guide overlay while the other guide conditions still hold.
        if (guideActive && !busyLock && !GameManager.getInstance().isReady()) {
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
                    800, 480, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "qianghua_yindao",
                    50 + 5, 100, 0, 0, 255, false, null);
            // The hand sprite cycles shoushi_0..2, changing every 200 ms by wall clock rather than
            // by frame count. For example, 1000 ms gives 5 % 3 = 2.
            ImageDraw.drawImage(frameBuffer, "shoushi_" + System.currentTimeMillis() / 200L % 3L,
                    450, 400, 0, 0, 255, false, null);
        }
        if (showAnimation) {
            // The turntable is forced visible and opaque every frame, then spun by a fixed step.
            // So the spin speed depends on the frame rate.
            CarModelCache.getInstance().getTurntableNode().setVisibility(true);
            CarModelCache.getInstance().getTurntableNode().setTransparency(255);
            CarModelCache.getInstance().getTurntableNode().advanceFade(0.025F, 1);
        }
    }

    /**
     * Returns true only while the GameManager is not ready and canRetry is set. Unlike the overlay
     * in drawMainScreen, it ignores busyLock.
     */
    private static boolean shouldShowGuide() {
        return !GameManager.getInstance().isReady() && canRetry &&
                !GameManager.getInstance().isReady();
    }

	/*
	 * Screen state for the lottery and car screens. Most fields are static, so every instance shares
	 * them.
	 */
	static PartyDialog partyDialog;
	static PartyDoubleDialog partyDoubleDialog;
	private static int lotteryType = 0;
	private static float beatPosition = 0.0F;
	private static boolean loading = false;
	public static int pendingCost = 0;
	public static int enhanceState = 0;
	public static boolean vibrationSwitchOn = false;
	public static boolean loadingBlocked = false;
	public static boolean lotteryTen = false;
	public static boolean hasSingleReward = false;
	public static boolean pendingFlag = false;
	public static boolean lotteryBusy = false;
	/**
	 * One reveal flag per lottery result slot. The reward panel reads indices 0 to 10.
	 */
	public static boolean[] itemRevealed = { false, false, false, false, false,
			false, false, false, false, false, false, false };
	public static int beatDelay = 0;
	public static float lotteryScale = 0.5F;
	public static int beatIndex = 0;
	/* 玩家操作 */
	public static int selectedHeadIndex = 0;
	public static int returnState = 0;
	public boolean showBeatAward = true;
	private int iconSize = 65;
	private int iconOffsetX = 14;
	private int iconOffsetY = 20;
	private int labelX = 145;
	private int labelY = 415;
	private int listX4 = 0;
	private int listY4 = 80;
	private int flickerSize = 0;
	public boolean showAward = false;

	private void drawLottery() {
		if (GameScene.isChallengeMode()) {
			ImageDraw.drawImage(frameBuffer, "chunjie_lottery_top", 0,
					0, 800, 140, 255, false, null);
		} else {
			ImageDraw.drawImage(frameBuffer, "lottery_top", 0, 0, 800,
					80, 255, false, null);
		}
		if (this.pressedTop)
			ImageDraw.drawImageScaled(frameBuffer,
					"car_xuanguan_button_fanhui", shopX,
					shopY, 0, 0, 255, false, null, 0.9f);
		else
			ImageDraw.drawImage(frameBuffer,
					"car_xuanguan_button_fanhui", shopX,
					shopY, 0, 0, 255, false, null);
		if (lotteryType == 2) {
			if (hasMembership) {
				// With membership, 1000 activity points enable the pressable activity button.
				// Below that, the greyed button has no pressed image. Without membership, type 2
				// draws no draw button at all.
				if (com.jallatro.tools.GameState.frameCount >= 1000) {
					if (GameScene.isChallengeMode()) {
						if (this.leftBtnPressed) {
							ImageDraw
									.drawImage(
											frameBuffer,
											"chunjie_activity_lottery_btn12",
											labelX,
											labelY,
											0, 0, 255, false, null);
						} else {
							ImageDraw
									.drawImage(
											frameBuffer,
											"chunjie_activity_lottery_btn11",
											labelX,
											labelY,
											0, 0, 255, false, null);
						}
					} else {
						if (this.leftBtnPressed) {
							ImageDraw
									.drawImage(
											frameBuffer,
											"activity_lottery_btn12",
											labelX,
											labelY,
											0, 0, 255, false, null);
						} else {
							ImageDraw
									.drawImage(
											frameBuffer,
											"activity_lottery_btn11",
											labelX,
											labelY,
											0, 0, 255, false, null);
						}
					}
				} else {
					if (GameScene.isChallengeMode()) {
						ImageDraw
								.drawImage(
										frameBuffer,
										"chunjie_activity_lottery_btn21",
										labelX,
										labelY, 0, 0, 255,
										false, null);
					} else {
						ImageDraw
								.drawImage(
										frameBuffer,
										"activity_lottery_btn21",
										labelX,
										labelY, 0, 0, 255,
										false, null);
					}
				}
			}
		} else {
			if(GameScene.isChallengeMode()){
				if (this.leftBtnPressed) {
					ImageDraw.drawImage(frameBuffer,
							"chunjie_one_lottery2", labelX,
							labelY, 0, 0, 255, false, null);
				} else {
					ImageDraw.drawImage(frameBuffer,
							"chunjie_one_lottery1", labelX,
							labelY, 0, 0, 255, false, null);
				}
				if (this.pressedRightTab) {
					ImageDraw.drawImage(frameBuffer,
							"chunjie_ten_lottery2", labelX + 360,
							labelY, 0, 0, 255, false, null);
				} else {
					ImageDraw.drawImage(frameBuffer,
							"chunjie_ten_lottery1", labelX + 360,
							labelY, 0, 0, 255, false, null);
				}
			}else{
			if (this.leftBtnPressed) {
				ImageDraw.drawImage(frameBuffer,
						"one_lottery2", labelX,
						labelY, 0, 0, 255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer,
						"one_lottery1", labelX,
						labelY, 0, 0, 255, false, null);
			}
			if (this.pressedRightTab) {
				ImageDraw.drawImage(frameBuffer,
						"ten_lottery2", labelX + 360,
						labelY, 0, 0, 255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer,
						"ten_lottery1", labelX + 360,
						labelY, 0, 0, 255, false, null);
			}
			}
			// The tips image appears only for the gold and diamond draws, to the right of the
			// ten-draw button at labelX + 360.
			ImageDraw.drawImage(frameBuffer, "lottery_tips", labelX
					+ 360 + 140, labelY + 5, 0, 0, 255, false,
					null);
		}
		if(GameScene.isChallengeMode()){
			if (lotteryType == 0) {
				ImageDraw.drawImage(frameBuffer, "jinbi_tubiao", labelX
						+ 140 - 40, labelY + 15 + 5, 0, 0, 255, false,
						null);
				ImageDraw.drawImage(frameBuffer, "jinbi_tubiao", labelX
						+ 360 + 140 - 40, labelY + 15, 0, 0, 255,
						false, null);
				ImageDraw.drawImage(frameBuffer, "chunjie_gold_lottery2", listX4, listY4, 0,
						0, 255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer, "chunjie_gold_lottery1", listX4, listY4, 0, 0,
						255, false, null);
			}
			if (lotteryType == 1) {
				ImageDraw.drawImage(frameBuffer, "zuanshi_duihuan", labelX
						+ 135, labelY + 15, 0, 0, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "zuanshi_duihuan", labelX
						+ 360 + 135, labelY + 15, 0, 0, 255,
						false, null);
				ImageDraw.drawImage(frameBuffer, "chunjie_diamond_lottery2", listX4 + 266, listY4, 512, 65,
						255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer, "chunjie_diamond_lottery1", listX4 + 266, listY4, 512, 65, 255,
						false, null);
			}
			if (lotteryType == 2) {
				ImageDraw.drawImage(frameBuffer, "chunjie_activity_lottery2",
						listX4 + 532, listY4, 0, 0, 255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer, "chunjie_activity_lottery1",
						listX4 + 532, listY4, 0, 0, 255, false,
						null);
			}
			// The divider sits between the two tabs that are not selected: at +530 when gold is
			// selected, at +264 when activity is selected. No divider is drawn for diamond.
			if (lotteryType == 0) {
				ImageDraw.drawImage(frameBuffer, "lottery_line",
						listX4 + 532 - 2, listY4 + 7, 0, 0, 255,
						false, null);
			}
			if (lotteryType == 2) {
				ImageDraw.drawImage(frameBuffer, "lottery_line",
						listX4 + 264, listY4 + 7, 0, 0, 255, false,
						null);
			}
			// 绘制背景
			ImageDraw
					.drawImage(frameBuffer, "chunjie_lottery_center", 0, 130, 800, 512, 255,
							false, null);
			ImageDraw
					.drawImage(frameBuffer, "lottery_award_bg3", 85, 209, 0, 0, 255, false,
							null);
			if (showAward) {
				// The flash grows 8 px per frame around (200, 280), reaching 256 after 32 frames.
				// At full size its corner is 200 - 128 = 72, 280 - 128 = 152, which matches the
				// fixed draw below, so the hand-over does not jump.
				flickerSize += 8;
				if (flickerSize >= 256) {
					flickerSize = 256;
					showAward = false;
					pressedList = true;
				}
				ImageDraw.drawImage(frameBuffer, "get_award_text", 95, 210, 0,
						0, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "lottery_flicker", 200
						- flickerSize / 2, 280 - flickerSize / 2, flickerSize,
						flickerSize, 255, false, null);
			}
			// Once the growth finishes, the flash is held at full size until pressedList is
			// cleared.
			if (pressedList) {
				ImageDraw.drawImage(frameBuffer, "get_award_text", 95, 210, 0,
						0, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "lottery_flicker", 72, 152,
						256, 256, 255, false, null);
			}
			// The 16 cells run clockwise around the main picture. Cells 0-5 form the top row (x =
			// 10 + 58*i, y = 125). Cells 6-7 go down the right side (x = 300, y = 190 and 255).
			// Cells 8-13 run right to left along the bottom (cell 8 at x = 300, cell 13 at x = 10,
			// y = 320). Cells 14-15 go up the left side (x = 10, y = 255 and 190).
			for (int i = 0; i < 16; i++) {
				if (i < 6) // 主图上方
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg1", 10
							+ 58 * i, 125, 0, 0, 255, false, null);
				} else if (i == 6 || i == 7) // 主图右边
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg1", 300,
							125 + (i - 5) * 65, 0, 0, 255, false, null);
				} else if (i == 14 || i == 15) // 主图左边
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg1", 10,
							125 + (16 - i) * 65, 0, 0, 255, false, null);
				} else // 主图下方
				{
					ImageDraw
							.drawImage(frameBuffer, "lottery_award_bg1", 10 + 58
									* (13 - i), 320, 0, 0, 255, false, null);
				}
			}
			// The lit cell reuses the ring mapping on the integer part of beatPosition. Its prize
			// image is also shown enlarged at (130, 220) in the centre.
			if (showBeatAward) {
				if ((int) beatPosition < 6) // 主图上方
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg2", 10
							+ 58 * (int) beatPosition, 125, 0, 0, 255,
							false, null);
				} else if ((int) beatPosition == 6 || (int) beatPosition == 7) // 主图右边
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg2", 300,
							125 + ((int) beatPosition - 5) * 65, 0, 0, 255,
							false, null);
				} else if ((int) beatPosition == 14 || (int) beatPosition == 15) // 主图左边
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg2", 10,
							125 + (16 - (int) beatPosition) * 65, 0, 0, 255,
							false, null);
				} else // 主图下方
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg2", 10
							+ 58 * (13 - (int) beatPosition), 320, 0, 0, 255,
							false, null);
				}
				ImageDraw.drawImage(frameBuffer,
						getLotteryKey((int) beatPosition), 130, 220, 0, 0, 255,
						false, null);
			}
			// Icons are drawn after the frames and the lit frame so they stay on top of both. Each
			// sits iconOffsetX/iconOffsetY inside its cell.
			for (int j = 0; j < 16; j++) {
				if (j < 6) // 最上方
				{
					ImageDraw.drawImage(frameBuffer, getLotteryKey(j), 10 + 58
							* j + iconOffsetX, 125 + iconOffsetY, iconSize,
							iconSize, 255, false, null);
				} else if (j == 6 || j == 7) // 主图右边
				{
					ImageDraw.drawImage(frameBuffer, getLotteryKey(j),
							300 + iconOffsetX, 125 + iconOffsetY + (j - 5) * 65,
							iconSize, iconSize, 255, false, null);
				} else if (j == 14 || j == 15) // 主图左边
				{
					ImageDraw.drawImage(frameBuffer, getLotteryKey(j),
							10 + iconOffsetX, 125 + iconOffsetY + (16 - j) * 65,
							iconSize, iconSize, 255, false, null);
				} else // 主图下方
				{
					ImageDraw.drawImage(frameBuffer, getLotteryKey(j), 10 + 58
							* (13 - j) + iconOffsetX, 320 + iconOffsetY,
							iconSize, iconSize, 255, false, null);
				}
			}
		} else {
			if (lotteryType == 0) {
				// The currency icon offsets differ from the challenge layout (-20/+9 here versus
				// -40/+5 there) to fit the other artwork.
				ImageDraw.drawImage(frameBuffer, "jinbi_tubiao", labelX
						+ 140 - 20, labelY + 15 + 9, 0, 0, 255, false,
						null);
				ImageDraw.drawImage(frameBuffer, "jinbi_tubiao", labelX
						+ 360 + 140 - 20, labelY + 15 + 9, 0, 0, 255,
						false, null);
				ImageDraw.drawImage(frameBuffer, "gold_lottery2", listX4, listY4, 0,
						0, 255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer, "gold_lottery1", listX4, listY4, 0, 0,
						255, false, null);
			}
			if (lotteryType == 1) {
				ImageDraw.drawImage(frameBuffer, "zuanshi_duihuan", labelX
						+ 135 - 20, labelY + 15 + 15, 0, 0, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "zuanshi_duihuan", labelX
						+ 360 + 135 - 20, labelY + 15 + 15, 0, 0, 255,
						false, null);
				ImageDraw.drawImage(frameBuffer, "diamond_lottery2", listX4 + 266, listY4, 512, 65,
						255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer, "diamond_lottery1", listX4 + 266, listY4, 512, 65, 255,
						false, null);
			}
			if (lotteryType == 2) {
				ImageDraw.drawImage(frameBuffer, "activity_lottery2",
						listX4 + 532, listY4, 0, 0, 255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer, "activity_lottery1",
						listX4 + 532, listY4, 0, 0, 255, false,
						null);
			}
			if (lotteryType == 0) {
				ImageDraw.drawImage(frameBuffer, "lottery_line",
						listX4 + 532 - 2, listY4 + 7, 0, 0, 255,
						false, null);
			}
			if (lotteryType == 2) {
				ImageDraw.drawImage(frameBuffer, "lottery_line",
						listX4 + 264, listY4 + 7, 0, 0, 255, false,
						null);
			}
			// 绘制背景
			ImageDraw
					.drawImage(frameBuffer, "lottery_center", 0, 130, 800, 512, 255,
							false, null);
			ImageDraw
					.drawImage(frameBuffer, "lottery_award_bg3", 85, 209, 0, 0, 255, false,
							null);
			if (showAward) {
				flickerSize += 8;
				if (flickerSize >= 256) {
					flickerSize = 256;
					showAward = false;
					pressedList = true;
				}
				ImageDraw.drawImage(frameBuffer, "get_award_text", 95, 210, 0,
						0, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "lottery_flicker", 200
						- flickerSize / 2, 280 - flickerSize / 2, flickerSize,
						flickerSize, 255, false, null);
			}
			if (pressedList) {
				ImageDraw.drawImage(frameBuffer, "get_award_text", 95, 210, 0,
						0, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "lottery_flicker", 72, 152,
						256, 256, 255, false, null);
			}
			for (int i = 0; i < 16; i++) {
				if (i < 6) // 主图上方
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg1", 10
							+ 58 * i, 125, 0, 0, 255, false, null);
				} else if (i == 6 || i == 7) // 主图右边
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg1", 300,
							125 + (i - 5) * 65, 0, 0, 255, false, null);
				} else if (i == 14 || i == 15) // 主图左边
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg1", 10,
							125 + (16 - i) * 65, 0, 0, 255, false, null);
				} else // 主图下方
				{
					ImageDraw
							.drawImage(frameBuffer, "lottery_award_bg1", 10 + 58
									* (13 - i), 320, 0, 0, 255, false, null);
				}
			}
			if (showBeatAward) {
				if ((int) beatPosition < 6) // 主图上方
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg2", 10
							+ 58 * (int) beatPosition, 125, 0, 0, 255,
							false, null);
				} else if ((int) beatPosition == 6 || (int) beatPosition == 7) // 主图右边
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg2", 300,
							125 + ((int) beatPosition - 5) * 65, 0, 0, 255,
							false, null);
				} else if ((int) beatPosition == 14 || (int) beatPosition == 15) // 主图左边
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg2", 10,
							125 + (16 - (int) beatPosition) * 65, 0, 0, 255,
							false, null);
				} else // 主图下方
				{
					ImageDraw.drawImage(frameBuffer, "lottery_award_bg2", 10
							+ 58 * (13 - (int) beatPosition), 320, 0, 0, 255,
							false, null);
				}
				ImageDraw.drawImage(frameBuffer,
						getLotteryKey((int) beatPosition), 130, 220, 0, 0, 255,
						false, null);
			}
			for (int j = 0; j < 16; j++) {
				if (j < 6) // 最上方
				{
					ImageDraw.drawImage(frameBuffer, getLotteryKey(j), 10 + 58
							* j + iconOffsetX, 125 + iconOffsetY, iconSize,
							iconSize, 255, false, null);
				} else if (j == 6 || j == 7) // 主图右边
				{
					ImageDraw.drawImage(frameBuffer, getLotteryKey(j),
							300 + iconOffsetX, 125 + iconOffsetY + (j - 5) * 65,
							iconSize, iconSize, 255, false, null);
				} else if (j == 14 || j == 15) // 主图左边
				{
					ImageDraw.drawImage(frameBuffer, getLotteryKey(j),
							10 + iconOffsetX, 125 + iconOffsetY + (16 - j) * 65,
							iconSize, iconSize, 255, false, null);
				} else // 主图下方
				{
					ImageDraw.drawImage(frameBuffer, getLotteryKey(j), 10 + 58
							* (13 - j) + iconOffsetX, 320 + iconOffsetY,
							iconSize, iconSize, 255, false, null);
				}
			}
		}

		// Only one of the two spin modes advances per frame, with the single draw taking priority.
		if (loadingBlocked) {
			if (beatDelay > 0) {
				beatDelay--;
				// Each frame of the countdown moves the highlight lotteryScale cells. At the
				// default 0.5 a cell stays lit for two frames, so a beatDelay of 32 covers one
				// full lap of 16 cells.
				beatPosition += lotteryScale;
			} else {
				loadingBlocked = false;
				showAward = true;
				flickerSize = 0;
				hasSingleReward = true;
				pendingFlag = true;
				lotteryBusy = false;
				// The single draw's finish clears frameCount, which drops below the 1000
				// needed for the pressable activity button.
				com.jallatro.tools.GameState.frameCount = 0;
				SoundPlayer.play(SoundManager.ZHUAN_OUT);
			}
		} else if (lotteryTen) {
			if (beatDelay > 0) {
				beatDelay--;
				beatPosition += lotteryScale;
			} else {
				// beatIndex is 1-based here and must be 1 to 12, or this index throws. After the
				// 11th reveal the sequence ends and the lottery is no longer busy.
				itemRevealed[beatIndex - 1] = true;
				lotteryTen = false;
				showAward = true;
				flickerSize = 0;
				SoundPlayer.play(SoundManager.ZHUAN_OUT);
				if (beatIndex == 11)
					lotteryBusy = false;
				// Any reveal before the 11th schedules the next step on the shared timer 600 ms
				// later, instead of running it within this frame.
				if (beatIndex < 11)
					timer.schedule(new SessionTimerTask(this), 600L);
			}
		}
		// The highlight must stay inside the 16-cell ring, so it resets to 0 once it reaches 16.
		// It resets rather than subtracting 16, so any overshoot past 16.0 is dropped. With the
		// 0.5 step from a whole or half start, it lands exactly on 16.0.
		if (beatPosition >= 16.0F) {
			beatPosition = 0;
		}
	}

	private static void upgradeCar() {
		// money - price is compared as a long. When it is short, the shortfall is kept in
		// pendingCost before switching state: a price of 5000 with 3200 money gives 1800.
		if (GameNetManager.getInstance().getPlayer().getMoney()
				- ItemStore.getInstance().getItem(selectedCar).getPrice() >= 0L) {
			GameManager.getInstance();
			int status = GameManager.upgradeCar(selectedCar);
			Logger2.log("uplv", "Car_Index:" + selectedCar + "--Stat:" + status);
			// Only status 1 starts the enhance animation. Any other status is just printed, and no
			// state changes.
			if (status == 1) {
				// The price checked above comes off the coins (the money); nothing else takes it.
				GameManager.addExp(-ItemStore.getInstance().getItem(selectedCar).getPrice());
				loading = true;
				enhanceState = 7;
				SoundPlayer.play(SoundManager.SOUND_INTENSIFY, 20L);
				showAnimation = true;
			} else {
				System.out.println("改造汽车" + status);
			}
		} else {
			returnState = 6;
			pendingCost = (int) (ItemStore.getInstance().getItem(selectedCar).getPrice()
					- GameNetManager.getInstance().getPlayer().getMoney());
			nextScreen = 7;
			setState(18);
		}
	}

	private static void showPurchaseDialog() {
		// The state is switched before the payment popup opens. Both purchase paths use product
		// slot 7 for the id and for the key.
		setState(6);
		// PayManager is created lazily on first use and then reused.
		if (PayManager.instance == null)
			PayManager.instance = new PayManager();
		PayManager.instance.payWithPopupNoCallback("", 7, ProductTable.productKeys[7]);
	}

	private static void submitPurchase() {
		if (PayManager.instance == null)
			PayManager.instance = new PayManager();
		PayManager.instance.payWithPopupNoCallback("", 7, ProductTable.productKeys[7]);
		GameManager.getInstance();
		// The click is logged after the payment request is made, tagged with this app's id.
		GameManager.logEvent(EventIds.clickPay, ""
				+ AppInfo.getId(context), "yk");
	}

	private void hideButtons() {
		autoScroll = false;
		this.animCounter = 0;
		// This assumes all 8 overlays have been created. A null entry throws here.
		for (int i = 0; i < 8; i++) {
			buttons[i].setVisibility(false);
		}
	}

	private static void toggleMusic() {
		com.jallatro.tools.GameState.soundSwitchOn = !com.jallatro.tools.GameState.soundSwitchOn;
		// The setting is saved before playback changes, so it survives even if pause or resume
		// fails.
		ActivityStorage.putBoolean("musicOn", com.jallatro.tools.GameState.soundSwitchOn);
		if (!com.jallatro.tools.GameState.soundSwitchOn) {
			SoundPlayer.pauseMusic();
		} else {
			SoundPlayer.resumeMusic();
		}
	}

	private static void toggleVibration() {
		// This toggles the vibrationSwitchOn field of this class, which is separate from tools.GameState.soundSwitchOn.
		// It is mirrored to ActivityStorage.vibrationOn but not written with putBoolean, unlike
		// toggleMusic.
		vibrationSwitchOn = !vibrationSwitchOn;
		ActivityStorage.vibrationOn = vibrationSwitchOn;
	}

	private static void uploadData() {
		DialogManager dialog = loadingDialog;
		LoadingDialog.showLoading(MainActivity.appContext, "上传中...");
		GameManager.getInstance();
		GameManager.sendEvent(selectedHeadIndex);
	}

	private static void loadData() {
		DialogManager dialog = loadingDialog;
		LoadingDialog.showLoading(MainActivity.appContext, "加载中....");
		// PvP mode is cleared before the init request is sent.
		GameScene.pvpMode = false;
		GameManager.getInstance();
		GameManager.sendInit();
	}
	static NewYearDialog uiPanel;
	/**
	 * Vertical offset of the sliding dialog panel. It starts 400 px off screen, and the quit
	 * prompt draws its text only once this reaches 0.
	 */
	protected static int offsetY = -400;

	static float lastTouchX = 0;
	public static boolean goldBought = false;

	// 是否显示积分兑换
	public static boolean expanded = false;

	/**
	 * The ten prices are matched by index with cellXs, cellYs and ProductTable.prices. The last
	 * entry is the recharge cell.
	 */
	public static int[] goldPrices = { 2, 6, 10, 15, 19, 29, 60, 200, 500, 192 };

	public static int chapterIndex = 0;
	public static int levelMinor = 0;

	// 对话框微调函数
	public static int panelX3 = 150;
	public static int panelY3 = 60;
	public static int baseY2 = 110;
	public static int buttonX2 = 330;
	public static int closeButtonX2 = 620;

	public static boolean closeButtonPressed = false;
	public static boolean buttonPressed2 = false;

	public static int kingIndex = 0;

	// 重新加载化数据
	static boolean hasLoaded = false;

	public static Handler handler2 = new ToastMessageHandler();
	public static List opponents = new ArrayList();
	public static List teammates = new ArrayList();
	// 标识 高手列表下载完成
	private static boolean kingListReady = false;
	public static double lastEnterTime = 0;

	private boolean tipPressed = false;
	private boolean backPressed = false;
	public int enhanceFrame = 0;
	public int rechargeX = 35;
	public int rechargeY = 85;
	public int chatX = 35;
	public int chatY = 260;
	public int gridStartX = 95;
	public int gridStartY = 120;
	/**
	 * There are 14 press flags: 0..3 for exchange items, 4 for the recharge cell, and 5..13 for
	 * the nine price cells.
	 */
	public boolean cellPressed[] = { false, false, false, false, false, false, false,  false, false, false, false, false, false, false};
	/**
	 * The first nine cells form a 3x3 grid at y 88, 212 and 335. The tenth cell sits on its own at
	 * (560, 95).
	 */
	public int[] cellXs = { 120, 270, 415, 120, 270, 415, 120, 270, 415, 560 };
	public int[] cellYs = { 88, 88, 88, 212, 212, 212, 335, 335, 335, 95};

	private void drawShop() {
		ImageDraw.drawImage(frameBuffer, "bg_lite", 0, 0, 800, 480, 255, false, null);

		StageSelectScreen.drawTopBar();
		if (GameScene.isChallengeMode()) {
			ImageDraw.drawImage(frameBuffer, "car_zhujiemian_jieri_shop_back",
					75, 85, 700, 370, 255, false, null);
			ImageDraw.drawImage(frameBuffer,
					"car_zhujiemian_jieri_shop_back_huawen", 75, 395, 700, 60,
					255, false, null);
		} else {
			ImageDraw.drawImage(frameBuffer, "shop_back", 75, 85, 700, 370,
					255, false, null);
		}

		// In exchange mode, four exchange items are drawn in columns 170px apart. Otherwise the
		// price grid is drawn.
		if (expanded) {
			 ImageDraw.drawImage(frameBuffer, "btn_chongzhi_1", rechargeX,  rechargeY,  0, 0, 255,false, null);
			 ImageDraw.drawImage(frameBuffer, "btn_duihua_2", chatX,  chatY,  0, 0, 255, false, null);

				for (int i = 0; i < 4; i++) {

					ImageDraw.drawImage(frameBuffer, "duihuan" + i, this.gridStartX + i * 170, this.gridStartY, 0, 0, 255, false,
							null);
					if (GameScene.isChallengeMode()) {
						if (this.cellPressed[i]) {
							ImageDraw.drawImage(frameBuffer,
									"car_zhujiemian_jieri_duihuan_" + i + "_ax",
									this.gridStartX + i * 170, this.gridStartY + 225, 0, 0, 255, false, null);
						} else {
							ImageDraw.drawImage(frameBuffer, "car_zhujiemian_jieri_duihuan_"
									+ i, this.gridStartX + i * 170, this.gridStartY + 225, 0, 0, 255, false, null);
						}
					} else if (this.cellPressed[i]) {
						ImageDraw.drawImage(frameBuffer, "duihuan_ax_" + i, this.gridStartX + i * 170, this.gridStartY + 225, 0, 0,
								255, false, null);
					} else {
						ImageDraw.drawImage(frameBuffer, "duihuan_" + i, this.gridStartX + i * 170, this.gridStartY + 225, 0, 0,
								255, false, null);
					}
				}
				// 播放烟花效果
				updateFireworks(230, -90);
		} else {
			 ImageDraw.drawImage(frameBuffer, "btn_chongzhi_2", rechargeX,  rechargeY,  0, 0, 255,false, null);
			 ImageDraw.drawImage(frameBuffer, "btn_duihua_1", chatX,  chatY,  0, 0, 255, false , null);

			for (int i = 0; i < 10; i++) {
				// With one player, cells 4 and 5 are skipped, so the 19 and 29 price entries are
				// never drawn.
				if((com.jallatro.tools.GameState.playerCount == 1) && (i == 4 || i == 5)){
					  continue;
				}

				// Only index 9 (the 192 entry) takes the else branch. It draws the recharge image
				// plus the player's current value instead of a price label.
				if (i < 9) {
					if (com.jallatro.tools.GameState.isSpecialCar()
							&& i == 5) {
						continue;
					}
					// Exchange mode uses cellPressed[0..3], so the price cells are shifted by 5
					// and take indices 5..13 for i = 0..8. The last price cell (i = 9) uses index
					// 4 instead, so the 14 entries never overlap.
					if (!this.cellPressed[i + 5]) {
						ImageDraw.drawImage(frameBuffer,
								goldPrices[i] + "yuan",
								cellXs[i],
								cellYs[i],
								0, 0, 255, false, null);
						int textX = cellXs[i];
						int textY = cellYs[i];
						// Prices above 29 use a different label anchor (+90, +48) than the smaller
						// packs (+85, +55).
						if (goldPrices[i] > 29) {
							textX = cellXs[i] + 90;
							textY = cellYs[i] + 48;
						} else {
							textX = cellXs[i] + 85;
							textY = cellYs[i] + 55;
						}

						// Only packs priced 29 or less can show the promotion or discount art.
						// Larger packs show the tutorial label at most.
						if (goldPrices[i] <= 29) {
							if (SceneTools.hasEntry(i)) {
								int max2 = ProductTable.prices[i];

								// 钻石数量调整
								if (goldPrices[i] == com.jallatro.tools.GameState.levelStars[0]) {
									// The shown amount is the table price times 2, 3 or 4,
									// depending on which levelStars entry equals this price. For
									// example, a table price of 600 matching levelStars[1] shows
									// 1800. If no entry matches, the plain table price is shown.
									max2 *= 2;
									ImageDraw.drawAtlasImage(frameBuffer,
											"car4_shop_ziti2",
											textX,
											textY, 0,
											0, 255, true, null, this.blinkAlpha);
								} else if (goldPrices[i] == com.jallatro.tools.GameState.levelStars[1]) {
									max2 *= 3;
									ImageDraw.drawAtlasImage(frameBuffer,
											"car4_shop_ziti3",
											textX,
											textY, 0,
											0, 255, true, null, this.blinkAlpha);
								} else if (goldPrices[i] == com.jallatro.tools.GameState.levelStars[2]) {
									max2 *= 4;
									ImageDraw.drawAtlasImage(frameBuffer,
											"car4_shop_ziti4",
											textX,
											textY, 0,
											0, 255, true, null, this.blinkAlpha);
								}

								// Four-digit amounts start 13px further left than three-digit
								// ones, so both stay centered under the icon.
								if (max2 > 999) {
									ImageDraw.drawText(frameBuffer,
											max2 + "z",
											textX - 75,
											textY + 32,
											"jinbi_num", 14);
								} else {
									ImageDraw.drawText(frameBuffer,
											max2 + "z",
											textX - 62,
											textY + 32,
											"jinbi_num", 14);
								}

								ImageDraw.drawImage(
										frameBuffer,
										"shop_huodong",
										textX - 35,
										textY - 53,
										0, 0, 255, false, null);
							} else {
								if (ProductTable.prices[i] > 999) {
									ImageDraw.drawText(frameBuffer,
											ProductTable.prices[i] + "z",
											textX - 65,
											textY + 40,
											"text_num_", 12);
								} else {
									ImageDraw.drawText(frameBuffer,
											ProductTable.prices[i] + "z",
											textX - 55,
											textY + 40,
											"text_num_", 12);
								}
								// The discount badge is only for the 19 and 29 packs, and only
								// when no promotion entry exists for the cell.
								if (goldPrices[i] == 19
										|| goldPrices[i] == 29) {
									ImageDraw.drawImage(
											frameBuffer,
											"shop_tehui", textX - 36,
											textY - 53, 0, 0, 255,
											false, null);
								}
								// 表示没有教学标志
								if(!GameManager.getInstance().isTeachDone()){
									ImageDraw.drawAtlasImage(frameBuffer,
											"car4_shop_ziti2", textX,
											textY, 0, 0, 255, true,
											null, this.blinkAlpha);
								}
							}
						} else {
							// 表示没有教学标志
							if(!GameManager.getInstance().isTeachDone()){
								ImageDraw.drawAtlasImage(frameBuffer,
										"car4_shop_ziti2", textX,
										textY, 0, 0, 255, true,
										null, this.blinkAlpha);
							}
						}
					}
				} else {
					// 钻石充值
					if (this.cellPressed[4]) {
						if(com.jallatro.tools.GameState.playerCount == 1){
							ImageDraw.drawImage(frameBuffer, "ctc_192yuanax", cellXs[i],
									cellYs[i], 0, 0, 255, false, null);
					      }else{
					    	  ImageDraw.drawImage(frameBuffer, 192+"yuanax", cellXs[i],
										cellYs[i], 0, 0, 255, false, null);
					      }

					} else {
						if(com.jallatro.tools.GameState.playerCount == 1){
							ImageDraw.drawImage(frameBuffer, "ctc_"+goldPrices[i]+"yuan", cellXs[i],
									cellYs[i], 0, 0, 255, false, null);
					      }else{
					    	  ImageDraw.drawImage(frameBuffer, goldPrices[i]+"yuan", cellXs[i],
										cellYs[i], 0, 0, 255, false, null);
					      }
					}
					ImageDraw.drawText(frameBuffer,
							"" + GameManager.getInstance().getPlayerValue(),
							cellXs[i] + 130, cellYs[i] + 57,
							"jinbi_num_lite", 13);

				}
			}
		}
		// blinkOffset bounces between about 20 and 100 (blinkPeriod * 2.5) by 1.2 per frame. That
		// is roughly 67 frames each way.
		if (this.blinkUp) {
			this.blinkOffset += 1.2f;
		} else {
			this.blinkOffset -= 1.2f;
		}
		if (this.blinkOffset >= this.blinkPeriod * 2.5) {
			this.blinkUp = false;
		} else if (this.blinkOffset <= 20) {
			this.blinkUp = true;
		}
		// Alpha is blinkOffset / 40, capped at 1. So it stays at 1 from 40 to 100 and fades to 0.5
		// at the lower bound of 20.
		this.blinkAlpha = this.blinkOffset / this.blinkPeriod > 1.0 ? 1.0f
				: this.blinkOffset / this.blinkPeriod;

		// The second image is drawn only in the second half of each second, giving a 1 Hz blink.
		// It goes first so the base image is drawn on top of it.
		if ((System.currentTimeMillis() % 1000 > 500)) {
			ImageDraw.drawImage(frameBuffer, "car_shangcheng_kefu1", menuX, menuY, 0, 0, 255, false, null);
		}

		ImageDraw.drawImage(frameBuffer, "car_shangcheng_kefu0", menuX, menuY, 0, 0, 255, false, null);

		if(mode == 1 && !GameManager.getInstance().isTeachDone()){
			ImageDraw.drawImage(frameBuffer, "car4_shop_ziti1", (StageSelectScreen.gemX), (StageSelectScreen.gemY+40), 173, 42, 255, false,
					null);
		}
	}

	/**
	 * Dialog steps run 13 → 14 → 15 → 16. Steps 13 and 15 advance on any press. Steps 14 and 16
	 * advance only on a hit inside their button rectangle, whether or not pressed is set.
	 */
	private void handleTouchState(float touchX, float touchY, boolean pressed) {
		switch (this.dialogType) {
		case 12:
			if ((pressed)) {
				this.busyLock = false;
				GameManager.getInstance().setCarOwned(9);
			}
			break;
		case 13:
			if (pressed) {
				this.dialogType = 14;
			}
			break;
		case 14:
			if ((touchX >= 380.0f) && (touchX <= 499.0f)
					&& (touchY >= 335.0f) && (touchY <= 380.0f)) {
				this.dialogType = 15;
			}
			break;
		case 15:
			if ((pressed)) {
				this.dialogType = 16;
			}
			break;
		case 16:
			// With buttonX = 533 and buttonY = 420, the hit area is x 661..811 and y 420..460.
			if ((touchX > (this.buttonX + 128))
					&& (touchX < (this.buttonX + 278))
					&& (touchY > this.buttonY) && (touchY < (this.buttonY + 40))) {
				this.busyLock = false;

				// leftCar is created here if still null, before loading and init are sent.
				if(com.jallatro.tools.GameState.leftCar == null){
					com.jallatro.tools.GameState.leftCar = new SceneConfig();
				}
				LoadingDialog.showLoading(MainActivity.appContext,
						"\u52a0\u8f7d\u4e2d....");
				GameScene.pvpMode = false;
				GameManager.getInstance().sendInit();
				GameManager.getInstance().setCarOwned(9);
				GameManager.getInstance().setCarOwned(10);
			}
			break;
		}
	}

	private static void buyGoldForSkill(int skillIndex) {

		System.out.println("BuyGoldForSkill" + skillIndex);

		// The exchange cost is currentRank, compared with the player's credits. When credits are
		// too low, the branch goes to payment instead.
		int rmb = com.jallatro.tools.GameState.currentRank;
		int credits = GameNetManager.getInstance().getPlayer().getCredits();
		boolean isCreditEnough = credits >= rmb;
	  if(isCreditEnough){
			 GameManager.getInstance().bindPlayer(com.jallatro.tools.GameState.currentRank);
			 // Screen 24 returns to 23. Any other screen goes back to returnState.
			 if (nextScreen == 24)
             nextScreen = 23;
         else
             setState(returnState);
			Toast.makeText(MainActivity.appContext, "兑换成功！", Toast.LENGTH_SHORT).show();
			 goldBought = true; // 播放烟花效果
	  }else{
		  int itemId = com.jallatro.tools.GameState.maxSpeedLevel;
		  // PayManager is created on first use, so the payment call below never sees a null
		  // instance.
		  if (PayManager.instance == null) {
			  PayManager.instance = new PayManager();
		  }
		  PayManager.instance.payWithPopupNoCallback("", com.jallatro.tools.GameState.maxSpeedLevel, ProductTable.productKeys[0]);
	  }
	}

	/**
	 * When goldBought is set, frames 10..39 draw six firework images, five frames each: (counter -
	 * 10) / 5 gives 0..5. After frame 40 the counter and flag reset, so the effect plays once per
	 * purchase.
	 */
	private void updateFireworks(int x, int y) {
		if (goldBought) {
			animCounter++;
			if (animCounter > 9 && animCounter <= 39) {
				ImageDraw.drawImage(frameBuffer, "yanhuoblue"
						+ (animCounter - 10) / 5, 230, -90, 400, 400, 255, false,
						null);
			}
			if (animCounter > 40) {
				animCounter = 0;
				goldBought = false;
			}

		}
	}

	// 开始普通PVP对战
	public static void startPvpGame(int oppoNum, String oppoName,
			List opponents2, double speed, double rivalSpeed2, int pvpID,
			List teammates2, double accSpeed) {

		// oppoNum == 1 means a match was made and the race starts. Any other value stores the
		// opponent name and posts message 11 to handler2.
		if (oppoNum == 1) {
			opponents = opponents2;
			playerSpeed = speed;
			rivalSpeed = rivalSpeed2;
			teammates = teammates2;
			playerAccSpeed = accSpeed;
			int gameMode = GameScene.ITEM_BOMB;

			logLoadTime("gogame");
			GameScene.setGameMode(gameMode);
			GameSurfaceView.mode = 1;
			GameScene.assetsReady = false;
			// The level number is chapterIndex * 10 + levelMinor + 1. For example, chapter 2,
			// minor 3 gives 24.
			MessageManager.getInstance().postMsg("9",
					(chapterIndex * 10 + levelMinor + 1) + "", "", "0");
		} else {
			opponentName = oppoName;
			handler2.sendEmptyMessage(11);
		}
	}


	public static void startMatch(int oppoNum, List stages) {
		loadingDialog.dismissAll();
		if (oppoNum == 1) {
			// A list of 1 stage is applied as a single draw and a list of 11 as a ten-draw. Any
			// other size is ignored.
			if (stages.size() == 1)
				applyLotteryResult(1, stages);
			else if (stages.size() == 11)
				applyLotteryResult(10, stages);
		}
	}

	public static void startRivalGame(RaceConfig stage, int result,
			double playerSpeed2, double oppoSpeed, double accSpeed,
			int rewardId, String rivalName) {
		// rewardId 没用
		loadingDialog.dismissAll();
		// Only result 1 starts the race. Other results report the rival name through handler2
		// message 11.
		if (result == 1) {
			GameScene.setStage( stage);
			playerSpeed = playerSpeed2;
			playerAccSpeed = accSpeed;
			rivalSpeed = oppoSpeed;
			System.out.println("rival" + stage.toString());
			System.out.println("Player_Speed" + playerSpeed);
			System.out.println("Player_Accspeed" + playerAccSpeed);
			System.out.println("PalelSpeed" + rivalSpeed);
			int gameMode = GameScene.MODE_PVP;

			logLoadTime("gogame");
			GameScene.setGameMode(gameMode);
			GameSurfaceView.mode = 1;
			GameScene.assetsReady = false;
		} else {
			opponentName = rivalName;
			handler2.sendEmptyMessage(11);
		}
	}

	/**
	 * Prints the milliseconds since the previous call, then resets the reference time. Calls
	 * therefore measure consecutive intervals.
	 */
	public static void logLoadTime(String msg) {
		System.out.println("load_text:" + msg + "----"
				+ (System.currentTimeMillis() - lastEnterTime));
		lastEnterTime = System.currentTimeMillis();
	}

	/**
	 * The daily-login reply's props, kept for the menus (its message is shown by the listener). It
	 * comes on the network thread during login, before the menu's models are loaded, so it changes
	 * no screen.
	 */
	public static void showDailyReward(List props) {
		com.jallatro.data.GameState.getInstance().setSkills(props);
	}

	public static void refreshList(List _skills) {
		com.jallatro.data.GameState.getInstance().setSkills(_skills);
		setState(13);
	}

	public static void sendGiftRequest(List _gifts, String _level,
			String _playerId, String _name, int _platform) {
		com.jallatro.data.GameState.getInstance().setPlayerData(_gifts, _level, _playerId,
				_name, _platform);

		setState(20);
	}


	private void drawTopText(GL10 gl) {
		GameNetManager.getInstance().getPlayer().getPoints();

		TextRenderer.drawTextGL(gl, "最高时速：", progressBarX+130, progressBarY + 5, 16, 8);
		TextRenderer.drawTextGL(gl, "百公里/加速度：", progressBarX+130, progressBarY + 50, 16, 8);

		// For owned cars, stats come from ItemStore, and the price appears only for non-free
		// items. Unowned cars read stats and price from the DataManager car list, which is cast to
		// CarItem.
		if (CarUnlocks.getInstance().getOwnedFlags()[selectedCar]) {

			if (!ItemStore.getInstance().get(selectedCar).isFree()) {
				TextRenderer.drawTextGL(gl, ItemStore.getInstance()
						.get(selectedCar).getPrice()
						+ "", 50, 440, 22, 8);
			}

			TextRenderer.drawTextGL(gl, ItemStore.getInstance().get(selectedCar)
					.getMaxSpeed() + " KM/H", progressBarX+255, progressBarY + 5, 15, 8);
			TextRenderer.drawTextGL(gl, ItemStore.getInstance().get(selectedCar)
					.getAccelTime() + " S", progressBarX+275, progressBarY + 50, 15, 8);

		} else {

			TextRenderer.drawTextGL(gl,
					((CarItem) DataManager.getInstance().getCars().get(selectedCar)).getMaxSpeed()
							+ " KM/H", progressBarX+255, progressBarY + 5, 15, 8);
			TextRenderer.drawTextGL(gl, ((CarItem) DataManager.getInstance()
					.getCars().get(selectedCar)).getAccelTime() + " S", progressBarX+275, progressBarY + 50,
					15, 8);

			checkTaskReward(selectedCar);

			if (!isBonusMode(selectedCar)) {
				TextRenderer.drawTextGL(gl, ((CarItem) DataManager
						.getInstance().getCars().get(selectedCar)).getPrice() + "",
						55, 436, 25, 8);

			}

		}

		// The success text rises 1px every 3 frames for 90 frames (about 30px). Then the state
		// returns to 0.
		if (enhanceState == 7) {
			enhanceFrame++;
			TextRenderer.drawTextGL(gl, "强化成功！", 50, 350 - enhanceFrame / 3,
					22, 37);

			if (enhanceFrame > 90) {
				enhanceFrame = 0;
				enhanceState = 0;
			}
		}

	}


	private static void gotoPvpGameForKing() {
		LoadingDialog.showLoading(MainActivity.appContext,
				"\u52a0\u8f7d\u4e2d....");
		System.out.println("updateGotoPVPgameForKing"
				+ com.jallatro.data.GameState.getInstance().getTracks().get(kingIndex));
		GameScene.setStage( ((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks()
				.get(kingIndex)));
		GameScene.pvpMode = false;

		GameManager.getInstance().sendLevel(
				((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks()
						.get(kingIndex)).getId());
	}

	private static void startLoadingState() {
		LoadingDialog.showLoading(MainActivity.appContext,
				"\u52a0\u8f7d\u4e2d.....");
		GameManager.getInstance().clearMessages();
	}

	private static void startLoadingWithFlag() {
		// The flag is set before login is sent.
		kingListReady = true;
		LoadingDialog.showLoading(MainActivity.appContext,
				"加载中！.....");
		GameManager.getInstance().sendLogin();
	}

	private static void initItemTables() {

		// rewardAmounts and productKeys are parallel arrays of 14 entries. Entries at the same
		// index describe one product, so both must keep the same length and order.
		ProductTable.rewardAmounts = null;
		ProductTable.productKeys = null;
		ProductTable.rewardAmounts = new int[] { 200, 600, 1000,
				1500, 1900, 2900, 10, 1000, 6000, 20000, 50000,
				600, 1000, 1500 };
		ProductTable.productKeys = new String[] {
				"diamond", "diamond", "diamond", "diamond", "diamond","diamond", "diamond",
				"vip","diamond", "diamond","diamond","gift15","gift19","gift29" };

	}

	private static void drawSkillPopup() {
		panelY3 = 60;
		//背景
		ImageDraw.drawImage(frameBuffer,"black_bg",0,0,800,480,125,false,null);
		updateSlide();
		// All panel pieces add offsetY, so the whole popup moves as one unit. The middle piece
		// starts at +49, one pixel inside the 50px header, and the footer starts at +228.
		ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3 + offsetY, 512, 50,
				255, false, null); 
		ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, panelY3 + 49 + offsetY, 512, 185,
									   255, false, null); 
		ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, panelY3 + 50 + 178 + offsetY, 512, 56,
				255, false, null); 
		ImageDraw.drawImage(frameBuffer, "props_gift_packs_lite", panelX3 + 185, panelY3 + 8 + offsetY, 0, 0,
									   255, false, null);

		ImageDraw.drawImage(frameBuffer, "props_gift_packs_bk", panelX3 + 12, panelY3 + 36 + offsetY, 486, 184,
				   255, false, null);

		ImageDraw.drawImage(frameBuffer, "jineng_shandian_lite", panelX3 + 200, panelY3 + 150 + offsetY, 0, 0,
									   255, false, null); 

		ImageDraw.drawImage(frameBuffer, "diamond_350", panelX3 + 340, panelY3 + 180 + offsetY, 0, 0,
									   255, false, null);
		ImageDraw.drawImage(frameBuffer, "text_multiply_ten_lite", panelX3 + 265, panelY3 + 190 + offsetY, 0, 0,
				   255, false, null);
		ImageDraw.drawImage(frameBuffer, "skill_2_introduce_lite", panelX3 + 195, panelY3 + 65 + offsetY, 0, 0,
				   255, false, null);

		if (buttonPressed2) {
			ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX2, baseY2 - 10 + offsetY, 0, 0,
										   255, false, null); 
		} else {
			ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX2, baseY2 - 10 + offsetY, 0, 0,
										   255, false, null);

		}

		if(closeButtonPressed){

		}else{

		}
		ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3 + 10 + offsetY, 0, 0,
				   255, false, null);
	}
	public static boolean enteredRace=false;
	public static boolean readyForRace=false;
	private static float lotteryWait=0;
	private static int backTarget = 0; 
	public static boolean lotteryReady=true;  
	public static int lastBeat = 0;
	public static List lotteryResults = new ArrayList(); 
	public static int[] tenIndexes = { 0, 0, 0, 0, 0, 0,  0, 0, 0, 0, 0 };
	public static int panelHeight = 60;
	public static int optionIndex = 0;
	public static int choiceIndex = 0;
	static  boolean needReload=false;

	private static void applyLotteryResult(int count, List results) {
		lotteryBusy = true;
		SoundPlayer.play(SoundManager.OVER_SHUJUSHENG);
		if (count == 1) {
			hasSingleReward = false;
			for (int idx = 0; idx < 11; idx++)
				itemRevealed[idx] = false;
			lotteryResults = results;
			for (RewardItem item : (List<RewardItem>) results)
				System.out.println(item.toString());
			int base = 16 - lastBeat;
			loadingBlocked = true;
			beatDelay = (int) ((base
					+ (lastBeat = (((RewardItem)lotteryResults.get(0)).getIndex() - 1))
					 + (lastBeat % 2 + 1)* 16)
					* (1.0F / lotteryScale));
			System.out.println("getLotteyIndex" + lastBeat);
			System.out.println("LotteryOne_Counts" + beatDelay);
		} else if (count == 10) {
			hasSingleReward = false;
			for (int idx = 0; idx < 11; idx++)
				itemRevealed[idx] = false;
			lotteryResults = results;
			for (RewardItem item : (List<RewardItem>) results)
				System.out.println(item.toString());
			for (int idx = 0; idx < 11; idx++) {
				tenIndexes[idx] = (((RewardItem)lotteryResults.get(idx))
						.getIndex() - 1);
				System.out.println("TenIndex[i]" + tenIndexes[idx]);
			}
			beatIndex = 1;
			int base = 16 - lastBeat;
			lotteryTen = true;
			beatDelay = (int) ((base
					+ (lastBeat = tenIndexes[0]) + (lastBeat % 2 * 16))
					* (1.0F / lotteryScale));
		}
		CarUnlocks.getInstance().update(ItemStore.getInstance().getCars());
	}

	private static void showToast(String text) {
		Toast.makeText(MainActivity.appContext, text, Toast.LENGTH_SHORT).show();
	}

	private void drawTipText(GL10 gl) {
		switch (dialogType) {
		case 12:
			TextRenderer.drawTextGL(gl, "恭喜！您收到了竞技场的比赛邀请函。",
					140, 240, 20, 8);
			TextRenderer.drawTextGL(gl, "现在可以体验一下竞技场的比赛！", 140, 270, 20,
					8);
			break;

		case 13:
			TextRenderer.drawTextGL(gl, "欢迎来到PVP竞技场！", 140, 260, 20, 8);
			TextRenderer.drawTextGL(gl, "在这里，您能和来自世界各地的玩家一决高下",
					140, 290, 20, 8);
			break;

		case 14:
			TextRenderer.drawTextGL(gl, "竞技场右侧展示现在正在接受的玩家，",
					140, 260, 20, 8);
			TextRenderer.drawTextGL(gl, "您可以选择任意一位车手进行挑战。", 140, 290,
					20, 8);

			for (int idx = 0; idx < 3; idx++) {
				TextRenderer.drawTextGL(gl,
						((RaceConfig) com.jallatro.data.GameState.getInstance()
								.getRacers().get(idx)).getName(), listX + 10, idx
								* 115 + (listY + 90), 18, 8);

				TextRenderer.drawTextGL(gl,
						""
								+ ((RaceConfig) com.jallatro.data.GameState
										.getInstance().getRacers().get(idx))
										.getScore(), listX + 105, idx * 115
								+ (listY + 90), 18, 8);
			}
			break;

		case 15:
			TextRenderer.drawTextGL(gl, "挑战车手会消耗体力。", 140, 260, 20, 8);
			TextRenderer.drawTextGL(gl, "每天您第一次进入竞技场的时候，", 140, 290, 20,
					8);
			TextRenderer.drawTextGL(gl, "我们会为您补充大量体力哦", 140, 320, 20, 8);
			TextRenderer.drawTextGL(gl, "", 205, 8, 20, 8);
			TextRenderer.drawTextGL(gl, DataManager.getInstance().getListener()
					.getStamina()
					+ "/"
					+ DataManager.getInstance().getListener().getMaxStamina(), 255, 12,
					18, 8);

			break;

		case 16:
			TextRenderer.drawTextGL(gl, "好啦，现在就来选择一位车手向她挑战吧！",
					140, 260, 20, 8);
			break;
		default:
			break;
		}
	}

	public static boolean hasEnoughStamina(int cost) {
		return GameNetManager.getInstance().getPlayer()
				.getGems() >= cost;
	}

	public static int staminaState(int cost) {
		return GameNetManager.getInstance().getPlayer()
				.getCoins() >= cost ? 0
				: GameNetManager.getInstance().getPlayer().getGems() * 1000 > cost ? 1
						: 2;
	}

 
	private static void drawLotteryPanel() {
		panelY3 = 60;  
		ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 125, false,
				 null);
		updateSlide(); 
		ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3 + offsetY,
				512, 50, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, 49 + panelY3 + offsetY,
				512, 185, 255, false,null);
		ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite",panelX3, 50 + 178 + panelY3 + offsetY,
				512, 56, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "props_gift_packs_lite", panelX3+185, 8 + panelY3 + offsetY,
				0, 0, 255, false,null);
		ImageDraw.drawImage(frameBuffer, "props_gift_packs_bk", panelX3 + 12, 36 + panelY3 + offsetY,
				486, 184, 255, false, null);

		ImageDraw.drawImage(frameBuffer, "jineng_chongci_lite", panelX3+200, 150 + panelY3 + offsetY,
				0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "diamond_200", panelX3+340, 180 + panelY3 + offsetY,
				0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "text_multiply_ten_lite", panelX3+265, 190 + panelY3+offsetY,
				0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "skill_3_introduce_lite", panelX3 + 195, 65 + panelY3 + offsetY,
				0, 0, 255, false, null);

		if (GameState.buttonPressed2) {
			ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX2,
					baseY2 - 10 + offsetY, 0, 0, 255,false, null);
		} else {
			ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX2,
					baseY2 - 10+offsetY, 0, 0, 255, false, null);
		}
		if (GameState.closeButtonPressed) {
			ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3+10+offsetY, 0, 0, 255, false,null);
		} else {
			ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3+10+offsetY, 0, 0, 255, false,null);
		}

	}

	public static void setState(int state) {
		System.out.println("setStates" + state);
		if (SoundPlayer.player!=null)
		{ 
			if (SceneTools.randomBoolean())
			{
				SoundPlayer.play(SoundManager.BUTTON1);	
			}else 
			{
				SoundPlayer.play(SoundManager.BUTTON2);	
			}	
		}
	 
		if (mode!=18&&mode!=16)
		{
		   backTarget = mode; 
		}
 
	 
		if (canOpenDetail) { 
			if ( CarModelCache.getInstance().getCarNodes()[selectedCar].getVisibility()) {
				 CarModelCache.getInstance().getCarNodes()[selectedCar].hideGroup();
			}
		}
		switch (state) { 
		case 1:
			if (com.jallatro.tools.GameState.boostActive&&!com.jallatro.tools.GameState.tutorialShown) {
				handler.sendEmptyMessageDelayed(20, 100);
			}
			expanded = false;
			background.setVisibility(true);
			break;
		case 2:
			background.setVisibility(false);
			EventReporter.getInstance(MainActivity.appContext).reportEventOnce(
					MainActivity.appContext, EventIds.umFIndex);
			break;
		case 3:

			background.setVisibility(true);

			break;
		case 4:

			background.setVisibility(true);
			break;
		case 5:

			background.setVisibility(true);
			break;
		case 6:
			System.out.println(ItemStore.getInstance().getItems());
			loadScene(selectedCar);
			 CarModelCache.getInstance().getCarNodes()[selectedCar].showGroup();
			background.setVisibility(true);
			lastEnterTime=System.currentTimeMillis();			 

		    if (GameNetManager.getInstance().getPlayer().getLevel()>=5&&
		    		!(Boolean) GameNetManager.getInstance().getPlayer().getGuideFlags().get(9)){
		      	busyLock=true;
		      	dialogType=12;
		      }else if (hasMembership&&com.jallatro.tools.GameState.frameCount>=1000)
		      {

		      }else{ 
		    	Logger2.log("",(GameManager.getInstance().isUpdated()&&com.jallatro.tools.GameState.firstRun
		    			&&AppInfo.getStatus(context)!=0)+"--"+com.jallatro.tools.GameState.firstRun);  
			if (com.jallatro.tools.GameState.levelIndex>=2) {
				boolean retryPending = false;
				if (!GameManager.getInstance().isReady()&&canRetry
						&&!GameManager.getInstance().isReady())  {
					retryPending=true;
				}
				if (!retryPending&&!busyLock) {
					if (com.jallatro.tools.GameState.networkReady) { 
						handler.sendEmptyMessageDelayed(25, 100);
					}
					else if (com.jallatro.tools.GameState.payReady) {  
						handler.sendEmptyMessageDelayed(26, 100);
					}else if ((GameManager.getInstance().isUpdated()
			    			&&com.jallatro.tools.GameState.firstRun&&AppInfo.getStatus(context)!=0)
							&&com.jallatro.tools.GameState.firstRun
							&&com.jallatro.tools.GameState.autoSave) {  
						handler.sendEmptyMessageDelayed(15, 100);
						com.jallatro.tools.GameState.autoSave=false;
					}else if (com.jallatro.tools.GameState.selectedCar > 0
							&& com.jallatro.tools.GameState.loadingDone == false) {
							handler.sendEmptyMessageDelayed(21, 100);
					} else if (com.jallatro.tools.GameState.boostActive
							&& com.jallatro.tools.GameState.musicLoaded == false) {
							handler.sendEmptyMessageDelayed(20, 100);
					 
					} else if (com.jallatro.tools.GameState.bossActive
							&& com.jallatro.tools.GameState.raceStarted == false) {
							handler.sendEmptyMessageDelayed(17, 100);
					} else if (PromoRepository.getInstance().getActivity(10) != null
							&& com.jallatro.tools.GameState.nightMode == false) {
							handler.sendEmptyMessageDelayed(18, 100);
					} 
				}
			}   
	    }
		enteredRace=true;
		readyForRace=true;
		if (ItemStore.getInstance().getCar(selectedCar)!=null)
		lastLevel= ItemStore.getInstance().getCar(selectedCar).getLevel();
	    else lastLevel= ((CarItem)DataManager.getInstance().getCars().get(selectedCar)).getLevel();
		EventReporter.getInstance(MainActivity.appContext).reportEventOnce(
				MainActivity.appContext, EventIds.umFScar);
			
			break;
		case 7:
			CarUnlocks.getInstance().update(ItemStore.getInstance().getCars());
			CarModelCache.getInstance().getCarNodes()[selectedCar].showGroup();
			background.setVisibility(true);
			panelSideView.setVisibility(true);
			loading = true;
			break;
		case 11:

			background.setVisibility(true);
			offsetY = -400;
			if (DeviceInfo.getInstance().getLevels().size()<(chapterIndex+1)*10)
				chapterIndex=DeviceInfo.getInstance().getLevels().size()/10;
			EventReporter.getInstance(MainActivity.appContext).reportEventOnce(
					MainActivity.appContext, EventIds.umFSgate);
			EventReporter.getInstance(MainActivity.appContext).reportEvent(
					MainActivity.appContext, EventIds.umLSgate);
			break;
		case 13:

			 CarModelCache.getInstance().getCarNodes()[selectedCar].showGroup();
			background.setVisibility(true);

			break;
		case 14:
			panelTipView.setVisibility(true);
			background.setVisibility(true);
			break;
		case 15:
			background.setVisibility(true);
			break;
		case 19:

			lotteryResults=null;
			lastBeat=0;
			beatDelay=0;
			lotteryWait = 0;
			background.setVisibility(true);
			break;
		case 18:
			baseY2 = 110;
			buttonX2 = 330;
			closeButtonX2 = 620;
			panelY3 = 60;
			offsetY =-400;
 
			if (nextScreen == 0) {
				panelY3 = 110;
				baseY2 = 160;
				panelHeight = 140;
				selectedHeadIndex = DataManager.getInstance().getListener()
						.getHeadIndex();
			}
			if (nextScreen == 1) {
				panelHeight = 200;
			}
			if (nextScreen == 2) {
				panelHeight = 200;
			}

			if (nextScreen == 3) {
				panelHeight = 160;
			}
			if (nextScreen == 4) {
				panelHeight = 80;
			}
			if (nextScreen == 5) {
				panelHeight = 180;
			}
			if (nextScreen == 6) {
				buttonX2 = 440;
				closeButtonX2 = 200;
				panelY3 = 140;
				baseY2 = 190;
				panelHeight = 80;
			}
			if (nextScreen == 7) {
				optionIndex = 1;
				panelHeight = 180;
				background.setVisibility(true);
			}
			if (nextScreen == 8) {
				panelHeight = 200;
			}
			if (nextScreen == 9) {
				panelHeight = 200;
			}
			if (nextScreen == 10) {
				buttonX2 = 440;
				closeButtonX2 = 200;
				panelHeight = 200;
			}
			if (nextScreen == 11) {
				background.setVisibility(true); 
				panelHeight = 130;
			}
			if (nextScreen == 12) {
				choiceIndex = 0;
				panelHeight = 190;
				background.setVisibility(true);
			}
			if (nextScreen == 13
					|| nextScreen == 14
					|| nextScreen == 15) {
				panelY3 = 55;
				buttonX2 = 345;
				baseY2 = 300;
			}
			if (nextScreen == 16)
			{ 
				panelHeight = 180;
			}
			if (nextScreen == 17)
			{ 
				panelHeight = 180;
			   }
			if (nextScreen == 18)
			{ 
				panelHeight = 180;
			}
			if (nextScreen == 19)
			{ 
				panelHeight = 180;
			}
			if (nextScreen == 21)
			{
				panelHeight = 180;
			}
			if (nextScreen == 22)
			{
				panelHeight = 180;
			}
			if (nextScreen == 24)
			{
				optionIndex = 1;
				panelHeight = 180;
				background.setVisibility(true);
			}

			break;
		case 21:
			TaskPanel.claimed = new boolean[50];
			TaskPanel.scrollY = TaskPanel.originY + 48;
			break;
		case 22:
			loadScene(selectedCar);
			break;
		default:
			break;
		}
		previousState = mode;
		mode = state;
		if (com.jallatro.tools.GameState.touchEnabled && lotteryReady && mode == 6) {
			if (hasMembership&&com.jallatro.tools.GameState.frameCount>=1000) {
				lotteryReady = false;

				lotteryType = 2;
				// switch on to state 19 right away
				setState(19);
			}
		}
	}

	
protected static void drawResultPanel() {
buttonX2 = 330;
		closeButtonX2 = 620;
		panelHeight = 185;
		baseY2 = 110;
		panelY3 = 60; 
		ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false,
				 null);
		updateSlide(); 	
		ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3 + offsetY,
				512, 50, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, baseY2 + offsetY,
				512, panelHeight+3, 255, false,null);
		ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite",panelX3, baseY2+panelHeight-1+offsetY,
				512, 55, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "tishi_lite", panelX3+200, panelY3+10+offsetY,
				0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "fuchoubg_lite", panelX3 + 25, baseY2+20+offsetY,
				0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "", panelX3 + 276, baseY2 + 55+offsetY,
				0, 0, 255, false, null);	 		

		if (GameState.buttonPressed2) {
			ImageDraw.drawImage(frameBuffer, "", buttonX2, baseY2 + panelHeight+offsetY,
					0, 0, 255, false, null);
		} else {
			ImageDraw.drawImage(frameBuffer, "", buttonX2, baseY2 + panelHeight+offsetY,
					0, 0, 255, false, null);
		}
		if (GameState.closeButtonPressed) {
			ImageDraw
					.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3+10+offsetY, 0, 0,
							255, false, null);
		} else {
			ImageDraw
					.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3+10+offsetY, 0, 0,
							255, false, null);
		} 
 
 

	}

	public static void showCarPick(int carIndex) {
		LoadingDialog.showLoading(MainActivity.appContext, "");
		System.out.println("" + com.jallatro.race.GameScene.isRetryRace);
		if (GameScene.isRetryRace) {
			GameManager.getInstance().reportScore(carIndex,
					GameScene.myCarIconIndex);
		} else {
			GameManager.getInstance().requestData(carIndex);
		}
	}

	/*
	 * Shared menu state and GL text drawing for the garage, profile, ranking and popup dialogs. Most
	 * fields are static, so every instance reads and writes the same dialog and car selection.
	 */
   static Wallet hud;
   public static int lastItem = 0;
   
   public int rankX = 445;
   public int rankY = 120; //生涯排名文字的坐标
   public int profileX = 150;
   public int profileY = 129; //角色信息的坐标

public boolean duelScrollUp = false;
public boolean duelScrollDown = false;
public int duelRowIndex = 0;

 public int iconX = 42 - 2; //AI车牌ICON坐标
   public int iconY2 = 137; //AI车牌ICON坐标
   public int altPowerX = 195; //AI车辆战的力坐标
   public int altPowerY = 138 + 4; //AI车辆战斗力坐标 


   /**
    * Draws only the text layer of the popup chosen by nextScreen. Values 4, 5, 20 and 21 match a
    * branch but draw nothing here.
    */
   private static void drawDialog(GL10 gl) {
      if(GameState.nextScreen != 0) {
         if(GameState.nextScreen == 1 || GameState.nextScreen == 2) {
            // Needs kingIndex to be a valid index into the race mode configs, and that config's
            // car index to be valid in the car list.
            TextRenderer.drawTextGL(gl, "" + com.jallatro.data.GameState.getInstance().getRaceModeConfigs().get(GameState.kingIndex).getName(), GameState.panelX3 + 125, GameState.baseY2 + 20, 20, 8);
            String driverName = GameNetManager.getInstance().getCarList().get(com.jallatro.data.GameState.getInstance().getRaceModeConfigs().get(GameState.kingIndex).getCarId()).getName();
            // Driver names are cut to 8 characters to fit the panel.
            if(driverName.length() > 8) {
               driverName = driverName.substring(0, 8);
            }

            TextRenderer.drawTextGL(gl, "" + driverName, GameState.panelX3 + 290, GameState.baseY2 + 135, 17, 8); //车手 名字
         }else if(GameState.nextScreen == 3) { //car goumai
            TextRenderer.drawTextGL(gl, "" + GameNetManager.getInstance().getCarList().get(selectedCar).getMasonry(), GameState.panelX3 + 370, GameState.baseY2 + 70, 18, 8); //车钻的数量 
         }else if(GameState.nextScreen == 4 || GameState.nextScreen == 5) { 
         }else if(GameState.nextScreen == 6) {
            // Drawn only when the panel has fully slid in, so the text does not float ahead of a
            // moving panel.
            if(offsetY == 0) {
               TextRenderer.drawTextGL(gl, "您确定退出游戏吗？", GameState.panelX3 + 130, GameState.baseY2 + 20, 30, 8);
            }
         }else if(GameState.nextScreen == 7) { //赛车钻石购买
            // The exchange rate is 1000 gold per diamond. For example, currentRank 3 offers 3
            // diamonds for 3000 gold. These lines follow offsetY, so they slide with the panel.
            String cost = "您的金币不足,是否使用" + com.jallatro.tools.GameState.currentRank + "钻石" ;
            TextRenderer.drawTextGL(gl, cost, GameState.panelX3 + 155 + 0, GameState.panelY3 + 110 + offsetY, 25, 34);
            cost = "兑换" + com.jallatro.tools.GameState.currentRank * 1000 + "金币";
            TextRenderer.drawTextGL(gl, cost, GameState.panelX3 + 155 + 0, GameState.panelY3 + 150 + offsetY, 25, 34);
         }else if(nextScreen == 8) { 
               //直接领月卡奖励			
              TextRenderer.drawTextGL(gl, "感谢您购买月卡！今天的月卡奖励已发送。", GameState.panelX3 + 80, GameState.baseY2 + 130, 22, 8);
              TextRenderer.drawTextGL(gl, "别忘了以后每天登陆来领奖励哦！", GameState.panelX3 + 80, GameState.baseY2 + 160, 22, 8);
         }else if(nextScreen == 9) {
        	 //登陆领月卡奖励
              TextRenderer.drawTextGL(gl, "今天的月卡奖励已发送。", GameState.panelX3 + 130, GameState.baseY2 + 130, 22, 8);
              TextRenderer.drawTextGL(gl, "要记得每天都要领奖励哦！", GameState.panelX3 + 130, GameState.baseY2 + 160, 22, 8);
         }else if(nextScreen == 10) {
             //登陆领月卡奖励续费提示
	      	 TextRenderer.drawTextGL(gl, "今天的月卡奖励已发送。", GameState.panelX3 + 130, GameState.baseY2 + 130, 22, 8);
             TextRenderer.drawTextGL(gl, "月卡已经快要到期啦，现在不去续费一下吗？", GameState.panelX3 + 60, GameState.baseY2 + 160, 22, 8);
        }else if(nextScreen == 11) { //网络未连接
        	TextRenderer.drawTextGL(gl, "网络没有开启，是否现在去设置？", GameState.panelX3 + 130, GameState.baseY2 + 50, 22, 8);
        }else if(nextScreen == 16) { //竞技场赛季结束
              TextRenderer.drawTextGL(gl, "竞技场第一赛季已经结束啦！ ", GameState.panelX3 + 130, GameState.baseY2 + 30, 20, 8);
              TextRenderer.drawTextGL(gl, "恭喜您跻身[ 玩家结算时PVP组别 ]", GameState.panelX3 + 130, GameState.baseY2 + 55, 20, 8);
              TextRenderer.drawTextGL(gl, "特此向您发放比赛奖金！", GameState.panelX3 + 130, GameState.baseY2 + 80, 20, 8);
         }else if(nextScreen == 17) {
              TextRenderer.drawTextGL(gl, "很抱歉，您的车手为了苦练驾驶技术，", GameState.panelX3 + 130, GameState.baseY2 + 30, 20, 8);
              TextRenderer.drawTextGL(gl, "暂时不能为您驾驶赛车了", GameState.panelX3 + 130, GameState.baseY2 + 55, 20, 8);
              TextRenderer.drawTextGL(gl, "别担心，她们还会回来的！", GameState.panelX3 + 130, GameState.baseY2 + 80, 20, 8);
         }else if(nextScreen == 18) { //解锁赛道直接奖励
              TextRenderer.drawTextGL(gl, "职业生涯更新了新赛道哦，", GameState.panelX3 + 130, GameState.baseY2 + 30, 20, 8);
              TextRenderer.drawTextGL(gl, "快去继续挑战吧！", GameState.panelX3 + 130, GameState.baseY2 + 55, 20, 8);
              TextRenderer.drawTextGL(gl, "这是您之前解锁全赛道的奖励!", GameState.panelX3 + 130, GameState.baseY2 + 80, 20, 8);
         }else if(nextScreen == 19) { //职业更新新赛道
              TextRenderer.drawTextGL(gl, "职业生涯更新了新赛道哦，", GameState.panelX3 + 130, GameState.baseY2 + 30, 20, 8);
              TextRenderer.drawTextGL(gl, "快去继续挑战吧！", GameState.panelX3 + 130, GameState.baseY2 + 55, 20, 8);
         }else if(nextScreen == 20 || nextScreen == 21) {
         }else if(nextScreen == 24) { //赛车钻石购买
            String cost = "您的金币不足,是否使用" + com.jallatro.tools.GameState.currentRank + "钻石" ;
            TextRenderer.drawTextGL(gl, cost, GameState.panelX3 + 155 + 0, GameState.panelY3 + 110 + offsetY, 25, 34);
            cost = "兑换" + com.jallatro.tools.GameState.currentRank * 1000 + "金币";
            TextRenderer.drawTextGL(gl, cost, GameState.panelX3 + 155 + 0, GameState.panelY3 + 150 + offsetY, 25, 34);
       } else if (GameState.nextScreen == 26) {
           SpringAwardScreen.drawAwardText(gl, SpringAwardScreen.getSelectedIndex());
       }
      }
   }

   /**
    * The check uses the car at selectedCar, not carId. When it passes, carId is stored and made
    * current before the heartbeat is sent.
    */
   public static void selectCar(int carId) {
      if(CarManager.getInstance().getCar(selectedCar) != null) {
         lastItem = carId;
         CarManager.getInstance().setCurrentCar(carId); //设置当前的赛车ID 
         GameManager.getInstance().sendHeartbeat();
      }
   }

   /**
    * Four stat rows spaced rowSpacing apart. The rating row sits 8 px lower instead of 4.
    * selectedCar must be in range of the car list.
    */
   private void drawCarStats(GL10 gl) { 
      if(GameNetManager.getInstance().getCarList() != null) {
         TextRenderer.drawTextGL(gl, GameNetManager.getInstance().getCarList().get(selectedCar).getMaxSpeed() + " KM/H", this.speedTextX + 90, this.speedTextY + 4, 17, 37);
         TextRenderer.drawTextGL(gl, GameNetManager.getInstance().getCarList().get(selectedCar).getAccelTime() + " S", this.speedTextX + 90, this.speedTextY + this.rowSpacing + 4, 17, 37);
         TextRenderer.drawTextGL(gl, GameNetManager.getInstance().getCarList().get(selectedCar).getManipulation() + " N·M", this.speedTextX + 90, this.speedTextY + this.rowSpacing * 2 + 4, 17, 37);
         TextRenderer.drawTextGL(gl, "" + GameNetManager.getInstance().getCarList().get(selectedCar).getCompetitiveForce(), this.speedTextX + 90, this.speedTextY + this.rowSpacing * 3 + 8, 17, 37);
      }
   }
   
   /**
    * Bonus mode starts a fixed product purchase. Otherwise the car is bought with diamonds, or a
    * diamond top-up is started when the player is short.
    */
   public static void buyCar(int carIndex) {
      System.out.println("UpdateBuyCar+执行买车上传方法 ");

      // The bonus branch chooses the product from selectedCar, not from carIndex. Any other
      // selectedCar value does nothing.
      if(isBonusMode(carIndex)) {
         // With one player, slots 1, 3 and 4 map to products 11, 12 and 13 with callback codes 40,
         // 41 and 42. Otherwise slots 4, 5 and 8 map to the same products and codes.
         if(com.jallatro.tools.GameState.playerCount == 1) {
            if(selectedCar == 1 || selectedCar == 3 || selectedCar == 4) {
               if(selectedCar == 1) {
                  // PayManager.instance is created lazily before each payment call, so every path
                  // works on first use.
                  if(PayManager.instance == null) {
                     PayManager.instance = new PayManager();
                  }

                  PayManager.instance.payWithPopup("", 11, ProductTable.productKeys[11], PayHandler.getInstance(), 40);
               } else if(selectedCar == 3) {
                  if(PayManager.instance == null) {
                     PayManager.instance = new PayManager();
                  }

                  PayManager.instance.payWithPopup("", 12, ProductTable.productKeys[12], PayHandler.getInstance(), 41);
               } else if(selectedCar == 4) {
                  if(PayManager.instance == null) {
                     PayManager.instance = new PayManager();
                  }

                  PayManager.instance.payWithPopup("", 13, ProductTable.productKeys[13], PayHandler.getInstance(), 42);
               }
            }
         } else if(selectedCar == 4 || selectedCar == 5 || selectedCar == 8) {
            if(selectedCar == 4) {
               if(PayManager.instance == null) {
                  PayManager.instance = new PayManager();
               }

               PayManager.instance.payWithPopup("", 11, ProductTable.productKeys[11], PayHandler.getInstance(), 40);
            } else if(selectedCar == 5) {
               if(PayManager.instance == null) {
                  PayManager.instance = new PayManager();
               }

               PayManager.instance.payWithPopup("", 12, ProductTable.productKeys[12], PayHandler.getInstance(), 41);
            } else if(selectedCar == 8) {
               if(PayManager.instance == null) {
                  PayManager.instance = new PayManager();
               }

               PayManager.instance.payWithPopup("", 13, ProductTable.productKeys[13], PayHandler.getInstance(), 42);
            }
         }
      }else {
         int needMoney = GameNetManager.getInstance().getCarList().get(carIndex).getMasonry(); //买此车的钻石价格
         if(GameNetManager.getInstance().getPlayer().getDiamonds() >= needMoney) { 
            // The loading dialog is shown before the server purchase request, which uses the car's
            // id rather than its list index.
            LoadingDialog.showLoading(MainActivity.appContext, "加载中"); 
            GameManager.getInstance().buyCar(GameNetManager.getInstance().getCarList().get(carIndex).getId()); //用钻石买车			    
         }else { //玩家钻石不足 需要充值
            // Both branches charge the same way. Only the non-1 mode also sends the payment
            // statistics event.
            if(GameSurfaceView.mode == 1) {
                     // A price within tier prices[5] is paid as a full tier, with callback code
                     // carIndex + 3. A dearer car charges only the shortfall, capped at prices[5].
                     // For example, price 500 and 120 diamonds gives a shortfall of 380, so the
                     // charge is the lesser of 380 and prices[5].
                     if (GameNetManager.getInstance().getCarList().get(carIndex).getMasonry() <= ProductTable.prices[5]) {
                      if(PayManager.instance == null) {
                         PayManager.instance = new PayManager();
                      }

                      PayManager.instance.startChargeWithCallback(GameNetManager.getInstance().getCarList().get(carIndex).getMasonry(), PayHandler.getInstance(), carIndex + 3);
                   } else {
                      int missing = GameNetManager.getInstance().getCarList().get(carIndex).getMasonry() - GameNetManager.getInstance().getPlayer().getDiamonds();
                      if(missing >= ProductTable.prices[5]) {
                         if(PayManager.instance == null) {
                            PayManager.instance = new PayManager();
                         }

                         PayManager.instance.startCharge(ProductTable.prices[5]);
                      } else {
                         if(PayManager.instance == null) {
                            PayManager.instance = new PayManager();
                         }

                         PayManager.instance.startCharge(missing);
                      }
                   }
              } else {
                   System.out.println("MyJson.getInstance().GetCarList().get(Car_Index).getMasonry()" + GameNetManager.getInstance().getCarList().get(carIndex).getMasonry());
                   System.out.println("MyPayCommons.Dialmmod[MyPayCommons.PayIndex3666]" + ProductTable.prices[5]);
                   
                  if(GameNetManager.getInstance().getCarList().get(carIndex).getMasonry() <= ProductTable.prices[5]) {
                     if(PayManager.instance == null) {
                        PayManager.instance = new PayManager();
                     }

                     PayManager.instance.startChargeWithCallback(GameNetManager.getInstance().getCarList().get(carIndex).getMasonry(), PayHandler.getInstance(), carIndex + 3);
                  } else {
                     int missing = GameNetManager.getInstance().getCarList().get(carIndex).getMasonry() - GameNetManager.getInstance().getPlayer().getDiamonds();
                     if(missing >= ProductTable.prices[5]) {
                        if(PayManager.instance == null) {
                           PayManager.instance = new PayManager();
                        }

                        PayManager.instance.startCharge(ProductTable.prices[5]);
                     } else {
                        if(PayManager.instance == null) {
                           PayManager.instance = new PayManager();
                        }

                        PayManager.instance.startCharge(missing);
                     }
                  }
                  GameManager.getInstance().logEvent(EventIds.clickPayCarNoMoney, "" + AppInfo.getChannelId(context), "" + carIndex); //钻石购车统计
               }
         }
      }	   
   }

  /**
   * Draws ranking rows in three modes. Scrolling up draws 8 rows moved up by offsetY2. Scrolling
   * down draws rows -1 to 6 moved down by offsetY2. When idle, it draws up to 7 rows.
   */
  private void drawCarList(GL10 gl) {
      int row;
      String str;
      if(this.duelScrollUp) {
         // No size check here, so the rank list must hold at least duelRowIndex + 8 entries.
         for(int i = 0; i < 8; ++i) {
            str = "" + com.jallatro.data.GameState.getInstance().getRankList().get(this.duelRowIndex + i).getName();
            TextRenderer.drawTextGL(gl, str, this.iconX + 45, this.iconY2 + this.rowHeight2 * i + 5 - this.offsetY2, 22, 8);
            str = "战斗力  ： " + com.jallatro.data.GameState.getInstance().getRankList().get(this.duelRowIndex + i).getPower();
            TextRenderer.drawTextGL(gl, str, this.altPowerX + 90, this.altPowerY + this.rowHeight2 * i - this.offsetY2, 22, 8);
         }
      }else {
    	  
         if(this.duelScrollDown) {
            // 从上一行开始绘制，让滚入的行也能显示
            for(row = -1; row < 7; ++row) {
               str = "" + com.jallatro.data.GameState.getInstance().getRankList().get(this.duelRowIndex + row).getName();
               TextRenderer.drawTextGL(gl, str, this.iconX + 45, this.iconY2 + this.rowHeight2 * row + 5 + this.offsetY2, 22, 8);
               str = "战斗力  ： " + com.jallatro.data.GameState.getInstance().getRankList().get(this.duelRowIndex + row).getPower();
               // Only in this mode is the power column also shifted by numOffset.
               TextRenderer.drawTextGL(gl, str, this.altPowerX + 90 + this.numOffset, this.altPowerY + this.rowHeight2 * row + this.offsetY2, 22, 8);
            }
         } else {
            // Stops at the end of the list, so a short list draws fewer than 7 rows.
            for(row = 0; row < 7 && com.jallatro.data.GameState.getInstance().getRankList().size() > this.duelRowIndex + row; ++row) {
               str = "" + com.jallatro.data.GameState.getInstance().getRankList().get(this.duelRowIndex + row).getName();
               TextRenderer.drawTextGL(gl, str, this.iconX + 45, this.iconY2 + this.rowHeight2 * row + 5, 22, 8);
               str = "战斗力  ： " + com.jallatro.data.GameState.getInstance().getRankList().get(this.duelRowIndex + row).getPower();
               TextRenderer.drawTextGL(gl, str, this.altPowerX + 90, this.altPowerY + this.rowHeight2 * row, 22, 8);
            }
         }
      }

   }

   /**
    * All three must hold: the game manager reports updated, firstRun is set, and a network type
    * other than 0 is present.
    */
   static boolean canEnterGame() {
      return GameManager.getInstance().isUpdated() && com.jallatro.tools.GameState.firstRun && AppInfo.getNetworkType(context) != 0;
   }

   public static void showMonthCardReward() {
      // nextScreen is set before the state change, so the popup shows the month card reward text
      // (screen 8).
      GameState.nextScreen = 8;
   	GameState.setState(18);
   }

   public static void startRace(int mode) {
      logLoadTime("gogame");
      GameScene.setGameMode(mode);
      // Mode 1 makes buyCar take its first charge branch, which sends no payment statistics event.
      GameSurfaceView.mode = 1;
      GameScene.assetsReady = false;
   }


   private void drawProfile(GL10 gl) {
      TextRenderer.drawTextGL(gl, "昵称：" + GameNetManager.getInstance().getPlayer().getNickname(), this.profileX, this.profileY, 22, 0);
      TextRenderer.drawTextGL(gl, "账号：" + GameNetManager.getInstance().getPlayer().getAccount(), this.profileX, this.profileY + 30, 22, 0);
      String text = "" + GameNetManager.getInstance().getPlayer().getExp() + "/" + GameNetManager.getInstance().getPlayer().getExpMax();
      // Roughly centres the text at profileX + 70, assuming 4 px per character. For example,
      // "120/300" has 7 characters and starts at profileX + 42.
      TextRenderer.drawTextGL(gl, text, this.profileX + 70 - text.length() * 4, this.profileY + 104, 16, 8);
      text = "" + GameNetManager.getInstance().getPlayer().getEnergy() + "/" + GameNetManager.getInstance().getPlayer().getEnergyMax();
      TextRenderer.drawTextGL(gl, text, this.profileX + 70 - text.length() * 4, this.profileY + 154, 16, 8);
      TextRenderer.drawTextGL(gl, "" + GameNetManager.getInstance().getPlayer().getGold(), this.profileX, this.profileY + 210, 16, 8);
      text = "" + GameNetManager.getInstance().getPlayer().getDiamonds();
      TextRenderer.drawTextGL(gl, text, this.profileX, this.profileY + 260, 16, 8);
      TextRenderer.drawTextGL(gl, "职业生涯进度", this.rankX, this.rankY, 16, 39);
      // "Cleared" is shown only at exactly 50 cleared tracks. Any other count is shown out of 100.
      if(CareerManager.getInstance().getClearedTracks().size() == 50) {
         TextRenderer.drawTextGL(gl, "已通关 ", this.rankX + 15, this.rankY + 45, 23, 39);
      }else {
         TextRenderer.drawTextGL(gl, CareerManager.getInstance().getClearedTracks().size() + "/100", this.rankX + 15, this.rankY + 45, 23, 39);
      }

      TextRenderer.drawTextGL(gl, "获得冠军:", this.rankX + 10, this.rankY + 95, 14, 8);
      GameNetManager.getInstance().getPlayer();
      TextRenderer.drawTextGL(gl, CareerManager.getInstance().getChampionCount() + " 次", this.rankX + 70, this.rankY + 95, 14, 8);
      TextRenderer.drawTextGL(gl, "生涯总积分", this.rankX + 155, this.rankY, 16, 39);
      text = "暂未开启";
      TextRenderer.drawTextGL(gl, text, this.rankX + 147, this.rankY + 45, 23, 39);
      TextRenderer.drawTextGL(gl, "胜利次数:", this.rankX + 140, this.rankY + 95, 14, 8);
      text = GameNetManager.getInstance().getPlayer().getWinCount() + " 次";
      TextRenderer.drawTextGL(gl, text, this.rankX + 205, this.rankY + 95, 14, 8);
      // The vertical label is drawn one character per call, 30 px apart.
      TextRenderer.drawTextGL(gl, "车", this.rankX - 60, this.rankY + 170, 28, 8);
      TextRenderer.drawTextGL(gl, "辆", this.rankX - 60, this.rankY + 200, 28, 8);
      TextRenderer.drawTextGL(gl, "搜", this.rankX - 60, this.rankY + 230, 28, 8);
      TextRenderer.drawTextGL(gl, "集", this.rankX - 60, this.rankY + 260, 28, 8);
   }

   public static void showSeasonEnded() {
      // Only the state changes here. nextScreen keeps its current value.
      GameState.setState(16);
   }

	/*
	 * Menu screen state covering the ranking lists, gem exchange, lottery panel and back-key
	 * navigation. Most of this state is kept in static fields shared by all instances.
	 */
	// 兑换状态标志
	protected static boolean exchanged = false;
	/**
	 * Selected tab: 0 总榜, 1 天梯赛, 2 王者赛. Any other value highlights no tab and draws no list.
	 */
	public static int difficulty = 1;
	public static long cachedGold = 0L;
	public static int exchangeTarget = 0;
	public static int defaultTarget = 1;
	// 下一步动作
	public static int nextAction = 0;
	/**
	 * The stage picked on the stage-select screen, 0-based (track stageIndex + 1).
	 */
	public static int stageIndex = 0;
	public static int scrollPos = 0;
	/**
	 * Set by the stage screen's coin button and cleared by its gem button before both open the
	 * shop.
	 */
	public static boolean autoAdvance = false;
	public static boolean confirmed = false;
	public static boolean confirmedSecond = false;
	/**
	 * Set while confirmDialog is shown; its confirm and cancel listeners clear it.
	 */
	public static boolean confirmDialogShowing = false;
	/**
	 * Set while a promo dialog is shown; the promo dialogs clear it when they close.
	 */
	public static boolean dialogOpen = false;
	public static boolean partyDialogOpen = false;
	/**
	 * The pending match type; 6 marks a PvP battle, which PayManager and GameScene flag in
	 * inBattle.
	 */
	public static int matchType = 0;
	public static boolean inBattle = false;
	/**
	 * Keeps DialogMessageHandler from stacking a second loading dialog.
	 */
	public static boolean loadingShown = false;

	private boolean touchActive = false;
	private boolean touchMoved = false;
	private boolean touchReleased = false;
	public int goldX = 120;
	public int goldY = 100;

	/**
	 * 按键事件处理方法
	 */
	public static void onKey(int keyCode) {
		// Only the back key is handled. Modes 6 and 11 step back only when tools.GameState.levelIndex is
		// at least 2. Mode 2 records 6 as nextScreen before switching to state 18. Other modes
		// ignore the key.
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK: {
			if (mode == 6 && com.jallatro.tools.GameState.levelIndex >= 2) {
				GameState.setState(2);
			} else if (mode == 11 && com.jallatro.tools.GameState.levelIndex >= 2) {
				GameState.setState(6);
			} else if (mode == 2) {
				GameState.nextScreen = 6;
				GameState.setState(18);
			} else if (mode == 22) {
				GameState.setState(6);
			}
			break;
		}
		default:
			break;
		}
	}

	private void drawPowerList(GL10 gl) {
		// While entering, each row is drawn 530 pixels to the right minus numOffset, so the list
		// slides in from the right as numOffset grows from 0 to 530. While exiting, the rows move
		// right by numOffset.
		if (rankEnterAnim == true) {
			for (int i = 0; i < 7
					&& com.jallatro.data.GameState.getInstance().getTracks().size() > (listOffset + i); i++) {
				TextRenderer.drawTextGL(gl, ""
						+ ((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(
								listOffset + i)).getName(), baseX + 45 + 530 - numOffset,
						baseY + rowHeight2 * i + 5, 22, 8);
				TextRenderer.drawTextGL(gl, "战斗力  ： "
						+ ((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(
								listOffset + i)).getPower(),
						powerX + 90 + 530 - numOffset, powerY + rowHeight2 * i,
						22, 8);
			}
		} else if (rankExitAnim == true) {
			for (int i = 0; i < 7
					&& com.jallatro.data.GameState.getInstance().getTracks().size() > (listOffset + i); i++) {
				TextRenderer.drawTextGL(gl, ""
						+ ((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(
								listOffset + i)).getName(), baseX + 45 + numOffset, baseY
						+ rowHeight2 * i + 5, 22, 8);
				TextRenderer.drawTextGL(gl, "战斗力  ： "
						+ ((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(
								listOffset + i)).getPower(),
						powerX + 90 + numOffset, powerY + rowHeight2 * i, 22,
						8);
			}
		} else if (pageNext == true) {
			// Paging forward draws 8 rows, one more than the window, all raised by offsetY2 so the
			// next row scrolls in from below.
			for (int i = 0; i < 8; i++) {
				TextRenderer.drawTextGL(gl, ""
						+ ((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(
								listOffset + i)).getName(), baseX + 45 + numOffset, baseY
						+ rowHeight2 * i + 5 - offsetY2, 22, 8);
				TextRenderer.drawTextGL(gl, "战斗力  ： "
						+ ((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(
								listOffset + i)).getPower(),
						powerX + 90 + numOffset, powerY + rowHeight2 * i
								- offsetY2, 22, 8);
			}
		} else if (pagePrev == true) {
			// Paging back starts at i = -1, the row at listOffset - 1 just above the window, and
			// lowers every row by offsetY2 so that row scrolls in from above.
			for (int i = -1; i < 7; i++) {
				TextRenderer.drawTextGL(gl, ""
						+ ((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(
								listOffset + i)).getName(), baseX + 45 + numOffset, baseY
						+ rowHeight2 * i + 5 + offsetY2, 22, 8);
				TextRenderer.drawTextGL(gl, "战斗力  ： "
						+ ((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(
								listOffset + i)).getPower(),
						powerX + 90 + numOffset, powerY + rowHeight2 * i
								+ offsetY2, 22, 8);
			}
		} else {
			for (int i = 0; i < 7
					&& com.jallatro.data.GameState.getInstance().getTracks().size() > (listOffset + i); i++) {
				TextRenderer.drawTextGL(gl, ""
						+ ((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(
								listOffset + i)).getName(), baseX + 45, baseY + rowHeight2
						* i + 5, 22, 8);
				TextRenderer.drawTextGL(gl, "战斗力  ： "
						+ ((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(
								listOffset + i)).getPower(),
						powerX + 90, powerY + rowHeight2 * i, 22, 8);
			}
		}
	}
	
	/**
	 * Shows the loading dialog and marks the race as PvP. It then updates tracks 3, 4 and 5 with 1
	 * and sends the current race id.
	 */
	public static void startLoading(){
		DialogManager dialog = loadingDialog;
		LoadingDialog.showLoading(MainActivity.appContext, "加载中....");
		
		GameScene.pvpMode = true;
		GameManager.getInstance();
		GameManager.updateTrack(3, 1);
		GameManager.getInstance();
		GameManager.updateTrack(4, 1);
		GameManager.getInstance();
		GameManager.updateTrack(5, 1);
		GameManager.getInstance();
		GameManager.sendAction(GameScene.getRaceInfo().getId());
	}

	/**
	 * The server accepted a new avatar (ProfileCallback, field 2). The screens draw the head from
	 * the player data every frame, so only the loading dialog has to close.
	 */
	public static void refreshAvatar() {
		loadingDialog.dismissAll();
	}

	public static void reserved(int time) {
	}

	private void drawListByState(GL10 gl) {
		// difficulty picks the data source. 0 draws from getProps and 2 from getTracks; any other
		// value draws nothing.
		switch (difficulty) {
		case 0: {
			if (pageNext == true) {
				for (int i = 0; i < 8; i++) {

					TextRenderer.drawTextGL(gl, ""
							+ ((RaceConfig) com.jallatro.data.GameState.getInstance().getProps().get(listOffset + i)).getName(),
							iconX + 45, iconY2 + rowHeight2 * i + 5
									- offsetY2, 22, 8);

					TextRenderer.drawTextGL(gl, "战斗力  ： "
							+ ((RaceConfig) com.jallatro.data.GameState.getInstance().getProps().get(listOffset + i)).getPower(),
							altPowerX + 90, altPowerY + rowHeight2 * i
									- offsetY2, 22, 8);

				}
			} else if (pagePrev == true) {
				for (int i = -1; i < 7; i++) {

					TextRenderer.drawTextGL(gl, ""
							+ ((RaceConfig) com.jallatro.data.GameState.getInstance().getProps().get(listOffset + i)).getName(),
							iconX + 45, iconY2 + rowHeight2 * i
									+ 5 + offsetY2, 22, 8);

					TextRenderer.drawTextGL(gl, "战斗力  ： "
							+ ((RaceConfig) com.jallatro.data.GameState.getInstance().getProps().get(listOffset + i)).getPower(),
							altPowerX + 90 + numOffset, altPowerY
									+ rowHeight2 * i + offsetY2, 22, 8);

				}
			} else {
				for (int i = 0; i < 7
						&& com.jallatro.data.GameState.getInstance().getProps().size() > (listOffset + i); i++) {

					TextRenderer.drawTextGL(gl, ""
							+ ((RaceConfig) com.jallatro.data.GameState.getInstance().getProps().get(listOffset + i)).getName(),
							iconX + 45, iconY2 + rowHeight2 * i + 5, 22, 8);

					TextRenderer.drawTextGL(gl, "战斗力  ： "
							+ ((RaceConfig) com.jallatro.data.GameState.getInstance().getProps().get(listOffset + i)).getPower(),
							altPowerX + 90, altPowerY + rowHeight2 * i, 22, 8);

				}
			}
			break;
		}
		case 2: {
			if (pageNext == true) {
				for (int i = 0; i < 8; i++) {

					TextRenderer.drawTextGL(gl, ((RaceConfig) com.jallatro.data.GameState.getInstance()
							.getTracks().get(listOffset + i)).getName(), iconX + 45, iconY2
							+ rowHeight2 * i + 5 - offsetY2, 22, 8);

					TextRenderer.drawTextGL(gl, "战斗力  ： "
							+ ((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(
									listOffset + i)).getPower(),
							altPowerX + 90 + numOffset, altPowerY
									+ rowHeight2 * i - offsetY2, 22,
							8);

				}
			} else if (pagePrev == true) {
				for (int i = -1; i < 7; i++) {

					TextRenderer.drawTextGL(gl, ((RaceConfig) com.jallatro.data.GameState.getInstance()
							.getTracks().get(listOffset + i)).getName(), iconX + 45, iconY2
							+ rowHeight2 * i + 5 + offsetY2, 22, 8);

					TextRenderer.drawTextGL(gl, "战斗力  ： "
							+ ((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(
									listOffset + i)).getPower(),
							altPowerX + 90, altPowerY + rowHeight2 * i
									+ offsetY2, 22, 8);

				}
			} else {
				for (int i = 0; i < 7
						&& com.jallatro.data.GameState.getInstance().getTracks().size() > (listOffset + i); i++) {

					TextRenderer.drawTextGL(gl, ((RaceConfig) com.jallatro.data.GameState.getInstance()
							.getTracks().get(listOffset + i)).getName(), iconX + 45, iconY2
							+ rowHeight2 * i + 5, 22, 8);

					TextRenderer.drawTextGL(gl, "战斗力  ： "
							+ ((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(
									listOffset + i)).getPower(),
							altPowerX + 90, altPowerY + rowHeight2 * i, 22,
							8);

				}
			}
			break;
		}
		default:
			break;
		}

	}
	
	/**
	 * The loading dialog is dismissed in both cases. If kingListReady is set, the list view
	 * switches to the difficulty 2 source; otherwise state 14 is entered.
	 */
	public static void onKingListLoaded() {
		System.out.println("得到KING LIST数据！");
		loadingDialog.dismissAll();
		if (kingListReady) {
			difficulty = 2;
			// The flag marks only the rank screen's own request; the match box's later king list
			// opens state 14.
			kingListReady = false;
		} else {
			System.out.println("去  KINGLIST  STATEA");
			GameState.setState(14);
		}
	}
	
	/**
	 * Costs 200 gems and grants 1000 when target is 1, otherwise 500. When exchangeTarget is 13,
	 * nextScreen is left unchanged; otherwise it is set to defaultTarget. With fewer than 200
	 * gems, a charge of 200 is started instead, creating the shared PayManager on first use.
	 */
	private static void exchangeReward(int target) {
		int amount = 500;
		if (target == 1) {
			amount = 1000;
		}
		if (GameNetManager.getInstance().getPlayer().getGems() >= 200) {
			GameManager.getInstance();
			GameManager.setRewardValue(200, amount);

			Toast.makeText(MainActivity.appContext, "兑换成功！",
					Toast.LENGTH_SHORT).show();
			if (exchangeTarget == 13) {
				exchanged = true;
			} else {
				nextScreen = defaultTarget;
				exchanged = true;
			}
		} else {
			// 宝石不足时转到充值
			if (PayManager.instance == null) {
				PayManager.instance = new PayManager();
			}
			PayManager.instance.startCharge(200);
		}

	}
	private void drawGoldList(GL10 gl){
		// Draws at most 5 rows starting at duelRowIndex, stopping early at the end of the list.
		for (int i = 0; i < 5
			&& com.jallatro.data.GameState.getInstance().getSkills().size() > (duelRowIndex + i); i++) {
			TextRenderer.drawTextGL(gl,
					((RaceConfig) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex + i)).getName(),
					goldX +20, goldY + rowHeight2 * i + 50, 12, 34);	
		}
	}
	/**
	 * Cost of one draw by type 0, 1 or 2. Any other type costs 0. From pendingCost 1000 up, the
	 * base price of 5, 1 or 10 is multiplied by pendingCost / 1000 + 1, using integer division.
	 * For example 2500 gives 3, so the costs become 15, 3 or 30. At exactly 1000 the multiplier is
	 * already 2, so type 0 jumps from 5 to 10.
	 */
	private static int getDrawCost(int type){
		if (pendingCost >= 1000) {
			switch (type) {
			case 0:
				return (pendingCost / 1000 + 1) * 5;
			case 1:
				return (pendingCost / 1000 + 1) * 1;
			case 2:
				return (pendingCost / 1000 + 1) * 10;
			default:
				return 0;
			}
		} else {
			switch (type) {
			case 0:
				return 5;
			case 1:
				return 1;
			case 2:
				return 10;
			default:
				return 0;
			}
		}
	}
	/**
	 * Closes the loading dialog and switches the list view back to the difficulty 0 source.
	 */
	public static void resetToBattleList() {
		loadingDialog.dismissAll();
		difficulty = 0;
	}	
	private static void drawHeader(GL10 gl) {
		TextRenderer.drawTextGL(gl, DataManager.getInstance().getListener().getName(), 78,
				15, 19, 8);
		TextRenderer.drawTextGL(gl, DataManager.getInstance().getListener().getEnergy() + "/"
				+ DataManager.getInstance().getListener().getMaxEnergy(), 240, 20, 16, 8);
		// Same rule as the reward panel: amounts above 1,000,000 are shown in truncated units of
		// 万.
		if (DataManager.getInstance().getListener().getGold() > 1000000L) {
			TextRenderer.drawTextGL(gl, DataManager.getInstance().getListener().getGold()
					/ 10000L + "万", 170, 46, 16, 8);
		} else {
			TextRenderer.drawTextGL(gl, DataManager.getInstance().getListener().getGold() + "", 170,
					46, 16, 8);
		}
		TextRenderer.drawTextGL(gl, DataManager.getInstance().getListener().getGems() + "", 280,
				46, 16, 8);
	}
	
	
	/**
	 * Only nextAction 13 and 20 post a message, 5 and 13 respectively. Any other value does
	 * nothing.
	 */
	public static void requestPvpOpponent() {
		if (nextAction == 13) {
			handler.sendEmptyMessage(5);
			System.out.println("开始从服务器得到PVP对手");
		} else if (nextAction == 20) {
			handler.sendEmptyMessage(13);
		}
	}
	// 选中按钮
	private static void selectTab(int ivIndex) {
		// Exactly one of the 8 buttons stays visible. An index outside 0 to 7 hides them all.
		for (int i = 0; i < 8; i++) {
			if (ivIndex == i) {
				// 显示按钮
				buttons[i].setVisibility(true);
			} else {
				// 隐藏按钮
				buttons[i].setVisibility(false);
			}
		}
	}
	

	private void drawRewardPanel(GL10 gl) {
		// While a draw is in progress, the gold shown is the value cached on the last idle frame,
		// so the balance on screen stays fixed until the draw ends. When idle, the cache is
		// refreshed every frame.
		if (lotteryBusy) {
			// Above 1,000,000, gold is shown in units of 万 (10,000), truncated, so 2,345,678 shows
			// as 234万. Exactly 1,000,000 is still shown in full.
			if (cachedGold > 1000000L) {
				TextRenderer.drawTextGL(gl, cachedGold / 10000L + "万", 36, 32,
						20, 8);
			} else {
				TextRenderer.drawTextGL(gl, cachedGold + "", 36, 32, 20, 8);
			}
		} else {
			cachedGold = DataManager.getInstance().getListener().getGold();
			if (DataManager.getInstance().getListener().getGold() > 1000000L) {
				TextRenderer.drawTextGL(gl, DataManager.getInstance().getListener().getGold()
						/ 10000L + "万", 36, 32, 20, 8);
			} else {
				TextRenderer.drawTextGL(gl, DataManager.getInstance().getListener().getGold() + "",
						36, 32, 20, 8);
			}
		}
		TextRenderer.drawTextGL(gl, DataManager.getInstance().getListener().getGems() + "", 190,
				32, 20, 8);

		if (lotteryType == 0) {
			TextRenderer.drawTextGL(gl, "10000", labelX + 85 - 29,
					labelY + 20 + 15, 25, 8);
			TextRenderer.drawTextGL(gl, "100000", labelX + 360 + 85 - 40,
					labelY + 20 + 15, 25, 8);
			if (lotteryResults != null) {
				// A single result is shown on its own only when hasSingleReward is set and the
				// list holds exactly one item. Otherwise only a list of exactly 11 is shown, one
				// line every 20 pixels from y 160, each line appearing once its itemRevealed flag
				// is set. Any other size shows nothing.
				if ((!hasSingleReward)
						|| (lotteryResults.size() != 1)) {
					if (lotteryResults.size() == 11) {
						for (int i = 0; i < 11; i++) {
							if (itemRevealed[i]) {
								TextRenderer.drawTextGL(gl, "恭喜获得"
										+ ((RewardItem) lotteryResults.get(i))
												.getName(), 430, 160 + i
										* 20, 19, 8);
							}
						}
					}
				} else {
					TextRenderer.drawTextGL(gl, "恭喜获得"
							+ ((RewardItem) lotteryResults.get(0)).getName(),
							430, 160, 19, 8);
				}
			}
		} else if (lotteryType == 1) {
			TextRenderer.drawTextGL(gl, "100", labelX + 85 - 15, labelY + 20
					+ 15, 25, 8);
			TextRenderer.drawTextGL(gl, "1000", labelX + 360 + 85 - 25,
					labelY + 20 + 15, 25, 8);
			if (lotteryResults != null) {
				if ((!hasSingleReward)
						|| (lotteryResults.size() != 1)) {
					if (lotteryResults.size() == 11) {
						for (int i = 0; i < 11; i++) {
							if (itemRevealed[i]) {
								TextRenderer.drawTextGL(gl, "恭喜获得"
										+ ((RewardItem) lotteryResults.get(i))
												.getName(), 430, 160 + i
										* 20, 19, 8);
							}
						}
					}
				} else {
					TextRenderer.drawTextGL(gl, "恭喜获得"
							+ ((RewardItem) lotteryResults.get(0)).getName(),
							430, 160, 19, 8);
				}
			}
		} else if (lotteryType == 2) {
			if (hasMembership) {
				// The prize prompt appears once tools.GameState.frameCount reaches 1000. Below that, a
				// single result is shown only while pendingFlag is set and exactly one result
				// exists; every other case shows the recharge hint.
				if (com.jallatro.tools.GameState.frameCount >= 1000) {
					TextRenderer.drawTextGL(gl, "恭喜你获得一次抽奖机会!", 460,
							240, 22, 8);
					TextRenderer.drawTextGL(gl, "请抽奖！", 460, 280, 22, 8);
				} else {
					if (pendingFlag) {
						if ((lotteryResults == null) || (lotteryResults.size() == 0)) {
							TextRenderer.drawTextGL(gl, "单次充值至少10元即获抽奖机会，",
									460, 240, 22, 8);
							TextRenderer.drawTextGL(gl, "幸运大奖等您来拿！",
									460, 280, 22, 8);
						} else if (lotteryResults.size() == 1) {
							TextRenderer.drawTextGL(gl, "恭喜获得"
									+ ((RewardItem) lotteryResults.get(0))
											.getName(), 430, 160,
									19, 8);
						} else {
							TextRenderer.drawTextGL(gl, "单次充值至少10元即获抽奖机会，",
									460, 240, 22, 8);
							TextRenderer.drawTextGL(gl, "幸运大奖等您来拿！",
									460, 280, 22, 8);
						}
					} else {
						TextRenderer.drawTextGL(gl, "单次充值至少10元即获抽奖机会，",
								460, 240, 22, 8);
						TextRenderer.drawTextGL(gl, "幸运大奖等您来拿！", 460, 280, 22, 8);
					}
				}
			} else {
				TextRenderer.drawTextGL(gl, "当前暂无活动信息，", 460, 240, 22, 8);
				TextRenderer.drawTextGL(gl, "请检查网络或关注我们的活动公告！", 460, 280, 22, 8);
			}
		}
	}

	/*
	 * Lottery, car selection and shop state live in static fields, so every caller shares one copy.
	 */
	static NewYearDialog newYearDialog;
	public int targetX = 350;
	public int targetY = 85;

	/**
	 * 获取摇奖项关键字
	 * 
	 * @param index
	 *            物品索引（0~15）
	 * @return 关键字
	 */
	private static String getLotteryKey(int index) {
		// Returns null when index is outside 0~15 or lotteryType is not 0, 1 or 2. Several slots
		// can map to the same key.
		String str = null;
		if (lotteryType == 0) {
			switch (index) {
			case 0:
				str = "lottery_gold_20000"; // 20000金币
				break;
			case 1:
				str = "lottery_car_audi"; // 奥迪
				break;
			case 2:
				str = "lottery_gold_12000"; // 12000金币
				break;
			case 3:
				str = "lottery_huojiandan"; // 火箭弹
				break;
			case 4:
				str = "lottery_gold_6000"; // 6000金币
				break;
			case 5:
				str = "lottery_gold_12000"; // 12000金币
				break;
			case 6:
				str = "lottery_shandain"; // 闪电
				break;
			case 7:
				str = "lottery_gold_4000"; // 4000金币
				break;
			case 8:
				str = "lottery_shandain"; // 闪电
				break;
			case 9:
				str = "lottery_car_pors"; // 保时捷
				break;
			case 10:
				str = "lottery_gold_12000"; // 12000金币
				break;
			case 11:
				str = "lottery_gold_6000"; // 6000金币
				break;
			case 12:
				str = "lottery_chongci"; // 冲刺
				break;
			case 13:
				str = "lottery_gold_6000"; // 6000金币
				break;
			case 14:
				str = "lottery_huojiandan"; // 火箭弹
				break;
			case 15:
				str = "lottery_gold_4000"; // 4000金币
				break;
			}
		}
		if (lotteryType == 1) {
			switch (index) {
			case 0:
				str = "lottery_gold_100000"; // 100000金币
				break;
			case 1:
				str = "lottery_car_bugatti"; // 布加迪
				break;
			case 2:
				str = "lottery_huojiandan3"; // 火箭弹×3
				break;
			case 3:
				str = "lottery_car_zonda"; // 空达
				break;
			case 4:
				str = "lottery_gold_150000"; // 150000金币
				break;
			case 5:
				str = "lottery_car_gallardo"; // 加拉多
				break;
			case 6:
				str = "lottery_huojiandan"; // 火箭弹
				break;
			case 7:
				str = "lottery_car_ferrae"; // 法拉利E
				break;
			case 8:
				str = "lottery_shandain3"; // 闪电×3
				break;
			case 9:
				str = "lottery_car_am"; // AM
				break;
			case 10:
				str = "lottery_gold_120000"; // 120000金币
				break;
			case 11:
				str = "lottery_car_ferraf"; // 法拉利F
				break;
			case 12:
				str = "lottery_chongci3"; // 冲刺×3
				break;
			case 13:
				str = "lottery_chongci"; // 冲刺
				break;
			case 14:
				str = "lottery_car_jaguar"; // 捷豹
				break;
			case 15:
				str = "lottery_shandain"; // 闪电
				break;
			}
		}
		if (lotteryType == 2) {
			switch (index) {
			case 0:
				str = "50_money"; // 50元
				break;
			case 1:
				str = "lottery_diamond_100"; // 100钻石
				break;
			case 2:
				str = "lottery_gold_100000"; // 100000金币
				break;
			case 3:
				str = "lottery_diamond_10000"; // 10000钻石
				break;
			case 4:
				str = "lottery_gold_100000"; // 100000金币
				break;
			case 5:
				str = "lottery_gold_10million"; // 1000万金币
				break;
			case 6:
				str = "lottery_diamond_1000"; // 1000钻石
				break;
			case 7:
				str = "lottery_diamond_100"; // 100钻石
				break;
			case 8:
				str = "lottery_gold_million"; // 100万金币
				break;
			case 9:
				str = "100_money"; // 100元
				break;
			case 10:
				str = "lottery_diamond_100"; // 100钻石
				break;
			case 11:
				str = "lottery_gold_100000"; // 100000金币
				break;
			case 12:
				str = "lottery_gold_million"; // 100万金币
				break;
			case 13:
				str = "lottery_diamond_100"; // 100钻石
				break;
			case 14:
				str = "lottery_diamond_1000"; // 1000钻石
				break;
			case 15:
				str = "lottery_gold_100000"; // 100000金币
				break;
			}
		}
		return str;
	}

	/**
	 * 选定赛车
	 */
	public static void startLottery() {
		// In mode 1 the car comes from GameScene.myCarIconIndex, and no state change, sound or
		// event log follows. Other modes use the current selectedCar and move to state 6.
		if (GameSurfaceView.mode == 1)
		{
			CarUnlocks.getInstance().refresh(
					ItemStore.getInstance().getItems());
			selectedCar = GameScene.myCarIconIndex; // 赛车id
			GameManager.getInstance().updateTrack(0, 5);
			GameManager.getInstance().updateTrack(1, 5);
			GameManager.getInstance().updateTrack(2, 5);
			int tempIdx = selectedCar;
			// lastItem and the store selection change only when the store holds the chosen car.
			// Otherwise the previous selection stays.
			if (ItemStore.getInstance().getItem(selectedCar) != null) {
				lastItem = tempIdx;
				ItemStore.getInstance().select(selectedCar);
				GameManager.getInstance().sendHeartbeat();
			}
			GameScene.isBonusChosen = false;
			GameScene.hasWheelPanel = true;
		}else 
		{
		CarUnlocks.getInstance().refresh(ItemStore.getInstance().getItems());
		int tempIdx = selectedCar;
		if (ItemStore.getInstance().getItem(selectedCar) != null) {
			lastItem = tempIdx;
			ItemStore.getInstance().select(selectedCar);
			GameManager.getInstance().sendHeartbeat();
		}
		setState(6);
		autoScroll = true;
		if (SceneTools.randomBoolean()) {
			SoundPlayer.play(SoundManager.BUY_CAR1);
		} else {
			SoundPlayer.play(SoundManager.BUY_CAR2);
		}
		GameManager.getInstance().logEvent(
				EventIds.clickPayCarOk,
				new StringBuilder().append(AppInfo.getChannelId(context))
						.toString(),
				new StringBuilder().append(selectedCar).toString()); // 打点
		}
	}

	/**
	 * 滚动摇奖（十连抽/单抽）
	 * 
	 * @param count
	 *            1=单抽 10=十连抽
	 */
	private static void rollLottery(int count) {
		lotteryBusy = true;
		SoundPlayer.play(SoundManager.OVER_SHUJUSHENG);
		if (count == 1) { // 单抽
			hasSingleReward = false;
			// itemRevealed holds 11 flags, so this bound must match its length.
			for (int i = 0; i < 11; i++) {
				itemRevealed[i] = false; // 重置物品显示状态
			}
			int beats;
			GameManager.getInstance();
			lotteryResults = GameManager.getListByType(1); // 获取单抽记录
			Iterator iterator = lotteryResults.iterator();
			while (iterator.hasNext()) {
				RewardItem i = (RewardItem) iterator.next();
				System.out.println(i.toString());
			}
			// beats reads the previous lastBeat before it is replaced two lines down, so it counts
			// the slots left to finish the current lap of 16. Swapping these lines changes the
			// spin length.
			beats = 16 - lastBeat;// 计算滚动拍数
			// Only the single-draw paths set this flag. The ten-draw path leaves it unchanged.
			loadingBlocked = true;
			// Record indexes are 1-based. Subtracting 1 gives the slot 0~15 that getLotteryKey
			// expects. An empty result list throws here.
			lastBeat = ((RewardItem)lotteryResults.get(0)).getIndex() - 1;// 获取中奖索引
			// Odd slots add two full laps and even slots add one. Example: a previous lastBeat of
			// 3 gives beats 13; a record index of 8 gives lastBeat 7, so rolls = 2*16 + 13 + 7 =
			// 52.
			int rolls = (lastBeat % 2 + 1) * 16 + beats + lastBeat;
			// With lotteryScale 0.5 the factor is 2, so 52 rolls become a beatDelay of 104. The
			// cast drops any fraction.
			beatDelay = (int) (rolls * (1.0F / lotteryScale)); // 计算滚动次数

		} else if (count == 10) { // 十连抽
			hasSingleReward = false;
			for (int i = 0; i < 11; i++) {
				itemRevealed[i] = false;
			}

			int beats;
			GameManager.getInstance();
			lotteryResults = GameManager.getListByType(11); // 获取十连抽记录
			Iterator iterator = lotteryResults.iterator();
			while (iterator.hasNext()) {
				RewardItem i = (RewardItem) iterator.next();
				System.out.println(i.toString());
			}
			// This needs at least 11 records, one for each entry of tenIndexes, or get(i) throws.
			for (int i = 0; i < 11; i++) {
				tenIndexes[i] = ((RewardItem) lotteryResults.get(i)).getIndex()
						- 1; // 记录每个位置的中奖索引
				System.out.println(new StringBuilder().append("TenIndex[")
						.append(i).append("]").append(tenIndexes[i]).toString());
			}
			// tenIndexes[0] is spun first below, so the next index to use is 1.
			beatIndex = 1;
			// As in the single draw, beats must read the old lastBeat before the next line
			// overwrites it.
			beats = 16 - lastBeat;
			lastBeat = tenIndexes[0];// 第一个索引
			// Unlike the single draw, even slots add no extra lap here. Example: an old lastBeat
			// of 0 gives beats 16; a tenIndexes[0] of 4 gives rolls = 4 + 0 + 16 = 20, which is a
			// beatDelay of 40 at scale 0.5.
			int rolls = lastBeat + 16 * (lastBeat % 2) + beats;
			lotteryTen = true; // 启用十连抽模式
			beatDelay = (int) (rolls * (1.0F / lotteryScale)); // 计算滚动次数
		}
		CarUnlocks.getInstance().refresh(ItemStore.getInstance().getItems());
	}

	// 摇奖
	private static void rollOne(int type) {
		lotteryReady = true;
		lotteryBusy = true;
		SoundPlayer.play(SoundManager.OVER_SHUJUSHENG);
		pendingFlag = false;
		for (int i = 0; i < 11; i++) {
			itemRevealed[i] = false; // 重置显示状态
		}
		GameManager.getInstance();
		lotteryResults = GameManager.getRecords(1);// 获取摇奖记录
		// beats reads the old lastBeat before the following lines replace it with the new result.
		int beats = 16 - lastBeat;
		loadingBlocked = true;
		lastBeat = ((RewardItem) lotteryResults.get(0)).getIndex() - 1;
		int rolls = beats + (lastBeat % 2 + 1) * 16 + lastBeat;
		beatDelay = (int) (rolls * (1.0F / lotteryScale));
		System.out.println("getLotteyIndex" + lastBeat);
		System.out.println("LotteryOne_Counts" + beatDelay);
		CarUnlocks.getInstance().refresh(ItemStore.getInstance().getItems());
	}

	/**
	 * 按类型查看对应槽位的数量
	 * 
	 * @param type
	 *            类型
	 * @return 总为 true
	 */
	private static boolean checkTaskReward(int type) {
		boolean bool = false;

		if (type == 4) {
			if (ItemInventory.getInstance().getSlot(5) != null
					&& ItemInventory.getInstance().getSlot(5).getCount() > 0) {

			}
		} else if ((type == 6) || (type == 5)) {
			if (ItemInventory.getInstance().getSlot(10) != null
					&& ItemInventory.getInstance().getSlot(10).getCount() > 0) {

			}
		} else if (type == 7) {
			if (ItemInventory.getInstance().getSlot(15) != null
					&& ItemInventory.getInstance().getSlot(15).getCount() > 0) {

			}
		} else if ((type == 8) || (type == 9)) {
			if (ItemInventory.getInstance().getSlot(20) != null
					&& ItemInventory.getInstance().getSlot(20).getCount() > 0) {

			}
		} else if ((type == 10)

		) {
			if (ItemInventory.getInstance().getSlot(30) != null) {
				if (ItemInventory.getInstance().getSlot(30).getCount() > 0) {
				}
			}
		}
		bool = true;
		return bool;
	}

	/**
	 * 购买道具（导弹、闪电、加速）
	 * 
	 * @param ItemKey
	 *            道具键（13、14、15）
	 */
	// 购物部分
	private static void buyItem(int ItemKey) {
		boolean bool = false;
		int gold;
		// Keys 13 and 15 cost 200 diamonds and key 14 costs 350 (GameManager.addStamina, addGold
		// and addTicket spend them for ten of the item). Other keys do nothing. When diamonds are
		// short, a charge is started for exactly the item's price.
		switch (ItemKey) {
		case 13:
			// 买导弹
			gold = 200;
			bool = GameNetManager.getInstance().getPlayer().getDiamonds() >= gold;
			if (bool) {
				System.out.println("买导弹");
				GameManager.getInstance().addStamina(10);
				nextScreen = 23;
				setState(18);
			} else {
				// PayManager is created on first use, and every payment path repeats this check
				// before calling it.
				if (PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				PayManager.instance.startCharge(gold);
			}
			break;
		case 14:
			// 买闪电
			gold = 350;
			bool = GameNetManager.getInstance().getPlayer().getDiamonds() >= gold;
			if (bool) {
				System.out.println("买闪电");
				GameManager.getInstance().addGold(10);
				nextScreen = 23;
				setState(18);
			} else {
				if (PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				PayManager.instance.startCharge(gold);
			}
			break;

		case 15:
			// 买加速
			gold = 200;
			bool = GameNetManager.getInstance().getPlayer().getDiamonds() >= gold;
			if (bool) {
				System.out.println("买加速");
				GameManager.getInstance().addTicket(10);
				nextScreen = 23;
				setState(18);
			} else {
				if (PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				PayManager.instance.startCharge(gold);
			}
			break;

		}
	}

	/**
	 * 按商品序号发起支付
	 * 
	 * @param index
	 *            商品序号
	 */
	private static void showRewardItem(int index) {
		int Indexe;
		// Products 0~5 keep their index, 6~8 map to 8~10, and anything else falls back to 0. The
		// same index feeds both the logged amount and the payment call.
		switch (index) {
		case 0:
			Indexe = 0;
			break;
		case 1:
			Indexe = 1;
			break;
		case 2:
			Indexe = 2;
			break;
		case 3:
			Indexe = 3;
			break;
		case 4:
			Indexe = 4;
			break;
		case 5:
			Indexe = 5;
			break;
		case 6:
			Indexe = 8;
			break;
		case 7:
			Indexe = 9;
			break;
		case 8:
			Indexe = 10;
			break;
		default:
			Indexe = 0;
			break;
		}
		
		GameManager.getInstance().logEvent(
				EventIds.clickPay,
				new StringBuilder().append(AppInfo.getChannelId(context))
						.toString(),
				new StringBuilder().append(ProductTable.rewardAmounts[Indexe])
						.toString()); // 打点
		// Indexes below 6 use the popup payment. The exception is index 5 when the pay type is 3
		// and sound is enabled, which uses payTier, as do all indexes from 6 up.
		if (index < 6) {
			if ((index == 5) && (AppInfo.getPayType(MainActivity.appContext) == 3)
					&& (com.jallatro.tools.GameState.soundEnabled)
			) {
				if (PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				PayManager.instance.payTier(
						"",
						Indexe,
						ProductTable.productKeys[0]);
			} else {
				if (PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				PayManager.instance.payWithPopupNoCallback(
						"",
						Indexe,
						ProductTable.productKeys[0]);
			}
		} else {
			if (PayManager.instance == null) {
				PayManager.instance = new PayManager();
			}
			PayManager.instance.payTier("", Indexe, ProductTable.productKeys[0]);
		}
	}

	/**
	 * 购买黄金
	 * 
	 * @param ItemKey 购买项（0~3）
	 */
	// 购买 黄金
	private static void buyGold(int ItemKey) {
		boolean bool = false;
		int gold;
		// Keys 0~3 set the price, and any other key costs 1.
		switch (ItemKey) {
		case 0:
			gold = 2000;
			break;
		case 1:
			gold = 3600;
			break;
		case 2:
			gold = 5000;
			break;
		case 3:
			gold = 1000;
			break;
		default:
			gold = 1;
		}
		System.out.println("BuyGold" + gold);
		bool = GameNetManager.getInstance().getPlayer().getDiamonds() >= gold;
		if (bool) { // 黄金足够
			
			// The price is in diamonds: bindPlayer spends them for 1000 coins each.
			GameManager.getInstance().bindPlayer(gold);
			goldBought = true;
			SoundPlayer.play(SoundManager.OVER_SHOUYINJI);
		} else {
			// The charge is capped at ProductTable.prices[5]. A price above that cap charges
			// prices[5] instead of the full amount.
			if (gold <= ProductTable.prices[5]) {
				if (PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				PayManager.instance.startCharge(gold);
			} else {
				if (PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				PayManager.instance.startCharge(ProductTable.prices[5]);
			}
		}
	}

	/*
	 * Holds the shared drawing state for the menu screens and their pop-up dialogs. Most fields are
	 * static, so a value set while one dialog is shown carries over to the next.
	 */

    public static int loginDays = 0; //连续登录已经登录到第几天了默认是0

    public int headBaseX = 222; // 头像基x坐标
    public int headBaseY = 190; // 头像基y坐标
    public int headSpacing = 90; // 头像列间距


    /**
     * Paints one frame of the dialog chosen by nextScreen. Each overlay branch draws the screen
     * behind it first, then black_bg over the full 800x480 frame, then the dialog. Later draws
     * land on top, so reordering these steps hides the dialog behind the screen. A value that
     * matches no branch draws nothing.
     */
    private void drawScreen() {

        if(nextScreen == 0){
            DrawInfo();

            //画灰色背景
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
                    800, 480, 255, false, null);                //灰色背景
            // 画对话框
            ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3,
                    512, 50, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, baseY2,
                    512, panelHeight, 255, false, null);
            // Starts one row above the end of the middle strip. With panelHeight 60 and baseY2
            // 110, the bottom strip begins at y 169 and overlaps the middle by one row.
            ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, baseY2 + panelHeight -1,
                    512, 55, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "change_head_lite", panelX3 + 185, panelY3 + 13,
                    0, 0, 255, false, null);  // 更换头像


            switch (nextScreen) {
                case 0: // 换头像
                    // Four head choices spaced headSpacing apart, at base x 222, 312, 402 and 492
                    // with the default spacing of 90.
                    for (int i = 0; i < 4; i++) {
                        if (selectedHeadIndex == i) {
                            // The selected frame is drawn 17 px up and left of where the plain
                            // frame goes.
                            ImageDraw.drawImage(frameBuffer, "head_back_ax_lite",
                                    headBaseX + headSpacing * i - 17, headBaseY - 17, 0, 0,
                                    255, false, null);
                        } else  {
                            ImageDraw.drawImage(frameBuffer, "head_back_1_lite",
                                    headBaseX + headSpacing * i, headBaseY, 0, 0,
                                    255, false, null);
                        }

                        // The head picture is drawn 5 px in from the frame corner at 50x50; with
                        // the default fields head0 lands at x 227.
                        ImageDraw.drawImage(frameBuffer, "head" + i,
                                headBaseX + headSpacing * i + 20 - 15, headBaseY + 20 - 15,
                                50, 50, 255, false, null);
                    }
                    break;
            }

            // 画按钮
            if (buttonPressed2 == true) {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            }

            // 画关闭按钮
            if (closeButtonPressed == true) {
                ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3 + 10,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3 + 10,
                        0, 0, 255, false, null);
            }

        } else if (nextScreen == 3) {
            drawMainScreen();
            //画灰色背景
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
                    800, 480, 255, false, null);                //灰色背景
            // 画对话框
            ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3,
                    512, 50, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, baseY2,
                    512, panelHeight, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, baseY2 + panelHeight -1,
                    512, 55, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "bt_hchtj_lite", panelX3 + 160, panelY3,
                    0, 0, 255, false, null);  // 换车标题
            ImageDraw.drawImage(frameBuffer, "cheku_car_" + selectedCar, panelX3, panelY3 + 70,
                    0, 0, 255, false, null);  // 车库
            ImageDraw.drawImage(frameBuffer, "hctj_text_lite", panelX3 + 280, panelY3 + 70,
                    0, 0, 255, false, null);

            // 画按钮
            if (buttonPressed2 == true) {
                ImageDraw.drawImage(frameBuffer, "btn_goumai_jjsh2_lite", buttonX2, baseY2 + panelHeight + 5,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "btn_goumai_jjsh_lite", buttonX2, baseY2 + panelHeight + 5,
                        0, 0, 255, false, null);
            }

            // 画关闭按钮
            if (closeButtonPressed == true) {
                ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3 + 10,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3 + 10,
                        0, 0, 255, false, null);
            }

        } else if(nextScreen == 6){
            drawIndexScreen();

            //画灰色背景
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
                    800, 480, 255, false, null);                //灰色背景
            // Called before any dialog piece is drawn, so every piece in this frame uses the same
            // offsetY. Each y below adds offsetY, so the dialog and its buttons move as one.
            updateSlide();
            // 画对话框
            ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3+offsetY,
                    512, 50, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, baseY2 +offsetY,
                    512, panelHeight, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, baseY2 + panelHeight -1 +offsetY,
                    512, 55, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "tishi_lite", panelX3 + 195, panelY3 + 5 +offsetY,
                    0, 0, 255, false, null);  // 提示图标

            // 画按钮
            if (buttonPressed2 == true) {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX2, baseY2 + panelHeight+offsetY,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX2, baseY2 + panelHeight+offsetY,
                        0, 0, 255, false, null);
            }

            // 画取消按钮
            if (closeButtonPressed == true) {
                ImageDraw.drawImage(frameBuffer, "c_btn_quxiao_2_lite", closeButtonX2, baseY2 + panelHeight+offsetY,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "c_btn_quxiao_1_lite", closeButtonX2, baseY2 + panelHeight+offsetY,
                        0, 0, 255, false, null);
            }
        }
        else if(nextScreen == 7){
            // returnState 19 (set by the lottery screen) selects the lottery screen as the backdrop, and any other value falls
            // back to the main screen.
            if(returnState == 19){
                drawLottery();
            }else{
                drawMainScreen();
            }
            drawExchangeDialog();
        }else if(nextScreen == 8){
            drawShop();
            //画灰色背景
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
                    800, 480, 255, false, null);                //灰色背景
            // 画对话框
            ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3,
                    512, 50, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, baseY2,
                    512, panelHeight, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, baseY2 + panelHeight -1,
                    512, 55, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "tishi_lite", panelX3 + 175, panelY3 + 5,
                    0, 0, 255, false, null);  // Tilt='提示'的图片
            ImageDraw.drawImage(frameBuffer, "yueka_shopSuccess_lite", panelX3 + 80, baseY2 + 10,
                    0, 0, 255, false, null);  // 购买成功提示

            // 画按钮
            if (buttonPressed2 == true) {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            }
        }else if(nextScreen == 9){
            updateTilt();
            drawMainScreen();
            //画灰色背景
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
                    800, 480, 255, false, null);                //灰色背景
            // 画对话框
            ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3,
                    512, 50, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, baseY2,
                    512, panelHeight, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, baseY2 + panelHeight -1,
                    512, 55, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "tishi_lite", panelX3 + 175, panelY3 + 5,
                    0, 0, 255, false, null);  // Tilt='提示'的图片
            ImageDraw.drawImage(frameBuffer, "yueka_shopSuccess_lite", panelX3 + 80, baseY2 + 10,
                    0, 0, 255, false, null);  // 购买成功提示

            // 画按钮
            if (buttonPressed2 == true) {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            }
        }else if(nextScreen == 10){ //续费确定界面
            updateTilt();
            drawMainScreen();
            //画灰色背景
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
                    800, 480, 255, false, null);                //灰色背景
            // 画对话框
            ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3,
                    0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, baseY2,
                    512, panelHeight, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, baseY2 + panelHeight -1,
                    512, 55, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "tishi_lite", panelX3 + 175, panelY3 + 5,
                    0, 0, 255, false, null);  // Tilt='提示'的图片
            ImageDraw.drawImage(frameBuffer, "yueka_shopSuccess_lite", panelX3 + 80, baseY2 + 10,
                    0, 0, 255, false, null);  // 购买成功提示

            // 画按钮
            if (buttonPressed2 == true) {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            }
            // 画续费按钮
            if (closeButtonPressed == true) {
                ImageDraw.drawImage(frameBuffer, "btn_xufei_2_lite", closeButtonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "btn_xufei_1_lite", closeButtonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            }
        }else if(nextScreen == 11){
            drawMainScreen();
            //画灰色背景
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
                    800, 480, 255, false, null);                //灰色背景
            // 画对话框
            ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3,
                    512, 50, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, baseY2,
                    512, panelHeight, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, baseY2 + panelHeight -1,
                    512, 55, 255, false, null);


            ImageDraw.drawImage(frameBuffer, "tishi_lite", panelX3 + 175, panelY3 + 5,
                    0, 0, 255, false, null);  // Tilt='提示'的图片

            // 画按钮
            if (buttonPressed2 == true) {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            }
            // 画关闭按钮
            if (closeButtonPressed == true) {
                ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3 + 10,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3 + 10,
                        0, 0, 255, false, null);
            }
        }else if(nextScreen == 12){   //购买体力界面
            // backTarget 13 shows the PvP screen alone behind the dialog. Otherwise choiceIndex
            // also picks a panel drawn over it: 0 for the rank panel and 1 for the exchange panel.
            // Any other choiceIndex leaves no screen drawn behind.
            if(backTarget == 13){
                drawPvpScreen();
            }else if(choiceIndex == 0){
                drawPvpScreen();
                drawRankScreen2();
            }else if(choiceIndex == 1){
                drawPvpScreen();
                drawExchangeDialog();
            }
            //画灰色背景
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
                    800, 480, 255, false, null);                //灰色背景
            updateSlide();
            // 画对话框
            ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3+offsetY,
                    512, 50, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, baseY2 +offsetY,
                    512, panelHeight, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, baseY2 + panelHeight -1 +offsetY,
                    512, 55, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "biaoti_gmtl_lite", panelX3 + 185, panelY3 + 5 +offsetY,
                    0, 0, 255, false, null);  // Tilt='购买体力'的图片
            // Two cards 230 px apart: card 0 at panelX3+60 (210 by default) and card 1 at 440.
            // choiceIndex picks which one is highlighted.
            for(int i = 0; i < 2; i++) {
                if (choiceIndex == i) {
                    ImageDraw.drawImage(frameBuffer, "jinbi_duihuan_back_2_lite", panelX3 + 60 + i * 230, panelY3 + 70 + offsetY,
                            0, 0, 255, false, null);
                } else {
                    ImageDraw.drawImage(frameBuffer, "jinbi_duihuan_back_1_lite", panelX3 + 60 + i * 230, panelY3 + 70 + offsetY,
                            0, 0, 255, false, null);
                }

                if (i == 0) {
                    ImageDraw.drawImage(frameBuffer, "tili_500_lite", (panelX3 + 80) + 0, panelY3 + 95 + offsetY,
                            0, 0, 255, false, null);
                } else {
                    ImageDraw.drawImage(frameBuffer, "tili_1000_lite", (panelX3 + 80) + 230, panelY3 + 95 + offsetY,
                            0, 0, 255, false, null);
                }

                ImageDraw.drawImage(frameBuffer, "zuanshi_duihuan", (panelX3 + 80) + i * 230, panelY3 + 180 + offsetY,
                        0, 0, 255, false, null);
            }

            //文字
            ImageDraw.drawText(frameBuffer, "200", (panelX3 + 120) + 0, panelY3 + 185 + offsetY,"show1_num",13);
            // These prices are fixed text, placed 230 px apart so each sits under its card.
            ImageDraw.drawText(frameBuffer, "350", (panelX3 + 120) + 230, panelY3 + 185 + offsetY,"show1_num",13);

            // 画按钮
            if (buttonPressed2 == true) {
                ImageDraw.drawImage(frameBuffer, "btn_duihuan2_2_lite", buttonX2, baseY2 + panelHeight+offsetY,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "btn_duihuan2_1_lite", buttonX2, baseY2 + panelHeight+offsetY,
                        0, 0, 255, false, null);
            }

            // 画关闭按钮
            if (closeButtonPressed == true) {
                ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3 + 10+offsetY,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3 + 10+offsetY,
                        0, 0, 255, false, null);
            }
        } else if(nextScreen == 13){  //礼包界面
            drawShop2();

            // Resets panelY3 for this dialog but leaves baseY2 as it was, so the buttons keep
            // using the existing baseY2. The background below passes 125 where most branches pass
            // 255.
            panelY3 = 60;

            //画灰色背景
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
                    800, 480, 125, false, null);                //灰色背景
            updateSlide();
            // 画对话框
            ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3+offsetY,
                    512, 50, 255, false, null);
            // The middle strip starts one row into the 50 px top strip, at panelY3+49, and is 185
            // tall whatever panelHeight holds.
            ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, panelY3+49 +offsetY,
                    512, 185, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, panelY3 + 50 + 178 +offsetY,
                    512, 56, 255, false, null);


            ImageDraw.drawImage(frameBuffer, "props_gift_packs_lite", panelX3 + 185, panelY3 + 8+offsetY,
                    0, 0, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "props_gift_packs_bk", panelX3 + 12, panelY3 + 36+offsetY,
                    486,184, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "jineng_fanhudun_lite", panelX3 + 200, panelY3 + 150+offsetY,
                    0, 0, 255, false, null);


            ImageDraw.drawImage(frameBuffer, "diamond_200", panelX3  + 340, panelY3 + 180 +offsetY,
                    0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "text_multiply_ten_lite", panelX3  + 265, panelY3 + 190 +offsetY,
                    0, 0, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "skill_1_introduce_lite", panelX3  + 195, panelY3 + 65 +offsetY,
                    0, 0, 255, false, null);

            // 画按钮
            if (buttonPressed2 == true) {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX2, baseY2 - 10+offsetY,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX2, baseY2 - 10+offsetY,
                        0, 0, 255, false, null);
            }

            // 画关闭按钮
            if (closeButtonPressed == true) {
                ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3 + 10+offsetY,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3 + 10+offsetY,
                        0, 0, 255, false, null);
            }
        } else if(nextScreen == 14){
            drawShop2();
            drawSkillPopup();

        } else if(nextScreen == 15){
            drawShop2();
            drawLotteryPanel();

        } else if (nextScreen == 16) {
            drawMainScreen();
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
                    800, 480, 255, false, null);                //灰色背景
            // 画对话框
            ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3,
                    512, 50, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, baseY2,
                    512, panelHeight, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, baseY2 + panelHeight -1,
                    512, 55, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "tishi_lite", panelX3 + 175, panelY3 + 5,
                    0, 0, 255, false, null);  // tishi='提示'的图片

            // The coin icon is drawn even when gold is 0; only the number is hidden.
            ImageDraw.drawImage(frameBuffer, "m_icon_coin", panelX3 + 180, panelY3 + 180,
                    50, 50, 255, false, null);  // 金币图标

            // Reads the first event in tools.GameState.eventList. The list must be non-empty and its
            // first item a Compensate, or the get or the cast throws. The same holds in branches
            // 17 to 19.
            if(((Compensate) com.jallatro.tools.GameState.eventList.get(0)).gold!=0){
                ImageDraw.drawTextSpaced(frameBuffer, ((Compensate) com.jallatro.tools.GameState.eventList.get(0)).gold + "", (panelX3 + 220), panelY3 + 180 ,
                        "show1_num", 26, 55, 55);
            }

            // 画按钮
            if (buttonPressed2 == true) {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            }

        } else if (nextScreen == 17) {
            drawMainScreen();
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
                    800, 480, 255, false, null);                //灰色背景
            // 画对话框
            ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3,
                    512, 50, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, baseY2,
                    512, panelHeight, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, baseY2 + panelHeight -1,
                    512, 55, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "tishi_lite", panelX3 + 175, panelY3 + 5,
                    0, 0, 255, false, null);  // tishi='提示'的图片
            // Each reward row is drawn only for a non-zero amount, so a Compensate with both
            // amounts at 0 shows an empty dialog body.
            if(((Compensate) com.jallatro.tools.GameState.eventList.get(0)).diamond!=0){
                ImageDraw.drawImage(frameBuffer, "zuanshi_duihuan", (panelX3 + 180), panelY3 + 160,
                        0, 0, 255, false, null);  // 钻石图标
                ImageDraw.drawTextSpaced(frameBuffer, ((Compensate) com.jallatro.tools.GameState.eventList.get(0)).diamond + "",
                        (panelX3 + 220), panelY3 + 160 ,
                        "show1_num", 26, 55, 55);
            }

            if(((Compensate) com.jallatro.tools.GameState.eventList.get(0)).gold!=0){
                ImageDraw.drawImage(frameBuffer, "m_icon_coin", (panelX3 + 180), panelY3 + 190,
                        45, 45, 255, false, null);  // 金币图标
                ImageDraw.drawTextSpaced(frameBuffer, ((Compensate) com.jallatro.tools.GameState.eventList.get(0)).gold + "",
                        (panelX3 + 220), panelY3 + 190 ,
                        "show1_num", 26, 55, 55);
            }


            // 画按钮
            if (buttonPressed2 == true) {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            }

        } else if (nextScreen == 18) {
            drawMainScreen();
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
                    800, 480, 255, false, null);                //灰色背景
            // 画对话框
            ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3,
                    512, 50, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, baseY2,
                    512, panelHeight, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, baseY2 + panelHeight -1,
                    512, 55, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "tishi_lite", panelX3 + 175, panelY3 + 5,
                    0, 0, 255, false, null);  // tishi='提示'的图片
            ImageDraw.drawImage(frameBuffer, "zuanshi_duihuan", (panelX3 + 180), panelY3 + 180,
                    0, 0, 255, false, null);  // 钻石图标
            // Unlike the other reward dialogs, this one draws the diamond amount even when it is
            // 0.
            ImageDraw.drawTextSpaced(frameBuffer, ((Compensate) com.jallatro.tools.GameState.eventList.get(0)).diamond + "",
                    (panelX3 + 220), panelY3 + 180 ,
                    "show1_num", 26, 55, 55);

            // 画按钮
            if (buttonPressed2 == true) {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            }

        } else if (nextScreen == 19) {
            drawMainScreen();
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
                    800, 480, 255, false, null);                //灰色背景
            // 画对话框
            ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3,
                    512, 50, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, baseY2,
                    512, panelHeight, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, baseY2 + panelHeight -1,
                    512, 55, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "tishi_lite", panelX3 + 175, panelY3 + 5,
                    0, 0, 255, false, null);  // tishi='提示'的图片
            ImageDraw.drawImage(frameBuffer, "m_icon_coin",(panelX3 + 180), panelY3 + 180,
                    45, 45, 255, false, null);  // 金币图标

            if(((Compensate) com.jallatro.tools.GameState.eventList.get(0)).gold!=0){
                ImageDraw.drawTextSpaced(frameBuffer, ((Compensate) com.jallatro.tools.GameState.eventList.get(0)).gold + "", (panelX3 + 220), panelY3 + 180 ,
                        "show1_num", 26, 55, 55);
            }

            // 画按钮
            if (buttonPressed2 == true) {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX2, baseY2 + panelHeight,
                        0, 0, 255, false, null);
            }

        } else if(nextScreen == 20){ //连续登录领奖界面
            drawIndexScreen();
            // Resets both panelY3 and baseY2, because later code in this branch positions the
            // result panel from baseY2. The background below passes 64 where most branches pass
            // 255.
            panelY3 = 60;
            baseY2 = panelY3 + 50;    // 内容框y


            //画灰色背景
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
                    800, 480, 64, false, null);                //灰色背景
            updateSlide();
            // 画对话框
            ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, offsetY + 50,
                    512, 43, 255, false, null);
            // The login dialog strips use fixed y offsets of 50, 94 and 344 from offsetY rather
            // than from panelY3, so moving panelY3 does not move them.
            ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, offsetY + 94,
                    512, 250, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, offsetY + 344,
                    512, 55, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "login_title", panelX3 + 0, offsetY + 40 + 15,
                    0, 0, 255, false, null);

            boolean reveived = buttonPressed2;
            if (true) {
                ImageDraw.drawImage(frameBuffer, "login_rcv", 320, offsetY + 345,
                        0, 0, 255, false, null);
            }


            // A value of 0 or below is treated as day 1. This keeps doned at 0 or above, so the
            // loops below then mark nothing as claimed.
            if (loginDays <= 0) {
                loginDays = 1;
            }
            // Number of days already claimed. With loginDays 3, doned is 2: days 1 and 2 get the
            // claimed picture and a stamp, and days 3 to 7 get the plain picture.
            int doned = loginDays - 1;

            // Seven or more claimed days draw the full claimed layout. Days 1 to 6 get stamps, and
            // the last slot uses login_after with no stamp.
            if (doned >= 7){
                //七天全领的情况
                ImageDraw.drawImage(frameBuffer, "login1_1", 230, offsetY + 115,
                        0, 0, 255, false, null);
                ImageDraw.drawImage(frameBuffer, "login2_1", 330, offsetY + 115,
                        0, 0, 255, false, null);
                ImageDraw.drawImage(frameBuffer, "login3_1", 430, offsetY + 115,
                        0, 0, 255, false, null);
                ImageDraw.drawImage(frameBuffer, "login4_1", 530, offsetY + 115,
                        0, 0, 255, false, null);
                ImageDraw.drawImage(frameBuffer, "login_received_1", 240, offsetY + 125,
                        0, 0, 255, false, null);
                ImageDraw.drawImage(frameBuffer, "login_received_1", 340, offsetY + 125,
                        0, 0, 255, false, null);
                ImageDraw.drawImage(frameBuffer, "login_received_1", 440, offsetY + 125,
                        0, 0, 255, false, null);
                ImageDraw.drawImage(frameBuffer, "login_received_1", 540, offsetY + 125,
                        0, 0, 255, false, null);

                ImageDraw.drawImage(frameBuffer, "login5_1", 270, offsetY + 225,
                        0, 0, 255, false, null);
                ImageDraw.drawImage(frameBuffer, "login6_1", 380, offsetY + 225,
                        0, 0, 255, false, null);
                ImageDraw.drawImage(frameBuffer, "login_after", 490, offsetY + 225,
                        0, 0, 255, false, null);

                ImageDraw.drawImage(frameBuffer, "login_received_1", 280, offsetY + 235,
                        0, 0, 255, false, null);
                ImageDraw.drawImage(frameBuffer, "login_received_1", 390, offsetY + 235,
                        0, 0, 255, false, null);
            } else {
                //七天没领全的情况
                int index = 1;
                // Days 1 to 4 form the top row at x 230, 330, 430 and 530, and days 5 to 7 form
                // the bottom row at x 270, 380 and 490. Each stamp sits 10 px right of and below
                // its day picture.
                for (index = 1; index <= doned; index++) {
                    if (index <= 4) {
                        ImageDraw.drawImage(frameBuffer, "login" + index + "_1", (230 + (index - 1) * 100), offsetY + 115,
                                0, 0, 255, false, null);
                        ImageDraw.drawImage(frameBuffer, "login_received_1", (230 + 10 + (index - 1) * 100), offsetY + 125,
                                0, 0, 255, false, null);
                    } else {
                        ImageDraw.drawImage(frameBuffer, "login" + index + "_1", (270 + (index - 5) * 110), offsetY + 225,
                                0, 0, 255, false, null);
                        ImageDraw.drawImage(frameBuffer, "login_received_1", (270 + 10 + (index - 5) * 110), offsetY + 235,
                                0, 0, 255, false, null);
                    }
                }
                // Fills the remaining days up to 7 with unclaimed pictures. When doned is 0 this
                // covers all seven days.
                for (index = doned + 1; index <= 7; index++) {
                    if (index <= 4) {
                        ImageDraw.drawImage(frameBuffer, "login" + index, (230 + (index - 1) * 100), offsetY + 115,
                                0, 0, 255, false, null);
                    } else {
                        ImageDraw.drawImage(frameBuffer, "login" + index, (270 + (index - 5) * 110), offsetY + 225,
                                0, 0, 255, false, null);
                    }
                }
            }


            //领取动画
            if (pendingConfirm) {
                // The stamp animates on the slot of the next unclaimed day. Days 5 and 6 use the
                // bottom-row formula. Day 7 and above use the fixed x 492, which is day 7's slot
                // at 490 plus the same 2 px nudge.
                int index = doned + 1;
                if (index <= 4)
                    ImageDraw.drawImage(frameBuffer, "login_received", 230 + (index - 1) * 100 + 2, offsetY + 125,
                            zoomWidth / 2, zoomHeight / 4, 255, false, null);
                else if (index >= 7)
                    ImageDraw.drawImage(frameBuffer, "login_received", 492, offsetY + 235,
                            zoomWidth / 2, zoomHeight / 4, 255, false, null);
                else
                    ImageDraw.drawImage(frameBuffer, "login_received", 270 + (index - 5) * 110 + 2, offsetY + 235,
                            zoomWidth / 2, zoomHeight / 4, 255, false, null);

            }


            // 缩放动画，缩到最小后显示领奖结果
            if (pendingStart) {
                // Shrinks by 32 px per frame. Starting from 1024 it reaches the 128 floor after 28
                // frames, then stops and switches to the result view.
                zoomWidth -= 32;
                zoomHeight -= 32;
                if (zoomWidth < 128 || zoomHeight < 128) {
                    zoomWidth = 128;
                    zoomHeight = 128;
                    pendingStart = false;
                    hasSave = true;
                }
            }

            if (hasSave) {

                // panelHeight is static, so the 140 set here stays in effect for every later
                // dialog that uses panelHeight. It also places the confirm button at
                // baseY2+190+offsetY, which is 300 when baseY2 is 110 and offsetY is 0.
                panelHeight = 140;

                ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
                        800, 480, 255, false, null);

                ImageDraw.drawImage(frameBuffer, "login_bk", panelX3 + 15, baseY2 + 37,
                        0, 0, 255, false, null);

                if (buttonPressed2 == true) {
                    ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX2, baseY2 + panelHeight+50+offsetY,
                            0, 0, 255, false, null);
                } else {
                    ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX2, baseY2 + panelHeight+50+offsetY,
                            0, 0, 255, false, null);
                }
                // The reward lines are drawn only once the slide has finished at offsetY 0.
                if (offsetY == 0) {
                    // rewardText must be non-null here. Entries are separated by "==", and Java
                    // drops trailing empty entries. A string made only of separators gives an
                    // empty array and no text, while an empty string gives one empty entry.
                    String[] record = rewardText.split("==");
                    if (record.length > 0) {
                        for (int i = 0; i < record.length; i++) {
                            if (i == 0) {
                                // The first entry carries the congratulation prefix, and each
                                // later entry is 30 px lower.
                                TextRenderer.drawText(frameBuffer, "恭喜您领取奖励：" + record[i], panelX3 + 100 + 36, baseY2 + 20 + 75, 8, 16.0F);
                            } else
                                TextRenderer.drawText(frameBuffer, record[i], panelX3 + 100 + 36, baseY2 + 20 + i * 30 + 75, 8, 16.0F);
                        }
                        // The closing line goes one 30 px step below the last entry; with three
                        // entries it lands at baseY2+185.
                        TextRenderer.drawText(frameBuffer, "每天登陆都能领取奖励哦!", panelX3 + 100 + 36 + 20, baseY2 + 20 + record.length * 30 + 75, 8, 16.0F);
                    }
                }
            }


        } else if(nextScreen == 21) { //购买门票界面
            updateTilt();
            drawMainScreen();

            drawRankPanel();

            panelY3 = 60;
            baseY2 = panelY3 + 50;

            //画灰色背景
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
                    800, 480, 255, false, null);                //灰色背景
            updateSlide();
            // 画对话框
            ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, offsetY + panelY3,
                    512, 50, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, offsetY + baseY2,
                    512, panelHeight, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, baseY2 + panelHeight - 1 + offsetY,
                    512, 55, 255, false, null);

            // The title sits 60 px above panelY3, so it is at y 0 once the slide rests at offsetY
            // 0 with panelY3 at 60.
            ImageDraw.drawImage(frameBuffer, "buy_ticket_top", panelX3 + 60, offsetY + panelY3 - 60,
                    0, 0, 255, false, null);  // 购买门票
            ImageDraw.drawImage(frameBuffer, "buy_ticket_content", panelX3 + 25, offsetY + panelY3 + 65,
                    0, 0, 255, false, null);  // 背景图

            // 画按钮
            if (buttonPressed2 == true) {
                ImageDraw.drawImage(frameBuffer, "join_game2", buttonX2, baseY2 + panelHeight + 5 + offsetY,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "join_game1", buttonX2, baseY2 + panelHeight + 5 + offsetY,
                        0, 0, 255, false, null);
            }

            // 画关闭按钮
            if (closeButtonPressed == true) {
                ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3 + 10 + offsetY,
                        0, 0, 255, false, null);
            } else {
                ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3 + 10 + offsetY,
                        0, 0, 255, false, null);
            }

        }else if(nextScreen == 22){ //充值回馈界面
            // previousState picks the backdrop: 6 for the main screen and 1 for the shop. Any
            // other value draws the dialog with no screen behind it.
            if (previousState == 6) {
                drawMainScreen();
            } else if (previousState == 1) {
                drawShop();
            }
            //画灰色背景
            ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
                    800, 480, 255, false, null);                //灰色背景

            updateSlide();

            ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, offsetY + panelY3,
                    512, 50, 255, false, null);
            // This dialog has no middle strip; the bottom piece is stretched to panelHeight+70
            // directly under the top.
            ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, offsetY + baseY2,
                    512, panelHeight + 70, 255, false, null);

            // 标题和背景图
            ImageDraw.drawImage(frameBuffer, "shop_cz_ganenhuikui", panelX3 + 160, offsetY + panelY3 - 20,
                    0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "shop_cz_bg", panelX3, offsetY + panelY3 + 50,
                    0, 0, 255, false, null);
            // 购买按钮
            for (int i = 0; i < 3; i++) {
                // Three buy buttons, 140 px apart, each stretched to 64x25.
                ImageDraw.drawImage(frameBuffer, "btn_goumai_jjsh_lite", panelX3 + 129 + i * 140, offsetY + panelY3 + 275, 64, 25, 255, false, null);
            }

            // 文字部分

            String s = ProductTable.rewardAmounts[SceneTools.findLevelIndex(com.jallatro.tools.GameState.levelStars[0])] / 100 + "y";


            // Each amount is the level reward divided by 100 with integer division, so 600 shows
            // as 6. The index from SceneTools.findLevelIndex must lie within both rewardAmounts and
            // prices.
            ImageDraw.drawText(frameBuffer, s, 265, offsetY + 235, "shop_czhd", 12);
            // The left offer shows twice the price for levelStars[0].
            ImageDraw.drawText(frameBuffer, ProductTable.prices[SceneTools.findLevelIndex(com.jallatro.tools.GameState.levelStars[0])] * 2 + "z", 280, offsetY + 305, "text_num_", 12);
            s = ProductTable.rewardAmounts[SceneTools.findLevelIndex(com.jallatro.tools.GameState.levelStars[2])] / 100 + "y";
            // The middle slot uses levelStars[2] at four times its price, and the right slot uses
            // levelStars[1] at three times. The array order therefore differs from the order on
            // screen.
            ImageDraw.drawText(frameBuffer, s, 390, offsetY + 222, "shop_czhd", 12);
            ImageDraw.drawText(frameBuffer, ProductTable.prices[SceneTools.findLevelIndex(com.jallatro.tools.GameState.levelStars[2])] * 4 + "z", 400, offsetY + 302, "jinbi_num", 14);
            s = ProductTable.rewardAmounts[SceneTools.findLevelIndex(com.jallatro.tools.GameState.levelStars[1])] /100 + "y";
            ImageDraw.drawText(frameBuffer, s, 538, offsetY + 235, "shop_czhd", 12);
            ImageDraw.drawText(frameBuffer, ProductTable.prices[SceneTools.findLevelIndex(com.jallatro.tools.GameState.levelStars[1])] * 3 + "z", 550, offsetY + 305, "text_num_", 12);

            // 关闭按钮
            if (GameState.closeButtonPressed)
                ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3 + 10 +offsetY,
                        0, 0, 255, false, null);
            else
                ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3 + 10 +offsetY,
                        0, 0, 255, false, null);


        } else if (nextScreen == 23) {
            drawShop2();
        }
        else if (nextScreen == 24) {
            drawShop2();
            drawExchangeDialog();
        }
        else if (nextScreen == 25) {
            drawIndexScreen();
            // Screen 25 shows the spring awards, and screen 26 adds the claimed overlay drawn
            // after them.
            SpringAwardScreen.drawAwards();
        }
        else if (nextScreen == 26) {
            drawIndexScreen();
            SpringAwardScreen.drawAwards();
            SpringAwardScreen.drawClaimed();
        }


    }
	protected static boolean pendingRefresh = false;

	protected static boolean boughtEngine = false;
	public static int[] cornerVertexIds = { 0, 0, 0, 0 };

	public static int backButtonX = 710;
	public static int backButtonY = 15;

	private boolean startPressed = false;
	private boolean buyPressed1 = false;

	/**
	 * The result is decided by the channel and selectedCar. Channel 1 gives cars 1, 3 and 4. A
	 * special channel gives 4 and 5. Any other channel gives 4, 5 and 8.
	 */
	private static boolean isBonusMode(int carState) {
		boolean bonus = false;
		if (AppInfo.getChannel(context) == 1) {
			if (selectedCar == 1 || selectedCar == 3 || selectedCar == 4) {
				bonus = true;
			}
		} else if (com.jallatro.tools.GameState.isSpecialCar()) {
			if (selectedCar == 4 || selectedCar == 5) {
				bonus = true;
			}
		} else if (selectedCar == 4 || selectedCar == 5 || selectedCar == 8) {
			bonus = true;
		}
		return bonus;
	}
	
	// Slides the dialog in; once it has slid out again, switches to the next screen
	protected static void updateSlide() {
		if (exchanged) {
			// offsetY runs from -400 (hidden) to 0 (shown) in steps of 20, so a full slide in or
			// out takes 20 frames. The dispatch below fires on the frame it reaches -400.
			if (offsetY > -400) {
				offsetY -= 20;
				if (offsetY <= -400) {
					// In mode 11 with a pending refresh, no screen change happens. The stage level
					// is reset to the number of DeviceInfo entries, which is 0 when the list is
					// empty.
					if (mode == 11 && pendingRefresh) {
						StageSelectScreen
								.setLevel(DeviceInfo.getInstance().getLevels().size());
						pendingRefresh = false;
					} else if (mode == 18 && (nextScreen == 6 || nextScreen == 20)) {
						setState(2);
					} else if (mode == 18 && nextScreen == 12) {
						if (exchangeTarget == 13) {
							setState(13);
						} else {
							setState(18);
						}
					} else if (mode == 18 && nextScreen == 21) {
						setState(20);
					} else if (mode == 18 && nextScreen == 22) {
						// Only states 6 and 1 get a resume flag before returning. Any other
						// previousState, including the initial -1, is passed to setState as is.
						if (previousState == 6) {
							com.jallatro.tools.GameState.resumeState6 = true;
						} else if (previousState == 1) {
							com.jallatro.tools.GameState.resumeState1 = true;
						}
						setState(previousState);
					} else if (mode == 18
							&& (nextScreen == 13 || nextScreen == 14 || nextScreen == 15 || nextScreen == 24)) {
						// nextScreen is set to 23 before re-entering state 18, so this item branch
						// does not match again on the next slide-out.
						nextScreen = 23;
						setState(18);
						
						EventReporter.getInstance(MainActivity.appContext);
						EventReporter.reportEventOnce(MainActivity.appContext, EventIds.umFSitem);
						
						EventReporter.getInstance(MainActivity.appContext);
						EventReporter.reportEvent(MainActivity.appContext, EventIds.umLSitem);
					} else {
						setState(backTarget);
					}

					// Clearing the flag only after the dispatch above means each slide-out
					// switches screen exactly once. Later frames fall to the slide-in branch and
					// move offsetY back toward 0.
					exchanged = false;
				}
			}
		} else if (offsetY < 0) {
			offsetY += 20;
		}
	}

	private static void loadScene(int carId) {
		loading = true;
		com.jallatro.tools.GameState.progress = 1;
		// Every car is hidden before the chosen one is shown, so only carId stays visible.
		// carId must be a valid index into getCarNodes() and TuningData.hitRects.
		for (int i = 0; i < CarModelCache.getInstance().getCarNodes().length; i++) {
			CarModelCache.getInstance().getCarNodes()[i].hideGroup();
		}
		com.jallatro.tools.GameState.progress = 2;
		CarModelCache.getInstance().getCarNodes()[carId].showGroup();
		polygonManager = CarModelCache.getInstance().getCarNodes()[carId]
				.getPolygonManager();
		com.jallatro.tools.GameState.progress = 1;
		try {
			camera.setPosition(0, -21.2f, 2.7f);
			CarModelCache.getInstance().getCarNodes()[carId].getFrontPart()
					.clearRotation();
			CarModelCache.getInstance().getCarNodes()[carId].getBackPart()
					.clearRotation();
			// The two models are turned 25 and 205 degrees, exactly 180 degrees apart.
			CarModelCache.getInstance().getCarNodes()[carId].getFrontPart()
					.rotateY(SceneTools.toRadians((float) 25));
			CarModelCache.getInstance().getCarNodes()[carId].getBackPart().rotateY(
					SceneTools.toRadians(205f));
			SimpleVector transformedCenter = CarModelCache.getInstance()
					.getCarNodes()[carId].getTransformedCenter();

			System.out.println("tester_=" + transformedCenter);
			camera.lookAt(new SimpleVector(-1.5f, -19.53f, -.98f));
					
		} catch (Exception e) {
		}
		com.jallatro.tools.GameState.progress = 2;

		// This shares the array held in TuningData rather than copying it. Writing into
		// cornerVertexIds changes the tuning table for that car.
		cornerVertexIds = TuningData.hitRects[carId];

		// The voice line plays only for a locked car with index 7 or above, and picks one of two
		// clips at random.
		if (!CarUnlocks.getInstance().getUnlocked()[carId] && carId >= 7) {
			if (SceneTools.randomBoolean()) {
				SoundPlayer.play(SoundManager.WCAR1);
			} else {
				SoundPlayer.play(SoundManager.WCAR2);
			}
		}
		GameManager.getInstance();
		GameManager.logEvent(EventIds.clickCar, AppInfo.getChannel(context)+"",
				carId+"");
		// The store is told the static selectedCar, not carId, so callers are expected to set
		// selectedCar to the same car first.
		ItemStore.getInstance().selectCar(selectedCar);
	}

	private static void drawExchangeDialog() {
		// panelHeight is forced to 180 on every frame, replacing its field default of 60. All
		// positions below depend on it.
		panelHeight = 180;

		ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255,
				false, null);

		// Advancing the slide before drawing makes every strip in this frame use the same offsetY.
		updateSlide();

		ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3
				+ offsetY, 512, 50, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, baseY2
				+ offsetY, 512, panelHeight, 255, false, null);
		// The bottom strip starts one pixel above the end of the middle strip (110 + 180 - 1 =
		// 289), so the strips meet without a gap.
		ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, baseY2
				+ panelHeight - 1 + offsetY, 512, 55, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "text_duihuan_lite",
				panelX3 + 200, panelY3 + 10 + offsetY, 0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "dh_jinbuduihuandiban",
				panelX3 + 8, panelY3 + 50 + 8 + offsetY, 502, 237, 255, false,
				null);

		boolean drawMode = closeButtonPressed;
		ImageDraw.drawImage(frameBuffer, "set_closed_lite",
				closeButtonX2, panelY3 + 10 + offsetY, 0, 0, 255, false, null);

		if (buttonPressed2) {
			// The button sits 3 px below the middle strip, at 110 + 180 + 3 = 293 plus offsetY.
			ImageDraw.drawImage(frameBuffer, "btn_duihuan2_2_lite",
					buttonX2, baseY2 + panelHeight + 3 + offsetY, 0, 0, 255,
					false, null);
		} else {
			ImageDraw.drawImage(frameBuffer, "btn_duihuan2_1_lite",
					buttonX2, baseY2 + panelHeight + 3 + offsetY, 0, 0, 255,
					false, null);
		}
	}

	/**
	 * The pre-race item panel (dialog 23; also behind its item dialogs 13-15 and the exchange 24).
	 * This draws one of two layouts chosen by inDetailView. In both, buyPressed1 to buyPressed3
	 * light the buttons of rows 0 to 2.
	 */
	private void drawShop2() {
		// Draw background
		ImageDraw.drawImage(frameBuffer, "goumaidaoju_bk", 0, 0, 800, 480, 255,
				false, null);
		ImageDraw.drawImage(frameBuffer, "goumaidaoju_kuang", 22, 35, 420, 410,
				255, false, null);

		GameScene.isFeatureEnabled();

		// Counts 3, 4 and 5 are drawn beside the qidong, yinqing and danqi icons respectively,
		// whatever the local names say.
		int availableEngines = ItemInventory.getInstance().getCount(
				3);
		int availableStarters = ItemInventory.getInstance().getCount(
				4);
		int availableNitros = ItemInventory.getInstance().getCount(
				5);

		ItemInventory inventory = ItemInventory.getInstance();

		if (!inDetailView) {
			// Rows are 70 px apart starting at y = 84 (84, 154, 224, 294, 364). The first three
			// rows use the diamond background and the last two use the gold one.
			for (int i = 0; i < 5; i++) {
				if (i < 3) {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_diamond",
							37, i * 70 + 84, 390, 64, 255, false, null);
				} else {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_gold", 37,
							i * 70 + 84, 390, 64, 255, false, null);
				}
			}

			// Only the first three items have an upgrade column. An item at max level shows a grey
			// button and a max badge instead of its level.
			for (int i = 0; i < 3; i++) {
				ImageDraw.drawImage(frameBuffer, "daojuqianghua_gold", 432,
						i * 70 + 84, 297, 50, 255, false, null);
			}

			if (inventory != null && inventory.getItem(0).isMaxLevel()) {
				ImageDraw.drawImage(frameBuffer, "daojuqianghua_qianghua_grey",
						703, 77, 77, 64, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "daojuqianghua_max", 485, 66,
						0, 0, 255, false, null);
			} else {
				if (itemPressed0) {
					ImageDraw.drawImage(frameBuffer, "daojuqianghua_qianghua1",
							703, 77, 77, 64, 255, false, null);
				} else {
					ImageDraw.drawImage(frameBuffer, "daojuqianghua_qianghua",
							703, 77, 77, 64, 255, false, null);
				}

				ImageDraw.drawImage(frameBuffer, "daojuqianghua_lv", 485, 86,
						0, 0, 255, false, null);
				ImageDraw.drawText(frameBuffer, "" + inventory.getItem(0).getLevel(), 527,
						90, "daojuqianghua_", 13);
			}

			if (inventory.getItem(1).isMaxLevel()) {
				ImageDraw.drawImage(frameBuffer, "daojuqianghua_qianghua_grey",
						703, 147, 77, 64, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "daojuqianghua_max", 485, 136,
						0, 0, 255, false, null);
			} else {
				if (itemPressed1) {
					ImageDraw.drawImage(frameBuffer, "daojuqianghua_qianghua1",
							703, 147, 77, 64, 255, false, null);
				} else {
					ImageDraw.drawImage(frameBuffer, "daojuqianghua_qianghua",
							703, 147, 77, 64, 255, false, null);
				}

				ImageDraw.drawImage(frameBuffer, "daojuqianghua_lv", 485, 156,
						0, 0, 255, false, null);
				ImageDraw.drawText(frameBuffer, "" + inventory.getItem(1).getLevel(), 527,
						160, "daojuqianghua_", 13);
			}

			if (inventory.getItem(2).isMaxLevel()) {
				ImageDraw.drawImage(frameBuffer, "daojuqianghua_qianghua_grey",
						703, 217, 77, 64, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "daojuqianghua_max", 485, 206,
						0, 0, 255, false, null);
			} else {
				if (itemPressed2) {
					ImageDraw.drawImage(frameBuffer, "daojuqianghua_qianghua1",
							703, 217, 77, 64, 255, false, null);
				} else {
					ImageDraw.drawImage(frameBuffer, "daojuqianghua_qianghua",
							703, 217, 77, 64, 255, false, null);
				}

				ImageDraw.drawImage(frameBuffer, "daojuqianghua_lv", 485, 226,
						0, 0, 255, false, null);
				ImageDraw.drawText(frameBuffer, "" + inventory.getItem(2).getLevel(), 527,
						230, "daojuqianghua_", 13);
			}

			ImageDraw.drawImage(frameBuffer, "jineng_fanhudun_lite", 44, 88, 55,
					55, 255, false, null);
			ImageDraw.drawImage(frameBuffer, "jineng_shandian_lite", 44, 158,
					55, 55, 255, false, null);
			ImageDraw.drawImage(frameBuffer, "jineng_chongci_lite", 44, 228, 55,
					55, 255, false, null);

			ImageDraw.drawText(frameBuffer, "" + ItemInventory.getInstance().getCount(0),
					72, 123, "game_quan_num", 12);
			ImageDraw.drawText(frameBuffer, "" + ItemInventory.getInstance().getCount(1),
					72, 193, "game_quan_num", 12);
			ImageDraw.drawText(frameBuffer, "" + ItemInventory.getInstance().getCount(2),
					72, 263, "game_quan_num", 12);

			TextRenderer.drawText(frameBuffer, "" + inventory.getItem(0).getPrice(), 605,
					98, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "" + inventory.getItem(1).getPrice(), 605,
					168, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "" + inventory.getItem(2).getPrice(), 605,
					238, 0xFFFFFFFF, 18f);

			TextRenderer.drawText(frameBuffer, inventory.getItem(0).getDescription(),
					485, 120, 0xFFFFFFFF, 12f);
			TextRenderer.drawText(frameBuffer, inventory.getItem(1).getDescription(),
					485, 190, 0xFFFFFFFF, 12f);
			TextRenderer.drawText(frameBuffer, inventory.getItem(2).getDescription(),
					485, 260, 0xFFFFFFFF, 12f);

			TextRenderer.drawText(frameBuffer, "200", 150, 96, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "350", 150, 166, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "200", 150, 236, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "30000", 150, 306, 0xFFFFFFFF,
					18f);
			TextRenderer.drawText(frameBuffer, "30000", 150, 376, 0xFFFFFFFF,
					18f);

			TextRenderer.drawText(frameBuffer, "发射火箭弹攻击前方的敌人", 118,
					127, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "使用闪电霹雳攻击敌人", 118, 197,
					0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "瞬间提高赛车的速度", 118, 267,
					0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "发车时，启动一次超级冲刺", 118,
					337, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "提高赛车的速度和加速度", 118, 407,
					0xFFFFFFFF, 18f);

			if (buyPressed1) {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy1", 327, 96,
						90, 40, 255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy", 327, 96, 90,
						40, 255, false, null);
			}

			if (buyPressed2) {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy1", 327, 166,
						90, 40, 255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy", 327, 166,
						90, 40, 255, false, null);
			}

			if (buyPressed3) {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy1", 327, 236,
						90, 40, 255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy", 327, 236,
						90, 40, 255, false, null);
			}

			// The last two rows can be bought only on an unlocked device. Otherwise a jiesuo image
			// takes the place of the buy button.
			if (DeviceInfo.getInstance().isUnlocked()) {
				// Once bought, the button is drawn grey, and the pressed state is no longer shown.
				if (boughtQidong) {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy_grey",
							327, 306, 90, 40, 255, false, null);
				} else {
					if (buyPressed4) {
						ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy1",
								327, 306, 90, 40, 255, false, null);
					} else {
						ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy",
								327, 306, 90, 40, 255, false, null);
					}
				}

				if (boughtEngine) {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy_grey",
							327, 376, 90, 40, 255, false, null);
				} else {
					if (buyPressed5) {
						ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy1",
								327, 376, 90, 40, 255, false, null);
					} else {
						ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy",
								327, 376, 90, 40, 255, false, null);
					}
				}

				ImageDraw.drawImage(frameBuffer, "goumaidaoju_qidong", 44, 298,
						55, 55, 255, false, null);
				ImageDraw.drawText(frameBuffer, "" + availableEngines, 72,
						333, "game_quan_num", 12);

				ImageDraw.drawImage(frameBuffer, "goumaidaoju_yinqing", 44,
						368, 55, 55, 255, false, null);
				ImageDraw.drawText(frameBuffer, "" + availableStarters,
						72, 403, "game_quan_num", 12);
			} else {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_qidong", 44, 298,
						55, 55, 255, false, null);
				ImageDraw.drawText(frameBuffer, "" + availableEngines, 72,
						333, "game_quan_num", 12);
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_jiesuo", 327,
						306, 90, 40, 255, false, null);

				ImageDraw.drawImage(frameBuffer, "goumaidaoju_yinqing", 44,
						368, 55, 55, 255, false, null);
				ImageDraw.drawText(frameBuffer, "" + availableStarters,
						72, 403, "game_quan_num", 12);
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_jiesuo", 327,
						376, 90, 40, 255, false, null);
			}
		} else {
			// The detail view lists only the three gold items at 30000 each. A bought flag greys
			// out the matching row.
			for (int i = 0; i < 3; i++) {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_gold", 37,
						i * 70 + 84, 390, 64, 255, false, null);
			}
			TextRenderer.drawText(frameBuffer, "30000", 150, 96, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "30000", 150, 166, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "30000", 150, 236, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "发车时，启动一次超级冲刺", 118,
					127, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "提高赛车的速度和加速度", 118, 197,
					0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "降低冲刺所需的能量消耗", 118, 267,
					0xFFFFFFFF, 18f);

			if (boughtQidong) {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy_grey", 327,
						96, 90, 40, 255, false, null);
			} else {
				if (buyPressed1) {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy1", 327,
							96, 90, 40, 255, false, null);
				} else {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy", 327,
							96, 90, 40, 255, false, null);
				}
			}

			if (boughtEngine) {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy_grey", 327,
						166, 90, 40, 255, false, null);
			} else {
				if (buyPressed2) {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy1", 327,
							166, 90, 40, 255, false, null);
				} else {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy", 327,
							166, 90, 40, 255, false, null);
				}
			}

			if (boughtDanqi) {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy_grey", 327,
						236, 90, 40, 255, false, null);
			} else {
				if (buyPressed3) {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy1", 327,
							236, 90, 40, 255, false, null);
				} else {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy", 327,
							236, 90, 40, 255, false, null);
				}
			}

			ImageDraw.drawImage(frameBuffer, "goumaidaoju_qidong", 44, 88, 55,
					55, 255, false, null);
			ImageDraw.drawText(frameBuffer, "" + availableEngines, 72,
					123, "game_quan_num", 12);

			ImageDraw.drawImage(frameBuffer, "goumaidaoju_yinqing", 44, 158,
					55, 55, 255, false, null);
			ImageDraw.drawText(frameBuffer, "" + availableStarters,
					72, 193, "game_quan_num", 12);

			ImageDraw.drawImage(frameBuffer, "goumaidaoju_danqi", 44, 228, 55,
					55, 255, false, null);
			ImageDraw.drawText(frameBuffer, "" + availableNitros, 72,
					263, "game_quan_num", 12);
		}

		// The pressed state is shown by drawing the same image at 0.9 scale rather than with a
		// separate image.
		if (backPressed) {
			ImageDraw.drawImageScaled(frameBuffer, "car_xuanguan_button_fanhui",
					backButtonX, backButtonY, 0, 0, 255, false, null, .9f);
		} else {
			ImageDraw.drawImage(frameBuffer, "car_xuanguan_button_fanhui",
					backButtonX, backButtonY, 0, 0, 255, false, null);
		}
		if (startPressed) {
			
			ImageDraw.drawImageScaled(frameBuffer, "car_xuanguan_button_kaishi",
					StageSelectScreen.startBtnX, StageSelectScreen.startBtnY, 0,
					0, 255, false, null, .9f);
			
		} else {
			ImageDraw.drawImage(frameBuffer, "car_xuanguan_button_kaishi",
					StageSelectScreen.startBtnX, StageSelectScreen.startBtnY, 0,
					0, 255, false, null);
		}

	}

	/**
	 * This returns loginDays as a zero-based index. A value of 0 or below is first raised to 1 and
	 * written back, so 0 gives index 0 and 3 gives index 2.
	 */
	private static int nextIndex() {
		if (loginDays <= 0) {
			loginDays = 1;
		}

		return loginDays - 1;
	}

    /** --------------DrawMainScreen--------------- */
    public int frameX=35;
    public int frameY=25;

    /** --------------DrawInfo--------------- */

    public int columnX=70;
    public int headY=25+85;

    // 等级经验
    public int rowY=25+197;
    public int barGap=50;

    // 关闭
    public int closeX2=800-70;
    /**
     * Derived from frameY, so it follows the frame when frameY changes: 25+10 = 35.
     */
    public int closeY2=frameY+10;


    /** --------------DrawCarScreen--------------- */

    //车队
    public int carGridX=443;
    public int carGridY=270;

    
    /**
     * Draws the screen named by backTarget first so this panel overlays it. Any other value draws
     * no underlay, only the black background and panel.
     */
    private void DrawInfo(){
		
		// 先绘制返回目标界面作为底层
		switch (backTarget) {
		
            case 6:
            	updateTilt();
            	drawPvpScreen();
            	break;

			case 7:
				updateTilt();
				drawMainScreen();
				break;

            case 11:
                StageSelectScreen.drawStage();
                break;

			case 13:
				updateTilt();
				drawCarScreen();
				break;
		}
		
		// ------------------------通用标题背景--------------------------//
		
		ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
		
		// 主框
        ImageDraw.drawImage(frameBuffer, "my_info_frame_lite",frameX, frameY, 735, 435, 255, false, null);
    
		
        // 关闭
		ImageDraw.drawImage(frameBuffer,"my_info_close_lite", closeX2, closeY2, 0, 0, 255, false, null);

        // ----------------等级/血/屏/金币----------------------- //
        

        // 头像
        ImageDraw.drawImage(frameBuffer, "head" + DataManager.getInstance().getListener().getAvatarId(), columnX, headY , 0, 0, 255,false, null);

        ImageDraw.drawImage(frameBuffer,"level_item_lite", columnX,rowY, 0, 0, 255, false, null);
        // Rows sit 51 px apart: level at rowY, heart +51, money +102, diamond +153.
        ImageDraw.drawImage(frameBuffer, "heart_item_lite",columnX,rowY+1*51, 0, 0, 255,false, null);
        ImageDraw.drawImage(frameBuffer, "money_item_lite",columnX,rowY+2*51, 0, 0, 255,false, null);
        
        ImageDraw.drawImage(frameBuffer, "diamond_item_lite",columnX,rowY+3*51, 0, 0, 255,false, null);
        
        
        // 进度条
        if(DataManager.getInstance().getListener().getMaxExp()!=0){
        	// Multiplying before dividing keeps the integer width usable, e.g. exp 50 of 200 gives
        	// 126*50/200 = 31 px. The check avoids dividing by zero.
        	ImageDraw.drawImage(frameBuffer,"my_info_had_lite",columnX+76-5,rowY+15-5,126*DataManager.getInstance().getListener().getExp()/DataManager.getInstance().getListener().getMaxExp(),14, 255, false, null);
        }
        
        if(DataManager.getInstance().getListener().getMaxGold()!=0){
        	// Same scaling with a 163 px full width.
        	ImageDraw.drawImage(frameBuffer,"my_info_had_lite",columnX+76-7,rowY+15+barGap-2,(int) (163*DataManager.getInstance().getListener().getGold()/DataManager.getInstance().getListener().getMaxGold()),14, 255, false, null);
        }
        
        ImageDraw.drawImage(frameBuffer, "ds_lv",columnX+5,rowY+8+5, 0, 0, 255,false, null);
        ImageDraw.drawImage(frameBuffer, "ds_lv_next",columnX+5+23,rowY+8+5, 0, 0, 255,false, null);
        
        // 数字
        ImageDraw.drawText(frameBuffer, "" + (DataManager.getInstance().getListener().getLevel()),
        		columnX+5+33,rowY+8+5,"show2_num", 10);
        
        
        // ---------------车队----------------- //
		
		// 拥有车辆
        boolean carList[] = CarUnlocks.getInstance().getUnlocked();

        // Twelve slots in 4 columns by 3 rows. For i=5, the column is 5%4=1 (+70 px) and the row
        // is 5/4=1 (+53 px). Only indices 0 to 10 are read from carList.
        for(int i = 0; i < 12 ; i++)
        {
            if(i != 11){
                if(carList[i]){
	                ImageDraw.drawImage(frameBuffer, "car_icon_frame_lite", carGridX + i%4*70 - 7 +5, carGridY + i/4*53-7+5 , 0, 0, 255, false, null);
                    ImageDraw.drawImage(frameBuffer, "car_iconpre_" + i + "_lite", carGridX + i%4*70 + 8+5 , carGridY + i/4*53 + 8, 40, 30, 255, false, null);
                }else{
                    ImageDraw.drawImage(frameBuffer, "my_info_lock_lite", carGridX + i%4*70 , carGridY + i/4*53, 0, 0, 255, false, null);
                }
            }else{
                // Slot 11 always shows the lock, whatever its unlock state.
                ImageDraw.drawImage(frameBuffer, "my_info_lock_lite", carGridX + i%4*70, carGridY + i/4*53, 0, 0, 255, false, null);
            }
        }
	}




    @Override
        public final void onSurfaceChanged(GL10 unused, int width, int height) {
    }

    /**
     * The renderer that owns frameBuffer sizes it; the menus keep no width or height of their own,
     * and onSurfaceChanged above never calls this.
     */
    @Override
    public final void resize(GL10 gl, int width, int height) {
    }

	/*
	 * Renderer for all menu screens. Each frame it dispatches on the static mode, first painting the
	 * 2D images into the frame buffer and then drawing GL text on top.
	 */

	static float oth = 0;
	/**
	 * One rotation angle per car; selectedCar indexes it, so it must stay in 0..10, matching the
	 * 11-node check in drawFrame.
	 */
	public static float[] thetas = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	public static boolean gravityEnabled = false;
	public static boolean quickMode = false;

	public static boolean helpLoaded = false;

	private static boolean intro6Played = true,
			intro16Played = true, intro11Played = true, intro13Played = true,
			intro14Played = true;
	private boolean backLocked = false;
	private boolean menuLocked = false;
	private boolean dialogLocked = false;
	public int frameLimit = 0;

	// 设置开关的位置
	public int settingX = 410;
	/**
	 * The three setting toggles are stacked 95 px apart, at y 140, 235 and 330 with the default
	 * settingY.
	 */
	public int settingY = 140;
	// 面板的位置
	public int panelX = 120;
	public int panelY = 30;
	// 关闭按钮的位置
	public int closeX = 620;
	public int closeY = 40;
	// 标题的位置
	public int titleX = 298;
	public int titleY = 40;

	/**
	 * Each call takes exactly one branch: the one-time index load, the deferred reload, or
	 * rendering. A loading call draws nothing.
	 */
	@Override
	public final void drawFrame(GL10 gl) {
		if (hasLoaded) {
			// The flag is cleared first, so this load runs once each time it is set.
			hasLoaded = false;
			// Once canOpenDetail is true, later loads skip the resources and only post the network
			// check. Rendering also uses it to start the car rotation.
			if (canOpenDetail == false) {
				// 加载背景
				TextureLoader.loadIndexTextures(context);
				// 加载商城演示灯
				background = null;
				// Eight lights fill the eight-slot buttons array, named goumai_light_0 to
				// goumai_light_7.
				for (int i = 0; i < 8; i++) {
					buttons[i] = new ScaledOverlay(world, 50, 80, 602, 336,
							45, "goumai_light_" + i);
				}

				background = new ScaledOverlay(world, 0, 0, 800, 480, 50,
						"bg_lite");
				// The panel state 14 (the king list) shows; the code names no texture of its own
				// for it, so it is the menu background.
				panelTipView = new ScaledOverlay(world, 0, 0, 800, 480, 50, "bg_lite");
				com.jallatro.tools.GameState.addProgress(2);

				CarModelCache.getInstance().loadCarModels(
						context.getResources());
				GameState.selectedCar = ItemStore.getInstance().getSelectedCar();
				// The garage's owned flags come from the cars the store holds.
				CarUnlocks.getInstance().refresh(ItemStore.getInstance().getItems());
				loadScene(GameState.selectedCar);

				canOpenDetail = true;
				// 有待处理的事件时，按事件类型决定下一个界面
				if (com.jallatro.tools.GameState.eventList.size() != 0) {
					switch (((Compensate) com.jallatro.tools.GameState.eventList.get(0)).type) {
					case 1:
						GameState.nextScreen = 16;
						break;
					case 2:
						GameState.nextScreen = 17;
						break;
					case 3:
						GameState.nextScreen = 18;
						break;
					case 4:
						GameState.nextScreen = 19;
						break;
					default:
						break;
					}
					GameState.setState(18);
				} else {
					if (GameManager.getInstance().getPlayerStatus() == 1) {
						// With player status 1, a value of 3 or less goes to screen 10 and
						// anything above goes to screen 9, both through state 18.
						if (GameManager.getInstance().getPlayerValue() <= 3) {
							GameState.nextScreen = 10;
							GameState.setState(18);
						} else {
							GameState.nextScreen = 9;
							GameState.setState(18);
						}

					} else {
						GameState.setState(6);
					}
				}
			}
			// Posted on every pass through this branch, even when the load above was skipped, and
			// it runs 2000 ms later.
			handler.postDelayed(new NetworkCheckTask(this), 2000);
		} else if (needReload) {

			// 动作
			needReload = false;
			// Copied before the long texture load. The test below reads nextAction again.
			int tempAction = nextAction;

			// 立即加载
			if (!quickMode) {
				// 通常的加载图像
				TextureLoader.loadCarTextures(context.getResources());
				TextureLoader.loadMyInfoTextures(context.getResources());
				TextureLoader.loadDriverStoreTextures(context.getResources());
				TextureLoader.loadDriverInfoTextures(context.getResources());
				TextureLoader.loadEmpty(context.getResources());
				TextureLoader.loadPvpTextures(context.getResources());
				TextureLoader.loadRankTextures(context.getResources());

				TextureLoader.loadShopTextures(context.getResources());

				handler.sendEmptyMessage(3);

				quickMode = true;
			}

			// 设置下一步动作
			if (nextAction == 13
					|| nextAction == 20) {
				requestPvpOpponent();
			} else {
				setState(tempAction);
			}

		} else {
			try {
				if (world == null) {
					world = new World();
				}
				// The camera is fetched again every frame, so it follows whatever world is
				// current.
				camera = world.getCamera();
				frameBuffer
						.clear(com.jallatro.tools.GameState.ambientColor);
				world.renderScene(frameBuffer);
				if (canOpenDetail) {
					// Rotation runs only when exactly 11 car nodes are loaded, one per thetas
					// entry.
					if (CarModelCache.getInstance().getCarNodes().length == 11) {
						// Wraps at 360 before adding, so the angle stays between 0.5 and 360,
						// advancing 0.5 per frame, which is one lap per 720 frames.
						if (GameState.thetas[GameState.selectedCar] >= 360) {
							GameState.thetas[GameState.selectedCar] = 0;
						}
						GameState.thetas[GameState.selectedCar] += 0.5f;
						// Rotation failures are printed and swallowed so the rest of the frame
						// still draws.
						try {
							if (CarModelCache.getInstance().backdrop != null) {

								CarModelCache.getInstance().backdrop
										.rotateY(0.0008726646F);
							}
							// 0.0017453292 rad is 0.1 degree per frame. The backdrop above turns
							// at half that, 0.05 degree.
							CarModelCache.getInstance().getCarRoot()
									.rotateY(0.0017453292F);
						} catch (Exception e) {
							System.out.println("M_object3D_Factory.GetIntance().getMain_Car()"
							        + CarModelCache.getInstance().getCarNodes());
						}
					}
				}
				if (frameBuffer.isInitialized()) {
					// The index screen, mode 2, shows no 3D world even though the scene was
					// rendered.
					if (GameState.mode != 2) {
						world.draw(frameBuffer);
					}
				}
				// Stays false if anything between here and drawDialog throws, so it marks a fully
				// drawn 2D frame.
				frameDrawn = false;
				if (mode == 1) {
					drawShop();
				} else if (mode == 2) {
					drawIndexScreen();
				} else if (mode == 3) {// game setting

					// 绘制背景
					ImageDraw.drawImage(frameBuffer, "bg_lite", 0, 0, 800,
							480, 255, false, null);

					ImageDraw.drawImage(frameBuffer, "set_bg_lite", panelX,
							panelY, 540, 425, 255, false, null);

					// 绘制按钮
					ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeX,
							closeY, 0, 0, 255, false, null);

					// 绘制文字
					ImageDraw.drawImage(frameBuffer, "setting_setting_lite",
							titleX, titleY, 0, 0, 255, false, null);

					if (com.jallatro.tools.GameState.soundSwitchOn) {
						ImageDraw.drawImage(frameBuffer, "setting_open_bg_lite",
								settingX, settingY, 0, 0, 255, false, null);
						ImageDraw.drawImage(frameBuffer,
								"setting_open_text_lite", settingX + 70,
								settingY + 10, 0, 0, 255, false, null);
					} else {
						ImageDraw.drawImage(frameBuffer,
								"setting_close_bg_lite", settingX, settingY, 0,
								0, 255, false, null);
						ImageDraw.drawImage(frameBuffer,
								"setting_close_text_lite", settingX + 70,
								settingY + 10, 0, 0, 255, false, null);
					}
					if (vibrationSwitchOn) {

						ImageDraw.drawImage(frameBuffer, "setting_open_bg_lite",
								settingX, settingY + 95, 0, 0, 255, false, null);
						ImageDraw.drawImage(frameBuffer,
								"setting_open_text_lite", settingX + 70,
								settingY + 95 + 10, 0, 0, 255, false, null);
					} else {

						ImageDraw.drawImage(frameBuffer,
								"setting_close_bg_lite", settingX,
								settingY + 95, 0, 0, 255, false, null);
						ImageDraw.drawImage(frameBuffer,
								"setting_close_text_lite", settingX + 70,
								settingY + 95 + 10, 0, 0, 255, false, null);
					}

					// 操作方式：重力或触屏
					if (gravityEnabled) {

						ImageDraw.drawImage(frameBuffer, "setting_open_bg_lite",
								settingX, settingY + 190, 0, 0, 255, false, null);
						ImageDraw.drawImage(frameBuffer,
								"setting_zhongli_lite", settingX + 60,
								settingY + 190 + 10, 0, 0, 255, false, null);
					} else {

						ImageDraw.drawImage(frameBuffer, "setting_close_bg_lite",
								settingX, settingY + 190, 0, 0, 255, false, null);
						ImageDraw.drawImage(frameBuffer, "setting_chuping_lite",
								settingX + 60, settingY + 190 + 10, 0, 0, 255,
								false, null);
					}
				} else if (mode == 4) {// game help
					// 绘制背景
					ImageDraw.drawImage(frameBuffer, "bg_lite", 0, 0, 800,
							480, 255, false, null);

					ImageDraw.drawImage(frameBuffer, "help_bg_lite", panelX,
							panelY, 540, 425, 255, false, null);

					// 绘制按钮
					ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeX,
							closeY, 0, 0, 255, false, null);
					// 绘制文字
					ImageDraw.drawImage(frameBuffer, "setting_help_lite",
							titleX, titleY, 0, 0, 255, false, null);

				} else if (mode == 5) {// game about
					// 绘制背景
					ImageDraw.drawImage(frameBuffer, "bg_lite", 0, 0, 800,
							480, 255, false, null);

					ImageDraw.drawImage(frameBuffer, "help_bg_lite", panelX,
							panelY, 540, 425, 255, false, null);

					// 绘制按钮
					ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeX,
							closeY, 0, 0, 255, false, null);
					// 绘制文字
					ImageDraw.drawImage(frameBuffer, "setting_about_lite",
							titleX + 30, titleY, 0, 0, 255, false, null);

				} else if (mode == 6) {
					updateTilt();
					drawMainScreen();

				} else if (mode == 7) {
					updateTilt();
					drawCarScreen();

				} else if (mode == 11) {

					if (!helpLoaded) {
						handler.sendEmptyMessage(2);

						if (!helpLoaded) {
							TextureLoader.loadTrackTextures(context.getResources());
							TextureLoader.loadStageTextures(context.getResources());

							helpLoaded = true;
						}
						if (helpLoaded) {
							handler.sendEmptyMessage(3);
						}
					} else {
						StageSelectScreen.drawStage();
					}
				} else if (mode == 13) {
					updateTilt();
					drawMainScreen();
					drawPvpScreen();
				} else if (mode == 15) {
					drawPvpScreen();
					draw();
				} else if (mode == 14) {
					drawPvpScreen();
					drawRankScreen2();
				} else if (mode == 16) {
					DrawInfo();
				} else if (mode == 17) {
					drawPvpScreen();
					drawDuel();
				} else if (mode == 18) {
					drawScreen();
				} else if (mode == 19) {
					drawLottery();
				} else if (mode == 20) {
					updateTilt();
					drawMainScreen();
					drawRankPanel();
				} else if (mode == 21) {
					TaskPanel.draw();
				} else if (mode == 22) {
					ResultRenderer.render(gl);
				}
				drawDialog();
				frameDrawn = true;
				// frameCount covers a window of at least 1000 ms. lastFps keeps the previous
				// window's count, and the increment below makes the new window start at 1.
				if ((System.currentTimeMillis() - lastFpsTime) >= 1000) {
					// Frames counted during the last second
					System.out.println(frameCount);
					lastFps = frameCount;
					frameCount = 0;
					lastFpsTime = System.currentTimeMillis();
				}
				frameCount++;
				FrameClock.ticks = FrameClock.ticks + 1;
				frameBuffer.display();
				// GL text is drawn after display, on top of the finished frame.
				if (frameBuffer.isInitialized()) {// 以下绘制GL文字
					// 忙碌时只显示提示信息
					if (busyLock) {
						drawTipText(gl);
					} else {
						if (mode == 1) {
							StageSelectScreen.drawTopText(gl);
						} else if (mode == 4) {// game help
							// 标题
							TextRenderer.drawTextGL(gl, "操控指引:", titleX - 150,
									titleY + 70, 20, 8);

							TextRenderer.drawTextGL(gl,
									"您可以使用重力或按键两种方式对赛车进行操作。",
									titleX - 150, titleY + 100, 20, 8);

							TextRenderer.drawTextGL(gl,
									"在屏幕上方能够切换操作方式。", titleX - 150,
									titleY + 130, 20, 8);

							TextRenderer.drawTextGL(gl,
									"点击屏幕两侧的图标能够使用相应的道具。",
									titleX - 150, titleY + 160, 20, 8);

							// 游戏玩法
							TextRenderer.drawTextGL(gl, "游戏玩法:", titleX - 150,
									titleY + 190, 20, 8);

							TextRenderer.drawTextGL(gl,
									"在【职业生涯】取得前三名即能解锁下一条赛道",
									titleX - 150, titleY + 220, 20, 8);

							TextRenderer.drawTextGL(gl,
									"想要获得丰厚奖励？去【竞技比赛】中碰碰运气吧！",
									titleX - 150, titleY + 250, 20, 8);

							// 增强实力
							TextRenderer.drawTextGL(gl, "增强实力:", titleX - 150,
									titleY + 280, 20, 8);

							TextRenderer.drawTextGL(gl,
									"购买赛车，或者使用金币强化赛车都能增强您的实力。",
									titleX - 150, titleY + 310, 20, 8);

							TextRenderer
									.drawTextGL(gl, "在赛道中使用道具也能助您一臂之力。",
											titleX - 150, titleY + 340, 20, 8);
						} else if (mode == 5) {// game about

							TextRenderer.drawTextGL(gl, "发 行 商：星河示例游戏工作室",
									titleX - 145, titleY + 90, 20, 8);
							TextRenderer.drawTextGL(gl, "游戏名称：3D终极狂飙4",
									titleX - 145, titleY + 120, 20, 8);
							TextRenderer.drawTextGL(gl, "游戏类型：竞速类",
									titleX - 145, titleY + 150, 20, 8);
							TextRenderer.drawTextGL(gl, "客服 QQ", titleX - 145,
									titleY + 180, 20, 8);
							TextRenderer.drawTextGL(gl, "：123456789", titleX
									- 145 + 77, titleY + 180, 20, 8);
							TextRenderer.drawTextGL(gl, "客服电话：4001234567",
									titleX - 145, titleY + 210, 20, 8);
							TextRenderer.drawTextGL(gl, "客服邮箱",
									titleX - 145, titleY + 240, 20, 8);
							TextRenderer.drawTextGL(gl, "：123456789@support.example",
									titleX - 145 + 77, titleY + 240, 20, 8);
							TextRenderer.drawTextGL(gl, "版 本 号", titleX - 145,
									titleY + 270, 20, 8);
							TextRenderer.drawTextGL(gl, "：v "
									+ AppInfo.getVersionName(context,
									MainActivity.getInstance().getPackageName()),
									titleX - 145 + 77, titleY + 270, 20, 8);

						} else if (mode == 6) {
							boolean flag = false;
							if (!GameManager.getInstance().isReady() && canRetry
									&& !GameManager.getInstance().isReady()) {
								flag = true;
							}

							// In mode 6, while the game manager is not ready and a retry is
							// allowed, no GL text is drawn.
							if (flag && !busyLock) {
								return;
							}
							// 进入界面后先等待若干帧
							if (intro6Played) {
								animCounter++;
								if (animCounter > frameLimit) {
									animCounter = 0;
									intro6Played = false;
									// The click event is logged once per entry wait, when the wait
									// ends.
									GameManager.getInstance().logEvent(EventIds.clickInterface,
											AppInfo.getChannelId(context) + "",
											EventIds.index2 + "");
								}
								// These returns leave drawFrame entirely, so the guide text at the
								// bottom is skipped too.
								return;
							}
							if (GameNetManager.getInstance().getPlayer()
									.getGuideStep() != 1) {
								if (effectsOn) {
									drawTopText(gl);
								}
								drawTopText(gl);
								StageSelectScreen.drawTopText(gl);
							}
						} else if (mode == 7) {
							if (effectsOn) {
								drawHeader(gl);
								drawCarStats(gl);
							}
							drawHeader(gl);
							drawCarStats(gl);
						} else if (mode == 11) {
							if (intro11Played) {
								animCounter++;
								if (animCounter > frameLimit) {
									animCounter = 0;
									intro11Played = false;
								}
								return;
							}
							if (GameNetManager.getInstance().getPlayer()
									.getGuideStep() == 1) {
								// In guide step 1 only the name of track index 1 is shown, 50 px
								// right of the first entry of layout 0.
								TextRenderer.drawTextGL(gl, ((TrackItem) DataManager
										.getInstance().getTracks().get(1)).getName(),
										(TrackLayouts.getLayout(0))[1][0] + 50,
										(TrackLayouts.getLayout(0))[1][1], 18,
										8);
							} else {
								if (DeviceInfo.getInstance()
										.getLevels().size() < GameState.chapterIndex * 10) {
									TextRenderer.drawTextGL(gl,
											"或者完成上一个赛事以获得本赛事的资格", 221,
											baseY2 + 153, 22, 8);
								} else {
									if (effectsOn) {
										StageSelectScreen.drawTopText(gl);
										StageSelectScreen.drawLevelInfo(gl);
									}
									StageSelectScreen.drawTopText(gl);
									StageSelectScreen.drawLevelInfo(gl);
								}
							}
						} else if (mode == 13) {
							if (intro13Played) {
								animCounter++;
								if (animCounter > frameLimit) {
									animCounter = 0;
									intro13Played = false;
								}
								return;
							}

							// 判断
							if (GameNetManager.getInstance().getPlayer()
									.getGuideStep() != 1) {
								if (effectsOn) {
									drawGoldList(gl);
								}
								drawGoldList(gl);
							}

						} else if (mode == 14) {
							if (intro14Played) {
								animCounter++;
								if (animCounter > frameLimit) {
									animCounter = 0;
									intro14Played = false;
								}
								return;
							}

							if (effectsOn) {
								drawPowerList(gl);
							}
							drawPowerList(gl);

						} else if (mode == 15) {
							if (effectsOn) {
								drawListByState(gl);
							}
							drawListByState(gl);

						} else if (mode == 16) {
							if (intro16Played) {
								animCounter++;
								if (animCounter > frameLimit) {
									animCounter = 0;
									intro16Played = false;
								}
								return;
							}
							if (effectsOn) {
								drawProfile(gl);
							}
							drawProfile(gl);
						} else if (mode == 17) {
							if (effectsOn) {
								drawCarList(gl);
							}
							drawCarList(gl);
						} else if (mode == 18) {
							if (effectsOn) {
								drawDialog(gl);
							}
							drawDialog(gl);
						} else if (mode == 19) {
							drawRewardPanel(gl);
						} else if (mode == 21) {
							StageSelectScreen.drawTopText(gl);

							TaskPanel.drawProgress(gl);
						}
						// Guide text is shown only for guide step 1, with carMode 20 or 215. Other
						// values draw nothing.
						if (GameNetManager.getInstance().getPlayer() != null) {
							if (GameNetManager.getInstance().getPlayer()
									.getGuideStep() == 1) {
								switch (GameState.carMode) {
								case 20:
									TextRenderer.drawTextGL(gl,
											"干的漂亮！不过，还有许多比赛等着您哦，",
											150, 250, 22, 8);
									TextRenderer.drawTextGL(gl,
											"在每条赛道上都留下您胜利的轨迹吧！", 150,
											280, 22, 8);
									break;
								case 215:
									TextRenderer.drawTextGL(gl,
											"您能在这里确认装备的道具。", 150, 150, 22,
											8);
									TextRenderer.drawTextGL(gl,
											"点击道具就能补充数量哦！", 150, 180, 22, 8);
									break;
								default:
									break;

								}
							}
						}
					}
				}
			}catch(Exception	 ex)	{
						// An exception ends only the current frame; the next drawFrame call
						// renders again.
						ex.printStackTrace();
						Logger.log("Drawing thread terminated!", 2);
			}
		}
	}

    // Swipe handling: the current screen mode decides which list scrolls.
    public final void onTouch(float x, float y) {
        // Mode 7 scrolls the car strip sideways, but only for drags inside the band x 20..782, y
        // 76..132. lastTouchX updates only inside that band.
        if (mode == (byte) 7) {
            if (x > 20 && y > 76 && x < 782 && y < 132) {
                float deltaX = x - lastTouchX;
                lastTouchX = x;
                // A move of 10 px or less either way does nothing. 10..35 px asks for one page.
                // Over 35 px also sets the fast flag, which needs room for two steps
                // (firstVisibleCar at least 2 back, below 6 forward).
                if (deltaX > 10 && deltaX <= 35) {
                    if (firstVisibleCar != 0) {
                        prevPageRequested = true;
                    }
                } else if (deltaX > 35) {
                    if (firstVisibleCar >= 2) {
                        prevPageRequested = true;
                        scrollingLeftFast = true;
                    }
                } else if (deltaX >= -35 && deltaX < -10) {
                    if (firstVisibleCar != 7) {
                        nextPageRequested = true;
                    }
                } else if (deltaX < -35) {
                    if (firstVisibleCar < 6) {
                        scrollingRightFast = true;
                        nextPageRequested = true;
                    }
                }
            }
        } else if (mode == 11) {
            StageSelectScreen.onDrag(x, y);
        } else if (mode != 6) {
           if (mode == 22) {
               StageSelectScreen.onDrag(x, y);
           } else if (mode == 14) {
               if (x > 282 && y > 130 && x < 782 && y < 450) {
            	   float deltaY = y - lastTouchY;
            	   lastTouchY = y;
            	   // Vertical lists use a 30 px threshold and a 7-row window. Paging forward stops
            	   // at offset size - 7, so 10 tracks allow offsets 0..3.
            	   if (deltaY > 30) {
            		   if (listOffset > 0)
            			   pagePrev = true;
            	   } else if (deltaY < -30){
            		   if (com.jallatro.data.GameState.getInstance().getTracks().size() > 7 && listOffset < com.jallatro.data.GameState.getInstance().getTracks().size() - 7) {
            			   pageNext = true;
            		   }
            	   }
               }
           } else if (mode == 15) {
               if (difficulty != 0) {
                   int selected = difficulty;
               }
                if (x > 0 && y > 130 && x < 500 && y < 450) {
             	   float deltaY = y - lastTouchY;
             	   lastTouchY = y;
             	   if (deltaY > 30) {
             		   if (listOffset > 0)
             			   pagePrev = true;
             	   } else if (deltaY < -30){
             		   if (difficulty == 0) {
             			   if (com.jallatro.data.GameState.getInstance().getProps().size() > 7 && listOffset < com.jallatro.data.GameState.getInstance().getProps().size() - 7) {
             				   pageNext = true;
             			   }
             		   } else if (difficulty == 2 && listOffset < com.jallatro.data.GameState.getInstance().getTracks().size() - 7) {
             			   pageNext = true;
             		   }
             	   }
                }
            } else if (mode == 17) {
           	 // With fewer than 7 skills this goes negative. The size check below keeps it from
           	 // being used.
           	 int maxOffset = com.jallatro.data.GameState.getInstance().getSkills().size() - 7;
                if (x > 0 && y > 130 && x < 500 && y < 450) {
             	   float deltaY = y - lastTouchY;
             	   lastTouchY = y;
             	   if (deltaY > 30) {
             		   if (duelRowIndex > 0) {
             			   duelScrollDown = true;
             		   }
             	   } else if (deltaY < -30){
             		   if (com.jallatro.data.GameState.getInstance().getSkills().size() > 7 && duelRowIndex < maxOffset){
             			   duelScrollUp = true;
             		   }
             	   }
                }
           } else if (mode == 20) {
        	   if (x > 90 && y > 80 && x < 320 && y < 460) {
          		   float deltaY = y - lastTouchY;
          		   lastTouchY = y;
          		   // Mode 20 reacts to any vertical movement and uses a 9-row window.
          		   if (deltaY > 0) {
          			   if (scrollIndex > 0){
          				   scrollUp = true;
          			   }
          		   } else if (deltaY < 0){
          			   if (com.jallatro.data.GameState.getInstance().getCars().size() > 9 && scrollIndex < com.jallatro.data.GameState.getInstance().getCars().size() - 9) {
          				   scrollDown = true;
          			   }
          		   }
          	   }
      	} else if (mode == 21) {
                TaskPanel.scroll(x, y);
            } else {
                // Every other mode falls back to the generic handler.
                handleTouch(x, y);
            }
        }
    }

    @Override
    public final void initSurface(GL10 gl) {
        // The menu world is built only while none exists, so repeat calls do nothing.
        if (world == null) {
            Logger2.logEvent("step","menu_creat");
        	lastEnterTime = System.currentTimeMillis();
            world = new World();
            world.setAmbientLight(255, 255, 255);
            camera = world.getCamera();
            TextureLoader.init(context);

                if(MainActivity.isChristmas()){
                     SoundPlayer.playMusic("music_sd_chris.ogg");
                    SoundPlayer.getPlayer().setVolume(0.8f, 0.8f);

                }else{
                	SoundPlayer.playMusic("menu140.ogg");
                	SoundPlayer.getPlayer().setVolume(0.8f, 0.8f);
                }

            // -0.034906585 rad is a tilt of -2 degrees (2 × π / 180).
            camera.rotateZ(-0.034906585f);


            background = new ScaledOverlay(world, 0, 0, 800, 480, 50, "bg_lite");
            TextureLoader.textureManager.compress();

            // The loading dialog closes only after the world, music and background exist.
            loadingDialog.dismissAll();

                handler.sendEmptyMessage(27);
        }
    }
    private boolean leftScroll = false;
    private boolean rightScroll = false;
    static float lastTouchY = 0;

	/*
	 * Holds menu screen state, mostly as static fields shared by all instances, plus the hit boxes of
	 * each screen's buttons. handleTouch only records which buttons lie under a touch; acting on them
	 * is left to whatever reads the flags.
	 */
    public static int vipBtnX = 10;
    public static int vipBtnY = 390;
    public static int listPage = 1;
    public static int exitBtnX = 710;
    public static int exitBtnY = 15;
    public static boolean timerStarted = false;
    /**
     * advance reads these eleven entries in order, so beatIndex must stay below this length.
     */
    public static int[] beatTable = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static int tutorialStep = 0;
    public static boolean busy = false;
    public static int dialogType2 = 20;
    public static boolean locked = false;
    boolean pauseHasSave = false;
    private boolean rowPressed0 = false;
    private boolean rowPressed1 = false;
    private boolean rowPressed2 = false;
    private boolean rowPressed3 = false;
    private boolean rowPressed4 = false;
    private boolean moreShown = false;
    private boolean beatReady = false;
    public boolean leftChoicePressed = false;
    public boolean rightChoicePressed = false;
    public int lotteryBtnX = 605;
    public int lotteryBtnY = 390;
    private int taskBtnX = 15;
    private int taskBtnY = 90;
    private int chengjiuBtnX = 15;
    private int chengjiuBtnY = 144;
    private int moreBtnX = 655;
    private int moreBtnY = 70;
    private boolean lotteryPressed = false;
    public int closeBtnX = 710;
    public int closeBtnY = 15;
    public int leftArrowX = 80;
    public int leftArrowY = 200;
    public int rightArrowX = 513;
    public int rightArrowY = 200;
    public int buyBtnX = 303;
    public int buyBtnY = 410;
    private boolean closePressed = false;
    private boolean shopPressed = false;
    private boolean taskPressed = false;
    public int homeBtnX = 710;
    public int homeBtnY = 15;
    public boolean homePressed = false;
    public int confirmX = 100;
    public int confirmY = 15;
    public boolean confirmPressed = false;
    public int helpBtnX = 462;
    public int helpBtnY = 90;
    public int helpRowY = 75;
    public boolean exitPressed = false;
    public int listX5 = 283;
    public int listY5 = 133;
    public int rowHeight3 = 70;
    public boolean[] listPressed = {false, false, false, false, false, false, false};

    /**
     * 根据触点更新当前界面各按钮的按下状态
     */
    public final void handleTouch(float touchX, float touchY) {
        // row lives outside the branches because two list loops use it as their counter. It starts
        // at 0 on every call.
        int row = 0;
        // Touches are dropped entirely while locked or busy, and lastTouchX/Y then keep the last
        // accepted point.
        if (!locked && !busy) {
            GameState.lastTouchX = touchX;
            GameState.lastTouchY = touchY;
            if (mode == 6) {
                // blocked is true only when the GameManager reports not ready while canRetry is
                // set.
                boolean blocked = !GameManager.getInstance().isReady() && canRetry
                        && !GameManager.getInstance().isReady();
                // && binds tighter than ||, so autoScroll alone returns. Otherwise the return
                // needs blocked and an unlocked selected car. locked is already false here.
                // selectedCar must index the unlocked array.
                if (blocked && CarUnlocks.getInstance().getUnlocked()[selectedCar] && !locked || autoScroll) {
                    return;
                }
                // When the player's mode is 1, only the lottery button is tested, and only for
                // dialogType2 21. Every other touch on this screen returns without changing any
                // flag.
                if (GameNetManager.getInstance().getPlayer().getMode() == 1) {
                    if (dialogType2 != 20 && dialogType2 == 21) {
                        // This box is 180 by 80, taller than the 180 by 70 one used below. With
                        // defaults it spans x 605..785, y 390..470.
                        if (touchX > lotteryBtnX && touchY > lotteryBtnY && touchX < lotteryBtnX + 180 && touchY < lotteryBtnY + 80) {
                            lotteryPressed = true;
                            return;
                        }
                        lotteryPressed = false;
                    }
                    return;
                }
                if (touchX > StageSelectScreen.backBtnX && touchY > StageSelectScreen.backBtnY && touchX < StageSelectScreen.backBtnX + 75 && touchY < StageSelectScreen.backBtnY + 45) {
                    StageSelectScreen.backPressed = true;
                } else {
                    StageSelectScreen.backPressed = false;
                }
                if (touchX > StageSelectScreen.addCoinBtnX && touchY > StageSelectScreen.addCoinBtnY && touchX < StageSelectScreen.addCoinBtnX + 45 && touchY < StageSelectScreen.addCoinBtnY + 45) {
                    StageSelectScreen.addCoinPressed = true;
                } else {
                    StageSelectScreen.addCoinPressed = false;
                }
                if (touchX > StageSelectScreen.addGemBtnX && touchY > StageSelectScreen.addGemBtnY && touchX < StageSelectScreen.addGemBtnX + 45 && touchY < StageSelectScreen.addGemBtnY + 45) {
                    StageSelectScreen.addGemPressed = true;
                } else {
                    StageSelectScreen.addGemPressed = false;
                }
                // morePressed is ignored while moreShown is true, and this method never clears it.
                if (!moreShown && touchX > moreBtnX && touchY > moreBtnY && touchX < moreBtnX + 120 && touchY < moreBtnY + 40) {
                    morePressed = true;
                }
                if (touchX > closeBtnX && touchY > closeBtnY && touchX < closeBtnX + 120 && touchY < closeBtnY + 45) {
                    closePressed = true;
                } else {
                    closePressed = false;
                }
                if (touchX > vipBtnX && touchY > vipBtnY && touchX < vipBtnX + 150 && touchY < vipBtnY + 55) {
                    vipPressed = true;
                } else {
                    vipPressed = false;
                }
                if (touchX > lotteryBtnX && touchY > lotteryBtnY && touchX < lotteryBtnX + 180 && touchY < lotteryBtnY + 70) {
                    lotteryPressed = true;
                } else {
                    lotteryPressed = false;
                }
                // Same size as the lottery button, shifted 210 left: with defaults x 395..575, y
                // 390..460.
                if (touchX > lotteryBtnX - 210 && touchY > lotteryBtnY && touchX < lotteryBtnX - 210 + 180 && touchY < lotteryBtnY + 70) {
                    leftBtnPressed = true;
                } else {
                    leftBtnPressed = false;
                }
                // Same size as the lottery button, 105 higher: with defaults x 605..785, y
                // 285..355.
                if (touchX > lotteryBtnX && touchY > lotteryBtnY - 105 && touchX < lotteryBtnX + 180 && touchY < lotteryBtnY - 105 + 70) {
                    pressedRightTab = true;
                } else {
                    pressedRightTab = false;
                }
                // Without hasExtra, extraPressed keeps whatever value it had. Its box (x 405..535
                // with defaults) lies inside the left button's box, so one touch can set both
                // flags.
                if (hasExtra) {
                    if (touchX > lotteryBtnX - 200 && touchY > lotteryBtnY && touchX < lotteryBtnX - 70 && touchY < lotteryBtnY + 60) {
                        extraPressed = true;
                    } else {
                        extraPressed = false;
                    }
                }
                if (touchX > taskBtnX && touchY > taskBtnY && touchX < taskBtnX + 120 && touchY < taskBtnY + 40) {
                    taskPressed = true;
                } else {
                    taskPressed = false;
                }
                if (touchX > chengjiuBtnX && touchY > chengjiuBtnY && touchX < chengjiuBtnX + 120 && touchY < chengjiuBtnY + 40) {
                    chengjiuPressed = true;
                } else {
                    chengjiuPressed = false;
                }
            } else if (mode == 22) {
                ResultRenderer.handleTouch(touchX, touchY);
            } else if (mode == 21) {
                TaskPanel.onHover(touchX, touchY);
            } else if (mode == 7) {
                if (touchX > closeBtnX && touchY > closeBtnY && touchX < closeBtnX + 120 && touchY < closeBtnY + 45) {
                    closePressed = true;
                } else {
                    closePressed = false;
                }
                if (touchX > shopBtnX && touchY > shopBtnY && touchX < shopBtnX + 64 && touchY < shopBtnY + 47) {
                    shopPressed = true;
                } else {
                    shopPressed = false;
                }
                if (touchX > leftArrowX && touchY > leftArrowY && touchX < leftArrowX + 80 && touchY < leftArrowY + 43) {
                    leftPressed = true;
                } else {
                    leftPressed = false;
                }
                if (touchX > rightArrowX && touchY > rightArrowY && touchX < rightArrowX + 80 && touchY < rightArrowY + 43) {
                    rightPressed = true;
                } else {
                    rightPressed = false;
                }
                if (touchX > buyBtnX && touchY > buyBtnY && touchX < buyBtnX + 172 && touchY < buyBtnY + 47) {
                    buyPressed = true;
                } else {
                    buyPressed = false;
                }
                // There is one tab per entry of pressedTabs, 120 apart and 100 wide, with a
                // 20-pixel gap between them. With defaults tab 0 is x 160..260 and tab 1 is x
                // 280..380.
                for (int i = 0; i < pressedTabs.length; i++) {
                    if (touchX > carIconX + i * 120 && touchY > carIconY && touchX < carIconX + i * 120 + 100 && touchY < carIconY + 60) {
                        pressedTabs[i] = true;
                    } else {
                        pressedTabs[i] = false;
                    }
                }
            } else if (mode == 1) {
                if (touchX > homeBtnX && touchY > homeBtnY && touchX < homeBtnX + 75 && touchY < homeBtnY + 45) {
                    homePressed = true;
                } else {
                    homePressed = false;
                }
                // Expanded, four cells sit in one row 170 apart: cell i spans x 95+170i..260+170i,
                // y 345..395 with defaults. Collapsed, only cellPressed[4] is tested, against
                // entry 9 of cellXs/cellYs: x 560..770, y 95..455.
                if (expanded) {
                    for (int i = 0; i < 4; i++) {
                        if (touchX > gridStartX + i * 170 && touchY > gridStartY + 225 && touchX < gridStartX + i * 170 + 165 && touchY < gridStartY + 275) {
                            cellPressed[i] = true;
                        } else {
                            cellPressed[i] = false;
                        }
                    }
                } else if (touchX > cellXs[9] && touchY > cellYs[9] && touchX < cellXs[9] + 210 && touchY < cellYs[9] + 360) {
                    cellPressed[4] = true;
                } else {
                    cellPressed[4] = false;
                }
            }
            // This is a second, separate chain that runs after the first for every mode. Only
            // modes 11, 13, 15, 20, 17, 2, 18, 14 and 19 match a branch in it, so the modes
            // handled above are left alone.
            if (mode == 11) {
                StageSelectScreen.updateButtonStates(touchX, touchY);
            }
            if (mode == 13) {
                if (touchX > confirmX + 400 && touchX < confirmX + 400 + 170 && touchY > confirmY + 370 && touchY < confirmY + 370 + 70) {
                    confirmPressed = true;
                } else {
                    confirmPressed = false;
                }
            } else if (mode == 15) {
                if (touchX > helpBtnX && touchX < helpBtnX + 60 && touchY > helpRowY && touchY < helpRowY + 45) {
                    helpPressed = true;
                } else {
                    helpPressed = false;
                }
                // On list page 2 rows only become pressed; a miss never clears a row here. Row r
                // spans y goldY+70r..goldY+70(r+1), so row 0 is 100..170 with defaults.
                if (listPage == 2) {
                    for (; row < 7; row++) {
                        if (touchX > goldX && touchY > goldY + rowHeight3 * row && touchX < goldX + 340 && touchY < goldY + rowHeight3 * row + rowHeight3) {
                            listPressed[row] = true;
                        }
                    }
                }
            } else if (mode == 20) {
                if (touchX > gridX + 320 && touchX < gridX + 320 + 170 && touchY > gridY + 380 && touchY < gridY + 380 + 70) {
                    gridPressed = true;
                } else {
                    gridPressed = false;
                }
            } else if (mode != 16) {
                if (mode == 17) {
                    if (touchX > helpBtnX && touchX < helpBtnX + 60 && touchY > helpRowY && touchY < helpRowY + 45) {
                        helpPressed = true;
                    } else {
                        helpPressed = false;
                    }
                } else if (mode == 2) {
                    // Mode 2 uses inclusive bounds, unlike the other screens. Button 0 has no left
                    // inset and spans x -12..88. The others are inset 10 on the left; button 1,
                    // for example, spans x 268..358. buttonHover[3] belongs to the about button,
                    // and index 5 is not written here.
                    if (touchX >= btn0X && touchX <= btn0X + 110 - 10 && touchY >= btn0Y && touchY <= btn0Y + 55) {
                        buttonHover[0] = true;
                    } else {
                        buttonHover[0] = false;
                    }
                    if (touchX >= btn1X + 10 && touchX <= btn1X + 110 - 10 && touchY >= btn1Y && touchY <= btn1Y + 60) {
                        buttonHover[1] = true;
                    } else {
                        buttonHover[1] = false;
                    }
                    if (touchX >= btn6X + 10 && touchX <= btn6X + 110 - 10 && touchY >= btn6Y && touchY <= btn6Y + 60) {
                        buttonHover[6] = true;
                    } else {
                        buttonHover[6] = false;
                    }
                    if (touchX >= btn2X + 10 && touchX <= btn2X + 100 - 10 && touchY >= btn2Y && touchY <= btn2Y + 60) {
                        buttonHover[2] = true;
                    } else {
                        buttonHover[2] = false;
                    }
                    if (touchX >= aboutX + 10 && touchX <= aboutX + 100 - 10 && touchY >= aboutY && touchY <= aboutY + 60) {
                        buttonHover[3] = true;
                    } else {
                        buttonHover[3] = false;
                    }
                    if (touchX >= btn4X + 10 && touchX <= btn4X + 270 - 10 && touchY >= btn4Y && touchY <= btn4Y + 120) {
                        buttonHover[4] = true;
                    } else {
                        buttonHover[4] = false;
                    }
                } else if (mode == 18) {
                    // The tutorial step decides which boxes are live. On step 0, with defaults,
                    // the button is x 330..450, y 170..220 and the close box is x 620..740, y
                    // 70..120. Steps 1 and 2 only test the help box further down.
                    if (tutorialStep == 0) {
                        if (touchX >= buttonX2 && touchX <= buttonX2 + 120 && touchY >= baseY2 + panelHeight && touchY <= baseY2 + panelHeight + 50) {
                            buttonPressed2 = true;
                        } else {
                            buttonPressed2 = false;
                        }
                        if (touchX >= closeButtonX2 && touchX <= closeButtonX2 + 120 && touchY >= panelY3 + 10 && touchY <= panelY3 + 10 + 50) {
                            closeButtonPressed = true;
                        } else {
                            closeButtonPressed = false;
                        }
                    } else if (tutorialStep != 1 && tutorialStep != 2) {
                        if (tutorialStep == 3) {
                            if (touchX >= buttonX2 && touchX <= buttonX2 + 120 && touchY >= baseY2 + panelHeight + 5 && touchY <= baseY2 + panelHeight + 5 + 50) {
                                buttonPressed2 = true;
                            } else {
                                buttonPressed2 = false;
                            }
                            if (touchX >= closeButtonX2 && touchX <= closeButtonX2 + 120 && touchY >= panelY3 + 10 && touchY <= panelY3 + 10 + 50) {
                                closeButtonPressed = true;
                            } else {
                                closeButtonPressed = false;
                            }
                        } else if (tutorialStep == 4) {
                            if (touchX >= buttonX2 && touchX <= buttonX2 + 120 && touchY >= baseY2 + panelHeight + 20 && touchY <= baseY2 + panelHeight + 20 + 50) {
                                buttonPressed2 = true;
                            } else {
                                buttonPressed2 = false;
                            }
                            if (touchX >= closeButtonX2 && touchX <= closeButtonX2 + 120 && touchY >= baseY2 + panelHeight + 20 && touchY <= baseY2 + panelHeight + 20 + 50) {
                                closeButtonPressed = true;
                            } else {
                                closeButtonPressed = false;
                            }
                        } else if (tutorialStep == 5) {
                            if (touchX >= buttonX2 && touchX <= buttonX2 + 120 && touchY >= baseY2 + panelHeight + 20 && touchY <= baseY2 + panelHeight + 20 + 50) {
                                buttonPressed2 = true;
                            } else {
                                buttonPressed2 = false;
                            }
                            if (touchX >= buttonX2 + 230 && touchX <= buttonX2 + 230 + 120 && touchY >= baseY2 + panelHeight + 20 && touchY <= baseY2 + panelHeight + 20 + 50) {
                                closeButtonPressed = true;
                            } else {
                                closeButtonPressed = false;
                            }
                        } else if (tutorialStep == 6) {
                            if (touchX >= buttonX2 && touchX <= buttonX2 + 120 && touchY >= baseY2 + panelHeight && touchY <= baseY2 + panelHeight + 50) {
                                buttonPressed2 = true;
                            } else {
                                buttonPressed2 = false;
                            }
                            if (touchX >= closeButtonX2 && touchX <= closeButtonX2 + 120 && touchY >= baseY2 + panelHeight && touchY <= baseY2 + panelHeight + 50) {
                                closeButtonPressed = true;
                            } else {
                                closeButtonPressed = false;
                            }
                        } else if (tutorialStep == 7) {
                            if (touchX >= buttonX2 && touchX <= buttonX2 + 120 && touchY >= baseY2 + panelHeight && touchY <= baseY2 + panelHeight + 50) {
                                buttonPressed2 = true;
                            } else {
                                buttonPressed2 = false;
                            }
                            if (touchX >= closeButtonX2 && touchX <= closeButtonX2 + 120 && touchY >= panelY3 + 10 && touchY <= panelY3 + 10 + 50) {
                                closeButtonPressed = true;
                            } else {
                                closeButtonPressed = false;
                            }
                        } else if (tutorialStep == 8) {
                            if (touchX >= buttonX2 && touchX <= buttonX2 + 120 && touchY >= baseY2 + panelHeight && touchY <= baseY2 + panelHeight + 50) {
                                buttonPressed2 = true;
                            } else {
                                buttonPressed2 = false;
                            }
                        } else if (tutorialStep == 9) {
                            if (touchX >= buttonX2 && touchX <= buttonX2 + 120 && touchY >= baseY2 + panelHeight && touchY <= baseY2 + panelHeight + 50) {
                                buttonPressed2 = true;
                            } else {
                                buttonPressed2 = false;
                            }
                        } else if (tutorialStep == 10) {
                            if (touchX >= buttonX2 && touchX <= buttonX2 + 120 && touchY >= baseY2 + panelHeight && touchY <= baseY2 + panelHeight + 50) {
                                buttonPressed2 = true;
                            } else {
                                buttonPressed2 = false;
                            }
                            if (touchX >= closeButtonX2 && touchX <= closeButtonX2 + 120 && touchY >= baseY2 + panelHeight && touchY <= baseY2 + panelHeight + 50) {
                                closeButtonPressed = true;
                            } else {
                                closeButtonPressed = false;
                            }
                        } else if (tutorialStep == 11) {
                            if (touchX >= buttonX2 && touchX <= buttonX2 + 120 && touchY >= baseY2 + panelHeight && touchY <= baseY2 + panelHeight + 50) {
                                buttonPressed2 = true;
                            } else {
                                buttonPressed2 = false;
                            }
                            if (touchX >= closeButtonX2 && touchX <= closeButtonX2 + 120 && touchY >= panelY3 + 10 && touchY <= panelY3 + 10 + 50) {
                                closeButtonPressed = true;
                            } else {
                                closeButtonPressed = false;
                            }
                        } else if (tutorialStep == 12) {
                            if (touchX >= buttonX2 && touchX <= buttonX2 + 120 && touchY >= baseY2 + panelHeight && touchY <= baseY2 + panelHeight + 50) {
                                buttonPressed2 = true;
                            } else {
                                buttonPressed2 = false;
                            }
                            if (touchX >= closeButtonX2 && touchX <= closeButtonX2 + 120 && touchY >= panelY3 + 10 && touchY <= panelY3 + 10 + 50) {
                                closeButtonPressed = true;
                            } else {
                                closeButtonPressed = false;
                            }
                        } else if (tutorialStep != 13 && tutorialStep != 14 && tutorialStep != 15) {
                            if (tutorialStep != 16 && tutorialStep != 17 && tutorialStep != 18 && tutorialStep != 19) {
                                if (tutorialStep == 20) {
                                    // On step 20 with a save, the box is x 330..470, y 300..350. A
                                    // miss leaves buttonPressed2 unchanged.
                                    if (pauseHasSave) {
                                        if (touchX >= 330.0F && touchX <= 470.0F && touchY >= 300.0F && touchY <= 350.0F) {
                                            buttonPressed2 = true;
                                        }
                                    } else if (touchX >= 330.0F && touchX <= 490.0F && touchY >= 355.0F && touchY <= 385.0F) {
                                        buttonPressed2 = true;
                                    } else {
                                        // A touch outside both step 20 boxes raises loginDays to
                                        // at least 1 as a side effect.
                                        if (loginDays <= 0) {
                                            loginDays = 1;
                                        }
                                        int days = loginDays - 1 + 1;
                                        if (days != 1 && days != 2 && days != 3 && days != 4 && days != 5 && days != 6 && days < 7) {
                                            buttonPressed2 = false;
                                        }
                                    }
                                } else if (tutorialStep == 21) {
                                    // Step 21's button is 130 wide and spans y 175..220. The close
                                    // box is a 40 by 40 square at x 620..660, y 70..110 with
                                    // defaults.
                                    if (touchX >= buttonX2 && touchX <= buttonX2 + 130 && touchY >= baseY2 + panelHeight + 5 && touchY <= baseY2 + panelHeight + 50) {
                                        buttonPressed2 = true;
                                    } else {
                                        buttonPressed2 = false;
                                    }
                                    if (touchX >= closeButtonX2 && touchX <= closeButtonX2 + 40 && touchY >= panelY3 + 10 && touchY <= panelY3 + 10 + 40) {
                                        closeButtonPressed = true;
                                    } else {
                                        closeButtonPressed = false;
                                    }
                                } else if (tutorialStep == 23) {
                                    if (!inDetailView) {
                                        // the first row under the touch point is marked as pressed
                                        for (int i = 0; i < 3; i++) {
                                            // Rows are 40 tall on a 70 pitch (y 96..136, 166..206,
                                            // 236..276), so at most one matches. A miss does not
                                            // clear row flags set earlier.
                                            if (touchX > 327.0F && touchY > i * 70 + 96 && touchX < 417.0F && touchY < i * 70 + 136) {
                                                if (i == 0) {
                                                    rowPressed0 = true;
                                                } else if (i == 1) {
                                                    rowPressed1 = true;
                                                } else if (i == 2) {
                                                    rowPressed2 = true;
                                                } else {
                                                    rowPressed0 = false;
                                                    rowPressed1 = false;
                                                    rowPressed2 = false;
                                                    continue;
                                                }
                                                break;
                                            }
                                        }
                                        // Rows 3 and 4 continue the 70 pitch at y 306..346 and
                                        // 376..416. A hit on an upgrade already bought leaves both
                                        // flags as they were; only a touch outside both clears
                                        // them.
                                        if (DeviceInfo.getInstance().isUnlocked()) {
                                            if (touchX > 327.0F && touchY > 306.0F && touchX < 417.0F && touchY < 346.0F) {
                                                if (!boughtQidong) {
                                                    rowPressed3 = true;
                                                }
                                            } else if (touchX > 327.0F && touchY > 376.0F && touchX < 417.0F && touchY < 416.0F) {
                                                if (!boughtEngine) {
                                                    rowPressed4 = true;
                                                }
                                            } else {
                                                rowPressed3 = false;
                                                rowPressed4 = false;
                                            }
                                        }
                                        // Item slots are tested only while the item is not owned,
                                        // and an owned slot keeps its previous flag. Slots 0..2
                                        // span y 77..141, 147..211 and 217..281 at x 703..780.
                                        if (!ItemInventory.getInstance().getItem(0).isMaxLevel()) {
                                            if (touchX > 703.0F && touchY > 77.0F && touchX < 780.0F && touchY < 141.0F) {
                                                itemPressed0 = true;
                                            } else {
                                                itemPressed0 = false;
                                            }
                                        }
                                        if (!ItemInventory.getInstance().getItem(1).isMaxLevel()) {
                                            if (touchX > 703.0F && touchY > 147.0F && touchX < 780.0F && touchY < 211.0F) {
                                                itemPressed1 = true;
                                            } else {
                                                itemPressed1 = false;
                                            }
                                        }
                                        if (!ItemInventory.getInstance().getItem(2).isMaxLevel()) {
                                            if (touchX > 703.0F && touchY > 217.0F && touchX < 780.0F && touchY < 281.0F) {
                                                itemPressed2 = true;
                                            } else {
                                                itemPressed2 = false;
                                            }
                                        }
                                    } else if (touchX > 327.0F && touchY > 96.0F && touchX < 417.0F && touchY < 136.0F) {
                                        if (!boughtQidong) {
                                            rowPressed0 = true;
                                        }
                                    } else if (touchX > 327.0F && touchY > 166.0F && touchX < 417.0F && touchY < 206.0F) {
                                        if (!boughtEngine) {
                                            rowPressed1 = true;
                                        }
                                    } else if (touchX > 327.0F && touchY > 236.0F && touchX < 417.0F && touchY < 276.0F) {
                                        if (!boughtDanqi) {
                                            rowPressed2 = true;
                                        }
                                    } else {
                                        rowPressed0 = false;
                                        rowPressed1 = false;
                                        rowPressed2 = false;
                                    }
                                    // Start and exit are tested on step 23 in both views. The
                                    // start box is 188 by 80.
                                    if (touchX > StageSelectScreen.startBtnX && touchY > StageSelectScreen.startBtnY && touchX < StageSelectScreen.startBtnX + 188 && touchY < StageSelectScreen.startBtnY + 80) {
                                        ready = true;
                                    } else {
                                        ready = false;
                                    }
                                    if (touchX > exitBtnX && touchY > exitBtnY && touchX < exitBtnX + 75 && touchY < exitBtnY + 45) {
                                        exitPressed = true;
                                    } else {
                                        exitPressed = false;
                                    }
                                } else if (tutorialStep == 24) {
                                    if (touchX >= buttonX2 && touchX <= buttonX2 + 120 && touchY >= baseY2 + panelHeight && touchY <= baseY2 + panelHeight + 50) {
                                        buttonPressed2 = true;
                                    } else {
                                        buttonPressed2 = false;
                                    }
                                    if (touchX >= closeButtonX2 && touchX <= closeButtonX2 + 120 && touchY >= panelY3 + 10 && touchY <= panelY3 + 10 + 50) {
                                        closeButtonPressed = true;
                                    } else {
                                        closeButtonPressed = false;
                                    }
                                }
                            } else if (touchX >= buttonX2 && touchX <= buttonX2 + 120 && touchY >= baseY2 + panelHeight && touchY <= baseY2 + panelHeight + 50) {
                                buttonPressed2 = true;
                            } else {
                                buttonPressed2 = false;
                            }
                        } else {
                            // Steps 13 to 15 use a shorter, wider button: x 330..460, y 100..140
                            // with defaults.
                            if (touchX >= buttonX2 && touchX <= buttonX2 + 130 && touchY >= baseY2 - 10 && touchY <= baseY2 - 10 + 40) {
                                buttonPressed2 = true;
                            } else {
                                buttonPressed2 = false;
                            }
                            if (touchX >= closeButtonX2 && touchX <= closeButtonX2 + 130 && touchY >= panelY3 + 10 && touchY <= panelY3 + 10 + 40) {
                                closeButtonPressed = true;
                            } else {
                                closeButtonPressed = false;
                            }
                        }
                    } else if (touchX >= helpBtnX + 90 && touchX <= helpBtnX + 90 + 50 && touchY >= helpBtnY - 20 && touchY <= helpBtnY - 20 + 50) {
                        helpPressed = true;
                    } else {
                        helpPressed = false;
                    }
                } else if (mode == 14) {
                    // In the mode 14 list, row r spans y 133+70r..203+70r at x 283..623. Rows are
                    // set on a hit and never cleared here.
                    for (; row < 7; row++) {
                        if (touchX > listX5 && touchY > listY5 + rowHeight3 * row && touchX < listX5 + 340 && touchY < listY5 + rowHeight3 * row + rowHeight3) {
                            listPressed[row] = true;
                        }
                    }
                } else if (mode == 19 && !lotteryBusy) {
                    if (touchX > homeBtnX && touchY > homeBtnY && touchX < homeBtnX + 75 && touchY < homeBtnY + 45) {
                        homePressed = true;
                    } else {
                        homePressed = false;
                    }
                    if (touchX >= labelX && touchX <= labelX + 140 && touchY >= labelY && touchY <= labelY + 60) {
                        leftChoicePressed = true;
                    } else {
                        leftChoicePressed = false;
                    }
                    // The right choice sits 360 to the right of the left one: x 505..645, y
                    // 415..475 with defaults.
                    if (touchX >= labelX + 360 && touchX <= labelX + 360 + 140 && touchY >= labelY && touchY <= labelY + 60) {
                        rightChoicePressed = true;
                    } else {
                        rightChoicePressed = false;
                    }
                }
            }
        }
    }

    /**
     * Plays the tick sound and schedules the next beat. It clears beatReady, marks the timer as
     * started and derives beatDelay from the previous and next entries of beatTable.
     */
    public final void advance() {
        SoundPlayer.play(SoundManager.TICK);
        int remaining = 16 - lastBeat;
        beatReady = false;
        timerStarted = true;
        // remaining is taken from the previous lastBeat before this assignment replaces it with
        // the next table entry, so this order matters. The delay is (16 - old + new + (new % 2 +
        // 1) * 16) / lotteryScale. With old 5, new 3 and scale 0.5 it is (11 + 3 + 32) * 2 = 92.
        // With old 0, new 0 it is (16 + 0 + 16) * 2 = 64. An odd entry adds 32 instead of 16, and
        // a negative odd entry has remainder -1 in Java, so it adds nothing. With lotteryScale 0
        // the product is infinite, and for a positive sum the cast gives Integer.MAX_VALUE.
        beatDelay = (int) ((remaining + (lastBeat = beatTable[beatIndex]) + (lastBeat % 2 + 1) * 16) * (1.0F / lotteryScale));
        // beatIndex grows with no wrap. It must still index beatTable (11 entries) on the next
        // call, or the read throws ArrayIndexOutOfBoundsException.
        beatIndex++;
    }

	/*
	 * Car-selection screen. It draws the stat bars, the sliding row of car icons and the duel list,
	 * and maps the selected car's rotation to frame indices. The rendering state is static, so every
	 * instance shares the same frame buffer, camera and selection.
	 */

    public int panelX2 = 100;
    public int panelY2 = 15;
    public int closeButtonX = 655;
    public int closeButtonY = 25;

    /**
     * Animates the speed and acceleration bars toward their targets by 4 pixels per call. For an
     * owned car the target is the base stat plus upgrade level * 2, otherwise the base stat alone.
     * Example: base 100 at level 3 gives 106, and the width runs 0, 4, ... 104, 108, then snaps to
     * 106. So one frame can overshoot by up to 3 pixels. A lower target, such as after switching
     * to a weaker car, snaps down at once instead of shrinking.
     */
    private void drawProgressBars() {
        // A pending loading flag restarts both bars from zero on this call only, then clears
        // itself.
        if (loading) {
            speedBarWidth = 0;
            accelBarWidth = 0;
            loading = false;
        }

        if (CarUnlocks.getInstance().getOwnedCars()[selectedCar]) {
            if (speedBarWidth < com.jallatro.tools.CarData.baseStats[selectedCar][0] +
                ItemStore.getInstance().getItem(selectedCar).getLevel() * 2) speedBarWidth += 4;
            else speedBarWidth = com.jallatro.tools.CarData.baseStats[selectedCar][0] +
                     ItemStore.getInstance().getItem(selectedCar).getLevel() * 2;
            if (accelBarWidth < com.jallatro.tools.CarData.baseStats[selectedCar][1] +
                ItemStore.getInstance().getItem(selectedCar).getLevel() * 2) accelBarWidth += 4;
            else accelBarWidth = com.jallatro.tools.CarData.baseStats[selectedCar][1] +
                     ItemStore.getInstance().getItem(selectedCar).getLevel() * 2;
        } else {
            if (speedBarWidth < com.jallatro.tools.CarData.baseStats[selectedCar][0]) speedBarWidth += 4;
            else speedBarWidth = com.jallatro.tools.CarData.baseStats[selectedCar][0];
            if (accelBarWidth < com.jallatro.tools.CarData.baseStats[selectedCar][1]) accelBarWidth += 4;
            else accelBarWidth = com.jallatro.tools.CarData.baseStats[selectedCar][1];
        }

        // Each background bar is drawn before its fill so the fill lands on top. The fill is 10
        // pixels high and sits 2 pixels lower.
        ImageDraw.drawImage(frameBuffer, "jindutiap_lite",
                            progressBarX + 130, progressBarY + 20, 0, 0,
                            255, false, null);
        ImageDraw.drawImage(frameBuffer, "car_xinxitiao_lite",
                            progressBarX + 130, progressBarY + 20 + 2,
                            speedBarWidth, 10, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "jindutiap_lite",
                            progressBarX + 130, progressBarY + 65, 0, 0,
                            255, false, null);
        ImageDraw.drawImage(frameBuffer, "car_xinxitiao_lite",
                            progressBarX + 130, progressBarY + 65 + 2,
                            accelBarWidth, 10, 255, false, null);

        // Blinking upgrade marker at the end of both bars
        if (CarUnlocks.getInstance().getOwnedCars()[selectedCar] &&
            !ItemStore.getInstance().getItem(selectedCar).isFullyUpgraded() &&
            (com.game.net.GameNetManager.getInstance().getPlayer().getMode() != 1 ||
             carMode != 20 && carMode != 21)) {
            // Integer division by 500 ms and then modulo 2 shows the markers for half a second and
            // hides them for half a second. They sit at the bar's current fill end, so they follow
            // the growing bar.
            if (System.currentTimeMillis() / 500L % 2L == 1L) {
                ImageDraw.drawImage(frameBuffer, "qianghua_sudu",
                                    progressBarX + 130 + speedBarWidth,
                                    progressBarY + 20 + 2, 0, 0, 255, false,
                                    null);
                ImageDraw.drawImage(frameBuffer, "qianghua_sudu",
                                    progressBarX + 130 + accelBarWidth,
                                    progressBarY + 65 + 2, 0, 0, 255, false,
                                    null);
            }
        }
    }

    /**
     * Draws the car icon row. At rest it shows four icons from firstVisibleCar onward. While a
     * page request is active it draws five, so one icon can slide in as the row moves by
     * carIconScroll. A previous-page scroll reads index firstVisibleCar - 1, so it needs
     * firstVisibleCar >= 1. Any scroll reads up to firstVisibleCar + 4, which must stay inside the
     * owned-cars array.
     */
    private void drawCarIcons() {
        int i;
        if (prevPageRequested) {
            if (scrollingLeftFast) {
                carIconScroll += 15;
            } else {
                carIconScroll += 10;
            }

            for (i = 0; i < 5; i++) {
                if (selectedCar == firstVisibleCar + i - 1) {
                    ImageDraw.drawImage(frameBuffer,
                                        "car_iconpre_" + (firstVisibleCar + i - 1),
                                        carIconX + (i - 1) * carIconSpacing + carIconScroll,
                                        carIconY, 0, 0, 255, false, null);
                } else {
                    ImageDraw.drawImage(frameBuffer,
                                        "car_iconnor_" + (firstVisibleCar + i - 1),
                                        carIconX + (i - 1) * carIconSpacing + carIconScroll,
                                        carIconY, 0, 0, 255, false, null);
                }


                if (CarUnlocks.getInstance().getOwnedCars()[firstVisibleCar + i - 1]) {
                    ImageDraw.drawImage(frameBuffer, "car_had",
                                        carIconX + (i - 1) * carIconSpacing + carIconScroll,
                                        carIconY, 0, 0, 255, false, null);
                }

            }

            // The offset resets and the first index shifts in the same frame, so the next resting
            // draw lines up with where the sliding icons ended.
            if (carIconScroll >= 120) {
                carIconScroll = 0;
                firstVisibleCar--;
                // A fast scroll clears only its fast flag on the first step and leaves the page
                // request set, so the row moves two positions. Going left that is 120 / 15 = 8
                // frames, then 120 / 10 = 12 frames at normal speed.
                if (scrollingLeftFast) {
                    scrollingLeftFast = false;
                } else {
                    prevPageRequested = false;
                }
            }
        } else if (nextPageRequested) {
            if (scrollingRightFast) {
                carIconScroll += 15;
            } else {
                carIconScroll += 8;
            }

            for (i = 0; i < 5; i++) {
                if (selectedCar == firstVisibleCar + i) {
                    ImageDraw.drawImage(frameBuffer,
                                        "car_iconpre_" + (firstVisibleCar + i),
                                        carIconX + carIconSpacing * i - carIconScroll,
                                        carIconY, 0, 0, 255, false, null);
                } else {
                    ImageDraw.drawImage(frameBuffer,
                                        "car_iconnor_" + (firstVisibleCar + i),
                                        carIconX + carIconSpacing * i - carIconScroll,
                                        carIconY, 0, 0, 255, false, null);
                }


                if (CarUnlocks.getInstance().getOwnedCars()[firstVisibleCar + i]) {
                    ImageDraw.drawImage(frameBuffer, "car_had",
                                        carIconX + carIconSpacing * i - carIconScroll,
                                        carIconY, 0, 0, 255, false, null);
                }

            }


            // Going right at normal speed, one position takes 120 / 8 = 15 frames.
            if (carIconScroll >= 120) {
                firstVisibleCar++;
                carIconScroll = 0;
                if (scrollingRightFast) {
                    scrollingRightFast = false;
                } else {
                    nextPageRequested = false;
                }
            }
        } else {
            for (i = 0; i < 4; i++) {
                if (selectedCar == firstVisibleCar + i) {
                    ImageDraw.drawImage(frameBuffer,
                                        "car_iconpre_" + (firstVisibleCar + i),
                                        carIconX + carIconSpacing * i,
                                        carIconY, 0, 0, 255, false, null);
                } else {
                    ImageDraw.drawImage(frameBuffer,
                                        "car_iconnor_" + (firstVisibleCar + i),
                                        carIconX + carIconSpacing * i,
                                        carIconY, 0, 0, 255, false, null);
                }


                if (CarUnlocks.getInstance().getOwnedCars()[firstVisibleCar + i])
                    ImageDraw.drawImage(frameBuffer, "car_had",
                                        carIconX + carIconSpacing * i,
                                        carIconY, 0, 0, 255, false, null);


            }

        }
    }

    // Projects the four corner vertices to screen space and maps the car's rotation to frame indices
    private void updateTilt() {
        cameraPointA = polygonManager.getTransformedVertex(cornerVertexIds[0], 2);
        cameraPointB = polygonManager.getTransformedVertex(cornerVertexIds[1], 2);
        bottomLeft = polygonManager.getTransformedVertex(cornerVertexIds[2], 2);
        bottomRight = polygonManager.getTransformedVertex(cornerVertexIds[3], 2);

        cameraPointA = Interact2D.project3D2D(camera, frameBuffer, cameraPointA);
        cameraPointB = Interact2D.project3D2D(camera, frameBuffer, cameraPointB);
        bottomLeft = Interact2D.project3D2D(camera, frameBuffer, bottomLeft);
        bottomRight = Interact2D.project3D2D(camera, frameBuffer, bottomRight);

        topLeftXy[0] = cameraPointA.x;
        topLeftXy[1] = cameraPointA.y;

        topRightXy[0] = cameraPointB.x;
        topRightXy[1] = cameraPointB.y;

        bottomLeftXy[0] = bottomLeft.x;
        bottomLeftXy[1] = bottomLeft.y;

        bottomRightXy[0] = bottomRight.x;
        bottomRightXy[1] = bottomRight.y;

        // carRotations has 11 entries, so selectedCar must be 0 to 10 here.
        heading = carRotations[selectedCar];

        // The tilt checks run in order and adjacent bands share their edges, so the later band
        // wins on an edge. For example, 230 matches 225-230 and then 230-235, which gives 6. The
        // index rises from 1 to 9 between 90 and 140 degrees, holds 10 up to 215, and falls back
        // to 1 by 260. Everything below 90 or above 260 gives 0.
        if (heading < 90.0F || heading > 260.0F) {
            tiltIndex = 0;
        }

        if (heading >= 90.0F && heading <= 100.0F) {
            tiltIndex = 1;
        }

        if (heading >= 100.0F && heading <= 105.0F) {
            tiltIndex = 2;
        }

        if (heading >= 105.0F && heading <= 110.0F) {
            tiltIndex = 3;
        }

        if (heading >= 110.0F && heading <= 115.0F) {
            tiltIndex = 4;
        }

        if (heading >= 115.0F && heading <= 120.0F) {
            tiltIndex = 5;
        }

        if (heading >= 120.0F && heading <= 125.0F) {
            tiltIndex = 6;
        }

        if (heading >= 120.0F && heading <= 125.0F) {
            tiltIndex = 6;
        }

        if (heading >= 125.0F && heading <= 130.0F) {
            tiltIndex = 7;
        }

        if (heading >= 130.0F && heading <= 135.0F) {
            tiltIndex = 8;
        }

        if (heading >= 135.0F && heading <= 140.0F) {
            tiltIndex = 9;
        }

        if (heading >= 135.0F && heading <= 140.0F) {
            tiltIndex = 9;
        }

        if (heading >= 140.0F && heading <= 215.0F) {
            tiltIndex = 10;
        }

        if (heading >= 215.0F && heading <= 220.0F) {
            tiltIndex = 9;
        }

        if (heading >= 220.0F && heading <= 225.0F) {
            tiltIndex = 8;
        }

        if (heading >= 225.0F && heading <= 230.0F) {
            tiltIndex = 7;
        }

        if (heading >= 230.0F && heading <= 235.0F) {
            tiltIndex = 6;
        }

        if (heading >= 235.0F && heading <= 240.0F) {
            tiltIndex = 5;
        }

        if (heading >= 240.0F && heading <= 245.0F) {
            tiltIndex = 4;
        }

        if (heading >= 245.0F && heading <= 250.0F) {
            tiltIndex = 3;
        }

        if (heading >= 250.0F && heading <= 255.0F) {
            tiltIndex = 2;
        }

        if (heading >= 255.0F && heading <= 260.0F) {
            tiltIndex = 1;
        }

        if (heading >= 260.0F) {
            tiltIndex = 0;
        }

        // Turn frames run in 5-degree bands on either side of the 90-260 span, where turnIndex is
        // 0. As with tilt, a later band wins on a shared edge: 60 matches 55-60 and then 60-65,
        // which gives 6. A heading in no band, such as 265, leaves turnIndex as it was after the
        // last call.
        if (heading > 90.0F && heading < 260.0F) {
            turnIndex = 0;
        }

        if (heading < 30.0F && heading > 330.0F) {
            turnIndex = 15;
        }

        if ((heading >= 30.0F && heading <= 35.0F) || (heading >= 325.0F && heading <= 330.0F)) {
            turnIndex = 14;
        }

        if ((heading >= 35.0F && heading <= 40.0F) || (heading >= 320.0F && heading <= 325.0F)) {
            turnIndex = 13;
        }

        if ((heading >= 40.0F && heading <= 45.0F) || (heading >= 315.0F && heading <= 320.0F)) {
            turnIndex = 12;
        }

        if ((heading >= 35.0F && heading <= 40.0F) || (heading >= 320.0F && heading <= 325.0F)) {
            turnIndex = 11;
        }

        if ((heading >= 40.0F && heading <= 45.0F) || (heading >= 315.0F && heading <= 320.0F)) {
            turnIndex = 10;
        }

        if ((heading >= 45.0F && heading <= 50.0F) || (heading >= 310.0F && heading <= 315.0F)) {
            turnIndex = 9;
        }

        if ((heading >= 50.0F && heading <= 55.0F) || (heading >= 305.0F && heading <= 310.0F)) {
            turnIndex = 8;
        }

        if ((heading >= 55.0F && heading <= 60.0F) || (heading >= 300.0F && heading <= 305.0F)) {
            turnIndex = 7;
        }

        if ((heading >= 60.0F && heading <= 65.0F) || (heading >= 295.0F && heading <= 300.0F)) {
            turnIndex = 6;
        }

        if ((heading >= 65.0F && heading <= 70.0F) || (heading >= 290.0F && heading <= 295.0F)) {
            turnIndex = 5;
        }

        if ((heading >= 70.0F && heading <= 75.0F) || (heading >= 285.0F && heading <= 290.0F)) {
            turnIndex = 4;
        }

        if ((heading >= 75.0F && heading <= 80.0F) || (heading >= 280.0F && heading <= 285.0F)) {
            turnIndex = 3;
        }

        if ((heading >= 80.0F && heading <= 85.0F) || (heading >= 275.0F && heading <= 280.0F)) {
            turnIndex = 2;
        }

        if ((heading >= 85.0F && heading <= 90.0F) || (heading >= 270.0F && heading <= 275.0F)) {
            turnIndex = 1;
        }

        int currentTilt = tiltIndex;
        int currentTurn = turnIndex;
    }

    /**
     * Draws the duel screen over a full 800x480 backdrop, then a page of up to five rows from the
     * skills list starting at duelRowIndex.
     */
    private void drawPvpScreen() {
        ImageDraw.drawImage(frameBuffer, "black_bg",
                            0, 0, 800, 480, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "pvp_top",
                            panelX2, panelY2, 610, 52, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "pvp_black_bg",
                            panelX2 - 1, panelY2 + 50, 610, 400, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "pvp_black_bg1",
                            panelX2 + 7, panelY2 + 77, 210, 362, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "pvp_car_bg",
                            panelX2 + 200, panelY2 + 45, 0, 0, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "pvp_txt1",
                            panelX2 + 30, panelY2 + 10, 0, 0, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "pvp_txt2",
                            panelX2 + 32, panelY2 + 57, 0, 0, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "pvp_txt3",
                            panelX2 + 244, panelY2 + 306, 0, 0, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "my_info_close_lite",
                            closeButtonX, closeButtonY, 0, 0, 255, false, null);

        // The start button swaps to its pressed image while buttonPressed is set.
        if (buttonPressed)
            ImageDraw.drawImage(frameBuffer, "pvp_start_fight2_lite",
                                panelX2 + 400, panelY2 + 370, 0, 0, 255, false, null);
        else {
            ImageDraw.drawImage(frameBuffer, "pvp_start_fight1_lite",
                                panelX2 + 400, panelY2 + 370, 0, 0, 255, false, null);
        }

        // The loop stops at five rows or at the end of the list, whichever comes first. Every
        // element read here must be a RaceConfig, or the cast throws.
        for (int i = 0; i < 5 && com.jallatro.data.GameState.getInstance().getSkills().size() > duelRowIndex + i; i++) {
            // Rows alternate between two line images and are rowHeight2 apart. Row 3 sits at goldY
            // + 210, which is 310 with the defaults.
            if (i % 2 == 0)
                ImageDraw.drawImage(frameBuffer, "rank_rank_line1_lite",
                                    goldX, goldY + rowHeight2 * i,
                                    0, 0, 255, false, null);
            else {
                ImageDraw.drawImage(frameBuffer, "rank_rank_line2_lite",
                                    goldX, goldY + rowHeight2 * i,
                                    0, 0, 255, false, null);
            }
            // The portrait image name is "head" followed by the driver's head id. The car image is
            // picked the same way from the car id.
            ImageDraw.drawImage(frameBuffer, "head" + ((RaceConfig) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex + i)).getHeadId(), goldX +
                                22, goldY + rowHeight2 * i + 5, 40, 40, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "car_iconpre_" +
                                ((RaceConfig) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex + i)).getCarId() + "_lite",
                                goldX + 70, goldY + rowHeight2 * i, 0, 0, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "rank_lv_text",
                                goldX + 70, goldY + rowHeight2 * i + 45,
                                0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "rank_next_lv",
                                goldX + 90, goldY + rowHeight2 * i + 45,
                                0, 0, 255, false, null);
            ImageDraw.drawText(frameBuffer,
                                ((RaceConfig) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex + i)).getLevel() + "",
                                goldX + 95, goldY + rowHeight2 * i + 45, "zhanghao_num_", 13);

            // Result 0 and result 1 each draw their own badge at slightly different x offsets. Any
            // other result draws none.
            if (((RaceConfig) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex + i)).getResult() == 0) {
                ImageDraw.drawImage(frameBuffer, "rank_bai_lite",
                                    goldX + 120, goldY + rowHeight2 * i + 30,
                                    0, 0, 255, false, null);
            } else if (((RaceConfig) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex + i)).getResult() == 1) {
                ImageDraw.drawImage(frameBuffer, "rank_sheng_lite",
                                    goldX + 110, goldY + rowHeight2 * i + 30,
                                    0, 0, 255, false, null);
            }
        }
        updateFireworks(230, -90);
    }

	/*
	 * Ranking screen with three tabs chosen by difficulty, plus a separate duel history view. All
	 * drawing goes to the static frameBuffer, which must be set before any drawing.
	 */
	public int backBtnX2 = 462, backBtnY2 =90,backX2 = 10,backY2 = 90,//返回按钮X Y
	         tabX=15,tabSpacing=150;	
	public boolean backBtnPressed=false;
	/**
	 * Draws one frame. Each call during a slide advances offsetY2 by one step, so it has to run
	 * every frame until the slide ends.
	 */
	private void draw() {
		com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
				800, 480, 255, false, null);
		com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_back", backX2,
				backY2, 512, 368, 255, false, null);
		if(backBtnPressed){
			com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
					"rank_btnback_pre", backBtnX2, backBtnY2, 0, 0, 255, false, null);
		}else{
			com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
					"rank_btnback_nor", backBtnX2, backBtnY2, 0, 0, 255, false, null);
		}
		 
			// Only the tab button matching difficulty uses its pressed image.
			if (difficulty == 0) {
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
						"rank_btn_zongbangpre", tabX, helpRowY, 0, 0, 255, false, null);
			} else {
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
						"rank_btn_zongbangnor", tabX, helpRowY, 0, 0, 255, false, null);
			}
			
			 
				if (difficulty== 2) {
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
							"rank_btn_wangzhepre", tabX + tabSpacing * 2, helpRowY, 0, 0, 255, false, null);
				} else {
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
							"rank_btn_wangzhenor", tabX + tabSpacing * 2, helpRowY, 0, 0, 255, false, null);
				}
			
			
				if (difficulty== 1) {
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
							"rank_btn_tiantipre", tabX + tabSpacing, helpRowY, 0, 0, 255, false, null);
				} else {
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
							"rank_btn_tiantinor", tabX + tabSpacing, helpRowY, 0, 0, 255, false, null);
				}
			switch(difficulty){
			case 0:// 总榜
				if(pageNext){//翻页
					
					// Per-frame scroll step. offsetY2 is shared by all three lists and by the duel
					// scroll, so only one slide may run at a time.
					offsetY2+=com.jallatro.tools.GameState.maxLives;
					
					// Eight rows instead of seven, so the next entry slides up into view from
					// below. There is no size check here, so the list must hold at least
					// listOffset+8 entries, or get() throws.
					for (int i = 0; i < 8; i++) {
						if (i%2 == 0) {		
							// Stripes use goldY without offsetY2, so they stay still while the
							// rows slide. Only even rows get one.
							com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_rank_line",
									goldX, goldY+rowHeight2*i, 0, 0, 255, false, null);						
						}
						/*********** 名次图标  *********/
						if(listOffset+i==0){	
							com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_1icon", iconX,
									iconY2-offsetY2, 40,40, 255, false, null);
			  			}else if(listOffset+i==1){
							com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_2icon", iconX,
									iconY2+rowHeight2*i-offsetY2,40,40, 255, false, null);
							 
						}else if(listOffset+i==2){
							com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_3icon", iconX, iconY2+rowHeight2*i-offsetY2,
									40,40, 255, false, null);
						}else{
							// Same 1-based rank as the static view, shifted with the slide.
							com.jallatro.tools.ImageDraw.drawText(frameBuffer,""+(listOffset+i+1), iconX+8, iconY2+rowHeight2*i+10-offsetY2,
									"show1_num",13);
						}	
						 
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_lv_text", altPowerX, altPowerY+	rowHeight2*i-offsetY2, 0, 0, 255, false, null);
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_next_lv", altPowerX+25, altPowerY+ 5+rowHeight2*i-offsetY2, 0, 0, 255, false, null);
						
						com.jallatro.tools.ImageDraw.drawText(frameBuffer,
								""+((RaceConfig) com.jallatro.data.GameState.getInstance().getProps().get(listOffset+i)).getLevel(),altPowerX+40+numOffset,
								 altPowerY+rowHeight2*i-offsetY2, "zhanghao_num_", 13);
						 
					 
					}
					// offsetY2 grows by one step per frame and may overshoot rowHeight2. Either
					// way it resets to 0 and the window moves down one row. With a step of 10 and
					// rowHeight2 of 70, the slide takes 7 frames.
					if(offsetY2>=rowHeight2){//翻页结束
						offsetY2=0;
						pageNext=false;
						listOffset++;
					}
				}else if(pagePrev){//翻页
					
					offsetY2+=com.jallatro.tools.GameState.maxLives;
					
					// Starting at -1 draws the row above the window, which slides down into the
					// top slot as offsetY2 grows. In Java -1 % 2 is -1, so that row gets no
					// stripe. The list is read here without a size check, so listOffset must be at
					// least 1 and the list must hold listOffset+7 entries, or get() throws.
					for (int i = -1; i < 7; i++) {
						if (i%2 == 0) {		
							com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_rank_line",
									goldX, goldY+rowHeight2*i, 0, 0, 255, false, null);						
						}
						/*********** 名次图标  *********/
						if(listOffset+i==0){	
							com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_1icon", iconX,
									iconY2+rowHeight2*i+offsetY2, 40,40, 255, false, null);
			  			}else if(listOffset+i==1){
							com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_2icon", iconX,
									iconY2+rowHeight2*i+offsetY2,40,40, 255, false, null);
							 
						}else if(listOffset+i==2){
							com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_3icon", iconX, iconY2+rowHeight2*i+offsetY2,
									40,40, 255, false, null);
						}else{
							com.jallatro.tools.ImageDraw.drawText(frameBuffer,""+(listOffset+i+1), iconX+8, iconY2+rowHeight2*i+10+offsetY2,
									"show1_num",13);
						}	
						 
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_lv_text", altPowerX, altPowerY+	rowHeight2*i+offsetY2, 0, 0, 255, false, null);
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_next_lv", altPowerX+25, altPowerY+ 5+rowHeight2*i+offsetY2, 0, 0, 255, false, null);
						
						com.jallatro.tools.ImageDraw.drawText(frameBuffer,
								""+((RaceConfig) com.jallatro.data.GameState.getInstance().getProps().get(listOffset+i)).getLevel(),altPowerX+40+numOffset,
								 altPowerY+rowHeight2*i+offsetY2, "zhanghao_num_", 13);
						 
					 
					}
					// After a backward slide listOffset drops by one, so the row that was drawn at
					// -1 becomes the top row.
					if(offsetY2>=rowHeight2){//翻页结束
						offsetY2=0;
						pagePrev=false;
						listOffset--;
					}
				}else{
					
				
				// Static view: at most seven rows, stopping as soon as the list runs out, so an
				// empty list draws no rows.
				for (int i = 0; i < 7 && com.jallatro.data.GameState.getInstance().getProps().size() > listOffset+i; i++) {
					if (i%2 == 0) {				
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_rank_line",
								goldX, goldY+rowHeight2*i, 0, 0, 255, false, null);						
					}
					
					 
					/*********** 名次图标  *********/
					if(listOffset+i==0){	
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_1icon", iconX,
								iconY2, 40,40, 255, false, null);
		  			}else if(listOffset+i==1){
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_2icon", iconX,
								iconY2+rowHeight2*i,40,40, 255, false, null);
						 
					}else if(listOffset+i==2){
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_3icon", iconX, iconY2+rowHeight2*i,
								40,40, 255, false, null);
					}else{
						// Ranks are 1-based: listOffset 5 with i 0 shows "6". Ranks 1 to 3 get
						// icons instead of a number.
						com.jallatro.tools.ImageDraw.drawText(frameBuffer,""+(i+1+listOffset), iconX+8, iconY2+rowHeight2*i+10,
								"show1_num",13);
					}
					
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_lv_text", altPowerX, altPowerY+rowHeight2*i, 0, 0, 255, false, null);
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_next_lv", altPowerX+25, altPowerY+ 5+rowHeight2*i, 0, 0, 255, false, null);
					
					com.jallatro.tools.ImageDraw.drawText(frameBuffer,
							""+((RaceConfig) com.jallatro.data.GameState.getInstance().getProps().get(listOffset+i)).getLevel(),altPowerX+40+numOffset,
							 altPowerY+rowHeight2*i, "zhanghao_num_", 13);
				 
				}
			}
				break;
			case 1:// 天梯赛
				drawRankScreen();
				break;
			case 2://王者赛
				drawWangzheList();
				break;
			}			
	}

	/**
	 * Same paging as the 总榜 tab, but reads RaceConfig items from getTracks() instead of getProps().
	 */
	private void drawWangzheList(){
		
		if(pageNext){//翻页
			
			offsetY2+=com.jallatro.tools.GameState.maxLives;
			
			for (int i = 0; i < 8; i++) {
				if (i%2 == 0) {		
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_rank_line",
							goldX, goldY+rowHeight2*i, 0, 0, 255, false, null);						
				}
				/*********** 名次图标  *********/
				if(listOffset+i==0){	
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_1icon", iconX,
							iconY2-offsetY2, 40,40, 255, false, null);
	  			}else if(listOffset+i==1){
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_2icon", iconX,
							iconY2+rowHeight2*i-offsetY2,40,40, 255, false, null);
					 
				}else if(listOffset+i==2){
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_3icon", iconX, iconY2+rowHeight2*i-offsetY2,
							40,40, 255, false, null);
				}else{
					com.jallatro.tools.ImageDraw.drawText(frameBuffer,""+(listOffset+i+1), iconX+8, iconY2+rowHeight2*i+10-offsetY2,
							"show1_num",13);
				}	
				 
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_lv_text", altPowerX, altPowerY+	rowHeight2*i-offsetY2, 0, 0, 255, false, null);
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_next_lv", altPowerX+25, altPowerY+ 5+rowHeight2*i-offsetY2, 0, 0, 255, false, null);
				
				com.jallatro.tools.ImageDraw.drawText(frameBuffer,
						""+((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(listOffset+i)).getLevel(),altPowerX+40+numOffset,
						 altPowerY+rowHeight2*i-offsetY2, "zhanghao_num_", 13);
				 
			 
			}
			// Ends the forward slide. The shared offset returns to 0 for the next slide.
			if(offsetY2>=rowHeight2){//翻页结束
				offsetY2=0;
				pageNext=false;
				listOffset++;
			}
		}else if(pagePrev){//翻页
			
			offsetY2+=com.jallatro.tools.GameState.maxLives;
			
			for (int i = -1; i < 7; i++) {
				if (i%2 == 0) {		
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_rank_line",
							goldX, goldY+rowHeight2*i, 0, 0, 255, false, null);						
				}
				/*********** 名次图标  *********/
				if(listOffset+i==0){	
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_1icon", iconX,
							iconY2+rowHeight2*i+offsetY2, 40,40, 255, false, null);
	  			}else if(listOffset+i==1){
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_2icon", iconX,
							iconY2+rowHeight2*i+offsetY2,40,40, 255, false, null);
					 
				}else if(listOffset+i==2){
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_3icon", iconX, iconY2+rowHeight2*i+offsetY2,
							40,40, 255, false, null);
				}else{
					com.jallatro.tools.ImageDraw.drawText(frameBuffer,""+(listOffset+i+1), iconX+8, iconY2+rowHeight2*i+10+offsetY2,
							"show1_num",13);
				}	
				 
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_lv_text", altPowerX, altPowerY+	rowHeight2*i+offsetY2, 0, 0, 255, false, null);
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_next_lv", altPowerX+25, altPowerY+ 5+rowHeight2*i+offsetY2, 0, 0, 255, false, null);
				
				com.jallatro.tools.ImageDraw.drawText(frameBuffer,
						""+((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(listOffset+i)).getLevel(),altPowerX+40+numOffset,
						 altPowerY+rowHeight2*i+offsetY2, "zhanghao_num_", 13);
				 
			 
			}
			if(offsetY2>=rowHeight2){//翻页结束
				offsetY2=0;
				pagePrev=false;
				listOffset--;
			}
		}else{
			
		
		for (int i = 0; i < 7 && com.jallatro.data.GameState.getInstance().getTracks().size() > listOffset+i; i++) {
			if (i%2 == 0) {				
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_rank_line",
						goldX, goldY+rowHeight2*i, 0, 0, 255, false, null);						
			}
		 
			/*********** 名次图标  *********/
			if(listOffset+i==0){	
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_1icon", iconX,
						iconY2, 40,40, 255, false, null);
  			}else if(listOffset+i==1){
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_2icon", iconX,
						iconY2+rowHeight2*i,40,40, 255, false, null);
				 
			}else if(listOffset+i==2){
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_3icon", iconX, iconY2+rowHeight2*i,
						40,40, 255, false, null);
			}else{
				com.jallatro.tools.ImageDraw.drawText(frameBuffer,""+(i+1+listOffset), iconX+8, iconY2+rowHeight2*i+10,
						"show1_num",13);
			}
			
			com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_lv_text", altPowerX, altPowerY+rowHeight2*i, 0, 0, 255, false, null);
			com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_next_lv", altPowerX+25, altPowerY+ 5+rowHeight2*i, 0, 0, 255, false, null);
			
			com.jallatro.tools.ImageDraw.drawText(frameBuffer,
					""+((RaceConfig) com.jallatro.data.GameState.getInstance().getTracks().get(listOffset+i)).getLevel(),altPowerX+40+numOffset,
					 altPowerY+rowHeight2*i, "zhanghao_num_", 13);
		 
		}
		}
	}
	/**
	 * Duel history view. It lists RaceConfig items from getSkills(), with duelRowIndex as the
	 * first visible row, and shares offsetY2 with the rank lists.
	 */
	private void drawDuel(){
		com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
				800, 480, 255, false, null);
		com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_back", backX2,
				backY2, 512, 368, 255, false, null);
		if(backBtnPressed){
			com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
					"rank_btnback_pre", backBtnX2, backBtnY2, 0, 0, 255, false, null);
		}else{
			com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
					"rank_btnback_nor", backBtnX2, backBtnY2, 0, 0, 255, false, null);
		}
		 
		com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_duizhan", tabX,
				helpRowY, 0, 0, 255, false, null);
		
		
		if(duelScrollUp){//滚动
			offsetY2+=com.jallatro.tools.GameState.maxLives;
			// No size check while sliding: the list must hold duelRowIndex+8 records.
			for (int i = 0; i < 8; i++) {
				if (i%2 == 0) {				
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_rank_line",
							goldX, goldY+rowHeight2*i, 0, 0, 255, false, null);
				}
				 
				
				// Result 0 draws the loss mark and 1 the win mark. Any other value draws no mark.
				if(((RaceConfig) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex+i)).getResult()==0){
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_bai",
							iconX-10, iconY2+rowHeight2*i-offsetY2-2,
							 0, 0, 255, false, null);
				}else if(((RaceConfig) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex+i)).getResult()==1){
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_sheng",
							iconX-10, iconY2+rowHeight2*i-offsetY2-2, 0, 0, 255, false, null);
				}
				 
				
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_lv_text", altPowerX, altPowerY+	rowHeight2*i-offsetY2, 0, 0, 255, false, null);
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_next_lv", altPowerX+25, altPowerY+ 5+rowHeight2*i-offsetY2, 0, 0, 255, false, null);
				
				com.jallatro.tools.ImageDraw.drawText(frameBuffer,
						""+((RaceConfig) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex+i)).getLevel(),altPowerX+40+numOffset,
						 altPowerY+rowHeight2*i-offsetY2, "zhanghao_num_", 13);
				 
				 
			}
			// Ends the upward scroll one row later, as in the rank lists.
			if(offsetY2>=rowHeight2){
				offsetY2=0;
				duelScrollUp=false;
				duelRowIndex++;
			}
			// Returning skips the static list, so rows are not drawn twice during a sliding frame.
			return;
		}else{
			if(duelScrollDown){
				offsetY2+=com.jallatro.tools.GameState.maxLives;
				// As in the rank lists, row -1 slides down from above. duelRowIndex must be at
				// least 1 and the list must hold duelRowIndex+7 records.
				for (int i = -1; i < 7; i++) {
					if (i%2 == 0) {				
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_rank_line",
								goldX, goldY+rowHeight2*i, 0, 0, 255, false, null);
					}
					
					if(((RaceConfig) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex+i)).getResult()==0){
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_bai",
								iconX-10, iconY2+rowHeight2*i+offsetY2-2,
								 0, 0, 255, false, null);
					}else if(((RaceConfig) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex+i)).getResult()==1){
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_sheng",
								iconX-10, iconY2+rowHeight2*i+offsetY2-2, 0, 0, 255, false, null);
					}
				 
					
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_lv_text", altPowerX, altPowerY+	rowHeight2*i+offsetY2, 0, 0, 255, false, null);
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_next_lv", altPowerX+25, altPowerY+ 5+rowHeight2*i+offsetY2, 0, 0, 255, false, null);
					
					com.jallatro.tools.ImageDraw.drawText(frameBuffer,
							""+((RaceConfig) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex+i)).getLevel(),altPowerX+40+numOffset,
							 altPowerY+rowHeight2*i+offsetY2, "zhanghao_num_", 13);
					
					
				}
				if(offsetY2>=rowHeight2){
					offsetY2=0;
					duelScrollDown=false;
					duelRowIndex--;
				}
				return;
			}
		// Static duel view: at most seven rows, stopping at the first missing record.
		for (int i = 0; i < 7; i++) {
			if (i%2 == 0) {				
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_rank_line",
						goldX, goldY+rowHeight2*i, 0, 0, 255, false, null);
			}
			// The stripe for the first missing row is drawn before this check, so an empty list
			// still shows one stripe at the top.
			if(com.jallatro.data.GameState.getInstance().getSkills().size()<=duelRowIndex+i){
				return;
			}
			
			com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_lv_text", altPowerX, altPowerY+rowHeight2*i, 0, 0, 255, false, null);
			com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_next_lv", altPowerX+25, altPowerY+ 5+rowHeight2*i, 0, 0, 255, false, null);
			
			com.jallatro.tools.ImageDraw.drawText(frameBuffer,
					""+((RaceConfig) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex+i)).getLevel(),altPowerX+40+numOffset,
					 altPowerY+rowHeight2*i, "zhanghao_num_", 13);
			
			/*********** 胜负标记　*********/ 
			if(((RaceConfig) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex+i)).getResult()==0){
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_bai",
						iconX-10, iconY2-offsetY2+rowHeight2*i-2,
						 0, 0, 255, false, null);
			}else if(((RaceConfig) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex+i)).getResult()==1){
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_sheng",
						iconX-10, iconY2+rowHeight2*i-offsetY2-2, 0, 0, 255, false, null);
			}
		 
		}
		}
	}

	/*
	 * Menu state that all screens share lives in static fields. Each instance holds its own button
	 * layout and pressed flags.
	 */
	public static boolean overlayVisible = false;
	public static boolean overlayPending = false;
	public static boolean detailPending = false;
	private static boolean raceLoading = false;
	private static int lotteryTab = 0;
	public static boolean vibrationOn = false;
	public static int rankPage = 1;
	public static boolean transitionA = false;
	public static int afterAction = 0;
	public static long lastTapTime = 0L;
	public int panelSlideX = 480;
	public int backX = 618,
			backY = 40;
	/**
	 * The 70x70 avatar box at the top left, where StageSelectScreen.drawTopBar draws the avatar
	 * frame (10, 6). A release on it opens the profile (state 16).
	 */
	public int topBtnX = 10;
	public int topBtnY = 6;

	/**
	 * Routes one touch at (f, f1) by screen mode, and for mode 18 also by nextScreen. Nothing
	 * happens while transitionA or busy is set, and busyLock sends every touch to
	 * handleTouchState. Most boxes clear their pressed flag on both the hit and the miss path.
	 */
	public final void handleTouch2(float f, float f1) {
		// i1 is shared by the three loops that start with "for (; i1 < ...)" and never reset it.
		// Those loops sit in branches that exclude each other, so at most one runs per call and it
		// starts from 0. A second such loop on the same path would start where the first stopped.
		int i1 = 0;
		if (!transitionA && !busy) {
			boolean flag1;
			// flag1 marks the box 410-529 by 335-380. It is passed to handleTouchState and starts
			// the status 1 sequence in mode 6.
			if (f >= 410.0F && f <= 529.0F && f1 >= 335.0F && f1 <= 380.0F) {
				flag1 = true;
			} else {
				flag1 = false;
			}

			if (busyLock) {
				handleTouchState(f, f1, flag1);
			} else {
				Logger2.log("f2", f + "--" + f1);

				if (mode == 2) {
					// nextScreen must be set before setState(18), because the mode 18 branch picks
					// its buttons from nextScreen. Dialog 6 there confirms through
					// MainActivity.exit_All(). Unlike the buttons beside it, this box has no 10 px
					// inset on the left.
					if (f >= btn0X && f <= btn0X + 110 - 10 && f1 >= btn0Y
							&& f1 <= btn0Y + 55) {
						nextScreen = 6;
						setState(18);
					}
					buttonHover[0] = false;
					if (f >= btn1X + 10 && f <= btn1X + 110 - 10 && f1 >= btn1Y
							&& f1 <= btn1Y + 60) {
						setState(3);
					}
					buttonHover[1] = false;
					if (f >= btn6X + 10 && f <= btn6X + 110 - 10 && f1 >= btn6Y
							&& f1 <= btn6Y + 60) {
						MainActivity.servicePop();
					}
					buttonHover[6] = false;
					if (f >= btn2X + 10 && f <= btn2X + 100 - 10 && f1 >= btn2Y
							&& f1 <= btn2Y + 60) {
						setState(4);
					}
					buttonHover[2] = false;

					if (com.jallatro.tools.GameState.gameOver) {
						if (f >= 700.0F && f <= 765.0F && f1 >= 25.0F && f1 <= 95.0F) {
							buttonHover[5] = false;
							handler.sendEmptyMessage(12);
						} else {
							buttonHover[5] = false;
						}
					}

					if (f >= aboutX + 10 && f <= aboutX + 100 - 10
							&& f1 >= aboutY && f1 <= aboutY + 60) {
						setState(5);
					}
					buttonHover[3] = false;

					if (f >= btn4X && f <= btn4X + 270 && f1 >= btn4Y
							&& f1 <= btn4Y + 120) {
						// lastTapTime is static and shared with the gold cells in mode 1. A login
						// tap restarts their one second window, and a gold tap restarts this 500
						// ms one.
						if (System.currentTimeMillis() - lastTapTime > 500L) {
							GameManager.getInstance().logEvent(EventIds.buttonClick,
									"" + AppInfo.getChannel(context), "" + EventIds.loginButton);
							MessageManager.getInstance().postMsg("7", "", "", "0");
							lastTapTime = System.currentTimeMillis();
							loadingDialog.showMessage(MainActivity.currentActivity, "\u767b\u5f55\u4e2d.....");
							logLoadTime("login_befoer");
							handler3.postDelayed(loginLoadTask, 10L);
							// playerCount is reset to -1 before PaySdk.initPay. Only pay type 3
							// replaces it with the server count, and initItemTables runs only when
							// that count is 1.
							com.jallatro.tools.GameState.playerCount = -1;
							if (AppInfo.getPayType(MainActivity.appContext) == 3) {
								if ((com.jallatro.tools.GameState.playerCount = GameManager.getInstance().getRank()) == 1) {
									initItemTables();
								}
								Log.v("", "ctcPay=" + com.jallatro.tools.GameState.playerCount);
							}
							PaySdk.initPay(MainActivity.getInstance(), com.jallatro.tools.GameState.playerCount);
							com.jallatro.tools.GameState.maxSpeedLevel = PayManager.getInstance()
									.toTierIndex(GameManager.getInstance().getLevel());
							// maxSpeedLevel indexes ProductTable.prices, so toTierIndex must
							// return a value inside that table.
							com.jallatro.tools.GameState.currentRank = ProductTable.prices[com.jallatro.tools.GameState.maxSpeedLevel];
						}
						buttonHover[4] = false;
					} else {
						buttonHover[4] = false;
					}
				} else if (getMode() == 22) {
					ResultRenderer.onTouch(f, f1);
				} else if (getMode() == 21) {
					TaskPanel.onClick(f, f1);
				} else if (getMode() != 5 && getMode() != 4) {
					if (getMode() == 3) {
						if (f >= backX && f <= backX + 50 && f1 >= backY
								&& f1 <= backY + 50) {
							setState(2);
						}

						// The three setting rows are 40 px high and 95 px apart. With settingY 140
						// they cover 140-180, 235-275 and 330-370, between settingX and settingX +
						// 180 exclusive.
						if (f > settingX && f < settingX + 180) {
							if (f1 > settingY && f1 < settingY + 40) {
								toggleMusic();
							}
							if (f1 > settingY + 95 && f1 < settingY + 95 + 40) {
								// The vibration switch: toggleVibration() flips vibrationSwitchOn, which is stored here.
								toggleVibration();
								ActivityStorage.saveBoolean("Is_ZhendongPre", vibrationSwitchOn);
							}
							if (f1 > settingY + 190 && f1 < settingY + 190 + 40) {
								gravityEnabled = !gravityEnabled;
								ActivityStorage.saveBoolean("Is_ZhongliPre", gravityEnabled);
								// The preference is saved before difficulty changes: on gives
								// difficulty 1, off gives 0.
								if (gravityEnabled) {
									com.jallatro.tools.GameState.difficulty = 1;
								} else {
									com.jallatro.tools.GameState.difficulty = 0;
								}
							}
						}
					} else if (getMode() == 6) {
						// busyLock is always false here, since the true case left for
						// handleTouchState above. The guide path only upgrades an owned, unlocked
						// car from the buy box.
						if (shouldShowGuide()
								&& CarUnlocks.getInstance().getOwnedCars()[selectedCar] && !busyLock) {
							if (f > buyX && f1 > buyY && f < buyX + 150 && f1 < buyY + 70
									&& CarUnlocks.getInstance().getOwnedCars()[selectedCar]
									&& !ItemStore.getInstance().getItem(selectedCar).isFullyUpgraded()) {
								canRetry = false;
								GameManager.getInstance().saveGame();
								upgradeCar();
							}
						} else if (autoScroll) {
							hideButtons();
						} else if (GameNetManager.getInstance().getPlayer().getStatus() == 1) {
							if (carMode == 20 && flag1) {
								carMode = 21;
							} else if (carMode == 21) {
								if (f > actionX && f1 > actionY
										&& f < actionX + 180 && f1 < actionY + 70) {
									bigPressed = false;
									// leftCar is created before entering state 11 because the mode
									// 11 branch calls tools.GameState.leftCar.selectFrame(...) with no
									// null check.
									if (com.jallatro.tools.GameState.leftCar == null) {
										com.jallatro.tools.GameState.leftCar = new SceneConfig();
									}
									setState(11);
									carMode = 22;
								} else {
									bigPressed = false;
								}
							}
						} else {
							// Without quickMode, the target state goes into nextAction and message
							// 1 is sent to handler. With quickMode, the state changes at once. The
							// shop, lottery and match buttons below follow the same pattern.
							if (f > topBtnX && f < topBtnX + 70 && f1 > topBtnY && f1 < topBtnY + 70) {
								if (!quickMode) {
									nextAction = 16;
									handler.sendEmptyMessage(1);
								} else {
									setState(16);
								}
							}

							if (f >= loginButtonX && f <= loginButtonX + 70
									&& f1 >= loginButtonY && f1 <= loginButtonY + 60 && canEnterGame()) {
								handler.sendEmptyMessage(15);
							}

							// With the defaults the buy box is 10-160 by 390-460. Unowned car:
							// task reward check, purchase, event log. Owned and unlocked: save,
							// then upgrade. Owned but locked: nothing.
							if (f > buyX && f1 > buyY && f < buyX + 150 && f1 < buyY + 70) {
								if (!CarUnlocks.getInstance().getOwnedCars()[selectedCar]) {
									checkTaskReward(selectedCar);
									buyCar(selectedCar);
									GameManager.getInstance().logEvent(EventIds.buyCar,
											"" + AppInfo.getChannel(context), "" + selectedCar);
								} else if (CarUnlocks.getInstance().getOwnedCars()[selectedCar]
										&& !ItemStore.getInstance().getItem(selectedCar).isFullyUpgraded()) {
									GameManager.getInstance().saveGame();
									upgradeCar();
								}
								buyMode = false;
							} else {
								buyMode = false;
							}

							if (hasExtra) {
								if (f > actionX - 200 && f1 > actionY
										&& f < actionX - 70 && f1 < actionY + 60) {
									nextScreen = 3;
									setState(18);
									GameManager.getInstance().logEvent(EventIds.buyCar,
											"" + AppInfo.getChannel(context), "" + selectedCar);
								}
								extraPressed = false;
							}

							if (f > backBtnX && f1 > backBtnY && f < backBtnX + 120
									&& f1 < backBtnY + 45) {
								setState(2);
							}
							backPressed2 = false;
							StageSelectScreen.backPressed = false;

							// The left arrow box is centred on cardAX: 50 to 110 across and 200 to
							// 243 down with the defaults.
							if (f > cardAX - 30 && f1 > cardAY && f < cardAX + 30 && f1 < cardAY + 43) {
								if (selectedCar != 0) {
									loadScene(--selectedCar);
									selectCar(selectedCar);
								}
								leftPressed = false;
							} else {
								leftPressed = false;
							}

							if (f > cardBX && f1 > cardBY && f < cardBX + 50 && f1 < cardBY + 43) {
								// Through these two arrows selectedCar stays within 0..10, so
								// getOwnedCars() must hold at least 11 entries.
								if (selectedCar < 10) {
									loadScene(++selectedCar);
									selectCar(selectedCar);
								}
							} else {
								rightPressed = false;
							}

							// Coin and gem both open state 1 with lastPage 6, so the shop's close
							// button returns here. expanded then chooses the gold grid (true) or
							// the item cells (false).
							if (f > StageSelectScreen.addCoinBtnX && f1 > StageSelectScreen.addCoinBtnY
									&& f < StageSelectScreen.addCoinBtnX + 45 && f1 < StageSelectScreen.addCoinBtnY + 45) {
								lastPage = 6;
								setState(1);
								expanded = true;
							}
							StageSelectScreen.addCoinPressed = false;

							if (f > StageSelectScreen.addGemBtnX && f1 > StageSelectScreen.addGemBtnY
									&& f < StageSelectScreen.addGemBtnX + 45 && f1 < StageSelectScreen.addGemBtnY + 45) {
								lastPage = 6;
								setState(1);
								expanded = false;
							}
							StageSelectScreen.addGemPressed = false;

							// While collapsed, the 100 px band under the toggle opens the service
							// popup and the top 40 px expands the menu. Once expanded, the 40 px
							// square at expandX collapses it and the three entries beside it act.
							if (!expanded2 && f > expandX && f1 > expandY + 40
									&& f < expandX + 120 && f1 < expandY + 40 + 100) {
								MainActivity.servicePop();
							}
							if (!expanded2 && f > expandX && f1 > expandY
									&& f < expandX + 120 && f1 < expandY + 40) {
								expanded2 = true;
								morePressed = false;
							} else if (expanded2) {
								if (f > expandX && f1 > expandY && f < expandX + 40
										&& f1 < expandY + 40) {
									expanded2 = false;
								} else if (f > huodongX && f1 > huodongY
										&& f < huodongX + 70 && f1 < huodongY + 35) {
									handler.sendEmptyMessage(12);
								} else if (f > shouchongX && f1 > shouchongY
										&& f < shouchongX + 70 && f1 < shouchongY + 35) {
									lastPage = 6;
									if (!quickMode) {
										nextAction = 1;
										handler.sendEmptyMessage(1);
									} else {
										setState(1);
									}
									GameManager.getInstance().logEvent(EventIds.buttonClick,
											"" + AppInfo.getChannel(context), "" + EventIds.shopButton);
								} else if (f > libaoX && f1 > libaoY && f < libaoX + 70
										&& f1 < libaoY + 35 && nextClickTime <= System.currentTimeMillis()) {
									nextClickTime = System.currentTimeMillis() + 1000L;
									handler.sendEmptyMessage(8);
								}
							} else {
								morePressed = false;
							}

							// Starting needs an owned car. On the way into state 11, the gate list
							// size is passed to StageSelectScreen.
							if (f > actionX && f1 > actionY && f < actionX + 180 && f1 < actionY + 70) {
								GameManager.getInstance().logEvent(EventIds.buttonClick,
										"" + AppInfo.getChannel(context), "" + EventIds.startButton);
								MessageManager.getInstance().postMsg("4", "", "", "0");
								bigPressed = false;
								if (CarUnlocks.getInstance().getOwnedCars()[selectedCar]) {
									if (com.jallatro.tools.GameState.leftCar == null) {
										com.jallatro.tools.GameState.leftCar = new SceneConfig();
									}
									setState(11);
									Logger2.log("gate", "" + DeviceInfo.getInstance().getLevels().size());
									StageSelectScreen.setLevel(DeviceInfo.getInstance().getLevels().size());
								} else {
									MainActivity.payCarPop();
								}
							} else {
								bigPressed = false;
							}

							// The match box spans actionX - 210 to actionX - 30, which is 395-575
							// with the defaults. It needs stamina of at least 5.
							if (f > actionX - 210 && f1 > actionY && f < actionX - 210 + 180
									&& f1 < actionY + 70) {
								// An unowned car shows the pay popup and returns from the whole
								// method. Later boxes are then not tested, and economyPressed
								// keeps its value.
								if (GameNetManager.getInstance().getPlayer().getStamina() >= 5) {
									if (GameNetManager.getInstance().isNetworkConnected()) {
										if (!CarUnlocks.getInstance().getOwnedCars()[selectedCar]) {
											MainActivity.payCarPop();
											return;
										}
										if (!quickMode) {
											nextAction = 13;
											handler.sendEmptyMessage(1);
										} else {
											nextAction = 13;
											requestPvpOpponent();
										}
									} else {
										// Offline leads to dialog 11, whose confirm button opens
										// the system airplane mode settings.
										nextScreen = 11;
										setState(18);
									}
								}
								economyPressed = false;
							} else {
								economyPressed = false;
							}

							// The boss box sits 105 px above the start box and acts only while
							// tools.GameState.bossActive is set.
							if (f > actionX && f1 > actionY - 105 && f < actionX + 180
									&& f1 < actionY - 105 + 70) {
								if (com.jallatro.tools.GameState.bossActive) {
									if (GameNetManager.getInstance().isNetworkConnected()) {
										if (!CarUnlocks.getInstance().getOwnedCars()[selectedCar]) {
											MainActivity.payCarPop();
											return;
										}
										if (!quickMode) {
											nextAction = 20;
											handler.sendEmptyMessage(1);
										} else {
											nextAction = 20;
											requestPvpOpponent();
										}
									} else {
										nextScreen = 11;
										setState(18);
									}
								}
								contestPressed = false;
							} else {
								contestPressed = false;
							}

							if (com.jallatro.tools.GameState.touchEnabled) {
								if (f > backBtnX3 && f1 > backBtnY3
										&& f < backBtnX3 + 120 && f1 < backBtnY3 + 40) {
									// lotteryTab is reset so the lottery opens on tab 0.
									lotteryTab = 0;
									if (!quickMode) {
										nextAction = 19;
										handler.sendEmptyMessage(1);
									} else {
										setState(19);
									}
									backPressed3 = false;
								} else {
									backPressed3 = false;
								}
							}

							if (f > rechargeX2 && f1 > rechargeY2
									&& f < rechargeX2 + 120 && f1 < rechargeY2 + 40) {
								// tryCooldown(200) throttles repeated taps before the network
								// check.
								if (com.jallatro.tools.GameState.tryCooldown(200)) {
									if (GameNetManager.getInstance().isNetworkConnected()) {
										setState(21);
										GameManager.getInstance().sendRequest(-1);
									} else {
										Toast.makeText(context,
												"\u7f51\u7edc\u8fde\u63a5\u9519\u8bef,\u8bf7\u91cd\u65b0\u8fde\u63a5.",
												Toast.LENGTH_SHORT).show();
									}
								}
								chengjiuPressed = false;
							} else {
								chengjiuPressed = false;
							}

							// Any tap in 150-500 by 100-380 opens state 22. It is tested after
							// every button above.
							if (f >= 150.0F && f1 >= 100.0F && f <= 500.0F && f1 < 380.0F) {
								setState(22);
							}
						}
					} else if (getMode() == 7) {
						if (autoScroll) {
							hideButtons();
							backPressed2 = false;
							pressedWideB = false;
							buyPressed = false;
						} else {
							if (f > topBtnX && f < topBtnX + 70 && f1 > topBtnY && f1 < topBtnY + 70) {
								setState(16);
							}

							if (f > backBtnX && f1 > backBtnY && f < backBtnX + 120
									&& f1 < backBtnY + 45) {
								// Back, and buy on an owned car, both reselect the car and go to
								// afterAction.
								selectCar(selectedCar);
								setState(afterAction);
							}
							backPressed2 = false;

							if (f > shopBtnX && f1 > shopBtnY && f < shopBtnX + 64
									&& f1 < shopBtnY + 47) {
								lastPage = 7;
								if (!quickMode) {
									nextAction = 1;
									handler.sendEmptyMessage(1);
								} else {
									setState(1);
								}
								pressedWideB = false;
							} else {
								pressedWideB = false;
							}

							// A page request is only flagged here. While it is set, icon taps
							// below are ignored.
							if (f > cardAX && f1 > cardAY && f < cardAX + 80 && f1 < cardAY + 43) {
								if (firstVisibleCar != 0) {
									prevPageRequested = true;
								}
								leftPressed = false;
							} else {
								leftPressed = false;
							}

							if (f > cardBX && f1 > cardBY && f < cardBX + 80 && f1 < cardBY + 43) {
								// firstVisibleCar runs from 0 to 7. With four icons shown, the
								// last page covers cars 7 to 10.
								if (firstVisibleCar != 7) {
									nextPageRequested = true;
								}
								rightPressed = false;
							} else {
								rightPressed = false;
							}

							if (f > buyX2 && f1 > buyY2 && f < buyX2 + 172 && f1 < buyY2 + 47) {
								if (!CarUnlocks.getInstance().getOwnedCars()[selectedCar]) {
									nextScreen = 3;
									setState(18);
									GameManager.getInstance().logEvent(EventIds.buyCar,
											"" + AppInfo.getChannel(context), "" + selectedCar);
								} else {
									selectCar(selectedCar);
									setState(afterAction);
								}
								buyPressed = false;
							} else {
								buyPressed = false;
							}

							// Icon i sits at carIconX + 120 * i. With carIconX 160 the four boxes
							// span 160-260, 280-380, 400-500 and 520-620. A tap picks car
							// firstVisibleCar + i. It is ignored while a page request is pending
							// or when that car is already selected.
							for (; i1 < pressedTabs.length; i1++) {
								if (f > carIconX + i1 * 120 && f1 > carIconY
										&& f < carIconX + i1 * 120 + 100 && f1 < carIconY + 60
										&& selectedCar != firstVisibleCar + i1
										&& !prevPageRequested && !nextPageRequested) {
									loadScene(selectedCar = firstVisibleCar + i1);
								}
							}
						}
					} else if (getMode() == 1) {
						if (f > menuX && f1 > menuY && f < menuX + 150 && f1 < menuY + 100) {
							MainActivity.servicePop();
						}

						// lastPage is 6 or 7, depending on which screen opened the shop.
						if (f > shopX && f1 > shopY && f < shopX + 75 && f1 < shopY + 45) {
							setState(lastPage);
						}
						pressedTop = false;

						if (f > topBtnX && f < topBtnX + 70 && f1 > topBtnY && f1 < topBtnY + 70) {
							if (!quickMode) {
								nextAction = 16;
								handler.sendEmptyMessage(1);
							} else {
								setState(16);
							}
						}

						if (f > rechargeX && f1 > rechargeY && f < rechargeX + 40
								&& f1 < rechargeY + 150) {
							expanded = false;
						}

						if (f > chatX && f1 > chatY && f < chatX + 40 && f1 < chatY + 150) {
							expanded = true;
						}

						if (expanded) {
							// There are four gold cells, 165 wide at 170 px steps, on the row from
							// gridStartY + 225 to gridStartY + 275. A second tap within 1000 ms of
							// lastTapTime shows a toast instead of buying.
							for (int i2 = 0; i2 < 4; i2++) {
								if (f > gridStartX + i2 * 170 && f1 > gridStartY + 225
										&& f < gridStartX + i2 * 170 + 165 && f1 < gridStartY + 275) {
									if (System.currentTimeMillis() - lastTapTime > 1000L) {
										lastTapTime = System.currentTimeMillis();
										buyGold(i2);
									} else {
										Toast.makeText(MainActivity.appContext,
												"\u4eb2,\u60a8\u7684\u64cd\u4f5c\u592a\u8fc7\u9891\u7e41",
												Toast.LENGTH_SHORT).show();
									}
									cellPressed[i2] = false;
								} else {
									cellPressed[i2] = false;
								}
							}
						} else {
							// Layout of cellPressed: 0-3 are the gold cells, 4 is the large cell
							// drawn at cellXs[9], and 5-13 are the nine item cells (i2 + 5).
							// cellPressed therefore needs at least 14 entries, and cellXs and
							// cellYs at least 10.
							if (f > cellXs[9] && f1 > cellYs[9] && f < cellXs[9] + 210
									&& f1 < cellYs[9] + 360) {
								submitPurchase();
							}
							cellPressed[4] = false;

							for (int i2 = 0; i2 < 9; i2++) {
								// Cells 4 and 5 are skipped when playerCount is 1, and cell 5 also
								// when isSpecialCar() holds. Skipped cells keep their pressed
								// flag.
								if ((com.jallatro.tools.GameState.playerCount != 1 || i2 != 4 && i2 != 5)
										&& (!com.jallatro.tools.GameState.isSpecialCar() || i2 != 5)) {
									if (f > cellXs[i2] && f1 > cellYs[i2] && f < cellXs[i2] + 120
											&& f1 < cellYs[i2] + 110) {
										showRewardItem(i2);
									}
									cellPressed[i2 + 5] = false;
								}
							}
						}
					} else if (getMode() == 13) {
						if (f > closeX && f1 > closeY && f < closeX + 40 && f1 < closeY + 40) {
							setState(6);
						}

						if (f > panelX2 + 400 && f < panelX2 + 400 + 170
								&& f1 > panelY2 + 370 && f1 < panelY2 + 370 + 70) {
							if (com.jallatro.tools.GameState.leftCar == null) {
								com.jallatro.tools.GameState.leftCar = new SceneConfig();
							}
							// Needs 100 diamonds. Flag 14 is unboxed from Boolean, so a null entry
							// throws. If the flag is unset, loadData runs. If it is set, dialog 23
							// opens in detail view with all three purchases cleared. Short of
							// diamonds, exchange dialog 12 opens with exchangeTarget 13.
							if (DataManager.getInstance().getListener().getDiamonds() >= 100) {
								if (!(Boolean) GameNetManager.getInstance().getPlayer().getFlags().get(14)) {
									loadData();
								} else {
									nextScreen = 23;
									boughtEngine = false;
									boughtQidong = false;
									boughtDanqi = false;
									inDetailView = true;
									setState(18);
								}
							} else {
								exchangeTarget = 13;
								nextScreen = 12;
								setState(18);
							}
							buttonPressed = false;
						} else {
							buttonPressed = false;
						}
					} else if (getMode() == 15) {
						if (f > tabX && f < tabX + 140 && f1 > helpRowY && f1 < helpRowY + 45) {
							startLoadingState();
							listOffset = 0;
						}
						if (f > tabX + 145 && f < tabX + 285 && f1 > helpRowY && f1 < helpRowY + 45) {
							rankPage = 1;
						}
						if (f > tabX + 290 && f < tabX + 430 && f1 > helpRowY && f1 < helpRowY + 45) {
							listOffset = 0;
							startLoadingWithFlag();
						}
						if (f > backBtnX2 && f < backBtnX2 + 60 && f1 > helpRowY && f1 < helpRowY + 45) {
							setState(13);
						}
						backBtnPressed = false;

						if (rankPage == 2) {
							System.out.println("Page_Rank_Index == 2");
							// Shows up to seven rows, stopping when listOffset + i2 reaches the
							// list size. kingIndex is the absolute list index. A row acts only if
							// its listPressed flag is already set.
							for (int i2 = 0; i2 < 7
									&& com.jallatro.data.GameState.getInstance().getRankList().size() > listOffset + i2; i2++) {
								if (f > goldX && f1 > goldY + rowHeight2 * i2 && f < goldX + 340
										&& f1 < goldY + rowHeight2 * i2 + rowHeight2) {
									System.out.println("IsPreDownKing" + listPressed[i2]);
									if (listPressed[i2]) {
										kingIndex = listOffset + i2;
										nextScreen = 2;
										setState(18);
									}
									listPressed[i2] = false;
								}
							}
						}
					} else if (getMode() == 20) {
						if (f > closeX3 && f1 > closeY3 && f < closeX3 + 40 && f1 < closeY3 + 40) {
							setState(6);
						}
						if (f > gridX + 320 && f < gridX + 320 + 170
								&& f1 > gridY + 380 && f1 < gridY + 380 + 70) {
							// With fewer than 3 gold, the race starts free after resetCache.
							// Otherwise dialog 21 opens, which charges 200 diamonds.
							if (GameManager.getInstance().getGoldCount() < 3) {
								GameManager.getInstance().resetCache();
								startRace(GameScene.MODE_SHOP);
							} else {
								nextScreen = 21;
								setState(18);
							}
							gridPressed = false;
						} else {
							gridPressed = false;
						}
					} else if (getMode() == 16) {
						if (f > closeX2 && f1 > closeY2 && f < closeX2 + 80 && f1 < closeY2 + 50) {
							setState(backTarget);
						}

						if (f > columnX && f < columnX + 70 && f1 > headY && f1 < headY + 70) {
							nextScreen = 0;
							setState(18);
						}
						homePressed = false;

						if (f > columnX + 80 && f < columnX + 80 + 140 && f1 > headY && f1 < headY + 32) {
							handler.sendEmptyMessage(6);
						}
					} else if (getMode() == 17) {
						if (f > backBtnX2 && f < backBtnX2 + 60 && f1 > helpRowY && f1 < helpRowY + 45) {
							setState(13);
							backBtnPressed = false;
						} else {
							backBtnPressed = false;
						}
					} else if (getMode() == 11) {
						if (GameNetManager.getInstance().getPlayer().getStatus() == 1) {
							// Reacts only while carMode is 22. The box is 80 by 40 at row 1 of
							// layout 0.
							if (carMode == 22 && f > TrackLayouts.getLayout(0)[1][0]
									&& f1 > TrackLayouts.getLayout(0)[1][1]
									&& f < TrackLayouts.getLayout(0)[1][0] + 80
									&& f1 < TrackLayouts.getLayout(0)[1][1] + 40) {
								levelMinor = 1;
								// For example, chapterIndex 2 with levelMinor 1 reads carList
								// entry 21. Status is 1 on this path, so levelIndex becomes 1.
								com.jallatro.tools.GameState.rightCar = com.jallatro.tools.GameState.leftCar
										.selectFrame(((TrackItem) com.jallatro.tools.GameState.carList
												.get(chapterIndex * 10 + levelMinor)).getLayoutId());
								carMode = 215;
								setState(11);
								com.jallatro.tools.GameState.levelIndex = GameNetManager.getInstance().getPlayer().getStatus();
								detailPending = true;
								detailReady = false;
							}
						} else {
							StageSelectScreen.onRelease(f, f1);
						}
					} else if (getMode() == 14) {
						if (f > rankBackBtnX && f1 > rankBackBtnY
								&& f < rankBackBtnX + 60 && f1 < rankBackBtnY + 60) {
							rankExitAnim = true;
						}

						// The rows are the king list's, which the detail (nextScreen 1) reads.
						for (int i2 = 0; i2 < 7
								&& com.jallatro.data.GameState.getInstance().getRaceModeConfigs().size() > listOffset + i2; i2++) {
							if (f > listX3 && f1 > listY3 + rowHeight2 * i2 && f < listX3 + 340
									&& f1 < listY3 + rowHeight2 * i2 + rowHeight2) {
								if (listPressed[i2]) {
									kingIndex = listOffset + i2;
									nextScreen = 1;
									setState(18);
								}
								listPressed[i2] = false;
							}
						}
					} else if (getMode() == 18) {
						if (nextScreen == 0) {
							for (int i2 = 0; i2 < 4; i2++) {
								// Four heads, each 70 px square, at headSpacing steps.
								if (f >= headBaseX + headSpacing * i2
										&& f <= headBaseX + headSpacing * i2 + 70
										&& f1 >= headBaseY && f1 <= headBaseY + 70) {
									buttonPressed2 = false;
									selectedHeadIndex = i2;
								}
							}
							if (f >= buttonX2 && f <= buttonX2 + 120
									&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
								buttonPressed2 = false;
								// This check always holds, since the branch already requires
								// nextScreen 0.
								if (nextScreen == 0) {
									uploadData();
								}
							} else {
								buttonPressed2 = false;
							}

							if (f >= closeButtonX2 && f <= closeButtonX2 + 120
									&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 50) {
								closeButtonPressed = false;
								setState(16);
							} else {
								closeButtonPressed = false;
							}
						} else if (nextScreen != 1 && nextScreen != 2) {
							if (nextScreen == 3) {
								if (f >= buttonX2 && f <= buttonX2 + 120
										&& f1 >= baseY2 + panelHeight + 5
										&& f1 <= baseY2 + panelHeight + 5 + 50) {
									buttonPressed2 = false;
									buyCar(selectedCar);
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 120
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 50) {
									closeButtonPressed = false;
									setState(6);
								} else {
									closeButtonPressed = false;
								}
							} else if (nextScreen == 6) {
								if (f >= buttonX2 && f <= buttonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									buttonPressed2 = false;
									MainActivity.exit_All();
								} else {
									buttonPressed2 = false;
								}
								// Confirm and close share the same vertical band and differ only
								// in x (buttonX2 330, closeButtonX2 620).
								if (f >= closeButtonX2 && f <= closeButtonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									closeButtonPressed = false;
									exchanged = true;
								} else {
									closeButtonPressed = false;
								}
							} else if (nextScreen == 7) {
								if (f >= buttonX2 && f <= buttonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 60) {
									buttonPressed2 = false;
									buyGoldForSkill(getDrawCost(optionIndex));
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 120
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 50) {
									closeButtonPressed = false;
									exchanged = true;
								} else {
									closeButtonPressed = false;
								}
								// Option i spans panelX3 + 20 + 145i to panelX3 + 150 + 145i,
								// which is 170-300, 315-445 and 460-590 with panelX3 150. Confirm
								// pays getDrawCost(optionIndex). Dialog 24 works the same way.
								for (; i1 < 3; i1++) {
									if (f > panelX3 + 20 + i1 * 145 && f < panelX3 + 150 + i1 * 145
											&& f1 > panelY3 + 75 && f1 < panelY3 + 75 + 150) {
										optionIndex = i1;
									}
								}
							} else if (nextScreen == 8) {
								if (f >= buttonX2 && f <= buttonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									buttonPressed2 = false;
									setState(1);
								} else {
									buttonPressed2 = false;
								}
							} else if (nextScreen == 9) {
								if (f >= buttonX2 && f <= buttonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									buttonPressed2 = false;
									GameManager.getInstance().setPlayerStatus();
									setState(6);
								} else {
									buttonPressed2 = false;
								}
							} else if (nextScreen == 10) {
								if (f >= buttonX2 && f <= buttonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									buttonPressed2 = false;
									GameManager.getInstance().setPlayerStatus();
									setState(6);
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									closeButtonPressed = false;
									showPurchaseDialog();
								} else {
									closeButtonPressed = false;
								}
							} else if (nextScreen == 11) {
								if (f >= buttonX2 && f <= buttonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									buttonPressed2 = false;
									Intent intent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
									MainActivity.appContext.startActivity(intent);
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 120
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 50) {
									closeButtonPressed = false;
									setState(6);
								} else {
									closeButtonPressed = false;
								}
							} else if (nextScreen == 12) {
								if (f >= buttonX2 && f <= buttonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									buttonPressed2 = false;
									exchangeReward(choiceIndex);
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 120
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 50) {
									closeButtonPressed = false;
									// When opened from mode 13, only exchanged is set.
									// Otherwise nextScreen is first restored to defaultTarget, the
									// rank dialog that opened the exchange.
									if (exchangeTarget == 13) {
										exchanged = true;
									} else {
										nextScreen = defaultTarget;
										exchanged = true;
									}
								} else {
									closeButtonPressed = false;
								}
								// Two choices at 230 px steps: 210-330 and 440-560 with panelX3
								// 150.
								for (; i1 < 2; i1++) {
									System.out.println("");
									if (f > panelX3 + 60 + i1 * 230 && f < panelX3 + 180 + i1 * 230
											&& f1 > panelY3 + 75 && f1 < panelY3 + 75 + 150) {
										choiceIndex = i1;
									}
								}
							} else if (nextScreen == 13) {
								if (f >= buttonX2 && f <= buttonX2 + 130
										&& f1 >= baseY2 - 10 && f1 <= baseY2 - 10 + 40) {
									buttonPressed2 = false;
									// buyItem receives the dialog number itself, 13, 14 or 15,
									// matching rows 0-2 of dialog 23.
									buyItem(nextScreen);
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 130
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 40) {
									closeButtonPressed = false;
									exchanged = true;
								} else {
									closeButtonPressed = false;
								}
							} else if (nextScreen == 14) {
								if (f >= buttonX2 && f <= buttonX2 + 130
										&& f1 >= baseY2 - 10 && f1 <= baseY2 - 10 + 40) {
									buttonPressed2 = false;
									buyItem(nextScreen);
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 130
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 40) {
									closeButtonPressed = false;
									exchanged = true;
								} else {
									closeButtonPressed = false;
								}
							} else if (nextScreen == 15) {
								if (f >= buttonX2 && f <= buttonX2 + 130
										&& f1 >= baseY2 - 10 && f1 <= baseY2 - 10 + 40) {
									buttonPressed2 = false;
									buyItem(nextScreen);
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 130
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 40) {
									closeButtonPressed = false;
									exchanged = true;
								} else {
									closeButtonPressed = false;
								}
							} else if (nextScreen == 16) {
								if (f >= buttonX2 && f <= buttonX2 + 130
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									for (int i2 = 0; i2 < com.jallatro.tools.GameState.eventList.size(); i2++) {
										System.out.println(nextScreen
												+ ((Compensate) com.jallatro.tools.GameState.eventList.get(i2)).toString());
									}
									// The head of eventList is the entry this dialog shows.
									// Confirming removes it and picks the dialog for the new head
									// by type: 1 gives 16, 2 gives 17, 3 gives 18 and 4 gives 19.
									// Any other type leaves nextScreen as it is. With one entry or
									// none, nothing is removed and the screen goes to state 6, so
									// the last entry stays in eventList.
									if (com.jallatro.tools.GameState.eventList.size() >= 2) {
										com.jallatro.tools.GameState.eventList.remove(0);
										switch (((Compensate) com.jallatro.tools.GameState.eventList.get(0)).getType()) {
										case 1:
											nextScreen = 16;
											break;
										case 2:
											nextScreen = 17;
											break;
										case 3:
											nextScreen = 18;
											break;
										case 4:
											nextScreen = 19;
											break;
										default:
											break;
										}
									} else {
										setState(6);
									}
									buttonPressed2 = false;
								} else {
									buttonPressed2 = false;
								}
							} else if (nextScreen == 17) {
								if (f >= buttonX2 && f <= buttonX2 + 130
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									for (int i2 = 0; i2 < com.jallatro.tools.GameState.eventList.size(); i2++) {
										System.out.println(nextScreen
												+ ((Compensate) com.jallatro.tools.GameState.eventList.get(i2)).toString());
									}
									if (com.jallatro.tools.GameState.eventList.size() >= 2) {
										com.jallatro.tools.GameState.eventList.remove(0);
										switch (((Compensate) com.jallatro.tools.GameState.eventList.get(0)).getType()) {
										case 1:
											nextScreen = 16;
											break;
										case 2:
											nextScreen = 17;
											break;
										case 3:
											nextScreen = 18;
											break;
										case 4:
											nextScreen = 19;
											break;
										default:
											break;
										}
									} else {
										setState(6);
									}
									buttonPressed2 = false;
								} else {
									buttonPressed2 = false;
								}
							} else if (nextScreen == 18) {
								if (f >= buttonX2 && f <= buttonX2 + 130
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									for (int i2 = 0; i2 < com.jallatro.tools.GameState.eventList.size(); i2++) {
										System.out.println(nextScreen
												+ ((Compensate) com.jallatro.tools.GameState.eventList.get(i2)).toString());
									}
									if (com.jallatro.tools.GameState.eventList.size() >= 2) {
										com.jallatro.tools.GameState.eventList.remove(0);
										switch (((Compensate) com.jallatro.tools.GameState.eventList.get(0)).getType()) {
										case 1:
											nextScreen = 16;
											break;
										case 2:
											nextScreen = 17;
											break;
										case 3:
											nextScreen = 18;
											break;
										case 4:
											nextScreen = 19;
											break;
										default:
											break;
										}
									} else {
										setState(6);
									}
									buttonPressed2 = false;
								} else {
									buttonPressed2 = false;
								}
							} else if (nextScreen == 19) {
								if (f >= buttonX2 && f <= buttonX2 + 130
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 50) {
									for (int i2 = 0; i2 < com.jallatro.tools.GameState.eventList.size(); i2++) {
										System.out.println(nextScreen
												+ ((Compensate) com.jallatro.tools.GameState.eventList.get(i2)).toString());
									}
									if (com.jallatro.tools.GameState.eventList.size() >= 2) {
										com.jallatro.tools.GameState.eventList.remove(0);
										switch (((Compensate) com.jallatro.tools.GameState.eventList.get(0)).getType()) {
										case 1:
											nextScreen = 16;
											break;
										case 2:
											nextScreen = 17;
											break;
										case 3:
											nextScreen = 18;
											break;
										case 4:
											nextScreen = 19;
											break;
										default:
											break;
										}
									} else {
										setState(6);
									}
									buttonPressed2 = false;
								} else {
									buttonPressed2 = false;
								}
							} else if (nextScreen == 20) {
								// With a save shown, only the close box at 330-470 by 300-350
								// acts.
								if (hasSave) {
									if (f >= 330.0F && f <= 470.0F && f1 >= 300.0F && f1 <= 350.0F) {
										exchanged = true;
										hasSave = false;
										buttonPressed2 = false;
									}
								} else if (f >= 330.0F && f <= 490.0F && f1 >= 355.0F && f1 <= 385.0F) {
									buttonPressed2 = false;
									pendingStart = true;
									pendingConfirm = true;
								} else {
									// Only the slot for nextIndex() + 1 answers. Slots 1-4 sit at
									// x 230, 330, 430 and 530 on y 115-215. Slots 5-7 sit at x
									// 270, 380 and 490 on y 225-325. Each is 70 wide. A value of 7
									// or more uses slot 7, and 0 or less only clears the press.
									int l3 = nextIndex() + 1;
									if (l3 == 1) {
										if (f >= 230.0F && f <= 300.0F && f1 >= 115.0F && f1 <= 215.0F) {
											buttonPressed2 = false;
											pendingStart = true;
											pendingConfirm = true;
										}
									} else if (l3 == 2) {
										if (f >= 330.0F && f <= 400.0F && f1 >= 115.0F && f1 <= 215.0F) {
											buttonPressed2 = false;
											pendingStart = true;
											pendingConfirm = true;
										}
									} else if (l3 == 3) {
										if (f >= 430.0F && f <= 500.0F && f1 >= 115.0F && f1 <= 215.0F) {
											buttonPressed2 = false;
											pendingStart = true;
											pendingConfirm = true;
										}
									} else if (l3 == 4) {
										if (f >= 530.0F && f <= 600.0F && f1 >= 115.0F && f1 <= 215.0F) {
											buttonPressed2 = false;
											pendingStart = true;
											pendingConfirm = true;
										}
									} else if (l3 == 5) {
										if (f >= 270.0F && f <= 340.0F && f1 >= 225.0F && f1 <= 325.0F) {
											buttonPressed2 = false;
											pendingStart = true;
											pendingConfirm = true;
										}
									} else if (l3 == 6) {
										if (f >= 380.0F && f <= 450.0F && f1 >= 225.0F && f1 <= 325.0F) {
											buttonPressed2 = false;
											pendingStart = true;
											pendingConfirm = true;
										}
									} else if (l3 >= 7) {
										if (f >= 490.0F && f <= 560.0F && f1 >= 225.0F && f1 <= 325.0F) {
											buttonPressed2 = false;
											pendingStart = true;
											pendingConfirm = true;
										}
									} else {
										buttonPressed2 = false;
									}
								}
							} else if (nextScreen == 21) {
								if (f >= buttonX2 && f <= buttonX2 + 130
										&& f1 >= baseY2 + panelHeight + 5
										&& f1 <= baseY2 + panelHeight + 50) {
									buttonPressed2 = false;
									// Pays 200 diamonds and reports event "24" before the race.
									// Short of diamonds, a charge of 200 starts instead. The
									// confirm band runs from baseY2 + panelHeight + 5 to baseY2 +
									// panelHeight + 50, so it is 45 px tall.
									if (hasEnoughStamina(200)) {
										GameManager.getInstance().addDiamonds(-200);
										EventReporter.getInstance().report("24", 200);
										startRace(GameScene.MODE_SHOP);
									} else {
										PayManager.getInstance().startCharge(200);
									}
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 40
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 40) {
									closeButtonPressed = false;
									exchanged = true;
								} else {
									closeButtonPressed = false;
								}
							} else if (nextScreen == 22) {
								if (f >= closeButtonX2 && f <= closeButtonX2 + 40
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 40) {
									closeButtonPressed = false;
									exchanged = true;
								} else {
									// The left, middle and right boxes read levelStars[0], [2] and
									// [1], in that order. All three pay with productKeys[0].
									if (f >= 257.0F && f <= 371.0F && f1 >= 217.0F && f1 <= 350.0F) {
										int levelIndex = SceneTools.findLevelIndex(com.jallatro.tools.GameState.levelStars[0]);
										PayManager.getInstance().payWithPopupNoCallback("", levelIndex,
												ProductTable.productKeys[0]);
									} else if (f >= 381.0F && f <= 522.0F && f1 >= 197.0F && f1 <= 350.0F) {
										int levelIndex = SceneTools.findLevelIndex(com.jallatro.tools.GameState.levelStars[2]);
										PayManager.getInstance().payWithPopupNoCallback("", levelIndex,
												ProductTable.productKeys[0]);
									} else if (f >= 534.0F && f <= 651.0F && f1 >= 217.0F && f1 <= 350.0F) {
										int levelIndex = SceneTools.findLevelIndex(com.jallatro.tools.GameState.levelStars[1]);
										PayManager.getInstance().payWithPopupNoCallback("", levelIndex,
												ProductTable.productKeys[0]);
									}
									closeButtonPressed = false;
								}
							} else if (nextScreen == 23) {
								// Every pressed flag of this dialog is cleared up front, whatever
								// the tap hits.
								ready = false;
								buyPressed2 = false;
								buyPressed3 = false;
								buyPressed4 = false;
								buyPressed5 = false;
								itemPressed0 = false;
								itemPressed1 = false;
								itemPressed2 = false;
								// Both layouts use the 327-417 column. Outside detail view, rows
								// at y 96-136, 166-206 and 236-276 open dialogs 13-15, and two
								// lower rows buy directly. In detail view, those same three rows
								// buy directly.
								if (!inDetailView) {
									for (int i2 = 0; i2 < 3; i2++) {
										if (f > 327.0F && f1 > i2 * 70 + 96 && f < 417.0F
												&& f1 < i2 * 70 + 136) {
											if (i2 == 0) {
												nextScreen = 13;
												setState(18);
												break;
											}
											if (i2 == 1) {
												nextScreen = 14;
												setState(18);
												break;
											}
											if (i2 == 2) {
												nextScreen = 15;
												setState(18);
												break;
											}
										}
									}
									if (DeviceInfo.getInstance().isUnlocked()) {
										if (f > 327.0F && f1 > 306.0F && f < 417.0F && f1 < 346.0F) {
											if (!boughtDanqi) {
												// staminaState(30000) returns one of three cases. 2
												// starts a charge of 30. 0 pays through
												// addExp(-30000) and sets boughtDanqi or
												// boughtEngine. 1 opens dialog 24 with pendingCost
												// 30000. updateTrack takes 3 for boughtDanqi, 4 for
												// boughtEngine and 5 for boughtQidong.
												if (staminaState(30000) == 2) {
													PayManager.getInstance().startCharge(30);
												} else if (staminaState(30000) == 0) {
													GameManager.getInstance().addExp(-30000);
													boughtDanqi = true;
													GameManager.getInstance().updateTrack(3, 1);
												} else if (staminaState(30000) == 1) {
													pendingCost = 30000;
													nextScreen = 24;
													setState(18);
												}
											}
										} else if (f > 327.0F && f1 > 376.0F && f < 417.0F && f1 < 416.0F
												&& !boughtEngine) {
											if (staminaState(30000) == 2) {
												PayManager.getInstance().startCharge(30);
											} else if (staminaState(30000) == 0) {
												GameManager.getInstance().addExp(-30000);
												boughtEngine = true;
												GameManager.getInstance().updateTrack(4, 1);
											} else if (staminaState(30000) == 1) {
												pendingCost = 30000;
												nextScreen = 24;
												setState(18);
											}
										}
									}
									if (!ItemInventory.getInstance().getSlot(0).isMaxLevel()
											&& f > 703.0F && f1 > 77.0F && f < 780.0F && f1 < 141.0F) {
										if (GameManager.getInstance().getTrackLevel(0) == 2) {
											// pendingCost is the shortfall. For example, a slot
											// cost of 5000 with 1200 coins gives 3800. Coins are
											// cast to int, and the result is negative when coins
											// exceed the cost.
											pendingCost = ItemInventory.getInstance().getSlot(0).getPrice()
													- (int) DataManager.getInstance().getListener().getCoins();
											nextScreen = 24;
											setState(18);
										}
									}
									if (!ItemInventory.getInstance().getSlot(1).isMaxLevel()
											&& f > 703.0F && f1 > 147.0F && f < 780.0F && f1 < 211.0F) {
										if (GameManager.getInstance().getTrackLevel(1) == 2) {
											pendingCost = ItemInventory.getInstance().getSlot(1).getPrice()
													- (int) DataManager.getInstance().getListener().getCoins();
											nextScreen = 24;
											setState(18);
										}
									}
									if (!ItemInventory.getInstance().getSlot(2).isMaxLevel()
											&& f > 703.0F && f1 > 217.0F && f < 780.0F && f1 < 281.0F) {
										if (GameManager.getInstance().getTrackLevel(2) == 2) {
											pendingCost = ItemInventory.getInstance().getSlot(2).getPrice()
													- (int) DataManager.getInstance().getListener().getCoins();
											nextScreen = 24;
											setState(18);
										}
									}
								} else if (f > 327.0F && f1 > 96.0F && f < 417.0F && f1 < 136.0F) {
									if (!boughtDanqi) {
										if (staminaState(30000) == 2) {
											PayManager.getInstance().startCharge(30);
										} else {
											// In detail view, case 1 calls bindPlayer(30) before
											// paying, and the item counts as bought on both 0 and
											// 1.
											if (staminaState(30000) == 0) {
												GameManager.getInstance().addExp(-30000);
											} else if (staminaState(30000) == 1) {
												GameManager.getInstance().bindPlayer(30);
												GameManager.getInstance().addExp(-30000);
											}
											boughtDanqi = true;
											GameManager.getInstance().updateTrack(3, 1);
										}
									}
								} else if (f > 327.0F && f1 > 166.0F && f < 417.0F && f1 < 206.0F) {
									if (!boughtEngine) {
										if (staminaState(30000) == 2) {
											PayManager.getInstance().startCharge(30);
										} else {
											if (staminaState(30000) == 0) {
												GameManager.getInstance().addExp(-30000);
											} else if (staminaState(30000) == 1) {
												GameManager.getInstance().bindPlayer(30);
												GameManager.getInstance().addExp(-30000);
											}
											boughtEngine = true;
											GameManager.getInstance().updateTrack(4, 1);
										}
									}
								} else if (f > 327.0F && f1 > 236.0F && f < 417.0F && f1 < 276.0F
										&& !boughtQidong) {
									if (staminaState(30000) == 2) {
										PayManager.getInstance().startCharge(30);
									} else {
										if (staminaState(30000) == 0) {
											GameManager.getInstance().addExp(-30000);
										} else if (staminaState(30000) == 1) {
											GameManager.getInstance().bindPlayer(30);
											GameManager.getInstance().addExp(-30000);
										}
										boughtQidong = true;
										GameManager.getInstance().updateTrack(5, 1);
									}
								}
								if (f > StageSelectScreen.startBtnX && f1 > StageSelectScreen.startBtnY
										&& f < StageSelectScreen.startBtnX + 188
										&& f1 < StageSelectScreen.startBtnY + 80) {
									if (inDetailView) {
										loadData();
									} else {
										infoPressed = false;
										panelSlideX = 480;
										detailPending = false;
										detailReady = false;
										raceLoading = true;
										// Outside detail view, the start box picks index
										// chapterIndex * 10 + levelMinor + 1. For example, chapter
										// 1 with minor 1 gives 12.
										showCarPick(chapterIndex * 10 + levelMinor + 1);
									}
								} else {
									infoPressed = false;
								}
								if (f > backButtonX && f1 > backButtonY && f < backButtonX + 75
										&& f1 < backButtonY + 45) {
									backPressed = false;
									// Back goes to state 13 from detail view, otherwise to state
									// 11.
									if (inDetailView) {
										setState(13);
									} else {
										setState(11);
									}
								} else {
									backPressed = false;
								}
							} else if (nextScreen == 24) {
								if (f >= buttonX2 && f <= buttonX2 + 120
										&& f1 >= baseY2 + panelHeight && f1 <= baseY2 + panelHeight + 60) {
									buttonPressed2 = false;
									buyGoldForSkill(getDrawCost(optionIndex));
								} else {
									buttonPressed2 = false;
								}
								if (f >= closeButtonX2 && f <= closeButtonX2 + 120
										&& f1 >= panelY3 + 10 && f1 <= panelY3 + 10 + 50) {
									closeButtonPressed = false;
									exchanged = true;
								} else {
									closeButtonPressed = false;
								}
								for (; i1 < 3; i1++) {
									if (f > panelX3 + 20 + i1 * 145 && f < panelX3 + 150 + i1 * 145
											&& f1 > panelY3 + 75 && f1 < panelY3 + 75 + 150) {
										optionIndex = i1;
									}
								}
							} else if (nextScreen == 25) {
								SpringAwardScreen.onRelease(f, f1);
							} else if (nextScreen == 26) {
								SpringAwardScreen.claimToday(f, f1);
							}
						} else {
							// nextScreen 1 and 2 are the rank detail dialogs opened from modes 14
							// and 15. Back returns to that list with rankPage 2.
							if (f >= backBtnX2 + 90 && f <= backBtnX2 + 90 + 50
									&& f1 >= backBtnY2 - 20 && f1 <= backBtnY2 - 20 + 50) {
								if (nextScreen == 1) {
									rankPage = 2;
									setState(14);
								} else if (nextScreen == 2) {
									rankPage = 2;
									setState(15);
								}
								backBtnPressed = false;
							} else {
								backBtnPressed = false;
							}

							if (f >= buttonX2 + 70 && f <= buttonX2 + 230
									&& f1 >= baseY2 + panelHeight + 15
									&& f1 <= baseY2 + panelHeight + 15 + 30) {
								// Challenging needs at least 100 diamonds and more than 10
								// masters.
								if (DataManager.getInstance().getListener().getDiamonds() >= 100) {
									if (DataManager.getInstance().getListener().getMasters() > 10) {
										if (com.jallatro.tools.GameState.leftCar == null) {
											com.jallatro.tools.GameState.leftCar = new SceneConfig();
										}
										gotoPvpGameForKing();
									} else {
										showToast("\u9700\u8981\u5927\u5e08\u7ec4\u624d\u80fd\u6311\u6218");
									}
								} else {
									// exchangeTarget 18, with defaultTarget set to the current
									// nextScreen (1 or 2), lets the close button of dialog 12 put
									// this rank detail back.
									exchangeTarget = 18;
									defaultTarget = nextScreen;
									nextScreen = 12;
									setState(18);
								}
							}
						}
					} else if (getMode() == 19) {
						if (f > shopX - 10 && f1 > shopY && f < shopX + 75 && f1 < shopY + 45) {
							System.out.println("Dotouch_STATE_MENU_LOTTERY");
							pressedTop = false;
							// While lotteryBusy is set, a tap here returns from the whole method,
							// so none of the later boxes are tested.
							if (lotteryBusy) {
								return;
							}
							System.out.println("Dotouch_STATE_MENU_LOTTERY1");
							pressedList = false;
							setState(6);
						} else {
							pressedTop = false;
						}

						if (f >= labelX && f <= labelX + 140 && f1 >= labelY && f1 <= labelY + 60) {
							if (lotteryBusy) {
								return;
							}
							if (lotteryTab == 0) {
								if (!loadingBlocked) {
									// A single coin draw needs 10000 coins. Otherwise dialog 7
									// opens with returnState 19 and the shortfall, e.g. 6500 coins
									// gives a pendingCost of 3500.
									if (GameNetManager.getInstance().getPlayer().getCoins() >= 10000L) {
										rollLottery(1);
									} else {
										returnState = 19;
										pendingCost = (int) (10000L - DataManager.getInstance().getListener().getCoins());
										nextScreen = 7;
										setState(18);
									}
								}
							} else if (lotteryTab == 1) {
								if (GameNetManager.getInstance().isNetworkConnected()) {
									if (!loadingBlocked) {
										if (hasEnoughStamina(100)) {
											loadingDialog.showMessage(MainActivity.appContext, "\u52a0\u8f7d\u4e2d...");
											System.out.println("Commons.IMSI" + com.jallatro.tools.GameState.currentText);
											// lotteryBusy stays set after reportStage. Until it is
											// cleared, it blocks closing, drawing and tab changes
											// on this screen.
											lotteryBusy = true;
											GameManager.getInstance().reportStage(com.jallatro.tools.GameState.currentText, 1);
										} else {
											PayManager.getInstance().startCharge(100);
										}
									}
								} else {
									showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");
								}
							} else if (lotteryTab == 2 && hasMembership && com.jallatro.tools.GameState.frameCount >= 1000) {
								rollOne(1);
							}
							pressedList = false;
						}
						leftBtnPressed = false;

						if (f >= labelX + 360 && f <= labelX + 360 + 140 && f1 >= labelY && f1 <= labelY + 60) {
							if (lotteryBusy) {
								return;
							}
							if (lotteryTab == 0) {
								// Ten draws are allowed only while beatIndex is 0 or 11. Coins
								// need 100000. Tab 1 needs hasEnoughStamina(1000) and draws 11 through
								// reportStage with the IMSI.
								if (beatIndex == 11 || beatIndex == 0) {
									if (GameNetManager.getInstance().getPlayer().getCoins() >= 100000L) {
										rollLottery(10);
									} else {
										returnState = 19;
										pendingCost = (int) (100000L - DataManager.getInstance().getListener().getCoins());
										nextScreen = 7;
										setState(18);
									}
								}
							} else if (lotteryTab == 1) {
								if (beatIndex == 11 || beatIndex == 0) {
									if (GameNetManager.getInstance().isNetworkConnected()) {
										if (hasEnoughStamina(1000)) {
											loadingDialog.showMessage(MainActivity.appContext, "\u52a0\u8f7d\u4e2d...");
											lotteryBusy = true;
											GameManager.getInstance().reportStage(com.jallatro.tools.GameState.currentText, 11);
										} else {
											PayManager.getInstance().startCharge(1000);
										}
									} else {
										showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc");
									}
								}
							} else {
								int currentTab = lotteryTab;
							}
							pressedList = false;
						}
						pressedRightTab = false;

						// The tab row is listY4 80-140. x 0-266 gives tab 0, 266-532 gives tab 1
						// (266 itself goes to tab 0), and anything else gives tab 2. Switching
						// clears lotteryResults. It is blocked while a draw is busy, while loading
						// is blocked, or while beatIndex is neither 0 nor 11.
						if (f1 >= listY4 && f1 <= listY4 + 60 && !lotteryBusy && !loadingBlocked
								&& (beatIndex == 11 || beatIndex == 0)) {
							if (f >= listX4 && f <= listX4 + 266) {
								pressedList = false;
								lotteryTab = 0;
								if (lotteryResults != null) {
									lotteryResults.clear();
								}
							} else if (f >= listX4 + 266 && f <= listX4 + 532) {
								pressedList = false;
								lotteryTab = 1;
								if (lotteryResults != null) {
									lotteryResults.clear();
								}
							} else {
								pressedList = false;
								lotteryTab = 2;
								if (lotteryResults != null) {
									lotteryResults.clear();
								}
							}
						}
					}
				} else if (f >= backX && f <= backX + 50 && f1 >= backY && f1 <= backY + 50) {
					setState(2);
				}
			}
		}
	}
}
