package ru.syneren.eshop.ui

import android.view.View
import kotlin.math.roundToInt

/**
 * Converts dp to pixels for this view's density; fractions round, so 0.5dp still draws a line.
 */
fun View.dip(value: Float): Int = (value * resources.displayMetrics.density).roundToInt()

/**
 * Whole dp values go through the float path: 2dp at density 1.5 gives 3px.
 */
fun View.dip(value: Int): Int = dip(value.toFloat())
