package com.jallatro.race;

import android.content.Context;

import com.game.net.GameManager;
import com.game.PlayerManager;
import com.game.logic.CarManager;
import com.game.logic.CareerManager;
import com.threed.jpct.FrameBuffer;
import com.jallatro.app.AppInfo;
import com.jallatro.car3d4.EventIds;
import com.jallatro.car3d4.MainActivity;
import com.game.net.GameNetManager;
import com.jallatro.data.PvpDataManager;
import com.jallatro.payment.PayHandler;
import com.jallatro.payment.PayManager;
import com.jallatro.payment.ProductTable;
import com.jallatro.tools.GameSettings;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ui.DialogManager;
import com.jallatro.ui.Hud;
import com.jallatro.ui.LoadingDialog;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shared menu state and GL text drawing for the garage, profile, ranking and popup dialogs. Most
 * fields are static, so every instance reads and writes the same dialog and car selection.
 */
public class GameState extends PlayTimerBase {

   static Context context;
   static Hud hud;

   public static FrameBuffer frameBuffer = null; //声明缓冲区

	public static DialogManager loadingDialog = new DialogManager();

	/**
	 * Vertical offset of the sliding dialog panel. It starts 400 px off screen, and the quit
	 * prompt draws its text only once this reaches 0.
	 */
	protected static int offsetY = -400;

   public static int selectedCar = 0;
   public static int lastItem = 0;
   /**
    * Selects which popup text drawDialog draws; 0 means no popup.
    */
   public static int nextScreen = 0; //定义下一页 
   
   public static int panelX3 = 150;
   public static int panelY3 = 60; 
   /**
    * Computed once when the class loads (60 + 50 = 110), so changing panelY3 later does not move
    * baseY2.
    */
   public static int baseY2 = panelY3 + 50; 
	
   public static int kingIndex = 0;

   private boolean infoPressed = false;
   private boolean ready = false;

   public int speedTextX = 102 - 70;
   public int speedTextY = 186;
   public int rowSpacing = 50;
   
   public int rankX = 445;
   public int rankY = 120; //生涯排名文字的坐标
   public int profileX = 150;
   public int profileY = 129; //角色信息的坐标
   
   public int rowHeight2 = 70; //行高度 

public int numOffset = 0; //间距 

public int offsetY2 = 0; //纵坐标偏移 

public boolean duelScrollUp = false;
public boolean duelScrollDown = false;
public int duelRowIndex = 0;

 public int iconX = 42 - 2; //AI车牌ICON坐标
   public int iconY2 = 137; //AI车牌ICON坐标
   public int altPowerX = 195; //AI车辆战的力坐标
   public int altPowerY = 138 + 4; //AI车辆战斗力坐标 


