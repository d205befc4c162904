/*
 * Pairs each empty-favourites case with a drawable and two string resource ids. The lateinit icon,
 * button text and message are separate state held once per constant and must be assigned before
 * first read, or reading them throws.
 */
package app.car.favorites

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.car.app.model.CarIcon
import com.bravara.ev.R

enum class FavoritesEmptyState(
    @DrawableRes val iconId: Int,
    @StringRes val buttonTextId: Int,
    @StringRes val messageId: Int
) {
    NoFavorites(
        iconId = R.drawable.ic_android_auto_favorites_no_favorite,
        buttonTextId = R.string.android_auto_dialog_positive_button,
        messageId = R.string.android_auto_favorites_no_favorites_title
    ),
    NotLoggedIn(
        iconId = R.drawable.welcomepage,
        buttonTextId = R.string.android_auto_dialog_positive_button,
        messageId = R.string.android_auto_favorites_login_required_title
    );

    /**
     * Enum constants exist once per process, so a value set here is seen by every screen that uses
     * this case.
     */
    lateinit var icon: CarIcon
    lateinit var buttonText: String
    lateinit var message: String

    companion object
}
