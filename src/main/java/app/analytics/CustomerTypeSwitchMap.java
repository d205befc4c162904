package app.analytics;

import app.profile.model.CustomerType;

/**
 * Maps {@link CustomerType} ordinals to the case labels of switches over it.
 */
public abstract class CustomerTypeSwitchMap {
    public static final int[] $SwitchMap$customer$CustomerType;

    static {
        int[] cases = new int[CustomerType.values().length];
        // Each lookup is guarded; a constant absent at run time leaves its slot at 0, which
        // matches no case label.
        try {
            cases[CustomerType.COMPANY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[CustomerType.FLEET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$customer$CustomerType = cases;
    }
}
