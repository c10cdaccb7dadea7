package com.jallatro.race;

import android.content.Context;
import android.os.Handler;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.game.net.data.car.CarData;
import com.game.net.store.ItemStore;
import com.game.net.store.TaskManager;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.SimpleVector;
import com.jallatro.data.CarUnlocks;
import com.jallatro.data.DataManager;
import com.jallatro.info.AppInfo;
import com.jallatro.model.CarModelCache;
import com.jallatro.tools.FeatureFlags;
import com.jallatro.tools.ImageDraw;

/**
 * Draws the car-select main screen one frame at a time. Most layout and selection state is static,
 * so it is shared by every instance and survives screen switches.
 */
public class GameState extends PlayTimerBase {

    static Context context;
    public static FrameBuffer frameBuffer = null;
    public static int lotteryX = 0;
    public static int loginButtonX = 700, loginButtonY = 220;
    public static int buyX = 10, buyY = 390;
    public static boolean canRetry = false, showAnimation = false;
    /**
     * Indexes the car arrays and builds image names such as "my_car_iconpre_" + selectedCar. The
     * indicator row draws 11 dots, so 0..10 are the values that get a highlighted dot.
     */
    public static int selectedCar = 0;
    public static boolean autoScroll = false, rightArrowActive = false;
    public static int lastLevel = 0;

    public static Handler handler;

    static {
        handler = new MainHandler();
    }
    SimpleVector cameraPointA = null, cameraPointB = null;

    private boolean infoPressed = false;

    private boolean ready = false;
    private boolean itemPressed2 = false;
    private boolean expanded2 = false;
    private boolean duobaoHint = false;

    private boolean chengjiuPressed = false;
    private boolean morePressed = false;
    public int actionX = 600 + 5;

    public int actionY = 380 + 10;
    public int pointStartX = 150, pointStartY = 90, pointSpacing = 27;
    public boolean buyMode = false;
    public int animFrame = 0;
    private int backBtnX3 = 15, backBtnY3 = 75 + 15;
    private int rechargeX2 = 15, rechargeY2 = 129 + 15;
    private int expandX = 640 + 15, expandY = 55 + 15;
    private int huodongX = 688 + 15, huodongY = 58 + 15;
    private int shouchongX = 688 + 15, shouchongY = 105 + 15;
    private int libaoX = 688 + 15, libaoY = 148 + 15;
    private boolean bigPressed = false, economyPressed = false, contestPressed = false;
    public int cardAX = 65 + 15, cardAY = 200, cardBX = 498 + 15, cardBY = 200;
    private boolean leftPressed = false, rightPressed = false, backPressed3 = false;

    public int animCounter = 0;
    public int previousLevel = 0;
    public boolean fadingOut = false;
    public boolean fadingIn = false;
    /**
     * Alpha of the grade label during a grade change. It runs from 1.0 down to about 0, then back
     * up to 1.0.
     */
    public float fadeAlpha = 0;
    /**
     * Alpha change per frame. From 1.0, 13 steps of 0.08 reach zero or just below. The next frame
     * clamps to 0 and starts the fade-in, so each half lasts about 14 frames.
     */
    public float fadeStep = 0.08f;
    private static boolean hasSentMessage = false;
    public static boolean canOpenDetail = false;
    public static boolean busyLock = false;

