package userdata

import android.app.Activity

/**
 * One handler of the links the main screen is opened with; app.destinations.PathHolder keeps them
 * in order and the first whose [kind] matches the link handles it: kind 0 takes the app's own links
 * (its scheme or the deep-link host), kind 1 plain web links. [handle] hands the opening intent's
 * link to [onDeepLink], which routes it; an intent without a link passes null.
 */
class AddressDataModelFactory(val kind: Int) {

    fun handle(activity: Activity, onDeepLink: (String?) -> Unit) {
        onDeepLink(activity.intent.data?.toString())
    }
}
