/*
 * Shows a loyalty card inside a rounded card view in one of three inner layouts (numeric, barcode
 * or QR code) and fills it with the card number, bonus title, bonus count and, where needed, a
 * code bitmap. Setting cardContentType clears the inner container, inflates the layout for that
 * type and then calls initCard. Every data setter also calls initCard, which finds the views of
 * the current layout by ID and writes all values once the data that layout needs is present.
 * Values set before the type are kept in their fields and applied when the type arrives, so
 * callers may set them in any order.
 */
package ru.syneren.eshop.ui.loyalty.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import org.jetbrains.anko.dip
import ru.eshop.sb.R
import ru.syneren.eshop.Configuration
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.ui.utils.LetterSpacingCompatTextView

class CloudLoyaltyCard @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyle: Int = 0)
    : CardView(context, attrs, defStyle) {

    var cardContentType: Configuration.Loyalty.CardType? = null
        set(value) {
            field = value
            // A null type keeps the old views but stops initCard from updating them, because its
            // when matches no branch.
            if (value == null) {
                return
            }
            // Drops the previous layout so the container holds the views of exactly one type
            // before the new one is inflated.
            cardContainer.removeAllViews()
            when (value) {
                Configuration.Loyalty.CardType.NUMERIC -> {
                    LayoutInflater.from(context).inflate(R.layout.loyalty_cl_card_numeric_content, cardContainer, true)
                }
                Configuration.Loyalty.CardType.BAR_CODE -> {
                    LayoutInflater.from(context).inflate(R.layout.loyalty_cl_card_barcode_content, cardContainer, true)
                }
                Configuration.Loyalty.CardType.QR_CODE -> {
                    // The size flag is read only here at inflate time, so changing it later relies
                    // on its own setter to inflate again.
                    if(isQrCodeBig) {
                        LayoutInflater.from(context).inflate(R.layout.loyalty_cl_card_big_qrcode_content, cardContainer, true)
                    } else{
                        LayoutInflater.from(context).inflate(R.layout.loyalty_cl_card_qrcode_content, cardContainer, true)
                    }
                }
            }
            // Runs after inflation so that data set earlier lands in the freshly created views.
            initCard()
        }

    var barcodeBitmap: Bitmap? = null
        set(value) {
            field = value
            initCard()
        }

    var qrCodeBitmap: Bitmap? = null
        set(value) {
            field = value
            initCard()
        }

    var cardNumber: String = ""
        set(value) {
            field = value
            initCard()
        }

    var accumulatedBonuses: String = "0"
        set(value) {
            field = value
            initCard()
        }

    var bonusesTitle: String = resources.getString(R.string.loyalty_accumulatedBonuses)
        set(value) {
            field = value
            initCard()
        }

    /**
     * Assigned in init; property initializers above write their backing fields directly and skip
     * the setters, so initCard is not reached before this exists.
     */
    private val cardContainer: FrameLayout

    init {
        clipToPadding = false
        cardElevation = dip(4).toFloat()
        preventCornerOverlap = true
        radius = dip(10).toFloat()

        val view = LayoutInflater.from(context)
                .inflate(R.layout.loyalty_cl_card, this, true)

        cardContainer = view.findViewById(ViewIds.cardContainer)

        setCardContainerPaddings()
    }

    /**
     * Writes nothing until the current type's required data is present. For example, with
     * BAR_CODE, cardNumber "123" and no barcode bitmap, it returns; once barcodeBitmap is set,
     * number, title, bonuses and barcode are all written together.
     */
    private fun initCard() {

        when(cardContentType) {
            Configuration.Loyalty.CardType.NUMERIC -> {
                // The numeric layout needs only the card number, so it is the only branch without
                // a bitmap check.
                if(cardNumber.isEmpty()) return
                run {
                    val cardNumberView = cardContainer.findViewById<LetterSpacingCompatTextView>(ViewIds.num_cardNumber)
                    cardNumberView.text = cardNumber

                    val bonusesTitleView = cardContainer.findViewById<TextView>(ViewIds.num_bonusesTitle)
                    bonusesTitleView.text = bonusesTitle

                    val accumulatedBonusesView = cardContainer.findViewById<TextView>(ViewIds.num_accumulatedBonuses)
                    accumulatedBonusesView.text = accumulatedBonuses
                }
            }
            Configuration.Loyalty.CardType.BAR_CODE -> {
                if(cardNumber.isEmpty() || barcodeBitmap == null) return
                run {
                    val cardNumberView = cardContainer.findViewById<LetterSpacingCompatTextView>(ViewIds.bc_cardNumber)
                    cardNumberView.text = cardNumber

                    val bonusesTitleView = cardContainer.findViewById<TextView>(ViewIds.bc_bonusesTitle)
                    bonusesTitleView.text = bonusesTitle

                    val accumulatedBonusesView = cardContainer.findViewById<TextView>(ViewIds.bc_accumulatedBonuses)
                    accumulatedBonusesView.text = accumulatedBonuses

                    val cardBarcode = cardContainer.findViewById<ImageView>(ViewIds.bc_cardBarcode)
                    cardBarcode.setImageBitmap(barcodeBitmap)
                }
            }
            Configuration.Loyalty.CardType.QR_CODE -> {
                if(cardNumber.isEmpty() || qrCodeBitmap == null) return
                run {
                    val cardNumberView = cardContainer.findViewById<LetterSpacingCompatTextView>(ViewIds.qc_cardNumber)
                    cardNumberView.text = cardNumber

                    val bonusesTitleView = cardContainer.findViewById<TextView>(ViewIds.qc_bonusesTitle)
                    bonusesTitleView.text = bonusesTitle

                    val accumulatedBonusesView = cardContainer.findViewById<TextView>(ViewIds.qc_accumulatedBonuses)
                    accumulatedBonusesView.text = accumulatedBonuses

                    val qrCode = cardContainer.findViewById<ImageView>(ViewIds.qc_cardQrCode)
                    qrCode.setImageBitmap(qrCodeBitmap)
                }
            }
        }
    }

    /**
     * Defaults are in dp and converted to pixels with dip; on a screen with density 2.0 they
     * become 44, 48, 36 and 44 px.
     */
    fun setCardContainerPaddings(left: Int = context.dip(22),
                                 top: Int = context.dip(24),
                                 right: Int = context.dip(18),
                                 bottom: Int = context.dip(22)) {
        cardContainer.setPadding(left, top, right, bottom)
    }

    /**
     * For NUMERIC or BAR_CODE the reassignment below still clears and inflates the same layout
     * again, and for a null type it does nothing.
     */
    var isQrCodeBig: Boolean = false
        set(value) {
            field = value
            // re-inflate the content so the QR code layout matches the new size
            cardContentType = cardContentType
            initCard()
        }

    /**
     * The button is looked up in the whole card rather than in the inner container, and the
     * clicked View is not passed to the listener.
     */
    fun setOnAboutButtonClickListener(listener: () -> Unit) {
        findViewById<TextView>(ViewIds.aboutButton).setOnClickListener { listener() }
    }
}