   /**
    * Draws only the text layer of the popup chosen by nextScreen. Values 4, 5, 20 and 21 match a
    * branch but draw nothing here.
    */
   private static void drawDialog(GL10 gl) {
      if(GameState.nextScreen != 0) {
         if(GameState.nextScreen == 1 || GameState.nextScreen == 2) {
            // Needs kingIndex to be a valid index into the race mode configs, and that config's
            // car index to be valid in the car list.
            TextRenderer.drawTextGL(gl, "" + PvpDataManager.getInstance().getRaceModeConfigs().get(GameState.kingIndex).getName(), GameState.panelX3 + 125, GameState.baseY2 + 20, 20, 8);
            String driverName = GameNetManager.getInstance().getCarList().get(PvpDataManager.getInstance().getRaceModeConfigs().get(GameState.kingIndex).getCarIndex()).getDriverName();
            // Driver names are cut to 8 characters to fit the panel.
            if(driverName.length() > 8) {
               driverName = driverName.substring(0, 8);
            }

            TextRenderer.drawTextGL(gl, "" + driverName, GameState.panelX3 + 290, GameState.baseY2 + 135, 17, 8); //车手 名字
         }else if(GameState.nextScreen == 3) { //car goumai
            TextRenderer.drawTextGL(gl, "" + GameNetManager.getInstance().getCarList().get(selectedCar).getDiamondPrice(), GameState.panelX3 + 370, GameState.baseY2 + 70, 18, 8); //车钻的数量 
         }else if(GameState.nextScreen == 4 || GameState.nextScreen == 5) { 
         }else if(GameState.nextScreen == 6) {
            // Drawn only when the panel has fully slid in, so the text does not float ahead of a
            // moving panel.
            if(offsetY == 0) {
               TextRenderer.drawTextGL(gl, "您确定退出游戏吗？", GameState.panelX3 + 130, GameState.baseY2 + 20, 30, 8);
            }
         }else if(GameState.nextScreen == 7) { //赛车钻石购买
            // The exchange rate is 1000 gold per diamond. For example, currentRank 3 offers 3
            // diamonds for 3000 gold. These lines follow offsetY, so they slide with the panel.
            String cost = "您的金币不足,是否使用" + GameSettings.currentRank + "钻石" ;
            TextRenderer.drawTextGL(gl, cost, GameState.panelX3 + 155 + 0, GameState.panelY3 + 110 + offsetY, 25, 34);
            cost = "兑换" + GameSettings.currentRank * 1000 + "金币";
            TextRenderer.drawTextGL(gl, cost, GameState.panelX3 + 155 + 0, GameState.panelY3 + 150 + offsetY, 25, 34);
         }else if(nextScreen == 8) { 
               //直接领月卡奖励			
              TextRenderer.drawTextGL(gl, "感谢您购买月卡！今天的月卡奖励已发送。", GameState.panelX3 + 80, GameState.baseY2 + 130, 22, 8);
              TextRenderer.drawTextGL(gl, "别忘了以后每天登陆来领奖励哦！", GameState.panelX3 + 80, GameState.baseY2 + 160, 22, 8);
         }else if(nextScreen == 9) {
        	 //登陆领月卡奖励
              TextRenderer.drawTextGL(gl, "今天的月卡奖励已发送。", GameState.panelX3 + 130, GameState.baseY2 + 130, 22, 8);
              TextRenderer.drawTextGL(gl, "要记得每天都要领奖励哦！", GameState.panelX3 + 130, GameState.baseY2 + 160, 22, 8);
         }else if(nextScreen == 10) {
             //登陆领月卡奖励续费提示
	      	 TextRenderer.drawTextGL(gl, "今天的月卡奖励已发送。", GameState.panelX3 + 130, GameState.baseY2 + 130, 22, 8);
             TextRenderer.drawTextGL(gl, "月卡已经快要到期啦，现在不去续费一下吗？", GameState.panelX3 + 60, GameState.baseY2 + 160, 22, 8);
        }else if(nextScreen == 11) { //网络未连接
        	TextRenderer.drawTextGL(gl, "网络没有开启，是否现在去设置？", GameState.panelX3 + 130, GameState.baseY2 + 50, 22, 8);
        }else if(nextScreen == 16) { //竞技场赛季结束
              TextRenderer.drawTextGL(gl, "竞技场第一赛季已经结束啦！ ", GameState.panelX3 + 130, GameState.baseY2 + 30, 20, 8);
              TextRenderer.drawTextGL(gl, "恭喜您跻身[ 玩家结算时PVP组别 ]", GameState.panelX3 + 130, GameState.baseY2 + 55, 20, 8);
              TextRenderer.drawTextGL(gl, "特此向您发放比赛奖金！", GameState.panelX3 + 130, GameState.baseY2 + 80, 20, 8);
         }else if(nextScreen == 17) {
              TextRenderer.drawTextGL(gl, "很抱歉，您的车手为了苦练驾驶技术，", GameState.panelX3 + 130, GameState.baseY2 + 30, 20, 8);
              TextRenderer.drawTextGL(gl, "暂时不能为您驾驶赛车了", GameState.panelX3 + 130, GameState.baseY2 + 55, 20, 8);
              TextRenderer.drawTextGL(gl, "别担心，她们还会回来的！", GameState.panelX3 + 130, GameState.baseY2 + 80, 20, 8);
         }else if(nextScreen == 18) { //解锁赛道直接奖励
              TextRenderer.drawTextGL(gl, "职业生涯更新了新赛道哦，", GameState.panelX3 + 130, GameState.baseY2 + 30, 20, 8);
              TextRenderer.drawTextGL(gl, "快去继续挑战吧！", GameState.panelX3 + 130, GameState.baseY2 + 55, 20, 8);
              TextRenderer.drawTextGL(gl, "这是您之前解锁全赛道的奖励!", GameState.panelX3 + 130, GameState.baseY2 + 80, 20, 8);
         }else if(nextScreen == 19) { //职业更新新赛道
              TextRenderer.drawTextGL(gl, "职业生涯更新了新赛道哦，", GameState.panelX3 + 130, GameState.baseY2 + 30, 20, 8);
              TextRenderer.drawTextGL(gl, "快去继续挑战吧！", GameState.panelX3 + 130, GameState.baseY2 + 55, 20, 8);
         }else if(nextScreen == 20 || nextScreen == 21) {
         }else if(nextScreen == 24) { //赛车钻石购买
            String cost = "您的金币不足,是否使用" + GameSettings.currentRank + "钻石" ;
            TextRenderer.drawTextGL(gl, cost, GameState.panelX3 + 155 + 0, GameState.panelY3 + 110 + offsetY, 25, 34);
            cost = "兑换" + GameSettings.currentRank * 1000 + "金币";
            TextRenderer.drawTextGL(gl, cost, GameState.panelX3 + 155 + 0, GameState.panelY3 + 150 + offsetY, 25, 34);
       } else if (GameState.nextScreen == 26) {
           SpringAwardScreen.drawAwardText(gl, SpringAwardScreen.getSelectedIndex());
       }
      }
   }

