/*
 * A no-argument callback that acts on one shared MutableValueHolder and picks its action by
 * variant. Most variants write TRUE or FALSE into the holder and return Unit. Variant 8 flips the
 * current Boolean, and variant 2 reads the holder as a LayoutValue and returns it instead of Unit.
 */
package app.ui9;

import app.coroutines2.MutableValueHolder;

import app.errors.Preconditions;

import app.layout.LayoutValue;

import functions.Function0;

import kotlin.KotlinNothingValueException;

import runtime.Unit;

public final class BooleanStateLambda implements Function0 {
   public final int variant;
   public final MutableValueHolder state;

   public BooleanStateLambda(MutableValueHolder state, int variant) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      // Variants 0, 6, 11, 12 and any unlisted value set TRUE; variants 1, 3, 4, 5, 7, 9 and 10
      // set FALSE.
      switch (this.variant) {
         case 0:
            this.state.setValue(Boolean.TRUE);
            break;
         case 1:
            this.state.setValue(Boolean.FALSE);
            break;
         case 2:
            {
               // The cast needs the holder to contain a LayoutValue, or null; any other type
               // throws ClassCastException.
               LayoutValue value = (LayoutValue)this.state.getValue();
               // A null value is reported through Preconditions.throwIllegalState, and the
               // KotlinNothingValueException after it is reached only if that call returns.
               if (value == null) {
                  Preconditions.throwIllegalState("Required value was null.");
                  throw new KotlinNothingValueException();
               }
               return value;
            }
         case 3:
            this.state.setValue(Boolean.FALSE);
            break;
         case 4:
            this.state.setValue(Boolean.FALSE);
            break;
         case 5:
            this.state.setValue(Boolean.FALSE);
            break;
         case 6:
            this.state.setValue(Boolean.TRUE);
            break;
         case 7:
            this.state.setValue(Boolean.FALSE);
            break;
         case 8:
            {
               MutableValueHolder state = this.state;
               // Unboxing requires the current value to be a non-null Boolean: TRUE becomes FALSE
               // and FALSE becomes TRUE.
               state.setValue(!(Boolean)state.getValue());
               break;
            }
         case 9:
            this.state.setValue(Boolean.FALSE);
            break;
         case 10:
            this.state.setValue(Boolean.FALSE);
            break;
         case 11:
            this.state.setValue(Boolean.TRUE);
            break;
         case 12:
            this.state.setValue(Boolean.TRUE);
            break;
         default:
            this.state.setValue(Boolean.TRUE);
            break;
      }
      return Unit.INSTANCE;
   }
}
