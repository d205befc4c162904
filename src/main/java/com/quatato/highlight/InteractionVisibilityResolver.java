/*
 * Decides which interaction views on the current screen get a highlight and which count as
 * available. getSortedRegion filters the views, sorts them and wraps them in regions. It then
 * clears the highlight flag of any region fully covered by an opaque region in front of it, and of
 * any parent group whose children are all interactions themselves. getAvailableInteractions and
 * getSortedRegionForHighlight both start from that result and add rules about trackable elements,
 * activity action bars and WebViews. All decisions live in each region's needDrawHighlight flag
 * and the static alpha threshold.
 */
package com.quatato.highlight;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quatato.HierarchicalInteractionSorter;
import com.quatato.InteractionIdHelper;
import com.quatato.OneInteractionElementsPath;
import com.quatato.utils.OneViewUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InteractionVisibilityResolver {

    /**
     * A background alpha strictly above this value makes a region count as opaque, both when
     * hiding covered regions and in isTransparentRegionVisible; the field is mutable and visible
     * to the package.
     */
    static int BACKGROUND_LAYOUT_ALPHA_THRESHOLD = 90;

    private InteractionVisibilityResolver() {

    }

    /**
     * Finds intersections of every pair of the given regions.
     */
    private static ArrayList<Intersection> findRegionsIntersections(List<InteractionRegion> regions) {
        // Pairs are taken with i < j, so n regions give n*(n-1)/2 entries (4 regions give 6), and
        // fewer than two regions give an empty list; pairs that do not overlap are still added and
        // the caller skips them.
        ArrayList<Intersection> intersections = new ArrayList<>();

        for (int i = 0; i < regions.size() - 1; ++i) {
            for (int j = i + 1; j < regions.size(); ++j) {

                Intersection intersection =
                        Intersection.calculateRegionsIntersection(regions.get(i), regions.get(j));
                intersections.add(intersection);

            }
        }

        return intersections;
    }

    /**
     * Gets all available interactions.
     * An interaction is available when its region is highlighted and contains trackable or
     * collection view elements, when it is an activity interaction whose action bar contains
     * trackable elements, or when its view is a WebView.
     *
     * @return a set with interactions paths -- available interactions
     */
    public static Set<String> getAvailableInteractions(Activity activity, List<View> interactions) {
        Set<String> availableInteractions = new HashSet<>();

        // Regions come from getSortedRegion, so covered regions and parent-only regions already
        // have their highlight cleared before the checks below.
        List<InteractionRegion> sortedRegions = getSortedRegion(activity, interactions);

        for (int i = 0; i < sortedRegions.size(); ++i) {
            String interactionPath = InteractionIdHelper
                    .getDefinedInteractionPath(sortedRegions.get(i).getRegionView());

            // The first rule that matches wins: a highlighted region with trackable or collection
            // elements; else an activity interaction whose action bar has trackable elements; else
            // a WebView. A region matching none of these is left out.
            if (sortedRegions.get(i).needDrawHighlight()
                    && (OneInteractionElementsPath.interactionContainsTrackableElements(
                    interactionPath, sortedRegions.get(i).getRegionView())
                    || OneInteractionElementsPath.interactionContainsCollectionViewElements(
                    sortedRegions.get(i).getRegionView()))) {
                availableInteractions.add(interactionPath);
            } else if (OneInteractionElementsPath
                    .isActivityInteraction(activity, interactionPath)) {
                View actionBar = ActionBarFinder
                        .findActionBar(activity, sortedRegions.get(i).getRegionView());
                if (OneInteractionElementsPath.interactionContainsTrackableElements("", actionBar)) {
                    availableInteractions.add(interactionPath);
                }
            } else if (sortedRegions.get(i).getRegionView() instanceof WebView) {
                availableInteractions.add(interactionPath);
            }
        }

        return availableInteractions;
    }

    public static List<InteractionRegion> getSortedRegion(Activity currentActivity, List<View> interactions) {
        // filterInteractions removes entries from the list it is given, so the caller's list is
        // shortened as well.
        List<View> filteredInteractions =
                TransparentInteractionsFilter.filterInteractions(currentActivity, interactions);
        List<InteractionRegion> regionList =
                InteractionRegion.createRegions(
                        new HierarchicalInteractionSorter().sortInteractionViews(filteredInteractions));

        // Covering is resolved first; the parent rule then looks only at regions still flagged, so
        // it skips any region already hidden here.
        resolveRegionVisibility(regionList);
        resolveParentInteractionVisibility(regionList);

        return regionList;
    }

    public static List<InteractionRegion> getSortedRegionForHighlight(Activity currentActivity, List<View> interactions) {
        List<InteractionRegion> regionList = getSortedRegion(currentActivity, interactions);
        for (int i = 0; i < regionList.size(); ++i) {
            String interactionPath = InteractionIdHelper
                    .getDefinedInteractionPath(regionList.get(i).getRegionView());

            // Regions already highlighted with trackable elements keep their flag. For the rest,
            // an activity interaction is switched on when its action bar has trackable elements
            // and otherwise keeps its current flag. Any other region is highlighted only if it is
            // a WebView. Collection elements are not checked here, unlike in
            // getAvailableInteractions.
            if (!regionList.get(i).needDrawHighlight()
                    || !OneInteractionElementsPath.interactionContainsTrackableElements(
                    interactionPath, regionList.get(i).getRegionView())) {
                if (OneInteractionElementsPath
                        .isActivityInteraction(currentActivity, interactionPath)) {
                    View actionBar = ActionBarFinder
                            .findActionBar(currentActivity, regionList.get(i).getRegionView());
                    if (OneInteractionElementsPath.interactionContainsTrackableElements("", actionBar)) {
                        regionList.get(i).setDrawHighlight(true);
                    }
                } else {
                    boolean drawHighlight = regionList.get(i).getRegionView() instanceof WebView;
                    regionList.get(i).setDrawHighlight(drawHighlight);
                }
            }
        }
        return regionList;
    }

    static boolean isTransparentRegionVisible(InteractionRegion region) {
        // The comparison is strict, so alpha 90 counts as transparent and 91 as visible.
        return region.getBackgroundColorAlpha() > BACKGROUND_LAYOUT_ALPHA_THRESHOLD;
    }

    private static void resolveParentInteractionVisibility(List<InteractionRegion> sortedRegions) {
        for (int i = 0; i < sortedRegions.size(); i++) {
            InteractionRegion interactionRegion = sortedRegions.get(i);
            View interactionView = interactionRegion.getRegionView();
            if (interactionView instanceof ViewGroup) {
                ViewGroup interactionViewGroup = (ViewGroup) interactionView;
                int childCount = interactionViewGroup.getChildCount();
                // Only ViewGroups that are still flagged and have children are re-evaluated; empty
                // groups and views that are not groups keep their flag.
                if (!(interactionRegion.needDrawHighlight() && childCount != 0)) {
                    continue;
                }

                boolean drawHighlight = false;
                for (int j = 0; j < childCount; j++) {
                    View childView = interactionViewGroup.getChildAt(j);
                    boolean thisInteractionPath = InteractionIdHelper.getDefinedInteractionPath(childView) != null;
                    boolean singleChild = childView instanceof ViewGroup
                            && ((ViewGroup) childView).getChildCount() == 1
                            && InteractionIdHelper.getDefinedInteractionPath(((ViewGroup) childView).getChildAt(0)) != null;
                    // The group stays highlighted only if some child has no defined interaction
                    // path and is not a group wrapping exactly one child that has one. A group
                    // whose two children are both defined interactions turns off; a group with one
                    // plain child that has no path stays on.
                    if (!thisInteractionPath) {
                        drawHighlight = drawHighlight || !singleChild;
                    }
                }
                interactionRegion.setDrawHighlight(drawHighlight);
            }
        }
    }

    /**
     * Resolves Regions drawing (visibility) changes them in accordance with their place in display.
     * Cases when one Region's in front of another.
     * Cases when one Region covers another (overlaps with 100% coverage.)
     */
    static void resolveRegionVisibility(List<InteractionRegion> sortedRegionList) {

        List<Intersection> intersections = findRegionsIntersections(sortedRegionList);

        for (int i = 0; i < intersections.size(); i++) {
            Intersection intersection = intersections.get(i);
            if (!intersection.isOverlap()) {
                continue;
            }

            InteractionRegion firstRegion = intersection.getRegion1();
            InteractionRegion secondRegion = intersection.getRegion2();
            boolean isSecondFront = false;

            // This is true when neither region lies wholly inside the overlap. Only full
            // containment of one region in the other can hide anything, so such pairs are skipped.
            boolean anyRegionCovers = intersection.getRegion1IntersectionAreaPercent() < 100 && intersection.getRegion2IntersectionAreaPercent() < 100;

            if (anyRegionCovers) {
                continue;
            }

            // isOver is asked only whether the second view is over the first; the branch for
            // hiding the second region uses the negation of this result rather than a separate
            // check.
            isSecondFront = OneViewUtils.forView(secondRegion.getRegionView()).isOver(firstRegion.getRegionView());

            //hide a region that is fully covered by an opaque region in front of it
            if (intersection.getRegion1IntersectionAreaPercent() == 100f
                    && isSecondFront
                    && secondRegion.getBackgroundColorAlpha() > BACKGROUND_LAYOUT_ALPHA_THRESHOLD) {
                // Example: region1 is 100x100 inside a 200x200 region2 that is over it with alpha
                // 200, so region1's share is 100 and region1 is hidden; with alpha 90 it would
                // stay.
                firstRegion.setDrawHighlight(false);
            } else if (intersection.getRegion2IntersectionAreaPercent() == 100f
                    && !isSecondFront
                    && firstRegion.getBackgroundColorAlpha() > BACKGROUND_LAYOUT_ALPHA_THRESHOLD) {
                // Mirror case: region2 lies wholly inside region1, region2 is not over region1,
                // and region1's alpha is above the threshold.
                secondRegion.setDrawHighlight(false);
            }
        }
    }
}
