/*
 * Supplies three composable bodies through one Function3 object, which is called with a receiver,
 * the Composer and the caller's changed bits. Each public constructor fixes caseIndex and packs
 * its arguments into the generic first to fourth slots, and invoke casts them back, so the slot
 * order must match between a constructor and its case. Case 0 lays out the permissions main screen
 * inside the received padding and wires cached click handlers to PermissionsActionLambda and
 * ViewModelAction. Case 1 chooses among login, error, notice, empty and supplied content based on
 * ContentState, and the remaining case draws the street input field.
 */
package app.permissions

import app.compose.screens.PermissionsNavigationLambdas
import app.ui.ViewModelAction
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.cache
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.user.permissions.presentation.permissionsmainscreen.PermissionsMainScreenViewModel
import ui.compose.InputFieldLambdas
import m1.LoginRequiredContent
import app.ixvavel.ui.ContentState
import app.ixvavel.ui.ContentStateAction
import app.ixvavel.ui.EmptyContentConfig
import app.ui.widgets.KeyboardControllerLambdas
import app.ui.screens2.dimensionOf
import app.automation.model.InputTextField
import app.coroutines3.EmptyContent
import app.ui.compose4.ErrorContent
import app.databank.streetselection.StreetSelectionSingletons
import yb.NoticeContent
import yb.testTagged
import app.permissions5.PermissionsUiState
import app.util2.PermissionsMainScreenContent

