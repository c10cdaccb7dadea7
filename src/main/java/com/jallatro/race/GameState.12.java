package com.jallatro.race;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.World;
import com.jallatro.data.Compensate;
import com.jallatro.payment.ProductTable;
import com.jallatro.tools.GameData;
import com.jallatro.tools.GameUtil;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ui.DialogManager;
import com.jallatro.ui.LoadingDialog2;
import com.jallatro.ui.NewYearDialog;

/**
 * Holds the shared drawing state for the menu screens and their pop-up dialogs. Most fields are
 * static, so a value set while one dialog is shown carries over to the next.
 */
public class GameState
        extends PlayTimerBase {

    public static FrameBuffer frameBuffer = null;
    public static DialogManager loadingDialog = new DialogManager();
    static NewYearDialog uiPanel = null;
    public static World world;
    public static PolygonManager polygonManager;
    public static LoadingDialog2 overlay;
    public static String rewardText; // 领奖内容，以"=="分隔
    static float heading = 0f;

    public static int loginDays = 0; //连续登录已经登录到第几天了默认是0

    /**
     * Starts at -400, which places a sliding dialog 400 px above its resting position. The dialog
     * rests when this reaches 0, and the login reward text waits for exactly 0.
     */
    protected static int offsetY = -400; // 对话框滑入偏移

    public static int previousState = -1;
    public static int selectedCar = 0;
    private static int backTarget = 0;  // 跳转来源界面
    public static int nextScreen = 0;

    // 对话框微调函数
    public static int panelX3 = 150;    // 对话框x
    public static int panelY3 = 60;    // 对话框y
    /**
     * Computed once from panelY3 when the class loads. It does not follow later changes to
     * panelY3, so any code that moves panelY3 must also reassign this.
     */
    public static int baseY2 = panelY3 + 50;    // 内容框y
    public static int panelHeight = 60;    // 内容框高度
    public static int buttonX2 = 330;    // 按钮x
    public static int closeButtonX2 = 620;    // 关闭按钮x

    public static boolean closeButtonPressed = false; // 关闭按钮是否按下
    public static boolean buttonPressed2 = false;


    /* 玩家操作 */
    public static int selectedHeadIndex = 0; // 选择了头像图片

    public static int choiceIndex = 0; // 兑换界面当前选中项

    float[] bottomRightXy = {0, 0};

    // 是否播放领取缩放动画
    boolean pendingStart = false;
    boolean pendingConfirm = false;

    /**
     * Size fed to the claim stamp animation. The stamp is drawn at half this width and a quarter
     * of this height, so 1024 gives 512x256 and the floor of 128 gives 64x32.
     */
    int zoomWidth = 1024;
    int zoomHeight = 1024;
    /**
     * Set only once the shrink animation reaches its floor. From then on the reward result is
     * drawn over the login dialog.
     */
    boolean hasSave = false;   // 是否显示领奖结果

    public static int returnState = 0;

    private boolean infoPressed = false;
    private boolean ready = false;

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
            drawProfileScreen();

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
            // returnState 19 selects the ladder screen as the backdrop, and any other value falls
            // back to the main screen.
            if(returnState == 19){
                drawLadderScreen();
            }else{
                drawMainScreen();
            }
            draw();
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
                drawExchangeScreen();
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
            drawInfo();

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
            drawInfo();
            drawSkillPopup();

        } else if(nextScreen == 15){
            drawInfo();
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

            // Reads the first event in GameData.eventList. The list must be non-empty and its
            // first item a Compensate, or the get or the cast throws. The same holds in branches
            // 17 to 19.
            if(((Compensate) GameData.eventList.get(0)).gold!=0){
                ImageDraw.drawTextSpaced(frameBuffer, ((Compensate) GameData.eventList.get(0)).gold + "", (panelX3 + 220), panelY3 + 180 ,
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
            if(((Compensate) GameData.eventList.get(0)).diamond!=0){
                ImageDraw.drawImage(frameBuffer, "zuanshi_duihuan", (panelX3 + 180), panelY3 + 160,
                        0, 0, 255, false, null);  // 钻石图标
                ImageDraw.drawTextSpaced(frameBuffer, ((Compensate) GameData.eventList.get(0)).diamond + "",
                        (panelX3 + 220), panelY3 + 160 ,
                        "show1_num", 26, 55, 55);
            }

            if(((Compensate) GameData.eventList.get(0)).gold!=0){
                ImageDraw.drawImage(frameBuffer, "m_icon_coin", (panelX3 + 180), panelY3 + 190,
                        45, 45, 255, false, null);  // 金币图标
                ImageDraw.drawTextSpaced(frameBuffer, ((Compensate) GameData.eventList.get(0)).gold + "",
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
            ImageDraw.drawTextSpaced(frameBuffer, ((Compensate) GameData.eventList.get(0)).diamond + "",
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

            if(((Compensate) GameData.eventList.get(0)).gold!=0){
                ImageDraw.drawTextSpaced(frameBuffer, ((Compensate) GameData.eventList.get(0)).gold + "", (panelX3 + 220), panelY3 + 180 ,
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

            String s = ProductTable.levelRewards[GameUtil.findLevelIndex(GameData.levelStars[0])] / 100 + "y";


            // Each amount is the level reward divided by 100 with integer division, so 650 shows
            // as 6. The index from GameUtil.findLevelIndex must lie within both levelRewards and
            // prices.
            ImageDraw.drawText(frameBuffer, s, 265, offsetY + 235, "shop_czhd", 12);
            // The left offer shows twice the price for levelStars[0].
            ImageDraw.drawText(frameBuffer, ProductTable.prices[GameUtil.findLevelIndex(GameData.levelStars[0])] * 2 + "z", 280, offsetY + 305, "text_num_", 12);
            s = ProductTable.levelRewards[GameUtil.findLevelIndex(GameData.levelStars[2])] / 100 + "y";
            // The middle slot uses levelStars[2] at four times its price, and the right slot uses
            // levelStars[1] at three times. The array order therefore differs from the order on
            // screen.
            ImageDraw.drawText(frameBuffer, s, 390, offsetY + 222, "shop_czhd", 12);
            ImageDraw.drawText(frameBuffer, ProductTable.prices[GameUtil.findLevelIndex(GameData.levelStars[2])] * 4 + "z", 400, offsetY + 302, "jinbi_num", 14);
            s = ProductTable.levelRewards[GameUtil.findLevelIndex(GameData.levelStars[1])] /100 + "y";
            ImageDraw.drawText(frameBuffer, s, 538, offsetY + 235, "shop_czhd", 12);
            ImageDraw.drawText(frameBuffer, ProductTable.prices[GameUtil.findLevelIndex(GameData.levelStars[1])] * 3 + "z", 550, offsetY + 305, "text_num_", 12);

            // 关闭按钮
            if (GameState.closeButtonPressed)
                ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3 + 10 +offsetY,
                        0, 0, 255, false, null);
            else
                ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3 + 10 +offsetY,
                        0, 0, 255, false, null);


        } else if (nextScreen == 23) {
            drawInfo();
        }
        else if (nextScreen == 24) {
            drawInfo();
            draw();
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

}
