package com.jallatro.race;

import com.game.net.config.RaceConfig;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.model.Fighter;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SceneTools;

public class GameScene extends PlayTimerBase {
	public static int gameMode2=0;
	public static Object3D carModel;
	public static RaceConfig opponentInfo;

	public static World gameWorld;

	public static Fighter playerCar;
	public static Fighter[] aiCars;
	
	public static int shakeOffset = 0;

	public static int gameState=0;
	public static int gameMode=0;
	public static int ITEM_BOMB = 1;

	public static boolean exitDialog = false;

	static int sceneCounter;

	int playerIndex = 0;//当前地图玩家对应组号

	/*把选手放在指定起跑位置*/
	private static void placeCarsOnGrid() {
		// 使用曲线方向计算初始角度
		SimpleVector dirVec = (SimpleVector) playerCar.getTrack().getDirectionPoint();
		SimpleVector startVec = (SimpleVector) playerCar.getTrack().getStartPoint();
		float finalAngle = SceneTools.angleBetween(dirVec, startVec);
		// 设置玩家车辆角度
		playerCar.rotateY(finalAngle);

		SimpleVector[] recLt = SceneTools.getBoundingCorners(playerCar, 25);
		SimpleVector leftI = recLt[2];

		SimpleVector leftT = (SimpleVector) playerCar.getTrack().getStartPoint();

		playerCar.moveBy(new SimpleVector(leftT.x + leftI.x, 0, leftI.z + leftT.z));

		playerCar.yawAngle=finalAngle;


		if (gameMode2==0) {//车位错位摆放
			SimpleVector[] recL = SceneTools.getBoundingCorners(playerCar, 40);
			SimpleVector leftC = recL[4];

			SimpleVector[] recL1 = SceneTools.getBoundingCorners(playerCar, 80);
			SimpleVector leftD = recL1[4];

			// Cars 2 and 3 are placed from car 1, and cars 5 and 6 from car 4, so cars 1 and 4
			// must move first. Cars past index 6 are only turned.
			for (int i = 0; i < aiCars.length; i++) {
				switch (i) {
				case 0:
					aiCars[i].translate(SceneTools.getBoundingCorners(playerCar, 50)[6].x, 0, (SceneTools.getBoundingCorners(playerCar, 50)[6].z));
					break;
				case 1:
					aiCars[i].translate(leftC.x, 0, leftC.z);
					break;
				case 2:
					aiCars[i].translate(SceneTools.getBoundingCorners(aiCars[1], 25)[6].x, 0, (SceneTools.getBoundingCorners(aiCars[1], 25)[6].z));
					break;
				case 3:
					aiCars[i].translate(SceneTools.getBoundingCorners(aiCars[1], 50)[6].x, 0, (SceneTools.getBoundingCorners(aiCars[1], 50)[6].z));
					break;
				case 4:
					aiCars[i].translate(leftD.x, 0, leftD.z);
					break;
				case 5:
					aiCars[i].translate(SceneTools.getBoundingCorners(aiCars[4], 25)[6].x, 0, (SceneTools.getBoundingCorners(aiCars[4], 25)[6].z));
					break;
				case 6:
					aiCars[i].translate(SceneTools.getBoundingCorners(aiCars[4], 50)[6].x, 0, (SceneTools.getBoundingCorners(aiCars[4], 50)[6].z));
					break;
				default:
					break;

				}
				aiCars[i].rotateY(finalAngle);
				aiCars[i].yawAngle=finalAngle;
			}
		} else {
			for (int i = 0; i < aiCars.length; i++) {
				if (gameMode2==3||gameMode2==6||gameMode2==1) {
					aiCars[i].placeOnTrack();
				}
			}
		}

		carModel.rotateY(SceneTools.toRadians(180)+finalAngle);

		SimpleVector d7pt=new SimpleVector();

		if (gameMode==ITEM_BOMB) {
			if ((gameMode2==3||gameMode2==6||gameMode2==1) ||(!(GameState.levelIndex>=2))) {
				d7pt=SceneTools.getBoundingCorners(playerCar, 24)[6];
			}else {
				// This branch needs at least five AI cars.
				d7pt=SceneTools.getBoundingCorners(aiCars[4], 24)[6];
			}

		}else {
			d7pt=SceneTools.getBoundingCorners(playerCar, 24)[6];
		}

		carModel.setTransparency(255);

		carModel.translate(d7pt.x, -0.1f, d7pt.z);

		// Level 0 replaces the grid position set above. It also adds a second start line, cloned
		// from carModel, at track point 320 and facing toward point 321.
		if (GameState.levelIndex==0) {//手动摆放玩家车位，创建起点线
			playerCar.clearTranslation();

			playerCar.moveBy(new SimpleVector(leftT.x-10,0,leftT.z+leftI.z));

			playerCar.yawAngle=finalAngle;

			Object3D startgate = carModel.cloneObject();
			startgate.clearTranslation();
			startgate.clearRotation();
			startgate.setName("startLine2");
			float finalAngle2 = SceneTools.angleBetween((SimpleVector)playerCar.getTrack().getPoint(320), (SimpleVector)playerCar.getTrack().getPoint(321));
			SimpleVector leftS=(SimpleVector)playerCar.getTrack().getPoint(320);
			startgate.translate(leftS.x,-0.1f,leftS.z);
			startgate.rotateY(SceneTools.toRadians(180)+finalAngle2);
			gameWorld.addObject(startgate);
		};

		GameScene.updateFocusCamera();
	}

