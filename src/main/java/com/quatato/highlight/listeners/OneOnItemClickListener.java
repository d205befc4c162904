package com.quatato.highlight.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.quatato.librarySupportHandlers.StickyListHeadesSupportHelper;
import com.quatato.utils.ElementItem;

/*
 Listener that calls for a click on any of the items in the adapter
 */
public class OneOnItemClickListener extends OneBaseListener implements AdapterView.OnItemClickListener {
    /**
     * The app's own listener, captured at install time. Clicks are forwarded to it and
     * removeListener puts it back, so the app's behaviour survives interception.
     */
    private final AdapterView.OnItemClickListener oldClickListener;

    private OneOnItemClickListener(AdapterView.OnItemClickListener oldClickListener, ElementItem parent) {
        this.oldClickListener = oldClickListener;
        this.elementItem = parent;
    }

    /**
     * Set the new listener on this param.
     * If the existing listener is already of this type then set the current one to the param
     * If set a new listener
     * @param parent the parent of the list items
     * @return true if a new listener was set, false otherwise
     */
    public static boolean setOneOnItemClickListener(ElementItem parent)
    {
        // Without a view there is nothing to attach to, so report that no listener was set.
        if (parent == null || parent.getElementView() == null)
            return false;

        AdapterView.OnItemClickListener oldClickListener = ((AdapterView<?>) parent.getElementView()).getOnItemClickListener();
        // If our listener is already installed, only repoint it at the new element. Wrapping it
        // again would report every click twice.
        if (oldClickListener != null && oldClickListener instanceof OneOnItemClickListener) {
            ((OneOnItemClickListener)oldClickListener).setElementItem(parent);
            return false;
        }

        OneOnItemClickListener newListener = new OneOnItemClickListener(oldClickListener, parent);
        ((AdapterView<?>) parent.getElementView()).setOnItemClickListener(newListener);
        updateViewMeta(parent.getElementView(), newListener);
        return true;
    }

    /**
     * Intercept the user click, then pass it to the original listener
     * @param parent    The owner listview
     * @param view      The view that was clicked.
     * @param position  The adapter position of the clicked view
     * @param id        The id of the clicked view
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Find which child row owns the clicked view. If no child matches, nothing is reported,
        // but the click is still forwarded.
        for (int i = 0; i < elementItem.getChildren().size(); i++) {
            View clickedView;
            // A child view may be wrapped by the sticky-headers support, so compare its inner item
            // view with the clicked view.
            if (StickyListHeadesSupportHelper.isViewWrapped(elementItem.getChildByPosition(i).getElementView()))
                clickedView = StickyListHeadesSupportHelper.getItemViewFromWrapperView(elementItem.getChildByPosition(i).getElementView());
            else
                clickedView = elementItem.getChildByPosition(i).getElementView();

            if (clickedView != null && clickedView.equals(view)) {
                LOGGER.info(null,  () -> "Click on item " + position + ". " + elementItem.getPath());
                onElementClick(elementItem.getChildren().get(i));
                break;
            }
        }

        // Forward only after reporting, and only if the app had a listener.
        if (oldClickListener != null)
            oldClickListener.onItemClick(parent, view, position, id);
    }

    /**
     * Fails with ClassCastException when the view is not an AdapterView.
     */
    @Override
    void removeListener(View view) throws ClassCastException {
        ((AdapterView<?>) view).setOnItemClickListener(oldClickListener);
    }
}
