/*
 * Builds two lookup tables that turn Side and Alignment ordinals into the case numbers a switch
 * uses. Side START, END, TOP and BOTTOM get 1 to 4, and Alignment START, CENTER and END get 1 to
 * 3.
 */
package app.cache2;

public abstract class SwitchMappingsForAlignment {
    public static final int[] $SwitchMap$app$cache2$Side;
    public static final int[] $SwitchMap$app$cache2$Alignment;

    static {
        // Each table is sized from values(), so every ordinal indexes in range. Each store sits in
        // its own try, so a constant missing at runtime leaves its slot at 0, which matches no
        // case.
        int[] iArr = new int[Side.values().length];
        try {
            iArr[Side.START.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Side.END.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[Side.TOP.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[Side.BOTTOM.ordinal()] = 4;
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
