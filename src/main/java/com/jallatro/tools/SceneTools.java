/*
 * Supplies static helpers for a jPCT race scene: random values, angle maths, a smoothed chase
 * camera, terrain probing that steers, slows or penalises fighters, level-index lookups and an
 * offer reward step. getBoundingCorners builds an eight-point ring around an object, and
 * avoidObstacles samples fixed indices of that ring with rays along (0,1,0), treating 1E12 as a
 * miss. angleBetween, faceTarget and alignRotation all take yaw from atan2 of x and z differences,
 * so height is ignored. Much of the code reads and writes shared statics in GameScene, RaceScene,
 * TimeAttackScreen and two distinct GameState classes, so results depend on game mode, clock and
 * flags set elsewhere.
 */
package com.jallatro.tools;

import com.game.net.GameManager;
import com.threed.jpct.Camera;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.model.Fighter;
import com.jallatro.payment.ProductTable;
import com.jallatro.race.GameScene;
import com.jallatro.race.RaceScene;
import com.jallatro.race.TimeAttackScreen;

import java.util.Random;

public final class SceneTools {
    /**
     * Multiplies the object's x axis in the non-PVP camera offset; at 0 the camera gets no
     * sideways shift.
     */
    public static float sideOffset = 0.0F;
    public static float heading = 0.0F;

    /**
     * Scales by pi/180 in double precision, then narrows to float; 180 gives about 3.14159.
     */
    public static float toRadians(float degrees) {
        return (float)(0.017453292519943295D * (double)degrees);
    }

    /**
     * Returns a value in [low, high) from a fresh Random on each call. If high is below low, the
     * range runs downward, so (5, 2) gives values in (2, 5].
     */
    public static final float randomSpeed(float low, float high) {
        return low + (new Random()).nextFloat() * (high - low);
    }

    /**
     * Yaw from 'from' toward 'to' in the XZ plane, in radians between -pi and pi, measured from +z
     * toward +x; y is dropped. From the origin to (1, 0, 0) gives atan2(1, 0) = pi/2. When either
     * point is null it returns 0, the same value as a target straight along +z.
     */
    public static float angleBetween(SimpleVector from, SimpleVector to) {
        float angle = 0.0F;
        if(to != null && from != null) {
            SimpleVector direction = new SimpleVector(to.x - from.x, 0.0F, to.z - from.z);
            angle = (float)Math.atan2((double)direction.x, (double)direction.z);
        }

        return angle;
    }

    /**
     * Converts level to an amount of level times 100 and returns the first index of
     * ProductTable.rewardAmounts holding exactly that amount, so level 5 looks for 500. The
     * parameter is reused as the loop index. No match returns 0, which cannot be told apart from a
     * match at index 0.
     */
    public static int findLevelIndex(int level) {
        int amount = level * 100;

        for(level = 0; level < ProductTable.rewardAmounts.length; ++level) {
            if(amount == ProductTable.rewardAmounts[level]) {
                return level;
            }
        }

        return 0;
    }

    /**
     * Inclusive on both ends: randomInt(3, 5) calls nextInt(3) and adds 3, giving 3, 4 or 5.
     * Random.nextInt throws IllegalArgumentException when stop is below start, since the bound is
     * then not positive.
     */
    public static int randomInt(int start, int stop) {
        return (new Random()).nextInt(stop - start + 1) + start;
    }


