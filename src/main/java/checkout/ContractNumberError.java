/*
 * Contract-number errors, each tied to a numeric error id, with map giving a reverse lookup from
 * id to constant.
 */
package checkout;

import compose.CreditCardEntryRoute;

import d50.CollectionsKt;
import d50.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import k50.EnumEntries;

public enum ContractNumberError{
    CONTRACT_NUMBER_ALREADY_IN_USE(50012),
    CONTRACT_NUMBER_INVALID(50013);

    private static final EnumEntries<ContractNumberError> entries = CreditCardEntryRoute.enumEntries(values());
    public static final ContractNumberErrorCompanion Companion = new ContractNumberErrorCompanion();
    private final int errorId;
    public static final Map<Integer, ContractNumberError> map;

    static {
        // Static initializers run in textual order, so entries is already set here; moving this
        // block above it would iterate a null.
        Iterable $this$associateBy$iv = getEntries();
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault($this$associateBy$iv, 10));
        // Capacity is floored at 16, so the two constants fit without resizing.
        Map destination$iv$iv = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object element$iv$iv : $this$associateBy$iv) {
            Object p1 = element$iv$iv;
            // Keys are error ids, so map.get(50013) yields CONTRACT_NUMBER_INVALID and an unlisted
            // id yields null. A duplicate id would keep only the later constant.
            destination$iv$iv.put(((ContractNumberError) p1).errorId, element$iv$iv);
        }
        map = destination$iv$iv;
    }

    private ContractNumberError(int errorId$app_productionPlayRelease) {
        this.errorId = errorId$app_productionPlayRelease;
    }

    public static EnumEntries<ContractNumberError> getEntries() {
        return entries;
    }

    public final int getErrorId() {
        return this.errorId;
    }
}