	private static void triggerFinish() {
		// States 5, 3 and 2 block re-entry, so later calls change nothing.
		if (gameState != 5 && gameState!=3 && gameState!=2&&MainActivity.windowFocused) {
			gameState = 5;
			exitDialog = true;
			shakeOffset = 1;
		}
	}

	private static float getHeadingAngle() {
		SimpleVector direction = playerCar.getPointB().calcSub(playerCar.getPointA());

		SimpleVector referenceVector = playerCar.getZAxis(); // 使用Z轴作为参考
		referenceVector.scalarMul(-1); // 反向
		// calcAngle gives an unsigned angle, so a heading to either side gives the same value.
		float angle = direction.calcAngle(referenceVector);

		return angle;
	}

	private float computeCarSpeed(int dig1, int index, int aNumSum) {
		//按aNumSum选择速度系数表，分配PlayerCar和AiCar的赛车速度
		float rateOfLive = 0;
		float[][] candidateArr = null;
		// A negative aNumSum matches no table and leaves candidateArr null.
		if (aNumSum >= 0 && aNumSum <= 5) {
			candidateArr = speedTableLow;
		} else if (aNumSum >= 6 && aNumSum <= 15) {
			candidateArr = speedTableMid;
		}else if (aNumSum >= 16) {
			candidateArr = speedTableHigh;
		}

		if (dig1==playerIndex) {
			// Rows run backwards from index: index 6 reads row 0 and index 2 reads row 4. Column 0
			// is the rate for the player's group, column 1 the rate for the rest, then cost and
			// sell values.
			rateOfLive = candidateArr[Math.abs(index-6)][0];
		}else {
			rateOfLive = candidateArr[Math.abs(index-6)][1];
		}

		aiCars[index].setCostValue((int)candidateArr[Math.abs(index-6)][2]);
		aiCars[index].setSellValue((int)candidateArr[Math.abs(index-6)][3]);
		float scale = playerCar.getBaseScale() * rateOfLive;
		// The player's group is floored at the AI car's base scale and the rest are capped by it.
		// For example, with player base 2, rate 0.8 and AI base 1.8, the player's group gets 1.8
		// and the rest get 1.6.
		if (dig1==playerIndex) {
			scale = scale > aiCars[index].getBaseScale() ? scale : aiCars[index].getBaseScale();
		}else {
			scale = scale < aiCars[index].getBaseScale() ? scale : aiCars[index].getBaseScale();
		}
		return scale;
	}

}
