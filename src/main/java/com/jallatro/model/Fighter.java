/*
 * Models a unit on a race track, built on a jPCT object: it holds stat tables, attack timers and
 * the child objects it spawns as effects. tryAttack compares its timers with GameScene.currentTime
 * and, when a randomized check passes, calls spawnEffect. spawnEffect then tints hitEffect, builds
 * and attaches a guard mesh, relaunches boundUnit or builds a hurtEffect, and plays sounds.
 * loadTrack walks a CircularList of waypoints to keep pointA to pointD ahead of the unit, and
 * placeOnTrack drops the unit at a random waypoint ahead of the player car. updatePosition moves
 * an engaged unit and respawns it once it no longer projects onto the screen. Much state is shared
 * through static GameScene, GameHud and GameState fields, and the part, shadow, hitEffect,
 * partnerUnit and boundUnit references must be set before the methods that use them, because
 * several of those methods do not check for null.
 */
package com.jallatro.model;

import android.util.Log;

import com.game.net.GameManager;
import com.game.items.ItemInventory;
import com.threed.jpct.CollisionListener;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.log.Logger2;
import com.jallatro.race.GameHud;
import com.jallatro.race.GameScene;
import com.jallatro.race.GameScreen;
import com.jallatro.race.GameState;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.CircularList;
import com.jallatro.tools.SceneTools;

import java.util.ArrayList;

/**
 * 3D 载具 / 任务单位实体
 */
public final class Fighter extends Model3D {

  Object3D shadowModel = null;
  Object3D glowModel = null;

  /**
   * shadowUnit is shown and hidden together with the parts; setGroupVisible dereferences it
   * without a null check.
   */
  Fighter shadowUnit = null, spareUnit = null;
  /**
   * Set by placeOnTrack from the angle between two consecutive waypoints, then applied with
   * rotateY.
   */
  public float yawAngle = 0.0F;
  /**
   * Remembers the last name passed to setTexture, so a repeated name is not sent to the engine
   * again.
   */
  public String textureName = "";
  /**
   * spawnEffect plays its sounds when this flag is set or the unit is not a boss, and also writes
   * timing logs when it is set.
   */
  public boolean silent;

  /**
   * upgradeLevel stays within 0 to 10 because addUpgradeLevel clamps it.
   */
  int rank, upgradeLevel, ammo;

  /**
   * moveSpeed is capped at maxSpeed by setMoveSpeed and drives the part rotation in wobbleParts.
   * addUpgradeLevel and placeOnTrack write maxSpeed and displayScale together.
   */
  float moveSpeed = 0.0F, maxSpeed = 0.0F, displayScale = 0.0F;
  /**
   * baseScale is the base for upgrades: addUpgradeLevel sets maxSpeed to baseScale * (1 + 0.05 *
   * upgradeLevel).
   */
  float damage = 0.0F, armor = 0.0F, baseScale = 0.0F;
  public float speedFactor;
  int costValue, sellValue;
  float delayRatio = 0.0F;

  public boolean enabled = false;
  public boolean touchingWall, blinking;
  /**
   * Projectile unit relaunched from this unit's center by skill 8; setBoundUnit gives it a fresh
   * track.
   */
  Fighter boundUnit = null;
  boolean hurtEffectUnused = false;
  public boolean guardOn = false;

  /**
   * Sub-objects that move with the unit. addGroupToWorld and wobbleParts require them to be
   * non-null, while hideGroup and showGroup skip null ones.
   */
  Fighter topPart = null, leftPart = null, rightPart = null, backPart = null,
      frontPart = null;
  /**
   * hurtEffect is rebuilt by skills 9 and 11, and skill 11 first clears the previous one, so it
   * must already be set.
   */
  Fighter auraUnit = null, linkedUnit = null, hurtEffect = null;
  /**
   * tryAttack does nothing while this partner is visible.
   */
  Fighter partnerUnit = null;
  /**
   * The modes are compared with commandKind; updatePosition only counts a hit when commandKind is
   * MODE_IDLE.
   */
  public static int MODE_IDLE = 0, MODE_PATROL = 1, MODE_CHARGE = 2;

  public boolean hasTarget;

  /**
   * rangeTiles comes from configureByRank and becomes the missile speed in skill 8. fireIntervalMs
   * and reloadMs are the effect durations tryAttack passes for the primary and secondary skill.
   */
  int strikeCount = 0, rangeLevel = 0, dropCount = 0, cooldownMs = 0, fireIntervalMs = 0, reloadMs = 0,
      rangeTiles =
      0;
  float speedMultiplier = 0.0F;
  int sightRange = 0;
  float attackMultiplier = 0.0F;
  int attackDelayMs = 0;
  float critChance = 0.0F;
  int hpBonus = 0, skillCooldownMs = 0;
  float dodgeChance = 0.0F;
  int shieldMs = 0;

  // 攻击周期
  Long attackPeriod = 0L, secondaryPeriod = 0L, tertiaryPeriod = 0L;
  Long quaternaryPeriod = 0L, quinaryPeriod = 0L, senaryPeriod = 0L;
  // 下次攻击时间
  Long nextAttackAt = 0L, nextSecondaryAt = 0L, nextTertiaryAt = 0L;

  /**
   * expireAt is an absolute time on the GameScene.currentTime clock; spawnEffect sets it on effect
   * objects as now plus the effect's duration.
   */
  Long startTime = 0L, expireAt = 0L;
  /**
   * Skill ids select spawnEffect branches: 0-3 boost tint, 4-7 guard mesh, 8 missile, 9 hurt
   * stone, 11 flash.
   */
  int skillId, secondarySkillId, effectType;

  /**
   * Four consecutive waypoints starting at the track head, refreshed by loadTrack.
   */
  SimpleVector pointA, pointB, pointC, pointD;

  /**
   * currentIndex holds the track's move count after the last advance in loadTrack, and skill 8
   * copies it into boundUnit.layerIndex.
   */
  int currentIndex = 0;
  /**
   * Laps counted by loadTrack as (moves + 2) / size once moves reach size; with size 100 and 150
   * moves it is 152 / 100 = 1.
   */
  int repeatCount = 0;



