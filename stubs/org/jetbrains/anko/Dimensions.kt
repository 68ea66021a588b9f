/*
 * Stand-in for Anko's dimension helpers (org.jetbrains.anko.dip), which no registry serves:
 * only the calls that the app makes, converting dp to pixels for the current density.
 */
package org.jetbrains.anko

import android.content.Context
import android.view.View

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)
