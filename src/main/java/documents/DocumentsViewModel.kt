/*
 * Keeps two observable visibility values for a documents screen and sets them from a LoadState, so
 * that states 0 and 1 each show exactly one of the content and the loading indicator.
 */
package documents

import app.actions.ActionDispatcher
import app.auth3.AuthServiceAdapter
import app.base.ContextHolder
import app.base.LegalDocument
import app.base.LoadState
import androidx.databinding.ObservableInt
import com.bravara.lib.mobile_ui.views.documents.DocumentsViewActivity
import kotlinx.coroutines.CoroutineScope

class DocumentsViewModel(
    activity: DocumentsViewActivity,
    val coroutineScope: CoroutineScope,
    val getDocumentUseCase: AuthServiceAdapter,
    val legalDocument: LegalDocument,
    val actionDispatcher: ActionDispatcher,
    val onAction: () -> Unit
) : ContextHolder<DocumentsViewActivity>(activity) {

    /**
     * Both start at 0, so content and loading are both visible until the first updateVisibility
     * call with ordinal 0 or 1.
     */
    val contentVisibility = ObservableInt()
    val loadingVisibility = ObservableInt()

    // 8 hides a view, 0 shows it.
    fun updateVisibility(state: LoadState) {
        // Matches on ordinal, so reordering LoadState changes the mapping, and any ordinal above 1
        // leaves both values as they were.
        when (state.ordinal) {
            0 -> {
                contentVisibility.set(8)
                loadingVisibility.set(0)
            }
            1 -> {
                contentVisibility.set(0)
                loadingVisibility.set(8)
            }
        }
    }
}