   /**
    * The check uses the car at selectedCar, not carId. When it passes, carId is stored and made
    * current before the heartbeat is sent.
    */
   public static void selectCar(int carId) {
      if(CarManager.getInstance().getCar(selectedCar) != null) {
         lastItem = carId;
         CarManager.getInstance().setCurrentCar(carId); //设置当前的赛车ID 
         GameManager.getInstance().sendHeartbeat();
      }
   }

   /**
    * Four stat rows spaced rowSpacing apart. The rating row sits 8 px lower instead of 4.
    * selectedCar must be in range of the car list.
    */
   private void drawCarStats(GL10 gl) { 
      if(GameNetManager.getInstance().getCarList() != null) {
         TextRenderer.drawTextGL(gl, GameNetManager.getInstance().getCarList().get(selectedCar).getTopSpeed() + " KM/H", this.speedTextX + 90, this.speedTextY + 4, 17, 37);
         TextRenderer.drawTextGL(gl, GameNetManager.getInstance().getCarList().get(selectedCar).getAccelTime() + " S", this.speedTextX + 90, this.speedTextY + this.rowSpacing + 4, 17, 37);
         TextRenderer.drawTextGL(gl, GameNetManager.getInstance().getCarList().get(selectedCar).getTorque() + " N·M", this.speedTextX + 90, this.speedTextY + this.rowSpacing * 2 + 4, 17, 37);
         TextRenderer.drawTextGL(gl, "" + GameNetManager.getInstance().getCarList().get(selectedCar).getRating(), this.speedTextX + 90, this.speedTextY + this.rowSpacing * 3 + 8, 17, 37);
      }
   }
   
