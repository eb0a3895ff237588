/*
 * Builds the main screen from the user saved as JSON under the "user" preference: it shows the
 * coin count, avatar and name, and asks PurchaseViewModel to log that user in again. Each user
 * that comes back on userLiveData is written back to the preference and to TikApp.
 * Bottom-navigation taps go through switchFragment, which keeps one fragment per tab in the
 * container and shows or hides it by tag. Coin changes arrive as EventUpdateCoin events between
 * the register in onCreate and the unregister in onDestroy. onResume reads the preference again,
 * so a changed coin count shows when the screen returns.
 */
package com.dranorex.tikchannel.ui.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.dranorex.tikchannel.R
import com.dranorex.tikchannel.TikApp
import com.dranorex.tikchannel.data.EventUpdateCoin
import com.dranorex.tikchannel.data.User
import com.dranorex.tikchannel.network.RetrofitClient
import com.dranorex.tikchannel.network.request.LoginRequest
import com.dranorex.tikchannel.ui.login.LoginActivity
import com.dranorex.tikchannel.ui.main.ui.feedback.FeedbackActivity
import com.dranorex.tikchannel.ui.main.ui.feedback.FeedbackFragment
import app.buycoin.BuyCoinFragment
import app.campaign.main.CampaignTabsFragment
import app.common.ImageLoader
import app.common.IntegrationPrefs
import app.ui.channel.ChannelFragment
import app.ui.promo.PromoFragment
import app.viewmodel.PurchaseViewModel
import app.util.JsonUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts the bottom-navigation tabs and the side drawer, and keeps the saved "user" preference, the
 * coin label and TikApp's user in step.
 */
class Main2Activity : AppCompatActivity() {

    /**
     * Last user parsed from the "user" preference; it stays null until that preference holds
     * non-empty JSON, and onEvent and onResume replace it each time they parse.
     */
    var user: User? = null
    /**
     * Assigned in onCreate; onEvent and onResume read it later, and EventBus registration comes
     * after the assignment.
     */
    private lateinit var coinView: TextView
    private val viewModel: PurchaseViewModel by viewModels()
    /**
     * Tag of the tab now shown, or empty when none has been shown yet; onSaveInstanceState saves
     * it so a recreated activity can hide the restored fragment.
     */
    private var currentFragmentTag = ""

    /**
     * Each tab's fragment is added once and then only hidden or shown, so it keeps its state; the
     * passed instance is thrown away when one already exists under the tag. Example: campaign,
     * then channel, then campaign again: the third call finds "MainCampFragment" and shows it, and
     * the new CampaignTabsFragment is never added.
     */
    private fun switchFragment(fragment: Fragment, tag: String) {
        val ft = supportFragmentManager.beginTransaction()
        // On the first call the tag is empty, so nothing is hidden.
        if (currentFragmentTag.isNotEmpty()) {
            val oldFragment = supportFragmentManager.findFragmentByTag(currentFragmentTag)
            if (oldFragment != null) {
                ft.hide(oldFragment)
            }
        }
        val targetFragment = supportFragmentManager.findFragmentByTag(tag)
        if (targetFragment != null) {
            ft.show(targetFragment)
        } else {
            ft.add(R.id.nav_host_fragment, fragment, tag)
        }
        // commit only schedules the transaction, but the tag is updated at once, so the next call
        // hides the right fragment.
        ft.commit()
        currentFragmentTag = tag
    }

