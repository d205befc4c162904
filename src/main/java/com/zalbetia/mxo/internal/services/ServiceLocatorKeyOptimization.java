/*
 * Declares the single ServiceLocator.Key constant OPTIMIZATION_LEGACY_NOTIFICATION_MANAGER with a
 * cached entries list.
 */
package com.zalbetia.mxo.internal.services;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceLocatorKeyOptimization implements ServiceLocator.Key {
  OPTIMIZATION_LEGACY_NOTIFICATION_MANAGER;

  private static final EnumEntries<ServiceLocatorKeyOptimization> $ENTRIES =
      EnumEntriesKt.enumEntries(values());

  /**
   * Returns the same one-element list each time instead of allocating through values().
   */
  public static EnumEntries<ServiceLocatorKeyOptimization> getEntries() {
    return $ENTRIES;
  }
}
