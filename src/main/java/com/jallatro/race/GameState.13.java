package com.jallatro.race;

import android.content.Context;

import com.game.net.GameManager;
import com.game.net.store.DeviceInfo;
import com.game.net.store.ItemInventory;
import com.game.net.store.ItemStore;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.app.AppInfo;
import com.jallatro.car3d4.EventIds;
import com.jallatro.car3d4.EventReporter;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.data.CarUnlocks;
import com.jallatro.model.CarModelCache;
import com.jallatro.model.TuningData;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.GameSettings;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.SceneTools;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ui.DialogManager;
import com.jallatro.ui.UiPanel;

public class GameState extends PlayTimerBase {
	public static PolygonManager polygonManager;
	public static World world;
	public static UiPanel uiPanel;
	public static Camera camera;
	public static FrameBuffer frameBuffer = null;

	public static DialogManager loadingDialog = new DialogManager();

	public static int loginDays = 0;

	static boolean inDetailView = false;
	/**
	 * -400 places the exchange dialog fully off screen. updateSlide treats this value as the
	 * hidden position.
	 */
	protected static int offsetY = -400;
	protected static boolean exchanged = false;
	protected static boolean pendingRefresh = false;
	
	static Context context;

	public static int mode = 2;
	public static int previousState = -1;

	protected static boolean boughtEngine = false;
	static boolean boughtDanqi = false;
	static boolean boughtQidong = false;
	public static int[] cornerVertexIds = { 0, 0, 0, 0 };

	private static boolean loading = false;

	public static int selectedCar = 0;
	private static int backTarget = 0;

	public static int backButtonX = 710;
	public static int backButtonY = 15;
	public static int nextScreen = 0;

	public static int panelX3 = 150;
	public static int panelY3 = 60;
	/**
	 * These are computed once at class initialisation. Changing panelY3 or panelX3 later does not
	 * move baseY2, buttonX2 or closeButtonX2 (110, 330 and 620 with the defaults).
	 */
	public static int baseY2 = panelY3 + 50;
	public static int panelHeight = 60;
	public static int buttonX2 = panelX3 + 180;
	public static int closeButtonX2 = panelX3 + 470;

	public static boolean closeButtonPressed = false;
	public static boolean buttonPressed2 = false;
	public static int exchangeTarget = 0;

	private boolean startPressed = false;
	private boolean buyPressed1 = false;
	private boolean buyPressed2 = false;
	private boolean buyPressed3 = false;
	private boolean buyPressed4 = false;
	private boolean buyPressed5 = false;
	private boolean itemPressed0 = false;
	private boolean itemPressed1 = false;
	private boolean itemPressed2 = false;
	public boolean backPressed = false;

	/**
	 * The result is decided by the channel and selectedCar. Channel 1 gives cars 1, 3 and 4. A
	 * special channel gives 4 and 5. Any other channel gives 4, 5 and 8.
	 */
	private static boolean isBonusMode(int carState) {
		boolean bonus = false;
		if (GameSettings.channel == 1) {
			if (selectedCar == 1 || selectedCar == 3 || selectedCar == 4) {
				bonus = true;
			}
		} else if (GameSettings.isSpecialChannel()) {
			if (selectedCar == 4 || selectedCar == 5) {
				bonus = true;
			}
		} else if (selectedCar == 4 || selectedCar == 5 || selectedCar == 8) {
			bonus = true;
		}
		return bonus;
	}
	