   /**
    * Bonus mode starts a fixed product purchase. Otherwise the car is bought with diamonds, or a
    * diamond top-up is started when the player is short.
    */
   public static void buyCar(int carIndex) {
      System.out.println("UpdateBuyCar+执行买车上传方法 ");

      // The bonus branch chooses the product from selectedCar, not from carIndex. Any other
      // selectedCar value does nothing.
      if(isBonusMode(carIndex)) {
         // With one player, slots 1, 3 and 4 map to products 11, 12 and 13 with callback codes 40,
         // 41 and 42. Otherwise slots 4, 5 and 8 map to the same products and codes.
         if(GameSettings.playerCount == 1) {
            if(selectedCar == 1 || selectedCar == 3 || selectedCar == 4) {
               if(selectedCar == 1) {
                  // PayManager.instance is created lazily before each payment call, so every path
                  // works on first use.
                  if(PayManager.instance == null) {
                     PayManager.instance = new PayManager();
                  }

                  PayManager.instance.payWithPopup("", 11, ProductTable.productKeys[11], PayHandler.getInstance(), 40);
               } else if(selectedCar == 3) {
                  if(PayManager.instance == null) {
                     PayManager.instance = new PayManager();
                  }

                  PayManager.instance.payWithPopup("", 12, ProductTable.productKeys[12], PayHandler.getInstance(), 41);
               } else if(selectedCar == 4) {
                  if(PayManager.instance == null) {
                     PayManager.instance = new PayManager();
                  }

                  PayManager.instance.payWithPopup("", 13, ProductTable.productKeys[13], PayHandler.getInstance(), 42);
               }
            }
         } else if(selectedCar == 4 || selectedCar == 5 || selectedCar == 8) {
            if(selectedCar == 4) {
               if(PayManager.instance == null) {
                  PayManager.instance = new PayManager();
               }

               PayManager.instance.payWithPopup("", 11, ProductTable.productKeys[11], PayHandler.getInstance(), 40);
            } else if(selectedCar == 5) {
               if(PayManager.instance == null) {
                  PayManager.instance = new PayManager();
               }

               PayManager.instance.payWithPopup("", 12, ProductTable.productKeys[12], PayHandler.getInstance(), 41);
            } else if(selectedCar == 8) {
               if(PayManager.instance == null) {
                  PayManager.instance = new PayManager();
               }

               PayManager.instance.payWithPopup("", 13, ProductTable.productKeys[13], PayHandler.getInstance(), 42);
            }
         }
      }else {
         int needMoney = GameNetManager.getInstance().getCarList().get(carIndex).getDiamondPrice(); //买此车的钻石价格
         if(PlayerManager.getInstance().getPlayer().getDiamonds() >= needMoney) { 
            // The loading dialog is shown before the server purchase request, which uses the car's
            // id rather than its list index.
            LoadingDialog.showLoading(MainActivity.appContext, "加载中"); 
            GameManager.getInstance().buyCar(GameNetManager.getInstance().getCarList().get(carIndex).getId()); //用钻石买车			    
         }else { //玩家钻石不足 需要充值
            // Both branches charge the same way. Only the non-1 mode also sends the payment
            // statistics event.
            if(RaceMode.mode == 1) {
                     // A price within tier prices[5] is paid as a full tier, with callback code
                     // carIndex + 3. A dearer car charges only the shortfall, capped at prices[5].
                     // For example, price 500 and 120 diamonds gives a shortfall of 380, so the
                     // charge is the lesser of 380 and prices[5].
                     if (GameNetManager.getInstance().getCarList().get(carIndex).getDiamondPrice() <= ProductTable.prices[5]) {
                      if(PayManager.instance == null) {
                         PayManager.instance = new PayManager();
                      }

                      PayManager.instance.payTier(GameNetManager.getInstance().getCarList().get(carIndex).getDiamondPrice(), PayHandler.getInstance(), carIndex + 3);
                   } else {
                      int missing = GameNetManager.getInstance().getCarList().get(carIndex).getDiamondPrice() - PlayerManager.getInstance().getPlayer().getDiamonds();
                      if(missing >= ProductTable.prices[5]) {
                         if(PayManager.instance == null) {
                            PayManager.instance = new PayManager();
                         }

                         PayManager.instance.startCharge(ProductTable.prices[5]);
                      } else {
                         if(PayManager.instance == null) {
                            PayManager.instance = new PayManager();
                         }

                         PayManager.instance.startCharge(missing);
                      }
                   }
              } else {
                   System.out.println("MyJson.getInstance().GetCarList().get(Car_Index).getMasonry()" + GameNetManager.getInstance().getCarList().get(carIndex).getDiamondPrice());
                   System.out.println("MyPayCommons.Dialmmod[MyPayCommons.PayIndex3666]" + ProductTable.prices[5]);
                   
                  if(GameNetManager.getInstance().getCarList().get(carIndex).getDiamondPrice() <= ProductTable.prices[5]) {
                     if(PayManager.instance == null) {
                        PayManager.instance = new PayManager();
                     }

                     PayManager.instance.payTier(GameNetManager.getInstance().getCarList().get(carIndex).getDiamondPrice(), PayHandler.getInstance(), carIndex + 3);
                  } else {
                     int missing = GameNetManager.getInstance().getCarList().get(carIndex).getDiamondPrice() - PlayerManager.getInstance().getPlayer().getDiamonds();
                     if(missing >= ProductTable.prices[5]) {
                        if(PayManager.instance == null) {
                           PayManager.instance = new PayManager();
                        }

                        PayManager.instance.startCharge(ProductTable.prices[5]);
                     } else {
                        if(PayManager.instance == null) {
                           PayManager.instance = new PayManager();
                        }

                        PayManager.instance.startCharge(missing);
                     }
                  }
                  GameManager.getInstance().sendMapEvent(EventIds.clickPayCarNoMoney, "" + AppInfo.getChannelId(context), "" + carIndex); //钻石购车统计
               }
         }
      }	   
   }

