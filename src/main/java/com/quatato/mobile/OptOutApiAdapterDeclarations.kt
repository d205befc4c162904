/*
 * Converts opt-out configurations and opt-in options between the com.quatato.android.api types and
 * the com.quatato.mobile.optout types, matching enum constants by name. A null input always gives
 * a null output.
 */
package com.quatato.mobile

import com.quatato.android.api.OneApiExtensions
import com.quatato.android.api.optout.OptInOptions
import com.quatato.mobile.optout.OneOptInOptions
import com.quatato.mobile.optout.OneOptOutConfiguration
import com.quatato.android.api.optout.OneOptOutConfiguration as OptOutConfiguration

public fun OptOutConfiguration?.toNew(): OneOptOutConfiguration? {
    return this?.let { configuration ->
        oneOptOutConfiguration {
            optOut = configuration.optOut
            // Each option is converted by name, so the sets on both sides hold constants with the
            // same names.
            optInOptions = configuration.optInOptions.mapNotNull { it.toNew() }.toSet()
        }
    }
}

public fun OneOptInOptions?.toOld(): OptInOptions? {
    // valueOf throws IllegalArgumentException when the target enum has no constant with this name.
    return this?.name?.let { OptInOptions.valueOf(it) }
}

public fun OptInOptions?.toNew(): OneOptInOptions? {
    return this?.name?.let { OneOptInOptions.valueOf(it) }
}

public fun OneOptOutConfiguration?.toOld(): OptOutConfiguration? {
    return this?.let { configuration ->
        OneApiExtensions.oneOptOutConfiguration {
            optOut = configuration.optOut
            optInOptions = configuration.optInOptions.mapNotNull { it.toOld() }.toSet()
        }
    }
}
