package app.checkout;

import compose.CreditCardEntryRoute;

import enums.EnumEntries;

public enum PaymentMethod {
   SEPA,
   VISA,
   MASTER,
   PAYPAL,
   ONINVOICE,
   AMEX;

   /**
    * Built once from values(), so the entries keep declaration order.
    */
   private static final EnumEntries $ENTRIES = CreditCardEntryRoute.enumEntriesOf(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
