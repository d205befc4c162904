/*
 * A form input field built on RelativeLayout: it inflates a layout holding a hint, a divider, an
 * attention text, a progress bar and an image button, then creates its own AppCompatEditText and
 * adds it in place of the layout's placeholder. The chosen InputType sets keyboard flags and may
 * add a type filter, which applyFilters merges with the length and emoji filters into a single
 * array. setText and selection-dialog picks lead to validate, which checks the text against the
 * RemoteRegexConfig validator, stores a TextColorState, recolours hint, divider, attention and
 * input text, and calls one of three validator callbacks. Focus changes move the animated hint,
 * and for SELECTION_DIALOG fields they open a SelectionDialog whose choice comes back through the
 * TextCallback given to its view model.
 */
package com.bravara.lib.mobile_ui.views

import android.animation.AnimatorSet
import android.content.Context
import android.text.InputFilter
import android.text.InputType.TYPE_CLASS_NUMBER
import android.text.InputType.TYPE_CLASS_PHONE
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_NULL
import android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
import android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
import android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
import android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
import android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
import android.text.SpannableStringBuilder
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.Pair
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.view.inputmethod.EditorInfo.IME_ACTION_NEXT
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import app.automation.model.ViewBindingAdapters
import com.bravara.ev.R
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.dialog.BaseDialogFragment
import app.ui6.AlphanumericInputFilter
import app.ui6.DismissCleanupListener
import app.ui6.EditDoneListener
import app.ui6.ImeDoneListener
import app.ui6.InputAnimatorListener
import app.ui6.TextCallback
import app.ui6.UiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui6.SelectionDialog
import app.selection.SelectionDialogViewModel
import app.callbacks.AttributeIds
import textfilters.EmojiInputFilter
import app.ui11.ComposeUiHelpers
import app.base.FormFieldState
import app.remoteconfig.RemoteRegexConfig

/**
 * The layout handles its own clicks through onClick, and it receives focus events from the inner
 * edit text rather than from itself.
 */
public class InputFieldView : RelativeLayout, View.OnFocusChangeListener, View.OnClickListener {

    /**
     * setInputTypeId looks these constants up by ordinal, so reordering them changes what every
     * caller gets; the constructor's setInputTypeId(0) relies on TEXT being first.
     */
    public enum class InputType {
        TEXT,
        TEXT_NO_SUGGESTIONS,
        MAIL,
        PHONE,
        PASSWORD,
        NUMBER,
        SELECTION_DIALOG,
        BIRTHDAY,
        DATE_PICKER,
        NO_SIGNS,
        UPPERCASE_TEXT_NUMBERS
    }

    /**
     * getColorForState and updateHintColor turn these states into colours; validate sets the state
     * from its ValidationResult.
     */
    public enum class TextColorState {
        DEFAULT,
        VALID,
        ERROR
    }

    /**
     * validate maps VALID to TextColorState.VALID, NOT_VALID to ERROR and PENDING to DEFAULT, and
     * picks the validator callback from it.
     */
    public enum class ValidationResult {
        VALID,
        NOT_VALID,
        PENDING
    }

    /**
     * first is a drawable resource id and second the click listener, which may be null; the button
     * stays GONE while the progress bar is visible.
     */
    public fun setOptionalImageButtonPair(buttonPair: Pair<Int, OnClickListener?>) {
        optionalImageButton!!.setImageResource(buttonPair.first)
        optionalImageButton!!.setOnClickListener(buttonPair.second)
        if (loadingProgress!!.visibility == VISIBLE) {
            optionalImageButton!!.visibility = GONE
        } else {
            optionalImageButton!!.visibility = VISIBLE
        }
    }

    /**
     * Tints the drawable object the button holds at call time, so it should follow
     * setOptionalImageButtonPair.
     */
    public fun setImageColor(@ColorInt color: Int) {
        val drawable = optionalImageButton!!.drawable
        ComposeUiHelpers.tintDrawable(drawable, color)
    }

    /**
     * Looks the button up by id again instead of using the field, and does nothing when the layout
     * has no such view.
     */
    public fun setRippleColor(@ColorInt color: Int) {
        val optionalImageButton = findViewById<View>(R.id.optionalImageButton)
        if (optionalImageButton != null) {
            ComposeUiHelpers.setRippleColor(color, optionalImageButton)
        }
    }

