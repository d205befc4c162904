/*
 * Shows reusable UI components in response to UI events: hint messages in the hinter view, a
 * rating overlay in the overlay container, a date picker dialog and navigation to the burger
 * screen. Before any event is handled, the keyboard is hidden and the stored overlay tag is
 * applied to the overlay container. The tag changes only when a rating overlay is shown, so every
 * later event keeps applying that tag again.
 */
package com.bravara.lib.mobile_ui.debug.components

import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.core.content.ContextCompat
import animation.AnimationType
import bindings.ReusableComponentsBinding
import burger.BurgerFragment
import com.bravara.lib.mobile_ui.views.HinterView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import componentsbase.BannerButtonClickedEvent
import componentsbase.OpenBurgerEvent
import componentsbase.OpenDatePickerEvent
import componentsbase.ReusableComponentsBaseFragment
import componentsbase.ShowHintEvent
import componentsbase.ShowRatingOverlayEvent
import dialogs.DatePickers
import dialogs.DayMonthYear
import dialogs.RatingOverlay
import event.ForwardEvent
import event.UiEvent
import java.util.Calendar
import java.util.GregorianCalendar
import navigation.FragmentNavigation
import overlay.OverlayUtils

internal class ReusableComponentsFragment :
    ReusableComponentsBaseFragment<ReusableComponentsViewModel>() {

    /** Tag of the last shown overlay, passed to the overlay container on every event. */
    private var pendingTag: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as ReusableComponentsBinding?)?.let {
            // Ties the nested content binding to the view lifecycle, so the data it binds is
            // observed only while the fragment's view exists.
            it.contentBinding.setLifecycleOwner(viewLifecycleOwner)
        }
    }

    override fun onEvent(event: UiEvent) {
        // Runs for every event, so any click also closes the input field's keyboard.
        hideKeyboard((binding as ReusableComponentsBinding?)?.inputField)
        applyPendingTag()
        when (event) {
            is BannerButtonClickedEvent -> {
                showHinter("MobBannerView button pressed")
            }
            is ShowRatingOverlayEvent -> {
                val overlay = RatingOverlay()
                // The old tag is applied a second time before it is replaced, so the new
                // "ratingOverlay" tag reaches the container only with the next event.
                applyPendingTag()
                pendingTag = "ratingOverlay"
                OverlayUtils.show(overlay, (binding as ReusableComponentsBinding?)?.overlayContainer)
            }
            is OpenDatePickerEvent -> {
                openDateTimePicker()
            }
            is ShowHintEvent -> {
                showHinter(event.text)
            }
            is OpenBurgerEvent -> {
                FragmentNavigation.navigate(
                    this,
                    ForwardEvent(BurgerFragment(), AnimationType.SLIDE)
                )
            }
        }
    }

    /**
     * Has an effect only while the binding exists; with no binding the null checks skip it. The
     * lambda shows a hint when the optional image button is pressed.
     */
    fun setupInputField() {
        (binding as ReusableComponentsBinding?)?.inputField?.setOptionalImageButtonPair(
            Pair(2131231157, { showHinter("Optional image button pressed") })
        )
    }

    private fun applyPendingTag() {
        // Before any rating overlay has been shown, an empty tag is passed.
        val tag = pendingTag ?: ""
        OverlayUtils.applyTag(tag, (binding as ReusableComponentsBinding?)?.overlayContainer)
    }

    /**
     * Puts a title line and a blank line before the text and shows it as a hint at once, with the
     * fixed duration value 2500.
     */
    private fun showHinter(text: String) {
        (binding as ReusableComponentsBinding?)?.hinterView?.show(
            HinterView.HintType.HINT,
            "HinterView\n\n$text",
            2131231099,
            HinterView.DisplayMode.IMMEDIATE,
            2500,
        )
    }

    private fun openDateTimePicker() {
        // Throws IllegalStateException if the fragment is not attached to an activity.
        val activity = requireActivity()

        val currentDate = Calendar.getInstance()
        // Calendar.MONTH counts from zero, so March gives 2; the day of the month and the year are
        // taken as they are.
        val currentYMD =
            DayMonthYear(currentDate.get(Calendar.DATE),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.YEAR))

        val selectedColor = ContextCompat.getColor(activity, android.R.color.holo_orange_dark)

        // Picking a date shows that date's toString text as a hint.
        val datePickerDialog =
            DatePickers.create(
                initialYMD = currentYMD,
                callback = { selectedDate -> showHinter(selectedDate.toString()) },
                color = selectedColor
            )

        datePickerDialog.version = DatePickerDialog.Version.VERSION_2
        datePickerDialog.setAccentColor(selectedColor)
        // GregorianCalendar months also count from zero, so 0 is January. Together with the max
        // date, the range runs from the first day of 1800 to today, so no future date can be
        // picked.
        datePickerDialog.setMinDate(GregorianCalendar(1800, 0, 1))
        datePickerDialog.setMaxDate(
            GregorianCalendar(
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DATE)
            )
        )
        // The dialog is shown through the activity's fragment manager, not through this fragment's
        // child manager.
        datePickerDialog.show(activity.supportFragmentManager, "dialog_date_picker")
    }
}
