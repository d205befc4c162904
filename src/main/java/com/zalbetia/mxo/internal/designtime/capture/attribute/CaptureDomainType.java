package com.zalbetia.mxo.internal.designtime.capture.attribute;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * <p>Enumeration used to define the domain type for a capture point. A capture point may be for customer data or
 * proposition data, which is defined in this enumeration.</p>
 *
 */
public enum CaptureDomainType {
    CUSTOMER_DATA,
    PROPOSITION_DATA;

    /**
     * Created once at class load from values(); every getEntries call returns this one instance.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
