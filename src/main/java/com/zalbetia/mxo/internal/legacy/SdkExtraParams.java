/*
 * Keeps string extra parameters in a map, and compose copies another instance's entries in,
 * overwriting values under the same keys.
 */
package com.zalbetia.mxo.internal.legacy;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * Holds extra string parameters of the SDK.
 */
public class SdkExtraParams {

    private ArrayMap<String, String> stringParameters = new ArrayMap<>();

    /**
     * A null argument is ignored.
     */
    void compose( SdkExtraParams sdkExtraParams ) {
        if ( sdkExtraParams == null ) {
            return;
        }
        stringParameters.putAll( (SimpleArrayMap<String, String>) sdkExtraParams.stringParameters );
    }

    public String getStringProperty( String key ) {
        // Returns null for a key that was never put.
        return stringParameters.get( key );
    }

    public void putStringExtraParameter( String key, String value ) {
        stringParameters.put( key, value );
    }

    /**
     * Holds the keys of plug-in parameters.
     */
    public interface PluginsApiParametersKeys {

        /**
         * These are keys for the parameter map above.
         */
        String PARAMETER_CORDOVA_VERSION = "cordova-version";

        String PARAMETER_REACT_NATIVE_VERSION = "react-native-version";
    }
}
