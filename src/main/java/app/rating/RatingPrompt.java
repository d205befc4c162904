package app.rating;

/**
 * Declaration order fixes ordinals. The switch maps number prompts in their own order.
 */
public enum RatingPrompt {
    ASK_DO_YOU_LIKE,
    ASK_DO_YOU_LIKE_SECOND_TIME,
    ASK_FOR_RATING,
    OPEN_APP_STORE,
    ASK_FOR_FEEDBACK,
    OPEN_FEEDBACK,
    ASK_LATER_AGAIN,
    SHOW_NEVER_AGAIN;

    private static final k50.a_2 entries = gu.b_2.I(values());

    public static k50.a_2 getEntries() {
        return entries;
    }
}