    /**
     * SupervisorJob keeps a failing child from cancelling its siblings; onDetachedFromWindow
     * cancels the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Used for the hint and the divider whenever updateHintColor is called with true.
     */
    private var defaultHintColor = 0x0

    /**
     * Colour of the attention text in the DEFAULT state; it comes from the same colour resource as
     * defaultHintColor.
     */
    @ColorInt
    private var pendingTextColor: Int = 0

    @ColorInt
    private var defaultTextColor: Int = 0

    @ColorInt
    private var validTextColor: Int = 0

    @ColorInt
    private var errorTextColor: Int = 0
    private var iconPaddingStart: Int = 0
    private var iconPaddingEnd: Int = 0

    /**
     * The edit text containing the user input.
     */
    internal val editText: AppCompatEditText?

    /**
     * The progress indicator.
     */
    private val loadingProgress: ProgressBar?
    private val optionalImageButton: ImageButton?

    /**
     * The top hint text view.
     */
    private val hintTopText: TextView?

    /**
     * The animated hint text view.
     */
    private val hintText: TextView?

    /**
     * The static hint text view.
     */
    internal val staticHintText: TextView?

    /**
     * The bottom divider line.
     */
    private val bottomDivider: View?

    /**
     * The attention text.
     */
    private val attentionText: TextView?

    /**
     * The background.
     */
    private val background: View?

    private var hintTextSizeBig = 0
    private var hintTextSizeSmall = 0

    private var hintPaddingTop = 0

    private var hintPaddingBottom = 0

    internal var autoFocusEnabled = true

    /**
     * The optional validator for user input.
     */
    private var validator: FormFieldState? = null

    /**
     * The validationState state of the current input.
     */
    private var validationState: TextColorState? = null

    /**
     * The set type of the edit text. Allows to
     * retrieve the field type later and conditionally take action based on
     * the selected type.
     * */
    internal var inputType: InputType? = null

    /**
     * Enables dialog for [InputType.SELECTION_DIALOG].
     */
    internal var selectionDialog: SelectionDialog? = null

    /**
     * The view model backing [selectionDialog].
     */
    private var selectionDialogViewModel: SelectionDialogViewModel? = null

    /**
     * The input filter set for the current [InputType] in [setTypeFilter].
     */
    private var typeFilter: InputFilter? = null

    /**
     * The input filter for emojis.
     */
    private var emojiFilter: InputFilter? = null

    /**
     * The length filter set by [setMaxLength].
     */
    private var lengthFilter: InputFilter.LengthFilter? = null
    /**
     * Set from styled attribute index 1 in the constructor; false when the attribute is absent.
     */
    internal var isTopHintEnabled = false
    /**
     * Mirrors the last focus event of the edit text; validate uses it to defer errors while the
     * user is typing, and the posted block in updateFocusState uses it to place the hint.
     */
    internal var focused = false

    /**
     *
     * Gets the input field text, if
     * any or an empty string.
     *
     * @return the current text.
     */
    public val text: String
        get() = if (editText == null) "" else editText?.text.toString()

    /**
     * Order matters: attributes are read and recycled first, then the layout is inflated, the edit
     * text is created and added, views are looked up, colours are resolved, and only then are
     * filters, listeners and validation set up, since those steps use the views.
     */
    public constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        var staticHint: String? = ""
        var hint: String? = ""
        // Indices 0, 6, 4 and 1 of AttributeIds.buttonAttrs are read as static hint, hint,
        // show-next and top-hint flag; each falls back to an empty string or false when the
        // attribute is missing.
        val a = getContext().obtainStyledAttributes(attrs, AttributeIds.buttonAttrs)
        // check if attribute values are null and apply the specified values
        staticHint = if (a.hasValue(0)) {
            a.getString(0)
        } else {
            ""
        }
        hint = if (a.hasValue(6)) {
            a.getString(6)
        } else {
            ""
        }
        var showNext = if (a.hasValue(4)) {
            a.getBoolean(4, false)
        } else {
            false
        }
        if (a.hasValue(1)) {
            isTopHintEnabled = a.getBoolean(1, false)
        }
        // The TypedArray must not be read after recycle, so every attribute has to be taken before
        // this line.
        a.recycle()

