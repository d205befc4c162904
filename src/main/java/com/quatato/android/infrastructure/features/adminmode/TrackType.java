/*
 * Two tracking triggers, declared as on click and on load.
 */
package com.quatato.android.infrastructure.features.adminmode;

public enum TrackType {

  ON_CLICK,
  ON_LOAD

}
