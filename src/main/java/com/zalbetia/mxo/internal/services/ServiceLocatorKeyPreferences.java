/*
 * Defines two ServiceLocator.Key constants for preferences and a cached list of them.
 */
package com.zalbetia.mxo.internal.services;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceLocatorKeyPreferences implements ServiceLocator.Key {
  PREFERENCES,
  PREFERENCE_ENTRY_DATA_READABLE_SOURCE;

  /**
   * Built from values() once, so getEntries never copies the array.
   */
  private static final EnumEntries<ServiceLocatorKeyPreferences> $ENTRIES =
      EnumEntriesKt.enumEntries(values());

  public static EnumEntries<ServiceLocatorKeyPreferences> getEntries() {
    return $ENTRIES;
  }
}
