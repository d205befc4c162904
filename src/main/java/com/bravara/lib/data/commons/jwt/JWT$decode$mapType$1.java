/*
 * Gson TypeToken that captures Map<String, ? extends String> as the target type.
 */
package com.bravara.lib.data.commons.jwt;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class JWT$decode$mapType$1 extends TypeToken<Map<String, ? extends String>> {
}
