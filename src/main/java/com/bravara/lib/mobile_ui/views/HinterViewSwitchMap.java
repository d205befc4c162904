/*
 * A lookup table indexed by HinterView.HintType ordinal and filled once when the class
 * initializes: ERROR gives 1, WARNING 2 and HINT 3.
 */
package com.bravara.lib.mobile_ui.views;

/**
 * Maps the HintTypes of the [HinterView] to switch indices.
 */
public abstract class HinterViewSwitchMap {
    public static final int[] $SwitchMap$com$enbw$lib$mobile_ui$views$HinterView$HintType;

    static {
        int[] iArr = new int[HinterView.HintType.values().length];
        $SwitchMap$com$enbw$lib$mobile_ui$views$HinterView$HintType = iArr;
        // Each try catches NoSuchFieldError, so a constant absent at run time leaves its slot at 0
        // and the rest still fill.
        try {
            iArr[HinterView.HintType.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$enbw$lib$mobile_ui$views$HinterView$HintType[HinterView.HintType.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$enbw$lib$mobile_ui$views$HinterView$HintType[HinterView.HintType.HINT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
