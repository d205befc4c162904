/*
 * Shared singleton for the invoice state that carries no data.
 */
package app.invoice;

public final class InvoiceStateEmpty implements InvoiceState {
    public static final InvoiceStateEmpty INSTANCE = new InvoiceStateEmpty();
}
