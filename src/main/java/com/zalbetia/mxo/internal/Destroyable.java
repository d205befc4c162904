/*
 * Declares one method, destroy, taking no arguments and returning nothing, for implementers to
 * define.
 */
package com.zalbetia.mxo.internal;

public interface Destroyable {
  
  void destroy();
}
