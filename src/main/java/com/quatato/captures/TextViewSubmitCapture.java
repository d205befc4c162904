/*
 * Adds itself as a text watcher and submits the whole text after every change. Through the base
 * class's 2000 ms delayed send, a burst of typing yields only the final text. Since watchers are
 * added rather than replaced, no delegate is saved and extractDelegate returns null.
 */
package com.quatato.captures;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.quatato.OneInternalProvider;

class TextViewSubmitCapture extends RapidChangesFilterCapture<TextWatcher, TextView>
        implements TextWatcher {

    protected TextViewSubmitCapture(String interactionPath, String elementId) {
        super(interactionPath, elementId);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String data = editable.toString();
        submit(data);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void eject(View view) throws ClassCastException {
        // Only this watcher is removed; any other watchers on the view stay attached.
        super.eject(view);
        TextView textView = (TextView) view;
        textView.removeTextChangedListener(this);
    }

    @Override
    protected TextWatcher extractDelegate(TextView view) {
        return null;
    }

    @Override
    public void inject(View view, String elementId, String interactionPath) {
        if (!(view instanceof TextView)) {
            OneInternalProvider.getLogger().error(null, () -> {
                return "View should be a TextView sibling";
            });
            return;
        }
        TextView textView = (TextView) view;
        // Removing first keeps a repeated inject from registering this watcher twice, which would
        // submit every change twice.
        textView.removeTextChangedListener(this);
        textView.addTextChangedListener(this);
    }
}
