/*
 * The steps a rating overlay can show, from the like question through store or feedback openings
 * to deferring or stopping; RatingUiModel.flow picks the next step.
 */
package app.rating;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RatingPrompt {
    ASK_DO_YOU_LIKE,
    ASK_DO_YOU_LIKE_SECOND_TIME,
    ASK_FOR_RATING,
    OPEN_APP_STORE,
    ASK_FOR_FEEDBACK,
    OPEN_FEEDBACK,
    ASK_LATER_AGAIN,
    SHOW_NEVER_AGAIN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
