package com.quatato.mobile;

final class One__VersionApiDeclarationsKt {

    /**
     * The string that represents One's version
     */

    private static final String oneVersion = "11.1.4";

    /**
     * Every caller reports whatever oneVersion holds as the SDK version.
     */
    public static final String getVersion() {
        return oneVersion;
    }
}
