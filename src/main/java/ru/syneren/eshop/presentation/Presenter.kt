package ru.syneren.eshop.presentation

/**
 * A screen's logic: it gets the screen's view state, view methods and router once the view
 * exists.
 */
abstract class Presenter<S : Any, M : Any, R : Any> {
    protected lateinit var view: S
    protected lateinit var methods: M
    protected lateinit var router: R

    /**
     * All three are set before onAttach, which may use them; reading them earlier throws.
     */
    fun attach(view: S, methods: M, router: R) {
        this.view = view
        this.methods = methods
        this.router = router
        onAttach()
    }

    protected open fun onAttach() = Unit
}
