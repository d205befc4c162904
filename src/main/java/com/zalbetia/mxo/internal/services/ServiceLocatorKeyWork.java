/*
 * Declares WORK_MANAGER as the only ServiceLocator.Key constant, with its entries list cached.
 */
package com.zalbetia.mxo.internal.services;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceLocatorKeyWork implements ServiceLocator.Key {
  WORK_MANAGER;

  /**
   * Built once from values() when the class initializes.
   */
  private static final EnumEntries<ServiceLocatorKeyWork> $ENTRIES =
      EnumEntriesKt.enumEntries(values());

  public static EnumEntries<ServiceLocatorKeyWork> getEntries() {
    return $ENTRIES;
  }
}
