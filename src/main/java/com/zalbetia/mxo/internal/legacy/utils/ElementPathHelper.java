package com.zalbetia.mxo.internal.legacy.utils;

import java.util.regex.Pattern;

/**
 * Names of the segments of an element path (e.g. "LI" for a list item: /Screen/list/LI3/label).
 * The tree holds no table from short names to longer view names, so a short name serves as its
 * own view name.
 */
public final class ElementPathHelper {

    private ElementPathHelper() {
    }

    public static String getViewName(String shortName) {
        return shortName == null ? "" : shortName;
    }

    public static String getViewNameFromShortName(String shortName) {
        return getViewName(shortName);
    }

    /**
     * True when the element is an item of the group path, whose list item segment holds "*" in
     * place of the position: the group "/Main/list/LI" + "*" + "/label" holds /Main/list/LI3/label.
     */
    public static boolean isGroupPathForListItem(String groupPath, String elementPath) {
        if (groupPath == null || elementPath == null || !groupPath.contains("*")) {
            return false;
        }
        return elementPath.matches(Pattern.quote(groupPath).replace("*", "\\E\\d+\\Q"));
    }
}
