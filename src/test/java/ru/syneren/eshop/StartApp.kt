package ru.syneren.eshop

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app on the Robolectric host: prints the texts that the screen shows and saves a
 * screenshot to target/screen.png. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * NATIVE graphics mode makes draw produce real pixels for the screenshot.
     */
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs posted work so the texts and layout are final before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.window.decorView
        printTexts(screen)
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun printTexts(view: View) {
        // Hidden and empty texts are left out.
        if (view is TextView && view.isShown && view.text.isNotEmpty()) {
            println(view.text)
        }
        if (view is ViewGroup) {
            (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
        }
    }
}