    /**
     * Sends the instance ID token to the server only when it differs from the one saved under
     * "fcm_token", and saves it once the server has taken it; a failed task is ignored.
     */
    private fun fetchFcmToken() {
        FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener(OnCompleteListener<InstanceIdResult> { task ->
                    if (!task.isSuccessful) {
                        return@OnCompleteListener
                    }
                    try {
                        // Get new Instance ID token
                        val token = task.result?.token
                        // With an empty default, the first token seen on a device always differs
                        // and is sent.
                        val oldToken = IntegrationPrefs.getInstance().getString("fcm_token", "")
                        if (oldToken == token)
                            return@OnCompleteListener
                        val loginRequest = LoginRequest()
                        // Throws when no user is set; the catch below absorbs it and nothing is
                        // sent or saved.
                        val user = TikApp.getUser()!!
                        loginRequest.userName = user.userName
                        loginRequest.setFcmToken(token)
                        // The token is saved only in the success callback, so a failed call leaves
                        // the old value and the token is sent again on the next launch.
                        RetrofitClient.getClient.updateFcm(loginRequest)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ IntegrationPrefs.getInstance().putString("fcm_token", token) }, { it.printStackTrace() })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                })
    }

    /**
     * Hands every result, including request code 2 from UpdateLocationActivity, to whatever
     * fragment findFragmentById returns for the container, if any.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val currentFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)
        // Must run before fetchFcmToken and the fragments read IntegrationPrefs.
        IntegrationPrefs.initialize(this.applicationContext)

        val btnLeftMenu = findViewById<View>(R.id.btnLeftMenu)
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        val navView = findViewById<NavigationView>(R.id.nav_view)
        navView.setNavigationItemSelectedListener { menuItem: MenuItem ->
            menuItem.isChecked = false
            if (menuItem.itemId == R.id.nav_contact_us) {
                val facebookIntent = Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"))
                startActivity(facebookIntent)
            } else if (menuItem.itemId == R.id.nav_rate_app) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example.app")))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")))
                }
            } else if (menuItem.itemId == R.id.nav_logout) {
                // Logout removes "user" and "userName" in two separate synchronous commits, then
                // opens LoginActivity and finishes, so Back cannot return to this screen.
                var editor = TikApp.getPreferences().edit()
                editor.remove("user")
                editor.commit()
                editor = TikApp.getPreferences().edit()
                editor.remove("userName")
                editor.commit()
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            } else if (menuItem.itemId == R.id.bottomFeedback) {
                startActivity(Intent(this, FeedbackActivity::class.java))
            }
            // Returns true for every item, including ids that match no branch.
            true
        }

        btnLeftMenu.setOnClickListener { drawerLayout.open() }
        coinView = findViewById(R.id.tvCoin)
        val imgAvatar = navView.getHeaderView(0).findViewById<SimpleDraweeView>(R.id.imgAvatarMenuDrawer)
        val tvName = navView.getHeaderView(0).findViewById<TextView>(R.id.tvNameMenuDrawer)
        // The empty default stands for "no saved user"; then the header and coin label keep their
        // layout values and no login request is made.
        val json = TikApp.getPreferences().getString("user", "")!!
        if (json.isNotEmpty()) {
            this.user = JsonUtils.fromJson(json, User::class.java)
        }

        if (this.user != null) {
            coinView.text = this.user!!.coin.toString()
            ImageLoader.load(imgAvatar, this.user!!.avatar)
            tvName.text = this.user!!.userName
            TikApp.setUser(this.user)
            val loginRequest = LoginRequest()
            loginRequest.userName = this.user!!.userName
            // The refreshed user comes back through the userLiveData observer below.
            viewModel.login(loginRequest)
        }
        // Each refreshed user replaces the saved copy and TikApp's user; a null or empty location
        // opens UpdateLocationActivity with request code 2.
        viewModel.userLiveData.observe(this) { res: User ->
            coinView.text = res.coin.toString()
            // commit writes synchronously, so the saved copy is current before TikApp.setUser and
            // before any location screen opens.
            val editor = TikApp.getPreferences().edit()
            editor.putString("user", JsonUtils.toJson(res))
            editor.commit()
            TikApp.setUser(res)
            if (res.location == null || res.location.isEmpty())
                startActivityForResult(Intent(this@Main2Activity, UpdateLocationActivity::class.java), 2)
        }
        // Ids not in the when return false, so the bar does not select them.
        val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bottomNavigation.setOnNavigationItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                R.id.bottomlike -> {
                    switchFragment(BuyCoinFragment(), "CoinFragment")
                    true
                }
                R.id.bottomFeedback -> {
                    switchFragment(FeedbackFragment.newInstance(), "FeedbackFragment")
                    true
                }
                R.id.bottomSubcribe -> {
                    switchFragment(PromoFragment(), "SubscribeFragment")
                    true
                }
                R.id.bottomView -> {
                    switchFragment(ChannelFragment(), "ViewFragment")
                    true
                }
                R.id.bottomCampaign -> {
                    switchFragment(CampaignTabsFragment(), "MainCampFragment")
                    true
                }
                else -> false
            }
        }
        // Setting the selected item fires the listener above, so the campaign tab is added on
        // first launch. A recreated activity keeps its restored tabs and the one that was shown.
        if (savedInstanceState == null) bottomNavigation.selectedItemId = R.id.bottomCampaign
        else currentFragmentTag = savedInstanceState.getString("currentFragmentTag", "")
        // Events are delivered on the main thread until onDestroy unregisters this activity.
        EventBus.getDefault().register(this)
        fetchFcmToken()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate when savedInstanceState is not null.
        outState.putString("currentFragmentTag", currentFragmentTag)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The label is set first, even when no user is saved. The coin is then applied to a freshly
     * parsed copy of the preference rather than to the field. Example: saved coin 10, event coin
     * 25 gives a label of 25, saved JSON with coin 25 and a TikApp user with coin 25. Parse or
     * write errors are printed and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventCoin: EventUpdateCoin) {
        try {
            coinView.text = eventCoin.coin.toString()
            val json = TikApp.getPreferences().getString("user", "")!!
            // An empty preference keeps the previous user, which still takes the new coin and is
            // saved.
            if (json.isNotEmpty())
                this.user = JsonUtils.fromJson(json, User::class.java)
            if (this.user != null) {
                this.user!!.coin = eventCoin.coin
                val editor = TikApp.getPreferences().edit()
                editor.putString("user", JsonUtils.toJson(user))
                editor.commit()
                TikApp.setUser(this.user)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Picks up changes written to the preference while another screen was in front.
            val json = TikApp.getPreferences().getString("user", "")!!
            if (json.isNotEmpty())
                this.user = JsonUtils.fromJson(json, User::class.java)
            if (this.user != null) {
                coinView.text = this.user!!.coin.toString()
                TikApp.setUser(this.user)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
