/*
 * One class serves as fourteen different two-argument composable callbacks. switching_field picks
 * which function to call, the five stored objects supply its leading arguments, the composer comes
 * from invoke's first argument, and a changed value is derived from flags. Two constructors fix
 * the kind at 4 or 5, and the other two take it from the caller. invoke's second argument is only
 * checked as an Integer, and every branch returns c50.f0_2.a.
 */
package app.ui;

import android.text.SpannableString;

import app.addressdata.AddressDataScreens;
import app.chargingstation.ui.AppUtils;
import app.ui.screens2.ScreenComposablesKt;
import app.charging6.ChargingScreensKt;
import app.checkout.PaymentStatus;
import app.core.MixedComponent;
import app.databank.PaymentMethodsUiState;
import app.sellator.recommendation.RecommendationComposablesKt;
import app.images.ImageLoaderKt;
import app.images.ImageModel;
import app.images.ImageSource;
import app.locationpreview.LocationPreviewState;
import app.permissions.PermissionSettingsScreens;
import app.support2.CacheHolder;
import app.support2.PageCallback;
import app.support2.PageRequest;
import app.support2.PageSource;
import app.view.ViewUtils;
import app.vouchers.OverviewState;
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.addressdata.AddressDataViewModel;
import com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview.VoucherOverviewViewModel;
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavCallback;
import com.bravara.lib.mobile_ui.user.permissions.presentation.settingsscreen.PermissionsSettingsViewModel;

