/*
 * Tests the promotion flows of the subscribe and view tabs and of the post detail screen against
 * the test backend. openTab builds the main activity, waits for the refreshed user when one is
 * saved, switches tabs and hands back the tab's root view; row scrolls a list until the requested
 * holder exists. An Events listener registered for each test records every coin and campaign
 * event. The backend's campaign list then confirms what a confirmed package created. Tests check
 * package rows, the confirm and too-few-coins dialogs, the drop in balance and the fields of the
 * new campaign.
 */
package com.dranorex.tikchannel

import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.viewmodel.PurchaseViewModel
import com.dranorex.tikchannel.data.EventMyCamp
import com.dranorex.tikchannel.data.EventUpdateCoin
import com.dranorex.tikchannel.data.Post
import com.dranorex.tikchannel.network.RetrofitClient
import com.dranorex.tikchannel.ui.detailpost.DetailPostActivity
import com.dranorex.tikchannel.ui.login.LoginActivity
import com.dranorex.tikchannel.ui.main.Main2Activity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Main2Activity on [tab], after its refresh of a saved user; returns it and the tab's view. */
internal fun AppTestBase.openTab(tab: Int, tag: String): Pair<Main2Activity, View> {
    val a = Robolectric.buildActivity(Main2Activity::class.java).setup().get()
    if (TikApp.getUser() != null)
        // Only a saved user is refreshed, so with none the purchase view model's user stays unset
        // and the wait is skipped.
        waitFor("refresh") { ViewModelProvider(a)[PurchaseViewModel::class.java].userLiveData.value != null }
    // Selecting the item runs the navigation listener, and idling the main looper lets the tab's
    // transaction finish so that the tagged fragment has a view for requireView.
    a.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tab
    shadowOf(Looper.getMainLooper()).idle()
    return a to a.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
}

internal fun AppTestBase.row(list: RecyclerView, i: Int): View {
    // Scrolling only requests a layout, so the holder for position i appears once the list has
    // laid out, and the wait covers that.
    list.scrollToPosition(i)
    waitFor("row $i") { list.findViewHolderForAdapterPosition(i) != null }
    return list.findViewHolderForAdapterPosition(i)!!.itemView
}

