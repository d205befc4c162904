/*
 * The three answers a rating prompt can receive; getEntries lists them in declaration order.
 */
package app.rating;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RatingAnswer {
    ALTERNATIVE,
    YES,
    NO;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