import profile.ComposeUtilsKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ScreenContentLambda2 implements r50.d_2 {
    /**
     * Values 0 through 12 each select a named branch, and any other value, such as 13, falls to
     * the AddressDataScreen branch.
     */
    public final int switching_field;
    /**
     * first through fifth hold arguments in call order, and their types depend on switching_field.
     * They are cast only inside invoke, so objects that do not fit the kind fail with
     * ClassCastException when invoked, not when constructed.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Usually ORed with 1 and passed through d3.t_2.D, but case 1, case 5 and case 7 use it
     * differently; see those branches.
     */
    public final int flags;

    /**
     * Fixes kind 4, whose branch expects state, callback, action, callback, callback in exactly
     * this field order.
     */
    public ScreenContentLambda2(LocationPreviewState locationPreviewState, Function1 firstCallback, r50.a_2 action, Function1 secondCallback, Function1 thirdCallback, int flags) {
        this.switching_field = 4;
        this.first = locationPreviewState;
        this.second = firstCallback;
        this.third = action;
        this.fourth = secondCallback;
        this.fifth = thirdCallback;
        this.flags = flags;
    }

    /**
     * Fixes kind 5. The composable lambda goes into fifth, so that first through fourth line up as
     * the four leading arguments of its i call.
     */
    public ScreenContentLambda2(l3.d_2 composableLambda, Object first, Object second, Object third, Object fourth, int flags) {
        this.switching_field = 5;
        this.fifth = composableLambda;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    // Runs the composable call selected by switching_field with the stored arguments
    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed is only cast to Integer, and its value is unused. A non-Integer throws
        // ClassCastException, and null throws NullPointerException.
        switch (this.switching_field) {
            case 0:
                ((Integer) changed).getClass();
                // flags is ORed with 1 before D, the pattern most branches follow. For example,
                // flags 6 becomes D(7).
                ThemeComposables.theme((ColorScheme) this.first, (ColorSchemeMarker) this.second, (ShapeSet) this.third, (TypographyValues) this.fourth, (l3.d_2) this.fifth, (d3.n_2) composer, d3.t_2.D(this.flags | 1));
                return c50.f0_2.a;
            case 1:
                ((Integer) changed).getClass();
                // Unlike the other branches, this passes D(1) as one argument and the raw flags as
                // a separate trailing argument.
                PermissionSettingsScreens.renderPermissionSettingsScreen((d8.b0_2) this.first, (MixedComponent) this.second, (r50.a_2) this.third, (r50.a_2) this.fourth, (PermissionsSettingsViewModel) this.fifth, (d3.n_2) composer, d3.t_2.D(1), this.flags);
                return c50.f0_2.a;
            case 2:
                ((Integer) changed).getClass();
                RecommendationComposablesKt.RecommendationList((s3.r_2) this.first, (LocationPreviewState) this.second, (Function1) this.third, (Function1) this.fourth, (r50.a_2) this.fifth, (d3.n_2) composer, d3.t_2.D(this.flags | 1));
                return c50.f0_2.a;
            case 3:
                ((Integer) changed).getClass();
                ViewUtils.textEntryRow((s3.r_2) this.first, (String) this.second, (String) this.third, (Function1) this.fourth, (r50.a_2) this.fifth, (d3.n_2) composer, d3.t_2.D(this.flags | 1));
                return c50.f0_2.a;
            case 4:
                ((Integer) changed).getClass();
                com.bumptech.glide.d_2.l((LocationPreviewState) this.first, (Function1) this.second, (r50.a_2) this.third, (Function1) this.fourth, (Function1) this.fifth, (d3.n_2) composer, d3.t_2.D(this.flags | 1));
                return c50.f0_2.a;
            // Here D is applied to flags first and 1 is ORed onto its result, the reverse of the
            // other branches. For example, flags 6 gives D(6) | 1 instead of D(7).
            case 5:
                ((Integer) changed).intValue();
                ((l3.d_2) this.fifth).i(this.first, this.second, this.third, this.fourth, (d3.n_2) composer, d3.t_2.D(this.flags) | 1);
                return c50.f0_2.a;
            case 6:
                ((Integer) changed).getClass();
                ImageLoaderKt.modelImage((s3.r_2) this.first, (ImageModel) this.second, (String) this.third, (s3.e_2) this.fourth, (q4.i_2) this.fifth, (d3.n_2) composer, d3.t_2.D(this.flags | 1));
                return c50.f0_2.a;
            // Passes D of a fixed constant, then D(flags) without ORing in 1, as two separate
            // trailing arguments.
            case 7:
                ((Integer) changed).getClass();
                ImageLoaderKt.sourceImage((ImageSource) this.first, (s3.r_2) this.second, (Function1) this.third, (s3.e_2) this.fourth, (q4.i_2) this.fifth, (d3.n_2) composer, d3.t_2.D(1572913), d3.t_2.D(this.flags));
                return c50.f0_2.a;
            case 8:
                ((Integer) changed).getClass();
                AppUtils.PaymentMethodsSection((s3.r_2) this.first, (PaymentMethodsUiState) this.second, (PaymentStatus) this.third, (r50.a_2) this.fourth, (r50.a_2) this.fifth, (d3.n_2) composer, d3.t_2.D(this.flags | 1));
                return c50.f0_2.a;
            // third and fourth go to CacheHolder.render uncast, as plain Objects.
            case 9:
                ((Integer) changed).intValue();
                CacheHolder.render((PageRequest) this.first, (PageSource) this.second, this.third, this.fourth, (PageCallback) this.fifth, (d3.n_2) composer, d3.t_2.D(this.flags | 1));
                return c50.f0_2.a;
            case 10:
                ((Integer) changed).getClass();
                ScreenComposablesKt.VoucherOverviewScreen((VoucherOverviewViewModel) this.first, (d8.k_2) this.second, (OverviewState) this.third, (r50.a_2) this.fourth, (r50.a_2) this.fifth, (d3.n_2) composer, d3.t_2.D(this.flags | 1));
                return c50.f0_2.a;
            case 11:
                ((Integer) changed).getClass();
                ChargingScreensKt.ChargingStationRow((s3.r_2) this.first, (z3.o0_2) this.second, (String) this.third, (r50.a_2) this.fourth, (l3.d_2) this.fifth, (d3.n_2) composer, d3.t_2.D(this.flags | 1));
                return c50.f0_2.a;
            case 12:
                ((Integer) changed).getClass();
                ComposeUtilsKt.availabilityRow((s3.r_2) this.first, (List) this.second, (Integer) this.third, (Integer) this.fourth, (SpannableString) this.fifth, (d3.n_2) composer, d3.t_2.D(this.flags | 1));
                return c50.f0_2.a;
            // Catches every kind outside 0 through 12, so a kind that is out of range renders
            // AddressDataScreen instead of failing.
            default:
                ((Integer) changed).getClass();
                AddressDataScreens.AddressDataScreen((d8.k_2) this.first, (AddressDataViewModel) this.second, (r50.a_2) this.third, (OrderFlowNavCallback) this.fourth, (r50.a_2) this.fifth, (d3.n_2) composer, d3.t_2.D(this.flags | 1));
                return c50.f0_2.a;
        }
    }

    /**
     * The parameter named ignored is not stored, and flags and kind are kept exactly as passed.
     */
    public ScreenContentLambda2(Object first, Object second, c50.f_2 third, Object fourth, Object fifth, int ignored, int flags, int kind) {
        this.switching_field = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    /**
     * General form for any kind, including 4 and 5. For kind 5, fifth must be the l3.d_2 lambda,
     * or invoke's cast fails.
     */
    public ScreenContentLambda2(Object first, Object second, Object third, Object fourth, Object fifth, int flags, int kind) {
        this.switching_field = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }
}
