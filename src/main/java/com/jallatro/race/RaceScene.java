/*
 * Runs the race screen's per-frame HUD drawing, scoring, post-race flow and touch handling, all
 * through static state shared with GameScene. Each frame, drawMiniMap draws the HUD. It also does
 * in-race bookkeeping: checkpoint scoring, off-track resets and the timed-mode AI recycling. After
 * the race it walks through three phases: the revive panel, a countdown banner, then the results
 * panel with the upload status. recordScoreEvent changes the score and queues popup rows in three
 * parallel lists, which drawMiniMap trims and draws. onPointerDown only sets hover and pressed
 * flags for the next draw, while onPointerClick tests the same rectangles and carries out the
 * action. Game state 1 enables the in-race buttons, states 2 and 3 show the post-race panels, and
 * state 5 shows the tutorial overlay.
 */
package com.jallatro.race;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.jallatro.car3d4.EventReporter;
import com.game.logic.manager.PropsManager;
import com.threed.jpct.Interact2D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.app.AppInfo;
import com.jallatro.car3d4.EventIds;
import com.jallatro.data.ActivityStorage;
import com.jallatro.effect.Effect;
import com.jallatro.log.Logger2;
import com.jallatro.payment.PayManager;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.GameState;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.SceneTools;
import com.jallatro.tools.TextRenderer;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds no per-instance data. Every field and method is static and reads or writes GameScene
 * fields such as gameState, elapsedMillis, playerCar and frameBuffer, so any code that changes
 * those fields changes what this class draws and decides.
 */
public final class RaceScene extends GameScene {

    // --- Score event type IDs ---
    static int EVENT_CHECKPOINT_PASS = 1;
    /**
     * Types 2 to 10 get a popup row when recorded, and type 1 only changes the score. Type 10 has
     * no named constant here, but the popup code draws it with its own icon and a minus sign.
     */
    static int EVENT_CHECKPOINT_A = 2;
    static int EVENT_CHECKPOINT_B = 3;
    static int EVENT_CHECKPOINT_C = 4;
    static int EVENT_CGMZ = 5;
    static int EVENT_SHANDIAN = 6;
    static int EVENT_NITRO = 7;
    static int EVENT_BONUS = 8;
    static int EVENT_COLLISION = 9;
    /**
     * Holds the elapsedMillis value at which the last bonus event was granted. The checkpoint code
     * grants a bonus at most once per 10000 ms, and updateFrame does not reset this value between
     * races.
     */
    public static Long lastBonusTime = 0L;
    public static int BASE_SCORE = 10;
    /**
     * Vertical offset of the revive panel. At -480, a full screen height, the panel sits above the
     * 480-pixel-high screen, and at 0 it is in place. It moves by slideStep each frame in either
     * direction.
     */
    public static int panelSlideY = -480;
    /**
     * 0 slides the revive panel in, or holds it once it is in place. -1 slides it out, and when it
     * reaches -480 the panel is dismissed by clearing reviveShown and the state returns to 0.
     */
    public static int panelSlideState = 0;
    /**
     * Cleared by updateFrame. When it is set together with uploadOk, drawHud shows the two warning
     * lines in place of the completion message.
     */
    public static boolean serverAbnormal = false;
    /**
     * While true, the results screen draws the upload spinner, ignores both result buttons and
     * shows the wait text. It is set true when the results initialise and when a reupload starts,
     * and cleared directly when no upload is made.
     */
    public static boolean uploadPending = true;
    /**
     * Selects the result-button behaviour: "again" and a direct return to the menu when true,
     * "reupload" and the confirm-exit dialog when false.
     */
    public static boolean uploadOk = true;
    /**
     * Raised by the "again" button when GameManager.getGoldCount() is at least 3. It is cleared by
     * either button of its dialog.
     */
    public static boolean buyTicketShown = false;

    // --- Static state ---
    static boolean reviveShown = true;
    /**
     * Kept at zero or above by recordScoreEvent, which clamps any result that would drop below
     * zero.
     */
    static int score = 0;
    /**
     * Depth of the player's track head node as of the last checkpoint check. Any change in that
     * depth triggers the checkpoint scoring block once.
     */
    static int lastCheckpoint = 0;
    /**
     * While set and gameState is 5, touch-downs are ignored and any click ends the tutorial and
     * starts play in state 1.
     */
    static boolean tutorialActive = false;

    // --- Statistics counters ---
    static int finishCount = 0;
    static int checkpointBCount = 0;
    static int checkpointCCount = 0;
    static int bonusCount = 0;
    static int collisionCount = 0;
    static int extraCount = 0;

    // --- Event tracking (parallel lists) ---
    static List eventTypes = new ArrayList();
    static List eventScores = new ArrayList();
    static List eventTimes = new ArrayList();

    // --- Popup animation ---
    static boolean eventPopupVisible = false;
    /**
     * Slide offsets for the popup rows. X starts at 128 and drops by 4 per frame, Y starts at 32
     * and drops by 1, so both reach 0 on the 32nd frame and the animation ends.
     */
    static int popupOffsetX = 64;
    static int popupOffsetY = 32;

    // --- Result screen state ---
    static long animFrame = 0L;
    static long animTick = 0L;
    /**
     * Final totals shown on the results panel. They are overwritten during result initialisation:
     * displayScore takes the score, and displayDistance takes the reward derived from it.
     */
    static String displayScore = "123456789";
    static String displayDistance = "123456780";
    static String scoreCounterText = "0";  // animated score counter
    static String distanceCounterText = "0";
    static int countSteps = 60;            // frames the counters take to reach their totals
    static boolean scoreCountingActive = false;  // counters still rising toward their totals

    static boolean spareFlag = false;
    /**
     * Set when a touch goes down on the revive button, which switches the button to its pressed
     * image. Only a paid revive clears it.
     */
    static boolean reviveButtonPressed = false;  // revive panel button
    /**
     * Both this flag and backButtonDisabled are recomputed every results frame from uploadPending.
     * They are true only when no upload is pending, and then the two result buttons are drawn in
     * their active images.
     */
    static boolean uploadButtonsVisible = false; // can show action buttons

    /**
     * When true, the back button is drawn in its normal or pressed image. When false, it is drawn
     * in its "2" image.
     */
    static boolean backButtonDisabled = false;
    // --- Confirm-exit dialog ---
    static boolean confirmExitShown = false;

    /**
     * Hit-tests a touch-down and only records which control is under the finger, checking in
     * priority order: tutorial, confirm-exit dialog, buy-ticket dialog, revive panel, then the
     * result buttons. The rectangles match the ones onPointerClick tests, so the pressed image
     * shown matches the action taken on release. The final branch does not check gameState.
     */
    public static void onPointerDown(float touchX, float touchY) {
        if (tutorialActive && GameScene.gameState == 5) return;
        if (confirmExitShown) {
            // The OK button of the confirm-exit dialog spans x 460 to 600 and y 294 to 344.
            if (touchX >= 460.0F && touchX <= 600.0F && touchY >= 294.0F && touchY <= 344.0F)
                okHovered = true;
            else
                okHovered = false;
            // The cancel button is 140 wide and placed relative to closeButtonX, with the same
            // shift of 420 that the draw code uses for the cancel image.
            if (touchX >= closeButtonX - 420 && touchX <= closeButtonX + 140 - 420 && touchY >= 294.0F && touchY <= 344.0F)
                cancelHovered = true;
            else
                cancelHovered = false;
        } else if (buyTicketShown) {
            // The join button of the buy-ticket dialog spans x 350 to 490 and y 285 to 335.
            if (touchX >= 350.0F && touchX <= 490.0F && touchY >= 285.0F && touchY <= 335.0F)
                okHovered = true;
            else
                okHovered = false;
            // A 40 by 40 close box at closeButtonX and panelY2 + 10, where set_closed_lite is
            // drawn for this dialog.
            if (touchX >= closeButtonX && touchX <= closeButtonX + 40 && touchY >= panelY2 + 10 && touchY <= panelY2 + 10 + 40)
                cancelHovered = true;
            else
                cancelHovered = false;
        } else if (reviveShown) {
            // The revive "continue" button spans x 350 to 490 and y 345 to 395, the same area as
            // its image when panelSlideY is 0.
            if (touchX >= 350.0F && touchX <= 490.0F && touchY >= 345.0F && touchY <= 395.0F)
                reviveButtonPressed = true;
        } else {
            if (touchX >= 530.0F && touchX <= 680.0F && touchY >= 410.0F && touchY <= 460.0F) {
                // While an upload is pending, neither result button gets a pressed state, which
                // matches onPointerClick ignoring both.
                if (uploadPending) return;
                reuploadPressed = true;
            } else if (touchX >= 100.0F && touchX <= 250.0F && touchY >= 410.0F && touchY <= 460.0F) {
                if (uploadPending) return;
                backPressed = true;
            }
        }
    }

