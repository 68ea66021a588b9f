package ru.syneren.eshop.presentation.about

import ru.syneren.eshop.presentation.Presenter
import ru.syneren.eshop.server.ShopServer

/**
 * Loads the About content when the screen opens and on every refresh.
 */
class AboutPresenter : Presenter<AboutView.State, AboutView.Methods, AboutRouter>() {

    override fun onAttach() = refresh()

    /**
     * isRefreshing brackets the load. A null result is allowed, since state is nullable.
     */
    fun refresh() {
        view.isRefreshing = true
        view.state = ShopServer.about()
        view.isRefreshing = false
    }
}
