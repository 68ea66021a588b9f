/*
 * Contracts of the About screen: AboutPresenter writes State; Methods and InitialState are empty.
 */
package ru.syneren.eshop.presentation.about

import ru.syneren.eshop.domain.about.AboutModel

interface AboutView {
    interface State {
        var isRefreshing: Boolean
        var state: AboutModel?
    }

    interface Methods

    interface InitialState
}
