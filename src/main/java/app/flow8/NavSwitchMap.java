/*
 * Maps NavDirection ordinals to case numbers: NEXT to 1, FIRST to 2 and BACK to 3, an order that
 * differs from declaration order; a constant absent at run time leaves its slot 0.
 */
package app.flow8;

/** Switch table for {@link NavDirection}. */
public abstract class NavSwitchMap {
  public static final int[] $SwitchMap$flow$NavDirection;

  static {
    int[] is = new int[NavDirection.values().length];
    try {
      is[NavDirection.NEXT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      is[NavDirection.FIRST.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      is[NavDirection.BACK.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$flow$NavDirection = is;
  }
}
