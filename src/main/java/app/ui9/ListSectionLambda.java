/*
 * Holds the arguments of a list composable so it can be called later with a composer. The two
 * constructors set the variant. The first, which takes onSelect before onOptions, gives 0 and
 * renders CarSelectionList. The second, with those parameters swapped, gives 1 and renders
 * OptionList. Both render calls receive the title, the items and both callbacks.
 */
package app.ui9;

import app.coroutines2.Composer;

import app.coroutines2.ComposerKt;

import app.order.ui.AppUtilsKt;

import app.order.ui.EvveViaUtils;

import functions.Function0;

import functions.Function2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import runtime.Unit;

public final class ListSectionLambda implements Function2 {
   public final int variant;
   public final List items;
   public final String title;
   public final Function1 onSelect;
   public final Function0 onOptions;
   public final int changed;

   public ListSectionLambda(List items, String title, Function1 onSelect, Function0 onOptions, int changed) {
      this.variant = 0;
      this.items = items;
      this.title = title;
      this.onSelect = onSelect;
      this.onOptions = onOptions;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0:
            {
               Composer composer = (Composer)composerArg;
               ((Integer)changedArg).intValue();
               // The stored changed mask is ORed with 1 before updateChangedFlags, so a stored 6
               // enters it as 7; the changed argument received here is only unboxed.
               EvveViaUtils.CarSelectionList(ComposerKt.updateChangedFlags(this.changed | 1), composer, this.title, this.items, this.onSelect, this.onOptions);
               break;
            }
         default:
            {
               Composer composer = (Composer)composerArg;
               ((Integer)changedArg).intValue();
               AppUtilsKt.OptionList(ComposerKt.updateChangedFlags(this.changed | 1), composer, this.title, this.items, this.onSelect, this.onOptions);
               break;
            }
      }
      return Unit.INSTANCE;
   }

   /**
    * Stores the same fields as the first constructor; only the parameter order and the variant
    * differ, and that parameter order keeps the two signatures distinct.
    */
   public ListSectionLambda(List items, String title, Function0 onOptions, Function1 onSelect, int changed) {
      this.variant = 1;
      this.items = items;
      this.title = title;
      this.onOptions = onOptions;
      this.onSelect = onSelect;
      this.changed = changed;
   }
}
