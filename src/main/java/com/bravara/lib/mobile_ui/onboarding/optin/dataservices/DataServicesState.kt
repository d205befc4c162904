package com.bravara.lib.mobile_ui.onboarding.optin.dataservices

/**
 * The user's choices on the data services screen: whether Adjust, Firebase Analytics and Quatato
 * may collect data.
 */
data class DataServicesState(
    val adjustEnabled: Boolean,
    val firebaseAnalyticsEnabled: Boolean,
    val quatatoEnabled: Boolean,
)
