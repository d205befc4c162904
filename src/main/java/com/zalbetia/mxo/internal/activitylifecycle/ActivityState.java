/*
 * Names six activity lifecycle states from CREATED through DESTROYED; getEntries lists them in
 * declaration order from a list built once.
 */
package com.zalbetia.mxo.internal.activitylifecycle;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Activity lifecycle states.
 */
public enum ActivityState {
  CREATED,
  STARTED,
  RESUMED,
  PAUSED,
  STOPPED,
  DESTROYED;

  private static final EnumEntries<ActivityState> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<ActivityState> getEntries() {
    return $ENTRIES;
  }
}
