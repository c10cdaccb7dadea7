package com.jallatro.race;

import com.game.net.pvp.model.DriverInfo;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.SimpleVector;
import com.jallatro.data.CarUnlocks;
import com.jallatro.tools.ImageDraw;

/**
 * Car-selection screen. It draws the stat bars, the sliding row of car icons and the duel list,
 * and maps the selected car's rotation to frame indices. The rendering state is static, so every
 * instance shares the same frame buffer, camera and selection.
 */
public class GameScreen extends PlayTimerBase {
    public static PolygonManager polygonManager;
    public static Camera camera;
    public static FrameBuffer frameBuffer = null;

    static float heading = 0.0F;
    public static float[] carRotations = {
        0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
        0.0F, 0.0F
    };
    public static int[] cornerVertexIds = { 0, 0, 0, 0 };
    private static boolean loading = false;
    public static int selectedCar = 0;
    public static int carMode = 20;

    SimpleVector cameraPointA = null;
    SimpleVector cameraPointB = null;
    SimpleVector bottomLeft = null;
    SimpleVector bottomRight = null;

    float[] topLeftXy = { 0.0F, 0.0F };
    float[] topRightXy = { 0.0F, 0.0F };
    float[] bottomLeftXy = { 0.0F, 0.0F };
    float[] bottomRightXy = { 0.0F, 0.0F };
    private boolean ready = false;
    int tiltIndex = 0;
    int turnIndex = 50;

    public int progressBarX = 45;
    public int progressBarY = 380;
    public int carIconX = 160;
    public int carIconY = 77;
    public int carIconSpacing = 122;
    public int carIconScroll = 0;

    public int speedBarWidth = 0;
    public int accelBarWidth = 0;

    private int firstVisibleCar = 0;
    private boolean prevPageRequested = false;
    private boolean nextPageRequested = false;
    private boolean scrollingLeftFast = false;
    private boolean scrollingRightFast = false;

    public int panelX2 = 100;
    public int panelY2 = 15;
    public int closeButtonX = 655;
    public int closeButtonY = 25;

    public boolean buttonPressed = false;
    public int rowHeight2 = 70;
    public int duelRowIndex = 0;
    public int goldX = 120;
    public int goldY = 100;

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
                com.game.net.store.ItemStore.getInstance().getUpgrade(selectedCar).getLevel() * 2) speedBarWidth += 4;
            else speedBarWidth = com.jallatro.tools.CarData.baseStats[selectedCar][0] +
                     com.game.net.store.ItemStore.getInstance().getUpgrade(selectedCar).getLevel() * 2;
            if (accelBarWidth < com.jallatro.tools.CarData.baseStats[selectedCar][1] +
                com.game.net.store.ItemStore.getInstance().getUpgrade(selectedCar).getLevel() * 2) accelBarWidth += 4;
            else accelBarWidth = com.jallatro.tools.CarData.baseStats[selectedCar][1] +
                     com.game.net.store.ItemStore.getInstance().getUpgrade(selectedCar).getLevel() * 2;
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
            !com.game.net.store.ItemStore.getInstance().getUpgrade(selectedCar).isFullyUpgraded() &&
            (com.game.net.GameNetManager.getInstance().getSession().getMode() != 1 ||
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
        // element read here must be a DriverInfo, or the cast throws.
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
            ImageDraw.drawImage(frameBuffer, "head" + ((DriverInfo) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex + i)).getHeadId(), goldX +
                                22, goldY + rowHeight2 * i + 5, 40, 40, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "car_iconpre_" +
                                ((DriverInfo) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex + i)).getCarId() + "_lite",
                                goldX + 70, goldY + rowHeight2 * i, 0, 0, 255, false, null);

            ImageDraw.drawImage(frameBuffer, "rank_lv_text",
                                goldX + 70, goldY + rowHeight2 * i + 45,
                                0, 0, 255, false, null);
            ImageDraw.drawImage(frameBuffer, "rank_next_lv",
                                goldX + 90, goldY + rowHeight2 * i + 45,
                                0, 0, 255, false, null);
            ImageDraw.drawNumber(frameBuffer,
                                ((DriverInfo) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex + i)).getLevel() + "",
                                goldX + 95, goldY + rowHeight2 * i + 45, "zhanghao_num_", 13);

            // Result 0 and result 1 each draw their own badge at slightly different x offsets. Any
            // other result draws none.
            if (((DriverInfo) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex + i)).getResult() == 0) {
                ImageDraw.drawImage(frameBuffer, "rank_bai_lite",
                                    goldX + 120, goldY + rowHeight2 * i + 30,
                                    0, 0, 255, false, null);
            } else if (((DriverInfo) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex + i)).getResult() == 1) {
                ImageDraw.drawImage(frameBuffer, "rank_sheng_lite",
                                    goldX + 110, goldY + rowHeight2 * i + 30,
                                    0, 0, 255, false, null);
            }
        }
        updateFireworks(230, -90);
    }

}
