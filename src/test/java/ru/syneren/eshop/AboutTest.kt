/*
 * Robolectric tests of the about screen. One opens it from the toolbar menu over shop data written
 * to a temp file, checks the banner slider and the blocks, then rewrites the file and refreshes.
 * The other round-trips the fragment's arguments through JSON and checks that decoding rejects any
 * field. The shop.data system property carries the temp file's path, and @After clears it and
 * deletes the file.
 */
package ru.syneren.eshop

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.AbstractDecoder
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.syneren.eshop.ui.about.AboutFragment
import ru.syneren.eshop.ui.about.AboutFragmentArgs
import ru.syneren.eshop.ui.catalog.products.ProductsFragment
import java.io.File

/**
 * Robolectric runs the Android framework on the JVM, so the activity and its views can be built
 * with no device.
 */
@RunWith(RobolectricTestRunner::class)
class AboutTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own temp file.
     */
    private val data = File.createTempFile("shop", ".json")

    /**
     * The regex matches only within one line, so the banners array in the stub must sit on a
     * single line. The new array is a List's toString, such as [{"imageUrl": "b0.png"},
     * {"imageUrl": "b1.png"}] for two banners. Every occurrence of Delivery is then replaced by
     * block.
     */
    private fun about(banners: Int, block: String) = data.writeText(File("stubs/shop.json").readText()
        .replace(Regex("\"banners\": \\[.*]"), "\"banners\": " + List(banners) { "{\"imageUrl\": \"b$it.png\"}" })
        .replace("Delivery", block))

    @After
    fun dropData() {
        // Cleared so the path cannot carry over into later tests in the same JVM.
        System.clearProperty("shop.data")
        data.delete()
    }

    @Test
    fun showsTheAboutScreenFromTheMenuAndRefreshes() {
        // Set before the activity is built so that the first load can already see it.
        System.setProperty("shop.data", data.path)
        about(1, "Delivery")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val menu = activity.findViewById<Toolbar>(ViewIds.toolbar)!!.menu.getItem(0)
        assertEquals("About", menu.title)
        activity.onOptionsItemSelected(menu)
        settle()
        val screen = activity.supportFragmentManager.findFragmentById(ViewIds.container) as AboutFragment
        val slider = screen.requireView().findViewById<RecyclerView>(ViewIds.sliderView)!!
        assertEquals(1, slider.adapter!!.itemCount)
        // With a single banner the slider is expected to wrap its content and be centred; after
        // the refresh to three banners it is expected to match the parent's width.
        with(slider.layoutParams as LinearLayout.LayoutParams) {
            assertEquals(listOf(ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL), listOf(width, gravity))
        }
        val blocks = screen.requireView().findViewById<RecyclerView>(ViewIds.blocksView)!!
        // Expects title then text for each of the stub's two blocks, four strings in all.
        assertEquals(listOf("Delivery", "We deliver every day from 9 to 21.", "Payment", "Pay by card or in cash on delivery."), texts(blocks))

        // The file is rewritten while the screen is showing, so only the refresh can pick up three
        // banners and the renamed first block.
        about(3, "Opening hours")
        val swipe = screen.requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)!!
        pullToRefresh(swipe)
        assertFalse(swipe.isRefreshing)
        assertEquals(3, slider.adapter!!.itemCount)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, slider.layoutParams.width)
        assertEquals("Opening hours", texts(blocks).first())

        // Back from the about screen must return to the catalog, which shows that the about screen
        // was pushed on top of it.
        activity.onBackPressed()
        settle()
        assert(activity.supportFragmentManager.findFragmentById(ViewIds.container) is ProductsFragment)
    }

    @Test
    fun argumentsRoundTripAndRejectFields() {
        val args = AboutFragmentArgs()
        // parse must build a new instance and not return the one passed to stringify.
        val read = Json.parse(AboutFragmentArgs.serializer(), Json.stringify(AboutFragmentArgs.serializer(), args))
        assertNotSame(args, read)
        // This decoder reports element index 0 on every call, claiming a first field. The
        // serializer must throw UnknownFieldException, which it does when the arguments declare no
        // fields.
        val oneField = object : AbstractDecoder() {
            override fun decodeElementIndex(descriptor: SerialDescriptor) = 0
        }
        assertThrows(UnknownFieldException::class.java) { AboutFragmentArgs.serializer().deserialize(oneField) }
    }
}
