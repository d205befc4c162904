/*
 * Shows a PDF preview of file: kind 0, kind 1 and every other kind call PdfPreview the same way,
 * with flags from DataBinder.updateFlags(1).
 */
package app.compose.screens2;

import app.compose.charging.ChargingScreensKt;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ComposeScope;
import runtime.DataBinder;

public final class FileContentComposable implements Function2 {
   public final int kind;
   public final File file;

   public FileContentComposable(File file, int defaultMask, int kind) {
      this.kind = kind;
      this.file = file;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // Checks only that second is a non-null Integer before the switch; its value is ignored.
      ComposeScope composer = (ComposeScope)first;
      ((Integer)second).getClass();
      switch (this.kind) {
         case 0:
            ChargingScreensKt.PdfPreview(this.file, composer, DataBinder.updateFlags(1));
            break;
         case 1:
         default:
            ChargingScreensKt.PdfPreview(this.file, composer, DataBinder.updateFlags(1));
      }

      return Unit.INSTANCE;
   }
}
