/*
 * Binds a search-result row to its views: a title showing a distance, a subtitle, a status line
 * and an action button, all colored from the shared theme flow. setItem, or a change in the
 * observed holder or theme, sets a bit in dirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the view groups whose bits were set.
 * Theme colors and item data are handled as two independent groups, and bit 4 forces both.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.search2.SearchResultClickListener
import app.search2.SearchResultViewHolder
import app.session2.ThemeStore
import app.session2.ThemeColors
import app.automation.model.ViewBindingAdapters
import androidx.databinding.adapters.TextViewBindingAdapter
import views.ViewUtils
import com.bravara.ev.R

class MessageActionBinding(
    view: View
) : ViewDataBinding(null, view, 2) {

    val button: AppCompatImageButton
    val rootLayout: ConstraintLayout
    val statusView: TextView
    val subtitleView: TextView
    val titleView: AppCompatTextView
    private var item: SearchResultViewHolder? = null

    // Dirty bits: 1 theme colors, 2 item, 4 everything
    var dirtyFlags: Long = -1L

    init {
        // Collects the 5 views of the layout into an array indexed 0 to 4; each cast below assumes
        // a fixed index per view.
        val mapped = mapBindings(null, view, 5, null, null)
        button = mapped[4] as AppCompatImageButton
        titleView = mapped[1] as AppCompatTextView
        subtitleView = mapped[2] as TextView
        statusView = mapped[3] as TextView
        button.setTag(null)
        titleView.setTag(null)
        rootLayout = mapped[0] as ConstraintLayout
        rootLayout.setTag(null)
        subtitleView.setTag(null)
        statusView.setTag(null)
        setRootTag(view)
        // Replaces the all-ones starting value with bit 4 alone and schedules the first full bind.
        invalidateAll()
    }

    fun setItem(holder: SearchResultViewHolder?) {
        // Observing the holder as field 1 lets a property change inside it raise bit 2 through
        // onFieldChange; passing null drops the previous observation.
        updateRegistration(1, holder)
        item = holder
        synchronized(this) { dirtyFlags = dirtyFlags or 2L }
        // 64 is the only id this binding accepts in setVariable.
        notifyPropertyChanged(64)
        requestRebind()
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        // Copies and zeroes the flags under the lock, so changes raised while binding set fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val item = item
        var iconColor = 0
        var mutedColor = 0
        var surfaceColor = 0

        // Mask 5 is theme (1) or everything (4); for example, flags of 4 from invalidateAll give
        // 4, so colors are read on the first bind.
        val themeDirty = dirtyFlags and 5L
        if (themeDirty != 0L) {
            val stateFlow = ThemeStore.themeFlow
            // Registering the flow as field 0 makes each new value raise bit 1 via onFieldChange,
            // so later theme changes rebind only the colors.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow)
            val themeColors = stateFlow.value as ThemeColors?
            val themeStatesList = themeColors?.inputColors
            val buttonColors = themeColors?.buttonColors
            // Missing theme parts leave the colors at 0.
            iconColor = themeStatesList?.muted ?: 0
            if (buttonColors != null) {
                surfaceColor = buttonColors.surface
                mutedColor = buttonColors.muted
            }
        }

        var clickListener: SearchResultClickListener? = null
        val itemClickListener: SearchResultClickListener?
        val statusText: String?
        val subtitle: String?
        val statusVisibility: Int
        var string: String?
        val c3 = dirtyFlags and 6L
        // Mask 6 is item (2) or everything (4). With no holder, the else branch clears texts and
        // listeners, so a row reset to null shows nothing stale.
        if (c3 != 0L && item != null) {
            clickListener = item.autoCompleteClickListener
            statusText = item.title
            // statusVisibility is taken from maxLength and applied below as the status view's
            // visibility.
            statusVisibility = item.maxLength
            itemClickListener = item.itemClickListener
            subtitle = item.subtitle
            val unit = item.unitConverter.kilometerUnit()
            // This is the title when no distance is known: the unknown-symbol string formatted
            // with the unit.
            string = item.context.getString(R.string.prefix_unknown_symbol, unit)
            val distance = item.searchResult.distanceInKm
            if (distance != null) {
                val value = distance.toFloat()
                // Values above 999 are shown capped
                string = if (value > 999.0f) {
                    "999+ $unit"
                } else {
                    item.unitConverter.formatDistance(value, true, 0)
                }
            }
        } else {
            statusVisibility = 0
            string = null
            statusText = null
            itemClickListener = null
            subtitle = null
        }

        // Colors are applied only when they were read above, since otherwise the locals are still
        // 0.
        if (themeDirty != 0L) {
            ViewUtils.bindImageTint(button, mutedColor)
            ViewBindingAdapters.bindBackgroundColor(button, iconColor)
            titleView.setTextColor(mutedColor)
            ViewBindingAdapters.bindDrawableTint(titleView, mutedColor)
            ViewBindingAdapters.bindBackgroundColor(rootLayout, iconColor)
            subtitleView.setTextColor(surfaceColor)
            statusView.setTextColor(mutedColor)
        }

        // Uses the same mask as the item block, so a null holder clears both click listeners and
        // all three texts.
        if (c3 != 0L) {
            button.setOnClickListener(clickListener)
            TextViewBindingAdapter.setText(titleView, string)
            rootLayout.setOnClickListener(itemClickListener)
            TextViewBindingAdapter.setText(subtitleView, subtitle)
            TextViewBindingAdapter.setText(statusView, statusText)
            statusView.visibility = statusVisibility
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        // Assigns rather than ORs, because bit 4 alone already passes both the 5 and 6 masks.
        synchronized(this) { dirtyFlags = 4L }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                // Only field id 0, the whole-object change, marks the theme dirty; any other id is
                // ignored and reported as not handled.
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                    return true
                }
            }
            1 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                    return true
                }
            }
            else -> return false
        }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Any id other than 64 is declined by returning false; a matching value must be a
        // SearchResultViewHolder or null, or the cast throws.
        if (64 != variableId) return false
        setItem(value as SearchResultViewHolder?)
        return true
    }
}
