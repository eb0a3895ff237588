package com.dranorex.tikchannel

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.campaign.main.MyCampaignFragment
import com.dranorex.tikchannel.data.EventMyCamp
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** My campaigns (MyCampaignFragment, the second tab of the campaign screen). */
@RunWith(RobolectricTestRunner::class)
class MyCampaignsTest : CampaignTestBase() {
    val list get() = page<MyCampaignFragment>().findViewById<RecyclerView>(R.id.rcvCampaign)
    val count get() = list.adapter!!.itemCount

    fun row(i: Int): View {
        list.scrollToPosition(i)
        layout()
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Row texts, "F" where the row is marked finished. */
    fun rows() = (0 until count).map { row(it) }
        .map { texts(it).take(2).joinToString("|") + if (it.findViewById<View>(R.id.grFinish).visibility == View.VISIBLE) "F" else "" }

    fun tap(i: Int): AlertDialog? = row(i).performClick().let { ShadowAlertDialog.getLatestAlertDialog() }

    @Before
    fun campaigns() {
        saveSignedIn("alice.dance")
        create("alice.dance", 1, 1, coins = 10, cpc = 1) // finished, restart costs 10
        create("alice.dance", 2, 1, coins = 80, cpc = 1) // finished, restart costs more than the 10 left
        create("alice.dance", 2, 1, cpc = 1) // finished
        create("alice.dance", 1, 5) // running
        start()
        waitFor("my campaigns") { count == 4 }
    }

    @Test
    fun listsCountsAndFinishedOnesReloadsAndARunningOneOpensTikTok() {
        assertEquals(listOf("Boost to +1 followers|Followed: 1 F", "Boost to +1 likes|Liked: 1 F",
            "Boost to +1 likes|Liked: 1 F", "Boost to +5 followers|Followed: 0 "), rows())
        tap(3)
        assertEquals("com.ss.android.ugc.trill https://www.tiktok.com/@alice.dance", started.run { "$`package` $data" })
        assertEquals("Follow channel to  give coin after return app", overlay().findViewById<TextView>(R.id.tvTitle).text)

        create("alice.dance", 1, 5)
        val refresh = page<MyCampaignFragment>().findViewById<SwipeRefreshLayout>(R.id.swRefresh)
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("pull to refresh") { count == 5 && !refresh.isRefreshing }
        create("alice.dance", 1, 5)
        EventBus.getDefault().post(EventMyCamp())
        waitFor("EventMyCamp reload") { count == 6 }
    }

    @Test
    fun aFinishedOneRestartsOrIsDeletedAndTooFewCoinsSaySo() {
        val restart = tap(0)!!
        assertEquals("Your campaign was finish.", shadowOf(restart).title)
        restart.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("restart") { rows()[0] == "Boost to +1 followers|Followed: 0 " }
        assertEquals(0, server.storedUser("alice.dance")!!["coin"].asInt)

        val tooFew = tap(1)!!
        assertEquals("You don't enough starts ;(", shadowOf(tooFew).title)
        assertEquals(View.GONE, tooFew.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)

        tap(2)!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor("delete") { count == 3 }
        assertEquals(3, campaigns("alice.dance").size)
    }
}
