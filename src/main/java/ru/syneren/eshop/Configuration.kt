/*
 * Fixed settings read at startup: the first catalog category, its layout, its cart options, and
 * three loyalty card types.
 */
package ru.syneren.eshop

/**
 * Build-time settings of the app's screens.
 */
object Configuration {

    object Loyalty {
        enum class CardType {
            NUMERIC,
            BAR_CODE,
            QR_CODE
        }
    }

    object Catalog {
        const val categoryId = "main"
        val layoutType = LayoutType.LIST
        const val isShoppingCartEnabled = true
        const val isOnlyOneItemAdd = true
    }
}
