package ru.syneren.eshop.presentation

/**
 * A screen's logic and state, showing itself through the screen's callbacks once the view exists.
 */
interface ViewState<C, S, R> {
    /**
     * BaseFragment calls this once per created view, after initViews.
     */
    fun attach(callbacks: C, swipeCallbacks: S, recyclerCallbacks: R)
}
