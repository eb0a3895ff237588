/*
 * Starts the app under Robolectric the way a launcher would. Checks that the first screen is
 * LoginActivity, with its username field shown and the text Login visible.
 */
package com.dranorex.tikchannel

import android.app.Activity
import android.widget.EditText
import com.dranorex.tikchannel.ui.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start: TikApp and the launcher activity from the manifest, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTestBase() {
    @Test
    fun startsTikAppAndTheLauncherFromTheManifest() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is TikApp)
        // The activity class is read from the manifest's launcher intent rather than named, so a
        // change of launcher shows up here. The !! fails the test when there is no launcher
        // intent.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, launch).setup().get()
        val shown = texts(activity.window.decorView)
        println("Backend: ${server.url()}\nFirst screen (${screen.simpleName}): $shown")
        assertTrue(activity is LoginActivity)
        assertTrue(activity.findViewById<EditText>(R.id.edUsername).isShown)
        assertTrue(shown.contains("Login"))
    }
}
