package com.quatato.utils;

public final class InteractionPathUtils {
    private InteractionPathUtils() {
    }

    public static boolean isPathAnInteractionPath(String urlString, String ijtPath) {
        // A url that is not of the form <scheme>://<host>/<path> is accepted as it is.
        // Otherwise the url must start with the given interaction path.
        final String urlPathFragmentRegex = ".+://\\S+/\\S+";

        //noinspection RedundantIfStatement
        if (!urlString.matches(urlPathFragmentRegex)) {
            return true;
        }

        return urlString.startsWith(ijtPath);
    }
}
