package app.auth

import backendstub.BackendServer
import java.net.ServerSocket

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
}
