package com.jallatro.race;

import android.os.Handler;
import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.game.data.stage.RaceConfig;
import com.threed.jpct.Camera;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.log.Logger2;
import com.jallatro.effect.Effect;
import com.jallatro.effect.EffectList;
import com.jallatro.model.CarModelCache;
import com.jallatro.model.Fighter;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.SceneTools;
import java.util.ArrayList;

/**
 * Race state lives in static fields, so every instance shares the same player, opponents and
 * world.
 */
public class GameScene extends PlayTimerBase {
    static String hintKey;
    Object3D[] boostEffects;
    public static int gameMode;
    public static int gameMode2;
    public static float brakeFactor = 0.0F;
    private Object3D sceneObject = null;
    public static Fighter player;
    public static Fighter[] opponents;
    int fadeLevel = 125;
    public static RaceConfig raceConfig;
    public static int slideOffset = -480;
    public static int doorWidth = 0;
    public static Camera camera2;
    public static int BTN_ITEM = 1;
    public static int MODE_VERSUS = 2;
    public static int MODE_MULTI = 3;
    public static World gameWorld;
    public static EffectManager effects = null;
    public static EffectList effects2 = null;
    public static Long hintDuration = 1000L;
    public static boolean isItemActive = false;
    static Long hintEndTime = 0L;
    /**
     * These are computed once when the class loads, so later changes to itemBtnX or itemBtnY do
     * not move them; itemBtnY 100 gives an icon y of 106 and a bottom of 145.
     */
    static int itemIconY = GameScene.itemBtnY + 6;
    static int itemBtnRight = GameScene.itemBtnX + 45;
    static int itemBtnBottom = GameScene.itemBtnY + 45;
    static int auxBtnRight = GameScene.auxBtnX + 45;
    public static int gameState = 0;
    public static int guideStep;
    public static Handler uiHandler;
    ArrayList hitList;
    Matrix itemTexMatrixA;
    Matrix itemTexMatrixB;
    Matrix itemTexMatrixC;
    Matrix itemTexMatrixD;

    protected static void reportSettlement(int points, long winRate, int clientScore,int stage,boolean code) {
        System.out.println("开始pve上传  结算！");
        System.out.println("trackId"+points +
        		   "trackStar"+clientScore+
        		   "trackGold"+stage);
        // uiHandler must be set before this runs; message 4 goes out before the record is sent.
        uiHandler.sendEmptyMessage(4);
        GameManager.getInstance();
        GameManager.sendRecord(points,winRate,clientScore,stage,code);
    }

    private static void applyAim(int aim,boolean flash ) {
    	player.getTrack().setAim(aim);
    	player.getTrack().setActive(true);
    	player.getBoundUnit().getTrack().setActive(true);
        effects2.setActive(true);
        // Empty opponent slots are skipped.
        for(int j = 0; j < opponents.length; j++) {
        	if(opponents[j] != null) {
        		opponents[j].getTrack().setAim(aim);
        		opponents[j].getTrack().setActive(true);
        		opponents[j].getBoundUnit().getTrack().setActive(true);
        	}
        }

}
    public static void setStage(RaceConfig config) {
        raceConfig = config;
    }

