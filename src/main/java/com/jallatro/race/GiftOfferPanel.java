/*
 * Shows an end-of-race offer popup, slides it in, routes taps on its regions, and applies rewards
 * once a purchase goes through. show() sets offerType from gameState, isRetryRace, a flag taken
 * from the music setting, the race number and the best owned car id. drawHud moves the popup down
 * each frame and draws the layout for offerType. onTouch turns taps into payment requests, diamond
 * spending, a test-drive step or an exit. grantGift applies the reward for a payment callback id.
 * All state is static and shared with GameScene; offerType -1 means no popup.
 */
package com.jallatro.race;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.game.store.ItemStore;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.log.Logger2;
import com.jallatro.payment.ProductTable;
import com.jallatro.payment.PayHandler;
import com.jallatro.payment.PayManager;
import com.jallatro.data.InventoryStorage;
import com.jallatro.tools.ImageDraw;

import javax.microedition.khronos.opengles.GL10;

public class GiftOfferPanel extends GameScene {
	/**
	 * Set by show() as the inverse of the music setting, and cleared by grantGift(27) and by the
	 * test-drive confirm.
	 */
	static boolean offlineMode = true;
	/**
	 * -1 means no popup. Values 0–3 draw the shared gift layout with different logos, 4 draws the
	 * item-purchase layout and 5 the test-drive screen.
	 */
	static int offerType = -1;
	static int h0 = 200;
	static int x1 = 150;
	static int y0 = 100;
	/**
	 * With these bases t15x is 410 and t15y is 150, and every button position below is derived
	 * from them.
	 */
	static int t15x = x1 + 260;
	static int t15y = y0 + 50;

	/** 购买按钮的触摸区域 */
	static float buyAreaLeft = t15x;
	/**
	 * The buy area spans x 410–616, but every hit test subtracts 50 from the left edge (360–616)
	 * to match the buy image drawn at t15x - 50.
	 */
	static float buyAreaRight = buyAreaLeft + 206.0f;
	/**
	 * Top is 150 + 200 + 10 = 360 and bottom is 410, the same y at which the buy button is drawn
	 * once the slide finishes.
	 */
	static float buyAreaTop = t15y + h0 + 10;
	static float buyAreaBottom = buyAreaTop + 50.0f;

	/** 关闭按钮的触摸区域 */
	static float closeAreaLeft = closeButtonX;
	static float closeAreaRight = closeAreaLeft + 39.0f;
	/**
	 * The close area runs from y 110 to 139, level with the close image drawn at t15y - 40.
	 */
	static float closeAreaTop = t15y - 40;
	static float closeAreaBottom = closeAreaTop + 29.0f;

	/** 试驾界面确定按钮的触摸区域 */
	static float confirmAreaLeft = t15x - 40;
	static float confirmAreaRight = confirmAreaLeft + 100.0f;
	static float confirmAreaTop = t15y + h0 - 40;
	static float confirmAreaBottom = confirmAreaTop + 50.0f;

	/**
	 * Position of the extra 128x55 button that opens the service popup; drawHud rewrites it every
	 * frame and onTouch tests taps against it.
	 */
	static int closeButtonX2;
	static int closeButtonY2;

	/** 界面滑入时的纵向偏移 */
	public static int slideOffset = -480;
	/**
	 * While this is 0 the slide advances; closing the popup sets it to -1, which freezes
	 * slideOffset where it is.
	 */
	public static int slideLock = 0;

	protected GiftOfferPanel() {
		super(null, null);
	}

	/**
	 * 根据游戏状态、当前关卡和已有车辆决定要弹出的优惠界面
	 */
	public static void show() {
		// Recomputed on every call, so the music setting at the moment of showing picks the
		// branch.
		offlineMode = !GameManager.getInstance().isMusicOn();

		// State 2: a retry shows offer 1. In offline mode with race number below 31, offer 0
		// appears if the best car id is under 8, otherwise offer 4; e.g. chapter 2, level 5 gives
		// 26. Any other case goes through updateCarPositions.
		if (gameState == 2) {
			if (isRetryRace) {
				actionLocked = true;
				offerType = 1;
			} else if (offlineMode) {
				if (GameState.chapterIndex * 10 + GameState.levelMinor + 1 < 31) {
					if (ItemStore.getInstance().getTopCarId() < 8) {
						actionLocked = true;
						offerType = 0;
					} else {
						popupType = 0;
						actionLocked = true;
						isBonusPending = false;
						actionLocked = true;
						offerType = 4;
					}
				} else {
					updateCarPositions();
				}
			} else {
				isRetryRace = false;
				updateCarPositions();
			}
		} else if (gameState == 3 && isRetryRace) {
			actionLocked = true;
			offerType = 1;
		}
	}

