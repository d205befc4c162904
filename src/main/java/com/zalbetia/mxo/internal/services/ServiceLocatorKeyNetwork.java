/*
 * Declares a single ServiceLocator.Key constant, NETWORK_CONNECTION, with its entries list.
 */
package com.zalbetia.mxo.internal.services;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceLocatorKeyNetwork implements ServiceLocator.Key {
  NETWORK_CONNECTION;

  /**
   * Holds a one-element list built once from values().
   */
  private static final EnumEntries<ServiceLocatorKeyNetwork> $ENTRIES =
      EnumEntriesKt.enumEntries(values());

  public static EnumEntries<ServiceLocatorKeyNetwork> getEntries() {
    return $ENTRIES;
  }
}
