package com.quatato.highlight.listeners;

import android.view.View;
import android.widget.RatingBar;

import com.quatato.utils.ElementItem;

/*
 Listener that reports a click on each rating change
 */
public class OneOnRatingChangeListener extends OneBaseListener implements RatingBar.OnRatingBarChangeListener {
    /**
     * The app's previous listener, chained after reporting and restored on removal.
     */
    private final RatingBar.OnRatingBarChangeListener oldChangeListener;

    private OneOnRatingChangeListener(RatingBar.OnRatingBarChangeListener oldChangeListener, ElementItem elementItem) {
        this.elementItem = elementItem;
        this.oldChangeListener = oldChangeListener;
    }

    /**
     * Set the new listener on this param.
     * If the existing listener is already of this type then set the current one to the param
     * If set a new listener
     * @param elementItem the elementItem that has change
     */
    static boolean setOneOnRatingChangeListener(ElementItem elementItem)
    {
        // Without a view there is nothing to attach to, so report that no listener was set.
        if (elementItem == null || elementItem.getElementView() == null)
            return false;
        // The element's view is assumed to be a RatingBar; any other view throws
        // ClassCastException.
        RatingBar.OnRatingBarChangeListener onRatingBarChangeListener = ((RatingBar) elementItem.getElementView()).getOnRatingBarChangeListener();
        // If our listener is already installed, only repoint it at the new element. Installing
        // again would report each change twice.
        if (onRatingBarChangeListener != null && onRatingBarChangeListener instanceof OneOnRatingChangeListener) {
            ((OneOnRatingChangeListener) onRatingBarChangeListener).setElementItem(elementItem);
            return false;
        }

        OneOnRatingChangeListener newListener = new OneOnRatingChangeListener(onRatingBarChangeListener, elementItem);
        ((RatingBar) elementItem.getElementView()).setOnRatingBarChangeListener(newListener);
        updateViewMeta(elementItem.getElementView(), newListener);
        return true;
    }

    /**
     * Intercept the user click, then pass it to the original listener
     * @param ratingBar     The rating bar that has been changed by user action.
     * @param rating        The current rating. This will be in the range (0..numStars).
     * @param fromUser      True if the rating change was initiated by a user's touch gesture or arrow key/horizontal trackbell movement.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        LOGGER.info(null, () -> "Intercept click: " + elementItem.getPath());
        // Every rating change counts as a click, including programmatic ones where fromUser is
        // false.
        onElementClick(elementItem);

        if (oldChangeListener != null)
            oldChangeListener.onRatingChanged(ratingBar, rating, fromUser);
    }

    /**
     * Puts back the listener captured at install; may be null.
     */
    @Override
    void removeListener(View view) throws ClassCastException {
        ((RatingBar) view).setOnRatingBarChangeListener(oldChangeListener);
    }
}
