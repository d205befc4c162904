/*
 * Captures a RatingBar's rating by installing itself as the bar's change listener, forwarding each
 * change to the replaced listener and submitting the rating as text. Submits are not trackable,
 * and the inherited debounce sends only the last rating of a drag.
 */
package com.zalbetia.mxo.internal.runtime.capture;

import android.view.View;
import android.widget.RatingBar;

import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorCommonDeclarationsKt;

class RatingBarOnSubmitCapture extends RapidChangesFilterCapture<RatingBar.OnRatingBarChangeListener, RatingBar> implements RatingBar.OnRatingBarChangeListener {

    protected RatingBarOnSubmitCapture(String interactionPath, String elementPath) {
        super(interactionPath, elementPath);
    }

    @Override
    public void eject(View v) throws ClassCastException {
        super.eject(v);
        RatingBar rb = (RatingBar) v;
        // Puts back the listener saved at inject time, or clears it when there was none.
        rb.setOnRatingBarChangeListener(delegate);
    }

    @Override
    public void inject(View view, String interactionPath, String elementPath) {
        if (!(view instanceof RatingBar)) {
            ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance())
                    .error(null, () -> "View should be a sibling of RatingBar");
        }
        RatingBar rb = (RatingBar) view;
        RatingBar.OnRatingBarChangeListener origListener = extractDelegate(rb);

        // Skipping the swap when this capture is already installed stops it from becoming its own
        // delegate and recursing.
        if (origListener != this) {
            delegate = origListener;
            rb.setOnRatingBarChangeListener(this);
        }
    }

    @Override
    public void onRatingChanged(RatingBar rb, float rating, boolean fromUser) {
        if (delegate != null) {
            delegate.onRatingChanged(rb, rating, fromUser);
        }
        // Every change is submitted, whether from the user or from code; for example, 3.5 becomes
        // "3.5".
        submit(String.valueOf(rating));
    }

    @Override
    protected RatingBar.OnRatingBarChangeListener extractDelegate(RatingBar view) {
        return view.getOnRatingBarChangeListener();
    }
}
