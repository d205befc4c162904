package app.payment;

import base.Unit;

import collections.CollectionUtils2;

import functions.Function0;

import kotlin.jvm.functions.Function1;

import app.navstate.AnnotatedText;

/**
 * Click handler for annotated text. Given an offset, it runs onMatch if some range tagged typeKey
 * is found at exactly that offset, and otherwise it reports the negated checked state.
 */
public final class ConditionalInvokeFunction implements Function1 {
    public final int variant;
    public final Function0 onMatch;
    public final Function1 onMismatch;
    public final AnnotatedText source;
    public final String typeKey;
    public final boolean checked;

    public ConditionalInvokeFunction(AnnotatedText annotatedText, String str, Function0 function0, Function1 function1, boolean z, int i) {
        this.variant = i;
        this.source = annotatedText;
        this.typeKey = str;
        this.onMatch = function0;
        this.onMismatch = function1;
        this.checked = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // All three branches are identical, so the variant does not change behavior. The argument
        // must be an Integer.
        switch (this.variant) {
            case 0:
                int intValue = (Integer) obj;
                if (CollectionUtils2.firstOrNull(this.source.getSelectionsBetween(intValue, intValue, this.typeKey)) != null) {
                    this.onMatch.invoke();
                } else {
                    // checked is fixed at construction, so with checked true every click sends
                    // false until the handler is rebuilt.
                    this.onMismatch.invoke(Boolean.valueOf(!this.checked));
                }
                break;
            case 1:
                int intValue2 = (Integer) obj;
                if (CollectionUtils2.firstOrNull(this.source.getSelectionsBetween(intValue2, intValue2, this.typeKey)) != null) {
                    this.onMatch.invoke();
                } else {
                    this.onMismatch.invoke(Boolean.valueOf(!this.checked));
                }
                break;
            default:
                int intValue3 = (Integer) obj;
                if (CollectionUtils2.firstOrNull(this.source.getSelectionsBetween(intValue3, intValue3, this.typeKey)) != null) {
                    this.onMatch.invoke();
                } else {
                    this.onMismatch.invoke(Boolean.valueOf(!this.checked));
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