    private void updateFighter(Fighter fighter) {
        int i;
        // In versus and multi modes, effects of types 7 and 8 are played and 9 and 10 stopped on
        // every call.
        if(gameMode == MODE_VERSUS || gameMode == MODE_MULTI) {
        	EffectList effectList = effects2;
        	for(int j = 0; j < effectList.items.size(); j++) {
            	i = ((Effect)effectList.items.get(j)).getType();
            	if(i == 7 || i == 8) {
            		((Effect)effectList.items.get(j)).play();
            	}

            	if(i == 10 || i == 9) {
            		((Effect)effectList.items.get(j)).stop();
            	}
        	}
        }

        // Only one of the two is advanced per call; the aura takes precedence.
        if(fighter.getAuraUnit().getVisibility()) {
            fighter.getAuraUnit().advanceAnimation(0.2F, 1, 1);
        } else if(fighter.getLinkedUnit().getVisibility()) {
        	fighter.getLinkedUnit().advanceAnimation(0.2F, 1, 1);
        }

        // The hit is resolved only on the call where advanceAnimation returns true; the effect is
        // then hidden, so each visible run resolves once.
        if(fighter.getHurtEffect().getVisibility() &&
        	fighter.getHurtEffect().advanceAnimation(0.04F, 0, 1)) {
        	if(fighter.getHurtEffect().getEffectType() == 3) {
        		Fighter target;
        		if(gameMode == MODE_VERSUS) {
        			if(!fighter.equals(player)) {
        				target = player;
        			} else {
        				target = opponents[0];
        			}
        		} else {
        			// Outside versus mode the target is found from the player, whichever fighter
        			// fired.
        			target = player.findTarget(9);
        		}

            	// Skip a target that already carries a spare unit, since it is already hit, and
            	// never let a fighter hit itself.
            	if(target != null && !target.getSpareUnit().getVisibility() && target != fighter) {
            		// the player's guard blocked the hit
            		if(target.equals(player) && target.getGuardEffect().getVisibility()) {
            			hintEndTime = currentTime + hintDuration;
            			hintKey = "tsh_wanmeifanghu";
            			Fighter.playRandomClip();
            			// The guide for a perfect block opens only while guide flag 14 is still
            			// false.
            			if(!((Boolean)GameNetManager.getInstance().getPlayer().getGuideFlags().get(14)).booleanValue()) {
		    	 			GameState.showGuide = true;
		                    GameState.guideId = 22;
		                    gameState = 5;
		                    guideStep = 0;
	                    }
            		} else if(!target.getGuardEffect().getVisibility()) {
            			if(!target.equals(player)) {
                			hintEndTime = currentTime + hintDuration;
                			hintKey = "tsh_chenggongmingzhong";
                		}
                		target.setSpareUnit(new Fighter(CarModelCache.getInstance().getItemModels()[9].cloneObject(), GameConfig.carTypeMycar, "bomb"));
                		target.getSpareUnit().setAdditionalColor(255, 255, 0);
                		target.getSpareUnit().setEffectType(fighter.getHurtEffect().getEffectType());
                		target.attachChild(target.getSpareUnit());
                		gameWorld.addObject(target.getSpareUnit());
                		target.getSpareUnit().resetAnimTime(0F);
                		// The status lasts until the projectile's own expiry time, not for a fixed
                		// span from now.
                		target.getSpareUnit().setExpireAt(fighter.getHurtEffect().getExpireAt());
                		target.getSpareUnit().setVisibility(true);
            		}
            	}
        	} else {
        		hitList = effects.collectHits(fighter);
    	        if(hitList != null && (fighter.going || !fighter.boss) && hitList.size() >= 0) {
    	            if(gameMode == MODE_VERSUS) {
    	                  // In versus mode the hint shows only while the opponent has no guard up.
    	                  if(!opponents[0].getGuardEffect().getVisibility()) {
    	                	  hintEndTime = currentTime + hintDuration;
    	                      hintKey = "tsh_hengsaoquanchang";
    	                  }
                    } else {
                        if(gameMode2 == 3) {
                        	Score.setValue(Score.getValue() + 5);
                        	Score.setFlag(7, true);
                        }
                        hintEndTime = currentTime + hintDuration;
                        hintKey = "tsh_hengsaoquanchang";
                    }
                }

        	    if(hitList != null) {
        	        for(int j = 0; j < hitList.size(); j++) {
        	        	// Skip fighters already under a status and the attacker itself.
        	        	if(!((Fighter) hitList.get(j)).getSpareUnit().getVisibility() && !fighter.equals(hitList.get(j))) {
        	        		if(((Fighter) hitList.get(j)).getGuardEffect().getVisibility()) {
        	        			if(((Fighter) hitList.get(j)).equals(player)) {
        	        				hintEndTime = currentTime + hintDuration;
        	        				hintKey = "tsh_wanmeifanghu";
        	        				Fighter.playRandomClip();
        	        			}
        	        		} else {
        	        			// Type 0 gives a white flash from item model 10, type 1 ice from
        	        			// model 8, and any other type a yellow bomb from model 9.
        	        			switch(fighter.getHurtEffect().getEffectType()) {
    	        					case 0:
    	        						((Fighter) hitList.get(j)).setSpareUnit(new Fighter(CarModelCache.getInstance().getItemModels()[10].cloneObject(), GameConfig.carTypeMycar, "flash"));
    	        						((Fighter) hitList.get(j)).getSpareUnit().setAdditionalColor(255, 255, 255);
    	        						if(gameMode2 == 3) {
    	        							((Fighter) hitList.get(j)).setCommand(SceneTools.randomInt(1, 3), Fighter.MODE_PATROL);
    	        						}
    	        						break;
    	        					case 1:
    	        						((Fighter) hitList.get(j)).setSpareUnit(new Fighter(CarModelCache.getInstance().getItemModels()[8].cloneObject(), GameConfig.carTypeMycar, "ice"));
    	        						break;
    	        					default:
    	        						((Fighter) hitList.get(j)).setSpareUnit(new Fighter(CarModelCache.getInstance().getItemModels()[9].cloneObject(), GameConfig.carTypeMycar, "bomb"));
    	        		                ((Fighter) hitList.get(j)).getSpareUnit().setAdditionalColor(255,255,0);
    	        		                break;
        	        			}
        	        			((Fighter) hitList.get(j)).getSpareUnit().setEffectType(fighter.getHurtEffect().getEffectType());

        	        			((Fighter) hitList.get(j)).attachChild(((Fighter) hitList.get(j)).getSpareUnit());
        	        			gameWorld.addObject(((Fighter) hitList.get(j)).getSpareUnit());
        	        			((Fighter) hitList.get(j)).getSpareUnit().resetAnimTime(0F);
        	        			((Fighter) hitList.get(j)).getSpareUnit().setExpireAt(fighter.getHurtEffect().getExpireAt());
        	        			((Fighter) hitList.get(j)).getSpareUnit().setVisibility(true);
        	        		}
        	        	}
        	        }
        	    }
            }

        	// The hurt effect is removed from the world only if it is still registered there by
        	// name.
        	fighter.getHurtEffect().setVisibility(false);

        	fighter.getHurtEffect().clearObject();
	        if(gameWorld.getObjectByName(fighter.getHurtEffect().getName()) != null) {
	            gameWorld.removeObject(fighter.getHurtEffect());
            }
        }

        if(fighter.getSpareUnit().getVisibility()) {
            // When a flash (type 0) ends in BTN_ITEM mode outside gameMode2 3, the fighter is held
            // back for the player's shield time; see the start-time check further down.
            if(fighter.getSpareUnit().getExpireAt() <= currentTime) {
                fighter.getSpareUnit().setVisibility(false);
                fighter.getSpareUnit().clearObject();

                if(fighter.getSpareUnit().getEffectType() == 0 && gameMode == BTN_ITEM && gameMode2 != 3) {
                    fighter.setStartTime(Long.valueOf(player.getShieldMs() + currentTime));
                }

	            if(gameWorld.getObjectByName(fighter.getSpareUnit().getName()) != null) {
		            gameWorld.removeObject(fighter.getSpareUnit());
                }
            } else {
                switch(fighter.getSpareUnit().getEffectType()) {
                    case 0:
    	        		fighter.setMoveSpeed(0F);
                        fighter.getSpareUnit().advanceAnimation(0.2F, 100, 1);
                        if(gameMode == BTN_ITEM && gameMode2 != 3) {
                        	fighter.turnAround();
    	        		}
                    	break;
                    case 1:
                        // Ice caps speed at 30% of max; a max of 20 allows at most 6.
                        if(fighter.getMoveSpeed() > fighter.getMaxSpeed() * 0.3F) {
                        	fighter.setMoveSpeed(fighter.getMaxSpeed() * 0.3F);
    	        		}
                    	fighter.getSpareUnit().advanceAnimation(0.02F, 100, 2);
                    	break;
    	        	case 3:
    	        		fighter.setMoveSpeed(0F);
                    	fighter.getSpareUnit().advanceAnimation(0.04F, 0, 1);
                        break;
                    default:
                        fighter.setMoveSpeed(0F);
                        // The frame changes every 50 ms through six textures; 1275 ms gives 25 % 6
                        // = 1, so "car_bomb1".
                        fighter.getSpareUnit().setTexture("car_bomb" + System.currentTimeMillis() / 50L % 6L);
                        fighter.turnAround();
                        break;
                }
            }
        }

        if(fighter.getGuardEffect().getVisibility()) {
        	fighter.getGuardEffect().advanceAnimation(fighter.getGuardEffect().getAnimRate(), 100, fighter.getGuardEffect().getBulletType());
            // Bullet type 1 runs until its animation reports done, then switches to type 2 and
            // restarts the fighter's animation.
            if(fighter.getGuardEffect().getBulletType() == 1) {
                if(fighter.getGuardEffect().advanceAnimation(fighter.getGuardEffect().getAnimRate(), 0, fighter.getGuardEffect().getBulletType())) {
                	fighter.getGuardEffect().setVisibility(true);
                	fighter.resetAnimTime(0F);
                	fighter.getGuardEffect().setBulletType(2);
                }
            } else {
                if(fighter.getGuardEffect().getBulletType() == 2) {
                	fighter.getGuardEffect().advanceAnimation(fighter.getGuardEffect().getAnimRate(), 100, fighter.getGuardEffect().getBulletType());
                }
            }

            // An expiry time of 0 or 1 never ends the guard here, so such a guard stays until
            // something else hides it.
            if(fighter.getGuardEffect().getExpireAt() <= currentTime && fighter.getGuardEffect().getExpireAt() > 1L) {
            	fighter.getGuardEffect().setVisibility(false);
                fighter.getGuardEffect().clearObject();
    	        if(gameWorld.getObjectByName(fighter.getGuardEffect().getName()) != null) {
                    gameWorld.removeObject(fighter.getGuardEffect());
                }
    	        if(fighter.going){
    	        	Logger2.log("Guard", ""+fighter.getGuardEffect().getExpireAt()+":::::"+currentTime);
    	        }
            }
        }

        // A negative expiry, or one still in the future, keeps the boost shown and the raised max
        // speed applied on every call.
        if(fighter.getHitEffect().getExpireAt() <= currentTime && fighter.getHitEffect().getExpireAt() >= 0L) {
            if(fighter.getHitEffect().getVisibility()) {
            	fighter.getHitEffect().setVisibility(false);

            	// Boost effects belong to the player, so only the player's boost ending hides
            	// them.
            	if(fighter.equals(player) && gameMode != MODE_VERSUS) {
                    for(int j = 0; j < boostEffects.length; j++) {
                    	boostEffects[j].setVisibility(false);
            		}
                }
            }
        } else {
            	fighter.getHitEffect().setVisibility(true);
            if(fighter.going){
            	fighter.setMaxSpeed(fighter.getDisplayScale() * fighter.getAttackMultiplier());
            }else{
            	fighter.setMaxSpeed(fighter.getDisplayScale() * 1.5F);
            }
            	fighter.getHitEffect().advanceAnimation(0.02F, 100, 1);
            	// Alternates between two frames every 50 ms.
            	fighter.getHitEffect().setTexture("penqi" + System.currentTimeMillis() / 50L % 2L);

            	if(fighter.going && gameMode != MODE_VERSUS && isItemActive) {
            		fighter.setMaxSpeed(fighter.getDisplayScale() * fighter.getSpeedMultiplier());
                    if(!boostEffects[0].getVisibility()) {
                         for(int j = 0; j < boostEffects.length; j++) {
                        	 boostEffects[j].setVisibility(true);
                         }
                    }

                    // Shifting these matrices each call scrolls the boost textures, two sideways
                    // and two vertically.
                    itemTexMatrixA.translate(-0.02F, 0F, 0F);
                     itemTexMatrixB.translate(-0.02F, 0F, 0F);
                     itemTexMatrixC.translate(0F, 0.02F, 0F);
                     itemTexMatrixD.translate(0F, 0.02F, 0F);
                }
        }

        // This uses the player's dodge chance for every fighter. While the start time is still
        // ahead, speed is pinned to that fraction of max speed.
        if(fighter.getStartTime() >= currentTime) {
            fighter.setMoveSpeed(fighter.getMaxSpeed() * player.getDodgeChance());
        }

        if(fighter.getBoundUnit().getMoveSpeed() > 0F) {
            if(fighter.getOwner() != null && fighter.getOwner().getVisibility()) {
            	fighter.getBoundUnit().trackTarget(fighter.getOwner(), fighter.getBoundUnit().getMoveSpeed());
            } else {
	        	SceneTools.alignRotation(fighter);

	        	 SimpleVector zAxis = fighter.getBoundUnit().getZAxis();
                 // brakeFactor starts at 0, so an unowned bound unit stays in place until that
                 // factor is set.
                 zAxis.scalarMul(-fighter.getBoundUnit().getMoveSpeed() * brakeFactor);
                 fighter.getBoundUnit().translate(zAxis);

                // An expired bound unit is stopped, hidden and moved 50 units down.
                if(fighter.getBoundUnit().getExpireAt() <= currentTime) {
                	fighter.getBoundUnit().setMoveSpeed(0F);
                	fighter.getBoundUnit().setVisibility(false);
                	fighter.getBoundUnit().shiftBy(0F, -50F, 0F);
                }
            }
        }

        if(fighter.getBoundUnit().getVisibility()) {
        	fighter.getBoundUnit().advanceAnimation(0.04F, 50, 1);
        }

        // Once the boost ends, max speed falls by 0.05 per call back to display scale, or snaps up
        // if below it; a fighter boosted from 10 to 15 takes 100 calls to settle.
        if(!fighter.getHitEffect().getVisibility() && fighter.going) {
            if(fighter.getMaxSpeed() > fighter.getDisplayScale()) {
            	fighter.setMaxSpeed(fighter.getMaxSpeed() - 0.05F);
            }
             else if(fighter.getMaxSpeed() < fighter.getDisplayScale()) {
            	 fighter.setMaxSpeed(fighter.getDisplayScale());
             }
        }
    }

}
