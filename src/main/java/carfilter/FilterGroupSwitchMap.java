/*
 * Maps each FilterGroup ordinal to a 1-based case number for switching; the numbers follow the
 * listed order, not declaration order, so PriceLimit at ordinal 1 gets 5.
 */
package carfilter;

public abstract class FilterGroupSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   // constants missing at runtime are skipped
   static {
      // Sized from values() so every ordinal has a slot; any slot not assigned below stays 0.
      int[] ordinals = new int[FilterGroup.values().length];
      try {
         ordinals[FilterGroup.StationsGroup.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[FilterGroup.Availability.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[FilterGroup.Authentication.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[FilterGroup.Plugin.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[FilterGroup.PriceLimit.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = ordinals;
   }
}
