/*
 * Maps Orientation ordinals to case numbers, with HORIZONTAL as 1 and every other constant left at
 * 0.
 */
package app.flow8;

import app.pager.Orientation;

/** Switch table for {@link Orientation}. */
public abstract class OrientationSwitchMap {
  public static final int[] $SwitchMap$pager$Orientation;

  static {
    int[] is = new int[Orientation.values().length];
    try {
      is[Orientation.HORIZONTAL.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$pager$Orientation = is;
  }
}
