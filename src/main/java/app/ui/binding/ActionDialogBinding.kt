/*
 * Binds a dialog layout holding a Lottie animation, a title, a subtitle and two buttons to twelve
 * settable values, tracking what changed in a bit mask. Each setter stores its value, sets its bit
 * under the object lock, notifies its property id and asks for a rebind. executeBindings later
 * snapshots and clears the mask, then updates only the views whose bits are set. A full rebind,
 * started by invalidateAll() from init, is the only pass that wires the click listeners, the
 * button variants and the theme icon colour. Clicks come back through _internalCallbackOnClick,
 * which reads the current action at click time, so changing an action needs no view update.
 */
package app.ui.binding

import views.ViewUtils
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.session2.ThemeStore
import app.invoice.ui3.ButtonVariant
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener
import com.airbnb.lottie.LottieAnimationView
import com.bravara.lib.mobile_ui.views.MobButton
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * Implements OnClickListener.Listener so the two listener objects built in init can send clicks
 * back here, told apart by their id.
 */
class ActionDialogBinding (view: View) : androidx.databinding.ViewDataBinding(null, view, 0), OnClickListener.Listener {
    /**
     * Bits: 0x1 secondaryAction, 0x2 imageDrawable, 0x4 titleColor, 0x10 subtitle, 0x20
     * secondaryButtonText, 0x40 subtitleColor, 0x80 secondaryContentDescription, 0x100
     * animationName, 0x200 primaryContentDescription, 0x400 primaryAction, 0x800
     * primaryButtonText, 0x1000 title, 0x2000 full rebind. It starts with all bits set, and init
     * replaces that with 0x2000 through invalidateAll().
     */
    @JvmField var dirtyFlags: Long = -1L

    /**
     * Applied before animationName in executeBindings, so when both change in one pass,
     * setAnimation runs after setImageDrawable.
     */
    @JvmField var imageDrawable: Drawable? = null
    /**
     * The five view references are filled once in init from the mapBindings array and never
     * reassigned: index 1 animation, 2 subtitle, 3 title, 4 primary button, 5 secondary button.
     */
    @JvmField val animationView: LottieAnimationView
    @JvmField val primaryButton: MobButton
    @JvmField val secondaryButton: MobButton
    @JvmField val titleView: TextView
    @JvmField val subtitleView: TextView

    /**
     * A null name is skipped during binding, so whatever animation was last set stays in place.
     */
    @JvmField var animationName: String? = null
    /**
     * Built in init with id 1, and secondaryClickListener with id 2; those ids are what
     * _internalCallbackOnClick switches on.
     */
    @JvmField val primaryClickListener: OnClickListener
    @JvmField val secondaryClickListener: OnClickListener
    /**
     * Read only when a click arrives, never in executeBindings, so its dirty bit causes no view
     * work.
     */
    @JvmField var primaryAction: (() -> Unit)? = null
    @JvmField var secondaryAction: (() -> Unit)? = null
    @JvmField var primaryContentDescription: String? = null
    @JvmField var primaryButtonText: String? = null
    @JvmField var secondaryContentDescription: String? = null
    @JvmField var secondaryButtonText: String? = null
    /**
     * Null colours here and in titleColor are unboxed to 0 by safeUnbox, and setTextColor applies
     * 0 as a fully transparent colour.
     */
    @JvmField var subtitleColor: Int? = null
    @JvmField var subtitle: String? = null
    @JvmField var titleColor: Int? = null
    @JvmField var title: String? = null


