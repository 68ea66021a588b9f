/*
 * Writes loyalty cards into loyalty_card. Every value except id may be null, matching the schema's
 * nullable columns. isBlocked is a Long because the table stores it as INTEGER. Values bind to the
 * placeholders in the order of the column list, so a new column needs its name, its '?' and its
 * argument added at the same position.
 */
package ru.syneren.eshop.storage

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

class LoyaltyCardQueries(private val driver: SqlDriver) : TransacterImpl(driver) {
    /**
     * Replaces the card with the same id.
     */
    fun insert(
        id: String,
        phoneNumber: String?,
        birthDate: String?,
        cardNumber: String?,
        bonus: Double?,
        bonusAwardValue: Double?,
        discount: Double?,
        fullName: String?,
        lastName: String?,
        firstName: String?,
        middleName: String?,
        color: String?,
        image: String?,
        barcodeImage: String?,
        isBlocked: Long?,
        bonusPointName: String?,
        bonusSystemName: String?,
        cartType: String?
    ) = driver.exec("""INSERT OR REPLACE INTO loyalty_card(id, phoneNumber, birthDate, cardNumber, bonus,
        |bonusAwardValue, discount, fullName, lastName, firstName, middleName, color, image, barcodeImage, isBlocked,
        |bonusPointName, bonusSystemName, cartType) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(),
        id, phoneNumber, birthDate, cardNumber, bonus, bonusAwardValue, discount, fullName, lastName, firstName,
        middleName, color, image, barcodeImage, isBlocked, bonusPointName, bonusSystemName, cartType)
}
