/*
 * Maps each RecommendationType ordinal to a switch case number, BY_PRICE to 1 and BY_DISTANCE to
 * 2, which gives the array [2, 1].
 */
package app.locationpreview;

public abstract class RecommendationTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[RecommendationType.values().length];

    static {
        $EnumSwitchMapping$0[RecommendationType.BY_PRICE.ordinal()] = 1;
        $EnumSwitchMapping$0[RecommendationType.BY_DISTANCE.ordinal()] = 2;
    }
}
