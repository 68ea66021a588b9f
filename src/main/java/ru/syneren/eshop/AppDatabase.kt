/*
 * Gives the app's SQL tables over one SqlDriver. Each accessor builds a new queries object on that
 * shared driver, and Schema creates all six tables when the database file is new. Since every
 * queries object uses the same driver, statements run inside AppDatabase.transaction, as
 * LegacyMigration runs them, belong to that transaction.
 */
package ru.syneren.eshop

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import ru.syneren.eshop.storage.CartItemQueries
import ru.syneren.eshop.storage.CartItemQueriesImpl
import ru.syneren.eshop.storage.CartQueries
import ru.syneren.eshop.storage.CartQueriesImpl
import ru.syneren.eshop.storage.FavoriteQueries
import ru.syneren.eshop.storage.LoyaltyCardQueries
import ru.syneren.eshop.storage.ProductQueries
import ru.syneren.eshop.storage.ShopQueries
import ru.syneren.eshop.storage.ShopQueriesImpl

class AppDatabase(private val driver: SqlDriver) : TransacterImpl(driver) {

    fun productQueries() = ProductQueries(driver)

    fun favoriteQueries() = FavoriteQueries(driver)

    fun cartQueries(): CartQueries = CartQueriesImpl(driver)

    fun cartItemQueries(): CartItemQueries = CartItemQueriesImpl(driver)

    fun loyaltyCardQueries() = LoyaltyCardQueries(driver)

    fun shopQueries(): ShopQueries = ShopQueriesImpl(driver)

    /**
     * Column order matters: cart_item joined with product gives CartItemWithCatalog's order.
     */
    object Schema : SqlDriver.Schema {
        // migrate leaves existing files unchanged, so a table added or altered in create reaches
        // only databases created afresh, unless version and migrate change together.
        override val version = 1

        // Each statement is sent to the driver on its own. trimMargin strips the leading blanks
        // and the '|' from continuation lines. Product and shop have a UNIQUE id beside their _id
        // key, so their INSERT OR REPLACE writes replace the row that has the same id.
        override fun create(driver: SqlDriver) = listOf(
            """CREATE TABLE product (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT NOT NULL UNIQUE,
            |name TEXT NOT NULL, header TEXT, description TEXT NOT NULL, price REAL NOT NULL, image_url TEXT NOT NULL,
            |badge_text TEXT NOT NULL, badge_color TEXT NOT NULL, unit REAL NOT NULL, attributes TEXT NOT NULL,
            |detail_image_urls TEXT NOT NULL, remains TEXT NOT NULL, competitors_info TEXT, measure TEXT NOT NULL,
            |selectable_properties TEXT NOT NULL, is_hidden INTEGER NOT NULL, updated_at INTEGER)""",
            """CREATE TABLE cart_item (_id INTEGER PRIMARY KEY AUTOINCREMENT, catalog_item_id TEXT NOT NULL UNIQUE,
            |quantity REAL NOT NULL)""",
            "CREATE TABLE cart (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT)",
            "CREATE TABLE favorite (product_id TEXT NOT NULL PRIMARY KEY, sort_key INTEGER NOT NULL)",
            """CREATE TABLE loyalty_card (id TEXT NOT NULL PRIMARY KEY, phoneNumber TEXT, birthDate TEXT,
            |cardNumber TEXT, bonus REAL, bonusAwardValue REAL, discount REAL, fullName TEXT, lastName TEXT,
            |firstName TEXT, middleName TEXT, color TEXT, image TEXT, barcodeImage TEXT, isBlocked INTEGER,
            |bonusPointName TEXT, bonusSystemName TEXT, cartType TEXT)""",
            """CREATE TABLE shop (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT NOT NULL UNIQUE, city_id TEXT NOT NULL,
            |name TEXT NOT NULL, address TEXT, work_times TEXT, phones TEXT NOT NULL, pick_up_times TEXT NOT NULL,
            |lat REAL, lon REAL, is_warehouse INTEGER NOT NULL, is_visible INTEGER NOT NULL)"""
        ).forEach { driver.execute(null, it.trimMargin(), 0) }

        // Any version step is accepted and changes nothing.
        override fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int) = Unit
    }
}
