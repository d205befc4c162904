package com.zalbetia.mxo.internal.legacy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalbetia.mxo.internal.legacy.highlight.InteractionRegion;
import com.zalbetia.mxo.internal.legacy.highlight.InteractionVisibilityResolver;
import com.zalbetia.mxo.internal.runtime.InteractionIdHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Finds interaction views in an activity and reports added or removed views through the inherited
 * setInteractionOnScreen() and removeInteraction().
 */
public class ViewInteractionViewDetector extends InteractionViewDetectorBaseImpl {

    Activity activity;

    public ViewInteractionViewDetector(@NonNull Activity activity, @NonNull InteractionLifecycleCallback callback) {
        super(callback);
        this.activity = activity;
    }

    protected List<View> getViewInteractionsOnScreen() {

        ViewInteractionTracer viewInteractionTracer = new ViewInteractionTracer();
        Map<String, View> interactionViewMap = viewInteractionTracer.findInteractionsOnScreenWithView(activity);

        List<View> viewList = new ArrayList<>();

        // The map holds one view per path, so the list has no two views with the same path.
        for (Map.Entry<String, View> entry : interactionViewMap.entrySet()) {
            viewList.add(entry.getValue());
        }

        return viewList;
    }

    private void searchForInteractionAlreadyInUiStructure(@NonNull Activity activity) {
        // Start collecting view which should be placed where root is ContentFrame from
        // activity.
        // Get all interactions from rootContent.
        final List<InteractionRegion> regions = InteractionVisibilityResolver.getSortedRegion(activity,
            getViewInteractionsOnScreen() // Include nested interactions
        );

        // needs to start from end to follow interactions stack.
        for (int i = regions.size() - 1; i >= 0; i--) {
            final String interactionPath = InteractionIdHelper.getDefinedInteractionPath(regions.get(i).getRegionView());
            setInteractionOnScreen(interactionPath, regions.get(i).getRegionView());
        }
    }

    private void processNestedInteractions(View view) {
        // If the view is a ViewGroup, findInteractionsInView() also returns the view itself when
        // it has a path. isViewAddedToScreen() then passes that view to setInteractionOnScreen() a
        // second time.
        ViewInteractionTracer viewInteractionTracer = new ViewInteractionTracer();
        Map<String, View> interactions = viewInteractionTracer.findInteractionsInView(view);
        for (Map.Entry<String, View> entry : interactions.entrySet()) {
            setInteractionOnScreen(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Registers the view if it has an interaction identifier, then registers nested interactions.
     * @param view View which needs to be inspected.
     */
    @Override
    public boolean isViewAddedToScreen(View view) {

        // Returns true only when this view has a path. Nested interactions are registered but do
        // not affect the result.
        final String isInteractionValid = InteractionIdHelper.getDefinedInteractionPath(view);

        boolean isInteractionValidBool = false;

        if (isInteractionValid != null) {
            isInteractionValidBool = true;
            setInteractionOnScreen(isInteractionValid, view);
        }

        processNestedInteractions(view);

        return isInteractionValidBool;
    }

    /**
     * Removes the view's interaction if it has an identifier, then does the same for all its children.
     * @param view View which needs to be inspected.
     */
    @Override
    public boolean isViewRemovedFromScreen(View view) {

        // Unlike the tracer, this descends into every child, including non-visible ViewPager
        // pages. The children's results are ignored, so the return value reflects this view only.
        final String isInteractionValid = InteractionIdHelper.getDefinedInteractionPath(view);
        boolean isInteractionValidBool = false;

        if (isInteractionValid != null) {
            removeInteraction(isInteractionValid, view);
            isInteractionValidBool = true;
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = viewGroup.getChildAt(i);
                isViewRemovedFromScreen(child);
            }
        }

        return isInteractionValidBool;
    }

    @Override
    public void forceSearch() {
        // Rescans the activity's whole content hierarchy.
        searchForInteractionAlreadyInUiStructure(activity);
    }

}
