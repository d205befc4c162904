/*
 * Routes a generic two-argument call to one of many bodies, chosen by kind. This lets one class
 * act as composable content, an equality check, an Airship contact action or an offset
 * calculation. Most kinds cast p1 to Composer and p2 to the changed flags and return what the
 * content returns. Some use only p1 and pass updateChangedFlags(1), returning Unit. Kinds 5 and 6
 * act on the Airship contact, kinds 13 and 14 compare two values, and kind 24 computes a
 * horizontal offset.
 */
package app.ui.voucher

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.LayoutDirection
import address2.AddressPlaceholders
import app.chargingpoint.ChargingPointPlaceholder
import app.chargingpoint.LoadingPlaceholder
import app.chargingstation.ChargingStationDetails
import app.chargingstation.RecycleBadge
import app.debug.tracking.CardListComposables
import app.debug.tracking.TrackingScreen
import app.dialog.DialogComposables
import app.empty.EmptyStateComposables
import app.flow7.ChildSerializerFactory
import app.history.HistoryComposables
import app.items.ItemModel
import nointernet.NoInternetComposables
import app.overview.OverviewComposables
import app.placeholder.PlaceholderComposables
import app.poi.PointOfInterestSource
import app.station.StationPreviewPlaceholder
import app.telemetry.state.PagingState
import app.ui12.AppUiUtils
import app.ui.voucher.input.VoucherInputComposables
import com.urbanairship.Airship
import com.urbanairship.UALog
import w20.j1
import w20.l1_2
import w20.t1_2
import w20.y1_2

/**
 * Shared two-argument function object; [kind] selects which body runs.
 */
class FunctionDispatcher(private val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is discarded; only kind decides the body.
     */
    constructor(unused: Int, kind: Int) : this(kind)

    /**
     * Arguments are cast without checks, so a value of the wrong type for the chosen kind throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> return VoucherComposables.voucherTextFieldContent(p1 as Composer, p2 as Int)
            1 -> return CardListComposables.emptyContentBody(p1 as Composer, p2 as Int)
            2 -> return CardListComposables.iconContentBody(p1 as Composer, p2 as Int)
            3 -> {
                // p2 is ignored here; the changed flags come from updateChangedFlags(1).
                TrackingScreen(p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            4 -> {
                return (p2 as t1.u1_2).a.h()
            }
            5 -> {
                val address = p1 as String
                val options = p2 as t1_2
                // Fetches the Airship contact on every call. When AppUiUtils.isExpanded(contact.e)
                // is false, it only logs a warning built from ChildSerializerFactory(14) and
                // changes nothing. Otherwise it passes a j1 made from the address and options to
                // contact.i.e, then calls contact.g.v().
                val contact = Airship.c()
                if (!AppUiUtils.isExpanded(contact.e)) {
                    UALog.w(message = ChildSerializerFactory(14))
                } else {
                    contact.i.e(j1(address, options))
                    contact.g.v()
                }
                return Unit
            }
            6 -> {
                // Same flow as kind 5 for a phone number, using an l1_2 and
                // ChildSerializerFactory(13) for the warning.
                val msisdn = p1 as String
                val options = p2 as y1_2
                val contact = Airship.c()
                if (!AppUiUtils.isExpanded(contact.e)) {
                    UALog.w(message = ChildSerializerFactory(13))
                } else {
                    contact.i.e(l1_2(msisdn, options))
                    contact.g.v()
                }
                return Unit
            }
            7 -> {
                PointOfInterestSource(p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            8 -> return OverviewComposables.content(p1 as Composer, p2 as Int)
            9 -> return HistoryComposables.content(p1 as Composer, p2 as Int)
            10 -> return PlaceholderComposables.placeholderContent(p1 as Composer, p2 as Int)
            11 -> return PlaceholderComposables.qrIconContent(p1 as Composer, p2 as Int)
            12 -> return EmptyStateComposables.placeholder(p1 as Composer, p2 as Int)
            // Returns a Boolean: two PagingState values match when their modes are equal, whatever
            // else differs.
            13 -> return (p1 as PagingState).mode == (p2 as PagingState).mode
            // ItemModel values match by id alone.
            14 -> return (p1 as ItemModel).id == (p2 as ItemModel).id
            15 -> {
                ChargingStationDetails(p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            16 -> return DialogComposables.renderLoading(p1 as Composer, p2 as Int)
            17 -> return DialogComposables.renderError(p1 as Composer, p2 as Int)
            18 -> {
                AppUiUtils.renderLoading(p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            19 -> {
                RecycleBadge(p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            20 -> return NoInternetComposables.noInternetContent(p1 as Composer, p2 as Int)
            21 -> {
                StationPreviewPlaceholder(p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            22 -> {
                ChargingPointPlaceholder(p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            23 -> {
                LoadingPlaceholder(p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            // Offset of content of the given size for a bias of -1, mirrored for right-to-left layouts
            24 -> {
                val size = p1 as Int
                val layoutDirection = p2 as LayoutDirection
                // For size 100, Ltr gives (1 - 1) * 50 = 0 and any other direction gives (1 + 1) *
                // 50 = 100, rounded to an Int.
                return Math.round((1 + (if (layoutDirection != LayoutDirection.Ltr) -1.0f * -1 else -1.0f)) * (size / 2.0f))
            }
            25 -> return (p1 as z1.v2).d(p2 as q5.c_2)
            26 -> return VoucherInputComposables.voucherInputContent(p1 as Composer, p2 as Int)
            27 -> return AddressPlaceholders.countryPlaceholder(p1 as Composer, p2 as Int)
            // Every kind outside 0 to 28, negative ones included, falls through to the street
            // placeholder.
            28 -> return AddressPlaceholders.cityPlaceholder(p1 as Composer, p2 as Int)
            else -> return AddressPlaceholders.streetPlaceholder(p1 as Composer, p2 as Int)
        }
    }
}
