/*
 * Draws the stage-selection screen and handles its touches. The screen has a top bar with avatar,
 * energy, gold and gems, a detail panel for the stage at stageIndex, and a strip of 100 stage
 * cells that scrolls sideways. All state is static and shared. mapOffsetX places the strip,
 * levelCleared marks the picked cell, and selectedLevel is the stage that Start races.
 * updateButtonStates raises the pressed flags that make buttons draw smaller, and onRelease acts
 * on the touch and lowers them. setLevel seeds the selection. For a non-VIP player whose shown
 * stage is locked, drawStage overlays an unlock prompt, the text methods draw nothing, and
 * onRelease serves only the prompt's buttons.
 */
package com.jallatro.race;

import android.widget.Toast;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.game.store.DeviceInfo;
import com.game.logic.manager.TrackManager;
import com.game.model.track.TrackItem;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.data.DataManager;
import com.jallatro.data.StarManager;
import com.jallatro.log.Logger2;
import com.jallatro.payment.PayManager;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.TextRenderer;

import javax.microedition.khronos.opengles.GL10;

public final class StageSelectScreen extends GameState {
	private static int avatarX;
	private static int avatarY;
	private static int energyX;
	private static int energyY;

	private static int goldBarX;
	private static int goldBarY;
	public static int gemX;
	public static int gemY;

	public static int addCoinBtnX;
	public static int addCoinBtnY;
	public static int addGemBtnX;
	public static int addGemBtnY;
	public static int backBtnX;
	public static int backBtnY;
	private static int panelX;
	private static int panelY;
	private static int targetX;
	private static int targetY;
	private static int unusedX;
	private static int levelBarY;
	/**
	 * Screen x of cell 0's left edge; cell i sits at mapOffsetX + i * 114 and is 105 wide.
	 * Dragging keeps it in [-10861, 81], and at 81 cell 0 lines up with the strip's left end.
	 */
	private static int mapOffsetX;
	private static int levelRowY;
	private static int leftArrowX;
	private static int leftArrowY;
	private static int rightArrowX;
	private static int rightArrowY;
	public static int startBtnX;
	public static int startBtnY;
	private static int leftBannerX;
	private static int rightBannerX;
	/**
	 * The stage that Start races. A tap on a cell or a setLevel call changes it, but scrolling
	 * alone does not.
	 */
	private static int selectedLevel;
	/**
	 * Left edge of the cell under the last press, compared in onRelease with the cell under the
	 * release.
	 */
	private static int pressedLevelX;
	private static int touchLevelX;
	private static int dragAnchorX;
	private static boolean unusedFlag;
	public static boolean backPressed;
	public static boolean addCoinPressed;
	public static boolean addGemPressed;
	private static boolean startPressed;
	/**
	 * One flag per strip cell, drawn with the pressed frame when true. It starts all false, and
	 * setLevel and onRelease each leave at most one flag set.
	 */
	static boolean[] levelCleared = new boolean[100];
	/**
	 * Reused by drawStage for every cell, so after a frame it holds track 100, not the shown
	 * stage.
	 */
	static TrackItem currentLevelInfo = null;

