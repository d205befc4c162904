/*
 * Mutable holder for the parent's maximum width and height states, which the ItemScope helpers
 * read.
 */
package lazy;

import runtime.IntValueState;

public final class ItemScopeImpl implements ItemScope {
    public IntValueState maxWidth;
    public IntValueState maxHeight;
}
