package app.pointer;

import app.ui13.StylusIconHolder;
import app.ui13.StylusIconKey;
import semantics.SemanticsConfig;
import semantics.SemanticsUtils;

public final class StylusHoverIconModifier extends PointerIconModifierBase {

    @Override
    public final Object getDebugName() {
        return "androidx.compose.ui.input.pointer.StylusHoverIcon";
    }

    @Override
    public final void setIcon(PointerIcon icon) {
        ModifierNode node = (ModifierNode) SemanticsUtils.currentValueOf(this, StylusIconKey.KEY);
        // If no holder is found under StylusIconKey, the icon is dropped.
        if (node != null) {
            ((StylusIconHolder) node).icon = icon;
        }
    }

    public StylusHoverIconModifier(DisableCardContinuation disableCardContinuation, SemanticsConfig config) {
        super(disableCardContinuation, config);
    }

    @Override
    public final boolean isStylusType(int i) {
        // Takes the pointer type produced by PointerEventTracker, where 3 is a stylus and 4 an
        // eraser, not raw MotionEvent tool types.
        return i == 3 || i == 4;
    }
}
