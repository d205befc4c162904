package animation.binding;

import androidx.dynamicanimation.animation.e_2;

import menu.PopupMenuView;

public final class AnimationBinding {
    public final e_2 animation;
    public final PopupMenuView target;

    /**
     * Holds the popup menu view together with its animation object.
     */
    public AnimationBinding(PopupMenuView popupMenuView, e_2 genericDelegate) {
        this.target = popupMenuView;
        this.animation = genericDelegate;
    }
}
