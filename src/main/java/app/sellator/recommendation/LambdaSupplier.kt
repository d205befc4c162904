package app.sellator.recommendation

import app.checkout2.ProfileSyncManager

/**
 * A supplier lambda of the charging-location code; [kind] selects what it supplies. The one kind
 * the app builds is 11 (the DI, for the charging-location repository): the active profile's id,
 * which the realtime requests name. Null when no profile is active.
 */
class LambdaSupplier(private val receiver: Any?, private val kind: Int) : () -> Long? {

    override fun invoke(): Long? = when (kind) {
        11 -> (receiver as ProfileSyncManager).currentProfile?.profileId
        else -> throw IllegalStateException("No supplier of kind $kind")
    }
}
