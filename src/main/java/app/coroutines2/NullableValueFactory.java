/*
 * Node factory that builds nodes with no helper, flags whether the value is null, and passes false
 * as the last argument.
 */
package app.coroutines2;

import kotlin.jvm.functions.Function0;

public final class NullableValueFactory extends ClickableTarget {
    public NullableValueFactory(Function0 factory) {
        super(factory);
    }

    @Override
    public final androidx.appcompat.widget.v_2 createNode(Object value) {
        return new androidx.appcompat.widget.v_2(this, value, value == null, null, false);
    }
}
