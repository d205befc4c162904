package com.zalbetia.mxo.internal.legacy;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;

import com.zalbetia.mxo.internal.runtime.InteractionIdHelper;

import java.util.Collections;
import java.util.Map;

/**
 * Walks a view hierarchy and collects views that carry a defined interaction path, keyed by that
 * path.
 */
public class ViewInteractionTracer {

    /**
     * Will inspect all children of ViewPager and match which one of them are being
     * currently visible.
     */
    private void traceViewPagerForVisibleInteractionView(@NonNull ViewPager viewPager, @NonNull Map<String, View> interactionViewMap) {
        // Only pages whose hit rect lies fully inside the pager's drawing rect count. For example,
        // a 1080 px wide pager scrolled to x = 1080 has drawing rect (1080, 0, 2160, h). Page two
        // at (1080, 0, 2160, h) is included, page one at (0, 0, 1080, h) is not. A page that is
        // only partly visible mid-scroll is skipped.
        int pagerChildCount = viewPager.getChildCount();
        if (pagerChildCount == 0) {
            return;
        }

        Rect viewPagerDrawingRect = new Rect();
        viewPager.getDrawingRect(viewPagerDrawingRect);

        for (int i = 0; i < pagerChildCount; i++) {

            View interactionView = viewPager.getChildAt(i);
            Rect interactionViewRect = new Rect();
            interactionView.getHitRect(interactionViewRect);

            if (viewPagerDrawingRect.contains(interactionViewRect)) {
                final String interactionPath = InteractionIdHelper.getDefinedInteractionPath(interactionView);

                if (interactionPath != null) {
                    interactionViewMap.put(interactionPath, interactionView);
                }

                traverseHierarchyForInteractionNamesAndViews(interactionView, interactionViewMap);
            }
        }
    }

    /**
     * Iterates recursively through hierarchy of all elements and finds all ViewGroup's and views
     * with defined interaction names. These will be added to interactionViewMap.
     *
     * @param view               View or ViewGroup for which we want to find known interactions. This
     *                           can also be the root of all views.
     * @param interactionViewMap A map of interaction names to views.
     */
    private void traverseHierarchyForInteractionNamesAndViews(View view, @NonNull Map<String, View> interactionViewMap) {
        // When several views share a path, the one visited last replaces the others in the map.
        final String interactionPath = InteractionIdHelper.getDefinedInteractionPath(view);

        if (interactionPath != null) {
            interactionViewMap.put(interactionPath, view);
        }

        // ViewPager is tested before ViewGroup because it is one. The generic branch would also
        // collect off-screen pages.
        if (view instanceof ViewPager) {
            traceViewPagerForVisibleInteractionView((ViewPager) view, interactionViewMap);
        }
        else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                traverseHierarchyForInteractionNamesAndViews(viewGroup.getChildAt(i), interactionViewMap);
            }
        }
    }

    @NonNull
    public Map<String, View> findInteractionsInView(@NonNull View view) {
        //region Validate input view
        if (!(view instanceof ViewGroup)) {
            // A plain View returns an empty map even if it has an interaction path itself.
            return Collections.emptyMap();
        }

        ViewGroup viewRoot = (ViewGroup) view;
        //endregion

        Map<String, View> result = new ArrayMap<>();

        traverseHierarchyForInteractionNamesAndViews(viewRoot, result);

        return result;
    }


    @NonNull
    public Map<String, View> findInteractionsOnScreenWithView(@NonNull Activity activity) {
        // Scans from the activity's content root.
        ViewGroup viewRoot = activity.findViewById(android.R.id.content);

        Map<String, View> result = new ArrayMap<>();

        traverseHierarchyForInteractionNamesAndViews(viewRoot, result);

        return result;
    }
}
