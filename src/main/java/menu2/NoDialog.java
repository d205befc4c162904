/*
 * Stateless DialogState with one shared instance and no fields or methods.
 */
package menu2;

public final class NoDialog implements DialogState {
    public static final NoDialog instance = new NoDialog();
}
