/*
 * Empty base type for rating states; RatingStateWithPrompt is a subtype carrying a model.
 */
package app.rating;

public abstract class RatingState {
}
