package app.selection

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableInt
import app.ui6.TextCallback

/**
 * Backs a selection dialog (SelectionDialogBinding): its [title], the list ([adapter]) and the
 * visibilities of list, progress, retry and close views. The list starts shown.
 */
class SelectionDialogViewModel(@JvmField val context: Context, @JvmField val title: String) : BaseObservable() {

    @JvmField
    val adapter = SelectionAdapter(this)

    @JvmField
    val contentVisibility = ObservableInt(View.VISIBLE)

    @JvmField
    val loadingVisibility = ObservableInt(View.GONE)

    @JvmField
    val retryVisibility = ObservableInt(View.GONE)

    @JvmField
    val closeVisibility = ObservableInt(View.VISIBLE)

    /** The text currently chosen; marked in the list. */
    var selectedText: String? = null
        set(value) {
            field = value
            if (value != null) adapter.selectItem(value)
        }

    /** Told when the dialog is closed without a choice. */
    var textCallback: TextCallback? = null

    val callbacks = SelectionCallbacks()

    fun onItemSelected(text: String) {
        selectedText = text
        callbacks.textCallback?.onSelected(text)
        callbacks.dialogCallback?.onSelected(text)
    }

    /** The close button. */
    fun onClose() {
        textCallback?.onClosed()
        callbacks.dialogCallback?.onClosed()
    }

    /** The retry button: the entries are already held, so the list is shown again. */
    fun onRetry() {
        retryVisibility.set(View.GONE)
        loadingVisibility.set(View.GONE)
        contentVisibility.set(View.VISIBLE)
        adapter.notifyDataSetChanged()
    }
}
