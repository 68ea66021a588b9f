/*
 * The two arrangements of the product list, passed to the products screen through
 * ProductsArguments.
 */
package ru.syneren.eshop

enum class LayoutType {
    LIST,
    GRID
}
