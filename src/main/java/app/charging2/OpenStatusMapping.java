/*
 * Builds an array indexed by OpeningStatus ordinal in which OPEN holds 1 and the other states keep
 * 0.
 */
package app.charging2;

public abstract class OpenStatusMapping {
    public static final int[] $SwitchMap$app$charging2$OpeningStatus;

    static {
        int[] mapping = new int[OpeningStatus.values().length];
        try {
            mapping[OpeningStatus.OPEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$charging2$OpeningStatus = mapping;
    }
}
