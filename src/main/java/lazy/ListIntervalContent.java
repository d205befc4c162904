/*
 * Collects list item intervals: the constructor runs the given builder against this object, the
 * builder calls item or items, and each call hands a new ListInterval to intervals. getIntervals
 * returns that same j0_2.
 */
package lazy;

import androidx.transition.j0_2;

import functions.Function3;

import kotlin.jvm.functions.Function1;

import lambda.ComposableBlock;

import lambdas.TypeLambda;

import lazylayout.IntervalContent;

public final class ListIntervalContent extends IntervalContent {
    public final j0_2 intervals = new j0_2();

    /**
     * The builder runs during construction, after the intervals field initializer, so item and
     * items can already use it.
     */
    public ListIntervalContent(Function1 content) {
        content.invoke(this);
    }

    public static void item(ListIntervalContent scope, String key, Function3 content, int defaults) {
        KeyProvider none = null;
        // Bit 0 of defaults discards any key the caller passed, leaving the item unkeyed.
        if ((defaults & 1) != 0) {
            key = null;
        }
        j0_2 intervals = scope.intervals;
        // A non-null key is wrapped in a KeyProvider; otherwise the interval's key function is
        // null.
        KeyProvider keyProvider = key != null ? new KeyProvider(key, 0) : none;
        TypeLambda type = new TypeLambda(21);
        ItemContent itemContent = new ItemContent(content, 0);
        ComposableBlock block = new ComposableBlock(-857469575, itemContent, true);
        // A single item is registered as an interval with count 1.
        intervals.a(1, new ListInterval(keyProvider, type, block));
    }

    public static void items(ListIntervalContent scope, int count, ComposableBlock content) {
        // items gives every item a null key and DefaultType.
        scope.addItems(count, null, DefaultType.INSTANCE, content);
    }

    @Override
    public final j0_2 getIntervals() {
        return intervals;
    }

    public final void addItems(int count, Function1 key, Function1 type, ComposableBlock content) {
        ListInterval interval = new ListInterval(key, type, content);
        intervals.a(count, interval);
    }
}
