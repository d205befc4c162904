/*
 * Stateless singleton, created once in the static initializer as INSTANCE, whose text form is
 * always Dimension.Undefined.
 */
package dimension;

import app.ui.screens2.ScreenComposablesKt;

public final class UndefinedDimension extends ScreenComposablesKt {
    public static final UndefinedDimension		INSTANCE;

    static {
        UndefinedDimension clinit = new UndefinedDimension();
        INSTANCE = clinit;
    }

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