    /**
     * Builds a desired point offset from the car along its own axes and blends it 1:9 with the
     * current camera position. It moves the camera toward the blend using the world's collision
     * check, then aims the camera at the car's center. Outside PVP the offset is fixed; in PVP it
     * depends on where the head track node's depth lies relative to the current map frame's
     * time-stop zones.
     */
    public static void updateCamera(Camera cam, Fighter car, World w) {
        SimpleVector targetPos = cam.getPosition();
        // Copy of the camera position taken before scaling, used as the start point of the move
        // step.
        SimpleVector origin = new SimpleVector(targetPos);
        // Weighted nine times so that, after the later multiply by 0.1, the old position carries
        // 90 percent of the blend.
        targetPos.scalarMul(9.0F);
        SimpleVector carCenter = car.getTransformedCenter();
        SimpleVector camTarget = new SimpleVector(carCenter);
        SimpleVector up = car.getZAxis();
        SimpleVector fwd = car.getYAxis();
        SimpleVector right = car.getXAxis();
        float offsetY;
        if(GameScene.getGameMode() == GameScene.MODE_PVP) {
            // The depth of the player's head track node serves as the track position compared
            // against the zone bounds.
            int distFinish = GameScene.playerCar.getTrack().getHeadNode().getDepth();
            int levelIdx = GameScene.mapData.getFrameIndex();
            int[] zones = GameScene.mapData.timeStops[levelIdx];

            // zones holds pairs of [start, end] track positions
            int zoneCount = zones.length / 2;
            if(zoneCount > 0) {
                boolean inZone = false;

                // The index zoneCount*2 - i*2 equals 2*(zoneCount - i), so as i counts down the
                // pairs are visited in order from the first. The first pair matched by any of the
                // three tests below wins, because each test ends with break.
                for(int i = zoneCount; i > 0; --i) {
                    // Inside a zone the offsets are -5 on the fwd axis and 29 on the up axis, with
                    // no sideways part.
                    if(distFinish >= zones[zoneCount * 2 - i * 2] && distFinish <= zones[zoneCount * 2 - i * 2 + 1]) {
                        right.scalarMul(0.0F);
                        fwd.scalarMul(-5.0F);
                        up.scalarMul(29.0F);
                        inZone = true;
                        break;
                    }

                    // Within 15 units before a zone start, the offsets ramp from the far setting
                    // toward the near one by t = (depth - (start - 15)) / 15. With start 100 and
                    // depth 94, t is 0.6, fwd becomes 0.6 times 95 minus 100 = -43, and up becomes
                    // 220 - 114 = 106.
                    if(distFinish > zones[zoneCount * 2 - i * 2] - 15 && distFinish < zones[zoneCount * 2 - i * 2]) {
                        inZone = true;
                        offsetY = (float)(distFinish - (zones[zoneCount * 2 - i * 2] - 15)) / 15.0F;
                        right.scalarMul(0.0F);
                        fwd.scalarMul(offsetY * 95.0F + -100.0F);
                        up.scalarMul(220.0F - 190.0F * offsetY);
                        break;
                    }

                    // Within 15 units after a zone end, the ramp runs back out: a depth of end
                    // plus 6 gives t = 0.4, fwd -5 - 38 = -43 and up 29 + 76 = 105.
                    if(distFinish > zones[zoneCount * 2 - i * 2 + 1] && distFinish < zones[zoneCount * 2 - i * 2 + 1] + 15) {
                        inZone = true;
                        offsetY = (float)(distFinish - zones[zoneCount * 2 - i * 2 + 1]) / 15.0F;
                        right.scalarMul(0.0F);
                        fwd.scalarMul(-5.0F - 95.0F * offsetY);
                        up.scalarMul(offsetY * 190.0F + 29.0F);
                        break;
                    }
                }

                // Outside every zone and its ramps, and also when the map frame has no zones, the
                // far offsets of -100 fwd and 220 up apply.
                if(!inZone) {
                    right.scalarMul(0.0F);
                    fwd.scalarMul(-100.0F);
                    up.scalarMul(220.0F);
                }
            } else {
                right.scalarMul(0.0F);
                fwd.scalarMul(-100.0F);
                up.scalarMul(220.0F);
            }
        } else {
            // Outside PVP the sideways shift comes from sideOffset, with fixed fwd -5 and up 25.
            right.scalarMul(SceneTools.sideOffset);
            fwd.scalarMul(-5.0F);
            up.scalarMul(25.0F);
        }

        camTarget.add(right);
        camTarget.add(up);
        camTarget.add(fwd);
        camTarget.add(targetPos);
        // The blend is 0.1 times (car center plus offsets) plus 0.9 times the old position. With
        // the camera at (0,0,0) and the desired point at (100,0,0), the blend is (10,0,0).
        camTarget.scalarMul(0.1F);
        SimpleVector moveStep = camTarget.calcSub(origin);
        float dist = moveStep.length();
        if(dist != 0.0F) {
            SimpleVector dir = moveStep.normalize();
            // The dist check keeps a zero-length move step out of normalize. The step length is
            // 3.5 times the gap to the blend, which is 0.35 of the gap to the desired point; in
            // the example above the camera is asked to move 35 units along +x.
            w.checkCameraCollisionEllipsoid(dir, new SimpleVector(0.0F, 0.0F, 0.0F), 3.5F * dist, 0);
        }

        cam.lookAt(car.getTransformedCenter());
    }

