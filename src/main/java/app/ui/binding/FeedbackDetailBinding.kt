/*
 * Binds a feedback-detail screen to a FeedbackDetailsPresenter and to the theme and prineNo flows
 * held by ThemeStore. Setters and change callbacks only set bits in dirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the lock, reads only the inputs
 * that each bit marks as stale, and pushes the results into the views. Bit 0x01 is errorView, 0x02
 * loadingView, 0x04 the theme flow, 0x08 the prineNo flow, 0x10 contentView, 0x20 the presenter
 * itself and 0x40 a full invalidation, which every mask includes.
 */
package app.ui.binding

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import app.feedback.details.FeedbackDetailsPresenter
import app.format.DateFormatType
import app.session2.ThemeStore
import app.ui11.ComposeUiHelpers
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import views.ViewUtils
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.views.MobProgress
import com.bravara.lib.mobile_ui.views.RetryView
import com.bravara.lib.mobile_ui.views.appbar.AppBarView
import androidx.databinding.adapters.TextViewBindingAdapter
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The superclass gets 6 as the count of observed slots, matching the indices 0 to 5 used by
 * updateRegistration and onFieldChange; the public constructor maps the layout into a 13-slot
 * bindings array, and init reads slots 0 to 12.
 */
class FeedbackDetailBinding private constructor(`view`: View, bindings: Array<Any?>) : ViewDataBinding(null, `view`, 6) {
    public val appBar: AppBarView

    public val contentScroll: ScrollView

    public val dateDivider: View

    public val dateText: TextView

    @JvmField
    public var feedbackState: FeedbackDetailsPresenter? = null

    public val progressBar: MobProgress

    public val retryView: RetryView

    public val responseDivider: View

    public val responseText: TextView

    public val responseTitleText: TextView

    public val rootLayout: RelativeLayout

    public val subtitleDivider: View

    public val titleDivider: View

    public val titleText: TextView

    /**
     * Read and written only inside synchronized(this), so a bit set from another thread while
     * executeBindings is reading and clearing it is not lost but carried into the next pass.
     */
    public var dirtyFlags: Long

    public constructor(`view`: View) : this(`view`, ViewDataBinding.mapBindings(null, `view`, 13, null, null))

    /**
     * Views are taken from fixed slots of the bindings array and their tags cleared; invalidateAll
     * at the end replaces the starting -1 with 0x40, so the first pass fills every view.
     */
    init {
        appBar = bindings[1] as AppBarView
        retryView = bindings[2] as RetryView
        rootLayout = bindings[0] as RelativeLayout
        dirtyFlags = -1L
        appBar.setTag(null)
        titleDivider = bindings[10] as View
        titleDivider.setTag(null)
        titleText = bindings[11] as TextView
        titleText.setTag(null)
        subtitleDivider = bindings[12] as View
        subtitleDivider.setTag(null)
        progressBar = bindings[3] as MobProgress
        progressBar.setTag(null)
        contentScroll = bindings[4] as ScrollView
        contentScroll.setTag(null)
        responseTitleText = bindings[5] as TextView
        responseTitleText.setTag(null)
        responseDivider = bindings[6] as View
        responseDivider.setTag(null)
        responseText = bindings[7] as TextView
        responseText.setTag(null)
        dateDivider = bindings[8] as View
        dateDivider.setTag(null)
        dateText = bindings[9] as TextView
        dateText.setTag(null)
        retryView.setTag(null)
        rootLayout.setTag(null)
        setRootTag(`view`)
        invalidateAll()
    }

