/*
 * Records the item views that a RecyclerView attaches and detaches as items of one collection
 * element, by adapter position. A handler is kept on the RecyclerView and found again with obtain.
 * Each attach goes through handleChildViewAdded and each detach through handleChildViewRemoved.
 * Both hand the same collection element and the shared elementsPathArray to the base class, so
 * adds and removals work on one map.
 */
package com.zalbetia.mxo.internal.legacy.scrollhandlers;

import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetia.mxo.internal.legacy.OneInteractionElementsPath;
import com.zalbetia.mxo.internal.legacy.utils.ElementItem;
import com.zalbetia.mxo.internal.legacy.utils.ElementPathHelper;
import com.zalbetia.mxo.internal.runtime.capture.ViewMetaInformationHelper;

/**
 * The RecyclerView counterpart of AbsListViewViewElementsHandler: each item view that the
 * RecyclerView attaches or detaches becomes an item added or removed at its adapter position. It
 * is kept in the RecyclerView's meta information.
 */
public class RecyclerViewElementsHandler extends BaseCollectionViewElementsHandler {

    /**
     * Passed as the parent element in every add and remove call this handler makes.
     */
    private final ElementItem collectionViewElement;
    private final ArrayMap elementsPathArray;

    RecyclerViewElementsHandler(String interactionPath, OneInteractionElementsPath oneInteractionElementsPath,
                                ElementItem collectionViewElement, ArrayMap elementsPathArray) {
        super(interactionPath, oneInteractionElementsPath);
        this.collectionViewElement = collectionViewElement;
        this.elementsPathArray = elementsPathArray;
    }

    /**
     * The handler kept for this RecyclerView, or null when none was set.
     */
    public static RecyclerViewElementsHandler obtain(RecyclerView recyclerView) {
        // The result may be null, so callers check it before calling the handle methods.
        return ViewMetaInformationHelper.getDefinedRecyclerViewElementsHandler(recyclerView);
    }

    public void handleChildViewAdded(RecyclerView recyclerView, View child) {
        int position = recyclerView.getChildAdapterPosition(child);
        // A child with no adapter position (NO_POSITION, -1) is skipped, so no item is recorded at
        // -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // A collection element without view information gets an empty short name, which
        // getViewNameFromShortName returns unchanged.
        String shortName = collectionViewElement.getViewInformation() == null ? "" : collectionViewElement.getViewInformation().getShortName();
        // The item segment name is "LI", the prefix from which
        // ElementPathHelper.getGroupItemPosition reads a position, e.g. 3 from LI3.
        collectionItemAdded(collectionViewElement, child, position, elementsPathArray,
            ElementPathHelper.getViewName("LI"), ElementPathHelper.getViewNameFromShortName(shortName));
    }

    public void handleChildViewRemoved(RecyclerView recyclerView, View child) {
        int position = recyclerView.getChildAdapterPosition(child);
        // The child's element is looked up by the adapter position that the detached view reports.
        collectionItemRemoved(collectionViewElement,
            oneInteractionElementsPath.findCollectionViewChildElement(collectionViewElement, position, elementsPathArray),
            elementsPathArray);
    }
}