    /**
     * Rebuilds orientation from yaw alone: the matrix is reset to identity, stored back, then
     * rotated about y by yawAngle, so any other accumulated rotation is lost.
     */
    public static void resetRotation(Fighter fighter) {
        Matrix m = fighter.getRotationMatrix();
        m.setIdentity();
        fighter.setRotationMatrix(m);
        fighter.rotateY(fighter.yawAngle);
    }

    /**
     * Casts rays downward from points around the fighter; a miss (1E12) means the point
     * lies off the terrain, which triggers steering and speed corrections.
     */
    public static void avoidObstacles(Fighter fighter, Object3D terrain) {
        SimpleVector up = new SimpleVector(0.0F, 1.0F, 0.0F);
        SimpleVector center = fighter.getTransformedCenter();

        float threatBack;
        float threatLeft;
        float threatRight;
        float threatFront;
        float threatFarFront;
        float threatGroundHit;

        // Probe points are picked by getBoundingCorners index, relative to the fighter's own axes.
        // Index 5 is -z+x (threatBack), 4 is -z (threatLeft), 3 is -z-x (threatRight), 6 is +x
        // (threatFarFront) and 2 is -x (threatGroundHit); threatFront uses the center. In silent
        // mode the ring radius is fixed at 5, or 6 for corner 2.
        if (fighter.silent) {
            threatBack = terrain.calcMinDistance(getBoundingCorners(fighter, 5.0F)[5], up);
            threatLeft = terrain.calcMinDistance(getBoundingCorners(fighter, 5.0F)[4], up);
            threatRight = terrain.calcMinDistance(getBoundingCorners(fighter, 5.0F)[3], up);
            threatFront = terrain.calcMinDistance(center, up);
            threatFarFront = terrain.calcMinDistance(getBoundingCorners(fighter, 5.0F)[6], up);
            threatGroundHit = terrain.calcMinDistance(getBoundingCorners(fighter, 6.0F)[2], up);
        } else {
            // Otherwise the rear probes scale with move speed: speed 2 puts corners 5 and 3 at
            // radius 8 and corner 4 at 16, while corners 6 and 2 stay at 5.
            threatBack = terrain.calcMinDistance(getBoundingCorners(fighter, 4.0F * fighter.getMoveSpeed())[5], up);
            threatLeft = terrain.calcMinDistance(getBoundingCorners(fighter, 8.0F * fighter.getMoveSpeed())[4], up);
            threatRight = terrain.calcMinDistance(getBoundingCorners(fighter, 4.0F * fighter.getMoveSpeed())[3], up);
            threatFront = terrain.calcMinDistance(center, up);
            threatFarFront = terrain.calcMinDistance(getBoundingCorners(fighter, 5.0F)[6], up);
            threatGroundHit = terrain.calcMinDistance(getBoundingCorners(fighter, 5.0F)[2], up);
        }

        // All six probes hit terrain. For a silent fighter whose spawnTime has passed, the wall,
        // target and dying flags are cleared; before that time the flags keep their values.
        if (threatLeft != 1E12F && threatBack != 1E12F && threatRight != 1E12F
                && threatFront != 1E12F && threatFarFront != 1E12F && threatGroundHit != 1E12F) {
            if (fighter.silent && fighter.spawnTime < GameScene.currentTime) {
                fighter.touchingWall = false;
                fighter.hasTarget = false;
                fighter.dying = false;
            }
        } else {
            // nothingFront tests the corner-4 probe, nothingBack the corner-5 probe and
            // nothingLeft the corner-3 probe.
            boolean nothingFront = threatLeft == 1E12F;
            boolean nothingBack = threatBack == 1E12F;
            boolean nothingLeft = threatRight == 1E12F;

            // spawnTime works as a cooldown: a penalty pushes it 50 units of GameScene.currentTime
            // ahead, so when both corner 6 and corner 2 miss in one call, only this first block
            // fires. For a silent fighter the penalty records a -100 score event and moves the
            // bonus and tick timers 1000 ahead.
            if (threatFarFront == 1E12F && fighter.spawnTime < GameScene.currentTime) {
                fighter.hasTarget = true;
                fighter.spawnTime = GameScene.currentTime + 50L;
                if (fighter.silent) {
                    RaceScene.recordScoreEvent(RaceScene.BASE_SCORE, -100);
                    GameScene.nextBonusTime = GameScene.currentTime + 1000L;
                    RaceScene.lastBonusTime = GameScene.currentTime;
                    TimeAttackScreen.onTimeTick(TimeAttackScreen.pendingSelect * GameScene.dropInterval.longValue());
                    GameScene.nextTickTime = GameScene.currentTime + 1000L;
                }
            }

            // A corner 2 miss sets dying instead of hasTarget, with the same cooldown and the same
            // silent-mode penalty.
            if (threatGroundHit == 1E12F && fighter.spawnTime < GameScene.currentTime) {
                fighter.spawnTime = GameScene.currentTime + 50L;
                fighter.dying = true;
                if (fighter.silent) {
                    RaceScene.recordScoreEvent(RaceScene.BASE_SCORE, -100);
                    GameScene.nextBonusTime = GameScene.currentTime + 1000L;
                    RaceScene.lastBonusTime = GameScene.currentTime;
                    TimeAttackScreen.onTimeTick(TimeAttackScreen.pendingSelect * GameScene.dropInterval.longValue());
                    GameScene.nextTickTime = GameScene.currentTime + 1000L;
                }
            }

            if (fighter.silent) {
                fighter.touchingWall = true;

                // With wallAssist on, speedFactor is nudged by 0.05 or 0.02 depending on which
                // rear probes miss. If nothingFront holds but steering is locked, control falls
                // through to the nothingBack and nothingLeft tests, which still show the aura or
                // linked unit. When nothingFront, nothingBack and nothingLeft all hold, the +0.05
                // and -0.05 cancel out.
                if (GameScene.wallAssist) {
                    if (nothingFront && !GameScene.steerLocked) {
                        if (nothingBack) {
                            fighter.speedFactor += 0.05F;
                        }
                        if (nothingLeft) {
                            fighter.speedFactor -= 0.05F;
                        }
                    } else if (nothingBack) {
                        if (!GameScene.steerLocked) {
                            fighter.speedFactor += 0.02F;
                        }
                        fighter.getAuraUnit().setVisibility(true);
                    } else if (nothingLeft) {
                        if (!GameScene.steerLocked) {
                            fighter.speedFactor -= 0.02F;
                        }
                        fighter.getLinkedUnit().setVisibility(true);
                    }
                }
            } else {
                // Non-silent fighters re-aim at their next waypoint through faceTarget, which also
                // advances their track. They then turn by a random 20 to 50 degrees, positive for
                // nothingBack and negative for nothingLeft, or by half that when the corner-4
                // probe hits. A 30 degree pick adds about 0.524 rad, or 0.262 rad at half.
                float steerAngle = new Random().nextFloat() * 30.0F + 20.0F;

                if (nothingFront) {
                    faceTarget(fighter);
                    if (nothingBack) {
                        fighter.yawAngle += (float) (0.017453292519943295D * steerAngle);
                    } else if (nothingLeft) {
                        fighter.yawAngle += (float) (0.017453292519943295D * (-steerAngle));
                    }
                } else if (nothingBack) {
                    faceTarget(fighter);
                    fighter.yawAngle += (float) (0.017453292519943295D * (steerAngle / 2.0F));
                } else if (nothingLeft) {
                    faceTarget(fighter);
                    fighter.yawAngle += (float) (0.017453292519943295D * (-steerAngle / 2.0F));
                }

                // In PVP each off-terrain call divides move speed by 1.2 unless the hit effect is
                // showing, so 3.0 drops to 2.5.
                if (GameScene.getGameMode() == GameScene.MODE_PVP && !fighter.getHitEffect().getVisibility()) {
                    fighter.setMoveSpeed(fighter.getMoveSpeed() / 1.2F);
                }
            }
        }

        // Look-ahead for silent fighters. Because the off-terrain silent branch sets touchingWall,
        // this block only runs on calls where all six near probes hit and the flag is false. It
        // probes corner 4 at radius 100 and corners 6, 5, 3 and 2 at radius 40.
        if (fighter.silent && !fighter.touchingWall && !GameScene.steerLocked) {
            boolean farCornerMiss = terrain.calcMinDistance(getBoundingCorners(fighter, 100.0F)[4], up) == 1E12F;
            boolean corner6Miss = terrain.calcMinDistance(getBoundingCorners(fighter, 40.0F)[6], up) == 1E12F;
            boolean corner5Miss = terrain.calcMinDistance(getBoundingCorners(fighter, 40.0F)[5], up) == 1E12F;
            boolean corner3Miss = terrain.calcMinDistance(getBoundingCorners(fighter, 40.0F)[3], up) == 1E12F;
            boolean corner2Miss = terrain.calcMinDistance(getBoundingCorners(fighter, 40.0F)[2], up) == 1E12F;

            // Only a far corner-4 miss has an effect. If corner 6 or 5 misses, speedFactor rises;
            // otherwise, if corner 2 or 3 misses, it falls. Each change is min(speed/10, 0.05), so
            // speed 0.3 gives 0.03, and each also divides move speed by 1.1 unless the hit effect
            // is visible.
            if (farCornerMiss) {
                if (!corner6Miss && !corner5Miss) {
                    if (corner2Miss || corner3Miss) {
                        fighter.speedFactor -= Math.min(fighter.getMoveSpeed() / 10.0F, 0.05F);

                        if (!fighter.getHitEffect().getVisibility()) {
                            fighter.setMoveSpeed(fighter.getMoveSpeed() / 1.1F);
                        }
                    }
                } else {
                    fighter.speedFactor += Math.min(fighter.getMoveSpeed() / 10.0F, 0.05F);

                    if (!fighter.getHitEffect().getVisibility()) {
                        fighter.setMoveSpeed(fighter.getMoveSpeed() / 1.1F);
                    }
                }
            }
        }
    }

