/*
 * Gives each RatingAnswer ordinal a case number: NO 1, YES 2, ALTERNATIVE 3. RatingUiModel.flow
 * switches on this table, so changing a number changes which answer leads to which prompt.
 */
package app.rating;

public abstract class RatingAnswerSwitchMap {

    public static final int[] $SwitchMap$RatingAnswer;

    static {
        int[] mapping = new int[RatingAnswer.values().length];
        try {
            mapping[RatingAnswer.NO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RatingAnswer.YES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RatingAnswer.ALTERNATIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$RatingAnswer = mapping;
    }
}
