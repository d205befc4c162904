/*
 * Customer risk classes, with UNKNOWN beside the two named categories; entries are built once when
 * the enum loads.
 */
package checkout;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CustomerRiskCategory{
    BAD_CREDITWORTHINESS,
    CORPORATE_CUSTOMER,
    UNKNOWN;

    private static final EnumEntries<CustomerRiskCategory> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CustomerRiskCategory> getEntries() {
        return entries;
    }
}
