package app.accessmanagement

import android.content.Context
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleCoroutineScope
import app.base.ContextHolder
import app.base.LoadState
import app.booking.ProfileActions
import app.checkout2.ProfileSyncManager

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
    val loadingVisibility = ObservableInt(View.GONE)
    val contentVisibility = ObservableInt(View.GONE)
    val errorVisibility = ObservableInt(View.GONE)

    init {
        setState(LoadState.COMPLETED)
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
