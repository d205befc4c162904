/*
 * Maps each VerificationStatus ordinal to a case number (VERIFIED 1, REJECTED 2, UNKNOWN 3) once
 * at class load; a constant missing at run time is caught and leaves its slot at 0.
 */
package app.verification;

import app.identity.VerificationStatus;

public abstract class VerificationStatusSwitchMap {

    public static final int[] $SwitchMap$VerificationStatus;

    static {
        int[] mapping = new int[VerificationStatus.values().length];
        try {
            mapping[VerificationStatus.VERIFIED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VerificationStatus.REJECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VerificationStatus.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$VerificationStatus = mapping;
    }
}
