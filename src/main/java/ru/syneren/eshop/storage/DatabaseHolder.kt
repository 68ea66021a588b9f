package ru.syneren.eshop.storage

import android.database.Cursor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import ru.syneren.eshop.AppDatabase

/**
 * What a legacy mapper needs: the new database, and the column indexes of the table that it
 * reads, each looked up once by name.
 */
internal class DatabaseHolder(val queries: AppDatabase, val columns: MutableMap<String, Int>)

/**
 * Each name is looked up on the first row only, so one map must serve a single table, since
 * indexes differ between tables. A missing column throws IllegalArgumentException.
 */
private fun index(columns: MutableMap<String, Int>, cursor: Cursor, name: String) =
    columns.getOrPut(name) { cursor.getColumnIndexOrThrow(name) }

/**
 * A NULL column reads as an empty string.
 */
internal fun getString(columns: MutableMap<String, Int>, cursor: Cursor, name: String): String =
    cursor.getString(index(columns, cursor, name)) ?: ""

internal fun getDouble(columns: MutableMap<String, Int>, cursor: Cursor, name: String) =
    cursor.getDouble(index(columns, cursor, name))

internal fun getLong(columns: MutableMap<String, Int>, cursor: Cursor, name: String) =
    cursor.getLong(index(columns, cursor, name))

internal fun json(columns: MutableMap<String, Int>) = Json(JsonConfiguration.Stable)

/**
 * The legacy measure names the unit of sale ("kg", "pcs"); surrounding blanks are dropped.
 */
internal fun parseMeasure(columns: MutableMap<String, Int>, measure: String) = measure.trim()
