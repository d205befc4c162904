/*
 * Declares the single ServiceLocator.Key constant OPT_OUT and a cached entries list.
 */
package com.zalbetia.mxo.internal.services;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceLocatorKeyOptOut implements ServiceLocator.Key {
  OPT_OUT;

  /**
   * Computed once when the enum class initializes.
   */
  private static final EnumEntries<ServiceLocatorKeyOptOut> $ENTRIES =
      EnumEntriesKt.enumEntries(values());

  public static EnumEntries<ServiceLocatorKeyOptOut> getEntries() {
    return $ENTRIES;
  }
}
