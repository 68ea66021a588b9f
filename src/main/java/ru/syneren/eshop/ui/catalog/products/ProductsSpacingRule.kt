package ru.syneren.eshop.ui.catalog.products

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.syneren.eshop.LayoutType

/**
 * In the grid, every column but the last gets a divider on its right.
 */
internal class ProductsSpacingRule(private val recyclerView: RecyclerView, private val fragment: ProductsFragment) : (Int) -> Boolean {
    /**
     * With two columns, positions 0 and 2 get a divider, 1 and 3 do not.
     */
    override fun invoke(position: Int): Boolean {
        if (fragment.arguments.layoutType != LayoutType.GRID) {
            return false
        }
        // This cast holds only in the grid, hence the check above.
        val spanCount = (recyclerView.layoutManager as GridLayoutManager).spanCount
        return position % spanCount < spanCount - 1
    }
}
