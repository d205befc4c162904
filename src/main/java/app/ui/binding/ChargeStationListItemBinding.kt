/*
 * Binds one charging-station list row to a FavoritesViewModel2 and to theme state from ThemeStore.
 * Each observed source owns one bit in dirtyFlags. setItem, invalidateAll and onFieldChange only
 * set bits and request a rebind. executeBindings later takes and clears the bits, recomputes just
 * the values whose masks match, and writes them to the views. Observable fields and flows are
 * registered inside executeBindings under local ids 0–5, so their later changes come back through
 * onFieldChange.
 */
package app.ui.binding

import app.automation.model.ViewBindingAdapters
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import views.ViewUtils
import app.charging.stations.FavoritesViewModel2
import com.bravara.ev.R
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.chargingstations.model.ChargingStatus
import app.holder.ColoredSpannableBuilder
import androidx.databinding.adapters.TextViewBindingAdapter
import app.session2.ThemeStore

/**
 * The superclass is told of 6 local ids (0–5, as in onFieldChange), while mapBindings collects 8
 * views indexed 0 root, 1 availability, 2 price, 3 detail, 4 distance, 5 progress, 6 image, 7
 * separator.
 */
class ChargeStationListItemBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : ViewDataBinding(null, view, 6) {

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 8, null, null))

    @JvmField
    var item: FavoritesViewModel2? = null

    @JvmField
    val image: AppCompatImageView = bindings[6] as AppCompatImageView

    @JvmField
    val progress: ProgressBar = bindings[5] as ProgressBar

    @JvmField
    val availabilityText: TextView = bindings[1] as TextView

    @JvmField
    val detailText: TextView = bindings[3] as TextView

    @JvmField
    val priceText: TextView = bindings[2] as TextView

    @JvmField
    val distanceText: TextView = bindings[4] as TextView

    @JvmField
    val separator: View = bindings[7] as View

    /**
     * Pending-work bits: 0x1 favorite icon, 0x2 uiState, 0x4 theme flow, 0x8 partner flow, 0x10
     * status visibility, 0x20 loading visibility, 0x40 item, 0x80 everything. Touched only under
     * this object's lock; init's invalidateAll replaces the -1 with 128.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val rootLayout: ConstraintLayout

    init {
        // The closing invalidateAll queues the first full bind, which is also the pass that first
        // registers every observer.
        image.setTag(null)
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        progress.setTag(null)
        availabilityText.setTag(null)
        detailText.setTag(null)
        priceText.setTag(null)
        distanceText.setTag(null)
        separator.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * The item is stored before bit 0x40 is set, so the requested rebind reads the new item; 64 is
     * the same id setVariable accepts.
     */
    fun setItem(item: FavoritesViewModel2?) {
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    public override fun executeBindings() {
        // Copying and zeroing in one locked step means a change arriving while views are written
        // sets fresh bits for a later pass instead of being lost.
        val dirty = synchronized(this) { val flags = dirtyFlags; dirtyFlags = 0L; flags }
        val mItem: FavoritesViewModel2? = item

        // Theme colors (bit 2 = theme flow, bit 7 = full rebind)
        val themeChanged = (dirty and 0x84L) != 0L
        var surfaceColor = 0
        var secondaryTextColor = 0
        var primaryTextColor = 0
        var dividerColor = 0
        if (themeChanged) {
            val themeFlow = ThemeStore.themeFlow
            // Registering under id 2 makes each theme emission set bit 0x4; with a null flow or
            // theme every color stays 0.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, themeFlow)
            val theme = themeFlow?.value
            surfaceColor = theme?.surfaceColors?.background ?: 0
            secondaryTextColor = theme?.textColors?.secondary ?: 0
            primaryTextColor = theme?.textColors?.primary ?: 0
            dividerColor = theme?.palette?.divider ?: 0
        }

        // Partner colors (bit 3 = partner theme flow)
        val partnerChanged = (dirty and 0x88L) != 0L
        var progressTint: Int? = null
        if (partnerChanged) {
            val prineNoFlow = ThemeStore.prineNoFlow()
            // Same pattern for the partner flow under id 3 and bit 0x8; progressTint stays null
            // without partner colors.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, prineNoFlow)
            progressTint = prineNoFlow.value?.partnerColors?.surface?.brandSecondarySolid
        }

        var progressVisibility = 0
        var availability: SpannableString? = null
        var price: String? = null
        var maxPower: SpannableString? = null
        var onFavoriteClick: View.OnClickListener? = null
        var separatorVisible = false
        var iconTint: Int? = null
        var imageVisibility = 0
        var details: String? = null
        var favoriteIcon: Drawable? = null
        var priceVisibility = 0
        // 0xF3 covers every item-derived mask below, so this block is skipped when only 0x4 or 0x8
        // is set. Example: dirty = 0x10 passes here and 0xD0, but not 0xC0, 0xC1, 0xC2 or 0xE0, so
        // only image visibility is recomputed and applied.
        if ((dirty and 0xF3L) != 0L) {
            if ((dirty and 0xC1L) != 0L) {
                val iconField = mItem?.favoriteIcon
                // Re-registering moves the listener to the current item's field; a null item
                // registers null and leaves the icon null.
                updateRegistration(0, iconField)
                favoriteIcon = iconField?.get() as Drawable?
            }
            // Item-only values are rebuilt just for a new item or full rebind; with a null item
            // they keep their defaults (null text, visibility 0, separatorVisible false).
            if ((dirty and 0xC0L) != 0L && mItem != null) {
                val context = mItem.context
                val station = mItem.station
                // Every status except OUT_OF_SERVICE gets the primary text color; OUT_OF_SERVICE
                // gets the disabled one. A null theme gives a null color.
                val statusColor: Int? = when (station.getStatus()) {
                    ChargingStatus.AVAILABLE -> ThemeStore.currentTheme()?.textColors?.primary
                    ChargingStatus.OUT_OF_SERVICE -> ThemeStore.currentTheme()?.textColors?.disabled
                    else -> ThemeStore.currentTheme()?.textColors?.primary
                }
                val format = context.getString(R.string.charge_map_charge_stations_list_item_availability_main)
                val locationPin = station.locationPin
                val availableCount: Int? = locationPin?.availableChargePointCount
                val allCount: Int? = locationPin?.allChargePointCount
                val availableLabel = context.getString(R.string.charge_map_charge_stations_list_item_availability_available)
                val availableCountText = availableCount.toString()
                val unitConverter = mItem.unitConverter
                val distance = station.getLocationPreview()?.myDistanceToInKm
                // A known distance is formatted by the unit converter inside the approximate
                // prefix; otherwise the unknown-symbol string is built around the kilometer unit.
                val distanceLabel: String = if (distance != null) {
                    val prefix = context.getString(R.string.charge_map_charge_stations_list_item_distance_prefix_approximate)
                    String.format(prefix, unitConverter.formatDistance(distance.toFloat(), true, 0))
                } else {
                    context.getString(R.string.prefix_unknown_symbol, unitConverter.kilometerUnit())
                }
                // The format receives, in order, available count, total count, available label and
                // distance label; the count text and label are then colored with statusColor.
                val availabilityLabel = String.format(format, availableCount, allCount, availableLabel, distanceLabel)
                val availabilityBuilder = ColoredSpannableBuilder(SpannableString(availabilityLabel))
                availabilityBuilder.addColorSpan(availableCountText, statusColor)
                availabilityBuilder.addColorSpan(availableLabel, statusColor)
                availability = availabilityBuilder.buildSpannable()
                priceVisibility = mItem.priceVisibility
                price = mItem.stationName
                val maxPowerKw: Double? = mItem.station.getLocationPreview()?.maxPowerInKw
                // Without a max power value the text is an empty SpannableString, not null.
                // Otherwise the whole label gets the primary color and the kilowatt value inside
                // it the partner brand color.
                maxPower = if (maxPowerKw != null) {
                    val powerText = mItem.unitConverter.formatKilowatt(maxPowerKw)
                    val maxPowerLabel = String.format(
                        mItem.context.getString(R.string.charge_map_charge_stations_list_item_max_power_prefix),
                        powerText
                    )
                    val labelColor = ThemeStore.currentTheme()?.textColors?.primary
                    val powerColor = ThemeStore.prineNoFlow().value?.partnerColors?.surface?.brandSecondarySolid
                    val maxPowerBuilder = ColoredSpannableBuilder(SpannableString(maxPowerLabel))
                    maxPowerBuilder.addColorSpan(maxPowerLabel, labelColor)
                    maxPowerBuilder.addColorSpan(powerText, powerColor)
                    maxPowerBuilder.buildSpannable()
                } else {
                    SpannableString("")
                }
                onFavoriteClick = mItem.onFavoriteClick
                details = mItem.plugTypesText
                separatorVisible = mItem.isAvailable
            }
            if ((dirty and 0xC2L) != 0L) {
                val tintFlow = mItem?.uiState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, tintFlow)
                iconTint = tintFlow?.value as Int?
            }
            if ((dirty and 0xD0L) != 0L) {
                val visibilityField = mItem?.statusView
                updateRegistration(4, visibilityField)
                // A null item or field gives 0, which is View.VISIBLE.
                imageVisibility = visibilityField?.get() ?: 0
            }
            if ((dirty and 0xE0L) != 0L) {
                val visibilityField = mItem?.loadingView
                updateRegistration(5, visibilityField)
                if (visibilityField != null) {
                    progressVisibility = visibilityField.get()
                }
            }
        }
        // Writes use the same masks as the computations, so a view is only touched in passes where
        // its value was recomputed.
        if ((dirty and 0xC0L) != 0L) {
            image.setOnClickListener(onFavoriteClick)
            TextViewBindingAdapter.setText(availabilityText, availability)
            TextViewBindingAdapter.setText(detailText, details)
            TextViewBindingAdapter.setText(priceText, price)
            TextViewBindingAdapter.setText(distanceText, maxPower)
            distanceText.setVisibility(priceVisibility)
            ViewUtils.setVisibleIf(separator, separatorVisible)
        }
        if ((dirty and 0xC1L) != 0L) {
            image.setImageDrawable(favoriteIcon)
        }
        // On a full rebind or new item this runs after setImageDrawable, so the uiState icon
        // resource is applied last.
        if ((dirty and 0xC2L) != 0L) {
            ViewUtils.setIconResource(image, iconTint)
        }
        if ((dirty and 0xD0L) != 0L) {
            image.setVisibility(imageVisibility)
        }
        // Theme colors reach the background, text views and separator only when bit 0x4 or 0x80 is
        // set.
        if (themeChanged) {
            ViewBindingAdapters.setBackgroundColor(rootLayout, surfaceColor)
            availabilityText.setTextColor(primaryTextColor)
            detailText.setTextColor(primaryTextColor)
            priceText.setTextColor(secondaryTextColor)
            distanceText.setTextColor(primaryTextColor)
            ViewUtils.setBackgroundColor(dividerColor, separator)
        }
        if (partnerChanged) {
            ViewBindingAdapters.setProgressTint(progress, progressTint)
        }
        if ((dirty and 0xE0L) != 0L) {
            progress.setVisibility(progressVisibility)
        }
    }

    /**
     * True while any bit is pending, from a change until the next executeBindings clears it.
     */
    override fun hasPendingBindings(): Boolean =
        synchronized(this) { dirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed: 128 alone satisfies every mask, so other pending bits add
            // nothing.
            dirtyFlags = 128L
        }
        requestRebind()
    }

    /**
     * Local id n sets bit 1 shl n, and only for fieldId 0; any other combination sets nothing and
     * returns false.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
            1 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
            2 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
            3 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
            4 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
            5 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var consumed = true
        // Only variable id 64 is handled; any other id is ignored and reported as not consumed.
        if (64 == variableId) {
            setItem(value as FavoritesViewModel2?)
        } else {
            consumed = false
        }
        return consumed
    }
}
