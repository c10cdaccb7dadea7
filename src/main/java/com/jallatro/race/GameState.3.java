package com.jallatro.race;

import com.core.item.ItemStore;
import com.core.model.car.CarInfo;
import com.core.model.rank.RankEntry;
import com.threed.jpct.FrameBuffer;
import com.jallatro.data.CarUnlocks;
import com.jallatro.data.DataManager;
import com.jallatro.tools.ImageDraw;

public class GameState extends PlayTimerBase {
    /**
     * Shared by every screen drawn here; it must be set before any draw method runs.
     */
    public static FrameBuffer frameBuffer = null;
    public static boolean flagAs = false;
    public static boolean flagAt = false;
    public static int mode = 2;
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
    public static int nextScreen = 0;
    private boolean ready = false;
    public int hudX = 5;
    public int hudY = 5;
    public int levelTextX = 90;
    public int levelTextY = 43;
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
    public int speedTextX = 32;
    public int speedTextY = 186;
    public int carLineX = 33;
    public int carLineY = 212;
    public int carInfoX = 595;
    public int carInfoY = 151;
    public int carLevelX = 730;
    public int carLevelY = 168;
    public int buyX2 = 303;
    public int buyY2 = 410;
    public int rowSpacing = 50;
    private boolean backPressed2 = false;
    private boolean pressedWideB = false;
    private boolean buyPressed = false;
    private boolean leftPressed = false;
    private boolean rightPressed = false;
    public int animCounter = 0;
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
                    ImageDraw.drawNumber(frameBuffer, (listOffset + 1 + j) + "", baseX + 8 + 530 - numOffset, baseY + j * rowHeight2 + 10, "show1_num", 13);
                }

                ImageDraw.drawImage(frameBuffer, "rank_lv_text", powerX + 530 - numOffset, powerY + j * rowHeight2, 0, 0, 255, false, null);
                ImageDraw.drawImage(frameBuffer, "rank_next_lv", powerX + 25 + 530 - numOffset, powerY + j * rowHeight2 + 5, 0, 0, 255, false, null);
                ImageDraw.drawNumber(frameBuffer, ((RankEntry) com.jallatro.data.GameState.getInstance().getTracks().get(listOffset + j)).getLevel() + "", powerX + 40 + 530 - numOffset, powerY + j * rowHeight2, "zhanghao_num_", 13);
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
                        ImageDraw.drawNumber(frameBuffer, (listOffset + 1 + j) + "", baseX + 8 + numOffset, baseY + j * rowHeight2 + 10, "show1_num", 13);
                    }

                    ImageDraw.drawImage(frameBuffer, "rank_lv_text", powerX + numOffset, powerY + j * rowHeight2, 0, 0, 255, false, null);
                    ImageDraw.drawImage(frameBuffer, "rank_next_lv", powerX + 25 + numOffset, powerY + j * rowHeight2 + 5, 0, 0, 255, false, null);
                    ImageDraw.drawNumber(frameBuffer, ((RankEntry) com.jallatro.data.GameState.getInstance().getTracks().get(listOffset + j)).getLevel() + "", powerX + 40 + numOffset, powerY + j * rowHeight2, "zhanghao_num_", 13);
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
                    ImageDraw.drawNumber(frameBuffer, (listOffset + j + 1) + "", baseX + 8, baseY + j * rowHeight2 + 10 - offsetY2, "show1_num", 13);
                }

                ImageDraw.drawImage(frameBuffer, "rank_lv_text", powerX, powerY + j * rowHeight2 - offsetY2, 0, 0, 255, false, null);
                ImageDraw.drawImage(frameBuffer, "rank_next_lv", powerX + 25, powerY + j * rowHeight2 + 5 - offsetY2, 0, 0, 255, false, null);
                ImageDraw.drawNumber(frameBuffer, ((RankEntry) com.jallatro.data.GameState.getInstance().getTracks().get(listOffset + j)).getLevel() + "", powerX + 40 + numOffset, powerY + j * rowHeight2 - offsetY2, "zhanghao_num_", 13);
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
                    ImageDraw.drawNumber(frameBuffer, (listOffset + j + 1) + "", baseX + 8, baseY + j * rowHeight2 + 10 + offsetY2, "show1_num", 13);
                }

                ImageDraw.drawImage(frameBuffer, "rank_lv_text", powerX, powerY + j * rowHeight2 + offsetY2, 0, 0, 255, false, null);
                ImageDraw.drawImage(frameBuffer, "rank_next_lv", powerX + 25, powerY + j * rowHeight2 + 5 + offsetY2, 0, 0, 255, false, null);
                ImageDraw.drawNumber(frameBuffer, ((RankEntry) com.jallatro.data.GameState.getInstance().getTracks().get(listOffset + j)).getLevel() + "", powerX + 40 + numOffset, powerY + j * rowHeight2 + offsetY2, "zhanghao_num_", 13);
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
                    ImageDraw.drawNumber(frameBuffer, (j + 1 + listOffset) + "", baseX + 8, baseY + j * rowHeight2 + 10, "show1_num", 13);
                }

                ImageDraw.drawImage(frameBuffer, "rank_lv_text", powerX, powerY + j * rowHeight2, 0, 0, 255, false, null);
                ImageDraw.drawImage(frameBuffer, "rank_next_lv", powerX + 25, powerY + j * rowHeight2 + 5, 0, 0, 255, false, null);
                ImageDraw.drawNumber(frameBuffer, ((RankEntry) com.jallatro.data.GameState.getInstance().getTracks().get(listOffset + j)).getLevel() + "", powerX + 40 + numOffset, powerY + j * rowHeight2, "zhanghao_num_", 13);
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

        // Called after all index screen drawing and state changes for this frame.
        Game.refresh();
    }

    private void drawCarScreen() {
        ImageDraw.drawImage(frameBuffer, "xinxi_lite", -2, 5, 0, 0, 255, false, null);

        ImageDraw.drawImage(frameBuffer, "head" + DataManager.getInstance().getPlayer().getHeadId(), 5, 10, 60, 60, 255, false, null);

        // The experience bar width is exp * 140 / maxExp, with the multiply done first so integer
        // division keeps precision. For example, exp 30 and maxExp 120 gives 35 px. maxExp must
        // not be 0, or the division throws ArithmeticException.
        ImageDraw.drawImage(frameBuffer, "jindutiao2_lite", this.hudX + 166, this.hudY + 16, DataManager.getInstance().getPlayer().getExp() * 140 / DataManager.getInstance().getPlayer().getMaxExp(), 12, 255, false, null);

        ImageDraw.drawImage(frameBuffer, "lv_lite", this.levelTextX, this.levelTextY, 0, 0, 255, false, null);
        ImageDraw.drawNumber(frameBuffer, DataManager.getInstance().getPlayer().getLevel() + "", this.levelTextX + 33, this.levelTextY, "show2_num", 10);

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
        ImageDraw.drawImage(frameBuffer, "car_level_" + (6 - ((CarInfo) DataManager.getInstance().getCars()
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
            ImageDraw.drawNumber(frameBuffer, ItemStore.getInstance().getItems().size() + "", 273, 153, "text_num_", 12);
            ImageDraw.drawNumber(frameBuffer, ItemStore.getInstance().getItems().size() * 5 + "", 470, 155, "show2_num", 12);
        }
    }
}
