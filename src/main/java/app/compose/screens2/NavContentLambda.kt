/*
 * Implements a four-argument function whose kind, fixed at construction, picks one of eleven
 * composable bodies, from PDF page images and the advantage tariff and address search screens to
 * payment method rows, voucher cards and, for any other kind, street selection. The constructor
 * values first and second are cast to whatever that body needs, while invoke supplies per-call
 * input in arg, the composer in composerValue and flags in changedValue. Kinds 0 and 8 adjust
 * those flags before a gate call on the composer. Kinds 1 and 5 keep their callbacks stored
 * through the composer and rebuild them only under the conditions they check.
 */
package app.compose.screens2

import android.app.Activity
import app.actions.SearchResultAction
import app.compose.charging.PdfPageImage
import app.core.MixedComponent
import app.nav.host.NavActionRef
import app.invoice.navigation.RouteMatchAction
import app.routes.RouteMatchHost
import app.screen.SellaTorActions
import app.ui.chargingstation.PaymentMethodRow
import app.ui.payment.CreditCardDataScreen
import app.ui.screens.AdvantageTariffScreen
import app.ui.screens.FilterPoiTopBar
import app.ui.screens.RejectCorporateCustomerContent
import app.ui.search.AddressSearchScreen
import app.ui.street.StreetSelectionScreen
import app.ui11.ComposeUiHelpers
import checkout.PaymentType
import com.bumptech.glide.d_2
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import com.bravara.lib.mobile_ui.sellator.search.navigation.SearchNavRoute
import com.bravara.lib.mobile_ui.filter.FilterViewModel
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowLinkHandler
import com.bravara.lib.mobile_ui.orderflow.navigation.navigateToOrderFlowModule
import app.coroutines2.f1_2
import app.coroutines2.g1_2
import app.coroutines2.m_2
import app.coroutines2.n_2
import app.coroutines2.s_2
import app.dispatch3.b0_2
import app.dispatch3.k_2
import m1.a_2
import app.units.c_2
import predicate.util.o_2
import app.ui13.h1_2
import unnamed.TaggedAction
import vouchers.VouchersAndCreditUiModel
import app.layout2.f_2
import app.layout2.j2_2

/**
 * Each instance holds one kind and two captured values, so first and second mean different things
 * depending on kind.
 */
class NavContentLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * scope is never read. Every branch casts its inputs with as, so a value of the wrong type for
     * the current kind throws ClassCastException, and any kind outside 0 to 9 reaches the street
     * selection branch.
     */
    override fun invoke(scope: Any?, arg: Any?, composerValue: Any?, changedValue: Any?) {
        when (kind) {
            0 -> {
                val document = first as PdfDocumentCache
                val scaleState = second as f1_2
                val pageIndex = arg as Int
                val composer = composerValue as s_2
                var changed = changedValue as Int
                // Mark the page index as changed unless the caller already did.
                if (changed and 0x30 == 0) {
                    // composer.d chooses between the flag values 32 and 16, which fill the 0x30
                    // bits used for the page index.
                    changed = changed or if (composer.d(pageIndex)) 32 else 16
                }
                // 0x91 keeps bits 1, 16 and 128, and the second flag is false only when 16 and 128
                // are set and 1 is clear; for example, changed 0x80 with d returning false becomes
                // 0x90, which gives false.
                if (composer.O(changed and 1, changed and 0x91 != 144)) {
                    // Only the 0x70 bits of changed are passed on, so bits 1 and 128 are dropped.
                    PdfPageImage(document, pageIndex, scaleState.h(), composer, changed and 0x70)
                } else {
                    composer.R()
                }
            }

            1 -> {
                val navController = first as b0_2
                val activity = second as Activity
                val modifier = f_2.H(o_2.a)
                val composer = composerValue as s_2
                val empty = m_2.a

                // Each callback below is read with L() and rebuilt only when h reports
                // navController as changed or the value read is m_2.a; otherwise the stored
                // callback is reused.
                val backChanged = composer.h(navController)
                var onNavigateBack = composer.L()
                if (backChanged || onNavigateBack === empty) {
                    val popBackStack: () -> Unit = navController::popBackStack
                    composer.j0(popBackStack)
                    onNavigateBack = popBackStack
                }

                val comfortChanged = composer.h(navController)
                var onComfortTariffClick = composer.L()
                if (comfortChanged || onComfortTariffClick === empty) {
                    val navigateToOrderFlow: () -> Unit = navController::navigateToOrderFlowModule
                    onComfortTariffClick = navigateToOrderFlow
                    composer.j0(onComfortTariffClick)
                }

                // The link handler also depends on activity, so a change to either value rebuilds
                // it, and the non-short-circuit or makes both h calls run every time.
                val linkChanged = composer.h(navController) or composer.h(activity)
                var onOpenLink = composer.L()
                if (linkChanged || onOpenLink === empty) {
                    onOpenLink = OrderFlowLinkHandler(navController, activity, 1)
                    composer.j0(onOpenLink)
                }

                AdvantageTariffScreen(
                    modifier,
                    null,
                    onNavigateBack as () -> Unit,
                    onComfortTariffClick as () -> Unit,
                    onOpenLink as (String) -> Unit,
                    composer,
                    0,
                )
            }

            // Kinds 2, 3, 4, 6 and 7 and the else branch ignore arg and changedValue and pass 0 as
            // the last argument.
            2 -> RouteMatchHost(
                null,
                first as (Any?, Any?) -> Unit,
                second as RouteMatchAction,
                composerValue as n_2,
                0,
            )

            3 -> FilterPoiTopBar(
                first as b0_2,
                second as FilterViewModel,
                composerValue as n_2,
                0,
            )

            4 -> RejectCorporateCustomerContent(
                first as () -> Unit,
                second as (String) -> Unit,
                composerValue as n_2,
                0,
            )

            5 -> {
                val navController = first as b0_2
                val viewModel = second as AddressSearchViewModel
                // a_2.P converts arg into a SearchNavRoute.RouteSearch; its destinationType goes
                // to the screen, and the route itself is a dependency of two callbacks.
                val search = a_2.P(arg as k_2, SearchNavRoute.RouteSearch::class) as SearchNavRoute.RouteSearch
                val destinationType = search.destinationType
                val composer = composerValue as s_2
                val empty = m_2.a

                val backChanged = composer.h(navController)
                var onNavigateBack = composer.L()
                if (backChanged || onNavigateBack === empty) {
                    val popBackStack: () -> Unit = { navController.popBackStack() }
                    onNavigateBack = popBackStack
                    composer.j0(onNavigateBack)
                }

                // search is checked with f rather than h, next to viewModel and navController; a
                // change in any of the three rebuilds this callback, and the same set guards
                // onOpenSearchMap.
                val locationChanged = composer.h(viewModel) or composer.h(navController) or composer.f(search)
                var onLocationChanged = composer.L()
                if (locationChanged || onLocationChanged === empty) {
                    onLocationChanged = TaggedAction(viewModel, 17, navController, search)
                    composer.j0(onLocationChanged)
                }

                val searchMapChanged = composer.h(viewModel) or composer.f(search) or composer.h(navController)
                var onOpenSearchMap = composer.L()
                if (searchMapChanged || onOpenSearchMap === empty) {
                    onOpenSearchMap = SearchResultAction(viewModel, 22, search, navController)
                    composer.j0(onOpenSearchMap)
                }

                AddressSearchScreen(
                    null,
                    destinationType,
                    onNavigateBack as () -> Unit,
                    onLocationChanged as () -> Unit,
                    onOpenSearchMap as (String) -> Unit,
                    viewModel,
                    composer,
                    0,
                )
            }

            6 -> CreditCardDataScreen(
                first as OrderFlowSharedViewModel,
                null,
                second as () -> Unit,
                composerValue as n_2,
                0,
            )

            7 -> d_2.e(
                first as MixedComponent,
                null,
                second as () -> Unit,
                composerValue as n_2,
                0,
            )

            8 -> {
                val paymentType = arg as PaymentType
                val composer = composerValue as s_2
                var changed = changedValue as Int
                // Mark the payment type as changed unless the caller already did.
                if (changed and 0x30 == 0) {
                    // The flag handling matches kind 0, but the payment type's enum ordinal is
                    // checked in place of a page index.
                    val ordinal = paymentType.ordinal
                    changed = changed or if (composer.d(ordinal)) 32 else 16
                }
                if (composer.O(changed and 1, changed and 0x91 != 144)) {
                    // Besides the 0x70 bits, 0x180 sets bits 128 and 256 in the flags passed to
                    // PaymentMethodRow, which gets true as its third argument.
                    PaymentMethodRow(null, paymentType, true, first as NavActionRef, second as NavActionRef, composer, (changed and 0x70) or 0x180, 1)
                } else {
                    composer.R()
                }
            }

            9 -> {
                val items = first as ArrayList<*>
                val widthState = second as g1_2
                // index must lie within items, or get throws IndexOutOfBoundsException.
                val index = arg as Int
                val composer = composerValue as s_2
                val density = composer.j(h1_2.h) as c_2
                // Width is widthState.h() divided by density.a(); for example, 1080 over 2.5 gives
                // 432, which is passed with o_2.a to j2_2.e.
                val width = widthState.h() / density.a()
                ComposeUiHelpers.ItemCard(
                    j2_2.e(o_2.a, width),
                    items[index] as VouchersAndCreditUiModel,
                    composer,
                    0,
                )
            }

            else -> StreetSelectionScreen(
                null,
                first as SellaTorActions,
                second as () -> Unit,
                composerValue as n_2,
                0,
            )
        }
    }
}