        // Inflate the view from the layout resource.
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true the returned view is this layout itself, so the findViewById
        // calls below search the inflated children.
        val view = inflater.inflate(R.layout.layout_inputview, this, true)

        // find all the views.
        validationState = TextColorState.DEFAULT
        // The edit text is created here rather than taken from the layout; its id is generated at
        // runtime, so R.id.editText still refers to the layout's placeholder view.
        editText = AppCompatEditText(ContextThemeWrapper(getContext(), R.style.MaterialButtonStyle), null)
        editText!!.elevation = resources.getDimension(R.dimen.splash_elevation)
        editText!!.id = View.generateViewId()
        // Copying the placeholder's layout params gives the new edit text the placeholder's
        // RelativeLayout rules; the !! throws if the layout has no view with that id.
        editText!!.layoutParams = view.findViewById<View>(R.id.editText)!!.layoutParams
        editText!!.setBackgroundResource(android.R.color.transparent)
        addView(editText)
        loadingProgress = view.findViewById(R.id.loadingProgress)
        optionalImageButton = view.findViewById(R.id.optionalImageButton)
        hintTopText = view.findViewById(R.id.hintTopText)
        hintText = view.findViewById(R.id.hintText)
        staticHintText = view.findViewById(R.id.staticHintText)
        bottomDivider = view.findViewById(R.id.bottomDivider)
        attentionText = view.findViewById(R.id.attentionText)
        background = view.findViewById(R.id.background)

        // set both texts
        hintText?.text = hint
        staticHintText?.text = staticHint
        // The static hint starts hidden; setStaticEditHintText only changes its text, not its
        // visibility.
        staticHintText?.visibility = GONE

        val scaledDensity = resources.displayMetrics.scaledDensity
        if (scaledDensity > 0) {
            resources.getDimension(R.dimen.input_text_big)
            resources.getDimension(R.dimen.input_text_small)
        }
        // update the color resources
        defaultHintColor = getContext().getColor(R.color.GrayNeutral500)
        pendingTextColor = getContext().getColor(R.color.GrayNeutral500)
        defaultTextColor = getContext().getColor(R.color.GrayNeutral900)
        validTextColor = getContext().getColor(R.color.Success500)
        errorTextColor = getContext().getColor(R.color.Error600)
        // validationState is already DEFAULT here, so the attention text takes pendingTextColor
        // and the hint and divider take the default hint colour.
        updateHintColor(true)

        setInputTypeNext(showNext)
        // Applies the TEXT flags (capitalised sentences) but leaves the inputType property null,
        // which showSelectionDialog then treats as TEXT.
        setInputTypeId(0)

        // The emoji filter is installed first; later calls to applyFilters rebuild the array, so
        // the length and type filters are added next to it instead of replacing it.
        setEmojiFilter(EmojiInputFilter())

        scope.launch {
            withContext(Dispatchers.IO) {
                delay(5)
            }
        }

        // finally, set the listeners.
        if (editText != null) {
            // A tap anywhere on the layout goes to onClick, which moves focus into the edit text.
            setOnClickListener(this)
            // Focus is tracked only on the edit text, so the layout's own focus listener is
            // cleared.
            onFocusChangeListener = null
            editText?.onFocusChangeListener = this
            editText?.setOnEditorActionListener(ImeDoneListener(this))
            editText?.addTextChangedListener(InputFieldTextWatcher(this))
        }

