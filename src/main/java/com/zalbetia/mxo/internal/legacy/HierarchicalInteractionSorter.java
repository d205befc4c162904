package com.zalbetia.mxo.internal.legacy;

import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link InteractionsSorter} that sorts the {@link View} based on their position
 * and depth in the view hierarchy.
 *
 */
public class HierarchicalInteractionSorter implements InteractionsSorter {
    /**
     * Ranks are never negative, so -1 cannot clash with a real rank.
     */
    private static final int PROCESSED = -1;

    /** List of View to sort and return. */
    @Override
    public List<View> sortInteractionViews(List<View> interactionViews) {
        // Null or empty input gives an immutable empty list.
        if (interactionViews == null || interactionViews.size() == 0) {
            return Collections.emptyList();
        }

        final View[] sortedViews = new View[interactionViews.size()];
        final int viewCount = interactionViews.size();
        final int[] rankedViews = new int[viewCount];
        int processed = 0;

        // Find the depth rank of each view.
        for (int i = 0; i < interactionViews.size(); i++) {
            View view = interactionViews.get(i);
            // The rank is the number of other listed views that are ancestors of this one, walking
            // up to but not including the root. For example, with A containing B, A has rank 0 and
            // B has rank 1.
            while (view.getParent() != null && view.getParent() instanceof View && view.getRootView() != view.getParent()) {
                view = (View) view.getParent();
                for (int j = 0; j < interactionViews.size(); j++) {
                    if (j == i) {
                        continue;
                    }
                    if (interactionViews.get(j) == view) {
                        rankedViews[i]++;
                        break;
                    }
                }
            }

            // Check for induced order
            for (int j = 0; j < i; j++) {
                // Only earlier views of equal rank are compared. The swap changes the caller's
                // list in place, so it must support set(). rankedViews needs no swap because both
                // ranks are equal.
                if (rankedViews[j] == rankedViews[i]) {
                    // If interactionViews should be swapped
                    if (shouldSwapInteractions(interactionViews.get(j), interactionViews.get(i), rankedViews[j])) {
                        // Swap the views
                        View tmp = interactionViews.get(i);
                        interactionViews.set(i, interactionViews.get(j));
                        interactionViews.set(j, tmp);
                    }
                }
            }
        }

        // Sort the Interaction Views based on ranks
        int maxRank = rankedViews[0];
        for (int i = 0; i < viewCount; i++) {
            if (rankedViews[i] > maxRank) {
                maxRank = rankedViews[i];
            }
        }
        // Go through ranked views, from the deepest rank down
        int currentRow = maxRank;
        // The output is filled from the end: the deepest rank goes last, and within a rank the
        // list order is kept. For example, ranks [0,1,0] for [A,B,C] give [A,C,B].
        while (currentRow >= 0) {
            // Go backwards to order most recently created Views first
            for (int i = viewCount - 1; i >= 0; i--) {
                // If the rank has been processed already
                if (rankedViews[i] == PROCESSED) {
                    continue;
                }
                // If the ranks match
                if (rankedViews[i] == currentRow) {
                    sortedViews[viewCount - 1 - processed] = interactionViews.get(i);
                    processed++;
                    rankedViews[i] = PROCESSED;
                }
            }
            currentRow--;
        }

        // The returned list is fixed-size and backed by the array.
        return Arrays.asList(sortedViews);
    }

    /**
     * Checks to see if the views should be swapped in terms of their depth in the heirarchy. Looks
     * up the heirarchy for at most |depth| levels starting with child views. If view 2 should be
     * above view1 in terms of depth we should return true.
     *
     * @param view1   - first view.
     * @param view2   - second view.
     * @param maxHeirarchyLevels - the maximum number of heirarchical levels that we will search.
     * @return boolean that indicates whether the views can be swapped or not.
     */
    private static boolean shouldSwapInteractions(
            final View view1, final View view2, int maxHeirarchyLevels) {
        View firstViewParent = view1;
        View secondViewParent = view2;

        // With a rank of 0 the loop does not run, so top-level views are never swapped.
        for (int level = 0; level < maxHeirarchyLevels; level++) {
            // Assume that two interactionViews have common ancestor
            if (firstViewParent.getParent() == secondViewParent.getParent()) {
                final ViewGroup commonAncestor = (ViewGroup) firstViewParent.getParent();
                final int firstViewAncestorLevel =
                        commonAncestor.indexOfChild(firstViewParent);
                final int secondViewAncestorLevel =
                        commonAncestor.indexOfChild(secondViewParent);

                // Returns true when view2 comes earlier among the shared parent's children.
                return secondViewAncestorLevel < firstViewAncestorLevel;
            }

            firstViewParent = (View) firstViewParent.getParent();
            secondViewParent = (View) secondViewParent.getParent();
        }
        return false;
    }
}
