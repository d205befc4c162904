/*
 * Declares SECURITY as the only ServiceLocator.Key constant here, with its entries list cached.
 */
package com.zalbetia.mxo.internal.services;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceLocatorKeySecurity implements ServiceLocator.Key {
  SECURITY;

  private static final EnumEntries<ServiceLocatorKeySecurity> $ENTRIES =
      EnumEntriesKt.enumEntries(values());

  /**
   * Returns the shared one-element list rather than a fresh array.
   */
  public static EnumEntries<ServiceLocatorKeySecurity> getEntries() {
    return $ENTRIES;
  }
}