    public static final boolean randomBoolean() {
        return (new Random()).nextBoolean();
    }

    /**
     * Returns eight points around the object's center, offset by the given distance along its z and x axes.
     */
    public static SimpleVector[] getBoundingCorners(Object3D car, float offset) {
        // Each corner scales the object's z and x axes by plus or minus offset o: 0 = +z o, 1 = +z
        // o - x o, 2 = -x o, 3 = -z o - x o, 4 = -z o, 5 = -z o + x o, 6 = +x o, 7 = +z o + x o.
        // The points therefore run around the object in order, and the diagonals lie sqrt 2 times
        // as far out when the axes have unit length.
        SimpleVector[] corners = new SimpleVector[8];
        SimpleVector center = car.getTransformedCenter();
        SimpleVector tempVec = SimpleVector.ORIGIN;
        SimpleVector result = SimpleVector.ORIGIN;

        tempVec = car.getZAxis();
        car.getXAxis();
        tempVec.scalarMul(offset);
        corners[0] = tempVec;

        tempVec = car.getZAxis();
        result = car.getXAxis();
        tempVec.scalarMul(offset);
        result.scalarMul(-offset);
        corners[1] = addVectors(result, tempVec);

        tempVec = car.getZAxis();
        result = car.getXAxis();
        tempVec.scalarMul(offset);
        result.scalarMul(-offset);
        corners[2] = result;

        tempVec = car.getZAxis();
        result = car.getXAxis();
        tempVec.scalarMul(-offset);
        result.scalarMul(-offset);
        corners[3] = addVectors(result, tempVec);

        tempVec = car.getZAxis();
        result = car.getXAxis();
        tempVec.scalarMul(-offset);
        result.scalarMul(-offset);
        corners[4] = tempVec;

        tempVec = car.getZAxis();
        result = car.getXAxis();
        tempVec.scalarMul(-offset);
        result.scalarMul(offset);
        corners[5] = addVectors(result, tempVec);

        tempVec = car.getZAxis();
        result = car.getXAxis();
        tempVec.scalarMul(-offset);
        result.scalarMul(offset);
        corners[6] = result;

        tempVec = car.getZAxis();
        result = car.getXAxis();
        tempVec.scalarMul(offset);
        result.scalarMul(offset);
        corners[7] = addVectors(result, tempVec);

        // Shifts each offset into a world position by adding the transformed center in place.
        for(int i = 0; i < corners.length; ++i) {
            corners[i] = addVectors(corners[i], center);
        }

        return corners;
    }