    /**
     * Must run exactly once per frame. It advances animFrame, animCounter and the fade, and posts
     * the first handler message, so extra calls speed up every animation.
     */
    private void drawMainScreen() {
        if (Game.isChallengeMode()) {
            ImageDraw.drawImage(frameBuffer, "car_zhujiemian_jieri_tang", 500, 0,
                    0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "car_zhujiemian_jieri_star", 580, 0,
                    0, 0, 255, false, null);
        } else {
            Game.isReady();
        }
        StageSelectScreen.drawTopBar();
        // The party button needs all three conditions: the manager reports an update, this is the
        // first run, and the stored party state is non-zero.
        if (GameManager.getInstance().isUpdated() && FeatureFlags.firstRun
                && AppInfo.getPartyState(context) != 0) {
            ImageDraw.drawImage(frameBuffer, "main_party_btn", loginButtonX,
                    loginButtonY, 0, 0, 255, false, null);
        }
        if (FeatureFlags.touchEnabled) {
            if (backPressed3) {
                ImageDraw.drawImage(frameBuffer, "duobao_btn", backBtnX3,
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
        if (Game.isChallengeMode()) {
            if (chengjiuPressed) {
                ImageDraw.drawImage(frameBuffer,
                        "car_zhujiemian_jieri_button_chengjiu", rechargeX2,
                        rechargeY2, 0, 0, 255, false, null, 0.9f);
            } else {
                ImageDraw.drawImage(frameBuffer,
                        "car_zhujiemian_jieri_button_chengjiu", rechargeX2,
                        rechargeY2, 0, 0, 255, false, null);
            }
        } else {
            Game.isReady();
            if (chengjiuPressed) {
                ImageDraw.drawImage(frameBuffer, "btn_task", rechargeX2,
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
                ImageDraw.drawImage(frameBuffer, "main_btn_more", expandX,
                        expandY, 0, 0, 255, false, null, 0.9f);
            } else {
                ImageDraw.drawImage(frameBuffer, "main_btn_more", expandX,
                        expandY, 0, 0, 255, false, null);
            }
            // The hint is hidden only when gameOver is false and teaching is done. Every other
            // combination shows it.
            if (!FeatureFlags.gameOver
                    && !GameManager.getInstance().isTeachDone()) {
                ImageDraw.drawImage(frameBuffer, "main_btn_hint", expandX + 95,
                        expandY - 5, 0, 0, 255, false, null);
            } else if (FeatureFlags.gameOver) {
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
            if (Game.isChallengeMode()) {
                if (FeatureFlags.gameOver) {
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
                Game.isReady();
                if (FeatureFlags.gameOver) {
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
        if (Game.isChallengeMode()) {
            ImageDraw.drawImage(frameBuffer,
                    "car_zhujiemian_qianghuatiao", 0, 370 + 5, 800, 110, 255,
                    false, null);
        } else {
            ImageDraw.drawImage(frameBuffer, "car_xinxi_bg_lite",
                    0, 370 + 5, 800, 480, 255, false, null);
        }
        if (Game.isChallengeMode()) {
            ImageDraw.drawImage(frameBuffer,
                    "car_jieri_guanka_saidaotu_tiao", 0, 370, 800, 20, 255,
                    false, null);
        } else {
            Game.isReady();
        }
        if (bigPressed) {
            ImageDraw.drawImage(frameBuffer, "zhiyeshengya_lite", actionX,
                    actionY, 0, 0, 255, false, null, 0.9f);
        } else {
            ImageDraw.drawImage(frameBuffer, "zhiyeshengya_lite", actionX,
                    actionY, 0, 0, 255, false, null);
        }

        // The economy button only becomes active at player level 5. Below that, the locked image
        // is drawn instead.
        if (GameNetManager.getInstance().getPlayer().getLevel() >= 5) {
            if (economyPressed) {
                ImageDraw.drawImage(frameBuffer, "jingji_lite", actionX - 210,
                        actionY, 0, 0, 2, false, null, 0.9f);
            } else {
                ImageDraw.drawImage(frameBuffer, "jingji_lite", actionX - 210,
                        actionY, 0, 0, 255, false, null);
            }
        } else {
            ImageDraw.drawImage(frameBuffer, "jingji_weikaiqi_lite",
                    actionX - 210, actionY, 0, 0, 255, false, null);
        }
        if (FeatureFlags.bossActive) {
            if (contestPressed) {
                ImageDraw.drawImage(frameBuffer, "dajiangsai2_lite", actionX,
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
            lastLevel = ((CarData) DataManager.getInstance().getCars().get(selectedCar)).getGrade();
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
            ImageDraw.drawImage(frameBuffer, str + "_other", 45,
                    304, 0, 0, 255, false, null, fadeAlpha);
        } else if (fadingIn) {
            if (fadeAlpha < 1.0F) {
                fadeAlpha += fadeStep;
            } else {
                fadeAlpha = 1.0F;
                fadingIn = false;
            }
            ImageDraw.drawImage(frameBuffer, str + "_other", 45,
                    304, 0, 0, 255, false, null, fadeAlpha);
        } else {
            ImageDraw.drawImage(frameBuffer, str + "_other", 45, 304,
                    0, 0, 255, false, null);
        }
        ImageDraw.drawImage(frameBuffer, "my_car_iconpre_" + selectedCar,
                Game.myCarIconOffsetX + 140, Game.myCarIconOffsetY + 290,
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
            CarModelCache.getInstance().getTurntableNode().spin(0.025F, 1);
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

}
