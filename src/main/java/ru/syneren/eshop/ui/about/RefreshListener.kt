/*
 * Forwards every swipe-to-refresh gesture to the fragment's presenter through its internal
 * accessor.
 */
package ru.syneren.eshop.ui.about

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener(private val fragment: AboutFragment) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.aboutPresenter.refresh()
    }

}
