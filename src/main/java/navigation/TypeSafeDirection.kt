/*
 * Generic navigation command that pairs a route object of any non-null type with optional
 * NavOptions and Navigator extras, both null by default.
 */
package navigation

import androidx.navigation.NavOptions
import androidx.navigation.Navigator

data class TypeSafeDirection<T : Any>(
    val navRoute: T,
    val navOptions: NavOptions? = null,
    val navExtras: Navigator.Extras? = null,
) : NavigationCommand
