/*
 * Maps each RecommendationType ordinal to a fixed case number, 1 for BY_PRICE and 2 for
 * BY_DISTANCE, leaving any other slot at 0.
 */
package app.sellator.recommendation;

import app.locationpreview.RecommendationType;

public abstract class SortOrderSwitchMap {
  public static final int[] $SwitchMap$app$locationpreview$RecommendationType;

  static {
    int[] ordinals = new int[RecommendationType.values().length];
    try {
      // A missing constant at run time is swallowed, so the table still builds.
      ordinals[RecommendationType.BY_PRICE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[RecommendationType.BY_DISTANCE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$app$locationpreview$RecommendationType = ordinals;
  }
}
