package profile

import androidx.car.app.CarContext
import androidx.car.app.model.CarColor
import com.bravara.ev.R

/**
 * The brand colour of the car screens (accents, primary buttons), the same in the car's light and
 * dark themes.
 */
fun CarContext.createBrandCarColor(): CarColor =
    CarColor.createCustom(getColor(R.color.BrandMain), getColor(R.color.BrandMain))
