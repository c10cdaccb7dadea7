package com.jallatro.race;

import com.core.AppData;
import com.game.net.GameManager;
import com.core.manager.PropManager;
import com.core.manager.exchange.CoinForExchangeManager;
import com.core.model.prop.PropInfo;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.jallatro.data.ActivityStorage;
import com.jallatro.data.DataManager;
import com.jallatro.model.Fighter;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.SceneTools;
import com.jallatro.ui.DialogManager;

/**
 * Scene state lives in static fields, so every GameScene instance shares the frame buffer, camera,
 * player car, dialog slide and tutorial progress.
 */
public class GameScene extends PlayTimerBase {

    public static FrameBuffer frameBuffer;
    public static Camera camera;

    public static Fighter playerCar;

    /**
     * Starts at 0. Each completed guide or level-0 step below sets it to 1, and the delayed
     * dialogs in cases 16 and 17 set it to 5.
     */
    public static int gameState = 0;

    int chaseCount = 0;

    static int menuState = 0;

    static long chaseStartTime = 0L;

    static DialogManager resultPanel = new DialogManager();

    /**
     * Anchor for the level-0 dialog panel. The portrait and continue marker are placed from it and
     * from dialogOffsetY.
     */
    int dialogX = 125;
    int dialogY = 160;

    public static int chongciCount = 0;

    /**
     * barOffset is added to x 290 for the moving marker, and only 72..128 counts as a hit.
     */
    public static int barOffset = 0;
    public static float barFraction = 0;
    static int effectBaseX = 10;
    static int effectBaseY = 350;
    /**
     * Computed once at class initialisation from the base values declared above, so reassigning
     * effectBaseX or effectBaseY later does not move these. With the defaults they are 28 and 358.
     */
    static int effectX = effectBaseX + 18;
    static int effectY = effectBaseY + 8;

    /**
     * Pixels moved per frame in either direction. Sliding the full 480 px takes 16 frames at 30.
     */
    public static int scrollStep = 30;
    // Vertical offset of the sliding dialog panel; -480 means fully hidden.
    public static int dialogOffsetY;
    // 0 slides the dialog in, -1 slides it out, 1 once it is hidden.
    public static int dialogDirection;

