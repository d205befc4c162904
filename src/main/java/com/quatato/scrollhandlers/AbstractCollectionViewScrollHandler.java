/*
 * Converts changes in a collection's visible position range into per-position add and remove
 * events. A subclass keeps the first and last visible positions and calls handleViewScroll with
 * the new range and the change at each end. The static calculate methods turn each change into an
 * array of positions, and the processing methods pass those to the AbsListViewViewElementsHandler
 * together with the current collection element and path array. onScreenReparsed swaps that element
 * and array after the screen is parsed again, and isEnabled lets a subclass skip tracking.
 */
package com.quatato.scrollhandlers;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ElementsPathArray;

import com.quatato.OneInteractionElementsPath;
import com.quatato.ToggleInjection;
import com.quatato.utils.ElementItem;
import com.quatato.utils.ElementPathHelper;

abstract public class AbstractCollectionViewScrollHandler implements ToggleInjection {
   private final String TAG = "ListElementTracking";
   private AbsListViewViewElementsHandler absListViewViewElementsHandler;
   private ElementItem collectionViewElement;
   private ElementsPathArray elementsPathArray;
   /**
    * This starts false, so isEnabled reports false until enable() is called.
    */
   private boolean enabled;


   AbstractCollectionViewScrollHandler(String interactionPath, OneInteractionElementsPath oneInteractionElementsPath, ElementItem collectionViewElement, ElementsPathArray elementsPathArray) {
      this.collectionViewElement = collectionViewElement;
      this.elementsPathArray = elementsPathArray;
      absListViewViewElementsHandler= new AbsListViewViewElementsHandler(interactionPath,oneInteractionElementsPath);
   }

   /**
    * Returns positions newly shown at the bottom, counting down from lastVisible: delta 2 with
    * lastVisible 10 gives [10, 9]. delta must not be negative, because new int[delta] would throw.
    */
   static int[] calculateBottomAdded(int delta, int lastVisible) {
      int[] result = new int[delta];
      for (int i = 0; i < delta; i++) {
         int newVisible = lastVisible - i;
         result[i] = newVisible;
      }
      return result;
   }

   /**
    * Returns positions that left the bottom, starting just past the new lastVisible: delta -2 with
    * lastVisible 8 gives [9, 10].
    */
   static int[] calculateBottomRemoved(int delta, int lastVisible) {
      delta = Math.abs(delta);
      int[] result = new int[delta];
      for (int i = 0; i < delta; i++) {
         result[i] = lastVisible + i + 1;
      }
      return result;
   }

   /**
    * Returns positions newly shown at the top, starting at firstVisible: delta -3 with
    * firstVisible 4 gives [4, 5, 6].
    */
   static int[] calculateTopAdded(int delta, int firstVisible) {
      delta = Math.abs(delta);
      int[] result = new int[delta];
      for (int i = 0; i < delta; i++) {
         result[i] = firstVisible + i;
      }
      return result;
   }

   /**
    * Returns positions that left the top, counting down from just before firstVisible: delta 2
    * with firstVisible 5 gives [4, 3]. delta must not be negative.
    */
   static int[] calculateTopRemoved(int delta, int firstVisible) {
      int[] result = new int[delta];
      for (int i = 0; i < delta; i++) {
         result[i] = firstVisible - i - 1;
      }
      return result;
   }

   private void processingBottomAdded(ViewGroup collectionViewElement, int[] indices, int firstVisible, int viewOffset) {
      if (indices == null) return;
      for (int i = 0; i < indices.length; i++) {
         // Only visible items are children, so subtracting the first visible position turns an
         // adapter position into a child index: position 12 with firstVisible 10 is child 2.
         View child = collectionViewElement.getChildAt(indices[i] - firstVisible + viewOffset);
         absListViewViewElementsHandler.collectionItemAdded(this.collectionViewElement, child, indices[i], elementsPathArray,this.collectionViewElement.getViewInformation().getShortName(), ElementPathHelper.getViewNameFromShortName(this.collectionViewElement.getViewInformation().getShortName()));
      }
   }

   private void processingBottomRemoved(int[] indices) {
      if (indices == null) return;
      for (int i = 0; i < indices.length; i++) {
         absListViewViewElementsHandler.collectionItemRemoved(collectionViewElement,indices[i], elementsPathArray);
      }
   }

   private void processingTopAdded(ViewGroup collectionViewElement, int[] indices, int firstVisible, int viewOffset) {
      if (indices == null) return;
      for (int i = 0; i < indices.length; i++) {
         View child = collectionViewElement.getChildAt(indices[i] - firstVisible + viewOffset);
         absListViewViewElementsHandler.collectionItemAdded(this.collectionViewElement, child, indices[i], elementsPathArray,this.collectionViewElement.getViewInformation().getShortName(), ElementPathHelper.getViewNameFromShortName(this.collectionViewElement.getViewInformation().getShortName()));
      }
   }

   private void processingTopRemoved(int[] indices) {
      if (indices == null) return;
      for (int i = 0; i < indices.length; i++) {
         absListViewViewElementsHandler.collectionItemRemoved(collectionViewElement,indices[i], elementsPathArray);
      }
   }


   public void disable() {
      enabled = false;
   }

   public void enable() {
      enabled = true;
   }


   // Turns the change of the visible range into removed and newly shown item positions.
   void handleViewScroll(ViewGroup collectionViewElement, int firstVisible, int lastVisible, int deltaFirst, int deltaLast) {
      int[] topRemoved = null;
      int[] bottomRemoved = null;
      int[] topAdded = null;
      int[] bottomAdded = null;

      if (deltaFirst > 0) {
         topRemoved = calculateTopRemoved(deltaFirst, firstVisible);
      } else if (deltaFirst < 0) {
         topAdded = calculateTopAdded(deltaFirst, firstVisible);
      }

      if (deltaLast > 0) {
         bottomAdded = calculateBottomAdded(deltaLast, lastVisible);
      } else if (deltaLast < 0) {
         bottomRemoved = calculateBottomRemoved(deltaLast, lastVisible);
      }

      // Removals run before additions, so removed positions are looked up and dropped before any
      // new item is parsed.
      processingTopRemoved(topRemoved);
      processingBottomRemoved(bottomRemoved);

      // viewOffset is 0 here, so each child index is simply the position minus firstVisible.
      processingTopAdded(collectionViewElement, topAdded, firstVisible, 0);
      processingBottomAdded(collectionViewElement, bottomAdded, firstVisible, 0);

   }


   protected boolean isEnabled() {
      return enabled;
   }

   /**
    * Rebinds the handler to a freshly parsed collection element and path array and leaves the
    * enabled flag as it was.
    */
   void onScreenReparsed(ElementItem collectionViewElement, ElementsPathArray elementsPathArray) {
      this.collectionViewElement = collectionViewElement;
      this.elementsPathArray = elementsPathArray;
   }
}