    // --- Button hover states ---
    static boolean okHovered = false;      // OK button in dialogs
    static boolean cancelHovered = false;  // Cancel/close button in dialogs

    // --- Score button pressed states ---
    static boolean reuploadPressed = false;  // reupload/again result button
    static boolean backPressed = false;      // back button press

    // --- New record flag ---
    static boolean scoreSaved = false;      // score beat the stored best

    // --- Revive tier (cost escalates) ---
    static int reviveTier = 0;  // 0,1,2 = increasing cost

    /**
     * Resets the per-race post-race state and statistics: the revive panel will show first,
     * dialogs are closed, revive costs restart at 50 and the popup queue is emptied. It leaves
     * score, lastCheckpoint, lastBonusTime and the panel slide position as they are.
     */
    public static void updateFrame() {
        reviveShown = true;
        confirmExitShown = false;
        serverAbnormal = false;
        reviveTier = 0;
        eventTypes.clear();
        eventScores.clear();
        eventTimes.clear();
        finishCount = 0;
        checkpointBCount = 0;
        checkpointCCount = 0;
        bonusCount = 0;
        collisionCount = 0;
        extraCount = 0;
    }

    /**
     * Sets the score to 0 whatever value is passed in.
     */
    public static void resetScore(int value) {
        score = 0;
    }

    /**
     * Applies a score change and may queue a popup. Calls in states 2 and 3 are ignored, so
     * nothing changes the score after the race ends. A negative value subtracts its magnitude, and
     * the total is clamped at 0: with score 50 and pts -80, the total goes to -30 and then to 0.
     */
    public static void recordScoreEvent(int type, int pts) {
        if (GameScene.gameState == 2 || GameScene.gameState == 3) return;
        if (pts > 0) score += pts;
        else if (pts < 0) score -= Math.abs(pts);
        if (score <= 0) score = 0;
        // Type 1 changes the score silently. Types 2 to 10 restart the slide animation and append
        // a popup row holding the absolute points, so a penalty is stored as a positive number and
        // the minus sign comes from its type.
        if (type > 1 && type <= 10) {  // types 2-10: score events
            popupOffsetX = 128;
            popupOffsetY = 32;
            eventPopupVisible = true;
            eventTypes.add("" + type);
            eventScores.add("" + Math.abs(pts));
            eventTimes.add("" + elapsedMillis);
            Logger2.debug("score", "" + pts);
        }
    }

    /**
     * Draws the post-race text through TextRenderer on the GL context, separately from the
     * frameBuffer images, and only in states 2 and 3. Confirm-exit text takes precedence. Once the
     * revive panel is gone, the upload status is shown as pending, done (or the warning when
     * serverAbnormal is set), or failed.
     */
    public static void drawHud(GL10 gl) {
        if (GameScene.gameState != 2 && GameScene.gameState != 3) return;
        if (confirmExitShown) {
            TextRenderer.drawTextGL(gl, "您的分数未成功上传,", 290, 210, 20, 8);
            TextRenderer.drawTextGL(gl, "确实要返回比赛大厅么！", 290, 240, 20, 8);
        } else if (!reviveShown) {
            if (uploadPending) {
                TextRenderer.drawTextGL(gl, "请等待提示", 375, 375, 16, 8);
            } else if (uploadOk) {
                if (serverAbnormal) {
                    TextRenderer.drawTextGL(gl, "亲爱的用户,您的游戏存在异常,建议中断比赛！", 260, 355, 16, 8);
                    TextRenderer.drawTextGL(gl, "请联系官网客服010-12345678", 260, 385, 16, 8);
                } else {
                    TextRenderer.drawTextGL(gl, "分数上传完毕！", 360, 375, 16, 8);
                }
            } else {
                TextRenderer.drawTextGL(gl, "分数上传失败，请检查联网", 310, 375, 16, 8);
            }
        }
    }

