/*
 * Maps each LocationError ordinal to a fixed case number, 1 for GENERIC_ERROR and 2 for
 * NO_RECOMMENDED_LOCATIONS, so switches ignore declaration order.
 */
package app.sellator.recommendation;

import app.locationpreview.LocationError;

public abstract class ErrorTypeSwitchMap {
  public static final int[] $SwitchMap$app$locationpreview$ErrorType;

  static {
    int[] ordinals = new int[LocationError.values().length];
    try {
      // If the constant is absent at run time, the error is swallowed and its slot stays 0.
      ordinals[LocationError.GENERIC_ERROR.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[LocationError.NO_RECOMMENDED_LOCATIONS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$app$locationpreview$ErrorType = ordinals;
  }
}
