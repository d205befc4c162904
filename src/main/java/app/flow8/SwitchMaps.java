/*
 * Builds two ordinal-indexed lookup tables: MediaKind maps only IMAGE to 1, and TargetType maps
 * APP, CHANNEL and CONTACT to 1, 2 and 3. Unlisted constants stay 0, and a constant absent at run
 * time is skipped through the caught NoSuchFieldError.
 */
package app.flow8;

import embedded.TargetType;
import media.MediaKind;

/** Switch tables for {@link MediaKind} and {@link TargetType}. */
public abstract class SwitchMaps {
  public static final int[] $SwitchMap$media$MediaKind;
  public static final int[] $SwitchMap$embedded$TargetType;

  static {
    int[] is = new int[MediaKind.values().length];
    try {
      is[MediaKind.IMAGE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$media$MediaKind = is;
    int[] is1 = new int[TargetType.values().length];
    try {
      is1[TargetType.APP.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      is1[TargetType.CHANNEL.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      is1[TargetType.CONTACT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$embedded$TargetType = is1;
  }
}
