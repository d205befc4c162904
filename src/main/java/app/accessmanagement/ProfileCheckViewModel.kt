package app.accessmanagement

import android.content.Context
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleCoroutineScope
import app.base.ContextHolder
import app.base.LoadState
import app.booking.ProfileActions
import app.checkout2.ProfileSyncManager
import kotlinx.coroutines.launch

internal class ProfileCheckViewModel(
    context: Context,
    val lifecycleOwner: LifecycleCoroutineScope,
    val profileProvider: ProfileSyncManager,
    val fetchProfilesAndPublishUseCase: ProfileActions,
    val onBackClicked: () -> Unit,
    val onRequirements: (tariff: Boolean?, payment: Boolean?, profile: Boolean?, pr: Boolean?) -> Unit,
    val onShowNextRequirement: () -> Unit

) : ContextHolder<Context>(context) {

    /**
     * All views start hidden; init then applies COMPLETED, so content is visible until a state is
     * set.
     */
    @JvmField val loadingVisibility = ObservableInt(View.GONE)
    val contentVisibility = ObservableInt(View.GONE)
    @JvmField val errorVisibility = ObservableInt(View.GONE)

    /** The retry view's action: checks the profile again. */
    @JvmField val onRetryProfileCheck: () -> Unit = { proceedProfileCheck() }

    init {
        setState(LoadState.COMPLETED)
    }

    /** Shows the spinner, then checks the profile in the screen's scope. */
    fun proceedProfileCheck() {
        setState(LoadState.LOADING)
        lifecycleOwner.launch { checkProfile() }
    }

    /**
     * Fetches and publishes the profiles again, then hands the active profile's missing tariff,
     * payment method and user data to the requirements and moves on to the next requirement. A
     * failed fetch shows the retry view; without an active profile the screen is left.
     */
    suspend fun checkProfile() {
        if (fetchProfilesAndPublishUseCase.runCatchingSuspend(Unit).isFailure) {
            setState(LoadState.FAILED)
            return
        }
        val profile = profileProvider.currentProfile
        if (profile == null) {
            setState(LoadState.COMPLETED)
            onBackClicked()
            return
        }
        onRequirements(profile.hasTariff, profile.hasPayment, profile.hasUserData, null)
        setState(LoadState.COMPLETED)
        onShowNextRequirement()
    }

    /**
     * Each state makes exactly one of the three views visible and hides the other two.
     */
    fun setState(state: LoadState) {
        when (state) {
            LoadState.LOADING -> {
                loadingVisibility.set(View.VISIBLE)
                contentVisibility.set(View.GONE)
                errorVisibility.set(View.GONE)
            }
            LoadState.COMPLETED -> {
                loadingVisibility.set(View.GONE)
                contentVisibility.set(View.VISIBLE)
                errorVisibility.set(View.GONE)
            }
            LoadState.FAILED -> {
                loadingVisibility.set(View.GONE)
                contentVisibility.set(View.GONE)
                errorVisibility.set(View.VISIBLE)
            }
        }
    }
}
