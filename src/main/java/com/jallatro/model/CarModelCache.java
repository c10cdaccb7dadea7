/*
 * Loads the car, wheel, chassis, scene and effect models from serialized assets and builds game
 * objects from clones of them. loadItems loads the car textures and calls loadCarModels only while
 * carModels is null, then reloads the effect models into the sparse itemModels array on every
 * call. getCarNodes and getCarRoot lazily build eleven hidden menu cars under one scene root in
 * the race world, while createCar assembles a single race car with wheels, shadow and effect units
 * in a world passed in. buildCars and createCar clone from the loaded arrays, so the loaders must
 * run first, and both reuse the currentCar field as scratch.
 */
package com.jallatro.model;

import android.content.Context;
import android.content.res.Resources;

import com.game.items.ItemInventory;
import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.World;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.car3d4.SceneConfig;
import com.jallatro.log.Logger2;
import com.jallatro.tools.AssetLoader;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SceneTools;

import java.io.IOException;

public final class CarModelCache {
	/**
	 * Set by the first getInstance call and returned from then on.
	 */
	public static CarModelCache instance;
	/**
	 * Indexed by car number 0 to 10; carModels, wheelModels and chassisModels share that index and
	 * are filled together by loadCarModels.
	 */
	public Object3D carModels[];
	public Object3D wheelModels[];
	public Object3D chassisModels[];
	/**
	 * Holds only the most recent loadModelSeries result; each call replaces it and release clears
	 * it.
	 */
	public Object3D loadedModels[];
	/**
	 * Becomes the carRoot node in buildCars, with backgroundModel attached to it as the backdrop.
	 */
	private Object3D sceneModel;
	private Object3D backgroundModel;
	public Object3D turntableModel;
	/**
	 * Eleven menu cars, null until the first getCarNodes or getCarRoot call.
	 */
	public Fighter carNodes[];
	private Fighter turntableNode;
	private Fighter carRoot;
	/**
	 * Handed to each car's shadow unit without cloneObject, unlike the body, chassis and wheel
	 * models.
	 */
	public Object3D shadowPlane;
	public Object3D driftMarkPlane;
	Object3D skillModel;
	/**
	 * Scratch slot shared by buildCars and createCar; after either returns it still points at the
	 * last car built.
	 */
	Fighter currentCar;
	public static int loadCount;
	public static Fighter backdrop;
	public static Object3D boostModel = null;
	/**
	 * Sparse: loadItems makes 22 slots and fills only some, so unfilled indices stay null.
	 */
	public Object3D itemModels[];
	public Context context = null;
	public Resources resources = null;

	/**
	 * Hides the parent with transparency -1, adds each part from index 1 up as a child with sort
	 * offset 10000 and culling off, then sets transparency 255 on the part indices listed in
	 * SceneConfig.linkedIds[i]. The hasChild check keeps repeated calls from adding a part twice.
	 * Index 0 is never attached here, though a linkedIds row may still name it.
	 */
	public static void attachParts(Object3D obj3d, int i, Object3D object3d1[]) {
		obj3d.setTransparency(-1);
		for (int j = 1; j < object3d1.length; j++)
			if (!obj3d.hasChild(object3d1[j])) {
				object3d1[j].setSortOffset(10000F);
				object3d1[j].setCulling(false);
				obj3d.addChild(object3d1[j]);
			}

		for (int k = 0; k < SceneConfig.linkedIds[i].length; k++)
			object3d1[SceneConfig.linkedIds[i][k]].setTransparency(255);

	}

	public static com.jallatro.model.CarModelCache getInstance() {
		if (instance == null)
			instance = new com.jallatro.model.CarModelCache();
		return instance;
	}

