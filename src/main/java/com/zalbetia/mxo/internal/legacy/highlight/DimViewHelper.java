/*
 * Draws a translucent dark layer over an activity's decor view that spares the focused element's
 * rectangle and is limited to a vertical band. showDimView first removes any previous layer,
 * computes the element's rectangle in decor coordinates, and adds a full-size DimView.
 * removeDimView detaches it. The band is read from setValueY when showDimView runs, so a later
 * setValueY only affects the next show.
 */
package com.zalbetia.mxo.internal.legacy.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;
import android.view.ViewGroup;

import com.zalbetia.mxo.internal.legacy.utils.ElementItem;

/**
 * Dims the screen around the element in focus: one view over the activity, drawn dark between the
 * top and bottom bounds (setValueY) except where the element is.
 */
public class DimViewHelper {
    /**
     * Black at alpha 128 of 255, about half opaque.
     */
    private static final int DIM_COLOR = Color.argb(128, 0, 0, 0);
    /**
     * The screen y range {min, max} of the dim band; the default covers the whole height.
     */
    private int[] valueY = new int[]{0, Integer.MAX_VALUE};
    private View dimView;

    public void setValueY(int[] minAndMaxY) {
        this.valueY = minAndMaxY;
    }

    public void showDimView(Activity activity, ElementItem element) {
        removeDimView(activity);
        ViewGroup decorView = HighlightDrawer.getDecorView(activity);
        if (decorView == null || element == null || element.getElementView() == null) {
            return;
        }
        View elementView = element.getElementView();
        // Both positions are screen coordinates, so subtracting the decor's position gives
        // coordinates inside the decor view, where the dim view draws. An element at (40, 300) in
        // a decor at (0, 24) gives a hole starting at (40, 276).
        int[] position = HighlightDrawer.getViewPositionOnScreen(elementView);
        int[] decorPosition = HighlightDrawer.getViewPositionOnScreen(decorView);
        Rect hole = new Rect(position[0] - decorPosition[0], position[1] - decorPosition[1],
                position[0] - decorPosition[0] + elementView.getWidth(), position[1] - decorPosition[1] + elementView.getHeight());
        // The band spans the full width; valueY is in screen coordinates and is shifted by the
        // decor's top in the same way.
        Rect band = new Rect(0, valueY[0] - decorPosition[1], Integer.MAX_VALUE, valueY[1] - decorPosition[1]);
        dimView = new DimView(activity, hole, band);
        // The dim view lets taps through to the highlights and the popover.
        dimView.setClickable(false);
        dimView.setFocusable(false);
        decorView.addView(dimView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removeDimView(Activity activity) {
        if (dimView != null && dimView.getParent() instanceof ViewGroup) {
            ((ViewGroup) dimView.getParent()).removeView(dimView);
        }
        dimView = null;
    }

    private static final class DimView extends View {
        private final Rect hole;
        private final Rect band;

        DimView(Context context, Rect hole, Rect band) {
            super(context);
            this.hole = hole;
            this.band = band;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Saving and restoring the canvas keeps these clips from outlasting this draw.
            canvas.save();
            // Clipping to the band and then removing the hole leaves the band minus the element's
            // rectangle, so only that area is filled.
            canvas.clipRect(band);
            canvas.clipRect(hole, Region.Op.DIFFERENCE);
            canvas.drawColor(DIM_COLOR);
            canvas.restore();
        }
    }
}
