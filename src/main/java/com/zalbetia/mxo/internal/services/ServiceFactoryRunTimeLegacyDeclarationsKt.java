/*
 * Looks up the runtime interaction elements path in a service locator and returns it only when it
 * has the expected type.
 */
package com.zalbetia.mxo.internal.services;

import com.zalbetia.mxo.internal.legacy.OneInteractionElementsPath;

public final class ServiceFactoryRunTimeLegacyDeclarationsKt {

  public static final OneInteractionElementsPath getRuntimeInteractionElementsPath(
      ServiceLocator serviceLocator) {
    Object located =
        serviceLocator == null
            ? null
            : serviceLocator.locate(
                ServiceLocatorKeyRuntime.RUNTIME_INTERACTIONS_ELEMENTS_PATH, false);
    // A null locator, a null lookup result or a value of another type all give null instead of a
    // ClassCastException.
    return located instanceof OneInteractionElementsPath
        ? (OneInteractionElementsPath) located
        : null;
  }
}