  /**
   * Accumulated animation progress for advanceFade and advanceAnimation; spawnEffect resets it to
   * 0 on every effect it shows.
   */
  float fadeTime = 0.0F;

  /**
   * Set by setCommand and startRetreat, and cleared by updatePosition when it respawns the unit.
   */
  boolean engaged = false;
  /**
   * Guard effects get 0.08 here; only stored and returned by getAnimRate.
   */
  float animRate = 0.0F;
  public boolean dying;
  Fighter guardEffect = null, hitEffect = null;
  int layerIndex = 0;
  public long spawnTime;
  int bulletType = 0;
  /**
   * Both are -1 until setCommand or startRetreat runs. updatePosition treats commandType 2 and 3
   * as mirrored sideways moves and any other value as a forward pitch.
   */
  int commandKind = -1, commandType = -1;
  public int baseLevel = 1, slotIndex, baseCount = 2;
  public boolean boss = false;
  public Fighter owner = null;
  /**
   * Waypoint list of this unit; findTarget and skill 9 read its limit, and tryAttack reads its
   * head depth.
   */
  CircularList track = null;
  public float hitRadius = 0.0F;

  /**
   * Plays one of three clips picked by SceneTools.randomInt(0, 2); a value outside 0 to 2 plays
   * nothing.
   */
  public static void playRandomClip() {
    switch (SceneTools.randomInt(0, 2)) {
      case 0:
        SoundPlayer.play(SoundManager.DEF1);
        return;
      case 1:
        SoundPlayer.play(SoundManager.DEF2);
        return;
      case 2:
        SoundPlayer.play(SoundManager.DEF3);
        return;
    }
  }

  public final SimpleVector getPointA() {
    return pointA;
  }

  public final SimpleVector getPointB() {
    return pointB;
  }

  /**
   * Rotations add up on every call: with moveSpeed 3 each of the four parts turns by -150 degrees
   * about X. topPart is left out, and all four rotated parts must be non-null.
   */
  public final void wobbleParts() {
    leftPart.rotateX(SceneTools.toRadians(-moveSpeed * 50));
    rightPart.rotateX(SceneTools.toRadians(-moveSpeed * 50));
    backPart.rotateX(SceneTools.toRadians(-moveSpeed * 50));
    frontPart.rotateX(SceneTools.toRadians(-moveSpeed * 50));
  }

  public final Long getNextAttackAt() {
    return this.nextAttackAt;
  }



  public final int getBulletType() {
    return bulletType;
  }

  public final int getEffectType() {
    return effectType;
  }

  public final Fighter getPartnerUnit() {
    return this.partnerUnit;
  }

  public final float getAnimRate() {
    return this.animRate;
  }

  /**
   * Schedules each of the three timers one period after now. Without this call nextAttackAt stays
   * 0, so the first due-time check in tryAttack passes at once.
   */
  public final void resetTimers() {
    this.nextSecondaryAt = GameScene.currentTime + secondaryPeriod;
    this.nextAttackAt = GameScene.currentTime + attackPeriod;
    this.nextTertiaryAt = GameScene.currentTime + tertiaryPeriod;
  }

  /**
   * The primary attack needs the due time to have passed, no global pvpActive flag, an extra
   * random delay of 0 to 15 s to have passed, and a coin flip. For example, with nextAttackAt
   * 10000 and a random value of 7, currentTime must reach 17000.
   */
  public final void tryAttack() {
    // partnerUnit must be non-null, or this throws.
    if (!partnerUnit.getVisibility()) {
      if (nextAttackAt <= GameScene.currentTime && !GameHud.pvpActive && (nextAttackAt
              + SceneTools.randomInt(0, 15) * 1000) <= GameScene.currentTime
              && SceneTools.randomBoolean()) {
        // Skills 8 and 9 seek the bound unit's track to this unit's current head depth, then
        // switch skillId to 9 for good. boundUnit and its track must already exist.
        if (skillId == 8 || skillId == 9) {
          boundUnit.track.seekTo(track.getHeadNode().getParent().getDepth());
          skillId = 9;
        }
        spawnEffect(skillId, fireIntervalMs);
        nextAttackAt = GameScene.currentTime + attackPeriod;
        // pvpActive is a global flag, so while it stays set no unit fires another primary attack;
        // the HUD bar is reset alongside it.
        GameHud.pvpActive = true;
        GameScene.barOffset = 0;
        GameScene.barFraction = 0.0F;
        GameScene.setResultState(5);
      }
      // The secondary attack is for bosses only and uses the same random extra delay and coin flip
      // as the primary.
      if (boss && nextSecondaryAt <= GameScene.currentTime && (nextSecondaryAt
              + SceneTools.randomInt(0, 15) * 1000) <= GameScene.currentTime
              && SceneTools.randomBoolean()) {

        // While hitEffect is still visible nothing fires and nextSecondaryAt is not moved, so the
        // check repeats on the next call.
        if (!hitEffect.getVisibility()) {
          spawnEffect(secondarySkillId, reloadMs);
          Logger2.log("speed", upgradeLevel + "");
          // Each secondary firing raises upgradeLevel by one, up to 10, which also recomputes
          // maxSpeed and displayScale from baseScale.
          addUpgradeLevel(1);
          Logger2.log("speed--", upgradeLevel + "");
          nextSecondaryAt = GameScene.currentTime + secondaryPeriod;
        }
      }
    }
  }

  public final void touchPoints() {
    SimpleVector point = pointA;
  }

  public final int getSkillId() {
    return skillId;
  }

  public final int getSecondarySkillId() {
    return secondarySkillId;
  }

  public final int getRank() {
    return rank;
  }

  public final int getCooldownMs() {
    return cooldownMs;
  }

  public final int getFireIntervalMs() {
    return fireIntervalMs;
  }

  public final int getReloadMs() {
    return reloadMs;
  }



  /**
   * The mesh is compressed and normals and bounds are computed before build; strip comes last
   * because it drops data that is only needed up to build.
   */
  public final void prepareMesh() {
    getMesh().compress();
    calcNormals();
    calcBoundingBox();
    this.build(true);
    strip();
  }



