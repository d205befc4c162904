package app.auth

import androidx.compose.ui.text.input.KeyboardType
import app.address.AddressFormViewModel
import app.address.ui.CountryUiModel
import app.coroutines4.ErrorMessage
import app.coroutines4.NoticeEvents
import app.databank.streetselection.ItemSource
import backendstub.BackendServer
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The stand-in backend at one port for the whole test class: the app reads the backend's address
 * (ClientConfig, system property) when the Application starts, before a test's @Before runs, so the
 * address is set in @BeforeClass ([reserve]) and each test starts a fresh server on it ([start]).
 */
object TestBackend {
    private val port: Int by lazy {
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty(BackendServer.URL_PROPERTY, "http://127.0.0.1:$port/")
        port
    }

    fun reserve() {
        port
    }

    fun start(): BackendServer = BackendServer.start(port)

    /** A fresh server on the same port whose data is the shipped data file as [edit] changes its text. */
    fun start(edit: (String) -> String): BackendServer {
        val file = java.io.File.createTempFile("backend-data", ".json").apply { deleteOnExit() }
        file.writeText(edit(java.io.File("stubs/backend/resources/backend-data.json").readText()))
        return BackendServer.start(port, backendstub.BackendData.fromFile(file.toPath()))
    }
}

/**
 * A job's test whose stand-in backend runs for the whole class: it starts before the Application, which builds the
 * API clients with the backend's address (ClientConfig), so a backend started in @Before would come too late.
 */
abstract class BackendClassTest {
    companion object {
        lateinit var backend: BackendServer

        @JvmStatic
        @org.junit.BeforeClass
        fun startBackend() {
            backend = BackendServer.start(0)
        }

        @JvmStatic
        @org.junit.AfterClass
        fun stopBackend() = backend.stop()
    }

    /**
     * The message of the first error hint on [notices] that [action] leads to (null when none comes within 10 s), with
     * the backend unreachable meanwhile; it is started again, with fresh data, afterwards.
     */
    protected fun errorHintWhileOffline(notices: NoticeEvents, action: () -> Unit): String? {
        var hint: String? = null
        val collector = CoroutineScope(Dispatchers.Unconfined).launch {
            notices.events.collect { if (it is ErrorMessage) hint = it.message }
        }
        backend.stop()
        try {
            action()
            Screen.idleUntil(10) { hint != null }
        } finally {
            collector.cancel()
            backend = BackendServer.start(0)
        }
        return hint
    }

    /** [errorHintWhileOffline] of checking [viewModel]'s form, filled in with a plain address. */
    protected fun addressErrorHintWhileOffline(viewModel: AddressFormViewModel, notices: NoticeEvents): String? {
        viewModel.selectCountry(CountryUiModel("AT", "Austria", KeyboardType.Text, 0))
        viewModel.setPostCode("1010")
        viewModel.updateCityInput("Wien", null)
        viewModel.setStreet("Ring", ItemSource.MANUALLY_ADDED)
        viewModel.updateHouseNumberInput("1")
        return errorHintWhileOffline(notices) { viewModel.validateInputs() }
    }
}

/** A job's test with a fresh stand-in backend for each test. */
abstract class BackendTest {
    protected lateinit var backend: BackendServer

    @org.junit.Before
    fun startBackend() {
        backend = BackendServer.start(0)
    }

    @org.junit.After
    fun stopBackend() = backend.stop()
}
