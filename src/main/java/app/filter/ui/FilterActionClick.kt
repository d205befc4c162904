package app.filter.ui

import androidx.car.app.model.OnClickListener

/**
 * The two actions of the filter grid's action strip. Both close [screen] with a tag that the
 * point-of-interest screen reads (chargemap.auto.ScreenResultListener): [index] 0, the kW icon,
 * opens the power filter ("filter_kw"); 1, the details button, the detailed filter
 * ("filter_detail").
 */
internal class FilterActionClick(
    private val screen: FilterScreen,
    private val index: Int,
) : OnClickListener {

    override fun onClick() {
        screen.setResult(if (index == 0) "filter_kw" else "filter_detail")
        screen.finish()
    }
}
