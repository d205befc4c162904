package app.invoice.ui3;

public abstract class ButtonShapeSwitchMap {
    // Maps enum ordinals to the case labels of switches over ButtonShape
    public static final int[] $SwitchMap$buttons$ButtonShape;

    static {
        // One slot per constant. A missing constant leaves its slot at 0 and does not stop
        // initialisation.
        int[] ordinals = new int[ButtonShape.values().length];
        try {
            ordinals[ButtonShape.SQUARE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ButtonShape.ROUNDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$buttons$ButtonShape = ordinals;
    }
}
