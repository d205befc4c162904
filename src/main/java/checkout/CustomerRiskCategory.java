package checkout;

import compose.CreditCardEntryRoute;

import k50.EnumEntries;

public enum CustomerRiskCategory{
    BAD_CREDITWORTHINESS,
    CORPORATE_CUSTOMER,
    UNKNOWN;

    /**
     * Built once from values() at class load. getEntries returns the same instance.
     */
    private static final EnumEntries<CustomerRiskCategory> entries = CreditCardEntryRoute.enumEntries(values());

    public static EnumEntries<CustomerRiskCategory> getEntries() {
        return entries;
    }
}