private fun AlertDialog.press(button: Int) {
    // Idling after the click runs whatever the button posted, such as dismissing the dialog or
    // starting the request.
    getButton(button).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * The shadow returns the title as a CharSequence, so it is converted for comparing with string
 * literals.
 */
private fun title(d: AlertDialog) = shadowOf(d).title.toString()
private const val TOO_FEW = "You don't enough starts ;("

@RunWith(RobolectricTestRunner::class)
class PromoteTest : AppTestBase() {
    class Events {
        /**
         * Both handlers append to this one list in arrival order, so a test can count events by
         * type or read the coin value an event carried.
         */
        val seen = mutableListOf<Any>()
        @Subscribe fun on(e: EventUpdateCoin) { seen += e }
        @Subscribe fun on(e: EventMyCamp) { seen += e }
    }

    private val events = Events()

    /**
     * Registering before each test and unregistering after it keeps one test's listener from
     * collecting the next test's events.
     */
    @Before fun listen() = EventBus.getDefault().register(events)

    @After fun unlisten() = EventBus.getDefault().unregister(events)

    /**
     * Reads the signed-in user's campaigns from the backend through the app's Retrofit client,
     * blocking until the first response.
     */
    private fun myCampaigns() = RetrofitClient.getClient.getMyCampaignList().blockingFirst().data

    @Test
    fun promotesTheChannelWithUpToTheWholeBalance() {
        saveSignedIn("alice.dance")
        val (a, v) = openTab(R.id.bottomSubcribe, "SubscribeFragment")
        assertEquals(listOf("alice.dance", "1.5K Followers", "120 Following", "20K Likes"),
            listOf(R.id.tvUserName, R.id.tvFollowerCount, R.id.tvFollowingCount, R.id.tvLikeCount)
                .map { v.findViewById<TextView>(it).text.toString() })
        val list = v.findViewById<RecyclerView>(R.id.rcvList)
        assertEquals(16, list.adapter!!.itemCount)
        // 100 coins, the whole balance
        val pk = row(list, 6)
        assertEquals(listOf("+50 followers", "100 coins"), texts(pk))
        // Clicking a package asks to confirm spending its price before anything is sent.
        pk.performClick()
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Use 100 coin?", title(confirm))
        confirm.press(BUTTON_POSITIVE)
        val loading = ShadowDialog.getLatestDialog() // shown since the confirm
        assertTrue(loading.findViewById<View>(R.id.loading_view) != null)
        // The campaign event follows a successful create. By then the loading dialog is closed and
        // the label shows 0, which is 100 held minus 100 spent.
        waitFor("campaign") { events.seen.any { it is EventMyCamp } }
        assertFalse(loading.isShowing)
        assertEquals("Campaign created", ShadowToast.getTextOfLatestToast())
        assertEquals("0", a.findViewById<TextView>(R.id.tvCoin).text.toString())
        val camp = myCampaigns().single()
        // Type 1 is the follower package, and 50 followers cost the full 100 coins.
        assertEquals(listOf(1, 50, 100), listOf(camp.type, camp.numberOfSubcribe, camp.totalCoin))

        // The balance, now 0, no longer covers the cheapest package.
        row(list, 0).performClick()
        val tooFew = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(TOO_FEW, title(tooFew))
        // The too-few dialog offers no negative button, only the one that closes it.
        assertFalse(tooFew.getButton(BUTTON_NEGATIVE).isShown)
    }

    @Test
    fun promoWithNoSavedUserOpensSignIn() {
        // Without a saved user the subscribe tab starts LoginActivity instead of showing packages.
        val (a, _) = openTab(R.id.bottomSubcribe, "SubscribeFragment")
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun promotesAPostFromTheGridOfTheUsersPosts() {
        saveSignedIn("alice.dance")
        val (a, v) = openTab(R.id.bottomView, "ViewFragment")
        val list = v.findViewById<RecyclerView>(R.id.rcvList)
        // The two posts load asynchronously after the tab opens, so the row texts are read only
        // once both are present.
        waitFor("posts") { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("3.2K", "999"), (0..1).flatMap { texts(row(list, it)) })
        assertEquals(View.GONE, v.findViewById<View>(R.id.tvEmpty).visibility)
        assertEquals(View.GONE, v.findViewById<View>(R.id.prgLoading).visibility)
        // Pull to refresh: the layout turns refreshing on and calls its listener.
        val pull = v.findViewById<SwipeRefreshLayout>(R.id.swRefresh)
        pull.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Refreshing ends once the reload has returned.
        waitFor("refreshed") { !pull.isRefreshing }

        row(list, 0).performClick()
        // Tapping a post starts DetailPostActivity with the Post parcelled under "post", and
        // building that activity from the same intent shows its view count.
        val open = shadowOf(a).nextStartedActivity
        val post = open.getParcelableExtra<Post>("post")!!
        assertEquals("7001", post.id)
        val d = Robolectric.buildActivity(DetailPostActivity::class.java, open).setup().get()
        assertEquals("3.2K", d.findViewById<TextView>(R.id.tvViewCount).text.toString())
        val pks = d.findViewById<RecyclerView>(R.id.rcvList)
        // 400 likes for 200 coins: more than the 100 held
        row(pks, 9).findViewById<View>(R.id.btnUse).performClick()
        // Pressing the too-few alert's positive button only closes it, and no campaign reaches the
        // backend.
        ShadowAlertDialog.getLatestAlertDialog().let { assertEquals(TOO_FEW, title(it)); it.press(BUTTON_POSITIVE) }
        assertTrue(myCampaigns().isEmpty())

        val pk = row(pks, 0)
        assertEquals(listOf("+5 likes", "10 coins"), texts(pk))
        // Spending 10 coins out of 100 leaves 90, which the single coin event carries; the detail
        // screen finishes once the campaign is created.
        pk.findViewById<View>(R.id.btnUse).performClick()
        ShadowAlertDialog.getLatestAlertDialog().press(BUTTON_POSITIVE)
        waitFor("screen closed") { d.isFinishing }
        assertEquals(90L, events.seen.filterIsInstance<EventUpdateCoin>().single().coin)
        assertTrue(events.seen.any { it is EventMyCamp })
        val camp = myCampaigns().single()
        // A like campaign is type 2 and copies the post's cover and web video link into the
        // campaign.
        assertEquals(listOf(2, 5, 10, post.cover, post.webVideoUrl),
            listOf(camp.type, camp.numberOfLike, camp.totalCoin, camp.avatar, camp.linkWeb))
    }
}
