/*
 * Runs each registered upgrade in list order, one after another, on the same context.
 */
package com.quatato.android.infrastructure.upgrade

import android.content.Context

object UpgradesList: Upgrade {
    override suspend fun execute(context: Context) {
        listOf(PushTokenRemovalUpgrade())
            .forEach { upgrade -> upgrade.execute(context) }
    }
}
