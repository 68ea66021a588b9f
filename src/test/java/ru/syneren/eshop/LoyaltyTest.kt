/*
 * Robolectric tests of two loyalty views hosted in a plain AppCompatActivity. The cloud card is
 * driven through its numeric, barcode and QR content types, then its QR size, about button and
 * container paddings. The floating button is checked while loading and after. The card's contents
 * are read through each content type's own prefixed view ids.
 */
package ru.syneren.eshop

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.jetbrains.anko.dip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.syneren.eshop.Configuration.Loyalty.CardType
import ru.syneren.eshop.ui.loyalty.view.CloudLoyaltyCard
import ru.syneren.eshop.ui.loyalty.view.GoToFloatingButton

@RunWith(RobolectricTestRunner::class)
class LoyaltyTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets a new activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun cardShowsEachTypeOnceItsValuesAreSet() {
        // Built with an empty attribute set, so the card falls back on its own defaults.
        val card = CloudLoyaltyCard(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(card)
        val text = { id: Int -> card.findViewById<TextView>(id)!!.text.toString() }
        val image = { id: Int -> (card.findViewById<ImageView>(id)!!.drawable as? BitmapDrawable)?.bitmap }
        // The values are set before the content type, and switching to NUMERIC must show the
        // values already set.
        card.cardNumber = "1234 5678"
        card.accumulatedBonuses = "150"
        card.cardContentType = CardType.NUMERIC
        assertEquals(listOf("1234 5678", "Bonuses", "150"), listOf(ViewIds.num_cardNumber, ViewIds.num_bonusesTitle, ViewIds.num_accumulatedBonuses).map(text))

        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // In barcode mode the number is expected to stay empty until a barcode bitmap is set;
        // setting it fills the number, title and bonuses together.
        card.cardContentType = CardType.BAR_CODE
        assertEquals("", text(ViewIds.bc_cardNumber))
        card.barcodeBitmap = bitmap
        assertEquals(listOf("1234 5678", "Bonuses", "150"), listOf(ViewIds.bc_cardNumber, ViewIds.bc_bonusesTitle, ViewIds.bc_accumulatedBonuses).map(text))
        assertSame(bitmap, image(ViewIds.bc_cardBarcode))

        // The QR layout behaves the same way; it has no bonuses title among the ids checked.
        card.cardContentType = CardType.QR_CODE
        assertEquals("", text(ViewIds.qc_cardNumber))
        card.qrCodeBitmap = bitmap
        assertEquals(listOf("1234 5678", "150"), listOf(ViewIds.qc_cardNumber, ViewIds.qc_accumulatedBonuses).map(text))
        // dip turns dp into pixels at the test's density: the QR image is 96 dp wide by default
        // and 200 dp once isQrCodeBig is set.
        assertEquals(activity.dip(96), card.findViewById<ImageView>(ViewIds.qc_cardQrCode)!!.layoutParams.width)
        card.isQrCodeBig = true
        assertEquals(activity.dip(200), card.findViewById<ImageView>(ViewIds.qc_cardQrCode)!!.layoutParams.width)
        assertSame(bitmap, image(ViewIds.qc_cardQrCode))

        var about = 0
        // Each tap on the about button reaches the listener exactly once.
        card.setOnAboutButtonClickListener { about++ }
        card.findViewById<TextView>(ViewIds.aboutButton)!!.performClick()
        assertEquals(1, about)

        // Zeroing the paddings and then calling with no arguments must restore 22, 24, 18 and 22
        // dp for left, top, right and bottom.
        card.setCardContainerPaddings(0, 0, 0, 0)
        card.setCardContainerPaddings()
        with(card.findViewById<View>(ViewIds.cardContainer)!!) {
            assertEquals(listOf(22, 24, 18, 22).map { activity.dip(it) }, listOf(paddingLeft, paddingTop, paddingRight, paddingBottom))
        }
    }

    @Test
    fun buttonIgnoresClicksWhileLoading() {
        val button = GoToFloatingButton(activity)
        var clicks = 0
        button.setOnClickListener { clicks++ }
        // While loading, the drawable must be a ClipDrawable and clicks must not reach the
        // listener; ending the load undoes both.
        button.setLoading(true)
        assertTrue(button.drawable is ClipDrawable)
        button.performClick()
        assertEquals(0, clicks)
        button.setLoading(false)
        assertTrue(button.drawable !is ClipDrawable)
        button.performClick()
        assertEquals(1, clicks)
    }
}
