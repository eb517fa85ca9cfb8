package io.valmevel.dmme

import app.prefs.AppSettings
import app.prefs.SettingsHolder
import org.robolectric.RuntimeEnvironment

/**
 * The app's settings made again on this test's application: the singleton outlives the application
 * that Robolectric makes for each test, and would keep the preferences of an earlier one.
 */
fun freshSettings(): AppSettings {
    // Clearing the singleton makes getInstance build it on this test's application.
    AppSettings.instance = null
    val app = RuntimeEnvironment.getApplication() as DMMe
    // Storing it on the application gives code that reads app.settings the same instance.
    return SettingsHolder.getInstance(app).also { app.settings = it }
}
