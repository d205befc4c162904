/*
 * Bundles a selection callback, the value to select and a close callback into one no-argument
 * action that returns Unit.
 */
package app.ui9;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SelectThenCloseAction implements Function0 {
   public final int variant;
   public final Function1 onSelect;
   public final String value;
   public final Function0 onClose;

   public SelectThenCloseAction(Function1 onSelect, String value, Function0 onClose, int variant) {
      this.variant = variant;
      this.onSelect = onSelect;
      this.value = value;
      this.onClose = onClose;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            {
               // onSelect receives the value first and onClose runs second, so if onSelect throws,
               // onClose does not run.
               this.onSelect.invoke(this.value);
               this.onClose.invoke();
               break;
            }
         default:
            {
               this.onSelect.invoke(this.value);
               this.onClose.invoke();
               break;
            }
      }
      return Unit.INSTANCE;
   }
}
