/*
 * Runs an AppIntro onboarding pager that asks for contacts permission and, when PremiumChecker
 * reports notification access missing, notification-listener access, then hands off to
 * SocialSelect. onCreate builds the slides: the first can advance, request READ_CONTACTS under
 * request code 101, or leave early, and a second slide is added only if the notification check
 * fails at that moment. Permission results and onResume move the pager forward once access is
 * granted, and onResume leaves as soon as both checks pass. Each early exit goes through
 * openSocialSelect.
 */
package io.valmevel.dmme.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.dialog.MessageDialogs
import app.dialog.PremiumChecker
import io.valmevel.dmme.R
import slides.IntroSlide
import com.github.appintro.AppIntro
import com.github.appintro.AppIntroPageTransformerType
import com.github.appintro.indicator.ProgressIndicatorController

class IntroActivity : AppIntro() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without skip, the pager is left only through the slide buttons, the done handler or
    // onResume.
    isSkipButtonEnabled = false

    setIndicatorController(ProgressIndicatorController(this))
    setColorTransitionsEnabled(true)
    setTransformer(AppIntroPageTransformerType.Parallax())
    setImmersiveMode()

    val goodMorningSlide = IntroSlide.create(
        getString(R.string.intro_title_gm),
        getString(R.string.intro_description_gm),
        R.drawable.ic_emotion_smile_24dp,
        getColor(R.color.primary_color), R.drawable.intro_next_button
    )

    goodMorningSlide.buttonNotNowString =  getString(R.string.stop_intro_button)
    goodMorningSlide.buttonNotNowCallback =  { openSocialSelect() }
    goodMorningSlide.secondButtonString =  getString(R.string.allow_contacts_button)
    goodMorningSlide.secondButtonCallback =  {
      ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_CONTACTS), 101)
    }
    goodMorningSlide.buttonCallback = { goToNextSlide() }

    addSlide(goodMorningSlide)
    // Registers READ_CONTACTS with AppIntro as required for slide 1, alongside the manual request
    // wired to the second button.
    askForPermissions(
        arrayOf(Manifest.permission.READ_CONTACTS),
        1, true
    )

    // Checked once at creation, so the slide stays in the pager even if access is granted later.
    if (!PremiumChecker.isNotificationAccessGranted(this)) {
      val slide = IntroSlide.create(
          getString(R.string.intro_title_ns), getString(R.string.intro_description_ns),
          R.drawable.ic_bell_notification_24dp, getColor(R.color.text_color_2), R.drawable.intro_ok_button
      )
      slide.buttonNotNowCallback = { openSocialSelect() }
      slide.secondButtonString = getString(R.string.allow_contacts_button)
      slide.buttonCallback = { goToNextSlide() }
      slide.buttonNotNowString =  getString(R.string.stop_intro_button)
      slide.secondButtonCallback =  { startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)) }
      addSlide(slide)
    }
  }

  override fun onDonePressed(currentFragment: Fragment?) {
    super.onDonePressed(currentFragment)

    // Re-checked at done time because access may have changed since the slides were built; yes
    // opens listener settings, not now continues to SocialSelect.
    if (!PremiumChecker.isNotificationAccessGranted(this)) {
      MessageDialogs.showDialog(
          null, this,
          "notification_ask_intro_dialog",
          R.string.intro_title_ns, null, R.string.intro_description_ns, null, R.string.yes,
          { startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)) },
          R.string.not_now, { openSocialSelect() },
          null, R.drawable.ic_notification_access, 0x5254
      )
    } else {
      openSocialSelect()
    }
  }

  fun openSocialSelect() {
    val intent = Intent(this, SocialSelect::class.java)
    intent.putExtra("from_intro", true)
    startActivity(intent)
    // Finishing keeps the intro off the back stack.
    finish()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Set when the system would no longer show a rationale for contacts after this request.
    if(requestCode == 101 && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)){
      contactsPermissionDenied = true
    }
    // Any non-granted entry returns without moving; e.g. [GRANTED] advances, [DENIED] stays on the
    // slide.
    if (requestCode == 101 && grantResults.isNotEmpty()) {
      for (grantResult in grantResults) {
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
          return;
        }
      }
      goToNextSlide()
    }
  }

  override fun onResume() {
    super.onResume()

    // Both checks can fire in one resume, advancing a slide and then leaving.
    if (PremiumChecker.isContactsAccessGranted(this)) {
      goToNextSlide()
    }
    if (PremiumChecker.isNotificationAccessGranted(this) && PremiumChecker.isContactsAccessGranted(this)) {
      openSocialSelect()
    }
  }

  var contactsPermissionDenied = false

  companion object {
    const val DEFAULT_FLAG = 0
  }
}
