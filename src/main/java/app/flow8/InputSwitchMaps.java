/*
 * Builds two lookup tables indexed by enum ordinal that map TouchAction and BackBehavior constants
 * to case numbers from 1 upward; constants not listed stay 0. Each assignment has its own try, so
 * a constant absent at run time raises a NoSuchFieldError that is swallowed and leaves only that
 * slot 0.
 */
package app.flow8;

import input.TouchAction;

/** Switch tables for {@link TouchAction} and {@link BackBehavior}. */
public abstract class InputSwitchMaps {
  public static final int[] $SwitchMap$input$TouchAction;
  public static final int[] $SwitchMap$flow$BackBehavior;

  static {
    int[] is = new int[TouchAction.values().length];
    try {
      is[TouchAction.PRESS.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      is[TouchAction.RELEASE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$input$TouchAction = is;
    int[] is1 = new int[BackBehavior.values().length];
    try {
      is1[BackBehavior.NONE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      is1[BackBehavior.DISMISS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      is1[BackBehavior.FIRST.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$flow$BackBehavior = is1;
  }
}
