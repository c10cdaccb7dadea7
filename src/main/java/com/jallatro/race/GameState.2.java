package com.jallatro.race;

import com.game.items.ItemInventory;
import com.game.pvp.model.RaceConfig;
import com.threed.jpct.FrameBuffer;
import com.jallatro.data.DataManager;
import com.jallatro.data.PvpInfo;
import com.jallatro.data.TrackLayouts;
import com.jallatro.tools.ImageDraw;

/**
 * Draws the rank ladder, the stage screen and the modal dialogs onto the shared frameBuffer, using
 * fixed coordinates on an 800x480 screen.
 */
public class GameState extends PlayTimerBase {

  /**
   * Shared by every instance and null until assigned. Each draw method hands it straight to
   * ImageDraw, so it must be set before any screen is drawn.
   */
  public static FrameBuffer frameBuffer = null;
  
  private static final int STAGE_SCREEN_STATE = 20;
  private static final int STATE_LEVEL = 22;
  private static final int STATE_ZHIYE = 21;
  private static final int STATE_JINENG = 26;
  private static final int STATE_JINENG_COUNTER = 215;
  private static final int STATE_TRANS = 23;
  private static final int STATE_RANK = 25;
  
  /**
   * The dialog anchors are public and static, so changing them moves the dialogs drawn by every
   * instance.
   */
  public static int dialogX = 17;
  public static int dialogY = 55;
  public static int skillX = 340;
  public static int skillY = 307;
  private static final int LEIDIAN = 1;
  private static final int CHONGCI = 2;
  public static int selectedIndex = 0;
  /**
   * carMode starts at STAGE_SCREEN_STATE, so the stage screen first shows the continue dialog.
   */
  public static int carMode = 20;
  public static boolean busyLock = false;
  private boolean ready = false;
  public static int dialogType = -1;

  public int scrollOffset = 480;
  
  public int hudX = 5;
  public int hudY = 5;
  public int actionX = 605;
  public int actionY = 390;
  private boolean bigPressed = false;
  public int listX = 530;
  public int listY = 70;
  public int buttonX = 533;
  public int buttonY = 420;
  public boolean buttonPressed = false;
  public int rankBackX = 15;
  public int rankBackStartY = 125;
  /**
   * Only the three ladder backgrounds follow rankRowSpacing. The badges follow rowSpacing2, and
   * the row titles use fixed offsets of 110 and 220, so all three have to change together to keep
   * each row aligned.
   */
  public int rankRowSpacing = 110;
  public int rowSpacing2 = 110;
  public int rankTitleX = 20;
  public int rankTitleY = 130;
  public int rankContentX = 60;
  public int rankContentY = 150;
  public int starSpacing = 25;

