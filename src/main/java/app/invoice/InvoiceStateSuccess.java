/*
 * Invoice state that carries a raw list of invoice data; equals, hashCode and toString all
 * delegate to that list.
 */
package app.invoice;

import java.util.ArrayList;

public final class InvoiceStateSuccess implements InvoiceState {
    public final ArrayList invoiceData;

    public InvoiceStateSuccess(ArrayList arrayList) {
        this.invoiceData = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two success states are equal when their lists are equal element by element, even if
            // they are different objects.
            return (obj instanceof InvoiceStateSuccess) && this.invoiceData.equals(((InvoiceStateSuccess) obj).invoiceData);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.invoiceData.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(invoiceData=" + this.invoiceData + ")";
    }
}
