/*
 * An empty-screen visual drawn from a drawable resource, defaulting to the empty-tariff image.
 */
package app.ixvavel.ui

import com.bravara.ev.R

data class StaticImage(
    val imageResource: Int = R.drawable.img_empty_tariff
) : EmptyScreenType()