  public final Fighter getOwner() {
    return owner;
  }



  public final boolean isEngaged() {
    return this.engaged;
  }

  /**
   * Respawns the unit ahead of the player once it is engaged and its center no longer projects to
   * the frame buffer. An IDLE command also adds one to the selected hit count.
   */
  public final void updatePosition() {
    if (Interact2D.projectCenter3D2D(GameScene.frameBuffer, this) == null && this.engaged) {
      placeOnTrack();
      engaged = false;
      setGroupVisible(true);
      if (commandKind == Fighter.MODE_IDLE) {
        GameManager.getInstance();
        GameManager.updateProgress(18, 1);
        GameScreen.setHitCount(GameScreen.getSelectedHits() + 1);
        GameScreen.applyAim(1, false);
      }

    }
    else {
      // This branch also runs for any unit that is not engaged, so callers decide when to call the
      // method. Type 2 rolls +50 degrees and moves against the camera Z axis by moveSpeed *
      // brakeFactor, type 3 mirrors that, and other types pitch -50 degrees; every case then drops
      // 2 units in Y.
      if (this.commandType == 2) {
        rotateZ(SceneTools.toRadians(50));
        SimpleVector aux6 = GameScene.camera.getZAxis();
        aux6.scalarMul(-moveSpeed * GameScene.brakeFactor);
        this.translate(aux6);
        this.translate(new SimpleVector(0, -2, 0));
      } else if (this.commandType == 3) {
        rotateZ(SceneTools.toRadians(-50));
        SimpleVector aux6 = GameScene.camera.getZAxis();
        aux6.scalarMul(moveSpeed * GameScene.brakeFactor);
        this.translate(aux6);
        this.translate(new SimpleVector(0, -2, 0));
      } else {
        rotateX(SceneTools.toRadians(-50));
        this.translate(new SimpleVector(0, -2, 0));
      }
    }

  }

  /**
   * Wraps an engine object; all stats keep their field defaults until set.
   */
  public Fighter(com.threed.jpct.Object3D aux1) {
    super(aux1);
  }

  /**
   * Stores the display slot and gives the engine object the given name.
   */
  public Fighter(Object3D aux1, int displayIndex, String entityName) {
    super(aux1);
    this.slotIndex = displayIndex;
    this.setName(entityName);
  }



  /**
   * Places the unit ahead of the player car; maxSpeed and displayScale both receive a new random
   * value between 3.0 and 4.8.
   */
  public final void placeOnTrack() {
    SimpleVector aux1 = getTransformedCenter();
    // Translating by the negated center and clearing rotation brings the unit back to the origin,
    // so the later translate is absolute rather than relative to the old position.
    aux1.scalarMul(-1);
    this.translate(aux1);
    this.clearRotation();

    // 在玩家前方的赛道上随机取一个路点
    int curIndex = GameScene.playerCar.track.getHeadNode().getParent().getDepth();
    // Adding the track size before the modulo keeps the index non-negative; with size 200, head
    // 180 and offset 50 the result is (50 + 180 + 200) % 200 = 30.
    int randomOffset = SceneTools.randomInt(40, 80);
    int aTrackIndex = (randomOffset + curIndex + GameScene.playerCar.track.getSize())
        % GameScene.playerCar.track.getSize();
    // In race mode 3 a non-zero range from trackInfo replaces the default offset range of 40 to
    // 80.
    if (GameScene.getRaceMode() == 3 && GameScene.trackInfo != null) {
      if (GameScene.trackInfo.getRangeMin() != 0 && GameScene.trackInfo.getRangeMax() != 0) {
        int auxInt = SceneTools.randomInt(GameScene.trackInfo.getRangeMin(),
            GameScene.trackInfo.getRangeMax());
        aTrackIndex = (auxInt + curIndex + GameScene.playerCar.track.getSize())
            % GameScene.playerCar.track.getSize();
      }
    }
    yawAngle = SceneTools.angleBetween(
        (SimpleVector) GameScene.playerCar.track.getAt(aTrackIndex),
        (SimpleVector) GameScene.playerCar.track.getAt(aTrackIndex - 1));

    this.rotateY(yawAngle);

    // The lateral offset of -29 to 29 runs along the unit's own X axis after the yaw, so it stays
    // across the track direction.
    SimpleVector aux3 = getXAxis();
    if (SceneTools.randomBoolean()) {
      aux3.scalarMul(SceneTools.randomInt(0, 29));
    } else {
      aux3.scalarMul(0 - SceneTools.randomInt(0, 29));
    }

    SimpleVector aux4 = (SimpleVector) GameScene.playerCar.track.getAt(aTrackIndex);

    // The height is fixed at -2.5; only x and z come from the waypoint and the offset.
    this.translate(new SimpleVector(aux3.x + aux4.x, -2.5, aux4.z + aux3.z));
    maxSpeed = SceneTools.randomSpeed(3.0f, 4.8f);
    displayScale = maxSpeed;
  }

  public final int getUpgradeLevel() {
    return upgradeLevel;
  }



  public final int getAmmo() {
    return ammo;
  }



  public final float getBaseScale() {
    return this.baseScale;
  }

  public final void resetTrack() {
    this.track = new CircularList();
  }

  /**
   * Restarts the progress counter shared by advanceFade and advanceAnimation.
   */
  public final void resetAnimTime(float aux) {
    fadeTime = 0.0F;
  }

  public final void shiftBy(float offsetX, float offsetY, float offsetZ) {
    super.translate(offsetX, offsetY, offsetZ);
  }

  /**
   * Clamps to 0 through 10; level 9 plus 3 gives 10, and maxSpeed becomes baseScale * 1.5.
   */
  public final void addUpgradeLevel(int auxInt) {
    int aux5 = (upgradeLevel + auxInt > 10) ? 10 : (upgradeLevel + auxInt);
    upgradeLevel = (aux5 < 0) ? 0 : aux5;
    maxSpeed = baseScale * (1 + upgradeLevel * 0.05f);
    displayScale = baseScale * (1 + upgradeLevel * 0.05f);
  }

