/*
 * Holds a cache lifetime result: a matched flag plus a TTL. It is compared by value and written to
 * JSON as a map with the keys allowed and cache_seconds. The TTL is kept in the long form that
 * Clock works with, and Clock's helpers compare it, convert it to seconds and format it for text.
 */
package app.cache3;

import core.KeyValuePair;

import app.ui12.AppUiUtils;

import json.JsonEnum;
import json.JsonMap;
import json.JsonValue;

import time.Clock;
import time.TimeUnit2;

public final class CacheTtlResult implements JsonEnum {
    public static final CacheTtlResultCompanion Companion = new CacheTtlResultCompanion();
    public final long cacheTtl;
    public final boolean isMatched;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CacheTtlResult)) {
            return false;
        }
        // The boolean is compared first, and the TTL is then compared through Clock.areEqual
        // instead of plain ==.
        if (this.isMatched != ((CacheTtlResult) other).isMatched) {
            return false;
        }
        if (!Clock.areEqual(this.cacheTtl, ((CacheTtlResult) other).cacheTtl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: isMatched true gives Boolean.hashCode 1231, times 31 is 38161, then
        // Long.hashCode of the TTL is added to that.
        int result = Boolean.hashCode(this.isMatched) * 31;
        return Long.hashCode(this.cacheTtl) + result;
    }

    @Override
    public final JsonValue toJsonValue() {
        KeyValuePair[] pairs = new KeyValuePair[2];
        Boolean valueOf = Boolean.valueOf(this.isMatched);
        pairs[0] = new KeyValuePair("allowed", valueOf);
        // Clock converts the TTL to whole seconds before it goes into the map.
        KeyValuePair cacheSecondsPair = new KeyValuePair("cache_seconds", Clock.toLong(this.cacheTtl, TimeUnit2.SECONDS));
        pairs[1] = cacheSecondsPair;
        JsonMap jsonMapOf = AppUiUtils.jsonMapOf(pairs);
        return JsonValue.Companion.wrap(jsonMapOf);
    }

    @Override
    public final String toString() {
        boolean matched = this.isMatched;
        long ttl = this.cacheTtl;
        String str = "Result(isMatched=" + matched + ", cacheTtl=" + Clock.format(ttl) + ")";
        return str;
    }

    public CacheTtlResult(long cacheTtl2, boolean isMatched2) {
        this.isMatched = isMatched2;
        this.cacheTtl = cacheTtl2;
    }
}
