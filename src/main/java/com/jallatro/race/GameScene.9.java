package com.jallatro.race;

import android.os.Handler;
import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.game.net.info.data.RaceConfig;
import com.threed.jpct.FrameBuffer;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.GameState;
import com.jallatro.tools.ImageDraw;
import com.jallatro.data.DataManager;

public class GameScene extends PlayTimerBase{
	public static int gameMode; 
	public static RaceConfig raceConfig;
	public static int cameraDepth = -480;
	 public static FrameBuffer frameBuffer;
	 public static int gameState = 0;
	static int pos = 8;

	 public static int MODE_SHOP=3;
	 public static int shakeOffset = 0;
	 public static int scrollStep = 30;
	 public static float circleProgress = 0f;
	 public static float ribbonProgress = 0f;
	 public static float ticketProgress = 0f;
	 public static float titleProgress = 0f;
	 public static float textProgress = 0f;
	 public static float starFrameProgress = 0f;
	 public static float[] starProgress = {10, 10, 10}; // 3颗星，最大10
	 public static boolean[] starSoundPlayed = {false, false, false};
	 public static int[] starTimers = {0, 0, 0};
	 public static int flashPhase = 0;
	 public static float circleFillProgress = 0f;
	 static float animStep = 0.15f;
	 static float starDecay = 0.5f;
	static String resultImage;
	static boolean initialized2;
	static Long raceTime;
	static int resultStars;
	public static void setGameMode(int mode) {
	    gameMode = mode;
	}
	public static boolean finished;
	 public static Handler uiHandler;
	/**
	 * Posts message 4 to uiHandler before uploading, so uiHandler must be set by then. A pos of 0
	 * or 1 counts as a win, and 2 or more as a loss.
	 */
	protected static void uploadResult(int pos){
		uiHandler.sendEmptyMessage(4); 
		boolean isWin = pos > 1 ? false : true;
		System.out.println("开始pvp上传  结算！");
		// PvP results go through sendSwitch and all others through sendFlag; both are keyed by the
		// race config id.
		if(pvpMode){
			GameManager.getInstance().sendSwitch(raceConfig.getId(), isWin);
		}else{
			GameManager.getInstance().sendFlag(raceConfig.getId(), isWin); 
		}
	}
	public static boolean isFeatureEnabled() {
	    return false;
	}

