/*
 * Tracks which items of an AbsListView enter and leave the visible range by installing itself as
 * the list's scroll listener while still forwarding to the listener that was there before. wrap
 * reads the current listener reflectively. An existing instance is rebound to the reparsed
 * element; otherwise a new one takes the old listener as its delegate. Each onScroll compares the
 * new first and last visible positions with the stored ones and passes the clamped changes to
 * handleViewScroll.
 */
package com.quatato.scrollhandlers;

import android.widget.AbsListView;

import androidx.collection.ElementsPathArray;

import com.quatato.OneInteractionElementsPath;
import com.quatato.OneInternalProvider;
import com.quatato.ToggleInjection;
import com.quatato.utils.ElementItem;
import com.quatato.utils.LoopbackDetector;

import java.lang.reflect.Field;

public class ListScrollHandlerInternal extends AbstractCollectionViewScrollHandler implements AbsListView.OnScrollListener {
   /**
    * Names the field on AbsListView that holds its scroll listener; extractDelegate reads it by
    * reflection.
    */
   private static final String LISTENER_FIELD_NAME = "mOnScrollListener";
   private int prevFirst;
   private int prevLast;
   private AbsListView.OnScrollListener delegate;
   private LoopbackDetector loopbackDetector=new LoopbackDetector.StandAlone(ListScrollHandlerInternal.class.getName());

   private ListScrollHandlerInternal(String interactionPath, OneInteractionElementsPath oneInteractionElementsPath, AbsListView.OnScrollListener delegate, AbsListView view, ElementItem collectionViewElement, ElementsPathArray elementsPathArray) {
      super(interactionPath, oneInteractionElementsPath, collectionViewElement, elementsPathArray);
      this.delegate = delegate;
      // Seeding from the view makes the first onScroll measure change from the range at wrap time
      // rather than from zero.
      prevFirst = view.getFirstVisiblePosition();
      prevLast = view.getLastVisiblePosition();
   }

   static AbsListView.OnScrollListener extractDelegate(AbsListView listView) {
      try {
         // The listener field is declared on AbsListView itself, so walk up to it.
         Class viewClass = listView.getClass();
         // listView is an AbsListView, so this walk up the superclass chain always reaches
         // AbsListView and stops there.
         while (viewClass != AbsListView.class) {
            viewClass = viewClass.getSuperclass();
         }
         Field field = viewClass.getDeclaredField(LISTENER_FIELD_NAME);
         field.setAccessible(true);
         return (AbsListView.OnScrollListener) field.get(listView);
      } catch (Exception e) {
         OneInternalProvider.getLogger().error(e, null);
      }
      // On any reflection failure the error is logged and null is returned, which wrap treats as
      // having no existing listener.
      return null;
   }

   public static ToggleInjection wrap(AbsListView listView, OneInteractionElementsPath oneInteractionElementsPath, String interactionPath, ElementItem collectionViewElement, ElementsPathArray elementsPathArray) {
      AbsListView.OnScrollListener oldListener = extractDelegate(listView);
      // Reusing an existing instance keeps wrap from nesting one handler inside another when the
      // same list is wrapped again.
      ListScrollHandlerInternal handler = oldListener instanceof ListScrollHandlerInternal ? (ListScrollHandlerInternal) oldListener : null;
      if (null != handler) {
         handler.onScreenReparsed(collectionViewElement, elementsPathArray);
         return handler;
      } else {
         handler = new ListScrollHandlerInternal(interactionPath, oneInteractionElementsPath, oldListener, listView, collectionViewElement, elementsPathArray);
         listView.setOnScrollListener(handler);
         return handler;
      }
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // When the detector reports a loop, the call ends here, before even the delegate runs.
      if(loopbackDetector.checkForAccidentLoopback())
      {
         return;
      }
      if (null != delegate) {
         delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
      }
      // An empty list ends the call before the stored range is read or updated.
      if (totalItemCount == 0) {
         return;
      }
      int first = view.getFirstVisiblePosition();
      int last = view.getLastVisiblePosition();
      int deltaFirst = first - prevFirst;
      int deltaLast = last - prevLast;
      prevFirst = first;
      prevLast = last;
      // While tracking is disabled only the range is kept current.
      if (!isEnabled()) {
         return;
      }
      // A jump past a full screen adds at most the visible count; removals keep the full delta.
      int visibleCount = last - first + 1;
      // Example: the range jumps from 0..4 to 100..104. deltaFirst 100 removes positions 99 down
      // to 0, while deltaLast 100 is clamped to 5 and adds positions 104 down to 100. Positions
      // that were never tracked come back null and are skipped.
      if (deltaFirst < 0) {
         deltaFirst = Math.max(-visibleCount, deltaFirst);
      }
      if (deltaLast > 0) {
         deltaLast = Math.min(visibleCount, deltaLast);
      }

      handleViewScroll(view, first, last, deltaFirst, deltaLast);
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      // Scroll state changes are only forwarded to the delegate and never trigger tracking.
      if (null != delegate && ! loopbackDetector.checkForAccidentLoopback() ) {
         delegate.onScrollStateChanged(view, scrollState);
      }
   }
}
