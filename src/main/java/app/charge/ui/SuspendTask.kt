/*
 * SuspendTask is one suspend function object whose invoke picks one of 27 private operations by
 * lambdaId and runs it against owner and argument. Each operation casts those two values to the
 * types it needs, so a caller must pair an id with matching objects or the cast throws
 * ClassCastException. The operations cover drag and anchor settling, chunked batch imports, store
 * and file reads, repository calls, cold flows, database transactions and connections, floating
 * toolbar and menu sessions, and fetching a device auth token. The task keeps no state of its own
 * beyond the three constructor values.
 */
package app.charge.ui

import accounts.AccountLookup
import accounts.AccountRecord
import airship.DeviceTokenClient
import airship.ListProcessor
import anchors.AnchorRunner
import anchors.AnchorsReader
import android.net.Uri
import android.os.Looper
import android.view.ActionMode
import androidx.car.app.utils.b_2
import androidx.coordinatorlayout.widget.i_2
import androidx.lifecycle.m1_2
import batching.ChunkRunner
import caching.CachedValue
import callbacks.StatementLambda
import clock.Clock
import com.bravara.lib.data.commons.base.exceptions.DataError.EmptyResponseException
import com.bravara.lib.data.profiles.model.ProfileDto
import com.urbanairship.http.RequestException
import common.RepositoryHolder
import connections.ConnectionTask
import contextmenu.MenuHost
import contextmenu.MenuRequest
import contextmenu.MenuSession
import contracts.ContractsRepository
import database.Database
import dbutil.DatabaseCalls
import entries.EntryRepository
import failures.StorageFailures
import functions.DragBlock
import geocache.GeoHashDao
import charging.cache.GeoHashEntity
import geohash.GeoHashReducer
import geosync.GeoCacheSync
import handlers.ImportListTask
import http.AuthToken
import http.ChannelAuth
import http.Request
import http.RequestResult
import inserts.ReplaceAllLambda
import app.legaldocument.LegalDocumentRepository
import model.Entry
import parsers.TokenResponseParser
import parsing.SettingsParser
import profiles.ProfilesRepository
import queries.Query
import queries.QueryHandler
import queuelambdas.ImportBatchTask
import queues.ChannelIdLookup
import queues.ImportQueue
import responses.ResponseHandler
import runnables.HideToolbarRunnable
import stations.StationImporter
import steps.SuspendStep
import storage.ChannelFlowBody
import storage.FileSource
import storage.ReadFailure
import storage.StoreImpl
import storage.StoreState
import tasks.BatchItemTask
import tasks.DragBlockTask
import tasks.EntryFlowBody
import tasks.EntryListFlowBody
import toolbar.FloatingToolbar
import toolbar.ToolbarAction
import toolbar.ToolbarActionModeCallback
import toolbar.ToolbarCallback
import toolbar.ToolbarSession
import uploads.UploadRequest
import uploads.UploadService
import usecases.LoadEntriesUseCase
import usecases.LoadEntryUseCase
import usecases.ObserveEntryUseCase
import usecases.RemoveEntryUseCase
import usecases.SubmitEntryUseCase
import usecases.UpdateEntryUseCase
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlin.math.abs
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow

/**
 * Suspending task that runs one of several operations, selected by [lambdaId],
 * on the given [owner] and [argument].
 */
