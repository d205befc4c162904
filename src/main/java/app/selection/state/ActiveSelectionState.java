/*
 * Stateless singleton marking the active selection state; callers share INSTANCE.
 */
package app.selection.state;

public final class ActiveSelectionState implements CompletionState {
    public static final ActiveSelectionState INSTANCE = new ActiveSelectionState();
}
