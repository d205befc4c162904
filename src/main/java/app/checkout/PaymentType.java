/*
 * Enumerates four payment types and exposes them through one EnumEntries list built at class
 * initialization.
 */
package app.checkout;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PaymentType {
   ELV,
   CREDITCARD,
   PAYPAL,
   ONINVOICE;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
