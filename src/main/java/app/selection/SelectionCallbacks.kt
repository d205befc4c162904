package app.selection

import app.ui6.TextCallback

/** Who hears of a selection dialog's rows: the input field ([textCallback]) and the shown dialog. */
class SelectionCallbacks {
    /** Told of the picked row. */
    var textCallback: TextCallback? = null

    /** The dialog on screen; it closes itself on a choice or a close. */
    var dialogCallback: TextCallback? = null
}
