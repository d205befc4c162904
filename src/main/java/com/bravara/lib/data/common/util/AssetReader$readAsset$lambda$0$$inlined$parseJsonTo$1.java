/*
 * Gson TypeToken subclass whose generic superclass records Object as its type.
 */
package com.bravara.lib.data.common.util;

import com.google.gson.reflect.TypeToken;

public final class AssetReader$readAsset$lambda$0$$inlined$parseJsonTo$1 extends TypeToken<Object> {
}
