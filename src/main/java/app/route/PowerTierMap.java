/*
 * Builds a table, once at class load, indexed by PowerTier ordinal, giving INACTIVE 1, KW_50_PLUS
 * 2, KW_150_PLUS 3 and KW_300_PLUS 4. Each store sits in its own try, so a constant absent at run
 * time only leaves its own slot at 0.
 */
package app.route;

/**
 * Switch lookup table from {@link PowerTier} ordinals to case indices.
 */
public abstract class PowerTierMap {
    public static final int[] $SwitchMap$app$route$PowerTier;

    static {
        int[] ordinals = new int[PowerTier.values().length];
        try {
            ordinals[PowerTier.INACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PowerTier.KW_50_PLUS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PowerTier.KW_150_PLUS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PowerTier.KW_300_PLUS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$route$PowerTier = ordinals;
    }
}
