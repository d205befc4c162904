package app.rating;

/**
 * ALTERNATIVE is declared first, so its ordinal is 0.
 */
public enum RatingAnswer {
    ALTERNATIVE,
    YES,
    NO;

    private static final k50.a_2 entries = gu.b_2.I(values());

    public static k50.a_2 getEntries() {
        return entries;
    }
}
