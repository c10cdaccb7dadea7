/*
 * Runs a sliding pack-offer panel. Its layout values, flags and frame buffer are static state
 * inherited from GiftOfferPanel. updateCarPositions picks offerType from the game state, the retry
 * flag, the music setting, the level and the highest car id, and sets actionLocked. renderPromo
 * moves the panel by slideX and draws the art for the current offerType. onTouch2 hit-tests the
 * buy and close areas to start payments, spend balance, switch offers or close the panel.
 * grantGift applies packs 25, 26 and 27, and an offerType of -1 means no panel is shown.
 */
package com.jallatro.race;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.game.store.ItemStore;
import com.jallatro.log.Logger2;
import com.jallatro.data.InventoryStorage;
import com.jallatro.payment.PayHandler;
import com.jallatro.payment.PayManager;
import com.jallatro.payment.ProductTable;
import com.jallatro.tools.ImageDraw;

import javax.microedition.khronos.opengles.GL10;

public final class GiftPromo extends GiftOfferPanel {
  /**
   * Added to every y coordinate the panel draws with, so a start of -480 places the panel 480 px
   * above its resting spot.
   */
  public static int slideX = -480;
  /**
   * Any nonzero value stops renderPromo from changing slideX.
   */
  public static int slideLocked = 0;

  /**
   * Shared layout for offers 0 to 3 and 7: full-screen backdrop, frame, offer image, buy button
   * and close button. They are drawn in that order, so each one covers the last. The buy button
   * swaps to its second image while buttonHighlighted is set.
   */
  private static void drawOffer(String imageName, int price) {
    ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);

    ImageDraw.drawImage(
        frameBuffer,
        "c_tankuang_3_lite",
        x1,
        (t15y - 50) + slideX,
        512,
        h0 + 120,
        255,
        false,
        null);
    ImageDraw.drawImage(frameBuffer, imageName, x1 + 6, t15y - 40 + slideX, 0, 0, 255, false, null);

    if (buttonHighlighted) {
        ImageDraw.drawImage(frameBuffer, "tuijian_bt_buy1", t15x - 50, (t15y + h0 + 10) + slideX, 0, 0, 255, false, null);
    } else {
        ImageDraw.drawImage(frameBuffer, "tuijian_bt_buy", t15x - 50, (t15y + h0 + 10) + slideX, 0, 0, 255, false, null);
    }

    boolean closePressedFlag = bonusFlag;

