package com.jallatro.race;

import com.game.network.RankEntry;
import com.threed.jpct.FrameBuffer;
import com.jallatro.rank.RankManager;
import com.jallatro.tools.ImageDraw;
import com.jallatro.tools.TextRenderer;

/**
 * Layout coordinates and scroll state for a ranking panel that is drawn onto the shared static
 * frameBuffer. Coordinates assume an 800x480 screen, the size of the backdrop drawn first.
 */
public class GameState extends PlayTimerBase {

	/**
	 * This must be assigned before drawRankPanel runs, because every draw call in this class
	 * targets it.
	 */
	public static FrameBuffer frameBuffer = null;

	private boolean ready = false;
    public int gridX = 100;
    public int gridY = 0;
    public int closeX3 = 655;
    public int closeY3 = 25;
    public int listX2 = 120;
    public int listY2 = 100;
    /**
     * A scroll ends once the offset reaches this value. At 5px per frame that takes 8 frames
     * (5*8=40), so the last frame draws 2px past one row before the reset.
     */
    public int rowHeight = 38;
    /**
     * Index in getCars() of the entry shown in the top row. The rank shown for row i is
     * i+1+scrollIndex.
     */
    public int scrollIndex = 0;
    public int scrollOffset2 = 0;
    public boolean scrollUp = false;
    public boolean scrollDown = false;
	public boolean gridPressed = false;
	
