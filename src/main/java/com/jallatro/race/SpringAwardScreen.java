/*
 * Shows a grid of twelve daily login awards and handles taps on it. drawAwards, onRelease and
 * claimToday all take the current day from GameState.loginDays through currentDay. drawAwards
 * draws earlier days with their pre image, plus a claimed mark when a flag is stored under
 * "loginDays" and the index, and animates the current day's slot. onRelease records the current
 * day and moves to state 18 with nextScreen 26 when today's slot or the popup button is tapped.
 * claimToday stores that day's flag and moves to state 2, and drawAwardText shows an award's
 * lines.
 */
package com.jallatro.race;

import com.jallatro.data.ActivityStorage;
import com.jallatro.log.Logger2;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.TextRenderer;

import javax.microedition.khronos.opengles.GL10;

public final class SpringAwardScreen extends GameState {

    /**
     * Parallel to awardPreImageNames, awardPositions and awardTexts: entry i belongs to loginDays
     * i + 1, so all four must keep twelve entries in the same order.
     */
    public static String[] awardImageNames = new String[]{
        "chunjie_award1", "chunjie_award2", "chunjie_award3", "chunjie_award4", "chunjie_award5", "chunjie_award6",
        "chunjie_award7", "chunjie_award8", "chunjie_award9", "chunjie_award10", "chunjie_award11", "chunjie_award12"
	 };

	public static String[] awardPreImageNames = new String[]{
      "chunjie_award1_pre", "chunjie_award2_pre", "chunjie_award3_pre", "chunjie_award4_pre", "chunjie_award5_pre", "chunjie_award6_pre",
      "chunjie_award7_pre", "chunjie_award8_pre", "chunjie_award9_pre", "chunjie_award10_pre", "chunjie_award11_pre", "chunjie_award12_pre"
	};

	/**
	 * Two rows of six, 115 px apart; onRelease treats each pair as the top-left corner of a 100 by
	 * 110 hit box.
	 */
	public static int[][] awardPositions = new int[][]{
	 {60, 145},{175, 145},{290, 145}, {405, 145},{520, 145},{635, 145},
	 {60, 270},{175, 270},{290, 270}, {405, 270},{520, 270},{635, 270},
	};

    /**
     * Entries 0 to 3 hold one line and entries 4 to 11 hold three. drawAwardText reads exactly
     * that many, so changing an entry's length means changing its case.
     */
    public static String[][] awardTexts = new String[][]{
        {"金币x3万"}, {"火箭弹X3"}, {"金币x3万"},
        {"钻石X50"}, {"金币x1万", "钻石X30", "火箭弹X3"}, {"金币x1万", "钻石X30", "火箭弹X3"},
        {"金币x1万", "钻石X30", "火箭弹X3"}, {"金币x1万", "钻石X30", "火箭弹X3"}, {"金币x1万", "钻石X30", "火箭弹X3"},
        {"金币x1万", "钻石X30", "火箭弹X3"}, {"金币x1万", "钻石X30", "火箭弹X3"},
        {"火箭弹X3", "闪电X3", "冲刺X3"}
    };
    /**
     * Set by onRelease to the current day, whatever was tapped; read through getSelectedIndex.
     */
    public static int selectedIndex = 0;
    public static int popupX = 734 - 163; // = 571
    public static int popupY = 396;
    /**
     * Chooses between the two popup images; onRelease clears it on every release.
     */
    public static boolean showPrize = false;
    /**
     * onRelease sets today's entry to 1 on any release, even one outside both buttons.
     */
    public static int[] claimed = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static void drawAwards() {
        ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 500, 64, false, null);
        ImageDraw.drawImage(frameBuffer, "chunjie_award_title", 10, 25, 780, 440, 255, false, null);
        if (showPrize) {
            ImageDraw.drawImage(frameBuffer, "chunjie_lottery_get1", popupX, popupY, 0, 0, 255, false, null);
        } else {
            ImageDraw.drawImage(frameBuffer, "chunjie_lottery_get", popupX, popupY, 0, 0, 255, false, null);
        }
        int day = currentDay();