	 public static boolean isChallengeMode() {
	        return GameState.idleTicks == 3;
	    }
	public static void setResultState(int state) {
	    gameState = state;
	}
	public static boolean pvpMode = false;
	protected static boolean resultPending2;
	protected static boolean isSoundPending;
	public static boolean[] slotReady;
	static float yuanPulseStep;
	static float text1PulseStep;
	static float text2PulseStep;
	static float pulseDamping;
	static float yuanPulse;
	static float text1Pulse;
	static float text2Pulse;
	static boolean pulseFlip;
	public static boolean bonusFlag;
	/**
	 * Animates one element at a time. The circle pulses first; the first text line starts only
	 * once the circle's step has decayed to 0.05 or below, and the second line follows the same
	 * way. Because only one element moves at a time, all three can share pulseFlip. gameState 3
	 * picks the victory images and any other state the defeat ones.
	 */
	public static void drawResultBanner() {
		if (gameState== 3) {
			  // 胜利时的上下浮动效果  
	    if (yuanPulseStep > 0.05) {
	     // The scale grows toward 1. On the first frame past 1 the step is multiplied by
	     // pulseDamping once and the scale starts shrinking. Each later crossing repeats this, so
	     // the bounce narrows until the step leaves the scaled branch.
	     if (yuanPulse < 1) {
	    	 yuanPulse += yuanPulseStep;
	     pulseFlip = false;
	     } else if (yuanPulse > 1) {
	     if (!pulseFlip) {
	     yuanPulseStep *= pulseDamping;
	     pulseFlip = true;
	     }
	     yuanPulse -= yuanPulseStep;
	     }
	     ImageDraw.drawImageScaled(frameBuffer, "shengli_yuan", 300, -20, 0, 0, 255, false, null, yuanPulse);
	    } else {
	     ImageDraw.drawImage(frameBuffer, "shengli_yuan", 300, -20, 0, 0, 255, false, null);
	     if (text1PulseStep > 0.05) {
	     if (text1Pulse < 1) {
	     text1Pulse += text1PulseStep;
	     pulseFlip = false;
	     } else if (text1Pulse > 1) {
	     if (!pulseFlip) {
	     text1PulseStep *= pulseDamping;
	     pulseFlip = true;
	     }
	     text1Pulse -= text1PulseStep;
	     }
	     ImageDraw.drawImageScaled(frameBuffer, "shengli_ziti1", 260, 45, 0, 0, 255, false, null, text1Pulse);
	     } else {
	     ImageDraw.drawImage(frameBuffer,"shengli_ziti1", 260, 45, 0, 0, 255,false,null);
	    	 if (text2PulseStep > 0.05) {
	     if (text2Pulse < 1) {
	     text2Pulse += text2PulseStep;
	     pulseFlip = false;
	     } else if (text2Pulse > 1) {
	     if (!pulseFlip) {
	     text2PulseStep *= pulseDamping;
	     pulseFlip = true;
	     }
	     text2Pulse -= text2PulseStep;
	     }
	     ImageDraw.drawImageScaled(frameBuffer, "shengli_ziti2", 384, 28, 0, 0, 255, false, null, text2Pulse);
	     } else {
	  
	     ImageDraw.drawImage(frameBuffer, "shengli_ziti2", 384, 28, 0, 0, 255, false, null);
	     }
	     }
	    }
			}else{
				// 失败时的上下浮动效果
	     if (yuanPulseStep > 0.05) {
	     if (yuanPulse < 1) {
	     yuanPulse += yuanPulseStep;
	     pulseFlip = false;
	     } else if (yuanPulse > 1) {
	     if (!pulseFlip) {
	     yuanPulseStep *= pulseDamping;
	     pulseFlip = true;
	     }
	     yuanPulse -= yuanPulseStep;
	     }
	     ImageDraw.drawImageScaled(frameBuffer, "shibai_yuan", 300, 60, 0, 0, 255, false, null, yuanPulse);
	     } else {
	     ImageDraw.drawImage(frameBuffer, "shibai_yuan", 300, 60, 0, 0, 255, false, null);
	     if (text1PulseStep > 0.05) {
	     if (text1Pulse < 1) {
	     text1Pulse += text1PulseStep;
	     pulseFlip = false;
	     } else if (text1Pulse > 1) {
	     if (!pulseFlip) {
	     text1PulseStep *= pulseDamping;
	     pulseFlip = true;
	     }
	     text1Pulse -= text1PulseStep;
	     }
	     ImageDraw.drawImageScaled(frameBuffer, "shibai_ziti1", 260, 125, 0, 0, 255, false, null, text1Pulse);
	     } else {
	     ImageDraw.drawImage(frameBuffer, "shibai_ziti1", 260, 125, 0, 0, 255, false, null);
	     if (text2PulseStep > 0.05) {
	     if (text2Pulse < 1) {
	     text2Pulse += text2PulseStep;
	     pulseFlip = false;
	     } else if (text2Pulse > 1) {
	     if (!pulseFlip) {
	     text2PulseStep *= pulseDamping;
	     pulseFlip = true;
	     }
	     text2Pulse -= text2PulseStep;
	     }
	     ImageDraw.drawImageScaled(frameBuffer, "shibai_ziti2", 384, 108, 0, 0, 255, false, null, text2Pulse);
	     } else {
	     ImageDraw.drawImage(frameBuffer, "shibai_ziti2", 384, 108, 0, 0, 255, false, null);
	     }
	     }
	     }
} 
	}	protected static void startActMode(int state) {
	    // The argument only picks the item; gameState is always set to 5. Shop mode numbers items
	    // from 1, so state 3 becomes index 2 there and stays 3 elsewhere.
	    gameState = 5;
	    actStarted = true;
	    shakeOffset=1;
	    System.out.println("getGameMode() == MODE_ACT"+(gameMode == MODE_SHOP));
	    System.out.println(" System.out.println("+state);
	    // 根据游戏模式调整buyItemIndex值
	    if (gameMode == MODE_SHOP) {
	        buyItemIndex = state - 1;
	    } else {
	        buyItemIndex = state;
	    }
	}
	 public static boolean actStarted = false;

