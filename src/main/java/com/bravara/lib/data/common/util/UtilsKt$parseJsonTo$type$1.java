/*
 * A second Gson TypeToken subclass whose captured type is Object.
 */
package com.bravara.lib.data.common.util;

import com.google.gson.reflect.TypeToken;

public final class UtilsKt$parseJsonTo$type$1 extends TypeToken<Object> {
}
