package ru.syneren.eshop.ui.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import java.text.DecimalFormat

object CurrencyFormat {

    fun currencySign(): String = "₽"

    /**
     * "1 290 ₽", followed by the old price struck through when there is one; a null currency is
     * the shop's own.
     */
    fun formatPrice(price: Double, oldPrice: Double?, currency: String?, context: Context): CharSequence {
        val sign = currency ?: currencySign()
        val text = SpannableStringBuilder("${format(price)} $sign")
        if (oldPrice != null) {
            // The +1 skips the separating space. For "120 ₽" (length 5), the strike starts at 6,
            // on the old price's first digit.
            val start = text.length + 1
            text.append(" ${format(oldPrice)} $sign")
            text.setSpan(StrikethroughSpan(), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    /**
     * Groups thousands and keeps at most two decimals; the grouping sign follows the default
     * locale.
     */
    private fun format(value: Double) = DecimalFormat("#,##0.##").format(value)
}
