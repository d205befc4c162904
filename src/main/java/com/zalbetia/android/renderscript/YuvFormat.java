/*
 * Ties two YUV layouts to their android.graphics.ImageFormat codes, which getValue returns;
 * getEntries lists NV21 then YV12.
 */
package com.zalbetia.android.renderscript;

import android.graphics.ImageFormat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Support yuv image format in renderscript engine
 */
public enum YuvFormat {
  NV21(ImageFormat.NV21),
  YV12(ImageFormat.YV12);

  private static final EnumEntries<YuvFormat> $ENTRIES = EnumEntriesKt.enumEntries(values());

  private final int value;

  private YuvFormat(int value) {
    this.value = value;
  }

  public static EnumEntries<YuvFormat> getEntries() {
    return $ENTRIES;
  }

  /**
   * Returns the ImageFormat integer given to the constructor, for example ImageFormat.YV12 for
   * YV12.
   */
  public final int getValue() {
    return value;
  }
}
