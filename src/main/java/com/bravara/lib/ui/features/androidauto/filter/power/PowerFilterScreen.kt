/*
 * Builds a single-choice list of power options for a car screen, backed by a FilterViewModel that
 * is fed from the filter component's observed filter stream. While the screen is at least STARTED,
 * each emitted filter is applied to the view model and the template is invalidated, so
 * onGetTemplate rebuilds from the fresh filterState. Tapping a row goes to viewModel.select. The
 * apply action saves the current filter, sets it as the result and pops back.
 */
package com.bravara.lib.ui.features.androidauto.filter.power

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bravara.lib.domain.commons.filtering.Filter
import com.bravara.lib.ui.filter.FilterDefaults
import ei.FilterComponent
import ff.R
import fq.a_2
import hi.FilterViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import zc.PowerOption

/**
 * Car screen listing the power filter options. Confirming stores the filter and returns to the points of interest screen.
 */
class PowerFilterScreen(carContext: CarContext) : Screen(carContext), DefaultLifecycleObserver {
    private val component: FilterComponent = a_2.a(carContext.applicationContext, FilterComponent::class.java)

    /**
     * The view model runs its work in the screen's lifecycle scope plus the component's
     * dispatcher, so that work is cancelled when the screen is destroyed. It starts from the
     * stored filter settings.
     */
    private val viewModel = FilterViewModel(
        lifecycleScope + component.dispatcher(),
        component.filterSettings().current()
    )

    init {
        marker = "PowerFilterScreen"
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                owner.lifecycleScope.launch {
                    // repeatOnLifecycle restarts collection on each start and cancels it on stop,
                    // so invalidate is never called while the screen is stopped.
                    this@PowerFilterScreen.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        component.observeFilterUseCase().execute().collect { filter ->
                            viewModel.applyFilter(filter)
                            invalidate()
                        }
                    }
                }
            }
        })
    }


    private fun currentFilter(): Filter = viewModel.filterState().value

    private fun confirmFilter() {
        val old = currentFilter()
        component.saveFilterUseCase().execute(currentFilter())
        // The result is set before popping so that the screen regaining control receives it.
        setResult(old)
        screenManager.popTo("PointOfInterestsScreen")
    }

    private fun select(index: Int) {
        viewModel.select(index)
    }

    override fun onGetTemplate(): Template {
        val listTemplate = ListTemplate.Builder()
        val actionBuilder = Action.Builder()
            .setTitle(carContext.getString(R.string.filter_apply))
            .setOnClickListener { confirmFilter() }
            .build()
        val listBuilder = ItemList.Builder()
        viewModel.options().forEach { option ->
            if (option == PowerOption.MY_FILTER) {
                // The custom filter row shows the chosen power range as its text
                val rowText = if (currentFilter().selectedPowerIndex() == 0 && (currentFilter().maxPower() != null || currentFilter().minPower() != null)) {
                    // Text appears only when index 0 is selected and at least one bound is set. A
                    // missing minimum shows as 0.0, and a missing maximum falls back to the first
                    // default step's power. For example, min 50.0 and no max gives 50 and that
                    // step's power.
                    carContext.getString(R.string.power_filter_my_filter_range,
                        if (currentFilter().selectedPowerIndex() == 0) (currentFilter().minPower()?.toInt()
                            ?: 0.0) else (viewModel.options()[currentFilter().selectedPowerIndex()].valueButtonPower),
                        (currentFilter().maxPower()?.toInt()) ?: FilterDefaults.powerSteps().first().power()
                    )
                } else {
                    null
                }
                val row = Row.Builder().apply {
                    setTitle(carContext.getString(R.string.power_filter_my_filter))
                    rowText?.let { addText(it) }
                }.build()
                listBuilder.addItem(row)
            } else {
                // Preset rows have a title only, such as the option's power followed by the unit
                // string.
                listBuilder.addItem(
                    Row.Builder().setTitle(
                        (option.valueButtonPower.toString()) + " " + carContext.getString(R.string.power_unit)
                    ).build()
                )
            }
        }
        // selectedPowerIndex is used directly as a row position, which relies on rows being added
        // in the order of options(). With no power selected, row 0 is highlighted.
        listBuilder.setSelectedIndex(
            if (currentFilter().isPowerSelected()) {
            currentFilter().selectedPowerIndex()
            } else {
                0
            }
        )
        // The listener receives the tapped row's position, in the same order as options() above.
        listBuilder.setOnSelectedListener { select(it) }
        listTemplate.setSingleList(listBuilder.build())
        listTemplate.setTitle(carContext.getString(R.string.power_filter_title))
        listTemplate.setActionStrip(ActionStrip.Builder().addAction(actionBuilder).build())
        listTemplate.setHeaderAction(Action.BACK)
        return listTemplate.build()
    }
}
