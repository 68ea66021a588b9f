/*
 * Builds the SQLDelight AppDatabase on whatever SqlDriver the caller supplies.
 */
package ru.syneren.eshop.storage

import com.squareup.sqldelight.db.SqlDriver
import ru.syneren.eshop.AppDatabase

object DatabaseFactory {
    fun create(driver: SqlDriver): AppDatabase{
        return AppDatabase(driver)
    }
}
