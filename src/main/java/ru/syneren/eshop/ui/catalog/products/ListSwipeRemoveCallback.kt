package ru.syneren.eshop.ui.catalog.products

import ru.syneren.eshop.entity.catalog.CatalogItem

/**
 * Catalog rows are not swiped away, so the list adapter's swipe removal changes nothing here.
 */
internal object ListSwipeRemoveCallback : (CatalogItem) -> Unit {
    /**
     * Ignores the item, so a swipe changes no data.
     */
    override fun invoke(item: CatalogItem) {

    }
}
