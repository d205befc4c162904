package app.ui.screens2

import android.content.Context
import app.profile.model.Profile

/**
 * The app's shared helpers that its callers reach through this name: the active-profile lookup and
 * string resources. Open, because use cases that only hold their services (PrineNoUseCase) extend
 * it.
 */
open class AppUtils {

    companion object {
        /**
         * The first profile of the list that is marked active; null for a null or empty list and
         * when no profile is active.
         */
        @JvmStatic
        fun findFirstActive(profiles: List<Profile>?): Profile? = profiles?.firstOrNull { it.isProfileActive }

        /** The string resource [resId] in the language of [context]. */
        @JvmStatic
        fun getString(resId: Int, context: Context): String = context.getString(resId)
    }
}
