// Stand-in for jPCT-AE's CollisionListener: drawing does nothing, transforms compute.
package com.threed.jpct;

/** Passed to Object3D.addCollisionListener; the app implements none, and the stand-in sends no events. */
public interface CollisionListener {
}
