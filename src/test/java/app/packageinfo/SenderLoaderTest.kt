package app.packageinfo

import android.os.Looper
import app.prefs.SettingsHolder
import io.valmevel.dmme.utils.loader.SenderItem
import org.junit.Assert.assertEquals
import org.junit.Test as Case
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import senders.SendersServer

@RunWith(RobolectricTestRunner::class)
class SenderLoaderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = SettingsHolder.getInstance(context)

    private fun load(): List<SenderItem> {
        val loaded = ArrayList<SenderItem>()
        // The callback arrives on the main looper, so the loop below pumps it.
        SenderLoader(context) { loaded += it }
        // A 5-second cap: a loader that never reports yields an empty list and fails the assertion
        // instead of hanging.
        val end = System.currentTimeMillis() + 5000
        while (loaded.isEmpty() && System.currentTimeMillis() < end) {
            // The sleep gives the background fetch time before the main looper is idled.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return loaded
    }

    @Case
    fun theLoaderHandsOnTheServersAppsAndTheTestingServerWhenAsked() {
        val item = SenderItem("org.example.chat", "vnd.org.example.chat.profile", true, 0)
        val testing = SenderItem("org.example.beta", "vnd.org.example.beta.profile", false, 2)
        val server = SendersServer(listOf(item))
        val testingServer = SendersServer(listOf(testing))
        try {
            prefs.store.prefs.edit().putString("senders_server_address", server.address())
                .putString("testing_senders_server_address", testingServer.address()).commit()
            assertEquals(listOf(item), load())

            prefs.store.putBoolean("testing_senders_server", true)
            // The switch is read only after the cached settings are marked stale.
            prefs.cache.stale = true
            assertEquals(listOf(testing), load())
        } finally {
            // The servers are stopped even when an assertion fails.
            server.stop()
            testingServer.stop()
        }
    }
}
