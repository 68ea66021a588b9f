/*
 * Adds nothing to AboutView.Methods, and AboutFragment supplies it as viewMethods.
 */
package ru.syneren.eshop.ui.about

import ru.syneren.eshop.presentation.about.AboutView

class ViewMethodsImpl : AboutView.Methods