  /**
   * Dispatches on typeId; any id outside 0 to 9 and 11 does nothing. durationMs sets the effect's
   * expireAt, except for skill 8 (10 s) and skill 9 (3 s).
   */
  public final void spawnEffect(int typeId, int durationMs) {
    if (typeId == 0 || typeId == 1
        || typeId == 2 || typeId == 3) {
      // Skills 0 to 3 reuse the existing hitEffect, which must be set, and only change its tint.
      hitEffect.clearAdditionalColor();
      if (typeId == 0) {
        hitEffect.setAdditionalColor(new RGBColor(208, 208, 208));
      } else if (typeId == 1) {
        hitEffect.setAdditionalColor(new RGBColor(238, 94, 255));
      } else if (typeId == 2) {
        hitEffect.setAdditionalColor(RGBColor.WHITE);
      } else if (typeId == 3) {
        hitEffect.setAdditionalColor(new RGBColor(255, 94, 136));
      }
      hitEffect.setVisibility(true);
      hitEffect.fadeTime = 0.0f;
      // The boost multiplies the current maxSpeed, so two boosts in a row give 1.5 * 1.5 = 2.25
      // times the value.
      maxSpeed = maxSpeed * 1.5f;
      if (silent || !boss) {
        if (GameScene.altBoostSound) {
          SoundPlayer.play(SoundManager.BOOST_ALT);
        } else {
          SoundPlayer.play(SoundManager.BOOST);
        }
        // Half of the time one of three voice clips also plays on top of the boost sound.
        if (SceneTools.randomBoolean()) {
          switch (SceneTools.randomInt(0, 2)) {
            case 0:
              SoundPlayer.play(SoundManager.USEITEM_SAY1);
              break;
            case 1:
              SoundPlayer.play(SoundManager.USEITEM_SAY2);
              break;
            case 2:
              SoundPlayer.play(SoundManager.SURPASS1);
              break;
          }
        }
      }

      this.hitEffect.expireAt = GameScene.currentTime + durationMs;
      if (silent) {
        Logger2.log("ttime", hitEffect.expireAt + "--" + GameScene.currentTime + "::" + durationMs);
      }

    } else if (typeId == 4 || typeId == 5
        || typeId == 6 || typeId == 7) {

      boolean temp;
      // Types 4 and 5 use item model 3, and types 6 and 7 use item model 1.
      temp = (typeId != 6 && typeId != 7) ? true : false;

      if (temp) {
        // A new guard object is built on each call and replaces the previous guardEffect
        // reference.
        guardEffect = new Fighter(
            CarModelCache.getInstance().getItemModels()[3]
                .cloneObject(), com.jallatro.tools.GameState.carTypeMycar, "baohu");
        guardEffect.animRate = 0.08f;
      } else {
        guardEffect = new Fighter(
            CarModelCache.getInstance().getItemModels()[1].cloneObject(),
            com.jallatro.tools.GameState.carTypeMycar, "baohu1");
        guardEffect.animRate = 0.08f;
      }
      guardEffect.clearAdditionalColor();
      if (typeId == 4) {
        guardEffect.setAdditionalColor(new RGBColor(208, 208, 208));
      } else if (typeId == 5) {
        guardEffect.setAdditionalColor(new RGBColor(238, 94, 255));
      } else if (typeId == 6) {
        guardEffect.setAdditionalColor(RGBColor.WHITE);
      } else if (typeId == 7) {
        guardEffect.setAdditionalColor(new RGBColor(255, 94, 136));
      }
      guardEffect.getMesh().compress();
      guardEffect.calcNormals();
      guardEffect.calcBoundingBox();
      guardEffect.build(true);
      guardEffect.strip();
      // The guard is added to the world and as a child, so it is drawn and follows the unit's
      // transform.
      GameScene.gameWorld.addObject(guardEffect);
      guardEffect.setTransparencyMode(1);
      this.addChild(guardEffect);
      guardEffect.fadeTime = 0.0f;
      guardEffect.bulletType = 1;
      // guardOn is only set here; nothing in this method clears it.
      guardOn = true;
      if (silent || !boss) {
        SoundPlayer.play(SoundManager.GUARD);
      }
      guardEffect.setVisibility(true);
      guardEffect.expireAt = GameScene.currentTime + durationMs;
      if (silent) {
        Log.w("Guardtime", (GameScene.currentTime + durationMs) + "");
      }

    } else if (typeId == 8 || typeId == 9
        || typeId == 11 || typeId == 11) {

      if (typeId == 11) {
        typeId = 11;
      }

      // The missile starts at this unit's center with a copy of its rotation and lives 10 s. Its
      // tint comes from item 0's level: 5-8 blue, 9-12 red, 13 and above violet, anything else
      // white; level 10, for example, gives red.
      if (typeId == 8) {
        boundUnit.expireAt = GameScene.currentTime + 10000L;
        boundUnit.layerIndex = currentIndex;
        boundUnit.clearTranslation();
        boundUnit.setVisibility(true);
        boundUnit.translate(getTransformedCenter());
        boundUnit.setRotationMatrix(this.getRotationMatrix().cloneMatrix());

        int aux = ItemInventory.getInstance().getItem(0).getLevel();
        if (aux >= 5 && aux <= 8) {
          boundUnit.setAdditionalColor(new RGBColor(0, 0, 255));
        } else if (aux >= 9 && aux <= 12) {
          boundUnit.setAdditionalColor(new RGBColor(255, 0, 0));
        } else if (aux >= 13) {
          boundUnit.setAdditionalColor(new RGBColor(238, 94, 255));
        } else {
          boundUnit.setAdditionalColor(new RGBColor(255, 255, 255));
        }
        SceneTools.alignRotation(this);
        // maxSpeed is set first so the cap below leaves moveSpeed equal to rangeTiles; rank 9
        // gives 18.
        boundUnit.maxSpeed = rangeTiles;
        boundUnit.moveSpeed =
            (rangeTiles > boundUnit.maxSpeed) ? boundUnit.maxSpeed : rangeTiles;
        // Missile sounds also require the global sound switch.
        if ((silent || !boss) && com.jallatro.tools.GameState.soundEnabled) {
          SoundPlayer.play(SoundManager.MISSILE, 0.5F, 0, 0L);
          SoundPlayer.play(SoundManager.USEITEM_MISSILE);
        }
      } else if (typeId == 9) {
        // A new hurt stone is built on each call; it is tinted dark red and lives 3 s regardless
        // of durationMs.
        hurtEffect = new Fighter(
            CarModelCache.getInstance().getItemModels()[2].cloneObject(),
            com.jallatro.tools.GameState.carTypeMycar, "HURT_STONE");

        hurtEffect.setAdditionalColor(125, 0, 0);
        hurtEffect.getMesh().compress();
        hurtEffect.calcNormals();
        hurtEffect.calcBoundingBox();
        hurtEffect.build(true);
        hurtEffect.strip();
        GameScene.gameWorld.addObject(hurtEffect);
        this.addChild(hurtEffect);
        hurtEffect.fadeTime = 0.0f;
        hurtEffect.setVisibility(true);
        hurtEffect.expireAt = GameScene.currentTime + 3000L;
        // Sorting comes first so findByRank reads the current order; a warning banner shows when
        // the result is the player car.
        GameScene.effects.sortSprites();
        int limit = track.getLimit();
        Fighter target = GameScene.effects.findByRank(limit - 1);
        // 危险危险
        if (target != null && target.equals(GameScene.playerCar)) {
          GameScene.bannerName2 = "tsh_renengyujing";
          GameScene.bannerEndTime2 = GameScene.currentTime + GameScene.bannerDuration;
        }
        hurtEffect.effectType = 3;
        if ((silent || !boss) && com.jallatro.tools.GameState.soundEnabled) {
          SoundPlayer.play(SoundManager.USEITEM_HOT);
        }

      } else if (typeId == 11) {
        // The previous hurtEffect is cleared before the flash replaces it, so a hurtEffect must
        // exist from setHurtEffect or an earlier skill 9.
        hurtEffect.clearObject();
        hurtEffect = new Fighter(
            CarModelCache.getInstance().getItemModels()[2].cloneObject(),
            com.jallatro.tools.GameState.carTypeMycar, "HURT_FLASH");
        hurtEffect.setAdditionalColor(255, 0, 0);
        hurtEffect.getMesh().compress();
        hurtEffect.calcNormals();
        hurtEffect.calcBoundingBox();
        hurtEffect.build(true);
        hurtEffect.strip();
        GameScene.gameWorld.addObject(hurtEffect);
        this.addChild(hurtEffect);
        hurtEffect.fadeTime = 0.0f;
        hurtEffect.setVisibility(true);
        hurtEffect.expireAt = GameScene.currentTime + durationMs;
        hurtEffect.effectType = 0;

        if ((silent || !boss) && com.jallatro.tools.GameState.soundEnabled) {
          SoundPlayer.play(SoundManager.USEITEM_FLASH);
        }

        // A warning banner shows if the player car is among the units findNeighbors returns; a
        // null list skips the check.
        ArrayList<Fighter> affected = GameScene.effects.findNeighbors(this);
        if (affected != null) {
          // 危险预警
          for (int i = 0; i < affected.size(); i++) {
            if (((Fighter) affected.get(i)).equals(GameScene.playerCar)) {
              GameScene.bannerName2 = "tsh_shandianyujing";
              GameScene.bannerEndTime2 = GameScene.currentTime + GameScene.bannerDuration;
            }
          }
        }
      }
    }
  }

