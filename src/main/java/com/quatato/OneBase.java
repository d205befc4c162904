package com.quatato;

/**
 * Base class that wraps shared One functionality
 * @deprecated
 */
@Deprecated
abstract class OneBase {

    /**
     * Protected, so only subclasses create instances.
     */
    protected OneBase() {
        // No-op
    }

    /**
     * Return the SDK version (X.Y.Z format)
     * @return the SDK version string
     * @deprecated
     */
    @Deprecated
    public static String getVersion() {
        return "11.1.4";
    }

    /**
     * @deprecated
     */
    @Deprecated
    protected abstract OneActivityInteractions getActivityInteractions();
}
