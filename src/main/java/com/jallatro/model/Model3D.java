/*
 * An Object3D built from another one, adding no members.
 */
package com.jallatro.model;

import com.threed.jpct.Object3D;

/**
 * 3D 模型基类
 */
public class Model3D extends Object3D {

  public Model3D(Object3D obj) {
    super(obj);
  }
}
