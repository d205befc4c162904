/*
 * Static helpers that build ParentSizeModifier instances from the parent's maximum width or height
 * state held by ItemScopeImpl. A scope of any other implementation fails the cast.
 */
package lazy;

import runtime.IntValueState;

import app.legaldocument.UiModifier;

public interface ItemScope {
    static UiModifier fillParentMaxHeight(ItemScope scope) {
        IntValueState maxHeight = ((ItemScopeImpl) scope).maxHeight;
        // Only the height state is passed; the width slot is null.
        return new ParentSizeModifier(null, maxHeight, 2);
    }

    static UiModifier fillParentMaxWidth(ItemScope scope) {
        IntValueState maxWidth = ((ItemScopeImpl) scope).maxWidth;
        return new ParentSizeModifier(maxWidth, null, 4);
    }
}
