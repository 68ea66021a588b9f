/*
 * Shows a category's products in a RecyclerView, as a one-column list or a two-column grid
 * depending on the arguments' layout type. initViews connects the list, the swipe-refresh layout,
 * the sort popup and the filter button to small callback and listener objects, which get either
 * this fragment or its view state. The view state is built from the serialized ProductsState, and
 * getSerializer must match that state type. initViews calls requireView, so it can only run once
 * the fragment's view exists.
 */
package ru.syneren.eshop.ui.catalog.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.serialization.KSerializer
import ru.eshop.sb.R
import ru.syneren.eshop.LayoutType
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.entity.catalog.CatalogSort
import ru.syneren.eshop.entity.shoppingCart.ShoppingCartItem
import ru.syneren.eshop.presentation.products.ProductsArguments
import ru.syneren.eshop.presentation.products.ProductsCallbacks
import ru.syneren.eshop.presentation.products.ProductsViewState
import ru.syneren.eshop.presentation.products.RecyclerCallbacks
import ru.syneren.eshop.presentation.products.SwipeCallbacks
import ru.syneren.eshop.ui.BaseFragment
import ru.syneren.eshop.ui.catalog.products.adapters.GridProductsAdapter
import ru.syneren.eshop.ui.catalog.products.adapters.ListProductsAdapter
import ru.syneren.eshop.ui.popup.SelectionPopup
import ru.syneren.eshop.ui.dip
import ru.syneren.eshop.ui.utils.addPaginationListener
import ru.syneren.eshop.ui.utils.decoration.SpacingItemDecoration

class ProductsFragment : BaseFragment<ProductsCallbacks, SwipeCallbacks, ProductsArguments, RecyclerCallbacks, ProductsViewState, ProductsState>() {

    /**
     * Set only in initViews, so reading it earlier throws UninitializedPropertyAccessException; it
     * is internal so that helper classes given this fragment can reach the current adapter.
     */
    internal lateinit var productsAdapter: ListAdapter<ShoppingCartItem, out RecyclerView.ViewHolder>

    /**
     * Copies the category id, title, filter and sort from the persisted state, so a restored
     * fragment reopens with the same query.
     */
    override fun createViewState(): ProductsViewState = with(state) { ProductsViewState(categoryId, title, filter, sort) }

    override fun createCallbacks(): ProductsCallbacks = ProductsFragmentCallbacks(this)

    /**
     * Created during construction with a reference to this fragment, before any view exists; the
     * callback must not touch views until the view is created.
     */
    override val recyclerCallbacks: RecyclerCallbacks = RecyclerCallbacksImpl(this)

    override val swipeCallbacks: SwipeCallbacks = SwipeCallbacksImpl(this)

    override fun initViews() = with(requireView()){
        findViewById<RecyclerView>(ViewIds.productsView).apply {

            // ===== Adapter =====
            productsAdapter = when (arguments.layoutType) {
                LayoutType.LIST -> {
                    layoutManager = LinearLayoutManager(context)
                    ListProductsAdapter(arguments.isShoppingCartEnabled,
                            ListItemClickCallback(viewState),
                            ListPushcartCallback(viewState),
                            arguments.isOnlyOneItemAdd,
                            ListSwipeRemoveCallback)
                }
                LayoutType.GRID -> {
                    // Two spans, so each product takes one cell and a row holds two products.
                    layoutManager = GridLayoutManager(context, 2)
                    GridProductsAdapter(
                            arguments.isShoppingCartEnabled,
                            GridItemClickCallback(viewState),
                            GridPushcartCallback(viewState),
                            arguments.isOnlyOneItemAdd)
                }
            }
            adapter = productsAdapter

            // ===== Decoration =====
            addItemDecoration(SpacingItemDecoration(
                    color = ContextCompat.getColor(context, R.color.dividerColor40),
                    width = dip(0.5f),
                    spacingRule = ProductsSpacingRule(this, this@ProductsFragment)))

            // ===== Animator =====
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // ===== Pagination =====
            addPaginationListener(this, ProductsPaginationListener(this@ProductsFragment))
        }

        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).apply {
            // Pull-to-refresh stays off until something sets isEnabled to true. The listener is
            // attached now, so the gesture works as soon as it is enabled.
            isEnabled = false
            setOnRefreshListener(ProductsRefreshListener(this@ProductsFragment))
            setColorSchemeColors(ContextCompat.getColor(context, R.color.accentColor))
        }

        // ===== Buttons =====
        val sortPopup = SelectionPopup(requireContext(),
                dip(224),
                items = listOf(CatalogSort.ABC, CatalogSort.PRICE_MIN, CatalogSort.PRICE_MAX),
                format = SortLabelCallback(this@ProductsFragment))
        sortPopup.setOnItemClickListener(SortPopupListener(this@ProductsFragment))
        findViewById<LinearLayout>(ViewIds.sortButton).setOnClickListener(SortButtonClickListener(this@ProductsFragment,sortPopup))

        findViewById<TextView>(ViewIds.filterButton).setOnClickListener(FilterButtonClickListener(this@ProductsFragment))
    }

    override val backgroundResId: Int = R.drawable.main_back
    override val layoutResId = R.layout.catalog_products_fragment
    override val toolbar: Toolbar
        get() = requireView().findViewById(ViewIds.toolbar)

    override fun getSerializer(): KSerializer<ProductsState> = ProductsState.serializer()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            // Without this the fragment would not receive options-menu callbacks for its toolbar.
            setHasOptionsMenu(true)
        }
    }

    /**
     * Maps each sort to its localized label; requireContext throws if the fragment is not
     * attached.
     */
    internal fun sortLabel(sort: CatalogSort): String = with(requireContext()){
        when (sort) {
            CatalogSort.ABC -> getString(R.string.catalogProducts_alphabet)
            CatalogSort.PRICE_MIN -> getString(R.string.catalogProducts_cheap)
            CatalogSort.PRICE_MAX -> getString(R.string.catalogProducts_expensive)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
