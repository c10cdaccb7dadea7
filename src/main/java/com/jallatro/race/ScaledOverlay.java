package com.jallatro.race;

import com.threed.jpct.World;
import com.threed.jpct.util.Overlay;

/**
 * Overlay whose position and size are rescaled to the display.
 */
public final class ScaledOverlay extends Overlay {
  public ScaledOverlay(
      World world, int x, int y, int width, int height, int depth, String texture) {
    super(world, x, y, width, height, texture);
    // The super call's coordinates are replaced. x and width are scaled by scaleX, y and height by
    // scaleY, and the casts truncate toward zero.
    super.setNewCoordinates(
        (int) (x * com.jallatro.tools.GameState.scaleX),
        (int) (y * com.jallatro.tools.GameState.scaleY),
        (int) (width * com.jallatro.tools.GameState.scaleX),
        (int) (height * com.jallatro.tools.GameState.scaleY));
    setVisibility(false);
    setTransparency(255);
    setDepth(depth);
  }
}
