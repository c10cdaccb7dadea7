package com.jallatro.race;

import com.game.net.rank.DuelRecord;
import com.game.net.rank.RankEntry;
import com.threed.jpct.FrameBuffer;

/**
 * Ranking screen with three tabs chosen by difficulty, plus a separate duel history view. All
 * drawing goes to the static frameBuffer, which must be set before any drawing.
 */
public class RankScreen extends PlayTimerBase {
	public static FrameBuffer frameBuffer=null;
	/**
	 * Selected tab: 0 总榜, 1 天梯赛, 2 王者赛. Any other value highlights no tab and draws no list.
	 */
	public static int difficulty=1;

	private boolean ready=false;
	public int backBtnX2 = 462, backBtnY2 =90,backX2 = 10,backY2 = 90,//返回按钮X Y
	         tabX=15,helpRowY=75,tabSpacing=150;	
	public boolean backBtnPressed=false;
	/**
	 * offsetY2 runs from 0 up to about rowHeight2 during a slide and is 0 otherwise.
	 */
	public int rowHeight2=70,/**行高*/numOffset=0,/**数字横向偏移量*/offsetY2=0;/**纵坐标偏移量*/
	/**
	 * Setting one of these flags starts a one-row slide. Each flag clears itself once the slide
	 * finishes.
	 */
	public boolean pageNext=false,pagePrev=false,/**翻页*/duelScrollUp=false,duelScrollDown=false;/**对战滚动*/
	public int listOffset=0;/**列表偏移*/
	