  public final void clearShadowModel(com.threed.jpct.Object3D aux1) {
    this.shadowModel = null;
  }

  public final void moveBy(SimpleVector aux) {
    super.translate(aux);
  }

  /**
   * Adds only this object; addGroupToWorld also adds the five parts.
   */
  public final void addToWorld(World aux) {
    aux.addObject(this);
  }

  /**
   * All five parts must be non-null here.
   */
  public final void addGroupToWorld(World world) {
    world.addObject(this);
    world.addObject(leftPart);
    world.addObject(rightPart);
    world.addObject(frontPart);
    world.addObject(backPart);
    world.addObject(topPart);
  }

  /**
   * Must be set before skill 11 runs.
   */
  public final void setHurtEffect(Fighter aux) {
    this.hurtEffect = aux;
  }

  /**
   * Loads four waypoints from the track head and then advances while the unit is nearer to pointB
   * than to pointA. For example, with A 10 units away and B 4 away it advances once and checks
   * again with the shifted points.
   */
  public final void loadTrack(CircularList aux) {

    this.pointA = (SimpleVector) aux.getHeadValue();
    this.pointB = (SimpleVector) aux.nextValue();
    this.pointC = (SimpleVector) aux.nextNextValue();
    this.pointD = (SimpleVector) aux.thirdNextValue();

    // 跳过已经经过的路点
    boolean isAt = true;
    while (isAt) {
      if ((getTransformedCenter().distance(pointA) > getTransformedCenter().distance(pointB)
          && getTransformedCenter().distance(pointB) < (pointA.distance(pointB)))
          || getTransformedCenter().distance(pointA) > getTransformedCenter().distance(pointB)) {
        // The lap count is taken from the move count before this advance.
        if (aux.getMoves() >= aux.getSize()) {
          repeatCount = (aux.getMoves() + 2) / aux.getSize();
        }
        aux.advance();
        this.pointA = (SimpleVector) aux.getHeadValue();
        this.pointB = (SimpleVector) aux.nextValue();
        this.pointC = (SimpleVector) aux.nextNextValue();
        this.pointD = (SimpleVector) aux.thirdNextValue();
        currentIndex = aux.getMoves();

      } else {
        isAt = false;
      }
    }
  }

  /**
   * Period in the same units as GameScene.currentTime, added to it by resetTimers and tryAttack.
   */
  public final void setAttackPeriod(Long aux) {
    this.attackPeriod = aux;
  }

