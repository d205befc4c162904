package com.quatato.android.domain.result;

import com.quatato.sdk.logging.SystemCode;

/**
 * Represents an abstract result to a given action request to the layers below our data model. This can be derived
 * from a failure on the backend or it can represent a result that should be provided to the service listening on
 * this sub-system. Generally this is best used on a 1:1 basis with the service requesting information.
 */
public interface Result<T> {

    /**
     * Get the system code
     */
    SystemCode getSystemCode();

    /**
     * Get the value
     */
    T getValue();
}
