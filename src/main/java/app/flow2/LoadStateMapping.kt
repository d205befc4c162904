/*
 * Helpers for a data store, a serialized file write and two contract payment calls. migrateVersion
 * fills caller-owned Ref holders with the stored value and its version. readSnapshotValue runs a
 * transform on a snapshot and writes the result back only if it changed. writeFile serializes into
 * a file, syncs it and closes it exactly once. The two payment functions build a request DTO, send
 * it through the repository's contract API and pass failed responses other than 302 to the session
 * provider.
 */
package app.flow2

import androidx.datastore.core.CorruptionException
import app.charging3.SetUtils
import app.contract.data.EngageContractRepository
import app.coroutines3.ScreenComposables
import app.ui.charging.TransformSnapshotLambda
import checkout.StartCreditCardVerification
import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.data.engagecontract.model.CreditCardVerificationForContractRequestDto
import com.bravara.lib.data.engagecontract.model.PaymentMethodForContractDto
import com.bravara.lib.data.engagecontract.model.PaymentMethodTypeDto
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import payment2.CreditCard
import payment2.CreditCardVerificationResponse
import payment2.PaymentMethod
import payment2.SepaDetails

object LoadStateMapping {
    // On a corrupt store the last read data is written back and its version taken instead.
    suspend fun migrateVersion(
        store: ManagedDataStore,
        data: Ref.ObjectRef<Any?>,
        version: Ref.IntRef,
    ) {
        // The value is stored in data.element before the version is read, so if reading the
        // version throws CorruptionException, the catch writes back the value that was just read.
        try {
            data.element = store.readStoredValue()
            val result = store.reader()
            version.element = (result.readVersion() as Number).toInt()
        } catch (e: CorruptionException) {
            val writeResult = store.writeValue(data.element, true)
            version.element = (writeResult as Number).toInt()
        }
    }

    suspend fun readSnapshotValue(
        store: ManagedDataStore,
        scope: CoroutineContext,
        block: suspend (Any?) -> Any?,
    ): Any? {
        val snapshot = store.readSnapshot(true)
        val newValue = withContext(scope, TransformSnapshotLambda(block, snapshot, null))
        // A null value counts as hash 0. If this hash differs from the one recorded in the
        // snapshot, the block changed the value in place.
        val currentHash = snapshot.value?.hashCode() ?: 0
        if (currentHash != snapshot.valueHash) {
            throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
        }
        // The result is written only if it is unequal to the snapshot value by equals, so a block
        // that returns an equal value causes no write.
        if (snapshot.value != newValue) {
            store.writeValue(newValue, true)
        }
        return newValue
    }

    suspend fun writeFile(holder: FileHandleHolder, data: Any?) {
        val file = holder.file
        // If the file cannot be opened because of a FileNotFoundException, the exception is
        // wrapped together with the file's parent directory.
        val stream = try {
            FileOutputStream(file)
        } catch (e: Exception) {
            if (e is FileNotFoundException) {
                throw SetUtils.wrapFileNotFound(file.parent, e)
            }
            throw e
        }
        // This flag records that the failure path has already closed the stream, so finally does
        // not close it a second time.
        var closed = false
        try {
            val writer = DataWriter(stream)
            holder.serializer.writeTo(data, writer)
            // Syncing the descriptor forces the written bytes to storage before the stream is
            // closed.
            stream.fd.sync()
        } catch (t: Throwable) {
            closed = true
            try {
                // The stream is closed with the original throwable and then rethrown. The inner
                // catch only handles Exceptions, so Errors pass through unwrapped.
                ScreenComposables.closeSafely(stream, t)
                throw t
            } catch (e: Exception) {
                if (e is FileNotFoundException) {
                    throw SetUtils.wrapFileNotFound(file.parent, e)
                }
                throw e
            }
        } finally {
            if (!closed) {
                try {
                    ScreenComposables.closeSafely(stream, null)
                } catch (e: Exception) {
                    if (e is FileNotFoundException) {
                        throw SetUtils.wrapFileNotFound(file.parent, e)
                    }
                    throw e
                }
            }
        }
    }

    suspend fun submitPaymentMethod(repo: EngageContractRepository, contractId: String, method: PaymentMethod) {
        val sender = repo.sessionProvider
        // A credit card sends only its type. SEPA also sends the IBAN and the account holder.
        val body = when (method) {
            is CreditCard -> {
                PaymentMethodForContractDto(PaymentMethodTypeDto.CREDIT_CARD)
            }
            is SepaDetails -> {
                PaymentMethodForContractDto(
                    PaymentMethodTypeDto.SEPA,
                    method.iban,
                    method.accountHolder
                )
            }
        }

        val raw = repo.contractApi.sendActivePaymentMethodForContract(contractId, body)
        // A 302 counts as success, so code 302 skips handleError while 404 reaches it.
        if (!raw.isSuccessful() && raw.code() != 302) {
            sender.handleError(raw)
        }
        // The body is read, but its value is not used.
        raw.body()
    }

    suspend fun startCreditCardVerification(
        repo: EngageContractRepository,
        contractId: String,
        request: StartCreditCardVerification,
    ): CreditCardVerificationResponse {
        val sender = repo.sessionProvider
        val input = CreditCardVerificationForContractRequestDto(
            request.pseudoCreditCardNumber
        )

        val raw = repo.contractApi.startCreditCardVerificationForContract(contractId, input)
        if (!raw.isSuccessful() && raw.code() != 302) {
            sender.handleError(raw)
        }
        // A missing body raises EmptyResponseException instead of returning a null URL.
        val body = raw.body() ?: throw DataError.EmptyResponseException
        val challengeUrl = body.challengeUrl
        return CreditCardVerificationResponse(challengeUrl)
    }
}
