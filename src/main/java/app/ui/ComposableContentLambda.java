/*
 * Packs many unrelated composable callbacks into one class. Each instance holds a variant code,
 * two captured objects and an int, and invoke(composer, flags) casts the captured objects to the
 * types that variant expects and calls the matching composable. Most variants only unbox the
 * incoming flags and pass d3.t_2.D(number | 1) instead, so number acts as stored flags.
 * Item-provider and a few other variants pass number as an ordinary argument with D(1) as flags.
 * Variants 4 and 10 test the incoming flags themselves and skip their body when the composer says
 * so, while variants 6 to 8 forward the raw flags.
 */
package app.ui;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.actions.CarSelectionState;
import app.chargemap.filter.ChargeMapFilterComposablesKt;
import app.charging6.ZalriRelScreenKt;
import app.charging2.ChargingStationNavContent;
import app.chargingstation.ui.ChargingStationUiKt;
import app.chargingstation.ui.StateProvider;
import app.core.MixedComponent;
import app.invoice.InvoiceExportAction;
import app.invoicelist.InvoiceListCallbacks;
import app.permissions.PermissionSettingsScreens;
import app.ui.compose3.ComposeHelpers;
import app.profile.model.PaymentReminder;
import app.ui.screens2.ScreenComposablesKt;
import app.ui11.ComposeScreens;
import app.ui11.ComposeUiHelpers;
import app.station.ui.StationUiState;
import app.switchprofile.ScreenComposables;
import app.ui.compose5.ComposableHelpers;
import app.theme.AppThemeKt;
import app.ui.chargingstation.ChargingStationKt;
import app.uistate.UiState;
import app.view.ViewUtils;
import zalrirel.RedeemedVoucher;
import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.sellator.recommendation.navigation.RecommendationNavRoute;
import com.bravara.lib.mobile_ui.sellator.recommendation.navigation.RecommendationNavigationKt;
import com.bravara.lib.mobile_ui.features.userprofile.switchprofile.SwitchProfileViewModel;
import com.google.maps.android.compose.MapClickListenersKt;
import com.google.maps.android.compose.MapEffectKt;
import java.util.List;
import kotlin.jvm.functions.Function1;
import partner.PrineNo;
import ui.theme.PartnerColors;

public final class ComposableContentLambda implements r50.d_2 {
    // Selects which of the merged composable lambdas this instance runs.
    public final int variant;
    /**
     * Its expected type depends on the variant. A mismatch throws ClassCastException in invoke,
     * not in the constructor.
     */
    public final Object first;
    /**
     * Depending on the variant, this is either folded into the flags as D(number | 1) or passed to
     * the callee as a plain argument.
     */
    public final int number;
    /**
     * Cast per variant, like first. Variants 2, 5, 10, 13, 19 and 23 pass it on uncast.
     */
    public final Object second;

