/*
 * Returns the smaller of the source's current index and a fixed cap, boxed as an Integer, for
 * either variant.
 */
package app.ui9;

import app.dispatch2.IntRange2;

import functions.Function0;

public final class CappedCountLambda implements Function0 {
   public final int variant;
   public final IntRange2 source;
   public final int cap;

   public CappedCountLambda(IntRange2 source, int cap, int variant) {
      this.variant = variant;
      this.source = source;
      this.cap = cap;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            {
               int current = this.source.position.index.getIntValue();
               int cap = this.cap;
               // Example: index 7 with cap 5 returns 5, and index 3 returns 3; when the two are
               // equal, the index itself is returned.
               return current > cap ? cap : current;
            }
         default:
            {
               int current = this.source.position.index.getIntValue();
               int cap = this.cap;
               return current > cap ? cap : current;
            }
      }
   }
}
