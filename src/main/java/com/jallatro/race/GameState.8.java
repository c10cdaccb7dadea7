package com.jallatro.race;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.gamenet.data.DeviceInfo;
import com.gamenet.data.ItemStore;
import com.gamenet.entity.LotteryItem;
import com.gamenet.entity.car.CarItem;
import com.gamenet.entity.arena.RaceConfig;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.app.AppInfo;
import com.jallatro.car3d4.EventIds;
import com.jallatro.car3d4.EventReporter;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.log.Logger2;
import com.jallatro.data.CarUnlocks;
import com.jallatro.data.DataManager;
import com.jallatro.model.CarModelCache;
import com.jallatro.promo.PromoRepository;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.SceneTools;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ui.DialogManager;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ui.LoadingDialog2;
import com.jallatro.ui.PartyDoubleDialog;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GameState extends PlayTimerBase{
    static PartyDoubleDialog hudPanel;
	static Context context;
	public static World world;
	public static LoadingDialog2 overlay;
	public static FrameBuffer frameBuffer = null;
	public static DialogManager loadingDialog=new DialogManager(); 
	private static ScaledOverlay panelTipView = null;
	private static ScaledOverlay background = null;
	private static ScaledOverlay panelSideView = null;
	public static int lotteryX=0;  
	public static int lotteryY=0; 
	protected static int offsetY=-400;
	public static boolean enteredRace=false;
	public static boolean readyForRace=false;
	public static boolean canRetry=false;
	public static int mode = 2;
	public static int previousState=-1; // last state
	public static boolean hasMembership=false;
	private static  int lotteryType=0;
	private static float lotteryWait=0;
	private static boolean loading=false;
 
	public static boolean expanded = false;
	public static int selectedCar = 0;
	public static int lastLevel =0;
	private static int backTarget = 0; 
	public static int chapterIndex=0;

	public static boolean loadingBlocked=false;  
	public static boolean lotteryTen=false;
	public static boolean hasSingleReward=false;
	public static boolean lotteryBusy=false;
	public static boolean lotteryReady=true;  
	public static boolean[] itemRevealed =
	{ false, false, false, false, false, false,  false, false, false, false, false ,false};
	public static int lastBeat = 0;
	public static int beatDelay = 0;
	public static float lotteryScale = 0.5f;
	public static int beatIndex = 0;
	public static List lotteryResults = new ArrayList(); 
	public static int[] tenIndexes = { 0, 0, 0, 0, 0, 0,  0, 0, 0, 0, 0 };
	public static int nextScreen = 0;

	public static int panelX3 = 150; 
	public static int panelY3 = 60; 
	public static int baseY2 = 110;  
	public static int panelHeight = 60;
	public static int buttonX2 = 330; 
	public static int closeButtonX2 = 620;
	public static boolean closeButtonPressed = false;
	public static boolean buttonPressed2 = false;
	public static int   selectedHeadIndex = 0;
	public static int optionIndex = 0;
	public static int choiceIndex = 0;
	static  boolean needReload=false;
	public static Handler handler=new MainHandler();
	public static boolean canOpenDetail=false;
	public static boolean busyLock = false; 
	public static int dialogType = -1;
	public static double lastEnterTime=0;
	
	SimpleVector cameraPointB = null;
	SimpleVector bottomLeft  = null;
	float []  topRightXy   = { 0,0};
	float []   bottomLeftXy = { 0,0};

	public int frameCount=0; 
boolean pendingStart=false; 
    boolean pendingConfirm=false;  
	private boolean infoPressed = false;
	private boolean ready = false; 
    private boolean buyPressed2=false;
    private  boolean itemPressed2=false;
    public int listX=530; 
    public int listY=70; 

	private static void applyLotteryResult(int count, List results) {
		lotteryBusy = true;
		SoundPlayer.play(SoundManager.OVER_SHUJUSHENG);
		if (count == 1) {
			hasSingleReward = false;
			for (int idx = 0; idx < 11; idx++)
				itemRevealed[idx] = false;
			lotteryResults = results;
			for (LotteryItem item : (List<LotteryItem>) results)
				System.out.println(item.toString());
			int base = 16 - lastBeat;
			loadingBlocked = true;
			beatDelay = (int) ((base
					+ (lastBeat = (((LotteryItem)lotteryResults.get(0)).getIndex() - 1))
					 + (lastBeat % 2 + 1)* 16)
					* (1.0F / lotteryScale));
			System.out.println("getLotteyIndex" + lastBeat);
			System.out.println("LotteryOne_Counts" + beatDelay);
		} else if (count == 10) {
			hasSingleReward = false;
			for (int idx = 0; idx < 11; idx++)
				itemRevealed[idx] = false;
			lotteryResults = results;
			for (LotteryItem item : (List<LotteryItem>) results)
				System.out.println(item.toString());
			for (int idx = 0; idx < 11; idx++) {
				tenIndexes[idx] = (((LotteryItem)lotteryResults.get(idx))
						.getIndex() - 1);
				System.out.println("TenIndex[i]" + tenIndexes[idx]);
			}
			beatIndex = 1;
			int base = 16 - lastBeat;
			lotteryTen = true;
			beatDelay = (int) ((base
					+ (lastBeat = tenIndexes[0]) + (lastBeat % 2 * 16))
					* (1.0F / lotteryScale));
		}
		CarUnlocks.getInstance().update(ItemStore.getInstance().getCars());
	}

	private static void showToast(String text) {
		Toast.makeText(MainActivity.appContext, text, Toast.LENGTH_SHORT).show();
	}

	private void drawTipText(GL10 gl) {
		switch (dialogType) {
		case 12:
			TextRenderer.drawTextGL(gl, "恭喜！您收到了竞技场的比赛邀请函。",
					140, 240, 20, 8);
			TextRenderer.drawTextGL(gl, "现在可以体验一下竞技场的比赛！", 140, 270, 20,
					8);
			break;

		case 13:
			TextRenderer.drawTextGL(gl, "欢迎来到PVP竞技场！", 140, 260, 20, 8);
			TextRenderer.drawTextGL(gl, "在这里，您能和来自世界各地的玩家一决高下",
					140, 290, 20, 8);
			break;

		case 14:
			TextRenderer.drawTextGL(gl, "竞技场右侧展示现在正在接受的玩家，",
					140, 260, 20, 8);
			TextRenderer.drawTextGL(gl, "您可以选择任意一位车手进行挑战。", 140, 290,
					20, 8);

			for (int idx = 0; idx < 3; idx++) {
				TextRenderer.drawTextGL(gl,
						((RaceConfig) com.jallatro.data.GameState.getInstance()
								.getRacers().get(idx)).getName(), listX + 10, idx
								* 115 + (listY + 90), 18, 8);

				TextRenderer.drawTextGL(gl,
						""
								+ ((RaceConfig) com.jallatro.data.GameState
										.getInstance().getRacers().get(idx))
										.getScore(), listX + 105, idx * 115
								+ (listY + 90), 18, 8);
			}
			break;

		case 15:
			TextRenderer.drawTextGL(gl, "挑战车手会消耗体力。", 140, 260, 20, 8);
			TextRenderer.drawTextGL(gl, "每天您第一次进入竞技场的时候，", 140, 290, 20,
					8);
			TextRenderer.drawTextGL(gl, "我们会为您补充大量体力哦", 140, 320, 20, 8);
			TextRenderer.drawTextGL(gl, "", 205, 8, 20, 8);
			TextRenderer.drawTextGL(gl, DataManager.getInstance().getListener()
					.getStamina()
					+ "/"
					+ DataManager.getInstance().getListener().getMaxStamina(), 255, 12,
					18, 8);

			break;

		case 16:
			TextRenderer.drawTextGL(gl, "好啦，现在就来选择一位车手向她挑战吧！",
					140, 260, 20, 8);
			break;
		default:
			break;
		}
	}

	public static boolean hasEnoughStamina(int cost) {
		return GameNetManager.getInstance().getPlayer()
				.getGems() >= cost;
	}

	public static int staminaState(int cost) {
		return GameNetManager.getInstance().getPlayer()
				.getCoins() >= cost ? 0
				: GameNetManager.getInstance().getPlayer().getGems() * 1000 > cost ? 1
						: 2;
	}

 
	private static void drawLotteryPanel() {
		panelY3 = 60;  
		ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 125, false,
				 null);
		updateSlide(); 
		ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3 + offsetY,
				512, 50, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, 49 + panelY3 + offsetY,
				512, 185, 255, false,null);
		ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite",panelX3, 50 + 178 + panelY3 + offsetY,
				512, 56, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "props_gift_packs_lite", panelX3+185, 8 + panelY3 + offsetY,
				0, 0, 255, false,null);
		ImageDraw.drawImage(frameBuffer, "props_gift_packs_bk", panelX3 + 12, 36 + panelY3 + offsetY,
				486, 184, 255, false, null);

		ImageDraw.drawImage(frameBuffer, "jineng_chongci_lite", panelX3+200, 150 + panelY3 + offsetY,
				0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "diamond_200", panelX3+340, 180 + panelY3 + offsetY,
				0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "text_multiply_ten_lite", panelX3+265, 190 + panelY3+offsetY,
				0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "skill_3_introduce_lite", panelX3 + 195, 65 + panelY3 + offsetY,
				0, 0, 255, false, null);

		if (GameState.buttonPressed2) {
			ImageDraw.drawImage(frameBuffer, "c_btn_queding_2_lite", buttonX2,
					baseY2 - 10 + offsetY, 0, 0, 255,false, null);
		} else {
			ImageDraw.drawImage(frameBuffer, "c_btn_queding_1_lite", buttonX2,
					baseY2 - 10+offsetY, 0, 0, 255, false, null);
		}
		if (GameState.closeButtonPressed) {
			ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3+10+offsetY, 0, 0, 255, false,null);
		} else {
			ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3+10+offsetY, 0, 0, 255, false,null);
		}

	}

	public static void setState(int state) {
		System.out.println("setStates" + state);
		if (SoundPlayer.player!=null)
		{ 
			if (SceneTools.randomBoolean())
			{
				SoundPlayer.play(SoundManager.BUTTON1);	
			}else 
			{
				SoundPlayer.play(SoundManager.BUTTON2);	
			}	
		}
	 
		if (mode!=18&&mode!=16)
		{
		   backTarget = mode; 
		}
 
	 
		if (canOpenDetail) { 
			if ( CarModelCache.getInstance().getCarNodes()[selectedCar].getVisibility()) {
				 CarModelCache.getInstance().getCarNodes()[selectedCar].hide();
			}
		}
		switch (state) { 
		case 1:
			if (com.jallatro.tools.GameState.boostActive&&!com.jallatro.tools.GameState.tutorialShown) {
				handler.sendEmptyMessageDelayed(20, 100);
			}
			expanded = false;
			background.setVisibility(true);
			break;
		case 2:
			background.setVisibility(false);
			EventReporter.getInstance(MainActivity.appContext).reportEventOnce(
					MainActivity.appContext, EventIds.umFIndex);
			break;
		case 3:

			background.setVisibility(true);

			break;
		case 4:

			background.setVisibility(true);
			break;
		case 5:

			background.setVisibility(true);
			break;
		case 6:
			System.out.println(ItemStore.getInstance().getStatus());
			loadScene(selectedCar);
			 CarModelCache.getInstance().getCarNodes()[selectedCar].show();
			background.setVisibility(true);
			lastEnterTime=System.currentTimeMillis();			 

		    if (GameNetManager.getInstance().getPlayer().getLevel()>=5&&
		    		!(Boolean) GameNetManager.getInstance().getPlayer().getGuideFlags().get(9)){
		      	busyLock=true;
		      	dialogType=12;
		      }else if (hasMembership&&com.jallatro.tools.GameState.frameCount>=1000)
		      {

		      }else{ 
		    	Logger2.log("",(GameManager.getInstance().isUpdated()&&com.jallatro.tools.GameState.firstRun
		    			&&AppInfo.getStatus(context)!=0)+"--"+com.jallatro.tools.GameState.firstRun);  
			if (com.jallatro.tools.GameState.levelIndex>=2) {
				boolean retryPending = false;
				if (!GameManager.getInstance().isReady()&&canRetry
						&&!GameManager.getInstance().isReady())  {
					retryPending=true;
				}
				if (!retryPending&&!busyLock) {
					if (com.jallatro.tools.GameState.networkReady) { 
						handler.sendEmptyMessageDelayed(25, 100);
					}
					else if (com.jallatro.tools.GameState.payReady) {  
						handler.sendEmptyMessageDelayed(26, 100);
					}else if ((GameManager.getInstance().isUpdated()
			    			&&com.jallatro.tools.GameState.firstRun&&AppInfo.getStatus(context)!=0)
							&&com.jallatro.tools.GameState.firstRun
							&&com.jallatro.tools.GameState.autoSave) {  
						handler.sendEmptyMessageDelayed(15, 100);
						com.jallatro.tools.GameState.autoSave=false;
					}else if (com.jallatro.tools.GameState.selectedCar > 0
							&& com.jallatro.tools.GameState.loadingDone == false) {
							handler.sendEmptyMessageDelayed(21, 100);
					} else if (com.jallatro.tools.GameState.boostActive
							&& com.jallatro.tools.GameState.musicLoaded == false) {
							handler.sendEmptyMessageDelayed(20, 100);
					 
					} else if (com.jallatro.tools.GameState.bossActive
							&& com.jallatro.tools.GameState.raceStarted == false) {
							handler.sendEmptyMessageDelayed(17, 100);
					} else if (PromoRepository.getInstance().find(10) != null
							&& com.jallatro.tools.GameState.nightMode == false) {
							handler.sendEmptyMessageDelayed(18, 100);
					} 
				}
			}   
	    }
		enteredRace=true;
		readyForRace=true;
		if (ItemStore.getInstance().getCar(selectedCar)!=null)
		lastLevel= ItemStore.getInstance().getCar(selectedCar).getLevel();
	    else lastLevel= ((CarItem)DataManager.getInstance().getCars().get(selectedCar)).getLevel();
		EventReporter.getInstance(MainActivity.appContext).reportEventOnce(
				MainActivity.appContext, EventIds.umFScar);
			
			break;
		case 7:
			CarUnlocks.getInstance().update(ItemStore.getInstance().getCars());
			CarModelCache.getInstance().getCarNodes()[selectedCar].show();
			background.setVisibility(true);
			panelSideView.setVisibility(true);
			loading = true;
			break;
		case 11:

			background.setVisibility(true);
			offsetY = -400;
			if (DeviceInfo.getInstance().getLevels().size()<(chapterIndex+1)*10)
				chapterIndex=DeviceInfo.getInstance().getLevels().size()/10;
			EventReporter.getInstance(MainActivity.appContext).reportEventOnce(
					MainActivity.appContext, EventIds.umFSgate);
			EventReporter.getInstance(MainActivity.appContext).reportEvent(
					MainActivity.appContext, EventIds.umLSgate);
			break;
		case 13:

			 CarModelCache.getInstance().getCarNodes()[selectedCar].show();
			background.setVisibility(true);

			break;
		case 14:
			panelTipView.setVisibility(true);
			background.setVisibility(true);
			break;
		case 15:
			background.setVisibility(true);
			break;
		case 19:

			lotteryResults=null;
			lastBeat=0;
			beatDelay=0;
			lotteryWait = 0;
			background.setVisibility(true);
			break;
		case 18:
			baseY2 = 110;
			buttonX2 = 330;
			closeButtonX2 = 620;
			panelY3 = 60;
			offsetY =-400;
 
			if (nextScreen == 0) {
				panelY3 = 110;
				baseY2 = 160;
				panelHeight = 140;
				selectedHeadIndex = DataManager.getInstance().getListener()
						.getHeadIndex();
			}
			if (nextScreen == 1) {
				panelHeight = 200;
			}
			if (nextScreen == 2) {
				panelHeight = 200;
			}

			if (nextScreen == 3) {
				panelHeight = 160;
			}
			if (nextScreen == 4) {
				panelHeight = 80;
			}
			if (nextScreen == 5) {
				panelHeight = 180;
			}
			if (nextScreen == 6) {
				buttonX2 = 440;
				closeButtonX2 = 200;
				panelY3 = 140;
				baseY2 = 190;
				panelHeight = 80;
			}
			if (nextScreen == 7) {
				optionIndex = 1;
				panelHeight = 180;
				background.setVisibility(true);
			}
			if (nextScreen == 8) {
				panelHeight = 200;
			}
			if (nextScreen == 9) {
				panelHeight = 200;
			}
			if (nextScreen == 10) {
				buttonX2 = 440;
				closeButtonX2 = 200;
				panelHeight = 200;
			}
			if (nextScreen == 11) {
				background.setVisibility(true); 
				panelHeight = 130;
			}
			if (nextScreen == 12) {
				choiceIndex = 0;
				panelHeight = 190;
				background.setVisibility(true);
			}
			if (nextScreen == 13
					|| nextScreen == 14
					|| nextScreen == 15) {
				panelY3 = 55;
				buttonX2 = 345;
				baseY2 = 300;
			}
			if (nextScreen == 16)
			{ 
				panelHeight = 180;
			}
			if (nextScreen == 17)
			{ 
				panelHeight = 180;
			   }
			if (nextScreen == 18)
			{ 
				panelHeight = 180;
			}
			if (nextScreen == 19)
			{ 
				panelHeight = 180;
			}
			if (nextScreen == 21)
			{
				panelHeight = 180;
			}
			if (nextScreen == 22)
			{
				panelHeight = 180;
			}
			if (nextScreen == 24)
			{
				optionIndex = 1;
				panelHeight = 180;
				background.setVisibility(true);
			}

			break;
		case 21:
			TaskPanel.claimed = new boolean[50];
			TaskPanel.scrollY = TaskPanel.originY + 48;
			break;
		case 22:
			loadScene(selectedCar);
			break;
		default:
			break;
		}
		previousState = mode;
		mode = state;
		if (com.jallatro.tools.GameState.touchEnabled && lotteryReady && mode == 6) {
			if (hasMembership&&com.jallatro.tools.GameState.frameCount>=1000) {
				lotteryReady = false;

				lotteryType = 2;
				// switch on to state 19 right away
				setState(19);
			}
		}
	}

	
