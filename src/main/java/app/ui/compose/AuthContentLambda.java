/*
 * Stores the arguments for one of five screen pieces and passes them on when invoked with two
 * arguments: the first is cast to n_2, and the second must be an Integer. The constructor fixes
 * variant, which picks the target: 0 is TitledSection, 1 is WebContentScreen, 2 is
 * AuthErrorBanner, 3 is PaymentMethodRow, and any other value is ChargingActionBar. The fields
 * first, second and third hold different things in each variant, so each cast in invoke must match
 * what the matching constructor stored.
 */
package app.ui.compose;

import android.webkit.WebViewClient;

import app.charging6.ChargingScreensKt;

import app.faq.event.WebContent;

import app.ui.chargingstation.ChargingStationKt;

import auth.AuthScreens;

import c50.f0_2;
import c50.f_2;

import checkout.PaymentType;

import com.bravara.lib.domain.base.model.AuthError;

import compose.CreditCardEntryRoute;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import kotlin.jvm.functions.Function1;

import r50.a_2;
import r50.d_2;

import predicate.util.r_2;

public final class AuthContentLambda implements d_2 {
    public final int variant;
    public final r_2 state;
    public final Object first;
    public final Object second;
    public final f_2 third;
    public final boolean flag;
    /**
     * A flags value; invoke sets its lowest bit before passing it to t_2.D.
     */
    public final int changed;
    public final int defaults;

    public AuthContentLambda(
            r_2 state, String title, String subtitle, boolean enabled, a_2 content, int changed, int defaults) {
        this.variant = 0;
        this.state = state;
        this.first = title;
        this.second = subtitle;
        this.flag = enabled;
        this.third = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    public AuthContentLambda(
            WebContent content, boolean enabled, WebViewClient webViewClient, r_2 state, Function1 onLinkSelected, int changed, int defaults) {
        this.variant = 1;
        this.first = content;
        this.flag = enabled;
        this.second = webViewClient;
        this.state = state;
        this.third = onLinkSelected;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The caller supplies variant. Use 2 when error is an AuthError and 3 when it is a
     * PaymentType, because invoke casts first to that type. Any other value sends these fields to
     * a branch whose casts do not fit them.
     */
    public AuthContentLambda(
            r_2 state, Object error, boolean selected, a_2 onSelect, a_2 onManageCards, int changed, int defaults, int variant) {
        this.variant = variant;
        this.state = state;
        this.first = error;
        this.flag = selected;
        this.third = onSelect;
        this.second = onManageCards;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Stores onPrimaryAction in first, onStationChange in second and onReportProblem in third. The
     * default branch passes third, first, second, so ChargingActionBar receives them in the order
     * onReportProblem, onPrimaryAction, onStationChange.
     */
    public AuthContentLambda(
            r_2 state, a_2 onReportProblem, a_2 onPrimaryAction, a_2 onStationChange, boolean isRefreshing, int changed, int defaults) {
        this.variant = 4;
        this.state = state;
        this.third = onReportProblem;
        this.first = onPrimaryAction;
        this.second = onStationChange;
        this.flag = isRefreshing;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        // Every branch casts the second argument to Integer and unboxes it, so a null or
        // non-Integer value throws before the target is called.
        switch (variant) {
            case 0: {
                String subtitle = (String) second;
                a_2 content = (a_2) third;
                n_2 composer = (n_2) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                // ORs in bit 0 before t_2.D: changed 4 becomes 5, and 5 stays 5. defaults is
                // passed unchanged.
                int S = t_2.D(changed | 1);
                AuthScreens.TitledSection(state, (String) first, subtitle, flag, content, composer, S, defaults);
                break;
            }
            case 2: {
                a_2 onRetry = (a_2) second;
                n_2 composer = (n_2) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                int S = t_2.D(changed | 1);
                // Passes third, then second, as the last two callbacks, in the order the
                // constructor's onSelect and onManageCards were stored.
                AuthScreens.AuthErrorBanner(state, (AuthError) first, flag, (a_2) third, onRetry, composer, S, defaults);
                break;
            }
            case 1: {
                WebViewClient webViewClient = (WebViewClient) second;
                Function1 onLinkSelected = (Function1) third;
                n_2 composer = (n_2) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                int S = t_2.D(changed | 1);
                CreditCardEntryRoute.WebContentScreen((WebContent) first, flag, webViewClient, state, onLinkSelected, composer, S, defaults);
                break;
            }
            case 3: {
                a_2 onManageCards = (a_2) second;
                a_2 onLinkCard = (a_2) third;
                n_2 composer = (n_2) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                int S = t_2.D(changed | 1);
                // Uses the same stored fields as variant 2, but first must be a PaymentType.
                ChargingStationKt.PaymentMethodRow(state, (PaymentType) first, flag, onLinkCard, onManageCards, composer, S, defaults);
                break;
            }
            // Reached for variant 4 and for any value not listed above.
            default: {
                a_2 refreshStatus = (a_2) second;
                a_2 userState = (a_2) first;
                n_2 composer = (n_2) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                int S = t_2.D(changed | 1);
                ChargingScreensKt.ChargingActionBar(state, (a_2) third, userState, refreshStatus, flag, composer, S, defaults);
                break;
            }
        }
        return f0_2.a;
    }
}
