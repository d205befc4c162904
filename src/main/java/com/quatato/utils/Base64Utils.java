/*
 * Turns Base64 text into UTF-8 JSON and parses it with the shared Gson instance into
 * OptimizationActions.
 */
package com.quatato.utils;

import android.util.Base64;

import com.quatato.OneInternalProvider;
import com.quatato.android.infrastructure.server.entitys.OptimizationActions;

import java.nio.charset.StandardCharsets;

public final class Base64Utils {

    private Base64Utils() {

    }

    public static OptimizationActions decode(String value) {

        try {
            String decodedJSON = new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
            return OneInternalProvider.getGson().fromJson(decodedJSON, OptimizationActions.class);
        } catch (Exception excepton) {

            OneInternalProvider.getLogger().error(excepton, null);
        }

        return new OptimizationActions();
    }
}
