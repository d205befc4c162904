/*
 * Immutable entry for one interval of list items: a key function, a type function and the
 * composable content that renders them. The key and type functions are exposed through
 * IntervalItem.
 */
package lazy;

import kotlin.jvm.functions.Function1;

import lambda.ComposableBlock;

import lazylayout.IntervalItem;

public final class ListInterval implements IntervalItem {
    /**
     * Null when the items carry no keys, as items() and unkeyed item() calls pass.
     */
    public final Function1 key;
    public final Function1 type;
    public final ComposableBlock content;

    public ListInterval(Function1 key, Function1 type, ComposableBlock content) {
        this.key = key;
        this.type = type;
        this.content = content;
    }

    @Override
    public final Function1 getKey() {
        return key;
    }

    @Override
    public final Function1 getType() {
        return type;
    }
}
