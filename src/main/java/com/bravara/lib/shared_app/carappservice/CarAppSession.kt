package com.bravara.lib.shared_app.carappservice

import android.content.Intent
import androidx.car.app.Screen
import androidx.car.app.Session
import chargemap.auto.PointOfInterestScreen

/**
 * One car session: its first screen is the menu (nearby and favourite stations, filter, search),
 * which the other screens pop back to by its marker "PointOfInterestsScreen".
 */
class CarAppSession : Session() {
    override fun onCreateScreen(intent: Intent): Screen = PointOfInterestScreen(carContext)
}
