/*
 * Builds a switch table from Salutation ordinals to 1 through 4 for NONE, MR, MRS and DIVERSE.
 * Each assignment sits in its own try block, so a constant missing at run time leaves its slot at
 * 0 instead of breaking class loading.
 */
package profileform;

import app.profile.Salutation;

public abstract class SalutationMapping {
    public static final int[] $SwitchMap$salutation$Salutation;

    static {
        int[] mappings = new int[Salutation.values().length];
        try {
            mappings[Salutation.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappings[Salutation.MR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappings[Salutation.MRS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappings[Salutation.DIVERSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$salutation$Salutation = mappings;
    }
}
