/*
 * Search box component whose text, hint and filter state live in a SearchBoxViewBinding, read and
 * written through that binding when it exists and exposed as flows. onBindingCreated builds a
 * radio-button filter row from whatever setFilters stored earlier. It then starts two coroutines
 * on mainScope: one empties the text on clear-button clicks, and one shows or hides the clear
 * button as the debounced text changes.
 */
package com.zalbetia.mxo.internal.ui.components.search

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import com.zalbetia.mxo.internal.localization.Localization
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.ui.ContentDescription
import com.zalbetia.mxo.internal.ui.R
import com.zalbetia.mxo.internal.ui.binding.SearchBoxViewBinding
import com.zalbetia.mxo.internal.ui.checkedChanges
import com.zalbetia.mxo.internal.ui.clicks
import com.zalbetia.mxo.internal.ui.getFloat
import com.zalbetia.mxo.internal.ui.hideSoftKeyBoardFor
import com.zalbetia.mxo.internal.ui.textChanges
import com.zalbetia.mxo.internal.ui.views.TTFAppCompatRadioButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

internal class UiComponentSearchImpl : UiComponentSearch<SearchBoxViewBinding>() {

    /**
     * Holds a string resource id, kept even without a view so createBinding can apply it later.
     */
    private var _hint: Int = R.string.th_search

    override fun getSearchText(): String {
        // Returns an empty string when there is no binding or no input view.
        return binding?.searchInputView?.text?.toString() ?: ""
    }

    override fun setSearchText(value: String) {
        binding?.searchInputView?.setText(value)
    }

    override fun setHint(value: Int) {
        _hint = value
        // The hint is pushed to the view only when isAdded() is true; otherwise the stored id is
        // applied by createBinding.
        if (isAdded()) {
            binding?.searchInputView?.setHint(getString(_hint))
        }
    }

    override fun getHint(): Int {
        return _hint
    }

    override fun onSearch(): Flow<String?> {
        // The flow comes from the binding at call time, so calling this before the binding exists
        // yields emptyFlow, which never emits.
        return binding?.searchInputView?.textChanges() ?: emptyFlow()
    }

    internal fun onClearClick(): Flow<Unit> {
        return binding?.clearButtonView?.clicks() ?: emptyFlow()
    }

    override fun closeKeyboard() {
        // Losing focus fires the listener set in onBindingCreated, which hides the soft keyboard.
        binding?.searchInputView?.clearFocus()
    }

    private var filterTypes: List<String>? = null

    override fun onFilterByType(): Flow<ContentDescription?> {
        return binding?.filterButtons?.checkedChanges() ?: emptyFlow()
    }

    override fun setFilters(types: List<String>) {
        filterTypes = types
    }

    override fun destroy() {
    }

    override fun createBinding(context: Context): SearchBoxViewBinding {
        return SearchBoxViewBinding(context).apply {
            searchInputView?.setHint(getString(getHint()))
        }
    }

    override fun onBindingCreated(binding: SearchBoxViewBinding) {
        super.onBindingCreated(binding)

        binding.searchInputView?.setOnFocusChangeListener { view, b ->
            if (!b) {
                context?.let { it ->
                    it.hideSoftKeyBoardFor(view)
                }
            }
        }
        // The filter row is built only here, so setFilters has to run before the binding is
        // created for buttons to appear.
        if (filterTypes != null) {
            binding.filterButtons?.visibility = View.VISIBLE

            // If the localization service is missing, an error is logged through the located
            // Logger or the Logger object itself, and localization stays null, so every button
            // label becomes an empty string.
            val localization =
                ServiceLocator.getInstance()?.let { serviceLocator ->
                    (serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOCALIZATION) as? Localization)
                        ?: run {
                            ((serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger)
                                .log(
                                    SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                                    null,
                                    Localization::class.simpleName,
                                )
                            null
                        }
                }

            val startContext = ContextThemeWrapper(context, R.style.QuatatoRadioButton_Raised_Start)
            val middleContext = ContextThemeWrapper(context, R.style.QuatatoRadioButton_Raised)
            val endContext = ContextThemeWrapper(context, R.style.QuatatoRadioButton_Raised_End)

            // This is the last index; for example, three types give 2. With one type, index 0
            // matches the first branch, so that button gets the start style.
            val totalFilterButtonCount = filterTypes?.size?.let { it - 1 }
            filterTypes?.forEachIndexed { index, it ->
                // Edge buttons use the start/end styles
                val themedContext = when (index) {
                    0 -> startContext
                    totalFilterButtonCount -> endContext
                    else -> middleContext
                }

                TTFAppCompatRadioButton(themedContext, null, 0).apply {
                    binding.filterButtons?.addView(this)
                    text = localization?.getString("th_icon_$it") ?: ""
                    // Falls back to a text size of 6f when the component has no context.
                    textSize = this@UiComponentSearchImpl.context?.getFloat("th_icon_$it") ?: 6f
                    id = View.generateViewId()
                    contentDescription = it
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    // The first button starts checked and bold.
                    if (index == 0) {
                        isChecked = true
                        typeface = Typeface.DEFAULT_BOLD
                    }
                }
            }
        }

        mainScope.launch {
            launch {
                // A 100 ms debounce collapses rapid clicks into a single clear.
                onClearClick().debounce(100.milliseconds).collect {
                    setSearchText("")
                }
            }
            launch {
                // Repeated identical text is skipped, and null or empty text hides the clear
                // button.
                onSearch().debounce(100.milliseconds)
                    .distinctUntilChanged()
                    .collect {
                        binding.clearButtonView?.visibility =
                            if (!it.isNullOrEmpty()) View.VISIBLE else View.GONE
                    }
            }
        }
    }
}
