/*
 * Exercises the generated SQLDelight queries against an in-memory database, and the file cache
 * with its key encoding. Each test builds its own storage, so nothing carries between them.
 */
package ru.syneren.eshop

import org.robolectric.RuntimeEnvironment
import com.squareup.sqldelight.android.AndroidSqliteDriver
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syneren.eshop.storage.CacheFileStorage
import ru.syneren.eshop.storage.DatabaseFactory

@RunWith(RobolectricTestRunner::class)
class StorageTest {

    @Test
    fun queriesTheDatabase() {
        val driver = AndroidSqliteDriver(AppDatabase.Schema, RuntimeEnvironment.getApplication(), null)
        val database = DatabaseFactory.create(driver)

        val shops = database.shopQueries()
        // The second shop leaves address, lat and lon null; selectById later reads those nulls
        // back, with its last flag as 1.
        shops.insert("s1", "c1", "Central", "Main st 1", "9-21", "123", "10-20", 55.75, 37.62, 0L, 1L)
        shops.insert("s2", "c2", "North", null, null, "456", "12-18", null, null, 1L, 0L)
        assertEquals(listOf("Central", "North"), shops.selectAll().executeAsList().map { it.name })
        with(shops.selectById("s2").executeAsOne()) {
            assertEquals(listOf(null, null, null, 1L), listOf(address, lat, lon, is_warehouse))
        }
        // An unknown id yields an empty list rather than an error.
        assertEquals(emptyList<Any>(), shops.selectById("none").executeAsList())
        shops.deleteById("s1")
        assertEquals(listOf("s2"), shops.selectAll().executeAsList().map { it.id })
        shops.deleteAll()
        assertEquals(emptyList<Any>(), shops.selectAll().executeAsList())

        // The raw insert has 'b' twice and a NULL id, so countById then gives 1, 2 and 0 for 'a',
        // 'b' and an absent id.
        driver.execute(null, "INSERT INTO cart(id) VALUES ('a'), ('b'), ('b'), (NULL)", 0)
        val cart = database.cartQueries()
        assertEquals(listOf(1L, 2L, 0L), listOf("a", "b", "none").map { cart.countById(it).executeAsOne() })
        cart.deleteById("b")
        cart.deleteByKey(null)
        // Only the first inserted row is left, so its generated _id is 1.
        assertEquals(listOf("1 a"), cart.select { _id, id -> "$_id $id" }.executeAsList())

        // Products are inserted first because cart items take their name from the product row, as
        // selectAll shows.
        for (id in listOf("p1", "p2")) {
            database.productQueries().insert(id, "Product $id", null, "", 10.0, "", "", "", 1.0, "[]", "[]", "[]", "[]", "", null, 0L, null)
        }
        val items = database.cartItemQueries()
        items.updateCount("p1", 1.5)
        items.updateCount("p2", 1.0)
        // A second updateCount for p2 replaces the quantity, 1.0 becoming 3.0, rather than adding
        // a row or summing.
        items.updateCount("p2", 3.0)
        assertEquals(listOf("Product p1" to 1.5, "Product p2" to 3.0), items.selectAll().executeAsList().map { it.name to it.quantity })
        items.deleteById("p1")
        assertEquals(listOf("p2"), items.selectAll().executeAsList().map { it.id })
    }

    @Test
    fun cachesFiles() {
        val cache = CacheFileStorage(RuntimeEnvironment.getApplication(), Json(JsonConfiguration.Stable))
        cache.writeFile("catalog/main.json", "old")
        cache.writeFile("catalog/main.json", "new")
        assertEquals("new", cache.readFile("catalog/main.json"))
        // Reading a key never written fails with NullPointerException instead of returning null.
        assertThrows(NullPointerException::class.java) { cache.readFile("missing.json") }

        // encodeParams must give the same result for equal input, differ when a parameter changes,
        // and give lowercase hex, so its result can serve as a file name.
        val key = cache.encodeParams("category=main&page=1")
        assertEquals(key, cache.encodeParams("category=main&page=1"))
        assertNotEquals(key, cache.encodeParams("category=main&page=2"))
        assertTrue(key.matches(Regex("[0-9a-f]+")))
        cache.writeFile(key, "page")
        assertEquals("page", cache.readFile(key))
    }
}
