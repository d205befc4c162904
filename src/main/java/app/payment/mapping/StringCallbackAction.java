/*
 * Zero-argument function that, when invoked, passes the plain text of its AnnotatedString to a
 * one-argument callback and returns Unit. Both switch branches call the callback the same way, so
 * variant does not change the result.
 */
package app.payment.mapping;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class StringCallbackAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final AnnotatedString holder;

    public StringCallbackAction(Function1 callback, AnnotatedString annotatedText, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.holder = annotatedText;
    }

    @Override 
    public final Object invoke() {
        switch(this.variant) {
            case 0: {
                // getText yields only the characters, without the string's annotations or styles.
                this.callback.invoke(this.holder.getText());
                return Unit.INSTANCE;
            }
            default: {
                this.callback.invoke(this.holder.getText());
            }

        }

        return Unit.INSTANCE;
    }
}
