/*
 * Declares two ServiceLocator.Key constants, FLOW_STORE and STORE, with a cached entries list.
 */
package com.zalbetia.mxo.internal.services;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceLocatorKeyState implements ServiceLocator.Key {
  FLOW_STORE,
  STORE;

  /**
   * Lists FLOW_STORE first, following declaration order.
   */
  private static final EnumEntries<ServiceLocatorKeyState> $ENTRIES =
      EnumEntriesKt.enumEntries(values());

  public static EnumEntries<ServiceLocatorKeyState> getEntries() {
    return $ENTRIES;
  }
}
