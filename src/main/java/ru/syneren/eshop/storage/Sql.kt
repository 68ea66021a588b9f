/*
 * Helpers that run SQL on a SqlDriver with positional arguments. exec runs a statement at once.
 * select returns a Query that runs its SQL again, with the same arguments, each time it is
 * executed.
 */
package ru.syneren.eshop.storage

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.db.SqlPreparedStatement

/**
 * Runs a statement with its arguments bound in order; Long, Double, String or null.
 */
internal fun SqlDriver.exec(sql: String, vararg args: Any?) = execute(null, sql, args.size) { bindAll(args) }

internal fun <T : Any> SqlDriver.select(sql: String, vararg args: Any?, mapper: (SqlCursor) -> T): Query<T> =
    object : Query<T>(mutableListOf(), mapper) {
        override fun execute() = executeQuery(null, sql, args.size) { bindAll(args) }
    }

/**
 * Parameter indexes start at 1, so args[0] binds to the first '?'. An Int or Boolean argument
 * fails the String cast with ClassCastException.
 */
private fun SqlPreparedStatement.bindAll(args: Array<out Any?>) = args.forEachIndexed { i, value ->
    when (value) {
        is Long -> bindLong(i + 1, value)
        is Double -> bindDouble(i + 1, value)
        else -> bindString(i + 1, value as String?)
    }
}
