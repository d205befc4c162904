/*
 * Lists the log codes for failures while the state is updated at each activity lifecycle step,
 * numbered 19000 to 19006, all at error level in the state component. Each constant hands its
 * message, number, level and component to SystemCode through the overridden properties. None of
 * these messages has a %s placeholder.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Activity lifecycle codes: failures while binding an activity's lifecycle to the state. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeActivityLifecycle(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    /**
     * There is one code for each callback from create to destroy, 19000 to 19005, in callback
     * order; a new step needs a number distinct from every other code.
     */
    ACTIVITY_CREATE_ERROR(
        "There was an error updating state on activity create.",
        19000,
        Level.ERROR,
        Components.STATE
    ),
    ACTIVITY_START_ERROR(
        "There was an error updating state on activity start.",
        19001,
        Level.ERROR,
        Components.STATE
    ),
    ACTIVITY_RESUME_ERROR(
        "There was an error updating state on activity resume.",
        19002,
        Level.ERROR,
        Components.STATE
    ),
    ACTIVITY_PAUSE_ERROR(
        "There was an error updating state on activity pause.",
        19003,
        Level.ERROR,
        Components.STATE
    ),
    ACTIVITY_STOP_ERROR(
        "There was an error updating state on activity stop.",
        19004,
        Level.ERROR,
        Components.STATE
    ),
    ACTIVITY_DESTROY_ERROR(
        "There was an error updating state on activity destroy.",
        19005,
        Level.ERROR,
        Components.STATE
    ),
    /**
     * 19006 covers a failure not tied to a single callback but to the lifecycle state as a whole.
     */
    UPDATE_ACTIVITY_LIFECYCLE_ERROR(
        "There was an error updating the activity lifecycle state.",
        19006,
        Level.ERROR,
        Components.STATE
    );

    /**
     * Renaming a constant therefore changes its i18n key too.
     */
    override fun geti18nKey(): String = name
}
