/*
 * Stateless Availability singleton, shared through INSTANCE and compared by identity.
 */
package app.evvevia.compose;

public final class HiddenSheetState implements Availability {
    public static final HiddenSheetState INSTANCE = new HiddenSheetState();
}
