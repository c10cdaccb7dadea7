/*
 * Draws named images on screen by one of two routes, chosen per image by the TextureEntry found in
 * TextureLoader.loadedTextures. Ready entries are blitted from the jPCT TextureManager through the
 * shared currentSprite, after which the frame buffer is displayed. Other entries name an atlas
 * frame, whose rectangle from TextureLoader.textureCache goes to JNITools.drawImage as normalized
 * coordinates. Text and numbers are drawn one character image at a time, each image name built
 * from a prefix and the character, and offsetX and offsetY shift every position passed to
 * drawImage and drawImageScaled.
 */
package com.jallatro.tools;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.TextureManager;
import com.jallatro.log.Logger2;
import com.jallatro.jni.JNITools;
import com.jallatro.model.TextureInfo;
import com.jallatro.model.TextureLoader;
import com.jallatro.tools.atlas.FrameRegion;
import com.jallatro.tools.atlas.TextureEntry;

/**
* 在屏幕上打印图片
 */
public final class ImageDraw
{
	public static TextureManager textureManager = TextureManager.getInstance();
	public static TextureInfo currentSprite = TextureInfo.getInstance();
	/**
	 * Added to x and y at the start of drawImage and drawImageScaled, so one setting moves every
	 * later draw.
	 */
	public static float offsetX = 0, offsetY = 0;
	/**
	 * Holds the decimal text of the last number given to drawNumber.
	 */
	static String lastText;
	/**
	 * Reused by drawText and drawTextSpaced for the characters being drawn.
	 */
	static char[] textChars;
	
	/**
	 * Multiplies by GameState.scaleX for axis 0 and GameState.scaleY for axis 1; any other
	 * axis gives 0.
	 */
	private static int scale(int value, int axis)
	{
		int return_value = 0;
		switch (axis)
		{
		case 0:
			// With scaleX 1.5, x 100 becomes 150; the cast truncates toward zero.
			return_value = (int)(value * GameState.scaleX);
			break;

		case 1:
			return_value = (int)(value * GameState.scaleY);
			break;
		}
		return return_value;
	}

	/**
	 * Returns 1 plus the count of limits greater than value: value 5 with limits {10, 3, 8} gives
	 * 3, and an empty array gives 1.
	 */
	public static int rankIn(int value, int[] limits) {
		int num = 1;
		for (int i = 0; i < (limits.length); i++) {
			if (value < limits[i]) {
				num++;
			}
		}
		return num;
	}

	/**
	 * Negative value or gear is rejected. Digits are drawn as images named "show" + gear + "_num"
	 * + digit, spaced GameState.gearRatios[gearNum] apart: 42 at gear 1 draws "show1_num4" at x
	 * and "show1_num2" one spacing to the right.
	 */
	public static void drawNumber(FrameBuffer frameBuffer, int value, int x,
			int y, int gearNum) {
		if (gearNum < 0 || value < 0)
		{
			Logger2.error("Draw Num", "绘制输入参数不对");
			return;
		}
		lastText = Integer.toString(value);
		drawText(frameBuffer, ""+value, x, y, "show"+gearNum+"_num", GameState.gearRatios[gearNum]);
	}
	
	/**
	 * positionX and positionY of 0 mean natural size; any nonzero value gives the target width and
	 * height instead.
	 */
	public static void drawImage(FrameBuffer frameBuffer, String imageName,
			int x, int y, int positionX, int positionY, int alpha, boolean light,
			RGBColor colorFilter)
	{
		x = (int)(x+offsetX);
		y = (int)(y+offsetY);
	
		TextureEntry texEntry = (TextureEntry)TextureLoader.loadedTextures
				.get(imageName);
		
		if (texEntry == null){
			Logger2.error("errorImage", imageName);
			return;
		}
		
		if (!texEntry.isReady()) {
			// When not ready, the entry's image names the atlas frame, and both lookups below use
			// that name.
			String pngName = texEntry.getImage();
			texEntry = (TextureEntry)TextureLoader.loadedTextures.get(pngName);
			FrameRegion frameRegion = (FrameRegion)TextureLoader.textureCache.frames.get(pngName);
			int[] rect = frameRegion.getRect();
			if (positionX != 0 || positionY != 0) {
				// Atlas pixels are divided by 1024 for texture coordinates, and an 800 by 480
				// layout maps into -1..1 with y flipped: x 0 gives -1, x 800 gives 1, y 0 gives 1,
				// and a width of 200 becomes 0.5.
				JNITools.drawImage(pngName, rect[0]/1024f, rect[1]/1024f, (x-400f)/400f, (240f-y)/480f*2f, rect[2]/1024f, rect[3]/1024f, (positionX)/800f*2f, (positionY)/480f*2f);
			} else {
				JNITools.drawImage(pngName, rect[0]/1024f, rect[1]/1024f, (x-400f)/400f, (240f-y)/480f*2f, rect[2]/1024f, rect[3]/1024f, rect[2]/800f*2f, rect[3]/480f*2f);
			}
		} else {
				// The ready path draws through the shared currentSprite, which takes the texture
				// and supplies the source and scaled sizes.
				try {
				currentSprite.texture = ImageDraw.textureManager.getTexture(imageName);
				} catch (Exception e) {
					e.printStackTrace();
					Logger2.error("errs", imageName);
				}

			// An explicit size is multiplied per axis by the GameState scale factors, the same as
			// the position.
			if (currentSprite.texture != null) {
					if (positionX == 0 && positionY == 0) {
						frameBuffer.blit(currentSprite.texture, 0, 0,
								scale(x, 0), scale(y, 1), currentSprite.getWidth(),
								currentSprite.getHeight(), currentSprite.getScaledWidth(),
								currentSprite.getScaledHeight(), alpha, false, null);
					} else {
						frameBuffer.blit(currentSprite.texture, 0, 0, 
								scale(x, 0), scale(y, 1), currentSprite.getWidth(),
								currentSprite.getHeight(), (int)(positionX*GameState.scaleX), 
								(int)(positionY*GameState.scaleY), alpha, false, null);
					}
			}
			// display runs after each image drawn on the ready path.
			frameBuffer.display();
		}
	}
	
