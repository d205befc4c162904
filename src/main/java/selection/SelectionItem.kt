package selection

/** One entry of a selection dialog's list, shown and reported by its [name]. */
class SelectionItem(val name: String)
