/*
 * Drives the main activity under Robolectric against the test backend. Each test saves a signed-in
 * user with a stale coin count of 5, builds the activity and waits until the saved preference and
 * the coin label both show the refreshed 100. The tests then switch bottom tabs, recreate the
 * screen, detach and reattach fragments, pick drawer entries and post coin events, checking views,
 * saved preferences, started intents and backend records. The activity is registered with the
 * default EventBus, so every test unregisters it at its end to keep later posts from reaching a
 * screen that is no longer in use.
 */
package com.dranorex.tikchannel

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.TextView
import app.campaign.main.MyCampaignFragment
import app.common.IntegrationPrefs
import app.util.JsonUtils
import app.viewmodel.CampaignViewModel
import app.viewmodel.ChannelViewModel
import app.viewmodel.CoinViewModel
import androidx.lifecycle.ViewModelProvider
import com.dranorex.tikchannel.data.EventUpdateCoin
import com.dranorex.tikchannel.data.User
import com.dranorex.tikchannel.network.RetrofitClient
import com.dranorex.tikchannel.network.request.LoginRequest
import com.dranorex.tikchannel.ui.login.LoginActivity
import com.dranorex.tikchannel.ui.main.Main2Activity
import com.dranorex.tikchannel.ui.main.UpdateLocationActivity
import com.dranorex.tikchannel.ui.main.campaign.CampaignFragment
import com.dranorex.tikchannel.ui.main.ui.feedback.FeedbackActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.iid.FirebaseInstanceId
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTestBase() {
    /**
     * Dropping the shared IntegrationPrefs instance before each test is what lets the push token
     * test expect an empty stored token at its start.
     */
    @Before
    fun resetPrefs() { IntegrationPrefs.instance = null }

    /**
     * Decodes the "user" preference back into a User, which is how tests see what the activity
     * wrote after a refresh or a coin event.
     */
    private fun saved() = JsonUtils.fromJson(TikApp.getPreferences().getString("user", "")!!, User::class.java)

    /** Saves [name] with a stale coin count, opens the screen and waits for the backend's refresh. */
    private fun open(name: String, location: String = "Germany-DE") = screen(name, location).get()

    /**
     * Returns the controller rather than the activity so that a test can recreate the screen. The
     * saved count of 5 differs from the refreshed 100, so the wait ends only once the activity has
     * both rewritten the preference and shown 100 in tvCoin. An empty location saves the user
     * without one.
     */
    private fun screen(name: String, location: String = "Germany-DE"): ActivityController<Main2Activity> {
        val user = saveSignedIn(name, location).apply { coin = 5 }
        // commit writes synchronously, so the activity built on the next line reads the stale
        // count of 5 and not an older value.
        TikApp.getPreferences().edit().putString("user", JsonUtils.toJson(user)).commit()
        // setup takes the activity through create, start and resume, which starts its refresh of
        // the saved user.
        val screen = Robolectric.buildActivity(Main2Activity::class.java).setup()
        waitFor("refresh") { saved().coin == 100L && screen.get().findViewById<TextView>(R.id.tvCoin).text == "100" }
        return screen
    }

    /**
     * Pairs each bottom navigation item id with the fragment tag the activity files that tab
     * under; tests iterate this list to visit all five.
     */
    private val tabs = listOf(R.id.bottomCampaign to "MainCampFragment", R.id.bottomView to "ViewFragment",
        R.id.bottomSubcribe to "SubscribeFragment", R.id.bottomlike to "CoinFragment",
        R.id.bottomFeedback to "FeedbackFragment")

    /**
     * Setting selectedItemId runs the same selection listener as a tap, and waiting for the tagged
     * fragment to be visible covers a transaction that is committed later on the main looper.
     */
    private fun Main2Activity.select(id: Int, tag: String) {
        findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = id
        waitFor(tag) { supportFragmentManager.findFragmentByTag(tag)?.isVisible == true }
    }

    @Test
    fun showsTheSavedUserRefreshesItAsksForLocationAndFollowsCoinEvents() {
        // With an empty location the screen asks for one by starting UpdateLocationActivity for a
        // result with request code 2.
        val activity = open("alice.dance", "")
        val header = activity.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertEquals("alice.dance", header.findViewById<TextView>(R.id.tvNameMenuDrawer).text)
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UpdateLocationActivity::class.java.name, asked.intent.component!!.className)
        assertEquals(2, asked.requestCode)

        // One coin event updates the label, the saved preference and the in-memory user, and all
        // three are already set by the time post returns.
        EventBus.getDefault().post(EventUpdateCoin().apply { coin = 42 })
        assertEquals("42", activity.findViewById<TextView>(R.id.tvCoin).text)
        assertEquals(42L, saved().coin)
        assertEquals(42L, TikApp.getUser()!!.coin)
        EventBus.getDefault().unregister(activity)
    }

    @Test
    fun fiveTabsSwitchAndKeepTheirScreens() {
        val activity = open("alice.dance")
        assertNull(shadowOf(activity).nextStartedActivity) // the location is known
        val bottom = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val fm = activity.supportFragmentManager
        // associate maps each tag to the fragment found right after selecting it. While that tab
        // shows, every other tab's fragment is either absent or not visible, and
        // assertNotEquals(true, …) accepts both cases, including null.
        val first = tabs.associate { (id, tag) ->
            activity.select(id, tag)
            tabs.filter { it.second != tag }.forEach { assertNotEquals(true, fm.findFragmentByTag(it.second)?.isVisible) }
            tag to fm.findFragmentByTag(tag)!!
        }
        // The earn tab hosts both campaign lists as child fragments of its own.
        val earn = first.getValue("MainCampFragment").childFragmentManager.fragments
        assertTrue(earn.any { it is CampaignFragment } && earn.any { it is MyCampaignFragment })
        // Switching back has to reuse the first fragment and only hide the others: the feedback
        // fragment is hidden, not removed, and every tag still maps to the instance first found.
        bottom.selectedItemId = R.id.bottomCampaign
        waitFor("earn tab again") { first.getValue("MainCampFragment").isVisible }
        assertTrue(first.getValue("FeedbackFragment").isHidden)
        tabs.forEach { assertSame(first[it.second], fm.findFragmentByTag(it.second)) }
        EventBus.getDefault().unregister(activity)
    }

    @Test
    fun aRecreatedScreenKeepsTheTabItShowed() {
        val screen = screen("alice.dance")
        screen.get().select(R.id.bottomlike, "CoinFragment")
        // This instance is unregistered before recreate because recreate builds a new activity,
        // and that activity is unregistered separately at the end.
        EventBus.getDefault().unregister(screen.get())
        screen.recreate()
        val fm = screen.get().supportFragmentManager
        // After recreation only the coin tab that was showing is visible, and no other tab's
        // fragment is shown alongside it.
        assertEquals(listOf("CoinFragment"), fm.fragments.filter { it.isVisible }.map { it.tag })
        screen.get().select(R.id.bottomView, "ViewFragment")
        // A switch after recreation hides the restored coin fragment and does not leave it
        // showing.
        assertTrue(fm.findFragmentByTag("CoinFragment")!!.isHidden)
        EventBus.getDefault().unregister(screen.get())
    }

    @Test
    fun tabsWhoseViewsAreBuiltAgainObserveOnceAndStopWithTheirViews() {
        val activity = open("alice.dance")
        // Visiting every tab first makes each one build its view and start observing the shared
        // view models.
        tabs.forEach { (id, tag) -> activity.select(id, tag) }
        // A provider on the activity returns its activity-scoped instances, so the LiveData read
        // here can be checked for observers.
        val models = ViewModelProvider(activity)
        val campaign = models[CampaignViewModel::class.java]
        val channel = models[ChannelViewModel::class.java]
        val watched = listOf(campaign.getCampaignData(), campaign.getVideoData(), campaign.getMyCampaignList(),
            campaign.getCampaignResponse(), channel.posts, channel.userLiveData, models[CoinViewModel::class.java].getCoinPkList())
        val fm = activity.supportFragmentManager
        val shown = fm.fragments.toList()
        // Detaching destroys each fragment's view. No LiveData keeps an observer afterwards, which
        // shows the observers were bound to those views.
        shown.forEach { fm.beginTransaction().detach(it).commitNow() }
        watched.forEach { assertFalse(it.hasObservers()) }
        // Reattaching rebuilds the views, and every LiveData must gain observers again.
        shown.forEach { fm.beginTransaction().attach(it).commitNow() }
        waitFor("views again") { watched.all { it.hasObservers() } }
        EventBus.getDefault().unregister(activity)
    }

    @Test
    fun drawerEntriesStartTheirScreensAndLogoutClearsTheUser() {
        val activity = open("bob.cooks")
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // Runs the drawer item's action as a tap would, then returns the next intent the activity
        // started.
        fun pick(id: Int): Intent { menu.performIdentifierAction(id, 0); return shadowOf(activity).nextStartedActivity }
        // Contact opens a link with the fb scheme, and rating first tries a market link.
        assertEquals("fb", pick(R.id.nav_contact_us).data!!.scheme)
        assertEquals("market", pick(R.id.nav_rate_app).data!!.scheme)
        // No store app: the web listing is opened instead.
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"))
        // The web listing is given a resolver while activity checking is switched on. Starting the
        // unresolved market intent then fails, so the rate action falls back to the https page.
        shadowOf(activity.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        shadowOf(activity.application).checkActivities(true)
        assertEquals("https", pick(R.id.nav_rate_app).data!!.scheme)
        // Checking is switched off again so that the remaining entries can start without
        // resolvers.
        shadowOf(activity.application).checkActivities(false)
        // The bottomFeedback id is also a drawer entry, and picking it opens FeedbackActivity.
        assertEquals(FeedbackActivity::class.java.name, pick(R.id.bottomFeedback).component!!.className)
        // Logout starts LoginActivity, finishes this screen and removes both saved user keys.
        assertEquals(LoginActivity::class.java.name, pick(R.id.nav_logout).component!!.className)
        assertTrue(activity.isFinishing)
        assertFalse(TikApp.getPreferences().contains("user") || TikApp.getPreferences().contains("userName"))
        EventBus.getDefault().unregister(activity)
    }

    @Test
    fun pushTokenIsSentOnceWhileUnchanged() {
        // The token Firebase reports in the test run is the value the app is expected to send to
        // the backend.
        val token = FirebaseInstanceId.getInstance().instanceId.result.token
        // Without a signed-in user nothing is sent, so nothing counts as sent.
        EventBus.getDefault().unregister(Robolectric.buildActivity(Main2Activity::class.java).setup().get())
        assertEquals("", IntegrationPrefs.getInstance().getString("fcm_token", ""))
        // With a signed-in user the screen sends the token and records it under fcm_token.
        EventBus.getDefault().unregister(open("carol.travels"))
        waitFor("token sent") { server.storedUser("carol.travels")!!.get("tokenFcm").asString == token }
        assertEquals(token, IntegrationPrefs.getInstance().getString("fcm_token", ""))
        // Overwriting the backend's token directly leaves fcm_token unchanged, so the app still
        // counts the current token as sent.
        val other = LoginRequest().apply { userName = "carol.travels"; setFcmToken("other") }
        RetrofitClient.getClient.updateFcm(other).blockingFirst()
        // Opening the screen again must not resend, because the recorded token has not changed.
        EventBus.getDefault().unregister(open("carol.travels"))
        // No condition marks that nothing was sent, so a fixed pause followed by an idle wait
        // gives any send time to arrive before checking that the backend still holds "other".
        Thread.sleep(300)
        waitFor("idle") { true }
        assertEquals("other", server.storedUser("carol.travels")!!.get("tokenFcm").asString)
    }
}
