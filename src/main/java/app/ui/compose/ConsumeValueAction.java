/*
 * Binds a SearchHistoryItem to a Function1 so the item can be delivered later by a call with no
 * arguments that returns Unit.INSTANCE.
 */
package app.ui.compose;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import places.SearchHistoryItem;

import kotlin.jvm.functions.Function0;

public final class ConsumeValueAction implements Function0 {
    public final int variant;

    public final Function1 consumer;

    public final SearchHistoryItem value;

    public ConsumeValueAction(Function1 consumer, SearchHistoryItem value, int variant) {
        this.variant = variant;
        this.consumer = consumer;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Both branches pass value to consumer, so the variant does not change the result.
        switch (variant) {
            case 0: {
                consumer.invoke(value);
                break;
            }
            default: {
                consumer.invoke(value);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
