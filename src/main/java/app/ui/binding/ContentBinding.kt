/*
 * Binds a DialogViewModel and two app-wide theme StateFlows onto a fixed tree of views: the
 * auth-required panel, action button, progress views, retry view, title, message, image and
 * animation. One Long of dirty bits connects the methods. setAuthModel, onFieldChange and
 * invalidateAll set bits under a lock and ask for a rebind. executeBindings takes and clears those
 * bits, re-registers observers only for the groups whose bits are set, reads their values and
 * writes only the matching views. Bits 0 to 16 stand for local field ids, bit 17 (0x20000) for a
 * new model and bit 18 (0x40000) for a full rebind.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.airbnb.lottie.LottieAnimationView
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.views.HinterView
import com.bravara.lib.mobile_ui.views.MobProgress
import com.bravara.lib.mobile_ui.views.RetryView
import com.bravara.lib.mobile_ui.views.authrequired.AuthRequiredView
import app.session2.ThemeColors
import app.session2.ThemeStore
import views.ViewUtils
import androidx.databinding.adapters.TextViewBindingAdapter
import partner.PrineNo
import app.automation.model.ViewBindingAdapters
import app.dialog.DialogViewModel

/**
 * The private constructor receives the 19-slot array filled by mapBindings and casts each slot to
 * its view type. Slots are passed in the order the parent expects. If a slot index moves, the cast
 * here and the matching line in the init block must move with it.
 */
