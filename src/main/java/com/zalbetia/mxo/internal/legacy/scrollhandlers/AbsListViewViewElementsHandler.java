/*
 * Adapts the shared add and remove handling for list-view rows. On an addition it passes the view
 * name built from "LI" as the source short name and derives the source view name from the incoming
 * short name, so the caller's own view name is not used. On a removal it finds the child element
 * by its adapter position before delegating.
 */
package com.zalbetia.mxo.internal.legacy.scrollhandlers;

import android.view.View;

import androidx.collection.ArrayMap;

import com.zalbetia.mxo.internal.legacy.OneInteractionElementsPath;
import com.zalbetia.mxo.internal.legacy.utils.ElementItem;
import com.zalbetia.mxo.internal.legacy.utils.ElementPathHelper;

public class AbsListViewViewElementsHandler extends BaseCollectionViewElementsHandler {
  AbsListViewViewElementsHandler(String interactionPath, OneInteractionElementsPath oneInteractionElementsPath) {
    super(interactionPath, oneInteractionElementsPath);
  }

  @Override
  protected void collectionItemAdded(ElementItem collectionViewElement, View view, int index, ArrayMap collectionViewChildrenMap,
                                     String originalSourceShortName, String originalSourceViewName) {
    super.collectionItemAdded(collectionViewElement, view, index, collectionViewChildrenMap,
      ElementPathHelper.getViewName("LI"),
      ElementPathHelper.getViewNameFromShortName(originalSourceShortName));
  }

  /**
   * A position with no recorded child resolves to null, and the base method treats that as nothing
   * to remove.
   */
  void collectionItemRemoved(ElementItem collectionViewElement, int index, ArrayMap collectionViewChildrenMap) {
    super.collectionItemRemoved(collectionViewElement,
      oneInteractionElementsPath.findCollectionViewChildElement(collectionViewElement, index, collectionViewChildrenMap),
      collectionViewChildrenMap);
  }
}
