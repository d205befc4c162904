/*
 * Stateless singleton marking the idle selection state; callers share INSTANCE.
 */
package app.selection.state;

public final class IdleSelectionState implements CompletionState {
    public static final IdleSelectionState INSTANCE = new IdleSelectionState();
}