	/**
	 * Needs loadCarModels to have filled the model arrays and the race world to exist. Each car is
	 * a cloned body with a chassis, four wheels and a shadow, added to the world hidden and
	 * attached under carRoot.
	 */
	private void buildCars() {
		carNodes = new Fighter[11];
		GameState.score += 5;
		// The root and backdrop are created only once; a later call rebuilds the cars under the
		// same root.
		if (carRoot == null) {
			carRoot = new Fighter(sceneModel);
			com.jallatro.race.GameState.world.addObject(carRoot);
			backdrop = new Fighter(backgroundModel);
			carRoot.attachChild(backdrop);
			com.jallatro.race.GameState.world.addObject(backdrop);
			// The 0.1 scale is applied to the root once, not per car.
			carRoot.scale(0.1F);
		}
		for (int i = 0; i < carNodes.length; i++) {
			Logger2.log("makecar", "car".concat(String.valueOf(i)));
			currentCar = null;
			currentCar = new Fighter(carModels[i].cloneObject(),
					GameState.carTypeBoss, "car".concat(String.valueOf(i)));
			currentCar.setMaxSpeed(TuningData.speedSteps[i]);
			currentCar.setDelayRatio(TuningData.rates[i]);
			currentCar.setMoveSpeed(0.0F);
			// Menu cars get a fixed -100 here, where createCar uses the scene progress instead.
			currentCar.speedFactor = -100F;
			currentCar.prepareMesh();
			currentCar.setTopPart(new Fighter(chassisModels[i].cloneObject(),
					GameState.carTypeMycar, "dipan"));
			currentCar.addChild(currentCar.getTopPart());
			currentCar.getTopPart().prepareMesh();
			currentCar.setLeftPart(new Fighter(wheelModels[i].cloneObject(),
					GameState.carTypeMycar, "LunLeftTop"));
			currentCar.addChild(currentCar.getLeftPart());
			// Each wheelPositions row holds four x, y, z triples: columns 0-2 for LunLeftTop, 3-5
			// for LunRightTop, 6-8 for LunLeftBot and 9-11 for LunRightBot.
			currentCar.getLeftPart().translate(
					TuningData.wheelPositions[i][0],
					TuningData.wheelPositions[i][1],
					TuningData.wheelPositions[i][2]);
			currentCar.getLeftPart().prepareMesh();
			currentCar.setRightPart(new Fighter(wheelModels[i].cloneObject(),
					GameState.carTypeMycar, "LunRightTop"));
			currentCar.addChild(currentCar.getRightPart());
			currentCar.getRightPart().translate(
					TuningData.wheelPositions[i][3],
					TuningData.wheelPositions[i][4],
					TuningData.wheelPositions[i][5]);
			// The two right-hand wheels reuse the same wheel mesh turned 180 degrees about Z.
			currentCar.getRightPart().rotateZ(SceneTools.toRadians(180F));
			currentCar.getRightPart().prepareMesh();
			currentCar.setBackPart(new Fighter(wheelModels[i].cloneObject(),
					GameState.carTypeMycar, "LunLeftBot"));
			currentCar.addChild(currentCar.getBackPart());
			currentCar.getBackPart().translate(
					TuningData.wheelPositions[i][6],
					TuningData.wheelPositions[i][7],
					TuningData.wheelPositions[i][8]);
			currentCar.getBackPart().prepareMesh();
			currentCar.setFrontPart(new Fighter(wheelModels[i].cloneObject(),
					GameState.carTypeMycar, "LunRightBot"));
			currentCar.addChild(currentCar.getFrontPart());
			currentCar.getFrontPart().translate(
					TuningData.wheelPositions[i][9],
					TuningData.wheelPositions[i][10],
					TuningData.wheelPositions[i][11]);
			currentCar.getFrontPart().rotateZ(SceneTools.toRadians(180F));
			currentCar.getFrontPart().prepareMesh();
			currentCar.setShadowUnit(new Fighter(shadowPlane));
			currentCar.getShadowUnit().setTexture("car3d_yinying");
			currentCar.addChild(currentCar.getShadowUnit());
			currentCar.getShadowUnit().setTransparency(255);
			currentCar.getShadowUnit().prepareMesh();
			com.jallatro.race.GameState.world.addObject(currentCar.getShadowUnit());
			// Two quarter turns followed by a 0.29 downward shift put the plane under the body;
			// createCar repeats the same three steps.
			currentCar.getShadowUnit().rotateX(SceneTools.toRadians(90F));
			currentCar.getShadowUnit().rotateY(SceneTools.toRadians(90F));
			currentCar.getShadowUnit().shiftBy(0.0F, -0.29F, 0.0F);
			carNodes[i] = currentCar;
			// The whole group goes into the world and is hidden at once, so menu cars stay
			// invisible until something shows them.
			carNodes[i].addGroupToWorld(com.jallatro.race.GameState.world);
			carNodes[i].hideGroup();
			com.jallatro.race.GameState.carRotations[i] = 0.0F;

			// All cars share x 0.45 and z -0.2; only y differs: -0.2 for cars 0, 1 and 6, -0.4 for
			// cars 2, 4 and 5, and 0 for cars 3 and 7 to 10.
			switch (i) {
			case 0:
				carNodes[i].translate(0.45F, -0.2F, -0.2F);
				break;
			case 1:
				carNodes[i].translate(0.45F, -0.2F, -0.2F);
				break;
			case 2:
				carNodes[i].translate(0.45F, -0.4F, -0.2F);
				break;
			case 3:
				carNodes[i].translate(0.45F, 0.0F, -0.2F);
				break;
			case 4:
				carNodes[i].translate(0.45F, -0.4F, -0.2F);
				break;
			case 5:
				carNodes[i].translate(0.45F, -0.4F, -0.2F);
				break;
			case 6:
				carNodes[i].translate(0.45F, -0.2F, -0.2F);
				break;
			case 7:
				carNodes[i].translate(0.45F, 0.0F, -0.2F);
				break;
			case 8:
				carNodes[i].translate(0.45F, 0.0F, -0.2F);
				break;
			case 9:
				carNodes[i].translate(0.45F, 0.0F, -0.2F);
				break;
			case 10:
				carNodes[i].translate(0.45F, 0.0F, -0.2F);
				break;
			case 11:
				carNodes[i].translate(0.45F, 0.0F, -0.2F);
				break;
			}

			// Attaching to carRoot lets the final root translate and the earlier scale act on
			// every car.
			carRoot.attachChild(carNodes[i]);
		}

		// Runs on every call, so the root shifts by another (0, -3, -0.7) each time buildCars
		// runs.
		carRoot.translate(0.0F, -3F, -0.7F);
	}