    // Slides the dialog panel, advances the tutorial once it is hidden and
    // draws the tutorial overlays.
    private void updateFrame() {

        if (GameScene.dialogDirection == 0) {
            if (GameScene.dialogOffsetY < 0) {
                // The offset is only clamped on the frame after it reaches or passes 0. A step
                // that does not divide 480 therefore leaves one frame with a positive offset. With
                // scrollStep 30 the panel travels from -480 to 0 in exactly 16 frames.
                GameScene.dialogOffsetY += GameScene.scrollStep;
            } else {
                GameScene.dialogOffsetY = 0;
            }
        } else if (GameScene.dialogDirection == -1) {
            // Runs once per slide-out. Reaching -480 sets the direction to 1, so the step
            // transitions below fire on a single frame. The exception is a branch that sets the
            // direction back to 0, which slides the next panel in.
            if (GameScene.dialogOffsetY > -480) {
                GameScene.dialogOffsetY -= GameScene.scrollStep;
            } else {
                GameScene.dialogOffsetY = -480;
                GameScene.dialogDirection = 1;
                if (GameState.guideShowing) {
                    if (GameState.guideType == 17) {

                        // Guide 17 is the first case that completes a guide (step 11), clears the
                        // guide flag and hands back with gameState 1.
                        GameManager.getInstance().completeGuide(11);
                        GameState.guideShowing = false;
                        GameHud.tutorialPending = true;
                        GameScene.gameState = (1);
                    } else if (GameState.guideType == 19) {
                        // Chains guide 19 into guide 20 without completing a guide. Direction 0
                        // slides the panel back in for the next text.
                        GameState.guideType = 20;
                        GameScene.dialogDirection = (0);
                    } else if (GameState.guideType == 20) {
                        GameState.guideShowing = false;
                        GameManager.getInstance().completeGuide(12);
                        GameScene.gameState = (1);
                    } else if (GameState.guideType == 21) {
                        // Only a bar offset in the inclusive window 72..128 triggers the effect.
                        // Guide 13 completes and the bar resets whether or not it hit. At draw
                        // time that window puts the moving marker at x 362..418.
                        if (GameScene.barOffset >= 72 && GameScene.barOffset <= 128) {
                            GameScene.playerCar.spawnEffect(GameScene.playerCar.getRank(),
                                    GameScene.playerCar.getCooldownMs());

                            // The next tertiary time is scheduled relative to elapsedMillis, not
                            // the System.currentTimeMillis() used for blinking.
                            GameScene.playerCar.setNextTertiaryAt(Long.valueOf(elapsedMillis
                                    + GameScene.playerCar.getTertiaryPeriod()));
                        }
                        GameManager.getInstance().completeGuide(13);
                        // Clearing the bar here means the next time guide 20 or 21 is drawn, the
                        // marker starts at x 290.
                        GameHud.pvpActive = false;
                        GameScene.barOffset = (0);
                        GameScene.barFraction = 0;
                        GameScene.gameState = (1);
                        // The flag entry at 14 must be a non-null Boolean, because unboxing null
                        // throws NullPointerException.
                        if ((Boolean) AppData.getInstance().getUser().getGuideFlags().get(14)) {

                            // Step 13 is disabled only when flag 14 is already set. Guide 22 below
                            // disables it unconditionally.
                            GameManager.getInstance().setGuideStepEnabled(13, false);
                        }
                        GameState.guideShowing = false;
                    } else if (GameState.guideType == 22) {

                        GameManager.getInstance().completeGuide(14);
                        GameManager.getInstance().setGuideStepEnabled(13, false);
                        GameHud.tutorialPending = true;
                        GameScene.gameState = (1);
                        GameState.guideShowing = false;
                    } else if (GameState.guideType == 28) {

                        // Guides 28 and 29 finish the same way as guide 17, only with steps 17 and
                        // 18.
                        GameManager.getInstance().completeGuide(17);
                        GameState.guideShowing = false;
                        GameHud.tutorialPending = true;
                        GameScene.gameState = (1);
                    } else if (GameState.guideType == 29) {

                        GameManager.getInstance().completeGuide(18);
                        GameState.guideShowing = false;
                        GameHud.tutorialPending = true;
                        GameScene.gameState = (1);
                    }
                } else if (GameConfig.levelIndex == 0) {
                    if (GameScene.menuState == 12) {
                        GameScene.menuState = (13);
                        GameScene.gameState = (1);
                        stateValue = -4;
                        // Camera x and z come from corner 0 of getBoundingCorners(playerCar, 50f),
                        // and y from corner 0 of the 20f call, lowered by 10. The camera is then
                        // aimed at the car's transformed centre.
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
                        // Steps 115, 116 and 117 reuse one panel. Each sets direction 0 so the
                        // next overlay slides in after the previous one slid out.
                        GameScene.menuState = (116);
                        GameScene.dialogDirection = (0);
                    } else if (GameScene.menuState == 116) {
                        // The choice is persisted before controlMode changes, and it takes effect
                        // from the next frame of the case 116 overlay.
                        ActivityStorage.saveBoolean("Is_ZhongliPre", true);
                        // controlMode 1 makes case 116 draw caokong_zhongli instead of
                        // caokong_chuping.
                        GameConfig.controlMode = 1;
                        GameScene.menuState = (117);
                        GameScene.dialogDirection = (0);
                    } else if (GameScene.menuState == 121) {
                        GameScene.menuState = (122);
                    }
                }
            }
        }

        if (GameConfig.levelIndex == 0) {

            switch (GameScene.menuState) {
                case 9:
                    // Full-screen backdrop drawn first, so the later images in each case layer
                    // over it.
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "turn_left", 50, 350, 0, 0,
                            255, false, null);
                    // Wall-clock blink: shown while millis % 1000 is 501..999, hidden for the rest
                    // of each second.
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
                    // The marker's y is dialogOffsetY + 300, always 140 px below the panel top at
                    // 160 + offset, so the two slide together.
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 415,
                            GameScene.dialogOffsetY + 300, 0, 0, 255, false, null);
                    // The portrait sits 80 px left of and 95 px above the panel, at (45, 65) when
                    // the panel is fully shown.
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
                    // Whole seconds since chaseStartTime, truncated. So "> 1" needs at least 2000
                    // ms: 1999 ms gives 1 and draws nothing.
                    chaseCount = (int) ((System.currentTimeMillis() - GameScene.chaseStartTime) / 1000);
                    if (chaseCount > 1) {
                        // gameState is set to 5 on every frame this overlay draws, not just once.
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
                    // Unlike case 16, this waits on raw milliseconds and shows the dialog once
                    // more than 500 ms have passed.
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
                    // The / and % bind before +, so the suffix is (millis / 200) % 3. That shows
                    // frames 0, 1 and 2 for 200 ms each, a 600 ms loop.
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
                        if (GameConfig.controlMode == 0) {
                            // The y is dialogOffsetY itself, so this image slides with the panel
                            // and rests at the top edge when shown.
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
                    // The gesture frame sits 32 px right of and 9 px below the control image, and
                    // slides with it.
                    ImageDraw.drawImage(GameScene.frameBuffer, "shoushi_" + System.currentTimeMillis() / 200 % 3,
                            427,
                            GameScene.dialogOffsetY + 9, 0, 0, 255,
                            false, null);
                    break;
                case 117:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800,
                            480, 255, false, null);
                    // Alternates caozuotishi_0 and caozuotishi_1 every 500 ms.
                    int index = (int) ((System.currentTimeMillis() / 500) % 2);
                    ImageDraw.drawImage(GameScene.frameBuffer, "caozuotishi_" + index,
                            224, GameScene.dialogOffsetY + 122, 0, 0,
                            255, false, null);
                    break;
                default:
                    break;
            }

        }

