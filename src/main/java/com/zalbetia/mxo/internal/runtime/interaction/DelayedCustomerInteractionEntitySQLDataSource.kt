/*
 * Keeps delayed customer interaction entities in the "delayed_interactions" SQLite table. Rows are
 * turned into entities with toEntity, and entities into column values with toContentValues, both
 * using the shared Json instance. A newly inserted entity takes its id from the row id that insert
 * returns; retrieve and delete later use that id as their key. updatePlaceHolders rewrites rows
 * that still hold placeholder tokens for site key, touchpoint or thinstance. Every public method
 * catches any Throwable, logs it and returns it as an MXOResult.Failure instead of throwing.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.provider.BaseColumns
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.Thinstance
import com.zalbetia.mxo.internal.configuration.Touchpoint
import com.zalbetia.mxo.internal.constants.DelayedCustomerInteractionSQLConstantDeclarationsKt.getDELAYED_CUSTOMER_INTERACTION_SQL_TABLE_COLUMNS
import com.zalbetia.mxo.internal.data.sql.toSequence
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.systemcodes.SystemCodeDatabase
import com.zalbetia.mxo.internal.systemcodes.SystemCodeDelayedInteraction
import com.zalbetia.mxo.internal.toMxoException
import kotlinx.serialization.json.Json

internal class DelayedCustomerInteractionEntitySQLDataSource(
    private val quatatoDatabase: SQLiteDatabase,
    private val jsonFormat: Json,
    private val logger: Logger
) : DelayedCustomerInteractionEntityDataSource {

    override suspend fun delete(key: DelayedCustomerInteractionEntityDataSourceKey): MXOResult<Boolean, MXOException> {
        return try {
            val rowsDeleted = quatatoDatabase.delete(
                "delayed_interactions",
                "${BaseColumns._ID} = ?",
                arrayOf(key.toStringOrNull())
            )
            // Success is true only when exactly one row matched. An id with no matching row gives
            // Success(false), not a Failure.
            MXOResult.Success(rowsDeleted == 1)
        } catch (throwable: Throwable) {
            logger.error(throwable)
            MXOResult.Failure(throwable.toMxoException())
        }
    }

    override suspend fun retrieve(
        key: DelayedCustomerInteractionEntityDataSourceKey
    ): MXOResult<DelayedCustomerInteractionEntity?, MXOException> {
        return try {
            val id = key.toLongOrNull()
            // Ids come from SQLite row ids, so a null, non-numeric or zero id returns
            // Success(null) without querying. For example, EMPTY or "abc" both give null.
            if (id == null || id == 0L) {
                MXOResult.Success(null)
            } else {
                // first() throws when no row has this id. That exception lands in the catch below,
                // so a numeric id with no matching row yields a Failure rather than Success(null).
                val result = quatatoDatabase.query(
                    "delayed_interactions",
                    getDELAYED_CUSTOMER_INTERACTION_SQL_TABLE_COLUMNS(),
                    "${BaseColumns._ID} = ?",
                    arrayOf(id.toString()),
                    null,
                    null,
                    null
                ).use { cursor ->
                    cursor.toSequence()
                        .map { it.toEntity(jsonFormat) }
                        .first()
                }
                MXOResult.Success(result)
            }
        } catch (throwable: Throwable) {
            logger.error(throwable)
            MXOResult.Failure(throwable.toMxoException())
        }
    }

    override suspend fun retrieveAll(
        key: DelayedCustomerInteractionEntityDataSourceKey?
    ): MXOResult<List<DelayedCustomerInteractionEntity>, MXOException> {
        return try {
            // There is no selection or ordering, so every row comes back in whatever order SQLite
            // returns it. An empty table gives an empty list. The key parameter is not used.
            val results = quatatoDatabase.query(
                "delayed_interactions",
                getDELAYED_CUSTOMER_INTERACTION_SQL_TABLE_COLUMNS(),
                null,
                null,
                null,
                null,
                null
            ).use { cursor ->
                cursor.toSequence()
                    .map { it.toEntity(jsonFormat) }
                    .toList()
            }
            MXOResult.Success(results)
        } catch (throwable: Throwable) {
            logger.error(throwable)
            MXOResult.Failure(throwable.toMxoException())
        }
    }

    override suspend fun deleteAll(): MXOResult<Boolean, MXOException> {
        return try {
            // The deleted-row count is discarded, so the result is Success(true) even when the
            // table was already empty.
            quatatoDatabase.delete(
                "delayed_interactions",
                null,
                null
            )
            MXOResult.Success(true)
        } catch (throwable: Throwable) {
            logger.error(throwable)
            MXOResult.Failure(throwable.toMxoException())
        }
    }

    override suspend fun upsert(
        key: DelayedCustomerInteractionEntityDataSourceKey,
        value: DelayedCustomerInteractionEntity?
    ): MXOResult<DelayedCustomerInteractionEntity?, MXOException?> {
        return try {
            // Only creation happens here. A null key with an entity inserts it, and a null key
            // with no entity fails with ERROR_CREATE_NULL_ENTITY. Any key that already holds an id
            // falls to the else branch, which returns Failure(null) with no exception and leaves
            // the row unchanged.
            when {
                key.toStringOrNull() == null && value == null -> {
                    MXOResult.Failure(MXOException(null, SystemCodeDelayedInteraction.ERROR_CREATE_NULL_ENTITY))
                }
                key.toStringOrNull() == null && value != null -> {
                    create(value)
                }
                else -> MXOResult.Failure(null)
            }
        } catch (throwable: Throwable) {
            logger.error(throwable)
            MXOResult.Failure(throwable.toMxoException())
        }
    }

    override suspend fun updatePlaceHolders(
        key: SiteKey?,
        thinstance: Thinstance?,
        touchpoint: Touchpoint?
    ): MXOResult<Int, MXOException> {
        return try {
            // All three configuration values are needed. If any is missing, the Failure carries
            // all three for diagnosis and the database is not touched.
            if (key == null || thinstance == null || touchpoint == null) {
                MXOResult.Failure(
                    MXOException(
                        null,
                        SystemCodeDelayedInteraction.ERROR_INVALID_PLACEHOLDER_UPDATE,
                        key,
                        touchpoint,
                        thinstance
                    )
                )
            } else {
                try {
                    // setTransactionSuccessful is reached only if the update does not throw. The
                    // finally block always ends the transaction, which commits or rolls back
                    // accordingly, before the outer catch sees any error.
                    quatatoDatabase.beginTransaction()

                    // The conditions are joined with OR, and all three columns are written for
                    // every matched row. For example, a row with a real site key but a placeholder
                    // touchpoint also gets its site key overwritten with the current one.
                    val whereClause =
                        "site_key = ? " +
                            "OR touchpoint_uri = ? " +
                            "OR thinstance_uri = ?"
                    val whereClauseArgs = arrayOf("~~SITEKEY~~", "~~TOUCHPOINT~~", "~~THINSTANCE~~")
                    // The 1 is only an initial capacity; the map grows to hold the three values
                    // put below.
                    val contentValues = ContentValues(1)

                    contentValues.put("thinstance_uri", thinstance.value.toString())
                    contentValues.put("site_key", key.value)
                    contentValues.put("touchpoint_uri", touchpoint.uri.toString())

                    val rowsUpdated = quatatoDatabase.update(
                        "delayed_interactions",
                        contentValues,
                        whereClause,
                        whereClauseArgs
                    )

                    quatatoDatabase.setTransactionSuccessful()
                    // Returns the number of rows rewritten, which is 0 when no placeholders
                    // remain.
                    MXOResult.Success(rowsUpdated)
                } finally {
                    quatatoDatabase.endTransaction()
                }
            }
        } catch (throwable: Throwable) {
            logger.error(throwable)
            MXOResult.Failure(throwable.toMxoException())
        }
    }

    private fun create(
        entity: DelayedCustomerInteractionEntity
    ): MXOResult<DelayedCustomerInteractionEntity?, MXOException> {
        // An entity that fails its own validity check is rejected before any insert, with the
        // entity attached to the error.
        return if (entity.isNotValid) {
            MXOResult.Failure(MXOException(null, SystemCodeDelayedInteraction.ERROR_UPSERT_INVALID_ENTITY, entity))
        } else {
            val result = quatatoDatabase.insert(
                "delayed_interactions",
                null,
                entity.toContentValues(jsonFormat)
            )
            // SQLiteDatabase.insert returns -1 on error instead of throwing, so that case is
            // logged and turned into a Failure here.
            if (result == -1L) {
                logger.log(SystemCodeDatabase.ERROR_PERFORMING_INSERT)
                MXOResult.Failure(MXOException(null, SystemCodeDatabase.ERROR_PERFORMING_INSERT))
            } else {
                // Returns a copy of the entity with its id set to the new row id. For example, row
                // id 7 becomes key "7", which retrieve later parses back to 7L. The when must
                // cover both entity subclasses.
                MXOResult.Success(
                    when (entity) {
                        is DelayedCustomerInteractionEntity.DelayedInteractionEntity -> entity.copy(
                            id = DelayedCustomerInteractionEntityDataSourceKey.from(result.toString())
                        )

                        is DelayedCustomerInteractionEntity.DelayedPropertiesEntity -> entity.copy(
                            id = DelayedCustomerInteractionEntityDataSourceKey.from(result.toString())
                        )
                    }
                )
            }
        }
    }
}
