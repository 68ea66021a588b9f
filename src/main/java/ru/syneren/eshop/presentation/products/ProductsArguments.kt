/*
 * The products screen's fixed options; BaseFragment.withArguments puts them into its bundle as
 * java.io.Serializable.
 */
package ru.syneren.eshop.presentation.products

import ru.syneren.eshop.LayoutType
import java.io.Serializable

data class ProductsArguments(
    val layoutType: LayoutType,
    val isShoppingCartEnabled: Boolean,
    val isOnlyOneItemAdd: Boolean
) : Serializable
