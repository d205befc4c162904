package com.zalbetia.mxo.internal.legacy.utils;

import android.view.View;

import java.util.List;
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

    /** Joins path segments with "/". */
    public static String buildPath(String[] segments) {
        return String.join("/", segments);
    }

    /** The position of the path's last list item segment ("LI3"), or -1 when it has none. */
    public static int getGroupItemPosition(String path) {
        String[] segments = path.split("/");
        for (int i = segments.length - 1; i >= 0; i--) {
            if (segments[i].startsWith("LI") && segments[i].length() > 2 && segments[i].substring(2).matches("\\d+")) {
                return Integer.parseInt(segments[i].substring(2));
            }
        }
        return -1;
    }

    /** Adds the path of each element below the root that is an item of the group path. */
    public static void setGroupTrackersAndCaptures(ElementItem root, List<String> groupElementsPath, String groupPath) {
        for (ElementItem child : root.getChildren()) {
            if (isGroupPathForListItem(groupPath, child.getPath())) {
                groupElementsPath.add(child.getPath());
            }
            setGroupTrackersAndCaptures(child, groupElementsPath, groupPath);
        }
    }

    /**
     * In one item of a collection, the element at the place that elementPath has in its own item;
     * index is the position of the item's segment in the paths.
     */
    public static ElementItem findGroupElementInCollectionChildElement(ElementItem item, String[] elementPath, int index) {
        String[] itemPath = item.getPath().split("/");
        if (itemPath.length <= index || elementPath.length <= index) {
            return null;
        }
        String[] path = elementPath.clone();
        System.arraycopy(itemPath, 0, path, 0, index + 1);
        return findElementByPath(item, buildPath(path));
    }

    public static ElementItem findElementByView(ElementItem root, View view) {
        if (root.getElementView() == view) {
            return root;
        }
        for (ElementItem child : root.getChildren()) {
            ElementItem found = findElementByView(child, view);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static ElementItem findElementByPath(ElementItem root, String path) {
        if (root.getPath().equals(path)) {
            return root;
        }
        for (ElementItem child : root.getChildren()) {
            ElementItem found = findElementByPath(child, path);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
