package app.finder

/**
 * Sent by a finder list item's action button.
 */
object FinderActionEvent : FinderEvent()
