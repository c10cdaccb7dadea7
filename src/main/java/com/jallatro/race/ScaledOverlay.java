package com.jallatro.race;

import com.threed.jpct.World;
import com.threed.jpct.util.Overlay;
import com.jallatro.tools.DisplayScale;

/**
 * Overlay whose position and size are rescaled to the display.
 */
public final class ScaledOverlay extends Overlay {
  public ScaledOverlay(
      World world, int x, int y, int width, int height, int depth, String texture) {
    super(world, x, y, width, height, texture);
    // The super call's coordinates are replaced. x and width are scaled by speedZ, y and height by
    // steerAngle, and the casts truncate toward zero.
    super.setNewCoordinates(
        (int) (x * DisplayScale.speedZ),
        (int) (y * DisplayScale.steerAngle),
        (int) (width * DisplayScale.speedZ),
        (int) (height * DisplayScale.steerAngle));
    setVisibility(false);
    setTransparency(255);
    setDepth(depth);
  }
}