	// Slides the dialog in; once it has slid out again, switches to the next screen
	private static void updateSlide() {
		if (exchanged) {
			// offsetY runs from -400 (hidden) to 0 (shown) in steps of 20, so a full slide in or
			// out takes 20 frames. The dispatch below fires on the frame it reaches -400.
			if (offsetY > -400) {
				offsetY -= 20;
				if (offsetY <= -400) {
					// In mode 11 with a pending refresh, no screen change happens. The stage level
					// is reset to the number of DeviceInfo entries, which is 0 when the list is
					// empty.
					if (mode == 11 && pendingRefresh) {
						StageSelectScreen
								.setLevel(DeviceInfo.getInstance().getEntries().size());
						pendingRefresh = false;
					} else if (mode == 18 && (nextScreen == 6 || nextScreen == 20)) {
						setState(2);
					} else if (mode == 18 && nextScreen == 12) {
						if (exchangeTarget == 13) {
							setState(13);
						} else {
							setState(18);
						}
					} else if (mode == 18 && nextScreen == 21) {
						setState(20);
					} else if (mode == 18 && nextScreen == 22) {
						// Only states 6 and 1 get a resume flag before returning. Any other
						// previousState, including the initial -1, is passed to setState as is.
						if (previousState == 6) {
							GameSettings.resumeState6 = true;
						} else if (previousState == 1) {
							GameSettings.resumeState1 = true;
						}
						setState(previousState);
					} else if (mode == 18
							&& (nextScreen == 13 || nextScreen == 14 || nextScreen == 15 || nextScreen == 24)) {
						// nextScreen is set to 23 before re-entering state 18, so this item branch
						// does not match again on the next slide-out.
						nextScreen = 23;
						setState(18);
						
						EventReporter.getInstance(MainActivity.appContext);
						EventReporter.reportEventOnce(MainActivity.appContext, EventIds.umFSitem);
						
						EventReporter.getInstance(MainActivity.appContext);
						EventReporter.reportEvent(MainActivity.appContext, EventIds.umLSitem);
					} else {
						setState(backTarget);
					}

					// Clearing the flag only after the dispatch above means each slide-out
					// switches screen exactly once. Later frames fall to the slide-in branch and
					// move offsetY back toward 0.
					exchanged = false;
				}
			}
		} else if (offsetY < 0) {
			offsetY += 20;
		}
	}

	private static void loadScene(int carId) {
		loading = true;
		GameSettings.setLoadPhase(1);
		// Every car is deactivated before the chosen one is activated, so only carId stays active.
		// carId must be a valid index into getCars() and TuningData.carVertexIds.
		for (int i = 0; i < CarModelCache.getInstance().getCars().length; i++) {
			CarModelCache.getInstance().getCars()[i].deactivate();
		}
		GameSettings.setLoadPhase(2);
		CarModelCache.getInstance().getCars()[carId].activate();
		polygonManager = CarModelCache.getInstance().getCars()[carId]
				.getPolygonManager();
		GameSettings.setLoadPhase(1);
		try {
			camera.setPosition(0, -21.2f, 2.7f);
			CarModelCache.getInstance().getCars()[carId].getFrontModel()
					.clearRotation();
			CarModelCache.getInstance().getCars()[carId].getRearModel()
					.clearRotation();
			// The two models are turned 25 and 205 degrees, exactly 180 degrees apart.
			CarModelCache.getInstance().getCars()[carId].getFrontModel()
					.rotateY(SceneTools.degToRad((float) 25));
			CarModelCache.getInstance().getCars()[carId].getRearModel().rotateY(
					SceneTools.degToRad(205f));
			SimpleVector transformedCenter = CarModelCache.getInstance()
					.getCars()[carId].getTransformedCenter();

			System.out.println("tester_=" + transformedCenter);
			camera.lookAt(new SimpleVector(-1.5f, -19.53f, -.98f));
					
		} catch (Exception e) {
		}
		GameSettings.setLoadPhase(2);

		// This shares the array held in TuningData rather than copying it. Writing into
		// cornerVertexIds changes the tuning table for that car.
		cornerVertexIds = TuningData.carVertexIds[carId];

		// The voice line plays only for a locked car with index 7 or above, and picks one of two
		// clips at random.
		if (!CarUnlocks.getInstance().getUnlocked()[carId] && carId >= 7) {
			if (SceneTools.randomChoice()) {
				SoundPlayer.play(SoundManager.WCAR1);
			} else {
				SoundPlayer.play(SoundManager.WCAR2);
			}
		}
		GameManager.getInstance();
		GameManager.logEvent(EventIds.clickCar, AppInfo.getChannel(context)+"",
				carId+"");
		// The store is told the static selectedCar, not carId, so callers are expected to set
		// selectedCar to the same car first.
		ItemStore.getInstance().selectCar(selectedCar);
	}

	private static void drawExchangeDialog() {
		// panelHeight is forced to 180 on every frame, replacing its field default of 60. All
		// positions below depend on it.
		panelHeight = 180;

		ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255,
				false, null);

