/*
 * Installs itself as an AbsListView's scroll listener while keeping any listener already set, read
 * by reflection, as a delegate. On each scroll it compares the new first and last visible
 * positions with the ones stored from the previous call. When enabled, it reports the resulting
 * edge changes through handleViewScroll. Calling wrap again on the same view reuses the installed
 * instance instead of stacking another one.
 */
package com.zalbetia.mxo.internal.legacy.scrollhandlers;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import androidx.collection.ArrayMap;

import com.zalbetia.mxo.internal.legacy.OneInteractionElementsPath;
import com.zalbetia.mxo.internal.legacy.ToggleInjection;
import com.zalbetia.mxo.internal.legacy.utils.ElementItem;
import com.zalbetia.mxo.internal.legacy.utils.LoopbackDetector;

import java.lang.reflect.Field;

/**
 * Scroll listener that tracks which list items were added or removed at the top or bottom
 * of the view while scrolling, and forwards scroll callbacks to the original listener.
 */
public class ListScrollHandlerInternal extends AbstractCollectionViewScrollHandler implements AbsListView.OnScrollListener {
  private static final String LISTENER_FIELD_NAME = "mOnScrollListener";

  private OnScrollListener delegate;
  /**
   * Each instance has its own detector. While it reports a loopback, both callbacks are skipped
   * entirely, including the delegate call.
   */
  private LoopbackDetector loopbackDetector = new LoopbackDetector.StandAlone(ListScrollHandlerInternal.class.getName());

  private int prevFirst;
  private int prevLast;

  /**
   * Accept only AbsListViews
   */
  private ListScrollHandlerInternal(String interactionPath, OneInteractionElementsPath oneInteractionElementsPath, OnScrollListener delegate, AbsListView listView,
                                    ElementItem collectionViewElement, ArrayMap elementsPathArray) {
    super(interactionPath, oneInteractionElementsPath, collectionViewElement, elementsPathArray);
    this.delegate = delegate;
    // Seeding from the view's current positions makes the first onScroll report only the changes
    // since installation.
    this.prevFirst = listView.getFirstVisiblePosition();
    this.prevLast = listView.getLastVisiblePosition();
  }

  /**
   * The listener field is declared on AbsListView itself, so the loop climbs from the runtime
   * subclass up to that class before looking the field up. Any failure is logged and yields null,
   * and the view then gets no delegate.
   */
  static OnScrollListener extractDelegate(AbsListView view) {
    OnScrollListener delegate = null;

    try {
      Class<?> clazz = view.getClass();

      while(clazz != AbsListView.class) {
        clazz = clazz.getSuperclass();
      }

      Field listenerField = clazz.getDeclaredField(LISTENER_FIELD_NAME);
      listenerField.setAccessible(true);
      delegate = (OnScrollListener)listenerField.get(view);

    } catch(Exception e) {
      getLogger().error(e, null);
    }

    return delegate;
  }

  public static ToggleInjection wrap(AbsListView view, OneInteractionElementsPath oneInteractionElementsPath,
                                     String interactionPath,
                                     ElementItem collectionViewElement,
                                     ArrayMap elementsPathArray) {
    OnScrollListener delegate = extractDelegate(view);
    // If this handler is already installed, it is rebound to the new element and map rather than
    // wrapped a second time.
    ListScrollHandlerInternal listScrollHandlerInternal = delegate instanceof ListScrollHandlerInternal ? (ListScrollHandlerInternal)delegate : null;

    if(listScrollHandlerInternal != null) {
      listScrollHandlerInternal.onScreenReparsed(collectionViewElement, elementsPathArray);
    } else {
      listScrollHandlerInternal = new ListScrollHandlerInternal(interactionPath, oneInteractionElementsPath, delegate, view, collectionViewElement,
        elementsPathArray);
      view.setOnScrollListener(listScrollHandlerInternal);
    }

    return listScrollHandlerInternal;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    if(!loopbackDetector.checkForAccidentLoopback()) {

      if(delegate != null) {
        delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
      }

      // An empty list returns before the stored positions change, so the next non-empty scroll is
      // measured against the last non-empty range.
      if(totalItemCount == 0) {
        return;
      }

      int first = view.getFirstVisiblePosition();
      int last = view.getLastVisiblePosition();
      // Example: the range moves from 3..8 to 5..10, giving topDelta 2 (removes 4, 3) and
      // bottomDelta 2 (adds 10, 9). While disabled, only prevFirst and prevLast are updated.
      int topDelta = first - prevFirst;
      int bottomDelta = last - prevLast;
      prevFirst = first;
      prevLast = last;
      if(isEnabled()) {
        // A jump past a full screen adds at most the visible count; removals keep the full delta.
        int visibleCount = last - first + 1;
        if(topDelta < 0) {
          topDelta = Math.max(-visibleCount, topDelta);
        }
        if(bottomDelta > 0) {
          bottomDelta = Math.min(visibleCount, bottomDelta);
        }
        handleViewScroll(view, first, last, topDelta, bottomDelta);
      }
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    if(delegate != null && !loopbackDetector.checkForAccidentLoopback()) {
      delegate.onScrollStateChanged(view, scrollState);
    }
  }
}
