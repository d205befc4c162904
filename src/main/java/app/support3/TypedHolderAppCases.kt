package app.support3

import android.text.SpannableString
import android.view.View
import app.charging6.toDomainError
import app.dialog.ActionDialogFragment
import app.dialog.ButtonStyle
import app.dialog.DialogButton
import app.dialog.DialogConfig
import app.dialog.DialogType
import app.flow6.LocationPermissionUseCase
import app.misc.TaggedHolder
import com.bravara.lib.data.commons.base.exceptions.DataError.AuthException
import com.bravara.lib.data.tariffs.remote.api.TariffsApi
import com.bravara.lib.data.tariffs.remote.model.TariffsAndPaymentMethodsDto
import geo.GeoLocation

/**
 * The cases of the R8-merged holder (app/support3/TypedHolder.kt) that the app reaches: the action
 * dialog builder (kind 14), the cached location source (kind 12) and the tariffs source (kind 13).
 * [kind] selects which behaviour the members apply.
 */
class TypedHolder(val kind: Int, var primary: Any?, var secondary: Any?) {

    constructor(useCase: LocationPermissionUseCase) : this(12, useCase, null)

    constructor(tariffsApi: TariffsApi, responseHandler: TaggedHolder?) : this(13, tariffsApi, responseHandler)

    /**
     * The fragment is created first so that it carries the type's cancellable flag. build() later
     * attaches the config, and calling it again returns the same fragment.
     */
    constructor(type: DialogType) : this(14, null, null) {
        val cancellable = type.isCancellable
        val fragment = ActionDialogFragment()
        fragment.cancellable = cancellable
        secondary = fragment
        primary = DialogConfig(type)
    }

    /** The config of the dialog being built (kind 14). */
    val config: DialogConfig
        get() = primary as DialogConfig

    fun setMessage(message: String) {
        val config = primary as DialogConfig
        config.message = message
        config.styledMessage = SpannableString(message)
    }

    fun addButton(
        label: String, style: ButtonStyle?,
        testId: String?, onClick: View.OnClickListener?
    ) {
        (primary as DialogConfig).let {
            // Buttons are keyed by title, so adding a second button with the same title replaces
            // the first.
            it.buttons[label] = DialogButton(onClick, style, testId)
        }
    }

    /** A weak-styled button that closes the dialog, then runs [onCancel]. */
    fun addCancelButton(label: String, onCancel: Function0<*>?, testId: String? = null) {
        val fragment = secondary as ActionDialogFragment
        addButton(label, ButtonStyle.WEAK, testId, View.OnClickListener {
            fragment.dismissAllowingStateLoss()
            onCancel?.invoke()
        })
    }

    fun build(): ActionDialogFragment {
        return (secondary as ActionDialogFragment).also {
            it.config = primary as DialogConfig?
        }
    }

    /**
     * The last non-null location is kept in secondary. A failed lookup returns that cached value,
     * which is null if no lookup has succeeded yet.
     */
    suspend fun fetchOrCache(): GeoLocation? {
        val location = (primary as LocationPermissionUseCase).resolveLocation()
        if (location == null) {
            return secondary as GeoLocation?
        }
        secondary = location
        return location
    }

    /**
     * Only AuthException is mapped. Other exceptions propagate, and a response of another type
     * throws ClassCastException.
     */
    suspend fun fetchTariffsV1(): ArrayList<*> {
        try {
            (secondary as TaggedHolder).let {
                return it.parseResponse((primary as TariffsApi).getAllTariffsV1(),
                    false) as ArrayList<*>
            }
        } catch (e: AuthException) {
            throw e.toDomainError()
        }
    }

    suspend fun fetchAllTariffs(query: String): TariffsAndPaymentMethodsDto {
        try {
            (secondary as TaggedHolder).let {
                return it.parseResponse((primary as TariffsApi).getAllTariffsAndPaymentMethods(query), false) as TariffsAndPaymentMethodsDto
            }
        } catch (e: AuthException) {
            throw e.toDomainError()
        }
    }
}
