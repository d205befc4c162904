/*
 * Renders a modal bottom sheet's content when the composer says this group must run. It first
 * calls onDismiss, then remembers a SheetLaunchAction keyed on scope, repository, onFinished and
 * navigator, and hands it to sheetContent as its action. When the group can be skipped, it skips
 * to the group's end instead.
 */
package app.sheet

import app.coroutines2.Composer
import app.coroutines2.ComposerEmpty2
import app.coroutines2.ComposerImpl
import app.coroutines2.MutableValueHolder
import app.compose.ComposableLambda
import app.layout2.ChargingStatus
import app.ui.ConditionalSuspender
import kotlinx.coroutines.CoroutineScope

class SheetContentLambda(
    private val onDismiss: Function0<Unit>,
    private val sheetContent: ComposableLambda,
    private val scope: CoroutineScope,
    private val repository: ConditionalSuspender,
    private val onFinished: Function0<Unit>,
    private val navigator: MutableValueHolder,
    private val kind: Int,
) : Function3<ChargingStatus, Composer, Int, Unit> {
    override fun invoke(modalBottomSheet: ChargingStatus, composer: Composer, changed: Int) {
        // Kind 0 becomes launch kind 1 and every other kind becomes 3. For example, kind 0 gives
        // 1, which SheetLaunchAction runs as step 15 with completion kind 2.
        val launchKind = if (kind == 0) 1 else 3
        // Runs the body unless the change flags allow skipping it.
        val shouldRun = (changed and 0x11) != 16
        val forceBit = changed and 1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(forceBit, shouldRun)) {
            onDismiss()
            val launchScope = scope
            val scopeChanged = composerImpl.changedInstance(launchScope)
            val launchRepository = repository
            // The change results are OR-ed, so a change in any one of the four captured inputs is
            // enough to rebuild the action.
            val repositoryChanged = scopeChanged or composerImpl.changed(launchRepository)
            val launchOnFinished = onFinished
            val finishedChanged = repositoryChanged or composerImpl.changed(launchOnFinished)
            val launchNavigator = navigator
            val anyChanged = finishedChanged or composerImpl.changed(launchNavigator)
            var remembered = composerImpl.rememberedValue()
            // The action is built anew on the first composition, when the slot is still empty, or
            // when any input changed; otherwise the stored instance is reused.
            if (anyChanged || remembered == ComposerEmpty2.Empty) {
                val launchAction = SheetLaunchAction(launchScope, launchRepository, launchOnFinished, launchNavigator, launchKind)
                composerImpl.updateRememberedValue(launchAction)
                remembered = launchAction
            }
            val action = remembered as Function0<Unit>
            val defaultChanged = 0
            // Passes zero change flags to sheetContent.
            sheetContent.invoke(action, composerImpl, defaultChanged)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
