/*
 * Binds a StatusView to a feedback list row with title, date and body texts, a divider and a
 * container colored from the shared theme. dirtyFlags uses bit 1 for the theme flow, bit 2 for the
 * item and bit 4 for a full invalidation. setItem and onFieldChange set bits and request a rebind.
 * executeBindings then applies theme colors under mask 5 and texts under mask 6, which it builds
 * from the item's presenter and context.
 */
package app.ui.binding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import app.feedback2.StatusView
import app.format.DateFormatType
import app.session2.ThemeColors
import app.session2.ThemeStore
import app.storage.BuilderUtils
import com.bravara.ev.R
import kotlinx.coroutines.flow.StateFlow
import views.ViewUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FeedbackItemBinding private constructor(
    root: View,
    bindings: Array<out Any?>
) : ViewDataBinding(null, root, 2) {
    @JvmField
    var item: StatusView? = null
    val titleView: TextView = bindings[1] as TextView
    val dateView: TextView = bindings[2] as TextView
    val bodyView: TextView = bindings[3] as TextView
    /**
     * Starts at -1, then init sets it to 4 through invalidateAll, so the first pass runs both
     * masks 5 and 6.
     */
    var dirtyFlags: Long = -1
    val container: RelativeLayout
    val divider: View

    init {
        titleView.tag = null
        dateView.tag = null
        container = bindings[0] as RelativeLayout
        container.tag = null
        divider = bindings[4] as View
        divider.tag = null
        bodyView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    constructor(root: View) : this(
        root,
        ViewDataBinding.mapBindings(null, root, 5, null, null)
    )

    fun setItem(item: StatusView?) {
        // Registration slot 1 matches localFieldId 1 in onFieldChange, which marks bit 2.
        updateRegistration(1, item)
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    /**
     * Maps local field 0 (theme flow) to bit 1 and field 1 (item) to bit 2. Any other id, or a
     * fieldId other than 0, returns false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            if (localFieldId != 1) return false
            obj as StatusView?
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                    return true
                }
            }
            return false
        }
        obj as StateFlow<*>?
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
                return true
            }
        }
        return false
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (64 == variableId) {
            setItem(value as StatusView?)
            return true
        }
        return false
    }

    override fun executeBindings() {
        val j: Long
        synchronized(this) {
            val j2 = this.dirtyFlags
            this.dirtyFlags = 0L
            j = j2
        }
        val statusView = this.item
        var surfaceColor = 0
        var mutedColor = 0
        var inputMutedColor = 0
        var tabColor = 0
        // Mask 5 is a theme change or a full rebind. Registering slot 0 on the theme flow routes
        // later emissions to localFieldId 0.
        if ((j and 5L) != 0L) {
            val flow = ThemeStore.themeFlow
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
            val themeColors = flow?.value as ThemeColors?
            val inputColors = themeColors?.inputColors
            val tabColors = themeColors?.tabColors
            val buttonColors = themeColors?.buttonColors
            inputMutedColor = inputColors?.muted ?: 0
            tabColor = tabColors?.d() ?: 0
            if (buttonColors != null) {
                surfaceColor = buttonColors.surface
                mutedColor = buttonColors.muted
            }
        }
        var clockText: String? = null
        var dateText: String? = null
        var subjectText: String? = null
        // With no item, all three texts stay null and the text views are cleared. When there is an
        // item, its context is required, because the !! operators throw if it is null.
        if ((j and 6L) != 0L && statusView != null) {
            subjectText = statusView.presenter?.subject
            if (subjectText == null) {
                // A missing subject falls back to the feedback title string.
                subjectText = statusView.context!!.getString(R.string.feedback_title_bar_title)
            }
            val context = statusView.context!!
            val answerProvidedDate = statusView.presenter?.answerProvidedDate
            if (answerProvidedDate != null) {
                // The stored value is read as epoch milliseconds by Date. It is formatted with the
                // DDMMYYYY_DEFAULT pattern for the context and the default locale. With no date,
                // the empty-string resource is used.
                val longValue = answerProvidedDate.toLong()
                val date = Date(longValue)
                val format = DateFormatType.DDMMYYYY_DEFAULT.getFormat(context)
                val locale = Locale.getDefault()
                dateText = SimpleDateFormat(format, locale).format(date)
                    ?: context.getString(R.string.empty)
            } else {
                dateText = context.getString(R.string.empty)
            }
            clockText = statusView.presenter?.answerProvidedClock
            if (clockText == null) {
                clockText = statusView.context!!.getString(R.string.empty)
            }
        }
        // The title and body use the button surface color, the date uses the button muted color,
        // and the container is tinted with the input muted color.
        if ((j and 5L) != 0L) {
            this.titleView.setTextColor(surfaceColor)
            this.dateView.setTextColor(mutedColor)
            ViewUtils.setTintColor(this.container, inputMutedColor)
            BuilderUtils.setBackgroundColor(tabColor, this.divider)
            this.bodyView.setTextColor(surfaceColor)
        }
        // The title view shows the answer clock text, and the body view shows the subject.
        if ((j and 6L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, clockText)
            TextViewBindingAdapter.setText(this.dateView, dateText)
            TextViewBindingAdapter.setText(this.bodyView, subjectText)
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
