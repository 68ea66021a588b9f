/*
 * Reads the old database file read-only and feeds each of its tables through a mapper into the new
 * database. The old file is deleted only after the transaction has finished and the read-only
 * connection has closed.
 */
package ru.syneren.eshop.storage

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import ru.syneren.eshop.AppDatabase

/**
 * Copies the previous app version's database, when there is one, into the new database, then
 * deletes it, so that the copy is made once.
 */
internal class LegacyMigration(private val context: Context, private val database: AppDatabase) {

    fun run() {
        val file = context.getDatabasePath(LEGACY_DATABASE)
        if (!file.exists()) {
            return
        }
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { legacy ->
            database.transaction {
                copy(legacy, "products") { ProductInsertMapper(it)::insertProduct }
                copy(legacy, "cart") { CartItemInsertMapper(it)::insertCartItem }
                copy(legacy, "cart_deleted") { DeleteByIdMapper(it)::deleteRow }
                copy(legacy, "loyalty_card") { LoyaltyCardMapper(it, false)::insertCard }
                copy(legacy, "shops") { ShopInsertMapper(it)::insertShop }
            }
        }
        context.deleteDatabase(LEGACY_DATABASE)
    }

    /**
     * Each table gets a fresh DatabaseHolder, so column indexes cached for one table never serve
     * another. The mapper is called once per table and returns the per-row function. The query,
     * with all arguments null, reads every column of every row.
     */
    private fun copy(legacy: SQLiteDatabase, table: String, mapper: (DatabaseHolder) -> (Cursor) -> Unit) {
        val insert = mapper(DatabaseHolder(database, HashMap()))
        legacy.query(table, null, null, null, null, null, null).use { cursor ->
            while (cursor.moveToNext()) {
                insert(cursor)
            }
        }
    }

    companion object {
        const val LEGACY_DATABASE = "shop.db"
    }
}