  /**
   * Draws ranking rows in three modes. Scrolling up draws 8 rows moved up by offsetY2. Scrolling
   * down draws rows -1 to 6 moved down by offsetY2. When idle, it draws up to 7 rows.
   */
  private void drawCarList(GL10 gl) {
      int row;
      String str;
      if(this.duelScrollUp) {
         // No size check here, so the rank list must hold at least duelRowIndex + 8 entries.
         for(int i = 0; i < 8; ++i) {
            str = "" + PvpDataManager.getInstance().getRankList().get(this.duelRowIndex + i).getName();
            TextRenderer.drawTextGL(gl, str, this.iconX + 45, this.iconY2 + this.rowHeight2 * i + 5 - this.offsetY2, 22, 8);
            str = "战斗力  ： " + PvpDataManager.getInstance().getRankList().get(this.duelRowIndex + i).getCombatPower();
            TextRenderer.drawTextGL(gl, str, this.altPowerX + 90, this.altPowerY + this.rowHeight2 * i - this.offsetY2, 22, 8);
         }
      }else {
    	  
         if(this.duelScrollDown) {
            // 从上一行开始绘制，让滚入的行也能显示
            for(row = -1; row < 7; ++row) {
               str = "" + PvpDataManager.getInstance().getRankList().get(this.duelRowIndex + row).getName();
               TextRenderer.drawTextGL(gl, str, this.iconX + 45, this.iconY2 + this.rowHeight2 * row + 5 + this.offsetY2, 22, 8);
               str = "战斗力  ： " + PvpDataManager.getInstance().getRankList().get(this.duelRowIndex + row).getCombatPower();
               // Only in this mode is the power column also shifted by numOffset.
               TextRenderer.drawTextGL(gl, str, this.altPowerX + 90 + this.numOffset, this.altPowerY + this.rowHeight2 * row + this.offsetY2, 22, 8);
            }
         } else {
            // Stops at the end of the list, so a short list draws fewer than 7 rows.
            for(row = 0; row < 7 && PvpDataManager.getInstance().getRankList().size() > this.duelRowIndex + row; ++row) {
               str = "" + PvpDataManager.getInstance().getRankList().get(this.duelRowIndex + row).getName();
               TextRenderer.drawTextGL(gl, str, this.iconX + 45, this.iconY2 + this.rowHeight2 * row + 5, 22, 8);
               str = "战斗力  ： " + PvpDataManager.getInstance().getRankList().get(this.duelRowIndex + row).getCombatPower();
               TextRenderer.drawTextGL(gl, str, this.altPowerX + 90, this.altPowerY + this.rowHeight2 * row, 22, 8);
            }
         }
      }

   }

   /**
    * All three must hold: the game manager reports updated, firstRun is set, and a network type
    * other than 0 is present.
    */
   static boolean canEnterGame() {
      return GameManager.getInstance().isUpdated() && GameSettings.firstRun && AppInfo.getNetworkType(context) != 0;
   }

