/*
 * Turns a change in a collection view's visible range into lists of positions that entered or left
 * the view. It passes each position to a list-view elements handler, bound to the current
 * collection element and its children map. A subclass computes the top and bottom deltas and calls
 * handleViewScroll. onScreenReparsed swaps in a new element and map without rebuilding the
 * handler. The enabled flag starts false, changes only through enable and disable, and is left for
 * subclasses to check through isEnabled.
 */
package com.zalbetia.mxo.internal.legacy.scrollhandlers;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import com.zalbetia.mxo.internal.legacy.OneInteractionElementsPath;
import com.zalbetia.mxo.internal.legacy.ToggleInjection;
import com.zalbetia.mxo.internal.legacy.utils.ElementItem;
import com.zalbetia.mxo.internal.legacy.utils.ElementPathHelper;
import com.zalbetia.mxo.internal.logging.Logger;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorCommonDeclarationsKt;

import java.util.Arrays;

public abstract class AbstractCollectionViewScrollHandler implements ToggleInjection {
  private static final String TAG = "AbstractCollectionViewScrollHandler: ";

  private AbsListViewViewElementsHandler absListViewViewElementsHandler;
  private ElementItem collectionViewElement;
  private ArrayMap elementsPathArray;
  private boolean enabled;

  AbstractCollectionViewScrollHandler(String interactionPath, OneInteractionElementsPath oneInteractionElementsPath,
                                      ElementItem collectionViewElement, ArrayMap elementsPathArray) {
    this.collectionViewElement = collectionViewElement;
    this.elementsPathArray = elementsPathArray;
    absListViewViewElementsHandler = new AbsListViewViewElementsHandler(interactionPath, oneInteractionElementsPath);
  }

  /**
   * Gives the positions that entered at the bottom, counting down from the new last visible one;
   * vertical must be non-negative. Example: vertical 2, lastVisible 10 gives [10, 9].
   */
  static int[] calculateBottomAdded(int vertical, int lastVisible) {
    int[] add = new int[vertical];

    for(int i = 0; i < vertical; ++i) {
      add[i] = lastVisible - i;
    }

    return add;
  }

  /**
   * For a negative delta, gives the positions just below the new last visible one that left the
   * view. Example: vertical -2, lastVisible 8 gives [9, 10].
   */
  static int[] calculateBottomRemoved(int vertical, int lastVisible) {
    int[] add = new int[Math.abs(vertical)];

    for(int i = 0; i < add.length; ++i) {
      add[i] = lastVisible + i + 1;
    }

    return add;
  }

  /**
   * For a negative delta, gives the positions that entered at the top, counting up from the new
   * first visible one. Example: vertical -2, firstVisible 5 gives [5, 6].
   */
  static int[] calculateTopAdded(int vertical, int firstVisible) {
    int[] add = new int[Math.abs(vertical)];

    for(int i = 0; i < add.length; ++i) {
      add[i] = firstVisible + i;
    }

    return add;
  }

  /**
   * Gives the positions just above the new first visible one that left the view; vertical must be
   * non-negative. Example: vertical 2, firstVisible 5 gives [4, 3].
   */
  static int[] calculateTopRemoved(int vertical, int firstVisible) {
    int[] add = new int[vertical];

    for(int i = 0; i < add.length; ++i) {
      add[i] = firstVisible - i - 1;
    }

    return add;
  }

  protected static Logger getLogger() {
    return ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance());
  }

  /**
   * The child view is found by turning the adapter position into a child index: subtract the first
   * visible position, then add headerCount. With first 5 and header 0, position 9 maps to child 4.
   * A null array means no change on this edge.
   */
  private void processingBottomAdded(ViewGroup root, int[] add, int firstVisibleItem, int headerCount) {
    if(add != null) {
      for(int i = 0; i < add.length; ++i) {
        absListViewViewElementsHandler.collectionItemAdded(collectionViewElement, root.getChildAt(add[i] - firstVisibleItem + headerCount), add[i], elementsPathArray,
          collectionViewElement.getViewInformation().getShortName(), ElementPathHelper.getViewNameFromShortName(collectionViewElement.getViewInformation().getShortName()));
      }

      getLogger().debug(null, () -> TAG + "Items added bottom " + Arrays.toString(add));
    }

  }

  /**
   * Each position is removed through the elements handler, which skips positions with no recorded
   * child.
   */
  private void processingBottomRemoved(int[] remove) {
    if(remove != null) {
      for(int i = 0; i < remove.length; ++i) {
        absListViewViewElementsHandler.collectionItemRemoved(collectionViewElement, remove[i], elementsPathArray);
      }

      getLogger().debug(null, () -> TAG + "Items removed bottom " + Arrays.toString(remove));
    }

  }

  private void processingTopAdded(ViewGroup root, int[] add, int firstVisibleItem, int headerCount) {
    if(add != null) {
      for(int i = 0; i < add.length; ++i) {
        absListViewViewElementsHandler.collectionItemAdded(collectionViewElement, root.getChildAt(add[i] - firstVisibleItem + headerCount), add[i], elementsPathArray,
          collectionViewElement.getViewInformation().getShortName(), ElementPathHelper.getViewNameFromShortName(collectionViewElement.getViewInformation().getShortName()));
      }

      getLogger().debug(null, () -> TAG + "Items added top " + Arrays.toString(add));
    }

  }

  private void processingTopRemoved(int[] remove) {
    if(remove != null) {
      for(int i = 0; i < remove.length; ++i) {
        absListViewViewElementsHandler.collectionItemRemoved(collectionViewElement, remove[i], elementsPathArray);
      }

      getLogger().debug(null, () -> TAG + "Items removed top " + Arrays.toString(remove));
    }

  }

  @Override
  public void disable() {
    enabled = false;
  }

  @Override
  public void enable() {
    enabled = true;
  }

  /**
   * A positive topDelta means rows left at the top, and a negative one means rows entered. For
   * bottomDelta the signs are reversed. A zero delta leaves its array null, so that edge is
   * skipped.
   */
  void handleViewScroll(ViewGroup root, int firstVisibleItem, int lastVisibleItem, int topDelta, int bottomDelta) {
    int[] removedTop = null;
    int[] removedBottom = null;
    int[] addedTop = null;
    int[] addedBottom = null;

    if(topDelta > 0) {
      removedTop = calculateTopRemoved(topDelta, firstVisibleItem);
    } else if(topDelta < 0) {
      addedTop = calculateTopAdded(topDelta, firstVisibleItem);
    }

    if(bottomDelta > 0) {
      addedBottom = calculateBottomAdded(bottomDelta, lastVisibleItem);
    } else if(bottomDelta < 0) {
      removedBottom = calculateBottomRemoved(bottomDelta, lastVisibleItem);
    }

    // Removals run before additions, so items that left the view are dropped from the children map
    // before new items are parsed into it.
    processingTopRemoved(removedTop);
    processingBottomRemoved(removedBottom);
    // The header count is passed as zero here, so child indexes are offsets from firstVisibleItem
    // alone.
    processingTopAdded(root, addedTop, firstVisibleItem, 0);
    processingBottomAdded(root, addedBottom, firstVisibleItem, 0);
  }

  protected boolean isEnabled() {
    return enabled;
  }

  /**
   * Rebinds to the freshly parsed element and children map; the elements handler and the enabled
   * flag are kept.
   */
  void onScreenReparsed(ElementItem collectionViewElement, ArrayMap elementsPathArray) {
    this.collectionViewElement = collectionViewElement;
    this.elementsPathArray = elementsPathArray;
  }
}