	/**
	 * Paints the top bar into frameBuffer in back-to-front order, so each later image covers the
	 * earlier ones. It reads avatar, energy and the teach-done flag afresh on every frame.
	 */
	protected static void drawTopBar() {
		ImageDraw.drawImage(frameBuffer, "car4_zhujiemian_bg_kuang", avatarX + 40, avatarY, 0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "car_xuanguan_touxiang_kuang", avatarX, avatarY, 0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "head" + DataManager.getInstance().getListener().getAvatarId(), avatarX + 3,
				avatarY - 2, 0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "car_xuanguan_tilitiao_1", energyX, energyY, 0, 0, 255, false, null);
		int energy = DataManager.getInstance().getListener().getCurrentEnergy();
		int maxEnergy = DataManager.getInstance().getListener().getMaxEnergy();
		// The fill's width is the energy share of 162 px; for example 30 of 60 energy gives 81 px.
		ImageDraw.drawImage(frameBuffer, "car_xuanguan_tilitiao_2", energyX, energyY + 2,
				(int) (energy * 1.0F / maxEnergy * 1.0F * 162.0F), 12, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "car_xuanguan_tili_xin", energyX - 16, energyY - 5, 0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "car_xuanguan_xinxitiao_jinbi", goldBarX, goldBarY, 0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "car_xuanguan_jinbi", goldBarX + 2, goldBarY + 1, 0, 0, 255, false, null);
		// A pressed button is drawn at 0.9 scale as touch feedback; the flag is set on press and
		// cleared on release.
		if (addCoinPressed)
			ImageDraw.drawImageScaled(frameBuffer, "car_xuanguan_button_jiahao", addCoinBtnX, addCoinBtnY + 4, 0, 0, 255,
					false, null, 0.9F);
		else {
			ImageDraw.drawImage(frameBuffer, "car_xuanguan_button_jiahao", addCoinBtnX, addCoinBtnY + 4, 0, 0, 255,
					false, null);
		}
		ImageDraw.drawImage(frameBuffer, "car_xuanguan_xinxitiao_jinbi", gemX, gemY, 173, 42, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "car_xuanguan_zuanshi", gemX + 2, gemY + 5, 0, 0, 255, false, null);

		if (addGemPressed)
			ImageDraw.drawImageScaled(frameBuffer, "car_xuanguan_button_jiahao", addGemBtnX - 5, addGemBtnY + 4, 0, 0, 255,
					false, null, 0.9F);
		else
			ImageDraw.drawImage(frameBuffer, "car_xuanguan_button_jiahao", addGemBtnX - 5, addGemBtnY + 4, 0, 0, 255,
					false, null);
		if (backPressed)
			ImageDraw.drawImageScaled(frameBuffer, "car_xuanguan_button_fanhui", backBtnX, backBtnY, 0, 0, 255, false, null,
					0.9F);
		else {
			ImageDraw.drawImage(frameBuffer, "car_xuanguan_button_fanhui", backBtnX, backBtnY, 0, 0, 255, false, null);
		}

		GameManager.getInstance();
		if (!GameManager.isTeachDone()) {
			// Until the tutorial is done, the gem bar shows a frame that cycles through suffixes 0
			// to 2, changing every 200 ms.
			ImageDraw.drawImage(frameBuffer, "car4_shop_zhuanshi_kuang" + System.currentTimeMillis() / 200L % 3L,
					gemX, gemY, 173, 42, 255, false, null);
		}
	}

	/**
	 * Called on press. The hit boxes here must match those in onRelease (back 75x45, plus 45x45,
	 * start 188x80). Edges are exclusive.
	 */
	protected static void updateButtonStates(float x, float y) {
		int i;
		if ((x > backBtnX) && (y > backBtnY) && (x < backBtnX + 75) && (y < backBtnY + 45))
			backPressed = true;
		else {
			backPressed = false;
		}
		if ((x > addCoinBtnX) && (y > addCoinBtnY) && (x < addCoinBtnX + 45) && (y < addCoinBtnY + 45))
			addCoinPressed = true;
		else {
			addCoinPressed = false;
		}
		if ((x > addGemBtnX) && (y > addGemBtnY) && (x < addGemBtnX + 45) && (y < addGemBtnY + 45))
			addGemPressed = true;
		else {
			addGemPressed = false;
		}
		if ((x > startBtnX) && (y > startBtnY) && (x < startBtnX + 188) && (y < startBtnY + 80))
			startPressed = true;
		else {
			startPressed = false;
		}
		// Records the left edge of the cell under the press. onRelease selects a cell only if the
		// release lands on the same left edge, so a drag that moves the strip in between cancels
		// the pick.
		for (i = 0; i < levelCleared.length; i++)
			if ((x > mapOffsetX + i * 114) && (y > levelRowY) && (x < mapOffsetX + i * 114 + 105)
					&& (y < levelRowY + 80))
				pressedLevelX = mapOffsetX + i * 114;
	}

