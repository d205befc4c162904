/*
 * Routes one value to one of six handlers chosen by kind, each casting target and value to the
 * types it expects. The handlers cover a main-thread check, enabling notifications after a
 * permission grant, forwarding a surface output, pushing an item into a producer channel, and two
 * uses of a surface request result. Any kind other than 0 to 4, negatives included, reaches the
 * final branch.
 */
package app.runtime.callbacks

import base.SurfaceOutput
import base.SurfaceRequestResult
import consumers.ValueConsumer
import holders.ObjectHolder
import kotlinx.coroutines.channels.ProducerScope
import misc.Helpers
import permissions.Permission
import privacy.Features
import processing.ProcessingNode
import streaming.StreamItem
import support.Threads

class ActionConsumer(
    val target: Any?,
    val kind: Int
) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                target as ObjectHolder
                value as SurfaceRequestEvent?
                Threads.checkMainThread()
            }
            1 -> {
                val manager = target as com.urbanairship.push.b_2
                val permission = value as Permission
                // Only DISPLAY_NOTIFICATIONS has an effect here; every other permission is
                // ignored.
                when (permission) {
                    Permission.DISPLAY_NOTIFICATIONS -> {
                        val featureManager = manager.e
                        val requested = arrayOf(Features.NOTIFICATIONS)
                        // Adds the notifications feature to the features already enabled rather
                        // than replacing that set.
                        featureManager.setEnabledFeatures(
                            featureManager.enabledFeatures().combine(Features.of(requested.toSet()))
                        )
                        manager.c.p("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", true)
                        manager.g.k()
                        manager.q()
                    }

                    else -> {
                    }
                }
            }
            2 -> ProcessingNode.handleOutputs(target as Map<*, *>, value as SurfaceOutput?)
            // trySend does not suspend, and its result is discarded, so an item refused by a full
            // or closed channel is dropped without notice.
            3 -> (target as ProducerScope<StreamItem?>).trySend(value as StreamItem?)
            4 -> {
                val releaser = target as androidx.car.app.utils.a_2?
                value as SurfaceRequestResult?
                Helpers.logDebug("SurfaceViewImpl", "Safe to release surface.")
                // With a null releaser only the debug message is logged.
                releaser?.b()
            }
            else -> (target as androidx.concurrent.futures.k_2).b(value as SurfaceRequestResult?)
        }
    }
}