    init {
        // Looks up six views under the root into an array indexed 0 to 5; index 0 is the root
        // ConstraintLayout itself.
        val mBindings: kotlin.Array<kotlin.Any?> = androidx.databinding.ViewDataBinding.mapBindings(null, view, 6, null, null)

        val lottieView: com.airbnb.lottie.LottieAnimationView = mBindings [1] as com.airbnb.lottie.LottieAnimationView
        @Suppress("RedundantNullableReturnType") val nullableValue = lottieView

        this.animationView = nullableValue
        // Each view's tag is cleared once the view has been found.
        this.animationView.tag = null

        mBindings [0].let { it as ConstraintLayout }.tag = null

        val primaryView: com.bravara.lib.mobile_ui.views.MobButton = mBindings [4] as com.bravara.lib.mobile_ui.views.MobButton
        @Suppress("RedundantNullableReturnType") val nullableValue_ = primaryView

        this.primaryButton = nullableValue_
        this.primaryButton.tag = null

        val secondaryView: com.bravara.lib.mobile_ui.views.MobButton = mBindings [5] as com.bravara.lib.mobile_ui.views.MobButton
        @Suppress("RedundantNullableReturnType") val nullableValue__ = secondaryView

        this.secondaryButton = nullableValue__
        this.secondaryButton.tag = null

        val titleTextView: android.widget.TextView = mBindings [3] as android.widget.TextView
        @Suppress("RedundantNullableReturnType") val nullableValue___ = titleTextView

        this.titleView = nullableValue___
        this.titleView.tag = null

        val subtitleTextView: android.widget.TextView = mBindings [2] as android.widget.TextView
        @Suppress("RedundantNullableReturnType") val nullableValue____ = subtitleTextView

        this.subtitleView = nullableValue____
        this.subtitleView.tag = null

        // Links this binding to the root view.
        super.setRootTag(view)

        // Id 1 means the primary button and id 2 the secondary; these must match the branches in
        // _internalCallbackOnClick.
        this.primaryClickListener = OnClickListener(this, 1)

        this.secondaryClickListener = OnClickListener(this, 2)

        // Replaces the all-ones starting mask with 0x2000 and schedules the first pass. That pass
        // attaches the listeners and button variants; no setter sets 0x2000, so without this call
        // the buttons would not get listeners.
        invalidateAll()
    }

    override fun invalidateAll()
    {
        synchronized (this) {
            // Overwrites the mask rather than OR-ing into it: 0x2000 alone already selects every
            // view update, because each check in executeBindings includes that bit.
            this.dirtyFlags = 8192L
        }
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean
    {
        synchronized (this)
        {
            // True while any bit is set, including 0x400 and 0x1, which change no view.
            return this.dirtyFlags != 0L
        }
    }

    /**
     * Every setter keeps this order: store the field, set its bit under the lock, notify the
     * property id that setVariable maps back to it, then request a rebind. Here the bit is 0x1000
     * and the id is 4.
     */
    fun setTitle (title: String?) {
        this.title = title
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags or 0x1000L
        }
        super.notifyPropertyChanged(4)
        super.requestRebind()
    }

