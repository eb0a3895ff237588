/*
 * Two tests on FeedbackActivity. The first fills the feedback form step by step and checks the
 * toasts, the cleared fields and the one body BackendServer received. The second reuses the
 * activity as a host for three fragments and checks the text each one shows.
 */
package com.dranorex.tikchannel

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dranorex.tikchannel.ui.main.ui.feedback.FeedbackActivity
import com.dranorex.tikchannel.ui.main.ui.gallery.GalleryFragment
import com.dranorex.tikchannel.ui.main.ui.home.HomeFragment
import com.dranorex.tikchannel.ui.main.ui.slideshow.SlideshowFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackTest : AppTestBase() {
    @Test
    fun refusesEmptyFeedbackThenSendsNameAndText() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val name = activity.findViewById<EditText>(R.id.editTextTextPersonName)
        val text = activity.findViewById<EditText>(R.id.editTextTextMultiLine)
        val send = activity.findViewById<TextView>(R.id.btnFeedback)
        name.setText("Ann")
        // Only the name is filled, so this click is refused with a toast and nothing is sent.
        send.performClick()
        assertEquals("Please enter your feedback content.thanks", ShadowToast.getTextOfLatestToast())
        text.setText("Great app")
        send.performClick()
        // The text field is cleared when the send succeeds, so its being empty marks the reply as
        // handled.
        waitFor("feedback sent") { text.text.isEmpty() }
        assertEquals("", name.text.toString())
        assertEquals("Feedback Success. Thanks", ShadowToast.getTextOfLatestToast())
        val sent = server.feedback()
        // One entry also proves the refused first click sent nothing.
        assertEquals(1, sent.size())
        // The name field is sent under the key email.
        assertEquals("Ann", sent[0].asJsonObject["email"].asString)
        assertEquals("Great app", sent[0].asJsonObject["content"].asString)
    }

    @Test
    fun templateScreensShowTheirViewModelsText() {
        val fm = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get().supportFragmentManager
        listOf<Triple<Fragment, Int, String>>(Triple(HomeFragment(), R.id.text_home, "home"),
            Triple(GalleryFragment(), R.id.text_gallery, "gallery"),
            Triple(SlideshowFragment(), R.id.text_slideshow, "slideshow")).forEach { (screen, id, what) ->
            fm.beginTransaction().replace(android.R.id.content, screen).commitNow()
            // commitNow runs the replace at once, so requireView works right after it.
            assertEquals("This is $what Fragment", screen.requireView().findViewById<TextView>(id).text.toString())
        }
    }
}
