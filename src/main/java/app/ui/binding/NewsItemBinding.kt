/*
 * Binds a message-list row (checkbox, thumbnail, date, title and a new-item marker) and colors it
 * from two theme flows. Four sources are observed, each raising its own dirty bit: the theme flow,
 * the item's icon flag, the partner flow and the item itself, while bit 16 stands for all of them.
 * executeBindings takes and clears the bits under the lock and updates only the view groups whose
 * masks match. Row clicks go through _internalCallbackOnClick. It either toggles selection,
 * writing the new state into the icon flag so a later pass checks the box, or hands the message to
 * the item.
 */
package app.ui.binding

import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.click.CheckedListener
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener
import app.inbox.MessageListItem
import app.session2.ThemeStore
import app.session2.ThemeColors
import app.session2.SurfaceColors
import app.session2.ButtonColors
import partner.PrineNo
import ui.theme.Icons
import ui.theme.Surface2
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.bravara.ev.R
import app.util2.AppUtils
import app.automation.model.ViewBindingAdapters
import androidx.databinding.adapters.TextViewBindingAdapter
import views.ViewUtils

class NewsItemBinding(
    view: View
) : ViewDataBinding(null, view, 4), OnClickListener.Listener {

    val rootLayout: ConstraintLayout
    val checkBox: AppCompatCheckBox
    val imageView: AppCompatImageView
    val titleView: AppCompatTextView
    val subtitleView: AppCompatTextView
    val priceView: AppCompatTextView
    /**
     * Routes row clicks to _internalCallbackOnClick with source id 1.
     */
    val clickListener = OnClickListener(this, 1)
    val checkedListener = CheckedListener(this)

    var item: MessageListItem? = null
        /**
         * Writes go through setItem, so the item is also observed and marked dirty.
         */
        private set

    // Dirty bits: 1 theme colors, 2 selection state, 4 partner theme, 8 item, 16 everything
    var dirtyFlags: Long = -1L

    init {
        // Collects the 6 views indexed 0 to 5; each cast fixes one index per view, with 4 being
        // priceView and 5 subtitleView.
        val mapped = mapBindings(null, view, 6, null, null)
        checkBox = mapped[1] as AppCompatCheckBox
        rootLayout = mapped[0] as ConstraintLayout
        imageView = mapped[2] as AppCompatImageView
        titleView = mapped[3] as AppCompatTextView
        subtitleView = mapped[5] as AppCompatTextView
        priceView = mapped[4] as AppCompatTextView
        checkBox.setTag(null)
        rootLayout.setTag(null)
        imageView.setTag(null)
        titleView.setTag(null)
        subtitleView.setTag(null)
        priceView.setTag(null)
        setRootTag(view)
        // Sets bit 16 only, which every mask in executeBindings includes, and schedules the first
        // bind.
        invalidateAll()
    }

    fun setItem(mapItem: MessageListItem?) {
        // Observing the item as field 3 lets its own changes raise bit 8.
        updateRegistration(3, mapItem)
        item = mapItem
        synchronized(this) { dirtyFlags = dirtyFlags or 8L }
        notifyPropertyChanged(64)
        requestRebind()
    }
    override fun _internalCallbackOnClick(sourceId: Int, view: View) {
        // Copied to a local so the null check holds for the rest of the method.
        val listItem = item
        if (listItem != null) {
            val messageItem = listItem.message
            // Selectable messages toggle in place: false becomes true and is copied into icon,
            // which as observed field 1 raises bit 2 and rebinds the checkbox; other messages are
            // passed to onMessageClick.
            if (messageItem.selectable) {
                messageItem.selected = !messageItem.selected
                val selected = messageItem.selected
                listItem.icon.set(selected)
            } else {
                listItem.onMessageClick(messageItem)
            }
        }
    }


    public override fun executeBindings() {
        var dirty: Long
        // Snapshot-and-clear under the lock keeps any bits raised during binding for the next
        // pass.
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }

        val listItem = item
        val surfaceColors: SurfaceColors?
        val buttonColors: ButtonColors?
        val dim = dirty and 17L
        var muted1 = 0
        var surface = 0
        var muted2 = 0
        // Mask 17 is theme (1) or everything (16).
        if (dim != 0L) {
            val flow = ThemeStore.themeFlow
            // Registers the theme flow as field 0, so each new value raises bit 1.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
            val value = flow.value
            val themeColors = value as ThemeColors?
            surfaceColors = themeColors?.inputColors
            buttonColors = themeColors?.buttonColors
            // Absent theme parts leave the three colors at 0.
            muted1 = surfaceColors?.muted ?: 0
            if (buttonColors != null) {
                surface = buttonColors.surface
                muted2 = buttonColors.muted
            }
        } else {
            surfaceColors = null
            buttonColors = null
        }


        val icons: Icons?
        val surface2: Surface2?
        val opacity: Int?
        val valueOf: Int
        // Mask 20 is partner theme (4) or everything (16).
        val dim2 = dirty and 20L
        if (dim2 != 0L) {
            val themeFlow = ThemeStore.currentPrineNo
            // Registers currentPrineNo as field 2, so partner changes raise bit 4 and rebind only
            // the checkbox tint and price color.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, themeFlow)
            val value2 = themeFlow.value
            val prineNo = value2 as PrineNo?
            val partnerColors = prineNo?.partnerColors
            icons = partnerColors?.icons
            surface2 = partnerColors?.surface
            opacity = icons?.brandPrimary
            // safeUnbox turns a missing brandSecondarySolid into 0.
            valueOf = ViewDataBinding.safeUnbox(surface2?.brandSecondarySolid)
        } else {
            opacity = null
            icons = null
            surface2 = null
            valueOf = 0
        }

        val thumbnail: String?
        val isSelectable: Boolean
        val isNew: Boolean
        val subtitle: String?
        val binding: Boolean
        var title2: String? = null
        val dim3 = dirty and 26L
        // Mask 26 covers selection (2), item (8) and everything (16). The inner test with 24 reads
        // item fields only when the item itself changed, so a selection-only change (dirty 2)
        // leaves them at defaults that are never applied.
        if (dim3 != 0L) {
            if ((dirty and 24L) != 0L) {
                val messageItem2 = listItem?.message
                if (listItem != null) {
                    val formattedDate = listItem.formattedDate
                    title2 = formattedDate
                }

                thumbnail = messageItem2?.thumbnail
                subtitle = messageItem2?.title
                isSelectable = messageItem2?.selectable ?: false
                isNew = messageItem2?.isNew ?: false

            } else {
                thumbnail = null
                subtitle = null
                isSelectable = false
                isNew = false
            }
            // The icon flag is registered again on every pass, so after setItem it is the new
            // item's flag, not the old one's, that is observed as field 1; a null item unregisters
            // it.
            val icon = listItem?.icon
            updateRegistration(1, icon)
            // A missing item or flag reads as unchecked.
            binding = icon?.get() ?: false

        } else {
            subtitle = null
            isSelectable = false
            isNew = false
            binding = false
            thumbnail = null

        }

        val muted3 = muted1
        val surface3 = surface
        val muted4 = muted2

        if (dim2 != 0L) {
            ViewUtils.bindButtonTint(checkBox, opacity)
            priceView.setTextColor(valueOf)
        }
        if (dim3 != 0L) {
            // Assigns only when the state differs. On the first full pass this runs before the
            // checked listener is attached further down.
            if (checkBox.isChecked != binding) {
                checkBox.isChecked = binding
            }

        }
        if ((dirty and 24L) != 0L) {
            ViewUtils.bindVisible(checkBox, isSelectable)
            // getDimension passes the message_center_image_width value in pixels as a Float,
            // together with the thumbnail and the news drawable.
            AppUtils.loadImage(
                imageView,
                thumbnail,
                androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.context, R.drawable.ic24_news_2_colored),
                true,
                imageView.resources.getDimension(R.dimen.message_center_image_width)
            )
            // The title view shows the formatted date and the subtitle view shows the message
            // title.
            TextViewBindingAdapter.setText(titleView, title2)
            TextViewBindingAdapter.setText(subtitleView, subtitle)
            // New messages get a bold subtitle and a visible priceView; both revert for messages
            // that are not new.
            subtitleView.setTypeface(if (isNew) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            ViewUtils.bindVisible(priceView, isNew)
        }

        // Both listeners are fixed fields, so they are attached only on a full rebind (bit 16).
        if ((dirty and 16L) != 0L) {
            checkBox.setOnCheckedChangeListener(checkedListener)
            rootLayout.setOnClickListener(clickListener)
        }

        // The title takes the button muted color, the subtitle the button surface color and the
        // root the input muted color.
        if (dim != 0L) {
            ViewBindingAdapters.bindBackgroundColor(rootLayout, muted3)
            titleView.setTextColor(muted4)
            subtitleView.setTextColor(surface3)
        }
    }


    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since bit 16 alone satisfies every mask.
            dirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Each observed field maps to one bit: 0 to 1, 1 to 2, 2 to 4 and 3 to 8. Only fieldId 0, the
     * whole-object change, counts, and anything else returns false.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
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
            2 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 4L
                    return true
                }
            }
            3 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 8L
                    return true
                }
            }
            else -> return false
        }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Accepts only id 64, whose value is cast to MessageListItem or null.
        if (64 != variableId) return false
        setItem(value as MessageListItem?)
        return true
    }
}
