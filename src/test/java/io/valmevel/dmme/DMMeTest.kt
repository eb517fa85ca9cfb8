package io.valmevel.dmme

import app.prefs.SettingsHolder
import app.premium.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DMMeTest {
    @After
    fun clearPurchases() = BillingClient.ownedPurchases.clear()

    @Test
    fun startLeavesInstanceSettingsAndBillingInPlace() {
        val app = RuntimeEnvironment.getApplication() as DMMe
        assertSame(app, DMMe.instance)
        assertSame(SettingsHolder.getInstance(app), app.settings)
        val billing = BillingManager.instance!!
        assertEquals("premium_yearly", billing.getSubscriptionId())
        assertEquals("year", billing.packageName)
        assertFalse(runBlocking { billing.hasActiveSubscription() })
    }

    @Test
    fun onlyASettledPurchaseOfTheSubscriptionIsActive() {
        val billing = BillingManager.instance!!
        val subs = BillingClient.ProductType.SUBS
        BillingClient.ownedPurchases += Purchase(subs, "premium_yearly", Purchase.PurchaseState.PENDING, "t1")
        BillingClient.ownedPurchases += Purchase(subs, "other", Purchase.PurchaseState.PURCHASED, "t2")
        // A pending purchase of the subscription and a settled purchase of another product both
        // count as inactive.
        assertFalse(runBlocking { billing.hasActiveSubscription() })
        BillingClient.ownedPurchases += Purchase(subs, "premium_yearly", Purchase.PurchaseState.PURCHASED, "t3")
        // Only a settled purchase of premium_yearly makes the subscription active.
        assertTrue(runBlocking { billing.hasActiveSubscription() })
    }
}
