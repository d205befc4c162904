/*
 * Packs many composable calls into one Function2. kind selects the target, the three Object fields
 * carry its arguments, and changedBits carries the caller's change mask. invoke casts the fields
 * to the target's types, passes along the composer it receives, and returns Unit. The general
 * constructor accepts any kind, while the two extra constructors fix kind 7 and kind 2 and place
 * changedBits where those targets take it.
 */
package app.textselection.handles;

import android.text.SpannableString;

import androidx.lifecycle.d0_2;

import app.ui.chargingstation.ChargingStationKt;
import com.bravara.lib.mobile_ui.sellator.chargingflow.navigation.ChargingNavigationBar;
import app.finder.RoutesColorScheme;
import app.ui.compose3.ComposeHelpers;
import app.route.RoutePolylinesKt;
import app.station.ui.StationUiState;
import app.chargingstation.ui.ChargingStationUiKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchedComposableLambda implements Function2 {
    /**
     * Chooses the case in invoke: values 0 through 8 each have their own branch, and every other
     * value, including negatives, runs the ChargingPreviewInfo branch.
     */
    public final int kind;
    public final int changedBits;

    /**
     * Fields must be filled in the order and with the types that the chosen kind casts them to;
     * otherwise invoke throws ClassCastException.
     */
    public SwitchedComposableLambda(Object first, Object second, Object third, int changedBits, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedBits = changedBits;
    }
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                SelectionOffsetProvider positionProvider = (SelectionOffsetProvider) this.first;
                s3.e_2 selectionColor = (s3.e_2) this.second;
                l3.d_2 selectionTextContent = (l3.d_2) this.third;
                // Most branches pass d3.t_2.D(changedBits | 1), which sets the low bit first;
                // kinds 2 and 7 pass their values differently.
                oz.b_2.b(positionProvider, selectionColor, selectionTextContent, (d3.n_2) first, d3.t_2.D(this.changedBits | 1));
                break;
            }
            case 1: {
                s3.r_2 modifier = (s3.r_2) this.first;
                String selectedLanguage = (String) this.second;
                Function0 onDismiss = (Function0) this.third;
                ComposeHelpers.showPaymentExpiredBanner(modifier, selectedLanguage, onDismiss, (d3.n_2) first, d3.t_2.D(this.changedBits | 1));
                break;
            }
            case 2: {
                s3.r_2 padding = (s3.r_2) this.first;
                u1.c_2 code = (u1.c_2) this.second;
                Function1 onCodeEntered = (Function1) this.third;
                // Here D receives just 1, and the stored changedBits is forwarded unchanged as a
                // separate last argument, matching the kind 2 constructor below.
                int updated = d3.t_2.D(1);
                u1.f_2.b(padding, code, onCodeEntered, (d3.n_2) first, updated, this.changedBits);
                break;
            }
            case 3: {
                u1.c_2 color = (u1.c_2) this.first;
                s3.r_2 modifier = (s3.r_2) this.second;
                l3.d_2 content = (l3.d_2) this.third;
                u1.f_2.a(color, modifier, content, (d3.n_2) first, d3.t_2.D(this.changedBits | 1));
                break;
            }
            case 4: {
                d8.b0_2 navController = (d8.b0_2) this.first;
                String name = (String) this.second;
                Function0 coStationExit = (Function0) this.third;
                ChargingNavigationBar.ChargingNavigationBar(navController, name, coStationExit, (d3.n_2) first, d3.t_2.D(this.changedBits | 1));
                break;
            }
            case 5: {
                v7.b_2 lifecycleOwner = (v7.b_2) this.second;
                Function1 eventObserver = (Function1) this.third;
                // The first field is cast to d0_2 only at the call; the same holds in kind 6.
                pt.s0_2.e((d0_2) this.first, lifecycleOwner, eventObserver, (d3.n_2) first, d3.t_2.D(this.changedBits | 1));
                break;
            }
            case 6: {
                v7.c_2 lifecycleOwner = (v7.c_2) this.second;
                Function1 observerBlock = (Function1) this.third;
                pt.s0_2.g((d0_2) this.first, lifecycleOwner, observerBlock, (d3.n_2) first, d3.t_2.D(this.changedBits | 1));
                break;
            }
            case 7: {
                List routes = (List) this.first;
                RoutesColorScheme colorScheme = (RoutesColorScheme) this.second;
                Function1 predicate = (Function1) this.third;
                // changedBits goes in as the second argument of drawRoutes, between routes and the
                // color scheme, and D receives just 1.
                RoutePolylinesKt.drawRoutes(routes, this.changedBits, colorScheme, predicate, (d3.n_2) first, d3.t_2.D(1));
                break;
            }
            case 8: {
                StationUiState state = (StationUiState) this.first;
                Function1 onIntent = (Function1) this.second;
                Function0 onDismiss = (Function0) this.third;
                ChargingStationKt.LocationPreviewSheet(state, onIntent, onDismiss, (d3.n_2) first, d3.t_2.D(this.changedBits | 1));
                break;
            }
            // Any unknown kind also lands here and casts the fields as a modifier, a list and a
            // SpannableString.
            default: {
                s3.r_2 modifier = (s3.r_2) this.first;
                List items = (List) this.second;
                SpannableString deviceStatus = (SpannableString) this.third;
                int updated = d3.t_2.D(this.changedBits | 1);
                ChargingStationUiKt.ChargingPreviewInfo(modifier, items, deviceStatus, (d3.n_2) first, updated);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Fixes kind 7 and stores routePolylines, colorScheme and predicate in first, second and
     * third. changedBits is kept for drawRoutes.
     */
    public SwitchedComposableLambda(List routePolylines, int changedBits, RoutesColorScheme colorScheme, Function1 predicate, int flags) {
        kind = 7;
        first = routePolylines;
        this.changedBits = changedBits;
        second = colorScheme;
        third = predicate;
    }

    /**
     * Fixes kind 2. changedBits is the last constructor argument here, and it is later forwarded
     * as the last argument of u1.f_2.b.
     */
    public SwitchedComposableLambda(s3.r_2 modifier, u1.c_2 code, Function1 onCodeEntered, int flags, int changedBits) {
        kind = 2;
        first = modifier;
        second = code;
        third = onCodeEntered;
        this.changedBits = changedBits;
    }
}
