/*
 * Renders one race frame per onDrawFrame call. While the static renderState is 1, it first moves
 * the player and backdrop forward and checks for a collision. It then clears and draws the jPCT
 * world, overlays the balance number and an image, and displays the frame buffer. Last, it
 * switches the GL projection to an 800 by 480 orthographic view and draws text directly through
 * GL. onSurfaceCreated sets both TextRenderer fonts and keeps the EGL config in a static field.
 */
package com.jallatro.race;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Logger;
import com.threed.jpct.RGBColor;
import com.threed.jpct.World;
import com.jallatro.font.GameFont;
import com.jallatro.tools.TextRenderer;
import com.jallatro.model.CarModelCache;
import com.jallatro.model.Fighter;
import com.jallatro.tools.ImageDraw;
import com.jallatro.wallet.Wallet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GameRenderer implements GLSurfaceView.Renderer {
  private FrameBuffer frameBuffer;
  public World world;
  public Wallet hud;
  public Fighter player;
  public Fighter backdrop;
  private RGBColor clearColor;
  public static EGLConfig eglConfig;
  /**
   * Shared by every instance. A value of 1 turns on movement and all overlays; any other value
   * draws only the world.
   */
  public static int renderState = 1;

  @Override
  public final void onDrawFrame(GL10 gl) {
    try {
      switch (renderState) {
        case 1:
          // Each call moves a fixed step, so speed follows the frame rate. The backdrop moves a
          // third as far as the player per frame.
          this.player.translate(0.0F, 0.0F, 0.003F);


          GameRenderer.this.backdrop.shiftBy(0.0F, 0.0F, 0.001F);
          this.player.checkForCollision(
              this.player.getZAxis(), 0.4F);
          break;

        default:
          break;
      }
      GameRenderer.this.frameBuffer.clear(GameRenderer.this.clearColor);
      GameRenderer.this.world.renderScene(GameRenderer.this.frameBuffer);
      GameRenderer.this.world.draw(GameRenderer.this.frameBuffer);

      switch (renderState) {
        case 1:
          ImageDraw.drawNumber(
              GameRenderer.this.frameBuffer,
              Wallet.loadBalance(),
              200,
              250,
              0);
          ImageDraw.drawImage(
              GameRenderer.this.frameBuffer, "it_jiasu_txt", 100, 100, 0, 0, 10, false, null);
          break;

        default:
          break;
      }
      GameRenderer.this.frameBuffer.display();
      gl.glLoadIdentity();
      gl.glMatrixMode(5889);
      gl.glLoadIdentity();
      // Top is 0 and bottom is 480, so y grows downward in the text coordinates used below.
      GLU.gluOrtho2D(gl, 0.0F, 800.0F, 480.0F, 0.0F);
      gl.glEnable(3042);
      switch (renderState) {
        case 1:
          TextRenderer.drawTextGL(gl, "你的，", 400, 200, 40, 6);
          TextRenderer.drawTextGL(gl, "" + CarModelCache.loadCount, 500, 200, 40, 6);
          break;

        default:
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
      Logger.log("Drawing thread terminated!", 2);
    }
  }

  @Override
  public final void onSurfaceChanged(GL10 gl, int width, int height) {}

  @Override
  public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
    TextRenderer.setFonts(new GameFont("car3d_ziti.ttf"), new GameFont("car3d_ziti.ttf"));
    eglConfig = config;
  }
}
