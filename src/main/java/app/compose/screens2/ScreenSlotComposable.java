/*
 * Renders one page image of a PDF by passing the held cache, page index and elevation to
 * PdfPageImage.
 */
package app.compose.screens2;

import app.compose.charging.ChargingScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ComposeScope;
import runtime.DataBinder;

public final class ScreenSlotComposable implements Function2 {
   public final PdfDocumentCache style;
   public final int index;
   public final float elevation;
   public final int flags;

   public ScreenSlotComposable(PdfDocumentCache style, int index, float elevation, int flags) {
      this.style = style;
      this.index = index;
      this.elevation = elevation;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      ComposeScope composer = (ComposeScope)first;
      ((Integer)second).intValue();
      // flags | 1 always sets the lowest bit before DataBinder.updateFlags; for example, flags 6
      // becomes 7.
      ChargingScreensKt.PdfPageImage(this.style, this.index, this.elevation, composer, DataBinder.updateFlags(this.flags | 1));
      return Unit.INSTANCE;
   }
}
