package app.rating;

/**
 * Mutable holder. Both fields stay null until assigned.
 */
public final class RatingUiModel {

    public RatingPrompt prompt;

    public r50.a_2 onAnswer;
}
