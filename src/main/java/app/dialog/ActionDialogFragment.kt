/*
 * Shows a configured dialog whose data-bound layout is driven by a DialogViewModel presenter, with
 * decision buttons built at runtime from the DialogConfig. onCreate dismisses at once when no
 * config is set; otherwise it creates the presenter and hands it onClosed, so the presenter can
 * close the dialog. onCreateView inflates the layout and adds a themed divider and button for each
 * configured entry. It then replays any stored result and schedules the action passed to show.
 * showResult and onStateChanged forward states to the presenter, and onDismiss drops any callback
 * still pending on the main handler.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import app.base.LoadState
import app.session2.ThemeStore
import app.ui11.ComposeUiHelpers
import partner.PrineNo
import views.ViewUtils
import app.ui.binding.AuthRequiredBinding
import com.bravara.ev.R

class ActionDialogFragment : BaseDialogFragment() {

    /**
     * Read once in onCreateView: a value set before the view exists is replayed through showResult
     * as soon as the layout is built.
     */
    var result: DialogResult? = null
    private val mainHandler: Handler =
        Handler(Looper.getMainLooper())
    /**
     * Set by show() and posted from onCreateView, so show() has to run before the view is created
     * for the action to run at all.
     */
    private var postShowAction: Runnable? = null

    private var binding: AuthRequiredBinding? = null

    private var presenter: DialogViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no config the presenter stays null, so every later presenter?. call in this class
        // does nothing.
        if (config == null) {
            dismiss()
        } else {
            val context = activity
            // The presenter is built only while an activity is attached; without one the layout is
            // bound to a null model.
            presenter = if (context != null) {
                DialogViewModel(
                    context, config!!, this::onClosed
                )
            } else {
                null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with a null parent and attachToRoot false; the binding root becomes the
        // fragment's view and the binding is kept for showResult.
        val binding =
            DataBindingUtil.inflate<AuthRequiredBinding>(
                inflater,
                R.layout.dialog_universal_purpose,
                null,
                false
            )
        val view: View = binding.root
        this.binding = binding

        if (config == null) {
            dismiss()
            return view
        }

        // allButtons lists config.buttons in insertion order, then the primary button keyed by its
        // text; if that text equals an existing key, the LinkedHashMap keeps that key's position
        // and replaces its button.
        val buttons = (config ?: return view).allButtons(this)
        for (key in buttons.keys) {
            val dialogButton = buttons[key]
            // A LINK button gets an UnderlineSpan over its whole label, from 0 to its length.
            val linkStyle = dialogButton?.style == ButtonStyle.LINK
            val btn = Button(
                ContextThemeWrapper(
                    activity?.baseContext,
                    R.style.DefaultDialogButtonStyle
                )
            )
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (resources.getDimension(R.dimen.default_height_for_dialogbuttons)).toInt()
            )
            btn.background = activity?.getDrawable(R.drawable.button_selector)
            btn.layoutParams = params
            btn.setOnClickListener(dialogButton?.clickListener)
            val spannable = SpannableString(key)
            if (linkStyle) {
                spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
            }
            if (activity != null) {
                // CAUTION buttons take the theme's error colour and others the partner's
                // brandPrimary; if the matching colour is absent, the text keeps
                // DefaultDialogButtonStyle's colour.
                if (dialogButton?.style == ButtonStyle.CAUTION) {
                    ThemeStore.getCurrentThemeColors()
                        ?.buttonColors
                        ?.error
                        ?.let { btn.setTextColor(it) }
                } else {
                    (ThemeStore.currentPrineNo.value as PrineNo?)?.let { ref ->
                        ref.partnerColors?.icons?.brandPrimary
                            ?.let { btn.setTextColor(it) }
                    }
                }
                ThemeStore.getCurrentThemeColors()?.inputColors?.muted?.let {
                    ComposeUiHelpers.setRippleColor(it, btn)
                }
            }
            btn.text = spannable
            ViewUtils.bindLabel(btn, dialogButton?.label)

            val divider = View(activity?.baseContext)
            val dividerParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (resources.getDimension(R.dimen.divider_height)).toInt()
            )

            if (activity != null && activity?.baseContext != null) {
                ThemeStore.getCurrentThemeColors()?.tabColors?.let {
                    divider.setBackgroundColor(
                        it.d()
                        )
                }
            }

            divider.layoutParams = dividerParams

            // Only DECISION and DECISION_CANCELLABLE dialogs attach the buttons. Each divider goes
            // in before its button, so with two entries the rightPanel order is divider, button,
            // divider, button.
            if (config?.type == DialogType.DECISION_CANCELLABLE ||
                config?.type == DialogType.DECISION
            ) {
                this.binding?.rightPanel?.addView(divider)
                this.binding?.rightPanel?.addView(btn)
            }
        }
        val result = result
        if (result != null) {
            // DismissState is replayed as a null result, which takes showResult's generic retry
            // branch. AuthErrorState is rebuilt with the same authError.
            when (result) {
                is ConfirmState -> if (activity != null) {
                    showResult(activity!!, result)
                }

                is DismissState -> if (activity != null) {
                    showResult(activity!!, null)
                }

                is AuthErrorState -> if (activity != null) {
                    showResult(
                        activity!!,
                        AuthErrorState((result as AuthErrorState).authError)
                    )
                }
            }
        }
        // The presenter is put into LOADING first, and the action runs 300 ms later on the main
        // thread; onDismiss removes it if the dialog closes sooner.
        if (postShowAction != null) {
            onStateChanged(LoadState.LOADING)
            mainHandler.postDelayed(
                (postShowAction ?: return view)!!,
                300L
            )
        }

        val viewOfDialog: TextView = binding.titleView

        // executePendingBindings at the end applies this model at once, before the view is
        // returned, rather than on the next frame.
        binding.setAuthModel(presenter)

        presenter?.buttonStyle?.let { binding?.actionButton?.setTextAppearance(it) }

        val titleGravity = config!!.titleGravity

        val textGravity = config!!.textGravity

        viewOfDialog.movementMethod = LinkMovementMethod()

        binding.messageView.gravity = titleGravity

        viewOfDialog.gravity = textGravity

        binding.webView.settings.javaScriptEnabled = true

        binding.executePendingBindings()

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Null removes every callback and message on mainHandler, including a postShowAction that
        // has not run yet.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDismiss(dialog)
    }

    /**
     * Every result is stored on the presenter, which is then set to FAILED. What follows depends
     * on the result: an auth error shows its own message, ConfirmState adds nothing more, and any
     * other result, including null, shows config.errorMessage.
     */
    override fun showResult(context: Any, result: DialogResult?) {
        presenter?.state = result
        presenter?.applyState(LoadState.FAILED)
        when (result) {
            is AuthErrorState -> {
                val authError = result.authError
                if (binding != null && config != null) {
                    var message = authError?.message
                    // A blank message counts as none, so for a message of "   " the retry view
                    // falls back to config.errorMessage.
                    message = if (message != null && message.isBlank()) null else message
                    message = message ?: config!!.errorMessage
                    binding?.retryView?.show(
                        message,
                        config!!.retryListener?.let { LoadingOnClickListener(it, this, 0) }
                    )
                    binding?.authRequiredView?.showAuthRequired(context, result.authError, false)
                }
            }
            is ConfirmState -> {
            }
            else -> {
                if (binding != null && config != null) {
                    binding?.retryView?.show(
                        config!!.errorMessage,
                        config!!.retryListener?.let { LoadingOnClickListener(it, this, 1) }
                    )
                }
            }
        }
    }

    /**
     * updateState in BaseDialogFragment also ends up here, so both names drive the presenter's
     * load state.
     */
    override fun onStateChanged(state: LoadState) {
        presenter?.applyState(state)
    }

    /**
     * Invoked by the presenter when the dialog is closed.
     */
    private fun onClosed() {
        dismiss()
    }

    /**
     * The tag is the message text. When a fragment with that tag already exists, that fragment is
     * returned and this one is never added, so its postShowAction does not run. With a null or
     * finishing activity nothing is added and this instance is returned.
     */
    fun show(
        context: FragmentActivity?, message: String,
        postShowAction: Runnable? = null
    ): BaseDialogFragment {
        this.postShowAction = postShowAction
        if (context?.isFinishing == false) {
            val fragment = context.supportFragmentManager
                .findFragmentByTag(message)
            if (fragment == null) {
                val transaction: FragmentTransaction =
                    context.supportFragmentManager.beginTransaction()
                transaction.add(this, message)
                transaction.commitAllowingStateLoss()
            } else {
                return fragment as BaseDialogFragment
            }
        }
        return this
    }
}
