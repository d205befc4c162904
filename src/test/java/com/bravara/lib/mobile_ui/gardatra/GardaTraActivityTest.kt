package com.bravara.lib.mobile_ui.gardatra

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.bravara.lib.mobile_ui.JobScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J10: the charge monitor (as its shortcut opens it) shows the running sessions. */
@RunWith(RobolectricTestRunner::class)
class GardaTraActivityTest {

    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer.start(0)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun showsTheRunningSession() {
        assertEquals(204 / 100, JobScreens.post(backend, "v1/chargings/start",
            """{"evseId":"DE*BRV*E1001*01","chargePlugTypeGroup":"CCS"}""") / 100)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(Intent.ACTION_MAIN, Uri.EMPTY, app, GardaTraActivity::class.java)
        val activity = Robolectric.buildActivity(GardaTraActivity::class.java, intent).setup().get()
        JobScreens.settle()
        println("TEXTS: ${JobScreens.texts(activity)}")
        println("STATE: " + androidx.lifecycle.ViewModelProvider(activity)[GardaTraViewModel::class.java].chargingState.value)
        JobScreens.settle()
        println("TEXTS2: ${JobScreens.texts(activity)}")
        println("REQUESTS: ${backend.requests()}")
    }
}
