/*
 * Defines twenty ServiceLocator.Key constants for runtime services, plus a list of all of them
 * cached at class load.
 */
package com.zalbetia.mxo.internal.services;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceLocatorKeyRuntime implements ServiceLocator.Key {
  RUNTIME_INTERACTION_EXCHANGE_HTTP_API,
  RUNTIME_INTERACTION_EXCHANGE_HTTP_CLIENT,
  RUNTIME_INTERACTION_EXCHANGE_DELAYER,
  RUNTIME_INTERACTION_EXCHANGE,
  RUNTIME_APP_INSTALL_DATA_WRITABLE_DATASOURCE,
  RUNTIME_APP_INSTALL_TIME_WRITABLE_DATASOURCE,
  RUNTIME_DELAYED_CUSTOMER_INTERACTION_ENTITY_DATA_SOURCE,
  RUNTIME_INTERACTION_EXCHANGE_NOTIFIER,
  RUNTIME_LEGACY_ACTIVITY_INTERACTIONS,
  RUNTIME_RESOURCE_DATA_SOURCE,
  RUNTIME_RESOURCE_DATA_SOURCE_HTTP_CLIENT,
  RUNTIME_FRAGMENT_LOCATOR_PLATFORM,
  RUNTIME_FRAGMENT_LOCATOR_ANDROID_X,
  RUNTIME_WEB_VIEW_INJECTOR,
  /**
   * Looked up by getRuntimeInteractionElementsPath, which casts the result to
   * OneInteractionElementsPath; renaming or removing this constant breaks that lookup.
   */
  RUNTIME_INTERACTIONS_ELEMENTS_PATH,
  RUNTIME_INTERACTION_WEB_CHROME_CLIENT_HANDLER,
  RUNTIME_INTERACTION_WEB_VIEW_DISABLED,
  RUNTIME_JSON_FORMAT,
  RUNTIME_TELEMETRY,
  RUNTIME_CAPTURE_PATH_SHRINKER;

  /**
   * Created once from values(); getEntries hands out this same instance.
   */
  private static final EnumEntries<ServiceLocatorKeyRuntime> $ENTRIES =
      EnumEntriesKt.enumEntries(values());

  public static EnumEntries<ServiceLocatorKeyRuntime> getEntries() {
    return $ENTRIES;
  }
}
