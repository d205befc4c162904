/*
 * Four-argument navigation callback that takes a receiver, a k_2 value, a composer and flags,
 * checks its arguments, and shows one destination screen for the captured content, chosen by
 * variant. Every case first calls checkComposableArgs with the flags, the receiver and the
 * parameter names. It then calls its screen with the content, a null second argument, the composer
 * and 0. Variant 7 and any variant above 9 both show RouteScreen. The call always returns the
 * shared unit value.
 */
package app.animation;

import app.charging.ChargingStatus;
import app.compose.charging.ChargingScreensKt;
import app.favorites.FavoritesListener;
import app.fragments.BaseFragmentContainerBinding;
import app.order.ui.AppUtilsKt;
import app.screens.ScreenComposablesKt;
import app.storage.BuilderUtils;
import app.ui11.DeviceIdentifierScreenKt;
import app.ui7.AppUiUtils;
import c50.f0_2;
import compose.CreditCardEntryRoute;
import app.coroutines2.n_2;
import app.dispatch3.k_2;
import q1.d0_2;
import r50.f_2;
import predicate.util.o_2;

public final class AnimatedContent implements f_2 {
    // Selects which destination this instance renders.
    public final int variant;
    /**
     * Passed unchanged to whichever screen the variant selects.
     */
    public final ka.f_2 content;

    public AnimatedContent(ka.f_2 content, int variant) {
        this.variant = variant;
        this.content = content;
    }

    /**
     * The casts fail with ClassCastException unless the four arguments are a d0_2, a k_2, an n_2
     * and an Integer, in that order.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int variant = this.variant;
        d0_2 composableWithAnimation = (d0_2) obj;
        k_2 it = (k_2) obj2;
        n_2 composer = (n_2) obj3;
        // The incoming flags go only to checkComposableArgs; every screen is called with 0
        // instead.
        Integer flags = (Integer) obj4;
        switch (variant) {
            case 0:
                BuilderUtils.checkComposableArgs(flags, composableWithAnimation, "$this$composableWithAnimation", it, "it");
                AppUiUtils.ChargingStationGallery(this.content, null, composer, 0);
                break;
            case 1:
                BuilderUtils.checkComposableArgs(flags, composableWithAnimation, "$this$composableWithAnimation", it, "it");
                CreditCardEntryRoute.EntryScreen(this.content, null, composer, 0);
                break;
            case 2:
                BuilderUtils.checkComposableArgs(flags, composableWithAnimation, "$this$composableWithAnimation", it, "it");
                // Only this screen takes an extra leading argument, built by z1.f_2.H from o_2.a.
                ScreenComposablesKt.TariffComparisonScreen(z1.f_2.H(o_2.a), this.content, null, composer, 0);
                break;
            case 3:
                BuilderUtils.checkComposableArgs(flags, composableWithAnimation, "$this$composableWithAnimation", it, "it");
                ChargingScreensKt.AutoChargeStartPairingScreen(this.content, null, composer, 0);
                break;
            case 4:
                BuilderUtils.checkComposableArgs(flags, composableWithAnimation, "$this$composableWithAnimation", it, "it");
                ChargingStatus.ChargingStatusScreen(this.content, null, composer, 0);
                break;
            case 5:
                BuilderUtils.checkComposableArgs(flags, composableWithAnimation, "$this$composableWithAnimation", it, "it");
                BaseFragmentContainerBinding.ContainerScreen(this.content, null, composer, 0);
                break;
            case 6:
                BuilderUtils.checkComposableArgs(flags, composableWithAnimation, "$this$composableWithAnimation", it, "it");
                DeviceIdentifierScreenKt.DeviceIdentifierScreen(this.content, null, composer, 0);
                break;
            case 7:
                BuilderUtils.checkComposableArgs(flags, composableWithAnimation, "$this$composableWithAnimation", it, "it");
                AppUtilsKt.RouteScreen(this.content, null, composer, 0);
                break;
            case 8:
                // Variant 8 reports the receiver name $this$composableTargetWithFadeOutAnimation,
                // unlike the $this$composableWithAnimation name used by every other case.
                BuilderUtils.checkComposableArgs(flags, composableWithAnimation, "$this$composableTargetWithFadeOutAnimation", it, "it");
                CreditCardEntryRoute.FadeOutEntryScreen(this.content, null, composer, 0);
                break;
            case 9:
                BuilderUtils.checkComposableArgs(flags, composableWithAnimation, "$this$composableWithAnimation", it, "it");
                FavoritesListener.FavoritesScreen(this.content, null, composer, 0);
                break;
            // Values above 9 fall back to the same RouteScreen as variant 7.
            default:
                BuilderUtils.checkComposableArgs(flags, composableWithAnimation, "$this$composableWithAnimation", it, "it");
                AppUtilsKt.RouteScreen(this.content, null, composer, 0);
                break;
        }
        return f0_2.a;
    }
}
