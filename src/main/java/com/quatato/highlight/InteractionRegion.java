/*
 * Wraps a view so that its rectangle on screen and its background opacity can be read, with a
 * flag, true by default, saying whether a highlight should be drawn for it. The bounds are
 * measured on the first request and cached, so later moves or resizes of the view are not
 * reflected.
 */
package com.quatato.highlight;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class InteractionRegion {

  private View regionView;
  /**
   * Cached [left, top, right, bottom] in screen pixels; it stays null until getRegionBounds first
   * runs.
   */
  private int[] regionBounds;
  private boolean drawHighlight = true;

  InteractionRegion(View view) {
    this.regionView = view;
  }

  /**
   * One region per view, in the same order; an empty list gives an empty result.
   */
  static List<InteractionRegion> createRegions(List<View> regionViews) {
    List<InteractionRegion> regions = new ArrayList<>();
    for (int i = 0; i < regionViews.size(); i++) {
      regions.add(new InteractionRegion(regionViews.get(i)));
    }
    return regions;
  }

  /**
   * Integer percent from the 0–255 alpha; for example, a colour with alpha 128 gives 128 * 100 /
   * 255 = 50.
   */
  int getBackgroundColorAlpha() {
    // alpha of the background colour in percent; non-colour backgrounds count as opaque
    Drawable background = regionView.getBackground();
    if (background == null) {
      return 0;
    }

    if (background instanceof ColorDrawable) {
      int color = ((ColorDrawable) background).getColor();
      if (color == Color.TRANSPARENT) {
        return 0;
      }
      return (Color.alpha(color)) * 100 / 0xFF;
    }
    return 100;
  }

  protected Rect getRect() {
    // Called for its side effect of filling the cache before the field is read.
    getRegionBounds();
    return new Rect(regionBounds[0], regionBounds[1], regionBounds[2], regionBounds[3]);
  }

  int[] getRegionBounds() {
    int[] coordinates = new int[2];
    // The location is read on every call but used only the first time; a view at (20, 300) sized
    // 100 by 50 gives [20, 300, 120, 350].
    regionView.getLocationOnScreen(coordinates);
    if (regionBounds == null) {
      regionBounds = new int[4];
      regionBounds[0] = coordinates[0]; // xLeft
      regionBounds[1] = coordinates[1]; // yTop
      regionBounds[2] = regionBounds[0] + regionView.getWidth(); // xRight
      regionBounds[3] = coordinates[1] + regionView.getHeight(); // yBottom.
    }
    return regionBounds;
  }

  public View getRegionView() {
    return regionView;
  }

  boolean needDrawHighlight() {
    return drawHighlight;
  }

  void setDrawHighlight(boolean value) {
    drawHighlight = value;
  }
}
