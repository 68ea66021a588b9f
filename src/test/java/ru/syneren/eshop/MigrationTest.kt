/*
 * Checks the one-time move of a legacy shop.db into the app's eshop.db. The test seeds eshop.db
 * with two cart rows, builds shop.db with old-style tables, then starts MainActivity twice. After
 * the first start the listed queries must return the expected rows and shop.db must be gone. The
 * second start must leave the rows unchanged, which shows nothing is copied twice.
 */
package ru.syneren.eshop

import android.database.sqlite.SQLiteDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MigrationTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Runs a query on eshop.db and turns each row into one string of its columns joined by spaces,
     * with null shown as "-"; for instance the cart_item row for p3 becomes "p3 1.5".
     */
    private fun rows(sql: String) = context.openOrCreateDatabase("eshop.db", 0, null).use { db ->
        db.rawQuery(sql, null).use { c -> List(c.count) { c.moveToNext(); (0 until c.columnCount).joinToString(" ") { c.getString(it) ?: "-" } } }
    }

    @Test
    fun copiesThePreviousVersionsDataOnce() {
        AndroidSqliteDriver(AppDatabase.Schema, context, "eshop.db").apply {
            // Both ids go into the new cart table before the migration; only 'kept' should
            // survive, since shop.db lists 'gone' in cart_deleted.
            execute(null, "INSERT INTO cart(id) VALUES ('kept'), ('gone')", 0)
            close()
        }
        context.getDatabasePath("shop.db").parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("shop.db"), null).use {
            listOf("""CREATE TABLE products (id, name, description, price, preview, label, labelColor, unit, measure, createdAt)""",
                "INSERT INTO products VALUES ('p1', 'Milk', 'd', 80, 'm.png', '', '', 1, ' l ', 100), ('p2', 'Tea', 'd', 250, '', 'New', 'FF0000', 1, 'pcs', 200)",
                "CREATE TABLE cart (id, name, description, price, picture, label, labelColor, unit, measure, count)",
                "INSERT INTO cart VALUES ('p3', 'Cheese', 'd', 560, '', '', '', 0.1, 'kg', 1.5), ('p4', 'Bread', 'd', 45, '', '', '', 1, 'pcs', 2)",
                "CREATE TABLE cart_deleted (id)", "INSERT INTO cart_deleted VALUES ('gone')",
                "CREATE TABLE loyalty_card (phone, number, bonus, discount, lastName, firstName, middleName, type)",
                "INSERT INTO loyalty_card VALUES ('+7900', '1111', 10, 5, 'last', 'first', 'middle', 'QR_CODE'), ('+7901', '2222', 0, 0, 'l', 'f', 'm', 'NUMERIC')",
                "CREATE TABLE shops (id, cityId, name, address, workTime, phones, pickupTime, lat, lon)",
                "INSERT INTO shops VALUES ('s1', 'msk', 'Central', 'Main st', '9-21', '123', '10-20', 55.75, 37.62), ('s2', 'spb', 'North', 'Nevsky', '10-22', '456', '12-18', 59.93, 30.33)"
            ).forEach { sql -> it.execSQL(sql) }
        }
        val copied = listOf(
            "SELECT p.id, p.name, p.measure, f.sort_key FROM favorite f JOIN product p ON p.id = f.product_id ORDER BY p.id",
            "SELECT catalog_item_id, quantity FROM cart_item ORDER BY catalog_item_id",
            "SELECT id FROM cart", "SELECT fullName, cardNumber FROM loyalty_card",
            "SELECT id, city_id, work_times, pick_up_times, lat, lon FROM shop ORDER BY id")
        // Shows the expected reshaping: measure ' l ' is trimmed to 'l', createdAt becomes
        // sort_key, count becomes quantity, and the card's name parts come ahead of its number.
        // Only the first loyalty card appears.
        val expected = listOf(listOf("p1 Milk l 100", "p2 Tea pcs 200"), listOf("p3 1.5", "p4 2"), listOf("kept"),
            listOf("last first middle 1111"), listOf("s1 msk 9-21 10-20 55.75 37.62", "s2 spb 10-22 12-18 59.93 30.33"))

        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(expected, copied.map { rows(it) })
        assertFalse(context.getDatabasePath("shop.db").exists())
        // A second launch finds no shop.db, so the rows must match exactly, with no duplicates.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(expected, copied.map { rows(it) })
    }
}