	/**
	 * Shrinks or grows about the image centre: with scaled width 100 and scale 0.8 the left edge
	 * moves right by 10 and 80 pixels are drawn. Atlas images go through drawAtlasImage at natural
	 * size.
	 */
	public static void drawImageScaled(FrameBuffer frameBuffer, String imageName,
			int x, int y, int positionX, int positionY, int alpha, boolean light,
			RGBColor colorFilter, float scale)
	{
		x = (int)(x+offsetX);
		y = (int)(y+offsetY);
		
		TextureEntry texEntry = (TextureEntry)TextureLoader.loadedTextures
				.get(imageName);
		if (texEntry == null){
			Logger2.error("errorImage", imageName);
			return;
		}
		
		if (!texEntry.isReady()) {
			drawAtlasImage(frameBuffer, texEntry.getImage(), x, y, 0, 0, alpha, false, null, scale);
		} else {
			try {
			currentSprite.texture = ImageDraw.textureManager.getTexture(imageName);
			} catch (Exception e) {
				e.printStackTrace();
				Logger2.error("errs", imageName);
			}

			if (currentSprite.texture != null) {
				frameBuffer.blit(currentSprite.texture, 0, 0,
						scale(x, 0) + (int)((currentSprite.getScaledWidth() * (1 - scale) / 2)), 
						scale(y, 1) + (int)((currentSprite.getScaledHeight() * (1 - scale) / 2)),
						currentSprite.getWidth(), currentSprite.getHeight(), 
						(int)(currentSprite.getScaledWidth() * scale), 
						(int)(currentSprite.getScaledHeight() * scale), alpha, false, null);
			}
			frameBuffer.display();
		}
	}

	/**
	 * Each character becomes an image named header plus that character, placed fixedSpace apart at
	 * natural size; an empty string draws nothing.
	 */
	public static void drawText(FrameBuffer frameBuffer, String text, int x, int y, String header, int fixedSpace) {
		textChars = text.toCharArray();
		for (int i = 0; i < textChars.length; i++) {
			drawImage(frameBuffer, header + textChars[i], x + i * fixedSpace, y, 0, 0, 255, false, null);
		}
	}

	/**
	 * The step is fixed at 26 and each character is drawn 55 by 55.
	 */
	public static void drawTextSpaced(FrameBuffer frameBuffer, String text, int x, int y, String header, int bufWidth, int difficulty, int fixedSpace) {
		textChars = text.toCharArray();
		for (int i = 0; i < textChars.length; i++) {
			drawImage(frameBuffer, header + textChars[i], x + i * 26, y, 55, 55, 255, false, null);
		}
	}
	
	/**
	 * Uses the same mapping as drawImage's atlas route but scales about the centre: a frame 200
	 * wide at scale 0.5 shifts x by 50 and draws 100 pixels, or 0.25 in normalized width. No
	 * offset is added here; drawImageScaled passes coordinates already offset.
	 */
	public static void drawAtlasImage(FrameBuffer frameBuffer, String pngName,
			int x, int y, int positionX, int positionY, int alpha, boolean light,
			RGBColor colorFilter, float scale) {
		TextureEntry texEntry = (TextureEntry)TextureLoader.loadedTextures
				.get(pngName);
		FrameRegion frameRegion = (FrameRegion)TextureLoader.textureCache.frames.get(pngName);
		int[] rect = frameRegion.getRect();
		if (positionX != 0 || positionY != 0) {
			JNITools.drawImage(pngName, rect[0]/1024f, rect[1]/1024f, 
					(x+(int)(positionX*(1-scale)/2)-400f)/400f, 
					(240f-(y+(int)(positionY*(1-scale)/2)))/480f*2f, 
					rect[2]/1024f, rect[3]/1024f, 
					((int)(positionX*scale))/800f*2f, 
					((int)(positionY*scale))/480f*2f);
		} else {
			JNITools.drawImage(pngName, rect[0]/1024f, rect[1]/1024f, 
					(x+(int)(rect[2]*(1-scale)/2)-400f)/400f, 
					(240f-(y+(int)(rect[3]*(1-scale)/2)))/480f*2f, 
					rect[2]/1024f, rect[3]/1024f, 
					((int)(rect[2]*scale))/800f*2f, 
					((int)(rect[3]*scale))/480f*2f);
		}
	}
}
