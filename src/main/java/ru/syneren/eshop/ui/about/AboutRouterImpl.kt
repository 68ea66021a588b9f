/*
 * Adds nothing to AboutRouter, and AboutFragment uses it as its router.
 */
package ru.syneren.eshop.ui.about

import ru.syneren.eshop.presentation.about.AboutRouter

class AboutRouterImpl: AboutRouter
