/*
 * Turns an android.net.Uri's query string into QueryParameters holding a name-to-value map in the
 * URI's name order; a null URI or any exception gives an empty QueryParameters.
 */
package com.zalbetia.mxo.internal;

import android.net.Uri;

import com.zalbetia.mxo.internal.network.http.QueryParameters;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.ranges.RangesKt;

public final class URIDeclarationsKt {
  
  public static final QueryParameters getQueryParameters(final Uri uri) {
    try {
      if (uri == null) {
        return new QueryParameters();
      }
      Set<String> names = uri.getQueryParameterNames();
      if (names == null) {
        names = SetsKt.emptySet();
      }
      // Maps each query parameter name to its value, or to an empty string when it has none.
      final Map<String, String> destination = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(names, 10)), 16));
      for (final String name : names) {
        // A repeated name appears once in the set and getQueryParameter gives its first value, so
        // "?a=1&a=2" stores a=1; a missing value becomes "" so the map holds no nulls.
        String queryParameter = uri.getQueryParameter(name);
        if (queryParameter == null) {
          queryParameter = "";
        }
        destination.put(name, queryParameter);
      }
      return new QueryParameters(destination);
    } catch (Throwable unused) {
      return new QueryParameters();
    }
  }
}
