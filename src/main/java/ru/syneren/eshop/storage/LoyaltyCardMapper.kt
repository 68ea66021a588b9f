/*
 * Copies a loyalty card from a cursor into the loyalty card table, at most once per mapper
 * instance. The done flag, seeded by the constructor, is set after the first insert, and later
 * calls then return at once.
 */
package ru.syneren.eshop.storage

import android.database.Cursor

internal class LoyaltyCardMapper(
    private val helper: DatabaseHolder,
    private var done: Boolean
) {
    fun insertCard(cursor: Cursor) {
        // Passing done = true to the constructor disables insertion entirely.
        if(done)
            return
        val lastName = getString(helper.columns, cursor, "lastName")
        val firstName = getString(helper.columns, cursor, "firstName")
        val middleName = getString(helper.columns, cursor, "middleName")
        val queries = helper.queries.loyaltyCardQueries()
        // Every card is stored under the same fixed id, and fields the cursor does not supply stay
        // null. fullName joins the last, first and middle names with single spaces, so "L", "F"
        // and "M" give "L F M".
        queries.insert(
            id = "dc",
            phoneNumber = getString(
                helper.columns,
                cursor,
                "phone"
            ),
            birthDate = null,
            cardNumber = getString(
                helper.columns,
                cursor,
                "number"
            ),
            bonus = getDouble(helper.columns, cursor, "bonus"),
            bonusAwardValue = null,
            discount = getDouble(helper.columns, cursor, "discount"),
            fullName = "$lastName $firstName $middleName",
            lastName = lastName,
            firstName = firstName,
            middleName = middleName,
            color = null,
            image = null,
            barcodeImage = null,
            isBlocked = null,
            bonusPointName = null,
            bonusSystemName = null,
            cartType = getString(helper.columns, cursor, "type")
        )
        // Set only after the insert returns, so an insert that throws leaves done false and a
        // later row can try again.
        done = true
    }
}