	/**
	 * Selects a stage and scrolls the strip so that it sits at the strip's left end. It resets
	 * scrollPos and marks only that cell.
	 */
	public static void setLevel(int level) {

		Logger2.log("mapid", "" + level);

		scrollPos = 0;
		// Levels above 100 are capped at 100; the cell index is then pinned to 99 below.
		if (level > levelCleared.length) {
			level = levelCleared.length;
		}
		// Stages are checked 1-based, so level n asks about stage n + 1. If that stage is locked
		// the pick steps back one, for example level 7 becomes 6.
		boolean unlocked = DeviceInfo.getInstance().isStageUnlocked(level + 1);
		if (!unlocked)
			level--;
		selectedLevel = level;

		// If the step back leaves level at -1, stageIndex stays 0, selectedLevel becomes -1, and
		// no cell gets marked.
		stageIndex = (level > 0 ? selectedLevel : 0);
		// For example level 5 gives 81 - 570 = -489. From level 96 up, the offset is fixed at
		// -10863, which is 81 - 96 * 114.
		if (level >= 96)
			mapOffsetX = -10863;
		else
			mapOffsetX = 81 - level * 114;
		int selectedIndex;
		if (selectedLevel < 100)
			selectedIndex = selectedLevel;
		else {
			selectedIndex = 99;
		}
		for (int i = 0; i < levelCleared.length; i++)
			if (i == selectedIndex)
				levelCleared[selectedIndex] = true;
			else
				levelCleared[i] = false;
	}

	/**
	 * Draws one strip cell at (x, y). A locked cell shows only a lock icon and its label. An
	 * unlocked cell shows its thumbnail, its label and up to stars star icons.
	 */
	private static void drawLevelCell(int x, int y, String number, String label, int stars, boolean locked,
			boolean isSelected) {
		if (locked) {
			ImageDraw.drawImage(frameBuffer, "car_xuanguan_guankatu_suoluetu_kuang_normal", x, y, 0, 0, 255, false,
					null);
			ImageDraw.drawImage(frameBuffer, "car_xuanguan_guankatu_suo", x + 5, y - 5, 0, 0, 255, false, null);
			ImageDraw.drawImage(frameBuffer, "car_xuanguan_guankatu_tubiao_1", x, y + 1, 0, 0, 255, false, null);
			ImageDraw.drawText(frameBuffer, label, x + 20, y + 1, "car_xuanguan_guankatu_tubiao_shuzi_", 10);
		} else {
			// When selected, the press frame is drawn over the thumbnail; otherwise the normal
			// frame is drawn first, underneath it.
			if (isSelected) {
				ImageDraw.drawImage(frameBuffer, "car_xuanguan_guankatu_suoluetu_" + number, x + 5, y + 3, 0, 0, 255,
						false, null);
				ImageDraw.drawImage(frameBuffer, "car_xuanguan_guankatu_tubiao_2", x + 4, y + 3, 0, 0, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "car_xuanguan_guankatu_suoluetu_kuang_press", x + 5, y + 2, 0, 0, 255,
						false, null);
			} else {
				ImageDraw.drawImage(frameBuffer, "car_xuanguan_guankatu_suoluetu_kuang_normal", x + 4, y + 2, 0, 0, 255,
						false, null);
				ImageDraw.drawImage(frameBuffer, "car_xuanguan_guankatu_suoluetu_" + number, x + 5, y + 3, 0, 0, 255,
						false, null);
				ImageDraw.drawImage(frameBuffer, "car_xuanguan_guankatu_tubiao_1", x + 3, y + 2, 0, 0, 255, false, null);
			}
			ImageDraw.drawText(frameBuffer, label, x + 25, y + 1 + 2, "car_xuanguan_guankatu_tubiao_shuzi_", 10);
			// Stars are 16x16 on an 18 px pitch, so three stars span x + 28 to x + 80.
			for (int i = 0; i < stars; i++)
				ImageDraw.drawImage(frameBuffer, "car_xuanguan_saidaotu_star", x + 28 + i * 18, y + 60, 16, 16, 255,
						false, null);
		}
	}

