package app.rating;

/**
 * Mutable holder. Both fields stay null until assigned.
 */
public final class RatingUiModel {

    public RatingPrompt prompt;

    public kotlin.jvm.functions.Function0<kotlin.Unit> onAnswer;

    /**
     * The prompt that follows [prompt] when the user gives [answer]; null when the overlay has
     * nothing more to show. "Later" on the first question defers it; on the second time it stops
     * the prompt for good.
     */
    public RatingPrompt flow(RatingPrompt prompt, RatingAnswer answer) {
        boolean asking = prompt == RatingPrompt.ASK_DO_YOU_LIKE || prompt == RatingPrompt.ASK_DO_YOU_LIKE_SECOND_TIME;
        switch (RatingAnswerSwitchMap.$SwitchMap$RatingAnswer[answer.ordinal()]) {
            case 1:
                return asking ? RatingPrompt.ASK_FOR_FEEDBACK : null;
            case 2:
                if (asking) return RatingPrompt.ASK_FOR_RATING;
                if (prompt == RatingPrompt.ASK_FOR_RATING) return RatingPrompt.OPEN_APP_STORE;
                if (prompt == RatingPrompt.ASK_FOR_FEEDBACK) return RatingPrompt.OPEN_FEEDBACK;
                return null;
            default:
                return prompt == RatingPrompt.ASK_DO_YOU_LIKE_SECOND_TIME ? RatingPrompt.SHOW_NEVER_AGAIN : RatingPrompt.ASK_LATER_AGAIN;
        }
    }
}
