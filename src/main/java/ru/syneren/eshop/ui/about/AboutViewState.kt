/*
 * Copies presenter state onto the about screen's views. isRefreshing drives the swipe spinner.
 * Assigning a model resizes the banner list and pushes banners and blocks into the fragment's
 * adapters. Both setters go through requireView, so they may only be set while the view exists and
 * after initView.
 */
package ru.syneren.eshop.ui.about

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.domain.about.AboutModel
import ru.syneren.eshop.presentation.about.AboutView

class AboutViewState(private val fragment: AboutFragment) : AboutView.State {
    override var isRefreshing: Boolean
        get() = refreshing
        set(value) {
            with(fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)) {
                isRefreshing = value
            }
            // The cached flag lets the getter answer without touching the view.
            refreshing = value
        }
    override var state: AboutModel? = null
        set(value) {
            // A null model leaves the views and adapters untouched but still clears the stored
            // value.
            if (value != null) {
                with(fragment.requireView().findViewById<RecyclerView>(ViewIds.sliderView)) {
                    (layoutParams as LinearLayout.LayoutParams).apply {
                        // With exactly one banner, the list is centred and wrap-content wide. With
                        // zero or two or more banners, it fills the width with no gravity.
                        gravity = if (value.banners.size == 1) Gravity.CENTER_HORIZONTAL else Gravity.NO_GRAVITY
                        width = if (value.banners.size == 1) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
                        // Reassigning the params requests a new layout so the changes take effect.
                        layoutParams = this
                    }
                }
                fragment.aboutBannersAdapter.setItems(value.banners)
                fragment.aboutBlocksAdapter.setItems(value.blocks)
            }
            field = value
        }

    /**
     * Starts true, so the getter reports refreshing before the first assignment.
     */
    private var refreshing = true
}
