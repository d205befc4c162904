/*
 * Writes SDK log messages to hourly text files in a configured directory. log queues each accepted
 * message on an unbounded channel, and one coroutine, started when the object is first used,
 * drains it and appends each message with a timestamp through a shared FileWriter while holding
 * setupLock. When the hour changes, updateFile deletes files older than 24 hours, creates the file
 * for the new hour and swaps the writer. initialize ties enable, disable and the target directory
 * to the shared store, and enable installs a crash handler that writes queued messages before
 * passing the crash on.
 */
package com.quatato.android.infrastructure.features.adminconfig

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.AdminConfigCode
import com.quatato.android.infrastructure.util.FileFactory
import com.quatato.android.infrastructure.util.FileWriterFactory
import com.quatato.android.logging.SDKLogger
import com.quatato.android.state.QuatatoState
import com.quatato.android.state.map
import com.quatato.sdk.logging.Components
import com.quatato.sdk.logging.Level
import com.quatato.sdk.state.FlowStore
import java.io.File
import java.io.FileWriter
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object SDKFileLogger : SDKLogger.BaseLogger() {
    /**
     * -1 never equals a real hour (0 to 23), so the first message after start or disable triggers
     * updateFile.
     */
    private var currentLogHour: Int = -1
    private var currentDay: Int = -1
    internal val store: FlowStore<QuatatoState> = OneInternalProvider.flowStore
    private val privateScope = CoroutineScope(OneInternalProvider.coroutineDispatchers.io + SupervisorJob())
    /**
     * With unlimited capacity, trySend in log never fails for lack of room.
     */
    private val channel = Channel<String>(Channel.UNLIMITED)
    /**
     * Guards file, fw and the hour field; the writer coroutine, enable, disable and the crash
     * handler all take it, and it is reentrant.
     */
    private val setupLock = ReentrantLock()
    private var file: File? = null
    internal var fileDirectory: File?=null
    private var filePrefixName = "Quatato_Log"
    private var directory: File? = null
    private var fw: FileWriter? = null
    /**
     * Holds the handler that was installed before this logger's, so the crash handler can pass
     * crashes on and disable can restore it.
     */
    private var defaultUEH: Thread.UncaughtExceptionHandler? = null

    private fun getCurrentHour(): Int {
        val cal: Calendar = Calendar.getInstance()
        return cal.get(Calendar.HOUR_OF_DAY)
    }

    private fun getCurrentDay(): Int {
        val cal: Calendar = Calendar.getInstance()
        return cal.get(Calendar.DAY_OF_MONTH)
    }

    private fun getCurrentFileName(): String {
        // For example, 14:xx on the 7th gives "Quatato_Log_7_14".
        return "$filePrefixName" + "_" + getCurrentDay() + "_" + getCurrentHour()
    }

    private val fileFactory: FileFactory
        get() = OneInternalProvider.fileFactory

    private val fileWriterFactory: FileWriterFactory
        get() = OneInternalProvider.fileWriterFactory

    /**
     * Saves the messages to a file.
     */
    private fun saveMessageToFile(msg: String) {
        // For example, if currentLogHour is 14 and a message arrives at 15:00, updateFile opens
        // the file for hour 15; a failure is logged and writing goes on with the current file and
        // writer.
        if(currentLogHour != getCurrentHour()) {
            try {
                updateFile()
            } catch (e: Exception) {
                OneInternalProvider.logger.log(AdminConfigCode.PERSIST_LOG_TO_FILE_FAILURE, e)
            }
        }

        file?.let { file ->
            val date = DateFormat.getDateTimeInstance().format(Date())
            try {
               // The writer is created here in append mode only if a file exists but no writer
               // does.
               if (fw == null) {
                   fw = fileWriterFactory.create(file, true)
               }
               // Nothing is flushed per line, so text stays buffered until flushBuffer, rotation,
               // the crash handler or disable.
               fw?.write("$date: $msg  \n")
                   ?: OneInternalProvider.logger.log(AdminConfigCode.LOG_FILE_WRITER_WAS_NULL, null, getCurrentFileName())
            } catch (e: Exception) {
                OneInternalProvider.logger.log(AdminConfigCode.PERSIST_LOG_TO_FILE_FAILURE, e)
            }
        } ?: OneInternalProvider.logger.log(AdminConfigCode.LOG_FILE_WAS_NULL, null, getCurrentFileName())
    }

    private fun updateFile(){
        deleteFilesOlderThan24Hours()
        val newName = getCurrentFileName()
        // The old writer, if there is one, gets an end marker and is closed before the new one
        // is opened.
        val shouldEndOldFirst = fw != null
        // file is cleared first, so a directory that has vanished leaves no file rather than the
        // previous hour's.
        directory?.let { directory ->
            file = null
            if (directory.exists() && directory.isDirectory) {
                file = fileFactory.create(directory, newName)
            }
        }
        // If no file was made, currentLogHour is left unchanged, so the next message tries to
        // rotate again.
        file?.let { file ->
            file.createNewFile()
            currentLogHour = getCurrentHour()
            currentDay = getCurrentDay()
            if(shouldEndOldFirst) {
                fw?.write("End of File")
                fw?.flush()
                fw?.close()
            }
            fw = fileWriterFactory.create(file, true)
        }
    }

    /**
     * hasNext suspends until a message arrives; it returns false only once the channel is closed,
     * and the loop then ends.
     */
    private val job = privateScope.launch() {
        if (isActive && !channel.isClosedForReceive) {
            var untilClosed = channel.iterator()
            while (true) {
                if (untilClosed.hasNext()) {
                    val msg = untilClosed.next()
                    setupLock.withLock { saveMessageToFile(msg) }
                } else {
                    if (!isActive || channel.isClosedForReceive) break
                    untilClosed = channel.iterator()
                }
            }
        }
    }

    /**
     * Creates the directory if it is missing and stores it for updateFile and the cleanup; a null
     * argument clears the stored directory.
     */
    internal fun getLogFileDirectory(directory: File?) {
        directory?.let {dir ->
            if(!dir.exists()){
                dir.mkdirs()
            }
        }
        SDKFileLogger.directory = directory
    }

    /**
     * Only the message text is queued; level, component and throwable are dropped, and the
     * timestamp is taken when the line is written.
     */
    override fun log(level: Level, component: Components, message: String, throwable: Throwable?) {
        if(canLog(level, component)) {
            if (!channel.trySend(message).isSuccess) {
                OneInternalProvider.logger.log(AdminConfigCode.ERROR_OFFERING_MESSAGE)
            }
        }
    }

    override fun canLog(level: Level, component: Components): Boolean {
        // Every level is accepted; only the FILELOGGING component is rejected.
        return component != Components.FILELOGGING
    }

    internal fun enable() {
        setupLock.withLock {
            try {
                getLogFileDirectory(fileDirectory)
                currentDay = getCurrentDay()
                // The earlier handler is saved only once, and only if its class name does not
                // contain this object's name, so repeated enable calls never chain the handler to
                // itself; with no handler set the check gives null, so nothing is saved.
                if (defaultUEH == null && (Thread.getDefaultUncaughtExceptionHandler()?.javaClass?.canonicalName?.contains(
                        SDKFileLogger::class.java.name) == false)
                ) {
                    defaultUEH = Thread.getDefaultUncaughtExceptionHandler()
                }
                // The new handler logs the crash, writes the queued messages to the file, and then
                // passes it on to the saved handler, if there is one.
                Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
                    try {
                        // The crash is queued and then drained here on the crashing thread, so it
                        // reaches the file even if the writer coroutine never runs again.
                        log(AdminConfigCode.UNHANDLED_EXCEPTION_THROWN, throwable)
                        setupLock.withLock {
                            while (true) {
                                val pending = channel.tryReceive().getOrNull() ?: break
                                saveMessageToFile(pending)
                            }
                            fw?.flush()
                        }
                    } finally {
                        // Runs even if writing fails, so the earlier handler always sees the
                        // crash.
                        defaultUEH?.uncaughtException(thread, throwable)
                    }
                }
                SDKLogger.addInternalLogger(this)
                // Sets currentLogHour, so the first queued message does not rotate again.
                updateFile()
            } catch (e: Exception) {
                OneInternalProvider.logger.log(AdminConfigCode.ENABLE_LOG_TO_FILE_LOGGER_ERROR, e)
            }
        }
    }

    private fun deleteFilesOlderThan24Hours() {
        // Any file in the directory, whatever its name, last modified more than 86,400,000 ms ago
        // is deleted; failed deletes are ignored.
        val twentyFourHours: Long = TimeUnit.HOURS.toMillis(24)
        val currentTime: Long = Date().time
        val thresholdTime: Long = currentTime - twentyFourHours
        directory?.listFiles()?.let { files ->
            val deletableFiles = files.filter { file ->
                file.lastModified() < thresholdTime
            }
            deletableFiles.forEach {
                it.delete()
            }
        }
    }

    fun disable() {
        setupLock.withLock {
            try {
                // Resetting the fields to -1 and null makes the next enable or message start a
                // fresh file.
                defaultUEH?.let { Thread.setDefaultUncaughtExceptionHandler(it) }
                fw?.close()
                fw = null
                currentDay = -1
                currentLogHour = -1
                file = null
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // In finally, so the logger is unregistered even if closing the writer throws.
                SDKLogger.removeInternalLogger(this)
            }
        }
    }
    fun flushBuffer(){
        // Flushes without taking setupLock.
        fw?.flush()
    }
    fun initialize() {
        // UNDISPATCHED starts the collector on the calling thread up to its first suspension,
        // rather than waiting for the io dispatcher.
        privateScope.launch (start = CoroutineStart.UNDISPATCHED){
            store.stateFlow.map(selectIsLoggingToFile).collect { shouldLog ->
                if(shouldLog) {
                    enable()
                } else {
                    disable()
                }
            }
        }
        privateScope.launch {
            // Storing fileDirectory lets a later enable use this directory.
            store.stateFlow.map(selectLoggingFileDirectory).collect{ dir ->
                fileDirectory = dir
                getLogFileDirectory(dir)
            }
        }
    }
}