	/**
	 * 判断触点是否在购买或确定按钮上,用于按钮高亮
	 * 
	 * @param x
	 * @param y
	 */
	public static void isClearOfButtons(float x, float y) {
		if (x >= buyAreaLeft - 50.0f && x <= buyAreaRight && y >= buyAreaTop
				&& y <= buyAreaBottom) {
			buttonHighlighted = true;
		} else {
			buttonHighlighted = false;
		}

		// For the test-drive screen this test replaces the buy-area result, so only the confirm
		// button can be highlighted.
		if (offerType == 5) {
			if (x >= confirmAreaLeft && x <= confirmAreaRight && y >= confirmAreaTop
					&& y <= confirmAreaBottom) {
				buttonHighlighted = true;
			} else {
				buttonHighlighted = false;
			}

		}
	}

	/**
	 * 关闭优惠界面
	 * 
	 * @param type
	 */
	public static void dismiss(int type) {
		// The type argument is ignored; any call hides whatever offer is showing.
		actionLocked = false;
		offerType = -1;
	}

	private static void drawOffer(String logo, int cl) {
		ImageDraw.drawImage(frameBuffer, "black_bg",0, 0,800,480,255,false,null);
		// The frame is 512 wide and 120 + h0 = 320 high, and it shifts with slideOffset so it
		// slides in together with the buttons.
		ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", x1, (t15y - 50) + slideOffset,512,120+h0,255,false,null);
		ImageDraw.drawImage(frameBuffer, logo, x1 + 6, (t15y - 40) + slideOffset,0,0,255,false,null);

		if (buttonHighlighted) {
			ImageDraw.drawImage(frameBuffer, "tuijian_bt_buy1", t15x - 50, t15y + h0 + 10
					+ slideOffset,0,0,255,false,null);
		} else {
			ImageDraw.drawImage(frameBuffer, "tuijian_bt_buy", t15x - 50, t15y + h0 + 10
					+ slideOffset,0,0,255,false,null);
		}

		String imgName = "tuijian_set_closed";
		ImageDraw.drawImage(frameBuffer, imgName, closeButtonX + 10, (t15y - 40)
				+ slideOffset,0,0,255,false,null);

		imgName = "car_kafuanniu0";
		// closeButtonY2 already includes slideOffset, so no offset is added here.
		ImageDraw.drawImage(frameBuffer, imgName, closeButtonX2, closeButtonY2 ,0,0,255, false,
						null);
	}

	/**
	 * 绘制当前类型的优惠界面
	 * 
	 * @param gl
	 */
	public static void drawHud(GL10 gl) {
		if (slideLock == 0) {
			if (slideOffset < 0) {
				slideOffset += scrollStep;
			} else {
				slideOffset = 0;
			}
		}
		// Computed here so onTouch tests the same spot that was just drawn: x is 160 and y is 360
		// + slideOffset.
		closeButtonX2 = t15x - 250;
		closeButtonY2 = t15y + h0 + 10 + slideOffset;
		switch (offerType) {
		case 0:
			drawOffer("tuijian_libao_n29", 29);
			break;
		case 1:
			drawOffer("tuijian_libao_n19a", 19);
			break;
		case 2:
			drawOffer("tuijian_libao_n19b", 19);
			break;
		case 3:
			drawOffer("tuijian_libao_n200", 200);
			break;
		case 4:
			// Unlike drawOffer, this layout draws the close image at closeButtonX with no +10
			// shift.
			ImageDraw.drawImage(frameBuffer, "black_bg",0, 0,800,480,255,false,null);
			ImageDraw.drawImage(frameBuffer, "gameover_buydaoju_lite", x1 + 6 ,
					(t15y - 50) + slideOffset,512,320+60,255,false,null);

			if (buttonHighlighted) {
				ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", t15x, t15y + h0 + 10
						+ slideOffset,0,0,255,false,null);
			} else {
				ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", t15x, t15y + h0 + 10
						+ slideOffset,0,0,255,false,null);
			}

			String str = "tuijian_set_closed";
			ImageDraw.drawImage(frameBuffer, str, closeButtonX, (t15y - 40)
					+ slideOffset,0,0,255,false,null);

			str = "car_kafuanniu0";
			ImageDraw.drawImage(frameBuffer, str, closeButtonX2, closeButtonY2,0,0,255,false,null);