	/**
	 * Builds race car i in the given world. Each unit is both a child of the car and added to the
	 * world itself, except the spare unit, which is never added to the world, and the bound unit,
	 * which is added but never made a child. itemModels must be loaded, since slots 2, 3, 4, 7,
	 * 12, 13, 19 and 20 are cloned here.
	 */
	public final Fighter createCar(int i, World world, SceneConfig scene) {
		currentCar = null;
		currentCar = new Fighter(carModels[i].cloneObject(),
				GameState.carTypeBoss, "car".concat(String.valueOf(i)));
		currentCar.setMaxSpeed(TuningData.speedSteps[i]);
		// The display scale is driven by the same speedSteps entry as the maximum speed.
		currentCar.setDisplayScale(TuningData.speedSteps[i]);
		currentCar.setMoveSpeed(0.0F);
		// Unlike menu cars, the speed factor starts from the scene's current progress.
		currentCar.speedFactor = scene.getProgress();
		currentCar.prepareMesh();
		world.addObject(currentCar);
		// The guard and hurt effects start hidden and use transparency mode 1 with white
		// additional color.
		currentCar.setGuardEffect(new Fighter(itemModels[3].cloneObject(),
				GameState.carTypeExtra, "Guard"));
		currentCar.addChild(currentCar.getGuardEffect());
		currentCar.getGuardEffect().setAdditionalColor(255, 255, 255);
		currentCar.getGuardEffect().setTransparencyMode(1);
		currentCar.getGuardEffect().setVisibility(false);
		currentCar.getGuardEffect().prepareMesh();
		currentCar.setHurtEffect(new Fighter(itemModels[2].cloneObject(),
				GameState.carTypeExtra, "SkillAni"));
		currentCar.addChild(currentCar.getHurtEffect());
		currentCar.getHurtEffect().setAdditionalColor(255, 255, 255);
		currentCar.getHurtEffect().setTransparencyMode(1);
		currentCar.getHurtEffect().setVisibility(false);
		currentCar.getHurtEffect().prepareMesh();
		currentCar.setTopPart(new Fighter(chassisModels[i].cloneObject(),
				GameState.carTypeMycar, "Dipan()"));
		currentCar.addChild(currentCar.getTopPart());
		currentCar.getTopPart().prepareMesh();
		world.addObject(currentCar.getTopPart());
		currentCar.setLeftPart(new Fighter(wheelModels[i].cloneObject(),
				GameState.carTypeMycar, "LeftTop"));
		currentCar.addChild(currentCar.getLeftPart());
		currentCar.getLeftPart().translate(
				TuningData.wheelPositions[i][0],
				TuningData.wheelPositions[i][1],
				TuningData.wheelPositions[i][2]);
		currentCar.getLeftPart().prepareMesh();
		world.addObject(currentCar.getLeftPart());
		currentCar.getLeftPart().strip();
		currentCar.setRightPart(new Fighter(wheelModels[i].cloneObject(),
				GameState.carTypeMycar, "RightTop"));
		currentCar.addChild(currentCar.getRightPart());
		currentCar.getRightPart().translate(
				TuningData.wheelPositions[i][3],
				TuningData.wheelPositions[i][4],
				TuningData.wheelPositions[i][5]);
		currentCar.getRightPart().rotateZ(SceneTools.toRadians(180F));
		currentCar.getRightPart().prepareMesh();
		world.addObject(currentCar.getRightPart());
		currentCar.setBackPart(new Fighter(wheelModels[i].cloneObject(),
				GameState.carTypeMycar, "LeftBot"));
		currentCar.addChild(currentCar.getBackPart());
		currentCar.getBackPart().translate(
				TuningData.wheelPositions[i][6],
				TuningData.wheelPositions[i][7],
				TuningData.wheelPositions[i][8]);
		currentCar.getBackPart().prepareMesh();
		world.addObject(currentCar.getBackPart());
		currentCar.setFrontPart(new Fighter(wheelModels[i].cloneObject(),
				GameState.carTypeMycar, "RightBot"));
		currentCar.addChild(currentCar.getFrontPart());
		currentCar.getFrontPart().translate(
				TuningData.wheelPositions[i][9],
				TuningData.wheelPositions[i][10],
				TuningData.wheelPositions[i][11]);
		currentCar.getFrontPart().rotateZ(SceneTools.toRadians(180F));
		currentCar.getFrontPart().prepareMesh();
		world.addObject(currentCar.getFrontPart());
		// From level index 2 on, the level j of inventory entry 0 picks the skill model: 1 to 11
		// gives slot 19, 12 or more gives slot 20, and 0 or less falls back to slot 7. For
		// example, j = 12 gives slot 20, and level index 1 always gives slot 7.
		if (com.jallatro.tools.GameState.levelIndex >= 2) {
			int j = ItemInventory.getInstance().getEntry(0).getLevel();
		skillModel = null;
		if (j > 0 && j < 12)
			skillModel = itemModels[19].cloneObject();
		else if (j >= 12)
			skillModel = itemModels[20].cloneObject();
		else
			skillModel = itemModels[7].cloneObject();
		} else {
			skillModel = itemModels[7].cloneObject();
		}
		// The bound unit is added to the world but, unlike the other units, not made a child of
		// the car.
		currentCar.setBoundUnit(new Fighter(skillModel, GameState.carTypeBoss,
				GameState.myCarObjName));
		currentCar.getBoundUnit().silent = false;
		currentCar.getBoundUnit().setAdditionalColor(255, 255, 255);
		currentCar.getBoundUnit().setVisibility(false);
		currentCar.getBoundUnit().prepareMesh();
		world.addObject(currentCar.getBoundUnit());
		currentCar.setShadowUnit(new Fighter(shadowPlane, GameState.carTypeMycar, "Shade"));
		currentCar.getShadowUnit().setTexture("car3d_yinying");
		currentCar.addChild(currentCar.getShadowUnit());
		currentCar.getShadowUnit().setTransparency(255);
		currentCar.getShadowUnit().prepareMesh();
		world.addObject(currentCar.getShadowUnit());
		currentCar.getShadowUnit().rotateX(SceneTools.toRadians(90F));
		currentCar.getShadowUnit().rotateY(SceneTools.toRadians(90F));
		currentCar.getShadowUnit().shiftBy(0.0F, -0.29F, 0.0F);
		currentCar.setHitEffect(new Fighter(itemModels[4].cloneObject(),
				GameState.carTypeBoss, "boosts"));
		currentCar.getHitEffect().setVisibility(false);
		currentCar.addChild(currentCar.getHitEffect());
		currentCar.getHitEffect().prepareMesh();
		world.addObject(currentCar.getHitEffect());
		// Slots 12 and 13 hold the same spark model mirrored: slot 12 is shifted +4 on x and
		// turned +10 degrees, slot 13 -4 and -10 degrees.
		currentCar.setAuraUnit(new Fighter(itemModels[12].cloneObject(), GameState.carTypeMycar, "CollLeft"));
		currentCar.getAuraUnit().setVisibility(false);
		currentCar.addChild(currentCar.getAuraUnit());
		currentCar.getAuraUnit().prepareMesh();
		world.addObject(currentCar.getAuraUnit());
		currentCar.setLinkedUnit(new Fighter(itemModels[13].cloneObject(),
				GameState.carTypeMycar, "CollRight"));
		currentCar.getLinkedUnit().setVisibility(false);
		currentCar.addChild(currentCar.getLinkedUnit());
		currentCar.getLinkedUnit().prepareMesh();
		world.addObject(currentCar.getLinkedUnit());
		currentCar.setSpareUnit(new Fighter(itemModels[12].cloneObject(), GameState.carTypeBoss, "hurt"));
		currentCar.addChild(currentCar.getSpareUnit());
		currentCar.getSpareUnit().setTransparency(255);
		currentCar.getSpareUnit().setVisibility(false);
		currentCar.getSpareUnit().prepareMesh();
		// The spare unit shows while the car is struck, and a struck car does not attack (tryAttack).
		currentCar.setPartnerUnit(currentCar.getSpareUnit());

		return currentCar;
	}

