package com.jallatro.race;
import com.threed.jpct.FrameBuffer;
import com.jallatro.tools.ImageDraw;

public class GameScene extends PlayTimerBase
{
    private static void drawResultPanel() {
        // Every panel piece is offset by cameraDepth. Its default of -480 places the panel one
        // screen height above its resting spot. The dimmed backdrop is not offset.
        GameScene.panelY2 = 60;
        ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0, 800, 480, 125, false, null);
        ImageDraw.drawImage(GameScene.frameBuffer, "c_tankuang_1_lite", GameScene.dialogX2 + 0, GameScene.panelY2 + 0 + GameScene.cameraDepth, 512, 50, 255, false, null);
        // The frame slices overlap: the middle slice starts 1 px into the 50 px top, and the
        // bottom starts at 223, 6 px into the middle's 180 px.
        ImageDraw.drawImage(GameScene.frameBuffer, "c_tankuang_2_lite", GameScene.dialogX2 + 0, GameScene.panelY2 + 49 + GameScene.cameraDepth, 512, 180, 255, false, null);
        ImageDraw.drawImage(GameScene.frameBuffer, "c_tankuang_3_lite", GameScene.dialogX2 + 0, GameScene.panelY2 + 50 + 173 + GameScene.cameraDepth, 512, 56, 255, false, null);
        ImageDraw.drawImage(GameScene.frameBuffer, "props_gift_packs_lite", GameScene.dialogX2 + 185, GameScene.panelY2 + 8 + GameScene.cameraDepth, 0, 0, 255, false, null);
        ImageDraw.drawImage(GameScene.frameBuffer, "props_gift_packs_bk", GameScene.dialogX2 + 12, GameScene.panelY2 + 36 + GameScene.cameraDepth, 486, 180, 255, false, null);
        if (GameScene.gameMode == GameScene.MODE_SHOP) {
            ImageDraw.drawImage(GameScene.frameBuffer, "skill_6_introduce_lite", GameScene.dialogX2 + 195, GameScene.panelY2 + 65 + GameScene.cameraDepth, 0, 0, 255, false, null);
            ImageDraw.drawImage(GameScene.frameBuffer, "jineng_chongci_dj", GameScene.dialogX2 + 200, GameScene.panelY2 + 150 + GameScene.cameraDepth, 0, 0, 255, false, null);
        }
        else {
            ImageDraw.drawImage(GameScene.frameBuffer, "skill_3_introduce_lite", GameScene.dialogX2 + 195, GameScene.panelY2 + 65 + GameScene.cameraDepth, 0, 0, 255, false, null);
            ImageDraw.drawImage(GameScene.frameBuffer, "jineng_chongci_lite", GameScene.dialogX2 + 200, GameScene.panelY2 + 150 + GameScene.cameraDepth, 0, 0, 255, false, null);
        }
        ImageDraw.drawImage(GameScene.frameBuffer, "diamond_200", GameScene.dialogX2 + 340, GameScene.panelY2 + 180 + GameScene.cameraDepth, 0, 0, 255, false, null);
        ImageDraw.drawImage(GameScene.frameBuffer, "text_multiply_ten_lite", GameScene.dialogX2 + 265, GameScene.panelY2 + 190 + GameScene.cameraDepth, 0, 0, 255, false, null);
        if (GameScene.buttonHighlighted) {
            // The button's y is based on buttonY, not panelY2, so it only tracks the panel through
            // cameraDepth.
            ImageDraw.drawImage(GameScene.frameBuffer, "c_btn_queding_2_lite", GameScene.buttonX, GameScene.buttonY + 180 + 5 + GameScene.cameraDepth, 0, 0, 255, false, null);
        }
        else {
            ImageDraw.drawImage(GameScene.frameBuffer, "c_btn_queding_1_lite", GameScene.buttonX, GameScene.buttonY + 180 + 5 + GameScene.cameraDepth, 0, 0, 255, false, null);
        }
        final boolean bonusFlag = GameScene.bonusFlag;
        ImageDraw.drawImage(GameScene.frameBuffer, "set_closed_lite", GameScene.closeButtonX, GameScene.panelY2 + 0 + 10 + GameScene.cameraDepth, 0, 0, 255, false, null);
    }
    
    private static void updateStarParticles() {
        for (int i = 0; i < GameScene.starCount; ++i) {
            // slotReady marks a free slot. starData and slotReady must already hold at least
            // starCount entries.
            if (GameScene.slotReady[i]) {
                final float[][] starData = GameScene.starData;
                // x, y, star image index, size factor, direction, fade-out limit, start delay
                final float[] array = new float[7];
                // Spawn area: x 328..467, y 100..149. The image index 1..3 is appended to the star
                // image name.
                array[0] = (int)(Math.random() * 140.0) + 328;
                array[1] = (int)(Math.random() * 50.0) + 100;
                if (Math.random() < 0.33f) {
                    array[2] = 1.0f;
                }
                else if (Math.random() >= 0.33f && Math.random() < 0.66f) {
                    array[2] = 2.0f;
                }
                else {
                    array[2] = 3.0f;
                }
                array[3] = (float)Math.random() * 0.7f + 0.3f;
                if (Math.random() < 0.5) {
                    array[4] = 1.0f;
                }
                else {
                    array[4] = 2.0f;
                }
                array[5] = (float)(Math.random() * 150.0) + 160.0f;
                array[6] = (float)(Math.random() * 100.0);
                starData[i] = array;
                GameScene.starTravelB[i] = 0.0f;
                GameScene.starTravelA[i] = 0.0f;
                GameScene.slotReady[i] = false;
            }
        }
        // A star respawned in the loop above is also counted down in this same call.
        for (int i = 0; i < GameScene.starCount; ++i) {
            if (!GameScene.slotReady[i]) {
                final float[] array2 = GameScene.starData[i];
                final int n = 6;
                array2[n] -= 1.0f;
                // The delay keeps counting down every frame. Movement starts once it drops below
                // 10, so a star stays hidden for roughly its delay minus 10 frames.
                if (GameScene.starData[i][6] < 10.0f) {
                    final float[] starTravelB = GameScene.starTravelB;
                    final int n2 = i;
                    starTravelB[n2] += 5.0f;
                    // The arc height is (t-100)^2*80/10000 - 80, with t the horizontal travel: 0
                    // at t=0, -80 (80 px up) at t=100, and back to 0 at t=200. Each call moves t
                    // by 5 px.
                    GameScene.starPathB[i] = (GameScene.starTravelB[i] - 100.0f) * (GameScene.starTravelB[i] - 100.0f) * 80.0f / 10000.0f - 80.0f;
                    final float[] starTravelA = GameScene.starTravelA;
                    final int n3 = i;
                    starTravelA[n3] -= 5.0f;
                    // This mirrors the arc to the left. Since starTravelA is always -starTravelB,
                    // starPathA always equals starPathB, so checking only starPathB below covers
                    // both directions.
                    GameScene.starPathA[i] = (GameScene.starTravelA[i] + 100.0f) * (GameScene.starTravelA[i] + 100.0f) * 80.0f / 10000.0f - 80.0f;
                    // A star retires once it falls to its fade-out limit. For example, with y=120
                    // and limit=200, the arc must reach +80, at t≈241, which is about 49 moving
                    // frames.
                    if (GameScene.starData[i][1] + GameScene.starPathB[i] < GameScene.starData[i][5]) {
                        // Fades from near 1 at the top to 0 at the limit. It is passed scaled to
                        // 0..10.
                        final float n4 = 1.0f - (GameScene.starData[i][1] + GameScene.starPathB[i]) / GameScene.starData[i][5];
                        if (GameScene.starData[i][4] == 1.0f) {
                            ImageDraw.drawImage(GameScene.frameBuffer, "jiesuan_shengli_texiao_star" + (int)GameScene.starData[i][2], (int)(GameScene.starData[i][0] + GameScene.starTravelB[i]), (int)(GameScene.starData[i][1] + GameScene.starPathB[i]), (int)(44.0f * GameScene.starData[i][3]), (int)(44.0f * GameScene.starData[i][3]), (int)(n4 * 10.0f), false, null);
                        }
                        else {
                            ImageDraw.drawImage(GameScene.frameBuffer, "jiesuan_shengli_texiao_star" + (int)GameScene.starData[i][2], (int)(GameScene.starData[i][0] + GameScene.starTravelA[i]), (int)(GameScene.starData[i][1] + GameScene.starPathA[i]), (int)(44.0f * GameScene.starData[i][3]), (int)(44.0f * GameScene.starData[i][3]), (int)(n4 * 10.0f), false, null);
                        }
                    }
                    else {
                        GameScene.slotReady[i] = true;
                    }
                }
            }
        }
    }
    
    private static void drawRewardRows() {
        // One-time setup: bomb mode shows 2 reward rows, other modes show 3.
        if (!GameScene.animDone) {
            if (GameScene.gameMode == GameScene.ITEM_BOMB) {
                GameScene.rewardCount = 2;
            }
            else {
                GameScene.rewardCount = 3;
            }
            GameScene.rewardAlphas = new float[GameScene.rewardCount];
            for (int i = 0; i < GameScene.rewardCount; ++i) {
                // Starts just above 0 so that 20 steps of 0.05 reach the clamp.
                GameScene.rewardAlphas[i] = 0.01f;
            }
            GameScene.animDone = true;
        }
        // The else branch pins the value to exactly 1.0f. The == 1.0f checks below rely on this,
        // so float steps that overshoot still open the gate one frame later.
        if (GameScene.titleAlpha < 1.0f) {
            GameScene.titleAlpha += 0.05f;
        }
        else {
            GameScene.titleAlpha = 1.0f;
        }
        ImageDraw.drawImageScaled(GameScene.frameBuffer, "jiesuan_shengli_ziti_jiangli", 61, 298, 0, 0, 255, false, null, GameScene.titleAlpha);
        if (GameScene.titleAlpha == 1.0f) {
            if (GameScene.gameMode == GameScene.ITEM_BOMB) {
                for (int i = 0; i < GameScene.rewardCount; ++i) {
                    if (i == 0) {
                        if (GameScene.rewardAlphas[i] < 1.0f) {
                            final float[] rewardAlphas = GameScene.rewardAlphas;
                            final int n = i;
                            rewardAlphas[n] += 0.05f;
                        }
                        else {
                            GameScene.rewardAlphas[i] = 1.0f;
                        }
                    }
                    else if (i != 0 && GameScene.rewardAlphas[i - 1] == 1.0f) {
                        if (GameScene.rewardAlphas[i] < 1.0f) {
                            final float[] rewardAlphas2 = GameScene.rewardAlphas;
                            final int n2 = i;
                            rewardAlphas2[n2] += 0.05f;
                        }
                        else {
                            GameScene.rewardAlphas[i] = 1.0f;
                        }
                    }
                    if (i == 0) {
                        ImageDraw.drawImageScaled(GameScene.frameBuffer, "jiesuan_jiangli_jinbi", 209, 289, 0, 0, 255, false, null, GameScene.rewardAlphas[i]);
                    }
                    else if (i == 1) {
                        ImageDraw.drawImageScaled(GameScene.frameBuffer, "jiesuan_jiangli_jingyan", 511, 289, 0, 0, 255, false, null, GameScene.rewardAlphas[i]);
                        if (GameScene.rewardAlphas[i] == 1.0f) {
                            // Only the last row reaching full alpha enables settling and the
                            // confirm button.
                            GameScene.pendingSettle = true;
                            GameScene.isConfirmEnabled = true;
                        }
                    }
                }
            }
            else {
                for (int i = 0; i < GameScene.rewardCount; ++i) {
                    if (i == 0) {
                        if (GameScene.rewardAlphas[i] < 1.0f) {
                            final float[] rewardAlphas3 = GameScene.rewardAlphas;
                            final int n3 = i;
                            rewardAlphas3[n3] += 0.05f;
                        }
                        else {
                            GameScene.rewardAlphas[i] = 1.0f;
                        }
                    }
                    else if (i != 0 && GameScene.rewardAlphas[i - 1] == 1.0f) {
                        if (GameScene.rewardAlphas[i] < 1.0f) {
                            final float[] rewardAlphas4 = GameScene.rewardAlphas;
                            final int n4 = i;
                            rewardAlphas4[n4] += 0.05f;
                        }
                        else {
                            GameScene.rewardAlphas[i] = 1.0f;
                        }
                    }
                    if (i == 0) {
                        ImageDraw.drawImageScaled(GameScene.frameBuffer, "jiesuan_jiangli_jinbi", 200, 289, 0, 0, 255, false, null, GameScene.rewardAlphas[i]);
                    }
                    else if (i == 1) {
                        ImageDraw.drawImageScaled(GameScene.frameBuffer, "jiesuan_jiangli_jingyan", 350, 289, 0, 0, 255, false, null, GameScene.rewardAlphas[i]);
                    }
                    else if (i == 2) {
                        ImageDraw.drawImageScaled(GameScene.frameBuffer, "jiesuan_jiangli_jifen", 500, 289, 0, 0, 255, false, null, GameScene.rewardAlphas[i]);
                        if (GameScene.rewardAlphas[i] == 1.0f) {
                            GameScene.pendingSettle = true;
                            GameScene.isConfirmEnabled = true;
                        }
                    }
                }
            }
        }
    }
    
    public static int ITEM_BOMB = 1;
    public static int MODE_SHOP = 3;
    static boolean animDone = false;
    static boolean pendingSettle = false;
    public static int starCount = 10;
    /**
     * These four arrays and starData must have at least starCount entries. This one is sized with
     * a literal 10, so it must change together with starCount.
     */
    public static float[] starTravelA = new float[10];
    public static float[] starPathA = new float[GameScene.starCount];
    public static float[] starTravelB = new float[GameScene.starCount];
    public static float[] starPathB = new float[GameScene.starCount];
    public static float[][] starData;
    public static boolean[] slotReady;
    protected static boolean isConfirmEnabled;
    static int rewardCount;
    static float[] rewardAlphas;
    static float titleAlpha;
    public static int gameMode;
    static int rowGap;
    /**
     * Vertical offset applied to the result panel. -480 keeps it off screen above.
     */
    public static int cameraDepth = -480;
    public static int dialogX2;
    public static int panelY2;
    public static int buttonY;
    public static int buttonX;
    public static int closeButtonX;
    public static boolean buttonHighlighted;
    public static boolean bonusFlag;
    public static FrameBuffer frameBuffer;
}
