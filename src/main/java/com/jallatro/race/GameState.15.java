package com.jallatro.race;

import android.content.Context;
import android.os.Handler;

import com.game.net.GameManager;
import com.game.net.GameNetManager;
import com.game.model.track.TrackItem;
import com.game.store.DeviceInfo;
import com.game.store.ItemStore;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Logger;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.World;
import com.jallatro.app.AppInfo;
import com.jallatro.car3d4.EventIds;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.data.Compensate;
import com.jallatro.data.DataManager;
import com.jallatro.data.TrackLayouts;
import com.jallatro.model.CarModelCache;
import com.jallatro.model.TextureLoader;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ui.LoadingDialog2;
import com.jallatro.ui.NewYearDialog;

import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer for all menu screens. Each frame it dispatches on the static mode, first painting the
 * 2D images into the frame buffer and then drawing GL text on top.
 */
public class GameState extends PlayTimerBase {
	public static FrameBuffer frameBuffer = null;
	public static PolygonManager polygonManager;

	public static World world;
	public static LoadingDialog2 overlay;
	public static Camera camera;
	static Context context;
	static NewYearDialog uiPanel;
	private static ScaledOverlay background = null;

	private static ScaledOverlay[] buttons = new ScaledOverlay[8];

	public static boolean effectsOn = true;

	static float oth = 0;
	/**
	 * One rotation angle per car; selectedCar indexes it, so it must stay in 0..10, matching the
	 * 11-node check in drawFrame.
	 */
	public static float[] thetas = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	// 每秒帧数
	static int lastFps = 0;

	public static boolean canRetry = false;

	// 当前界面
	public static int mode = 2;
	public static int selectedCar = 0;

	public static boolean mediumToggle = false;
	public static boolean musicOn = false;

	public static int chapterIndex = 0;
	public static int nextScreen = 0;
	public static int baseY2 = 110;

	public static boolean canOpenDetail = false;
	public static boolean quickMode = false;

	public static boolean helpLoaded = false;

	// 重新加载化数据
	static boolean hasLoaded = false;
	static boolean needReload = false;

	// 下一步动作
	public static int nextAction = 0;

	public static int carMode = 20;

	// 忙锁
	public static boolean busyLock = false;

	public static Handler handler = new MainHandler();

	private static boolean intro6Played = true,
			intro16Played = true, intro11Played = true, intro13Played = true,
			intro14Played = true;
	public int frameCount = 0; // Frames in one second
	public long lastFpsTime = System.currentTimeMillis(); // Last time the
	// frames were
	// displayed
	boolean frameDrawn = false;

	private boolean touchLocked = false;
	private boolean backLocked = false;
	private boolean menuLocked = false;
	private boolean dialogLocked = false;

	public int animCounter = 0;
	public int frameLimit = 0;

	// 设置开关的位置
	public int settingX = 410;
	/**
	 * The three setting toggles are stacked 95 px apart, at y 140, 235 and 330 with the default
	 * settingY.
	 */
	public int settingY = 140;
	// 面板的位置
	public int panelX = 120;
	public int panelY = 30;
	// 关闭按钮的位置
	public int closeX = 620;
	public int closeY = 40;
	// 标题的位置
	public int titleX = 298;
	public int titleY = 40;

