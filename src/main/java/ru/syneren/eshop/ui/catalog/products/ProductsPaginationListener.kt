package ru.syneren.eshop.ui.catalog.products

/**
 * Loads the next page once the end of the list shows.
 */
internal class ProductsPaginationListener(private val fragment: ProductsFragment) : () -> Unit {
    /**
     * May run several times for one page, while the last row stays shown.
     */
    override fun invoke() {
        fragment.viewState.loadNextPage()
    }
}
