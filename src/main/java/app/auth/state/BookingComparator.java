package app.auth.state;

import app.invoice2.InvoiceMeta;

import d50.n_2;

import java.util.Comparator;

public final class BookingComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // The arguments are swapped, which reverses the order n_2.O gives for first and second.
        return n_2.O(((InvoiceMeta) second).date, ((InvoiceMeta) first).date);
    }
}