	static int buyBtnX;
	static int buyBtnY;
	public static int buyItemIndex;
	protected static boolean isConfirmEnabled;
	public static boolean buttonHighlighted;
	public static int panelOffset;
	public static int panelDirection;
	public static int dialogHeight;
	
	public static int dialogX2;
	public static int panelY2;
	public static int buttonY;
	public static int buttonX;
	public static int closeButtonX;
	static boolean showPanel;
	public static boolean actionLocked;
	public static boolean inputBlocked;
	protected static void drawCarPanel() {
	    // Indices 0–2 and 3–5 map to the same three panels. Any other value draws only the buy
	    // button.
	    switch (buyItemIndex) {
		     case 0:
		  	    	drawShieldSkillPanel();
			    	break;
		     case 1:
		  	    
		    	 drawLightningSkillPanel();
	
			    	break;
		     case 2:
		     		drawResultPanel();
		  	    	
			    	break;
			     case 3:
			  	    	drawShieldSkillPanel();
				    	break;
			     case 4:
			  	    
			    	 drawLightningSkillPanel();
		
				    	break;
			     case 5:
			     		drawResultPanel();
			  	    	
				    	break;	
			     default:
				    	break;
	    }
	    buyBtnX = buttonX - 185; 
	    // With the default cameraDepth of -480, a buttonY of 400 puts the button at 400 + 185 -
	    // 480 = 105.
	    buyBtnY = buttonY + 180 + 5 + cameraDepth;
	    ImageDraw.drawImage(frameBuffer, "car_kafuanniu0", buyBtnX, buyBtnY, 0, 0, 255, false, null);
	}
	static int titleX;
	static int yuanX;
	static int yuanY;
	static int rowGap;
	static boolean animDone = false;
	protected static int panelY;
	protected static int panelX; 
	static void drawResultScreen() {
	    // This block runs once per result screen. State is reset before the outcome is chosen, and
	    // initialized2 has to be cleared again before the block can rerun.
	    if(!initialized2) {
	        // resetState2 walks slotReady, so that array must be assigned before the first result
	        // screen.
	        resetState2();
	        initialized2 = true;
	        // If any one of cars 18, 17, 12, 13 or 14 is not owned, all five are marked owned, not
	        // just the missing ones.
	        if(!(boolean)GameNetManager.getInstance().getPlayer().getOwnedCars().get(18)||!(boolean)GameNetManager.getInstance().getPlayer().getOwnedCars().get(17)||!(boolean)GameNetManager.getInstance().getPlayer().getOwnedCars().get(12)||!(boolean)GameNetManager.getInstance().getPlayer().getOwnedCars().get(13)||!(boolean)GameNetManager.getInstance().getPlayer().getOwnedCars().get(14)){
	        	GameManager.getInstance().setCarOwned(18);
	        	GameManager.getInstance().setCarOwned(17);
	        	GameManager.getInstance().setCarOwned(12);
	        	GameManager.getInstance().setCarOwned(13);
	        	GameManager.getInstance().setCarOwned(14);
        
	        }
	        // 设置比赛结束时间
	        raceTime = elapsedMillis;
	        System.out.println("pos"+pos);
	        // A win also forces pos to 1 and resultStars to 1, which later makes the last of three
	        // stars trigger the reward effects. A loss leaves resultStars as it was.
	        if(pos < 2) {
	        	resultImage = "new_win_1";
	        	resultStars = 1;
	        	pos = 1;
	        	gameState = 3;
	        	SoundPlayer.play(SoundManager.WIN); 
	        } else {
	            resultImage = "new_lost";
	            gameState = 2;
	            SoundPlayer.play(SoundManager.LOSE);
	        }
	        // Only wins and PvP races upload, and only once, because this sits inside the init
	        // guard. A non-PvP loss opens the panel and returns, so that first frame draws nothing
	        // more.
	        if(pos < 2||pvpMode) {
	         
	        	resultPending2 = true;
	        	uploadResult(pos);
	        }else{
	            showPanel = true;
	            return;
	        }
	 
	       
	    }
	 
	    // 背景黑色填充
	    ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);