    /**
     * Registering the presenter as observed slot 5 means its own change notifications also set
     * 0x20 through onFieldChange; 64 is the same variable id that setVariable accepts.
     */
    public fun setFeedbackState(feedbackState: FeedbackDetailsPresenter?) {
        updateRegistration(5, feedbackState)
        this.feedbackState = feedbackState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    /**
     * Each block below runs only when its mask meets the taken flags. For example, if only
     * errorView changed, flags is 0x01: 0x61 matches, so only the retryView visibility is
     * recomputed and set, while 0x60 and 0x44 miss and the texts and colors are left alone.
     */
    public override fun executeBindings() {
        var flags: Long = 0L
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val feedbackState: FeedbackDetailsPresenter? = feedbackState

        val themeChanged = (0x44L and flags) != 0L
        var rippleColor = 0
        var textColor = 0
        var secondaryTextColor = 0
        var backgroundColor = 0
        var dividerColor = 0
        // With no theme value every color stays 0, so backgrounds become ColorDrawable(0), which
        // is fully transparent, and the text colors are set to 0 as well.
        if (themeChanged) {
            val themeFlow = ThemeStore.themeFlow
            // Re-registering on each theme pass keeps slot 2 on the current flow, so later
            // emissions reach onFieldChange(2) and set 0x04.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, themeFlow)
            val dataForState = themeFlow?.value
            val rippleColors = dataForState?.rippleColors
            val buttonColors = dataForState?.buttonColors
            val paletteColors = dataForState?.paletteColors
            val dividerColors = dataForState?.dividerColors
            rippleColor = rippleColors?.ripple ?: 0
            if (buttonColors != null) {
                textColor = buttonColors.primaryText
                secondaryTextColor = buttonColors.secondaryText
            }
            backgroundColor = paletteColors?.background ?: 0
            dividerColor = dividerColors?.d() ?: 0
        }

        val prineNoChanged = (0x48L and flags) != 0L
        var brandColor = 0
        if (prineNoChanged) {
            val prineNoFlow = ThemeStore.currentPrineNo
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, prineNoFlow)
            val prineNo = prineNoFlow.value
            val partnerColors = prineNo?.partnerColors
            val surface = partnerColors?.surface
            // safeUnbox turns a missing brandPrimary into 0, so the progress bar and retry button
            // then get color 0.
            brandColor = ViewDataBinding.safeUnbox(surface?.brandPrimary)
        }

        var tracker: (() -> Unit)? = null
        var title: String? = null
        var message: String? = null
        var answer: String? = null
        var sendDateText: String? = null
        var replyDateText: String? = null
        var retryVisibility = 0
        var progressVisibility = 0
        var contentVisibility = 0
        if ((flags and 0x73L) != 0L) {
            if ((flags and 0x61L) != 0L) {
                val errorView = feedbackState?.errorView
                updateRegistration(0, errorView)
                // A missing presenter or errorView gives 0, which is View.VISIBLE, so the retry
                // view is shown; the same fallback applies to the progress bar below.
                retryVisibility = errorView?.get() ?: 0
            }
            if ((flags and 0x62L) != 0L) {
                val loadingView = feedbackState?.loadingView
                updateRegistration(1, loadingView)
                progressVisibility = loadingView?.get() ?: 0
            }
            // Texts are rebuilt only when the presenter is set again or on full invalidation, not
            // when its observable fields fire. Any non-null presenter must carry a context,
            // because the !! on the date context below throws otherwise.
            if ((flags and 0x60L) != 0L && feedbackState != null) {
                // A missing binding or message falls back to the empty string resource.
                message = feedbackState.binding?.message
                    ?: feedbackState.context!!.getString(R.string.empty)
                tracker = feedbackState.tracker

                // Date on which the feedback was sent, prefixed by its section title
                val sentContext = feedbackState.context!!
                val sentBinding = feedbackState.binding
                if (sentBinding != null) {
                    val feedbackSentDate = sentBinding.feedbackSentDate
                    if (feedbackSentDate != null) {
                        // The value is taken as epoch milliseconds for java.util.Date, printed
                        // with the DDMMYYYY_DEFAULT pattern in the default locale, and inserted
                        // into the section title; with no binding or no date, sendDateText stays
                        // null, unlike the reply date below.
                        val longValue = feedbackSentDate.toLong()
                        try {
                            val date = Date(longValue)
                            val format = DateFormatType.DDMMYYYY_DEFAULT.getFormat(sentContext)
                            val locale = Locale.getDefault()
                            var formattedDate: String? = SimpleDateFormat(format, locale).format(date)
                            if (formattedDate == null) {
                                formattedDate = sentContext.getString(R.string.empty)
                            }
                            val string = sentContext.getString(R.string.feedback_message_inbox_message_section_feedback_title)
                            sendDateText = String.format(string, formattedDate)
                        } catch (e: NumberFormatException) {
                            Timber.e(e, "Error while parsing number.")
                        }
                    }
                }

                answer = feedbackState.binding?.answer
                    ?: feedbackState.context!!.getString(R.string.empty)
                // feedbackId becomes the app bar title, falling back to feedback_title_bar_title
                // when it is null.
                title = feedbackState.feedbackId
                if (title == null) {
                    title = feedbackState.context!!.getString(R.string.feedback_title_bar_title)
                }

                // Date on which the answer was provided, prefixed by its section title
                val replyContext = feedbackState.context!!
                val replyBinding = feedbackState.binding
                if (replyBinding != null) {
                    val answerProvidedDate = replyBinding.answerProvidedDate
                    if (answerProvidedDate != null) {
                        val longValue = answerProvidedDate.toLong()
                        try {
                            val date = Date(longValue)
                            val format = DateFormatType.DDMMYYYY_DEFAULT.getFormat(replyContext)
                            val locale = Locale.getDefault()
                            var formattedDate: String? = SimpleDateFormat(format, locale).format(date)
                            if (formattedDate == null) {
                                formattedDate = replyContext.getString(R.string.empty)
                            }
                            val string = replyContext.getString(R.string.feedback_message_inbox_message_section_response_title)
                            replyDateText = String.format(string, formattedDate)
                        } catch (e: NumberFormatException) {
                            Timber.e(e, "Error while parsing number.")
                        }
                    }
                    // The reply date text always ends up non-null: it is the empty string when the
                    // date is missing, when formatting throws, or when there is no binding.
                    if (replyDateText == null) {
                        replyDateText = replyContext.getString(R.string.empty)
                    }
                } else {
                    replyDateText = replyContext.getString(R.string.empty)
                }
            }
            if ((flags and 0x70L) != 0L) {
                val contentView = feedbackState?.contentView
                updateRegistration(4, contentView)
                if (contentView != null) {
                    // With no content view, contentVisibility stays 0, which is View.VISIBLE.
                    contentVisibility = contentView.get()
                }
            }
        }
        // When the presenter is null but 0x60 is set, nulls are pushed here: no back callback, a
        // null title and null texts.
        if ((flags and 0x60L) != 0L) {
            appBar.setOnBackClick(tracker)
            appBar.setTextTitle(title)
            TextViewBindingAdapter.setText(titleText, message)
            TextViewBindingAdapter.setText(responseTitleText, replyDateText)
            TextViewBindingAdapter.setText(responseText, answer)
            TextViewBindingAdapter.setText(dateText, sendDateText)
        }
        if (themeChanged) {
            appBar.setRippleColor(rippleColor)
            ViewUtils.setBackgroundColor(dividerColor, titleDivider)
            titleText.setBackground(ColorDrawable(backgroundColor))
            titleText.setTextColor(textColor)
            ViewUtils.setBackgroundColor(dividerColor, subtitleDivider)
            responseTitleText.setTextColor(secondaryTextColor)
            ViewUtils.setBackgroundColor(dividerColor, responseDivider)
            responseText.setTextColor(textColor)
            ViewUtils.setBackgroundColor(dividerColor, dateDivider)
            dateText.setTextColor(secondaryTextColor)
            retryView.setRippleColor(rippleColor)
            rootLayout.setBackground(ColorDrawable(backgroundColor))
        }
        // The brand color from the prineNo flow tints the progress bar and the retry button only.
        if (prineNoChanged) {
            progressBar.setImageColor(brandColor)
            progressBar.setProgressBarColor(brandColor)
            retryView.setButtonColors(brandColor)
        }
        // Each visibility is applied under its own mask, so a loading change touches only the
        // progress bar.
        if ((flags and 0x62L) != 0L) {
            progressBar.setVisibility(progressVisibility)
        }
        if ((flags and 0x70L) != 0L) {
            contentScroll.setVisibility(contentVisibility)
        }
        if ((flags and 0x61L) != 0L) {
            retryView.setVisibility(retryVisibility)
        }
    }

