/*
 * Empty marker type implemented by InvoiceStateEmpty and InvoiceStateSuccess.
 */
package app.invoice;

public interface InvoiceState {
}