    fun setTitleColor (titleColor: Int?) {
        this.titleColor = titleColor
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags or 4L
        }
        super.notifyPropertyChanged(5)
        super.requestRebind()
    }

    fun setImageDrawable (imageDrawable: Drawable?) {
        this.imageDrawable = imageDrawable
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags or 2L
        }
        super.notifyPropertyChanged(28)
        super.requestRebind()
    }

    fun setAnimationName (animationName: String?) {
        this.animationName = animationName
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags or 0x100L
        }
        super.notifyPropertyChanged(35)
        super.requestRebind()
    }

    /**
     * Any id other than 1 or 2 selects nothing. A null action for a valid id also makes the click
     * do nothing.
     */
    override fun _internalCallbackOnClick(clickId: Int, view: android.view.View) {
        val variable: (() -> Unit)? = if (clickId == 1) {
            this.primaryAction
        } else if (clickId == 2) {
            this.secondaryAction
        } else {
            null
        }

        variable?.let { it.invoke () }
    }

    /**
     * Sets bit 0x400, which no check in executeBindings tests; the new action takes effect on the
     * next click.
     */
    fun setPrimaryAction (action: (() -> Unit)?) {
        this.primaryAction = action
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags or 0x400L
        }
        super.notifyPropertyChanged(41)
        super.requestRebind()
    }

    /**
     * As with setPrimaryAction, bit 0x1 changes no view, because the click handler reads
     * secondaryAction directly.
     */
    fun setSecondaryAction (action: (() -> Unit)?) {
        this.secondaryAction = action
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags or 1L
        }
        super.notifyPropertyChanged(44)
        super.requestRebind()
    }

    fun setPrimaryContentDescription (contentDescription: String?) {
        this.primaryContentDescription = contentDescription
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags or 0x200L
        }
        super.notifyPropertyChanged(45)
        super.requestRebind()
    }

    fun setPrimaryButtonText (buttonText: String?) {
        this.primaryButtonText = buttonText
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags or 0x800L
        }
        super.notifyPropertyChanged(46)
        super.requestRebind()
    }

    fun setSecondaryContentDescription (contentDescription: String?) {
        this.secondaryContentDescription = contentDescription
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags or 0x80L
        }
        super.notifyPropertyChanged(52)
        super.requestRebind()
    }

    fun setSecondaryButtonText (buttonText: String?) {
        this.secondaryButtonText = buttonText
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags or 0x20L
        }
        super.notifyPropertyChanged(53)
        super.requestRebind()
    }

    fun setSubtitleColor (subtitleColor: Int?) {
        this.subtitleColor = subtitleColor
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags or 0x40L
        }
        super.notifyPropertyChanged(56)
        super.requestRebind()
    }

    fun setSubtitle (subtitle: String?) {
        this.subtitle = subtitle
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags or 0x10L
        }
        super.notifyPropertyChanged(60)
        super.requestRebind()
    }

    /**
     * Maps property ids to setters and returns true only for the thirteen ids listed; an unknown
     * id returns false and changes nothing. A value of the wrong class for a String, Int or
     * Drawable id throws ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var handled  = false

        when (variableId) {
            44 -> {
                setSecondaryAction (variable as (() -> Unit)?)
                handled = true
            }
            28 -> {
                setImageDrawable (variable as Drawable?)
                handled = true
            }
            5 -> {
                setTitleColor (variable as Int?)
                handled = true
            }
            48 -> {
                // Accepted without being bound to a view.
                variable as Int?
                handled = true
            }
            60 -> {
                setSubtitle (variable as String?)
                handled = true
            }
            53 -> {
                setSecondaryButtonText (variable as String?)
                handled = true
            }
            56 -> {
                setSubtitleColor (variable as Int?)
                handled = true
            }
            52 -> {
                setSecondaryContentDescription (variable as String?)
                handled = true
            }
            35 -> {
                setAnimationName (variable as String?)
                handled = true
            }
            45 -> {
                setPrimaryContentDescription (variable as String?)
                handled = true
            }
            41 -> {
                setPrimaryAction (variable as (() -> Unit)?)
                handled = true
            }
            46 -> {
                setPrimaryButtonText (variable as String?)
                handled = true
            }
            4 -> {
                setTitle (variable as String?)
                handled = true
            }
        }

        return handled
    }

    /**
     * Returns false for every call, since this binding registers no observable fields whose
     * changes would need to dirty it.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Reads and clears the mask under the lock first, so a setter that runs while views are being
     * updated sets a bit for the next pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized (this) {
            dirtyFlags = this.dirtyFlags

            this.dirtyFlags = 0L
        }

        // Fields are copied to locals once, so every update in this pass uses the same values.
        val imageDrawable: Drawable? = this.imageDrawable
        val titleColor: Int? = this.titleColor
        val subtitle: String? = this.subtitle
        val secondaryButtonText: String? = this.secondaryButtonText
        val subtitleColor: Int? = this.subtitleColor
        val secondaryContentDescription: String? = this.secondaryContentDescription
        val animationName: String? = this.animationName
        val primaryContentDescription: String? = this.primaryContentDescription
        val primaryButtonText: String? = this.primaryButtonText
        val title: String? = this.title

        // Each mask pairs a property's own bit with 0x2000, so a full rebind re-applies every
        // view. After only setTitle the mask is 0x1000: 0x1000 and 0x3000 is nonzero, so the title
        // text is set, while 0x1000 and 0x2004 is zero, so the title colour is left alone.
        val dirtyFlagsImageDrawable : Boolean = (dirtyFlags and 0x2002L) != 0L

        val dirtyFlagsTitleColor : Boolean = (dirtyFlags and 0x2004L) != 0L

        // The colour is unboxed only when it will be applied; safeUnbox turns null into 0.
        val valueOf1 : Int = if (dirtyFlagsTitleColor) androidx.databinding.ViewDataBinding.safeUnbox(titleColor) else 0

        val dirtyFlagsSubtitle : Boolean = (dirtyFlags and 0x2010L) != 0L

        val dirtyFlagsSecondaryButtonText : Boolean = (dirtyFlags and 0x2020L) != 0L

        val dirtyFlagsAll : Boolean = (dirtyFlags and 0x2000L) != 0L

        // The theme's icon colour is read only during a full rebind. A later change is not picked
        // up until invalidateAll() runs again; without a theme the animation keeps its colours.
        val valueOf = if (dirtyFlagsAll) ThemeStore.currentTheme()?.iconColors?.primary else 0

        val dirtyFlagsSubtitleColor : Boolean = (dirtyFlags and 0x2040L) != 0L

        val valueOf0 : Int = if (dirtyFlagsSubtitleColor) androidx.databinding.ViewDataBinding.safeUnbox(subtitleColor) else 0

        val dirtyFlagsSecondaryContentDescription : Boolean = (dirtyFlags and 0x2080L) != 0L

        val dirtyFlagsAnimationName : Boolean = (dirtyFlags and 0x2100L) != 0L

        val dirtyFlagsPrimaryContentDescription : Boolean = (dirtyFlags and 0x2200L) != 0L

        val dirtyFlagsPrimaryButtonText : Boolean = (dirtyFlags and 0x2800L) != 0L

        val dirtyFlagsTitle : Boolean = (dirtyFlags and 0x3000L) != 0L

        // Listeners and button variants are set only here, on a full rebind, because no setter
        // marks them dirty.
        if (dirtyFlagsAll)
        {
            val lottieView: com.airbnb.lottie.LottieAnimationView = this.animationView
            ViewUtils.bindAnimationColor(valueOf, lottieView)

            this.primaryButton.setOnClickListener (this.primaryClickListener)

            this.primaryButton.setButtonType (ButtonVariant.PRIMARY)

            this.secondaryButton.setOnClickListener (this.secondaryClickListener)

            this.secondaryButton.setButtonType (ButtonVariant.SECONDARY)
        }

        if (dirtyFlagsImageDrawable)
        {
            this.animationView.setImageDrawable (imageDrawable)
        }

        if (dirtyFlagsAnimationName) {
             val lottieView: com.airbnb.lottie.LottieAnimationView = this.animationView

            // A null name skips setAnimation rather than clearing the current animation.
            if (animationName != null) {
                lottieView.setAnimation (animationName )
            }
        }

        if (dirtyFlagsPrimaryButtonText)
        {
            this.primaryButton.setButtonText (primaryButtonText)
        }

        if (dirtyFlagsPrimaryContentDescription)
        {
            ViewUtils.bindContentDescription(this.primaryButton , primaryContentDescription )
        }

        if (dirtyFlagsSecondaryButtonText)
        {
            this.secondaryButton.setButtonText (secondaryButtonText)
        }

        if (dirtyFlagsSecondaryContentDescription)
        {
            ViewUtils.bindContentDescription(this.secondaryButton , secondaryContentDescription )
        }

        if (dirtyFlagsTitle)
        {
            TextViewBindingAdapter.setText(this.titleView, title)
        }

        // Kept separate from the text update so a colour-only change does not reset the text, and
        // the reverse.
        if (dirtyFlagsTitleColor)
        {
            this.titleView.setTextColor (valueOf1 )
        }

        if (dirtyFlagsSubtitle)
        {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle)
        }

        if (dirtyFlagsSubtitleColor)
        {
            this.subtitleView.setTextColor (valueOf0 )
        }
    }

    companion object {
        const val DEFAULT_TAG = 0
    }
}