	/**
	 * Draws nickname, level, energy and currency counts. It draws nothing while the shown stage is
	 * locked, so these counts do not show through the unlock prompt.
	 */
	protected static void drawTopText(GL10 gl) {
		boolean shouldDraw = false;
		int tempIndex = stageIndex;
		// This lock test recurs in each draw and touch method: VIP players see every stage; other
		// players are locked out when stage stageIndex + 1 is not unlocked.
		if (!GameNetManager.getInstance().getPlayer().isVip()) {
			DeviceInfo info = DeviceInfo.getInstance();

			tempIndex++;

			if (!info.isStageUnlocked(tempIndex)) {
				shouldDraw = true;
			}
		}

		if (shouldDraw)
			return;
		TextRenderer.drawTextGL(gl, DataManager.getInstance().getListener().getNickname(), 82, 20, 22, 8);
		TextRenderer.drawTextGL(gl, "LV:" + DataManager.getInstance().getListener().getLevel(), 170, 20, 22, -256);
		TextRenderer.drawTextGL(gl,
				DataManager.getInstance().getListener().getCurrentEnergy() + "/"
						+ DataManager.getInstance().getListener().getMaxEnergy(),
				145, 48, 16, 8);
		// Gold above one million is shown divided by 10000 with a "w" suffix; for example 2345678
		// shows as 234w.
		if (DataManager.getInstance().getListener().getGold() > 1000000L)
			ImageDraw.drawText(frameBuffer, DataManager.getInstance().getListener().getGold() / 10000L + "w", 341, 25,
					"car4_jinbi_shuzi_", 14);
		else
			ImageDraw.drawText(frameBuffer, DataManager.getInstance().getListener().getGold() + "", 341, 25,
					"car4_jinbi_shuzi_", 14);
		ImageDraw.drawText(frameBuffer, DataManager.getInstance().getListener().getGems() + "", 555, 25,
				"car4_jinbi_shuzi_", 14);
	}

