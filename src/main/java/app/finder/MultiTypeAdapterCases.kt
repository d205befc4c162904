package app.finder

import com.google.android.libraries.places.api.model.AutocompleteSessionToken

/**
 * The case of app/finder/MultiTypeAdapter.kt (an R8-merged class of unrelated adapters) that the
 * running app uses: kind 18 holds the Places autocomplete session token of a search in [target].
 */
class MultiTypeAdapter(var target: Any?, val kind: Int) {

    constructor(kind: Int) : this(defaultTarget(kind), kind)

    companion object {
        /** Kind 18 starts a new autocomplete session; other kinds start with no target. */
        private fun defaultTarget(kind: Int): Any? = when (kind) {
            18 -> AutocompleteSessionToken.newInstance()
            else -> null
        }
    }
}