    /**
     * Uses the same eight-point layout and index order as getBoundingCorners, but centred on pos
     * instead of the object's transformed center.
     */
    public static SimpleVector[] getBoundingCornersAt(Object3D car, float offset, SimpleVector pos) {
        SimpleVector[] corners = new SimpleVector[8];
        SimpleVector tempVec = SimpleVector.ORIGIN;
        SimpleVector result = SimpleVector.ORIGIN;

        tempVec = car.getZAxis();
        car.getXAxis();
        tempVec.scalarMul(offset);
        corners[0] = tempVec;

        tempVec = car.getZAxis();
        result = car.getXAxis();
        tempVec.scalarMul(offset);
        result.scalarMul(-offset);
        corners[1] = addVectors(result, tempVec);

        tempVec = car.getZAxis();
        result = car.getXAxis();
        tempVec.scalarMul(offset);
        result.scalarMul(-offset);
        corners[2] = result;

        tempVec = car.getZAxis();
        result = car.getXAxis();
        tempVec.scalarMul(-offset);
        result.scalarMul(-offset);
        corners[3] = addVectors(result, tempVec);

        tempVec = car.getZAxis();
        result = car.getXAxis();
        tempVec.scalarMul(-offset);
        result.scalarMul(-offset);
        corners[4] = tempVec;

        tempVec = car.getZAxis();
        result = car.getXAxis();
        tempVec.scalarMul(-offset);
        result.scalarMul(offset);
        corners[5] = addVectors(result, tempVec);

        tempVec = car.getZAxis();
        result = car.getXAxis();
        tempVec.scalarMul(-offset);
        result.scalarMul(offset);
        corners[6] = result;

        tempVec = car.getZAxis();
        result = car.getXAxis();
        tempVec.scalarMul(offset);
        result.scalarMul(offset);
        corners[7] = addVectors(result, tempVec);

        for(int i = 0; i < corners.length; ++i) {
            corners[i] = addVectors(corners[i], pos);
        }

        return corners;
    }

