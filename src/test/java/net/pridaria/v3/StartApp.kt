/*
 * Launches MainActivity against the backend stub and waits until some visible text contains "free
 * bikes". It then prints every visible text and draws the window's decor view into a PNG.
 */
package net.pridaria.v3

import android.graphics.Bitmap
import android.graphics.Canvas

import java.io.File

import net.pridaria.v3.presentation.ui.main.view.MainActivity

import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not part of the tests): MainActivity on the backend stand-in, printing
 * what the screen shows and saving target/screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : BackendTest() {

    @Test
    fun start() {
        val root = launch(MainActivity::class.java).window.decorView
        // Fails after the base's five-second limit if the server-fed text never appears.
        waitUntil { root.texts().any { it.contains("free bikes") } }
        println("backend stand-in: ${backend.url}\n--- MainActivity shows ---\n" + root.texts().joinToString("\n"))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target directory must already exist; the quality of 100 is ignored because PNG is
        // lossless.
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/screenshot.png")
    }
}
