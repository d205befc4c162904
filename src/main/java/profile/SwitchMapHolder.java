/*
 * Lookup table from ContractStatus ordinal to switch case: IN_TERMINATION gives 1, TERMINATED
 * gives 2, and every other constant gives 0.
 */
package profile;

import contract.ContractStatus;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$contract$ContractStatus;

    static {
        int[] is = new int[ContractStatus.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is caught, so its case
        // stays 0.
        try {
            is[ContractStatus.IN_TERMINATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ContractStatus.TERMINATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$contract$ContractStatus = is;
    }
}