    /**
     * Maps a state 0-6 to a new value depending on which five-wide band between 16 and 50
     * the second argument falls in; any other input is returned unchanged.
     */
    public static int nextState(int state, int direction) {
        // The lowest band pairs neighbouring states: 0 and 1 give 3, 2 and 3 give 4, 4 and 5 give
        // 5, and 6 stays 6.
        if(direction >= 16 && direction <= 20) {
            switch(state) {
            case 0:
                return 3;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 5;
            case 6:
                return 6;
            }
        } else if(direction >= 21 && direction <= 25) {
            switch(state) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            }
        } else if(direction >= 26 && direction <= 30) {
            switch(state) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            case 6:
                return 8;
            }
        } else if(direction >= 31 && direction <= 35) {
            switch(state) {
            case 0:
                return 3;
            case 1:
                return 4;
            case 2:
                return 5;
            case 3:
                return 6;
            case 4:
                return 7;
            case 5:
                return 8;
            case 6:
                return 9;
            }
        } else if(direction >= 36 && direction <= 40) {
            switch(state) {
            case 0:
                return 4;
            case 1:
                return 5;
            case 2:
                return 6;
            case 3:
                return 7;
            case 4:
                return 8;
            case 5:
                return 9;
            case 6:
                return 10;
            }
        } else if(direction >= 41 && direction <= 45) {
            switch(state) {
            case 0:
                return 5;
            case 1:
                return 6;
            case 2:
                return 7;
            case 3:
                return 8;
            case 4:
                return 9;
            case 5:
                return 9;
            case 6:
                return 10;
            }
        } else if(direction >= 46 && direction <= 50) {
            switch(state) {
            case 0:
                return 7;
            case 1:
                return 7;
            case 2:
                return 8;
            case 3:
                return 8;
            case 4:
                return 9;
            case 5:
                return 9;
            case 6:
                return 10;
            }
        }

        return state;
    }

    /**
     * Adds src into dest in place and returns dest itself, so the returned corner is the same
     * object as the scaled axis vector passed in.
     */
    private static SimpleVector addVectors(SimpleVector dest, SimpleVector src) {
        dest.x += src.x;
        dest.y += src.y;
        dest.z += src.z;
        return dest;
    }

    /**
     * Clears the bound unit's rotation and, if both its points exist, turns it about y to
     * atan2(dx, dz) + pi of B minus A, the reverse of the A-to-B heading. For example, B - A =
     * (0,0,1) gives pi. With a missing point the rotation stays cleared.
     */
    public static void alignRotation(Fighter fighter) {
        fighter.getBoundUnit().clearRotation();
        SimpleVector pointA = fighter.getBoundUnit().getPointA();
        SimpleVector pointB = fighter.getBoundUnit().getPointB();
        if (pointB != null && pointA != null) {
            SimpleVector direction = new SimpleVector(pointB.x - pointA.x, 0.0F, pointB.z - pointA.z);
            float angle = (float) Math.atan2(direction.x, direction.z) + (float) Math.PI;
            fighter.getBoundUnit().rotateY(angle);
        }
    }

    /**
     * The unqualified GameState here is the class in this package, separate from
     * com.jallatro.race.GameState. The method returns true when an offer is available and some
     * levelStars entry maps through findLevelIndex to levelId. Because findLevelIndex returns 0
     * for unmatched amounts, levelId 0 also matches any entry whose amount is absent from the
     * table.
     */
    public static boolean hasEntry(int levelId) {
        if (!GameState.offerAvailable || GameState.levelStars == null || GameState.levelStars.length <= 0) {
            return false;
        }
        for (int i = 0; i < GameState.levelStars.length; i++) {
            if (findLevelIndex(GameState.levelStars[i]) == levelId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Acts on the first levelStars entry that maps to levelId, then returns; with no match nothing
     * changes. levelStars must be non-null here or the loop throws NullPointerException, and
     * offerAvailable is not consulted.
     */
    public static void selectOption(int levelId) {
        for (int i = 0; i < GameState.levelStars.length; i++) {
            if (findLevelIndex(GameState.levelStars[i]) == levelId) {
                GameManager.syncData();
                int price = ProductTable.prices[levelId];
                // The grant grows with the matched entry's position as (i + 2) times price, so
                // index 1 with a price of 50 adds 150 diamonds. Data is synced both before and
                // after the grant.
                GameManager.addDiamonds((i + 2) * price);
                com.jallatro.race.GameState.awaitingPurchase = false;
                GameManager.syncData();
                GameManager.updateTask();
                GameState.offerAvailable = false;
                // Modes 6 and 1 each set a different flag in this package's GameState; every mode
                // except 18 is then re-entered through setState.
                if (com.jallatro.race.GameState.mode == 6) {
                    GameState.levelTier = true;
                } else if (com.jallatro.race.GameState.mode == 1) {
                    GameState.materialAtlas = true;
                }
                if (com.jallatro.race.GameState.mode != 18) {
                    com.jallatro.race.GameState.setState(com.jallatro.race.GameState.mode);
                }
                return;
            }
        }
    }

    /**
     * Advances the track before reading the points, so the yaw targets the segment after the
     * advance. yawAngle becomes atan2(dx, dz) + pi of B minus A, matching alignRotation. With a
     * missing point the track still advances but the yaw is unchanged.
     */
    public static void faceTarget(Fighter fighter) {
        fighter.getTrack().advance();
        SimpleVector pointA = fighter.getPointA();
        SimpleVector pointB = fighter.getPointB();
        if (pointB != null && pointA != null) {
            SimpleVector direction = new SimpleVector(pointB.x - pointA.x, 0.0F, pointB.z - pointA.z);
            fighter.yawAngle = (float) Math.atan2(direction.x, direction.z) + (float) Math.PI;
        }
    }

    /**
     * Returns true when the fighter's center lies within 20 units of the segment between its two waypoints.
     */
    public static boolean isInsideTurnRadius(Fighter fighter) {
        System.currentTimeMillis();
        SimpleVector center = fighter.getTransformedCenter();
        SimpleVector pointB = fighter.getPointB();
        SimpleVector pointA = fighter.getPointA();
        if (pointB == null || center == null || pointA == null) {
            return false;
        }
        // The three branches apply the law of cosines to the triangle A, B, center. proj is a
        // signed projection offset, and height = sqrt(side squared - proj squared) is the center's
        // perpendicular distance to the line through A and B. Example: with A (0,0,0), B (10,0,0)
        // and center (5,0,12), both distances are 13 and dAB is 10, so the first branch gives proj
        // -5, height 12 and a true result.
        float dCenterToB = center.distance(pointB);
        float dCenterToA = center.distance(pointA);
        float dAB = pointA.distance(pointB);
        float height = 0.0F;
        float proj;
        if (dCenterToB > dAB) {
            proj = ((dCenterToB * dCenterToB) - (dCenterToA * dCenterToA) - (dAB * dAB)) / (2.0F * dAB);
            height = (float) Math.sqrt((dCenterToA * dCenterToA) - (proj * proj));
        } else if (dCenterToA > dAB) {
            proj = ((dCenterToA * dCenterToA) - (dAB * dAB) - (dCenterToB * dCenterToB)) / (2.0F * dAB);
            height = (float) Math.sqrt((dCenterToB * dCenterToB) - (proj * proj));
        } else if (dCenterToB <= dAB && dCenterToA <= dAB) {
            proj = ((dCenterToB * dCenterToB) + (dAB * dAB) - (dCenterToA * dCenterToA)) / (2.0F * dAB);
            height = (float) Math.sqrt((dCenterToB * dCenterToB) - (proj * proj));
        }
        // If A and B coincide, proj is 0/0 and height becomes NaN; NaN also arises when rounding
        // makes the root's argument negative. Since NaN < 20 is false, those cases return false.
        if (height < 20.0F) {
            return true;
        }
        System.currentTimeMillis();
        return false;
    }
}
