/*
 * Navigation for the About screen; it declares no actions.
 */
package ru.syneren.eshop.presentation.about

interface AboutRouter