        // init the validation state(s).
        validate()
    }

    /**
     * Stores the filter and rebuilds the edit text's filter array; nothing happens if the edit
     * text is missing.
     */
    private fun setEmojiFilter(filter: InputFilter?) {
        if (editText != null) {
            emojiFilter = filter
            applyFilters()
        }
    }

    /**
     * The Int is an ordinal into InputType.values(), so a value outside 0..10 throws. Only
     * NO_SIGNS and UPPERCASE_TEXT_NUMBERS replace typeFilter; the other branches keep whatever
     * type filter was set earlier.
     */
    private fun setInputTypeId(inputType: Int) {
        if (editText != null) {
            val type: InputType = InputType.values().get(inputType)
            when (type) {
                InputType.TEXT -> editText!!.setInputType(TYPE_TEXT_FLAG_CAP_SENTENCES or TYPE_CLASS_TEXT)
                InputType.TEXT_NO_SUGGESTIONS -> editText!!.setInputType(TYPE_CLASS_TEXT or TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                InputType.MAIL -> editText!!.setInputType(TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                InputType.PHONE -> editText!!.setInputType(TYPE_CLASS_PHONE)
                InputType.PASSWORD -> {
                    editText!!.setInputType(
                        TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD
                    )
                }
                InputType.NUMBER -> editText!!.setInputType(TYPE_CLASS_NUMBER)
                // TYPE_NULL stops the soft keyboard from editing the field, because these types
                // get their value from a dialog or picker.
                InputType.SELECTION_DIALOG, InputType.DATE_PICKER ->                     // No keyboard input.
                    editText!!.setInputType(TYPE_NULL)
                InputType.BIRTHDAY -> {
                    editText!!.setInputType(TYPE_CLASS_NUMBER)
                    // Limits typed characters to digits, '.' and '/', as in a date typed as
                    // 01.02.2000 or 01/02/2000.
                    editText!!.setKeyListener(DigitsKeyListener.getInstance("./0123456789"))
                }
                InputType.NO_SIGNS -> {
                    editText!!.setInputType(TYPE_CLASS_TEXT)
                    setTypeFilter(AlphanumericInputFilter())
                }
                InputType.UPPERCASE_TEXT_NUMBERS -> {
                    editText!!.setInputType(TYPE_CLASS_TEXT or TYPE_TEXT_FLAG_CAP_CHARACTERS)
                    setTypeFilter(InputFilter.AllCaps())
                }
            }
        }
    }

    /**
     * IME_ACTION_NEXT moves focus to the next field from the keyboard; otherwise the action key
     * shows Done.
     */
    private fun setInputTypeNext(showNext: Boolean) {
        if (editText != null) {
            if (showNext) {
                editText!!.setImeOptions(IME_ACTION_NEXT)
            } else {
                editText!!.setImeOptions(IME_ACTION_DONE)
            }
        }
    }

    /**
     * Each call replaces the earlier length filter instead of adding another one.
     */
    private fun setLengthFilter(maxLength: Int) {
        if (editText != null) {
            lengthFilter = InputFilter.LengthFilter(maxLength)
            applyFilters()
        }
    }

    /**
     * null becomes empty text; the caret is moved to the end of the new text before validation
     * runs.
     */
    private fun setTextInternally(text: String?) {
        if (editText != null) {
            editText!!.setText(SpannableStringBuilder(text ?: ""))
            val length = editText!!.text?.length
            if (length != null) {
                editText!!.setSelection(length)
            }
            validate()
        }
    }

    /**
     * Stores the filter and rebuilds the filter array so that the length and emoji filters stay in
     * place.
     */
    private fun setTypeFilter(filter: InputFilter?) {
        if (editText != null) {
            typeFilter = filter
            applyFilters()
        }
    }

    /**
     * The getter builds a new callback object on each read; setSelectionDialogViewModel reads it
     * once, so both of its targets share one instance.
     */
    private val eventListener: TextCallback
        get() = object : TextCallback {
            override fun onClosed() {}

            override fun onSelected(text: String) {
                // setText validates the chosen value; updateFocusState(true, true) then recolours
                // the divider and attention text from the new state.
                setText(text)
                editText!!.setText(text)
                updateFocusState(true, true)
            }
        }
    /**
     * Same value as text, used where the input needs to be read inside this class.
     */
    private val inputText: String
        get() = text

    public fun setPickerDate(pickerDate: UiUtils) {
    }

    public fun setEditDoneListener(listener: EditDoneListener?) {
    }

    /**
     * Sets the input field text and updates the validation state.
     *
     * @param text the text to set or `null`.
     */
    public fun setText(text: String?) {
        setTextInternally(text)
    }

    /**
     * Divider visibility follows the edit text's actual focus, not mHasFocus. For an event with
     * non-empty text, ordinary types return at once so the hint keeps its raised place;
     * DATE_PICKER and SELECTION_DIALOG fields with focus open the dialog instead. In every other
     * case the hint update is posted to the edit text's queue, so it reads focused and text when
     * it runs, not when the event arrived.
     */
    public fun updateFocusState(mHasFocus: Boolean, fromTypeEvent: Boolean) {
        bottomDivider?.visibility = if (editText!!.hasFocus()) VISIBLE else INVISIBLE
        if (mHasFocus) {
            bottomDivider?.setBackgroundColor(getColorForState(validationState))
            attentionText?.setTextColor(getColorForState(validationState))
        }
        if (fromTypeEvent) {
            val inputText = text
            if (inputText.length > 0) {
                if (inputType !== InputType.DATE_PICKER && inputType !== InputType.SELECTION_DIALOG) {
                    return
                }
                if (mHasFocus) {
                    showSelectionDialog()
                }
                return
            }
        }
        editText?.post(Runnable {
            updateHintColor(!focused)
            if (text.isEmpty()) {
                if (focused) {
                    // Example: an empty field gains focus, so focused is true, the hint takes the
                    // state colour and moves 15 px right and 5 px up; losing focus while still
                    // empty moves it back to 0, 0.
                    animateHintTo(
                        15f,
                        -5f
                    )
                } else {
                    animateHintTo(0f, 0f)
                }
            }
        })
    }

    @ColorInt
    public fun getColorForState(validationState: TextColorState?): Int = when (validationState) {
        TextColorState.DEFAULT -> {
            ViewBindingAdapters.setTextColor(editText!!, defaultTextColor)
            defaultTextColor
        }
        TextColorState.VALID -> {
            ViewBindingAdapters.setTextColor(editText!!, validTextColor)
            validTextColor
        }
        TextColorState.ERROR -> {
            ViewBindingAdapters.setTextColor(editText!!, errorTextColor)
            errorTextColor
        }
        else -> -0x1
    }

    /**
     * Acts only for SELECTION_DIALOG fields that have a view model and no dialog yet; a null
     * inputType counts as TEXT, so nothing happens.
     */
    public fun showSelectionDialog() {
        val type = inputType ?: InputType.TEXT
        if (type == InputType.SELECTION_DIALOG) {
            if (selectionDialog == null) {
                val selectionDialogViewModel = selectionDialogViewModel
                if (selectionDialogViewModel != null) {
                    // The view model is given the current text so the dialog can start on the
                    // value already in the field.
                    selectionDialogViewModel.selectedText = text
                    @Suppress("DEPRECATION")
                    val baseContext = if (context is ViewComponentManager.FragmentContextWrapper) {
                        (context as ViewComponentManager.FragmentContextWrapper).baseContext
                    } else {
                        context
                    }
                    val myAct = baseContext as FragmentActivity
                    val myViewModel = this.selectionDialogViewModel!!
                    val newDialog = SelectionDialog().apply {
                        viewModel = myViewModel
                        isCancelable = false
                    }
                    var dialog: BaseDialogFragment = newDialog
                    // Kotlin reads "$$id" as a literal '$' followed by the id, so a view with id
                    // 42 gets the tag "selDlg$42".
                    val dialogTag = "selDlg$$id"
                    if (!myAct.isFinishing) {
                        // A fragment already under this tag, for example after the activity was
                        // recreated, is reused instead of adding a second dialog.
                        val existingDialog = myAct.supportFragmentManager.findFragmentByTag(dialogTag)
                        if (existingDialog != null) {
                            dialog = existingDialog as BaseDialogFragment
                        } else {
                            // add dialog to activity
                            myAct.supportFragmentManager.beginTransaction().add(
                                dialog,
                                dialogTag
                            ).commitAllowingStateLoss()
                        }
                    }
                    selectionDialog = dialog as SelectionDialog
                    // The dismiss listener gets this view so it can act on the field when the
                    // dialog closes.
                    selectionDialog!!.dismissListener = DismissCleanupListener(this)
                }
            }
        }
    }

    /**
     * The ViewPropertyAnimator moves the hint by the given pixels over 200 ms and starts by
     * itself. The AnimatorSet holds no animations of its own; it is started only to run
     * InputAnimatorListener's callbacks.
     */
    public fun animateHintTo(xPos: Float, yPos: Float) {
        hintText?.animate()?.translationX(xPos)?.translationY(yPos)?.setDuration(200)

        // Create an AnimatorSet and add a Listener
        val animatorHintSet = AnimatorSet()
        animatorHintSet.addListener(InputAnimatorListener(this, 0))
        animatorHintSet.start()
    }

    /**
     * Applies all of the filters available to the input field.
     */
    public fun applyFilters() {
        val filters: MutableList<InputFilter> = ArrayList()
        if (lengthFilter != null) {
            filters.add(lengthFilter!!)
        }
        if (typeFilter != null) {
            filters.add(typeFilter!!)
        }
        if (emojiFilter != null) {
            filters.add(emojiFilter!!)
        }
        editText!!.filters = filters.toTypedArray<InputFilter>()
    }

    /**
     *
     * Sets the views into an enabled state (if `true`) or a disabled state (if `false`).
     *
     * @param state `true` or `false`.
     */
    public fun setEnabledState(state: Boolean) {
        editText?.setEnabled(state)
        optionalImageButton?.setEnabled(state)
        if (state) {
            editText?.onFocusChangeListener = this
            if (inputText.length > 0) {
                updateHintColor(false)
            }
            setOnClickListener(this)
        } else {
            editText?.onFocusChangeListener = null
            updateHintColor(true)
            setOnClickListener(null)
        }
    }

    /**
     *
     * Colors the hint text and the bottom divider with the default hint color (if `true`) or with the color of the
     * current validation state (if `false`), and the attention text by the validation state.
     *
     */
    public fun updateHintColor(useDefaultHint: Boolean) {
        val hintColor = if (useDefaultHint) defaultHintColor else getColorForState(validationState)
        hintText!!.setTextColor(hintColor)

        // Set Underline to same color
        bottomDivider!!.setBackgroundColor(hintColor)

        // Set Attention text color by validation state
        attentionText!!.setTextColor(
            when (validationState) {
                TextColorState.DEFAULT -> pendingTextColor
                TextColorState.VALID -> validTextColor
                TextColorState.ERROR -> errorTextColor
                else -> -0x1
            }
        )
    }

    /**
     *
     * Limits the input to the given number of characters.
     *
     * @param maxLength the maximum length of the input.
     */
    public fun setMaxLength(maxLength: Int) {
        if (editText != null) {
            setLengthFilter(maxLength)
        }
    }

    /**
     *
     * Validates the current input text (if any) against the given regular expression or against a set of
     * other rules (minimum length ...).
     */
    public fun validate() {
        val validationRules = validator ?: return

        val input: String? = text
        val hasFocus = focused
        val rules = validationRules as RemoteRegexConfig
        val ruleContext = rules.context
        // When enabled is true, a wrong or too short input stays PENDING while the field has
        // focus, so no error shows during typing.
        val deferWhileFocused = rules.enabled
        val minLength = rules.minLength
        val isOptional = rules.isOptional

        var result: ValidationResult? = if (input == null) {
            if (isOptional) ValidationResult.VALID else ValidationResult.PENDING
        } else {
            null
        }
        if (result == null) {
            val trimmed = input!!.trim()
            // Empty trimmed input is valid when no minimum is set or when the field is optional,
            // for example minLength 0.0 with "   ".
            result = if (minLength <= 0.0 && trimmed.length == 0 || isOptional && minLength > 0.0 && trimmed.length == 0) {
                ValidationResult.VALID
            } else {
                null
            }
            if (result == null) {
                // An empty required field with a minimum stays PENDING, so it shows no error.
                result = if (trimmed.length == 0 && trimmed.length < minLength) {
                    ValidationResult.PENDING
                } else if (trimmed.length > 0 && trimmed.length < minLength) {
                    if (deferWhileFocused && hasFocus) {
                        ValidationResult.PENDING
                    } else {
                        rules.hint = String.format(
                            ComposeUiHelpers.getString(R.string.validation_rule_minimum_length, ruleContext),
                            minLength.toInt()
                        )
                        ValidationResult.NOT_VALID
                    }
                } else {
                    null
                }
                if (result == null) {
                    val regex = rules.pattern
                    // an empty pattern accepts any input
                    val matches = if (regex != null) {
                        if (regex.toString().length > 0) {
                            // matches() needs the whole trimmed text to fit the pattern, not just
                            // a part of it.
                            regex.matcher(trimmed).matches()
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                    result = if (matches) {
                        ValidationResult.VALID
                    } else if (deferWhileFocused && hasFocus) {
                        ValidationResult.PENDING
                    } else {
                        rules.hint = ComposeUiHelpers.getString(R.string.general_input_error, ruleContext)
                        ValidationResult.NOT_VALID
                    }
                }
            }
        }

        when (result) {
            ValidationResult.VALID -> {
                validationState = TextColorState.VALID
                attentionText?.text = ""
            }
            ValidationResult.NOT_VALID -> {
                validationState = TextColorState.ERROR
                // validator and rules are the same object, so this shows the hint that the branch
                // above has just written.
                attentionText?.text = validator?.hint
            }
            else -> {
                validationState = TextColorState.DEFAULT
                attentionText?.text = ""
            }
        }

        // Trimming every character up to ' ' also strips control characters; non-empty text always
        // takes the state colour, and empty text takes the state colour only while focused.
        val nonEmptyCheck = text.trim { it <= ' ' }.length > 0
        if (nonEmptyCheck) {
            updateHintColor(false)
        } else {
            updateHintColor(!focused)
        }

        // leftOption gets VALID, rightOption NOT_VALID and extraOption PENDING, each called with
        // the untrimmed text.
        val callbackTarget = validator
        if (callbackTarget != null) {
            val currentText = text
            when (result) {
                ValidationResult.VALID -> callbackTarget.leftOption.invoke(currentText)
                ValidationResult.NOT_VALID -> callbackTarget.rightOption.invoke(currentText)
                else -> callbackTarget.extraOption.invoke(currentText)
            }
        }
    }

    /**
     * focused must be set before updateFocusState, because its posted block and validate read it.
     */
    override fun onFocusChange(v: View, mHasFocus: Boolean) {
        focused = mHasFocus
        updateFocusState(mHasFocus, true)
    }

    /**
     * Cancelling the scope ends any coroutine still running in it; the scope is a val, so it stays
     * cancelled if the view is attached again.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }

    /**
     * Picker and dialog types get focus but no keyboard; for other types, SHOW_IMPLICIT asks the
     * input method to show without forcing it.
     */
    public override fun onClick(view: View) {
        editText?.requestFocus()
        editText?.performClick()
        if (inputType !== InputType.DATE_PICKER && inputType !== InputType.SELECTION_DIALOG) {
            if (editText != null) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm!!.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    /**
     * A null argument is ignored and the earlier view model is kept; the same callback is set on
     * the view model and on its callbacks holder.
     */
    public fun setSelectionDialogViewModel(selectionDialogViewModel: SelectionDialogViewModel?) {
        if (selectionDialogViewModel == null) return
        this.selectionDialogViewModel = selectionDialogViewModel
        val listener = eventListener
        selectionDialogViewModel.textCallback = listener
        selectionDialogViewModel.callbacks.textCallback = listener
    }

    /**
     * The value is stored before the !!, so passing null stores null and then throws.
     */
    public fun setInputType(inputType: InputType?) {
        this.inputType = inputType
        setInputTypeId(inputType!!.ordinal)
    }

    /**
     * Adds the desired value for the static-hint text.
     *
     * @param text The desired text as [String]
     */
    public fun setStaticEditHintText(text: String?) {
        // Changes only the text; the view stays GONE as set in the constructor.
        staticHintText!!.text = text
    }

    /**
     * Adds the desired String value for the hint text.
     *
     * @param text The desired text as [String]
     */
    public fun setAnimatedTopHintText(text: String?) {
        // Replaces the animated hint set from attribute index 6 in the constructor.
        hintText!!.text = text
    }

    /**
     * Sets the [FormFieldState] validator of the input field.
     *
     * @param validator the field validator.
     */
    public fun setValidator(validator: FormFieldState?) {
        // Does not run validation; the state changes only on the next validate call, for example
        // through setText.
        this.validator = validator
    }

    /**
     * Returns the array applyFilters last built, or an empty array when there is no edit text.
     */
    public val inputFilters: Array<InputFilter>
        public get() {
            return editText?.filters ?: emptyArray()
        }

    public companion object {
        public const val INITIAL_VALUE = 0
    }
}
