/*
 * Defers one of two message composables until a composer supplies the call. Variant 0 comes from
 * the first constructor and renders MessagePanel with modifier, size, title and text. Variant 1
 * comes from the second constructor and renders ChargingStationMapPreview, where the size field
 * serves as the changed mask.
 */
package app.ui9;

import app.coroutines2.Composer;

import app.coroutines2.ComposerKt;

import app.ui7.AppUiUtils;

import app.widgets.MessagePanel;

import functions.Function2;

import predicate.util.Modifier2;

import runtime.Unit;

public final class MessageDialogLambda implements Function2 {
   public final int variant;
   public final Modifier2 modifier;
   public final int size;
   public final String title;
   public final String text;

   public MessageDialogLambda(int size, int changed, String title, String text, Modifier2 modifier) {
      this.variant = 0;
      this.modifier = modifier;
      this.size = size;
      this.title = title;
      this.text = text;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0:
            {
               Composer composer = (Composer)composerArg;
               ((Integer)changedArg).getClass();
               // Variant 0 uses the fixed mask 1 and passes size as content, while variant 1 ORs 1
               // into size, so a size of 4 becomes 5.
               int flags = ComposerKt.updateChangedFlags(1);
               MessagePanel.render(this.modifier, this.size, this.title, this.text, composer, flags);
               break;
            }
         default:
            {
               Composer composer = (Composer)composerArg;
               ((Integer)changedArg).getClass();
               int flags = ComposerKt.updateChangedFlags(this.size | 1);
               AppUiUtils.ChargingStationMapPreview(this.modifier, this.title, this.text, composer, flags);
               break;
            }
      }
      return Unit.INSTANCE;
   }

   /**
    * Sets variant 1 and stores its int as size, which invoke then uses as flags, not as content.
    */
   public MessageDialogLambda(Modifier2 modifier, String title, String text, int size) {
      this.variant = 1;
      this.modifier = modifier;
      this.title = title;
      this.text = text;
      this.size = size;
   }
}
