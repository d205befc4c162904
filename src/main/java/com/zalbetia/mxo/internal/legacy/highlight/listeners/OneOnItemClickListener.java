/*
 * Wraps an AdapterView's item click listener so that each item click is first reported for the
 * matching child element and then passed on to whatever listener was there before.
 * setOneOnItemClickListener installs one wrapper per view; if a wrapper is already present, it
 * only swaps in the new element item. removeListener puts the wrapped listener back.
 */
package com.zalbetia.mxo.internal.legacy.highlight.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalbetia.mxo.internal.legacy.utils.ElementItem;

@SuppressWarnings({"WeakerAccess"})
public class OneOnItemClickListener extends OneBaseListener implements AdapterView.OnItemClickListener {

    // Listener found on the view at install time; may be null, and is restored by removeListener.
    private final AdapterView.OnItemClickListener oldClickListener;

    private OneOnItemClickListener(AdapterView.OnItemClickListener listener, ElementItem elementItem) {
        oldClickListener = listener;
        this.elementItem = elementItem;
    }

    // Returns true only when a new wrapper is installed, and false for null input or when an
    // existing wrapper is reused.
    public static boolean setOneOnItemClickListener(ElementItem elementItem) {
        if (elementItem == null || elementItem.getElementView() == null) {
            return false;
        }

        // The cast assumes the element view is an AdapterView, otherwise it throws
        // ClassCastException.
        AdapterView.OnItemClickListener listener = ((AdapterView) elementItem.getElementView()).getOnItemClickListener();
        if (listener == null || !(listener instanceof OneOnItemClickListener)) {
            OneOnItemClickListener metaListener = new OneOnItemClickListener(listener, elementItem);
            ((AdapterView) elementItem.getElementView())
                    .setOnItemClickListener(metaListener);
            OneOnItemClickListener.updateViewMeta(elementItem.getElementView(), metaListener);
            return true;
        }

        ((OneOnItemClickListener) listener).setElementItem(elementItem);
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Report the click on the matching child element
        for (int i = 0; i < elementItem.getChildren().size(); i++) {
            // Children are matched by their view, not by position, and only the first match is
            // reported.
            View childView = elementItem.getChildByPosition(i).getElementView();
            if (childView != null && childView.equals(view)) {
                getLogger().verbose(null, () -> "Click on item " + position + ". " + elementItem.getPath());
                onElementClick((ElementItem) elementItem.getChildren().get(i));
                break;
            }
        }

        // Call the previous listener implementation
        if (oldClickListener != null) {
            oldClickListener.onItemClick(parent, view, position, id);
        }
    }

    @Override
    void removeListener(View view) throws ClassCastException {
        ((AdapterView) view).setOnItemClickListener(oldClickListener);
    }

}
