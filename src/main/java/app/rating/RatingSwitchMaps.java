/*
 * Holds two ordinal-to-case tables built once when the class loads, one for RatingPrompt and one
 * for RatingAnswer. A switch reads table[constant.ordinal()] and branches on the stored number, so
 * these numbers must match the case labels of that switch. This answer table numbers YES 1 and NO
 * 2, the reverse of RatingAnswerSwitchMap, so each switch has to be read against the table it
 * actually indexes. A constant missing at run time is caught and leaves its slot at 0.
 */
package app.rating;

public abstract class RatingSwitchMaps {

    public static final int[] $SwitchMap$RatingPrompt;
    public static final int[] $SwitchMap$RatingAnswer;

    static {
        int[] promptMapping = new int[RatingPrompt.values().length];
        try {
            promptMapping[RatingPrompt.ASK_DO_YOU_LIKE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            promptMapping[RatingPrompt.ASK_DO_YOU_LIKE_SECOND_TIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            promptMapping[RatingPrompt.ASK_FOR_RATING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            promptMapping[RatingPrompt.ASK_FOR_FEEDBACK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            promptMapping[RatingPrompt.OPEN_FEEDBACK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // OPEN_APP_STORE gets 6 although it is declared fourth; the numbers follow this list,
            // not declaration order.
            promptMapping[RatingPrompt.OPEN_APP_STORE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            promptMapping[RatingPrompt.SHOW_NEVER_AGAIN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            promptMapping[RatingPrompt.ASK_LATER_AGAIN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$RatingPrompt = promptMapping;
        int[] answerMapping = new int[RatingAnswer.values().length];
        try {
            answerMapping[RatingAnswer.YES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            answerMapping[RatingAnswer.NO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            answerMapping[RatingAnswer.ALTERNATIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$RatingAnswer = answerMapping;
    }
}
