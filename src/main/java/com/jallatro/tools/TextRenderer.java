/*
 * Draws strings by painting them into bitmaps that become cached jPCT textures, keyed by text,
 * color and size. initPaint must run before any draw, because it creates the Paint and the shared
 * bounds Rect; setFonts may later swap the typeface. Each draw call sets the paint color and
 * measures the text into the static textWidth and textHeight. It builds a texture only for a new
 * key, then passes the key to ImageDraw at the measured size times textScale. Measurement, scale
 * and key live in static fields, so each call overwrites the previous call's values.
 */
package com.jallatro.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.jallatro.font.GameFont;
import com.jallatro.log.Logger2;
import com.jallatro.tools.atlas.AtlasParser;
import com.jallatro.race.MainRenderer;
import com.jallatro.race.GameScene;
import com.jallatro.race.GameSurfaceView;
import com.jallatro.tools.atlas.TextureEntry;

import javax.microedition.khronos.opengles.GL10;

public final class TextRenderer {
	public static String currentKey = null;
	public static TextureManager textureManager = TextureManager.getInstance();

	public static Resources resources = null;
	public static Texture texture;

	public static Typeface typeface;
	public static Paint paint;

	public static Paint.FontMetrics fontMetrics;
	public static Rect textBounds = null;

	public static int textWidth;
	public static int textHeight;

	public static int backgroundColor = Color.TRANSPARENT;
	/**
	 * Ratio of drawn size to size measured at text size 55, e.g. a size of 25 gives 0.88*25/55 =
	 * 0.4.
	 */
	public static float textScale = 0.88f;

	/** Set once setFonts has run. */
	public static boolean loaded = false;

	public static void initPaint(Context context) {
		resources = context.getResources();
		typeface = Typeface.create(Typeface.MONOSPACE, 0);

		paint = new Paint();
		paint.setTypeface(typeface);
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		paint.setTextSize(55);
		paint.setAlpha(255);
		paint.setARGB(255, 255, 255, 255);

		fontMetrics = paint.getFontMetrics();
		textBounds = new Rect();
	}

	/**
	 * Draws with the first font from here on. The second is the bold slot, which this renderer
	 * does not use: its one paint makes bold text itself (fake bold).
	 */
	public static void setFonts(GameFont font, GameFont boldFont) {
		typeface = font.typeface;
		paint.setTypeface(typeface);
		loaded = true;
	}

	/**
	 * Codes 0 to 9 and 0x21 to 0x27 map to fixed ARGB values; any other int is used as a packed
	 * ARGB color. So a raw color equal to a code takes the code's color, e.g. 0
	 * (Color.TRANSPARENT) draws white.
	 */
	private static void setPaintColor(int color) {
		if (color == 0x0)
			paint.setARGB(0xff, 0xff, 0xff, 0xff);
		else if (color == 0x1)
			paint.setARGB(0xff, 0x7f, 0x2a, 0xff);
		else if (color == 0x2)
			paint.setARGB(0xff, 0x0, 0x0, 0x0);
		else if (color == 0x3)
			paint.setARGB(0x7d, 0xfd, 0xcf, 0xdc);
		else if (color == 0x4)
			paint.setARGB(0xf0, 0xf0, 0xf0, 0xff);
		else if (color == 0x5)
			paint.setARGB(0xff, 0xa, 0xa, 0xdc);
		else if (color == 0x7)
			paint.setARGB(0xa, 0xf0, 0xa, 0xdc);
		else if (color == 0x6)
			paint.setARGB(0xbe, 0x82, 0x1e, 0xff);
		else if (color == 0x8)
			paint.setARGB(0xf0, 0xf0, 0xf0, 0xff);
		else if (color == 0x9)
			paint.setARGB(0xf0, 0xf0, 0xf0, 0xff);
		else if (color == 0x21)
			paint.setARGB(0xff, 0x0, 0xff, 0xff);
		else if (color == 0x22)
			paint.setARGB(0xff, 0xff, 0xff, 0xff);
		else if (color == 0x23)
			paint.setARGB(0xff, 0xff, 0x80, 0xff);
		else if (color == 0x24)
			paint.setARGB(0x40, 0x17, 0x03, 0xff);
		else if (color == 0x25)
			paint.setARGB(0xff, 0xff, 0xc0, 0x0);
		else if (color == 0x26)
			paint.setARGB(0xff, 0xff, 0x0, 0x0);
		else if (color == 0x27)
			paint.setARGB(0xff, 0x56, 0x24, 0x5);
		else
			paint.setColor(color);
	}
	
	// rounds up to the next power of two; powers of two are returned as they are
	private static int nextPowerOfTwo(int value) {
	    // value & (value - 1) clears the lowest set bit, so it is zero only for powers of two: 64
	    // & 63 = 0, but 100 & 99 = 96.
	    boolean isPowerOfTwo = (value != 0) && ((value & (value - 1)) == 0);
	    if (isPowerOfTwo)
	        return value;
	    // For 100 the loop stops at 2^7 = 128. For 0 or negative input it stops at once and
	    // returns 2.
	    int power = 0;
	    do {
	        power++;
	    } while (Math.pow(2, power) < value);
	    return (int) Math.pow(2, power);
	}