        // Guide overlays are drawn after the level-0 overlays, so where both apply these paint
        // over them.
        if (GameState.guideShowing && GameState.guideShowing) {

            switch (GameState.guideType) {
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
                    // The count of exchange item 1 is drawn 20 px right of its 20x20 icon, at x
                    // 48.
                    ImageDraw.drawText(GameScene.frameBuffer,
                            CoinForExchangeManager.getInstance().getItem(1).getCount() + "", 28 + 20, 316,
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
                    // Data is refreshed before the current prop is read. With no current prop, the
                    // count shows 0.
                    DataManager.getInstance().refresh();
                    PropInfo prop = PropManager.getInstance().getCurrentProp();
                    ImageDraw.drawText(GameScene.frameBuffer, "" + (prop == null ? 0 : prop.getAmount()),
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
                    // Held at 0 on every frame while guide 19 or 20 is drawn.
                    GameHud.pvpBarOffset = 0;

                    break;
                case 20:
                    ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0,
                            800, 480, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", 185, GameScene.dialogOffsetY + 190, 400, 185,
                            255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "duihua_jixu", 475, GameScene.dialogOffsetY + 330, 0, 0, 255,
                            false, null);
                    GameHud.pvpBarOffset = 0;
                    ImageDraw.drawImage(GameScene.frameBuffer, "pvp_fy_bg0",
                            290 + 10, GameScene.dialogOffsetY + 172 + 7, 0, 0, 255, false, null);
                    ImageDraw.drawImage(GameScene.frameBuffer, "pvp_fy_bg1", 290 + 72 + 10,
                            GameScene.dialogOffsetY + 172 + 7, 0, 0, 255, false, null);
                    // Only this marker moves with barOffset. bg0 and bg1 stay fixed at x 300 and
                    // 372, drawn 7 px lower.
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

                    // The speed image index is upgradeLevel / 3 + 1 with integer division. Levels
                    // 0..2 give game_speed_1, 3..5 give game_speed_2, and 9 gives game_speed_4.
                    ImageDraw.drawImage(GameScene.frameBuffer, "game_speed_"
                            + (GameScene.playerCar.getUpgradeLevel() / 3 + 1), 250,
                            GameScene.dialogOffsetY + 410, 0, 0, 255, false, null);
                    // Ten pips spaced 18 px apart from x 315, the last at 477. Pip i is lit when
                    // upgradeLevel exceeds i, so level 0 lights none and 10 or more lights all.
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

                    // Same pip row as guide 28: ten pips at 18 px spacing, lit while upgradeLevel
                    // exceeds the pip index.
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
}
