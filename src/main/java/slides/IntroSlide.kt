package slides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import io.valmevel.dmme.R

/**
 * A slide of the intro: its title, description, image and background colour, and three buttons
 * (next, a second one and "not now"), each with its label and callback; a button without a label
 * is hidden.
 */
class IntroSlide : Fragment() {
    var title: String? = null
    var description: String? = null
    var imageRes = 0
    var backgroundColor = 0
    var buttonBackgroundRes = 0
    /**
     * A null callback makes its button's click do nothing.
     */
    var buttonCallback: (() -> Unit)? = null
    var secondButtonString: String? = null
    var secondButtonCallback: (() -> Unit)? = null
    var buttonNotNowString: String? = null
    var buttonNotNowCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.intro_slide, container, false)
        // The colour fills the slide's root view.
        view.setBackgroundColor(backgroundColor)
        view.requireViewById<AppCompatTextView>(R.id.intro_title).text = title
        view.requireViewById<AppCompatTextView>(R.id.intro_description).text = description
        view.requireViewById<AppCompatImageView>(R.id.intro_image).setImageResource(imageRes)
        // The main button is always shown; its text stays as the layout defines it.
        view.requireViewById<AppCompatButton>(R.id.intro_button).apply {
            setBackgroundResource(buttonBackgroundRes)
            setOnClickListener { buttonCallback?.invoke() }
        }
        bind(view.requireViewById(R.id.intro_second_button), secondButtonString, secondButtonCallback)
        bind(view.requireViewById(R.id.intro_not_now_button), buttonNotNowString, buttonNotNowCallback)
        return view
    }

    private fun bind(button: AppCompatButton, label: String?, callback: (() -> Unit)?) {
        button.text = label
        // Only a null label hides the button; an empty string still shows it.
        button.visibility = if (label == null) View.GONE else View.VISIBLE
        button.setOnClickListener { callback?.invoke() }
    }

    companion object {
        /**
         * Sets only the first five fields; the second and not-now buttons stay hidden unless their
         * labels are set before the view is created.
         */
        fun create(title: String, description: String, imageRes: Int, backgroundColor: Int, buttonBackgroundRes: Int) =
            IntroSlide().also {
                it.title = title
                it.description = description
                it.imageRes = imageRes
                it.backgroundColor = backgroundColor
                it.buttonBackgroundRes = buttonBackgroundRes
            }
    }
}
