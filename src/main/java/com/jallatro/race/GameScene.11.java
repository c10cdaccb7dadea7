package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.game.net.GameManager;
import com.game.data.record.DataRecord;
import com.game.items.ItemInventory;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Logger;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.log.Logger2;
import com.jallatro.model.CarModelCache;
import com.jallatro.model.Fighter;
import com.jallatro.model.TextureLoader;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.GameState;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.SceneTools;
import com.jallatro.tools.TextRenderer;

import javax.microedition.khronos.opengles.GL10;

public class GameScene extends PlayTimerBase {
	boolean finishDialog = false;
	boolean hasButtonB = false;
	boolean hasButtonC = false;
	int buttonTypeA = 1;
	int buttonTypeB = 1;
	public static String bannerName2;
	static boolean cameraLocked = false;
	private Object3D sceneObject = null;
	private Object3D finishMarker = null;
	public static SimpleVector cameraTargetPos;
	static boolean pendingSettle = false;
	float currentDistance;
	public static boolean boxGiftWon;
	static int cullDistance;
	public static boolean assetsLoaded = false;
	public static boolean contextLoaded = false;
	private boolean pvpHintPending = true;
	static Long lastTimeStamp = 0L;
	public static Long dropInterval = 1000L;
	static float farDistanceCount;
	static float farBaseline = 0.0F;
	static boolean dialogPending;
	public static int gameState = 0;
	public static int gameMode;
	public static int gameMode2;
	int chaseCount = 0;
	static long chaseStartTime = 0L;
	int lastStage = 0;
	public static int shakeOffset = 0;
	public static int cameraDepth = -480;
	public static int scrollStep = 30;
	public static int dialogOffsetY;
	public static int dialogDirection;
	public static int dialogX2;
	public static int dialogBaseY;
	public static int baseY;
	public static Long bannerEndTime2 = 0L;
	public static DataRecord priceTable = null;
	static Long bannerEndTime = 0L;
	public static Long bannerDuration = 1000L;
	static int menuState = 0;
	public static int countdown;
	public static Context appContext;
	static String bannerName;
	public static boolean actStarted;
	static int aiCount = 7;
	static int idleLimit = baseDelay + 45;
	static Long endTimeMode2 = 0L;
	static boolean chaseActive = false;
	public static boolean hasBoostButton;
	public static boolean exitDialog;
	int lapCount = 0;
	static int idleFrames = 0;
	public static int closeButtonX;
	public static int buttonX;
	public static int buttonY;
	public static int buttonOffsetY;
	public static boolean buttonHighlighted;
	public static boolean bonusFlag;
	public static FrameBuffer frameBuffer;
	public static World gameWorld;
	public static World ambientWorld;
	public static int ammoCountA;
	public static int ammoCountB;
	public static boolean hasWheelPanel;
	public static int ammoCountC;
	public static boolean finished;
	static int minFps = 10;
	static int maxFps = 24;
	static boolean assetsReady = false;
	static boolean inputLockedA;
	static boolean inputLockedB;
	public static Handler uiHandler;
	public static Camera camera;
	public static Camera camera2;
	public static float brakeFactor = 0.0F;
	public static boolean isOnlineMode = false;
	public static Fighter playerCar;
	public static Fighter[] aiCars;
	static int cameraMode = 8;
	static float[][] trackPoints;
	public static long lastFpsTime = System.currentTimeMillis();
	public static int frameCount = 0;
	public static int ITEM_BOMB = 1;
	public static int MODE_PVP = 2;
	public static int MODE_SHOP = 3;
	public static EffectManager effects = null;
	Long[] timeStamps = new Long[10];
	boolean enabled = true;
	boolean bannerShown = false;

