package com.dranorex.tikchannel

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.JsonUtils
import com.dranorex.tikchannel.data.CampaignModel
import com.dranorex.tikchannel.network.RetrofitClient
import com.dranorex.tikchannel.network.request.CPCRequest
import com.dranorex.tikchannel.network.request.CampaignRequest
import com.dranorex.tikchannel.network.request.LoginRequest
import com.dranorex.tikchannel.ui.main.Main2Activity
import com.dranorex.tikchannel.ui.main.campaign.CampaignFragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/** Shared by the campaign tests: Main2Activity with TikTok installed or not, and the overlay permission granted or not. */
abstract class CampaignTestBase : AppTestBase() {
    lateinit var main: ActivityController<Main2Activity>
    val app get() = RuntimeEnvironment.getApplication()
    val started get() = shadowOf(main.get()).nextStartedActivity

    @After
    fun close() {
        if (::main.isInitialized) main.destroy()
        RxJavaPlugins.reset()
    }

    fun start(tikTok: Boolean = true, overlay: Boolean = true) {
        // Each request is answered before the next is sent, in the order the app makes them.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.single() }
        RxJavaPlugins.setOnObservableAssembly { o ->
            if (o.javaClass.name.startsWith("retrofit2")) Observable.fromCallable { o.blockingFirst() } else o
        }
        if (tikTok) installTikTok()
        ShadowSettings.setCanDrawOverlays(overlay)
        main = Robolectric.buildActivity(Main2Activity::class.java).setup()
    }

    fun installTikTok() = shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.ss.android.ugc.trill" })

    inline fun <reified T : Fragment> page(): View = main.get().supportFragmentManager.findFragmentByTag("MainCampFragment")!!
        .childFragmentManager.fragments.first { it is T }.requireView()

    fun layout() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Waits until every request made so far has been answered. */
    fun settle() = Single.fromCallable { 0 }.subscribeOn(Schedulers.io()).blockingGet().also { layout() }

    /** The visible CoinOverlay, found among the windows. */
    fun overlay() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
        .views.first { it.id == R.id.layourOverlay && it.visibility == View.VISIBLE }

    fun campaigns(owner: String): List<CampaignModel.DataBean> = JsonUtils.fromJson(OkHttpClient().newCall(Request.Builder()
        .url(server.url() + "campaigns/getMyCampaigns").header("userName", owner).build()).execute().body!!.string(), CampaignModel::class.java).data

    fun create(owner: String, type: Int, target: Int, coins: Int = 0, cpc: Int = 0): String {
        RetrofitClient.getClient.login(LoginRequest().apply { userName = owner }).execute()
        val id = RetrofitClient.getClient.createCampaign(CampaignRequest().apply {
            userOwner = owner; this.type = type; totalCoin = coins; numberOfSubcribe = target; numberOfLike = target
        }).blockingFirst().data._id
        repeat(cpc) { RetrofitClient.getClient.updateCPC(CPCRequest(id)).blockingFirst() }
        return id
    }
}

/** Earn coins (CampaignFragment, first tab) and the CoinOverlay shown over the TikTok app. */
@RunWith(RobolectricTestRunner::class)
class EarnCoinsTest : CampaignTestBase() {
    val list get() = page<CampaignFragment>().findViewById<RecyclerView>(R.id.rcvCampaign)
    val coin get() = main.get().findViewById<TextView>(R.id.tvCoin).text.toString()

    fun shown() = layout().let { (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() }

    fun click(id: Int) = list.findViewHolderForAdapterPosition(shown())!!.itemView.findViewById<View>(id).performClick()

    @Test
    fun followAndLikeOpenTikTokUnderTheOverlayEarnCoinsAndCount() {
        saveSignedIn("alice.dance")
        start()
        waitFor("campaigns") { list.adapter!!.itemCount == 2 }
        click(R.id.btnSubscribe)
        assertEquals("com.ss.android.ugc.trill https://www.tiktok.com/@bob.cooks", started.run { "$`package` $data" })
        val bar = overlay()
        assertEquals("Follow channel to  give coin after return app", bar.findViewById<TextView>(R.id.tvTitle).text)
        waitFor("coins and count") { coin == "102" && campaigns("bob.cooks")[0].cpc == 1.0 }
        bar.findViewById<View>(R.id.btnBack).performClick()
        assertEquals(Main2Activity::class.java.name, started.component!!.className)
        assertEquals(View.GONE, bar.visibility)
        main.pause().resume()
        assertEquals(1, shown())
        click(R.id.btnSubscribe)
        assertEquals("https://www.tiktok.com/@carol.travels/video/7201", started.data.toString())
        assertEquals("Like video to  give coin after return app", overlay().findViewById<TextView>(R.id.tvTitle).text)
        main.pause().resume()
        // The like shows in the video's like count on return, which counts the campaign again.
        waitFor("like check") { coin == "104" && campaigns("carol.travels")[0].cpc == 2.0 }
    }

    @Test
    fun withoutTikTokTheStoreOpensWithoutPermissionTheAlertAsksAndNothingIsSaved() {
        saveSignedIn("alice.dance")
        start(tikTok = false, overlay = false)
        waitFor("campaigns") { list.adapter!!.itemCount == 2 }
        click(R.id.btnSubscribe)
        assertEquals("market://details?id=com.ss.android.ugc.trill", started.data.toString())
        installTikTok()
        click(R.id.btnSubscribe)
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.txt_request_permision_again), alert.findViewById<TextView>(R.id.tvContentAlertDialog).text)
        alert.findViewById<View>(R.id.txtOKAlertDialog).performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.action)
        main.pause().resume()
        settle()
        assertEquals(0, shown())
        assertEquals("100", coin)
        assertEquals(100, server.storedUser("alice.dance")!!["coin"].asInt)
        assertEquals(0.0, campaigns("bob.cooks")[0].cpc, 0.0)
    }

    @Test
    fun aRecreatedScreenListsTheFirstPageOnce() {
        saveSignedIn("alice.dance")
        start()
        waitFor("campaigns") { list.adapter!!.itemCount == 2 }
        main.recreate()
        settle()
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun noCampaignsShowTheEmptyView() {
        listOf("c1", "c2").forEach { RetrofitClient.getClient.removeCamp(CPCRequest(it)).blockingFirst() }
        saveSignedIn("alice.dance")
        start()
        waitFor("empty view") { page<CampaignFragment>().findViewById<View>(R.id.tvEmpty).isShown }
    }

    @Test
    fun skipMovesOnTheNextPageLoadsNearTheEndThenOutOfData() {
        repeat(10) { create("bob.cooks", 1, 5) }
        saveSignedIn("alice.dance")
        start()
        waitFor("page 0") { list.adapter!!.itemCount == 10 }
        repeat(7) { click(R.id.btnSkip) }
        waitFor("page 1") { list.adapter!!.itemCount == 12 }
        repeat(2) { click(R.id.btnSkip) }
        assertEquals(9, shown())
        waitFor("out of data") { ShadowToast.getTextOfLatestToast() == "Out of data. Please come back later." }
    }
}