    /**
     * Per-frame draw and update for the race. In order it runs the revive slide-out, the HUD, the
     * speed gauge, item counts, the timed-mode-6 clock and AI recycling, speed, the toggles, the
     * score, the popup rows, the post-race panels, the off-track check, checkpoint scoring and the
     * tutorial overlay. It changes game state as well as drawing, so it must run once every frame.
     */
    public static void drawMiniMap() {
        // Slide-out started by the revive panel's close box. Reaching -480 ends the revive phase
        // and hands over to the countdown and the results.
        if (panelSlideState == -1) {
            if (panelSlideY > -480) {
                panelSlideY -= slideStep;
            } else {
                reviveShown = false;
                panelSlideY = -480;
                panelSlideState = 0;
            }
        }

        // HUD background
        ImageDraw.drawImage(frameBuffer, "jiasu_back", 2, 4, 0, 0, 0xFF, false, null);
        ImageDraw.drawImage(frameBuffer, "meinv_head_" + GameNetManager.getInstance().getPlayer().getAvatarId(), 23, 35, 90, 90, 0xFF, false, null);

        // Speed gauge segments
        for (int i = 0; i < 10; i++) {
            // Segment i lights when speed is at least maxSpeed × timeScale × i / 10. With maxSpeed
            // 100, timeScale 1 and speed 45, segments 0 to 4 light and segment 5, which needs 50,
            // does not.
            if (playerCar.getMoveSpeed() >= playerCar.getMaxSpeed() * GameState.timeScale / 10.0f * i) {
                ImageDraw.drawImage(frameBuffer, "jiasu_" + i, 2, 4, 0, 0, 0xFF, false, null);
            }
        }

        // Car icon
        if (isRetryRace) {
            ImageDraw.drawImage(frameBuffer, "shijia", 515, 10, 0, 0, 0xFF, false, null);
            ImageDraw.drawImage(frameBuffer, "car_iconpre_" + myCarIconIndex, 520, 5, 0, 0, 0xFF, false, null);
        }

        // Item buttons (bomb, lightning, nitro)
        ImageDraw.drawImage(frameBuffer, "jineng_daodan_dj", missileIconX, hudOffsetA, 0, 0, 0xFF, false, null);
        ImageDraw.drawText(frameBuffer, "" + bombCount, buttonBaseY, hudOffsetC + 7, "game_quan_num", 12);
        ImageDraw.drawImage(frameBuffer, "jineng_shandian_dj", effectX, effectY, 0, 0, 0xFF, false, null);
        ImageDraw.drawText(frameBuffer, "" + flashCount, baseDelay + 5, lightningCountY + 20, "game_quan_num", 12);
        ImageDraw.drawImage(frameBuffer, "jineng_chongci_dj", 700, 280, 0, 0, 0xFF, false, null);
        ImageDraw.drawText(frameBuffer, "" + chongciCount, 735, 328, "game_quan_num", 12);

        // Speed HUD
        ImageDraw.drawImage(frameBuffer, "sudu_text_back", 114, 84, 0, 0, 0xFF, false, null);

        // Timer for mode6
        if (GameScene.gameMode2 == 6) {
            Long.valueOf(0L);
            // Milliseconds left before the mode-6 deadline, which a revive moves forward. The
            // three fields are remaining/dropInterval/60, (remaining/dropInterval) % 60, and
            // (remaining/(dropInterval/10)) % 10. With a dropInterval of 1000 and 75300 ms left,
            // they read 1:15:3.
            Long remaining = endTimeMode6 - elapsedMillis;
            if (remaining > 0L) {
                int totalMs = (int) (remaining / dropInterval / 60.0);
                int minutes = (int) ((double) remaining / (double) ((Long) dropInterval).longValue()) % 60;
                int seconds = (int) ((double) remaining / (dropInterval / 10L)) % 10;
                String timeStr = totalMs + ":" + minutes + ":" + seconds;
                ImageDraw.drawText(frameBuffer, timeStr, 139, 94, "game_quan_num", 12);
            } else {
                ImageDraw.drawText(frameBuffer, "0:0:0", 139, 94, "game_quan_num", 12);
            }

            // In the last 6000 ms, a warning image is shown along with whole seconds left,
            // computed as remaining / 1000.
            if (remaining < 6000L) {
                ImageDraw.drawImage(frameBuffer, "time_tishi", 350, 100, 0, 0, 0xFF, false, null);
                ImageDraw.drawText(frameBuffer, "" + remaining.longValue() / 1000L, 522, 108, "djsh_", 12);
            }

            // bestTime is set 5000 ms past the revive moment, so for 5 s after a revive the added
            // time (bonusTime / dropInterval, which is 60 after a revive) blinks during the second
            // half of each wall-clock second.
            if (bestTime > GameScene.elapsedMillis && System.currentTimeMillis() % 1000L > 500L) {
                ImageDraw.drawText(frameBuffer, "+" + bonusTime / dropInterval, 247, 86, "djsh_", 12);
            }

            // In mode 6, an AI car is recycled when the player's index is ahead of its own, its
            // centre does not project onto the screen, and it is not engaged. placeOnTrack
            // repositions it, and each recycle scores 100 as a type 9 popup and adds one to
            // collisionCount.
            for (int i = 0; i < aiCars.length; i++) {
                if (playerCar.getCurrentIndex() > aiCars[i].getCurrentIndex() && Interact2D.projectCenter3D2D(GameScene.frameBuffer, aiCars[i]) == null && !aiCars[i].isEngaged()) {
                    aiCars[i].placeOnTrack();
                    recordScoreEvent(EVENT_COLLISION, 100);
                    collisionCount++;
                }
            }
        }

        // Speed display
        ImageDraw.drawImage(frameBuffer, "sudu_text_back", 80, 124, 0, 0, 0xFF, false, null);
        // displayScale cancels out, so the value is roundedValue × speed / maxSpeed. With a
        // roundedValue of 200 and the car at half its maximum, it shows 100.
        int displaySpeed = (int) (GameManager.getInstance().getRoundedValue() *
                (playerCar.getMoveSpeed() / playerCar.getDisplayScale()) *
                (playerCar.getDisplayScale() / playerCar.getMaxSpeed()));

        if (displaySpeed <= 0) displaySpeed = 0;

        String speedStr;
        // Pads to three digits: 7 becomes "007", 42 becomes "042", and 100 or more is shown as is.
        if (displaySpeed < 10) speedStr = "00" + displaySpeed;
        else if (displaySpeed >= 10 && displaySpeed < 100) speedStr = "0" + displaySpeed;
        else speedStr = "" + displaySpeed;

        ImageDraw.drawText(frameBuffer, "" + speedStr, 112, 132, "game_quan_num", 12);
        ImageDraw.drawImage(frameBuffer, "game_km", 152, 132, 0, 0, 0xFF, false, null);

        // Sound and steering mode toggles
        if (GameState.soundEnabled) {
            ImageDraw.drawImage(frameBuffer, "shengyin_kai", 300, 0, 0, 0, 0xFF, false, null);
        } else {
            ImageDraw.drawImage(frameBuffer, "shengyin_guan", 300, 0, 0, 0, 0xFF, false, null);
        }

        // Difficulty 0 shows the on-screen steering arrows. The steering toggle in onPointerClick
        // sets difficulty from gravityEnabled.
        if (GameState.difficulty == 0) {
            ImageDraw.drawImage(frameBuffer, "caokong_chuping", 405, 0, 0, 0, 0xFF, false, null);
            ImageDraw.drawImage(frameBuffer, "turn_left", 100, 350, 0, 0, 0xFF, false, null);
            ImageDraw.drawImage(frameBuffer, "turn_right", 600, 350, 0, 0, 0xFF, false, null);
        } else {
            ImageDraw.drawImage(frameBuffer, "caokong_zhongli", 405, 0, 0, 0, 0xFF, false, null);
        }

        // While racing in mode 6, passing endTimeMode6 ends the race in state 3, which brings up
        // the revive panel. AI cars that have fallen below y -2.6 are lifted by 0.25 each frame.
        if (GameScene.gameMode2 == 6 && GameScene.gameState == 1) {
            if (GameScene.lastTimeStamp > GameScene.endTimeMode6) {
                GameScene.gameState = 3;
            }

            for (int i = 0; i < aiCars.length; i++) {
                if (aiCars[i].getTransformedCenter().y < -2.6) {
                    aiCars[i].translate(0.0f, 0.25f, 0.0f);
                }
            }
        }

        // Score display (zero-padded to 9 digits)
        String scoreStr = "" + score;
        // Left-pads the score with zeros to nine digits: 1234 becomes "000001234". Longer scores
        // get no padding.
        String scorePadded = "";
        if (scoreStr.length() < 9) {
            for (int i = 0; i < 9 - scoreStr.length(); i++) {
                scorePadded = scorePadded + "0";
            }
        }

        ImageDraw.drawImage(frameBuffer, "dajiang_num_bak", 550, 15, 0, 0, 0xFF, false, null);
        ImageDraw.drawText(frameBuffer, scorePadded + scoreStr, 600, 29, "dajiang_num", 20);

        // Event popup queue (max 5)
        while (eventTypes.size() > 5) {
            eventTypes.remove(0);
            eventScores.remove(0);
            eventTimes.remove(0);
        }

        // Row i is drawn at y = 70 + 32 × (eventCount − 1 − i), so the newest row sits at y 70
        // with older rows below it. Entries older than 5000 ms are skipped but stay in the lists
        // until trimmed.
        int eventCount = eventTypes.size();
        for (int i = 0; i < eventCount; i++) {
            if (elapsedMillis - Integer.parseInt((String) eventTimes.get(i)) <= 5000L) {
                int eventType = Integer.parseInt((String) eventTypes.get(i));
                // During the slide, the newest row moves right from x 580 − popupOffsetX, starting
                // at 452, to 580. Older rows are drawn popupOffsetY higher and settle into their
                // lowered slots as that offset falls.
                if (eventPopupVisible) {
                    if (i == eventCount - 1) {  // newest event
                        // Event type icon
                        if (eventType == EVENT_CHECKPOINT_A || eventType == EVENT_CHECKPOINT_B ||
                                eventType == EVENT_CHECKPOINT_C) {
                            ImageDraw.drawImage(frameBuffer, "dajiang_jcd", 580 - popupOffsetX,
                                    (eventCount - 1 - i) * 32 + 70, 0, 0, 0xFF, false, null);
                        } else if (eventType == EVENT_CGMZ) {
                            ImageDraw.drawImage(frameBuffer, "dajiang_cgmz", 580 - popupOffsetX,
                                    (eventCount - 1 - i) * 32 + 70, 0, 0, 0xFF, false, null);
                        } else if (eventType == EVENT_SHANDIAN) {
                            ImageDraw.drawImage(frameBuffer, "dajiang_hsqc", 580 - popupOffsetX,
                                    (eventCount - 1 - i) * 32 + 70, 0, 0, 0xFF, false, null);
                        } else if (eventType == EVENT_NITRO) {
                            ImageDraw.drawImage(frameBuffer, "dajiang_jscc", 580 - popupOffsetX,
                                    (eventCount - 1 - i) * 32 + 70, 0, 0, 0xFF, false, null);
                        } else if (eventType == EVENT_BONUS) {
                            ImageDraw.drawImage(frameBuffer, "dajiang_wmjs", 580 - popupOffsetX,
                                    (eventCount - 1 - i) * 32 + 70, 0, 0, 0xFF, false, null);
                        } else if (eventType == EVENT_COLLISION) {
                            ImageDraw.drawImage(frameBuffer, "dajiang_cycl", 580 - popupOffsetX,
                                    (eventCount - 1 - i) * 32 + 70, 0, 0, 0xFF, false, null);
                        } else if (eventType == 10) {
                            ImageDraw.drawImage(frameBuffer, "dajiang_pzsw", 580 - popupOffsetX,
                                    (eventCount - 1 - i) * 32 + 70, 0, 0, 0xFF, false, null);
                        }

                        // Score value
                        if (eventType == 10) {
                            ImageDraw.drawImage(frameBuffer, "blue_djsh_-", 710 - popupOffsetX,
                                    (eventCount - 1 - i) * 32 + 70, 0, 0, 0xFF, false, null);
                            ImageDraw.drawText(frameBuffer, (String) eventScores.get(i), 730 - popupOffsetX,
                                    (eventCount - 1 - i) * 32 + 70, "blue_djsh_", 16);
                        } else {
                            ImageDraw.drawImage(frameBuffer, "djsh_+", 710 - popupOffsetX,
                                    (eventCount - 1 - i) * 32 + 70, 0, 0, 0xFF, false, null);
                            ImageDraw.drawText(frameBuffer, (String) eventScores.get(i), 730 - popupOffsetX,
                                    (eventCount - 1 - i) * 32 + 70, "djsh_", 16);
                        }
                    } else {
                        // Older events slide up
                        if (eventType == EVENT_CHECKPOINT_A || eventType == EVENT_CHECKPOINT_B ||
                                eventType == EVENT_CHECKPOINT_C) {
                            ImageDraw.drawImage(frameBuffer, "dajiang_jcd", 580,
                                    (eventCount - 1 - i) * 32 + 70 - popupOffsetY, 0, 0, 0xFF, false, null);
                        } else if (eventType == EVENT_CGMZ) {
                            ImageDraw.drawImage(frameBuffer, "dajiang_cgmz", 580,
                                    (eventCount - 1 - i) * 32 + 70 - popupOffsetY, 0, 0, 0xFF, false, null);
                        } else if (eventType == EVENT_SHANDIAN) {
                            ImageDraw.drawImage(frameBuffer, "dajiang_hsqc", 580,
                                    (eventCount - 1 - i) * 32 + 70 - popupOffsetY, 0, 0, 0xFF, false, null);
                        } else if (eventType == EVENT_NITRO) {
                            ImageDraw.drawImage(frameBuffer, "dajiang_jscc", 580,
                                    (eventCount - 1 - i) * 32 + 70 - popupOffsetY, 0, 0, 0xFF, false, null);
                        } else if (eventType == EVENT_BONUS) {
                            ImageDraw.drawImage(frameBuffer, "dajiang_wmjs", 580,
                                    (eventCount - 1 - i) * 32 + 70 - popupOffsetY, 0, 0, 0xFF, false, null);
                        } else if (eventType == EVENT_COLLISION) {
                            ImageDraw.drawImage(frameBuffer, "dajiang_cycl", 580,
                                    (eventCount - 1 - i) * 32 + 70 - popupOffsetY, 0, 0, 0xFF, false, null);
                        } else if (eventType == 10) {
                            ImageDraw.drawImage(frameBuffer, "dajiang_pzsw", 580,
                                    (eventCount - 1 - i) * 32 + 70 - popupOffsetY, 0, 0, 0xFF, false, null);
                        }

                        if (eventType == 10) {
                            ImageDraw.drawImage(frameBuffer, "blue_djsh_-", 710,
                                    (eventCount - 1 - i) * 32 + 70 - popupOffsetY, 0, 0, 0xFF, false, null);
                            ImageDraw.drawText(frameBuffer, (String) eventScores.get(i), 730,
                                    (eventCount - 1 - i) * 32 + 70 - popupOffsetY, "blue_djsh_", 16);
                        } else {
                            ImageDraw.drawImage(frameBuffer, "djsh_+", 710,
                                    (eventCount - 1 - i) * 32 + 70 - popupOffsetY, 0, 0, 0xFF, false, null);
                            ImageDraw.drawText(frameBuffer, (String) eventScores.get(i), 730,
                                    (eventCount - 1 - i) * 32 + 70 - popupOffsetY, "djsh_", 16);
                        }
                    }
                } else {
                    // Static display (popup animation complete)
                    if (eventType == EVENT_CHECKPOINT_A || eventType == EVENT_CHECKPOINT_B ||
                            eventType == EVENT_CHECKPOINT_C) {
                        ImageDraw.drawImage(frameBuffer, "dajiang_jcd", 580,
                                (eventCount - 1 - i) * 32 + 70, 0, 0, 0xFF, false, null);
                    } else if (eventType == EVENT_CGMZ) {
                        ImageDraw.drawImage(frameBuffer, "dajiang_cgmz", 580,
                                (eventCount - 1 - i) * 32 + 70, 0, 0, 0xFF, false, null);
                    } else if (eventType == EVENT_SHANDIAN) {
                        ImageDraw.drawImage(frameBuffer, "dajiang_hsqc", 580,
                                (eventCount - 1 - i) * 32 + 70, 0, 0, 0xFF, false, null);
                    } else if (eventType == EVENT_NITRO) {
                        ImageDraw.drawImage(frameBuffer, "dajiang_jscc", 580,
                                (eventCount - 1 - i) * 32 + 70, 0, 0, 0xFF, false, null);
                    } else if (eventType == EVENT_BONUS) {
                        ImageDraw.drawImage(frameBuffer, "dajiang_wmjs", 580,
                                (eventCount - 1 - i) * 32 + 70, 0, 0, 0xFF, false, null);
                    } else if (eventType == EVENT_COLLISION) {
                        ImageDraw.drawImage(frameBuffer, "dajiang_cycl", 580,
                                (eventCount - 1 - i) * 32 + 70, 0, 0, 0xFF, false, null);
                    } else if (eventType == 10) {
                        ImageDraw.drawImage(frameBuffer, "dajiang_pzsw", 580,
                                (eventCount - 1 - i) * 32 + 70, 0, 0, 0xFF, false, null);
                    }

                    if (eventType == 10) {
                        ImageDraw.drawImage(frameBuffer, "blue_djsh_-", 710,
                                (eventCount - 1 - i) * 32 + 70, 0, 0, 0xFF, false, null);
                        ImageDraw.drawText(frameBuffer, (String) eventScores.get(i), 730,
                                (eventCount - 1 - i) * 32 + 70, "blue_djsh_", 16);
                    } else {
                        ImageDraw.drawImage(frameBuffer, "djsh_+", 710,
                                (eventCount - 1 - i) * 32 + 70, 0, 0, 0xFF, false, null);
                        ImageDraw.drawText(frameBuffer, (String) eventScores.get(i), 730,
                                (eventCount - 1 - i) * 32 + 70, "djsh_", 16);
                    }
                }
            }
        }

        // Popup slide animation
        if (eventPopupVisible) {
            popupOffsetX -= 4;
            popupOffsetY--;
            if (popupOffsetX == 0 || popupOffsetY == 0) {
                eventPopupVisible = false;
            }
        }

        // =================================================================
        // Post-Race / Revive Panel
        // =================================================================
        if ((GameScene.gameState == 2 || GameScene.gameState == 3) &&
                (GameScene.gameState == 2 || GameScene.gameState == 3)) {

            if (reviveShown) {
                // Animating revive panel slide in
                if (panelSlideState == 0) {
                    // Slides the revive panel down by slideStep per frame and clamps it at 0.
                    if (panelSlideY < 0) {
                        panelSlideY += slideStep;
                    } else {
                        panelSlideY = 0;
                    }
                }

                ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 0xFF, false, null);
                // The panel is built from three 512-wide slices (top, body, bottom) that all move
                // with panelSlideY.
                ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", 150, panelY2 + 50 + panelSlideY, 512, 50, 0xFF, false, null);
                ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", 150, panelSlideY + 150, 512, 190, 0xFF, false, null);
                ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", 150, panelSlideY + 339, 512, 55, 0xFF, false, null);
                ImageDraw.drawImage(frameBuffer, "fuhuo_title", 230, panelY2 + 15 + panelSlideY, 0, 0, 0xFF, false, null);
                ImageDraw.drawImage(frameBuffer, "set_closed_lite", 620, panelY2 + 58 + panelSlideY, 0, 0, 0xFF, false, null);

                // The cost image follows the same tiers as the cost that onPointerClick charges:
                // 50, 100, and 200 from the third revive on.
                if (reviveTier == 0) {
                    ImageDraw.drawImage(frameBuffer, "fuhuo_text_50", 165, panelSlideY + 173, 0, 0, 0xFF, false, null);
                } else if (reviveTier == 1) {
                    ImageDraw.drawImage(frameBuffer, "fuhuo_text_100", 165, panelSlideY + 173, 0, 0, 0xFF, false, null);
                } else if (reviveTier >= 2) {
                    ImageDraw.drawImage(frameBuffer, "fuhuo_text_200", 165, panelSlideY + 173, 0, 0, 0xFF, false, null);
                }

                if (reviveButtonPressed) {
                    ImageDraw.drawImage(frameBuffer, "fuhuo_go_on1", 350, panelSlideY + 345, 0, 0, 0xFF, false, null);
                } else {
                    ImageDraw.drawImage(frameBuffer, "fuhuo_go_on", 350, panelSlideY + 345, 0, 0, 0xFF, false, null);
                }
            } else if (countdown > 0) {
                // Countdown before showing race results
                --countdown;
                drawResultBanner();
            } else {
                // --- Results panel ---
                if (!initialized2) {
                    animTick = 0L;
                    animFrame = 0L;
                    uploadButtonsVisible = false;
                    backButtonDisabled = false;
                    uploadPending = true;
                    uploadOk = true;
                    confirmExitShown = false;
                    scoreCountingActive = true;
                    scoreCounterText = "0";
                    distanceCounterText = "0";
                    raceTime = elapsedMillis;

                    SoundPlayer.stopAll();

                    // Uploads only when the score exceeds getPropCount(), calling useSkill with
                    // the score first. Otherwise uploadPending is cleared at once, so the result
                    // buttons become active without a server round trip.
                    if (GameManager.getInstance().getPropCount() < score) {
                        scoreSaved = true;
                        GameManager.getInstance().useSkill(score);
                        uploadScore();
                    } else {
                        scoreSaved = false;
                        Logger2.log("jifen", "积分未上传！");
                        uploadPending = false;
                    }

                    displayScore = "" + score;
                    // The reward is (score × 0.2) raised to 0.85, truncated. A score of 1000 gives
                    // 200^0.85 ≈ 90.3, so 90, and a score of 0 gives 0. It is added as experience
                    // and shown in the second counter.
                    int reward = (int) Math.pow((double) score * 0.2D, 0.85D);
                    displayDistance = "" + reward;

                    GameManager.getInstance().addExp(reward);

                    initialized2 = true;
                }

                // Draw results background
                ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 0xFF, false, null);
                ImageDraw.drawImage(frameBuffer, "dajiang_title", 50, 0, 670, 240, 0xFF, false, null);

                // Sparkle animations (cycling through 5 frames)
                int sparkleFrame = (int) (animFrame / 10L % 5L);
                switch (sparkleFrame) {
                    case 0:
                        ImageDraw.drawImage(frameBuffer, "dajiang_shine", 244, 22, 32, 32, 0xFF, false, null);
                        ImageDraw.drawImage(frameBuffer, "dajiang_shine", 360, 71, 8, 8, 0xFF, false, null);
                        ImageDraw.drawImage(frameBuffer, "dajiang_shine", 513, 46, 4, 4, 0xFF, false, null);
                        break;
                    case 1:
                        ImageDraw.drawImage(frameBuffer, "dajiang_shine", 252, 30, 16, 16, 0xFF, false, null);
                        ImageDraw.drawImage(frameBuffer, "dajiang_shine", 362, 73, 4, 4, 0xFF, false, null);
                        break;
                    case 2:
                        ImageDraw.drawImage(frameBuffer, "dajiang_shine", 256, 34, 8, 8, 0xFF, false, null);
                        ImageDraw.drawImage(frameBuffer, "dajiang_shine", 499, 32, 32, 32, 0xFF, false, null);
                        break;
                    case 3:
                        ImageDraw.drawImage(frameBuffer, "dajiang_shine", 258, 36, 4, 4, 0xFF, false, null);
                        ImageDraw.drawImage(frameBuffer, "dajiang_shine", 348, 59, 32, 32, 0xFF, false, null);
                        ImageDraw.drawImage(frameBuffer, "dajiang_shine", 507, 40, 16, 16, 0xFF, false, null);
                        break;
                    case 4:
                        ImageDraw.drawImage(frameBuffer, "dajiang_shine", 356, 67, 16, 16, 0xFF, false, null);
                        ImageDraw.drawImage(frameBuffer, "dajiang_shine", 511, 44, 8, 8, 0xFF, false, null);
                }

                // Score row
                ImageDraw.drawImage(frameBuffer, "dajiang_star", 240, 190, 0, 0, 0xFF, false, null);
                ImageDraw.drawImage(frameBuffer, "dajiang_+", 300, 203, 0, 0, 0xFF, false, null);
                GameManager.getInstance().getPropCount();
                if (scoreSaved) {
                    ImageDraw.drawImage(frameBuffer, "dajiang_record", 510, 190, 0, 0, 0xFF, false, null);
                }

                // Animated counters
                if (scoreCountingActive) {
                    // GameState.isPaused works as a one-shot guard here: the counting sound plays
                    // on the first counting frame, and the flag is left set afterwards.
                    if (!GameState.isPaused) {
                        SoundPlayer.play(SoundManager.OVER_SHUJUSHENG);
                        GameState.isPaused = true;
                    }
                    ImageDraw.drawText(frameBuffer, scoreCounterText, 330, 197, "dajiang_number", 25);
                    ImageDraw.drawText(frameBuffer, distanceCounterText, 330, 271, "dajiang_number", 25);
                    // Each frame adds total / countSteps, at least 1, to each counter. A score of 1000 with 60
                    // steps adds 16 per frame and reaches 1008 on frame 63. Counting stops as soon
                    // as either counter reaches its total, and after that the exact totals are
                    // drawn.
                    scoreCounterText = "" + (Integer.parseInt(scoreCounterText) + Math.max(1, Integer.parseInt(displayScore) / countSteps));
                    distanceCounterText = "" + (Integer.parseInt(distanceCounterText) + Math.max(1, Integer.parseInt(displayDistance) / countSteps));
                    if (Integer.parseInt(scoreCounterText) >= Integer.parseInt(displayScore) ||
                            Integer.parseInt(distanceCounterText) >= Integer.parseInt(displayDistance)) {
                        scoreCountingActive = false;
                    }
                } else {
                    ImageDraw.drawText(frameBuffer, displayScore, 330, 197, "dajiang_number", 25);
                    ImageDraw.drawText(frameBuffer, displayDistance, 330, 271, "dajiang_number", 25);
                }

                ImageDraw.drawImage(frameBuffer, "dajinag_icon", 240, 265, 0, 0, 0xFF, false, null);
                ImageDraw.drawImage(frameBuffer, "dajiang_+", 300, 277, 0, 0, 0xFF, false, null);

                // Upload spinner
                if (uploadPending) {
                    // The spinner cycles through images 1 to 7, advancing every 10 frames.
                    int spinnerFrame = (int) (animTick / 10L % 7L + 1L);
                    ImageDraw.drawImage(frameBuffer, "dajiang_" + spinnerFrame, 320, 360, 64, 64, 0xFF, false, null);
                }

                // Action buttons logic
                if (uploadPending) {
                    uploadButtonsVisible = false;
                    backButtonDisabled = false;
                } else {
                    uploadButtonsVisible = true;
                    backButtonDisabled = true;
                }

                // Back button
                if (backButtonDisabled) {
                    if (backPressed) {
                        ImageDraw.drawImage(frameBuffer, "dajiang_back1", 100, 410, 0, 0, 0xFF, false, null);
                    } else {
                        ImageDraw.drawImage(frameBuffer, "dajiang_back", 100, 410, 0, 0, 0xFF, false, null);
                    }
                } else {
                    ImageDraw.drawImage(frameBuffer, "dajiang_back2", 100, 410, 0, 0, 0xFF, false, null);
                }

                // Dynamic action button (Again / Reupload)
                if (uploadButtonsVisible) {
                    if (reuploadPressed) {
                        if (uploadOk) {
                            ImageDraw.drawImage(frameBuffer, "dajiang_again1", 530, 410, 0, 0, 0xFF, false, null);
                        } else {
                            ImageDraw.drawImage(frameBuffer, "dajiang_reupload1", 530, 410, 0, 0, 0xFF, false, null);
                        }
                    } else if (uploadOk) {
                        ImageDraw.drawImage(frameBuffer, "dajiang_again", 530, 410, 0, 0, 0xFF, false, null);
                    } else {
                        ImageDraw.drawImage(frameBuffer, "dajiang_reupload", 530, 410, 0, 0, 0xFF, false, null);
                    }
                } else {
                    ImageDraw.drawImage(frameBuffer, "dajiang_again2", 530, 410, 0, 0, 0xFF, false, null);
                }

                ++animFrame;
                ++animTick;

                // --- Sub-dialogs (confirm exit / buy ticket) ---
                if (confirmExitShown) {
                    // "Are you sure to exit?" dialog
                    ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 0xFF, false, null);
                    ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", dialogX2, panelY2 + 80, 512, 50, 0xFF, false, null);
                    ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", dialogX2, buttonY + 80, 512, dialogHeight + 50, 0xFF, false, null);
                    ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", dialogX2, buttonY + dialogHeight - 1 + 80 + 50, 512, 55, 0xFF, false, null);
                    ImageDraw.drawImage(frameBuffer, "tishi_lite", dialogX2 + 195, panelY2 + 5 + 80, 0, 0, 0xFF, false, null);

                    if (okHovered) {
                        ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX + 110, buttonY + dialogHeight - 1 + 80 + 55, 0, 0, 0xFF, false, null);
                    } else {
                        ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX + 110, buttonY + dialogHeight - 1 + 80 + 55, 0, 0, 0xFF, false, null);
                    }

                    if (cancelHovered) {
                        ImageDraw.drawImage(frameBuffer, "c_btn_quxiao_2_lite", closeButtonX - 420, buttonY + dialogHeight - 1 + 80 + 55, 0, 0, 0xFF, false, null);
                    } else {
                        ImageDraw.drawImage(frameBuffer, "c_btn_quxiao_1_lite", closeButtonX - 420, buttonY + dialogHeight - 1 + 80 + 55, 0, 0, 0xFF, false, null);
                    }
                } else if (buyTicketShown) {
                    // "Buy ticket" dialog
                    dialogHeight = 180;
                    ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 0xFF, false, null);
                    ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", dialogX2, panelY2, 512, 50, 0xFF, false, null);
                    ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", dialogX2, buttonY, 512, dialogHeight, 0xFF, false, null);
                    ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", dialogX2, buttonY + dialogHeight - 1, 512, 55, 0xFF, false, null);
                    ImageDraw.drawImage(frameBuffer, "buy_ticket_top", dialogX2 + 60, panelY2 - 60, 0, 0, 0xFF, false, null);
                    ImageDraw.drawImage(frameBuffer, "buy_ticket_content", dialogX2 + 25, panelY2 + 65, 0, 0, 0xFF, false, null);

                    if (okHovered) {
                        ImageDraw.drawImage(frameBuffer, "join_game2", buttonX, buttonY + dialogHeight + 5, 0, 0, 0xFF, false, null);
                    } else {
                        ImageDraw.drawImage(frameBuffer, "join_game1", buttonX, buttonY + dialogHeight + 5, 0, 0, 0xFF, false, null);
                    }

                    if (cancelHovered) {
                    }
                    ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX, panelY2 + 10, 0, 0, 0xFF, false, null);
                }
            }
        }

        if (actStarted) drawCarPanel();

        // Off-track warning
        if (farDistanceCount > 2.0f && farDistanceCount < 5.0f) {
            if (System.currentTimeMillis() % 1000L > 500L) {
                ImageDraw.drawImage(frameBuffer, "paofan_tishi", 329, 100, 0, 0, 0xFF, false, null);
            }
        }

        // Off-track reset
        if (farDistanceCount >= 5.0f) {
            // Rotation and translation are cleared first, so the following translate and rotateY
            // place the car absolutely at pointA, facing from pointA toward pointB, rather than
            // adding to its old transform. Speed is zeroed and the counter drops back to
            // farBaseline so the reset does not repeat.
            playerCar.clearRotation();
            playerCar.speedFactor = 0.0F;
            playerCar.clearTranslation();
            float roty = SceneTools.angleBetween((SimpleVector) playerCar.getPointB(),
                    (SimpleVector) playerCar.getPointA());
            Logger2.log("roty", "" + roty);
            playerCar.translate((SimpleVector) playerCar.getPointA());
            playerCar.rotateY(roty);
            playerCar.yawAngle = roty;
            farDistanceCount = farBaseline;
            playerCar.setMoveSpeed(0.0f);
            aligned = true;
        }

        // =================================================================
        // Checkpoint / Score events (in-race logic)
        // =================================================================
        if (lastCheckpoint != playerCar.getTrack().getHeadNode().getDepth()) {
            // Base checkpoint event
            recordScoreEvent(EVENT_CHECKPOINT_PASS, 10);

            // This runs only when the path's checkpoint id changes, which has already given 10
            // points as a type 1 event. The three ids to match come from row GameState.idleTicks
            // of mapData.stageOffsets. Checkpoint A also requires a positive score and clears
            // effects of types 9 and 10.
            if (score > 0 && playerCar.getTrack().getHeadNode().getDepth() == mapData.stageOffsets[com.jallatro.tools.GameState.idleTicks][0]) {
                // Checkpoint A
                recordScoreEvent(EVENT_CHECKPOINT_A, 300);
                // Counted toward the uploaded statistics. Checkpoint A also calls useProp with the
                // score that already includes its 300 points.
                ++finishCount;
                GameManager.getInstance().useProp(score);
                // Clears type 9 and 10 effects before spawnBonusItems places new ones.
                removeEffectsOfType();
                spawnBonusItems();
            } else if (playerCar.getTrack().getHeadNode().getDepth() == mapData.stageOffsets[com.jallatro.tools.GameState.idleTicks][1]) {
                // Checkpoint B
                recordScoreEvent(EVENT_CHECKPOINT_B, 300);
                // Checkpoint B scores 300 and is counted in checkpointBCount. Unlike A, it needs
                // no positive score and leaves effects in place.
                ++checkpointBCount;
                GameManager.getInstance().useProp(score);
            } else if (playerCar.getTrack().getHeadNode().getDepth() == mapData.stageOffsets[com.jallatro.tools.GameState.idleTicks][2]) {
                // Checkpoint C
                recordScoreEvent(EVENT_CHECKPOINT_C, 500);
                // Checkpoint C scores 500, the largest checkpoint award.
                ++checkpointCCount;
                GameManager.getInstance().useProp(score);
            }

            // Storing the new depth makes this block run once per change of head node.
            lastCheckpoint = playerCar.getTrack().getHeadNode().getDepth();
            // Grants a bonus only at a checkpoint change at least 10000 ms after the previous
            // bonus. With lastBonusTime at 0, the first bonus comes at the first change at or
            // after elapsedMillis 10000.
            if (lastBonusTime + 10000L <= GameScene.elapsedMillis) {
                recordScoreEvent(EVENT_BONUS, 200);
                ++bonusCount;
                lastBonusTime = GameScene.elapsedMillis;
            }
        }

        // --- Tutorial overlay ---
        if (tutorialActive && GameScene.gameState == 5) {
            // Drawn last so it covers the whole HUD. Any click dismisses it.
            ImageDraw.drawImage(frameBuffer, "dajiang_yindao", 0, 0, 800, 514, 0xFF, false, null);
        }
    }

    /**
     * Carries out the action on touch release. It goes through, in order: tutorial dismissal, the
     * confirm-exit dialog, the buy-ticket dialog, the revive panel and the result buttons. After
     * that, and independently, the in-race buttons are checked whenever gameState is 1.
     */
    public static void onPointerClick(float touchX, float touchY) {
        // Clears GameScene's touch flags first, so every release ends the current touch whatever
        // it hits.
        isTouchHandled=false;
        isTouchDown=false;
        if (tutorialActive && GameScene.gameState == 5) {
            tutorialActive = false;
            GameScene.gameState = 1;
        } else {
            if (confirmExitShown && (GameScene.gameState == 2 || GameScene.gameState == 3)) {
                // Confirm exit dialog
                if (touchX >= 460.0F && touchX <= 600.0F && touchY >= 294.0F && touchY <= 344.0F) {
                    // OK in the confirm-exit dialog leaves for the menu even though the score was
                    // not uploaded.
                    okHovered = false;
                    confirmExitShown = false;

                    // Leaving for the menu: ambient light, world objects and the loading progress are
                    // cleared before enterMenu.
                    ambientWorld.setAmbientLight(0, 0, 0);
                    gameWorld.removeAll();
                    MemoryHelper.compact();
                    GameState.score = 0;
                    enterMenu();
                } else {
                    okHovered = false;
                }

                // Cancel only closes the dialog, which returns the player to the results with the
                // reupload button.
                if (touchX >= closeButtonX - 420 && touchX <= closeButtonX + 140 - 420 && touchY >= 294.0F && touchY <= 344.0F) {
                    cancelHovered = false;
                    confirmExitShown = false;
                } else {
                    cancelHovered = false;
                }

            } else if (buyTicketShown) {
                // Buy ticket dialog
                if (touchX >= 350.0F && touchX <= 490.0F && touchY >= 285.0F && touchY <= 335.0F) {
                    // Buying a ticket costs 200 diamonds: they are deducted, the cache is reset,
                    // the world is emptied and assetsReady is cleared. Without enough diamonds, a
                    // 200 charge is started instead. The dialog closes either way.
                    if (com.jallatro.race.GameState.canAfford(200)) {
                        GameManager.getInstance().addDiamonds(-200);
                        GameManager.getInstance().resetCache();

                        gameWorld.removeAll();
                        MemoryHelper.compact();
                        GameScene.assetsReady = false;
                    } else {
                        // PayManager.instance is created on first use and then reused.
                        if (PayManager.instance == null) {
                            PayManager.instance = new PayManager();
                        }

                        PayManager.instance.startCharge(200);
                    }

                    okHovered = false;
                    buyTicketShown = false;
                } else {
                    okHovered = false;
                }

                if (touchX >= closeButtonX && touchX <= closeButtonX + 40 && touchY >= panelY2 + 10 && touchY <= panelY2 + 10 + 40) {
                    cancelHovered = false;
                    buyTicketShown = false;
                } else {
                    cancelHovered = false;
                }

            } else {
                // The close box is 32 by 32 at x 620 and panelY2 + 58, where set_closed_lite is
                // drawn, and starts the slide-out. The continue button spans x 350 to 490 and y
                // 345 to 395.
                if (reviveShown && (GameScene.gameState == 2 || GameScene.gameState == 3)) {
                    // Revive panel
                    if (touchX >= 620.0F && touchX <= 652.0F && touchY >= panelY2 + 58 && touchY <= panelY2 + 58 + 32) {
                        panelSlideState = -1;
                    } else if (touchX >= 350.0F && touchX <= 490.0F && touchY >= 345.0F && touchY <= 395.0F) {
                        // "Continue" revive button
                        int cost;
                        // Costs by tier: 50 on the first revive, 100 on the second, and 200 on
                        // every later one.
                        if (reviveTier == 0) {
                            cost = 50;
                        } else if (reviveTier == 1) {
                            cost = 100;
                        } else if (reviveTier >= 2) {
                            cost = 200;
                        } else {
                            cost = 0;
                        }

                        // A paid revive deducts the cost, reports event "25" with that cost, and
                        // resumes racing in state 1. It sets the mode-6 deadline to 60 ×
                        // dropInterval from now, starts the 5000 ms bonus blink, and raises the
                        // tier. Without enough diamonds, a charge for the cost is started and the
                        // panel stays.
                        if (com.jallatro.race.GameState.canAfford(cost)) {
                            // Sufficient diamonds, revive
                            GameManager.getInstance().addDiamonds(-cost);
                            EventReporter.getInstance().reportEvent("25", cost);

                            GameScene.gameState = 1;
                            GameScene.updatePlayTime();
                            GameScene.bonusTime = (long) 60 * GameScene.dropInterval;
                            GameScene.endTimeMode6 = GameScene.elapsedMillis + GameScene.bonusTime;
                            GameScene.bestTime = GameScene.elapsedMillis + 5000L;
                            reviveButtonPressed = false;
                            ++reviveTier;
                        } else {
                            // Insufficient - start charge
                            if (PayManager.instance == null) {
                                PayManager.instance = new PayManager();
                            }
                            PayManager.instance.startCharge(cost);
                        }
                    }
                } else {
                    // Results screen buttons
                    if ((GameScene.gameState == 2 || GameScene.gameState == 3) && countdown <= 0) {
                        if (touchX >= 530.0F && touchX <= 680.0F && touchY >= 410.0F && touchY <= 460.0F) {
                            // "Again / Reupload" button
                            if (!uploadPending) {
                                if (uploadOk) {
                                    // Play again, or offer a ticket
                                    if (GameManager.getInstance().getGoldCount() < 3) {
                                        GameManager.getInstance().resetCache();
                                        gameWorld.removeAll();
                                        MemoryHelper.compact();
                                        GameScene.assetsReady = false;
                                    } else {
                                        buyTicketShown = true;
                                    }
                                } else {
                                    // Reupload retry
                                    uploadPending = true;
                                    GameManager.getInstance().useSkill(score);
                                    uploadScore();
                                }
                            }
                        } else if (touchX >= 100.0F && touchX <= 250.0F && touchY >= 410.0F && touchY <= 460.0F) {
                            // "Back" button
                            if (!uploadPending) {
                                if (uploadOk) {
                                    // Return to menu
                                    ambientWorld.setAmbientLight(0, 0, 0);
                                    gameWorld.removeAll();
                                    MemoryHelper.compact();
                                    GameState.score = 0;
                                    enterMenu();
                                } else {
                                    // Confirm exit dialog
                                    confirmExitShown = true;
                                }
                            }
                        }
                        // Pressed images are cleared after any release on the results screen,
                        // including one outside both buttons.
                        reuploadPressed = false;
                        backPressed = false;
                    }
                }

                // --- In-game HUD buttons ---
                if (GameScene.gameState == 1) {
                    // The top strip, y below 50, holds the sound toggle at x 298 to 370 and the
                    // steering toggle at x 400 to 488, matching their images at x 300 and x 405.
                    if (touchY < 50.0f) {
                        // Top HUD: sound toggle + steering mode toggle
                        if (touchX > 298.0f && touchX < 370.0f) {
                            toggleMusic();
                        } else if (touchX > 400.0f && touchX < 488.0f) {
                            // The steering choice is stored under "Is_ZhongliPre" and mirrored
                            // into GameState.difficulty, which picks the HUD image and the
                            // on-screen arrows.
                            com.jallatro.race.GameState.gravityEnabled = !com.jallatro.race.GameState.gravityEnabled;
                            ActivityStorage.putBoolean("Is_ZhongliPre", com.jallatro.race.GameState.gravityEnabled);
                            if (com.jallatro.race.GameState.gravityEnabled) {
                                GameState.difficulty = 1;
                            } else {
                                GameState.difficulty = 0;
                            }
                        }
                    }

                    // Bomb item button
                    if (touchX >= itemBtnX && touchX <= itemBtnX + 90 &&
                            touchY >= itemBtnY && touchY <= itemBtnY + 80 && elapsedMillis > 0L) {
                        // elapsedMillis > 0 keeps the item buttons inactive until the race clock
                        // runs. lastChargeTime acts as a cooldown: a bomb can fire only once it
                        // has passed, and with no bombs left, startActMode(4) runs instead.
                        boolean used = false;
                        GameManager.getInstance().logEvent(EventIds.clickItem, "" + AppInfo.getChannel(appContext), "0");
                        if (lastChargeTime < elapsedMillis) {
                            Logger2.log("price", GameNetManager.getInstance().getPlayer().getName() + "--" + PropsManager.getInstance().getProp(0).getPrice());
                            if (bombCount > 0) {
                                --bombCount;
                                used = true;
                                // MODE_SHOP consumes the item through useGrandProp, and other
                                // modes call sendBuy(0).
                                if (GameScene.gameMode == MODE_SHOP) {
                                    GameManager.getInstance().useGrandProp(0);
                                } else {
                                    GameManager.getInstance().sendBuy(0);
                                }
                            } else {
                                startActMode(4);
                            }
                        }

                        if (used) {
                            // Using a bomb blocks both the bomb and the lightning buttons for 1000
                            // ms. It then seeks the bound unit's track to the parent of the
                            // player's head node and spawns effect 8.
                            lastChargeTime = elapsedMillis + 1000L;
                            playerCar.getBoundUnit().getTrack().seekTo(playerCar.getTrack().getHeadNode().getParent().getDepth());
                            playerCar.spawnEffect(8, playerCar.getFireIntervalMs());
                            ++itemCountA;
                        }
                    }

                    // Lightning item button
                    if (touchX >= effectBaseX && touchX <= effectBaseX + 90 &&
                            touchY >= effectBaseY && touchY <= effectBaseY + 80 && elapsedMillis > 0L) {
                        GameManager.getInstance().logEvent(EventIds.clickItem, "" + AppInfo.getChannel(appContext), "1");
                        boolean used = false;
                        // Checks the same lastChargeTime as the bomb, but only the bomb sets it.
                        // With no lightning left, startActMode(5) runs.
                        if (lastChargeTime < elapsedMillis) {
                            Logger2.log("price", GameNetManager.getInstance().getPlayer().getName() + "--" + PropsManager.getInstance().getProp(1).getPrice());
                            if (flashCount > 0) {
                                --flashCount;
                                used = true;
                                if (GameScene.gameMode == MODE_SHOP) {
                                    GameManager.getInstance().useGrandProp(1);
                                    // The 2000-point event is recorded only in MODE_SHOP.
                                    recordScoreEvent(EVENT_SHANDIAN, 2000);
                                } else {
                                    GameManager.getInstance().sendBuy(0);
                                }
                            } else {
                                startActMode(5);
                            }
                        }

                        if (used) {
                            resetState2();
                            ++itemCountB;
                        }
                    }

                    // Nitro item button
                    if (touchX >= 700.0F && touchX <= 770.0F &&
                            touchY >= 280.0F && touchY <= 340.0F && elapsedMillis > 0L) {
                        GameManager.getInstance().logEvent(EventIds.clickItem, "" + AppInfo.getChannel(appContext), "2");
                        // Nitro is refused while the car's hit effect is visible, and it has no
                        // cooldown. With none left, startActMode(6) runs. The 1000-point event is
                        // recorded only in MODE_SHOP.
                        if (!playerCar.getHitEffect().getVisibility()) {
                            if (chongciCount > 0) {
                                --chongciCount;
                                if (GameScene.gameMode == MODE_SHOP) {
                                    GameManager.getInstance().useGrandProp(2);
                                    recordScoreEvent(EVENT_NITRO, 1000);
                                } else {
                                    GameManager.getInstance().sendBuy(0);
                                }

                                // Spawns the car's secondary skill effect for its reload time and
                                // marks an item as active.
                                playerCar.spawnEffect(playerCar.getSecondarySkillId(), playerCar.getReloadMs());
                                ++itemCountC;
                                isItemActive = true;
                            } else {
                                startActMode(6);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the score with the revive tier, the three item-use counts, the player's track index
     * and every statistics counter, in the order GameManager.uploadScore expects.
     */
    private static void uploadScore() {
        GameManager.getInstance().uploadScore(score, reviveTier, itemCountA, itemCountB,
                itemCountC, playerCar.getCurrentIndex(), finishCount,
                checkpointBCount, checkpointCCount, bonusCount,
                collisionCount, extraCount, "");
    }

    // Removes effects of type 9 and 10 from the world, rescanning after each removal
    private static void removeEffectsOfType() {
        // Scans from index 0 and, on the first effect of type 9 or 10, releases it from gameWorld,
        // removes it and rescans from the start, because the removal shifts later elements. The
        // method ends after a full pass finds none, so the cost grows with the square of the list
        // size.
        boolean done = false;

        while (!done) {
            int index = 0;

            while (true) {
                if (index >= effects2.effects.size()) {
                    done = true;
                    break;
                }

                int effectType = ((Effect) effects2.effects.get(index)).getType();
                if (effectType == 10 || effectType == 9) {
                    ((Effect) effects2.effects.get(index)).release(gameWorld);
                    effects2.effects.remove(index);
                    done = false;
                    break;
                }

                ++index;
            }
        }
    }

    /**
     * Passes null for both GameScene constructor arguments. The scene's behaviour lives entirely
     * in the static members above.
     */
    protected RaceScene() {
        super(null, null);
    }
}
