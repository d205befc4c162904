/*
 * Models a tree of on-screen elements, where each node wraps an optional Android View together
 * with a path string and an interaction name. Each node keeps an ordered list of children, a back
 * link to its parent, and a nested rectangle for position and size. Children can be added, found
 * or removed by path, and sorted by on-screen area. A node counts as an interaction either through
 * an explicit flag or when its path equals its interaction name. Parent and child links are set
 * separately, so callers must keep both sides consistent.
 */
package com.zalbetia.mxo.internal.legacy.utils

import android.view.View

internal class ElementItem {
    val children: MutableList<ElementItem> = ArrayList()
    var actionBarElement: ElementItem? = null
        set(value) {
            if (value != null) {
                field = value
                containsActionBar = true
            }
        }
    val elementView: View?
    val highlightRectangle = HighlightRectangle()
    var actionBarHeight = 0
    val interactionName: String?
    var isGroup = false
    var isGroupPoint = false
    var isCollectionViewTrackableElement = false
    var isInInteractionContext = false
    private var interactionFlag = false
    var isInteraction: Boolean
        get() = interactionFlag || rawPath == interactionName
        set(value) {
            interactionFlag = value
        }
    private var containsActionBar = false
    var viewInformation: ViewInformation? = null
    private var rawPath: String? = null
    private var parent: ElementItem? = null

    constructor(element: View?, path: String?, interactionName: String?) {
        this.elementView = element
        this.rawPath = path
        this.interactionName = interactionName
    }

    /**
     * Sets the parent link only and does not add this node to the parent's children.
     */
    constructor(element: View?, path: String?, interactionName: String?, parentElement: ElementItem?) {
        this.elementView = element
        this.rawPath = path
        this.interactionName = interactionName
        this.parent = parentElement
    }

    fun containsActionBar(): Boolean {
        return containsActionBar
    }

    fun getParentElement(): ElementItem? {
        return parent
    }

    fun setParentElement(parentElement: ElementItem) {
        parent = parentElement
    }

    fun addChildElement(childElement: ElementItem) {
        children.add(childElement)
    }

    /**
     * Children with an empty path are skipped, so an empty argument never matches.
     */
    fun containsChildWithPath(path: String): Boolean {
        for (i in children.indices) {
            if (!children[i].getPath().isNullOrEmpty()) {
                if (children[i].getPath() == path) {
                    return true
                }
            }
        }
        return false
    }

    fun getChildByPosition(i: Int): ElementItem {
        return children[i]
    }

    fun getPath(): String {
        // A null path is reported as an empty string.
        return rawPath ?: ""
    }

    fun setPath(path: String) {
        rawPath = path
    }

    fun removeChild(child: ElementItem): Boolean {
        return children.remove(child)
    }

    fun removeChildByPath(path: String) {
        // Only the first child with a matching path is removed; the break is needed because
        // removeAt shifts later items while the index range was fixed before the loop.
        for (i in children.indices) {
            if (children[i].getPath() == path) {
                children.removeAt(i)
                break
            }
        }
    }

    fun removeChildren() {
        children.clear()
    }

    fun sortChildrenBySize() {
        // Computes area2 minus area1, for example 200 - 100 = 100, which places child2 first; a
        // missing view counts as area 0 and sorts last, and sortWith keeps equal areas in their
        // prior order.
        children.sortWith(Comparator<ElementItem> { child1, child2 ->
            val child2Width: Int = (child2.elementView?.width) ?: 0

            val child2Height: Int = (child2.elementView?.height) ?: 0

            val negatedChild1Width: Int = -((child1.elementView?.width) ?: 0)
            val negatedChild1Area: Int = negatedChild1Width * ((child1.elementView?.height) ?: 0)

            // Larger area sorts first.
            return@Comparator child2Width * child2Height + negatedChild1Area
        })
    }

    /**
     * Keeps x/y and width/height in two-element arrays; the position can be set only one axis at a
     * time, through the setters.
     */
    class HighlightRectangle {
        private val absolutePosition = IntArray(2)
        private val dimensions = IntArray(2)
        val xPosition: Int
            get() = absolutePosition[0]
        val yPosition: Int
            get() = absolutePosition[1]
        var width: Int
            get() = dimensions[0]
            set(width) {
                dimensions[0] = width
            }
        var height: Int
            get() = dimensions[1]
            set(height) {
                dimensions[1] = height
            }

        fun setAbsolutePositionX(xPos: Int) {
            absolutePosition[0] = xPos
        }

        fun setAbsolutePositionY(yPos: Int) {
            absolutePosition[1] = yPos
        }
    }
}