	/**
	 * Paints the whole screen into frameBuffer: the background, the top bar, the detail panel for
	 * stageIndex, the strip of 100 cells, the strip frame and arrows, and the Start button. When
	 * the shown stage is locked for the player, it adds the unlock prompt on top.
	 */
	static void drawStage() {
		String titleImage = null;
		String typeImage = null;
		// Clamped because the star table and the track lookup below use stageIndex + 1 and only
		// 100 stages exist.
		stageIndex = (stageIndex > 99 ? 99 : stageIndex);
		currentLevelInfo = TrackManager.getInstance().getTrack(stageIndex + 1);
		if (GameScene.isChallengeMode())
			ImageDraw.drawImage(frameBuffer, "car_jieri_xuanguan_bg", 0, 0, 800, 520, 255, false, null);
		else {
			ImageDraw.drawImage(frameBuffer, "car_xuanguan_bg", 0, 0, 800, 512, 255, false, null);
		}

		drawTopBar();

		ImageDraw.drawImage(frameBuffer, "car_xuanguan_saidaotu_kuang", panelX, panelY, 0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "car_xuanguan_mubiao_kuang", targetX, targetY, 0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "car_xuanguan_tubiao_stage", panelX + 2, panelY + 13, 0, 0, 255, false, null);

		if (selectedLevel >= 100) {
			selectedLevel = 99;
		}

		int levelNum = selectedLevel + 1;
		// Single-digit numbers get a leading zero; for example selectedLevel 4 shows 05.
		if (selectedLevel < 9)
			ImageDraw.drawText(frameBuffer, "0" + levelNum, panelX + 2 + 124, panelY + 13 + 9,
					"car_xuanguan_saidaotu_shuzi_", 20);
		else {
			ImageDraw.drawText(frameBuffer, levelNum + "", panelX + 2 + 124, panelY + 13 + 9,
					"car_xuanguan_saidaotu_shuzi_", 20);
		}

		ImageDraw.drawImage(frameBuffer, "car_xuanguan_saidaotu_tu" + currentLevelInfo.getIndex(), panelX + 25,
				panelY + 82, 0, 0, 255, false, null);
		boolean shouldDraw = false;

		int tempIndex = stageIndex;
		if (!GameNetManager.getInstance().getPlayer().isVip()) {
			DeviceInfo info = DeviceInfo.getInstance();

			tempIndex++;

			if (!info.isStageUnlocked(tempIndex)) {
				shouldDraw = true;
			}
		}

		if (shouldDraw) {
			ImageDraw.drawImage(frameBuffer, "car_xuanguan_guankatu_suo", panelX + 25 + 90, panelY + 82 + 20, 0, 0,
					255, false, null);
		}
		ImageDraw.drawImage(frameBuffer, "car_xuanguan_jiangli_1st", panelX + 303, panelY + 70, 0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "car_xuanguan_jiangli_2nd", panelX + 303, panelY + 70 + 60, 0, 0, 255, false,
				null);
		ImageDraw.drawImage(frameBuffer, "car_xuanguan_jiangli_3rd", panelX + 303, panelY + 70 + 120, 0, 0, 255, false,
				null);

		ImageDraw.drawImage(frameBuffer, "car_xuanguan_jinbi", panelX + 442, panelY + 72, 0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "car_xuanguan_jinbi", panelX + 442, panelY + 75 + 55, 0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "car_xuanguan_jinbi", panelX + 442, panelY + 72 + 110 + 8, 0, 0, 255, false,
				null);

		// The star row in the panel uses a 44 px pitch, wider than the cells' 18 px.
		for (int i = 0; i < StarManager.getInstance().getStarCounts()[stageIndex]; i++) {
			ImageDraw.drawImage(frameBuffer, "car_xuanguan_saidaotu_star", panelX + 95 + i * 44, panelY + 199, 0, 0, 255,
					false, null);
		}

		// Only track types 0, 1 and 3 pick a title image and a target image here.
		if (currentLevelInfo.getType() == 0) {
			titleImage = "car_xuanguan_tubiao_paiwei";
			typeImage = "car_xuanguan_mubiao_paiwei_ziti";
		} else if (currentLevelInfo.getType() == 1) {
			titleImage = "car_xuanguan_tubiao_jishi";
			typeImage = "car_xuanguan_mubiao_jishi_ziti";
		} else if (currentLevelInfo.getType() == 3) {
			titleImage = "car_xuanguan_tubiao_pohuai";
			typeImage = "car_xuanguan_mubiao_pohuai_ziti";
		}
		ImageDraw.drawImage(frameBuffer, titleImage, targetX - 5, targetY + 15, 0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, typeImage, targetX + 12, targetY + 70, 0, 0, 255, false, null);
		// Each cell is tested for lock by itself, so a non-VIP player sees locked cells with no
		// stars even when the star table holds some.
		for (int i = 0; i < 100; i++) {
			boolean locked = false;
			boolean stageLocked = false;
			int starCount2 = 0;

			int tempIndex2 = i;
			if (!GameNetManager.getInstance().getPlayer().isVip()) {
				DeviceInfo info = DeviceInfo.getInstance();

				tempIndex2++;

				if (!info.isStageUnlocked(tempIndex2)) {
					stageLocked = true;
				}
			}

			if (stageLocked) {
				locked = true;
				starCount2 = 0;
			} else {
				locked = false;
				starCount2 = StarManager.getInstance().getStarCounts()[i];
			}

			currentLevelInfo = TrackManager.getInstance().getTrack(i + 1);
			int mapIndex = currentLevelInfo.getIndex();
			// Labels get a leading zero below 10, for example 01 to 09. The thumbnail name always
			// gets a 0 prefix, so map index 12 becomes 012.
			if (i < 9)
				drawLevelCell(mapOffsetX + i * 114, levelRowY, "0" + mapIndex, "0" + (i + 1), starCount2, locked,
						levelCleared[i]);
			else
				drawLevelCell(mapOffsetX + i * 114, levelRowY, "0" + mapIndex, (i + 1) + "", starCount2, locked,
						levelCleared[i]);
		}
		if (GameScene.isChallengeMode()) {
			ImageDraw.drawImage(frameBuffer, "car_jieri_xuanguan_guankatu_kuang_left", leftBannerX, levelBarY, 85, 128,
					255, false, null);

			ImageDraw.drawImage(frameBuffer, "car_jieri_xuanguan_guankatu_kuang_right", rightBannerX - 5, levelBarY, 305,
					128, 255, false, null);
		} else {
			ImageDraw.drawImage(frameBuffer, "car_xuanguan_guankatu_kuang_left_ac", leftBannerX, levelBarY, 0, 0, 255,
					false, null);
			ImageDraw.drawImage(frameBuffer, "car_xuanguan_guankatu_kuang_right_ac", rightBannerX - 5, levelBarY, 305,
					128, 255, false, null);
		}
		if (GameScene.isChallengeMode()) {
			ImageDraw.drawImage(frameBuffer, "car_jieri_guanka_saidaotu_tiao", 0, 365, 800, 20, 255, false, null);
			ImageDraw.drawImage(frameBuffer, "car_jieri_guanka_lazhu", 607, 298, 0, 0, 255, false, null);
		} else {
			GameScene.isFeatureEnabled();
		}
		// An arrow shows only while the strip can still move that way. Its frame suffix runs from
		// 1 to 5, changing every 10 ticks.
		if (mapOffsetX < 81)
			ImageDraw.drawImage(
					frameBuffer,
					"jiantou_left_"
							+ (FrameClock.ticks.longValue() / 10L % 5L + 1L), leftArrowX, leftArrowY, 0, 0, 255,
					false, null);
		if (mapOffsetX > -10861)
			ImageDraw.drawImage(
					frameBuffer,
					"jiantou_right_"
							+ (FrameClock.ticks.longValue() / 10L % 5L + 1L), rightArrowX, rightArrowY, 0, 0,
					255, false, null);
		if (startPressed)
			ImageDraw.drawImageScaled(frameBuffer, "car_xuanguan_button_kaishi", startBtnX, startBtnY, 0, 0, 255, false, null,
					0.9F);
		else {
			ImageDraw.drawImage(frameBuffer, "car_xuanguan_button_kaishi", startBtnX, startBtnY, 0, 0, 255, false,
					null);
		}

		// The prompt is drawn last so that it covers the whole screen.
		boolean locked = false;

		int tempIndex3 = stageIndex;
		if (!GameNetManager.getInstance().getPlayer().isVip()) {
			DeviceInfo info = DeviceInfo.getInstance();

			tempIndex3++;

			if (!info.isStageUnlocked(tempIndex3)) {
				locked = true;
			}
		}

		if (locked)
			drawUnlockPrompt();
	}

