/*
 * Copies SDK log messages into hourly text files while the admin config has file logging switched
 * on. initialize starts three coroutines on a lazily built IO scope: one follows the store's
 * logging flag and calls enable or disable, one follows the configured directory, and one drains
 * the shared message flow into the current file. log only pushes messages onto that flow with
 * tryEmit, so callers never block on file work, and all file work runs under the shared mutex.
 * destroy disables, cancels the scope and clears the flow, directory and path, so initialize has
 * to be called again before logging resumes.
 */
package com.zalbetia.mxo.internal.designtime.adminconfig

import com.zalbetia.mxo.internal.Destroyable
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.adminconfig.state.selectIsLoggingToFile
import com.zalbetia.mxo.internal.designtime.adminconfig.state.selectLoggingFileDirectory
import com.zalbetia.mxo.internal.io.FileFactory
import com.zalbetia.mxo.internal.io.FileWriterFactory
import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.logging.LoggerSDK
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAdminConfig
import java.io.File
import java.io.FileWriter
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object AdminConfigFileLogger : LoggerSDK.BaseLogger(), Destroyable {

    private val filePrefixName = "MXO_Log"
    /**
     * 24 hours is 86,400,000 ms; clean deletes files whose last-modified time is older than now
     * minus this.
     */
    private val twentyFourHoursInMillis: Long = 24.toDuration(DurationUnit.HOURS).inWholeMilliseconds

    /**
     * Read lock for the fast lookup, write lock for lazy creation in getScope and for the reset in
     * destroy.
     */
    internal val scopeLock: ReentrantReadWriteLock = ReentrantReadWriteLock()
    internal var _scope: CoroutineScope? = null

    internal val flowLock: ReentrantReadWriteLock = ReentrantReadWriteLock()
    internal var _messageFlow: MutableSharedFlow<String>? = null

    /**
     * Serialises enable/disable, directory switches, file rotation and writes across the three
     * coroutines; destroy also takes it, so teardown cannot overlap a write.
     */
    internal val mutex = Mutex()

    /**
     * Empty means no file is open, so the first updateFile always opens one.
     */
    internal var currentFilePath: String = ""

    internal var directoryJob: Job? = null
    internal var enabledJob: Job? = null
    internal var messageJob: Job? = null

    /**
     * Handler that was installed before enable; the handler set in enable forwards to it after
     * logging.
     */
    private var defaultUEH: Thread.UncaughtExceptionHandler? = null

    private var fileWriter: FileWriter? = null
    internal var directory: File? = null
    internal val enabled = AtomicBoolean(false)

    internal fun getLogger(): Logger {
        return ServiceLocator.getInstance()?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
    }

    internal fun getStore(): FlowStore<QuatatoState> =
        ServiceLocator.getInstance()?.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState>
            ?: FlowStore.EMPTY_STORE

    private fun getFileFactory(): FileFactory {
        return ServiceLocator.getInstance()?.locate(ServiceLocatorKeyCommon.COMMON_FILE_FACTORY) as? FileFactory
            ?: FileFactory.Companion
    }

    private fun getFileWriterFactory(): FileWriterFactory {
        return ServiceLocator.getInstance()
            ?.locate(ServiceLocatorKeyCommon.COMMON_FILE_WRITER_FACTORY) as? FileWriterFactory
            ?: FileWriterFactory.Companion
    }

    private fun getScope(): CoroutineScope {
        // Double-checked: if the read finds nothing, _scope is checked again under the write lock
        // because another thread may have created it between the two locks.
        return scopeLock.read { _scope } ?: scopeLock.write {
            var s = _scope
            if (s == null) {
                val dispatchers = ServiceLocator.getInstance()
                    ?.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                    ?: CoroutineDispatchers.Companion
                s = CoroutineScope(dispatchers.io)
                _scope = s
            }
            s
        }
    }

    internal fun getMessageFlow(): SharedFlow<String> {
        return flowLock.read { _messageFlow } ?: flowLock.write {
            var m = _messageFlow
            if (m == null) {
                // The 1000-slot buffer lets tryEmit in log succeed without suspending while the
                // collector is behind; once it is full, tryEmit returns false and
                // ERROR_OFFERING_MESSAGE is logged instead.
                m = MutableSharedFlow(extraBufferCapacity = 1000)
                _messageFlow = m
            }
            m
        }
    }

    // Runs the block, logging anything it throws.
    private inline fun maybe(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            getLogger().log(SystemCodeAdminConfig.UNHANDLED_EXCEPTION_THROWN, e)
        }
    }

    internal fun saveMessageToFile(message: String) {
        // The field is copied to a local, so the null check and the writes use the same writer.
        val fileWriter = fileWriter
        if (fileWriter == null) {
            getLogger().log(SystemCodeAdminConfig.LOG_FILE_WRITER_WAS_NULL, null, currentFilePath)
            return
        }
        try {
            // Each line gets a default-locale date-time prefix, and flush runs after every message
            // so the file stays current; write errors are logged, not thrown.
            val date = DateFormat.getDateTimeInstance().format(Date())
            fileWriter.write("$date: $message \n")
            fileWriter.flush()
        } catch (exception: Exception) {
            getLogger().log(SystemCodeAdminConfig.PERSIST_LOG_TO_FILE_FAILURE, exception)
        }
    }

    private fun finish(writer: FileWriter?) {
        // Appends an end marker before closing; with a null writer all three calls are skipped.
        writer?.write("End of File")
        writer?.flush()
        writer?.close()
    }

    internal fun updateFile() {
        val directory = directory
        if (directory == null) {
            getLogger().log(SystemCodeAdminConfig.LOG_FILE_DIRECTORY_ERROR)
            return
        }

        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                getLogger().log(SystemCodeAdminConfig.LOG_FILE_DIRECTORY_ERROR)
                return
            }
        }

        // The name uses the day of the month and the hour, so on day 7 at 14:xx it is
        // MXO_Log_7_14. Within one hour the path is unchanged and nothing happens; when the hour
        // changes, old files are pruned, the previous writer is finished and a new one opened.
        var fileName = "${filePrefixName}_${getCurrentDay()}_${getCurrentHour()}"
        val file = getFileFactory().create(directory, fileName)
        if (this.currentFilePath != file.absolutePath) {
            clean(directory)
            finish(fileWriter)
            fileWriter = null
            file.createNewFile()
            // The writer is opened in append mode, so reopening an existing file keeps its
            // contents.
            fileWriter = getFileWriterFactory().create(file, true)
            currentFilePath = file.absolutePath
        }
    }

    private fun getCurrentDay(): Int {
        return Calendar.getInstance()[Calendar.DAY_OF_MONTH]
    }

    private fun getCurrentHour(): Int {
        return Calendar.getInstance()[Calendar.HOUR_OF_DAY]
    }

    internal fun clean(path: File?, deleteAll: Boolean = false) {
        if (path == null) return

        val currentDate = Date().time
        val twentyFourHoursAgo = currentDate - twentyFourHoursInMillis
        // listFiles gives null when the path is not a readable directory, which ends the call.
        // Only direct children are touched, and File.delete returns false without throwing on a
        // non-empty subdirectory.
        val listOfFiles = path.listFiles() ?: return
        // deleteAll is used when the configured directory changes, wiping the old one; otherwise
        // only files older than 24 hours go.
        if (deleteAll) {
            listOfFiles.forEach {
                it.delete()
            }
        } else {
            listOfFiles.filter {
                it.lastModified() < twentyFourHoursAgo
            }.forEach {
                it.delete()
            }
        }
    }

    internal fun enable() {
        try {
            // The current handler is saved once, and not when its class name contains this
            // object's class name or is null, so the handler set below is not saved as the
            // previous one.
            if (defaultUEH == null && Thread.getDefaultUncaughtExceptionHandler() != null) {
                val uncaughtExceptionHandlerCanonicalName =
                    Thread.getDefaultUncaughtExceptionHandler()?.javaClass?.canonicalName
                val loggerName = this::class.java.name

                if (uncaughtExceptionHandlerCanonicalName != null &&
                    !uncaughtExceptionHandlerCanonicalName.contains(loggerName)
                ) {
                    defaultUEH = Thread.getDefaultUncaughtExceptionHandler()
                }
            }

            // Logs the crash through this logger, then passes it to the saved handler, if any. Any
            // failure while enabling falls back to disable.
            Thread.setDefaultUncaughtExceptionHandler { t, e ->
                log(SystemCodeAdminConfig.UNHANDLED_EXCEPTION_THROWN, e)
                defaultUEH?.uncaughtException(t, e)
            }
            LoggerSDK.addInternalLogger(this)
            enabled.set(true)
        } catch (e: Exception) {
            getLogger().log(SystemCodeAdminConfig.ENABLE_LOG_TO_FILE_LOGGER_ERROR, e)
            disable()
        }
    }

    internal fun disable() {
        // Cleared first so the message collector stops writing before the writer is closed.
        enabled.set(false)
        try {
            defaultUEH?.let {
                Thread.setDefaultUncaughtExceptionHandler(it)
            }
            finish(fileWriter)
            fileWriter = null
        } catch (e: Exception) {
            getLogger().log(SystemCodeAdminConfig.UNHANDLED_EXCEPTION_THROWN, e)
        } finally {
            // Removal from LoggerSDK happens in finally, so it runs even when closing the file
            // throws.
            LoggerSDK.removeInternalLogger(this)
        }
    }

    override fun canLog(level: Level, component: Components): Boolean {
        // Messages tagged FILELOGGING are never accepted, and nothing is accepted while disabled.
        return component != Components.FILELOGGING && enabled.get()
    }

    @Suppress("TooGenericExceptionCaught")
    override fun log(level: Level, component: Components, message: String, e: Throwable?) {
        try {
            if (canLog(level, component)) {
                // Reads the field instead of calling getMessageFlow, so before initialize or after
                // destroy messages are dropped without creating a flow.
                val flow = _messageFlow
                if (flow != null) {
                    if (!flow.tryEmit(message)) {
                        getLogger().log(SystemCodeAdminConfig.ERROR_OFFERING_MESSAGE)
                    }
                }
            }
        } catch (e: Throwable) {
            getLogger().log(SystemCodeAdminConfig.UNHANDLED_EXCEPTION_THROWN, e)
        }
    }

    override fun destroy() {
        // runBlocking is needed because withLock suspends; disable runs first, outside the mutex.
        runBlocking {
            disable()
            mutex.withLock {
                maybe {
                    scopeLock.write {
                        // Cancelling the scope stops all three jobs, which is why their references
                        // are simply dropped.
                        _scope?.cancel()
                        _scope = null
                        directoryJob = null
                        enabledJob = null
                        messageJob = null
                    }
                }

                maybe {
                    flowLock.write {
                        _messageFlow = null
                    }
                }

                directory = null
                currentFilePath = ""
            }
        }
    }

    fun initialize() {
        // Collects queued messages; each one may rotate the file before it is written.
        messageJob = getScope().launch {
            getMessageFlow().collect {
                try {
                    mutex.withLock {
                        // Checked inside the lock, so messages still queued when logging is turned
                        // off are dropped rather than written.
                        if (enabled.get()) {
                            updateFile()
                            saveMessageToFile(it)
                        }
                    }
                } catch (e: Exception) {
                    getLogger().log(SystemCodeAdminConfig.UNHANDLED_EXCEPTION_THROWN, e)
                }
            }
        }
        // UNDISPATCHED starts collecting the store on the calling thread before initialize
        // returns, instead of waiting for the IO dispatcher.
        enabledJob = getScope().launch(start = CoroutineStart.UNDISPATCHED) {
            getStore().stateFlow.map { state ->
                selectIsLoggingToFile.invoke(state)
            }.collect { isLogging ->
                mutex.withLock {
                    try {
                        if (isLogging) {
                            // updateFile right after enable opens the file before the next message
                            // arrives.
                            enable()
                            updateFile()
                        } else {
                            disable()
                        }
                    } catch (e: Exception) {
                        getLogger().log(SystemCodeAdminConfig.UNHANDLED_EXCEPTION_THROWN, e)
                    }
                }
            }
        }

        directoryJob = getScope().launch {
            getStore().stateFlow.map { state ->
                selectLoggingFileDirectory.invoke(state)
            }.collect { directory ->
                maybe {
                    mutex.withLock {
                        // On a change, the old directory's contents and then the directory itself
                        // are deleted before the new one is adopted. A file in the new directory
                        // is opened now only while enabled; otherwise the next updateFile opens
                        // it.
                        if (this@AdminConfigFileLogger.directory == null ||
                            this@AdminConfigFileLogger.directory != directory
                        ) {
                            this@AdminConfigFileLogger.directory?.let {
                                clean(it, true)
                            }
                            this@AdminConfigFileLogger.directory?.delete()
                            this@AdminConfigFileLogger.directory = directory
                            if (enabled.get()) {
                                updateFile()
                            }
                        }
                    }
                }
            }
        }
    }
}
