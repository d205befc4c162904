/*
 * Gson type token that keeps List<? extends String> available at runtime despite erasure.
 */
package com.bravara.lib.data.charginglocation.cache.marker.database;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ChargingLocationTypeConverters$stringListType$1 extends TypeToken<List<? extends String>> {
}
