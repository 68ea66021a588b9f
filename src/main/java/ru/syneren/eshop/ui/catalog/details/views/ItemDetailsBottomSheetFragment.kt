/*
 * Shows a bottom sheet with a title and a vertical list of item properties, and passes each
 * property change from the list on to onPropertyChanged. The title and properties can be set
 * before or after the view exists. Each setter stores its value and also pushes it into the live
 * view or adapter when one is present. onViewCreated then applies the stored values when it builds
 * the list. The adapter's lambda reads onPropertyChanged at each change, so assigning a new
 * listener later takes effect without rebuilding the adapter.
 */
package ru.syneren.eshop.ui.catalog.details.views

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dip
import ru.eshop.sb.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.data.model.ItemProperties
import ru.syneren.eshop.data.model.Property
import ru.syneren.eshop.data.model.PropertyValue
import ru.syneren.eshop.ui.BaseBottomSheetFragment
import ru.syneren.eshop.ui.product.properties.adapter.PropertiesAdapter
import ru.syneren.eshop.ui.utils.decoration.SpacingItemDecoration

class ItemDetailsBottomSheetFragment : BaseBottomSheetFragment() {

    private val layoutRes = R.layout.catalog_item_details_bottom_sheet_fragment

    private var title: String = ""

    /**
     * Null until onViewCreated builds the list, so setProperties only stores the value before
     * then.
     */
    private var adapter: PropertiesAdapter? = null

    /**
     * Kept so that onViewCreated can apply properties set before the view was created.
     */
    private var properties: ItemProperties? = null

    override fun getLayoutRes(): Int {
        return layoutRes
    }

    /**
     * Defaults to a listener that ignores every change.
     */
    var onPropertyChanged: (Property, PropertyValue) -> Unit = NoOpPropertyListener::onPropertyChanged

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(ViewIds.propertiesList).apply {
            layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            adapter = PropertiesAdapter { property, value ->
                onPropertyChanged(property, value)
            }.also {
                // Applies whatever setProperties stored earlier, including null if nothing was
                // set.
                it.setProperties(properties)
                this@ItemDetailsBottomSheetFragment.adapter = it
            }

            // showLastDivider also draws a divider after the final row.
            addItemDecoration(
                SpacingItemDecoration(
                    color = ContextCompat.getColor(this.context, R.color.dividerColor),
                    spacingHeight = this.context.dip(1),
                    spacingWidth = this.context.dip(16),
                    showLastDivider = true
                )
            )
        }
        // Restores a title set before the view existed; it stays empty if setTitle was never
        // called.
        view.findViewById<TextView>(ViewIds.titleText).text = title
    }

    fun setTitle(value: String) {
        // view is null when no view exists, so the safe calls then only store the title for
        // onViewCreated.
        view?.findViewById<TextView>(ViewIds.titleText)?.text = value
        title = value
    }

    fun setProperties(properties: ItemProperties?) {
        // Stays a no-op on the adapter until onViewCreated has created one.
        adapter?.setProperties(properties)
        this.properties = properties
    }
}
