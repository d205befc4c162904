/*
 * Wraps a one-argument callback as a no-argument function, where a fixed kind code chooses which
 * constant value is passed to the callback on each call. The values include legal documents,
 * onboarding states, route endpoints, menu items, booleans, Unit, null and SelectionEvent
 * instances.
 */
package app.ui;

import app.sellator.route.RouteEndpoint;
import app.base.LegalDocument;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import menu2.MenuItemType;
import onboarding.OnboardingState;

public final class BooleanCallbackLambda implements Function0 {

    public final int kind;
    public final Function1 callback;

    public BooleanCallbackLambda(Function1 callback, final int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Any kind not listed, such as 29 or a negative number, falls to default and sends
        // LegalDocument.TERMSOFUSE. Several kinds share the same value: kinds 17 to 22 all send
        // Unit, and kinds 11 and 12 send null.
        switch (kind) {
            default: {
                callback.invoke(LegalDocument.TERMSOFUSE);
                break;
            }
            case 28: {
                callback.invoke(LegalDocument.AGB);
                break;
            }
            case 27: {
                callback.invoke(OnboardingState.WELCOME_REACHED);
                break;
            }
            case 26: {
                callback.invoke(OnboardingState.ONBOARDED);
                break;
            }
            case 25: {
                callback.invoke(Boolean.TRUE);
                break;
            }
            case 24: {
                callback.invoke(Boolean.TRUE);
                break;
            }
            case 23: {
                callback.invoke(MenuItemType.ITEM_PROFILE);
                break;
            }
            case 22: {
                callback.invoke(Unit.INSTANCE);
                break;
            }
            case 21: {
                callback.invoke(Unit.INSTANCE);
                break;
            }
            case 20: {
                callback.invoke(Unit.INSTANCE);
                break;
            }
            case 19: {
                callback.invoke(Unit.INSTANCE);
                break;
            }
            case 18: {
                callback.invoke(Unit.INSTANCE);
                break;
            }
            case 17: {
                callback.invoke(Unit.INSTANCE);
                break;
            }
            case 16: {
                callback.invoke(Boolean.FALSE);
                break;
            }
            case 15: {
                callback.invoke(RouteEndpoint.END);
                break;
            }
            case 14: {
                callback.invoke(RouteEndpoint.START);
                break;
            }
            case 13: {
                callback.invoke(Boolean.FALSE);
                break;
            }
            case 12: {
                callback.invoke(null);
                break;
            }
            case 11: {
                callback.invoke(null);
                break;
            }
            case 10: {
                callback.invoke(Boolean.FALSE);
                break;
            }
            case 9: {
                callback.invoke(Boolean.TRUE);
                break;
            }
            case 8: {
                callback.invoke(Boolean.FALSE);
                break;
            }
            case 7: {
                callback.invoke(Boolean.FALSE);
                break;
            }
            case 6: {
                callback.invoke(Boolean.FALSE);
                break;
            }
            case 5: {
                callback.invoke(Boolean.FALSE);
                break;
            }
            case 4: {
                callback.invoke(Boolean.FALSE);
                break;
            }
            case 3: {
                callback.invoke(Boolean.TRUE);
                break;
            }
            case 2: {
                callback.invoke(Boolean.TRUE);
                break;
            }
            case 1: {
                // Kind 1 builds a SelectionEvent with 0, while kind 0 builds one with 1. A new
                // event object is made on every invocation.
                final SelectionEvent event = new SelectionEvent(0);
                callback.invoke(event);
                break;
            }
            case 0: {
                final SelectionEvent event = new SelectionEvent(1);
                callback.invoke(event);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
