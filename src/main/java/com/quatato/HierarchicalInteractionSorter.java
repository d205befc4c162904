package com.quatato;

import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Orders interaction views by how many of the other interaction views
 * are their ancestors, the least nested first.
 */
public class HierarchicalInteractionSorter implements InteractionsSorter {
    private static final String TAG = "InteractionSorter";
    private final static boolean DEBUG = true;
    private final static int PROCESSED = -1;

    /**
     * Checks whether two interaction views of the same nesting depth are out of order:
     * walking up at most {@code distance} levels, they should be swapped when their
     * common parent holds the second one before the first one.
     *
     * @param interaction1 the view currently placed first
     * @param interaction2 the view currently placed second
     * @param distance how many levels to walk up at most
     * @return true if the two views should be swapped
     */
    private static boolean shouldSwapInteractions(View interaction1, View interaction2, int distance) {

        View currentInteraction1 = interaction1;
        View currentInteraction2 = interaction2;

        // With distance 0 the loop never runs, so views without an interaction ancestor are never
        // swapped and keep their input order.
        for (int i =0; i < distance; i++) {
            if (currentInteraction1.getParent() == currentInteraction2.getParent()) {

                ViewGroup commonParent = ((ViewGroup) currentInteraction1.getParent());
                int indexOfView1 = commonParent.indexOfChild(currentInteraction1);
                int indexOfView2 = commonParent.indexOfChild(currentInteraction2);

                return indexOfView2 < indexOfView1;
            }

            currentInteraction1 = (View) currentInteraction1.getParent();
            currentInteraction2 = (View) currentInteraction2.getParent();
        }

        // no common parent within the given distance
        return false;
    }


    /**
     * The swap step reorders the caller's list in place. The result is a fixed-size list from
     * Arrays.asList. Null or empty input yields an immutable empty list.
     */
    @Override
    public List<View> sortInteractionViews(List<View> interactionViews) {
        if (interactionViews == null || interactionViews.size() == 0) {
            return Collections.emptyList();
        }

        int size = interactionViews.size();
        View[] returnArray = new View[size];
        int[] distances = new int[interactionViews.size()];
        int maxDistance;

        for (int i =0; i < interactionViews.size(); i++) {
            View currentView = interactionViews.get(i);
            int distance = 0;
            // Counts the other interaction views among the ancestors, stopping below the root
            // view. If A contains B and B contains C, the distances are 0, 1 and 2.
            while (currentView.getParent() != null && currentView.getParent() instanceof View) {
                if (currentView.getRootView() == currentView.getParent()) break; // dont want to consider distance to root
                currentView = (View) currentView.getParent();
                for (int j = 0; j < interactionViews.size(); j++) {
                    if (j != i && interactionViews.get(j) == currentView) {
                        distance++;
                        break;
                    }
                }
            }
            if (distance > 0) {
                distances[i] = distance;
            }


            // swap earlier views of the same depth that come later in their common parent
            for (int k = 0; k < i; k++) {
                // Only earlier views with an equal distance are compared, so the distances array
                // needs no swap to stay in step.
                if (distances[k] == distances[i] && shouldSwapInteractions(interactionViews.get(k), interactionViews.get(i), distances[k])) {
                    // swap them
                    View interaction1 = interactionViews.get(i);
                    interactionViews.set(i, interactionViews.get(k));
                    interactionViews.set(k, interaction1);
                }
            }
        }

        int insertionIndex = 0;
        maxDistance = distances[0];
        for (int i = 0; i < distances.length; i++) {
            if (distances[i] > maxDistance) {
                maxDistance = distances[i];
            }
        }

        // Fills the array from the back, highest distance first. Scanning indices backwards keeps
        // the input order within one distance. With distances [0,2,1], index 1 goes to slot 2,
        // index 2 to slot 1 and index 0 to slot 0.
        while (maxDistance >= 0) {
            // process the max distance first
            for (int i = distances.length - 1; i >= 0; i--) {
                int distance = distances[i];

                if (distance == PROCESSED || distance != maxDistance) {
                    continue;
                }

                returnArray[size - 1 - insertionIndex] = interactionViews.get(i);
                // PROCESSED (-1) marks a view as placed. It never equals maxDistance, which stays
                // at 0 or above inside the loop.
                distances[i] = PROCESSED;
                insertionIndex++;
            }
            maxDistance--;
        }

        return Arrays.asList(returnArray);
    }


}