	public int itemIndices[] = { 3, 6, 7, 8, 13, 15, 18, 19, 20, 22, 23,
										24, 25, 28, 29, 30, 32, 33 };

	/**
	 * Returns at once on null resources. The car textures and car models load only on the first
	 * call, while carModels is null. Every call reloads the effect models into a fresh itemModels
	 * array and replaces boostModel, shadowPlane and driftMarkPlane. An IOException stops the
	 * remaining loads and is only printed.
	 */
	public final void loadItems(Resources resources) {
		if (resources == null) {
			return;
		}
				
		try {
							
			Long sTime = System.currentTimeMillis();
			
			if (carModels == null) {
				// The texture keys car0t, car1t and so on must exist before loadCarModels, which
				// applies them by name.
				for (int i = 0; i < com.jallatro.tools.GameState.maxLevel; i++) {
					TextureLoader.loadTexture(resources, "car" + i + "t", "car/car" + i + ".png", true);
				}
				TextureLoader.loadTexture(resources, "dipan", "car/dipan.png", true);
				loadCarModels(resources);
			}
			boostModel = Loader.loadSerializedObject(AssetLoader.openAsset("models/item/jiasudai.ser"));
			// Also built inside loadCarModels; this later assignment replaces it with a new plane
			// of the same size.
			shadowPlane = Primitives.getPlane(1, 20F);
			driftMarkPlane = Primitives.getPlane(1, 10F);
			driftMarkPlane.setTexture("drift_mark");
			driftMarkPlane.setTransparency(5);
			// Slots 2, 3, 4, 7, 9, 10, 12, 13, 14, 15, 17, 18, 19 and 20 are filled below; the
			// rest stay null and are skipped by the final loop.
			itemModels = new Object3D[22];
			String base = "models/item/";
			String dao = ".ser";
			
			itemModels[2] = Loader.loadSerializedObject(resources.getAssets().open(base + "sfjn" + dao));
			itemModels[2].setTexture("SHIFANG.PNG");
			itemModels[2].setTransparency(255);
			itemModels[2].calcBoundingBox();
			itemModels[2].calcNormals();
			itemModels[2].calcBoundingBox();
			itemModels[2].build();
			Logger2.log("skillMod", "sfjn");
			
			itemModels[3] = Loader.loadSerializedObject(resources.getAssets().open(base + "cidun" + dao));
			itemModels[3].setTexture("pingzhang");
			itemModels[3].setCulling(false);
			itemModels[3].setTransparency(255);
			itemModels[3].setScale(0.8F);
			itemModels[3].translate(0.0F, 0.0F, 0.0F);
			itemModels[3].setAdditionalColor(255, 255, 255);
			itemModels[3].calcNormals();
			itemModels[3].calcBoundingBox();
			itemModels[3].build();
			Logger2.log("skillMod", "hudun2");
			
			itemModels[4] = Loader.loadSerializedObject(resources.getAssets().open(base + "penhuo" + dao ));
			itemModels[4].setTexture("penqi0");
			itemModels[4].setTransparency(255);
			itemModels[4].setCulling(false);
			itemModels[4].setAdditionalColor(255, 255, 255);
			itemModels[4].translate(0.0F, 0.0F, 0.0F);
			itemModels[4].calcNormals();
			itemModels[4].calcBoundingBox();
			itemModels[4].build();
			Logger2.log("skillMod", "penqi2");
			
			itemModels[7] = Loader.loadSerializedObject(resources.getAssets().open(base + "daodan" + dao ));
			itemModels[7].setTexture("PENQI_A.PNG");
			itemModels[7].setCulling(false);
			itemModels[7].setTransparency(255);
			itemModels[7].setAdditionalColor(255, 255, 255);
			itemModels[7].translate(0.0F, -5F, 12F);
			itemModels[7].calcNormals();
			itemModels[7].calcBoundingBox();
			itemModels[7].build();
			Logger2.log("skillMod", "daodan");
			
			itemModels[9] = Loader.loadSerializedObject(resources.getAssets().open(base + "bomb" + dao ));
			itemModels[9].setTexture("BOMB.PNG");
			itemModels[9].setTransparency(255);
			itemModels[9].setAdditionalColor(255, 255, 255);
			itemModels[9].translate(0.0F, -0.5F, 0.0F);
			itemModels[9].calcNormals();
			itemModels[9].calcBoundingBox();
			itemModels[9].build();
			
			itemModels[10] = Loader.loadSerializedObject(resources.getAssets().open(base + "leidian" + dao ));
			itemModels[10].setTexture("PENQI_A.PNG");
			itemModels[10].setTransparency(255);
			itemModels[10].setTransparencyMode(1);
			itemModels[10].setAdditionalColor(255, 255, 255);
			itemModels[10].translate(0.0F, -0.5F, 0.0F);
			itemModels[10].setCulling(false);
			itemModels[10].calcNormals();
			itemModels[10].calcBoundingBox();
			itemModels[10].build();
			
			itemModels[12] = Loader.loadSerializedObject(resources.getAssets().open(base + "huohua" + dao ));
			itemModels[12].setTexture("HUOHUA.PNG");
			itemModels[12].setTransparency(255);
			itemModels[12].setAdditionalColor(255, 255, 255);
			itemModels[12].setTransparencyMode(1);
			itemModels[12].translate(4.0F, 0.0F, 4F);
			itemModels[12].rotateY(SceneTools.toRadians(10F));
			itemModels[12].setCulling(false);
			itemModels[12].calcNormals();
			itemModels[12].calcBoundingBox();
			itemModels[12].build();
			
			
			// The same spark asset is loaded a second time so slot 13 is its own object and can
			// take the mirrored offset.
			itemModels[13] = Loader.loadSerializedObject(resources.getAssets().open(base + "huohua" + dao ));
			itemModels[13].setTexture("HUOHUA.PNG");
			itemModels[13].setTransparency(255);
			itemModels[13].setAdditionalColor(255, 255, 255);
			itemModels[13].setTransparencyMode(1);
			itemModels[13].translate(-4.0F, 0.0F, 4F);
			itemModels[13].rotateY(SceneTools.toRadians(-10F));
			itemModels[13].setCulling(false);
			itemModels[13].calcNormals();
			itemModels[13].calcBoundingBox();
			itemModels[13].build();
			
			
			// Slots 14, 15, 17 and 18 skip calcNormals and calcBoundingBox and are only built.
			itemModels[14] = Loader.loadSerializedObject(resources.getAssets().open(base + "bomb_test" + dao ));
			itemModels[14].setTexture("car_bomb0");
			itemModels[14].setTransparency(255);
			itemModels[14].setAdditionalColor(255, 255, 255);
			itemModels[14].translate(0.0F, -5F, 12F);
			itemModels[14].rotateX(SceneTools.toRadians(180F));
			itemModels[14].setScale(1.5F);
			itemModels[14].setCulling(false);
			itemModels[14].build();
			
			itemModels[15] = Loader.loadSerializedObject(resources.getAssets().open(base + "shandian" + dao ));
			itemModels[15].setTexture("shandian");
			itemModels[15].setTransparency(255);
			itemModels[15].setAdditionalColor(255, 255, 255);
			itemModels[15].setCulling(false);
			itemModels[15].build();
			
			itemModels[17] = Loader.loadSerializedObject(resources.getAssets().open(base + "buff_naoz" + dao ));
			itemModels[17].setTexture("zt_r");
			itemModels[17].setTransparency(255);
			itemModels[17].setAdditionalColor(255, 255, 255);
			itemModels[17].setCulling(false);
			itemModels[17].build();
			
			itemModels[18] = Loader.loadSerializedObject(resources.getAssets().open(base + "buff_3buff" + dao ));
			itemModels[18].setTexture("zt_r");
			itemModels[18].setTransparency(255);
			itemModels[18].setAdditionalColor(255, 255, 255);
			itemModels[18].setCulling(false);
			itemModels[18].build();
			
			itemModels[19] = Loader.loadSerializedObject(resources.getAssets().open(base + "daodan2" + dao ));
			itemModels[19].setTexture("dao_s");
			itemModels[19].setCulling(false);
			itemModels[19].setTransparency(255);
			itemModels[19].setAdditionalColor(255, 255, 255);
			itemModels[19].translate(0.0F, -5F, 12F);
			itemModels[19].calcNormals();
			itemModels[19].calcBoundingBox();
			itemModels[19].build();
			
			itemModels[20] = Loader.loadSerializedObject(resources.getAssets().open(base + "daodan3" + dao ));
			itemModels[20].setTexture("dao_s");
			itemModels[20].setCulling(false);
			itemModels[20].setTransparency(255);
			itemModels[20].setAdditionalColor(255, 255, 255);
			itemModels[20].translate(0.0F, -5F, 12F);
			itemModels[20].calcNormals();
			itemModels[20].calcBoundingBox();
			itemModels[20].build();
			
			// The final pass names each filled slot "Item" plus its index and compresses,
			// compiles, builds and strips it. Strip comes last, after compile and build.
			for (int j = 0; j < itemModels.length; j++)
				if (itemModels[j] != null) {
					itemModels[j].setName((new StringBuilder("Item")).append(j).toString());
					itemModels[j].getMesh().compress();
					itemModels[j].compile();
					itemModels[j].build();
					itemModels[j].strip();
				}
			// The loader cache is cleared and memory compacted only after every model has loaded.
			Loader.clearCache();
			MemoryHelper.compact();
			Long eTime = System.currentTimeMillis();
			Logger2.log("sTime", String.valueOf(eTime - sTime));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final Object3D[] getItemModels() {
		return itemModels;
	}

	/**
	 * Loads files named path_0.ser up to path_(modelCount-1).ser; for example, path "fx" with
	 * count 2 loads fx_0.ser and fx_1.ser. A count of 0 returns an empty array. Each model is
	 * named with the literal word "path", giving path0--, path1-- and so on, whatever the argument
	 * is.
	 */
	public final Object3D[] loadModelSeries(String path, int modelCount) {
		loadedModels = new Object3D[modelCount];
		for (int k = 0; k < loadedModels.length; k++) {
			loadedModels[k] = Loader.loadSerializedObject(AssetLoader.openAsset(((new StringBuilder(path)).append("_").append(k)).toString()
					.concat(".ser")));
			
			System.out.println("LoadFile.loadf(path + + i + .ser)"+
					((new StringBuilder(path)).append("_").append(k)).toString()
							.concat(".ser"));
			
			loadedModels[k].setName((new StringBuilder("path")).append(k).append("--").toString());
			loadedModels[k].getMesh().compress();
			loadedModels[k].compile();
			loadedModels[k].build();
			loadedModels[k].strip();
		}

		return loadedModels;
	}

	/**
	 * Null until loadItems has run.
	 */
	public final Object3D getPlaneModel() {
		return driftMarkPlane;
	}

	/**
	 * Returns at once on null resources. For each of the eleven cars it loads the body, the _lz
	 * wheel and the _dp chassis from models/car/car{i}/, then the turntable, scene and background
	 * models and the shadow plane. Any exception is swallowed, so the slot that failed and every
	 * later slot stay null.
	 */
	public final void loadCarModels(Resources resources) {
		if (resources == null) {
			return;
		}
		try {			
			carModels = new Object3D[11];
			wheelModels = new Object3D[11];
			chassisModels = new Object3D[11];
			for (int i = 0; i < carModels.length; i++) {
				carModels[i] =  Loader.loadSerializedObject(resources.getAssets().open(
						"models/car/car" + i + "/car" + i + ".ser"));
				// Applies the texture by the key loadItems registered, so the texture must be
				// loaded before this call.
				carModels[i].setTexture("car" + i + "t");
				carModels[i].translate(0.0F, 0.2F, 0.0F);
				carModels[i].setName("carT".concat(String.valueOf(i)));
				carModels[i].getMesh().compress();
				carModels[i].compile();
				carModels[i].build();
				carModels[i].strip();
				carModels[i].setVirtualizer(GameState.virtualizer);
				
				wheelModels[i] = Loader.loadSerializedObject(resources.getAssets().open(
						"models/car/car" + i + "/car" + i + "_lz.ser"));
				wheelModels[i].getMesh().compress();
				wheelModels[i].setTexture("car" + i + "t");
				wheelModels[i].setAdditionalColor(255, 255, 255);
				wheelModels[i]
						.setName("carLunT".concat(String.valueOf(i)));
				wheelModels[i].getMesh().compress();
				wheelModels[i].compile();
				wheelModels[i].build();
				wheelModels[i].strip();
				wheelModels[i].setVirtualizer(GameState.virtualizer);
				
				chassisModels[i] = Loader.loadSerializedObject(resources.getAssets().open(
						"models/car/car"  + i + "/car" + i + "_dp.ser"));
				chassisModels[i].setTexture("dipan");
				chassisModels[i].setName("carDiPanT".concat(String.valueOf(i)));
				chassisModels[i].getMesh().compress();
				chassisModels[i].setAdditionalColor(255, 255, 255);
				chassisModels[i].getMesh().compress();
				chassisModels[i].compile();
				chassisModels[i].build();
				chassisModels[i].strip();
				chassisModels[i].setVirtualizer(GameState.virtualizer);
				
				// Advances progress by one per completed car, eleven steps in all when every car
				// loads.
				GameState.addProgress(1);
			}				
			turntableModel = Loader.loadSerializedObject(resources.getAssets().open(
					"models/turntable/saiche.ser"));
			turntableModel.setTexture("trail37");
			turntableModel.getMesh().compress();
			turntableModel.compile();
			turntableModel.build();
			turntableModel.strip();
			
			sceneModel = Loader.loadSerializedObject(resources.getAssets().open(
					"models/scene/atmzs_0.ser"));
			sceneModel.setCulling(false);
			sceneModel.setTexture("atmzs");
			sceneModel.getMesh().compress();
			sceneModel.compile();
			sceneModel.build();
			sceneModel.strip();
			sceneModel.setAdditionalColor(255, 255, 255);
			
			backgroundModel = Loader.loadSerializedObject(resources.getAssets().open(
					"models/scene/atmzs_1.ser"));
			backgroundModel.setTexture("atmzsbj");
			backgroundModel.getMesh().compress();
			backgroundModel.setAdditionalColor(255, 255, 255);
			backgroundModel.compile();
			backgroundModel.build();
			backgroundModel.strip();
			backgroundModel.setCulling(false);
			
			shadowPlane = Primitives.getPlane(1, 20F);
		} catch (Exception exception) {
		}
	}

	/**
	 * Built once and cached. If the turntable model was never loaded, it is loaded here through
	 * the resources field rather than a parameter. The node is placed at (-1, -3, 12), scaled by
	 * 0.8, given sort offset -100000 and added to the race world hidden.
	 */
	public final Fighter getTurntableNode() {
		if (turntableNode == null) {
			if (turntableModel == null) {
				try {
					turntableModel = Loader
							.loadSerializedObject(resources.getAssets().open("models/turntable/saiche.ser"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				turntableModel.setTexture("trail37");
				turntableModel.getMesh().compress();
				turntableModel.compile();
				turntableModel.build();
				turntableModel.strip();
			}
			turntableNode = new Fighter(turntableModel);
			turntableNode.prepareMesh();
			turntableNode.setTransparency(255);
			turntableNode.setCulling(false);
			turntableNode.setSortOffset(-100000F);
			turntableNode.setTransparencyMode(1);
			turntableNode.translate(-1F, -3F, 12F);
			turntableNode.scale(0.8F);
			turntableNode.addToWorld(com.jallatro.race.GameState.world);
			turntableNode.setVisibility(false);
		}
		return turntableNode;
	}

	/**
	 * Builds the menu cars on first use, which needs the car models loaded.
	 */
	public final Fighter[] getCarNodes() {
		if (carNodes == null)
			buildCars();
		return carNodes;
	}

	/**
	 * Unlike getCarNodes it never builds anything, so it returns null before the cars exist.
	 */
	public final Fighter[] peekCarNodes() {
		return carNodes;
	}

	/**
	 * Drops the last car built here (after a race, the last race car made, with its units) and the
	 * last model series, so they can be collected. The source models and menu car nodes stay.
	 */
	public final void release() {
		currentCar = null;
		loadedModels = null;
	}

	/**
	 * Builds the cars along with the root on first use, so the root never comes back without its
	 * cars.
	 */
	public final Fighter getCarRoot() {
		if (carRoot == null)
			buildCars();
		return carRoot;
	}
}
