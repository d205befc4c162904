/*
 * Handles a tap at a character offset in annotated text. If a string annotation tagged typeKey
 * covers that offset, onMatch runs; otherwise onMismatch receives the opposite of checked, so
 * tapping outside the tagged span flips the value. All three variants run the same code, and the
 * result is always Unit.
 */
package app.payment;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.text.AnnotatedString;

public final class ConditionalInvokeFunction implements Function1 {
    public final int variant;
    public final Function0 onMatch;
    public final Function1 onMismatch;
    public final AnnotatedString source;
    public final String typeKey;
    public final boolean checked;

    /**
     * Parameter order differs from field order: text, tag, the two callbacks, the current checked
     * value, then the variant.
     */
    public ConditionalInvokeFunction(AnnotatedString annotatedText, String typeKey, Function0 onMatch, Function1 onMismatch, boolean checked, int variant) {
        this.variant = variant;
        this.source = annotatedText;
        this.typeKey = typeKey;
        this.onMatch = onMatch;
        this.onMismatch = onMismatch;
        this.checked = checked;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object offset) {
        switch (this.variant) {
            case 0:
                int intValue = (Integer) offset;
                // Start and end are both the tapped offset, so only annotations spanning it are
                // returned. An empty list gives null from firstOrNull and takes the else path.
                if (CollectionsKt.firstOrNull(this.source.getStringAnnotations(this.typeKey, intValue, intValue)) != null) {
                    this.onMatch.invoke();
                } else {
                    // Example: with checked true, a tap off the tagged span calls
                    // onMismatch(false).
                    this.onMismatch.invoke(Boolean.valueOf(!this.checked));
                }
                break;
            case 1:
                int intValue2 = (Integer) offset;
                if (CollectionsKt.firstOrNull(this.source.getStringAnnotations(this.typeKey, intValue2, intValue2)) != null) {
                    this.onMatch.invoke();
                } else {
                    this.onMismatch.invoke(Boolean.valueOf(!this.checked));
                }
                break;
            default:
                int intValue3 = (Integer) offset;
                if (CollectionsKt.firstOrNull(this.source.getStringAnnotations(this.typeKey, intValue3, intValue3)) != null) {
                    this.onMatch.invoke();
                } else {
                    this.onMismatch.invoke(Boolean.valueOf(!this.checked));
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