    ImageDraw.drawImage(
        frameBuffer, "tuijian_set_closed", closeButtonX + 10, (t15y - 40) + slideX, 0, 0, 255, false, null);
  }

  public static void renderPromo(GL10 gl) {
    // Slide the panel in from the left until it reaches its resting position
    if (slideLocked == 0) {
        // Adds scrollStep each frame, then clamps at 0 so an overshoot never leaves the panel past
        // its resting place.
        if (slideX < 0) {
            // For example, with a scrollStep of 40 the offset runs -480, -440 and so on, reaching
            // 0 on the twelfth frame.
            slideX += scrollStep;
        } else {
            slideX = 0;
        }
    }
    // Offers 4 and 5 have their own layouts below. Offer 6, -1 and any other value draw nothing.
    switch (offerType) {

      case 0:
        drawOffer("ctc_tuijian_libao_n15", 15);
        break;
      case 1:
        drawOffer("ctc_tuijian_libao_n10a", 10);
        break;
      case 2:
        drawOffer("ctc_tuijian_libao_n10b", 10);
        break;

      case 3:
        drawOffer("tuijian_libao_n29", 200);
        break;
      case 4:
        ImageDraw.drawImage(
            frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
        // Unlike drawOffer, this frame is drawn at x1 + 6 with a fixed height of 400.
        ImageDraw.drawImage(
            frameBuffer,
            "gameover_buydaoju_lite",
            x1 + 6,
            (t15y - 50) + slideX,
            512,
            400,
            255,
            false,
            null);

        if (buttonHighlighted) {
            ImageDraw.drawImage(
                frameBuffer,
                "c_btn_queding_2_lite",
                t15x,
                (t15y + h0 + 10) + slideX,
                0,
                0,
                255,
                false,
                null);
        } else {
            ImageDraw.drawImage(
                frameBuffer,
                "c_btn_queding_1_lite",
                t15x,
                (t15y + h0 + 10) + slideX,
                0,
                0,
                255,
                false,
                null);
        }

        if (bonusFlag) {

            ImageDraw.drawImage(
                frameBuffer,
                "tuijian_set_closed",
                closeButtonX,
                (t15y - 40) + slideX,
                0,
                0,
                255,
                false,
                null);
        } else {
            ImageDraw.drawImage(
                frameBuffer,
                "tuijian_set_closed",
                closeButtonX,
                (t15y - 40) + slideX,
                0,
                0,
                255,
                false,
                null);
        }
        break;
      case 5:
        ImageDraw.drawImage(
            frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
        // Offer 5 places its button at (t15x - 40, t15y + h0 - 40), the same origin onTouch2 tests
        // for this offer, and draws it 100 by 39.
        ImageDraw.drawImage(
            frameBuffer,
            "ctc_tuijian_shijia",
            x1 + 6,
            t15y + 20 + slideX,
            0,
            0,
            255,
            false,
            null);
        if (buttonHighlighted) {
            ImageDraw.drawImage(
                frameBuffer,
                "c_btn_queding_2_lite",
                t15x - 40,
                (t15y + h0) - 40 + slideX,
                100,
                39,
                255,
                false,
                null);
        } else {
            ImageDraw.drawImage(
                frameBuffer,
                "c_btn_queding_1_lite",
                t15x - 40,
                (t15y + h0) - 40 + slideX,
                100,
                39,
                255,
                false,
                null);
        }

        break;


      case 7:
        drawOffer("tuijian_libao_n200", 200);
        break;
      default:
        break;
    }
  }

  /**
   * Chooses which offer, if any, to open. offlineMode is recomputed on each call as the opposite
   * of GameManager.isMusicOn(). In state 2 a pending retry takes priority and opens offer 1. In
   * state 3 only the retry case is handled, and any other state leaves offerType unchanged.
   */
  public static void updateCarPositions() {

    GameManager.getInstance();
    offlineMode = !GameManager.isMusicOn();

    if (GameScene.gameState == 2) {
      if (isRetryRace) {
        actionLocked = true;
        offerType = 1;
      } else if (offlineMode) {
        // Level is 1-based. For example, chapterIndex 2 and levelMinor 9 give level 30, which is below
        // 31.
        if ((GameState.chapterIndex * 10 + GameState.levelMinor) + 1 < 31) {
          // Offline, levels below 31 show pack 0 until the highest car id reaches 4, then offer 4.
          // From level 31 on, the choice goes to updateCarPhysics.
          if (ItemStore.getInstance().getTopCarId() < 4) {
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
          updateCarPhysics();
        }
      } else {
        isRetryRace = false;
        updateCarPhysics();
      }
    } else if (GameScene.gameState == 3) {
      if (isRetryRace) {
            actionLocked = true;
            offerType = 1;
      }
    }
  }

  /**
   * Handles one touch on the panel. Both highlight flags are cleared first, so no button stays
   * highlighted after the touch. The buy area is tested before the close area, and the close area
   * is ignored while offer 5 shows.
   */
  public static void onTouch2(float touchX, float touchY) {
    buttonHighlighted = false;
    bonusFlag = false;
    // The buy area reaches 50 px further left than buyAreaLeft.
    if (touchX >= buyAreaLeft - 50.0F
        && touchX <= buyAreaRight
        && touchY >= buyAreaTop
        && touchY <= buyAreaBottom) {
      switch (offerType) {
        case 0:
          // PayManager.instance is created on first use, and each payment case repeats this check
          // before calling it.
          if (PayManager.instance == null) {
            PayManager.instance = new PayManager();
          }
          // The last argument, 27, matches the giftType handled in grantGift. Offers 1 and 2 pass
          // 25 and 26 the same way.
          PayManager.instance.payWithPopup(
              "", 13, ProductTable.productKeys[13], PayHandler.getInstance(), 27);
          buttonHighlighted = false;
          break;
        case 1:
          if (PayManager.instance == null) {
            PayManager.instance = new PayManager();
          }
          PayManager.instance.payWithPopup(
              "",
              12,
              ProductTable.productKeys[12],
              PayHandler.getInstance(),
              25);
          buttonHighlighted = false;
          break;
        case 2:
          if (PayManager.instance == null) {
            PayManager.instance = new PayManager();
          }
          PayManager.instance.payWithPopup(
              "", 12, ProductTable.productKeys[12], PayHandler.getInstance(), 26);
          buttonHighlighted = false;
          break;

        case 3:
          // With at least 3200 balance, 3200 is taken through addDiamonds and the pack is applied
          // at once. Car 8 is selected before the inventory is saved.
          if (GameNetManager.getInstance().getPlayer().getBalance() >= 3200) {
            GameManager.getInstance();
            GameManager.addDiamonds(-3200);
            GameManager.getInstance();
            GameManager.getCarPrice(8);
            GameManager.getInstance();
            GameManager.addExp(250000);
            GameManager.getInstance();
            GameManager.updateTrack(0, 15);
            GameManager.getInstance();
            GameManager.updateTrack(1, 15);
            GameManager.getInstance();
            GameManager.updateTrack(2, 15);
            isConfirmEnabled = true;
            actionLocked = false;
            assetsReady = false;
            isRetryRace = false;
            hasExtraButton = false;
            GameState.selectCar(8);
            GameState.selectedCar = 8;
            InventoryStorage.getInstance().save(ItemStore.getInstance().getInventory());
            actionLocked = false;
            offerType = -1;
            // loadNextStage runs last, after the car is chosen, the flags are reset and the
            // inventory is saved.
            loadNextStage();
          } else if (GameNetManager.getInstance().getPlayer().getBalance()
              < 3200) {
            if (PayManager.instance == null) {
              PayManager.instance = new PayManager();
            }
            PayManager.instance.startCharge(1666);
          }

          buttonHighlighted = false;

          break;
        case 4:
          // Set whether or not the balance covers 300.
          isConfirmEnabled = true;

          // With 300 or more, addCoins(5) runs and the panel closes with isExitPending set. With
          // less, a charge of 300 starts with callback code 14 and the panel stays open.
          if (GameNetManager.getInstance().getPlayer().getBalance() >= 300) {
            GameManager.getInstance();
            GameManager.addCoins(5);
            actionLocked = false;
            isExitPending = true;
            isSoundPending = false;
            actionLocked = false;
            offerType = -1;
          } else {
            if (PayManager.instance == null) {
              PayManager.instance = new PayManager();
            }
            PayManager.instance.startChargeWithCallback(300, PayHandler.getInstance(), 14);
          }
          break;
        case 7:
          // Same flow as offer 3 with a threshold of 7300, car 10 and addExp(500000).
          if (GameNetManager.getInstance().getPlayer().getBalance() >= 7300) {
            GameManager.getInstance();
            GameManager.addDiamonds(-7300);
            GameManager.getInstance();
            GameManager.getCarPrice(10);
            GameManager.getInstance();
            GameManager.addExp(500000);
            GameManager.getInstance();
            GameManager.updateTrack(0, 15);
            GameManager.getInstance();
            GameManager.updateTrack(1, 15);
            GameManager.getInstance();
            GameManager.updateTrack(2, 15);
            isConfirmEnabled = true;
            actionLocked = false;
            assetsReady = false;
            isRetryRace = false;
            hasExtraButton = false;
            GameState.selectCar(10);
            GameState.selectedCar = 10;
            InventoryStorage.getInstance().save(ItemStore.getInstance().getInventory());
            actionLocked = false;
            offerType = -1;
            loadNextStage();
          } else if (GameNetManager.getInstance().getPlayer().getBalance()
              < 7300) {
            if (PayManager.instance == null) {
              PayManager.instance = new PayManager();
            }
            PayManager.instance.startCharge(1666);
          }
          buttonHighlighted = false;
          break;
        default:
          break;
      }
    } else if (touchX >= closeAreaLeft
        && touchX <= closeAreaRight
        && touchY >= closeAreaTop
        && touchY <= closeAreaBottom && offerType!=5) {
      // Closing offer 0 does not close the panel. It switches to offer 5 and keeps actionLocked
      // set.
      if (offerType == 0) {
        actionLocked = true;
        offerType = 5;
      } else {
        if (offerType == 1) {
          isRetryRace = false;
          // Closing the retry offer advances one level. For example, chapterIndex 1 and levelMinor 4
          // lead to setLevel(15).
          StageSelectScreen.setLevel(((GameState.chapterIndex * 10 + GameState.levelMinor)) + 1);
        }
        // Every other offer closes here: exit is requested, autosave is turned on and offerType
        // returns to -1.
        isExitPending = true;
        isSoundPending = false;
        GameManager.getInstance();
        GameManager.setAutoSave(true);
        actionLocked = false;
        offerType = -1;
      }
    }

    // Runs after the buy and close handling, so an offer that just became 5 above is tested again
    // with the same touch. The hit box is 100 wide and 50 tall, starting at (t15x - 40, t15y + h0
    // - 40).
    if (offerType == 5) {
      float btnX = t15x - 40;
      float btnY = (t15y + h0) - 40;

      if (((touchX >= btnX) && (touchX <= btnX + 100))
          && ((touchY >= btnY) && (touchY <= btnY + 50))) {
            actionLocked = false;
            offerType = -1;
            // Setting isRetryRace makes the next updateCarPositions call in state 2 or 3 open
            // offer 1.
            isRetryRace = true;
            myCarIconIndex = 4;
            offlineMode = false;
            GameManager.getInstance();
            GameManager.clearPending();
        loadNextStage();
      }
    }

  }

  /**
   * Closes whatever offer is showing, leaving slideX and the other flags as they are.
   */
  public static void cancelPromo(int v) {
      actionLocked = false;
      offerType = -1;
  }

  /**
   * Applies a paid pack. Every case selects the same car number, saves the
   * inventory after those changes, then closes the panel. Any other giftType is only logged.
   */
  public static void grantGift(int giftType) {
    // Logged before the switch, so unknown ids also leave a record.
    Logger2.log("giftType", "" + giftType);
    switch (giftType) {
      case 25:
        GameManager.getInstance();
        GameManager.getCarPrice(4);
        isConfirmEnabled = true;
        actionLocked = false;
        assetsReady = false;
        isRetryRace = false;
        hasExtraButton = false;
        // Pack 25 selects car 4 with no addExp or updateTrack calls, unlike packs 26 and 27.
        GameState.selectCar(4);
        GameState.selectedCar = 4;

        InventoryStorage.getInstance().save(ItemStore.getInstance().getInventory());
        actionLocked = false;
        offerType = -1;
        loadNextStage();
        break;
      case 26:
        GameManager.getInstance();
        // Reached through offer 2, which passes 26 to payWithPopup. This pack selects car 3.
        GameManager.getCarPrice(3);
        GameState.selectCar(3);

        GameManager.getInstance();
        GameManager.addExp(250000);
        GameManager.getInstance();
        GameManager.updateTrack(0, 15);
        GameManager.getInstance();
        GameManager.updateTrack(1, 15);
        GameManager.getInstance();
        GameManager.updateTrack(2, 15);

        GameState.selectedCar = 3;
        isConfirmEnabled = true;
        actionLocked = false;
        assetsReady = false;
        isRetryRace = false;
        hasExtraButton = false;

        InventoryStorage.getInstance().save(ItemStore.getInstance().getInventory());
        actionLocked = false;
        offerType = -1;
        loadNextStage();
        break;
      case 27:
        GameManager.getInstance();
        GameManager.getCarPrice(4);
        GameManager.getInstance();
        // Only pack 27 calls saveProgress and clearPending and clears offlineMode.
        GameManager.saveProgress();

        GameManager.getInstance();
        GameManager.addExp(250000);
        GameManager.getInstance();
        GameManager.updateTrack(0, 15);
        GameManager.getInstance();
        GameManager.updateTrack(1, 15);
        GameManager.getInstance();
        GameManager.updateTrack(2, 15);
        isConfirmEnabled = true;

        actionLocked = false;
        assetsReady = false;
        isRetryRace = false;
        hasExtraButton = false;

        offlineMode = false;


        GameManager.getInstance();
        GameManager.clearPending();
        GameState.selectCar(4);
        GameState.selectedCar = 4;

        InventoryStorage.getInstance().save(ItemStore.getInstance().getInventory());
        actionLocked = false;
        offerType = -1;
        loadNextStage();
        break;
      default:
        break;
    }
  }

  /**
   * Picks the offer by 1-based level and highest car id held. Levels 1–9 need fewer than 3 for offer 2.
   * Levels 10–15 need fewer than 4 for offer 0. Levels 16–31 need fewer than 7 for offer 3. Level
   * 32 and above need fewer than 10 for offer 7. Every other case gets offer 4.
   */
  private static void updateCarPhysics() {
    int ownedCount = ItemStore.getInstance().getTopCarId();
    // For example, chapterIndex 2 and levelMinor 5 give level 26. That level fails the first two
    // ranges and the third test, so offer 3 opens if the highest car id is below 7.
    int level = (GameState.chapterIndex * 10 + GameState.levelMinor) + 1;

    if (level > 0 && level <= 9) {
      if (ownedCount < 3) {
        actionLocked = true;
        offerType = 2;
      } else {
        // Each fallback to offer 4 also resets popupType to 0 and clears isBonusPending.
        popupType = 0;
        actionLocked = true;
        isBonusPending = false;
        actionLocked = true;
        offerType = 4;
      }
    } else if (level >= 10 && level <= 15) {
      if (ownedCount < 4) {
        actionLocked = true;
        offerType = 0;
      } else {
        popupType = 0;
        actionLocked = true;
        isBonusPending = false;
        actionLocked = true;
        offerType = 4;
      }
    } else if (level < 16 || level > 31) {
      if (level >= 32) {
        if (ownedCount < 10) {
          actionLocked = true;
          offerType = 7;
        } else {
          popupType = 0;
          actionLocked = true;
          isBonusPending = false;
          actionLocked = true;
          offerType = 4;
        }
      } else {
        popupType = 0;
        actionLocked = true;
        isBonusPending = false;
        actionLocked = true;
        offerType = 4;
      }
    } else if (ownedCount < 7) {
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
}