    private void drawRankPanel() {
        // Draw order matters: later images paint over earlier ones, so the backdrop comes first
        // and the text comes last.
        ImageDraw.drawImage(frameBuffer, "black_bg", 0, 0, 800, 480, 255, false, null);
        ImageDraw.drawImage(frameBuffer,"gp_top",gridX, gridY, 605,65,255,false,null);
         ImageDraw.drawImage(frameBuffer,"pvp_black_bg",gridX, gridY+65, 605, 512,255,false,null);
        ImageDraw.drawImage(frameBuffer,"gp_bg3",gridX+260, gridY+45, 0, 0, 255,false,null);
        ImageDraw.drawImage(frameBuffer,"my_info_close_lite",closeX3, closeY3, 0, 0, 255, false,null);

        // The pressed and released button images share one position, so only the image name
        // changes.
        if (gridPressed) {
            ImageDraw.drawImage(frameBuffer,"gp_start_btn2", gridX+320, gridY+380, 0, 0, 255,false,null);
        } else {
            ImageDraw.drawImage(frameBuffer,"gp_start_btn1", gridX+320, gridY+380, 0, 0, 255,false,null);
        }



        // Stripes go on even rows and stay put while the rows scroll over them. The count is
        // capped at 9 and at the list size.
        for(int i = 0;i<9&&RankManager.getInstance().getCars()
                .size()>i;i++){
            if (i % 2 == 0) {
                ImageDraw.drawImage(frameBuffer,"gp_bg1",
                        listX2, listY2 + rowHeight * i, 0, 0, 255,false,null);
            }
        }

        TextRenderer.drawText(frameBuffer,RankManager.getInstance().getName(),gridX+190, gridY+20, 8, 44.0F);

        	// The label and the getLevel value share a row, with the value drawn 71px to the right
        	// of the label.
        	TextRenderer.drawText(frameBuffer,"\u6211\u7684\u79ef\u5206:",
                    gridX+12, gridY+69, 37, 16.0F);
            TextRenderer.drawText(frameBuffer,""+RankManager.getInstance().getLevel(),
                    gridX+83, gridY+69, 37, 16.0F);

            RankManager.getInstance().getId().
                split("#");
            // Each "#"-separated field of the token gets its own fixed screen position. These
            // positions are absolute, so they do not follow gridX/gridY. Fields past the fifth are
            // ignored, and a shorter token just draws fewer fields.
            String[] name = RankManager.getInstance().getToken().split("#");

            for(int i = 0;i<name.length;i++){
                if(i==0){
                    TextRenderer.drawText(frameBuffer,name[i],
                            492, 87, 8, 14.0F);
                }else if(i==1){
                    TextRenderer.drawText(frameBuffer,name[i],
                            393, 151, 8, 14.0F);
                }else if(i==2){
                	TextRenderer.drawText(frameBuffer,name[i],
                            601, 173, 8, 14.0F);
                }else if(i==3){
                	TextRenderer.drawText(frameBuffer,name[i],
                			367, 278, 37, 16.0F);
                }else if(i==4){
                	TextRenderer.drawText(frameBuffer,name[i],
                			367, 305, 37, 16.0F);
                }

            }

        // Rows slide by 5px per frame; after a full row height the list index shifts by one.
        if(scrollDown){
        	// Scrolling down moves every row up by scrollOffset2. Row 0 is left out because it is
        	// the row sliding away. No size check is made here, so entries up to scrollIndex+8
        	// must exist.
        	scrollOffset2 += 5;
            for(int i = 1;i<9;i++){
                // For example, scrollIndex 2 and i 1 give rank 4, which is drawn with the plain
                // number instead of a medal.
                final int rank = i + 1+ scrollIndex;
                    if(rank==1){
                    	// Ranks 1 to 3 get a medal image placed 15px left of and 10px above the
                    	// text, in place of the rank number.
                    	ImageDraw.drawImage(frameBuffer,"dajiang_No1",
                            listX2+3-15, listY2 + rowHeight * i+15-scrollOffset2-10, 0, 0, 255,false,null);

                        TextRenderer.drawText(frameBuffer,((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15-scrollOffset2, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15-scrollOffset2, 8, 14.0F);
                    }else if(rank==2){
                        ImageDraw.drawImage(frameBuffer,"dajiang_No2",
                                listX2+3-15, listY2 + rowHeight * i+15-scrollOffset2-10, 0, 0, 255,false,null);
                        TextRenderer.drawText(frameBuffer,((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15-scrollOffset2, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15-scrollOffset2, 8, 14.0F);

                    }else if(rank==3){
                        ImageDraw.drawImage(frameBuffer,"dajiang_No3",
                                listX2+3-15, listY2 + rowHeight * i+15-scrollOffset2-10, 0, 0, 255,false,null);
                        TextRenderer.drawText(frameBuffer,((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15-scrollOffset2, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15-scrollOffset2, 8, 14.0F);
                    }else{
                        TextRenderer.drawHighlightText(frameBuffer, "" + (i + 1+scrollIndex), listX2+3, listY2 + rowHeight * i+15-scrollOffset2, 255, 255, 226, 33, 14.0F);
                        TextRenderer.drawText(frameBuffer,((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15-scrollOffset2, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15-scrollOffset2, 8, 14.0F);
                    }

            }
            // Resetting the offset while moving the index by one keeps the row positions
            // continuous. Row i at offset 38 sits where row i-1 sits at offset 0.
            if(scrollOffset2>=rowHeight){

                scrollOffset2 = 0;
                scrollDown = false;
                scrollIndex++;
            }
        }else if(scrollUp){
        	// Scrolling up moves rows down by scrollOffset2, so only 8 rows are drawn.
        	// scrollIndex+i is used as a list index, so scrollIndex must be at least 1 when
        	// scrollUp is set. Otherwise the decrement below leaves a negative index.
        	scrollOffset2 += 5;
            for(int i = 0;i<8;i++){
                final int rank = i + 1+ scrollIndex;
                    if(rank==1){
                    	ImageDraw.drawImage(frameBuffer,"dajiang_No1",
                            listX2+3-15, listY2 + rowHeight * i+15+scrollOffset2-10, 0, 0, 255,false,null);
                        TextRenderer.drawText(frameBuffer,((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15+scrollOffset2, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15+scrollOffset2, 8, 14.0F);
                    }else if(rank==2){
                        ImageDraw.drawImage(frameBuffer,"dajiang_No2",
                                listX2+3-15, listY2 + rowHeight * i+15+scrollOffset2-10, 0, 0, 255,false,null);
                        TextRenderer.drawText(frameBuffer,((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15+scrollOffset2, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15+scrollOffset2, 8, 14.0F);
                    }else if(rank==3){
                        ImageDraw.drawImage(frameBuffer,"dajiang_No3",
                                listX2+3-15, listY2 + rowHeight * i+15+scrollOffset2-10, 0, 0, 255,false,null);
                        TextRenderer.drawText(frameBuffer,((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15+scrollOffset2, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15+scrollOffset2, 8, 14.0F);
                    }else{
                        TextRenderer.drawHighlightText(frameBuffer, "" + (i + 1+scrollIndex), listX2+3, listY2 + rowHeight * i+15+scrollOffset2, 255, 255, 226, 33, 14.0F);
                        TextRenderer.drawText(frameBuffer,((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15+scrollOffset2, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15+scrollOffset2, 8, 14.0F);
                    }

            }
            if(scrollOffset2>=rowHeight){

                scrollOffset2 = 0;
                scrollUp = false;
                scrollIndex--;
            }
        }else{
            // At rest, the loop only checks i against the list size, while the read uses
            // scrollIndex+i. The entries up to scrollIndex+8 therefore have to exist whenever the
            // list holds 9 or more.
            for(int i = 0;i<9&&RankManager.getInstance().getCars()
                    .size()>i;i++){
                final int rank = i + 1+ scrollIndex;
                    if(rank==1){
                        ImageDraw.drawImage(frameBuffer,"dajiang_No1",
                            listX2+3-15, listY2 + rowHeight * i+15-10, 0, 0, 255,false,null);
                        TextRenderer.drawText(frameBuffer,((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15, 8, 14.0F);
                    }else if(rank==2){
                        ImageDraw.drawImage(frameBuffer,"dajiang_No2",
                                listX2+3-15, listY2 + rowHeight * i+15-10, 0, 0, 255,false,null);
                        TextRenderer.drawText(frameBuffer,((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15, 8, 14.0F);
                    }else if(rank==3){
                        ImageDraw.drawImage(frameBuffer,"dajiang_No3",
                                listX2+3-15, listY2 + rowHeight * i+15-10, 0, 0, 255,false,null);
                        TextRenderer.drawText(frameBuffer,((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15, 8, 14.0F);
                    }else{
                        TextRenderer.drawHighlightText(frameBuffer, "" + (i + 1+scrollIndex), listX2+3, listY2 + rowHeight * i+15, 255, 255, 226, 33, 14.0F);
                        TextRenderer.drawText(frameBuffer,((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getName(), listX2+20, listY2 + rowHeight * i+15, 8, 14.0F);
                        TextRenderer.drawText(frameBuffer,""+((RankEntry) RankManager.getInstance().getCars().get(scrollIndex+i)).getScore(), listX2+102, listY2 + rowHeight * i+15, 8, 14.0F);
                    }

            }
        }
	}
}