    /**
     * Fixes variant 10, one of the two branches that test the composer's skip flags before
     * running.
     */
    public ComposableContentLambda(int number, d2.b0_2 first, Object second) {
        this.variant = 10;
        this.first = first;
        this.number = number;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.variant) {
            case 0: {
                a3.w2 state = (a3.w2) this.first;
                b3.g0_2 content = (b3.g0_2) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                // The incoming flags are only unboxed, which throws if they are not an Integer.
                // The callee gets number with its lowest bit forced on, passed through D. This
                // same pattern repeats in most variants below.
                a3.r4_2.l(state, content, composer, d3.t_2.D(number | 1));
                return c50.f0_2.a;
            }
            case 1: {
                d5.q0_2 style = (d5.q0_2) this.first;
                l3.d_2 content = (l3.d_2) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                a3.nd_2.a(style, content, composer, d3.t_2.D(number | 1));
                return c50.f0_2.a;
            }
            case 2: {
                b2.k_2 itemProvider = (b2.k_2) this.first;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                int changedFlags = d3.t_2.D(1);
                // Unlike the common pattern, number goes in as d's first argument, second is
                // passed uncast, and fixed flags from D(1) are used. Variants 5 and 13 do the same
                // with other provider types.
                itemProvider.d(number, this.second, composer, changedFlags);
                return c50.f0_2.a;
            }
            case 3: {
                CarSelectionState carSelectionState = (CarSelectionState) this.first;
                r50.a_2 onClick = (r50.a_2) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                ChargeMapFilterComposablesKt.SelectedCarHint(carSelectionState, onClick, composer, d3.t_2.D(number | 1));
                return c50.f0_2.a;
            }
            case 4: {
                r50.d_2 onExport = (r50.d_2) this.first;
                InvoiceListCallbacks invoiceListCallbacks = (InvoiceListCallbacks) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                int flags = (Integer) flagsArg;
                // O receives bit 0 of the flags and whether the low two bits differ from 2. When
                // it returns false, R is called and no icon is emitted. For example, flags 2 give
                // changed false and force 0.
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                d3.s_2 composerImpl = (d3.s_2) composer;
                if (composerImpl.O(force, changed)) {
                    // The tag carries the row number, so number 3 gives invoices.listItem_3, and
                    // each row's icon gets a distinct tag.
                    String tag = "invoices.listItem_" + number;
                    s3.r_2 taggedModifier = ViewUtils.tagged(s3.o_2.a, tag, composerImpl);
                    // The export action is stored in the composer's slot. A new
                    // InvoiceExportAction is built and stored with j0 only when either captured
                    // object changed or the slot still holds d3.m_2.a; otherwise the stored action
                    // is reused, keeping onClick stable across recompositions.
                    boolean invalid = composerImpl.f(onExport) | composerImpl.f(invoiceListCallbacks);
                    Object remembered = composerImpl.L();
                    if (invalid || remembered == d3.m_2.a) {
                        remembered = new InvoiceExportAction(1, onExport, invoiceListCallbacks);
                        composerImpl.j0(remembered);
                    }
                    r50.a_2 onClick = (r50.a_2) remembered;
                    // Tint stays null when there is no LocalPrineNo value or it has no colors. In
                    // that case ViewUtils.toColor receives null.
                    Integer tint = null;
                    // t1.n_2.n wraps the tagged modifier with the remembered onClick, then
                    // z1.j2_2.m applies the invoice_overview_icon_size_24 dimension.
                    s3.r_2 iconModifier = z1.j2_2.m(t1.n_2.n(taggedModifier, false, null, onClick, 15), PrimitiveResources_androidKt.dimensionResource(R.dimen.invoice_overview_icon_size_24, composerImpl, 0));
                    e4.c_2 painter = ScreenComposablesKt.painterResource(R.drawable.ic24_file_download, composerImpl, 0);
                    PrineNo prineNo = (PrineNo) composerImpl.j(AppThemeKt.LocalPrineNo);
                    if (prineNo != null) {
                        PartnerColors partnerColors = prineNo.colors;
                        if (partnerColors != null) {
                            tint = partnerColors.icons.primary;
                        }
                    }
                    a3.a6_2.a(painter, null, iconModifier, ViewUtils.toColor(tint), composerImpl, e4.c_2.$stable | 0x30, 0);
                } else {
                    composerImpl.R();
                }
                return c50.f0_2.a;
            }
            case 5: {
                c2.j itemProvider = (c2.j) this.first;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                int changedFlags = d3.t_2.D(1);
                itemProvider.d(number, this.second, composer, changedFlags);
                return c50.f0_2.a;
            }
            case 6: {
                r50.a_2 firstAction = (r50.a_2) this.first;
                r50.a_2 secondAction = (r50.a_2) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                int flags = (Integer) flagsArg;
                // Variants 6 to 8 pass number and the raw incoming flags straight to the map
                // functions and return whatever those return instead of c50.f0_2.a.
                return MapClickListenersKt.c(firstAction, secondAction, number, composer, flags);
            }
            case 7: {
                Object[] keys = (Object[]) this.first;
                r50.e_2 effect = (r50.e_2) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                int flags = (Integer) flagsArg;
                return MapEffectKt.a(keys, effect, number, composer, flags);
            }
            case 8: {
                r50.e_2 effect = (r50.e_2) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                int flags = (Integer) flagsArg;
                // Unlike variant 7, first is passed uncast, so any object is accepted as the key.
                return MapEffectKt.b(this.first, effect, number, composer, flags);
            }
            case 9: {
                d8.b0_2 navController = (d8.b0_2) this.first;
                MixedComponent mixedComponent = (MixedComponent) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                int changedFlags = d3.t_2.D(1);
                // number is passed as a plain argument between the mixed component and the
                // composer, with D(1) as flags.
                ChargingStationNavContent.showChargingStationRoute(navController, mixedComponent, number, composer, changedFlags);
                return c50.f0_2.a;
            }
            case 10: {
                d2.b0_2 itemProvider = (d2.b0_2) this.first;
                d3.n_2 composer = (d3.n_2) composerArg;
                int flags = (Integer) flagsArg;
                boolean changed = (flags & 3) != 2;
                int force = flags & 1;
                d3.s_2 composerImpl = (d3.s_2) composer;
                // Uses the same skip test as variant 4, then calls d with number first and a
                // literal 0 as flags rather than a D result.
                if (composerImpl.O(force, changed)) {
                    itemProvider.d(number, this.second, composerImpl, 0);
                } else {
                    composerImpl.R();
                }
                return c50.f0_2.a;
            }
            case 11: {
                androidx.appcompat.widget.v_2 providedValue = (androidx.appcompat.widget.v_2) this.first;
                r50.d_2 content = (r50.d_2) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                // Variants 11 and 12 differ only in taking one provided value or an array of them,
                // sent to d3.t_2.a or d3.t_2.b.
                d3.t_2.a(providedValue, content, composer, d3.t_2.D(number | 1));
                return c50.f0_2.a;
            }
            case 12: {
                androidx.appcompat.widget.v_2[] providedValues = (androidx.appcompat.widget.v_2[]) this.first;
                r50.d_2 content = (r50.d_2) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                d3.t_2.b(providedValues, content, composer, d3.t_2.D(number | 1));
                return c50.f0_2.a;
            }
            case 13: {
                e2.p_2 itemProvider = (e2.p_2) this.first;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                int changedFlags = d3.t_2.D(1);
                itemProvider.d(number, this.second, composer, changedFlags);
                return c50.f0_2.a;
            }
            case 14: {
                RecommendationNavRoute.Recommendation recommendation = (RecommendationNavRoute.Recommendation) this.first;
                r50.a_2 onBack = (r50.a_2) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                // D(1) fills the flags slot and number comes last, matching the variant-14
                // constructor that stores its fourth argument as number.
                RecommendationNavigationKt.RecommendationNavigationScreen(recommendation, onBack, composer, d3.t_2.D(1), number);
                return c50.f0_2.a;
            }
            case 15: {
                List list = (List) this.first;
                r50.d_2 content = (r50.d_2) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                PermissionSettingsScreens.renderOperatorList(list, content, composer, d3.t_2.D(number | 1));
                return c50.f0_2.a;
            }
            case 16: {
                d5.h_2 annotatedText = (d5.h_2) this.first;
                List list = (List) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                i2.d_2.a(annotatedText, list, composer, d3.t_2.D(number | 1));
                return c50.f0_2.a;
            }
            case 17: {
                PaymentReminder paymentReminder = (PaymentReminder) this.first;
                r50.a_2 onDismiss = (r50.a_2) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                ChargeMapFilterComposablesKt.OutstandingDebtSheet(paymentReminder, onDismiss, composer, d3.t_2.D(number | 1));
                return c50.f0_2.a;
            }
            case 18: {
                String title = (String) this.first;
                z3.s_2 color = (z3.s_2) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                ComposableHelpers.showTitleText(title, color, composer, d3.t_2.D(number | 1));
                return c50.f0_2.a;
            }
            case 19: {
                l3.d_2 composableLambda = (l3.d_2) this.first;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                // The order differs from the common pattern: D is applied to number alone, and the
                // lowest bit is then set on D's result.
                int changedFlags = d3.t_2.D(number) | 1;
                composableLambda.e(this.second, composer, changedFlags);
                return c50.f0_2.a;
            }
            case 20: {
                SwitchProfileViewModel switchProfileViewModel = (SwitchProfileViewModel) this.first;
                r50.a_2 onBack = (r50.a_2) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                ScreenComposables.SwitchProfileScreen(switchProfileViewModel, onBack, composer, d3.t_2.D(number | 1));
                return c50.f0_2.a;
            }
            case 21: {
                StateProvider stateProvider = (StateProvider) this.first;
                l3.d_2 content = (l3.d_2) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                ChargingStationUiKt.StatefulContent(stateProvider, content, composer, d3.t_2.D(number | 1));
                return c50.f0_2.a;
            }
            case 22: {
                UiState uiState = (UiState) this.first;
                Function1 callback = (Function1) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                ComposeUiHelpers.SettingsDebugSection(uiState, callback, composer, d3.t_2.D(number | 1));
                return c50.f0_2.a;
            }
            case 23: {
                r1.r1_2 pageContent = (r1.r1_2) this.first;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                int changedFlags = d3.t_2.D(number | 1);
                pageContent.a(this.second, composer, changedFlags);
                return c50.f0_2.a;
            }
            case 24: {
                s3.r_2 modifier = (s3.r_2) this.first;
                Function1 callback = (Function1) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                t1.n_2.b(modifier, callback, composer, d3.t_2.D(number | 1));
                return c50.f0_2.a;
            }
            case 25: {
                s3.r_2 modifier = (s3.r_2) this.first;
                UiState uiState = (UiState) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                ComposeScreens.UiStateContent(modifier, uiState, composer, d3.t_2.D(number | 1));
                return c50.f0_2.a;
            }
            case 26: {
                d5.q0_2 textStyle = (d5.q0_2) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                int changedFlags = d3.t_2.D(1);
                // number is LabeledText's first argument and first is passed uncast, with fixed
                // flags D(1).
                ChargingStationKt.LabeledText(number, this.first, textStyle, composer, changedFlags);
                return c50.f0_2.a;
            }
            case 27: {
                String price = (String) this.first;
                s3.r_2 modifier = (s3.r_2) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                // showPriceField takes the flags first and the composer before price and modifier,
                // so the argument order differs from the captured fields.
                ComposeHelpers.showPriceField(d3.t_2.D(number | 1), composer, price, modifier);
                return c50.f0_2.a;
            }
            case 28: {
                RedeemedVoucher redeemedVoucher = (RedeemedVoucher) this.first;
                r50.a_2 onClick = (r50.a_2) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                ZalriRelScreenKt.PriceTable(redeemedVoucher, onClick, composer, d3.t_2.D(number | 1));
                return c50.f0_2.a;
            }
            // Expects a modifier in first and a StationUiState in second. number becomes
            // ChargingStationDetails' second argument, with D(1) as flags.
            default: {
                s3.r_2 modifier = (s3.r_2) this.first;
                StationUiState stationUiState = (StationUiState) this.second;
                d3.n_2 composer = (d3.n_2) composerArg;
                ((Integer) flagsArg).intValue();
                int changedFlags = d3.t_2.D(1);
                ChargingStationUiKt.ChargingStationDetails(modifier, number, stationUiState, composer, changedFlags);
                return c50.f0_2.a;
            }
        }
    }

    /**
     * Fixes variant 26. The mask argument is not stored.
     */
    public ComposableContentLambda(int number, Object first, d5.q0_2 second, int mask) {
        this.variant = 26;
        this.number = number;
        this.first = first;
        this.second = second;
    }

    /**
     * The variant comes from the last argument, and mask is not stored. number is first here but
     * third in the four-argument general constructor.
     */
    public ComposableContentLambda(int number, Object first, Object second, int mask, int variant) {
        this.variant = variant;
        this.first = first;
        this.number = number;
        this.second = second;
    }

    /**
     * Fixes variant 4, the invoice-row icon branch.
     */
    public ComposableContentLambda(int number, r50.d_2 first, InvoiceListCallbacks second) {
        this.variant = 4;
        this.number = number;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes variant 14. The third argument is not stored, and number is taken from the last
     * position.
     */
    public ComposableContentLambda(RecommendationNavRoute.Recommendation first, r50.a_2 second, int mask, int number) {
        this.variant = 14;
        this.first = first;
        this.second = second;
        this.number = number;
    }

    /**
     * Fixes variant 9. The fourth argument is not stored.
     */
    public ComposableContentLambda(d8.b0_2 first, MixedComponent second, int number, int mask) {
        this.variant = 9;
        this.first = first;
        this.second = second;
        this.number = number;
    }

    /**
     * General form where the caller picks the variant. Argument order is first, second, number,
     * variant.
     */
    public ComposableContentLambda(Object first, Object second, int number, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.number = number;
    }
}
