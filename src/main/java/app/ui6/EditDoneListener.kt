package app.ui6

/** Told when the user finishes editing an input field, with the field's text. */
fun interface EditDoneListener {
    fun onEditDone(text: String)
}
