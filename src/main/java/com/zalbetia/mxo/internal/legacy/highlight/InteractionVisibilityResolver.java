/*
 * Decides which interaction views on screen get highlighted. getSortedRegion filters out
 * transparent interactions, sorts the rest hierarchically, wraps them as regions, clears the flag
 * of regions fully covered by a nearly opaque region above them, then recomputes the flag for view
 * groups from their direct children. getAvailableInteractions turns the resolved regions into a
 * set of interaction paths that pass element checks, and getSortedRegionForHighlight adjusts the
 * same flags for drawing.
 */
package com.zalbetia.mxo.internal.legacy.highlight;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalbetia.mxo.internal.legacy.HierarchicalInteractionSorter;
import com.zalbetia.mxo.internal.legacy.OneInteractionElementsPath;
import com.zalbetia.mxo.internal.legacy.utils.OneViewUtils;
import com.zalbetia.mxo.internal.runtime.InteractionIdHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InteractionVisibilityResolver {

    /**
     * Percent on the getBackgroundColorAlpha scale; a region must exceed it, which for a solid
     * color means an alpha of 233 or more (232 * 100 / 255 = 90).
     */
    static int BACKGROUND_LAYOUT_ALPHA_THRESHOLD = 90;

    private InteractionVisibilityResolver() {
    }

    /**
     * Empty set when either argument is null; paths are gathered in a set, so regions sharing a
     * path add it once.
     */
    public static Set<String> getAvailableInteractions(Activity activity, List<View> allChildViews) {

        Set<String> availableInteractions = new HashSet<>();

        if (activity == null || allChildViews == null) {
            return availableInteractions;
        }

        List<InteractionRegion> regions = getSortedRegion(activity, allChildViews);

        for (int i = 0; i < regions.size(); i++) {
            String interactionToHighlight = InteractionIdHelper.getDefinedInteractionPath(
                    regions.get(i).getRegionView());
            // First case: the region is still flagged and has trackable or collection view
            // elements.
            if (regions.get(i).needDrawHighlight() && (OneInteractionElementsPath
                    .interactionContainsTrackableElements(interactionToHighlight,
                            regions.get(i).getRegionView()) || OneInteractionElementsPath
                    .interactionContainsCollectionViewElements(regions.get(i).getRegionView()))) {
                availableInteractions.add(interactionToHighlight);
            } else if (OneInteractionElementsPath
                    .isActivityInteraction(activity, interactionToHighlight)
                    && OneInteractionElementsPath
                    .interactionContainsTrackableElements("",
                            ActionBarFinder.findActionBar(activity,
                                    regions.get(i).getRegionView()))) {
                // Second case: an activity-level interaction whose action bar has trackable
                // elements, whatever the region's flag.
                availableInteractions.add(interactionToHighlight);
            } else if (OneInteractionElementsPath
                    .viewContainsWebViewElements(regions.get(i).getRegionView())) {
                // Third case: any region whose view holds web view elements, again regardless of
                // the flag.
                availableInteractions.add(interactionToHighlight);
            }
        }

        return availableInteractions;
    }

    /**
     * Order matters: the overlap step runs first, and the parent step skips regions it already
     * cleared, so the parent step can only keep a flag or turn it off.
     */
    public static List<InteractionRegion> getSortedRegion(Activity activity, List<View> allChildViews) {
        List<View> allChildViewsWithoutTransparent = TransparentInteractionsFilter
                .filterInteractions(activity, allChildViews);

        HierarchicalInteractionSorter sorter = new HierarchicalInteractionSorter();
        List<InteractionRegion> regions = InteractionRegion
                .createRegions(sorter.sortInteractionViews(allChildViewsWithoutTransparent));

        resolveRegionVisibility(regions);
        resolveParentInteractionVisibility(regions);
        return regions;
    }

    /**
     * Flagged regions with trackable elements stay as they are. Activity interactions are flagged
     * when their action bar has trackable elements and are otherwise left unchanged. Every other
     * region ends up flagged only if its view is a WebView.
     */
    public static List<InteractionRegion> getSortedRegionForHighlight(Activity activity, List<View> allChildViews) {
        List<InteractionRegion> regions;
        regions = getSortedRegion(activity, allChildViews);

        for (int i = 0; i < regions.size(); i++) {
            String interactionToHighlight = InteractionIdHelper
                    .getDefinedInteractionPath(regions.get(i).getRegionView());
            if (regions.get(i).needDrawHighlight() && OneInteractionElementsPath
                    .interactionContainsTrackableElements(interactionToHighlight,
                            regions.get(i).getRegionView())){
                continue;
            }
            if (OneInteractionElementsPath
                    .isActivityInteraction(activity, interactionToHighlight)) {
                if(OneInteractionElementsPath
                        .interactionContainsTrackableElements("",
                                ActionBarFinder.findActionBar(activity,
                                        regions.get(i).getRegionView()))) {
                    regions.get(i).setDrawHighlight(true);
                }
            }
            else {
                regions.get(i).setDrawHighlight(regions.get(i).getRegionView() instanceof WebView);
            }
        }
        return regions;
    }

    /**
     * A flagged group with children stays flagged only if some direct child is neither a defined
     * interaction nor a group wrapping exactly one defined interaction. For example, a group whose
     * children are all defined interactions ends up unflagged.
     */
    private static void resolveParentInteractionVisibility(List<InteractionRegion> regions){

        for(int i = 0; i < regions.size(); i++){
            InteractionRegion currentRegion = regions.get(i);
            if(currentRegion.getRegionView() instanceof ViewGroup){
                ViewGroup currentView = (ViewGroup) currentRegion.getRegionView();
                int childCount = currentView.getChildCount();
                if(!currentRegion.needDrawHighlight() || childCount == 0){
                    continue;
                }
                boolean hideFlag = false;
                for(int j = 0; j < childCount; j++){
                    View currentChild = currentView.getChildAt(j);
                    boolean isDefinedInteraction = InteractionIdHelper.getDefinedInteractionPath(currentChild)!= null;
                    if(isDefinedInteraction){
                        continue;
                    }
                    boolean isSingleDefInteractionWrapper = false;
                    if(currentChild instanceof ViewGroup) {
                        ViewGroup currentChildGroup = (ViewGroup) currentChild;
                        isSingleDefInteractionWrapper = currentChildGroup.getChildCount() == 1
                                && InteractionIdHelper.getDefinedInteractionPath(
                                                currentChildGroup.getChildAt(0)) != null;

                    }
                    // Once set, the flag stays true for the rest of the child loop.
                    if(hideFlag || !isSingleDefInteractionWrapper){
                        hideFlag = true;
                    }
                }
                currentRegion.setDrawHighlight(hideFlag);

            }

        }
    }

    /**
     * Only pairs where at least one region sits fully in the intersection are considered. The
     * fully covered region loses its flag when the other one is drawn over it and its background
     * percent exceeds the threshold.
     */
    static void resolveRegionVisibility(List<InteractionRegion> regions) {
        List<Intersection> intersections = findRegionsIntersections(regions);
        for (int i = 0; i < intersections.size(); i++) {
            final Intersection currentIntersection = intersections.get(i);
            if (currentIntersection.isOverlap()) {
                final InteractionRegion region1 = currentIntersection.getRegion1();
                final InteractionRegion region2 = currentIntersection.getRegion2();

                final boolean isRegion2OverRegion1;
                if (currentIntersection.getRegion1IntersectionAreaPercent() < 100
                        && currentIntersection.getRegion2IntersectionAreaPercent() < 100) {
                    continue;
                } else {
                    // isOver decides which of the two views lies on top.
                    OneViewUtils oneViewUtils = OneViewUtils.forView(
                            region2.getRegionView());
                    isRegion2OverRegion1 = oneViewUtils
                            .isOver(region1.getRegionView());
                }

                if (currentIntersection.getRegion1IntersectionAreaPercent() == 100 &&
                        (isRegion2OverRegion1)) {
                    if (region2.getBackgroundColorAlpha() > BACKGROUND_LAYOUT_ALPHA_THRESHOLD) {
                        region1.setDrawHighlight(false);
                    }
                } else if (currentIntersection.getRegion2IntersectionAreaPercent() == 100 &&
                        (!isRegion2OverRegion1)) {

                    if (region1.getBackgroundColorAlpha() > BACKGROUND_LAYOUT_ALPHA_THRESHOLD) {
                        region2.setDrawHighlight(false);
                    }
                }
            }
        }
    }

    /**
     * Builds one intersection per unordered pair, with region1 always earlier in the sorted order;
     * 4 regions give 6 entries, and 0 or 1 regions give none.
     */
    private static ArrayList<Intersection> findRegionsIntersections(
            List<InteractionRegion> regions) {

        ArrayList<Intersection> intersectionResults = new ArrayList<>();

        for (int i = 0; i < regions.size() - 1; i++) {
            for (int j = i + 1; j < regions.size(); j++) {

                Intersection isection = Intersection.calculateRegionsIntersection(regions.get(i),
                        regions.get(j));
                intersectionResults.add(isection);
            }
        }

        return intersectionResults;
    }

    /**
     * Same opacity test that resolveRegionVisibility applies to the covering region.
     */
    static boolean isTransparentRegionVisible(InteractionRegion currentRegionToCheck) {
        return currentRegionToCheck.getBackgroundColorAlpha() > BACKGROUND_LAYOUT_ALPHA_THRESHOLD;
    }
}