	private static void measureText(String text) {
		// Bounds are relative to the baseline, so top is negative and bottom - top gives the full
		// height.
		paint.getTextBounds(text, 0, text.length(), textBounds);
		textWidth = textBounds.right - textBounds.left;
		textHeight =  textBounds.bottom - textBounds.top;
	}

	private static void createTextTexture(Resources resources,
			String text, String key) {
		if (key == null)
			return;
		// An existing key is never rebuilt, so the key must carry everything that changes the
		// pixels.
		if(!textureManager.containsTexture(key)){
			Bitmap bitmap;
			Canvas canvas;
			int baseY = 0;
			int baseX = 0;

			// Drawing at (-left, -top) moves the text bounds to the bitmap's origin; the bitmap is
			// 1 px wider and 2 px taller than the bounds.
			bitmap = Bitmap.createBitmap(textBounds.right - textBounds.left+1,
				textBounds.bottom - textBounds.top+2,
				Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(backgroundColor);
			canvas.drawText(text, baseX - textBounds.left, baseY - textBounds.top, paint);
			canvas.save(31);
			canvas.restore();
	
			Bitmap scaled = null;
	
			// Width becomes a power of two and height is fixed at 32. Text wider than 192 px is
			// halved first: 300 gives 150, then 256, while 100 gives 128.
			if (textWidth > 192){
				int scaleHeight = 32;
				scaled = Bitmap.createScaledBitmap(bitmap,nextPowerOfTwo(textWidth / 2),scaleHeight, true);
			} else{
				int scaleHeight = 32;
				scaled = Bitmap.createScaledBitmap(bitmap,nextPowerOfTwo(textWidth),scaleHeight, true);
			}
			texture = new Texture(scaled, true);
			if(GameSurfaceView.mode==1&&texture.getHeight()>=256)
				texture.compress();
			
			textureManager.addTexture(key, texture);
			
			// Records the key as a ready entry in TextureLoader.loadedTextures next to the
			// TextureManager copy.
			TextureEntry entry = new TextureEntry();
			entry.setReady(true);
			entry.setKey(key);
			entry.setImage(key);
			com.jallatro.model.TextureLoader.loadedTextures.put(key, entry);
			Logger2.log("TextureName",GameState.score+"::"+key);
		}
	}

	public static void drawText(FrameBuffer framebuffer, String text, int x, int y, int uiElement, float tmpScale) {
		// a size of 0 falls back to a fixed scale
		if (tmpScale == 0)
			textScale = 0.32f;
		else
			textScale = 0.88f*tmpScale/55;
		setPaintColor(uiElement);
		// A float size joins as, e.g., "25.0", giving a key like "Go|0|25.0".
		currentKey = text + "|" + uiElement + "|" + tmpScale;
		measureText(text);
		createTextTexture(resources, text, currentKey);
		// Drawn size is measured size times textScale, not texture size: 200x40 px at 0.4 gives
		// 80x16.
		ImageDraw.drawImage(framebuffer, currentKey, x, y, (int) (textWidth * textScale), (int) (textHeight * textScale), 255, false, null);
	}


	public static void drawHighlightText(FrameBuffer framebuffer, String text, int x, int y, int color, int style, int wrapWidth, int highlightWidth, float fontSize) {
		// The scale 0.224 equals 0.88*14/55, which matches the "14.0" suffix on the key; the paint
		// is always this fixed yellow.
		textScale = 0.22399999f;
		paint.setARGB(0xff, 0xff, 0xe2, 0x21);
		// The fixed suffix gives these keys a form that differs from drawText keys for the same
		// text.
		String key = text + "25525522633";
		currentKey = key + 14.0f;
		measureText(text);
		createTextTexture(resources, text, currentKey);
		ImageDraw.drawImage(framebuffer, currentKey, x, y, (int) (textWidth * textScale), (int) (textHeight * textScale), 255, false, null);
	}

	/**
	 * uiElement is the size here and color is the color code. An int size joins as "25", so these
	 * keys differ from drawText's "25.0" keys for the same text.
	 */
	public static void drawTextGL(GL10 gl, String text, int x, int y, int uiElement, int color) {
		// a size of 0 falls back to a fixed scale
		if (uiElement == 0)
			textScale = 0.32f;
		else
			textScale = 0.88f*uiElement/55;
		setPaintColor(color);
		String key = text + "|" + color + "|" + uiElement;
		currentKey = key;
		measureText(text);
		createTextTexture(resources, text, currentKey);
		
		// the render mode decides which frame buffer receives the text
		if(GameSurfaceView.mode == 0){
			ImageDraw.drawImage(MainRenderer.frameBuffer, currentKey,
					x, y + 3, (int) (textWidth * textScale),
					(int) (textHeight * textScale), 255,false, null);
		}else if(GameSurfaceView.mode == 1){
			ImageDraw.drawImage(GameScene.frameBuffer, currentKey,
					x, y + 3, (int) (textWidth * textScale),
					(int) (textHeight * textScale), 255,false, null);
		}
	}
}
