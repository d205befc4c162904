package app.debug

import app.resources.StringResources

/** Builds the list row of a debug menu entry. */
class DebugItemFactory {
    fun create(resources: StringResources, item: DebugItem): DebugItemModel = DebugItemModel(resources, item)
}
