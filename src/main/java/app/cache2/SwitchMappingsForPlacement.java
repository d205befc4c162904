/*
 * Builds the same two ordinal-to-case tables as the alignment mappings, but with a different Side
 * order: TOP 1, BOTTOM 2, START 3, END 4. The Alignment order is unchanged: START 1, CENTER 2, END
 * 3.
 */
package app.cache2;

public abstract class SwitchMappingsForPlacement {
    public static final int[] $SwitchMap$app$cache2$Side;
    public static final int[] $SwitchMap$app$cache2$Alignment;

    static {
        // Slots that are never set stay 0, a value no case matches. A NoSuchFieldError for a
        // constant is swallowed, so class initialization still completes.
        int[] iArr = new int[Side.values().length];
        try {
            iArr[Side.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Side.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[Side.START.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[Side.END.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$app$cache2$Side = iArr;
        int[] iArr2 = new int[Alignment.values().length];
        try {
            iArr2[Alignment.START.ordinal()] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[Alignment.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr2[Alignment.END.ordinal()] = 3;
        } catch (NoSuchFieldError unused7) {
        }
        $SwitchMap$app$cache2$Alignment = iArr2;
    }
}
