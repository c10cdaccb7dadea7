package com.jallatro.race;

import android.content.Context;
import android.os.Handler;
import com.threed.jpct.Camera;
import com.threed.jpct.World;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.data.GameData;
import com.jallatro.log.Logger2;
import com.jallatro.model.TextureLoader;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.ui.DialogManager;
import com.jallatro.ui.NewYearDialog;

import javax.microedition.khronos.opengles.GL10;

public class GameState extends PlayTimerBase {
    public static DialogManager loadingDialog = new DialogManager();

    public static double lastEnterTime = 0;

    public static Handler handler = new MainHandler();

    // Swipe handling: the current screen mode decides which list scrolls.
    public final void onTouch(float x, float y) {
        // Mode 7 scrolls the car strip sideways, but only for drags inside the band x 20..782, y
        // 76..132. lastTouchX updates only inside that band.
        if (mode == (byte) 7) {
            if (x > 20 && y > 76 && x < 782 && y < 132) {
                float deltaX = x - lastTouchX;
                lastTouchX = x;
                // A move of 10 px or less either way does nothing. 10..35 px asks for one page.
                // Over 35 px also sets the fast flag, which needs room for two steps
                // (firstVisibleCar at least 2 back, below 6 forward).
                if (deltaX > 10 && deltaX <= 35) {
                    if (firstVisibleCar != 0) {
                        prevPageRequested = true;
                    }
                } else if (deltaX > 35) {
                    if (firstVisibleCar >= 2) {
                        prevPageRequested = true;
                        scrollingLeftFast = true;
                    }
                } else if (deltaX >= -35 && deltaX < -10) {
                    if (firstVisibleCar != 7) {
                        nextPageRequested = true;
                    }
                } else if (deltaX < -35) {
                    if (firstVisibleCar < 6) {
                        scrollingRightFast = true;
                        nextPageRequested = true;
                    }
                }
            }
        } else if (mode == 11) {
            StageSelectScreen.onDrag(x, y);
        } else if (mode != 6) {
           if (mode == 22) {
               SwipePanel.onDrag(x, y);
           } else if (mode == 14) {
               if (x > 282 && y > 130 && x < 782 && y < 450) {
            	   float deltaY = y - lastTouchY;
            	   lastTouchY = y;
            	   // Vertical lists use a 30 px threshold and a 7-row window. Paging forward stops
            	   // at offset size - 7, so 10 tracks allow offsets 0..3.
            	   if (deltaY > 30) {
            		   if (listOffset > 0)
            			   pagePrev = true;
            	   } else if (deltaY < -30){
            		   if (GameData.getInstance().getTracks().size() > 7 && listOffset < GameData.getInstance().getTracks().size() - 7) {
            			   pageNext = true;
            		   }
            	   }
               }
           } else if (mode == 15) {
               if (difficulty != 0) {
                   int selected = difficulty;
               }
                if (x > 0 && y > 130 && x < 500 && y < 450) {
             	   float deltaY = y - lastTouchY;
             	   lastTouchY = y;
             	   if (deltaY > 30) {
             		   if (listOffset > 0)
             			   pagePrev = true;
             	   } else if (deltaY < -30){
             		   if (difficulty == 0) {
             			   if (GameData.getInstance().getProps().size() > 7 && listOffset < GameData.getInstance().getProps().size() - 7) {
             				   pageNext = true;
             			   }
             		   } else if (difficulty == 2 && listOffset < GameData.getInstance().getTracks().size() - 7) {
             			   pageNext = true;
             		   }
             	   }
                }
            } else if (mode == 17) {
           	 // With fewer than 7 skills this goes negative. The size check below keeps it from
           	 // being used.
           	 int maxOffset = GameData.getInstance().getSkills().size() - 7;
                if (x > 0 && y > 130 && x < 500 && y < 450) {
             	   float deltaY = y - lastTouchY;
             	   lastTouchY = y;
             	   if (deltaY > 30) {
             		   if (duelRowIndex > 0) {
             			   duelScrollDown = true;
             		   }
             	   } else if (deltaY < -30){
             		   if (GameData.getInstance().getSkills().size() > 7 && duelRowIndex < maxOffset){
             			   duelScrollUp = true;
             		   }
             	   }
                }
           } else if (mode == 20) {
        	   if (x > 90 && y > 80 && x < 320 && y < 460) {
          		   float deltaY = y - lastTouchY;
          		   lastTouchY = y;
          		   // Mode 20 reacts to any vertical movement and uses a 9-row window.
          		   if (deltaY > 0) {
          			   if (scrollIndex > 0){
          				   scrollUp = true;
          			   }
          		   } else if (deltaY < 0){
          			   if (GameData.getInstance().getCars().size() > 9 && scrollIndex < GameData.getInstance().getCars().size() - 9) {
          				   scrollDown = true;
          			   }
          		   }
          	   }
      	} else if (mode == 21) {
                TaskPanel.scroll(x, y);
            } else {
                // Every other mode falls back to the generic handler.
                handleTouch(x, y);
            }
        }
    }

    @Override
    public final void createMenu(GL10 gl) {
        // The menu scene is built only while no scene is current, so repeat calls do nothing.
        if (MainActivity.currentScene == null) {
            Logger2.logEvent("step","menu_creat");
        	lastEnterTime = System.currentTimeMillis();
            world = new World();
            world.setAmbientLight(255, 255, 255);
            camera = world.getCamera();
            TextureLoader.init(context);

                if(MainActivity.isChristmas()){
                     SoundPlayer.playMusic("music_sd_chris.ogg");
                    SoundPlayer.getPlayer().setVolume(0.8f, 0.8f);

                }else{
                	SoundPlayer.playMusic("menu140.ogg");
                	SoundPlayer.getPlayer().setVolume(0.8f, 0.8f);
                }

            // -0.034906585 rad is a tilt of -2 degrees (2 × π / 180).
            camera.rotateZ(-0.034906585f);


            background = new ScaledOverlay(world, 0, 0, 800, 480, 50, "bg_lite");
            TextureLoader.textureManager.compress();

            // The loading dialog closes only after the world, music and background exist.
            loadingDialog.dismissAll();

                handler.sendEmptyMessage(27);
        }
    }

    public static int difficulty = 1;

    static NewYearDialog uiPanel;

    private static ScaledOverlay background = null;
    public static World world;

    static Context context;

    public static Camera camera;
    public static int mode = (byte) 2;
    private boolean leftScroll = false;
    private boolean rightScroll = false;
    /**
     * onTouch only sets these flags. Nothing here clears them, so the code that acts on one must
     * reset it.
     */
    private boolean prevPageRequested = false;
    private boolean nextPageRequested = false;
    private int firstVisibleCar = 0;
    static float lastTouchX = 0;
    static float lastTouchY = 0;
    private boolean scrollingLeftFast = false;
    private boolean scrollingRightFast = false;

    public int scrollIndex  = 0;
    public boolean scrollUp = false;
    public boolean scrollDown = false;
    public boolean pageNext = false;
    public boolean pagePrev = false;

    public boolean duelScrollUp = false;
    public boolean duelScrollDown = false;

    public int listOffset = 0;
    public int duelRowIndex = 0;

}
