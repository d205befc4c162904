/*
 * Sits between a RatingBar and its existing change listener, forwarding each rating change and
 * submitting the new value without a tracking point. Eject restores the original listener. With
 * the base class's 2000 ms delay, dragging through several ratings sends only the last one.
 */
package com.quatato.captures;

import android.view.View;
import android.widget.RatingBar;

import com.quatato.OneInternalProvider;

class RatingBarOnSubmitCapture extends RapidChangesFilterCapture<RatingBar.OnRatingBarChangeListener, RatingBar>
        implements RatingBar.OnRatingBarChangeListener {

    protected RatingBarOnSubmitCapture(String interactionPath, String elementId) {
        super(interactionPath, elementId);
    }

    @Override
    public void eject(View view) throws ClassCastException {
        super.eject(view);
        RatingBar ratingBar = (RatingBar) view;
        ratingBar.setOnRatingBarChangeListener(delegate);
    }

    @Override
    protected RatingBar.OnRatingBarChangeListener extractDelegate(RatingBar view) {
        return view.getOnRatingBarChangeListener();
    }

    @Override
    public void inject(View view, String elementId, String interactionPath) {
        if (!(view instanceof RatingBar)) {
            OneInternalProvider.getLogger().error(null, () -> {
                return "View should be a sibling of RatingBar";
            });
        }
        RatingBar ratingBar = (RatingBar) view;
        RatingBar.OnRatingBarChangeListener changeListener = extractDelegate(ratingBar);
        // Injecting again onto a bar already wired to this capture keeps the original delegate
        // instead of storing itself.
        if (changeListener != this) {
            delegate = changeListener;
            ratingBar.setOnRatingBarChangeListener(this);
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        if (delegate != null) {
            delegate.onRatingChanged(ratingBar, v, b);
        }
        // The float is sent as text; for example, 3.5f becomes "3.5".
        submit(String.valueOf(v));
    }
}
