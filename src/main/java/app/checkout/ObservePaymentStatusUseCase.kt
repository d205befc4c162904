package app.checkout

import app.checkout2.ProfileSyncManager
import app.scope.DateConverter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The payment banner's state for the active profile (Profile.getPaymentStatus), following the
 * profile list. Without an active profile there is nothing to show. The map, the map overlay, the
 * profile screen and the data overview observe it.
 */
class ObservePaymentStatusUseCase(
    private val profileProvider: ProfileSyncManager,
    private val dateConverter: DateConverter,
) {

    /**
     * Emits the current status at once (the profile list is a state flow) and again whenever a new
     * profile list gives a different one.
     */
    fun observe(): Flow<PaymentStatus> =
        profileProvider.profilesFlow
            .map { profiles ->
                profiles.firstOrNull { it.isProfileActive }?.getPaymentStatus(dateConverter)
                    ?: PaymentStatus.NoPaymentStatus
            }
            .distinctUntilChanged()
}