  /**
   * Unlike showGroup, every part and shadowUnit is dereferenced without a null check.
   */
  public final void setGroupVisible(boolean aux) {
    this.setVisibility(aux);
    this.backPart.setVisibility(aux);
    this.leftPart.setVisibility(aux);
    this.frontPart.setVisibility(aux);
    this.rightPart.setVisibility(aux);
    this.shadowUnit.setVisibility(aux);
    this.topPart.setVisibility(aux);
  }

  /**
   * Each call adds 0.025, so a fade from 0 lasts about 20 calls. From 0.3 on, the transparency is
   * 16 - t * 30: 7 at 0.3 and 2 at 0.45. At 0.5 the object hides, its transparency goes back to
   * 255, the global animation flag clears and true is returned.
   */
  public final boolean advanceFade(float offect, int aux) {
    boolean aux5y = false;
    float aux9 = fadeTime + 0.025f;
    this.animate(aux9, 1);
    fadeTime = aux9;
    if (aux9 >= 0.3) {
      int aux3 = (int) (16 - aux9 * 30);
      setTransparency(aux3);
    }
    if (aux9 >= 0.5) {
      fadeTime = 0.0f;
      setVisibility(false);
      setTransparency(255);
      aux5y = true;

      GameState.showAnimation = false;
    }
    return aux5y;
  }

  /**
   * The fractional part of fadeTime picks the frame in sequence aux4, and the whole part counts
   * finished cycles. With a step of 0.1 and aux 2 the object hides and returns true once fadeTime
   * reaches 3.0.
   */
  public final boolean advanceAnimation(float offect, int aux, int aux4) {
    boolean aux5y = false;
    float aux9 = fadeTime + offect;
    this.animate(aux9 - (int) aux9, aux4);
    int aux3 = (int) (aux9) / (int) (1);
    fadeTime = aux9;
    if (aux3 > aux) {
      fadeTime = 0.0f;
      setVisibility(false);
      aux5y = true;
    }
    return aux5y;
  }

  public final boolean trackTarget(com.threed.jpct.Object3D target, float step) {
    long startMillis = System.currentTimeMillis();
    SimpleVector position = this.getTransformedCenter();
    SimpleVector targetCenter = target.getTransformedCenter();
    // The rotation is rebuilt from scratch each call: 90 degrees plus the atan2 yaw toward the
    // target, so it does not drift over repeated calls.
    this.clearRotation();
    this.rotateY(SceneTools.toRadians(90));
    this.rotateY((float) Math.atan2(position.x - targetCenter.x, position.z - targetCenter.z));

    SimpleVector center = this.getTransformedCenter();

    // The unit moves step units toward the target. The distance checked below is taken before
    // this move, so arrival means "was within 5 units".
    SimpleVector polar = (center.calcSub(targetCenter)).normalize();
    polar.scalarMul(-step);
    this.translate(polar);
    float distance = center.distance(targetCenter);
    Logger2.log("MT", "子弹追踪消耗时间：" + (System.currentTimeMillis() - startMillis));

    if (distance <= 5.0f) {
      return true;
    }
    return false;
  }

  public final float getDamage() {
    return this.damage;
  }

  public final float getArmor() {
    return this.armor;
  }



  public final int getCostValue() {
    return costValue;
  }

  public final void setCostValue(int costValue) {
    this.costValue = costValue;
  }

  public final int getSellValue() {
    return sellValue;
  }

  public final void setSellValue(int sellValue) {
    this.sellValue = sellValue;
  }

  @Override
  public final void addCollisionListener(CollisionListener cl) {
    super.addCollisionListener(cl);
  }

  public final int getStrikeCount() {
    return strikeCount;
  }

  public final void setStrikeCount(int strikeCount) {
    this.strikeCount = strikeCount;
  }

  public final int getRangeLevel() {
    return rangeLevel;
  }

  public final float getDisplayScale() {
    return displayScale;
  }

  public final void setDisplayScale(float displayScale) {
    this.displayScale = displayScale;
  }

  public final void setRangeLevel(int rangeLevel) {
    this.rangeLevel = rangeLevel;
  }

  /**
   * Sets fireIntervalMs and rangeTiles from rank; rank 7 gives 1500 and 15, and rank 1 or lower
   * keeps 750 and 12.
   */
  public final void configureByRank(int rank) {
    // 攻击间隔
    int delayA = 750;
    if (rank >= 2 && rank <= 5) {
      delayA = 1250;
    } else if (rank >= 6 && rank <= 9) {
      delayA = 1500;
    } else if (rank >= 10 && rank <= 13) {
      delayA = 1750;
    } else if (rank > 13) {
      delayA = 2000;
    }
    int delayB = 12;
    if (rank >= 4 && rank <= 7) {
      delayB = 15;
    } else if (rank >= 8 && rank <= 10) {
      delayB = 18;
    } else if (rank >= 11) {
      delayB = 20;
    }

    this.fireIntervalMs = delayA;
    this.rangeTiles = delayB;
  }

  public final void turnAround() {
    this.rotateY(SceneTools.toRadians(50));
  }

  public final Fighter getSpareUnit() {
    return spareUnit;
  }

  public final void setSpareUnit(Fighter aux) {
    this.spareUnit = aux;
  }

  public final Fighter getShadowUnit() {
    return shadowUnit;
  }

  public final void setShadowUnit(Fighter aux) {
    this.shadowUnit = aux;
  }

  public final Fighter getTopPart() {
    return topPart;
  }

  public final void setTopPart(Fighter topPart) {
    this.topPart = topPart;
  }

  public final Fighter getLeftPart() {
    return leftPart;
  }

  public final void setLeftPart(Fighter leftPart) {
    this.leftPart = leftPart;
  }

  public final Fighter getRightPart() {
    return rightPart;
  }

  public final void setRightPart(Fighter rightPart) {
    this.rightPart = rightPart;
  }

  public final Fighter getBackPart() {
    return backPart;
  }

  public final void setBackPart(Fighter backPart) {
    this.backPart = backPart;
  }

  public final Fighter getFrontPart() {
    return frontPart;
  }