		// Advancing the slide before drawing makes every strip in this frame use the same offsetY.
		updateSlide();

		ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3
				+ offsetY, 512, 50, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, baseY2
				+ offsetY, 512, panelHeight, 255, false, null);
		// The bottom strip starts one pixel above the end of the middle strip (110 + 180 - 1 =
		// 289), so the strips meet without a gap.
		ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", panelX3, baseY2
				+ panelHeight - 1 + offsetY, 512, 55, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "text_duihuan_lite",
				panelX3 + 200, panelY3 + 10 + offsetY, 0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "dh_jinbuduihuandiban",
				panelX3 + 8, panelY3 + 50 + 8 + offsetY, 502, 237, 255, false,
				null);

		boolean drawMode = closeButtonPressed;
		ImageDraw.drawImage(frameBuffer, "set_closed_lite",
				closeButtonX2, panelY3 + 10 + offsetY, 0, 0, 255, false, null);

		if (buttonPressed2) {
			// The button sits 3 px below the middle strip, at 110 + 180 + 3 = 293 plus offsetY.
			ImageDraw.drawImage(frameBuffer, "btn_duihuan2_2_lite",
					buttonX2, baseY2 + panelHeight + 3 + offsetY, 0, 0, 255,
					false, null);
		} else {
			ImageDraw.drawImage(frameBuffer, "btn_duihuan2_1_lite",
					buttonX2, baseY2 + panelHeight + 3 + offsetY, 0, 0, 255,
					false, null);
		}
	}

	/**
	 * This draws one of two layouts chosen by inDetailView. In both, buyPressed1 to buyPressed3
	 * light the buttons of rows 0 to 2.
	 */
	private void drawShop2() {
		// Draw background
		ImageDraw.drawImage(frameBuffer, "goumaidaoju_bk", 0, 0, 800, 480, 255,
				false, null);
		ImageDraw.drawImage(frameBuffer, "goumaidaoju_kuang", 22, 35, 420, 410,
				255, false, null);

		GameScene.isReady();

		// Counts 3, 4 and 5 are drawn beside the qidong, yinqing and danqi icons respectively,
		// whatever the local names say.
		int availableEngines = ItemInventory.getInstance().getCount(
				3);
		int availableStarters = ItemInventory.getInstance().getCount(
				4);
		int availableNitros = ItemInventory.getInstance().getCount(
				5);

		ItemInventory inventory = ItemInventory.getInstance();

		if (!inDetailView) {
			// Rows are 70 px apart starting at y = 84 (84, 154, 224, 294, 364). The first three
			// rows use the diamond background and the last two use the gold one.
			for (int i = 0; i < 5; i++) {
				if (i < 3) {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_diamond",
							37, i * 70 + 84, 390, 64, 255, false, null);
				} else {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_gold", 37,
							i * 70 + 84, 390, 64, 255, false, null);
				}
			}

			// Only the first three items have an upgrade column. An item at max level shows a grey
			// button and a max badge instead of its level.
			for (int i = 0; i < 3; i++) {
				ImageDraw.drawImage(frameBuffer, "daojuqianghua_gold", 432,
						i * 70 + 84, 297, 50, 255, false, null);
			}

			if (inventory != null && inventory.getItem(0).isMaxLevel()) {
				ImageDraw.drawImage(frameBuffer, "daojuqianghua_qianghua_grey",
						703, 77, 77, 64, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "daojuqianghua_max", 485, 66,
						0, 0, 255, false, null);
			} else {
				if (itemPressed0) {
					ImageDraw.drawImage(frameBuffer, "daojuqianghua_qianghua1",
							703, 77, 77, 64, 255, false, null);
				} else {
					ImageDraw.drawImage(frameBuffer, "daojuqianghua_qianghua",
							703, 77, 77, 64, 255, false, null);
				}

				ImageDraw.drawImage(frameBuffer, "daojuqianghua_lv", 485, 86,
						0, 0, 255, false, null);
				ImageDraw.drawText(frameBuffer, "" + inventory.getItem(0).getLevel(), 527,
						90, "daojuqianghua_", 13);
			}

			if (inventory.getItem(1).isMaxLevel()) {
				ImageDraw.drawImage(frameBuffer, "daojuqianghua_qianghua_grey",
						703, 147, 77, 64, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "daojuqianghua_max", 485, 136,
						0, 0, 255, false, null);
			} else {
				if (itemPressed1) {
					ImageDraw.drawImage(frameBuffer, "daojuqianghua_qianghua1",
							703, 147, 77, 64, 255, false, null);
				} else {
					ImageDraw.drawImage(frameBuffer, "daojuqianghua_qianghua",
							703, 147, 77, 64, 255, false, null);
				}

				ImageDraw.drawImage(frameBuffer, "daojuqianghua_lv", 485, 156,
						0, 0, 255, false, null);
				ImageDraw.drawText(frameBuffer, "" + inventory.getItem(1).getLevel(), 527,
						160, "daojuqianghua_", 13);
			}

			if (inventory.getItem(2).isMaxLevel()) {
				ImageDraw.drawImage(frameBuffer, "daojuqianghua_qianghua_grey",
						703, 217, 77, 64, 255, false, null);
				ImageDraw.drawImage(frameBuffer, "daojuqianghua_max", 485, 206,
						0, 0, 255, false, null);
			} else {
				if (itemPressed2) {
					ImageDraw.drawImage(frameBuffer, "daojuqianghua_qianghua1",
							703, 217, 77, 64, 255, false, null);
				} else {
					ImageDraw.drawImage(frameBuffer, "daojuqianghua_qianghua",
							703, 217, 77, 64, 255, false, null);
				}

				ImageDraw.drawImage(frameBuffer, "daojuqianghua_lv", 485, 226,
						0, 0, 255, false, null);
				ImageDraw.drawText(frameBuffer, "" + inventory.getItem(2).getLevel(), 527,
						230, "daojuqianghua_", 13);
			}

			ImageDraw.drawImage(frameBuffer, "jineng_fanhudun_lite", 44, 88, 55,
					55, 255, false, null);
			ImageDraw.drawImage(frameBuffer, "jineng_shandian_lite", 44, 158,
					55, 55, 255, false, null);
			ImageDraw.drawImage(frameBuffer, "jineng_chongci_lite", 44, 228, 55,
					55, 255, false, null);

			ImageDraw.drawText(frameBuffer, "" + ItemInventory.getInstance().getCount(0),
					72, 123, "game_quan_num", 12);
			ImageDraw.drawText(frameBuffer, "" + ItemInventory.getInstance().getCount(1),
					72, 193, "game_quan_num", 12);
			ImageDraw.drawText(frameBuffer, "" + ItemInventory.getInstance().getCount(2),
					72, 263, "game_quan_num", 12);

			TextRenderer.drawText(frameBuffer, "" + inventory.getItem(0).getPrice(), 605,
					98, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "" + inventory.getItem(1).getPrice(), 605,
					168, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "" + inventory.getItem(2).getPrice(), 605,
					238, 0xFFFFFFFF, 18f);

			TextRenderer.drawText(frameBuffer, inventory.getItem(0).getDescription(),
					485, 120, 0xFFFFFFFF, 12f);
			TextRenderer.drawText(frameBuffer, inventory.getItem(1).getDescription(),
					485, 190, 0xFFFFFFFF, 12f);
			TextRenderer.drawText(frameBuffer, inventory.getItem(2).getDescription(),
					485, 260, 0xFFFFFFFF, 12f);

			TextRenderer.drawText(frameBuffer, "200", 150, 96, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "350", 150, 166, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "200", 150, 236, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "30000", 150, 306, 0xFFFFFFFF,
					18f);
			TextRenderer.drawText(frameBuffer, "30000", 150, 376, 0xFFFFFFFF,
					18f);

			TextRenderer.drawText(frameBuffer, "发射火箭弹攻击前方的敌人", 118,
					127, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "使用闪电霹雳攻击敌人", 118, 197,
					0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "瞬间提高赛车的速度", 118, 267,
					0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "发车时，启动一次超级冲刺", 118,
					337, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "提高赛车的速度和加速度", 118, 407,
					0xFFFFFFFF, 18f);

			if (buyPressed1) {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy1", 327, 96,
						90, 40, 255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy", 327, 96, 90,
						40, 255, false, null);
			}

			if (buyPressed2) {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy1", 327, 166,
						90, 40, 255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy", 327, 166,
						90, 40, 255, false, null);
			}

			if (buyPressed3) {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy1", 327, 236,
						90, 40, 255, false, null);
			} else {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy", 327, 236,
						90, 40, 255, false, null);
			}

			// The last two rows can be bought only on an unlocked device. Otherwise a jiesuo image
			// takes the place of the buy button.
			if (DeviceInfo.getInstance().isUnlocked()) {
				// Once bought, the button is drawn grey, and the pressed state is no longer shown.
				if (boughtQidong) {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy_grey",
							327, 306, 90, 40, 255, false, null);
				} else {
					if (buyPressed4) {
						ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy1",
								327, 306, 90, 40, 255, false, null);
					} else {
						ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy",
								327, 306, 90, 40, 255, false, null);
					}
				}

				if (boughtEngine) {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy_grey",
							327, 376, 90, 40, 255, false, null);
				} else {
					if (buyPressed5) {
						ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy1",
								327, 376, 90, 40, 255, false, null);
					} else {
						ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy",
								327, 376, 90, 40, 255, false, null);
					}
				}

				ImageDraw.drawImage(frameBuffer, "goumaidaoju_qidong", 44, 298,
						55, 55, 255, false, null);
				ImageDraw.drawText(frameBuffer, "" + availableEngines, 72,
						333, "game_quan_num", 12);

				ImageDraw.drawImage(frameBuffer, "goumaidaoju_yinqing", 44,
						368, 55, 55, 255, false, null);
				ImageDraw.drawText(frameBuffer, "" + availableStarters,
						72, 403, "game_quan_num", 12);
			} else {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_qidong", 44, 298,
						55, 55, 255, false, null);
				ImageDraw.drawText(frameBuffer, "" + availableEngines, 72,
						333, "game_quan_num", 12);
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_jiesuo", 327,
						306, 90, 40, 255, false, null);

				ImageDraw.drawImage(frameBuffer, "goumaidaoju_yinqing", 44,
						368, 55, 55, 255, false, null);
				ImageDraw.drawText(frameBuffer, "" + availableStarters,
						72, 403, "game_quan_num", 12);
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_jiesuo", 327,
						376, 90, 40, 255, false, null);
			}
		} else {
			// The detail view lists only the three gold items at 30000 each. A bought flag greys
			// out the matching row.
			for (int i = 0; i < 3; i++) {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_gold", 37,
						i * 70 + 84, 390, 64, 255, false, null);
			}
			TextRenderer.drawText(frameBuffer, "30000", 150, 96, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "30000", 150, 166, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "30000", 150, 236, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "发车时，启动一次超级冲刺", 118,
					127, 0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "提高赛车的速度和加速度", 118, 197,
					0xFFFFFFFF, 18f);
			TextRenderer.drawText(frameBuffer, "降低冲刺所需的能量消耗", 118, 267,
					0xFFFFFFFF, 18f);

			if (boughtQidong) {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy_grey", 327,
						96, 90, 40, 255, false, null);
			} else {
				if (buyPressed1) {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy1", 327,
							96, 90, 40, 255, false, null);
				} else {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy", 327,
							96, 90, 40, 255, false, null);
				}
			}

			if (boughtEngine) {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy_grey", 327,
						166, 90, 40, 255, false, null);
			} else {
				if (buyPressed2) {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy1", 327,
							166, 90, 40, 255, false, null);
				} else {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy", 327,
							166, 90, 40, 255, false, null);
				}
			}

			if (boughtDanqi) {
				ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy_grey", 327,
						236, 90, 40, 255, false, null);
			} else {
				if (buyPressed3) {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy1", 327,
							236, 90, 40, 255, false, null);
				} else {
					ImageDraw.drawImage(frameBuffer, "goumaidaoju_buy", 327,
							236, 90, 40, 255, false, null);
				}
			}

			ImageDraw.drawImage(frameBuffer, "goumaidaoju_qidong", 44, 88, 55,
					55, 255, false, null);
			ImageDraw.drawText(frameBuffer, "" + availableEngines, 72,
					123, "game_quan_num", 12);

			ImageDraw.drawImage(frameBuffer, "goumaidaoju_yinqing", 44, 158,
					55, 55, 255, false, null);
			ImageDraw.drawText(frameBuffer, "" + availableStarters,
					72, 193, "game_quan_num", 12);

			ImageDraw.drawImage(frameBuffer, "goumaidaoju_danqi", 44, 228, 55,
					55, 255, false, null);
			ImageDraw.drawText(frameBuffer, "" + availableNitros, 72,
					263, "game_quan_num", 12);
		}

		// The pressed state is shown by drawing the same image at 0.9 scale rather than with a
		// separate image.
		if (backPressed) {
			ImageDraw.drawImage(frameBuffer, "car_xuanguan_button_fanhui",
					backButtonX, backButtonY, 0, 0, 255, false, null, .9f);
		} else {
			ImageDraw.drawImage(frameBuffer, "car_xuanguan_button_fanhui",
					backButtonX, backButtonY, 0, 0, 255, false, null);
		}
		if (startPressed) {
			
			ImageDraw.drawImage(frameBuffer, "car_xuanguan_button_kaishi",
					StageSelectScreen.startBtnX, StageSelectScreen.startBtnY, 0,
					0, 255, false, null, .9f);
			
		} else {
			ImageDraw.drawImage(frameBuffer, "car_xuanguan_button_kaishi",
					StageSelectScreen.startBtnX, StageSelectScreen.startBtnY, 0,
					0, 255, false, null);
		}

	}

	/**
	 * This returns loginDays as a zero-based index. A value of 0 or below is first raised to 1 and
	 * written back, so 0 gives index 0 and 3 gives index 2.
	 */
	private static int nextIndex() {
		if (loginDays <= 0) {
			loginDays = 1;
		}

		return loginDays - 1;
	}
}