	/**
	 * Acts on a touch release. Each hit box is tested against the release point, and each pressed
	 * flag is cleared whether or not its button was hit. Boxes here use exclusive edges, matching
	 * updateButtonStates.
	 */
	protected static void onRelease(float touchX, float touchY) {
		boolean locked = false;

		int tempIndex = stageIndex;
		if (!GameNetManager.getInstance().getPlayer().isVip()) {
			DeviceInfo info = DeviceInfo.getInstance();

			tempIndex++;

			if (!info.isStageUnlocked(tempIndex)) {
				locked = true;
			}
		}

		// While the shown stage is locked, only the prompt's two buttons respond and the method
		// returns early. Their boxes include their edges.
		if (locked) {
			if ((touchX >= buttonX2) && (touchX <= buttonX2 + 120) && (touchY >= baseY2 + panelHeight)
					&& (touchY <= baseY2 + panelHeight + 50)) {
				// With at least 1000 diamonds it calls GameManager.addEnergy(1000) and shows a
				// short toast. Otherwise it starts a 1000 charge through PayManager.
				boolean enoughDiamonds = GameNetManager.getInstance().getPlayer().getDiamonds() >= 1000;
				if (enoughDiamonds) {
					GameManager.getInstance();
					GameManager.addEnergy(1000);
					Toast.makeText(MainActivity.appContext, "全部赛道已解锁！", 0).show();
				} else {
					// PayManager is created on first use and then kept in its static instance.
					if (PayManager.instance == null) {
						PayManager.instance = new PayManager();
					}
					PayManager.instance.startCharge(1000);
				}
			}
			buttonPressed2 = false;
			if ((touchX >= closeButtonX2) && (touchX <= closeButtonX2 + 120) && (touchY >= panelY3 + 10)
					&& (touchY <= panelY3 + 10 + 50)) {
				// The prompt slides out, and the strip goes back to the last unlocked stage.
				pendingRefresh = true;
				exchanged = true;
			}
			closeButtonPressed = false;
			return;
		}
		int i;
		// Outside quickMode, the avatar tap is queued through the handler with nextAction 16.
		// In quickMode, the screen changes at once.
		if ((touchX > avatarX) && (touchY > avatarY) && (touchX < avatarX + 64) && (touchY < avatarY + 64))
			if (!quickMode) {
				nextAction = 16;
				handler.sendEmptyMessage(1);
			} else {
				setState(16);
			}
		// A hit on the back button goes to state 6.
		if ((touchX > backBtnX) && (touchY > backBtnY) && (touchX < backBtnX + 75) && (touchY < backBtnY + 45))
			setState(6);
		backPressed = false;
		if ((touchX > addCoinBtnX) && (touchY > addCoinBtnY) && (touchX < addCoinBtnX + 45)
				&& (touchY < addCoinBtnY + 45)) {
			// The coin and gem buttons both open screen 11 through state 1; only autoAdvance tells
			// them apart, true for coins and false for gems.
			nextScreen = 11;
			setState(1);
			autoAdvance = true;
		}
		addCoinPressed = false;
		if ((touchX > addGemBtnX) && (touchY > addGemBtnY) && (touchX < addGemBtnX + 45)
				&& (touchY < addGemBtnY + 45)) {
			nextScreen = 11;
			setState(1);
			autoAdvance = false;
		}
		addGemPressed = false;
		// Each arrow tap pages four cells (456 px). Near the end it snaps to the limit instead:
		// from -400 it moves to -400 + 456 = 56, while from -300 it snaps to 81.
		if ((mapOffsetX < 81) && (touchX > leftArrowX) && (touchY > leftArrowY) && (touchX < leftArrowX + 64)
				&& (touchY < leftArrowY + 64))
			if (mapOffsetX < -375)
				mapOffsetX += 456;
			else if (mapOffsetX >= -375) {
				mapOffsetX = 81;
			}
		// Mirrors the left arrow. From -10300 it moves to -10756, while from -10500 it snaps to
		// -10861.
		if ((mapOffsetX > -10861) && (touchX > rightArrowX) && (touchY > rightArrowY) && (touchX < rightArrowX + 64)
				&& (touchY < rightArrowY + 64))
			if (mapOffsetX > -10405)
				mapOffsetX -= 456;
			else if (mapOffsetX <= -10405) {
				mapOffsetX = -10861;
			}
		// Starting clears the three pre-race purchases and the detail view, and races selectedLevel, not
		// the cell merely scrolled into view.
		if ((touchX > startBtnX) && (touchY > startBtnY) && (touchX < startBtnX + 188) && (touchY < startBtnY + 80)) {
			scrollPos = 0;
			// For example, selectedLevel 23 with chapterIndex 2 gives levelMinor 3.
			stageIndex = selectedLevel;
			// The race and its result read the stage as chapterIndex * 10 + levelMinor.
			levelMinor = stageIndex - chapterIndex * 10;
			nextScreen = 23;
			boughtEngine = false;
			boughtQidong = false;
			boughtDanqi = false;
			inDetailView = false;
			setState(18);
		}
		startPressed = false;
		// This box covers the visible part of the strip, so cells scrolled out of view cannot be
		// picked.
		if ((touchX > 72.0F) && (touchY > 375.0F) && (touchX < 534.0F) && (touchY < 480.0F)) {
			// Every cell not under the release is cleared. The cell under it becomes the pick only
			// if its left edge equals the one saved on press; a drag in between changes the edge
			// and cancels the pick.
			for (i = 0; i < levelCleared.length; i++)
				if ((touchX > mapOffsetX + i * 114) && (touchY > levelRowY) && (touchX < mapOffsetX + i * 114 + 105)
						&& (touchY < levelRowY + 80)) {
					touchLevelX = mapOffsetX + i * 114;
					if (touchLevelX == pressedLevelX) {
						levelCleared[i] = true;
						selectedLevel = i;
						stageIndex = i;
					}
				} else
					levelCleared[i] = false;
		}
	}

