package com.jallatro.race;

import com.threed.jpct.FrameBuffer;
import com.jallatro.data.CarUnlocks;
import com.jallatro.data.DataManager;
import com.jallatro.tools.ImageDraw;

import javax.microedition.khronos.opengles.GL10;

public class GameState extends PlayTimerBase{

	public static FrameBuffer frameBuffer=null;

	private static int backTarget=0;
	private boolean ready=false;

    /** --------------DrawMainScreen--------------- */
    public int frameX=35;
    public int frameY=25;

    /** --------------DrawInfo--------------- */

    public int columnX=70;
    public int headY=25+85;

    // 等级经验
    public int rowY=25+197;
    public int barGap=50;

    // 关闭
    public int closeX2=800-70;
    /**
     * Derived from frameY, so it follows the frame when frameY changes: 25+10 = 35.
     */
    public int closeY2=frameY+10;


    /** --------------DrawCarScreen--------------- */

    //车队
    public int carGridX=443;
    public int carGridY=270;

    
    /**
     * Draws the screen named by backTarget first so this panel overlays it. Any other value draws
     * no underlay, only the black background and panel.
     */
    private void DrawInfo(){
		
		// 先绘制返回目标界面作为底层
		switch (backTarget) {
		
            case 6:
            	updateTilt();
            	drawPvpScreen();
            	break;

			case 7:
				updateTilt();
				drawMainScreen();
				break;

            case 11:
                StageSelectScreen.drawStage();
                break;

			case 13:
				updateTilt();
				drawCarScreen();
				break;
		}
		
		// ------------------------通用标题背景--------------------------//
		
		ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
		
		// 主框
        ImageDraw.drawImage(frameBuffer, "my_info_frame_lite",frameX, frameY, 735, 435, 255, false, null);
    
		
        // 关闭
		ImageDraw.drawImage(frameBuffer,"my_info_close_lite", closeX2, closeY2, 0, 0, 255, false, null);

        // ----------------等级/血/屏/金币----------------------- //
        

        // 头像
        ImageDraw.drawImage(frameBuffer, "head" + DataManager.getInstance().getListener().getAvatarId(), columnX, headY , 0, 0, 255,false, null);

        ImageDraw.drawImage(frameBuffer,"level_item_lite", columnX,rowY, 0, 0, 255, false, null);
        // Rows sit 51 px apart: level at rowY, heart +51, money +102, diamond +153.
        ImageDraw.drawImage(frameBuffer, "heart_item_lite",columnX,rowY+1*51, 0, 0, 255,false, null);
        ImageDraw.drawImage(frameBuffer, "money_item_lite",columnX,rowY+2*51, 0, 0, 255,false, null);
        
        ImageDraw.drawImage(frameBuffer, "diamond_item_lite",columnX,rowY+3*51, 0, 0, 255,false, null);
        
        
        // 进度条
        if(DataManager.getInstance().getListener().getMaxExp()!=0){
        	// Multiplying before dividing keeps the integer width usable, e.g. exp 50 of 200 gives
        	// 126*50/200 = 31 px. The check avoids dividing by zero.
        	ImageDraw.drawImage(frameBuffer,"my_info_had_lite",columnX+76-5,rowY+15-5,126*DataManager.getInstance().getListener().getExp()/DataManager.getInstance().getListener().getMaxExp(),14, 255, false, null);
        }
        
        if(DataManager.getInstance().getListener().getMaxGold()!=0){
        	// Same scaling with a 163 px full width.
        	ImageDraw.drawImage(frameBuffer,"my_info_had_lite",columnX+76-7,rowY+15+barGap-2,163*DataManager.getInstance().getListener().getGold()/DataManager.getInstance().getListener().getMaxGold(),14, 255, false, null);
        }
        
        ImageDraw.drawImage(frameBuffer, "ds_lv",columnX+5,rowY+8+5, 0, 0, 255,false, null);
        ImageDraw.drawImage(frameBuffer, "ds_lv_next",columnX+5+23,rowY+8+5, 0, 0, 255,false, null);
        
        // 数字
        ImageDraw.drawText(frameBuffer, "" + (DataManager.getInstance().getListener().getLevel()),
        		columnX+5+33,rowY+8+5,"show2_num", 10);
        
        
        // ---------------车队----------------- //
		
		// 拥有车辆
        boolean carList[] = CarUnlocks.getInstance().getUnlocked();

        // Twelve slots in 4 columns by 3 rows. For i=5, the column is 5%4=1 (+70 px) and the row
        // is 5/4=1 (+53 px). Only indices 0 to 10 are read from carList.
        for(int i = 0; i < 12 ; i++)
        {
            if(i != 11){
                if(carList[i]){
	                ImageDraw.drawImage(frameBuffer, "car_icon_frame_lite", carGridX + i%4*70 - 7 +5, carGridY + i/4*53-7+5 , 0, 0, 255, false, null);
                    ImageDraw.drawImage(frameBuffer, "car_iconpre_" + i + "_lite", carGridX + i%4*70 + 8+5 , carGridY + i/4*53 + 8, 40, 30, 255, false, null);
                }else{
                    ImageDraw.drawImage(frameBuffer, "my_info_lock_lite", carGridX + i%4*70 , carGridY + i/4*53, 0, 0, 255, false, null);
                }
            }else{
                // Slot 11 always shows the lock, whatever its unlock state.
                ImageDraw.drawImage(frameBuffer, "my_info_lock_lite", carGridX + i%4*70, carGridY + i/4*53, 0, 0, 255, false, null);
            }
        }
	}




    @Override
        public final void onSurfaceChanged(GL10 unused, int width, int height) {
    }


	
}
