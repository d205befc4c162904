/*
 * Supplies the start-charging sheet's body as a composable function object over the sheet's
 * padding. Each run reads the UI state and the event from the held state objects and remembers a
 * refresh action and a help action in the composer's slots. It then passes these, with a login
 * flag, to UiHelper.content. The actions are rebuilt only when the view model or context instance
 * changes; otherwise recompositions reuse them.
 */
package startcharging;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;

import app.connection.LoginState;
import app.uistate.UiState;
import app.ui.shared.UiHelper;

import com.bravara.lib.mobile_ui.startcharging.StartChargingViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Content of the start-charging sheet (a composable lambda over the sheet's padding): the sheet
 * body with the reload and help actions of the view model. The focus requester is attached to the
 * body's modifier.
 */
public final class StartChargingSheetContent implements Function3<PaddingValues, Composer, Integer, Unit> {
    public final FocusRequester focusRequester;
    public final StartChargingViewModel viewModel;
    public final Context context;
    public final State<?> uiState;
    public final MutableState<?> eventState;

    public StartChargingSheetContent(FocusRequester focusRequester, StartChargingViewModel viewModel, Context context,
                                     State<?> uiState, MutableState<?> eventState) {
        this.focusRequester = focusRequester;
        this.viewModel = viewModel;
        this.context = context;
        this.uiState = uiState;
        this.eventState = eventState;
    }

    @Override
    public Unit invoke(PaddingValues padding, Composer composer, Integer changedObj) {
        // Unboxing a null flags object would throw here.
        int flags = changedObj;
        // Bits 1-2 of the flags clear mean the caller did not say whether padding changed: the
        // composer is asked instead (4 changed, 2 unchanged).
        if ((flags & 6) == 0) {
            // For example, flags 0 with a changed padding become 4.
            flags |= composer.changed(padding) ? 4 : 2;
        }
        // The body is skipped only when the masked value is 18 (padding reported unchanged as 2,
        // plus 16, without 1) and the composer allows skipping; flags 4 give 0 and run the body.
        if ((flags & 0x13) != 18 || !composer.getSkipping()) {
            // Unchecked casts: if the states hold other types, these throw ClassCastException.
            UiState<StartChargingScreenUiState> screenState = (UiState<StartChargingScreenUiState>) uiState.getValue();
            StartChargingEvent event = (StartChargingEvent) eventState.getValue();
            Modifier modifier = FocusRequesterModifierKt.focusRequester(Modifier.Companion, focusRequester);
            boolean viewModelChanged = composer.changedInstance(viewModel);
            // Remembered slots are read by position, so the two rememberedValue calls must keep
            // this order on every run. The empty sentinel marks the first composition.
            Object onRefresh = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (viewModelChanged || onRefresh == empty) {
                // Reloads the charging point (StartChargingAction's refresh branch).
                onRefresh = new StartChargingAction(viewModel, 7);
                composer.updateRememberedValue(onRefresh);
            }
            // The non-short-circuit | makes both changedInstance calls run every time, which keeps
            // the composer's slot positions stable.
            boolean helpChanged = composer.changedInstance(context) | composer.changedInstance(viewModel);
            Object onHelp = composer.rememberedValue();
            if (helpChanged || onHelp == empty) {
                onHelp = new OpenDetailsAction(context, viewModel, 1);
                composer.updateRememberedValue(onHelp);
            }
            // Read directly from the view model on each run of the body.
            boolean loggedIn = viewModel.getLoginState() == LoginState.LOGGED_IN;
            // The shift moves padding's change bits (2, 4, 8) into the 0x1c00 range; for example,
            // 4 becomes 0x800.
            UiHelper.content(screenState, event, modifier, padding, (Function0<Unit>) onRefresh, (Function0<Unit>) onHelp,
                    loggedIn, composer, (flags << 9) & 0x1c00, 0);
        } else {
            // Keeps the previous output of this group without running the body.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
