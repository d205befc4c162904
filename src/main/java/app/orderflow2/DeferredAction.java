/*
 * Composable lambda that picks one of two screens by the type code captured at construction. Type
 * 0 renders RejectCorporateCustomerContent, and any other type renders ActionContent. Both screens
 * receive the same action, callback and composer.
 */
package app.orderflow2;

import c50.Unit;

import app.coroutines2.Composer;
import app.coroutines2.t_2;

import kotlin.jvm.functions.Function1;

import r50.Function0;
import r50.Function2;

import app.coroutines3.ScreenComposables;

import app.ui12.AppUiUtils;

public final class DeferredAction implements Function2 {

    public final int type;

    public final Function0 action;

    public final Function1 callback;

    /**
     * The third int parameter is not stored; only type chooses the branch.
     */
    public DeferredAction(Function0 function, Function1 callback, int n, int type) {
        this.type = type;
        this.action = function;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        int type = this.type;
        Composer n = (Composer) obj1;

        // Only 0 is special: for example, type 1 and type -1 both fall through to ActionContent.
        switch (type) {
            case 0: {
                // Each branch derives its flag value the same way, from t_2.D(1).
                int i = t_2.D(1);
                ScreenComposables.RejectCorporateCustomerContent(
                    this.action,
                    this.callback,
                    n,
                    i
                );
                break;
            }
            default: {
                int i = t_2.D(1);
                AppUiUtils.ActionContent(
                    this.action,
                    this.callback,
                    n,
                    i
                );
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
