/*
 * Bare node holding the anchor that AnchoredPopupElement sets in d() and h().
 */
package app.ui.widgets;

public final class PopupNode extends s4.k_2 implements s4.i_2 {
    public qp.c_2 anchor;
}
