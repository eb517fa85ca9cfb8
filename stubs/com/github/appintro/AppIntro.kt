// Stand-in for AppIntro (com.github.appintro, not served here): a screen that shows its slide
// fragments one at a time with a progress indicator and a next/done button. Leaving a slide for
// which permissions were asked requests them first; while required ones are denied, the slide
// stays.
package com.github.appintro

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.appintro.indicator.ProgressIndicatorController

abstract class AppIntro : AppCompatActivity() {
    private val slides = ArrayList<Fragment>()
    private val permissions = HashMap<Int, Pair<Array<String>, Boolean>>()
    private var position = 0
    private var indicator: ProgressIndicatorController? = null
    private lateinit var nextButton: Button
    private val container by lazy { FrameLayout(this).apply { id = View.generateViewId() } }

    var isSkipButtonEnabled = true
    private var colorTransitionsEnabled = false
    private var transformer: AppIntroPageTransformerType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nextButton = Button(this).apply { setOnClickListener { goToNextSlide() } }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(nextButton)
        })
    }

    fun setIndicatorController(controller: ProgressIndicatorController) {
        indicator = controller
        (container.parent as LinearLayout).addView(controller, 0)
    }

    fun setColorTransitionsEnabled(enabled: Boolean) {
        colorTransitionsEnabled = enabled
    }

    /**
     * Stored only: slides change with no page animation, unlike AppIntro.
     */
    fun setTransformer(type: AppIntroPageTransformerType) {
        transformer = type
    }

    fun setImmersiveMode() {
        window.insetsController?.run {
            hide(WindowInsets.Type.systemBars())
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    fun addSlide(fragment: Fragment) {
        slides.add(fragment)
        if (slides.size == 1) show()
        updateControls()
    }

    /** Asks for the permissions when the user leaves slide slideNumber (counted from 1). */
    fun askForPermissions(permissions: Array<String>, slideNumber: Int, required: Boolean) {
        this.permissions[slideNumber] = Pair(permissions, required)
    }

    fun goToNextSlide() {
        val asked = permissions[position + 1]
        if (asked != null) {
            val missing = asked.first.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
            if (missing.isNotEmpty()) {
                ActivityCompat.requestPermissions(this, missing.toTypedArray(), PERMISSIONS_REQUEST)
                if (asked.second) return
            }
        }
        if (position >= slides.size - 1) {
            if (!isFinishing) onDonePressed(slides.getOrNull(position))
            return
        }
        position++
        show()
        updateControls()
    }

    open fun onDonePressed(currentFragment: Fragment?) {
    }

    private fun show() {
        supportFragmentManager.beginTransaction().replace(container.id, slides[position]).commitNowAllowingStateLoss()
    }

    private fun updateControls() {
        nextButton.text = if (position >= slides.size - 1) "Done" else "Next"
        indicator?.show(position, slides.size)
    }

    private companion object {
        const val PERMISSIONS_REQUEST = 1
    }
}
