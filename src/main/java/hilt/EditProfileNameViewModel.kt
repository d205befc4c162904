/*
 * Holds the state behind the edit-name screen: the entered name, observable loading, enabled and
 * error flags, and the input field's configuration. The field is built once, during construction,
 * from the remote configuration read at that moment, so later changes to that configuration do not
 * reach it.
 */
package hilt

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleCoroutineScope
import app.base.ContextHolder
import app.profile.model.Profile
import app.remoteconfig.RemoteRegexConfig
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.views.HinterState
import com.bravara.lib.mobile_ui.views.InputFieldView
import app.bridge.DelegateHolder
import app.booking.ProfileActions

class EditProfileNameViewModel(
    context: Context,
    val coroutineScope: LifecycleCoroutineScope,
    getRemoteConfigUseCase: DelegateHolder,
    val updateProfileNameAndPublishUseCase: ProfileActions,
    val onBackClicked: () -> Unit,
    val onSuccess: () -> Unit,
    val onFailed: () -> Unit,
    val profile: Profile?

) : ContextHolder<Context>(context) {

    @JvmField var name: String? = null

    @JvmField val isLoading: ObservableBoolean = ObservableBoolean(false)
    val isEnabled: ObservableBoolean = ObservableBoolean(true)
    val hasError: ObservableBoolean = ObservableBoolean(false)

    /**
     * Kotlin initializes properties in declaration order, so when this block passes this to
     * ClearInputAction, every property declared above already holds its value.
     */
    val inputField: HinterState = run {

        val inputField = HinterState()

        // Defaults, set regardless of remote configuration
        inputField.inputType = InputFieldView.InputType.TEXT
        inputField.iconResId = 0x100
        inputField.title = ""
        inputField.message = ""

        val remoteConfig = getRemoteConfigUseCase.remoteConfig

        // Override default length if set by remote configuration
        remoteConfig.inputTypeProfileNameMaxLength
            .takeIf { it > 0 }
            ?.let { inputField.iconResId = it }

        // From here inputType, title and message replace the defaults set above, so only iconResId
        // can keep its default, and only when the remote maximum length is 0 or less; a value of
        // 40, for example, replaces it.
        inputField.inputType = InputFieldView.InputType.TEXT_NO_SUGGESTIONS
        inputField.title = context.getString(R.string.profile_edit_profile_name_input_profile_name_placeholder)
        inputField.message = context.getString(R.string.profile_edit_profile_name_input_profile_name_hint)
        // The validation style combines the remote minimum length, pattern and optional flag with
        // three ClearInputAction variants, 0 to 2, each bound to this model.
        inputField.hinterStyle = RemoteRegexConfig(
            context,
            remoteConfig.inputTypeProfileNameMinLength,
            remoteConfig.inputTypeProfileNameRegex,
            remoteConfig.inputTypeIsProfileNameOptional,
            ClearInputAction(this, 0),
            ClearInputAction(this, 1),
            ClearInputAction(this, 2)
        )

        inputField

    }

}
