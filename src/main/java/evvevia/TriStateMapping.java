package evvevia;

/**
 * Maps each c5.a_2 ordinal to a case number: On is 1, Indeterminate is 2 and Off is 3. Any
 * constant not listed keeps 0.
 */
public abstract class TriStateMapping {
    // Maps enum ordinals to switch case indices.
    public static final int[] $SwitchMap$c5$a_2;

    static {
        int[] ordinals = new int[c5.a_2.values().length];
        // Each lookup is guarded so that a constant that is absent at run time leaves its slot at
        // 0 instead of failing class initialisation.
        try {
            ordinals[c5.a_2.On.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[c5.a_2.Indeterminate.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[c5.a_2.Off.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$c5$a_2 = ordinals;
    }
}