  public final void setFrontPart(Fighter frontPart) {
    this.frontPart = frontPart;
  }

  public final int getDropCount() {
    return dropCount;
  }

  public final void setDropCount(int dropCount) {
    this.dropCount = dropCount;
  }

  public final float getSpeedMultiplier() {
    return speedMultiplier;
  }

  public final float getAttackMultiplier() {
    return attackMultiplier;
  }

  public final int getAttackDelayMs() {
    return attackDelayMs;
  }

  public final int getHpBonus() {
    return hpBonus;
  }

  public final int getSkillCooldownMs() {
    return skillCooldownMs;
  }

  public final float getDodgeChance() {
    return dodgeChance;
  }

  public final int getShieldMs() {
    return shieldMs;
  }

  /**
   * Unlike addUpgradeLevel, this leaves maxSpeed and displayScale unchanged.
   */
  public final void resetUpgradeLevel(int upgradeLevel) {
    this.upgradeLevel = 0;
  }

  /**
   * Level 12 gives sight 3000, delay 500, speed 1.6, attack 1.4 and crit 0.5; the attack branches
   * check 10 to 12 first, so only level 13 and above get 1.5.
   */
  public final void configureByLevel(int level) {
    if (level > 0) {
      sightRange = 3000;
    } else {
      sightRange = 2000;
    }
    // 攻击间隔
    if (level >= 4) {
      attackDelayMs = 500;
    } else {
      attackDelayMs = 300;
    }
    // 速度加成
    if (level < 3) {
      speedMultiplier = 1.2f;
    } else if (level >= 3 && level <= 5) {
      speedMultiplier = 1.3f;
    } else if (level >= 6 && level <= 8) {
      speedMultiplier = 1.4f;
    } else if (level >= 9 && level <= 11) {
      speedMultiplier = 1.5f;
    } else if (level >= 12) {
      speedMultiplier = 1.6f;
    }
    // 攻击力加成
    if (level < 5) {
      attackMultiplier = 1.2f;
    } else if (level >= 5 && level <= 9) {
      attackMultiplier = 1.3f;
    } else if (level >= 10 && level <= 12) {
      attackMultiplier = 1.4f;
    } else if (level >= 12) {
      attackMultiplier = 1.5f;
    }
    // 暴击概率
    if (level >= 2 && level <= 6) {
      critChance = 0.2f;
    } else if (level >= 7) {
      critChance = 0.5f;
    } else {
      critChance = 0.0f;
    }
  }

  /**
   * Level 6 gives 250 HP, a 1200 + 500 = 1700 ms cooldown, a 0.3 dodge chance and a 2000 ms
   * shield; a negative level falls into the first HP branch.
   */
  public final void configureDefense(int level2) {
    // 气血提升
    if (level2 <= 0) {
      hpBonus = 100;
    } else if (level2 > 0 && level2 <= 2) {
      hpBonus = 150;
    } else if (level2 >= 3 && level2 <= 5) {
      hpBonus = 200;
    } else if (level2 >= 6 && level2 <= 9) {
      hpBonus = 250;
    } else if (level2 >= 10) {
      hpBonus = 300;
    }
    // 技能冷却时间
    if (level2 < 5) {
      skillCooldownMs = 1000;
    } else if (level2 >= 5 && level2 <= 6) {
      skillCooldownMs = 1200;
    } else if (level2 >= 7 && level2 <= 10) {
      skillCooldownMs = 1500;
    } else if (level2 >= 11 && level2 <= 13) {
      skillCooldownMs = 1800;
    } else if (level2 >= 14) {
      skillCooldownMs = 2000;
    }
    // The fixed 500 ms is added after the table, so the shortest cooldown is 1500.
    skillCooldownMs = skillCooldownMs + 500;

    // 闪避率
    if (level2 < 2) {
      dodgeChance = 0.0f;
    } else if (level2 >= 2 && level2 <= 7) {
      dodgeChance = 0.3f;
    } else if (level2 >= 8) {
      dodgeChance = 0.5f;
    }

    // 护盾时间
    if (level2 < 2) {
      shieldMs = 0;
    } else {
      shieldMs = 2000;
    }
  }

  public final Long getStartTime() {
    return startTime;
  }

  public final CircularList getTrack() {
    return track;
  }

  public final void setOwner(Fighter owner) {
    this.owner = owner;
  }

  public final void setBulletType(int aux) {
    this.bulletType = 2;
  }

  /**
   * Setting engaged allows updatePosition to respawn the unit once it leaves the screen.
   */
  public final void setCommand(int type, int kind) {
    this.engaged = true;
    this.commandType = type;
    this.commandKind = kind;
  }

  public final void clearGlowModel(Object3D aux) {
    glowModel = null;
  }

  public final Fighter getAuraUnit() {
    return auraUnit;
  }

  public final void setAuraUnit(Fighter auraUnit) {
    this.auraUnit = auraUnit;
  }

  public final void setSecondaryPeriod(Long aux) {
    this.secondaryPeriod = aux;
  }

  public final Long getAttackPeriod() {
    return attackPeriod;
  }

  public final void setMaxSpeed(float maxSpeed) {
    this.maxSpeed = maxSpeed;
  }

  public final void setEffectType(int effectType) {
    this.effectType = effectType;
  }

  public final void attachChild(Object3D aux) {
    super.addChild(aux);
  }

  public final Fighter getLinkedUnit() {
    return linkedUnit;
  }

  public final void setLinkedUnit(Fighter linkedUnit) {
    this.linkedUnit = linkedUnit;
  }

  public final void setTertiaryPeriod(Long aux) {
    this.tertiaryPeriod = aux;
  }

  public final void setQuaternaryPeriod(Long aux) {
    this.quaternaryPeriod = aux;
  }

  public final void setQuinaryPeriod(Long aux) {
    this.quinaryPeriod = aux;
  }

  public final void setSenaryPeriod(Long aux) {
    this.senaryPeriod = aux;
  }

  public final void setControllable(boolean aux) {
    this.enabled = aux;
  }

  public final Long getSecondaryPeriod() {
    return secondaryPeriod;
  }

