/*
 * Draws one frame of the race HUD and the end-of-race screen onto the shared scene frame buffer,
 * reading static state from GameScene and global game state. Images are painted in call order, so
 * later ones cover earlier ones: gauges, timer, speed, lap counter and minimap, then controls
 * gated by menuState, then the result view and the dialog. The first frame with gameState 2 or 3
 * also runs a one-time settlement, guarded by initialized2.
 */
package com.jallatro.race;

import com.game.net.GameNetManager;
import com.game.model.track.TrackItem;
import com.threed.jpct.SimpleVector;
import com.jallatro.car3d4.SceneConfig;
import com.jallatro.client.MessageManager;
import com.jallatro.data.DataManager;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.ImageDraw;

/**
 * updateFrame reads playerCar, mapData and carModel without null checks, so they must be set
 * before it is called.
 */
public final class ReplayController extends GameScene {
	
	public static void updateFrame() {
		// 绘制背景
		ImageDraw.drawImage(GameScene.frameBuffer, "jiasu_back", 2, 4, 0, 0, 255, false, null);// 加速条背景
		ImageDraw.drawImage(GameScene.frameBuffer,
				"meinv_head_"+GameNetManager.getInstance().getPlayer().getAvatarId(), 23, 35,90, 90, 255, false, null);// 人物
		// 绘制氮气条
		for (int i = 0; i < 10; i++) {
			// Segment i is drawn once speed reaches i tenths of displayScale*timeScale; with that
			// product at 100 and speed 35, segments 0 to 3 show.
			if (GameScene.playerCar.getMoveSpeed() >= GameScene.playerCar.getDisplayScale() * com.jallatro.tools.GameState.timeScale / 10f * i) {	
				ImageDraw.drawImage(GameScene.frameBuffer,
						"jiasu_" + i, 2, 4, 0, 0, 255, false, null);// 氮气
			}
		}
		// 绘制时间
		ImageDraw.drawImage(GameScene.frameBuffer,
				"sudu_text_back", 114, 86, 0, 0, 255, false, null);// 时间背景
		String s = "";
		// Minutes 1, seconds 5 and elapsedTenths 23 give "1:05:3"; the last field is elapsedTenths
		// modulo 10.
		if (GameScene.elapsedSeconds < 10) {
			s += "0" + GameScene.elapsedSeconds;
		} else {
			s += GameScene.elapsedSeconds;
		}
		s = GameScene.elapsedMinutes + ":" + s + ":" + GameScene.elapsedTenths % 10;
		ImageDraw.drawText(GameScene.frameBuffer, s, 134, 94, "game_quan_num", 12);// 时间：分、秒、十分之一秒
		// 绘制当前车速
		ImageDraw.drawImage(GameScene.frameBuffer,
				"sudu_text_back", 80, 120, 0, 0, 255, false, null);// 速度背景
		// Only logs to the console; the readout below is clamped only from below.
		if (GameScene.playerCar.getMoveSpeed() > GameScene.playerCar.getMaxSpeed()) {
			System.out.println("player.getSpeed()"+GameScene.playerCar.getMoveSpeed());
		}
		// This reduces to getRoundedValue() * speed / topSpeed as long as maxSpeed is not zero, so
		// half of topSpeed shows half the scale.
		int k = (int) (com.game.net.GameManager.getInstance().getRoundedValue() * (GameScene.playerCar.getMoveSpeed() / GameScene.playerCar.getMaxSpeed()) * (GameScene.playerCar.getMaxSpeed() / GameScene.playerCar.getDisplayScale()));
		if (k <= 0) {
			k = 0;
		}
		// 补齐为三位数
		s = "";
		// Padded to three digits: 7 becomes "007" and 42 becomes "042", while values of 1000 or
		// more print at full width.
		if (k < 10) {
			s += "00" + k;
		} else if (k >= 10 && k < 100) {
			s += "0" + k;
		} else {
			s += k;
		}
		ImageDraw.drawText(GameScene.frameBuffer, s + "", 112, 129, "game_quan_num", 12);// 数字
		ImageDraw.drawImage(GameScene.frameBuffer,
				"game_km", 152, 129, 0, 0, 255, false, null);// KM/H
		// 绘制圈数
		ImageDraw.drawImage(GameScene.frameBuffer,
				"quanshu", 635, 0, 0, 0, 255, false, null);// 当前圈数
		// cullDistance serves as the lap total; the current lap, repeatCount + 1, is capped at it,
		// so with 3 laps and repeatCount 3 the counter shows 3/3.
		ImageDraw.drawText(GameScene.frameBuffer,	Math.min(GameScene.playerCar.getRepeatCount() + 1, GameScene.cullDistance) + "/" + GameScene.cullDistance, 715, 15, "game_quan_num", 16);// 数字
		// 绘制小地图
		String s1 = "mini_map_" + mapData.getFrameIndex();
		// The minimap frame index selects the row in each SceneConfig table, so every table needs
		// a row for each index mapData can return.
		int i = SceneConfig.offsetTable[mapData.getFrameIndex()][0];// 偏移位置
		int j = SceneConfig.offsetTable[mapData.getFrameIndex()][1];
		int k1 = SceneConfig.sizeTable[mapData.getFrameIndex()][0];// 图片大小
		ImageDraw.drawImage(GameScene.frameBuffer,
				s1, i, j, k1, SceneConfig.sizeTable[mapData.getFrameIndex()][1], 255, false, null);// 小地图
		// 绘制起点标识点
		SimpleVector s1startPos = carModel
				.getTransformedCenter();
		// World units map to minimap pixels at 40 per pixel, with x mirrored and z added; x = 800
		// puts the dot at bounds x + 45 (65 - 20).
		int blue_dot_X = SceneConfig.boundsTable[mapData.getFrameIndex()][0] + 65 - (int) (s1startPos.x / 40);
		int blue_dot_Y = SceneConfig.boundsTable[mapData.getFrameIndex()][1] + 45 + (int) (s1startPos.z / 40);
		ImageDraw.drawImage(GameScene.frameBuffer,
				"start_dot", blue_dot_X, blue_dot_Y, 0, 0, 255, false, null);// 起点标识点
		// The car marker uses the track's head value and a vertical base of 40 rather than 45; x
		// is cast to int before the division by 40.
		int player_car_X = SceneConfig.boundsTable[mapData.getFrameIndex()][0] + 65 - (int) ((SimpleVector) GameScene.playerCar.getTrack()
				.getHeadValue()).x / 40;
		int player_car_Y = SceneConfig.boundsTable[mapData.getFrameIndex()][1] + 40 + (int) ((SimpleVector) GameScene.playerCar.getTrack()
				.getHeadValue()).z / 40;
		ImageDraw.drawImage(GameScene.frameBuffer,
				"red", player_car_X, player_car_Y, 0, 0, 255, false, null);// 当前车辆的标识点
		// 绘制设置按钮
		if (GameScene.menuState >= 15) {
			if (GameScene.menuState > 116) {
				if (com.jallatro.tools.GameState.soundSwitchOn) {
					ImageDraw.drawImage(GameScene.frameBuffer,
							"shengyin_kai", 300, 0, 0, 0, 255, false, null);// 声音开关
				} else {
					ImageDraw.drawImage(GameScene.frameBuffer,
							"shengyin_guan", 300, 0, 0, 0, 255, false, null);// 声音开关
				}
			}
			// Difficulty 0 shows the touch-control label from 116 and is the only case that draws
			// the steering arrows.
			if (com.jallatro.tools.GameState.difficulty == 0) {
				if (GameScene.menuState >= 116) {
					ImageDraw.drawImage(GameScene.frameBuffer,
							"caokong_chuping", 405, 0, 0, 0, 255, false, null);// 操控：触屏
				}
				ImageDraw.drawImage(GameScene.frameBuffer, "turn_left", 50, 350, 0, 0, 255, false, null);// 左箭头
				ImageDraw.drawImage(GameScene.frameBuffer, "turn_right", 600, 350, 0, 0, 255, false, null);// 右箭头
			} else {
				if (GameScene.menuState > 116) {
					ImageDraw.drawImage(GameScene.frameBuffer,
							"caokong_zhongli", 405, 0, 0, 0, 255, false, null);// 操控：重力
				}
			}
		}
		if (GameScene.menuState > 113) {
			ImageDraw.drawImage(GameScene.frameBuffer,
					"jineng_kuang_g1", 691, 272, 0, 0, 255, false, null);// 技能框
			ImageDraw.drawImage(GameScene.frameBuffer,
							"jineng_chongci", 700, 280, 0, 0, 255, false, null);// 喷气
		}
		if (GameScene.menuState > 122) {
			ImageDraw.drawImage(GameScene.frameBuffer,
					"jineng_kuang_g1", effectBaseX, effectBaseY, 0, 0, 255, false, null);// 技能框
			ImageDraw.drawImage(GameScene.frameBuffer,
							"jineng_shandian", effectX, effectY, 0, 0, 255, false, null);// 闪电
		}
		if (gameState == 2
				|| gameState == 3) {
			// Runs once per result: copies elapsedMillis into raceTime, resets elapsedTicks and
			// reports track chapterIndex*10 + levelMinor + 1 (chapter 2, level 3 gives 24);
			// cameraMode below 4 plays WIN, otherwise LOSE.
			if(!initialized2){
				elapsedTicks = 0;
				raceTime = elapsedMillis;
				MessageManager.getInstance().postMsg("login_2", "");
				reportSettlement(GameState.chapterIndex * 10 + GameState.levelMinor + 1, raceTime, cameraMode, ((TrackItem) DataManager.getInstance().getTracks().get(GameState.chapterIndex * 10 + GameState.levelMinor + 1)).getBonusValue(), false);
				System.out.println("pos"+cameraMode);
				if (cameraMode < 4) {
					SoundPlayer.play(SoundManager.WIN);
				} else {
					SoundPlayer.play(SoundManager.LOSE);
				}
				initialized2 = true;
			}
			ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);// 纯黑背景
			ImageDraw.drawImage(GameScene.frameBuffer, "xinshoujiangli", 150, 140, 0, 0, 255, false, null);// "新手奖励"标题
			if(gameState == 2){
				ImageDraw.drawImage(GameScene.frameBuffer, "new_lost", 220,
						15, 0, 0, 255, false, null);// "lost"
				resultPending2 = true;
			}else{
				ImageDraw.drawImage(GameScene.frameBuffer,
						"new_win_back", 255, 100,0,0, 255, false, null);//背景
				ImageDraw.drawImage(GameScene.frameBuffer,
						 "new_win_1", 570, 150,0,0, 255, false, null);//图片
			}
			// Both outcomes leave resultPending2 set and resultStars at 1.
			int starNum = 1;
			resultPending2 = true;
			ImageDraw.drawImage(GameScene.frameBuffer, "btn_jixu_jjsh_1",337, 405, 0, 0, 255, false, null);
					resultStars = starNum;
		}
		
		// Drawn last, so this dialog covers the HUD and any result view.
		if(menuState == 126){
			ImageDraw.drawImage(GameScene.frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);// 纯黑背景
			ImageDraw.drawImage(GameScene.frameBuffer, "duihua_bg", 125, 160, 0, 0, 255, false, null);// 背景
			ImageDraw.drawImage(GameScene.frameBuffer,
					"duihua_jixu", 415, 300,0,0,  255, false, null);//图片
		}	
	}
	protected ReplayController() {
		super(null,null);
	}
}
