/*
 * Checks the coin store tab against BackendServer and the test billing store. Only packages the
 * store lists are shown. An unpaid purchase changes nothing, and a paid one raises the balance on
 * screen, on the server and in TikApp.
 */
package com.dranorex.tikchannel

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.buycoin.BuyCoinFragment
import com.anjlab.android.iab.v3.BillingProcessor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuyCoinTest : AppTestBase() {
    /**
     * Returns the test store to unpaid answers so later tests do not inherit paid purchases.
     */
    @After fun unpaid() = BillingProcessor.completePurchasesForTest(false)

    @Test
    fun buysAStoreListedPackageOnlyWhenPaid() {
        saveSignedIn("alice.dance")
        val (a, v) = openTab(R.id.bottomlike, "CoinFragment")
        val list = v.findViewById<RecyclerView>(R.id.rcvList)
        waitFor("coins") { list.adapter!!.itemCount > 0 }
        // The backend's coin_2500 is not in the store's listing.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(listOf("100 coins", "$0.99", "500 coins", "$3.99", "1000 coins", "$6.99"),
            (0..2).flatMap { texts(row(list, it)) })

        row(list, 0).performClick() // the store answers unpaid
        BillingProcessor.completePurchasesForTest(true)
        row(list, 1).performClick()
        val coin = a.findViewById<TextView>(R.id.tvCoin)
        // The balance starts at 100. The unpaid 100-coin row adds nothing, and the paid 500-coin
        // row makes 100 + 500 = 600.
        waitFor("balance") { coin.text.toString() != "100" }
        assertEquals("600", coin.text.toString())
        assertEquals(600L, server.storedUser("alice.dance")!!.get("coin").asLong)
        assertEquals(600L, TikApp.getUser()!!.coin)
        val fragment = a.supportFragmentManager.findFragmentByTag("CoinFragment")!!
        // billingProcessor is private to the fragment, so it is read by reflection; renaming that
        // field breaks this line.
        val store = BuyCoinFragment::class.java.getDeclaredField("billingProcessor")
            .apply { isAccessible = true }.get(fragment) as BillingProcessor
        // A false result means coin_500 is no longer held as owned by the store.
        assertFalse("consumed", store.consumePurchase("coin_500"))
    }
}
