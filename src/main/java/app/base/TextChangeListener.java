package app.base;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

/**
 * A text change listener that notifies changes using a callback function.
 *
 * @property onChanged the callback function that will be invoked when the text changes
 * @property text the current text value
 */
public final class TextChangeListener implements TextWatcher {
    public final Function1 onChanged;
    public String text;

    public TextChangeListener(Function1 onChanged) {
        this.onChanged = onChanged;
    }

    /**
     * Both of these callbacks are empty, so each edit is reported only once, from
     * afterTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // String.valueOf turns a null Editable into the text "null", so the callback always
        // receives a non-null string.
        this.text = String.valueOf(s);
        this.onChanged.invoke(text);
    }
}