   public static void showMonthCardReward() {
      // nextScreen is set before the state change, so the popup shows the month card reward text
      // (screen 8).
      GameState.nextScreen = 8;
   	GameState.setState(18);
   }

   public static void startRace(int mode) {
      logLoadTime("gogame");
      GameScene.setGameMode(mode);
      // Mode 1 makes buyCar take its first charge branch, which sends no payment statistics event.
      RaceMode.mode = 1;
      GameScene.assetsReady = false;
   }


   private void drawProfile(GL10 gl) {
      TextRenderer.drawTextGL(gl, "昵称：" + GameNetManager.getInstance().getProfile().getNickname(), this.profileX, this.profileY, 22, 0);
      TextRenderer.drawTextGL(gl, "账号：" + GameNetManager.getInstance().getProfile().getAccount(), this.profileX, this.profileY + 30, 22, 0);
      String text = "" + GameNetManager.getInstance().getProfile().getExp() + "/" + GameNetManager.getInstance().getProfile().getExpMax();
      // Roughly centres the text at profileX + 70, assuming 4 px per character. For example,
      // "120/300" has 7 characters and starts at profileX + 42.
      TextRenderer.drawTextGL(gl, text, this.profileX + 70 - text.length() * 4, this.profileY + 104, 16, 8);
      text = "" + GameNetManager.getInstance().getProfile().getEnergy() + "/" + GameNetManager.getInstance().getProfile().getEnergyMax();
      TextRenderer.drawTextGL(gl, text, this.profileX + 70 - text.length() * 4, this.profileY + 154, 16, 8);
      TextRenderer.drawTextGL(gl, "" + GameNetManager.getInstance().getProfile().getGold(), this.profileX, this.profileY + 210, 16, 8);
      text = "" + GameNetManager.getInstance().getProfile().getDiamonds();
      TextRenderer.drawTextGL(gl, text, this.profileX, this.profileY + 260, 16, 8);
      TextRenderer.drawTextGL(gl, "职业生涯进度", this.rankX, this.rankY, 16, 39);
      // "Cleared" is shown only at exactly 50 cleared tracks. Any other count is shown out of 100.
      if(CareerManager.getInstance().getClearedTracks().size() == 50) {
         TextRenderer.drawTextGL(gl, "已通关 ", this.rankX + 15, this.rankY + 45, 23, 39);
      }else {
         TextRenderer.drawTextGL(gl, CareerManager.getInstance().getClearedTracks().size() + "/100", this.rankX + 15, this.rankY + 45, 23, 39);
      }

      TextRenderer.drawTextGL(gl, "获得冠军:", this.rankX + 10, this.rankY + 95, 14, 8);
      GameNetManager.getInstance().getProfile();
      TextRenderer.drawTextGL(gl, CareerManager.getInstance().getChampionCount() + " 次", this.rankX + 70, this.rankY + 95, 14, 8);
      TextRenderer.drawTextGL(gl, "生涯总积分", this.rankX + 155, this.rankY, 16, 39);
      text = "暂未开启";
      TextRenderer.drawTextGL(gl, text, this.rankX + 147, this.rankY + 45, 23, 39);
      TextRenderer.drawTextGL(gl, "胜利次数:", this.rankX + 140, this.rankY + 95, 14, 8);
      text = PlayerManager.getInstance().getPlayer().getWinCount() + " 次";
      TextRenderer.drawTextGL(gl, text, this.rankX + 205, this.rankY + 95, 14, 8);
      // The vertical label is drawn one character per call, 30 px apart.
      TextRenderer.drawTextGL(gl, "车", this.rankX - 60, this.rankY + 170, 28, 8);
      TextRenderer.drawTextGL(gl, "辆", this.rankX - 60, this.rankY + 200, 28, 8);
      TextRenderer.drawTextGL(gl, "搜", this.rankX - 60, this.rankY + 230, 28, 8);
      TextRenderer.drawTextGL(gl, "集", this.rankX - 60, this.rankY + 260, 28, 8);
   }

   public static void showSeasonEnded() {
      // Only the state changes here. nextScreen keeps its current value.
      GameState.setState(16);
   }



}
