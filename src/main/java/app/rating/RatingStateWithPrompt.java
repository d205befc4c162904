/*
 * Rating state holding the RatingUiModel to show, set once in the constructor.
 */
package app.rating;

public final class RatingStateWithPrompt extends RatingState {

    public final RatingUiModel state;


    public RatingStateWithPrompt(RatingUiModel state) {
        this.state = state;

    }

}
