/*
 * Eleven shared lambda instances, one per index, each taking a composer and boxed changed flags.
 * Indexes 2, 3 and 4 call BottomSheet.drawSheet with null and zero arguments. Indexes 0, 1 and 5
 * to 9 only run the skip check and draw nothing. Any other index, which among the shared instances
 * is only instance10, reads the system-bar insets and returns them wrapped in LimitedInsets. Every
 * branch except that last one returns UnitValue.VALUE after either composing or calling skipRest.
 */
package app.ui;

import app.core.UnitValue;
import app.coroutines2.ComposeHostImpl;
import app.functions.TwoArgLambda;
import app.layout2.AndroidInsets;
import app.layout2.InsetsAccess;
import app.layout2.InsetsHolder;
import app.layout2.LimitedInsets;

import java.util.WeakHashMap;

public final class PreviewContent implements TwoArgLambda {

    public static final PreviewContent instance0 = new PreviewContent(0);
    public static final PreviewContent instance1 = new PreviewContent(1);
    public static final PreviewContent instance2 = new PreviewContent(2);
    public static final PreviewContent instance3 = new PreviewContent(3);
    public static final PreviewContent instance4 = new PreviewContent(4);
    public static final PreviewContent instance5 = new PreviewContent(5);
    public static final PreviewContent instance6 = new PreviewContent(6);
    public static final PreviewContent instance7 = new PreviewContent(7);
    public static final PreviewContent instance8 = new PreviewContent(8);
    public static final PreviewContent instance9 = new PreviewContent(9);
    public static final PreviewContent instance10 = new PreviewContent(10);
    /**
     * Selects the branch in invoke. Values outside 0 to 9 all take the insets branch.
     */
    public final int index;

    public PreviewContent(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (index) {
            case 0: {
                ComposeHostImpl composer1 = (ComposeHostImpl) composer;
                int i = ((Number) changed).intValue();
                // The second argument is false only when the low two bits of changed are exactly
                // 2. For example, changed 2 gives false and changed 3 gives true.
                if (composer1.shouldCompose(i & 1, (i & 3) != 2)) {

                } else {
                    composer1.skipRest();
                }
                return UnitValue.VALUE;
            }
            case 1: {
                ComposeHostImpl composer1 = (ComposeHostImpl) composer;
                int i = ((Number) changed).intValue();
                if (composer1.shouldCompose(i & 1, (i & 3) != 2)) {

                } else {
                    composer1.skipRest();
                }
                return UnitValue.VALUE;
            }
            case 2: {
                ComposeHostImpl composer1 = (ComposeHostImpl) composer;
                int i = ((Number) changed).intValue();
                if (composer1.shouldCompose(i & 1, (i & 3) != 2)) {
                    // The flags 196608 leave bit 0 clear, so drawSheet takes its defaults path and
                    // replaces the null modifier, the zero sizes, the null shape and the zero
                    // background with token values.
                    BottomSheet.instance.drawSheet(null, 0f, 0f, null, 0L, composer1, 196608);
                } else {
                    composer1.skipRest();
                }
                return UnitValue.VALUE;
            }
            case 3: {
                ComposeHostImpl composer1 = (ComposeHostImpl) composer;
                int i = ((Number) changed).intValue();
                if (composer1.shouldCompose(i & 1, (i & 3) != 2)) {
                    BottomSheet.instance.drawSheet(null, 0f, 0f, null, 0L, composer1, 196608);
                } else {
                    composer1.skipRest();
                }
                return UnitValue.VALUE;
            }
            case 4: {
                ComposeHostImpl composer1 = (ComposeHostImpl) composer;
                int i = ((Number) changed).intValue();
                if (composer1.shouldCompose(i & 1, (i & 3) != 2)) {
                    BottomSheet.instance.drawSheet(null, 0f, 0f, null, 0L, composer1, 196608);
                } else {
                    composer1.skipRest();
                }
                return UnitValue.VALUE;
            }
            case 5: {
                ComposeHostImpl composer1 = (ComposeHostImpl) composer;
                int i = ((Number) changed).intValue();
                if (composer1.shouldCompose(i & 1, (i & 3) != 2)) {

                } else {
                    composer1.skipRest();
                }
                return UnitValue.VALUE;
            }
            case 6: {
                ComposeHostImpl composer1 = (ComposeHostImpl) composer;
                int i = ((Number) changed).intValue();
                if (composer1.shouldCompose(i & 1, (i & 3) != 2)) {

                } else {
                    composer1.skipRest();
                }
                return UnitValue.VALUE;
            }
            case 7: {
                ComposeHostImpl composer1 = (ComposeHostImpl) composer;
                int i = ((Number) changed).intValue();
                if (composer1.shouldCompose(i & 1, (i & 3) != 2)) {

                } else {
                    composer1.skipRest();
                }
                return UnitValue.VALUE;
            }
            case 8: {
                ComposeHostImpl composer1 = (ComposeHostImpl) composer;
                int i = ((Number) changed).intValue();
                if (composer1.shouldCompose(i & 1, (i & 3) != 2)) {

                } else {
                    composer1.skipRest();
                }
                return UnitValue.VALUE;
            }
            case 9: {
                ComposeHostImpl composer1 = (ComposeHostImpl) composer;
                int i = ((Number) changed).intValue();
                if (composer1.shouldCompose(i & 1, (i & 3) != 2)) {

                } else {
                    composer1.skipRest();
                }
                return UnitValue.VALUE;
            }
            default: {
                // This branch skips the shouldCompose test and does its reading inside its own
                // keyed group. It returns the LimitedInsets object, built from the system bars
                // with 48, instead of UnitValue.
                ComposeHostImpl composer1 = (ComposeHostImpl) composer;
                ((Number) changed).intValue();
                composer1.openGroup(-511854661);
                BottomSheet sheet = BottomSheet.instance;
                WeakHashMap map = InsetsHolder.holders;
                AndroidInsets menu = InsetsAccess.current(composer1).systemBars;
                LimitedInsets local = new LimitedInsets(menu, 48);
                composer1.closeGroup(false);
                return local;
            }
        }
    };
}
