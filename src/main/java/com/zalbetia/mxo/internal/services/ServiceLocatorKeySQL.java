/*
 * Declares the single ServiceLocator.Key constant SQL_WRITEABLE_DATABASE and a cached entries
 * list.
 */
package com.zalbetia.mxo.internal.services;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceLocatorKeySQL implements ServiceLocator.Key {
  SQL_WRITEABLE_DATABASE;

  /**
   * Created once at class initialization from values().
   */
  private static final EnumEntries<ServiceLocatorKeySQL> $ENTRIES =
      EnumEntriesKt.enumEntries(values());

  public static EnumEntries<ServiceLocatorKeySQL> getEntries() {
    return $ENTRIES;
  }
}