	    int rank = pos;
	    if (finished) {
	    if (pvpMode && pos < 2) {
	    	   ImageDraw.drawImage(frameBuffer, "jiangli_3bei", 40, 230, 0, 0, 255, false, null);
	    }
	        drawSettlementAnim();
	        drawButtons(2); 
	    }

	    if (panelDirection == -1) {
	        // Slides the panel up by scrollStep per frame. Once it reaches -480 the panel hides
	        // and its offset returns to 0, ready for the next slide-in.
	        if (panelOffset > -480) {
	            panelOffset -= scrollStep;
	        } else {
	        	showPanel = false;
	            panelOffset = -480;
    	    panelOffset = 0;
	        }
	    }

	    if (showPanel) {
	        if (panelDirection == 0) {
	            // Starting from -480 with a step of 30, the slide-in takes 16 frames and then
	            // holds at 0.
	            if (panelOffset < 0) {
	                panelOffset += scrollStep;
	            } else {
	                panelOffset = 0;
	            }
	        }

	        dialogHeight = 150;
	        ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 128, false, null);
	        
	        // The header (50 high), body (185) and footer (55) stack down from panelY2. Every
	        // piece adds panelOffset, so the dialog slides as one.
	        ImageDraw.drawImage(frameBuffer, "c_tankuang_1_lite", dialogX2, panelY2 + panelOffset, 512, 50, 255, false, null);
	        
	        // 绘制钻石图标和文字
	        ImageDraw.drawImage(frameBuffer, "fuchou_zuanshi_lite", dialogX2 + 360, panelY2 + 15 + panelOffset, 0, 0, 255, false, null);
	        ImageDraw.drawTextLine(frameBuffer, DataManager.getInstance().getListener().getDiamondCount(), dialogX2 + 395, panelY2 + 20 + panelOffset, 1);

	        // 绘制对话框主体
	        ImageDraw.drawImage(frameBuffer, "c_tankuang_2_lite", dialogX2, panelY2 + 50 + panelOffset, 512, 185, 255, false, null);
	        ImageDraw.drawImage(frameBuffer, "c_tankuang_3_lite", dialogX2, panelY2 + 50 + 185 + panelOffset, 512, 55, 255, false, null);
	        ImageDraw.drawImage(frameBuffer, "biaoti_fuchou_lite", dialogX2, panelY2 - 20 + panelOffset, 0, 0, 255, false, null);
	        
	        ImageDraw.drawImage(frameBuffer, "fuchoubg_lite", dialogX2 + 20, buttonY + 45 + panelOffset, 0, 0, 255, false, null);
	        ImageDraw.drawImage(frameBuffer, "fuchoubg_text_lite", dialogX2 + 280, buttonY + 65 + panelOffset, 0, 0, 255, false, null);
	        
	        // 绘制按钮
	        if (buttonHighlighted) {
	            ImageDraw.drawImage(frameBuffer, "btn_fuchou_2_lite", buttonX, buttonY + dialogHeight + 40 + panelOffset, 0, 0, 255, false, null);
	        } else {
	            ImageDraw.drawImage(frameBuffer, "btn_fuchou_1_lite", buttonX, buttonY + dialogHeight + 40 + panelOffset, 0, 0, 255, false, null);
	        }

	        boolean bonusShown = bonusFlag;

