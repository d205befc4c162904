/*
 * Switch lookup by PagerInfo ordinal: NUMBER_RANGE maps to 1, and all other ordinals keep the
 * default of 0.
 */
package app.pager;

public abstract class PagerTypeMap {
    public static final int[] $SwitchMap$app$pager$PagerInfo;

    static {
        int[] map = new int[PagerInfo.values().length];
        try {
            map[PagerInfo.NUMBER_RANGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime; leave unmapped
        }
        $SwitchMap$app$pager$PagerInfo = map;
    }
}