class SuspendTask(
    val owner: Any?,
    val argument: Any?,
    val lambdaId: Int,
) : suspend () -> Any? {

    /**
     * Leaves owner null, so it only suits ids whose operation reads just argument: 2, 3, 4, 12, 22
     * and 26.
     */
    constructor(argument: Any?, lambdaId: Int) : this(null, argument, lambdaId)

    /**
     * The database becomes owner and the block becomes argument, so case 18 runs the block inside
     * a transaction on that database.
     */
    constructor(block: suspend () -> Any?, database: Database) : this(database, block, 18)

    /**
     * Binds the drag state and drag block to case 23, which settles on an anchor after the drag
     * finishes.
     */
    constructor(state: AnchorDragState, block: DragBlock) : this(state, block, 23)

    override suspend fun invoke(): Any? {
        // Any id outside 0 to 25, including negative ids, falls through to runCaseTwentySix.
        return when (lambdaId) {
            0 -> runCaseZero()
            1 -> runCaseOne()
            2 -> runCaseTwo()
            3 -> runCaseThree()
            4 -> runCaseFour()
            5 -> runCaseFive()
            6 -> runCaseSix()
            7 -> runCaseSeven()
            8 -> runCaseEight()
            9 -> runCaseNine()
            10 -> runCaseTen()
            11 -> runCaseEleven()
            12 -> runCaseTwelve()
            13 -> runCaseThirteen()
            14 -> runCaseFourteen()
            15 -> runCaseFifteen()
            16 -> runCaseSixteen()
            17 -> runCaseSeventeen()
            18 -> runCaseEighteen()
            19 -> runCaseNineteen()
            20 -> runCaseTwenty()
            21 -> runCaseTwentyOne()
            22 -> runCaseTwentyTwo()
            23 -> runCaseTwentyThree()
            24 -> runCaseTwentyFour()
            25 -> runCaseTwentyFive()
            else -> runCaseTwentySix()
        }
    }

    private suspend fun runCaseZero(): Any? {
        val state = owner as AnchorDragState
        // Starts the drag with a reader over the state and a task holding the drag block, then
        // returns Unit once that call returns.
        DragRunner.launchWithInputs(
            AnchorStateReader(state, 3),
            DragBlockTask(argument as DragBlock, state, null, 5),
        )
        return Unit
    }

    private suspend fun runCaseOne(): Any? {
        val processor = owner as ListProcessor
        val list = argument as List<*>
        // Passes the whole list and a task bound to the processor and list to the shared chunk
        // runner, which decides how the list is split.
        ChunkRunner.shared.runInChunks(list, BatchItemTask(processor, list, null, 11))
        return Unit
    }

    private suspend fun runCaseTwo(): Any? {
        val store = argument as StoreImpl
        // Every Throwable, CancellationException included, becomes a ReadFailure carrying the
        // coordinator's current version, so the caller always gets a state paired with true
        // instead of an exception.
        val state: StoreState = try {
            StoreImpl.readState(store, true)
        } catch (throwable: Throwable) {
            ReadFailure(store.coordinator().currentVersion(), throwable)
        }
        return Pair(state, true)
    }

    private suspend fun runCaseThree(): Any? {
        val source = argument as FileSource
        try {
            // use closes the stream whether readFrom returns or throws; exceptions other than
            // FileNotFoundException from this first read propagate unchanged.
            return FileInputStream(source.file).use { stream ->
                source.serializer.readFrom(stream)
            }
        } catch (e: FileNotFoundException) {
            val file = source.file
            val serializer = source.serializer
            // If the file exists at this check, it is read once more. A second
            // FileNotFoundException is rethrown as a missing-file failure naming the parent
            // directory, and any other exception is rethrown as is. A file that does not exist
            // yields the serializer's default value.
            if (file.exists()) {
                try {
                    return FileInputStream(source.file).use { stream ->
                        serializer.readFrom(stream)
                    }
                } catch (e: Exception) {
                    throw if (e is FileNotFoundException) {
                        StorageFailures.missingFile(source.file.parent, e)
                    } else {
                        e
                    }
                }
            }
            return serializer.defaultValue
        }
    }

    private suspend fun runCaseFour(): Any? {
        val repository = argument as ProfilesRepository
        val handler = repository.responseHandler
        val response = repository.api.fetchProfiles()
        // The body is passed with false to bodyOrDefault; a null result stays null rather than
        // becoming an empty list, and each DTO is mapped to its domain form.
        val profiles = handler.bodyOrDefault(response, false) as List<ProfileDto>?
        return profiles?.map { profileDto -> profileDto.toDomain() }
    }

    private suspend fun runCaseFive(): Any? {
        val repository = (owner as ObserveEntryUseCase).repository
        val id = argument as String
        // Returns the channel flow without collecting it; since the flow is cold, the DAO is only
        // queried once a collector subscribes.
        return channelFlow(ChannelFlowBody(repository.dao, id, null, 3))
    }

    private suspend fun runCaseSix(): Any? {
        val repository = (owner as LoadEntryUseCase).repository
        val id = argument as String
        // Returns a cold flow; the body runs against the DAO for this id on each collection.
        return flow(EntryFlowBody(repository.dao, id, null))
    }

    private suspend fun runCaseSeven(): Any? {
        // The owner's repository is cast to EntryRepository, so a holder with any other repository
        // type fails here.
        val repository = (owner as RepositoryHolder).repository as EntryRepository
        val id = argument as String
        return repository.dao.find(id)
    }

    private suspend fun runCaseEight(): Any? {
        val repository = (owner as SubmitEntryUseCase).repository
        val entry = argument as Entry
        return repository.submit(entry)
    }

    private suspend fun runCaseNine(): Any? {
        val repository = (owner as UpdateEntryUseCase).repository
        val entry = argument as Entry
        return repository.update(entry)
    }

    private suspend fun runCaseTen(): Any? {
        val repository = (owner as RemoveEntryUseCase).repository
        val entry = argument as Entry
        return repository.remove(entry)
    }

    private suspend fun runCaseEleven(): Any? {
        val repository = (owner as LoadEntriesUseCase).repository
        val entries = argument as ArrayList<*>
        // Like case six, this returns an uncollected flow, here over the given list of entries.
        return flow(EntryListFlowBody(repository.dao, entries, null, 19))
    }

    private suspend fun runCaseTwelve(): Any? {
        val sync = argument as GeoCacheSync
        val dao = sync.dao as GeoHashDao
        // Reads the stored geohash rows through the suspending database call before any write
        // happens.
        val hashes = DatabaseCalls.performSuspending(
            dao.database,
            true,
            false,
            StatementLambda(12),
        ) as List<GeoHashEntity>
        // Fails when the sync has no reducer.
        sync.reducer as GeoHashReducer
        // With no rows the replacement list is empty. Otherwise rows are sorted with the
        // comparator and distinctBy keeps the first row per hash in that order; for hashes u4, u4
        // and u4p this leaves two rows, the longest length is 3, and both are passed to
        // trimToLength with 3.
        val entities: List<*> = if (hashes.isEmpty()) {
            emptyList<GeoHashEntity>()
        } else {
            val distinct = hashes.sortedWith(i_2(20)).distinctBy { it.hash }
            val longest = distinct.maxBy { it.hash.length }
            GeoHashReducer.trimToLength(longest.hash.length, distinct)
        }
        // This statement runs first, and the replace-all write of the computed entities follows it
        // as a blocking call on the same database.
        DatabaseCalls.performSuspending(dao.database, false, true, StatementLambda(11))
        DatabaseCalls.performBlocking(dao.database, false, true, ReplaceAllLambda(26, dao, entities))
        return Unit
    }

    private suspend fun runCaseThirteen(): Any? {
        val importer = owner as StationImporter
        val list = argument as List<*>
        // Hands the whole list to the importer's static import routine and returns Unit when it
        // finishes.
        StationImporter.importAll(importer, list)
        return Unit
    }

    private suspend fun runCaseFourteen(): Any? {
        val toolbar = owner as FloatingToolbar
        val tracker = toolbar.tracker
        val view = toolbar.view
        val session = ToolbarSession()
        val request = argument as MenuRequest
        // Both actions are built for the same toolbar and request, with indices 0 and 1; the
        // customizer may swap in another callback, and a null result keeps the default.
        var callback = ToolbarCallback(
            session,
            ToolbarAction(toolbar, request, 0),
            ToolbarAction(toolbar, request, 1),
            view,
        )
        val customizer = toolbar.callbackCustomizer
        if (customizer != null) {
            val customized = customizer.invoke(callback) as ToolbarCallback?
            if (customized != null) {
                callback = customized
            }
        }
        // Off the view's looper thread the show step is posted to the view; on that thread the
        // floating action mode starts directly. If startActionMode returns null the method returns
        // before the try, so the cleanup in finally is not run.
        if (Looper.myLooper() != view.handler?.looper) {
            // The runnable is created for this call and cached on the toolbar, so the same instance
            // can later be passed to removeCallbacks.
            val showRunnable = b_2(toolbar, 15, callback, session)
            toolbar.showRunnable = showRunnable
            view.post(showRunnable)
        } else {
            val mode = view.startActionMode(
                ToolbarActionModeCallback(callback),
                ActionMode.TYPE_FLOATING
            ) ?: return Unit
            toolbar.actionMode = mode
        }
        try {
            // Suspends until the session's closed channel delivers a value; cancellation while
            // waiting also goes through finally.
            session.closed.receive()
        } finally {
            tracker.clear()
            if (Looper.myLooper() != view.handler?.looper) {
                // The hide runnable is created once, stored on the toolbar, and reused by later
                // calls.
                var hideRunnable = toolbar.hideRunnable
                if (hideRunnable == null) {
                    hideRunnable = HideToolbarRunnable(toolbar, 20)
                    toolbar.hideRunnable = hideRunnable
                }
                view.post(hideRunnable)
            } else {
                toolbar.actionMode?.finish()
            }
            val showRunnable = toolbar.showRunnable
            // Removes the posted show runnable in case it has not run yet, so the toolbar is not
            // shown after the session ended.
            if (showRunnable != null) {
                view.removeCallbacks(showRunnable)
            }
            toolbar.actionMode = null
        }
        return Unit
    }

    private suspend fun runCaseFifteen(): Any? {
        val session = argument as MenuSession
        val activeSession = (owner as MenuHost).activeSession
        try {
            // The session is published as active only while waiting for it to close, and finally
            // resets it to null on close, failure or cancellation.
            activeSession.value = session
            session.closed.receive()
        } finally {
            activeSession.value = null
        }
        return Unit
    }

    private suspend fun runCaseSixteen(): Any? {
        val queue = owner as ImportQueue
        val list = argument as ArrayList<*>
        ChunkRunner.shared.runInChunks(list, ImportBatchTask(queue, list, null, 7))
        return Unit
    }

    private suspend fun runCaseSeventeen(): Any? {
        val queue = owner as ImportQueue
        val list = argument as List<*>
        ChunkRunner.shared.runInChunks(list, ImportListTask(queue, list, null, 1))
        return Unit
    }

    private suspend fun runCaseEighteen(): Any? {
        val database = owner as Database
        // setTransactionSuccessful is reached only when the block returns normally; endTransaction
        // always runs, so an exception leaves the transaction unmarked.
        database.beginTransaction()
        try {
            val result = (argument as suspend () -> Any?).invoke()
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }

    private suspend fun runCaseNineteen(): Any? {
        val service = owner as UploadService
        val request = argument as UploadRequest
        UploadService.upload(service, request)
        return Unit
    }

    private suspend fun runCaseTwenty(): Any? {
        val channelId = argument as String
        val provider = owner as m1_2
        // A null or different current channel id returns a failure at once, with no cached token
        // lookup and no request.
        val currentChannelId = (provider.d as ChannelIdLookup).invoke() as String?
        if (currentChannelId == null || channelId != currentChannelId) {
            return Result.failure<String>(RequestException("Channel mismatch."))
        }
        // A cached token is reused only when it belongs to this channel. With expiration at 100000
        // ms, a time of 70000 reuses it, while 70001 falls through to a fresh fetch.
        val cached = (provider.e as CachedValue).get() as AuthToken?
        val cachedToken = if (cached != null && channelId == cached.identifier) {
            // Fails when the provider has no clock.
            provider.c as Clock
            // Reuse the token only while it stays valid for at least 30 more seconds.
            if (System.currentTimeMillis() <= cached.expiration - 30000) {
                cached.token
            } else {
                null
            }
        } else {
            null
        }
        if (cachedToken != null) {
            return Result.success(cachedToken)
        }
        val client = provider.b as DeviceTokenClient
        val urlBuilder = client.urls.deviceUrl()
        urlBuilder.appendEncodedPath("api/auth/device")
        val uri: Uri = urlBuilder.build()
        // The time is taken before the request and handed to the parser together with the channel
        // id.
        val requestTime = System.currentTimeMillis()
        val request = Request(
            uri,
            "GET",
            ChannelAuth(currentChannelId),
            null,
            null,
            56
        )
        val response = client.session.execute(
            request,
            TokenResponseParser(requestTime, currentChannelId)
        ) as RequestResult
        val value = response.value
        return if (response.isSuccessful() && value != null) {
            val cache = provider.e as CachedValue
            val authToken = value as AuthToken
            val expiration = authToken.expiration
            // Value and expiration are written together under the cache lock so they change as one
            // pair.
            synchronized(cache.lock) {
                cache.value = value
                cache.expiration = expiration
            }
            Result.success(authToken.token)
        } else {
            // Both an unsuccessful response and a successful one with no value end here, with the
            // status in the message.
            Result.failure<String>(RequestException("Failed to fetch token: ${response.status}"))
        }
    }

    private suspend fun runCaseTwentyOne(): Any? {
        val block = (owner as QueryHandler).block
        val query = argument as Query
        // Runs the handler's block on the query and returns its result unchanged.
        return block.invoke(query)
    }

    private suspend fun runCaseTwentyTwo(): Any? {
        val repository = argument as LegalDocumentRepository
        val errorHandler = repository.errorHandler
        val response = repository.api.getDocuments()
        // A 302 response counts as acceptable here even though it is not successful; any other
        // failure goes to the error handler.
        if (!response.isSuccessful && response.code() != 302) {
            // raise never returns.
            errorHandler.throwApiError(response)
        }
        // A missing body throws EmptyResponseException instead of returning null.
        val body = response.body() ?: throw EmptyResponseException
        return body.toDomain()
    }

    private suspend fun runCaseTwentyThree(): Any? {
        val state = owner as AnchorDragState
        // The drag runs with the anchors first; settling below happens only after that call
        // returns.
        AnchorRunner.launchWithAnchors(
            AnchorsReader(state, 2),
            SuspendStep(state, null, argument as DragBlock),
        )
        val anchors = state.anchors()
        val offset = state.offsetState
        // Anchors are read again after the drag, and the anchor closest to the current offset is
        // chosen.
        val closest = anchors.closestAnchor(offset.read())
        if (closest != null) {
            val position = state.anchors().positionOf(closest)
            // Settles only within 0.5 of the anchor's position and when confirmChange approves it.
            // An offset of 99.7 against an anchor at 100 differs by 0.3 and settles, while 99.4
            // differs by 0.6 and does not.
            if (abs(offset.read() - position) < 0.5f && state.confirmChange.invoke(closest) as Boolean) {
                state.currentValueState.value = closest
                state.onSettled(closest)
            }
        }
        return Unit
    }

    private suspend fun runCaseTwentyFour(): Any? {
        val database = owner as Database
        val block = argument as Function1<*, *>
        // Opens a connection with false and runs the block through a task bound to this database,
        // returning its result.
        return database.useConnection(false, ConnectionTask(database, null, block, 0))
    }

    private suspend fun runCaseTwentyFive(): Any? {
        val store = (owner as AccountLookup).store
        val name = argument as String
        // A name with no record passes null settings to the parser, whose value is returned.
        val record = store.find(name) as AccountRecord?
        return SettingsParser.parse(record?.settings).value
    }

    private suspend fun runCaseTwentySix(): Any? {
        val repository = argument as ContractsRepository
        val handler = repository.responseHandler
        val response = repository.api.revokeTermination()
        // The response goes to requireSuccess, and Unit is returned once that call returns.
        ResponseHandler.requireSuccess(handler, response)
        return Unit
    }
}
