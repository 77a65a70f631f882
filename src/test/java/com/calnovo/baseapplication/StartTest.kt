/*
 * Runs the real app start once, prints the activity reached and its visible texts, and renders the
 * window to a PNG. It then requires the home screen with its three tabs. Printing and saving
 * happen before the assertions, so a failing run still leaves its output.
 */
package com.calnovo.baseapplication

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The app's start, as README's start command runs it: prints the screen reached and saves target/start.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun startReachesHome() {
        val activity = AppStart.start()
        val decor = activity.window.decorView
        println("Showing: ${activity.javaClass.name}")
        println("Texts: ${texts(decor)}")
        // The bitmap takes the decor view's size after layout; a zero width or height would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The path is relative to the working directory, so the target directory must already
        // exist there.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        assertTrue(activity is HomeActivity)
        // The texts are collected again after drawing, and all three tab labels must be among
        // them.
        assertTrue(texts(decor).containsAll(listOf("Home", "Library", "Profile")))
    }

    /**
     * Walks the view tree depth-first and collects the non-blank texts of shown TextViews,
     * skipping any subtree that is not shown.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
