package com.zalbetia.mxo.internal.data.sql

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * Returns a [Sequence] view for the given [Cursor].
 *
 * @see generateSequence
 */
internal fun Cursor.toSequence(): Sequence<Cursor> = generateSequence {
    // The same cursor is yielded at each step, so read its columns before taking the next element.
    // The sequence ends when moveToNext returns false.
    if (this.moveToNext()) this else null
}

/**
 * Runs [block] on the [SQLiteDatabase]. Starts the transaction against the [SQLiteDatabase]
 * before the block is executed; setting the transaction as successful after its completion.
 * Finally, the transaction is ended.
 */
internal inline fun <T> SQLiteDatabase.transaction(block: (db: SQLiteDatabase) -> T): T {
    try {
        beginTransaction()
        return block(this).also {
            setTransactionSuccessful()
        }
    } finally {
        endTransaction()
    }
}
