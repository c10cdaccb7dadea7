package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;
import com.threed.jpct.World;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.model.Fighter;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SceneTools;

import javax.microedition.khronos.opengles.GL10;

/**
 * Input handling for the race screen. It works on static state shared with the HUD, dialog and
 * shop screens.
 */
public class GameScene extends PlayTimerBase {
    public static int frameCount = 0;
    static int idleFrames = 0;
    public static int MODE_PVP = 2;
    public static int MODE_SHOP = 3;
    protected static int buttonTop;
    protected static int buttonLeft;
    public static int dialogHeight;
    public static int buttonX;
    public static int buttonY;
    public static boolean buttonHighlighted;
    public static boolean actStarted;
    public static boolean exitDialog;
    public static boolean actionLocked;
    public static boolean hasWheelPanel;
    public static boolean hasBoostButton;
    public static boolean isConfirmPending = false;
    public static boolean isNextLevelPending = false;
    public static boolean isReplayPending = false;
    public static boolean isBonusChosen = false;
    public static boolean isReplayClicked;
    public static boolean hasExtraButton;
    public static int closeButtonX;
    public static boolean bonusFlag;
    public static int baseY;
    public static int buttonOffsetY;
    public static World gameWorld;
    public static Fighter playerCar;

    public static int gameState = 0;
    public static Context appContext;
    static int cameraMode = 8;
    public static int gameMode;
    public static int gameMode2;
    static int menuState = 0;

    static boolean aligned = false;
    static boolean chaseActive = false;
    static boolean dialogPending;
    static boolean isTouchDown = false;
    static boolean isTouchHandled = false;

    Thread worldThread = new Thread();
    int idleThreshold = 40;
    int leftDirection = 1;
    int rightDirection = 2;
    boolean enabled = true;
    public Resources resources;
    int steerDirection;

    @Override
    public final void initSurface(GL10 gl) {
        this.resources = appContext.getResources();
        // The world is built only while masterActivity is null. Setting it afterwards makes later
        // surface inits reuse the existing world.
        if (MainActivity.masterActivity == null) {
            gameWorld = new World();
            World.setDefaultThread(this.worldThread);
            gameWorld.setAmbientLight(10, 10, 10);
            // The far plane at 18000 bounds how far away geometry still renders.
            gameWorld.setClippingPlanes(-1.0F, 18000.0F);
            if (MainActivity.masterActivity == null) {
                MainActivity.masterActivity = MainActivity.currentActivity;
            }

        }
    }

    public final void steerTouch(float x, float y) {
        // With idleThreshold at 40, 60 / 40 is 1 in integer division, so the frame test passes on
        // every frame. idleThreshold must stay between 1 and 60, or the divisor becomes zero.
        if (this.canAcceptInput() && this.isClearOfButtons(x, y) && GameState.difficulty == 0 && (idleFrames <= this.idleThreshold || frameCount % (60 / this.idleThreshold) == 0)) {
            // The screen is split at x = 400. A touch exactly on 400 steers neither way.
            if (x < 400.0F) {
                // When not aligned, a left step only applies if the last step went right, so
                // repeated taps on one side never stack. When aligned, every tap applies.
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

        // Steering flags above are set even while dialogPending blocks all button hover tests.
        if (!dialogPending) {
            if (exitDialog) {
                if (x >= (float) (buttonX + 110) && x <= (float) (buttonX + 110 + 120) && y >= (float) (baseY + buttonOffsetY) && y <= (float) (baseY + buttonOffsetY + 50)) {
                    buttonHighlighted = true;
                } else {
                    buttonHighlighted = false;
                }

                // The close box spans closeButtonX - 350 to closeButtonX - 230 and shares its
                // 50-pixel row with the box above.
                if (x >= (float) (closeButtonX - 350) && x <= (float) (closeButtonX + 120 - 350) && y >= (float) (baseY + buttonOffsetY) && y <= (float) (baseY + buttonOffsetY + 50)) {
                    bonusFlag = true;
                } else {
                    bonusFlag = false;
                }
            }

            // buttonHighlighted is shared by several hit tests. Whichever test runs last in this
            // method decides its value.
            if (actStarted) {
                if (x >= (float) buttonX && x <= (float) (buttonX + 120) && y >= (float) (buttonY + 180) && y <= (float) (buttonY + 180 + 50)) {
                    buttonHighlighted = true;
                } else {
                    buttonHighlighted = false;
                }
            }

            // Only the first matching branch runs. gameMode takes priority over gameMode2, and
            // both take priority over gameState.
            if (gameMode == MODE_PVP) {
                GameHud.updateTouchHover(x, y);
            } else if (gameMode == MODE_SHOP) {
                RaceScene.isClearOfButtons(x, y);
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
                    // Each hit test sets its flag on both outcomes, so sliding off a button clears
                    // it. Buttons are 140 by 55, placed at buttonLeft plus 0, 222 or 444.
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
                        // Level 49 (levelTens 4, levelOnes 9) gets no next-level hit test.
                        // isNextLevelPending then keeps whatever value it had before.
                        if (LevelProgress.levelTens * 10 + LevelProgress.levelOnes != 49) {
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
        // This runs before the key switch, so the same press that leaves menuState 117 also
        // steers.
        if (GameState.levelIndex == 0 && menuState == 117) {
            gameState = 1;
            menuState = 118;
        }

        switch (keyCode) {
            // 21 and 22 are Android's KEYCODE_DPAD_LEFT and KEYCODE_DPAD_RIGHT. They follow the
            // same alternation rule as touch steering.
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

    /**
     * Input is refused while chaseActive is set or the scene is disabled. On level 0 it is also
     * refused for menu states below 15 and from 16 to 18, and during gameState 5 unless menuState
     * is 117.
     */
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
