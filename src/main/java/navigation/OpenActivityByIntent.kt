/*
 * Navigation command whose only content is an Android Intent value.
 */
package navigation

import android.content.Intent

data class OpenActivityByIntent(
    val intent: Intent,
) : NavigationCommand
