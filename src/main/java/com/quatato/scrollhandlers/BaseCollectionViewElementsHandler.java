/*
 * Turns one collection item appearing or disappearing into element-path and capture updates. On an
 * add, the item view is parsed into an ElementItem, reported to a scroll captures handler, and
 * then given its tracking points. On a removal, the captures handler is told first, and the item
 * is then removed from the element path. Each instance builds its own captures handler for its
 * interaction path.
 */
package com.quatato.scrollhandlers;

import android.view.View;

import androidx.collection.ElementsPathArray;

import com.quatato.OneActivityInteractionsImpl;
import com.quatato.OneInteractionElementsPath;
import com.quatato.OneInternalProvider;
import com.quatato.captures.OneCaptures;
import com.quatato.utils.ElementItem;

public class BaseCollectionViewElementsHandler
{
   protected final String interactionPath;
   protected final OneInteractionElementsPath oneInteractionElementsPath;
   /**
    * This is built from the OneCaptures of the current on-screen interactions. The constructor
    * casts those interactions to OneActivityInteractionsImpl, so any other implementation throws
    * ClassCastException.
    */
   private final OneCaptures.CollectionViewScrollCapturesHandler elementsCapturesHandler;


   protected BaseCollectionViewElementsHandler(String interactionPath, OneInteractionElementsPath oneInteractionElementsPath) {
      this.oneInteractionElementsPath = oneInteractionElementsPath;
      this.interactionPath = interactionPath;
      this.elementsCapturesHandler = new OneCaptures.CollectionViewScrollCapturesHandler(interactionPath, ((OneActivityInteractionsImpl) OneInternalProvider.getOnScreenInteractions()).getOneCaptures());
   }

   /**
    * Returns a new instance on every call; no instance is shared between callers.
    */
   static BaseCollectionViewElementsHandler getInstance(String interactionPath, OneInteractionElementsPath oneInteractionElementsPath)
   {
      return new BaseCollectionViewElementsHandler(interactionPath,oneInteractionElementsPath);
   }
   protected void collectionItemAdded(ElementItem collectionViewElement, View collectionItemView, int position, ElementsPathArray elementsPathArray, String itemShortName, String itemViewName)
   {
      // Parsing has to come first, because both of the following calls need the ElementItem it
      // returns.
      ElementItem itemElement = oneInteractionElementsPath.parseNewCollectionViewItem(collectionViewElement,
                                                                                      interactionPath,
                                                                                      collectionItemView,
                                                                                      position,
                                                                                      elementsPathArray,
                                                                                      null,
                                                                                      itemShortName,
                                                                                      itemViewName);
      elementsCapturesHandler.handleListElementAdded(itemElement, elementsPathArray);
      oneInteractionElementsPath.handleElementItemTrackingPointsOnAdd(itemElement);
   }

   void collectionItemRemoved(ElementItem collectionViewElement, ElementItem itemElement, ElementsPathArray elementsPathArray)
   {
      // An item that was never tracked arrives as null, and it is skipped before either the
      // captures handler or the element path is touched.
      if (itemElement == null) {
         return;
      }
      // The captures handler is notified while the item is still part of the element path, and
      // removal follows.
      elementsCapturesHandler.handleListItemRemoved(itemElement,elementsPathArray);
      oneInteractionElementsPath.removeCollectionViewItem(collectionViewElement,
                                                          itemElement,
                                                          interactionPath,
                                                          elementsPathArray);
   }
}
