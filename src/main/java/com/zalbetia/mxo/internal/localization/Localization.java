/*
 * Looks up localized text by string key or by packed integer resource.
 */
package com.zalbetia.mxo.internal.localization;

public interface Localization {

    String getString(String key);

    String get(String key);

    String getString(int packedResource);

    String get(int packedResource);
}
