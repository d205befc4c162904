/*
 * Defines eight ServiceLocator.Key constants for common services, plus a cached list of them.
 */
package com.zalbetia.mxo.internal.services;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceLocatorKeyCommon implements ServiceLocator.Key {
  COMMON_COROUTINE_DISPATCHERS,
  COMMON_LOGGER,
  COMMON_FILE_FACTORY,
  COMMON_FILE_WRITER_FACTORY,
  COMMON_BASE_64,
  COMMON_HTTP_URL_FACTORY,
  COMMON_LOCALIZATION,
  COMMON_SERIALIZATION_JSON;

  /**
   * Built once at class load from values(), so callers of getEntries share one list instead of
   * getting fresh array copies.
   */
  private static final EnumEntries<ServiceLocatorKeyCommon> $ENTRIES =
      EnumEntriesKt.enumEntries(values());

  public static EnumEntries<ServiceLocatorKeyCommon> getEntries() {
    return $ENTRIES;
  }
}
