package com.zalbetia.mxo.internal.localization;

/**
 * Text is looked up either by a string key or by a packed int resource.
 */
public interface Localization {

    String getString(String text);

    String get(String text);

    String getString(int packedResource);

    String get(int packedResource);
}