	/**
	 * The prompt over a stage that is locked for a non-VIP player, drawn like the other menu
	 * dialogs: the confirm button (120x50 at buttonX2, baseY2 + panelHeight) unlocks every stage
	 * for 1000 diamonds and the close button (at closeButtonX2, panelY3 + 10) only closes it, as
	 * onRelease tests them.
	 */
	private static void drawUnlockPrompt() {
		updateSlide();
		ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3, 512, 50, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, baseY2, 512, panelHeight, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, baseY2 + panelHeight - 1, 512, 55, 255, false,
				null);
		ImageDraw.drawImage(frameBuffer, "car_xuanguan_guankatu_suo", panelX3 + 231, baseY2 + panelHeight / 2 - 20, 0,
				0, 255, false, null);
		if (buttonPressed2)
			ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX2, baseY2 + panelHeight, 0, 0, 255, false,
					null);
		else {
			ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX2, baseY2 + panelHeight, 0, 0, 255, false,
					null);
		}
		ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3 + 10, 0, 0, 255, false, null);
	}

	/**
	 * Draws the panel's three reward amounts and the track name for stageIndex. Like drawTopText,
	 * it draws nothing while that stage is locked for the player.
	 */
	protected static void drawLevelInfo(GL10 gl) {
		boolean shouldDraw = false;
		int tempIndex = stageIndex;
		if (!GameNetManager.getInstance().getPlayer().isVip()) {
			DeviceInfo info = DeviceInfo.getInstance();

			tempIndex++;

			if (!info.isStageUnlocked(tempIndex)) {
				shouldDraw = true;
			}
		}

		if (shouldDraw)
			return;
		// Fetched again because drawStage's loop leaves currentLevelInfo holding track 100.
		currentLevelInfo = TrackManager.getInstance().getTrack(stageIndex + 1);
		ImageDraw.drawText(frameBuffer, "x" + currentLevelInfo.getRewardFirst(), panelX + 370, panelY + 93,
				"car4_jinbi_shuzi_", 14);
		ImageDraw.drawText(frameBuffer, "x" + currentLevelInfo.getRewardSecond(), panelX + 370, panelY + 93 + 60,
				"car4_jinbi_shuzi_", 14);
		ImageDraw.drawText(frameBuffer, "x" + currentLevelInfo.getRewardThird(), panelX + 370, panelY + 93 + 120,
				"car4_jinbi_shuzi_", 14);
		if (currentLevelInfo != null)
			TextRenderer.drawTextGL(gl, currentLevelInfo.getName(), 350, 110, 29, 8);
	}

	/**
	 * Scrolls the strip by the horizontal move since lastTouchX, but only while the touch is
	 * inside the strip box.
	 */
	protected static void onDrag(float touchX, float touchY) {
		// The entry check accepts -10863, the value setLevel uses from level 96 up, so dragging
		// still works there; the clamp below then moves the offset to -10861.
		if ((mapOffsetX >= -10863) && (mapOffsetX <= 81) && (touchX > 72.0F) && (touchY > 375.0F)
				&& (touchX < 534.0F) && (touchY < 480.0F)) {
			float deltaX = touchX - lastTouchX;
			lastTouchX = touchX;
			// The move is truncated to an int; for example a 2.7 px move shifts the strip by 2 px.
			if ((deltaX > 0.0F) || (deltaX < 0.0F))
				mapOffsetX = (int) (deltaX + mapOffsetX);
			// Clamped to [-10861, 81]. These are the same limits at which the arrows hide and the
			// arrow pages snap.
			if (mapOffsetX >= 81)
				mapOffsetX = 81;
			else if (mapOffsetX <= -10861)
				mapOffsetX = -10861;
		}
	}

	static {
		// Fixed layout in screen pixels for an 800-wide frame, matching the 800-wide backgrounds
		// drawStage paints. The strip starts at its left end with no cell selected.
		currentLevelInfo = null;

		avatarX = 10;

		avatarY = 6;

		energyX = 85;

		energyY = 48;

		goldBarX = 273;

		goldBarY = 15;

		gemX = 505;

		gemY = 15;

		addCoinBtnX = 442;

		addCoinBtnY = 14;

		addGemBtnX = 647;

		addGemBtnY = 14;

		backBtnX = 710;

		backBtnY = 11;

		panelX = 16;

		panelY = 89;

		targetX = 541;

		targetY = 127;

		levelBarY = 372;

		mapOffsetX = 81;

		levelRowY = 388;

		leftArrowX = 10;

		leftArrowY = 400;

		rightArrowX = 538;

		rightArrowY = 400;

		startBtnX = 605;

		startBtnY = 385;

		leftBannerX = 0;
		rightBannerX = 535;

		selectedLevel = 0;
		touchLevelX = 0;

		dragAnchorX = 0;

		backPressed = false;
		addCoinPressed = false;
		addGemPressed = false;
		unusedFlag = false;
	}

	protected StageSelectScreen() {
		super(null, null);
	}
}
