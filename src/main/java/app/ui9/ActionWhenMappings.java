/*
 * Holds the same ordinal lookup: an int array sized by AutoChargeAction.values(), with DELETE set
 * to 1, CHANGE to 2 and every other slot 0.
 */
package app.ui9;

import autocharge2.AutoChargeAction;

public abstract class ActionWhenMappings {
   // Maps AutoChargeAction ordinals to switch case indexes.
   public static final int[] $SwitchMap$autocharge2$AutoChargeAction;

   static {
      int[] mapping = new int[AutoChargeAction.values().length];
      // NoSuchFieldError is caught, so a constant that is absent at runtime leaves its entry at 0.
      try {
         mapping[AutoChargeAction.DELETE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[AutoChargeAction.CHANGE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$autocharge2$AutoChargeAction = mapping;
   }
}
