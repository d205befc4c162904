/*
 * Six-argument suspend lambda that turns menu inputs into menu state: invoke copies the
 * permissions, selected index and connection state into a fresh instance and runs its body at
 * once, which hands them to MenuViewModel.buildMenuState.
 */
package menu2;

import app.connection.ConnectionState;
import app.profile.model.Profile;
import app.util.AppHelpers2;

import com.bravara.lib.mobile_ui.main.MenuViewModel;

import continuations.SuspendLambda;

import core.Unit;

import coroutines.Continuation2;

import ev.permissions.Permissions;

import functions.Function6;

import intrinsics.CoroutineSingletons;

import java.util.List;

public final class MenuStateSuspend extends SuspendLambda implements Function6 {
    public final MenuViewModel viewModel;
    public Permissions menuState;
    public int selectedIndex;
    public ConnectionState loginState;

    public MenuStateSuspend(MenuViewModel viewModel, Continuation2 continuation2) {
        super(6, continuation2);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object menuStateArg, Object indexArg, Object loginArg, Object idsArg, Object profileArg, Object continuationArg) {
        // Each argument is cast to its expected type, so a value of another type fails here with
        // ClassCastException; indexArg may be any Number and is truncated by intValue.
        Permissions menuState = (Permissions) menuStateArg;
        int selectedIndex = ((Number) indexArg).intValue();
        ConnectionState loginState = (ConnectionState) loginArg;
        List idList = (List) idsArg;
        Profile profile = (Profile) profileArg;
        Continuation2 continuation = (Continuation2) continuationArg;
        // A new instance per call keeps separate invocations from sharing the three fields below,
        // and those fields must be set before invokeSuspend reads them.
        MenuStateSuspend suspendLambda = new MenuStateSuspend(viewModel, continuation);
        suspendLambda.menuState = menuState;
        suspendLambda.selectedIndex = selectedIndex;
        suspendLambda.loginState = loginState;
        return suspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Permissions menuState = this.menuState;
        int selectedIndex = this.selectedIndex;
        ConnectionState loginState = this.loginState;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This runs before buildMenuState, so the state is built only after result has gone
        // through AppHelpers2.throwIfFailure.
        AppHelpers2.throwIfFailure(result);
        return viewModel.buildMenuState(menuState, selectedIndex, loginState);
    }
}
