/*
 * Wraps a view as a candidate interaction area, holding its screen bounds and a highlight flag
 * that starts as true and is changed by visibility resolution.
 */
package com.zalbetia.mxo.internal.legacy.highlight;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class InteractionRegion {

    /**
     * Left, top, right and bottom in screen pixels, computed on the first getRegionBounds call and
     * cached; later moves of the view are not reflected.
     */
    private int[] regionBounds;
    private View regionView;
    private boolean drawHighlight = true;

    InteractionRegion(View view) {
        this.regionView = view;
    }

    static List<InteractionRegion> createRegions(List<View> views) {
        List<InteractionRegion> regions = new ArrayList<>();

        for (int i = 0; i < views.size(); i++) {
            regions.add(new InteractionRegion(views.get(i)));
        }
        return regions;
    }

    /**
     * Background opacity as a percent: 0 for no background or a fully transparent color, alpha *
     * 100 / 255 for other solid colors (alpha 128 gives 50), and 100 for any non-color drawable.
     */
    int getBackgroundColorAlpha() {
        Drawable background = this.regionView.getBackground();
        if (background == null) {
            return 0;
        }
        if (background instanceof ColorDrawable) {
            int color = ((ColorDrawable) background).getColor();
            if (color == Color.TRANSPARENT) {
                return 0;
            } else {
                int alpha = Color.alpha(color);
                return alpha * 100 / 255;
            }
        } else {
            return 100;
        }
    }

    /**
     * Calls getRegionBounds so the cache is filled before it is read.
     */
    protected Rect getRect() {
        getRegionBounds();
        return new Rect(regionBounds[0], regionBounds[1],
                regionBounds[2], regionBounds[3]);
    }

    int[] getRegionBounds() {
        int[] viewLocation = new int[2];
        // The location is read on every call but only used when the cache is still empty.
        regionView.getLocationOnScreen(viewLocation);

        if (regionBounds == null) {
            int left = viewLocation[0];
            int top = viewLocation[1];
            int right = left + regionView.getWidth();
            int bottom = top + regionView.getHeight();
            regionBounds = new int[]{left, top, right, bottom};
        }

        return regionBounds;
    }

    public View getRegionView() {
        return regionView;
    }

    boolean needDrawHighlight() {
        return drawHighlight;
    }

    void setDrawHighlight(boolean drawHighlight) {
        this.drawHighlight = drawHighlight;
    }
}
