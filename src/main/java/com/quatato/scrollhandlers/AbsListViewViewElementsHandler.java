/*
 * Adapts the base item handler to list-style collections: each new item gets the short name
 * ElementPathHelper derives from "LI", and each removal is resolved from an adapter position to
 * the tracked child element before the base removal runs.
 */
package com.quatato.scrollhandlers;

import android.view.View;

import androidx.collection.ElementsPathArray;

import com.quatato.OneInteractionElementsPath;
import com.quatato.utils.ElementItem;
import com.quatato.utils.ElementPathHelper;

public class AbsListViewViewElementsHandler extends BaseCollectionViewElementsHandler {

   AbsListViewViewElementsHandler(String interactionPath, OneInteractionElementsPath oneInteractionElementsPath) {
      super(interactionPath, oneInteractionElementsPath);
   }


   @Override
   protected void collectionItemAdded(ElementItem collectionViewElement, View collectionItemView, int collectionItemPosition, ElementsPathArray elementsPathArray, String collectionViewShortName, String collectionItemShortName) {
      // The incoming collectionItemShortName is not used here; the item view name is derived from
      // the collection's own short name instead.
      super.collectionItemAdded(collectionViewElement, collectionItemView, collectionItemPosition, elementsPathArray, ElementPathHelper.getViewName("LI"), ElementPathHelper.getViewNameFromShortName(collectionViewShortName));
   }

   void collectionItemRemoved(ElementItem collectionViewElement, int collectionItemPosition, ElementsPathArray elementsPathArray) {
      // This can yield null for a position that was never tracked, and the base method then
      // returns without doing anything.
      ElementItem itemElement = oneInteractionElementsPath.findCollectionViewChildElement(collectionViewElement, collectionItemPosition, elementsPathArray);
      super.collectionItemRemoved(collectionViewElement, itemElement, elementsPathArray);
   }
}
