package io.valmevel.dmme

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app in Robolectric as Android does: the Application from the manifest, then the
 * launcher activity, or the activity that -Dstart names (a class name, or one in .activities).
 * Follows the activities it starts, prints the texts the last one shows and saves its screenshot
 * as target/screen.png. Not a test: the README's start command runs it on its own.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val name = System.getProperty("start").orEmpty()
        var intent: Intent? = if (name.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
        } else {
            // A name without a dot is taken from the app's .activities package.
            Intent().setClassName(app, if (name.contains('.')) name else "${app.packageName}.activities.$name")
        }
        var activity: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            println("started: ${type.name}")
            activity = Robolectric.buildActivity(type, intent).setup().get()
            // Idling lets the activity start what it starts, so nextStartedActivity is recorded.
            ShadowLooper.idleMainLooper()
            // Only activities of this app are followed; an intent to another package ends the
            // loop.
            intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }
        }
        // This throws when the app has no launch intent and no -Dstart was given.
        val root = activity!!.window.decorView
        printTexts(root)
        // The size is at least 1 because createBitmap throws on zero width or height, as an
        // unlaid-out view has.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target directory must exist, or opening the file throws.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/screen.png")
    }

    private fun printTexts(view: View) {
        // Invisible and gone views are skipped with all their children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
