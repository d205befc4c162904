package com.quatato.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * PathUtils utility class
 */
public final class PathUtils {

    /**
     * Matches parent collection path.
     */
    private static final String PARENT_COLLECTION_PATTER = "(.+?)(?=/\\w+\\*).*";

    /**
     * This is a pattern which is used to extract parent collection view path
     * from messageCode [String].
     */
    private static final Pattern PARENT_COLLECTION_EXTRACT_PATTERN = Pattern.compile(PARENT_COLLECTION_PATTER);

    /**
     * Wild card path.
     */
    private static final String WILDCARD_MARK = "*";

    /**
     * Wild card replacing string.
     */
    private static final String WILDCARD_REPLACEMENT = "\\d+";


    /**
     * Static helpers only.
     */
    private PathUtils() {

    }

    /**
     * Creates a regex pattern from the passed {@code path}, where each wild card matches a number.
     *
     * @param path the view path
     * @return the regular expression pattern built from the passed {@code path}
     */
    public static Pattern buildRepeatingPatternBasedOnPath(final String path) {
        return Pattern.compile(path.replace(WILDCARD_MARK, WILDCARD_REPLACEMENT));
    }

    /**
     * Checks if passed {@code path} contains wild card.
     *
     * @param path the view path
     * @return true if the path contains a wild card
     */
    public static boolean containsWildCard(final String path) {
        return path.contains(WILDCARD_MARK);
    }

    /**
     * Extracts parent collection View path.
     *
     * @param messageCode the message code.
     * @return parent collection View path.
     */
    public static String extractParentCollectionViewPath(final String messageCode) {
        final Matcher m = PathUtils.PARENT_COLLECTION_EXTRACT_PATTERN.matcher(messageCode);
        if (!m.matches()) {
            return messageCode;
        }
        return m.group(1);
    }
}