	        // 绘制关闭按钮
	        ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeButtonX, panelY2 + 10 + panelOffset, 0, 0, 255, false, null);
	    }
	}
	protected static void resetState2() {
		    bonusGiven = false;
		    panelX = 0;
		    panelY = 0;
		    resultPending2 = false;
		    shownA = false; 
		    isConfirmEnabled = false; 
		    isExitPending = false;
		    counter = 0;
		     isSoundPending = false;
		    titleX = 79;
		    yuanX = 268; 
		    yuanY = 268; 
		    rowGap = 8;
		    circleProgress = 0f;
		    circleFillProgress = 0f;
		    ribbonProgress = 0f;
		    titleProgress = 0f;
		    textProgress = 0f;
		    starFrameProgress = 0f;
		    ticketProgress = 0f;
		    starProgress = new float[]{10, 10, 10};
		    starSoundPlayed = new boolean[]{false, false, false};
		    starTimers = new int[]{0, 0, 0};
		    flashPhase = 0;
		    for (int i = 0; i < slotReady.length; i++) {
		        slotReady[i] = true;
		    }
		    animDone = false;
		    pendingSettle = false;
		    carFxEnabled = false; 
		}
	public static boolean bonusGiven = false;
	static boolean carFxEnabled = false;
	static boolean pendingSettle = false;
	protected static boolean shownA;
	protected static boolean isExitPending;
	protected static int counter;
	/**
	 * Each stage starts only when the stage before it equals exactly 1. The equality holds because
	 * each value is clamped to 1 in its else branch, which costs one extra frame per stage. With
	 * animStep at 0.15, a stage passes 1 after 7 steps and is clamped on the next call.
	 */
	public static void drawSettlementAnim() {
		// Same test as isChallengeMode. In that mode two thin strips are drawn instead of the full
		// base frame.
		boolean bonus = GameState.idleTicks == 3;
		if (bonus) {
	        ImageDraw.drawImage(frameBuffer, "car_jieri_guanka_saidaotu_tiao", 0, 213, 800, 20, 255, false, null);
	        ImageDraw.drawImage(frameBuffer, "car_jieri_guanka_saidaotu_tiao", 0, 355, 800, 20, 255, false, null);
	    } else {
	        ImageDraw.drawImage(frameBuffer, "car_jiesuan_dikuang", 0, 215, 800, 148, 255, false, null);
	    }
		 
		if (gameState == 2) {
		    //失败
			// 圆形出现
			if (circleFillProgress == 1 && ribbonProgress < 1) {
				ribbonProgress += animStep;
			} else if (circleFillProgress == 1 && ribbonProgress >= 1) {
				ribbonProgress = 1;
			}
			if (circleProgress < 1) {
				circleProgress += animStep;
			} else {
				circleProgress = 1;
			}
			ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shibai_yuan", 280, 65, 0, 0, 255, false, null, circleProgress);
			// 圆形填充
			if (circleProgress == 1 && circleFillProgress < 1) {
				// The fill grows by 0.17 per frame, faster than the other stages.
				circleFillProgress += animStep+0.02f; // 填充速度更快
			} else if (circleProgress == 1 && circleFillProgress >= 1) {
				circleFillProgress = 1;
			}
		    // 票代
		    if (ribbonProgress == 1 && ticketProgress < 1) {
		        ticketProgress += animStep;
		        ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shibai_piaodai", 250, 178, 0, 0, 255, false, null, ticketProgress);
		    } else if (ribbonProgress == 1 && ticketProgress >= 1) {
		        ticketProgress = 1;
		        ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shibai_piaodai", 250, 178, 0, 0, 255, false, null, ticketProgress);
					}

					// 标题
		   		if (ticketProgress == 1 && titleProgress < 1) {
						titleProgress += animStep;
					} else if (ticketProgress == 1 && titleProgress >= 1) {
						titleProgress = 1;
					}

					// 文字
					if (titleProgress == 1 && textProgress < 1) {
						textProgress += animStep;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shibai_ziti_kexi", 320, 110, 0, 0, 255, false,
								null, textProgress);
					} else if (titleProgress == 1 && textProgress >= 1) {
						textProgress = 1;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shibai_ziti_kexi", 320, 110, 0, 0, 255, false,
								null, textProgress);
						// On a loss the reward rows appear once the text is fully shown, since no
						// stars are drawn.
						carFxEnabled = true;
					}

					// 星星框

					if (textProgress == 1 && starFrameProgress < 1) {
						starFrameProgress += animStep;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shibai_star_kuang", 315, 189, 0, 0, 255, false,
								null, textProgress);
					} else if (textProgress == 1 && starFrameProgress >= 1) {
						starFrameProgress = 1;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shibai_star_kuang", 315, 189, 0, 0, 255, false,
								null, textProgress);
					}

					if (carFxEnabled) {
						drawRewardRows();
					}
				}
				else {
					// 胜利或其他状态
					// 圆形出现
					if (circleFillProgress == 1 && ribbonProgress < 1) {
						ribbonProgress += animStep;
					} else if (circleFillProgress == 1 && ribbonProgress >= 1) {
						ribbonProgress = 1;
					}
					if (circleProgress < 1) {
						circleProgress += animStep;
					} else {
						circleProgress = 1;
					}

					// 圆形填充
					if (circleProgress == 1 && circleFillProgress < 1) {
						circleFillProgress = (float) (circleFillProgress + (animStep + 0.02)); // 填充速度更快
					} else if (circleProgress == 1 && circleFillProgress >= 1) {
						circleFillProgress = 1;
					}

					// 票代
					if (ribbonProgress == 1 && ticketProgress < 1) {
						ticketProgress += animStep;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_piaodai", 250, 178, 0, 0, 255, false,
								null, ticketProgress);
					} else if (ribbonProgress == 1 && ticketProgress >= 1) {
						ticketProgress = 1;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_piaodai", 250, 178, 0, 0, 255, false,
								null, ticketProgress);
					}
						// Drawn after the ribbon so the circle sits on top of it. The defeat
						// branch draws its circle first, under the ribbon.
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_yuan", 280, 65, 0, 0, 255, false, null,
								circleProgress);

					// 标题
					if (ticketProgress == 1 && titleProgress < 1) {
						titleProgress += animStep;
					} else if (ticketProgress == 1 && titleProgress >= 1) {
						titleProgress = 1;
					}

					// 文字
					if (titleProgress == 1 && textProgress < 1) {
						textProgress += animStep;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_ziti_shengli", 320, 110, 0, 0, 255,
								false, null, textProgress);
						// Only resultStars values below 4 have a matching image.
						if (resultStars < 4) {
							ImageDraw.drawImageScaled(frameBuffer, "car4_jiesuan_ziti_" + resultStars, 340, 250, 0, 0,
									255, false, null, textProgress);
						}
					} else if (titleProgress == 1 && textProgress >= 1) {
						textProgress = 1;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_ziti_shengli", 320, 110, 0, 0, 255,
								false, null, textProgress);
						if (resultStars < 4) {
							ImageDraw.drawImageScaled(frameBuffer, "car4_jiesuan_ziti_" + resultStars, 340, 250, 0, 0,
									255, false, null, textProgress);
						}
					}

					// 星星框
					if (textProgress == 1 && starFrameProgress < 1) {
						starFrameProgress += animStep;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_star_kuang", 315, 189, 0, 0, 255,
								false, null, textProgress);
					} else if (textProgress == 1 && starFrameProgress >= 1) {
						starFrameProgress = 1;
						ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_star_kuang", 315, 189, 0, 0, 255,
								false, null, textProgress);
					}

	        // Draws 4 - resultStars stars. resultStars must stay within 1..3, because 0 would
	        // reach index 3 of the three-element arrays.
	        for (int i = 0; i < 4 - resultStars; i++) {
	            if (i == 0) {
	                // Each star starts at scale 10 and is multiplied by starDecay every frame.
	                // With 0.5 it shows at 5, 2.5, 1.25 and 0.625, then snaps to 1 and arms a
	                // 10-frame shake.
	                if (starFrameProgress == 1 && starProgress[i] > 1) {
	                    starProgress[i] *= starDecay;
	                    ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_star", 328, 195, 0, 0, 255, false, null, starProgress[i]);
	                } else if (starFrameProgress == 1 && starProgress[i] <= 1) {
	                    if (!starSoundPlayed[i]) {
	                    	 if(GameState.paused){
	            	            	SoundPlayer.soundPool.play((Integer) SoundPlayer.soundIds.get(SoundManager.OVER_PAIXINGXING), 1.0F, 1.0F, 0, 0, 1.0F);
	            	            }
	                        starTimers[i] = 10;
	                        starSoundPlayed[i] = true;
	                    }
	                    starProgress[i] = 1;
	                    ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_star", 328, 195, 0, 0, 255, false, null, starProgress[i]);
	                }
	            } else {
	                // A later star waits until the one before it has landed and finished its
	                // shake.
	                if (starProgress[i - 1] == 1 && starTimers[i - 1] == 0 && starProgress[i] > 1) {
	                    starProgress[i] *= starDecay;
	                    ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_star", 328 + i * 46, 195, 0, 0, 255, false, null, starProgress[i]);
	                } else if (starProgress[i - 1] == 1 && starTimers[i - 1] == 0 && starProgress[i] <= 1) {
	                    if (!starSoundPlayed[i]) {
	                    	 if(GameState.paused){
	            	            	SoundPlayer.soundPool.play((Integer) SoundPlayer.soundIds.get(SoundManager.OVER_PAIXINGXING), 1.0F, 1.0F, 0, 0, 1.0F);
	            	            }
	                        starTimers[i] = 10;
	                        starSoundPlayed[i] = true;
	                    }
	                    starProgress[i] = 1;
	                    ImageDraw.drawImageScaled(frameBuffer, "jiesuan_shengli_star", 328 + i * 46, 195, 0, 0, 255, false, null, starProgress[i]);
	                }
	            }

	            // ImageDraw.offsetX is global, so the shake shifts everything drawn while it runs.
	            // Frames alternate -10, -10, +10, +10. The final tick resets the offset to 0;
	            // without that, all later drawing would stay shifted.
	            if (starTimers[i] > 1) {
	                starTimers[i]--;
	                switch (flashPhase) {
	                    case 0:
	                        ImageDraw.offsetX = -10f;
	                        break;
	                    case 1:
	                        ImageDraw.offsetX = -10f;
	                        break;
	                    case 2:
	                        ImageDraw.offsetX = 10f;
	                        break;
	                    case 3:
	                        ImageDraw.offsetX = 10f;
	                        break;
	                }
	                flashPhase++;
	                if (flashPhase > 3) flashPhase = 0;
	            } else if (starTimers[i] == 1) {
	                ImageDraw.offsetX = 0;
	                starTimers[i]--;
	            }
	            
	            // With pos forced to 1 on a win, this is index 2, the last star. Particles and
	            // reward rows start when it lands.
	            if (i == 4-pos-1 && starProgress[i] == 1) {
	            	updateStarParticles( );
					carFxEnabled = true;
	            }
	        }
    
		if (carFxEnabled) {
			drawRewardRows();
		}
	}
	}

	 public static void onActionTriggered(int id) {
		    switch (id) {
		        case 4:
		            // Ignored while racing is locked, in state 5, after act mode has started,
		            // while actions or input are blocked, or below level index 2. In shop mode it
		            // also requires gameState 1.
		            if (!RaceControl.isLocked && gameState != 5 && !actStarted
			 	              && !actionLocked && !inputBlocked && GameState.levelIndex >= 2) {
		        	if(gameMode!=MODE_SHOP){
		        		triggerFinish(); 
		        	}else{
		        		if(gameState==1){
		        			triggerFinish();
		        		}
		        	}
		            }
		            break;
		        default:
		            break;
		    }
		
	}
}
