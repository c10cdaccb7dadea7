package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;

import com.game.net.GameManager;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.ui.ActivitiesDialog;
import com.jallatro.ui.ChristmasDialog;
import com.jallatro.ui.ConfirmDialog;
import com.jallatro.ui.DialogPanel;
import com.jallatro.ui.HudPanel;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ui.MessageDialog;
import com.jallatro.ui.NameInputDialog;
import com.jallatro.ui.OverlayView;
import com.jallatro.ui.PromptDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Game and screen state for the race client. Static fields are shared by every GameState and keep
 * their values when a new instance is built, so only instance fields start fresh per construction.
 * Anything static that must reset needs an explicit assignment.
 */
public class GameState extends PlayTimerBase {
	public static PolygonManager polygonManager;
	static DialogPanel dialogPanel;
	static HudPanel hudPanel;
	/**
	 * Set only in the constructor. It is null until the first GameState is created.
	 */
	static Context context;
	public static String opponentName;
	public static String rewardText;
	static ChristmasDialog christmasDialog;
	static MessageDialog messageDialog;
	public static int currentCarId;
	/**
	 * These are boxed Doubles, so they are null until assigned. Unboxing one before that, for
	 * example in arithmetic, throws NullPointerException.
	 */
	public static Double playerSpeed, rivalSpeed, playerAccSpeed;
	static NameInputDialog nameInputDialog;
	static ConfirmDialog confirmDialog;
	static ActivitiesDialog activitiesDialog;
	/**
	 * The 3D world, camera and polygonManager are static and null until assigned.
	 */
	public static World world;
	public static OverlayView overlay;
	public static Camera camera;
	public static int lastPage = 6;
	/**
	 * Explicitly null until a FrameBuffer is assigned.
	 */
	public static FrameBuffer frameBuffer = null;
	/**
	 * Built once when the class loads, so all instances share the same dialog object.
	 */
	public static LoadingDialog loadingDialog = new LoadingDialog();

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
	public static int rankPage = 0;
	public static int level = 1;
	public static boolean levelSelected = false;
	/**
	 * Ten entries, so valid indexes are 0 to 9. priceIndex starts at 0.
	 */
	public static int[] itemPrices = new int[] { 2, 6, 10, 15, 19, 29, 60, 200, 500, 192 };
	private static int priceIndex = 0;
	public static int closeButtonX = 710;
	public static int closeButtonY = 15;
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
	 * Eleven entries, matching rotationAngles. Ints default to 0.
	 */
	public static int[] carRotations = new int[11];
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
	public static Handler dialogHandler = new DialogHandler();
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
	static PromptDialog promptDialog = null;
	public static View.OnClickListener okListener = new OkClickListener();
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

	boolean frameDrawn = false;
	long nextClickTime = 0;
	boolean pendingStart = false;
	boolean pendingConfirm = false;
	/**
	 * Both dimensions are 1024.
	 */
	int zoomWidth = 1024, zoomHeight = 1024;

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
	public int rankTitleX = 375;
	public int rankTitleY = 120;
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
	float blinkOffset = 0;
	float blinkPeriod = 40;
	boolean blinkUp = true;

	float blinkAlpha = 0;
	private Resources resources;

	/**
	 * By this point every instance field initializer has already run, including loginLoadTask and
	 * handler3. Only the assignments below happen after them.
	 */
	public GameState(Context context, Game game) {
		// This static field is overwritten by each new GameState, so every user of
		// GameState.context sees the most recently constructed one. The class keeps that reference
		// for as long as it stays loaded.
		GameState.context = context;
		this.resources = context.getResources();

	}
}