class ContentBinding private constructor(view: View, bindings: Array<Any?>) : AuthRequiredBinding(
    null,
    view,
    bindings[5] as AuthRequiredView?,
    bindings[15] as AppCompatButton?,
    bindings[11] as FrameLayout?,
    bindings[12] as HinterView?,
    bindings[1] as ImageView?,
    bindings[13] as LinearLayout?,
    bindings[10] as LinearLayout?,
    bindings[2] as LottieAnimationView?,
    bindings[4] as MobProgress?,
    bindings[3] as MobProgress?,
    bindings[6] as RetryView?,
    bindings[8] as ScrollView?,
    bindings[9] as TextView?,
    bindings[7] as TextView?,
    bindings[18] as WebView?
) {
    /**
     * viewIdIndex lets mapBindings place views that it finds by view id into fixed slots. For
     * example, R.id.web lands in slot 18, which the constructor passes on as the WebView.
     */
    companion object {
        @JvmField
        val viewIdIndex = SparseIntArray().also { map ->
            map.put(R.id.constraint_content, 16)
            map.put(R.id.barrier, 17)
            map.put(R.id.web, 18)
        }
    }

    /**
     * Starts with every bit set, but init calls invalidateAll, which narrows it to the full-rebind
     * bit 0x40000 before any binding runs.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * Read from slot 0 in init because the parent constructor takes no card view. Its background
     * comes from the theme card color.
     */
    @JvmField
    val cardView: CardView

    /**
     * Read from slot 14 in init. Its background comes from the theme divider color.
     */
    @JvmField
    val dividerView: View

    /**
     * mapBindings walks the view tree and fills 19 slots, using viewIdIndex for views located by
     * id. The private constructor then unpacks those slots.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 19, null, viewIdIndex))

    /**
     * Clears the tag each bound view carried so that mapBindings could find it. It then stores
     * this binding on the root view with setRootTag and calls invalidateAll, so the first
     * executeBindings writes every view.
     */
    init {
        authRequiredView.tag = null
        actionButton.tag = null
        frameLayout.tag = null
        hinterView.tag = null
        imageView.tag = null
        leftPanel.tag = null
        rightPanel.tag = null
        animationView.tag = null
        cardView = bindings[0] as CardView
        cardView.tag = null
        dividerView = bindings[14] as View
        dividerView.tag = null
        progressView.tag = null
        secondaryProgress.tag = null
        retryView.tag = null
        scrollView.tag = null
        titleView.tag = null
        messageView.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * updateRegistration(17, model) moves the listener from the old model to the new one, so later
     * whole-model notifications arrive as onFieldChange(17, ...). Bit 0x20000 makes the next
     * executeBindings re-read every model observable and re-register each one against the new
     * model, which replaces the registrations on the old model's observables. A null model is
     * accepted, and every read then falls back to 0 or null.
     */
    override fun setAuthModel(model: DialogViewModel?) {
        updateRegistration(17, model)
        mAuthModel = model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20000L
        }
        // Announces variable id 64, the same id that setVariable accepts.
        notifyPropertyChanged(64)
        requestRebind()
    }

    /**
     * Copies and clears dirtyFlags in one locked step. A change that arrives while views are being
     * written therefore sets a fresh bit and triggers another pass instead of being lost.
     */
    override fun executeBindings() {
        val flags: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val model = mAuthModel

        // Partner theme flow (local field 4) or full rebind
        val prineNoChanged = (flags and 0x40010L) != 0L
        // Partner colors are re-read only for bit 0x10 (the currentPrineNo flow on local field 4)
        // or a full rebind; a new model alone does not re-read them. Registering the flow as field
        // 4 routes its later emissions to onFieldChange(4, ...). safeUnbox turns a missing color
        // into 0.
        var actionTextColor = 0
        var brandColor = 0
        if (prineNoChanged) {
            val themeFlow = ThemeStore.currentPrineNo
            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, themeFlow)
            val partnerColors = (themeFlow.value as PrineNo?)?.partnerColors
            val icons = partnerColors?.icons
            val brand = partnerColors?.icons
            actionTextColor = ViewDataBinding.safeUnbox(icons?.brandSecondary)
            brandColor = ViewDataBinding.safeUnbox(brand?.brandPrimary)
        }

        // Theme colors flow (local field 9) or full rebind
        val themeColorsChanged = (flags and 0x40200L) != 0L
        // Follows the same pattern for ThemeStore.themeFlow on local field 9 (bit 0x200). Each
        // color defaults to 0 when its group is absent, and all three text colors stay 0 unless
        // textColors is present.
        var mutedColor = 0
        var cardColor = 0
        var primaryTextColor = 0
        var secondaryTextColor = 0
        var tertiaryTextColor = 0
        var dividerColor = 0
        if (themeColorsChanged) {
            val themeColorsFlow = ThemeStore.themeFlow
            ViewDataBindingKtx.updateStateFlowRegistration(this, 9, themeColorsFlow)
            val themeColors = themeColorsFlow?.value as ThemeColors?
            val inputColors = themeColors?.inputColors
            val surfaceColors = themeColors?.surfaceColors
            val textColors = themeColors?.textColors
            val dividerColors = themeColors?.dividerColors
            mutedColor = inputColors?.muted ?: 0
            cardColor = surfaceColors?.card ?: 0
            if (textColors != null) {
                primaryTextColor = textColors.primary
                secondaryTextColor = textColors.secondary
                tertiaryTextColor = textColors.tertiary
            }
            dividerColor = dividerColors?.d() ?: 0
        }

        // These are defaults for the model values. With a null model every visibility stays 0,
        // which is View.VISIBLE, and every text stays null.
        var imageVisibility = 0
        var authRequiredVisibility = 0
        var progressVisibility = 0
        var message: String? = null
        var contentVisibility = 0
        var actionButtonDescription: String? = null
        var messageMaxLines = 0
        var actionClickListener: View.OnClickListener? = null
        var title: SpannableString? = null
        var retryVisibility = 0
        var animationVisibility = 0
        var actionButtonText: String? = null
        var leftPanelVisibility = 0
        var image: Drawable? = null
        var animationAsset: String? = null
        var secondaryProgressVisibility = 0
        var frameVisibility = 0
        // 0x7fdef covers every bit from 0 to 18 except 0x10 and 0x200, the two theme flows. This
        // block therefore runs for any model observable change, a new model or a full rebind. Each
        // inner mask is the observable's own bit plus 0x60000. For example, a message change sets
        // 0x8; 0x8 and 0x60008 is non-zero, so only message is re-read and re-registered as field
        // 3, and later only the messageView text is written.
        if ((flags and 0x7fdefL) != 0L) {
            if ((flags and 0x60001L) != 0L) {
                val observable = model?.secondaryVisibility
                updateRegistration(0, observable)
                imageVisibility = observable?.get() ?: 0
            }
            if ((flags and 0x60002L) != 0L) {
                val observable = model?.errorVisibility
                updateRegistration(1, observable)
                authRequiredVisibility = observable?.get() ?: 0
            }
            if ((flags and 0x60004L) != 0L) {
                val observable = model?.primaryVisibility
                updateRegistration(2, observable)
                progressVisibility = observable?.get() ?: 0
            }
            if ((flags and 0x60008L) != 0L) {
                val observable = model?.message
                updateRegistration(3, observable)
                // The cast requires the observable to hold a String or null; any other type throws
                // ClassCastException here.
                message = observable?.get() as String?
            }
            if ((flags and 0x60020L) != 0L) {
                val observable = model?.decisionVisibility
                updateRegistration(5, observable)
                contentVisibility = observable?.get() ?: 0
            }
            if ((flags and 0x60040L) != 0L) {
                val observable = model?.secondaryButtonText
                updateRegistration(6, observable)
                actionButtonDescription = observable?.get() as String?
            }
            // iconRes and dismissAction are read directly, with no observer. They refresh only
            // when the model is replaced or on a full rebind, and not when one of the model's
            // observables changes.
            if ((flags and 0x60000L) != 0L && model != null) {
                messageMaxLines = model.iconRes
                actionClickListener = model.dismissAction
            }
            if ((flags and 0x60080L) != 0L) {
                val observable = model?.title
                updateRegistration(7, observable)
                // The title keeps its spans because it is read as a SpannableString and passed
                // straight to the title view.
                title = observable?.get() as SpannableString?
            }
            if ((flags and 0x60100L) != 0L) {
                val observable = model?.closeVisibility
                updateRegistration(8, observable)
                retryVisibility = observable?.get() ?: 0
            }
            if ((flags and 0x60400L) != 0L) {
                val observable = model?.descriptionVisibility
                updateRegistration(10, observable)
                animationVisibility = observable?.get() ?: 0
            }
            if ((flags and 0x60800L) != 0L) {
                val observable = model?.primaryButtonText
                updateRegistration(11, observable)
                actionButtonText = observable?.get() as String?
            }
            if ((flags and 0x61000L) != 0L) {
                val observable = model?.progressVisibility
                updateRegistration(12, observable)
                leftPanelVisibility = observable?.get() ?: 0
            }
            if ((flags and 0x62000L) != 0L) {
                val observable = model?.iconDrawable
                updateRegistration(13, observable)
                image = observable?.get() as Drawable?
            }
            if ((flags and 0x64000L) != 0L) {
                // The value of the tag observable becomes the animation asset name used further
                // down.
                val observable = model?.tag
                updateRegistration(14, observable)
                animationAsset = observable?.get() as String?
            }
            if ((flags and 0x68000L) != 0L) {
                val observable = model?.contentVisibility
                updateRegistration(15, observable)
                secondaryProgressVisibility = observable?.get() ?: 0
            }
            if ((flags and 0x70000L) != 0L) {
                val observable = model?.webVisibility
                updateRegistration(16, observable)
                frameVisibility = observable?.get() ?: 0
            }
        }

        // Each write uses the same mask as its read. A group that was skipped above therefore
        // never pushes its 0 or null default onto a view.
        if ((flags and 0x60002L) != 0L) {
            authRequiredView.visibility = authRequiredVisibility
        }
        if ((flags and 0x60000L) != 0L) {
            // A null listener removes click handling from the action button. The message line
            // limit comes from the model's iconRes value.
            actionButton.setOnClickListener(actionClickListener)
            messageView.maxLines = messageMaxLines
        }
        if ((flags and 0x60800L) != 0L) {
            TextViewBindingAdapter.setText(actionButton, actionButtonText)
        }
        // The partner brandPrimary color drives both progress views and the retry buttons, while
        // the action button text uses brandSecondary.
        if (prineNoChanged) {
            actionButton.setTextColor(actionTextColor)
            progressView.setImageColor(brandColor)
            progressView.setProgressBarColor(brandColor)
            secondaryProgress.setImageColor(brandColor)
            secondaryProgress.setProgressBarColor(brandColor)
            retryView.setButtonColors(brandColor)
        }
        if (themeColorsChanged) {
            // mutedColor feeds both ripples, dividerColor feeds both the divider view and the
            // retry divider, and the title and progress text share the secondary text color.
            ViewBindingAdapters.setRippleTint(actionButton, mutedColor)
            hinterView.setTextColor(primaryTextColor)
            cardView.setCardBackgroundColor(cardColor)
            ViewUtils.setBackgroundColor(dividerColor, dividerView)
            progressView.setTextColor(secondaryTextColor)
            retryView.setDividerColor(dividerColor)
            retryView.setRippleColor(mutedColor)
            titleView.setTextColor(secondaryTextColor)
            messageView.setTextColor(tertiaryTextColor)
        }
        if ((flags and 0x60040L) != 0L) {
            ViewUtils.bindLabel(actionButton, actionButtonDescription)
        }
        if ((flags and 0x70000L) != 0L) {
            frameLayout.visibility = frameVisibility
        }
        if ((flags and 0x62000L) != 0L) {
            imageView.setImageDrawable(image)
        }
        if ((flags and 0x60001L) != 0L) {
            imageView.visibility = imageVisibility
        }
        if ((flags and 0x61000L) != 0L) {
            leftPanel.visibility = leftPanelVisibility
        }
        if ((flags and 0x60020L) != 0L) {
            // One decisionVisibility value shows or hides the right panel, the scroll view and the
            // message view together.
            rightPanel.visibility = contentVisibility
            scrollView.visibility = contentVisibility
            messageView.visibility = contentVisibility
        }
        if ((flags and 0x60400L) != 0L) {
            animationView.visibility = animationVisibility
        }
        if ((flags and 0x64000L) != 0L) {
            // A null asset name leaves the animation already loaded in place rather than clearing
            // it.
            if (animationAsset != null) {
                animationView.setAnimation(animationAsset)
            }
        }
        if ((flags and 0x60004L) != 0L) {
            progressView.visibility = progressVisibility
        }
        if ((flags and 0x68000L) != 0L) {
            secondaryProgress.visibility = secondaryProgressVisibility
        }
        if ((flags and 0x60100L) != 0L) {
            retryView.visibility = retryVisibility
        }
        if ((flags and 0x60080L) != 0L) {
            TextViewBindingAdapter.setText(titleView, title)
        }
        if ((flags and 0x60008L) != 0L) {
            TextViewBindingAdapter.setText(messageView, message)
        }
    }

    /**
     * Returns true while any dirty bit is set. That includes the time straight after construction,
     * because init leaves 0x40000 pending.
     */
    override fun hasPendingBindings(): Boolean {
        var boolVar = false
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                boolVar = true
            }
        }
        return boolVar
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 262144 is 0x40000, the full-rebind bit. Every mask in executeBindings includes it,
            // so the next pass re-reads and rewrites every view.
            this.dirtyFlags = 262144L
        }
        requestRebind()
    }

    /**
     * Maps a notification from local field n (0 to 17) to bit 1 shl n and returns true, which lets
     * the caller schedule the rebind. Only fieldId 0 counts. Any other fieldId, or any local field
     * not listed, returns false and marks nothing.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 0x1L
                        return true
                    }
                }
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 0x2L
                        return true
                    }
                }
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 0x4L
                        return true
                    }
                }
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 0x8L
                        return true
                    }
                }
            }
            4 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 0x10L
                        return true
                    }
                }
            }
            5 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 0x20L
                        return true
                    }
                }
            }
            6 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 0x40L
                        return true
                    }
                }
            }
            7 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 0x80L
                        return true
                    }
                }
            }
            8 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 0x100L
                        return true
                    }
                }
            }
            9 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 0x200L
                        return true
                    }
                }
            }
            10 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 0x400L
                        return true
                    }
                }
            }
            11 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 0x800L
                        return true
                    }
                }
            }
            12 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 0x1000L
                        return true
                    }
                }
            }
            13 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 0x2000L
                        return true
                    }
                }
            }
            14 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 0x4000L
                        return true
                    }
                }
            }
            15 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 0x8000L
                        return true
                    }
                }
            }
            16 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 0x10000L
                        return true
                    }
                }
            }
            // Field 17 is the model itself, registered in setAuthModel. It sets the same bit as
            // replacing the model, so every model-backed view is re-read.
            17 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = dirtyFlags or 0x20000L
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Only variable id 64 is accepted, and its value must be a DialogViewModel or null or the cast
     * throws. Any other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (64 == variableId) {
            this.setAuthModel(value as DialogViewModel?)
            return true
        }
        return false
    }
}