class PermissionsContentLambda2 private constructor(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean,
    val callback: () -> Unit,
    val fourth: Any?,
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Case 0. The MutableState is only read, as a State, inside invoke; this lambda never writes
     * to it.
     */
    constructor(
        scrollState: t1.u1_2,
        viewModel: PermissionsMainScreenViewModel,
        navController: NavController,
        flag: Boolean,
        callback: () -> Unit,
        uiState: MutableState<PermissionsUiState>,
    ) : this(0, scrollState, viewModel, navController, flag, callback, uiState)

    /**
     * Case 2. The keyboard controller goes into the fourth slot and onValueChange into the third.
     */
    constructor(
        focusRequester: FocusRequester,
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        keyboardController: SoftwareKeyboardController,
        flag: Boolean,
        callback: () -> Unit,
    ) : this(2, focusRequester, value, onValueChange, flag, callback, keyboardController)

    /**
     * Case 1. The content lambda goes into the fourth slot and runs only when no other
     * ContentState branch applies.
     */
    constructor(
        flag: Boolean,
        state: ContentState,
        callback: () -> Unit,
        modifier: Modifier,
        emptyConfig: EmptyContentConfig,
        content: ComposableLambda,
    ) : this(1, state, modifier, emptyConfig, flag, callback, content)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                val scrollState = first as t1.u1_2
                val viewModel = second as PermissionsMainScreenViewModel
                val navController = third as NavController
                val uiState = fourth as State<PermissionsUiState>
                val paddingValues = receiver as PaddingValues
                // dirty starts from the caller's bits. When the padding bits (mask 6) are unset,
                // the composer is asked and records 4 if the padding changed or 2 if it did not.
                var dirty = changed
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(paddingValues)) 4 else 2
                }
                // The body is treated as unchanged only when dirty masked with 0x13 equals 18, for
                // example unchanged padding (2) plus bit 16 with bit 0 clear. Changed padding puts
                // 4 where 2 was, giving 20 masked to 16, which forces execution.
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    // Reading value during composition subscribes this body to the state, so a new
                    // PermissionsUiState causes a recomposition.
                    val state = uiState.value
                    // Each handler is cached and rebuilt only when one of its keys changes, so on
                    // recomposition PermissionsMainScreenContent receives the same instances.
                    val onNavigate = composer.cache(
                        composer.changedInstance(viewModel) or composer.changedInstance(navController)
                    ) {
                        PermissionsNavigationLambdas(4, viewModel, navController)
                    }
                    // flag is a key because it selects which analytics event the settings tap
                    // logs.
                    val onSettingsClick = composer.cache(
                        composer.changed(flag) or composer.changedInstance(navController)
                    ) {
                        PermissionsActionLambda(flag, navController, 0)
                    }
                    // Launches the consent-saving coroutine, passing flag on as its enabled value.
                    val onAcceptClick = composer.cache(
                        composer.changedInstance(viewModel) or composer.changed(flag)
                    ) {
                        PermissionsActionLambda(viewModel, flag, 1)
                    }
                    val onConfirm = composer.cache(
                        composer.changedInstance(viewModel) or composer.changed(flag) or composer.changed(callback)
                    ) {
                        ViewModelAction(viewModel, flag, callback)
                    }
                    // The casts are needed because PermissionsActionLambda returns Any?. Only the
                    // padding's bits (mask 0xe) are forwarded as changed flags.
                    PermissionsMainScreenContent(
                        paddingValues,
                        state,
                        scrollState,
                        onNavigate,
                        onSettingsClick as () -> Unit,
                        onAcceptClick as () -> Unit,
                        onConfirm,
                        composer,
                        dirty and 0xe
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val state = first as ContentState
                val modifier = second as Modifier
                val emptyConfig = third as EmptyContentConfig
                val content = fourth as ComposableLambda
                // Unlike case 0, the caller's changed bits are used directly. The body counts as
                // unchanged only when bit 16 is set and bit 0 is clear, for example changed = 16.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Branches are checked in order, and the first match wins. A state with both
                    // hasError and isEmpty shows the error, and the login branch applies only when
                    // flag is also true.
                    when {
                        flag && state.isLoginRequired -> {
                            // Each branch sits in its own replaceable group with a distinct key.
                            // Switching branches therefore replaces the previous branch's slots
                            // instead of reusing them.
                            composer.startReplaceableGroup(1524082049)
                            // ContentStateAction gets a different index per branch: 0 here, 1 for
                            // retry and 2 for the notice click. Each is rebuilt only when the
                            // state instance changes.
                            val onDismiss = composer.cache(composer.changedInstance(state)) {
                                ContentStateAction(state, 0)
                            }
                            // The login view fills the whole size instead of using the passed
                            // modifier. callback is passed alongside the dismiss action.
                            LoginRequiredContent(
                                Modifier.fillMaxSize(),
                                state.authError,
                                state.isLoading,
                                callback,
                                onDismiss,
                                composer,
                                6,
                                0
                            )
                            composer.endReplaceableGroup()
                        }

                        state.hasError -> {
                            composer.startReplaceableGroup(1524431915)
                            val onRetry = composer.cache(composer.changedInstance(state)) {
                                ContentStateAction(state, 1)
                            }
                            ErrorContent(modifier, state.authError, onRetry, composer, 0, 0)
                            composer.endReplaceableGroup()
                        }

                        state.hasNotice -> {
                            composer.startReplaceableGroup(1524671917)
                            val onClick = composer.cache(composer.changedInstance(state)) {
                                ContentStateAction(state, 2)
                            }
                            NoticeContent(modifier, onClick, composer, 0)
                            composer.endReplaceableGroup()
                        }

                        state.isEmpty -> {
                            composer.startReplaceableGroup(1524871526)
                            EmptyContent(modifier, emptyConfig, composer, 0)
                            composer.endReplaceableGroup()
                        }

                        else -> {
                            composer.startReplaceableGroup(1525024821)
                            content.invoke(composer, 0)
                            composer.endReplaceableGroup()
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val focusRequester = first as FocusRequester
                val value = second as TextFieldValue
                val onValueChange = third as (TextFieldValue) -> Unit
                val keyboardController = fourth as SoftwareKeyboardController
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The vertical padding comes from the margin_medium dimension resource.
                    val margin = dimensionOf(composer, R.dimen.margin_medium)
                    // The test tag is applied first and focusRequester is chained after it, so
                    // whoever holds the same FocusRequester can move focus into this field.
                    val modifier = testTagged(
                        Modifier.padding(vertical = margin),
                        "address_data.street_selection.input_field.street",
                        composer
                    ).focusRequester(focusRequester)
                    val keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done,
                    )
                    // Rebuilt only when the keyboard controller instance changes.
                    val onKeyboardAction = composer.cache(composer.changed(keyboardController)) {
                        KeyboardControllerLambdas(keyboardController, 29)
                    }
                    // rememberComposableLambda keeps a single lambda instance under this key. The
                    // InputFieldLambdas body carries flag and callback into the field's trailing
                    // content.
                    val trailingContent = rememberComposableLambda(
                        -269789290,
                        true,
                        InputFieldLambdas(flag, 1, callback),
                        composer
                    )
                    InputTextField(
                        modifier,
                        value,
                        null,
                        false,
                        onValueChange,
                        null,
                        keyboardOptions,
                        null,
                        null,
                        onKeyboardAction,
                        StreetSelectionSingletons.inputLabel,
                        trailingContent,
                        composer,
                        384
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
