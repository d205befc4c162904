/*
 * Gives every StationFeature ordinal a 1-based case number for switching; all twelve constants are
 * listed in declaration order, so each slot holds its ordinal plus one.
 */
package carfilter;

public abstract class StationFeatureSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   // constants missing at runtime are skipped
   static {
      // Sized from values() at class load; a constant absent from the runtime enum leaves its slot
      // at 0 instead of failing, while CCS at ordinal 8 normally gets 9.
      int[] ordinals = new int[StationFeature.values().length];
      try {
         ordinals[StationFeature.EnBWStation.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[StationFeature.OtherStation.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[StationFeature.AlwaysOpen.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[StationFeature.Available.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[StationFeature.WithCard.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[StationFeature.WithApp.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[StationFeature.AutoCharge.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[StationFeature.Type2.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[StationFeature.CCS.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[StationFeature.Universal.ordinal()] = 10;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[StationFeature.CHAdeMO.ordinal()] = 11;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[StationFeature.OtherType.ordinal()] = 12;
      } catch (NoSuchFieldError e) {
      }
      // Assigned only after every entry is filled, so the table is complete once class
      // initialization ends.
      $EnumSwitchMapping$0 = ordinals;
   }
}
