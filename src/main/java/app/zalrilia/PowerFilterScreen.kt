/*
 * Shows a car-screen list of charging power levels built from the view model's options, with the
 * current filter's row selected. Choosing a row calls viewModel.select and redraws the screen.
 * Stored filter changes arrive through the ScreenStartObserver added at construction, which starts
 * a FilterObserverJob that writes each filter into viewModel.filter and invalidates the screen.
 */
package app.zalrilia

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.lifecycleScope
import app.auto.screens.ScreenClickListener
import app.chargingstations.model.PowerInKw
import app.filter.FilterStateHolder
import app.filter.ui.AppComponent
import app.injection.AppComponent2
import charging.ChargingPowerLevel
import com.bravara.ev.R
import com.bravara.lib.domain.commons.filtering.Filter
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.plus

class PowerFilterScreen(
    carContext: CarContext
) : Screen(carContext), DefaultLifecycleObserver {

    val component: AppComponent = EntryPointAccessors
        .fromApplication(carContext.applicationContext, AppComponent::class.java)

    val viewModel: PowerFilterViewModel

    init {
        val comp = component as AppComponent2
        // The marker lets ScreenManager.popTo return to this screen by that string.
        marker = "PowerFilterScreen"
        // The view model works in the screen's lifecycleScope on the IO dispatcher, so its work is
        // cancelled when the screen is destroyed.
        viewModel = PowerFilterViewModel(
            lifecycleScope + comp.getIoDispatcher(),
            comp.createFilterResolver(),
            comp.filterManager.get() as FilterStateHolder
        )
        // With type 0, the observer starts filter collection on ON_START.
        lifecycle.addObserver(ScreenStartObserver(this, 0))
    }

    override fun onGetTemplate(): Template {
        val ctx = getCarContext()
        val setAutoLabel = ListTemplate.Builder()

        val autoBuilder = Action.Builder().apply {
            setTitle(ctx.getString(R.string.auto_charge_registration_dialog_success_action_accept))
            // Clicks on the single action-strip button go to ScreenClickListener, given this
            // screen and 2.
            setOnClickListener(ScreenClickListener(this@PowerFilterScreen, 2))
        }
        val action1 = autoBuilder.build()

        val itemList = ItemList.Builder()
        // Rows follow the order of viewModel.options, so the vehicle index used for selection is also a
        // row position here.
        val optionsList = viewModel.options as ArrayList<*>

        optionsList.forEach { entry ->
            val option = entry as ChargingPowerLevel
            val item = Row.Builder().apply {
                // The MY_FILTER row shows the settings title plus an optional subtitle. Every
                // other option shows its valueButtonPower followed by the kW text.
                if (option == ChargingPowerLevel.MY_FILTER) {
                    val currentFilter = getCurrentFilter()
                    // The subtitle is only shown for a custom range with at least one bound set
                    val suffix = if (currentFilter.selectedPresetFilterPosition == 0 &&
                        (currentFilter.maxPower != null || currentFilter.minPower != null)
                    ) {
                        // Inside this branch the position is 0, so valuePower is always minPower
                        // as an Int, or 0.0 when minPower is null.
                        val valuePower: Number = if (currentFilter.selectedPresetFilterPosition == 0)
                            currentFilter.minPower?.toInt() ?: 0.0
                        else
                            ((viewModel.options as ArrayList<*>)[getCurrentFilter().selectedPresetFilterPosition] as ChargingPowerLevel)
                                .valueButtonPower
                        // An unset end bound falls back to the first value of viewModel.powerSteps.
                        val endPower: Number = currentFilter.maxPower?.toInt()
                            ?: ((viewModel.powerSteps as List<*>).first() as PowerInKw).value
                        ctx.getString(
                            R.string.android_auto_filter_kw_my_filter_subtitle,
                            valuePower,
                            endPower
                        )
                    } else null
                    setTitle(ctx.getString(R.string.charge_map_filter_section_settings_main))
                    suffix?.let { addText(it) }
                } else {
                    setTitle(
                        "${option.valueButtonPower} ${ctx.getString(R.string.android_auto_filter_kw_item_additional_text)}"
                    )
                }
            }
            itemList.addItem(item.build())
        }

        // The vehicle index is selected only when isPresetSelected() is true; otherwise the first row
        // is selected.
        val selectedIndex = if (getCurrentFilter().isPresetSelected())
            // Example: when isPresetSelected() is true at position 3, row 3 (the fourth row) is
            // selected.
            getCurrentFilter().selectedPresetFilterPosition
        else 0

        // A negative preset position makes this throw IllegalArgumentException while the template
        // is built.
        require(selectedIndex >= 0) { "The item index must be larger than or equal to 0" }

        itemList.setSelectedIndex(selectedIndex)
        // The row index goes to viewModel.select. invalidate then makes the host call
        // onGetTemplate again, so the new selection is drawn.
        itemList.setOnSelectedListener { viewModel.select(it); invalidate() }

        setAutoLabel.setSingleList(itemList.build())

        val titleStr = ctx.getString(R.string.android_auto_filter_kw_title)
        setAutoLabel.setTitle(titleStr)

        val actionStrip = ActionStrip.Builder().apply {
            addAction(action1)
        }.build()

        setAutoLabel.setActionStrip(actionStrip)

        // The host shows a back button that pops this screen.
        val headerAction = Action.BACK
        setAutoLabel.setHeaderAction(headerAction)

        return setAutoLabel.build()
    }

    /**
     * This throws ClassCastException if the state value of viewModel.filter is not a Filter.
     */
    fun getCurrentFilter(): Filter {
        return (viewModel.filter as MutableStateFlow<*>)
            .value as Filter
    }
}
