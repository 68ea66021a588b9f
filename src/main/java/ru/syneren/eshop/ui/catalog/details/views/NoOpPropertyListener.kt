/*
 * Supplies a do-nothing handler whose function reference serves as the default property-change
 * callback.
 */
package ru.syneren.eshop.ui.catalog.details.views

import ru.syneren.eshop.data.model.Property
import ru.syneren.eshop.data.model.PropertyValue

// Default listener: ignores property changes.
internal object NoOpPropertyListener {

    fun onPropertyChanged(property: Property, value: PropertyValue) {

    }
}
