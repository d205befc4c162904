/*
 * Decides whether two argument lists match by reference, slot by slot.
 */
package com.zalbetia.mxo.internal.state.reselect;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;

public final class ComparisonDeclarationsKt {

    /**
     * Compares the arguments slot by slot by reference; two null slots count as equal.
     */
    public static final boolean areArgumentsShallowEqual(final List<?> previous, final List<?> current) {
        // A null list on either side or differing sizes gives false; two empty lists give true.
        if (previous != null && current != null && previous.size() == current.size()) {
            final Iterator iterator = CollectionsKt.getIndices(previous).iterator();
            while (iterator.hasNext()) {
                final int index = ((IntIterator) iterator).nextInt();
                final Object prevSlot = previous.get(index);
                final Object paramSlot = current.get(index);
                // Example: [a, null] against [a, null] is true, while an equal but distinct copy
                // of a in slot 0 gives false.
                if (prevSlot == null && paramSlot == null) {
                    continue;
                }
                if (prevSlot != paramSlot) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }
}