  // Rank ladder: levels 14..11 in the first row, 10..6 in the second, 5..1 in the third;
  // the player's current level is drawn selected.
  private void drawRankScreen() {
    // Backgrounds go down before titles and badges so those draw over them. With the defaults they
    // start at y 125, 235 and 345.
    for (int i = 0; i < 3; i++)
      ImageDraw.drawImage(frameBuffer, "rank_ladder_back", this.rankBackX,
          this.rankBackStartY + this.rankRowSpacing * i, 0, 0, 255, false,
          null);
    ImageDraw.drawImage(frameBuffer, "rank_biaoti_dashi", this.rankTitleX,
        this.rankTitleY, 0, 0, 255, false, null);
    // Every block reads the rank level again and compares it to its own value, so a level outside
    // 1..14 draws the whole ladder unselected. Slots step 90 px from rankContentX, which gives x
    // 60, 150, 240, 330 and 420 with the defaults. The first row has only four slots, and each
    // label sits 6 px right of and 55 px below its badge.
    if (DataManager.getInstance().getListener().getRankLevel() == 14) {
      ImageDraw.drawImage(frameBuffer, "rank_wangzhesel", this.rankContentX,
          this.rankContentY, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textwangzhe_sel",
          this.rankContentX + 6, this.rankContentY + 55, 0, 0, 255, false,
          null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_wangzhenor", this.rankContentX,
          this.rankContentY, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textwangzhe_nor",
          this.rankContentX + 6, this.rankContentY + 55, 0, 0, 255, false, null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 13) {
      ImageDraw.drawImage(frameBuffer, "rank_dashi_sss_sel",
          this.rankContentX + 90, this.rankContentY, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textdashi_sel",
          90 + this.rankContentX + 6, this.rankContentY + 55, 0, 0, 255, false,
          null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_dashi_sss_nor",
          this.rankContentX + 90, this.rankContentY, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textdashi_nor",
          90 + this.rankContentX + 6, this.rankContentY + 55, 0, 0, 255, false,
          null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 12) {
      ImageDraw.drawImage(frameBuffer, "rank_dashi_ss_sel",
          this.rankContentX + 180, this.rankContentY, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textdashi_sel",
          180 + this.rankContentX + 6, this.rankContentY + 55, 0, 0, 255, false,
          null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_dashi_ss_nor",
          this.rankContentX + 180, this.rankContentY, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textdashi_nor",
          180 + this.rankContentX + 6, this.rankContentY + 55, 0, 0, 255, false,
          null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 11) {
      ImageDraw.drawImage(frameBuffer, "rank_dashi_s_sel",
          this.rankContentX + 270, this.rankContentY, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textdashi_sel",
          270 + this.rankContentX + 6, this.rankContentY + 55, 0, 0, 255, false,
          null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_dashi_s_nor",
          this.rankContentX + 270, this.rankContentY, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textdashi_nor",
          270 + this.rankContentX + 6, this.rankContentY + 55, 0, 0, 255, false,
          null);
    }
    ImageDraw.drawImage(frameBuffer, "rank_biaoti_gaoshou", this.rankTitleX,
        this.rankTitleY + 110, 0, 0, 255, false, null);
    // The lower rows draw a shared back and then a letter on top, so the back must come first or
    // it hides the letter. Letters a to e repeat in the third row, so levels 10 and 5 differ only
    // by back and label.
    if (DataManager.getInstance().getListener().getRankLevel() == 10) {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_sel",
          this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0, 255,
          false, null);
      ImageDraw.drawImage(frameBuffer, "rank_a_sel", this.rankContentX,
          this.rankContentY + this.rowSpacing2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_sel",
          this.rankContentX + 6, this.rankContentY + this.rowSpacing2 + 55, 0,
          0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_nor",
          this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0, 255,
          false, null);
      ImageDraw.drawImage(frameBuffer, "rank_a_nor", this.rankContentX,
          this.rankContentY + this.rowSpacing2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_nor",
          this.rankContentX + 6, this.rankContentY + this.rowSpacing2 + 55, 0,
          0, 255, false, null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 9) {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_sel",
          90 + this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_b_sel", 90 + this.rankContentX,
          this.rankContentY + this.rowSpacing2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_sel",
          90 + this.rankContentX + 6, this.rankContentY + this.rowSpacing2 + 55,
          0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_nor",
          90 + this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_b_nor", 90 + this.rankContentX,
          this.rankContentY + this.rowSpacing2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_nor",
          90 + this.rankContentX + 6, this.rankContentY + this.rowSpacing2 + 55,
          0, 0, 255, false, null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 8) {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_sel",
          180 + this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_c_sel", 180 + this.rankContentX,
          this.rankContentY + this.rowSpacing2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_sel",
          180 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 + 55, 0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_nor",
          180 + this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_c_nor", 180 + this.rankContentX,
          this.rankContentY + this.rowSpacing2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_nor",
          180 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 + 55, 0, 0, 255, false, null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 7) {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_sel",
          270 + this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_d_sel", 270 + this.rankContentX,
          this.rankContentY + this.rowSpacing2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_sel",
          270 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 + 55, 0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_nor",
          270 + this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_d_nor", 270 + this.rankContentX,
          this.rankContentY + this.rowSpacing2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_nor",
          270 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 + 55, 0, 0, 255, false, null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 6) {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_sel",
          360 + this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_e_sel", 360 + this.rankContentX,
          this.rankContentY + this.rowSpacing2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_sel",
          360 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 + 55, 0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_gaoshouback_nor",
          360 + this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_e_nor",
          360 + this.rankContentX, this.rankContentY + this.rowSpacing2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_textgaoshou_nor",
          360 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 + 55, 0, 0, 255, false, null);
    }
    ImageDraw.drawImage(frameBuffer, "rank_biaoti_tiaozhanzhe",
        this.rankTitleX, this.rankTitleY + 220, 0, 0, 255, false, null);
    if (DataManager.getInstance().getListener().getRankLevel() == 5) {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backsel",
          this.rankContentX, this.rankContentY + this.rowSpacing2 * 2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_a_sel", this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_sel",
          this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backnor",
          this.rankContentX, this.rankContentY + this.rowSpacing2 * 2, 0, 0,
          255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_a_nor", this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_nor",
          this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 4) {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backsel", 90 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_b_sel", 90 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_sel",
          90 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backnor", 90 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_b_nor", 90 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_nor",
          90 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 3) {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backsel", 180 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_c_sel", 180 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_sel",
          180 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backnor", 180 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_c_nor", 180 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_nor",
          180 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 2) {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backsel", 270 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_d_sel", 270 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_sel",
          270 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backnor", 270 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_d_nor",
          270 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_nor",
          270 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    }
    if (DataManager.getInstance().getListener().getRankLevel() == 1) {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backsel", 360 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_e_sel", 360 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_sel",
          360 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    } else {
      ImageDraw.drawImage(frameBuffer, "rank_tiaozha_backnor", 360 + this.rankContentX,
          this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "rank_e_nor",
          360 + this.rankContentX, this.rankContentY + this.rowSpacing2 * 2, 0, 0, 255,
          false, null);
      ImageDraw.drawImage(frameBuffer, "rank_texttiaozhan_nor",
          360 + this.rankContentX + 6,
          this.rankContentY + this.rowSpacing2 * 2 + 55, 0, 0, 255, false, null);
    }
  }

  /**
   * Chooses what to draw from carMode. Only the values named by the state constants draw anything
   * beyond the black background.
   */
  private void drawStageScreen() {
    // The full-screen black background is drawn first, so a carMode with no case here shows a
    // plain black screen.
    ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false,
        null);
    switch (carMode) {
    case STAGE_SCREEN_STATE:
      switch (carMode) {
      case STAGE_SCREEN_STATE: {
        // With dialogX 17 and dialogY 55, the 400x185 dialog lands at (122, 195) and the continue
        // image at (412, 335), inside its lower right part.
        ImageDraw.drawImage(frameBuffer, "duihua_bg", GameState.dialogX + 395
            - 290, GameState.dialogY + 280 - 140, 400, 185, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "duihua_jixu", GameState.dialogX
            + 395, GameState.dialogY + 280, 0, 0, 255, false, null);
        break;
      }
      case STATE_TRANS: {
        ImageDraw.drawImage(frameBuffer, "duihua_bg", GameState.dialogX + 395
            - 290, GameState.dialogY + 280 - 140, 400, 185, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "duihua_jixu", GameState.dialogX
            + 395, GameState.dialogY + 280, 0, 0, 255, false, null);
        break;
      }
      case STATE_RANK: {
        ImageDraw.drawImage(frameBuffer, "duihua_bg", GameState.dialogX + 395
            - 290, GameState.dialogY + 280 - 140, 400, 185, 255, false, null);
        ImageDraw.drawImage(frameBuffer, "duihua_jixu", GameState.dialogX
            + 395, GameState.dialogY + 280, 0, 0, 255, false, null);
        break;
      }
      }
      break;
    case STATE_ZHIYE:
      if (bigPressed)
        ImageDraw.drawImage(frameBuffer, "zhiyeshengya_anxia_lite", actionX,
            actionY, 0, 0, 2, false, null);
      else
        ImageDraw.drawImage(frameBuffer, "zhiyeshengya_lite", actionX, actionY,
            0, 0, 255, false, null);
      break;
    case STATE_LEVEL:
      // The level back takes its position from row 1 of track layout 0. The three 20x20 star backs
      // start 50 px right of it and 20 px down, then step by starSpacing: with 25 they fall at x +
      // 50, x + 75 and x + 100.
      ImageDraw.drawImage(frameBuffer, "stage_levelback",
          TrackLayouts.getLayout(0)[1][0],
          TrackLayouts.getLayout(0)[1][1], 170, 36, 255, false, null);
      for (int i = 0; i < 3; i++)
        ImageDraw.drawImage(frameBuffer, "stage_starback",
            50 + TrackLayouts.getLayout(0)[1][0] + starSpacing * i,
            TrackLayouts.getLayout(0)[1][1] + 20, 20, 20, 255, false, null);
      break;
    // Both skill states draw the same screen.
    case STATE_JINENG:
    case STATE_JINENG_COUNTER:
      // dialogY + 177 + 90 - 220 works out to dialogY + 47, so with the defaults this dialog sits
      // at (47, 102), left of and above the stage dialog.
      ImageDraw.drawImage(frameBuffer, "duihua_bg", GameState.dialogX + 30,
          GameState.dialogY + 177 + 90 - 220, 400, 185, 255, false, null);
      // Icons are 115 px apart. With the initial scrollOffset of 480 the row sits at y 787, below
      // the 480 px screen, and it comes into view only once scrollOffset is under 173.
      ImageDraw.drawImage(frameBuffer, "jineng_fanhudun_lite", skillX, skillY
          + scrollOffset, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "jineng_shandian_lite", skillX + 115,
          skillY + scrollOffset, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "jineng_chongci_lite", skillX + 230,
          skillY + scrollOffset, 0, 0, 255, false, null);
      // Counts are drawn after the icons and at the same points, so they lie on top. The slot
      // order 0, LEIDIAN, CHONGCI has to match the icon order above.
      ImageDraw.drawText(frameBuffer,
          "" + ItemInventory.getInstance().getCount(0), skillX,
          skillY + scrollOffset, "game_quan_num", 12);
      ImageDraw.drawText(frameBuffer,
          "" + ItemInventory.getInstance().getCount(LEIDIAN),
          skillX + 115, skillY + scrollOffset, "game_quan_num", 12);
      ImageDraw.drawText(frameBuffer,
          "" + ItemInventory.getInstance().getCount(CHONGCI), skillX + 230,
          skillY + scrollOffset, "game_quan_num", 12);
      break;
    default:
      break;
    }
  }

  /**
   * Chooses the dialog from dialogType, 12 to 16. Any other type leaves only the black background.
   */
  private void drawDialog() {
    // Nothing is drawn unless busyLock is set. When it is, the full 800x480 black background goes
    // down first so the dialog covers whatever the frame held.
    if (busyLock)
      ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false,
          null);
    else
      return;
    switch (dialogType) {
    case 12: {
      ImageDraw.drawImage(frameBuffer, "duihua_bg", GameState.dialogX + 395
          - 290, GameState.dialogY + 280 - 140, 400, 185, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "duihua_jixu", GameState.dialogX + 395,
          GameState.dialogY + 280, 0, 0, 255, false, null);
      break;
    }
    case 13: {
      ImageDraw.drawImage(frameBuffer, "duihua_bg", GameState.dialogX + 395
          - 290, GameState.dialogY + 280 - 140, 400, 185, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "duihua_jixu", GameState.dialogX + 395,
          GameState.dialogY + 280, 0, 0, 255, false, null);
      break;
    }
    case 14: {
      ImageDraw.drawImage(frameBuffer, "duihua_bg", GameState.dialogX + 395
          - 290, GameState.dialogY + 280 - 140, 400, 185, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "duihua_jixu", GameState.dialogX + 395,
          GameState.dialogY + 280, 0, 0, 255, false, null);
      // Each row reads racers 0 to 2, so the racer list must hold at least three entries and each
      // must be a RaceConfig, or the cast throws ClassCastException. Rows sit 115 px apart, so
      // with listY 70 they start at y 70, 185 and 300.
      for (int i = 0; i < 3; i++) {
        // A selectedIndex outside 0..2 leaves every row unselected. The car icon is the same
        // either way; only the row back and the pvp_xuanzhong mark change. A result other than 1
        // or 2 draws no mark.
        if (i == selectedIndex) {
          ImageDraw.drawImage(frameBuffer, "pvp_xinxi_pre", listX,
              listY + i * 115, 0, 0, 255, false, null);
          ImageDraw.drawImage(frameBuffer, "car_iconpre_"
              + ((RaceConfig) PvpInfo.getInstance().getRacers().get(i)).getName(), listX + 107,
              listY + 18 + i * 115, 0, 0, 255, false, null);
          ImageDraw.drawImage(frameBuffer, "pvp_xuanzhong", listX + 200, listY
              + 8 + i * 115, 0, 0, 255, false, null);
        } else {
          ImageDraw.drawImage(frameBuffer, "pvp_xinxi_nor", listX, listY + i
              * 115, 0, 0, 255, false, null);
          ImageDraw.drawImage(frameBuffer, "car_iconpre_"
              + ((RaceConfig) PvpInfo.getInstance().getRacers().get(i)).getName(), listX + 107,
              listY + 18 + i * 115, 0, 0, 255, false, null);
        }
        // 1 marks a won race, 2 a lost one
        if (((RaceConfig) PvpInfo.getInstance().getRacers().get(i)).getResult() == 1)
          ImageDraw.drawImage(frameBuffer, "rank_sheng", listX + 5, listY + i
              * 115 + 5, 0, 0, 255, false, null);
        else if (((RaceConfig) PvpInfo.getInstance().getRacers().get(i)).getResult() == 2)
          ImageDraw.drawImage(frameBuffer, "rank_bai", listX + 5, listY + i
              * 115 + 5, 0, 0, 255, false, null);
      }
      break;
    }
    case 15: {
      // This dialog sits 30 px left of the others. With dialogX 17 it starts at x 92 and its
      // continue image at x 382.
      ImageDraw.drawImage(frameBuffer, "duihua_bg", GameState.dialogX + 365 - 290,
          GameState.dialogY + 280 - 140, 400, 185, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "duihua_jixu", GameState.dialogX + 365,
          GameState.dialogY + 280, 0, 0, 255, false, null);
      ImageDraw.drawImage(frameBuffer, "m_icon_power", hudX + 113, hudY + 7, 0,
          0, 255, false, null);
      // power bar, 72 segments at full
      int percent = DataManager.getInstance().getListener().getPower() * 72
          / DataManager.getInstance().getListener().getMaxPower();
      // Multiplying before dividing keeps the integer math usable. Power 50 of 100 gives 50 * 72 /
      // 100 = 36 segments, each 2 px apart from x hudX + 176, while 50 / 100 * 72 would give 0. A
      // maxPower of 0 throws ArithmeticException, and power above maxPower draws more than 72
      // segments.
      for (int i = 0; i < percent; i++)
        ImageDraw.drawImage(frameBuffer, "m_mylevel_had_1", hudX + 176 + i * 2,
            hudY + 5, 0, 0, 255, false, null);
      break;
    }
    case 16: {
      ImageDraw.drawImage(frameBuffer, "duihua_bg", GameState.dialogX + 30,
          GameState.dialogY + 177, 400, 185, 255, false, null);
      // buttonX + 123 puts the challenge button at x 656 with the defaults. buttonPressed only
      // switches between the pressed and normal images.
      if (buttonPressed)
        ImageDraw.drawImage(frameBuffer, "pvp_tiaozhan_pre", buttonX + 123,
            buttonY, 0, 0, 255, false, null);
      else
        ImageDraw.drawImage(frameBuffer, "pvp_tiaozhan_nor", buttonX + 123,
            buttonY, 0, 0, 255, false, null);
      break;
    }
    default:
      break;
    }
  }

}