  /**
   * Caps at the current maxSpeed, so maxSpeed has to be set first.
   */
  public final void setMoveSpeed(float moveSpeed2) {
    this.moveSpeed = (moveSpeed2 > this.maxSpeed) ? this.maxSpeed : moveSpeed2;
  }

  public final void setSkillId(int skillId) {
    this.skillId = skillId;
  }

  public final void setExpireAt(Long aux) {
    this.expireAt = aux;
  }

  public final Long getTertiaryPeriod() {
    return tertiaryPeriod;
  }

  public final void setDelayRatio(float aux) {
    this.delayRatio = aux;
  }

  public final void setSecondarySkillId(int secondarySkillId) {
    this.secondarySkillId = secondarySkillId;
  }

  public final void setNextAttackAt(Long aux) {
    this.nextAttackAt = aux;
  }

  public final Fighter getHurtEffect() {
    return hurtEffect;
  }

  public final void setBaseScale(float basescale) {
    this.baseScale = basescale;
  }

  public final void setRank(int rank) {
    this.rank = rank;
  }

  public final void setNextSecondaryAt(Long aux) {
    this.nextSecondaryAt = aux;
  }

  public final void setDamage(float damage) {
    this.damage = damage;
  }

  public final void setCooldownMs(int cooldownMs2) {
    this.cooldownMs = cooldownMs2;
  }

  public final void setNextTertiaryAt(Long long1) {
    this.nextTertiaryAt = long1;
  }

  public final void setArmor(float f) {
    this.armor = f;
  }

  public final void setFireIntervalMs(int fireIntervalMs) {
    this.fireIntervalMs = fireIntervalMs;
  }

  public final void setStartTime(Long aux) {
    this.startTime = aux;
  }

  public final Long getExpireAt() {
    return expireAt;
  }

  public final void setHitEffect(Fighter aux) {
    this.hitEffect = aux;
  }

  public final void setReloadMs(int reloadMs) {
    this.reloadMs = reloadMs;
  }

  public final int getCurrentIndex() {
    return currentIndex;
  }

  public final int getRepeatCount() {
    return repeatCount;
  }

  public final Fighter getHitEffect() {
    return hitEffect;
  }

  @Override
  public final void setTexture(String aux) {
    // The engine is called only when the name changes, or when nothing has been stored yet.
    if ((this.textureName.equals("") || !this.textureName.equals(aux))) {
      super.setTexture(aux);
      this.textureName = aux;
    }
  }

  public final Fighter getGuardEffect() {
    return guardEffect;
  }

  public final void setGuardEffect(Fighter guardEffect) {
    this.guardEffect = guardEffect;
  }

  /**
   * Same effect as setCommand(2, MODE_IDLE): the unit rolls and moves backward, and its respawn
   * counts a hit.
   */
  public final void startRetreat(int delayMs) {
    this.engaged = true;
    this.commandType = 2;
    this.commandKind = Fighter.MODE_IDLE;
  }

  public final void setBoundUnit(Fighter unit) {
    // Passing null detaches the previous unit's track, so a previous bound unit must exist; a
    // non-null unit gets a fresh empty track.
    if (unit == null) {
      this.boundUnit.track = null;
      this.boundUnit = unit;
    } else {
      this.boundUnit = unit;
      this.boundUnit.track = new CircularList();
    }
  }

  public final void setAmmo(int ammo) {
    // Capped at GameHud.maxAmmo, with no lower bound.
    this.ammo = (ammo > GameHud.maxAmmo) ? GameHud.maxAmmo : ammo;
  }

  public final void setPartnerUnit(Fighter partnerUnit) {
    this.partnerUnit = partnerUnit;
  }

  /**
   * Null-tolerant version of setGroupVisible(false).
   */
  public final void hideGroup() {
    setVisibility(false);
    if (topPart != null) {
      topPart.setVisibility(false);
    }
    if (leftPart != null) {
      leftPart.setVisibility(false);
    }
    if (backPart != null) {
      backPart.setVisibility(false);
    }
    if (frontPart != null) {
      frontPart.setVisibility(false);
    }
    if (rightPart != null) {
      rightPart.setVisibility(false);
    }
    if (shadowUnit != null) {
      shadowUnit.setVisibility(false);
    }
  }

  /**
   * Null-tolerant version of setGroupVisible(true).
   */
  public final void showGroup() {
    setVisibility(true);
    if (topPart != null) {
      topPart.setVisibility(true);
    }
    if (leftPart != null) {
      leftPart.setVisibility(true);
    }
    if (backPart != null) {
      backPart.setVisibility(true);
    }
    if (frontPart != null) {
      frontPart.setVisibility(true);
    }
    if (rightPart != null) {
      rightPart.setVisibility(true);
    }
    if (shadowUnit != null) {
      shadowUnit.setVisibility(true);
    }
  }


  public final float getMaxSpeed() {
    return maxSpeed;
  }

  public final float getMoveSpeed() {
    return moveSpeed;
  }

  public final float getDelayRatio() {
    return delayRatio;
  }

  public final Fighter getBoundUnit() {
    return boundUnit;
  }



  @Override
  public final void setScale(float scale) {
    // Non-positive scales are ignored; positive ones go to the engine's scale().
    if (scale > 0.0F)
      this.scale(scale);
  }

  /**
   * 选取攻击目标
   */
  public final Fighter findTarget(int skillId) {
    // Skill 8 has no target.
    if (skillId == 8)
      return null;
    Fighter targetCar = null;
    // In PVP the player car targets the first AI car, and every other unit targets the player.
    if (GameScene.getGameMode() == GameScene.MODE_PVP) {
      if (this.equals(GameScene.playerCar)) {
        targetCar = GameScene.aiCars[0];
      } else {
        targetCar = GameScene.playerCar;
      }
    } else {
      // Otherwise the list is sorted and the unit findByRank returns for this track's limit minus
      // one is used, which may be null.
      GameScene.effects.sortSprites();
      int limit = track.getLimit();
      targetCar = GameScene.effects.findByRank(limit - 1);
    }

    return targetCar;
  }

}