	/**
	 * Each call takes exactly one branch: the one-time index load, the deferred reload, or
	 * rendering. A loading call draws nothing.
	 */
	@Override
	public final void drawFrame(GL10 gl) {
		if (hasLoaded) {
			// The flag is cleared first, so this load runs once each time it is set.
			hasLoaded = false;
			// Once canOpenDetail is true, later loads skip the resources and only post the network
			// check. Rendering also uses it to start the car rotation.
			if (canOpenDetail == false) {
				// 加载背景
				TextureLoader.loadIndexTextures(context);
				// 加载商城演示灯
				background = null;
				// Eight lights fill the eight-slot buttons array, named goumai_light_0 to
				// goumai_light_7.
				for (int i = 0; i < 8; i++) {
					buttons[i] = new ScaledOverlay(world, 50, 80, 602, 336,
							45, "goumai_light_" + i);
				}

				background = new ScaledOverlay(world, 0, 0, 800, 480, 50,
						"bg_lite");
				com.jallatro.tools.GameState.addProgress(2);

				CarModelCache.getInstance().loadCarModels(
						context.getResources());
				GameState.selectedCar = ItemStore.getInstance().getData().getSelectedCar();
				loadScene(GameState.selectedCar);

				canOpenDetail = true;
				// 有待处理的事件时，按事件类型决定下一个界面
				if (com.jallatro.tools.GameState.eventList.size() != 0) {
					switch (((Compensate) com.jallatro.tools.GameState.eventList.get(0)).type) {
					case 1:
						GameState.nextScreen = 16;
						break;
					case 2:
						GameState.nextScreen = 17;
						break;
					case 3:
						GameState.nextScreen = 18;
						break;
					case 4:
						GameState.nextScreen = 19;
						break;
					default:
						break;
					}
					GameState.setState(18);
				} else {
					if (GameManager.getInstance().getPlayerStatus() == 1) {
						// With player status 1, a value of 3 or less goes to screen 10 and
						// anything above goes to screen 9, both through state 18.
						if (GameManager.getInstance().getPlayerValue() <= 3) {
							GameState.nextScreen = 10;
							GameState.setState(18);
						} else {
							GameState.nextScreen = 9;
							GameState.setState(18);
						}

					} else {
						GameState.setState(6);
					}
				}
			}
			// Posted on every pass through this branch, even when the load above was skipped, and
			// it runs 2000 ms later.
			handler.postDelayed(new NetworkCheckTask(this), 2000);
		} else if (needReload) {

			// 动作
			needReload = false;
			// Copied before the long texture load. The test below reads nextAction again.
			int tempAction = nextAction;

			// 立即加载
			if (!quickMode) {
				// 通常的加载图像
				TextureLoader.loadCarTextures(context.getResources());
				TextureLoader.loadMyInfoTextures(context.getResources());
				TextureLoader.loadDriverStoreTextures(context.getResources());
				TextureLoader.loadDriverInfoTextures(context.getResources());
				TextureLoader.loadEmpty(context.getResources());
				TextureLoader.loadPvpTextures(context.getResources());
				TextureLoader.loadRankTextures(context.getResources());

				TextureLoader.loadShopTextures(context.getResources());

				handler.sendEmptyMessage(3);

				quickMode = true;
			}

			// 设置下一步动作
			if (nextAction == 13
					|| nextAction == 20) {
				requestPvpOpponent();
			} else {
				setState(tempAction);
			}

		} else {
			try {
				if (world == null) {
					world = new World();
				}
				// The camera is fetched again every frame, so it follows whatever world is
				// current.
				camera = world.getCamera();
				frameBuffer
						.clear(com.jallatro.tools.GameState.ambientColor);
				world.renderScene(frameBuffer);
				if (canOpenDetail) {
					// Rotation runs only when exactly 11 car nodes are loaded, one per thetas
					// entry.
					if (CarModelCache.getInstance().getCarNodes().length == 11) {
						// Wraps at 360 before adding, so the angle stays between 0.5 and 360,
						// advancing 0.5 per frame, which is one lap per 720 frames.
						if (GameState.thetas[GameState.selectedCar] >= 360) {
							GameState.thetas[GameState.selectedCar] = 0;
						}
						GameState.thetas[GameState.selectedCar] += 0.5f;
						// Rotation failures are printed and swallowed so the rest of the frame
						// still draws.
						try {
							if (CarModelCache.getInstance().backdrop != null) {

								CarModelCache.getInstance().backdrop
										.rotateY(0.0008726646F);
							}
							// 0.0017453292 rad is 0.1 degree per frame. The backdrop above turns
							// at half that, 0.05 degree.
							CarModelCache.getInstance().getCarRoot()
									.rotateY(0.0017453292F);
						} catch (Exception e) {
							System.out.println("M_object3D_Factory.GetIntance().getMain_Car()"
							        + CarModelCache.getInstance().getCarNodes());
						}
					}
				}
				if (frameBuffer.isInitialized()) {
					// The index screen, mode 2, shows no 3D world even though the scene was
					// rendered.
					if (GameState.mode != 2) {
						world.draw(frameBuffer);
					}
				}
				// Stays false if anything between here and drawDialog throws, so it marks a fully
				// drawn 2D frame.
				frameDrawn = false;
				if (mode == 1) {
					drawShop();
				} else if (mode == 2) {
					drawIndexScreen();
				} else if (mode == 3) {// game setting

					// 绘制背景
					ImageDraw.drawImage(frameBuffer, "bg_lite", 0, 0, 800,
							480, 255, false, null);

					ImageDraw.drawImage(frameBuffer, "set_bg_lite", panelX,
							panelY, 540, 425, 255, false, null);

					// 绘制按钮
					ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeX,
							closeY, 0, 0, 255, false, null);

					// 绘制文字
					ImageDraw.drawImage(frameBuffer, "setting_setting_lite",
							titleX, titleY, 0, 0, 255, false, null);

					if (com.jallatro.tools.GameState.soundOn) {
						ImageDraw.drawImage(frameBuffer, "setting_open_bg_lite",
								settingX, settingY, 0, 0, 255, false, null);
						ImageDraw.drawImage(frameBuffer,
								"setting_open_text_lite", settingX + 70,
								settingY + 10, 0, 0, 255, false, null);
					} else {
						ImageDraw.drawImage(frameBuffer,
								"setting_close_bg_lite", settingX, settingY, 0,
								0, 255, false, null);
						ImageDraw.drawImage(frameBuffer,
								"setting_close_text_lite", settingX + 70,
								settingY + 10, 0, 0, 255, false, null);
					}
					if (musicOn) {

						ImageDraw.drawImage(frameBuffer, "setting_open_bg_lite",
								settingX, settingY + 95, 0, 0, 255, false, null);
						ImageDraw.drawImage(frameBuffer,
								"setting_open_text_lite", settingX + 70,
								settingY + 95 + 10, 0, 0, 255, false, null);
					} else {

						ImageDraw.drawImage(frameBuffer,
								"setting_close_bg_lite", settingX,
								settingY + 95, 0, 0, 255, false, null);
						ImageDraw.drawImage(frameBuffer,
								"setting_close_text_lite", settingX + 70,
								settingY + 95 + 10, 0, 0, 255, false, null);
					}

					// 操作方式：重力或触屏
					if (mediumToggle) {

						ImageDraw.drawImage(frameBuffer, "setting_open_bg_lite",
								settingX, settingY + 190, 0, 0, 255, false, null);
						ImageDraw.drawImage(frameBuffer,
								"setting_zhongli_lite", settingX + 60,
								settingY + 190 + 10, 0, 0, 255, false, null);
					} else {

						ImageDraw.drawImage(frameBuffer, "setting_close_bg_lite",
								settingX, settingY + 190, 0, 0, 255, false, null);
						ImageDraw.drawImage(frameBuffer, "setting_chuping_lite",
								settingX + 60, settingY + 190 + 10, 0, 0, 255,
								false, null);
					}
				} else if (mode == 4) {// game help
					// 绘制背景
					ImageDraw.drawImage(frameBuffer, "bg_lite", 0, 0, 800,
							480, 255, false, null);

					ImageDraw.drawImage(frameBuffer, "help_bg_lite", panelX,
							panelY, 540, 425, 255, false, null);

					// 绘制按钮
					ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeX,
							closeY, 0, 0, 255, false, null);
					// 绘制文字
					ImageDraw.drawImage(frameBuffer, "setting_help_lite",
							titleX, titleY, 0, 0, 255, false, null);

				} else if (mode == 5) {// game about
					// 绘制背景
					ImageDraw.drawImage(frameBuffer, "bg_lite", 0, 0, 800,
							480, 255, false, null);

					ImageDraw.drawImage(frameBuffer, "help_bg_lite", panelX,
							panelY, 540, 425, 255, false, null);

					// 绘制按钮
					ImageDraw.drawImage(frameBuffer, "set_closed_lite", closeX,
							closeY, 0, 0, 255, false, null);
					// 绘制文字
					ImageDraw.drawImage(frameBuffer, "setting_about_lite",
							titleX + 30, titleY, 0, 0, 255, false, null);

				} else if (mode == 6) {
					drawMenuBackground();
					drawMainScreen();

				} else if (mode == 7) {
					drawMenuBackground();
					drawCarScreen();

				} else if (mode == 11) {

					if (!helpLoaded) {
						handler.sendEmptyMessage(2);

						if (!helpLoaded) {
							TextureLoader.loadMapTextures(context.getResources());
							TextureLoader.loadStageTextures(context.getResources());

							helpLoaded = true;
						}
						if (helpLoaded) {
							handler.sendEmptyMessage(3);
						}
					} else {
						StageSelectScreen.drawStage();
					}
				} else if (mode == 13) {
					drawMenuBackground();
					drawMainScreen();
					drawSubMenuFrame();
				} else if (mode == 15) {
					drawSubMenuFrame();
					draw();
				} else if (mode == 14) {
					drawSubMenuFrame();
					drawRankScreen2();
				} else if (mode == 16) {
					drawInfo();
				} else if (mode == 17) {
					drawSubMenuFrame();
					drawDuel();
				} else if (mode == 18) {
					drawScreen();
				} else if (mode == 19) {
					drawRewardScreen();
				} else if (mode == 20) {
					drawMenuBackground();
					drawMainScreen();
					drawRankPanel();
				} else if (mode == 21) {
					TaskPanel.draw();
				} else if (mode == 22) {
					ResultRenderer.render(gl);
				}
				drawDialog();
				frameDrawn = true;
				// frameCount covers a window of at least 1000 ms. lastFps keeps the previous
				// window's count, and the increment below makes the new window start at 1.
				if ((System.currentTimeMillis() - lastFpsTime) >= 1000) {
					// Frames counted during the last second
					System.out.println(frameCount);
					lastFps = frameCount;
					frameCount = 0;
					lastFpsTime = System.currentTimeMillis();
				}
				frameCount++;
				frameBuffer.display();
				// GL text is drawn after display, on top of the finished frame.
				if (frameBuffer.isInitialized()) {// 以下绘制GL文字
					// 忙碌时只显示提示信息
					if (busyLock) {
						drawTipText(gl);
					} else {
						if (mode == 1) {
							StageSelectScreen.drawTopText(gl);
						} else if (mode == 4) {// game help
							// 标题
							TextRenderer.drawTextGL(gl, "操控指引:", titleX - 150,
									titleY + 70, 20, 8);

							TextRenderer.drawTextGL(gl,
									"您可以使用重力或按键两种方式对赛车进行操作。",
									titleX - 150, titleY + 100, 20, 8);

							TextRenderer.drawTextGL(gl,
									"在屏幕上方能够切换操作方式。", titleX - 150,
									titleY + 130, 20, 8);

							TextRenderer.drawTextGL(gl,
									"点击屏幕两侧的图标能够使用相应的道具。",
									titleX - 150, titleY + 160, 20, 8);

							// 游戏玩法
							TextRenderer.drawTextGL(gl, "游戏玩法:", titleX - 150,
									titleY + 190, 20, 8);

							TextRenderer.drawTextGL(gl,
									"在【职业生涯】取得前三名即能解锁下一条赛道",
									titleX - 150, titleY + 220, 20, 8);

							TextRenderer.drawTextGL(gl,
									"想要获得丰厚奖励？去【竞技比赛】中碰碰运气吧！",
									titleX - 150, titleY + 250, 20, 8);

							// 增强实力
							TextRenderer.drawTextGL(gl, "增强实力:", titleX - 150,
									titleY + 280, 20, 8);

							TextRenderer.drawTextGL(gl,
									"购买赛车，或者使用金币强化赛车都能增强您的实力。",
									titleX - 150, titleY + 310, 20, 8);

							TextRenderer
									.drawTextGL(gl, "在赛道中使用道具也能助您一臂之力。",
											titleX - 150, titleY + 340, 20, 8);
						} else if (mode == 5) {// game about

							TextRenderer.drawTextGL(gl, "发 行 商：星河示例游戏工作室",
									titleX - 145, titleY + 90, 20, 8);
							TextRenderer.drawTextGL(gl, "游戏名称：3D终极狂飙4",
									titleX - 145, titleY + 120, 20, 8);
							TextRenderer.drawTextGL(gl, "游戏类型：竞速类",
									titleX - 145, titleY + 150, 20, 8);
							TextRenderer.drawTextGL(gl, "客服 QQ", titleX - 145,
									titleY + 180, 20, 8);
							TextRenderer.drawTextGL(gl, "：123456789", titleX
									- 145 + 77, titleY + 180, 20, 8);
							TextRenderer.drawTextGL(gl, "客服电话：4001234567",
									titleX - 145, titleY + 210, 20, 8);
							TextRenderer.drawTextGL(gl, "客服邮箱",
									titleX - 145, titleY + 240, 20, 8);
							TextRenderer.drawTextGL(gl, "：123456789@support.example",
									titleX - 145 + 77, titleY + 240, 20, 8);
							TextRenderer.drawTextGL(gl, "版 本 号", titleX - 145,
									titleY + 270, 20, 8);
							TextRenderer.drawTextGL(gl, "：v "
									+ AppInfo.getVersionName(context,
									MainActivity.getInstance().getPackageName()),
									titleX - 145 + 77, titleY + 270, 20, 8);

						} else if (mode == 6) {
							boolean flag = false;
							if (!GameManager.getInstance().isReady() && canRetry
									&& !GameManager.getInstance().isReady()) {
								flag = true;
							}

							// In mode 6, while the game manager is not ready and a retry is
							// allowed, no GL text is drawn.
							if (flag && !busyLock) {
								return;
							}
							// 进入界面后先等待若干帧
							if (intro6Played) {
								animCounter++;
								if (animCounter > frameLimit) {
									animCounter = 0;
									intro6Played = false;
									// The click event is logged once per entry wait, when the wait
									// ends.
									GameManager.getInstance().logEvent(EventIds.clickInterface,
											AppInfo.getChannelId(context) + "",
											EventIds.index2 + "");
								}
								// These returns leave drawFrame entirely, so the guide text at the
								// bottom is skipped too.
								return;
							}
							if (GameNetManager.getInstance().getPlayer()
									.getGuideStep() != 1) {
								if (effectsOn) {
									drawSpeedStats(gl);
								}
								drawSpeedStats(gl);
								StageSelectScreen.drawTopText(gl);
							}
						} else if (mode == 7) {
							if (effectsOn) {
								drawHeader(gl);
								drawCarStats(gl);
							}
							drawHeader(gl);
							drawCarStats(gl);
						} else if (mode == 11) {
							if (intro11Played) {
								animCounter++;
								if (animCounter > frameLimit) {
									animCounter = 0;
									intro11Played = false;
								}
								return;
							}
							if (GameNetManager.getInstance().getPlayer()
									.getGuideStep() == 1) {
								// In guide step 1 only the name of track index 1 is shown, 50 px
								// right of the first entry of layout 0.
								TextRenderer.drawTextGL(gl, ((TrackItem) DataManager
										.getInstance().getTracks().get(1)).getName(),
										(TrackLayouts.getLayout(0))[1][0] + 50,
										(TrackLayouts.getLayout(0))[1][1], 18,
										8);
							} else {
								if (DeviceInfo.getInstance()
										.getRecords().size() < GameState.chapterIndex * 10) {
									TextRenderer.drawTextGL(gl,
											"或者完成上一个赛事以获得本赛事的资格", 221,
											baseY2 + 153, 22, 8);
								} else {
									if (effectsOn) {
										StageSelectScreen.drawTopText(gl);
										StageSelectScreen.drawLevelInfo(gl);
									}
									StageSelectScreen.drawTopText(gl);
									StageSelectScreen.drawLevelInfo(gl);
								}
							}
						} else if (mode == 13) {
							if (intro13Played) {
								animCounter++;
								if (animCounter > frameLimit) {
									animCounter = 0;
									intro13Played = false;
								}
								return;
							}

							// 判断
							if (GameNetManager.getInstance().getPlayer()
									.getGuideStep() != 1) {
								if (effectsOn) {
									drawGoldList(gl);
								}
								drawGoldList(gl);
							}

						} else if (mode == 14) {
							if (intro14Played) {
								animCounter++;
								if (animCounter > frameLimit) {
									animCounter = 0;
									intro14Played = false;
								}
								return;
							}

							if (effectsOn) {
								drawPowerList(gl);
							}
							drawPowerList(gl);

						} else if (mode == 15) {
							if (effectsOn) {
								drawListByState(gl);
							}
							drawListByState(gl);

						} else if (mode == 16) {
							if (intro16Played) {
								animCounter++;
								if (animCounter > frameLimit) {
									animCounter = 0;
									intro16Played = false;
								}
								return;
							}
							if (effectsOn) {
								drawProfile(gl);
							}
							drawProfile(gl);
						} else if (mode == 17) {
							if (effectsOn) {
								drawCarList(gl);
							}
							drawCarList(gl);
						} else if (mode == 18) {
							if (effectsOn) {
								drawDialog(gl);
							}
							drawDialog(gl);
						} else if (mode == 19) {
							drawRewardPanel(gl);
						} else if (mode == 21) {
							StageSelectScreen.drawTopText(gl);

							TaskPanel.drawProgress(gl);
						}
						// Guide text is shown only for guide step 1, with carMode 20 or 215. Other
						// values draw nothing.
						if (GameNetManager.getInstance().getPlayer() != null) {
							if (GameNetManager.getInstance().getPlayer()
									.getGuideStep() == 1) {
								switch (GameState.carMode) {
								case 20:
									TextRenderer.drawTextGL(gl,
											"干的漂亮！不过，还有许多比赛等着您哦，",
											150, 250, 22, 8);
									TextRenderer.drawTextGL(gl,
											"在每条赛道上都留下您胜利的轨迹吧！", 150,
											280, 22, 8);
									break;
								case 215:
									TextRenderer.drawTextGL(gl,
											"您能在这里确认装备的道具。", 150, 150, 22,
											8);
									TextRenderer.drawTextGL(gl,
											"点击道具就能补充数量哦！", 150, 180, 22, 8);
									break;
								default:
									break;

								}
							}
						}
					}
				}
			}catch(Exception	 ex)	{
						// An exception ends only the current frame; the next drawFrame call
						// renders again.
						ex.printStackTrace();
						Logger.log("Drawing thread terminated!", 2);
			}
		}
	}

}
