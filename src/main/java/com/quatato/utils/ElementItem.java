/*
 * A node in a tree of Android views. Each node holds its View, a path, an optional interaction
 * name, a parent link, a mutable child list, flags for interaction, grouping and collection
 * trackability, an optional action-bar node with its height, a highlight rectangle and attached
 * view information. Most members are plain accessors, and a few derive a result.
 */
package com.quatato.utils;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ElementItem {

    /**
     * Returned directly by getChildren, so outside changes to that list change this node.
     */
    private ArrayList<ElementItem> children = new ArrayList<>();
    private View element;
    private ElementItem parentElement;
    private boolean isInInteractionContext = false;
    private boolean isInteraction = false;
    /**
     * isGroup and isGroupPoint are set independently of each other.
     */
    private boolean isGroup = false, isGroupPoint = false;
    private boolean isCollectionViewTrackableElement = false;
    private boolean containsActionBar = false;
    private ElementItem actionBarElement = null;
    private int actionBarHeight = 0;
    /**
     * Each node owns one rectangle that is created up front and changed in place through its
     * setters.
     */
    private HighlightRectangle highlightRectangle = new HighlightRectangle();
    private String path;
    private String interactionName;
    private ViewInformation viewInformation;


    /**
     * Index 0 holds x and width, and index 1 holds y and height. All values start at 0 until they
     * are set.
     */
    public static class HighlightRectangle{

        private int[] absolutePosition = new int[2];
        private int[] dimensions = new int[2];

        public void setAbsolutePositionX(int value) {
            absolutePosition[0] = value;
        }

        public void setAbsolutePositionY(int value) {
            absolutePosition[1] = value;
        }

        public void setWidth(int value) {
            dimensions[0] = value;
        }

        public void setHeight(int value) {
            dimensions[1] = value;
        }

        public int getXPosition() {
            return absolutePosition[0];
        }

        public int getYPosition() {
            return absolutePosition[1];
        }

        public int getWidth() {
            return dimensions[0];
        }

        public int getHeight() {
            return dimensions[1];
        }
    }

    /**
     * The parent stays null with this constructor until setParentElement is called.
     */
    public ElementItem(View element, String path, String interactionName) {
        this.element = element;
        this.path = path;
        this.interactionName = interactionName;
    }

    public ElementItem(View element, String path, @Nullable String interactionName, @Nullable ElementItem parentElement) {
        this.element = element;
        this.path = path;
        this.parentElement = parentElement;
        this.interactionName = interactionName;
    }

    public String getPath() {
        return path;
    }

    public View getElementView() {
        return element;
    }

    public ElementItem getParentElement() {
        return parentElement;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public HighlightRectangle getHighlightRectangle() {
        return highlightRectangle;
    }

    public boolean isInInteractionContext() {
        return isInInteractionContext;
    }

    public void setInInteractionContext(boolean inInteractionContext) {
        isInInteractionContext = inInteractionContext;
    }

    /**
     * True when the flag is set or when the path equals the interaction name. The path must not be
     * null here, and a null interaction name only matches through the flag.
     */
    public boolean isInteraction() {
        return isInteraction || path.equals(interactionName);
    }

    public void setInteraction(boolean interaction) {
        isInteraction = interaction;
    }

    public List<ElementItem> getChildren() {
        return children;
    }

    public void addChildElement(ElementItem element) {
        children.add(element);
    }

    /**
     * Uses equals, which ElementItem does not override, so only this exact object is removed, and
     * only its first occurrence.
     */
    public boolean removeChild(ElementItem element) {
        return children.remove(element);
    }

    /**
     * Removes only the first child with an equal path. Every child path checked before that match
     * must be non-null.
     */
    public void removeChildByPath(String path) {
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).getPath().equals(path)) {
                children.remove(i);
                break;
            }
        }
    }

    public void removeChildren() {
        children.clear();
    }

    /**
     * Children with a null path are skipped instead of being compared.
     */
    public boolean containsChildWithPath(String path) {
        boolean childrenWithPath = false;
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).getPath() != null && children.get(i).getPath().equals(path)) {
                childrenWithPath = true;
                break;
            }
        }

        return childrenWithPath;
    }

    public void setParentElement(ElementItem elementItem) {
        parentElement = elementItem;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public boolean isCollectionViewTrackableElement() {
        return isCollectionViewTrackableElement;
    }

    public void setCollectionViewTrackableElement(boolean collectionViewTrackableElement) {
        isCollectionViewTrackableElement = collectionViewTrackableElement;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isGroupPoint() {
        return isGroupPoint;
    }

    public void setGroupPoint(boolean groupPoint) {
        isGroupPoint = groupPoint;
    }

    public String getInteractionName() {
        return interactionName;
    }

    /**
     * Orders children from largest to smallest current view area, for example 100x50 (5000) before
     * 40x40 (1600). Views that have not been laid out have zero area and sort last.
     */
    public void sortChildrenBySize() {
        Collections.sort(children, new Comparator<ElementItem>() {
            @Override
            public int compare(ElementItem o1, ElementItem o2) {
                return (o2.getElementView().getWidth() * o2.getElementView().getHeight()) -
                        (o1.getElementView().getWidth() * o1.getElementView().getHeight());
            }
        });
    }

    public ViewInformation getViewInformation() {
        return viewInformation;
    }

    public void setViewInformation(ViewInformation viewInformation) {
        this.viewInformation = viewInformation;
    }

    public boolean containsActionBar() {
        return containsActionBar;
    }

    public ElementItem getActionBarElement() {
        return actionBarElement;
    }

    /**
     * A null argument is ignored, so once an action bar is set, containsActionBar stays true and
     * cannot be reset through this setter.
     */
    public void setActionBarElement(ElementItem actionBarElement) {
        if (actionBarElement != null) {
            this.actionBarElement = actionBarElement;
            this.containsActionBar = true;
        }
    }

    public int getActionBarHeight() {
        return actionBarHeight;
    }

    public void setActionBarHeight(int actionBarHeight) {
        this.actionBarHeight = actionBarHeight;
    }

    /**
     * The position must be within the child list's range, or ArrayList throws
     * IndexOutOfBoundsException.
     */
    public ElementItem getChildByPosition(int position) {
        return children.get(position);
    }
}
