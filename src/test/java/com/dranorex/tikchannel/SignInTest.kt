/*
 * Drives LoginActivity through its two steps against the test backend. The first Login click with
 * a name and a country signs in and shows the profile, turning the button into Continue. The
 * second click saves the user and opens Main2Activity. pickCountry opens the country sheet,
 * filters it and taps the first row, idling the main looper after each step because the sheet's
 * commit, the filtering and the pick are posted and do not run at once. Other tests cover the
 * failure alert, skipping the form when a name is already saved, the help dialog, and the picker's
 * search and behaviour on recreation.
 */
package com.dranorex.tikchannel

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.DialogHelper
import app.country.CountryPickerSheet
import app.login.LoginHelpDialog
import com.dranorex.tikchannel.ui.login.LoginActivity
import com.dranorex.tikchannel.ui.main.Main2Activity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** Jobs 1 (sign in) and 11 (country picker), through the real LoginActivity and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest : AppTestBase() {
    companion object {
        /** Opens the country picker of [a], searches [query] and taps the first row. */
        fun pickCountry(a: AppCompatActivity, query: String) {
            a.findViewById<Button>(R.id.btnCountry).performClick()
            // Showing the sheet commits its fragment later, so the sheet can be found by tag only
            // after idling.
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = a.supportFragmentManager.findFragmentByTag("country_picker") as CountryPickerSheet
            sheet.requireView().findViewById<EditText>(R.id.country_code_picker_search).setText(query)
            // Filtering applies on the looper, so the first child matches the query only after
            // idling.
            shadowOf(Looper.getMainLooper()).idle()
            sheet.requireView().findViewById<RecyclerView>(R.id.countries_recycler_view).getChildAt(0).performClick()
            // The final idle lets the pick reach the activity and the sheet close before the
            // caller checks either.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Before
    fun resetDialogs() { DialogHelper.instance = null }

    private fun login() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    private fun text(a: LoginActivity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun signsInWithNameAndCountryThenContinues() {
        val a = login()
        a.findViewById<Button>(R.id.btnLogin).performClick()
        // Validation runs in order: with no name one message appears, and with a name but no
        // country another appears.
        assertEquals(a.getString(R.string.txt_error_username_password), toast())
        a.findViewById<EditText>(R.id.edUsername).setText("alice.dance")
        a.findViewById<Button>(R.id.btnLogin).performClick()
        assertEquals(a.getString(R.string.txt_error_location_password), toast())

        // A lowercase query still finds the country.
        pickCountry(a, "germany")
        a.findViewById<Button>(R.id.btnLogin).performClick()
        // A successful sign-in stores the picked location as name and code and fills in the
        // profile, but starts nothing until Continue.
        waitFor("the profile") { text(a, R.id.btnLogin) == "Continue" }
        assertEquals("Germany-DE", server.storedUser("alice.dance")!!.get("location").asString)
        assertEquals(listOf("@alice.dance", "1.5K Followers", "120 Following", "20K Likes"),
            listOf(R.id.tvUserName, R.id.tvFollowerCount, R.id.tvFollowingCount, R.id.tvLikeCount).map { text(a, it) })
        assertNull(shadowOf(a).nextStartedActivity)

        // Continue saves the name and the whole user as JSON, including the 100 coins the backend
        // returned, then opens the main screen and finishes.
        a.findViewById<Button>(R.id.btnLogin).performClick()
        val prefs = TikApp.getPreferences()
        assertEquals("alice.dance", prefs.getString("userName", null))
        assertTrue(prefs.getString("user", "")!!.contains("\"coin\":100"))
        assertEquals(Main2Activity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun unknownNameShowsTheFailureAlert() {
        val a = login()
        a.findViewById<EditText>(R.id.edUsername).setText("nobody.here")
        pickCountry(a, "France")
        a.findViewById<Button>(R.id.btnLogin).performClick()
        // A failed sign-in closes the loading dialog, shows an alert and leaves the button reading
        // Login.
        waitFor("the alert") { DialogHelper.getInstance().alertDialog?.isShowing == true }
        val alert = DialogHelper.getInstance().alertDialog
        assertEquals("Login Fail, Please try again.",
            alert.findViewById<TextView>(R.id.tvContentAlertDialog).text.toString())
        assertFalse(DialogHelper.getInstance().loadingDialog.isShowing)
        assertEquals("Login", text(a, R.id.btnLogin))
        assertNull(shadowOf(a).nextStartedActivity)
        // A second failure opens a second alert over the first; each OK closes its own.
        a.findViewById<Button>(R.id.btnLogin).performClick()
        // DialogHelper keeps only the latest alert, so the first one is held in a local to close
        // it afterwards.
        waitFor("the second alert") { DialogHelper.getInstance().alertDialog !== alert }
        val second = DialogHelper.getInstance().alertDialog
        second.findViewById<View>(R.id.txtOKAlertDialog).performClick()
        alert.findViewById<View>(R.id.txtOKAlertDialog).performClick()
        assertFalse(alert.isShowing || second.isShowing)
    }

    @Test
    fun savedUserNameGoesStraightToMain() {
        // With a name already saved, the activity opens the main screen and finishes during setup,
        // before any input.
        saveSignedIn("bob.cooks")
        val a = login()
        assertEquals(Main2Activity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun helpOpensLoginHelpDialog() {
        val a = login()
        a.findViewById<Button>(R.id.btnHelp).performClick()
        // The help dialog fragment is committed later, so it can be found by tag only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle()
        val help = a.supportFragmentManager.findFragmentByTag("HelpLoginDialog") as LoginHelpDialog
        assertTrue(help.dialog!!.isShowing)
    }

    @Test
    fun pickerListsSearchesAndHandsThePickOver() {
        // The controller is kept so that the screen can be recreated while the sheet is open.
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        // A picker open when the screen is recreated closes; it is opened again from the button.
        screen.get().findViewById<Button>(R.id.btnCountry).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val a = screen.get()
        // No sheet is restored under the tag after recreation.
        assertNull(a.supportFragmentManager.findFragmentByTag("country_picker"))
        a.findViewById<Button>(R.id.btnCountry).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = a.supportFragmentManager.findFragmentByTag("country_picker") as CountryPickerSheet
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.countries_recycler_view)
        // With no filter the list holds one row per ISO country code.
        assertEquals(Locale.getISOCountries().size, list.adapter!!.itemCount)
        val search = sheet.requireView().findViewById<EditText>(R.id.country_code_picker_search)
        // An uppercase query matches regardless of case, and the bound only checks that the filter
        // narrowed the list to a plausible number of rows.
        search.setText("LAND")
        shadowOf(Looper.getMainLooper()).idle()
        // Only the children that are laid out are read, which is enough to check that every shown
        // row matches.
        val shown = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.country_title).text.toString()
        }
        assertTrue(list.adapter!!.itemCount in 10 until 40)
        assertTrue(shown.isNotEmpty() && shown.all { it.contains("land", true) })
        search.setText("iceland")
        shadowOf(Looper.getMainLooper()).idle()
        // The full name leaves exactly one match.
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The pick sets the button text, closes the sheet and stores the location as name and ISO
        // code in the activity's request.
        assertEquals("Iceland", text(a, R.id.btnCountry))
        assertNull(a.supportFragmentManager.findFragmentByTag("country_picker"))
        assertEquals("Iceland-IS", a.getRequest().location)
    }
}