    /**
     * True while any bit is set, including bits flagged after the last pass started.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * 0x40 alone is enough because every mask in executeBindings contains it.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * Maps each observed slot to its bit. It returns true, which asks for a rebind, only for
     * listener id 0 on slots 0 to 5, and returns false for anything else.
     */
    public override fun onFieldChange(index: Int, fieldType: Any?, changeListener: Int): Boolean {
        when (index) {
            0 -> if (changeListener == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                    return true
                }
            }

            1 -> if (changeListener == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                    return true
                }
            }

            2 -> if (changeListener == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 4L
                    return true
                }
            }

            3 -> if (changeListener == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 8L
                    return true
                }
            }

            4 -> if (changeListener == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                    return true
                }
            }

            5 -> if (changeListener == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                    return true
                }
            }
        }
        return false
    }

    /**
     * Only variable id 64 is handled; a non-null value that is not a FeedbackDetailsPresenter
     * fails the cast with ClassCastException.
     */
    public override fun setVariable(index: Int, variable: Any?): Boolean {
        if (64 == index) {
            setFeedbackState(variable as FeedbackDetailsPresenter?)
            return true
        }
        return false
    }

    companion object {
        const val initialFlags: Int = 0

        /**
         * Inflates activity_feedback_details without a parent and without attaching it, and
         * returns the binding that DataBindingUtil creates for it.
         */
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater): FeedbackDetailBinding =
            androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_feedback_details, null, false)
    }
}
