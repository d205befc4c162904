@file:JvmName("EvUiKt")
@file:JvmMultifileClass

package shared

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

// The view-model factory members of the R8-merged facade shared.EvUiKt (EvUiKt.kt) that the
// activities and fragments use; the facade's other members belong to other screens.

fun createActivityViewModelProvider(
    activity: ComponentActivity,
    delegateFactory: ViewModelProvider.Factory
): ViewModelProvider.Factory {
    // The activity component supplies the view model keys and builder. delegateFactory serves the
    // view models that are not @HiltViewModel classes.
    return DefaultViewModelFactories.getActivityFactory(activity, delegateFactory)
}

/**
 * The given context is checked before its wrappers are unwrapped. If no Application sits anywhere
 * in the base-context chain, this throws.
 */
fun findApplication(context: Context): Application {
    if (context is Application) {
        return context
    }
    var current = context
    while (current is ContextWrapper) {
        current = current.baseContext
        if (current is Application) {
            return current
        }
    }
    throw IllegalStateException(
        "Could not find an Application in the given context: $context"
    )
}

fun createFragmentViewModelProvider(
    fragment: Fragment,
    delegateFactory: ViewModelProvider.Factory
): ViewModelProvider.Factory {
    // The fragment's lookup goes through its activity component, so fragment and activity
    // providers share the same view model keys and components.
    return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory)
}
