package com.zalbetia.mxo.internal.legacy.highlight.listeners;

import android.view.View;
import android.widget.RatingBar;

import com.zalbetia.mxo.internal.legacy.utils.ElementItem;

/**
 * Listener for `onRatingChanged` events on `RatingBar` views.
 * The listener is a `RatingBar.OnRatingBarChangeListener`.
 */
public class OneOnRatingChangeListener extends OneBaseListener implements RatingBar.OnRatingBarChangeListener {

    private final RatingBar.OnRatingBarChangeListener oldChangeListener;

    private OneOnRatingChangeListener(RatingBar.OnRatingBarChangeListener oldListener, ElementItem elementItem) {
        this.elementItem = elementItem;
        this.oldChangeListener = oldListener;
    }

    /**
     * Returns true only when a new wrapper is installed on the view.
     */
    static boolean setOneOnRatingChangeListener(ElementItem elementItem) {
        if (elementItem == null || elementItem.getElementView() == null) {
            return false;
        }

        // Throws ClassCastException if the element view is not a RatingBar. The result may be null
        // when no listener was set.
        RatingBar.OnRatingBarChangeListener onRatingBarChangeListener = ((RatingBar) elementItem.getElementView()).getOnRatingBarChangeListener();

        // An existing wrapper is only re-pointed at the new element item. Wrapping it again would
        // chain two wrappers, so onElementClick would run twice per change. Returns false because
        // nothing new was installed.
        if (onRatingBarChangeListener != null && onRatingBarChangeListener instanceof OneOnRatingChangeListener) {
            ((OneOnRatingChangeListener) onRatingBarChangeListener).setElementItem(elementItem);
            return false;
        } else {
            // Keeps the previous listener, possibly null, so its behaviour still runs after ours.
            final OneOnRatingChangeListener listener = new OneOnRatingChangeListener(onRatingBarChangeListener, elementItem);
            ((RatingBar) elementItem.getElementView()).setOnRatingBarChangeListener(listener);
            updateViewMeta(elementItem.getElementView(), listener);
        }
        return true;
    }

    /**
     * When a rating change occurs on the view that registered this listener,
     * execute the listener's `onElementClick` function and then forward the event to the previous listener.
     *
     * @param ratingBar The view that the event occurred on.
     * @param rating    The new value for the rating bar.
     * @param fromUser  Whether the change was from the user.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Runs for every rating change, including programmatic ones, since fromUser is not
        // checked.
        getLogger().verbose(null, () -> "Intercept click: " + this.elementItem.getPath());

        onElementClick(this.elementItem);

        if (this.oldChangeListener != null) {
            this.oldChangeListener.onRatingChanged(ratingBar, rating, fromUser);
        }
    }

    /**
     * Remove this listener from the `ratingBar` view, and set the `OnRatingBarChangeListener` that existed before this listener was registered.
     *
     * @param ratingBar The view that this listener should be unregistered from.
     * @throws ClassCastException if the view is not a `RatingBar`.
     */
    @Override
    void removeListener(View ratingBar) throws ClassCastException {
        ((RatingBar) ratingBar).setOnRatingBarChangeListener(oldChangeListener);
    }
}
