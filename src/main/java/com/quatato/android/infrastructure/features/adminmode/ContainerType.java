/*
 * Three container kinds, declared in the order CAPTURE, TRACK, PREFERENCES.
 */
package com.quatato.android.infrastructure.features.adminmode;

public enum ContainerType {

  CAPTURE,
  TRACK,
  PREFERENCES

}
