/*
 * Turns wildcard paths, where * marks a numeric position, into regex patterns. It also trims a
 * path back to the part before its first wildcarded segment.
 */
package com.zalbetia.mxo.internal.runtime;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class that contains common RegEx patterns used to replace wildcarded identifiers.
 */
public final class PathUtils {

    private static final String WILDCARD_MARK = "*";
    private static final String WILDCARD_REPLACEMENT = "\\d+";

    private static final String PARENT_COLLECTION_PATTER = "(.+?)(?=/\\w+\\*).*";
    private static final Pattern PARENT_COLLECTION_EXTRACT_PATTERN = Pattern.compile(PARENT_COLLECTION_PATTER);

    private PathUtils() {
        // Empty constructor to prevent the default one.
    }

    public static Pattern buildRepeatingPatternBasedOnPath(String pathToMatch) {
        // Example: "list/item*" becomes the regex list/item\d+, and every other character of the
        // path is compiled as regex text as written.
        return Pattern.compile(pathToMatch.replace(WILDCARD_MARK, WILDCARD_REPLACEMENT));
    }

    public static boolean containsWildCard(String pathToAnalyze) {
        return pathToAnalyze.contains(WILDCARD_MARK);
    }

    public static String extractParentCollectionViewPath(String forPath) {
        Matcher matcher = PARENT_COLLECTION_EXTRACT_PATTERN.matcher(forPath);
        if (!matcher.matches()) {
            return forPath;
        }
        return matcher.group(1);
    }

}
