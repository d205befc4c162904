/*
 * SQL fragments for schema changes, plus helpers to walk cursor rows and run a block inside one
 * transaction.
 */
package com.quatato.android.infrastructure.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.quatato.android.domain.monads.Either
import com.quatato.android.domain.monads.tryCatch

const val ALTER_TABLE = "ALTER TABLE "
const val ADD_COLUMN = " ADD COLUMN "
const val COLUMN_TYPE_TEXT = " TEXT COLLATE LOCALIZED NOT NULL DEFAULT ''"

const val CREATE_TABLE = " CREATE TABLE "
  
/**
 * Yields the same cursor after each move, so read a row before advancing.
 */
fun Cursor.toSequence(): Sequence<Cursor> = generateSequence { if (this.moveToNext()) this else null }

fun <T> SQLiteDatabase.transaction(block: (SQLiteDatabase) -> T): Either<Exception, T> =
  tryCatch {
    try {
      this.beginTransaction()
      val result = block(this)
      // Skipped if block throws, so endTransaction then rolls back.
      this.setTransactionSuccessful()
      result
    } finally {
      this.endTransaction()
    }
  }
