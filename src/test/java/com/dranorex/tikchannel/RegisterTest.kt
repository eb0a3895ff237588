/*
 * Drives RegisterActivity and UpdateLocationActivity against the test backend. register fills the
 * three fields and clicks the button, so each test can check the toast for bad input, the logged
 * request and next screen for good input, the alert for a name already taken, and the location the
 * backend stores. DialogHelper's shared instance is cleared before each test so that its dialogs
 * start unset.
 */
package com.dranorex.tikchannel

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.common.DialogHelper
import com.dranorex.tikchannel.ui.main.Main2Activity
import com.dranorex.tikchannel.ui.main.UpdateLocationActivity
import com.dranorex.tikchannel.ui.register.RegisterActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Jobs 2 (register) and 4 (update location), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest : AppTestBase() {
    @Before
    fun resetDialogs() { DialogHelper.instance = null }

    /**
     * Clicking after the fields are set makes the activity validate exactly these values.
     */
    private fun register(a: RegisterActivity, name: String, password: String, email: String) {
        a.findViewById<EditText>(R.id.edUsernameRegister).setText(name)
        a.findViewById<EditText>(R.id.edPasswordRegister).setText(password)
        a.findViewById<EditText>(R.id.edEmailRegister).setText(email)
        a.findViewById<Button>(R.id.btnRegister).performClick()
    }

    @Test
    fun checksFieldsInOrder() {
        val a = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // The cases run in sequence on one activity, and each expects the first check that fails:
        // all empty gives the general message, then name, password, empty email and finally the
        // email format. An address with no domain passes the empty check and fails only on format.
        for ((fields, message) in listOf(
            listOf("", "", "") to R.string.txt_error_data,
            listOf("", "pw", "") to R.string.txt_error_username,
            listOf("dave", "", "d@x.io") to R.string.txt_error_password,
            listOf("dave", "pw", "") to R.string.txt_error_email,
            listOf("dave", "pw", "dave@") to R.string.txt_error_email_invalid)) {
            register(a, fields[0], fields[1], fields[2])
            assertEquals(fields.toString(), a.getString(message), ShadowToast.getTextOfLatestToast())
        }
        // No case got past validation, so the loading dialog was never created.
        assertNull(DialogHelper.getInstance().loadingDialog)
    }

    @Test
    fun registersOnceThenTheNameIsTaken() {
        val a = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register(a, "dave.new", "secret", "dave@example.com")
        // A successful register starts Main2Activity and finishes this screen.
        waitFor("Main2Activity") { a.isFinishing }
        val sent = """{"userName":"dave.new","password":"secret","email":"dave@example.com"}"""
        assertTrue(ShadowLog.getLogs().any { it.msg == sent }) // the body as OkHttp logs it
        assertEquals(Main2Activity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        // Done on the keyboard submits too.
        val b = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        b.findViewById<EditText>(R.id.edUsernameRegister).setText("dave.new")
        b.findViewById<EditText>(R.id.edPasswordRegister).setText("other")
        // The Done action on the email field submits the same form. The name is already registered
        // by now, so the backend refuses it.
        b.findViewById<EditText>(R.id.edEmailRegister).apply { setText("d2@x.io") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor("the alert") { DialogHelper.getInstance().alertDialog?.isShowing == true }
        assertEquals("Đăng kí thất bại, vui lòng thử lại", DialogHelper.getInstance().alertDialog
            .findViewById<TextView>(R.id.tvContentAlertDialog).text.toString())
        // A failure closes the loading dialog, keeps the screen open and starts nothing.
        assertFalse(DialogHelper.getInstance().loadingDialog.isShowing)
        assertFalse(b.isFinishing)
        assertNull(shadowOf(b).nextStartedActivity)
    }

    @Test
    fun updatesLocationAndFinishesOk() {
        // The user is saved with an empty location and also set as the app's current user for the
        // screen to update.
        TikApp.setUser(saveSignedIn("carol.travels", ""))
        val a = Robolectric.buildActivity(UpdateLocationActivity::class.java).setup().get()
        // Submitting before a country is picked only toasts, and the backend's value stays empty.
        a.findViewById<Button>(R.id.btnSubmit).performClick()
        assertEquals("Please select location", ShadowToast.getTextOfLatestToast())
        assertEquals("", server.storedUser("carol.travels")!!.get("location").asString)

        // The backend stores the location as the country name joined to its ISO code.
        SignInTest.pickCountry(a, "Japan")
        assertEquals("Japan", a.findViewById<Button>(R.id.btnCountry).text.toString())
        a.findViewById<Button>(R.id.btnSubmit).performClick()
        waitFor("the result") { a.isFinishing }
        assertEquals("Japan-JP", server.storedUser("carol.travels")!!.get("location").asString)
        // The screen reports RESULT_OK to its caller once the update has succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }
}