        for (int i = 0; i < 12; i++) {
            // Earlier days use the pre image and get the claimed mark only if their flag was
            // stored. Today and later days use the normal image, and only today's slot is
            // animated.
            if (i < day) {
                ImageDraw.drawImage(frameBuffer, "" + awardPreImageNames[i], awardPositions[i][0], awardPositions[i][1], 0, 0, 255, false, null);
                if (ActivityStorage.getBoolean("loginDays" + i, false)) {
                    ImageDraw.drawImage(frameBuffer, "chunjie_award_get", awardPositions[i][0] + 30, awardPositions[i][1] + 35, 0, 0, 255, false, null);
                }
            } else {
                ImageDraw.drawImage(frameBuffer, "" + awardImageNames[i], awardPositions[i][0], awardPositions[i][1], 0, 0, 255, false, null);
                if (i == day) {
                    // Alternates the two animation frames every 500 ms of wall-clock time.
                    if (System.currentTimeMillis() / 500 % 2 == 1) {
                        ImageDraw.drawImage(frameBuffer, "party_ani1", awardPositions[i][0] - 12, awardPositions[i][1] - 14, 110, 140, 255, false, null);
                    } else {
                        ImageDraw.drawImage(frameBuffer, "party_ani2", awardPositions[i][0] - 12, awardPositions[i][1] - 14, 110, 140, 255, false, null);
                    }
                }
            }
        }
    }

    public static void onRelease(float x, float y) {
        int index = currentDay();
        selectedIndex = index;
        claimed[index] = 1;

        // For example, on loginDays 7 the slot at (60, 270) accepts x strictly between 60 and 160
        // and y strictly between 270 and 380. The popup button is a 160 by 50 box at popupX,
        // popupY.
        if (x > awardPositions[index][0] && x < awardPositions[index][0] + 100 && y > awardPositions[index][1] && y < awardPositions[index][1] + 110) {
            nextScreen = 26;
            setState(18);
        } else if (x > popupX && x < popupX + 160 && y > popupY && y < popupY + 50) {
            nextScreen = 26;
            setState(18);
        }
        showPrize = false;
    }

    public static void drawAwardText(GL10 g, int index) {
        // An index outside 0 to 11 matches no case and draws nothing. One-line awards sit at y
        // 262; three-line awards sit at 240, 260 and 280.
        switch (index) {
            case 0:
                TextRenderer.drawTextGL(g, awardTexts[index][0], 415, 262, 22, 2);
                break;
            case 1:
                TextRenderer.drawTextGL(g, awardTexts[index][0], 415, 262, 22, 2);
                break;
            case 2:
                TextRenderer.drawTextGL(g, awardTexts[index][0], 415, 262, 22, 2);
                break;
            case 3:
                TextRenderer.drawTextGL(g, awardTexts[index][0], 415, 262, 22, 2);
                break;
            case 4:
                drawThreeLines(g, awardTexts[index][0], awardTexts[index][1], awardTexts[index][2]);
                break;
            case 5:
                drawThreeLines(g, awardTexts[index][0], awardTexts[index][1], awardTexts[index][2]);
                break;
            case 6:
                drawThreeLines(g, awardTexts[index][0], awardTexts[index][1], awardTexts[index][2]);
                break;
            case 7:
                drawThreeLines(g, awardTexts[index][0], awardTexts[index][1], awardTexts[index][2]);
                break;
            case 8:
                drawThreeLines(g, awardTexts[index][0], awardTexts[index][1], awardTexts[index][2]);
                break;
            case 9:
                drawThreeLines(g, awardTexts[index][0], awardTexts[index][1], awardTexts[index][2]);
                break;
            case 10:
                drawThreeLines(g, awardTexts[index][0], awardTexts[index][1], awardTexts[index][2]);
                break;
            case 11:
                drawThreeLines(g, awardTexts[index][0], awardTexts[index][1], awardTexts[index][2]);
                break;
        }
    }

    private static void drawThreeLines(GL10 g, String line1, String line2, String line3) {
        TextRenderer.drawTextGL(g, line1, 415, 240, 22, 2);
        TextRenderer.drawTextGL(g, line2, 415, 260, 22, 2);
        TextRenderer.drawTextGL(g, line3, 415, 280, 22, 2);
    }

    public static void drawClaimed() {
        ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 500, 64, false, null);
        ImageDraw.drawImage(frameBuffer, "party_lingqu", 215, 205, 0, 0, 255, false, null);
    }

    public static void claimToday(float x, float y) {
        // Writes the same key that drawAwards checks, so the claimed mark appears on this slot
        // once loginDays moves past it.
        ActivityStorage.putBoolean("loginDays" + currentDay(), true);
        setState(2);
    }

    public static int getSelectedIndex() {
        return selectedIndex;
    }

    private static int currentDay() {
        // loginDays is 1-based. Values outside 1 to 12 are logged and fall back to day 0, keeping
        // every array index in range. For example, loginDays 13 gives 12, which becomes 0.
        int day = GameState.loginDays - 1;
        if (day < 0 || day >= 12) {
            Logger2.warn("chunjie days", day + "");
            day = 0;
        }
        return day;
    }

    protected SpringAwardScreen() {
        super(null, null);
    }
}