protected static void drawResultPanel() {
buttonX2 = 330;
		closeButtonX2 = 620;
		panelHeight = 185;
		baseY2 = 110;
		panelY3 = 60; 
		ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false,
				 null);
		updateSlide(); 	
		ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", panelX3, panelY3 + offsetY,
				512, 50, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", panelX3, baseY2 + offsetY,
				512, panelHeight+3, 255, false,null);
		ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite",panelX3, baseY2+panelHeight-1+offsetY,
				512, 55, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "tishi_lite", panelX3+200, panelY3+10+offsetY,
				0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "fuchoubg_lite", panelX3 + 25, baseY2+20+offsetY,
				0, 0, 255, false, null);
		ImageDraw.drawImage(frameBuffer, "", panelX3 + 276, baseY2 + 55+offsetY,
				0, 0, 255, false, null);	 		

		if (GameState.buttonPressed2) {
			ImageDraw.drawImage(frameBuffer, "", buttonX2, baseY2 + panelHeight+offsetY,
					0, 0, 255, false, null);
		} else {
			ImageDraw.drawImage(frameBuffer, "", buttonX2, baseY2 + panelHeight+offsetY,
					0, 0, 255, false, null);
		}
		if (GameState.closeButtonPressed) {
			ImageDraw
					.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3+10+offsetY, 0, 0,
							255, false, null);
		} else {
			ImageDraw
					.drawImage(frameBuffer, "set_closed_lite", closeButtonX2, panelY3+10+offsetY, 0, 0,
							255, false, null);
		} 
 
 

	}

	public static void showCarPick(int carIndex) {
		LoadingDialog.showLoading(MainActivity.appContext, "");
		System.out.println("" + com.jallatro.race.GameScene.isRetryRace);
		if (GameScene.isRetryRace) {
			GameManager.getInstance().reportScore(carIndex,
					GameScene.myCarIconIndex);
		} else {
			GameManager.getInstance().requestData(carIndex);
		}
	}

 
}
