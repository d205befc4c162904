/*
 * An immutable pair of a ConditionalSuspender and a ComposeStateHolder, stored as given.
 */
package app.ui;

public final class TypePair {

    public final ConditionalSuspender first;
    public final ComposeStateHolder second;

    public TypePair(ConditionalSuspender first, ComposeStateHolder second) {
        this.first = first;
        this.second = second;
    }
}
