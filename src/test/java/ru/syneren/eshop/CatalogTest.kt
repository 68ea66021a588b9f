/*
 * Robolectric tests of the catalog screen that MainActivity shows at start. They cover paging,
 * refresh, the grid layout, rows rebound while an image is loading, sort and price filter kept
 * across recreation, the details sheet, and adding to the cart. Helpers reach the products list
 * and the fragment through the activity controller, read names and prices from the adapter's
 * submitted list, and swap in a new ProductsFragment with given arguments and state. The expected
 * names, prices and counts are those of the catalog data the app loads under test.
 */
package ru.syneren.eshop

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.apptik.widget.MultiSlider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.syneren.eshop.presentation.products.ProductsArguments
import ru.eshop.sb.R
import ru.syneren.eshop.entity.catalog.CatalogItem
import ru.syneren.eshop.ui.catalog.details.views.ItemDetailsBottomSheetFragment
import ru.syneren.eshop.ui.catalog.filters.views.FilterRangeView
import ru.syneren.eshop.ui.catalog.products.ProductsFragment
import ru.syneren.eshop.ui.catalog.products.ProductsState
import ru.syneren.eshop.ui.catalog.products.adapters.GridProductsAdapter
import ru.syneren.eshop.ui.catalog.products.adapters.ListProductsAdapter
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CatalogTest {

    /**
     * setup creates, starts and resumes MainActivity before the first page is awaited.
     */
    private fun start(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { settle() }

    /**
     * These getters look the views up again on each use, so they stay right after show or recreate
     * puts a new fragment in place.
     */
    private val ActivityController<MainActivity>.products
        get() = get().findViewById<RecyclerView>(ViewIds.productsView)!!

    private val ActivityController<MainActivity>.fragment
        get() = get().supportFragmentManager.findFragmentById(ViewIds.container) as ProductsFragment

    /**
     * Read from the adapter's currentList, the submitted data, so items that are off screen count
     * too.
     */
    private val ActivityController<MainActivity>.names
        get() = fragment.productsAdapter.currentList.map { it.catalogItem.name }

    private val ActivityController<MainActivity>.prices
        get() = fragment.productsAdapter.currentList.map { it.catalogItem.price }

    /**
     * commitNow runs the replacement at once instead of posting it, so the new fragment is in the
     * container on return.
     */
    private fun ActivityController<MainActivity>.show(arguments: ProductsArguments, state: ProductsState) {
        get().supportFragmentManager.beginTransaction().replace(ViewIds.container, ProductsFragment().withArguments(arguments, state)).commitNow()
        settle()
    }

    /**
     * RecyclerView has view holders only for laid-out positions and
     * findViewHolderForAdapterPosition returns null for others, so the row is scrolled in first.
     */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        settle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Binds the first row to an item whose image is still loading, then at once to one without an
     * image, and gives back the resource that the row's image shows afterwards.
     */
    private fun ActivityController<MainActivity>.imageAfterReboundWithoutOne(bind: (CatalogItem) -> Unit): Int {
        val item = fragment.productsAdapter.currentList[0].catalogItem
        // An image load is started from a file in the app's resources and at once replaced by a
        // bind with no URL. A row that left the first load running could end up showing that image
        // instead of the placeholder.
        bind(item.copy(imageUrl = File("src/main/res/drawable-nodpi/loyalty_next.png").absolutePath))
        bind(item.copy(imageUrl = null))
        settle()
        // createdFromResId gives the resource the shown drawable came from, so the placeholder can
        // be compared by id.
        return shadowOf(products.row(0).findViewById<ImageView>(ViewIds.productImage)!!.drawable).createdFromResId
    }

    private fun RecyclerView.cartButton(position: Int) = row(position).findViewById<View>(ViewIds.pushcartButton)!!

    @Test
    fun showsPagesOfProductsAndRefreshes() {
        val app = start()
        // The first page holds ten items.
        assertEquals(10, app.names.size)
        val apples = texts(app.products.row(0))
        // Row 0 shows a Sale badge, the name, the price with the old price after it, and the
        // description; row 1 has no badge and no old price.
        assertEquals(listOf("Sale", "Apples", "120 ₽ 150 ₽", "Green apples, 1 kg"), apples)
        assertEquals(listOf("Bread", "45 ₽", "Rye bread"), texts(app.products.row(1)))
        assertEquals(View.GONE, app.products.cartButton(3).visibility)
        assertEquals(View.VISIBLE, app.products.cartButton(4).visibility)
        assertEquals("E-shop", app.fragment.toolbar.title)

        // Bringing row 9, the last of ten, into view fires the pagination listener, and the next
        // page adds two items.
        app.products.row(9)
        assertEquals(12, app.names.size)

        val swipe = app.get().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)!!
        // Refresh is enabled because the last load brought content.
        assertTrue(swipe.isEnabled)
        pullToRefresh(swipe)
        // A refresh reloads from the first page, so the list drops back to ten items.
        assertEquals(10, app.names.size)
        assertFalse(swipe.isRefreshing)

        // The screen is rebuilt as a two-column grid under the title Grid; its first cell must
        // show the same texts as the first list row.
        app.show(ProductsArguments(LayoutType.GRID, true, true), ProductsState("main", "Grid"))
        assertEquals(2, (app.products.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("Sale", "Apples", "120 ₽ 150 ₽", "Green apples, 1 kg"), texts(app.products.row(0)))
    }

    @Test
    fun recycledRowsDropAnImageStillLoading() {
        val app = start()
        val row = app.products.findViewHolderForAdapterPosition(0) as ListProductsAdapter.ViewHolder
        // Both the list holder and then the grid holder must end on the placeholder when rebound
        // with no image while the earlier image is still loading.
        assertEquals(R.drawable.main_placeholder_large, app.imageAfterReboundWithoutOne { row.bind(it, false) })

        app.show(ProductsArguments(LayoutType.GRID, true, true), ProductsState("main", "Grid"))
        val cell = app.products.findViewHolderForAdapterPosition(0) as GridProductsAdapter.ViewHolder
        assertEquals(R.drawable.main_placeholder_large, app.imageAfterReboundWithoutOne { cell.bind(it, false) })
    }

    @Test
    fun sortsAndKeepsTheSortAcrossRecreation() {
        var app = start()
        // The default sort, ABC, orders the items by name.
        assertEquals(app.names.sorted(), app.names)
        val sortText = { app.get().findViewById<TextView>(ViewIds.sortText)!!.text.toString() }
        assertEquals("By name", sortText())
        // Each pass opens the sort popup, taps a label, and checks the shown label, the price
        // order for that sort, and that the list still holds ten items.
        for ((label, ordered) in listOf("Cheapest first" to { prices: List<Double> -> prices.sorted() },
                "Most expensive first" to { prices: List<Double> -> prices.sortedDescending() })) {
            app.get().findViewById<View>(ViewIds.sortButton)!!.performClick()
            // Robolectric records the latest popup window the app showed, which here is the sort
            // popup.
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            findText(popup.contentView, label)!!.performClick()
            settle()
            assertEquals(label, sortText())
            assertEquals(ordered(app.prices), app.prices)
            assertEquals(10, app.prices.size)
        }
        // recreate destroys and rebuilds the activity from saved state, so the last sort must come
        // back from ProductsState; 990.0 is the highest price.
        app = app.recreate().also { settle() }
        assertEquals("Most expensive first", sortText())
        assertEquals(990.0, app.prices.first(), 0.0)
    }

    @Test
    fun filtersByPriceAndKeepsTheFilterAcrossRecreation() {
        var app = start()
        // With no filter saved, the filter opens on the full range, whose bounds are labelled 45
        // and 990.
        app.get().findViewById<View>(ViewIds.filterButton)!!.performClick()
        val filter = app.get().findViewById<FilterRangeView>(ViewIds.filterView)!!
        assertEquals(listOf("45 ₽", "990 ₽"), texts(filter))
        val slider = filter.findViewById<MultiSlider>(ViewIds.rangeBar)!!
        // Moving the thumbs to 100 and 200 reaches changeFilter through onRangeChanged, leaving
        // only the four items priced in that range.
        slider.getThumb(0).setValue(100)
        slider.getThumb(1).setValue(200)
        settle()
        assertEquals(listOf("Apples", "Juice", "Pasta", "Rice"), app.names)

        // A minimum above the maximum with a zero selection is expected to leave the thumbs and
        // labels at 100 and 200.
        filter.setRange(500, 100, 0, 0)
        assertEquals(listOf(100, 200), listOf(slider.getThumb(0).value, slider.getThumb(1).value))
        assertEquals(listOf("100 ₽", "200 ₽"), texts(filter))
        // Bounds 110 to 150 with a selection of 50 to 900 lying outside them: the thumbs are
        // expected at the bounds, while the labels show the selection as passed.
        filter.setRange(110, 150, 50, 900)
        assertEquals(listOf(110, 150), listOf(slider.getThumb(0).value, slider.getThumb(1).value))
        assertEquals(listOf("50 ₽", "900 ₽"), texts(filter))

        // After recreation the filter comes back from ProductsState, so the same four items show.
        app = app.recreate().also { settle() }
        assertEquals(listOf("Apples", "Juice", "Pasta", "Rice"), app.names)
    }

    @Test
    fun opensTheDetailsOfATappedProduct() {
        val app = start()
        // Tapping the Juice row opens the details sheet as the fragment's only child.
        app.products.row(6).performClick()
        settle()
        val sheet = app.fragment.childFragmentManager.fragments.single() as ItemDetailsBottomSheetFragment
        // The sheet shows the item's name, then one row for each value of each property.
        assertEquals(listOf("Juice", "Volume: 0.5 l", "Volume: 1 l"), texts(sheet.requireView()))
        var chosen = ""
        // Replaces the sheet's onPropertyChanged to capture what a tap on a property row reports.
        sheet.onPropertyChanged = { property, value -> chosen = "${property.name} ${value.name}" }
        findText(sheet.requireView(), "Volume: 1 l")!!.performClick()
        assertEquals("Volume 1 l", chosen)
    }

    @Test
    fun putsProductsIntoTheCart() {
        val app = start()
        // Apples is tapped once and Bread twice, yet each must end at quantity 1 with its button
        // selected, so a second tap here adds nothing.
        app.products.cartButton(0).performClick()
        app.products.cartButton(1).performClick()
        app.products.cartButton(1).performClick()
        settle()
        // Reads the cart straight from the app's database as name and quantity pairs.
        val cart = { MainActivity.database.cartItemQueries().selectAll().executeAsList().map { it.name to it.quantity } }
        assertEquals(listOf("Apples" to 1.0, "Bread" to 1.0), cart())
        assertEquals(listOf(true, true, false), (0..2).map { app.products.cartButton(it).isSelected })

        // A newly started activity must show the same selections, because they come from the
        // database and not from the screen.
        val again = start()
        assertEquals(listOf(true, true, false), (0..2).map { again.products.cartButton(it).isSelected })

        // With the screen rebuilt from arguments whose last flag is false, a further tap on Bread
        // raises it to 2 and leaves the button unselected.
        again.show(ProductsArguments(LayoutType.LIST, true, false), ProductsState("main", "All"))
        again.products.cartButton(1).performClick()
        assertEquals(listOf("Apples" to 1.0, "Bread" to 2.0), cart())
        assertFalse(again.products.cartButton(1).isSelected)
    }
}
