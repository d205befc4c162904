package app.debug

import app.resources.StringResources
import com.bravara.lib.mobile_ui.base.BaseItemViewModel
import com.bravara.ev.R

class DebugItemModel(
    resourcesProvider: StringResources,
    debugItem: DebugItem
) : BaseItemViewModel(R.layout.layout_debug_item) {

    @JvmField val debugItem: DebugItem
    val layoutRes: Int = R.layout.layout_debug_item
    @JvmField val text: String = debugItem.text
    @JvmField val subText: String? = debugItem.subText
    /**
     * A whitespace-only sub-text counts as having none.
     */
    val hasSubText: Boolean = !subText.isNullOrBlank()
    @JvmField val textColor: Int = resourcesProvider.context.getColor(android.R.color.holo_red_light)

    init {
        this.debugItem = debugItem
    }

    /**
     * The layout id doubles as the view type (see the supertype), so every item with this layout
     * shares one type. A filter text matches when the title contains it.
     */
    override fun matches(query: String): Boolean = text.contains(query, ignoreCase = true)
}
