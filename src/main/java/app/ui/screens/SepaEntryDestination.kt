package app.ui.screens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Route of the SEPA entry in the payment and user data graph (AddDataNavHost). The serial name is
 * the one its serializer was built with (ObjectSerializer("ou.b", ...)).
 */
@Serializable
@SerialName("ou.b")
object SepaEntryDestination
