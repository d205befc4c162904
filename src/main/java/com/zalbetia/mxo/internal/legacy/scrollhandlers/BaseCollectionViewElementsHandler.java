/*
 * Applies a single collection item change to both the element path model and the scroll captures.
 * An addition parses the item view into a new child element, reports it to the captures handler,
 * then registers its tracking points. A removal reports the child to the captures handler before
 * removing it from the path. Both work on the children map the caller passes in.
 */
package com.zalbetia.mxo.internal.legacy.scrollhandlers;

import android.view.View;

import androidx.collection.ArrayMap;

import com.zalbetia.mxo.internal.legacy.OneInteractionElementsPath;
import com.zalbetia.mxo.internal.legacy.utils.ElementItem;
import com.zalbetia.mxo.internal.runtime.capture.OneCaptures;

public class BaseCollectionViewElementsHandler {
  protected final String interactionPath;
  protected final OneInteractionElementsPath oneInteractionElementsPath;
  private final OneCaptures.CollectionViewScrollCapturesHandler elementsCapturesHandler;

  protected BaseCollectionViewElementsHandler(String interactionPath, OneInteractionElementsPath oneInteractionElementsPath) {
    this.oneInteractionElementsPath = oneInteractionElementsPath;
    this.interactionPath = interactionPath;
    elementsCapturesHandler = new OneCaptures.CollectionViewScrollCapturesHandler(interactionPath);
  }

  /**
   * Returns a new handler on each call; nothing is cached.
   */
  static BaseCollectionViewElementsHandler getInstance(String interactionPath, OneInteractionElementsPath oneInteractionElementsPath) {
    return new BaseCollectionViewElementsHandler(interactionPath, oneInteractionElementsPath);
  }

  protected void collectionItemAdded(ElementItem collectionViewElement, View view, int index,  ArrayMap collectionViewChildrenMap,
                                  String originalSourceShortName, String originalSourceViewName) {
    ElementItem childElement = oneInteractionElementsPath.parseNewCollectionViewItem(collectionViewElement, interactionPath, view, index, collectionViewChildrenMap,
      null, originalSourceShortName, originalSourceViewName);
    elementsCapturesHandler.handleListElementAdded(childElement, collectionViewChildrenMap);
    oneInteractionElementsPath.handleElementItemTrackingPointsOnAdd(childElement);
  }

  /**
   * A null child, such as a position with no recorded element, is ignored, so removing an
   * untracked item has no effect.
   */
  void collectionItemRemoved(ElementItem collectionViewElement, ElementItem collectionViewChildElement, ArrayMap elementItemArray) {

    if(collectionViewChildElement == null) {
      return;
    }

    elementsCapturesHandler.handleListItemRemoved(collectionViewChildElement, elementItemArray);
    oneInteractionElementsPath.removeCollectionViewItem(collectionViewElement, collectionViewChildElement, interactionPath, elementItemArray);
  }
}