			break;
		case 5:
			// The test-drive screen has no close or service button; its only exit is the confirm
			// button at (370, 310).
			ImageDraw.drawImage(frameBuffer, "black_bg",0, 0,800,480,255,false,null);
			ImageDraw.drawImage(frameBuffer, "tuijian_shijia", x1 + 6, t15y + 20 + slideOffset,0,0,255,false,null);
			if (buttonHighlighted) {
				ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", t15x - 40, t15y
						+ h0 - 40 + slideOffset,100,39,255,false,null);
			} else {
				ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", t15x - 40, t15y
						+ h0 - 40 + slideOffset,100,39,255,false,null);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Returns offerType, so callers can check whether a popup is open and which one.
	 */
	public static int drawMiniMap() {

		return offerType;
	}

	public static void onTouch(float x, float y) {

		// Clears the highlight set by isClearOfButtons, since the finger has been lifted.
		buttonHighlighted = false;
		bonusFlag = false;
		if (x >= buyAreaLeft - 50.0f && x <= buyAreaRight && y >= buyAreaTop
				&& y <= buyAreaBottom) {

			switch (offerType) {
			case 0:
				if (PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				// Offers 0, 1 and 2 start a payment whose last argument (27, 25, 26) matches one
				// of the ids that grantGift handles. Offers 1 and 2 use the same product 12 but
				// differ in that id.
				PayManager.instance.payWithPopup("", 13, ProductTable.productKeys[13], PayHandler.getInstance(), 27);
				buttonHighlighted = false;
				break;
			case 1:
				if (PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				PayManager.instance.payWithPopup("", 12, ProductTable.productKeys[12], PayHandler.getInstance(), 25);
				buttonHighlighted = false;
				break;
			case 2:
				if (PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				PayManager.instance.payWithPopup("", 12, ProductTable.productKeys[12], PayHandler.getInstance(), 26);
				buttonHighlighted = false;
				break;
			case 3:

				// Offer 3 is paid with 7300 diamonds: it calls getCarPrice(10), adds 500000 exp,
				// sets the three tracks to 15 and selects car 10. With fewer diamonds it calls
				// startCharge(3666) and the popup stays open.
				if (GameNetManager.getInstance().getPlayer().getDiamonds() >= 7300) {
					GameManager.getInstance().addDiamonds(-7300);
					GameManager.getInstance().getCarPrice(10);
					GameManager.getInstance().addExp(500000);
					GameManager.getInstance().updateTrack(0, 15);
					GameManager.getInstance().updateTrack(1, 15);
					GameManager.getInstance().updateTrack(2, 15);
					isConfirmEnabled = true;
					actionLocked = false;
					assetsReady = false;
					isRetryRace = false;
					hasExtraButton = false;
					GameState.selectCar(10);
					GameState.selectedCar = 10;
					// The inventory is saved before loadNextStage, so the new car is stored before
					// the scene changes.
					InventoryStorage.getInstance().save(
							ItemStore.getInstance().getInventory());
					actionLocked = false;
					offerType = -1;
					loadNextStage();
					buttonHighlighted = false;
					break;

				} else if (GameNetManager.getInstance().getPlayer().getDiamonds() < 7300) {
					if (PayManager.instance == null) {
						PayManager.instance = new PayManager();
					}
					PayManager.instance.startCharge(3666);
				}
				buttonHighlighted = false;
				break;
			case 4:

				// isConfirmEnabled is set whether or not the diamond check passes. Below 300
				// diamonds the code starts a charge and falls into default, which only breaks.
				isConfirmEnabled = true;

				if (GameNetManager.getInstance().getPlayer().getDiamonds() >= 300) {
					GameManager.getInstance().addCoins(5);
					actionLocked = false;
					isExitPending = true;
					isSoundPending = false;
					actionLocked = false;
					offerType = -1;
					break;
				} else {
					if (PayManager.instance == null) {
						PayManager.instance = new PayManager();
					}
					PayManager.instance.startChargeWithCallback(300, PayHandler.getInstance(), 14);
				}
			default:
				break;
			}
		} else if (x >= closeAreaLeft && x <= closeAreaRight && y >= closeAreaTop
				&& y <= closeAreaBottom && offerType != 5) {
			// Closing offer 0 does not exit; it turns the popup into the test-drive screen.
			if (offerType == 0) {
				actionLocked = true;
				offerType = 5;
			} else {
				// Closing the retry offer ends retry mode and points stage select at the current
				// race number.
				if (offerType == 1) {
					isRetryRace = false;
					StageSelectScreen.setLevel(GameState.chapterIndex * 10
							+ GameState.levelMinor + 1);
				}

				// Every other close marks an exit as pending, turns autosave on and freezes the
				// slide.
				isExitPending = true;
				isSoundPending = false;
				GameManager.getInstance().setAutoSave(true);
				slideLock = -1;
			}
		} else if (x >= closeButtonX2 && x <= closeButtonX2 + 128
				&& y >= closeButtonY2 && y <= closeButtonY2 + 55 && offerType != 5) {
			MainActivity.servicePop();
		}

		// This check runs after the branches above, so a tap that just turned offer 0 into offer 5
		// is tested here too. The close area (y 110–139) and the confirm area (y 310–360) do not
		// overlap, so that tap does not confirm at once.
		if (offerType == 5) {
			float x04 = t15x - 40;
			float y04 = t15y + h0 - 40;

			if (x >= x04
					&& x <= x04 + 100
					&& y >= y04
					&& y <= y04 + 50) {

				actionLocked = false;

				offerType = -1;
				isRetryRace = true;
				myCarIconIndex = 8;
				offlineMode = false;
				GameManager.getInstance().clearPending();

				loadNextStage();
			}
		}

	}

	/**
	 * Handles the callback ids that onTouch passes to payWithPopup. Id 27 calls getCarPrice(8),
	 * saves progress, adds exp and tracks, and clears pending. Id 25 calls getCarPrice(8) with no
	 * exp or tracks. Id 26 calls getCarPrice(5) with exp and tracks. Any other id is only logged.
	 */
	public static void grantGift(int id) {
		Logger2.log("giftType", "" + id);

		switch (id) {
		case 27:
			GameManager.getInstance().getCarPrice(8);
			GameManager.getInstance().saveProgress();
			GameManager.getInstance()
					.addExp(250000);
			GameManager.getInstance().updateTrack(0, 15);
			GameManager.getInstance().updateTrack(1, 15);
			GameManager.getInstance().updateTrack(2, 15);
			isConfirmEnabled = true;
			actionLocked = false;
			assetsReady = false;
			isRetryRace = false;
			hasExtraButton = false;
			offlineMode = false;
			GameManager.getInstance().clearPending();
			GameState.selectCar(8);
			GameState.selectedCar = 8;
			InventoryStorage.getInstance().save(
						ItemStore
								.getInstance().getInventory());
			actionLocked = false;
			offerType = -1;
			loadNextStage();
			break;
		case 25:
			 GameManager.getInstance()
			 .getCarPrice(8);
			isConfirmEnabled = true;
			actionLocked = false;
			assetsReady = false;
			isRetryRace = false;
			hasExtraButton = false;
			GameState.selectCar(8);
			GameState.selectedCar = 8;
			InventoryStorage.getInstance().save(
					ItemStore.getInstance()
							.getInventory());
			actionLocked = false;
			offerType = -1;
			loadNextStage();
			break;
		case 26:
			GameManager.getInstance().getCarPrice(5);
			GameState.selectCar(5);
			GameManager.getInstance()
					.addExp(250000);
			GameManager.getInstance().updateTrack(0, 15);
			GameManager.getInstance().updateTrack(1, 15);
			GameManager.getInstance().updateTrack(2, 15);
			GameState.selectedCar = 5;
			isConfirmEnabled = true;
			actionLocked = false;
			assetsReady = false;
			isRetryRace = false;
			hasExtraButton = false;
			InventoryStorage.getInstance().save(
					ItemStore.getInstance()
							.getInventory());
			actionLocked = false;
			offerType = -1;
			loadNextStage();
			break;
		}
	}

	/**
	 * 根据当前关卡和已有车辆选择要显示的优惠类型
	 */
	private static void updateCarPositions() {
		int value = ItemStore.getInstance().getTopCarId();
		int realRace = GameState.chapterIndex * 10 + GameState.levelMinor + 1;
		if (realRace > 0 && realRace <= 22) {
			if (value < 5) {
				actionLocked = true;
				offerType = 2;

			} else {
				popupType = 0;
				actionLocked = true;
				isBonusPending = false;
				actionLocked = true;
				offerType = 4;
			}
		} else if (realRace > 22 && realRace <= 30) {
			if (value < 7) {
				actionLocked = true;
				offerType = 0;
			} else {
				popupType = 0;
				actionLocked = true;
				isBonusPending = false;
				actionLocked = true;
				offerType = 4;
			}

		} else if (realRace > 30) {
			if (value < 10) {
				actionLocked = true;
				offerType = 3;
			} else {
				popupType = 0;
				actionLocked = true;
				isBonusPending = false;
				actionLocked = true;
				offerType = 4;
			}
		}
		else {
			popupType = 0;
			actionLocked = true;
			isBonusPending = false;
			actionLocked = true;
			offerType = 4;
		}
	}
}
