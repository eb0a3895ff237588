/*
 * Base for the Robolectric tests. startBackend and stopBackend give each test its own
 * BackendServer and a signed-out TikApp. waitFor drives the main looper until a condition holds,
 * saveSignedIn writes a session as the app would, and texts reads a screen's visible text.
 * Subclasses use server for its URL and to inspect what the backend stored.
 */
package com.dranorex.tikchannel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.JsonUtils
import backend.BackendServer
import com.dranorex.tikchannel.data.User
import com.dranorex.tikchannel.network.RetrofitClient
import com.dranorex.tikchannel.network.request.LoginRequest
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Shadows.shadowOf

/**
 * Each test gets a fresh backend stand-in on a free loopback port (-Dbackend.port to choose one),
 * and the app's BASE_URL setting points at it.
 */
abstract class AppTestBase {
    lateinit var server: BackendServer

    companion object {
        init {
            // Retrofit and OkHttp pick Android's behaviour (answers on the main thread) by this name,
            // as they do on a device.
            System.setProperty("java.vm.name", "Dalvik")
        }
    }

    @Before
    fun startBackend() {
        server = BackendServer.start(Integer.getInteger("backend.port", 0))
        RetrofitClient.BASE_URL = server.url()
        // Clears any user a previous test left in TikApp.
        TikApp.setUser(null)
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    /** Runs the main looper until [done] holds: the backend answers on other threads. */
    fun waitFor(what: String, done: () -> Boolean) {
        // A 5 s deadline with 10 ms sleeps gives roughly 500 rounds before the test fails.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            // Runs the main-thread tasks already queued, such as observeOn deliveries and Retrofit
            // callbacks, which otherwise stay queued in the test.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** Signs [name] in at the backend and saves the user as LoginActivity's Continue does. */
    fun saveSignedIn(name: String, location: String = "Germany-DE"): User {
        val request = LoginRequest().apply { userName = name; this.location = location }
        val user = RetrofitClient.getClient.login(request).execute().body()!!
        // commit writes synchronously, so both keys are saved before the caller starts a screen.
        TikApp.getPreferences().edit().putString("user", JsonUtils.toJson(user))
            .putString("userName", name).commit()
        return user
    }

    /** Every shown text under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Buttons and EditTexts are TextViews too, so their text is included; TextView is tested
        // before ViewGroup.
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
