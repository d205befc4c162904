/*
 * Computes whether two regions' rectangles overlap and what percentage of each region the shared
 * area covers. Instances are built only through calculateRegionsIntersection and then only read.
 */
package com.zalbetia.mxo.internal.legacy.highlight;

import android.graphics.Rect;

class Intersection {

    private InteractionRegion region1;
    /**
     * The share of region1's own area that lies inside the overlap, at most 100; a value of 100
     * means region1 lies wholly inside region2. It stays 0 when the regions do not overlap.
     */
    private float region1IntersectionAreaPercent;
    private InteractionRegion region2;
    private float region2IntersectionAreaPercent;
    private boolean overlapped = false;
    private int regionsIntersectionAreaAbs;


    private Intersection(InteractionRegion region1, InteractionRegion region2) {
        this.region1 = region1;
        this.region2 = region2;
    }

    static Intersection calculateRegionsIntersection(InteractionRegion region1,
                                                     InteractionRegion region2) {
        Intersection intersection = new Intersection(region1, region2);

        Rect r1Rect = region1.getRect();
        Rect r2Rect = region2.getRect();

        // Empty rects, with zero or negative width or height, never overlap; this check also keeps
        // the divisions below from dividing by zero.
        if (r1Rect.isEmpty() || r2Rect.isEmpty()) {
            intersection.overlapped = false;
            return intersection;
        }

        Rect intersectRect = new Rect();
        if (intersectRect.setIntersect(r1Rect, r2Rect)) {
            intersection.overlapped = true;

            intersection.regionsIntersectionAreaAbs = intersectRect.height() * intersectRect.width();
            // Example: a 100x100 rect and a 200x200 rect, both at the origin, share 10000 pixels,
            // which gives 100 for region1 and 25 for region2.
            intersection.region1IntersectionAreaPercent =
                    ((float) intersection.regionsIntersectionAreaAbs /
                            (r1Rect.height() * r1Rect.width())) * 100;
            intersection.region2IntersectionAreaPercent =
                    ((float) intersection.regionsIntersectionAreaAbs /
                            (r2Rect.height() * r2Rect.width())) * 100;

        } else {
            intersection.overlapped = false;
        }

        return intersection;
    }

    InteractionRegion getRegion1() {
        return region1;
    }

    float getRegion1IntersectionAreaPercent() {
        return region1IntersectionAreaPercent;
    }

    InteractionRegion getRegion2() {
        return region2;
    }

    float getRegion2IntersectionAreaPercent() {
        return region2IntersectionAreaPercent;
    }

    boolean isOverlap() {
        return overlapped;
    }

    void setOverlapped(boolean overlapped) {
        this.overlapped = overlapped;
    }
}
