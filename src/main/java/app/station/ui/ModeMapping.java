/*
 * Builds two switch tables indexed by enum ordinal, one for AvailabilityStatus and one for
 * SizeCategory, each mapping the three listed constants to 1, 2 and 3 in declaration order.
 */
package app.station.ui;

public abstract class ModeMapping {
    public static final int[] $SwitchMap$app$station$ui$AvailabilityStatus;
    public static final int[] $SwitchMap$app$station$ui$SizeCategory;

    static {
        // Array length follows values(), so any constant not named below keeps index 0. Each store
        // is wrapped so that a NoSuchFieldError leaves only that slot at 0 and the rest still
        // fill.
        int[] statusMapping = new int[AvailabilityStatus.values().length];
        try {
            statusMapping[AvailabilityStatus.AVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[AvailabilityStatus.UNAVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[AvailabilityStatus.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$station$ui$AvailabilityStatus = statusMapping;
        int[] sizeMapping = new int[SizeCategory.values().length];
        try {
            sizeMapping[SizeCategory.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizeMapping[SizeCategory.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sizeMapping[SizeCategory.LARGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$station$ui$SizeCategory = sizeMapping;
    }
}
