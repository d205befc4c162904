package app.auth.state;

import app.invoice2.InvoiceMeta;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class BookingComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // The arguments are swapped, which reverses the order compareValues gives for first and second.
        return ComparisonsKt.compareValues(((InvoiceMeta) second).getDate(), ((InvoiceMeta) first).getDate());
    }
}
