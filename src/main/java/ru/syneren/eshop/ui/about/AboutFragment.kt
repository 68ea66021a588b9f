/*
 * Supplies ScreenFragment with everything the about screen needs: its presenter, view state,
 * router, view methods, layout and argument serializer. initView creates the two adapters and
 * attaches them to a snapping banner list and a vertical block list. It then connects
 * pull-to-refresh to the presenter. AboutViewState fills the same lateinit adapters when a model
 * arrives, so initView must run before any state is pushed.
 */
package ru.syneren.eshop.ui.about

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.jetbrains.anko.dip
import ru.eshop.sb.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.presentation.about.AboutPresenter
import ru.syneren.eshop.presentation.about.AboutRouter
import ru.syneren.eshop.presentation.about.AboutView
import ru.syneren.eshop.ui.ScreenFragment
import ru.syneren.eshop.ui.about.adapters.AboutBannersAdapter
import ru.syneren.eshop.ui.about.adapters.AboutBlocksAdapter
import ru.syneren.eshop.ui.utils.decorations.SpaceItemDecoration

class AboutFragment :
    ScreenFragment<AboutView.State, AboutView.Methods, AboutView.InitialState, AboutRouter, AboutPresenter, AboutFragmentArgs>() {

    /**
     * Assigned in initView, and reading it before then throws
     * UninitializedPropertyAccessException, so AboutViewState relies on initView having already
     * run.
     */
    internal lateinit var aboutBannersAdapter: AboutBannersAdapter
    internal lateinit var aboutBlocksAdapter: AboutBlocksAdapter

    override val router: AboutRouter = AboutRouterImpl()
    override val viewMethods: AboutView.Methods = ViewMethodsImpl()
    /**
     * Looked up again on every access, and requireView throws if the fragment currently has no
     * view.
     */
    override val screenToolbar: Toolbar
        get() = requireView().findViewById(ViewIds.toolbar)
    override val layoutRes = R.layout.about_fragment
    override val argsSerializer = AboutFragmentArgs.serializer()

    // Lets the refresh listener reach the protected presenter
    internal val aboutPresenter: AboutPresenter
        get() = presenter

    override fun initView() {
        aboutBannersAdapter = AboutBannersAdapter()
        aboutBlocksAdapter = AboutBlocksAdapter()
        requireView().findViewById<RecyclerView>(ViewIds.sliderView).apply {
            adapter = aboutBannersAdapter
            isNestedScrollingEnabled = false
            // Disabling clipping lets banners draw into the padding and past the list bounds while
            // they scroll.
            clipToPadding = false
            clipChildren = false
            // Makes the banner list settle on one item after each fling, like a pager.
            PagerSnapHelper().attachToRecyclerView(this)
            context.dip(8).let {
                // Spacing is 8dp converted to pixels for the device density.
                addItemDecoration(SpaceItemDecoration(it))
            }
        }
        requireView().findViewById<RecyclerView>(ViewIds.blocksView).apply {
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
            // Forcing auto-measure makes the list measure its height from its children, which
            // matches setHasFixedSize(false) above.
            layoutManager = object : LinearLayoutManager(context) {
                override fun isAutoMeasureEnabled(): Boolean {
                    return true
                }
            }
            adapter = aboutBlocksAdapter
        }
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).apply {
            // Each pull calls presenter.refresh, and the spinner is switched back off only through
            // AboutViewState.isRefreshing.
            setOnRefreshListener(RefreshListener(this@AboutFragment))
        }

    }

    override fun createPresenter() = AboutPresenter()
    /**
     * Passing this lets the state reach the fragment's views and both adapters.
     */
    override fun createViewState() = AboutViewState(this)
}