	public int duelRowIndex=0;/**对战行下标*/
	public int iconX=40,iconY2=137,altPowerX=195,altPowerY=142,goldX=120,goldY=100;
	/**
	 * Draws one frame. Each call during a slide advances offsetY2 by one step, so it has to run
	 * every frame until the slide ends.
	 */
	private void draw() {
		com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
				800, 480, 255, false, null);
		com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_back", backX2,
				backY2, 512, 368, 255, false, null);
		if(backBtnPressed){
			com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
					"rank_btnback_pre", backBtnX2, backBtnY2, 0, 0, 255, false, null);
		}else{
			com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
					"rank_btnback_nor", backBtnX2, backBtnY2, 0, 0, 255, false, null);
		}
		 
			// Only the tab button matching difficulty uses its pressed image.
			if (difficulty == 0) {
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
						"rank_btn_zongbangpre", tabX, helpRowY, 0, 0, 255, false, null);
			} else {
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
						"rank_btn_zongbangnor", tabX, helpRowY, 0, 0, 255, false, null);
			}
			
			 
				if (difficulty== 2) {
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
							"rank_btn_wangzhepre", tabX + tabSpacing * 2, helpRowY, 0, 0, 255, false, null);
				} else {
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
							"rank_btn_wangzhenor", tabX + tabSpacing * 2, helpRowY, 0, 0, 255, false, null);
				}
			
			
				if (difficulty== 1) {
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
							"rank_btn_tiantipre", tabX + tabSpacing, helpRowY, 0, 0, 255, false, null);
				} else {
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
							"rank_btn_tiantinor", tabX + tabSpacing, helpRowY, 0, 0, 255, false, null);
				}
			switch(difficulty){
			case 0:// 总榜
				if(pageNext){//翻页
					
					// Per-frame scroll step. offsetY2 is shared by all three lists and by the duel
					// scroll, so only one slide may run at a time.
					offsetY2+=com.jallatro.tools.GameGlobals.maxLives;
					
					// Eight rows instead of seven, so the next entry slides up into view from
					// below. There is no size check here, so the list must hold at least
					// listOffset+8 entries, or get() throws.
					for (int i = 0; i < 8; i++) {
						if (i%2 == 0) {		
							// Stripes use goldY without offsetY2, so they stay still while the
							// rows slide. Only even rows get one.
							com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_rank_line",
									goldX, goldY+rowHeight2*i, 0, 0, 255, false, null);						
						}
						/*********** 名次图标  *********/
						if(listOffset+i==0){	
							com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_1icon", iconX,
									iconY2-offsetY2, 40,40, 255, false, null);
			  			}else if(listOffset+i==1){
							com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_2icon", iconX,
									iconY2+rowHeight2*i-offsetY2,40,40, 255, false, null);
							 
						}else if(listOffset+i==2){
							com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_3icon", iconX, iconY2+rowHeight2*i-offsetY2,
									40,40, 255, false, null);
						}else{
							// Same 1-based rank as the static view, shifted with the slide.
							com.jallatro.tools.ImageDraw.drawText(frameBuffer,""+(listOffset+i+1), iconX+8, iconY2+rowHeight2*i+10-offsetY2,
									"show1_num",13);
						}	
						 
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_lv_text", altPowerX, altPowerY+	rowHeight2*i-offsetY2, 0, 0, 255, false, null);
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_next_lv", altPowerX+25, altPowerY+ 5+rowHeight2*i-offsetY2, 0, 0, 255, false, null);
						
						com.jallatro.tools.ImageDraw.drawText(frameBuffer,
								""+((RankEntry) com.jallatro.data.GameState.getInstance().getProps().get(listOffset+i)).getLevel(),altPowerX+40+numOffset,
								 altPowerY+rowHeight2*i-offsetY2, "zhanghao_num_", 13);
						 
					 
					}
					// offsetY2 grows by one step per frame and may overshoot rowHeight2. Either
					// way it resets to 0 and the window moves down one row. With a step of 10 and
					// rowHeight2 of 70, the slide takes 7 frames.
					if(offsetY2>=rowHeight2){//翻页结束
						offsetY2=0;
						pageNext=false;
						listOffset++;
					}
				}else if(pagePrev){//翻页
					
					offsetY2+=com.jallatro.tools.GameGlobals.maxLives;
					
					// Starting at -1 draws the row above the window, which slides down into the
					// top slot as offsetY2 grows. In Java -1 % 2 is -1, so that row gets no
					// stripe. The list is read here without a size check, so listOffset must be at
					// least 1 and the list must hold listOffset+7 entries, or get() throws.
					for (int i = -1; i < 7; i++) {
						if (i%2 == 0) {		
							com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_rank_line",
									goldX, goldY+rowHeight2*i, 0, 0, 255, false, null);						
						}
						/*********** 名次图标  *********/
						if(listOffset+i==0){	
							com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_1icon", iconX,
									iconY2+rowHeight2*i+offsetY2, 40,40, 255, false, null);
			  			}else if(listOffset+i==1){
							com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_2icon", iconX,
									iconY2+rowHeight2*i+offsetY2,40,40, 255, false, null);
							 
						}else if(listOffset+i==2){
							com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_3icon", iconX, iconY2+rowHeight2*i+offsetY2,
									40,40, 255, false, null);
						}else{
							com.jallatro.tools.ImageDraw.drawText(frameBuffer,""+(listOffset+i+1), iconX+8, iconY2+rowHeight2*i+10+offsetY2,
									"show1_num",13);
						}	
						 
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_lv_text", altPowerX, altPowerY+	rowHeight2*i+offsetY2, 0, 0, 255, false, null);
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_next_lv", altPowerX+25, altPowerY+ 5+rowHeight2*i+offsetY2, 0, 0, 255, false, null);
						
						com.jallatro.tools.ImageDraw.drawText(frameBuffer,
								""+((RankEntry) com.jallatro.data.GameState.getInstance().getProps().get(listOffset+i)).getLevel(),altPowerX+40+numOffset,
								 altPowerY+rowHeight2*i+offsetY2, "zhanghao_num_", 13);
						 
					 
					}
					// After a backward slide listOffset drops by one, so the row that was drawn at
					// -1 becomes the top row.
					if(offsetY2>=rowHeight2){//翻页结束
						offsetY2=0;
						pagePrev=false;
						listOffset--;
					}
				}else{
					
				
				// Static view: at most seven rows, stopping as soon as the list runs out, so an
				// empty list draws no rows.
				for (int i = 0; i < 7 && com.jallatro.data.GameState.getInstance().getProps().size() > listOffset+i; i++) {
					if (i%2 == 0) {				
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_rank_line",
								goldX, goldY+rowHeight2*i, 0, 0, 255, false, null);						
					}
					
					 
					/*********** 名次图标  *********/
					if(listOffset+i==0){	
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_1icon", iconX,
								iconY2, 40,40, 255, false, null);
		  			}else if(listOffset+i==1){
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_2icon", iconX,
								iconY2+rowHeight2*i,40,40, 255, false, null);
						 
					}else if(listOffset+i==2){
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_3icon", iconX, iconY2+rowHeight2*i,
								40,40, 255, false, null);
					}else{
						// Ranks are 1-based: listOffset 5 with i 0 shows "6". Ranks 1 to 3 get
						// icons instead of a number.
						com.jallatro.tools.ImageDraw.drawText(frameBuffer,""+(i+1+listOffset), iconX+8, iconY2+rowHeight2*i+10,
								"show1_num",13);
					}
					
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_lv_text", altPowerX, altPowerY+rowHeight2*i, 0, 0, 255, false, null);
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_next_lv", altPowerX+25, altPowerY+ 5+rowHeight2*i, 0, 0, 255, false, null);
					
					com.jallatro.tools.ImageDraw.drawText(frameBuffer,
							""+((RankEntry) com.jallatro.data.GameState.getInstance().getProps().get(listOffset+i)).getLevel(),altPowerX+40+numOffset,
							 altPowerY+rowHeight2*i, "zhanghao_num_", 13);
				 
				}
			}
				break;
			case 1:// 天梯赛
				drawRankScreen();
				break;
			case 2://王者赛
				drawWangzheList();
				break;
			}			
	}

	/**
	 * Same paging as the 总榜 tab, but reads RankEntry items from getTracks() instead of getProps().
	 */
	private void drawWangzheList(){
		
		if(pageNext){//翻页
			
			offsetY2+=com.jallatro.tools.GameGlobals.maxLives;
			
			for (int i = 0; i < 8; i++) {
				if (i%2 == 0) {		
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_rank_line",
							goldX, goldY+rowHeight2*i, 0, 0, 255, false, null);						
				}
				/*********** 名次图标  *********/
				if(listOffset+i==0){	
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_1icon", iconX,
							iconY2-offsetY2, 40,40, 255, false, null);
	  			}else if(listOffset+i==1){
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_2icon", iconX,
							iconY2+rowHeight2*i-offsetY2,40,40, 255, false, null);
					 
				}else if(listOffset+i==2){
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_3icon", iconX, iconY2+rowHeight2*i-offsetY2,
							40,40, 255, false, null);
				}else{
					com.jallatro.tools.ImageDraw.drawText(frameBuffer,""+(listOffset+i+1), iconX+8, iconY2+rowHeight2*i+10-offsetY2,
							"show1_num",13);
				}	
				 
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_lv_text", altPowerX, altPowerY+	rowHeight2*i-offsetY2, 0, 0, 255, false, null);
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_next_lv", altPowerX+25, altPowerY+ 5+rowHeight2*i-offsetY2, 0, 0, 255, false, null);
				
				com.jallatro.tools.ImageDraw.drawText(frameBuffer,
						""+((RankEntry) com.jallatro.data.GameState.getInstance().getTracks().get(listOffset+i)).getLevel(),altPowerX+40+numOffset,
						 altPowerY+rowHeight2*i-offsetY2, "zhanghao_num_", 13);
				 
			 
			}
			// Ends the forward slide. The shared offset returns to 0 for the next slide.
			if(offsetY2>=rowHeight2){//翻页结束
				offsetY2=0;
				pageNext=false;
				listOffset++;
			}
		}else if(pagePrev){//翻页
			
			offsetY2+=com.jallatro.tools.GameGlobals.maxLives;
			
			for (int i = -1; i < 7; i++) {
				if (i%2 == 0) {		
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_rank_line",
							goldX, goldY+rowHeight2*i, 0, 0, 255, false, null);						
				}
				/*********** 名次图标  *********/
				if(listOffset+i==0){	
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_1icon", iconX,
							iconY2+rowHeight2*i+offsetY2, 40,40, 255, false, null);
	  			}else if(listOffset+i==1){
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_2icon", iconX,
							iconY2+rowHeight2*i+offsetY2,40,40, 255, false, null);
					 
				}else if(listOffset+i==2){
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_3icon", iconX, iconY2+rowHeight2*i+offsetY2,
							40,40, 255, false, null);
				}else{
					com.jallatro.tools.ImageDraw.drawText(frameBuffer,""+(listOffset+i+1), iconX+8, iconY2+rowHeight2*i+10+offsetY2,
							"show1_num",13);
				}	
				 
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_lv_text", altPowerX, altPowerY+	rowHeight2*i+offsetY2, 0, 0, 255, false, null);
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_next_lv", altPowerX+25, altPowerY+ 5+rowHeight2*i+offsetY2, 0, 0, 255, false, null);
				
				com.jallatro.tools.ImageDraw.drawText(frameBuffer,
						""+((RankEntry) com.jallatro.data.GameState.getInstance().getTracks().get(listOffset+i)).getLevel(),altPowerX+40+numOffset,
						 altPowerY+rowHeight2*i+offsetY2, "zhanghao_num_", 13);
				 
			 
			}
			if(offsetY2>=rowHeight2){//翻页结束
				offsetY2=0;
				pagePrev=false;
				listOffset--;
			}
		}else{
			
		
		for (int i = 0; i < 7 && com.jallatro.data.GameState.getInstance().getTracks().size() > listOffset+i; i++) {
			if (i%2 == 0) {				
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_rank_line",
						goldX, goldY+rowHeight2*i, 0, 0, 255, false, null);						
			}
		 
			/*********** 名次图标  *********/
			if(listOffset+i==0){	
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_1icon", iconX,
						iconY2, 40,40, 255, false, null);
  			}else if(listOffset+i==1){
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_2icon", iconX,
						iconY2+rowHeight2*i,40,40, 255, false, null);
				 
			}else if(listOffset+i==2){
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_3icon", iconX, iconY2+rowHeight2*i,
						40,40, 255, false, null);
			}else{
				com.jallatro.tools.ImageDraw.drawText(frameBuffer,""+(i+1+listOffset), iconX+8, iconY2+rowHeight2*i+10,
						"show1_num",13);
			}
			
			com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_lv_text", altPowerX, altPowerY+rowHeight2*i, 0, 0, 255, false, null);
			com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_next_lv", altPowerX+25, altPowerY+ 5+rowHeight2*i, 0, 0, 255, false, null);
			
			com.jallatro.tools.ImageDraw.drawText(frameBuffer,
					""+((RankEntry) com.jallatro.data.GameState.getInstance().getTracks().get(listOffset+i)).getLevel(),altPowerX+40+numOffset,
					 altPowerY+rowHeight2*i, "zhanghao_num_", 13);
		 
		}
		}
	}
	/**
	 * Duel history view. It lists DuelRecord items from getSkills(), with duelRowIndex as the
	 * first visible row, and shares offsetY2 with the rank lists.
	 */
	private void drawDuel(){
		com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0,
				800, 480, 255, false, null);
		com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_back", backX2,
				backY2, 512, 368, 255, false, null);
		if(backBtnPressed){
			com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
					"rank_btnback_pre", backBtnX2, backBtnY2, 0, 0, 255, false, null);
		}else{
			com.jallatro.tools.ImageDraw.drawImage(frameBuffer,
					"rank_btnback_nor", backBtnX2, backBtnY2, 0, 0, 255, false, null);
		}
		 
		com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_duizhan", tabX,
				helpRowY, 0, 0, 255, false, null);
		
		
		if(duelScrollUp){//滚动
			offsetY2+=com.jallatro.tools.GameGlobals.maxLives;
			// No size check while sliding: the list must hold duelRowIndex+8 records.
			for (int i = 0; i < 8; i++) {
				if (i%2 == 0) {				
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_rank_line",
							goldX, goldY+rowHeight2*i, 0, 0, 255, false, null);
				}
				 
				
				// Result 0 draws the loss mark and 1 the win mark. Any other value draws no mark.
				if(((DuelRecord) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex+i)).getResult()==0){
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_bai",
							iconX-10, iconY2+rowHeight2*i-offsetY2-2,
							 0, 0, 255, false, null);
				}else if(((DuelRecord) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex+i)).getResult()==1){
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_sheng",
							iconX-10, iconY2+rowHeight2*i-offsetY2-2, 0, 0, 255, false, null);
				}
				 
				
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_lv_text", altPowerX, altPowerY+	rowHeight2*i-offsetY2, 0, 0, 255, false, null);
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_next_lv", altPowerX+25, altPowerY+ 5+rowHeight2*i-offsetY2, 0, 0, 255, false, null);
				
				com.jallatro.tools.ImageDraw.drawText(frameBuffer,
						""+((DuelRecord) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex+i)).getLevel(),altPowerX+40+numOffset,
						 altPowerY+rowHeight2*i-offsetY2, "zhanghao_num_", 13);
				 
				 
			}
			// Ends the upward scroll one row later, as in the rank lists.
			if(offsetY2>=rowHeight2){
				offsetY2=0;
				duelScrollUp=false;
				duelRowIndex++;
			}
			// Returning skips the static list, so rows are not drawn twice during a sliding frame.
			return;
		}else{
			if(duelScrollDown){
				offsetY2+=com.jallatro.tools.GameGlobals.maxLives;
				// As in the rank lists, row -1 slides down from above. duelRowIndex must be at
				// least 1 and the list must hold duelRowIndex+7 records.
				for (int i = -1; i < 7; i++) {
					if (i%2 == 0) {				
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_rank_line",
								goldX, goldY+rowHeight2*i, 0, 0, 255, false, null);
					}
					
					if(((DuelRecord) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex+i)).getResult()==0){
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_bai",
								iconX-10, iconY2+rowHeight2*i+offsetY2-2,
								 0, 0, 255, false, null);
					}else if(((DuelRecord) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex+i)).getResult()==1){
						com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_sheng",
								iconX-10, iconY2+rowHeight2*i+offsetY2-2, 0, 0, 255, false, null);
					}
				 
					
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_lv_text", altPowerX, altPowerY+	rowHeight2*i+offsetY2, 0, 0, 255, false, null);
					com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_next_lv", altPowerX+25, altPowerY+ 5+rowHeight2*i+offsetY2, 0, 0, 255, false, null);
					
					com.jallatro.tools.ImageDraw.drawText(frameBuffer,
							""+((DuelRecord) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex+i)).getLevel(),altPowerX+40+numOffset,
							 altPowerY+rowHeight2*i+offsetY2, "zhanghao_num_", 13);
					
					
				}
				if(offsetY2>=rowHeight2){
					offsetY2=0;
					duelScrollDown=false;
					duelRowIndex--;
				}
				return;
			}
		// Static duel view: at most seven rows, stopping at the first missing record.
		for (int i = 0; i < 7; i++) {
			if (i%2 == 0) {				
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_rank_line",
						goldX, goldY+rowHeight2*i, 0, 0, 255, false, null);
			}
			// The stripe for the first missing row is drawn before this check, so an empty list
			// still shows one stripe at the top.
			if(com.jallatro.data.GameState.getInstance().getSkills().size()<=duelRowIndex+i){
				return;
			}
			
			com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_lv_text", altPowerX, altPowerY+rowHeight2*i, 0, 0, 255, false, null);
			com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_next_lv", altPowerX+25, altPowerY+ 5+rowHeight2*i, 0, 0, 255, false, null);
			
			com.jallatro.tools.ImageDraw.drawText(frameBuffer,
					""+((DuelRecord) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex+i)).getLevel(),altPowerX+40+numOffset,
					 altPowerY+rowHeight2*i, "zhanghao_num_", 13);
			
			/*********** 胜负标记　*********/ 
			if(((DuelRecord) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex+i)).getResult()==0){
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_bai",
						iconX-10, iconY2-offsetY2+rowHeight2*i-2,
						 0, 0, 255, false, null);
			}else if(((DuelRecord) com.jallatro.data.GameState.getInstance().getSkills().get(duelRowIndex+i)).getResult()==1){
				com.jallatro.tools.ImageDraw.drawImage(frameBuffer, "rank_sheng",
						iconX-10, iconY2+rowHeight2*i-offsetY2-2, 0, 0, 255, false, null);
			}
		 
		}
		}
	}
	 
	 
}
