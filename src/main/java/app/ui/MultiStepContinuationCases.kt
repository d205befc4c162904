package app.ui

import androidx.car.app.Screen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.base.LegalDocument
import com.bravara.lib.domain.others.model.Version
import com.bravara.lib.mobile_ui.main.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import menu2.UpdateDialog
import menu2.WhatsNewDialog
import requests.VersionCheckParams
import updates.UpdateType
import kotlin.coroutines.Continuation

/**
 * The cases of app/ui/MultiStepContinuation.kt (an R8-merged group of suspend lambdas) that the
 * running app launches; [caseId] selects the body and the four slots hold what it captured.
 */
class MultiStepContinuation private constructor(
    private val caseId: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
) : suspend (CoroutineScope) -> Unit {

    /** Case 17: the version check of MainViewModel with the accepted terms, privacy and user versions. */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, continuation: Continuation<*>?, caseId: Int) :
        this(caseId, first, second, third, fourth)

    /** Case 10: collects [flow] while [owner] is at least [state], and refreshes [target] on each value. */
    constructor(
        flow: Flow<*>,
        owner: LifecycleOwner,
        state: Lifecycle.State,
        continuation: Continuation<*>?,
        target: Any?,
        caseId: Int,
    ) : this(caseId, flow, owner, state, target)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: CoroutineScope) {
        when (caseId) {
            10 -> {
                val flow = (firstArg as Flow<Any?>)
                    .flowWithLifecycle((secondArg as LifecycleOwner).lifecycle, thirdArg as Lifecycle.State)
                // Each new value asks the car screen for a new template.
                flow.onEach { (fourthArg as Screen).invalidate() }.collect()
            }
            17 -> {
                val viewModel = firstArg as MainViewModel
                val dialogState = viewModel.dialogState
                val params = VersionCheckParams(secondArg as String, thirdArg as String, fourthArg as String)
                val result = viewModel.versionCheck.check(params)
                // On failure only the cause is read; the dialog state is left unchanged.
                if (result.isSuccess) {
                    val version = result.getOrNull() as Version?
                    if (version != null) {
                        val (updateTypeValue, privacyChanged, agbChanged, termsChanged) = version
                        // An unknown update type value shows no dialog at all.
                        val updateType = UpdateType.fromValue(updateTypeValue)
                        if (updateType != null) {
                            // The list order is privacy, terms of use, AGB. That differs from the
                            // order the flags are destructured in.
                            val documents = ArrayList<LegalDocument>()
                            if (privacyChanged) {
                                documents.add(LegalDocument.PRIVACY)
                            }
                            if (termsChanged) {
                                documents.add(LegalDocument.TERMSOFUSE)
                            }
                            if (agbChanged) {
                                documents.add(LegalDocument.AGB)
                            }
                            // Only a pure document update gets the documents dialog; every other
                            // update type gets the update-required dialog with the same list.
                            if (updateType != UpdateType.DOCUMENT_UPDATE) {
                                dialogState.value = UpdateDialog(updateType, documents)
                            } else {
                                dialogState.value = WhatsNewDialog(documents)
                            }
                        }
                    }
                } else {
                    result.exceptionOrNull()
                }
            }
        }
    }
}