	@Override
	public final void drawFrame(GL10 gl) {
		timeStamps[0] = System.currentTimeMillis();

		// Loading phase: each frame shows the loading image and runs the load steps until
		// assetsReady becomes true. The first pass loads textures and models; later passes reload
		// textures only once for a new context, then call resetState again.
		if (!assetsReady) {
			Long startTime = System.currentTimeMillis();
			uiHandler.sendEmptyMessage(0);
			frameBuffer.clear(RGBColor.BLACK);
			System.out.println("llloading");
			ImageDraw.drawImage(frameBuffer, "index_back", 0, 0, 800, 512,
					255, false, null);
			if (!assetsLoaded) {
				int textureCount = ImageDraw.textureManager.getTextureCount();
				TextureLoader.loadGameTextures(appContext);
				Logger2.log("Stimes", "texture::"
						+ (ImageDraw.textureManager.getTextureCount() - textureCount)
						+ "::"
						+ (System.currentTimeMillis() - startTime.longValue()));
				// Restarted before each step so each "Stimes" log line times only that step; the
				// last log times only the work since the final restart.
				startTime = System.currentTimeMillis();
				CarModelCache modelCache = CarModelCache.getInstance();
				Resources resources = appContext.getResources();
				modelCache.loadItems(resources);
				Logger2.log("Stimes", "model::"
						+ (System.currentTimeMillis() - startTime.longValue()));
				startTime = System.currentTimeMillis();
				resetState();
				Logger2.log("Stimes", "restart::"
						+ (System.currentTimeMillis() - startTime.longValue()));
				assetsLoaded = true;
			} else {
				if (!contextLoaded) {
					TextureLoader.loadGameTextures(appContext);
					contextLoaded = true;
				}
				resetState();
			}

			// assetsReady was false on entering this branch, so message 3 is sent only if it
			// became true during this frame's loading.
			if (assetsReady && assetsLoaded) {
				uiHandler.sendEmptyMessage(3);
			}

			Logger2.log("Stimes", "" + (System.currentTimeMillis() - startTime.longValue()));
			frameBuffer.display();
		} else {
			try {
				int state = gameState;
				if (gameState == 1) {
					bonusValue = System.currentTimeMillis() - lastTickMillis;
					// Frame time capped at 100 ms and scaled to 0..1, e.g. a 40 ms frame gives 0.4
					// and a 250 ms stall gives 1.0.
					speedScale = Math.min(bonusValue, 100L) / 100.0F;
					lastTickMillis = System.currentTimeMillis();
					// Once per second of play time. Advancing startTimeMillis by exactly 1000
					// keeps seconds aligned with the start; after a stall of more than two seconds
					// it is snapped to now, so missed seconds are dropped rather than replayed one
					// per frame.
					if (lastTickMillis - startTimeMillis > 1000L) {
						startTimeMillis -= 1000L;
						if (lastTickMillis - startTimeMillis > 1000L) {
							startTimeMillis = lastTickMillis;
						}

						// coinValue receives the number of frames counted in the second that just
						// ended; borderLeft and borderRight restart at 1000 and 0 so the min and
						// max below track frame times within the new second only.
						coinValue = scoreValue;
						scoreValue = 0;
						// stateValue counts seconds and starts negative for the intro and
						// countdown (-10 up to 0). Java's % keeps the sign, so -5 % 60 stays -5
						// and the countdown survives; from 0 upward it wraps at 60 and carries
						// into levelValue.
						levelValue += (++stateValue >= 60 ? 1 : 0);
						stateValue %= 60;
						borderLeft = 1000;
						borderRight = 0;
					}

					++scoreValue;
					totalPlayMillis = lastTickMillis - startTimeMillis;
					borderLeft = (int) Math.min(borderLeft, bonusValue);
					borderRight = (int) Math.max(borderRight, bonusValue);
				}

				// Both worlds are transformed before either is drawn; the ambient world is drawn
				// first.
				frameBuffer.clear(GameState.ambientColor);
				ambientWorld.renderScene(frameBuffer);
				gameWorld.renderScene(frameBuffer);
				ambientWorld.draw(frameBuffer);
				gameWorld.draw(frameBuffer);
				if (gameState == 1) {
					camera2.align(playerCar);
				}

				if (GameState.levelIndex == 0 && menuState < 12) {
					// lastStage makes each camera cut and sound fire once, on the frame stateValue
					// changes; elapsedMillis <= 0 limits this to before the race clock starts.
					if (lastStage != stateValue && elapsedMillis <= 0L) {
						if (stateValue == -10) {
							camera
									.setPosition(trackPoints[17][0],
											trackPoints[17][1] - 8.0F,
											trackPoints[17][2]);
							SoundPlayer.play(SoundManager.C_QIEHUAN);
						} else if (stateValue == -8) {
							camera
									.setPosition(
											SceneTools
													.getBoundingCorners(
															playerCar, 22.0F)[3].x,
											SceneTools
													.getBoundingCorners(
															playerCar, 22.0F)[3].y - 18.0F,
											SceneTools
													.getBoundingCorners(
															playerCar, 22.0F)[3].z);
							camera.lookAt(playerCar.getTransformedCenter());
							SoundPlayer.play(SoundManager.C_QIEHUAN);
						} else if (stateValue == -6) {
							camera.setPosition(SceneTools.getBoundingCorners(
									playerCar, 20.0F)[6].x,
									SceneTools.getBoundingCorners(playerCar,
											20.0F)[6].y - 10.0F,
									SceneTools.getBoundingCorners(playerCar,
											20.0F)[6].z);
							camera.lookAt(playerCar.getTransformedCenter());
							SoundPlayer.play(SoundManager.C_QIEHUAN);
						} else if (stateValue == -4) {
							// Intro ends at -4 with the welcome dialog (menuState 12), started 480
							// pixels off screen.
							gameState = 5;
							menuState = 12;
							dialogOffsetY = -480;
							dialogDirection = 0;
						}

						lastStage = stateValue;
					}

					// intro camera moves with black fade overlays
					if (stateValue == -10) {
						camera.moveCamera(4, 0.6F);
					} else if (stateValue == -9) {
						camera.moveCamera(4, 0.6F);
						// Tenths of a second into the current second, 0 to 9. Stages -9, -7 and -5
						// darken over the last three tenths (tick 7, 8, 9 give alpha 3, 6, 9);
						// stages -8 and -6 lighten over the first three (tick 0, 1, 2 give 10, 7,
						// 4). Other ticks use alpha 0.
						int tick = (int) ((lastTickMillis - startTimeMillis) / 100L);
						int alpha = 0;
						if (tick >= 7 || tick <= 2) {
							if (tick <= 2) {
								alpha = 0;
							} else if (tick >= 7) {
								alpha = (tick - 6) * 3;
							}
						}

						ImageDraw.drawImage(frameBuffer, "black_bg1", 0, 0,
								800, 480, alpha, false, null);
						ImageDraw.drawImage(frameBuffer, "black_bg1", 0, 0,
								800, 480, alpha, false, null);
					} else if (stateValue == -8) {
						camera.moveCamera(3, 0.08F);
						int tick = (int) ((lastTickMillis - startTimeMillis) / 100L);
						int alpha = 0;
						if (tick >= 7 || tick <= 2) {
							if (tick <= 2) {
								alpha = 10 - tick * 3;
							} else if (tick >= 7) {
								alpha = 0;
							}
						}

						ImageDraw.drawImage(frameBuffer, "black_bg1", 0, 0,
								800, 480, alpha, false, null);
						ImageDraw.drawImage(frameBuffer, "black_bg1", 0, 0,
								800, 480, alpha, false, null);
					} else if (stateValue == -7) {
						camera.moveCamera(3, 0.08F);
						int tick = (int) ((lastTickMillis - startTimeMillis) / 100L);
						int alpha = 0;
						if (tick >= 7 || tick <= 2) {
							if (tick <= 2) {
								alpha = 0;
							} else if (tick >= 7) {
								alpha = (tick - 6) * 3;
							}
						}

						ImageDraw.drawImage(frameBuffer, "black_bg1", 0, 0,
								800, 480, alpha, false, null);
						ImageDraw.drawImage(frameBuffer, "black_bg1", 0, 0,
								800, 480, alpha, false, null);
					} else if (stateValue == -6) {
						camera.moveCamera(5, 0.04F);
						int tick = (int) ((lastTickMillis - startTimeMillis) / 100L);
						int alpha = 0;
						if (tick >= 7 || tick <= 2) {
							if (tick <= 2) {
								alpha = 10 - tick * 3;
							} else if (tick >= 7) {
								alpha = 0;
							}
						}

						ImageDraw.drawImage(frameBuffer, "black_bg1", 0, 0,
								800, 480, alpha, false, null);
						ImageDraw.drawImage(frameBuffer, "black_bg1", 0, 0,
								800, 480, alpha, false, null);
					} else if (stateValue == -5) {
						camera.moveCamera(5, 0.04F);
						int tick = (int) ((lastTickMillis - startTimeMillis) / 100L);
						int alpha = 0;
						if (tick >= 7 || tick <= 2) {
							if (tick <= 2) {
								alpha = 0;
							} else if (tick >= 7) {
								alpha = (tick - 6) * 3;
							}
						}

						ImageDraw.drawImage(frameBuffer, "black_bg1", 0, 0,
								800, 480, alpha, false, null);
					}
				} else {
					// Countdown: tutorial after its welcome dialog, or any level from 2. The
					// camera sweep runs only on levels 2 and up and not while a dialog is open
					// (state 5).
					if (GameState.levelIndex == 0 && menuState > 12
							|| GameState.levelIndex >= 2) {
						if (stateValue >= -5 && stateValue <= 0
								&& elapsedMillis <= 0L) {
							if (gameState != 5 && GameState.levelIndex >= 2) {
								if (stateValue >= -4 && stateValue <= -3) {
									camera.moveCamera(1, 0.22F);
								} else if (stateValue >= -2 && stateValue < 0) {
									camera.moveCamera(5, 0.6F);
								} else if (stateValue >= 0) {
									camera.moveCamera(2, 0.15F);
								}
							}

							camera.lookAt(playerCar.getTransformedCenter());
						}

						// Three lamps: the first is always lit, the second from -2, the third from
						// -1; go0 is the unlit lamp.
						if (stateValue < 0) {
							ImageDraw.drawImage(frameBuffer, "go3", 295, 65, 0,
									0, 255, false, null);
							if (stateValue >= -2) {
								ImageDraw.drawImage(frameBuffer, "go2", 365,
										65, 0, 0, 255, false, null);
							} else {
								ImageDraw.drawImage(frameBuffer, "go0", 365,
										65, 0, 0, 255, false, null);
							}

							if (stateValue >= -1) {
								ImageDraw.drawImage(frameBuffer, "go1", 435,
										65, 0, 0, 255, false, null);
							} else {
								ImageDraw.drawImage(frameBuffer, "go0", 435,
										65, 0, 0, 255, false, null);
							}
						}

						if (lastStage != stateValue && elapsedMillis <= 0L) {
							boolean paused = GameState.paused;
							if (stateValue == -3) {
								SoundPlayer.play(SoundManager.COUNT_THREE);
							} else if (stateValue == -2) {
								SoundPlayer.play(SoundManager.COUNT_TWO);
							} else if (stateValue == -1) {
								SoundPlayer.play(SoundManager.COUNT_ONE);
							} else if (stateValue == 0) {
								SoundPlayer.play(SoundManager.COUNT_GO);
							}

							lastStage = stateValue;
						}
					}

					if (elapsedMillis > 0L) {
						// Banners stay up until their end times, given in race-clock milliseconds.
						if (bannerEndTime >= elapsedMillis) {
							ImageDraw.drawImage(frameBuffer, bannerName, 250,
									100, 0, 0, 255, false, null);
						}

						if (bannerEndTime2 >= elapsedMillis) {
							ImageDraw.drawImage(frameBuffer, bannerName2, 250,
									350, 0, 0, 255, false, null);
						}
					}

					// cameraDepth is the vertical offset of the exit dialog drawn below. Direction
					// 1 slides it in from -480 to 0 in steps of scrollStep (16 frames at 30);
					// direction -1 slides it out and, once fully hidden, clears exitDialog and
					// actStarted.
					if (shakeOffset == 1) {
						if (cameraDepth < 0) {
							cameraDepth = cameraDepth + scrollStep;
						} else {
							cameraDepth = 0;
							shakeOffset = 0;
						}
					} else if (shakeOffset == -1) {
						if (cameraDepth > -480) {
							cameraDepth = cameraDepth - scrollStep;
						} else {
							actStarted = false;
							exitDialog = false;
							cameraDepth = -480;
							shakeOffset = 0;
						}
					}

					// Tutorial script on level 0. menuState moves through checkpoints, mostly when
					// the player's track index passes a set value: 8, 30, 90, 200, and 320, where
					// the level ends.
					if (gameMode == ITEM_BOMB) {
						if (GameState.levelIndex == 0) {
							if (playerCar.getCurrentIndex() >= 8
									&& menuState < 14) {
								gameState = 5;
								menuState = 14;
								dialogDirection = 0;
							} else if (playerCar.getCurrentIndex() >= 0
									&& menuState == 15) {
								if (playerCar.getCurrentIndex() < 8) {
									enabled = false;
								}

								if (playerCar.getCurrentIndex() >= 8) {
									enabled = true;
									menuState = 110;
								}
							} else if (chaseActive && menuState >= 16
									&& menuState <= 19) {
								cameraLocked = true;
								playerCar.setMoveSpeed(0.1F);
								aiCars[0].setMoveSpeed(0.1F);
								aiCars[0].getBoundUnit().setMoveSpeed(1.0F);
								camera
										.setPosition(
												SceneTools
														.getBoundingCorners(
																playerCar, 40.0F)[4].x,
												SceneTools
														.getBoundingCorners(
																playerCar, 20.0F)[4].y - 10.0F,
												SceneTools
														.getBoundingCorners(
																playerCar, 40.0F)[4].z);
								camera
										.lookAt(playerCar
												.getTransformedCenter());
							}

							if (chaseActive
									&& !aiCars[0].getBoundUnit()
											.getVisibility()
									&& menuState == 19) {
								chaseActive = false;
								cameraLocked = false;
								menuState = 110;
							} else if (menuState == 110) {
								if (playerCar.getCurrentIndex() >= 30) {
									gameState = 5;
									menuState = 112;
									dialogDirection = 0;
								}
							} else if (menuState == 114) {
								if (playerCar.getCurrentIndex() >= 90) {
									gameState = 5;
									menuState = 115;
									dialogDirection = 0;
								}
							} else if (menuState == 118) {
								if (playerCar.getCurrentIndex() >= 195
										&& playerCar.getCurrentIndex() <= 200) {
									enabled = false;
								}

								if (playerCar.getCurrentIndex() >= 200) {
									enabled = true;
									chaseActive = true;
									aiCars[1].clearTranslation();
									aiCars[1].setGroupVisible(true);
									aiCars[1].clearRotation();
									// Node five ahead of the player, wrapped round the track: with
									// 100 nodes and current index 97 this gives 2. Adding the node
									// count before % keeps the result non-negative.
									int nodeIndex = (playerCar.getTrack().getCurrentNode().getIndex() + 5 + playerCar
											.getTrack().getNodeCount())
											% playerCar.getTrack().getNodeCount();
									float angle = SceneTools
											.angleBetween(
													(SimpleVector) playerCar
															.getTrack().getNode(
																	nodeIndex),
													(SimpleVector) playerCar
															.getTrack().getNode(
																	nodeIndex - 1));
									aiCars[1].translate((SimpleVector) playerCar
											.getTrack().getNode(nodeIndex));
									aiCars[1].yawAngle = angle;
									aiCars[1].rotateY(angle);
									playerCar.clearTranslation();
									playerCar.clearRotation();
									// The player is reset and placed at corner 0 of a 100-unit box
									// around the spawned car, at fixed height -2, facing the same
									// way.
									SimpleVector spawnPoint = SceneTools
											.getBoundingCorners(aiCars[1],
													100.0F)[0];
									playerCar.translate(spawnPoint.x, -2.0F, spawnPoint.z);
									playerCar.rotateY(angle);
									gameState = 1;
									menuState = 120;
									chaseStartTime = elapsedMillis;
								}
							} else if (chaseActive && menuState >= 120
									&& menuState <= 125) {
								playerCar.setMoveSpeed(0.1F);
								aiCars[0].setMoveSpeed(0.1F);
								aiCars[1].setMoveSpeed(0.1F);
								if (menuState == 120) {
									// Whole seconds since the chase began; once one full second
									// has passed the chase pauses for dialog 121.
									chaseCount = (int) ((elapsedMillis - chaseStartTime) / 1000L);
									if (chaseCount > 0) {
										menuState = 121;
										gameState = 5;
										dialogOffsetY = -480;
										dialogDirection = 0;
									}
								}
							}
						}

						if (GameState.levelIndex == 0 && menuState > 12) {
							TutorialGuide.update();
						} else if (GameState.levelIndex >= 2) {
							if (gameMode2 == 0) {
								drawHud(gl);
							} else if (gameMode2 == 1) {
								TimeAttackScreen.drawHud2(gl);
							} else if (gameMode2 == 3) {
								GameScreen.drawHud(gl);
							}
						}

						if (playerCar.getHitEffect().getVisibility()
								&& (gameState == 1 || gameState == 5)) {
							// Cycles boost0 to boost3, changing every 25 ms. The image is drawn at
							// twice the 800x480 screen size, offset so it overhangs every edge.
							ImageDraw.drawImage(frameBuffer, "boost"
									+ System.currentTimeMillis() / 25L % 4L,
									-400, -240, 1600, 960, 255, false, null);
						}

						// Runs once, on the first racing frame after the count reaches 0;
						// pvpHintPending is cleared whether or not the inventory holds any of item
						// 3.
						if (gameState == 1 && stateValue == 0 && pvpHintPending) {
							if (ItemInventory.getInstance()
									.getCount(3) > 0) {
								GameManager
										.getInstance();
								GameManager
										.setTrackState(3);
								playerCar.spawnEffect(playerCar
										.getSecondarySkillId(),
										GameState.idleLimit);
							}

							pvpHintPending = false;
						}
					} else if (gameMode == MODE_PVP) {
						GameHud.updateFrame();
						if (gameState == 1 && stateValue == 0 && pvpHintPending) {
							if (ItemInventory.getInstance()
									.getCount(3) > 0) {
								GameManager
										.getInstance();
								GameManager
										.setTrackState(3);
								playerCar.spawnEffect(playerCar
										.getSecondarySkillId(),
										GameState.idleLimit);
							}

							pvpHintPending = false;
						}

						if (gameState != 2 && gameState != 3) {
							drawMiniMap();
						}
					} else if (gameMode == MODE_SHOP) {
						RaceScene.updateFrame();
					}
				}

				// Levels 0 and 1 always update here; higher levels only while a tutorial tip is
				// active.
				if (GameState.levelIndex < 2
						|| TutorialState.tipActive) {
					updateFrame();
				}

				if (GameState.levelIndex == 0 && stateValue > -4
						&& gameState != 2 && gameState != 3) {
					ImageDraw.drawImage(frameBuffer, "btn_tiaoguo", 350, 400,
							0, 0, 255, false, null);
				}

				// A tutorial tip closes the exit dialog instead of drawing it. The dialog parts
				// are offset by cameraDepth so they move with its slide.
				if (exitDialog) {
					if (TutorialState.tipActive) {
						exitDialog = false;
					} else {
						ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
								800, 480, 255, false, null);
						ImageDraw.drawImage(frameBuffer, "con_exit_bg", dialogX2 + 105,
								dialogBaseY + 40 + 7 + cameraDepth, 0, 0, 255, false, null);
						if (buttonHighlighted) {
							ImageDraw.drawImage(frameBuffer, "con_exit_jixu1",
									buttonX + 110 - 10, baseY + buttonOffsetY
											+ cameraDepth, 0, 0, 255, false, null);
						} else {
							ImageDraw.drawImage(frameBuffer, "con_exit_jixu",
									buttonX + 110 - 10, baseY + buttonOffsetY
											+ cameraDepth, 0, 0, 255, false, null);
						}

						if (bonusFlag) {
							ImageDraw.drawImage(
									frameBuffer,
									"con_exit1",
									closeButtonX - 350, baseY + buttonOffsetY
											+ cameraDepth, 0, 0, 255, false, null);
						} else {
							ImageDraw.drawImage(
									frameBuffer,
									"con_exit",
									closeButtonX - 350, baseY + buttonOffsetY
											+ cameraDepth, 0, 0, 255, false, null);
						}
					}
				}

				// Tutorial text is drawn only once the dialog has fully slid in (offset 0) and the
				// exit dialog is closed.
				if (dialogPending && !exitDialog && dialogOffsetY == 0) {
					if (finishDialog) {
						TextRenderer.drawTextGL(gl,
								"开局时使用冲刺，能迅速帮您取得领先位置！",
								225, 229, 20, 8);
					} else if (hasButtonB) {
						if (buttonTypeA == 1 && gameState == 5) {
							TextRenderer.drawTextGL(gl,
									"火箭弹能够攻击正前方的一名对手,", 230,
									210, 20, 8);
							TextRenderer.drawTextGL(gl, "是颇具技巧性的武器！",
									230, 240, 20, 8);
						} else if (buttonTypeA == 2 && gameState == 5) {
							TextRenderer.drawTextGL(gl, "现在，再发射另外一枚火箭弹！",
									230, 210, 20, 8);
						} else if (buttonTypeA == 3 && gameState == 5) {
							TextRenderer.drawTextGL(gl, "前方道路扫清啦！", 230, 210,
									20, 8);
							TextRenderer.drawTextGL(gl,
									"快使用冲刺甩开对手！", 230, 240, 20, 8);
						} else if (buttonTypeA == 4 && gameState == 5) {
							TextRenderer.drawTextGL(gl,
									"干的漂亮！连续使用火箭弹攻击前方的对手，", 230,
									210, 20, 8);
							TextRenderer.drawTextGL(gl,
									"可助您快速扫清前方的道路！", 230,
									240, 20, 8);
						}
					} else if (hasButtonC) {
						if (buttonTypeB == 1 && gameState == 5) {
							TextRenderer.drawTextGL(gl,
									"当您的前方有多个对手需要超越时,", 230,
									210, 20, 8);
							TextRenderer.drawTextGL(gl,
									"就轮到闪电风暴登场啦！", 230, 240, 20,
									8);
						} else if (buttonTypeB == 2 && gameState == 5) {
							TextRenderer.drawTextGL(gl,
									"趁现在，赶紧使用冲刺甩开他们吧！",
									230, 210, 20, 8);
						} else if (buttonTypeB == 3 && gameState == 5) {
							TextRenderer.drawTextGL(gl,
									"完美！下次当您遭遇强劲对手的时候,",
									230, 210, 20, 8);
							TextRenderer.drawTextGL(gl,
									"别忘了使用道具助自己一臂之力哦！", 230,
									240, 20, 8);
						}
					}
				} else {
					boolean boostShown = hasBoostButton;
					// End-of-race results, shown only after the post-race countdown reaches 0.
					if ((gameState == 3 || gameState == 2) && countdown <= 0) {
						if (pendingSettle) {
							if (gameMode == ITEM_BOMB) {
								if (!inputLockedA
										&& !inputLockedB
										&& (gameMode2 != 1
												|| !TimeAttackScreen.reviveEnabled || gameState != 2)
										&& RaceConfig.getState() == -1
										&& (GameScreen.finished2 || gameMode2 != 3)
										&& !exitDialog) {
									TextRenderer.drawTextGL(gl, "X"
											+ priceTable.getFirstValue(), 279,
											320, 27, 8);
									TextRenderer.drawTextGL(gl, "X"
											+ priceTable.getSecondValue(), 581,
											320, 27, 8);
								}
							} else if (gameMode == MODE_PVP) {
								TextRenderer.drawTextGL(gl, "X" + ammoCountA, 270, 320,
										27, 8);
								TextRenderer.drawTextGL(gl, "X" + ammoCountC, 420, 320,
										27, 8);
								TextRenderer.drawTextGL(gl, "X" + ammoCountB, 570, 320,
										27, 8);
							}
						}

						if (gameMode == MODE_PVP) {
							if (finished) {
								if (!hasBoostButton && !boxGiftWon) {
								}
							}
						} else if (hasWheelPanel) {
							TextRenderer.drawTextGL(gl, "恭喜你购车成功！",
									dialogX2 + 200, buttonY + 30, 20,
									8);
						}
					}

					if (TutorialState.tipActive
							&& dialogOffsetY == 0) {
						switch (TutorialState.tipId) {
						case 10:
							TextRenderer
									.drawTextGL(
											gl,
											"在持有技能道具的情况下，点击就能激活技能。",
											150, 230, 22, 8);
							TextRenderer
									.drawTextGL(
											gl,
											"数量耗尽时点击技能，将消耗钻石购买并直接使用。",
											150, 275, 22, 8);
							break;
						case 11:
							TextRenderer.drawTextGL(gl,
									"赛车在行驶过程中会逐渐为技能充能。",
									170, 230, 22, 8);
							TextRenderer.drawTextGL(gl,
									"充能完毕之后，可以免费使用一次该技能！",
									170, 275, 22, 8);
							break;
						case 17:
							TextRenderer.drawTextGL(gl,
									"欢迎来到PVP竞技场！", 200, 210, 22, 8);
							TextRenderer.drawTextGL(gl,
									"在这里，您可以驾驶赛车与对手一决胜负，",
									200, 235, 22, 8);
							TextRenderer.drawTextGL(gl,
									"先通过终点线者为胜！",
									200, 260, 22, 8);
							break;
						case 19:
							TextRenderer.drawTextGL(gl,
									"敌人发动了攻击！在PVP比赛中，",
									240, 240, 22, 8);
							TextRenderer.drawTextGL(gl,
									"敌人发动攻击时，您的车手会做好防御准备",
									240, 285, 22, 8);
							break;
						case 20:
							TextRenderer.drawTextGL(gl,
									"当游标停在中央的蓝色区域时，",
									220, 240, 22, 8);
							TextRenderer.drawTextGL(gl,
									"点击护盾技能进行防御。", 220,
									275, 22, 8);
							break;
						case 21:
							TextRenderer.drawTextGL(gl, "就是现在！",
									170, 260, 22, 8);
							TextRenderer.drawTextGL(gl,
									"使用护盾进行防御！", 170, 305,
									22, 8);
							break;
						case 22:
							TextRenderer.drawTextGL(gl, "干的漂亮！",
									200, 210, 22, 8);
							TextRenderer.drawTextGL(gl,
									"您的赛车性能越好，越容易防住对手的攻击！",
									200, 255, 22, 8);
							break;
						case 23:
							TextRenderer.drawTextGL(gl,
									"\tPVP比赛后能获得大量的金币和经验奖励，",
									170, 230, 22, 8);
							TextRenderer.drawTextGL(gl,
									"若比赛胜利还能获得神秘宝箱奖励哦！",
									170, 275, 22, 8);
							break;
						case 25:
							TextRenderer.drawTextGL(gl,
									"技能未冷却的时候，", 170, 230, 22, 8);
							TextRenderer.drawTextGL(gl,
									"您可以消耗20钻石直接使用技能。",
									170, 275, 22, 8);
							break;
						case 28:
							TextRenderer.drawTextGL(gl,
									"踩到加速板可以为【冲刺】技能填充氮气。",
									200, 210, 22, 8);
							TextRenderer.drawTextGL(gl,
									"氮气充填的进度可以在技能上方确认。",
									200, 235, 22, 8);
							break;
						case 29:
							TextRenderer.drawTextGL(gl,
									"氮气充填完毕！请点击使用。",
									250, 180, 22, 8);
							TextRenderer.drawTextGL(gl,
									"每次您使用冲刺技能", 250, 205, 22, 8);
							TextRenderer.drawTextGL(gl,
									"都能提高赛车的基础速度。",
									250, 230, 22, 8);
							break;
						default:
							break;
						}
					}

					if (GameState.levelIndex == 0 && dialogOffsetY == 0) {
						switch (menuState) {
						case 12:
							TextRenderer.drawTextGL(gl,
									"欢迎来到比赛训练场！", 250, 205,
									22, 8);
							TextRenderer.drawTextGL(gl,
									"如果你已经知道如何操作，", 250,
									230, 22, 8);
							TextRenderer.drawTextGL(gl,
									"可以点击跳过教学哦！", 250, 255,
									22, 8);
							break;
						case 14:
							TextRenderer.drawTextGL(gl,
									"按住方向键来控制车辆转向。",
									200, 220, 22, 8);
							break;
						case 112:
							TextRenderer.drawTextGL(gl,
									"使用冲刺可以大幅提高赛车的速度。", 220,
									220, 22, 8);
							break;
						case 115:
							TextRenderer.drawTextGL(gl,
									"您也可以使用重力感应来操纵赛车。", 220,
									200, 22, 8);
							TextRenderer
									.drawTextGL(gl,
											"请点击上方的按键切换操作方式。",
											220, 235, 22, 8);
							break;
						case 121:
							TextRenderer
									.drawTextGL(gl,
											"使用屏幕左侧的道具能攻击敌人，",
											220, 200, 22, 8);
							TextRenderer.drawTextGL(gl,
									"取得优势。", 220, 235,
									22, 8);
							break;
						default:
							break;
						}
					}

					if (exitDialog
							&& TutorialState.tipActive) {
						exitDialog = false;
					} else {
						if (gameMode == MODE_SHOP) {
							RaceScene.drawHud(gl);
						}

						if (gameMode2 == 1) {
							TimeAttackScreen.drawHud(gl);
						} else if (gameMode2 == 3) {
							GameScreen.drawHints(gl);
						}

					}
				}

				frameBuffer.display();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.log("Drawing thread terminated!", 2);
			}

			// Simulation runs after the try block, so it still advances on a frame whose drawing
			// threw; the exception is only printed and logged.
			if (assetsReady) {
				if (stateValue >= 0) {
					// At the exact start of the race clock every car's timers are reset together,
					// so they share the same zero.
					if (elapsedMillis == 0L) {
						playerCar.resetTimers();

						for (int i = 0; i < aiCars.length; i++) {
							aiCars[i].resetTimers();
						}
					}

					updatePlayTime();
				}

				if (activeMillis > 0L && gameState == 1 && stateValue >= 0) {
					updateCarPhysics();
				}

				// After the race, car positions keep updating while countdown is above 0. In shop
				// mode this stops while the revive prompt is shown; in modes 1 and 3 it stops in
				// state 2 while revive or play is still active.
				if (gameMode2 != 1 && gameMode2 != 3) {
					if (gameMode == MODE_SHOP) {
						if (!RaceScene.reviveShown && countdown > 0) {
							updateCarPositions();
						}
					} else if (countdown > 0
							&& (gameState == 2 || gameState == 3)) {
						updateCarPositions();
					}
				} else if (gameState == 3) {
					if (countdown > 0) {
						updateCarPositions();
					}
				} else if (gameState == 2) {
					if (gameMode2 == 1 && !TimeAttackScreen.reviveEnabled) {
						if (countdown > 0) {
							updateCarPositions();
						}
					} else if (gameMode2 == 3
							&& !GameScreen.gameActive && countdown > 0) {
						updateCarPositions();
					}
				}

				if (activeMillis > 0L && gameState == 1) {
					// announce the final lap once
					if (cullDistance > 1
							&& playerCar.getRepeatCount() == cullDistance - 1
							&& !bannerShown) {
						SoundPlayer.play(SoundManager.FINAL_LAP);
						bannerName = "zhyq";
						bannerEndTime = elapsedMillis + bannerDuration;
						bannerShown = true;
					}

					if (GameState.levelIndex == 0 && playerCar.getCurrentIndex() >= 320) {
						gameState = 3;
					}

					// The threshold on cameraMode that chooses state 2 over 3 is 3 in mode 0 and 1
					// in mode 4.
					if (gameMode2 == 0) {
						if (playerCar.getRepeatCount() >= cullDistance) {
							if (cameraMode > 3) {
								gameState = 2;
							} else {
								gameState = 3;
							}
						}
					} else if (gameMode2 == 4) {
						if (playerCar.getRepeatCount() >= cullDistance) {
							if (cameraMode > 1) {
								gameState = 2;
							} else {
								gameState = 3;
							}
						}
					} else if (gameMode2 == 2) {
						// elimination: every 20 intervals the last-ranked car drops out
						if (playerCar.getRepeatCount() < cullDistance
								&& aiCount != aiCars.length - lapCount) {
							if (endTimeMode2 - lastTimeStamp <= 0L) {
								effects.updateRanking();
								Fighter lastCar = effects.getCarAtRank(aiCount);
								if (lastCar.silent) {
									gameState = 2;
								} else {
									// Next drop one interval set later: 20 x 1000 ms = 20 s at the
									// default dropInterval, measured on lastTimeStamp.
									endTimeMode2 = lastTimeStamp + 20L * dropInterval;
									--aiCount;
									lastCar.setGroupVisible(false);
									// A dropped car is hidden and lifted 100 units off the track
									// so it no longer takes part.
									lastCar.shiftBy(0.0F, 100.0F, 0.0F);
								}
							}
						} else {
							gameState = 3;
						}
					} else {
						int mode = gameMode2;
					}

					// cameraLocked is set during the tutorial chase, which positions the camera
					// itself.
					if (!cameraLocked) {
						SceneTools.updateCamera(camera, playerCar, gameWorld);
					}
				} else if (countdown > 0
						&& (gameState == 2 || gameState == 3)) {
					if (gameState == 3 && gameMode != MODE_SHOP) {
						camera.setPosition(cameraTargetPos);
					}

					camera.lookAt(playerCar.getTransformedCenter());
				}
			}

			if (System.currentTimeMillis() - lastFpsTime >= 1000L) {
				if (elapsedMillis > 0L) {
					currentDistance = ((SimpleVector) playerCar.getTrack()
							.getNearestPoint()).distance(playerCar
							.getTransformedCenter());
					// Checked once a second: each second spent more than 200 units from the
					// nearest track point adds 1; returning within range resets the count to
					// farBaseline.
					if (currentDistance > 200.0F) {
						farDistanceCount += 1.0F;
					} else {
						farDistanceCount = farBaseline;
					}
				}

				System.out.println(frameCount);
				idleFrames = frameCount;
				// Frames drawn in the last second. minFps is only lowered by readings above 10;
				// maxFps takes any reading above minFps up to 60.
				if (idleFrames < minFps && idleFrames > 10) {
					minFps = idleFrames;
				}

				if (idleFrames > minFps && idleFrames <= 60) {
					maxFps = idleFrames;
				}

				brakeFactor = 1.0F;
				// Movement is scaled up when the rate falls below 40 fps, e.g. 20 fps gives 2.0;
				// at 10 fps or less, or 40 or more, the factor stays 1.
				if (idleFrames < 40 && idleFrames > 10) {
					brakeFactor = 40.0F / idleFrames;
				}

				frameCount = 0;
				lastFpsTime = System.currentTimeMillis();
			}

			++frameCount;
			// lastTimeStamp follows the race clock only while racing, so the elimination timer
			// pauses in every other state.
			if (gameState == 1 && stateValue >= 0) {
				lastTimeStamp = elapsedMillis;
			}
		}
	}

}
