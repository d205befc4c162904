/*
 * Wraps one of two composables as a two-argument function so it can be invoked later with a
 * composer. The variant picks what is shown: 0 shows the remove-auto-charge dialog, and any other
 * value shows the auto-charge action sheet. Both receive the same modifier, action type and
 * confirm and cancel callbacks held in final fields.
 */
package app.ui9;

import app.coroutines2.Composer;

import app.coroutines2.ComposerKt;

import app.ui.compose5.ComposableHelpers;

import app.util.ViewUtils;

import autocharge2.AutoChargeAction;

import functions.Function0;

import functions.Function2;

import predicate.util.Modifier2;

import runtime.Unit;

public final class ActionSheetLambda implements Function2 {
   // Selects which composable this lambda invokes.
   public final int variant;
   public final Modifier2 modifier;
   public final AutoChargeAction actionType;
   public final Function0 onConfirm;
   public final Function0 onCancel;

   public ActionSheetLambda(Modifier2 modifier, AutoChargeAction actionType, Function0 onConfirm, Function0 onCancel, int changed, int variant) {
      this.variant = variant;
      this.modifier = modifier;
      this.actionType = actionType;
      this.onConfirm = onConfirm;
      this.onCancel = onCancel;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0:
            {
               Composer composer = (Composer)composerArg;
               ((Integer)changedArg).getClass();
               // Both branches pass the fixed value 385 through updateChangedFlags instead of
               // using the incoming changed argument, which is only dereferenced, so a null there
               // fails with a NullPointerException.
               int flags = ComposerKt.updateChangedFlags(385);
               ComposableHelpers.showRemoveAutoChargeDialog(this.modifier, this.actionType, this.onConfirm, this.onCancel, composer, flags);
               break;
            }
         default:
            {
               Composer composer = (Composer)composerArg;
               ((Integer)changedArg).getClass();
               int flags = ComposerKt.updateChangedFlags(385);
               ViewUtils.showAutoChargeActionSheet(this.modifier, this.actionType, this.onConfirm, this.onCancel, composer, flags);
               break;
            }
      }
      return Unit.INSTANCE;
   }
}
