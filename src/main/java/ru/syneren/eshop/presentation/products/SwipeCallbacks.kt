package ru.syneren.eshop.presentation.products

/**
 * Called after every load and cart change, even when the page came back empty.
 */
interface SwipeCallbacks {
    /**
     * Ends the refresh; pulling to refresh is possible only once there is content.
     */
    fun onLoaded(hasContent: Boolean)
}
