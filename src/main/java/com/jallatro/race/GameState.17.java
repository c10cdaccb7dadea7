package com.jallatro.race;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.game.items.DeviceInfo;
import com.game.items.ItemInventory;
import com.jallatro.data.CarUnlocks;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.ui.NewYearDialog;

/**
 * Holds menu screen state, mostly as static fields shared by all instances, plus the hit boxes of
 * each screen's buttons. handleTouch only records which buttons lie under a touch; acting on them
 * is left to whatever reads the flags.
 */
public class GameState extends PlayTimerBase {
    static NewYearDialog newYearDialog;
    public static int loginDays = 0;
    static boolean inDetailView = false;
    public static int vipBtnX = 10;
    public static int vipBtnY = 390;
    public static boolean canRetry = false;
    /**
     * mode picks which hit-test block handleTouch runs. Within mode 18, tutorialStep picks the
     * boxes.
     */
    public static int mode = 2;
    static float lastTouchX = 0.0F;
    static float lastTouchY = 0.0F;
    protected static boolean boughtEngine = false;
    static boolean boughtDanqi = false;
    static boolean boughtQidong = false;
    public static int selectedCar = 0;
    public static boolean autoScroll = false;
    public static int listPage = 1;
    public static boolean expanded = false;
    public static int exitBtnX = 710;
    public static int exitBtnY = 15;
    public static boolean timerStarted = false;
    public static boolean lotteryBusy = false;
    public static int lastBeat = 0;
    public static int beatDelay = 0;
    public static float lotteryScale = 0.5F;
    public static int beatIndex = 0;
    /**
     * advance reads these eleven entries in order, so beatIndex must stay below this length.
     */
    public static int[] beatTable = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static int tutorialStep = 0;
    public static int panelY3 = 60;
    public static int baseY2 = 110;
    public static int panelHeight = 60;
    public static int buttonX2 = 330;
    public static int closeButtonX2 = 620;
    public static boolean closeButtonPressed = false;
    public static boolean buttonPressed2 = false;
    public static boolean busy = false;
    public static int dialogType = 20;
    public static boolean locked = false;
    boolean pauseHasSave = false;
    private boolean ready = false;
    private boolean rowPressed0 = false;
    private boolean rowPressed1 = false;
    private boolean rowPressed2 = false;
    private boolean rowPressed3 = false;
    private boolean rowPressed4 = false;
    private boolean itemPressed0 = false;
    private boolean itemPressed1 = false;
    private boolean itemPressed2 = false;
    private boolean moreShown = false;
    private boolean chengjiuPressed = false;
    private boolean morePressed = false;
    private boolean beatReady = false;
    public boolean leftChoicePressed = false;
    public boolean rightChoicePressed = false;
    private int labelX = 145;
    private int labelY = 415;
    public int lotteryBtnX = 605;
    public int lotteryBtnY = 390;
    public boolean vipPressed = false;
    private int taskBtnX = 15;
    private int taskBtnY = 90;
    private int chengjiuBtnX = 15;
    private int chengjiuBtnY = 144;
    private int moreBtnX = 655;
    private int moreBtnY = 70;
    private boolean hasExtra = false;
    private boolean extraPressed = false;
    private boolean lotteryPressed = false;
    private boolean leftBtnPressed = false;
    private boolean pressedRightTab = false;
    public int shopBtnX = 615;
    public int shopBtnY = 15;
    public int closeBtnX = 710;
    public int closeBtnY = 15;
    public int leftArrowX = 80;
    public int leftArrowY = 200;
    public int rightArrowX = 513;
    public int rightArrowY = 200;
    public int carIconX = 160;
    public int carIconY = 77;
    public int buyBtnX = 303;
    public int buyBtnY = 410;
    private boolean closePressed = false;
    private boolean shopPressed = false;
    private boolean buyPressed = false;
    private boolean leftPressed = false;
    private boolean rightPressed = false;
    private boolean taskPressed = false;
    /**
     * Its length sets how many car tabs mode 7 tests.
     */
    private boolean[] pressedTabs = {false, false, false, false};
    public int homeBtnX = 710;
    public int homeBtnY = 15;
    public boolean homePressed = false;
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
    public int confirmX = 100;
    public int confirmY = 15;
    public boolean confirmPressed = false;
    public int helpBtnX = 462;
    public int helpBtnY = 90;
    public int helpRowY = 75;
    public boolean helpPressed = false;
    public int gridX = 100;
    public int gridY = 0;
    public boolean gridPressed = false;
    public int gridStartX = 95;
    public int gridStartY = 120;
    /**
     * handleTouch writes only indices 0..4.
     */
    public boolean[] cellPressed = {false, false, false, false, false, false, false, false, false, false, false, false, false,
            false};
    /**
     * cellXs and cellYs pair by index, and handleTouch reads only entry 9.
     */
    public int[] cellXs = {120, 270, 415, 120, 270, 415, 120, 270, 415, 560};
    public int[] cellYs = {88, 88, 88, 212, 212, 212, 335, 335, 335, 95};
    public boolean exitPressed = false;
    public int listX = 283;
    public int listY = 133;
    public int rowHeight = 70;
    public int goldX = 120;
    public int goldY = 100;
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
                // dialogType 21. Every other touch on this screen returns without changing any
                // flag.
                if (GameNetManager.getInstance().getPlayer().getMode() == 1) {
                    if (dialogType != 20 && dialogType == 21) {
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
                TaskPanel.handleTouch(touchX, touchY);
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
                        if (touchX > goldX && touchY > goldY + rowHeight * row && touchX < goldX + 340 && touchY < goldY + rowHeight * row + rowHeight) {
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
                                        if (DeviceInfo.getInstance().isEnabled()) {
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
                                        if (!ItemInventory.getInstance().getItem(0).isOwned()) {
                                            if (touchX > 703.0F && touchY > 77.0F && touchX < 780.0F && touchY < 141.0F) {
                                                itemPressed0 = true;
                                            } else {
                                                itemPressed0 = false;
                                            }
                                        }
                                        if (!ItemInventory.getInstance().getItem(1).isOwned()) {
                                            if (touchX > 703.0F && touchY > 147.0F && touchX < 780.0F && touchY < 211.0F) {
                                                itemPressed1 = true;
                                            } else {
                                                itemPressed1 = false;
                                            }
                                        }
                                        if (!ItemInventory.getInstance().getItem(2).isOwned()) {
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
                        if (touchX > listX && touchY > listY + rowHeight * row && touchX < listX + 340 && touchY < listY + rowHeight * row + rowHeight) {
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
}
